/*
 * Holds the child views of one scene row; SceneListAdapter.createSceneViewHolder fills the public
 * fields right after construction, and bindSceneViewHolder reads them.
 */
package com.cydalin.ui.smartctrl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.ui.smartctrl.view.SceneIconView;

public class SceneViewHolder extends RecyclerView.ViewHolder {
    public SceneIconView sceneIconView;
    public ImageView mutexIcon;
    public TextView descText;
    public TextView nameText;
    public TextView actionText;
    public ImageView dividerIcon;
    public TextView zoneText;
    public LinearLayout container;

    public SceneViewHolder(View itemView) {
        super(itemView);
    }
}
