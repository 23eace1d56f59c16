/*
 * Support menu screen whose entries open the install, repair, online-feedback and FAQ screens; a
 * call entry dials a fixed support number once phone permission is held. Each of these four
 * entries first queues an app_click analytics event, then checks the network and shows a throttled
 * toast instead of navigating when offline. Every onStart fetches install and repair counts from
 * UserManager and shows them as badges, hiding a badge when its count is zero or the fetch fails.
 * The call path goes from checkCallPermission to either a CALL_PHONE request with code 1005 or a
 * confirm dialog, and onRequestPermissionsResult shows the dialog after a grant.
 */
package com.cydalin.ui.settings.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.ServiceNumInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.activity.FeedBackActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 支持和服务
 */
public class SupportsActivity extends BaseSpotmauActivity implements View.OnClickListener {
    private CustomTitlebar titleBar;

    private RelativeLayout installLayout;
    private RelativeLayout repairLayout;
    private LinearLayout onlineLayout;
    private LinearLayout qaLayout;
    private TextView callButton;
    private TextView installCountText;
    private TextView repairCountText;
    private LoadingHelper toast;

    /**
     * A zero count hides its badge instead of showing 0. Example: install 3 and repair 0 shows "3"
     * on the install badge and hides the repair badge.
     */
    private void updateCounts(int install, int repair) {
        if (install != 0) {
            installCountText.setVisibility(View.VISIBLE);
            installCountText.setText("" + install);
        } else {
            installCountText.setVisibility(View.GONE);
        }
        if (repair != 0) {
            repairCountText.setVisibility(View.VISIBLE);
            repairCountText.setText("" + repair);
        } else {
            repairCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Checks CALL_PHONE again because ACTION_CALL needs it at the moment of dialling; without it
     * the method returns silently and nothing is dialled.
     */
    final void callNumber(String number) {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    /**
     * Requests CALL_PHONE with code 1005 if it is missing; onRequestPermissionsResult then shows
     * the dialog once it is granted.
     */
    private void checkCallPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.CALL_PHONE},
                1005);
        }
        else {
            showCallDialog();
        }
    }

    /**
     * The left button only closes the dialog; the right one dials the same number shown as the
     * message and then closes it, so the two strings must be changed together.
     */
    private void showCallDialog() {
        final CommonDialog dialog = new CommonDialog(SupportsActivity.this);
        dialog.setMessage("400-555-0100");
        dialog.setButtonTexts("取消", "呼叫");
        dialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch (button) {
                    case leftButton:
                        dialog.cancel();
                        break;
                    case rightButton:
                        callNumber("400-555-0100");
                        dialog.cancel();
                        break;
                    default:
                        break;
                }       
            }
        });
        dialog.show();
    }

    /*-----------------------------------------------------------------------*
     * NETWORK ACCESS
     *-----------------------------------------------------------------------*/

    private void loadServiceNumbers() {
        // The reply comes back only through the callback; any non-200 status or null body resets
        // both counts to 0, which hides both badges.
        UserManager.getInstance().getServiceNums(null, new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object response) {
                onServiceNumsLoaded(status, (ServiceNumInfo) response);
            }

            private void onServiceNumsLoaded(int status,
                                             ServiceNumInfo data) {
                Logger.debug("SupportsActivity", "status:" + status + "data:" + data);
                if (200 == status && data != null) {
                    updateCounts(data.install, data.repair);
                } else {
                    updateCounts(0, 0);
                }
            }
        });
    }

    /**
     * 获取布局ID
     *
     * @return layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_supports;
    }

    /**
     * 布局初始化
     */
    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.tb_supports_titlebar);
        titleBar.showTitleWithBack(
            ResUtils.getString2(2131101051)
        );
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton type, View view) {
                switch (type) {
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }               
            }
        });
        installLayout = (RelativeLayout) findViewById(R.id.rl_supports_install);
        repairLayout = (RelativeLayout) findViewById(R.id.rl_supports_failures);
        onlineLayout = (LinearLayout) findViewById(R.id.ll_supports_onlineservice);
        qaLayout = (LinearLayout) findViewById(R.id.ll_supports_qa);
        callButton = (TextView) findViewById(R.id.tv_supports_call);

        installLayout.setOnClickListener(this);
        repairLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        qaLayout.setOnClickListener(this);
        callButton.setOnClickListener(this);

        installCountText = (TextView) findViewById(R.id.tv_supports_install);
        repairCountText = (TextView) findViewById(R.id.tv_supports_failures);
        // Used only for the throttled offline toast, so repeated taps while offline do not stack
        // up messages.
        toast = new LoadingHelper(this);
    }

    /**
     * 数据的获取，同时更新UI
     *
     * @return BasePresenter
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * 控件点击事件回调
     */
    @Override
    public void onClick(View v) {
        // Each navigation case queues its analytics event before the network check, so taps made
        // while offline are still counted.
        switch (v.getId()) {
            case R.id.rl_supports_install:
                CollectionAgent.queueKeyValue(
                    "app_click",
                    "srv_product_install",
                    "1"
                );
                if(NetworkUtils2.isNetworkAvailable(this) == false) {
                    toast.showThrottledToastText(ResUtils.getString2(2131099813));
                }
                else {
                    Intent installIntent = new Intent(this, ProductsInstallActivity.class);
                    startActivity(installIntent);
                }
                break;
            case R.id.rl_supports_failures:
                CollectionAgent.queueKeyValue(
                    "app_click",
                    "srv_repair",
                    "1"
                );
                if(NetworkUtils2.isNetworkAvailable(this) == false) {
                    toast.showThrottledToastText(ResUtils.getString2(2131099813));
                }
                else {
                    Intent repairIntent = new Intent(this, RepairsActivity.class);
                    startActivity(repairIntent);
                }
                break;
            case R.id.ll_supports_onlineservice:
                CollectionAgent.queueKeyValue(
                    "app_click",
                    "srv_onl_service",
                    "1"
                );
                if(NetworkUtils2.isNetworkAvailable(this) == false) {
                    toast.showThrottledToastText(ResUtils.getString2(2131099813));
                }
                else {
                    Intent onlineIntent = new Intent(this, FeedBackActivity.class);
                    startActivity(onlineIntent);
                }
                break;
            case R.id.ll_supports_qa:
                CollectionAgent.queueKeyValue(
                    "app_click",
                    "srv_qa",
                    "1"
                );
                if(NetworkUtils2.isNetworkAvailable(this) == false) {
                    toast.showThrottledToastText(ResUtils.getString2(2131099813));
                }
                else {
                    Intent intentToFAQ = new Intent(this, FAQActivity.class);
                    startActivity(intentToFAQ);
                }
                break;
            // The call entry neither queues an analytics event nor checks the network; it goes
            // straight to the permission check.
            case R.id.tv_supports_call:
                checkCallPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1005 matches the request code in checkCallPermission; a denial or an empty result does
        // nothing, so the user must tap call again.
        if (requestCode == 1005
            && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            showCallDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart rather than once, so the badges refresh each time the screen comes
        // back into view, for example after returning from the install or repair screens.
        loadServiceNumbers();
    }
}
