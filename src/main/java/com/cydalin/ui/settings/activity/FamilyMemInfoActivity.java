/*
 * Shows one family member taken from the launching intent and lets the family head act on them:
 * grant parent permission, blacklist them or remove them. Each of these actions ends the screen
 * with a result that names the action. initView fills the views, then queries every door lock one
 * at a time through queryDlockUsers and its callback. It collects each lock's user list so
 * buildDoorlockBinds can work out which locks the member is bound to. The member's QR code is
 * encoded on a worker thread and handed to the main-thread handler for display. When the bind
 * screen returns success, the door-lock queries start again.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.bean.DoorlockMemBind;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DlockUserInfo;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.adapter.ImageDisplayer;
import com.cydalin.ui.usr.activity.UserQRCodeActivity;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;

import java.util.ArrayList;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import android.graphics.Bitmap;
import com.google.zxing.WriterException;
import com.cydalin.google.zxing.qrcode.QrCodeEncoder;
import com.cydalin.business.device.door.bean.DlockMemberBindInfo;

public class FamilyMemInfoActivity extends
		BaseSpotmauActivity implements View.OnClickListener {
	private CustomTitlebar titleBar;
	private TextView nameView, phoneView, parentButton,blacklistButton,
			removeButton, statusView,emailView;
	private ImageView avatarView;
	ImageView qrCodeView;
	private LinearLayout permLayout,qrLayout,bindLayout;
	FamilyMemberInfo member;
	private FamilyService familyManager;
	LoadingHelper toaster;
	private CommonDialog confirmDialog;
	/**
	 * Position in dlockIds of the lock being queried; the users callback increments it before
	 * deciding whether another lock remains.
	 */
	int currentIndex;
	/**
	 * One user list per lock that answered, in dlockIds order. Indexes line up with dlockNames
	 * because the queries stop at the first failure, so no gap can appear.
	 */
	ArrayList<ArrayList<DlockUserInfo>> userInfoLists;
	/**
	 * Filled together with dlockNames in loadDoorlocks, so index i names the same lock in both
	 * lists.
	 */
	ArrayList<String> dlockIds;
	private ArrayList<String> dlockNames;
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
	.displayer(new ImageDisplayer()).build();

	/**
	 * Bound to the main looper so results produced on worker threads touch views on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Whether the last loadDoorlocks found any lock; the bind row shows a hint instead of the
	 * selector when it is false.
	 */
	private boolean hasDoorlocks = false;
	/**
	 * Cleared when any lock query fails. refreshStatusText then shows the not-bound text, and a
	 * click on the bind row retries the load instead of opening the selector.
	 */
	boolean loadOk = true;


	/**
	 * Returns RESULT_OK with a "type" extra; the callbacks pass "grantm", "addblack" or "removem".
	 */
	final void finishWithResult(String optType) {
		Intent data = new Intent();
		data.putExtra("type", optType);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
	// The callback queries the next door lock until all of them are loaded
	final void queryDlockUsers(String dlockId){
		// A progress indicator is shown for each lock. It is dismissed only when the last lock
		// answers or a query fails.
		toaster.showProgress(ResUtils.getString2(R.string.gmbp_acting));
		DoorlockManager.getInstance().getUsers(null, dlockId, new FamilyMemInfoActivity$9(this));
	}
	/**
	 * member stays null when there is no intent; grant, blacklist and remove then do nothing.
	 */
	private void readIntentMember(){
		Intent intent = getIntent();
		if(intent!=null){
			member = (FamilyMemberInfo) intent.getSerializableExtra("member");
		}
	}
	/**
	 * Reached only from the right button of the grant confirmation dialog; the server answer is
	 * handled by FamilyMemInfoActivity$3.
	 */
	final void grantHomePermission(){
		if(member!=null){
			toaster.showProgress(ResUtils.getString2(R.string.grouppermission_hintm));
			familyManager.grantFamilyPerm("grantHomePerm", FamilyUtils.getHomeId(), member.user_id, new FamilyMemInfoActivity$3(this));
		}
	}

	/**
	 * The dialog reports a Boolean through FamilyMemInfoActivity$4, and only true leads to
	 * addToBlacklist.
	 */
	private void showBlacklistDialog() {
		CommonDialog blackDialog = FamilyDialogHelper.showOptionalConfirmDialog(true,this,
				FamilyDialogHelper.describeMember(member),new FamilyMemInfoActivity$4(this));
		if(blackDialog!=null){
			blackDialog.show();
		}
	}
	final void addToBlacklist(){
		if(member!=null){
			toaster.showProgress(ResUtils.getString2(R.string.grouppermission_hintm));
			familyManager.addToBlackList("addBlackUser", FamilyUtils.getHomeId(), member.user_id, new FamilyMemInfoActivity$5(this));
		}

	}
	/**
	 * Runs at once from the click, with no confirmation step; the outcome is handled by
	 * FamilyMemInfoActivity$6.
	 */
	private void removeMember(){
		if(member!=null){
			toaster.showProgress(ResUtils.getString2(R.string.grouppermission_hintm));
			familyManager.removeMember("delUser", FamilyUtils.getHomeId(), member.user_id, new FamilyMemInfoActivity$6(this));
		}
	}

	private void showMemberInfo() {
		if (member != null) {
			// Blank name, phone or email fields are replaced with resource placeholder text.
			nameView.setText(StringUtils.isBlank(member.name) ? ResUtils.getString2(R.string.set_user_no_nick) : member.name);
			phoneView.setText(StringUtils.isBlank(member.phone) ? ResUtils.getString2(R.string.set_no_info) : member.phone);
			emailView.setText(StringUtils.isBlank(member.email) ? ResUtils.getString2(R.string.set_no_info) : member.email);
			ImageLoader.getInstance().displayImage(member.avatar,avatarView, displayOptions);
			// The permission row appears only when a family head views someone other than
			// themselves, judged by comparing user ids.
			if (FamilyUtils.isFamilyHead()&&(member.user_id!=UserManager.getInstance().getCurrentUser().user_id)) {
				permLayout.setVisibility(View.VISIBLE);
				// A member without header_perm gets a greyed parent button. The button stays
				// clickable, and showGrantDialog then answers with a refusal toast.
				if(!member.header_perm){
					parentButton.setBackgroundResource(R.drawable.gray_round_frame);
					parentButton.setTextColor(ResUtils.getColor2(R.color.darkgray));
				}
			} else {
				permLayout.setVisibility(View.GONE);
			}
			loadQrCode();
		}
	}

	private void showGrantDialog() {
		// The refusal toast uses the same text that FamilyMemInfoActivity$3 shows for server
		// status 406.
		if(!member.header_perm){
			toaster.showThrottledToastText("授权失败，该用户未绑定手机，不能成为家长,请通知该用户绑定手机");
		}else{
			// The confirmation dialog is built once and reused on later clicks.
			if(confirmDialog==null) {
				confirmDialog = FamilyDialogHelper.showFamilyMemberDialog(this, member, new FamilyMemInfoActivity$7(this));
			}
			if(confirmDialog!=null){
				confirmDialog.show();
			}
		}
	}
	private void loadQrCode() {
		new Thread(new FamilyMemInfoActivity$8(this)).start();
	}
	private void loadDoorlocks(){
		dlockIds = new ArrayList<>();
		dlockNames = new ArrayList<>();
		// Each lock's id and name are appended in the same step, which keeps the two lists
		// parallel.
		for (Device device : DeviceCenter.getInstance().getDevicesByClass(DoorLockDevice.class)){
			dlockIds.add(device.id);
			dlockNames.add(device.name);
			Logger.d("name ="+device.name+",nickname = "+device.nickName+",id = "+device.id);
		}
		userInfoLists = new ArrayList<>();
		// a new load may succeed after an earlier failure
		loadOk = true;
		currentIndex = 0 ;
		// With no locks, no query is made and the status text is refreshed at once from the
		// current isBound.
		if(dlockIds.size()>0){
			queryDlockUsers(dlockIds.get(currentIndex));
			hasDoorlocks = true;
		}else{
			refreshStatusText();
			hasDoorlocks = false;
		}
	}
	final void refreshStatusText(){
		// The bound text is shown only when some lock lists the member and every lock query
		// succeeded.
		if(isBound&&loadOk){
			statusView.setText(ResUtils.getString2(R.string.grouppermission_home_m_has_bind));
		}else{
			statusView.setText(ResUtils.getString2(R.string.grouppermission_home_m_no_bind));
		}
	}
	/**
	 * The result is only logged by FamilyMemInfoActivity$10; the displayed bind state comes from
	 * the per-lock user lists instead.
	 */
	private void queryDlockBindInfo(){
		DoorlockManager.getInstance().getMemberBinds(null, member.user_id, new FamilyMemInfoActivity$10(this));
	}
	private ArrayList<DoorlockMemBind> bindList;
	private boolean isBound = false;
	/**
	 * For each collected list, pairs the lock name at the same index with the user_id of the entry
	 * whose bind_user_id equals the member's id; the last match wins. Example: member 57, lock
	 * list [{user_id 3, bind 57}] gives dlockNum "3". isBound is only ever set here, never
	 * cleared.
	 */
	public void buildDoorlockBinds(){
		bindList = new ArrayList<>();
		DoorlockMemBind lockmemBind;
		for (int i = 0; i < userInfoLists.size(); i++) {
			lockmemBind = new DoorlockMemBind();
			String name = dlockNames.get(i);
			String bindNum = "未绑定";
			ArrayList<DlockUserInfo>  userInfos = userInfoLists.get(i);
			for (DlockUserInfo userInfo : userInfos) {
				if (member.user_id == userInfo.bind_user_id) {
					isBound = true;
					bindNum = "" + userInfo.user_id;
				}
			}
			lockmemBind.dlockName = name;
			lockmemBind.dlockNum = bindNum;
			bindList.add(lockmemBind);
		}
	}
	/**
	 * The bind screen receives the per-lock entries, the lock ids and the member id; its outcome
	 * comes back through onActivityResult.
	 */
	private void showBindSelector(){
		ActivityNavigator.startDoorlockMemBind(this,bindList,dlockIds,member.user_id);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_fmember_info;
	}

	@Override
	public void initView() {
		// toaster and member must exist before showMemberInfo and loadDoorlocks, which both rely
		// on them.
		toaster = new LoadingHelper(this);
		readIntentMember();
		familyManager = FamilyServiceLocator.getService();
		titleBar = (CustomTitlebar) findViewById(R.id.title_bar);
		titleBar.showTitleWithBack(ResUtils.getString2(R.string.family_manager));
		titleBar.setButtonOnClickCallback(new FamilyMemInfoActivity$1(this));
		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phone);
		parentButton = (TextView) findViewById(R.id.parent_tv_btn);
		removeButton = (TextView) findViewById(R.id.remove_tv_btn);
		blacklistButton = (TextView) findViewById(R.id.blacklist_tv_btn);
		statusView = (TextView)findViewById(R.id.bind_status);
		avatarView = (ImageView)findViewById(R.id.avatar);
		permLayout = (LinearLayout)findViewById(R.id.permissions);
		emailView = (TextView)findViewById(R.id.email);
		qrCodeView = (ImageView)findViewById(R.id.qr_code);
		qrLayout = (LinearLayout)findViewById(R.id.show_qr_code);
		bindLayout = (LinearLayout)findViewById(R.id.bing_status);
		parentButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		blacklistButton.setOnClickListener(this);
		qrLayout.setOnClickListener(this);
		bindLayout.setOnClickListener(this);
		showMemberInfo();
		loadDoorlocks();
		queryDlockBindInfo();
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
	public void openQrCode(){
		if(member!=null) {
			Intent intent = new Intent(this, UserQRCodeActivity.class);
			intent.putExtra("userId",member.user_id);
			intent.putExtra("avatar",member.avatar);
			startActivity(intent);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only success triggers a reload. isBound is cleared first because buildDoorlockBinds can
		// only set it.
		if (resultCode == Activity.RESULT_OK) {
			isBound = false;
			loadDoorlocks();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.parent_tv_btn:
				showGrantDialog();
				break;
			case R.id.blacklist_tv_btn:
				showBlacklistDialog();
				break;
			case R.id.remove_tv_btn:
				removeMember();
				break;
			case R.id.show_qr_code:
				openQrCode();
				break;
			// With no locks, a hint is shown; after a failed load, a click retries; otherwise the
			// selector opens.
			case R.id.bing_status:
				if(!hasDoorlocks) {
					toaster.showThrottledToastText(ResUtils.getString2(R.string.gmbp_no_doorlock_hint));
					return;
				}
				if(!loadOk) {
					loadDoorlocks();
					return;
				}
				showBindSelector();
				break;
		}
	}

	/**
	 * Handles the title bar; only the left image button acts, and it closes the screen.
	 */
	static class FamilyMemInfoActivity$1 implements OnTitleButtonClickListener {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$1(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		@Override
		public void onTitleButtonClick(TitleButton titleId, View v) {
			switch (titleId) {
				case LeftimgBtn:
					activity.finish();
					break;
				default:
					break;
			}
		}
	}

	static class FamilyMemInfoActivity$3 implements ResultCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$3(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		/**
		 * On 200, stores the family_member role for the current user and finishes with "grantm".
		 * On 406, shows the no-phone refusal; any other status shows a generic failure.
		 */
		public void onGrantResult(int status, String des) {
			activity.toaster.dismissProgress();
			if(200 == status){
				User user = UserManager.getInstance().getCurrentUser();
				if(user!=null){
					FamilyUtils.saveUserRole("family_member",user.user_id);
				}
				activity.finishWithResult("grantm");
			}else if(406 == status) {
				activity.toaster.showThrottledToastText("授权失败，该用户未绑定手机，不能成为家长,请通知该用户绑定手机");
			}else{
				activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.grouppermission_faild));
			}
		}

		@Override
		public void onResultCallback(int status, Object result) {
			onGrantResult(status, (String) result);
		}
	}

	static class FamilyMemInfoActivity$4 implements ResultCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$4(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		/**
		 * result is unboxed, so only a confirmed true starts the blacklist request.
		 */
		public void onBlacklistConfirm(int status, Boolean result) {
			if(result){
				activity.addToBlacklist();
			}
		}

		@Override
		public void onResultCallback(int status, Object result) {
			onBlacklistConfirm(status, (Boolean) result);
		}
	}

	static class FamilyMemInfoActivity$5 implements ResultCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$5(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		public void onAddBlackResult(int status, String result) {
			activity.toaster.dismissProgress();
			if(200 == status){
				activity.finishWithResult("addblack");
			}else{
				activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.set_blacklist_faild));
			}
		}

		@Override
		public void onResultCallback(int status, Object result) {
			onAddBlackResult(status, (String) result);
		}
	}

	static class FamilyMemInfoActivity$6 implements ResultCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$6(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		public void onRemoveResult(int status, String result) {
			activity.toaster.dismissProgress();
			if(200 == status){
				activity.finishWithResult("removem");
			}else{
				activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.grouppermission_group_move_failed));
			}
		}

		@Override
		public void onResultCallback(int status, Object result) {
			onRemoveResult(status, (String) result);
		}
	}

	static class FamilyMemInfoActivity$7 implements DialogCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$7(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		@Override
		public void DialogsCallBack(DialogButton mBtn, CommonDialog mDialog) {
			switch (mBtn) {
				case rightButton:
					mDialog.cancel();
					activity.grantHomePermission();
					break;
				case leftButton:
					mDialog.cancel();
					break;
				default:
					break;
			}
		}
	}

	static class FamilyMemInfoActivity$8 implements Runnable {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$8(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		@Override
		public void run() {
			try {
				// The member's numeric id is encoded as a decimal string into a 40x40 bitmap. An
				// encoding error is printed, and a null bitmap leaves the view unchanged.
				Bitmap codeBitmap = QrCodeEncoder.createQrBitmap(activity.member.user_id+"", 40, 40);
				if (codeBitmap != null) {
					activity.handler.post(new FamilyMemInfoActivity$8$1(this, codeBitmap));
				}
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}

		static class FamilyMemInfoActivity$8$1 implements Runnable {
			final FamilyMemInfoActivity$8 owner;
			final Bitmap bitmap;

		    FamilyMemInfoActivity$8$1(final FamilyMemInfoActivity$8 owner,Bitmap bitmap) {
		        this.owner=owner;
		        this.bitmap=bitmap;
		    }

			@Override
			public void run() {
				// Runs on the main thread through the handler, so the view can be updated here.
				owner.activity.qrCodeView.setBackgroundResource(R.drawable.rcb_froudgreen);
				owner.activity.qrCodeView.setImageBitmap(bitmap);
			}
		}
	}

	static class FamilyMemInfoActivity$9 implements ResultCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$9(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		/**
		 * currentIndex is incremented first, so it names the next lock. With 3 locks, the first
		 * answer gives index 1 < 3 and lock 1 is queried; the third gives 3, so the queries end
		 * with build and refresh. A non-200 status or an empty list stops the queries and clears
		 * loadOk.
		 */
		public void onDlockUsersResult(int status, ArrayList<DlockUserInfo> result) {
			activity.currentIndex ++ ;
			if (status == 200 && result != null && result.size() > 0) {
				activity.userInfoLists.add(result);
				if (activity.dlockIds.size() > activity.currentIndex) {
					activity.queryDlockUsers(activity.dlockIds.get(activity.currentIndex));
				} else {
					activity.toaster.dismissProgress();
					activity.buildDoorlockBinds();
					activity.refreshStatusText();
				}
			}else {
				activity.toaster.dismissProgress();
				activity.toaster.showThrottledToastText(ResUtils.getString2(R.string.gmbp_query_user_faield));
				activity.loadOk = false;
				activity.refreshStatusText();
			}
		}

		@Override
		public void onResultCallback(int status, Object result) {
			onDlockUsersResult(status, (ArrayList) result);
		}
	}

	static class FamilyMemInfoActivity$10 implements ResultCallback {
		final FamilyMemInfoActivity activity;

	    FamilyMemInfoActivity$10(final FamilyMemInfoActivity activity) {
	        this.activity=activity;
	    }

		/**
		 * Only logs the status; the bind list is not used.
		 */
		public void onMemberBindsResult(int status, ArrayList<DlockMemberBindInfo> result) {
			Logger.e("4.16.7接口获取 status == " + status);
		}

		@Override
		public void onResultCallback(int status, Object result) {
			onMemberBindsResult(status, (ArrayList) result);
		}
	}
}
