/*
 * Shows the about screen, with a version label, a logo and rows for the mall link, sharing,
 * feedback and update check, and routes the rows through the shared onClick. Two hidden tap
 * counters, on the logo and on the contact text, turn the settings store's upgrade-test flag on or
 * off at their twentieth tap, and each one zeroes the other; onPause clears both. Quick repeated
 * taps on the version label switch the Logger output mode at the twentieth tap. Sharing first asks
 * for storage permissions on Android 6.0 and later, and onRequestPermissionsResult resumes the
 * share when the first result is granted.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.business.upgrade.UpgradeManager;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.callback.VersionCallback;
import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.main.AppContext;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AboutActivity extends BaseSpotmauActivity implements
		OnClickListener {
	private ImageView logoImage, upgradeNewIcon, backButton;

	private TextView versionText, titleText, checkUpdateText, contactText,
			spmallText, shareText,complainText;
	/**
	 * Fetched in onCreate; only the logo and contact handlers use it, to write the upgrade-test
	 * flag.
	 */
	SettingsStore settings;
	/**
	 * Built in onCreate with this activity and used for every throttled toast, so the tap handlers
	 * rely on onCreate having run.
	 */
	LoadingHelper toastUtil;
	/**
	 * Counters for entering and leaving upgrade-test mode. One reaching 20 zeroes the other, and
	 * onCreate and onPause zero both.
	 */
	public int grayTestHitCount, backToNormalHitCount;
	
	/**
	 * Length of the current streak of version-label taps. A gap over 10 s restarts it at 1, and
	 * reaching 20 resets it to 0.
	 */
	public int logPrinterCount = 0;
	/**
	 * Time of the last version-label tap in ms. It starts at 0, so the first tap always counts as
	 * a new streak.
	 */
	long lastClickTime;

	/**
	 * Used after a switch, or on taps past the switch. The toast names console output when
	 * Logger.isConsoleMode() is true and file output otherwise.
	 */
	final void showLogModeToast() {
		if(Logger.isConsoleMode()) {
			toastUtil.showThrottledToastText("当前已处于控制台输出日志模式");
		} else {
			toastUtil.showThrottledToastText("当前已处于文件输出日志模式");	
		}
	}
	
	/**
	 * 检测读写权限并进行分享
	 */
	private void checkPermissionsAndShare() {
		String permission;
		// Runtime permission checks exist only from API 23; older devices go straight to sharing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissionRequest = new ArrayList<>();
			permission = Manifest.permission.READ_EXTERNAL_STORAGE;
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				permissionRequest.add(permission);
			}
			permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				permissionRequest.add(permission);
			}
			// Sized to the list so toArray fills this array. When the list is empty the array is
			// unused and sharing starts at once.
			String[] permissionRequestArr = new String[permissionRequest.size()];
			if(!permissionRequest.isEmpty()) {
				// Request code 1003 is matched in onRequestPermissionsResult, which calls shareApp
				// on a grant.
				ActivityCompat.requestPermissions(this, permissionRequest.toArray(permissionRequestArr), 1003);
			} else {
				shareApp();
			}
		} else {
			shareApp();
		}
	}
	
	/**
	 * 进入分享页面
	 */
	private void shareApp() {
		ActivityNavigator.startShareList(AboutActivity.this);
	}
	
	/**
	 * 打开商城链接
	 */
	private void openSpmall() {
		// The mall URL comes from the app config; when it is empty the tap does nothing.
		String spActivityUrl = AppContext.getInstance().getAppConfig().getMallUrl();
		if (!StringUtils.isEmpty(spActivityUrl)) {
			// A VIEW intent with the URL as data lets the system choose an app that can open it.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(spActivityUrl));
			startActivity(intent);
		}
	}
	
	private void checkUpdate() {
		// The progress shown here is hidden as the first step of the callback, whatever the result
		// code.
		showProgress(ResUtils.getString2(R.string.Principal_VersionCheck));
		UpgradeManager.getListener().checkVersion(
				new VersionCallback() {
							@Override
							public void onVersionResult(int resultCode,
									VersionInfo versioninfo) {
								hideProgress();
								// -3 shows a check-error toast, 3 stores the new-version flag and
								// opens UpgradeActivity with the version info as a string extra, 4
								// clears the flag and shows the no-upgrade-service toast, and any
								// other code only hides the progress.
								switch (resultCode) {
								case -3:
									ToastUtil.showToast(AboutActivity.this,
											R.string.Check_Error, Toast.LENGTH_SHORT);
									Logger.error("AboutActivity",
											"check error !");
									break;

								case 3:
									PrefsHelper
											.setUpgradeNew(true);
									Intent intent = new Intent(
											AboutActivity.this,
											UpgradeActivity.class);
									intent.putExtra("version_str",
											versioninfo.toString());
									startActivity(intent);
									break;

								case 4:
									PrefsHelper
											.setUpgradeNew(false);

									ToastUtil.showToast(AboutActivity.this,R.string.Not_Ota_upgrade_Service, Toast.LENGTH_SHORT);
									break;

								default:

									break;

								}
							}

						});
		// This runs as soon as the check is issued, without waiting for the callback, so the badge
		// shows whatever upgrade flag is stored at that moment.
		PrefsHelper.setNewLook(true);
		refreshUpgradeNewIcon();
	}
	
	/**
	 * Shows the new-version badge only while PrefsHelper reports a pending upgrade. It is called
	 * at the end of initView and after each update check.
	 */
	private void refreshUpgradeNewIcon() {
		if (PrefsHelper.isUpgradeNew() ) {
			upgradeNewIcon.setVisibility(View.VISIBLE);
		} else {
			upgradeNewIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.ui_usr_about;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initView() {
		titleText = (TextView) this.findViewById(R.id.tv_title_u_t);
		titleText.setText(ResUtils.getString2(R.string.Principal_About_Us));
		backButton = (ImageView) this.findViewById(R.id.imgbtn_back_u_ta);
		backButton.setOnClickListener(this);
		
		spmallText = (TextView) this.findViewById(R.id.tv_spmall_u_a);
		spmallText.setOnClickListener(this);
		
		shareText = (TextView) this.findViewById(R.id.tv_share_u_a);
		shareText.setOnClickListener(this);
		
		complainText = (TextView) this.findViewById(R.id.tv_complain_u_a);
		complainText.setOnClickListener(this);
		
		checkUpdateText = (TextView) this.findViewById(R.id.tv_check_u_a);
		checkUpdateText.setOnClickListener(this);
		upgradeNewIcon = (ImageView) this.findViewById(R.id.iv_upgrade_new_u_a);

		logoImage = (ImageView) this.findViewById(R.id.iv_logo_u_a);
		versionText = (TextView) this.findViewById(R.id.tv_version_u_a);
		
		String version = AppUtils.getVersionName(AboutActivity.this, getPackageName());
		versionText.setText("当前版本： V"+version);
		
		// 连续点击切换日志输出模式
		versionText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.info("AboutActivity", "--------app-----v@"+AppUtils.getVersionName(AboutActivity.this, getPackageName())+"-"+AppUtils.getVersionCode(AboutActivity.this, getPackageName()));
				
				//防止闪退
				try{
				
				long clickTime = System.currentTimeMillis();
				// Taps more than 10 * 1000 ms apart start a new streak at 1. Example: 15 taps each
				// within 10 s give a count of 15, and the toast then reports 20 - 15 = 5 taps
				// left.
				if (clickTime - lastClickTime > 10 * 1000) {
					logPrinterCount = 1;
				} else {
					logPrinterCount++;
				}
				lastClickTime = clickTime;
				if(logPrinterCount == 15) {
					toastUtil.showThrottledToastText(getResources().getString(R.string.text_frequent_open_log_mode_tip_format_is, 20-logPrinterCount));
				}
				if(logPrinterCount > 20) {
					showLogModeToast();
				} else if(logPrinterCount == 20) {
					// On the twentieth tap the mode flips, the new mode is announced, and the
					// count drops to 0, so a further quick tap starts again at 1.
					Logger.switchLogMode();
					showLogModeToast();
					logPrinterCount = 0;
				}
				Logger.info("AboutActivity", "logPrinterCount:"+logPrinterCount);
				}catch(Exception e){
				}
			}
		});

		if ("com.ez1719.app".equals(getPackageName())) {
		}
		
		logoImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This counter has no time limit; only onPause or the contact counter reaching 20
				// clears it. Taps 11 to 19 show the taps left (tap 12 shows 8), tap 20 turns
				// upgrade test on and zeroes the leave counter, and later taps only repeat the
				// mode message.
				grayTestHitCount++;
				if (grayTestHitCount > 20) {
					toastUtil.showThrottledToastText("当前已处于灰度测试模式");
				} else if (grayTestHitCount == 20) {
					settings.setUpgradeTest(true);
					toastUtil.showThrottledToastText("当前已处于灰度测试模式");
					backToNormalHitCount = 0;
				} else if(10 < grayTestHitCount){
					toastUtil.showThrottledToastText(getResources().getString(R.string.text_frequent_open_gray_mode_tip_format_is, 20-grayTestHitCount));
				}
				Logger.info("AboutActivity", grayTestHitCount + " hitCount to test");
			}
		});
		
		contactText = (TextView) this.findViewById(R.id.tv_version_contact);
		contactText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tap 20 turns upgrade test off and zeroes the logo counter. Taps past 20 change
				// nothing until onPause or the logo's twentieth tap resets this counter.
				backToNormalHitCount++;
				if (backToNormalHitCount <= 20) {
					if (backToNormalHitCount == 20) {
						settings.setUpgradeTest(false);
						grayTestHitCount = 0;
					}
				}
				Logger.info("AboutActivity", backToNormalHitCount + " hitCount back to normal");
			}
		});
		// Sets the badge from the stored flag once the views are bound.
		refreshUpgradeNewIcon();
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Shared handler for the back button and the four rows. Each row except back first queues
		// an app_click key-value event with CollectionAgent.
		switch (v.getId()) {
		case R.id.imgbtn_back_u_ta:
			finish();
			break;
		case R.id.tv_spmall_u_a:
			CollectionAgent.queueKeyValue("app_click", "abt_spmall", "1");
			openSpmall();
			break;
		case R.id.tv_share_u_a:
			CollectionAgent.queueKeyValue("app_click", "abt_share_friend", "1");
			checkPermissionsAndShare();
			break;
		case R.id.tv_complain_u_a:
			CollectionAgent.queueKeyValue("app_click", "abt_complain", "1");
			// Feedback needs a network. Without one, a throttled server-error toast shows and the
			// feedback screen is not opened.
			if (!NetworkUtils2.isNetworkAvailable(getBaseContext())) {
				toastUtil.showThrottledToast(R.string.Cloud_API_ErrorServer);
				return;
			}
			ActivityNavigator.startFeedBack(AboutActivity.this);
			break;
		case R.id.tv_check_u_a:
			CollectionAgent.queueKeyValue("app_click", "abt_chk_upd", "1");
			checkUpdate();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The handlers read these fields only on taps, which come after onCreate returns.
		this.settings = SettingsManager.getSettings();
		this.toastUtil = new LoadingHelper(this);
		grayTestHitCount = 0;
		backToNormalHitCount = 0;
	}
	
	@Override
	protected void onPause() {
		// Leaving the screen drops any partial hidden-tap streak, so a full 20 taps are needed
		// after returning.
		grayTestHitCount = 0;
		backToNormalHitCount = 0;
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Logger.info("AboutActivity", "re:" + requestCode +", --" + Arrays.asList(permissions) + "--grant-"+Arrays.asList(grantResults));
		switch (requestCode) {
		case 1003:
			// Only the first result is checked; it is the read permission when both were missing.
			// An empty result array, as on a cancelled request, does nothing.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				shareApp();
			} else if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED){
				showToast(R.string.Permission_Media_Tip);
			}
			break;
		default:
			break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
