/*
 * Backs a list of pending join requests with one row per UserApplyInfo, showing avatar, username
 * and phone or email. Rows are recycled through an ApplyViewHolder kept in the view tag. Avatars
 * load through ImageLoader with displayOptions, which draws them as circles via ImageDisplayer.
 * Tapping a row's action view opens one shared bottom popup, and the chosen entry becomes a
 * FamilyManagerPresenter.auditApply call. The list starts empty and is replaced only through
 * setApplies.
 */
package com.cydalin.ui.settings.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.family.bean.UserApplyInfo;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.settings.family.FamilyManagerPresenter;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ApplyAdapter extends BaseAdapter {
	Context context;
	FamilyManagerPresenter presenter;
	/**
	 * Starts as an empty list so getCount returns 0 before setApplies is called; a null passed to
	 * setApplies is also counted as 0 rows.
	 */
	private List<UserApplyInfo> applies = new ArrayList<UserApplyInfo>();
	/**
	 * Popup labels whose indexes are the positions handled in onItemClick, so reordering this
	 * array changes which audit call each label triggers.
	 */
	String[] choices = new String[] { "通过", "拒绝", "加入黑名单" };
	/**
	 * Created lazily on the first tap and reused for every row afterwards; building it casts
	 * context to Activity, so the adapter must be given an Activity.
	 */
	BottomListPopupWindow popup;

	/**
	 * Uses the same placeholder drawable while loading, for an empty URI and on failure, caches in
	 * memory and on disk, and hands the result to ImageDisplayer so it is drawn as a circle.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.person1_c_86)
            .showImageForEmptyUri(R.drawable.person1_c_86).showImageOnFail(R.drawable.person1_c_86)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new ImageDisplayer())
            .build();

	public ApplyAdapter(Context context, FamilyManagerPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
	}

	/**
	 * Keeps a reference to the given list rather than a copy, so later changes to that list need
	 * another notifyDataSetChanged to show.
	 */
	public void setApplies(List<UserApplyInfo> applies) {
		this.applies = applies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return applies != null && applies.size() > 0 ? applies.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return applies != null && applies.size() > 0 && position <= applies.size() ? applies.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no data or a null entry the recycled view is returned unchanged, which is null when
		// there was nothing to recycle.
		if (applies != null && applies.size() > 0) {
			final UserApplyInfo info = applies.get(position);
			if (info != null) {
				ApplyViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_family_apply, parent, false);
					holder = new ApplyViewHolder(this);
					holder.avatarView = (ImageView) convertView.findViewById(R.id.apply_avatar);
					holder.nameView = (TextView) convertView.findViewById(R.id.apply_name);
					holder.actionView = (TextView) convertView.findViewById(R.id.apply_action);
					holder.contactView = (TextView) convertView.findViewById(R.id.apply_contact);
					convertView.setTag(holder);
				} else {
					holder = (ApplyViewHolder) convertView.getTag();
				}
				ImageLoader.getInstance().displayImage(info.avatar, holder.avatarView, displayOptions);
				holder.nameView.setText(info.username);
				holder.contactView.setText("(" + (StringUtils.isBlank(info.phone) ? info.email : info.phone) + ")");
				holder.actionView.setVisibility(View.VISIBLE);
				holder.actionView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popup == null) {
							popup = new BottomListPopupWindow((Activity) context, choices);
						}
						// The listener is replaced on every tap so the shared popup always acts on
						// the info of the row tapped last.
						popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
								Logger.debug("FamilyApplyAdapter", position + ":" + info);
								// Position 0 approves, 1 rejects, and 2 rejects with the boolean
								// flag set to true; any other position does nothing but still
								// dismisses the popup.
								switch (position) {
								case 0:
									presenter.auditApply("approve", info, false);
									break;
								case 1:
									presenter.auditApply("reject", info, false);
									break;
								case 2:
									presenter.auditApply("reject", info, true);
									break;
								default:
									break;
								}
								popup.dismiss();
							}
						});
						popup.showAtBottom(view);
					}
				});
			}
		}
		return convertView;
	}
}
