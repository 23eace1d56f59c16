/*
 * Shows a family blacklist with one row per FamilyMemberInfo, giving name, phone or email and a
 * remove action. Rows reuse the nested MemberViewHolder kept in the view tag. Tapping the action
 * passes the row's shown label and user id to FamilyBlackController.confirmDelete, which handles
 * the rest of the removal. The list comes from the constructor or setMembers, and a null or empty
 * list shows no rows.
 */
package com.cydalin.ui.settings.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.settings.family.FamilyBlackController;

import java.util.List;

/**
 * 黑名单列表
 */
public class MemberAdapter extends BaseAdapter {
	FamilyBlackController blackController;
	// 显示数据
	private List<FamilyMemberInfo> members;
	private Context context;

	public MemberAdapter(Context context, List<FamilyMemberInfo> members, FamilyBlackController presenter) {
		this.context = context;
		this.members = members;
		this.blackController = presenter;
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
			final FamilyMemberInfo info = members.get(position);
			if (info != null) {
				MemberViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_family_blacklist, null);
					holder = new MemberViewHolder(this);
					holder.nameView = (TextView) convertView.findViewById(R.id.black_name);
					holder.actionView = (TextView) convertView.findViewById(R.id.black_action);
					holder.contactView = (TextView) convertView.findViewById(R.id.black_contact);
					convertView.setTag(holder);
				} else {
					holder = (MemberViewHolder) convertView.getTag();
				}

				holder.nameView.setText(info.name);
				// The phone is shown whenever it is non-empty, otherwise the email, either one
				// wrapped in parentheses.
				if (!StringUtils.isEmpty(info.phone)) {
					holder.contactView.setText("(" + info.phone + ")");
				} else {
					holder.contactView.setText("(" + info.email + ")");
				}
				// The label is built from the texts just set, e.g. name "A" and phone "123" give
				// "A(123)", and is captured with the user id for the confirmation.
				final String  label  = holder.nameView.getText().toString() + holder.contactView.getText().toString();
				holder.actionView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						blackController.confirmDelete(label,info.user_id);
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Nested holder for blacklist rows; inside this adapter the name refers to this class, not to
	 * the package's top-level RecyclerView holder of the same name.
	 */
	static class MemberViewHolder {
		final MemberAdapter adapter;

		MemberViewHolder(MemberAdapter adapter) {
			this.adapter = adapter;
		}
		public TextView actionView;
		public TextView nameView;
		public TextView contactView;
	}
}
