/*
 * Opens the single-camera page for a monitoring device when IpcManager accepts it, and otherwise
 * shows a bind-camera toast. The boolean result reports whether navigation happened.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.widget.Toast;

import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.bean.DeviceItem;

// 监控设备
public class IpcItem extends DeviceItem {
    public IpcItem(Device device, Context context) {
        super(device, context);
    }

    @Override
    public boolean onShowControlPage(Context context) {
        // Stays false when the device is rejected, telling the caller that no page was opened.
        boolean done = false;

        boolean validDevice = IpcManager.isValidDevice(device);
        if (!validDevice) {
            Toast.makeText(context, R.string.bind_ipc_tip, Toast.LENGTH_SHORT).show();
        } else {
            ActivityNavigator.startIpcSingle(context, device);
            done = true;
        }

        return done;
    }
}
