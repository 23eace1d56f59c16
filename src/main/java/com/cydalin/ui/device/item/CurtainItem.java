/*
 * Device item for curtains: it parses the raw status string through the device into a
 * CurtainStatusPayload. From close_per, the closed percentage, it derives the icon, the grid text
 * and the status text. Controlling the device opens a CurtainControlDialogFragment, while the full
 * control page starts the curtain screen. The context must be an Activity, because it is cast to
 * both Activity and BaseSpotmauActivity.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.curtain.bean.CurtainStatusPayload;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.dialog.CurtainControlDialogFragment;

/**
 * 窗帘设备项
 */
public class CurtainItem extends DeviceItem {
    //窗帘控制对话框
    private CurtainControlDialogFragment curtain;

    public CurtainItem(Device device, Context context) {
        super(device, context);
    }

    /**
     * 显示窗帘控制界面
     */
    private void showCurtainDialog(String deviceId) {
        // A new dialog is added only when none exists or the last one is not visible, so repeated
        // taps do not stack dialogs.
        if (curtain == null || !curtain.isVisible()) {
            curtain = new CurtainControlDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", deviceId);
            curtain.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, where commit would throw.
            FragmentTransaction transaction = ((Activity) mContext).getFragmentManager().beginTransaction();
            transaction.add(curtain, "curtainCtrlDialog");
            //设置窗帘控制窗口
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * 判断窗帘是否打开
     */
    private boolean isCurtainOpen() {
        // Reads the inherited status field and counts the curtain as open whenever any part is
        // uncovered: close_per 100 gives 0 and false, while close_per 30 gives 70 and true. An
        // empty or unparsable status counts as closed.
        if (!TextUtils.isEmpty(status)) {
            CurtainStatusPayload res = (CurtainStatusPayload) device.transformRealTimeStatus(status);
            if (res != null && (100 - res.close_per) > 0 ) {
                return true;
            }

        }
        return false;
    }

    /**
     * Draws from the icon set for the device's curtain type, or the LROpen set when the type has
     * no entry.
     */
    public int getIconId(CurtainDevice device, boolean disconnected, boolean showStatus) {
        CurtainIcon type = CurtainIcon.getDeviceIcon(device.getCurtainType());
        // The checks run in order: without showStatus the normal icon is used even when offline,
        // and offline wins over open.
        if (!showStatus) {
            return type.normalId;
        }
        if (disconnected) {
            return type.oflineId;
        }
        if (isCurtainOpen()) {
            return type.openId;
        }

        return type.normalId;
    }

    /**
     * 获取设备图片
     */
    @Override
    public int getDeviceIcon(Device device, boolean showStatus) {
        // Casts to CurtainDevice, so this item must only wrap curtain devices; DeviceNameUtils
        // decides whether the device counts as disconnected.
        return getIconId((CurtainDevice) device, DeviceNameUtils.isDisconnected(device), showStatus);
    }

    /**
     * 设备控制
     */
    @Override
    protected void onControlDevice(Context context, String status) {
        // Uses the status argument, not the status field. An empty or unparsable value shows the
        // same toast and opens no dialog.
        if (TextUtils.isEmpty(status)) {
            ((BaseSpotmauActivity) mContext).showToast(mContext.getString(2131100314));
            return;
        }

        CurtainStatusPayload res = (CurtainStatusPayload) device.transformRealTimeStatus(status);

        if (res != null) {
            showCurtainDialog(device.id);
        } else {
            ((BaseSpotmauActivity) mContext).showToast(mContext.getString(2131100314));
        }

    }

    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startCurtain(context, device.id);
        return true;
    }

    /**
     * 表格子项显示状态
     */
    @Override
    public void showGridStatus(TextView statusView, String realStatus) {
        super.showGridStatus(statusView, realStatus);
        // Runs after the base class has set up the view, so an empty realStatus leaves the base
        // display unchanged.
        if (!TextUtils.isEmpty(realStatus)) {
            // 显示窗帘状态
            CurtainStatusPayload payload = (CurtainStatusPayload) device.transformRealTimeStatus(realStatus);

            if (payload != null) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setTextColor(ResUtils.getColor2(R.color.gridViewItem_Status_color));
                // close_per 0 and close_per 100 each show a fixed string, and 100 also switches to
                // the assist colour. Any other value shows the open share, so close_per 25 gives
                // "75%".
                if (payload.close_per == 0) {

                    statusView.setText(ResUtils.getString2(2131100311));

                } else if (100 == payload.close_per) {
                    statusView.setText(ResUtils.getString2(2131100310));

                    statusView.setTextColor(ResUtils.getColor2(R.color.public_text_assist));

                } else {
                    statusView.setText((100 - payload.close_per) + "%");
                }

            } else {
                // A status that does not parse hides the text.
                statusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showStatus(TextView statusView, DeviceCategory categoryEnum, String curtainStatus) {
        super.showStatus(statusView, categoryEnum, curtainStatus);

        if (!TextUtils.isEmpty(curtainStatus)) {
            // 显示窗帘状态
            CurtainStatusPayload payload = (CurtainStatusPayload) device.transformRealTimeStatus(curtainStatus);
            if (payload != null) {

                String statusText = "";

                    // The open percentage, the complement of close_per. For example, close_per
                    // 40 gives 60 and "open 60%". Values at or past either end show closed or
                    // opened.
                    int openPercent = 100 - payload.close_per;
                    if (openPercent <= 0) {
                        statusText = ResUtils.getString2(R.string.device_status_closed);

                    } else if (openPercent > 0 && openPercent < 100) {
                        statusText = ResUtils.getFormattedString(R.string.device_status_open_curtain, openPercent + "%");

                    } else if (openPercent >= 100) {
                        statusText = ResUtils.getString2(R.string.device_status_opened);
                    }



                // The three branches above cover every integer, so statusText is never left empty
                // when it reaches this call.
                showDeviceStatusView(statusView, statusText, R.color.public_text_content_orange);
            }

        }
    }
}
