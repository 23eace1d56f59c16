/*
 * Chooses the DeviceItem subclass for a device from its category, so list code can handle every
 * device through the DeviceItem API.
 */
package com.cydalin.ui.device.item;

import android.content.Context;

import com.cydalin.core.device.Device;
import com.cydalin.ui.device.bean.DeviceItem;

public class DeviceItemFactory {
    /**
     * Never returns null, because any category without its own case gets a GenericDeviceItem. The
     * device and its category must not be null, since the switch reads them first and switching on
     * a null enum throws.
     */
    public static DeviceItem create(Device device,Context context)
    {
        DeviceItem item = null;

        switch (device.category)
        {
            case SensorTemperHumidity:
                item = new SensorItem(device,context);
                break;
            case SensorInfrared:
                item = new DetectorItem(device,context);
                break;
            case SensorDoorContact:
                item = new DoorSensorItem(device,context);
                break;
            case CentralBox:
                item= new CentralBoxItem(device, context);
                break;
            case Switcher:
                item = new SwitchDeviceItem(device,context);
                break;
            case LedLight:
                item = new LedLightItem(device,context);
                break;
            case Outlet:
                item = new OutletItem(device,context);
                break;
            //门锁，暂定义为 DoorLock
            case DoorLock:
                item = new DoorLockItem(device,context);
                break;
            //IPC
            case IPC:
                item = new IpcItem(device,context);
                break;
            //门铃
            case Doorbell:
                // Doorbells use SpotmauIpcItem rather than IpcItem.
                item = new SpotmauIpcItem(device,context);
                break;
            //窗帘
            case Curtain:
                item = new CurtainItem(device,context);
                break;
            default:
                item = new GenericDeviceItem(device,context);
                break;
        }

        return item;
    }
}
