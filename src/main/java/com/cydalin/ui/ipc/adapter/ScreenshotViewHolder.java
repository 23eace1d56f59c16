/*
 * Caches the thumbnail and selection-icon views of one item_screenshot row, so
 * ScreenshotListAdapter can rebind them without repeated lookups.
 */
package com.cydalin.ui.ipc.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class ScreenshotViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    ImageView selectedIcon;

    public ScreenshotViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.screenshot_thumbnail);
        this.selectedIcon = (ImageView) itemView.findViewById(R.id.selectIcon);
    }
}
