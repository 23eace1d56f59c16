package com.cydalin.core.coap.bean;

import com.cydalin.core.device.Device;
import com.cydalin.core.device.LocalWifiConnection;

/**
 * Where a local CoAP request goes: the device id, its path and the address of the device (or of
 * the hub it sits behind).
 */
public class CTarget {
    public String devId;
    public String ip;
    public int port = -1;
    public String path;

    public CTarget(String ip, int port, String devId, String path) {
        this.ip = ip;
        this.port = port;
        this.devId = devId;
        this.path = path;
    }

    public CTarget(Device dev) {
        this.devId = dev.id;
        LocalWifiConnection local = dev.getLocalChannel();
        if ((local == null || !local.isValid()) && dev.getCenterBox() != null) {
            local = dev.getCenterBox().getLocalChannel();
        }
        if (local != null) {
            this.ip = local.ip;
            this.port = local.port;
        }
    }

    @Override
    public String toString() {
        return "CTarget{" + devId + "@" + ip + ":" + port + "/" + path + "}";
    }
}
