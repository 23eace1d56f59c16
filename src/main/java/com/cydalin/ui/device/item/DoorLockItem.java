/*
 * Renders a smart door lock in the device list and drives remote unlocking. Icons and status text
 * come from the real-time status parsed into DLockStatusResPayload, and each method checks mode,
 * always_open, lock_state and freeze in its own order. A control tap passes a chain of guards in
 * onControlDevice and reaches the password dialog only when the lock is not offline, not frozen,
 * not always open, remotely unlockable and currently closed. The entered password goes to
 * checkUserBind, and the result code picks a toast or the locked dialog, while three message codes
 * are posted to the inherited mHandler around that exchange.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.door.bean.DLockStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.cbox.DoorlockDialogs;
import com.cydalin.ui.view.CommonDialog;

// 智能门锁
public class DoorLockItem extends DeviceItem {

    /**
     * Message codes posted to the inherited mHandler. They must stay distinct because
     * removeMessages(msgTimeout) clears pending messages by code alone.
     */
    int msgOpened = 1;
    int msgWaiting = 2;
    int msgTimeout = 3;

    public DoorLockItem(Device device, Context context) {
        super(device, context);
    }

    /**
     * Takes the device as a parameter and casts it to DoorLockDevice for checkUserBind. It is
     * reached from onControlDevice only after every guard there has passed.
     */
    private void showPasswordDialog(final Device device) {
        // 密码对话框
        DoorlockDialogs.createPasswordDialog(mContext, new ResultCallback() {
            @Override
            public void onResultCallback(int resultCode, Object data) {
                // The data is the entered password. A pending timeout is removed before msgWaiting
                // is posted, so a timeout left from an earlier successful unlock cannot fire in
                // the middle of this new check.
                String pwd = (String) data;
                // 输入密码完成

                // 去除之前的超时
                mHandler.removeMessages(msgTimeout);
                // 显示正在通信
                mHandler.sendEmptyMessage(msgWaiting);

                ((BaseSpotmauActivity) mContext).showProgress(mContext.getString(R.string.check_password));
                ((DoorLockDevice) device).checkUserBind(pwd, new ResultCallback() {
                    @Override
                    public void onResultCallback(int resultCode, Object data) {
                        // 通信结束后去除正在通信
                        ((BaseSpotmauActivity) mContext).hideProgress();

                        Boolean ret = (Boolean) data;
                        // Result codes map to feedback: 200 is success and 515 shows the locked
                        // dialog. 517 gives the offline Wi-Fi tip, 404 and 505 a reconnect
                        // message, and 405 a string looked up by its raw resource id. 502 gives
                        // the device-offline tip, and anything else a generic failure toast.
                        if (200 == resultCode) {
                            mHandler.sendEmptyMessage(msgOpened);
                            // After a successful check, msgOpened is posted at once and msgTimeout
                            // ten seconds later (10 * 1000 ms). The next password entry cancels
                            // that pending timeout first.
                            mHandler.sendEmptyMessageDelayed(msgTimeout, 10 * 1000);
                            ((BaseSpotmauActivity) mContext).showToast(mContext.getString(R.string.control_ok));
                        } else if (515 == resultCode) {
                            showLockedDialog(mContext);
                        } else if (517 == resultCode) {
                            ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string._DORLOCK_ON_OFFLINE_WIFI_TIP_));
                        } else if (404 == resultCode || 505 == resultCode) {
                            ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string.error_reconnect_device));
                        } else if (405 == resultCode) {
                            ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(2131100030));
                        } else if (502 == resultCode) {
                            ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string.device_offline_tips));
                        } else {
                            ((BaseSpotmauActivity) mContext).showToast(mContext.getString(R.string.control_failed));
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Chooses the door icon. When showStatus is false the closed icon is kept. When the device is
     * not remotely connected, the dlock offline icon is used. Otherwise the cached
     * status decides, and always_open takes precedence over lock_state.
     */
    public int resolveLockIcon(DoorLockDevice device, boolean showStatus) {
        int resId = R.drawable.cb_img_door_close;
        if (showStatus) {
            if (device.isRemoteConnected()) {
                resId = R.drawable.cb_img_door_close;
                // The status is read from DeviceCenter by device id rather than from a passed-in
                // string, so the icon reflects whatever status the center holds for this id.
                String statusJson = DeviceCenter.getInstance().getRealTimeStatus(device.id);
                DLockStatusResPayload statusResPayload = (DLockStatusResPayload) device.transformRealTimeStatus(statusJson);
                if (statusResPayload != null) {
                    if (statusResPayload.always_open == 1) {
                        resId = R.drawable.cb_img_door_alwaysopen;
                    } else {
                        // Any lock_state other than 0 or 1, for example 2, falls through to the
                        // open icon. So an online lock shows the closed icon only for an explicit
                        // 0 or when no payload can be parsed.
                        if (statusResPayload.lock_state == 1) {
                            resId = R.drawable.cb_img_door_open;
                        } else if (statusResPayload.lock_state == 0) {
                            resId = R.drawable.cb_img_door_close;
                        } else {
                            resId = R.drawable.cb_img_door_open;
                        }
                    }
                } else {
                    resId = R.drawable.cb_img_door_close;
                }
            } else {
                resId = R.drawable.cbox_img_dlock_offline;
            }
        }
        return resId;
    }

    @Override
    public int getDeviceIcon(Device device, boolean showStatus) {
        // Delegates to resolveLockIcon. The argument is cast to DoorLockDevice, so it must be one.
        return resolveLockIcon((DoorLockDevice) device, showStatus);
    }

    @Override
    public void showGridStatus(TextView statusView, String realStatus) {
        // Grid text is checked in this order: mode 2 shows the offline string, mode 0 the freeze
        // string, then always_open 1 the always-open string. The text view is hidden in every
        // other case, including an unparseable status.
        super.showGridStatus(statusView, realStatus);
        DLockStatusResPayload statusResPayload = (DLockStatusResPayload)device.transformRealTimeStatus(realStatus);
        if (statusResPayload != null) {
            statusView.setVisibility(View.VISIBLE);
            if (statusResPayload.mode == 2) {
                statusView.setTextColor(ResUtils.getColor2(R.color.device_item_status_warn));
                statusView.setText(ResUtils.getString2(R.string.doorlock_offline));
            } else if (statusResPayload.mode == 0) {
                statusView.setTextColor(ResUtils.getColor2(R.color.public_text_assist));
                statusView.setText(ResUtils.getString2(R.string._DLOCK_FREEZE_STATUS_));
            } else if (statusResPayload.always_open == 1) {
                statusView.setTextColor(ResUtils.getColor2(R.color.device_item_status_normal));
                statusView.setText(ResUtils.getString2(R.string._DORLOCK_STATUS_ALWAYS_OPEN_));
            } else {
                statusView.setVisibility(View.GONE);
            }
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStatus(TextView statusView, DeviceCategory category, String realStatus) {
        // Unlike the grid, the list status ignores mode and freeze. Always open and open both use
        // the warn flag, and closed uses the normal flag. Any other lock_state leaves whatever the
        // base class drew.
        super.showStatus(statusView, category, realStatus);
        if (!TextUtils.isEmpty(realStatus)) {
            DLockStatusResPayload statusResPayload = (DLockStatusResPayload)device.transformRealTimeStatus(realStatus);
            if (statusResPayload != null) {
                if (statusResPayload.always_open == 1) {
                    showDeviceStatusView(statusView, ResUtils.getString2(R.string._DORLOCK_STATUS_ALWAYS_OPEN_), R.drawable.device_item_flag_warn);
                } else if (statusResPayload.lock_state == 1) {
                    showDeviceStatusView(statusView, ResUtils.getString2(R.string.dlock_status_open), R.drawable.device_item_flag_warn);
                } else if (statusResPayload.lock_state == 0) {
                    showDeviceStatusView(statusView, ResUtils.getString2(R.string.dlock_status_close), R.drawable.device_item_flag_normal);
                }
            }
        }
    }

    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startDoorlock(context, device.id);
        return true;
    }

    @Override
    protected void onControlDevice(final Context context, String realStatus) {
        // Guards run in order, and the first matching one shows its toast and stops. Example: a
        // payload with mode 1, always_open 0, freeze 0, remote_unlock 1 and lock_state 0 reaches
        // the password dialog. The same payload with lock_state 1 only reports that the lock is
        // already open.
        if (TextUtils.isEmpty(realStatus)) {
            ((BaseSpotmauActivity) mContext).showToast(mContext.getString(R.string.device_status_get_failed));
        } else {
            DLockStatusResPayload statusResPayload = (DLockStatusResPayload) device.transformRealTimeStatus(realStatus);
            if (statusResPayload != null) {
                if (statusResPayload.mode == 2) {
                    ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string.device_offline_tips));
                } else if (statusResPayload.mode == 0) {
                    // 已被冻结
                    ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string._DLOCK_STATUS_FORZEN_));
                } else {
                    if (statusResPayload.always_open == 1) {
                        ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string._DORLOCK_ALWAYS_OPEN_CONTROL_TIP));
                    } else {
                        if (statusResPayload.freeze == 1) {
                            // 已被冻结
                            ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string._DLOCK_FREEZE_TIPS_));
                        } else {
                            // Any remote_unlock value other than 1 blocks remote control,
                            // including 0 or a missing flag parsed as 0.
                            if (statusResPayload.remote_unlock != 1) {
                                // 不支持远程控制
                                ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string._DORLOCK_ON_OFFLINE_WIFI_TIP_));
                            } else {
                                if (statusResPayload.lock_state == 1) {
                                    // 门锁已经开启
                                    ((BaseSpotmauActivity) mContext).showToast(ResUtils.getString2(R.string._DORLOCK_ON_OPENED_STATUS_));
                                } else {
                                    // 远程开启，显示密码对话框
                                    showPasswordDialog(device);
                                }
                            }
                        }
                    }
                }
            } else {
                ((BaseSpotmauActivity) mContext).showToast(mContext.getString(R.string.device_status_get_failed));
            }
        }
    }

    private void showLockedDialog(Context context) {
        // show() is called only when the helper returned a dialog. A null result shows nothing.
        CommonDialog commonDialog = DoorlockDialogs.showLockedMessage(context);
        if (commonDialog != null) {
            commonDialog.show();
        }
    }

    @Override
    public boolean needShowBatteryStatus() {
        return true;
    }
}
