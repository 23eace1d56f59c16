/*
 * Turns a switch device's real-time status text into list-item behavior. showStatus parses the
 * status, reorders its channels and writes an on/off summary into the item's text view.
 * onControlDevice parses the status again, and toggleChannel either flips a single channel through
 * the device's on/off calls or opens a dialog for multi-channel devices. onShowControlPage opens
 * the device's control screen instead. The control paths assume the context is a
 * BaseSpotmauActivity and the device is a SwitcherDevice.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.switcher.SwitcherDialog;

import java.util.List;

/**
 * 开关设备item
 */

public class SwitchDeviceItem extends DeviceItem {
    //多个开关时的测试界面
    private SwitcherDialog switchDialog;

    public SwitchDeviceItem(Device device, Context context) {
        super(device, context);
    }

    /**
     * 格式化开关展示状态
     * @param status 设备状态
     * @return 状态文本
     */
    private String formatChannelStates(List<SwitchStatus.Channel> status) {
        // A null list yields an empty string, and an empty list also ends up empty because the
        // loop never runs.
        if (status == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < status.size(); i++) {
            // A status of exactly 1 reads as on and any other value as off. For statuses 1, 0, 1
            // the text is on / off / on, with the separator added only between items.
            stringBuilder.append(status.get(i).status == 1 ? ResUtils.getString2(R.string.switch_status_on_on_off) : ResUtils.getString2(R.string.switch_status_off_on_off));
            if (i != status.size() - 1) {
                stringBuilder.append(" / ");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 开关操作
     * @param status 设备状态
     */
    private void toggleChannel(SwitchStatus status) {
        if (status != null) {
            // Only a channel_num of exactly 1 takes the direct toggle path, and any other count, 0
            // included, opens the dialog. If channels is null or empty here, nothing happens and
            // no message is shown.
            if (status.channel_num == 1) {//如果是单个开关
                //区分开关
                List<SwitchStatus.Channel> channels = status.channels;
                if (channels != null && !channels.isEmpty()) {
                    SwitchStatus.Channel channel = channels.get(0);
                    if (channel.status == 0) {//如果为关状态，则开灯
                        turnOn(status, channel);
                    } else {//否则关灯
                        turnOff(status, channel);
                    }

                }
            } else {
                showTestDialog(device.id);
            }
        } else {
            Toast.makeText(mContext, R.string.device_status_unknown, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开灯
     * @param status 设备状态
     * @param channel 开关
     */
    private void turnOn(SwitchStatus status, SwitchStatus.Channel channel) {
        ((BaseSpotmauActivity) mContext).showProgress(mContext.getString(R.string.dialog_turning_on));
        ((SwitcherDevice) device).on(new String[]{channel.id}, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int rspCode, Boolean aBoolean) {
                ((BaseSpotmauActivity) mContext).hideProgress();
                // Progress is hidden before the code is checked, so it also closes on failure.
                // Only response code 200 counts as success.
                if (rspCode == 200) {
                    Toast.makeText(mContext, R.string.device_control_succeed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.device_control_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 关灯
     * @param status 设置状态
     * @param channel 开关
     */
    private void turnOff(SwitchStatus status, SwitchStatus.Channel channel) {
        ((BaseSpotmauActivity) mContext).showProgress(mContext.getString(R.string.dialog_turning_off));
        ((SwitcherDevice) device).off(new String[]{channel.id}, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int rspCode, Boolean aBoolean) {
                ((BaseSpotmauActivity) mContext).hideProgress();
                // Same handling as turnOn: only 200 is reported as success.
                if (rspCode == 200) {
                    Toast.makeText(mContext, R.string.device_control_succeed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.device_control_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示开关界面
     * @param deviceId 设备id
     */
    private void showTestDialog(String deviceId) {
        // A new dialog is added only when none exists or the previous one is no longer visible, so
        // repeated taps while it is shown do not stack dialogs.
        if (null == switchDialog || !switchDialog.isVisible()) {
            switchDialog = new SwitcherDialog();
            Bundle data = new Bundle();
            data.putString("deviceId", deviceId);
            switchDialog.setArguments(data);
            FragmentTransaction fragmentTransaction = ((Activity) mContext).getFragmentManager().beginTransaction();
            fragmentTransaction.add(switchDialog, "testSwitchDialog");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, where a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 操作开关
     * @param context 上下文环境
     * @param message 数据
     */
    @Override
    protected void onControlDevice(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            // The cast assumes transformRealTimeStatus returns a SwitchStatus. A null result
            // reaches toggleChannel, which shows the unknown-status toast.
            SwitchStatus status = (SwitchStatus) device.transformRealTimeStatus(message);
            toggleChannel(status);
        } else {
            Toast.makeText(mContext, R.string.device_status_unknown, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据设备类型显示相应的设备操作界面
     * @param context 上下文环境
     * @return 始终返回true
     */
    @Override
    public boolean onShowControlPage(Context context) {

        Intent intent = ActivityNavigator.buildDeviceIntent(context, device);

        //没有可用的控制界面，不响应
        if (intent == null) {
            // Returns true even when no control screen exists, so the tap is treated as handled
            // either way.
            return true;
        }

        //设备id
        intent.putExtra("deviceId", device.id);

        //启动控制界面
        context.startActivity(intent);
        return true;
    }

    /**
     * 显示设备状态
     * @param tvDeviceComment 展示设备状态的view
     * @param category 设备类别
     * @param status 设备状态
     */
    @Override
    public void showStatus(TextView tvDeviceComment, DeviceCategory category, String status) {
        // Empty text, an unparsable status or null channels leave the view unchanged rather than
        // clearing it.
        if (!TextUtils.isEmpty(status)) {
            SwitchStatus deviceStatus = (SwitchStatus) device.transformRealTimeStatus(status);
            if (deviceStatus != null) {
                //排序
                deviceStatus.reSort();
                //设置状态
                if (deviceStatus.channels != null) {
                    // reSort runs first, so the summary lists channels in the order it leaves
                    // them.
                    showDeviceStatusView(tvDeviceComment, formatChannelStates(deviceStatus.channels), R.color.public_text_content_orange);
                }
            }
        }
    }
}
