/*
 * Presenter for OtherActivity. checkUpgrade shows a progress dialog and sends an upgrade-check
 * request whose reply UpgradeCheckCallback handles, and openAbout starts AboutActivity. Both use
 * the activity set by attach, so attach must run first.
 */
package com.cydalin.ui.usr.controller;

import android.content.Intent;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.http.AppConfig;
import com.cydalin.core.net.bean.CheckUpgradeP;
import com.cydalin.core.net.bean.CheckUpgradeReq;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.AboutActivity;
import com.cydalin.ui.usr.activity.OtherActivity;

/**
 * 其他操作Controller
 */
public class OtherController extends BasePresenter {

    OtherActivity activity;

    public OtherController(BaseSpotmauActivity context) {
        super(context);
    }

    @Override
    public void init() {

    }

    @Override
    public void attach(BaseActivity activity) {
        this.activity = (OtherActivity) activity;
    }

    /**
     * 检测升级
     */
    public void checkUpgrade() {
        activity.showProgress(ResUtils.getString2(2131101121));
        String curentVersion = AppUtils.getVersionName(activity);
        String appid = AppConfig.resolveAppId(activity);
        // The request carries the installed version name, the app id from AppConfig as the upgrade
        // type, and mode 1; a CheckUpgradeP instance is passed for the reply.
        CheckUpgradeReq requestParams = new CheckUpgradeReq();
        requestParams.setCurrent_version(curentVersion);
        requestParams.setUpgrade_type(appid);
        requestParams.setMode(1);
        CloudApi.sendRequest(null, 22, requestParams, new CheckUpgradeP(), new UpgradeCheckCallback(this));
    }

    /**
     * 打开关于页面
     */
    public void openAbout() {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
