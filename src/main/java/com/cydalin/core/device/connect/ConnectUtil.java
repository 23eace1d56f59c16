package com.cydalin.core.device.connect;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.UnknownDevice2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers over the devices DeviceCenter holds: their connections, the hub (login entrance) a
 * device is reached through, and their zones and categories.
 */
public class ConnectUtil {

    protected ConnectUtil() {
    }

    /* ---- entrance (the hub a sub-device sits behind) ---- */

    /** The device itself for a hub or a stand-alone device, its hub for a sub-device. */
    public static Device getEntranceOf(Device device) {
        if (device == null) {
            return null;
        }
        Device box = device.getCenterBox();
        return box != null ? box : device;
    }

    public static Device getLoginEntrance(String devId) {
        return getEntranceOf(DeviceCenter.getInstance().getDevice(devId));
    }

    public static Device getRootDevice(Device device) {
        return getEntranceOf(device);
    }

    /** The devices grouped by the entrance each is reached through, in list order. */
    public static Map<Device, List<Device>> groupByEntrance(List<Device> devices) {
        Map<Device, List<Device>> groups = new LinkedHashMap<>();
        if (devices != null) {
            for (Device d : devices) {
                Device entrance = getEntranceOf(d);
                if (entrance == null) {
                    continue;
                }
                List<Device> members = groups.get(entrance);
                if (members == null) {
                    members = new ArrayList<>();
                    groups.put(entrance, members);
                }
                members.add(d);
            }
        }
        return groups;
    }

    public static Device findCenterBox(List<? extends Device> boxes, String id) {
        if (boxes != null && id != null) {
            for (Device box : boxes) {
                if (box != null && id.equals(box.id)) {
                    return box;
                }
            }
        }
        return null;
    }

    public static boolean isCbox(Device device) {
        return device instanceof CBoxDevice
                || (device != null && DeviceCategory.CentralBox.equals(device.category));
    }

    public static boolean isCBoxDevice(Device device) {
        return isCbox(device);
    }

    /** Devices of unknown kinds are shown but cannot be renamed or moved. */
    public static boolean isReadOnly(Device device) {
        return device instanceof UnknownDevice2;
    }

    /* ---- connection state ---- */

    public static boolean isConnected(Device device) {
        return device != null && (device.isLocalConnected() || device.isRemoteConnected());
    }

    public static boolean isDisconnected(Device device) {
        return !isConnected(device);
    }

    public static boolean isChannelEnabled(LocalWifiConnection channel) {
        return channel != null && channel.isValid();
    }

    /** Local use is wanted and the device (or its hub) has a usable local address. */
    public static boolean isLocalEnabled(Device device, boolean wanted) {
        if (!wanted || device == null) {
            return false;
        }
        Device entrance = getEntranceOf(device);
        return isChannelEnabled(device.getLocalChannel())
                || (entrance != null && isChannelEnabled(entrance.getLocalChannel()));
    }

    /** A local request can go out: a local address and a valid session key. */
    public static boolean isLocalAvailable(Device device) {
        return isLocalEnabled(device, true) && CoapManager.getInstance().hasValidKey(getEntranceOf(device).id);
    }

    public static void markConnected(String devId) {
        Device device = DeviceCenter.getInstance().getDevice(devId);
        if (device != null) {
            device.setDeviceConnectState(ConnectionMode.LocalWifi, DeviceConnectState.Connected);
        }
    }

    /** Sets the local state of a device back to Waiting (nothing for other ids). */
    public static void resetState(String id) {
        Device device = DeviceCenter.getInstance().getDevice(id);
        if (device != null) {
            device.setDeviceConnectState(ConnectionMode.LocalWifi, DeviceConnectState.Waiting);
        }
    }

    /** The sub-devices of the hub follow its cloud state. */
    public static void setCBoxOnline(CBoxDevice box, boolean online) {
        DeviceConnectState state = online ? DeviceConnectState.Connected : DeviceConnectState.Disconnected;
        for (Device d : getAllDevices()) {
            if (d != box && box.equals(d.getCenterBox())) {
                d.setDeviceConnectState(ConnectionMode.Remote, state);
            }
        }
    }

    /**
     * Once the cloud is reached, the session keys of the hubs are asked for. The callers hold the
     * monitor center's lock, and an added device is connected to the monitor center under the
     * device list's lock: the list is read on a thread of its own, once the caller lets go.
     */
    public static void onRemoteConnected() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Device entrance : groupByEntrance(getAllDevices()).keySet()) {
                    if (entrance.isRemoteConnected()) {
                        CoapManager.getInstance().postKeyRequest(entrance.id);
                    }
                }
            }
        }, "remote-keys").start();
    }

    public static void connectAll() {
        for (Device d : getAllDevices()) {
            DeviceCenter.getInstance().connectDevice(d);
        }
    }

    /* ---- lists ---- */

    public static List<Device> getAllDevices() {
        List<Device> all = DeviceCenter.getInstance().getAllDevices();
        return all == null ? new ArrayList<Device>() : all;
    }

    public static List<Device> getDevicesByProduct(int productId) {
        List<Device> result = new ArrayList<>();
        for (Device d : getAllDevices()) {
            if (d.productId == productId) {
                result.add(d);
            }
        }
        return result;
    }

    /** The devices in the zone or in any zone below it. */
    public static List<Device> getDevicesByGroup(GroupNode group) {
        List<Device> result = new ArrayList<>();
        if (group != null) {
            for (Device d : getAllDevices()) {
                if (group.equals(d.group) || GroupNode.isAncestor(d.group, group)) {
                    result.add(d);
                }
            }
        }
        return result;
    }

    public static List<Device> getDevices(GroupNode group) {
        return getDevicesByGroup(group);
    }

    public static List<Device> getDevicesOfGroup(GroupNode group) {
        return getDevicesByGroup(group);
    }

    public static List<Device> getDevicesInZone(GroupNode group) {
        return getDevicesByGroup(group);
    }

    public static List<Device> getDevicesInGroup(GroupNode group) {
        return getDevicesByGroup(group);
    }

    /** The categories of the devices, each once, in order of first appearance. */
    public static List<DeviceCategory> getCategoryList(List<Device> devices) {
        List<DeviceCategory> result = new ArrayList<>();
        if (devices != null) {
            for (Device d : devices) {
                if (d != null && d.category != null && !result.contains(d.category)) {
                    result.add(d.category);
                }
            }
        }
        return result;
    }

    public static List<DeviceCategory> getCategories(List<Device> devices) {
        return getCategoryList(devices);
    }

    /** The zones of the devices, each once, in order of first appearance. */
    public static List<GroupNode> getGroupNodeList(List<Device> devices) {
        List<GroupNode> result = new ArrayList<>();
        if (devices != null) {
            for (Device d : devices) {
                if (d != null && d.group != null && !result.contains(d.group)) {
                    result.add(d.group);
                }
            }
        }
        return result;
    }

    public static List<GroupNode> getZones(List<Device> devices) {
        return getGroupNodeList(devices);
    }

    public static List<String> getDeviceIds(List<Device> devices) {
        List<String> ids = new ArrayList<>();
        if (devices != null) {
            for (Device d : devices) {
                ids.add(d.id);
            }
        }
        return ids;
    }

    public static int indexOfDeviceId(List<Device> devices, String devId) {
        if (devices != null && devId != null) {
            for (int i = 0; i < devices.size(); i++) {
                Device d = devices.get(i);
                if (d != null && devId.equals(d.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int indexOf(List<Device> devices, String devId) {
        return indexOfDeviceId(devices, devId);
    }

    public static int indexOf(List<Device> devices, Device device) {
        return device == null ? -1 : indexOfDeviceId(devices, device.id);
    }

    /** Index of the reference that holds the object, -1 if none does. */
    public static int indexOf(List<? extends Reference<?>> references, Object obj) {
        if (references != null) {
            for (int i = 0; i < references.size(); i++) {
                Reference<?> ref = references.get(i);
                if (ref != null && ref.get() == obj) {
                    return i;
                }
            }
        }
        return -1;
    }
}
