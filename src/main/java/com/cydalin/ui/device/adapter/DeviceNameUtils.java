package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.product.bean.ProductInf;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;

import java.util.List;

public class DeviceNameUtils {
    
    /**
     * Returns the first fixed (default) zone's name, for a device in the root or a fixed zone. With
     * no fixed zone it falls back to the default string.
     */
    public static String getZoneName() {
        
        List<GroupNode> groups = ZoneManager.getInstance().getFixedZones();
        return (groups != null && !groups.isEmpty()) ? groups.get(0).groupName : ResUtils.getString2(R.string.device_set_name);
    }

    /**
     * device.name comes first, then the product name. Returns "" for a null device or an unknown
     * product.
     */
    public static String getDeviceName(Device device) {
        String name = "";

        if (device != null) {
            if (!TextUtils.isEmpty(device.name)) {
                name = device.name;
            } else {
                ProductInf productInf = ProductStore.getInstance().getProduct(
                        device.productId);
                if (productInf != null) {
                    name = productInf.name;
                }
            }
        }

        return name;
    }

    public static String getDeviceNameById(String deviceId){
        // A null lookup result yields an empty string.
        return getDeviceName(DeviceCenter.getInstance().getDevice(deviceId));
    }

    /**
     * Check whether device is disconnected in remote server.
     *
     * @param device Device instance.
     * @return True if this device is disconnected in remote server.
     */
    public static boolean isDisconnected(Device device) {
        // equals is called on the constant, so a null state gives false. Only the remote
        // connection state is checked.
        return device != null && DeviceConnectState.Disconnected.equals(
                device.getDeviceConnectState(ConnectionMode.Remote));
    }

}
