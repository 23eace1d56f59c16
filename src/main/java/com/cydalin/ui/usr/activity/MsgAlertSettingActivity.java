/*
 * Builds the message alert settings screen. On creation it sends two requests in parallel: one for
 * the user's extend info, which holds the SMS receive flag, and one for every family's message
 * level, both behind a single progress dialog. A shared pendingRequests counter is decremented
 * through the main Handler and hides the dialog once both have answered. The current home's level
 * goes to the embedded MsgLevelSettingView, and the other homes fill the RecyclerView, whose rows
 * are updated in place when a per-family editor returns a result. Tapping the SMS row sends the
 * inverted state and changes the icon only after the server confirms it.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyMsgLevelInfo;
import com.cydalin.business.family.bean.GetFamilyMsgLevelReq;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.EGetUserExtendsInfoReq;
import com.cydalin.business.user.bean.EUserExtendInfo;
import com.cydalin.business.user.bean.SetSmsReceivedReq;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.FamilyMsgLevelAdapter;
import com.cydalin.ui.usr.view.MsgLevelSettingView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

public class MsgAlertSettingActivity extends BaseSpotmauActivity
		implements View.OnClickListener {

	/**
	 * Settings store shared by all instances; onStart reads its sound and vibrate flags to build
	 * the status summary.
	 */
	public static SettingsStore settingsProvider = SettingsManager.getSettings();

	private TextView statusText;    // status value text
	private RelativeLayout customSettingRow;
	private RelativeLayout appAlertRow;
	private CustomTitlebar titleBar;

	private RecyclerView levelList; // family entry items
	private FamilyMsgLevelAdapter levelAdapter; // adapter driving the level list
	private MsgLevelSettingView levelSettingView;
	private TextView guideText; // label shown together with the family list
	private RelativeLayout smsToggleRow;
	private ImageView smsToggleIcon;
	/**
	 * Mirrors the last server-confirmed SMS state. The SMS row sends its inverse, so it must only
	 * change through updateSmsToggleIcon.
	 */
	boolean smsReceiveEnabled = false; // whether SMS push is enabled

	@Override
	public int getLayoutId() {
		return R.layout.usr_activity_msg_alert_setting;
	}

	/**
	 * Set the height of the family list from its item count.
	 *
	 * @param recyclerView the family list
	 * @param size number of items in the list
	 */
	public void adjustListHeight(RecyclerView recyclerView, int size) {
		// Every row gets a fixed 42-unit height converted by ScreenUtils.dip2px, so 3 levels give
		// dip2px(126). The list is sized to show all of its rows at once.
		ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
		params.height = ScreenUtils.dip2px(size * 42);
		recyclerView.setLayoutParams(params);
	}

	@Override
	public void initView() {
		titleBar = (CustomTitlebar) findViewById(R.id.title_bar_msg_alert);
		titleBar.showTitleWithBack(getString(R.string.usr_messagebox_setting));
		titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClick(TitleButton buttonType, View view) {
				switch (buttonType) {
					case LeftimgBtn:
						finish();
						break;
				}
			}
		});

		customSettingRow = (RelativeLayout) findViewById(R.id.row_custom_alert);
		customSettingRow.setOnClickListener(this);

		appAlertRow = (RelativeLayout) findViewById(R.id.row_app_alert);
		appAlertRow.setOnClickListener(this);


		smsToggleRow = (RelativeLayout) findViewById(R.id.row_sms_alert);
		// Sends the opposite of the confirmed state; the icon does not change until
		// handleSetSmsResult reports success.
		smsToggleRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle the current SMS switch
				setSmsReceive(!smsReceiveEnabled);
			}
		});
		smsToggleIcon = (ImageView) findViewById(R.id.img_sms_toggle);

		statusText = (TextView) findViewById(R.id.tv_sunset_alarm_on);
		levelList = (RecyclerView) findViewById(R.id.list_family_msg_level);
		levelSettingView = (MsgLevelSettingView) findViewById(R.id.level_msg_setting);
		guideText = (TextView) findViewById(R.id.tv_level_follow_guide);

		setupLevelList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return for request code 1006 carries an edited level. It arrives as
		// JSON under "tag_level_level", the key MsgLevelSettingActivity puts in its result.
		if(resultCode == RESULT_OK && requestCode == 1006) {
			String levelStr = data.getStringExtra("tag_level_level");
			if (!TextUtils.isEmpty(levelStr)) {
				FamilyMsgLevelInfo levelInfo = JsonUtils.fromJson2(levelStr, FamilyMsgLevelInfo.class);
				// Update the backing data
				int position = levelAdapter.findPositionByHomeId(levelInfo.getHomeId());
				if (position >= 0) {
					// Writes the new level into the adapter's backing item before notifying, and
					// passes the parsed info as the change payload so only that row is rebound.
					levelAdapter.getLevel(position).setMsgAlertLevel(levelInfo.getMsgAlertLevel());
					levelAdapter.notifyItemChanged(position, levelInfo);
				}
			}
		}
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.row_custom_alert:
				openCustomSettings();
				break;
			case R.id.row_app_alert:
				openAppAlertSettings();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loading starts here, once per activity instance, so the data is not fetched again when
		// the screen comes back to the front; only the status summary in onStart is refreshed
		// then.
		loadData();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Four cases from the two flags: both on gives the combined text, only sound gives
		// usr_open_sunset_only, only vibrate gives usr_open_countdown_only, and neither gives
		// usr_none. The flags are read on every start, so the summary follows the store each time
		// the screen becomes visible.
		boolean isOpenSun = settingsProvider.isSoundOn();
		boolean isCountdown = settingsProvider.isVibrateOn();

		if (isOpenSun && isCountdown) {
			statusText.setText(getString(R.string.usr_setting_sun_and_count_down));
		} else if (isOpenSun && !isCountdown) {
			statusText.setText(getString(R.string.usr_open_sunset_only));
		} else if (!isOpenSun && isCountdown) {
			statusText.setText(getString(R.string.usr_open_countdown_only));
		} else {
			statusText.setText(getString(R.string.usr_none));
		}
	}

	/**
	 * Update the icon for the current SMS push status.
	 *
	 * @param sendSms Whether SMS push is enabled.
	 */
	final void updateSmsToggleIcon(boolean sendSms) {
		// Records the state before drawing it, so the next tap on the SMS row sends its inverse.
		this.smsReceiveEnabled = sendSms;

		int resId = sendSms ? R.mipmap.swich_open : R.mipmap.swich_close;
		smsToggleIcon.setImageResource(resId);
	}

	/**
	 * Handle the result of setting the SMS push switch.
	 *
	 * @param errCode Error code.
	 * @param result Result returned by the request.
	 * @param sendSms The SMS push state that was requested.
	 */
	final void handleSetSmsResult(int errCode, Boolean result, boolean sendSms) {
		// Hides the progress shown by setSmsReceive on both paths. Any code other than 200 counts
		// as a failure and leaves smsReceiveEnabled and the icon at their previous values.
		hideProgress();
		if (errCode != 200) {
			Toast.makeText(this, R.string.usr_toast_send_sms_setting_failed,
					Toast.LENGTH_SHORT).show();
			return;
		}

		Toast.makeText(this, R.string.usr_toast_send_sms_setting_succeed,
				Toast.LENGTH_SHORT).show();
		updateSmsToggleIcon(sendSms);
	}

	/**
	 * Set the SMS push switch.
	 *
	 * @param sendSms Whether SMS push is enabled.
	 */
	final void setSmsReceive(final boolean sendSms) {
		// The toggle request and the analytics event are independent: the event is queued as soon
		// as the request is sent, whatever the outcome.
		showProgress(getString(R.string.usr_modifying));

		SetSmsReceivedReq req = new SetSmsReceivedReq(sendSms);
		UserManager.getInstance().setUserExtendInfo("setSmsReceive",req,
				new ResultCallback<Boolean>() {
					@Override
					public void onResultCallback(int ec, Boolean result) {
						handleSetSmsResult(ec, result, sendSms);
					}
		});

		CollectionAgent.queueKeyValue("app_click","syss_msg_level","sms");
	}

	/**
	 * Initialize the family list.
	 */
	private void setupLevelList() {
		// Starts with no data; rows arrive through setLevels once the family level request
		// succeeds.
		levelAdapter = new FamilyMsgLevelAdapter(this, null);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		levelList.setLayoutManager(layoutManager);
		levelList.setAdapter(levelAdapter);
	}

	/**
	 * Handle the returned extend info.
	 *
	 * @param uei {@link EUserExtendInfo}
	 */
	private void handleUserExtendInfo(EUserExtendInfo uei) {
		updateSmsToggleIcon(uei.isToReceiveSms());
	}

	/**
	 * Handle the list of messaging levels.
	 *
	 * @param familyMsgLevels message levels of all families
	 */
	private void handleFamilyMsgLevels(List<FamilyMsgLevelInfo> familyMsgLevels) {
		// A null list and a list that holds only the current home both end with the family list
		// hidden.
		if (familyMsgLevels != null) {
			int currentIndex = -1;
			for (int i = 0; i < familyMsgLevels.size(); i++) {
				FamilyMsgLevelInfo levelInfo = familyMsgLevels.get(i);
				if (levelInfo == null) {
					continue;
				}

				// The last entry whose home id matches FamilyUtils.getHomeId() wins. Null entries
				// are skipped here but remain in the list.
				if (levelInfo.getHomeId() == FamilyUtils.getHomeId()) {
					currentIndex = i;
				}
			}

			if (currentIndex >= 0) {
				// Removes the current home from the received list itself, so the adapter only gets
				// the other homes. For example, three homes with the current one at index 1 leave
				// two rows and a list height of dip2px(84).
				FamilyMsgLevelInfo currentHomeLevel = familyMsgLevels.remove(currentIndex);
				levelSettingView.setFamilyMsgLevelInfo(currentHomeLevel);
			}

			if (familyMsgLevels.isEmpty()) {
				hideLevelList();
			} else {
				showMsgLevels(familyMsgLevels);
			}
		} else {
			hideLevelList();
		}
	}

	/**
	 * Counts requests whose callback has not yet been processed. loadData resets it to zero, and
	 * each request method increments it before sending.
	 */
	int pendingRequests = 0; // number of in-flight requests
	/**
	 * Created on the thread that constructs the activity, so posted decrements run on that
	 * thread's looper one at a time.
	 */
	Handler handler = new Handler();

	/**
	 * Load the SMS receive state and the family message levels.
	 */
	private void loadData() {
		// Example: the count is reset to 0, then the two requests raise it to 2. The first answer
		// brings it to 1, and the second brings it to 0, which hides the progress dialog.
		pendingRequests = 0;
		handler.sendEmptyMessageDelayed(1005, 15000); // 15 seconds
		showProgress(getString(R.string.common_load_data));
		requestUserExtendsInfo();
		requestFamilyMsgLevels();
	}

	private void requestUserExtendsInfo() {
		pendingRequests ++;
		EGetUserExtendsInfoReq req = new EGetUserExtendsInfoReq();
		UserManager.getInstance().getUserExtendsInfo("getUserExtendsInfo",req,
				new ResultCallback<EUserExtendInfo>() {
			@Override
			public void onResultCallback(int ec, EUserExtendInfo result) {
				handleUserExtendsResult(ec, result);
			}
		});
	}

	final void postRequestReturn() {
		// The decrement is posted rather than done directly, so it runs on the handler's thread
		// whatever thread delivers the callback. It also means a callback that answers
		// synchronously cannot reach zero before the second request has incremented the counter.
		handler.post(new Runnable() {
			@Override
			public void run() {
				pendingRequests --;
				Logger.info("MsgAlertSettingActivity", "reqReturnCount = " + pendingRequests);
				if (pendingRequests == 0) {
					hideProgress();
				}
			}
		});
	}

	private void requestFamilyMsgLevels() {
		pendingRequests ++;
		GetFamilyMsgLevelReq req = new GetFamilyMsgLevelReq(null);
		FamilyServiceLocator.getService().getFamilyMsgLevel("getFamilyMsgLevel", req,
				new ResultCallback<List<FamilyMsgLevelInfo>>() {
			@Override
			public void onResultCallback(int ec, List<FamilyMsgLevelInfo> result) {
				handleFamilyMsgLevelsResult(ec, result);
			}
		});
	}

	/**
	 * Callback for returned extend info.
	 *
	 * @param ec result code
	 * @param uei returned extend info
	 */
	private void handleUserExtendsResult(int ec, EUserExtendInfo uei) {
		// Counted first, before any early return, so a failed request still lets the progress
		// dialog close.
		postRequestReturn();

		if (ec != 200) {
			Toast.makeText(this, R.string.usr_toast_get_message_config_failed,
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (uei != null) {
			handleUserExtendInfo(uei);
		}
	}

	/**
	 * Callback for messaging levels.
	 *
	 * @param ec result code
	 * @param familyMsgLevels returned message levels
	 */
	private void handleFamilyMsgLevelsResult(int ec, List<FamilyMsgLevelInfo> familyMsgLevels) {
		// Same ordering as handleUserExtendsResult. On failure the family list is hidden so the
		// list area is not left showing.
		postRequestReturn();

		if (ec != 200) {
			Toast.makeText(this, R.string.usr_get_msg_alert_failed,
					Toast.LENGTH_SHORT).show();
			hideLevelList();
			return;
		}

		handleFamilyMsgLevels(familyMsgLevels);
	}

	/**
	 * Hide the family entry list.
	 */
	final void hideLevelList() {
		guideText.setVisibility(View.GONE);
		levelList.setVisibility(View.GONE);
	}

	/**
	 * Show the family list.
	 *
	 */
	private void showMsgLevels(List<FamilyMsgLevelInfo> familyMsgLevels) {
		// Makes the list visible before filling it, then sizes it to the number of remaining
		// homes.
		showLevelList();
		levelAdapter.setLevels(familyMsgLevels);
		adjustListHeight(levelList, familyMsgLevels.size());
	}

	private void showLevelList() {
		guideText.setVisibility(View.VISIBLE);
		levelList.setVisibility(View.VISIBLE);
	}

	private void openCustomSettings() {
		Intent intent = new Intent(this, MsgAlertCustomSettingActivity.class);
		startActivity(intent);

		// Queues an analytics click event for the custom screen right after launching it.
		CollectionAgent.queueKeyValue("app_click","syss_msg_level","shield_list");
	}

	private void openAppAlertSettings() {
		Intent intent = new Intent(this, AppAlertSettingActivity.class);
		startActivity(intent);
	}
}
