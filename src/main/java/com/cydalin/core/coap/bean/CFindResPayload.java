package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.LocalWifiConnection;

/**
 * A device's answer to "find": who it is and where it listens.
 */
public class CFindResPayload extends ResPayload {
    public String dev_id;
    public int pdt_id;
    public int cate_id;
    public String ip;
    public int port;
    /** 1 when the device is already bound to an account. */
    public int bind;
    /** 1 when the device asks for a bind password. */
    public int pwd;
    public String firm_ver;

    public boolean isValid() {
        return dev_id != null && dev_id.length() > 0 && ip != null && port > 0;
    }

    /** A device of the category, reachable over local Wi-Fi at the address found. */
    public Device toDevice() {
        if (!isValid()) {
            return null;
        }
        Device device = DeviceCategory.valueOf(cate_id).createDevice(dev_id, pdt_id);
        if (device != null) {
            LocalWifiConnection local = new LocalWifiConnection(device);
            local.ip = ip;
            local.port = port;
            local.bound = bind == 1;
            local.hasPassword = pwd == 1;
            device.addChannel(local);
            device.firmwareVerion = firm_ver;
        }
        return device;
    }
}
