/*
 * Scans a QR code with the camera, reads its text as an integer ID and looks that ID up as either
 * a user or a family, depending on the "type" extra. A found user opens the member info screen and
 * a found family opens the join-application screen, and then this screen finishes. An empty,
 * non-numeric or unmatched code shows a toast, and scanning restarts three seconds later. Camera
 * use follows the surface lifecycle: onResume opens the camera at once if the surface already
 * exists and otherwise waits for surfaceCreated, while onPause drops pending restarts, stops the
 * capture handler and closes the camera.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.Result;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.UserBaseInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.google.zxing.qrcode.CameraManager;
import com.cydalin.google.zxing.qrcode.CaptureHandler;
import com.cydalin.google.zxing.qrcode.CaptureView;
import com.cydalin.google.zxing.qrcode.InactivityTimer;
import com.cydalin.google.zxing.qrcode.ViewfinderView;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.activity.ApplyJoinFamilyActivity;
import com.cydalin.ui.settings.activity.SearchMemInfoActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.io.IOException;
import java.util.List;

/**
 * 扫描二维码搜索家庭或成员
 */
public class QrCodeFamilySearchActivity extends BaseSpotmauActivity implements
		SurfaceHolder.Callback, CaptureView {

	private CustomTitlebar titlebar;
	private SurfaceView surfaceView;
	private ViewfinderView viewfinderView;

	/**
	 * True while the preview surface exists. It tells setupSurface whether it can open the camera
	 * directly or must wait for the callback.
	 */
	private boolean hasSurface;

	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	/**
	 * Recomputed on every onResume. Beeping is turned off when the ringer is in silent or vibrate
	 * mode.
	 */
	private boolean playBeep = true;
	private boolean vibrate = true;

	private CaptureHandler captureHandler;

	/**
	 * Main-thread handler used only for delayed scan restarts, so onPause can drop every pending
	 * restart with one call.
	 */
	private Handler handler = new Handler();


	/**
	 * True only when the caller passed type 1 (member search); any other value or a missing extra
	 * means family search.
	 */
	private boolean isMemberSearch = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_qrcode_family_search;
	}

	/**
	 * Families bound to the current user, filled asynchronously. It stays null until the reply
	 * arrives, and isAlreadyBound treats null as not bound.
	 */
	List<FamilyInfo> familyList;

	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// The -1 default makes a missing extra fall through to family search.
			isMemberSearch = (intent.getIntExtra("type", -1) == 1);
		}
		updateScanHint();
		updateTitle();
	}

	private void updateScanHint() {
		viewfinderView.setScanHint(isMemberSearch ? ResUtils.getString2(R.string
				.familymanager_using_phone_scan) : ResUtils.getString2(R.string
				.familymanager_using_phone_scan_id));
	}

	private void updateTitle() {
		titlebar.setTitleTxt(isMemberSearch ? ResUtils.getString2(R.string.family_member_scan_hint) : ResUtils.getString2(R.string.family_apply_hint));
	}

	/**
	 * Fetches bound families only so isAlreadyBound can check them later. The reply is stored as
	 * delivered, whatever the message code.
	 */
	private void loadFamilyBindings() {
		FamilyServiceLocator.getService().getFamilyList("get_family_user_bind",
				new ResultCallback<List<FamilyInfo>>() {

					@Override
					public void onResultCallback(int msgCode,
							final List<FamilyInfo> families) {
						handleFamilyList(msgCode, families);
					}

					private void handleFamilyList(int msgCode,
							final List<FamilyInfo> families) {
						familyList = families;
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
		// CameraManager is initialised here, before setupSurface reaches it through
		// CameraManager.get().
		CameraManager.init(getActivity());

		inactivityTimer = new InactivityTimer(this);
		beepPlayer = new MediaPlayer();

		// Bound families matter only when a family is scanned, so member search skips this
		// request.
		if (!isMemberSearch) loadFamilyBindings();
		hasSurface = false;
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info("QrCodeFamilySearchActivity", "onPause");
		// Removes queued restartScan runnables so none fires after the camera is closed below.
		handler.removeCallbacksAndMessages(null);
		quitHandler();
		// The capture handler has already quit at this point, so decoding stops before the camera
		// goes away.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a pause the surface may still exist, and then surfaceCreated will not come again.
		// In that case setupSurface opens the camera itself.
		setupSurface();
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated surfaceCreated from opening the camera twice while the flag
		// is still set.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is reset here; the camera itself is closed in onPause.
		hasSurface = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Recreates the capture handler if onPause cleared it, then asks it to decode again. It runs
	 * from the delayed runnable after a rejected scan.
	 */
	final void restartScan() {
		if (captureHandler == null)
			captureHandler = new CaptureHandler(this, null, null);
		captureHandler.restartDecode();
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode) {
		Logger.info("QrCodeFamilySearchActivity", "handleDecode:result=" + rawResult.getText());
		inactivityTimer.onActivity();
		
		String idText = rawResult.getText();
		// A code with no text is rejected without the beep or vibration.
		if (TextUtils.isEmpty(idText)) {
			Toast.makeText(
					this,
					isMemberSearch ? R.string.family_member_scan_invalid_empty : R.string.family_apply_invalid_empty, Toast.LENGTH_SHORT)
					.show();
			restartScanDelayed();
		} else {
			playBeepAndVibrate();
			try {
				// Only whole decimal numbers in int range are accepted: "10482" becomes ID 10482.
				// Text such as "abc" or "99999999999" throws NumberFormatException and takes the
				// retry path below, after the beep has already played.
				searchById(Integer.parseInt(idText));
			} catch (NumberFormatException e) {
				Toast.makeText(this,
						isMemberSearch ? R.string.family_member_scan_invalid_number: R.string.family_apply_invalid_number, Toast.LENGTH_SHORT).show();
				restartScanDelayed();
			}

		}
	}

	/**
	 * Schedules restartScan after 3 × 1000 = 3000 ms on the activity handler; onPause removes it
	 * if the screen is left first.
	 */
	public void restartScanDelayed() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				restartScan();
			}
		}, 3 * 1000);
	}

	private void searchById(int id) {
		if (isMemberSearch) {
			searchMember(id);
		} else {
			searchHome(id);
		}
	}

	/**
	 * If opening the driver throws, the method returns without a capture handler, so no decoding
	 * starts until a later resume opens the camera.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(this, null, null);
		}
	}

	private void startApplyJoinFamily(FamilyInfo family) {
		Intent applyIntent = new Intent(QrCodeFamilySearchActivity.this,
				ApplyJoinFamilyActivity.class);
		applyIntent.putExtra("family", family);
		// Tells the apply screen whether the scanned family is already in the user's bound list.
		applyIntent.putExtra("is_family_binded",
				isAlreadyBound(family.id));
		startActivity(applyIntent);
		// The scanner closes, so Back from the next screen does not return to it.
		finish();
	}

	private void startSearchMemInfo(UserBaseInfo user) {
		Intent memberInfoIntent = new Intent(QrCodeFamilySearchActivity.this,
				SearchMemInfoActivity.class);
		memberInfoIntent.putExtra("user", user);
		startActivity(memberInfoIntent);
		finish();
	}

	private void searchMember(int memberId) {
		showProgress(ResUtils.getString2(R.string.common_searching));
		Logger.info("QrCodeFamilySearchActivity", "searchMember:userId=" + memberId);
		UserManager.getInstance().getUserBaseInfo(
				"getUserBaseInfo",
				memberId, new ResultCallback<UserBaseInfo>() {

					@Override
					public void onResultCallback(int msgCode,
							final UserBaseInfo result) {
						handleMemberResult(msgCode, result);
					}

					private void handleMemberResult(int msgCode,
							final UserBaseInfo result) {
						// The progress dialog is hidden before the result is checked; searchHome
						// hides it only at the end.
						hideProgress();
						// Anything other than code 200 with a non-null user counts as no result
						// and leads to a delayed rescan.
						if (msgCode != 200 || result == null) {
							Toast.makeText(QrCodeFamilySearchActivity.this,
									R.string.family_member_scan_no_result,
									Toast.LENGTH_SHORT).show();
							restartScanDelayed();
							return;
						}
						startSearchMemInfo(result);
					}
				});
	}

	private void searchHome(int homeId) {
		showProgress(ResUtils.getString2(R.string.common_searching));
		Logger.info("QrCodeFamilySearchActivity", "searchHome:homeId=" + homeId);
		FamilyServiceLocator.getService().getFamilyBaseInfo("get_base_info", homeId,
				new ResultCallback<FamilyInfo>() {

					@Override
					public void onResultCallback(int msgCode,
							final FamilyInfo result) {
						handleHomeResult(msgCode, result);
					}

					private void handleHomeResult(int msgCode,
							final FamilyInfo result) {
						Logger.info("QrCodeFamilySearchActivity", "searchHome:" + result);
						if (msgCode != 200 || result == null) {
							Toast.makeText(QrCodeFamilySearchActivity.this,
									R.string.family_apply_no_result,
									Toast.LENGTH_SHORT).show();
							restartScanDelayed();
						} else {
							startApplyJoinFamily(result);
						}
						// Runs on both paths, including after the apply screen has started and
						// this activity has finished.
						hideProgress();
					}
				});
	}

	/**
	 * Linear search by family ID. Returns false when the list is still null, empty, or has no
	 * matching ID.
	 */
	private boolean isAlreadyBound(int familyId) {
		if (familyList != null) {
			for (FamilyInfo family : familyList) {
				if (family.id == familyId) {
					return true;
				}
			}
		}
		return false;
	}

	private void quitHandler() {
		if (captureHandler != null) {
			captureHandler.quit();
			// Clearing the reference lets restartScan and initCamera create a fresh handler after
			// the next resume.
			captureHandler = null;
		}
	}

	private void setupSurface() {
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera opens now. Otherwise this activity
		// registers as the callback so surfaceCreated opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
	}

	private void playBeepAndVibrate() {
		// The null check covers calls after onDestroy has released the player.
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	@Override
	public void initView() {
		titlebar = (CustomTitlebar) findViewById(R.id.family_title_qrcode_search);
		titlebar.showTitleWithBack(ResUtils.getString2(R.string.family_apply_hint));
		titlebar.setShadowLineVisibility(false);
		// Only the left image button reacts, and it closes the scanner.
		titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClick(TitleButton btnID, View btnView) {
				switch (btnID) {
				case LeftimgBtn:
					finish();
					break;
				default:
					break;
				}
			}
		});

		// parseIntent (hint and title) and setupSurface read these views, so they must be bound
		// before those run.
		surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
	}

	@Override
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	public CaptureHandler getCaptureHandler() {
		return captureHandler;
	}
}
