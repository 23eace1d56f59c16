/*
 * Device item for the central box category: opening its control page launches the CBox screen for
 * the device id and reports the request as handled.
 */
package com.cydalin.ui.device.item;

import android.content.Context;

import com.cydalin.core.device.Device;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.bean.DeviceItem;

/**
 * 中央控制箱
 */
public class CentralBoxItem extends DeviceItem {

    public CentralBoxItem(Device device, Context context) {
        super(device, context);
    }

    @Override
    public boolean onShowControlPage(Context context) {
        ActivityNavigator.startCBox(context, device.id);
        return true;
    }
}
