/*
 * Holds the views of a scene tile or an add placeholder tile; SceneDeviceAdapter looks them up by
 * id when creating the holder and writes them on each bind.
 */
package com.cydalin.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.ui.smartctrl.view.SceneIconView;

/**
 * 场景信息
 */
public class SceneViewHolder extends RecyclerView.ViewHolder {

	//场景菜单
	public TextView title;
	public TextView abnormalLabel;
	public ImageView timerIcon;
	public SceneIconView iconView;
	public RelativeLayout container;

	public SceneViewHolder(View v) {
		super(v);
	}

}
