/*
 * Shows actions as square grid cells, each a third of the screen width wide, and always reports at
 * least twelve cells. Positions past the end of the list are drawn as blank white cells. The title
 * and icon of a real cell come from SceneUIUtils by position, while the ActionItem only supplies
 * its selected flag. selectAction sets that flag on a single item and redraws the grid.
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
import com.cydalin.ui.onekey.activity.ActionItem;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;

import java.util.List;

/**
 * 场景图标列表的适配器
 */
public class ActionIconAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context;
	/** 场景列表 */
	List<ActionItem> actions;
	/** 图标展现的尺寸 */
	int iconSize;

	/**
	 * The cell size is computed once, from the screen width at construction time. For example, a
	 * width of 1080 gives (1080 - 6) / 3 = 358 pixels per side.
	 */
	public ActionIconAdapter(Context context, List<ActionItem> actions) {
		this.context = context;
		this.actions = actions;
		int space = 6;
		iconSize = (ScreenUtils.screenWidth - space) / 3;
	}

	/**
	 * 设置某一项场景图标被选中
	 * 
	 * @param index 场景的索引
	 */
	public void selectAction(int index) {
		// An index outside the list, such as -1, leaves every item unselected.
		for (int i = 0; i < actions.size(); i++) {
			if (i == index) {
				actions.get(i).selected = true;
			} else {
				actions.get(i).selected = false;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The grid is padded to twelve cells. With 5 actions the count is 12; with 15 actions it
		// is 15.
		return actions.size() >= 12 ? actions.size() : 12;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Padding positions have no backing item, so they return null.
		if (actions.size() >= 12) {
			item = actions.get(position);
		} else {
			item = position < actions.size() ? actions.get(position) : null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		IconViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_onekeyicon_listitem, null);
			holder = new IconViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv_onekeyicon);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.ll_onekeyicon);
			// The square size is applied only when a row is first inflated. A recycled view keeps
			// the size it already has.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					iconSize, iconSize);
			holder.container.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}

		// A recycled view may still show an earlier action, so the blank cell clears the text and
		// the top drawable explicitly.
		if (position >= actions.size()) {
			holder.label.setBackgroundResource(R.drawable.icon_onekey_griditem_bg);
			holder.container.setBackgroundResource(R.color.white);
			holder.label.setText("");
			holder.label.setCompoundDrawables(null, null, null, null);
		} else {
			ActionItem action = actions.get(position);
			// The title and icon are looked up by position, not taken from the item. The order of
			// actions must therefore match the order SceneUIUtils uses.
			holder.label.setText(SceneUIUtils.getSceneTitle(position));

			Drawable drawable = context.getResources().getDrawable(
					SceneUIUtils.getSceneIconResIds().get(position));
			// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
			// set to the drawable's own minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.label.setCompoundDrawables(null, drawable, null, null);

			// A selected cell changes only the container background. An unselected cell restores
			// both the label and the container backgrounds.
			if (action.selected) {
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
