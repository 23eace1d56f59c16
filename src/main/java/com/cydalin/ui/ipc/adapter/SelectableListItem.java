/*
 * Base row view holding an edit-mode flag, a selection icon that subclasses look up after
 * inflation, a position, and click and long-click listeners. The flag and listeners are only
 * stored here; the type parameter names the kind of record a subclass shows.
 */
package com.cydalin.ui.ipc.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SelectableListItem<T> extends RelativeLayout {
    protected int position = 0;
    private OnListItemClickedListener clickListener;
    private OnListItemLongClickedListener longClickListener;
    protected ImageView selectIcon;
    protected boolean editMode;

    public SelectableListItem(Context context) {
        super(context);
    }

    public SelectableListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnListItemClickedListener(OnListItemClickedListener listener) {
        this.clickListener = listener;
    }

    public void setOnListItemLongClickedListener(OnListItemLongClickedListener listener) {
        this.longClickListener = listener;
    }
}
