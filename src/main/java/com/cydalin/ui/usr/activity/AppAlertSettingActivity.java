/*
 * Lets the user pick one of four alert modes, stored as two booleans in the shared settings store:
 * sound and vibrate, sound only, vibrate only, or neither. Each row's click writes its pair of
 * flags and calls refreshAlertState, which reads the pair back and puts the check icon on exactly
 * one row. onCreate calls refreshAlertState after super.onCreate, so the icon views must already
 * be bound by initView by then.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 
 * <p>Title : AppAlertSettingActivity</p>
 * <p>Description : 应用提醒设置页面</p>
 */

public class AppAlertSettingActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    private RelativeLayout smsAlertLayout, callAlertLayout, mailAlertLayout, pushAlertLayout;
    private ImageView smsCheckIcon, callCheckIcon, mailCheckIcon, pushCheckIcon;
    /**
     * Static and fetched once when the class loads, so every instance shares the same store.
     */
    public static SettingsStore settings = SettingsManager.getSettings();

    /**
     * The four flags map one-to-one onto the sms, call, mail and push row icons.
     */
    private void updateCheckIcons(boolean smsEnabled, boolean callEnabled, boolean mailEnabled, boolean pushEnabled) {
        smsCheckIcon.setImageResource(getCheckIconRes(smsEnabled));
        callCheckIcon.setImageResource(getCheckIconRes(callEnabled));
        mailCheckIcon.setImageResource(getCheckIconRes(mailEnabled));
        pushCheckIcon.setImageResource(getCheckIconRes(pushEnabled));
    }
    /**
     * A resource id of 0 clears the image, so unchecked rows show no icon.
     */
    private int getCheckIconRes(boolean isChecked) {
        return isChecked ? R.drawable.wd_region_checkit : 0;
    }

	@Override
	public int getLayoutId() {
		return R.layout.ui_usr_app_alert_setting;
	}

	@Override
	public void initView() {
		titlebar = (CustomTitlebar)findViewById(R.id.titlebar_uaas);
        titlebar.showTitleWithBack(getString(R.string.text_app_alert_setting));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                // Only the left image button is handled; it closes the screen.
                switch (btn) {
                    case LeftimgBtn:
                        finish();
                        break;
                }
            }
        });
        smsAlertLayout = (RelativeLayout)findViewById(R.id.rl_sms_alert_uaas);
        smsAlertLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // First row: sound and vibrate both on. The other rows below write sound only,
                // vibrate only, and neither.
                settings.setSoundOn(true);
                settings.setVibrateOn(true);
                refreshAlertState();
            }
        });
        callAlertLayout = (RelativeLayout)findViewById(R.id.rl_call_alert_uaas);
        callAlertLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setSoundOn(true);
                settings.setVibrateOn(false);
                refreshAlertState();
            }
        });
        mailAlertLayout = (RelativeLayout)findViewById(R.id.rl_mail_alert_uaas);
        mailAlertLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setSoundOn(false);
                settings.setVibrateOn(true);
                refreshAlertState();
            }
        });
        pushAlertLayout = (RelativeLayout)findViewById(R.id.rl_push_alert_uaas);
        pushAlertLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setSoundOn(false);
                settings.setVibrateOn(false);
                refreshAlertState();
            }
        });
        smsCheckIcon = (ImageView)findViewById(R.id.iv_sms_checked_uaas);
        callCheckIcon = (ImageView)findViewById(R.id.iv_call_checked_uaas);
        mailCheckIcon = (ImageView)findViewById(R.id.iv_mail_checked_uaas);
        pushCheckIcon = (ImageView)findViewById(R.id.iv_push_checked_uaas);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
	
	public void refreshAlertState() {
	    // Both-on is tested first. For example, sound = true and vibrate = false falls through to
	    // the second branch and checks the call row.
	    if (settings.isSoundOn() && settings.isVibrateOn()) {
	        updateCheckIcons(true, false, false, false);
	    } else if (settings.isSoundOn()) {
	        updateCheckIcons(false, true, false, false);
	    } else if (settings.isVibrateOn()) {
	        updateCheckIcons(false, false, true, false);
	    } else {
	        // Both flags off checks the push row.
	        updateCheckIcons(false, false, false, true);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    refreshAlertState();
	}
}
