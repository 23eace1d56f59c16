/*
 * Shows ring and vibrate switches for message alerts. Starting values come from the launching
 * intent and default to true when an extra is missing. Each row tap writes the opposite value to
 * the shared SettingsStore, swaps that row's icon and flips the field. The intent only sets the
 * first display; nothing is written to the store until a tap. readIntentSettings uses the icons
 * found in initView, so initView must have run first.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * 提示模式
 *
 */

public class MsgAlertModeSettingActivity extends BaseSpotmauActivity
        implements View.OnClickListener {

    /**
     * Read once when the class loads and shared by every instance, so all writes go to the same
     * store.
     */
    public static SettingsStore settings = SettingsManager
            .getSettings();
    private CustomTitlebar titlebar;
    private RelativeLayout ringRow;
    private RelativeLayout vibrateRow;
    private ImageView ringIcon;
    private ImageView vibrateIcon;

    /**
     * Current switch states; they start false and are overwritten from the intent in
     * readIntentSettings.
     */
    private boolean ringEnabled;
    private boolean vibrateEnabled;

    private void updateRingIcon(boolean isRingOn) {
        // On draws switch_on, and off uses the switch_on_not_click image.
        if (isRingOn) {
            ringIcon.setImageResource(R.drawable.switch_on);
        } else {
            ringIcon.setImageResource(R.drawable.switch_on_not_click);
        }
    }

    private void updateVibrateIcon(boolean isVibrateOn) {
        if (isVibrateOn) {
            vibrateIcon.setImageResource(R.drawable.switch_on);
        } else {
            vibrateIcon.setImageResource(R.drawable.switch_on_not_click);
        }
    }

    private void readIntentSettings() {
        Intent it = getIntent();
        // With no intent, both fields stay false and both icons show off. Example: an intent
        // carrying only the ring extra, set to false, gives ring off and vibrate on.
        if (it != null) {
            ringEnabled = it.getBooleanExtra("key_msgbox_alert_mode_ring", true);
            vibrateEnabled = it.getBooleanExtra("key_msgbox_alert_mode_vibrate", true);
        }


        // The icons are drawn from the fields even when no intent was found.
        updateRingIcon(ringEnabled);
        updateVibrateIcon(vibrateEnabled);
    }

    private void toggleRing() {
        // The store is written first, then the icon, then the field flips, and the first two use
        // the negated old value. Example: with ringEnabled true, false is written through
        // setSoundOn, the off icon shows, and the field ends false.
        settings.setSoundOn(!ringEnabled);

        updateRingIcon(!ringEnabled);
        ringEnabled = !ringEnabled;
    }

    private void toggleVibrate() {
        // Same order as toggleRing, writing through setVibrateOn.
        settings.setVibrateOn(!vibrateEnabled);

        updateVibrateIcon(!vibrateEnabled);
        vibrateEnabled = !vibrateEnabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msgbox_alert_mode;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        titlebar.showTitleWithBack(getString(R.string.msgbox_alert_mode_item_cell));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton btn, View argView) {
                switch (btn) {
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        ringRow = (RelativeLayout) findViewById(R.id.menu_ring);
        // Both rows share this activity as their listener, and onClick tells them apart by view
        // id.
        ringRow.setOnClickListener(this);
        vibrateRow = (RelativeLayout) findViewById(R.id.menu_vibrate);
        vibrateRow.setOnClickListener(this);

        ringIcon = (ImageView) findViewById(R.id.menu_ring_icon);
        vibrateIcon = (ImageView) findViewById(R.id.menu_vibrate_icon);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Taps from any other view are ignored.
        switch (v.getId()) {
            case R.id.menu_ring:
                toggleRing();
                break;
            case R.id.menu_vibrate:
                toggleVibrate();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ringIcon and vibrateIcon must already have been set by initView, because
        // readIntentSettings dereferences them.
        readIntentSettings();
    }
}
