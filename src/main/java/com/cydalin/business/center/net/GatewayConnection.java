/*
 * Keeps a process-wide registry of gateway objects, one per gateway id, each with its own device
 * list, connected flag and optional change listener. forId looks up an entry or creates one on
 * first use. dispatchConnectivity pushes a newly reported id to every registered entry; each entry
 * marks itself connected only when its own id matches, then notifies its listener. A null id maps
 * to one shared default object that is never added to the registry, so neither
 * dispatchConnectivity nor clearAll reaches it.
 */
package com.cydalin.business.center.net;

import com.cydalin.business.center.event.DeviceChangeListener;
import com.cydalin.business.center.event.DeviceProvider;
import com.cydalin.business.center.event.RealtimeDevice;

import java.util.ArrayList;
import java.util.List;

public class GatewayConnection implements DeviceProvider {

    /**
     * Searched linearly by indexOfGateway; the 3 is only the starting capacity.
     */
    static ArrayList<GatewayConnection> gateways = new ArrayList<GatewayConnection>(3);
    static GatewayConnection defaultGateway = new GatewayConnection(null);

    private ArrayList<RealtimeDevice> devices = new ArrayList<RealtimeDevice>();
    public boolean connected;
    public String gatewayId;
    private DeviceChangeListener listener;

    private GatewayConnection(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public static GatewayConnection forId(String gatewayId) {
        if (gatewayId == null) {
            return defaultGateway;
        }
        int index = indexOfGateway(gatewayId);
        if (index < 0) {
            GatewayConnection newGateway = new GatewayConnection(gatewayId);
            gateways.add(newGateway);
            return newGateway;
        } else {
            return gateways.get(index);
        }
    }

    /**
     * Each entry is emptied before the list is cleared, so callers still holding an old object see
     * no devices and no listener, and later forId calls build fresh objects.
     */
    public static void clearAll() {
        for (GatewayConnection gc : gateways) {
            gc.reset();
        }
        gateways.clear();
    }

    public static void dispatchConnectivity(String newGatewayId) {
        for (GatewayConnection gc : gateways) {
            gc.updateConnection(newGatewayId);
        }
    }

    private void reset() {
        devices.clear();
        listener = null;
    }

    private static int indexOfGateway(String gatewayId) {
        if (gatewayId == null) {
            return -1;
        }
        int size = gateways.size();
        GatewayConnection gc;
        for (int i = 0; i < size; i++) {
            gc = gateways.get(i);
            if (gatewayId.equals(gc.getGatewayId())) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfDevice(String deviceId) {
        if (deviceId == null) {
            return -1;
        }
        int size = devices.size();
        RealtimeDevice rtd;
        for (int i = 0; i < size; i++) {
            rtd = devices.get(i);
            if (deviceId.equals(rtd.getDeviceId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List<RealtimeDevice> getDevices() {
        // Shallow copy, so callers can iterate or change the returned list without touching the
        // gateway's own list.
        return (List<RealtimeDevice>) devices.clone();
    }

    public void setListener(DeviceChangeListener listener) {
        this.listener = listener;
    }

    public void addDevice(RealtimeDevice device) {
        // Null devices and ids already in the list are ignored, which keeps device ids unique.
        if (device == null || indexOfDevice(device.getDeviceId()) >= 0) {
            return;
        }
        devices.add(device);
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void updateConnection(String newGatewayId) {
        // The default gateway has a null id and never changes state. The listener is told after
        // every dispatch, even when the flag kept its old value.
        if (gatewayId != null) {
            connected = gatewayId.equals(newGatewayId);
            if (listener != null) {
                listener.onDeviceStateChanged(this, connected);
            }
        }
    }


    public void removeDevice(String deviceId) {
        int index = indexOfDevice(deviceId);
        if (index >= 0) {
            devices.remove(index);
        }
    }
}
