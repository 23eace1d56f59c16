/*
 * Device list item that adds nothing of its own and passes the device and context to DeviceItem.
 */
package com.cydalin.ui.device.item;

import android.content.Context;

import com.cydalin.core.device.Device;
import com.cydalin.ui.device.bean.DeviceItem;

public class GenericDeviceItem extends DeviceItem {

    public GenericDeviceItem(Device device, Context mContext) {
        super(device, mContext);
    }

}
