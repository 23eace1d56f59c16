/*
 * Shows the "other" settings screen, whose rows start an upgrade check, open feedback or open the
 * about page. Upgrade and about are handed to an OtherController created in initData, which must
 * run before those rows are clicked. The activity replaces the base progress handling with its own
 * cancellable spinner dialog.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.activity.FeedBackActivity;
import com.cydalin.ui.usr.controller.OtherController;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class OtherActivity extends BaseSpotmauActivity implements View.OnClickListener {

	private OtherController presenter = null;
	private ProgressDialog spinnerDialog = null;

	private CustomTitlebar titleBar;
	private RelativeLayout upgradeRow;
	private RelativeLayout scanRow;
	private RelativeLayout feedbackRow;
	private RelativeLayout aboutRow;

	@Override
	public int getLayoutId() {
		return R.layout.usr_activity_other;
	}

	/**
	 * Resolves the text through ResUtils.getString2 and shows it as a long toast.
	 */
	public void showToast2(int resId) {
		String info = ResUtils.getString2(resId);
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showProgress(String info) {
		// Skipped while the activity is finishing. The dialog is created on first use; later calls
		// reuse it and only change the message.
		if (!isFinishing()) {
			if (spinnerDialog == null) {
				spinnerDialog = new ProgressDialog(this);
				spinnerDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				spinnerDialog.setCancelable(true);
			}

			spinnerDialog.setMessage(info);
			spinnerDialog.show();
		}
	}

	@Override
	public void hideProgress() {
		// Cancels and drops the dialog, so the next showProgress builds a new one. Does nothing
		// when no dialog is showing or the activity is finishing.
		if (!isFinishing() && (spinnerDialog != null)
				&& spinnerDialog.isShowing()) {
			spinnerDialog.cancel();
			spinnerDialog = null;
		}
	}

	@Override
	public void initView() {
		titleBar = (CustomTitlebar) findViewById(R.id.title_bar_other);
		titleBar.showTitleAndBackVisible("", "其他");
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

		upgradeRow = (RelativeLayout) findViewById(R.id.row_version_upgrade);
		scanRow = (RelativeLayout) findViewById(R.id.row_scan_xml);
		feedbackRow = (RelativeLayout) findViewById(R.id.row_feedback);
		aboutRow = (RelativeLayout) findViewById(R.id.row_about);

		upgradeRow.setOnClickListener(this);
		scanRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
	}

	@Override
	public BasePresenter getPresenter() {
		return presenter;
	}

	@Override
	public void initData() {
		// The controller receives this activity as its view. Until this runs, getPresenter returns
		// null and the upgrade and about rows have nothing to call.
		presenter = new OtherController(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.row_version_upgrade:
                // Upgrade checking is handed to the controller, which also owns any progress or
                // toast it needs.
                presenter.checkUpgrade();
				break;
			case R.id.row_feedback:
				// Feedback opens its screen directly, without going through the controller.
				Intent intent = new Intent(this, FeedBackActivity.class);
				startActivity(intent);
                break;
			case R.id.row_about:
				presenter.openAbout();
				break;
		}
	}
}
