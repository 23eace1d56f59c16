package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.bean.SsidSettingBean;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton2;
import com.cydalin.ui.view.OnDialogButtonClickListener;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.PasswordDialog;
import com.cydalin.ui.view.TitleButton;

/**
 * 添加设备帮助Activity
 */

public class AddDeviceHelpActivity extends BaseSpotmauActivity {
    private CustomTitlebar titleBar;
    private TextView hintView;
    PasswordDialog helpDialog;

    /**
     * 保存WiFi设置
     *
     * @param ssid     ssid
     * @param password 密码
     */
    private void saveWifiSettings(String ssid, String password) {
        // A null or empty SSID only shows a toast and nothing is saved. An empty password is still
        // accepted.
        if (TextUtils.isEmpty(ssid)) {
            Toast.makeText(AddDeviceHelpActivity.this, getResources().getString(R.string.wifi_settings_name_empty_alert),
                    Toast.LENGTH_SHORT).show();
        } else {
            SsidSettingBean ssidBean = new SsidSettingBean();
            ssidBean.setSsid(ssid);
            ssidBean.setPassword(password);

            /**保存 SSID 的信息*/
            SettingsManager.getSettings().saveSsidSetting(ssidBean);
        }
    }

    /**
     * 初始化提示信息
     */
    private void initPlaceholder() {
    }

    /**
     * 提示文本
     */
    private void initHintText() {
        // Only this phrase becomes clickable. If you change the text, change the literal in
        // setSpan too, because the span length is taken from it.
        SpannableString spannableString = new SpannableString("点击这里");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //显示帮助对话框
                showHelpDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour is set after super so it replaces the default link colour while
                // keeping the rest of the link styling.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.tv_title));

            }
        };

        spannableString.setSpan(clickableSpan, 0, "点击这里".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText and then append build one sentence with the clickable span in the middle. append
        // keeps the span.
        hintView.setText("家庭WiFi密码输入错误，");
        hintView.append(spannableString);
        hintView.append("重新输入密码后重试");

        // Without LinkMovementMethod the span is drawn but never receives clicks.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 显示帮助对话框<br/>
     */
    final void showHelpDialog() {
        // The dialog and its listener are created once and reused. Later calls only refresh the
        // SSID and show it again.
        if (null == helpDialog) {
            helpDialog = new PasswordDialog(this);
            helpDialog.setButtonListener(new OnDialogButtonClickListener() {
                @Override
                public void onButtonClick(DialogButton2 button, PasswordDialog dialog) {
                    switch (button) {
                        case rightButton:
                            //保存WiFi设置
                            saveWifiSettings(helpDialog.getSsid(), helpDialog.getPassword());
                            helpDialog.dismiss();
                            break;
                        // The dialog stays open while the system Wi-Fi settings are shown, so it
                        // can be refilled when the user returns.
                        case ssidButton:
                            //wifi设置界面
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            // 2001 is the request code matched in onActivityResult to reload the
                            // SSID.
                            startActivityForResult(intent, 2001);
                            break;
                        case leftButton:
                            helpDialog.dismiss();
                            break;

                    }
                }
            });
        }

        // The SSID is reloaded on every show, so the dialog reflects the network connected at that
        // moment.
        ssid = loadCurrentSsid();
        helpDialog.setSsid(ssid);
        helpDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smartset_help;
    }

    @Override
    public void initView() {
        hintView = (TextView) findViewById(R.id.hintView);
        initHintText();

        titleBar = (CustomTitlebar) findViewById(R.id.smartset_help_titlebar);
        titleBar.showTitleAndBackVisible("返回", "帮助");
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        initPlaceholder();
    }

    private String ssid;//ssid(wifi名称)

    /**
     * helpDialog must already exist. That holds on the 2001 result path, since only the dialog's
     * button starts that request.
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
        helpDialog.setSsid(ssid);
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }


    /**
     * 加载当前ssid
     *
     * @return 当前ssid
     */
    public String loadCurrentSsid() {
        return NetworkUtils2.getWifiSsidUnquoted(this);
    }


    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    ssid = loadCurrentSsid();
                    setSsid(ssid);
                    break;
            }
        }

        // The SSID is reloaded for request 2001 whatever the result code, so a network change is
        // picked up even when settings returns canceled.
        if (requestCode == 2001) {
            ssid = loadCurrentSsid();
            setSsid(ssid);
        }

    }

}
