/*
 * Represents an LED light in the device list. Icons come from LedIconSet by product id, the status
 * line shows on or off, and a control tap toggles the light. Every icon, text and toggle decision
 * reads the parsed status field, where only 1 counts as on. The control page opens by device id.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.device.light.LightDevice;
import com.cydalin.business.device.light.bean.LedLightStatusResPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.bean.DeviceItem;

//灯
public class LedLightItem extends DeviceItem {

    public LedLightItem(Device device, Context context) {
        super(device, context);
    }

    @Override
    public boolean checkDeviceClick(Context context) {
        // Returns true for every call, whatever the device's state.
        return true;
    }

    @Override
    public int getDeviceIcon(Device device, boolean showStatus) {
        // The cast requires a LightDevice. Its product id picks the icon set, which falls back to
        // LedLight for unknown ids.
        LedIconSet ledIconSet = LedIconSet.getDeviceIcon(((LightDevice) device).productId);
        int resId = ledIconSet.normalId;
        // When showStatus is false the normal icon is shown. Otherwise the offline icon appears
        // when the device is remotely disconnected.
        if (!showStatus) {
            resId = ledIconSet.normalId;
        } else {
            if (device.isRemoteDisconnected()) {
                resId = ledIconSet.oflineId;
            } else {
                // Status comes from the device itself here, not from DeviceCenter. A null payload
                // counts as off, so an unparseable status shows the normal icon rather than the
                // open one.
                String realStatus = device.getRealTimeStatus();
                LedLightStatusResPayload payload = (LedLightStatusResPayload) device.transformRealTimeStatus(realStatus);
                boolean isOpen = false;
                if (payload != null) {
                    isOpen = payload.status == 1;
                }
                resId = isOpen ? ledIconSet.openId : ledIconSet.normalId;
            }
        }

        return resId;
    }

    @Override
    public void showGridStatus(TextView statusView, String realStatus) {
        super.showGridStatus(statusView, realStatus);
    }

    @Override
    public void showStatus(TextView statusView, DeviceCategory category, String realStatus) {
        super.showStatus(statusView, category, realStatus);
        if (!TextUtils.isEmpty(realStatus)) {
            LedLightStatusResPayload payload = (LedLightStatusResPayload) device.transformRealTimeStatus(realStatus);
            boolean isOpen = false;
            if (payload != null) {
                isOpen = payload.status == 1;
            }
            // A null payload falls through as off, so the row reads off rather than keeping the
            // base text. Only a non-empty status reaches this point.
            showDeviceStatusView(statusView, isOpen ? statusView.getContext().getString(R.string.device_on) : statusView.getContext().getString(R.string.device_off), R.drawable.device_item_flag_normal);
        }
    }

    @Override
    protected void onControlDevice(final Context context, String realStatus) {
        // The base handling runs before the null check. Only a null status is rejected here, while
        // an empty string still goes on to parsing.
        super.onControlDevice(context, realStatus);
        if (null == realStatus) {
            ((BaseSpotmauActivity) mContext).showToast(mContext.getString(R.string.device_status_get_failed));
        } else {
            ((BaseSpotmauActivity) mContext).showProgress(mContext.getString(R.string.control_light));
            LedLightStatusResPayload payload = (LedLightStatusResPayload) device.transformRealTimeStatus(realStatus);
            // The current state decides the command: status 1 sends turnOff, and any other value
            // sends turnOn. Example: status 0 turns the light on.
            boolean status = payload.status == 1;
            LightDevice device = (LightDevice) this.device;
            // One callback serves both commands. It hides the progress shown above and toasts
            // success only for result code 200.
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResultCallback(int resultCode, Object data) {
                    ((BaseSpotmauActivity) mContext).hideProgress();

                    Boolean ret = (Boolean) data;
                    if (resultCode == 200) {
                        Toast.makeText(mContext, R.string.control_ok, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.control_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            if (status) {
                device.turnOff(callback);
            } else {
                device.turnOn(callback);
            }
        }
    }

    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startLedLight(context, device.id);
        return true;
    }

}
