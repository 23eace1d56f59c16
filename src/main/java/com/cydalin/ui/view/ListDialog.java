/*
 * WidthLimitDialog that stores the choice adapter and one extra object; DialogBuilder puts the
 * checked positions there before calling the list's confirm listener.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.widget.BaseAdapter;

public class ListDialog extends WidthLimitDialog {

    private BaseAdapter adapter;
    private Object extraData;

    public ListDialog(Context context, int theme) {
        super(context, theme);
    }
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
