/*
 * Handles app-wide broadcasts by their action string and hands each one to UserManager or
 * CBoxForceUpUtils, first setting a static flag on them where the action calls for one. The logout
 * and password-error actions show the relogin dialog or start relogin. The two upgrade actions
 * either read upgrade details from the intent extras or show the forced-upgrade dialog. Any other
 * action is only logged.
 */
package com.cydalin.ui.usr.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydalin.ui.device.cbox.CBoxForceUpUtils;

/**
 * 定义 全局广播接收器
 * 功能说明：该接收器监听各种各样的通知动作
 * 0. 接收外来广播事件
 * 1. 解析广播事件，并处理相关事件(包括：弹出登录对话框、弹出升级对话框)
 */
public class CommonReceiver extends BroadcastReceiver {

    /**
     * 打印标签
     */
    private static final String TAG = CommonReceiver.class.getSimpleName();

    /**
     * Receiver 响应接口
     * @param context 上下文环境
     * @param intent 事件数据包
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "action:" + action);
        if ("com.cydalin.com.SHOW_LOGOUT_DIALOG".equals(action)) {
            // 标记重新登录等待
            UserManager.logoutPending = true;
            // 显示重新登录对话框
            UserManager.showLogoutDialog();
        } else if ("com.cydalin.com.cbox.upgrade".equals(action)) {
            // 标记正在拉取CBox升级信息
            CBoxForceUpUtils.updateChecking = true;
            // 读取CBox升级信息
            CBoxForceUpUtils.readIntentExtras(intent);
        } else if ("com.cydalin.com.app.not_background.touser".equals(action)) {
            // 显示重新登录对话框
            UserManager.showLogoutDialog();
            // Besides showing the dialog, this action also starts the password-error relogin,
            // which the autolog action below starts without a dialog.
            UserManager.reloginOnPwdError();
        } else if ("com.cydalin.com.cbox.app.need.upgrade".equals(action)) {
            // 标记强制升级
            CBoxForceUpUtils.showForceUpdate = true;
            // 显示强制升级对话框
            CBoxForceUpUtils.showForceUpdateDialog(intent);
        } else if ("com.cydalin.user.autolog_errpwd".equals(action)) {
            // 标记密码错误
            UserManager.pwdErrorFlag = true;
            // The password-error flag is already set when reloginOnPwdError runs.
            UserManager.reloginOnPwdError();
        }
    }
}
