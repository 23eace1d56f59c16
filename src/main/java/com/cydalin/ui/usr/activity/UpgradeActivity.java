/*
 * Presents a newly detected version and drives its download through UpgradeController. The
 * controller is created in initData, receives the "version_str" extra in initView, and calls back
 * into the public show and update methods. A forced version hides the cancel button and swallows
 * the Back key, while an optional one keeps cancel visible. The start button ignores double taps,
 * requests storage permissions on Android 6.0 and later, and starts the download once they are
 * held, either at once or from onRequestPermissionsResult with request code 1004.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.bean.VersionInfo.Version;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.controller.UpgradeController;
import com.cydalin.ui.view.CustomTitlebar;

import java.util.ArrayList;
import java.util.Arrays;

public class UpgradeActivity extends BaseSpotmauActivity {
	/**
	 * Created in initData and dereferenced in initView, so initData must run first.
	 */
	UpgradeController upgradeManager;
    private CustomTitlebar titlebar;
	private TextView newVersionText;
	private TextView fileSizeText;
	private TextView descriptionText;
	private Button startButton;
	private Button cancelButton;
	private Button installButton;
	private ProgressBar progressBar;
	private TextView hintText;
	private TextView percentText;
	private LinearLayout progressLayout;
	private LinearLayout checkLayout;

	public String versionString = null;
	/**
	 * Set by showForceUpdate and cleared by showOptionalUpdate. onKeyDown reads it to block Back.
	 */
	private boolean forceUpdate = false;
	/**
	 * Time of the last accepted start tap. It stays 0 until the first tap, so that first tap is
	 * always accepted.
	 */
	private long lastClickTime;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_upgrade;
	}

	public void showToast3(int textId) {// 提示
		Toast.makeText(this, ResUtils.getString2(textId), Toast.LENGTH_LONG)
				.show();
	}

	public void showForceUpdate(Version version) {// 强制升级，不可取消
		forceUpdate = true;
		progressLayout.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		checkLayout.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}
	
	public void showOptionalUpdate(VersionInfo data) {
		forceUpdate = false;
		progressLayout.setVisibility(View.VISIBLE);
		checkLayout.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	/**
	 * One dialog is reused across showProgress calls. hideProgress nulls it, so the next call
	 * builds a fresh one.
	 */
	private ProgressDialog spinnerDialog = null;

	@Override
	public void showProgress(String message) {
		// Nothing is shown while the activity is finishing.
		if (!isFinishing()) {
			if (spinnerDialog == null) {
				spinnerDialog = new ProgressDialog(this);
				spinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				spinnerDialog.setCancelable(true);
			}
			spinnerDialog.setMessage(message);
			spinnerDialog.show();
		}
	}

	@Override
	public void initView() {
		versionString = getIntent().getStringExtra("version_str");

		newVersionText = (TextView) findViewById(R.id.upgrade_new_version);
		fileSizeText = (TextView) findViewById(R.id.upgrade_new_file_size);
		descriptionText = (TextView) findViewById(R.id.upgrade_new_description);
		startButton = (Button) findViewById(R.id.upgrade_start);
		cancelButton = (Button) findViewById(R.id.upgrade_cancel);
		installButton = (Button) findViewById(R.id.upgrade_install);
		progressBar = (ProgressBar) findViewById(R.id.upgrade_progress);
		hintText = (TextView) findViewById(R.id.upgrade_progress_hint);
		progressLayout = (LinearLayout) findViewById(R.id.layout_upgrade_progress);
		checkLayout = (LinearLayout) findViewById(R.id.layout_upgrade_check);

		upgradeManager.loadVersionInfo(versionString);

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isDoubleClick()) {
					return;
				}
				requestStoragePermissions();
				
			} 
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upgradeManager.cancelDownload();
			}
		});
		titlebar = (CustomTitlebar) findViewById(R.id.upgrade_title);
		titlebar.hideBackShowTitle("检测到新版本");
		percentText = (TextView) findViewById(R.id.upgrade_percent);
	}

	final void requestStoragePermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ArrayList<String> permissions = new ArrayList<>();
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			// Sized exactly, so toArray fills this array instead of allocating a new one.
			String[] permissionStrings = new String[permissions.size()];

			// When everything is already granted there is nothing to ask for, so the download
			// starts directly.
			if (!permissions.isEmpty()) {
				ActivityCompat.requestPermissions(this, permissions.toArray(permissionStrings),
						1004);
			} else {
				startDownload();
			}

		} else {
			// Below Android 6.0, storage permissions are granted at install time.
			startDownload();
		}
	}

	private void startDownload() {
		upgradeManager.startDownload();
		// Switches panels and resets the bar to 0% through updateProgress.
		updateProgress(0);
	}

	public void showVersionDetails(Version version) {
		newVersionText.setText(version.new_version);
		descriptionText.setText(version.description);
		if (!StringUtils.isEmpty(version.file_size)) {
			// file_size is a byte count, and dividing by 1024 × 1024 gives megabytes. Multiplying
			// by 100, rounding and dividing by 100 keeps two decimals: "1500000" gives 1.4305,
			// then 143.05, then 143, then 1.43, shown as "1.43M". An empty size leaves the text
			// unchanged.
			float fileSize = Math
					.round(Float.parseFloat(version.file_size) / (1024 * 1024) * 100) / 100f;
			fileSizeText.setText(fileSize + "M");
		}
	}
	
	public void handleVersionInfo(VersionInfo info) {
		if (info.is_force) {
			// Only the first entry of versions is passed on, so a forced update expects at least
			// one.
			showForceUpdate(info.versions.get(0));
		} else {
			showOptionalUpdate(info);
		}
	}
	
	public void updateProgress(int percent) {
		showUpdatePanel();
		// Values outside 0–100 still switch panels but leave the bar and the percent text
		// unchanged.
		if (percent >= 0 && percent <= 100) {
			progressBar.setProgress(percent);
			percentText.setText(String.valueOf(percent) + "％");
		}
	}

	@Override
	public BasePresenter getPresenter() {
		return upgradeManager;
	}
	
	@Override
	public void initData() {
		upgradeManager = new UpgradeController(this);
	}

	public void showUpdatePanel() {
		progressLayout.setVisibility(View.GONE);
		checkLayout.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.GONE);
	}

	/**
	 * A tap counts as a double tap when it comes more than 0 and less than 800 ms after the last
	 * accepted one, and rejected taps do not move lastClickTime. For example, after a tap accepted
	 * at 1000, a tap at 1500 (500 ms later) is ignored and one at 2000 (1000 ms later) is
	 * accepted.
	 */
	public boolean isDoubleClick() {
		long clickTime = System.currentTimeMillis();
		long disTime = clickTime - lastClickTime;
		if (UpgradeActivity.MIN_CLICK_DELAY_TIME < disTime
				&& disTime < UpgradeActivity.DOUBLE_CLICK_DELAY_TIME) {
			return true;
		}
		lastClickTime = clickTime;
		return false;
	}
	private static final long MIN_CLICK_DELAY_TIME = 0;
	/**
	 * 双击延迟
	 */
	private static final long DOUBLE_CLICK_DELAY_TIME = 800;
	 @Override  
	    public void hideProgress() {  
	        // The dialog is left alone once the activity is destroyed. Nulling it after cancel
	        // makes showProgress create a new one.
	        if (!isDestroyed()) {  
	            if (spinnerDialog != null && spinnerDialog.isShowing()) {  
	                spinnerDialog.cancel();  
	                spinnerDialog = null;  
	            }  
	        }  
	    }

	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so a forced update cannot be left that way.
			if (forceUpdate) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		Logger.info("UpgradeActivity", "re:" + requestCode + ", --" + Arrays.asList(permissions)
				+ "--grant-" + Arrays.asList(grantResults));
		// If request is cancelled, the result arrays are empty.
		switch (requestCode) {

			case 1004: {
				// Only the first result decides: granted starts the download and denied shows a
				// toast.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startDownload();
				} else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
					showToast(R.string.permission_deny);
				}
				break;
			}
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
