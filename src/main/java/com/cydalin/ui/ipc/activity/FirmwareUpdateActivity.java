/*
 * Firmware screen that only sets up a title bar with a back button, which closes the page.
 * newIntent stores a device id in the intent for callers that open it.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class FirmwareUpdateActivity extends BaseSpotmauActivity {

    private CustomTitlebar titleBar;

    /**
     * The id is stored under the "deviceId" extra, the same key the other camera setting screens
     * use.
     */
    public static Intent newIntent(Context context, String deviceId) {
        Intent intent = new Intent(context, FirmwareUpdateActivity.class);
        intent.putExtra("deviceId", deviceId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ipc_fire_update_activity;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.detection_sensitivity_select_title);
        titleBar.showTitleWithBack(getString(R.string.ipc_fireware));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                // Only the left image button is handled; a tap on any other title button does
                // nothing.
                switch (btn) {
                    case LeftimgBtn:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is attached, so the screen has no logic beyond its title bar.
        return null;
    }
}
