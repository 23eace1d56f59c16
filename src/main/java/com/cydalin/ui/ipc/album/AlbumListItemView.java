/*
 * One grid row holding a header and four AlbumItemView cells. bindGroup shows the date header when
 * asked and fills cells from the group's items; cells past the item count turn INVISIBLE but keep
 * their space. Clicks pass the cell, the current group and the cell index to the listener.
 */
package com.cydalin.ui.ipc.album;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlbumListItemView extends LinearLayout {
    OnAlbumItemClickListener listener;
    AlbumGroup group;
    /**
     * Fixed at four cells; items past the fourth in a group are not shown.
     */
    AlbumItemView[] itemViews = new AlbumItemView[4];
    private TextView titleView;

    public AlbumListItemView(Context context) {
        super(context);
    }

    public AlbumListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindGroup(AlbumGroup group) {
        this.group = group;

        titleView.setVisibility(group.showHeader ? VISIBLE : GONE);
        if (group.showHeader) {
            titleView.setText(AlbumManager.formatDate(group.time));
        }
        for (int i = 0; i < itemViews.length; ++i) {
            if (i < group.items.size()) {
                itemViews[i].setVisibility(VISIBLE);
                itemViews[i].setItem(group.items.get(i));
            } else {
                // INVISIBLE rather than GONE keeps the column layout, e.g. a group of 3 leaves the
                // fourth slot empty but sized.
                itemViews[i].setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.title);
        itemViews[0] = (AlbumItemView) findViewById(R.id.item_1);
        itemViews[1] = (AlbumItemView) findViewById(R.id.item_2);
        itemViews[2] = (AlbumItemView) findViewById(R.id.item_3);
        itemViews[3] = (AlbumItemView) findViewById(R.id.item_4);
        for (int i = 0; i < itemViews.length; i ++) {
            // Copied into a final local so each click handler keeps its own cell index.
            final int index = i;
            itemViews[i].setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // group is read at click time, so a recycled row reports the group it was last
                    // bound to.
                    if (listener != null)
                        listener.onAlbumItemClick(itemViews[index], group, index);
                }
            });

        }
    }

    public void setOnItemClickListener(OnAlbumItemClickListener listener) {
        this.listener = listener;
    }
}
