/*
 * Lists the family invitations sent, showing avatar, name, a status label and phone for each
 * FamilyInviteInfo. Tapping a row opens a bottom popup whose entries come from a string array
 * picked by the invite's status ("new", "reject" or "approve"). The chosen index is then mapped
 * back to either resending the invite or deleting the record. Both actions show progress through
 * loadingHelper, call the family service, and on any reply hide the progress, make the presenter
 * reload the invites and show a toast picked by status code.
 */
package com.cydalin.ui.settings.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyInviteInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.ui.settings.family.FamilyManagerPresenter;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;

import java.util.List;

public class FamilyInviteAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Null until setInvites is called; getCount reports 0 then, while getItem and getView read the
	 * list without a null check.
	 */
	private List<FamilyInviteInfo> invites;
	/**
	 * Created on the first tap and reused; its data and listener are reset on every showInviteMenu
	 * call.
	 */
	BottomListPopupWindow popup;
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.person1_c_86)
			.showImageForEmptyUri(R.drawable.person1_c_86).showImageOnFail(R.drawable.person1_c_86)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new ImageDisplayer()).build();

	FamilyManagerPresenter presenter;
	final LoadingHelper loadingHelper;
	public FamilyInviteAdapter(Activity activity, FamilyManagerPresenter presenter) {
		super();
		this.activity = activity;
		this.presenter = presenter;
		loadingHelper = new LoadingHelper(activity);
	}

	/**
	 * The status checks here and in onItemClick must match the resource arrays: "new" and "reject"
	 * invites offer resend at 0 and delete at 1, and "approve" invites offer only delete at 0. Any
	 * other status leaves choices null, and a click then only dismisses the popup.
	 */
	final void showInviteMenu(View v, final FamilyInviteInfo info) {
		String[] choices = null;
		if ("new".equals(info.status)) {
			choices = activity.getResources().getStringArray(R.array.family_invite_new_action);
		} else if ("reject".equals(info.status)) {
			choices = activity.getResources().getStringArray(R.array.family_invite_reject_action);
		} else if ("approve".equals(info.status)) {
			choices = activity.getResources().getStringArray(R.array.family_invite_approve_action);
		}
		if (popup == null) {
			popup = new BottomListPopupWindow(activity);
		}
		// Data and listener are set before showAtBottom so the popup shows and acts on this invite
		// rather than on the row tapped before.
		popup.setData(choices);
		popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if ("new".equals(info.status)) {
					switch (position) {
					case 0: // 重新发送邀请
						resendInvite(info);
						break;
					case 1: // 删除记录
						deleteRecord(info);
						break;
					default:
						break;
					}
				} else if ("reject".equals(info.status)) {
					switch (position) {
					case 0: // 重新发送邀请
						resendInvite(info);
						break;
					case 1: // 删除记录
						deleteRecord(info);
						break;
					default:
						break;
					}
				} else if ("approve".equals(info.status)) {
					switch (position) {
					case 0: // 删除记录
						deleteRecord(info);
						break;
					default:
						break;
					}
				}
				popup.dismiss();
			}
		});
		popup.showAtBottom(v);
	}

	private void resendInvite(FamilyInviteInfo info) {
		loadingHelper.showProgress("正在邀请成员");
		// Resends by calling inviteMember with the "resetInvite" action, the current home id from
		// FamilyUtils and the invited user's id.
		FamilyServiceLocator.getService().inviteMember("resetInvite", FamilyUtils.getHomeId(),
				info.user_id, new ResultCallback() {
					@Override
					public void onResultCallback(int status, Object resultObj) {
						Boolean result = (Boolean) resultObj;
						loadingHelper.dismissProgress();
						Logger.error("重新邀请成员状态status == " + status);
						// The list is reloaded whatever the status, so rows reflect the server's
						// state after a failure too.
						presenter.loadInviteMembers(false);
						// 200 is success; 404, 406, 505 and 403 each get their own message, and
						// any other code gets the generic failure toast.
						if (200 == status) {
							loadingHelper.showThrottledToastText("邀请成员成功");
						} else if (404 == status) {
							loadingHelper.showThrottledToastText("家庭或者成员未找到");
						} else if (406 == status) {
							loadingHelper.showThrottledToastText("该用户已加入家庭");
						} else if (505 == status) {
							loadingHelper.showThrottledToastText("该用户已被您加入黑名单，请先移除后再邀请");
						} else if (403 == status) {
							loadingHelper.showThrottledToastText("家长身份验证失败");
						} else {
							loadingHelper.showThrottledToastText("邀请成员失败");
						}
					}
				});
	}

	final void deleteRecord(FamilyInviteInfo info) {
		loadingHelper.showProgress("正在删除记录");
		// Deletion calls cancelInvite with the "deletedRecord" action and the invite id, not the
		// user id.
		FamilyServiceLocator.getService().cancelInvite("deletedRecord", info.invite_id,
				new ResultCallback() {
					@Override
					public void onResultCallback(int status, Object resultObj) {
						String result = (String) resultObj;
						loadingHelper.dismissProgress();
						Logger.error("撤销邀请返回status == " + status);
						presenter.loadInviteMembers(false);
						// 200 is success; 401, 403, 501 and 500 each get their own message, and
						// any other code gets the generic deletion error toast.
						if (200 == status) {
							loadingHelper.showThrottledToastText("删除记录成功");

						} else if (401 == status) {
							loadingHelper.showThrottledToastText("当前登录会话已过期");

						} else if (403 == status) {
							loadingHelper.showThrottledToastText("接口鉴权失败或用户非家长");
						} else if (501 == status) {
							loadingHelper.showThrottledToastText("已被处理错误");
						} else if (500 == status) {
							loadingHelper.showThrottledToastText("未知错误");
						} else {
							loadingHelper.showThrottledToastText("删除出错");
						}
					}
				});
	}

	public void setInvites(List<FamilyInviteInfo> invites) {
		this.invites = invites;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return invites != null && invites.size() > 0 ? invites.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyInviteHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_family_invite, parent, false);
			holder = new FamilyInviteHolder(this);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.invite_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.invite_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.invite_status);
			holder.phoneView = (TextView) convertView.findViewById(R.id.invite_phone);
			convertView.setTag(holder);
		} else {
			holder = (FamilyInviteHolder) convertView.getTag();
		}

		final FamilyInviteInfo info = invites.get(position);

		ImageLoader.getInstance().displayImage(info.avatar, holder.avatarView, displayOptions);
		// An empty name or phone is cleared explicitly so a recycled row never keeps the text of
		// the invite it showed before.
		if (!TextUtils.isEmpty(info.user_name)) {
			holder.nameView.setText(info.user_name);
		} else {
			holder.nameView.setText(null);
		}
		Logger.error("status== " + info.status);
		// A status other than the three known values leaves the label empty.
		String statusString = null;
		if ("new".equals(info.status)) {
			statusString = "待确认";
		} else if ("reject".equals(info.status)) {
			statusString = "拒绝加入";
		} else if ("approve".equals(info.status)) {
			statusString = "已加入";
		}
		holder.statusView.setText(statusString);
		if (!TextUtils.isEmpty(info.phone)) {
			holder.phoneView.setText("("+info.phone+")");
		} else {
			holder.phoneView.setText(null);
		}
		// The whole row is the click target, and the listener is rebuilt on each bind so it
		// captures this position's info.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInviteMenu(v, info);
			}
		});
		return convertView;
	}
}
