/*
 * Shows the message center settings screen, with two rows that open the message alert settings and
 * the video network settings. Each time the screen starts, it rewrites the level label from the
 * shared settings store, so a value changed while another screen was in front appears on return.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Message box settings.
 *
 */
public class MsgBoxSettingActivity extends BaseSpotmauActivity {

	/**
	 * Shared settings store; only its video network value is read here, to choose the level label.
	 */
	public static SettingsStore settingsProvider = SettingsManager.getSettings();

	private RelativeLayout alertRow;
	private RelativeLayout videoNetRow;
	private TextView msgLevelLabel;
	private CustomTitlebar titleBar;

	@Override
	public int getLayoutId() {
		return R.layout.usr_activity_msg_box_setting;
	}

	@Override
	public void initView() {
		titleBar = (CustomTitlebar) findViewById(R.id.title_bar_msg_box);
		titleBar.showTitleWithBack(getString(R.string.usr_message_center));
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

		alertRow = (RelativeLayout) findViewById(R.id.settings_rl_message_tone_setting);
		alertRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMsgAlertSettings();
			}
		});

		videoNetRow = (RelativeLayout) findViewById(R.id.settings_rl_video_network);
		videoNetRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openVideoNetSettings();
			}
		});

		msgLevelLabel = (TextView) findViewById(R.id.tv_level_value);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateMsgLevelLabel();
	}

	final void openMsgAlertSettings() {
		// open message alert settings
		Intent intent = new Intent(this, MsgAlertSettingActivity.class);
		// Started for a result with request code 1000, and an analytics click event is queued
		// right after launching.
		startActivityForResult(intent, 1000);
		CollectionAgent.queueKeyValue("app_click", "syss_clk", "msg_level");
	}

	final void openVideoNetSettings() {
		// open video network settings
		Intent intent = new Intent(this, VideoNetSettingActivity.class);
		startActivity(intent);
	}

	private void updateMsgLevelLabel() {
		int priority = settingsProvider.getVideoNet();
		// A stored value of 0 selects the "all" label; any other value, including a negative one,
		// selects the "partly" label.
		int labelId = priority == 0 ? R.string.usr_all_level : R.string.usr_partly_level;

		msgLevelLabel.setText(labelId);
	}
}
