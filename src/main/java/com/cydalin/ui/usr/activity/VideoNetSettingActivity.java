/*
 * Lets the user choose whether video uses Wi-Fi only or any network. The choice lives in the
 * shared settings store, and the check marks are redrawn from the stored value. Picking an option
 * saves it, redraws the marks and closes the screen.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.bean.NetType;
import com.cydalin.business.settings.store.SettingsStore;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

public class VideoNetSettingActivity extends BaseSpotmauActivity {

    private RelativeLayout wifiLayout;
    private RelativeLayout allLayout;
    private ImageView wifiCheck;
    private ImageView allCheck;

    private CustomTitlebar titleBar;

    /**
     * Static and fetched when the class loads, so every instance uses the same store reference.
     */
    public static SettingsStore netSettings = SettingsManager.getSettings();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_video_net;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.activity_setting_video_net_titlebar);
        titleBar.showTitleWithBack(getString(R.string.video_net));
        wifiCheck = (ImageView) findViewById(R.id.activity_setting_video_net_wifi_check_img);
        allCheck = (ImageView) findViewById(R.id.activity_setting_video_net_all_check_img);
        // Called right after both check images are found, because refreshNetType writes to both.
        refreshNetType();
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button){
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        wifiLayout = (RelativeLayout) findViewById(R.id.activity_setting_video_net_wifi_layout);
        wifiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is saved before refreshNetType, so the redraw reads the new choice
                // back from the store.
                netSettings.setVideoNet(NetType.Wifi.getCode());
                refreshNetType();
                finish();
            }
        });
        allLayout = (RelativeLayout) findViewById(R.id.activity_setting_video_net_all_layout);
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same save, redraw and close sequence as the Wi-Fi row, using the all-networks
                // code.
                netSettings.setVideoNet(NetType.All.getCode());
                refreshNetType();
                finish();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public void refreshNetType() {
        // Only an exact match with the Wi-Fi code checks the Wi-Fi row. Any other stored value
        // checks the all-networks row. Setting resource 0 clears the other row's mark.
        if (netSettings.getVideoNet() == NetType.Wifi.getCode()) {
            wifiCheck.setImageResource(R.mipmap.ic_done);
            allCheck.setImageResource(0);
        } else {
            wifiCheck.setImageResource(0);
            allCheck.setImageResource(R.mipmap.ic_done);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base class's onCreate.
        super.onCreate(savedInstanceState);
    }
}
