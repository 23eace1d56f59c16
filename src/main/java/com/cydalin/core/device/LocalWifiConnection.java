/*
 * Local network link to a device, described by ip, port, gateway and bssid, plus bound and
 * hasPassword flags. It counts as valid, and getState reports the stored state, only once ip is
 * set and port is non-negative; otherwise getState gives Disconnected. duplicate and copyFrom
 * carry over gateway, ip, port and bssid but not the flags or the state.
 */
package com.cydalin.core.device;

public class LocalWifiConnection extends Connection {
    public String ip;
    /**
     * -1 marks the port unknown; any value from 0 up counts as set.
     */
    public int port = -1;
    public boolean bound;
    public boolean hasPassword;

    public String gateway;
    public String bssid;

    public LocalWifiConnection(Device owner) {
        super(owner);

        type = ConnectionMode.LocalWifi;
    }

    @Override
    public DeviceConnectState getState() {
        return (ip != null && port >= 0) ? state : DeviceConnectState.Disconnected;
    }

    @Override
    public Connection duplicate(Device toOwner) {
        LocalWifiConnection dup = new LocalWifiConnection(toOwner);

        dup.gateway = gateway;
        dup.ip = ip;
        dup.port = port;
        dup.bssid = bssid;

        return dup;
    }

    @Override
    public void copyFrom(Connection source) {
        if (source instanceof LocalWifiConnection) {
            LocalWifiConnection src = (LocalWifiConnection) source;
            gateway = src.gateway;
            ip = src.ip;
            port = src.port;
            bssid = src.bssid;
        }
    }

    @Override
    public boolean isValid() {
        return ip != null && port >= 0;
    }

    @Override
    public String toString() {
        return "Loc" +
                " [ip=" + ip +
                ", pt=" + port +
                ", bd=" + bound +
                ", g=" + gateway +
                ", pw=" + hasPassword +
                "]";
    }
}
