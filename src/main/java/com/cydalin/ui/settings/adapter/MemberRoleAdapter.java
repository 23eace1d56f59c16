/*
 * Lists family members with avatar, name, contact and a role label, one row per FamilyMemberInfo,
 * reusing a MemberRoleViewHolder from the view tag. Construction empties both ImageLoader caches,
 * so avatars shown afterwards are fetched again instead of coming from an earlier cache. The role
 * label is "成员" in yellow only for role "family_member", and "家长" in green for every other value,
 * null included.
 */
package com.cydalin.ui.settings.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;

import java.util.List;

/**
 * 成员列表适配器
 */
public class MemberRoleAdapter extends BaseAdapter {
	// 显示数据
	private List<FamilyMemberInfo> members;
	private Context context;

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.person1_c_86)
			.showImageForEmptyUri(R.drawable.person1_c_86).showImageOnFail(R.drawable.person1_c_86)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new ImageDisplayer())
			.build();

	public MemberRoleAdapter(Context context, List<FamilyMemberInfo> members) {
		this.context = context;
		this.members = members;
		// Runs on every construction, so each new adapter discards whatever any screen sharing the
		// ImageLoader singleton has cached.
		clearCaches();
	}
	
	private void clearCaches(){
		ImageLoader.getInstance().clearDiskCache();//清空所有缓存.
        ImageLoader.getInstance().clearMemoryCache();
	}

	public void setMembers(List<FamilyMemberInfo> members) {
		this.members = members;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members != null && members.size() > 0 ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return members != null && members.size() > 0 && position <= members.size() ? members.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position为 Listview中的选项位置
		if (members != null && members.size() > 0) {
			FamilyMemberInfo info = members.get(position);
			if (info != null) {
				MemberRoleViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_family_member_role, parent, false);
					holder = new MemberRoleViewHolder(this);
					holder.avatarView = (ImageView) convertView.findViewById(R.id.member_avatar);
					holder.nameView = (TextView) convertView.findViewById(R.id.member_name);
					holder.roleView = (TextView) convertView.findViewById(R.id.member_role);
					holder.contactView = (TextView) convertView.findViewById(R.id.member_contact);
					convertView.setTag(holder);
				} else {
					holder = (MemberRoleViewHolder) convertView.getTag();
				}
				ImageLoader.getInstance().displayImage(info.avatar, holder.avatarView, displayOptions);
				holder.nameView.setText(info.name);
				holder.contactView.setText("(" + (StringUtils.isBlank(info.phone) ? info.email : info.phone) + ")");
				// Only the exact string "family_member" counts as a member; any other role, or
				// null, gets the parent label.
				if ("family_member".equals(info.role)) {// 成员
					holder.roleView.setText("成员");
					holder.roleView.setTextColor(ResUtils.getColor2(R.color.common_yellow));
				} else {
					holder.roleView.setText("家长");
					holder.roleView.setTextColor(ResUtils.getColor2(R.color.common_green));
				}
			}
		}
		return convertView;
	}
}
