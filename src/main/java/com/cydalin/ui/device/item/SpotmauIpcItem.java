/*
 * Opens IPCSingleActivity for a validated camera that is a SpotmauIpcDevice, passing its id
 * through the activity's intent factory. An invalid device gets a bind toast instead.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.widget.Toast;

import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.core.device.Device;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.ipc.activity.IPCSingleActivity;

public class SpotmauIpcItem extends DeviceItem {
    public SpotmauIpcItem(Device device, Context context) {
        super(device, context);
    }

    @Override
    public boolean onShowControlPage(Context context) {
        boolean done = false;

        boolean validDevice = IpcManager.isValidDevice(device);
        if (!validDevice) {
            Toast.makeText(context, R.string.bind_ipc_tip, Toast.LENGTH_SHORT).show();
        } else {
            // A valid device of any other type is neither opened nor toasted, and the method
            // returns false.
            if (device instanceof SpotmauIpcDevice) {
                context.startActivity(IPCSingleActivity.createIntent(context, device.id));
                done = true;
            }
        }

        return done;
    }
}
