/*
 * Shows modes as square grid cells, each a third of the screen width wide, padded to at least
 * twelve cells. Blank cells fill the positions past the list. Each real cell takes its title and
 * icon from SceneUIUtils by position, and the ModeItem contributes only its selected flag.
 * selectMode marks one mode and triggers a redraw.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.common.util.ScreenUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.onekey.activity.ModeItem;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;

import java.util.List;

/**
 * 情景列表的适配器
 */
public class ModeIconAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context;
	/** 情景列表 */
	List<ModeItem> modes;
	/** 列表项展现的尺寸 */
	int iconSize;

	/**
	 * The cell side is fixed at creation: (screenWidth - 6) / 3. For example, a 720-pixel screen
	 * gives 238 pixels.
	 */
	public ModeIconAdapter(Context context, List<ModeItem> modes) {
		this.context = context;
		this.modes = modes;
		int space = 6;
		iconSize = (ScreenUtils.screenWidth - space) / 3;
	}

	/**
	 * 设置被选中的场景 
	 * @param position 场景的索引
	 */
	public void selectMode(int position) {
		// A position that matches no item, such as -1, clears the selection of every mode.
		for (int i = 0; i < modes.size(); i++) {
			if (i == position) {
				modes.get(i).selected = true;
			} else {
				modes.get(i).selected = false;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count never drops below twelve. Eight modes still give 12 cells, and twenty modes
		// give 20.
		return modes.size() >= 12 ? modes.size() : 12;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Positions beyond the real modes return null instead of an item.
		if (modes.size() >= 12) {
			item = modes.get(position);
		} else {
			item = position < modes.size() ? modes.get(position) : null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ModeIconViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_onekeyicon_listitem, null);
			holder = new ModeIconViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_onekeyicon);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ll_onekeyicon);
			// Only newly inflated rows receive the square params, and recycled rows keep them.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					iconSize, iconSize);
			holder.container.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ModeIconViewHolder) convertView.getTag();
		}
		
		// Recycled rows can carry a previous mode's text and icon, so the blank cell resets both.
		if (position >= modes.size()) {
			holder.label.setBackgroundResource(R.drawable.icon_onekey_griditem_bg);
			holder.container.setBackgroundResource(R.color.white);
			holder.label.setText("");
			holder.label.setCompoundDrawables(null, null, null, null);
		} else {
			ModeItem modeItem = modes.get(position);
			// The title and icon depend only on the position, so the list order must follow
			// SceneUIUtils' order.
			holder.label.setText(SceneUIUtils.getSceneTitle(position));

			Drawable drawable = context.getResources().getDrawable(
					SceneUIUtils.getSceneIconResIds().get(position));
			// Bounds are required for setCompoundDrawables to draw anything, so they are set to
			// the drawable's own minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.label.setCompoundDrawables(null, drawable, null, null);

			// The selected state replaces only the container background. The unselected state
			// resets the label and the container backgrounds.
			if (modeItem.selected) {
				holder.container.setBackgroundResource(R.drawable.btn_onekey_select_sel);
			} else {
				holder.label.setBackgroundResource(R.drawable.icon_onekey_griditem_bg);
				holder.container
						.setBackgroundResource(R.color.white);
			}
		}
		return convertView;
	}

}
