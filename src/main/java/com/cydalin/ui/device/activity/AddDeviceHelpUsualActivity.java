/*
 * Shows a fixed help screen. It supplies its layout resource and, in initView, finds the title
 * bar, sets its back text and title, and ends the activity when the left image button is pressed.
 * It has no presenter and adds nothing to creation beyond the superclass.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 添加设备帮助Activity
 */

public class AddDeviceHelpUsualActivity extends BaseSpotmauActivity {
    private CustomTitlebar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smartset_help_usual;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.smartset_help_titlebar);
        titleBar.showTitleAndBackVisible("返回", "帮助");
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                // Only LeftimgBtn is handled, so presses on any other title button fall through
                // and do nothing.
                switch (titleButton) {
                    case LeftimgBtn:
                        finish();
                        break;
                }

            }
        });

        titleBar.setRightTxtColor(getResources().getColor(R.color.font_orange));

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
