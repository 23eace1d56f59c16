/*
 * Edits the message alert level of one family, which is passed in as JSON under
 * "family_level_info". The parsed info is handed to MsgLevelSettingView. Each change the view
 * reports is set as this screen's result under "tag_level_level", the key MsgAlertSettingActivity
 * reads back for request code 1006. If the JSON yields no object, the screen shows an error toast
 * and closes.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.bean.FamilyMsgLevelInfo;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.view.MsgLevelChangeListener;
import com.cydalin.ui.usr.view.MsgLevelSettingView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Per-family message alert settings.
 *
 */
public class MsgLevelSettingActivity extends BaseSpotmauActivity
		implements MsgLevelChangeListener {

	private MsgLevelSettingView levelSettingView;
	private CustomTitlebar titleBar;
	private FamilyMsgLevelInfo levelInfo;

	@Override
	public int getLayoutId() {
		return R.layout.sma_activity_msg_level_setting;
	}

	@Override
	public void initView() {
		titleBar = (CustomTitlebar) findViewById(R.id.title_bar_msg_level);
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

		levelSettingView = (MsgLevelSettingView) findViewById(R.id.level_msg_setting);
		// Every level change made in the embedded view reaches this activity through
		// onMsgLevelChanged.
		levelSettingView.setOnMsgLevelChangedListener(this);
	}

	@Override
	public void onMsgLevelChanged(String changedInfo) {
		// Return the changed level to the caller
		Intent intent = new Intent();
		// Each change replaces the previous result. The caller receives only the last one, and
		// only once this screen finishes, since setResult does not close it.
		intent.putExtra("tag_level_level", changedInfo);
		setResult(RESULT_OK, intent);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires levelSettingView to be assigned already, because loadLevelInfo hands the parsed
		// info to it before the null check below.
		loadLevelInfo();
		if (levelInfo == null) {
			Toast.makeText(this, R.string.common_error_unknown, Toast.LENGTH_LONG).show();
			finish();
		} else {
			setTitleFromLevel();
		}
	}

	/**
	 * Load level info passed in.
	 */
	private void loadLevelInfo() {
		// Retrieve state from the incoming intent.
		String levelStr = getIntent().getStringExtra("family_level_info");
		levelInfo = JsonUtils.fromJson2(levelStr, FamilyMsgLevelInfo.class);
		// The view receives the parsed value even when it is null; onCreate then closes the screen
		// in that case.
		levelSettingView.setFamilyMsgLevelInfo(levelInfo);
	}

	/**
	 * Set the title to the household name.
	 */
	private void setTitleFromLevel() {
		// Uses the household name carried in the passed-in JSON as the title.
		titleBar.showTitleWithBack(levelInfo.getHomeName());
	}
}
