/*
 * Acts as the app-wide hub between a local device store (deviceManager) and a connection monitor
 * (connectionManager), reached through getInstance(). start(Bundle) resets both, starts CoAP and
 * points its three command relays at the monitor, registers this object as a Gpb stat listener and
 * as the monitor's listener. From then on, monitor callbacks (state changes, notifications, status
 * updates, event notifications) fan out to weakly held listener lists, mostly by posting to the
 * main thread. Gpb online and stat events update the store or flip the monitor's remote-channel
 * flag. Most other public methods delegate straight to one of the two managers, and release()
 * tears down gateways, monitors, devices and CoAP in that order.
 */
package com.cydalin.business.center.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.cydalin.business.center.event.DeviceEventListener;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.DeviceTag;
import com.cydalin.business.center.event.DeviceUpdateListener;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.event.UpdateNotificationListener;
import com.cydalin.business.center.net.GatewayConnection;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.device.discovery.DeviceCloudService;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.callback.CoapDevice;
import com.cydalin.core.coap.callback.CommandEventC;
import com.cydalin.core.coap.callback.CommandEventD;
import com.cydalin.core.coap.callback.CommandEventF;
import com.cydalin.core.coap.callback.OnlineListener;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.device.Connection;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.UnknownDevice2;
import com.cydalin.core.gpb.DeviceOnlineListener;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.GpbStatListener;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.main.AppStateAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceCenter extends AppStateAdapter implements DeviceTag, DeviceEventListener, DeviceOnlineListener, GpbStatListener {

    private final static String TAG  = "DevCenter";
    /**
     * Holds the time_stamp from the latest start() call; the previous value is logged next to the
     * new one before being overwritten.
     */
    private long timeStamp;

    /**
     * The instance is created when DeviceCenterHolder is first loaded, so the first getInstance()
     * call builds it and the constructor runs once.
     */
    public static DeviceCenter getInstance() {
        return DeviceCenterHolder.instance;
    }

    // 启动标识
    private boolean started = false;
    /**
     * Bound to the main looper; every asynchronous listener dispatch in this class is posted
     * through it, so listeners run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 本地数据管理
    DeviceDataSource deviceManager;
    // 连接管理
    MonitorCenter connectionManager;

    // 设备连接状态监听器列表
    private ArrayList<WeakReference<DeviceStateListener>> deviceListeners = new ArrayList<>(4);
    // 设备列表状态监听器列表
    private ArrayList<WeakReference<StatusListener>> listListeners = new ArrayList<>(4);
    // 设备推送通知监听器列表
    private ArrayList<WeakReference<NotificationListener>> notificationListeners = new ArrayList<>(4);
    // 设备属性变更通知监听器列表
    private ArrayList<WeakReference<UpdateNotificationListener>> eventListeners = new ArrayList<>(4);

    /**
     * Package-private so that only DeviceCenterHolder (same package) normally creates the shared
     * instance; both managers exist from construction, before start().
     */
    DeviceCenter() {
        deviceManager = new DeviceDataSource();
        connectionManager = new MonitorCenter();
    }

    /**
     * Delegates to the monitor, which merges the status string into the device identified by id
     * and returns the resulting realtime device.
     */
    public RealtimeDevice mergeRealTimeStatus(String id, String status) {
        return connectionManager.handleResource(id, status);
    }

    /**
     * 查找指定类型的设备。
     */
    public List<Device> getDevicesByType(int productId) {
        return deviceManager.findDevicesByProductId(productId);
    }

    /**
     * 查找指定类型的设备。
     */
    public List<Device> getDevicesByClass(Class<? extends Device> classType) {
        return deviceManager.findDevicesByType(classType);
    }

    // 进入前台
    @Override
    public void onForeground(Activity activity) {
        // The base adapter's handling runs first; then the foreground broadcast is sent through
        // the given activity.
        super.onForeground(activity);
        // 发送进入前台广播
        activity.sendBroadcast(new Intent("com.cydalin.com.app.not_background.tocbox"));
    }

    /**
     * A null bundle makes this a no-op: nothing is reset and started keeps its previous value.
     * Store reset happens before CoAP starts, and the monitor gets its listener before reset(), so
     * callbacks raised during reset reach this object.
     */
    public void start(Bundle params) {
        if (params != null) {
            // getLong yields 0 when time_stamp is absent, so a bundle without it still runs the
            // full reset with timeStamp set to 0.
            long t = params.getLong("time_stamp");
            Logger.debug(TAG, "start --" + timeStamp + ":" + t);
            this.timeStamp = t;

            // 重置设备数据管理器
            deviceManager.clearDevices();
            deviceManager.setEnabled(false);

            // 注册 Gpb 状态监听
            GpbClient.getInstance().addStatListener(this);

            // 重置WiFi网关管理器
            GatewayConnection.clearAll();

            // CoAP 启动
            CoapManager coap = CoapManager.getInstance();
            // CoAP is started before the relays are set, and all three command relays go to the
            // same MonitorCenter instance.
            coap.start();
            coap.relayCommandC(connectionManager);
            coap.relayCommandF(connectionManager);
            coap.relayCommandD(connectionManager);

            // 重置设备连接管理器
            connectionManager.setListener(this);
            // Reset comes after setListener so the monitor already reports to this object.
            connectionManager.reset();

            // Set only on the non-null path; nothing else in this class reads or clears it.
            started = true;
        }
    }

    public void addDeviceAddedListener(OnDeviceAdded addedListener) {
        deviceManager.addAddListener(addedListener);
    }

    public void addDeviceChangeListener(DeviceRemovalListener changeListener) {
        deviceManager.addChangeListener(changeListener);
    }

    public void addListChangeListener(ListChangeListener listChangeListener) {
        deviceManager.addListChangeListener(listChangeListener);
    }

    public void addDeviceRemovedListener(DeviceUpdateListener removedListener) {
        deviceManager.addRemoveListener(removedListener);
    }

    /**
     * Null is ignored and a listener already present (found by referent) is not added twice. Only
     * a WeakReference is kept, so registration does not keep the listener alive. The lock is the
     * same one used by removal and by onStateChanged.
     */
    public void addDeviceResultListener(DeviceStateListener resultListener) {
        if (resultListener != null) {
            synchronized (deviceListeners) {
                int index = ReferenceUtils.indexOfReference(deviceListeners, resultListener);
                if (index < 0) {
                    deviceListeners.add(new WeakReference<>(resultListener));
                }
            }
        }
    }

    /**
     * Same dedup-by-referent and weak holding as the other add methods, done here without taking a
     * lock.
     */
    public void addNotificationListener(NotificationListener notificationListener) {
        if (notificationListener != null) {
            int index = ReferenceUtils.indexOfReference(notificationListeners, notificationListener);
            if (index < 0) {
                notificationListeners.add(new WeakReference<>(notificationListener));
            }
        }
    }

    public void addEventListener(UpdateNotificationListener eventListener) {
        if (eventListener != null) {
            int index = ReferenceUtils.indexOfReference(eventListeners, eventListener);
            if (index < 0) {
                eventListeners.add(new WeakReference<>(eventListener));
            }
        }
    }

    public void addListResultListener(StatusListener listResultListener) {
        if (listResultListener != null) {
            int index = ReferenceUtils.indexOfReference(listListeners, listResultListener);
            if (index < 0) {
                listListeners.add(new WeakReference<>(listResultListener));
            }
        }
    }

    /**
     * Iterates under the deviceListeners lock and posts one Runnable per live listener. Cleared
     * references are skipped but left in the list. Each Runnable holds the listener strongly until
     * it runs, so a listener collected after posting is not possible.
     */
    @Override
    public void onStateChanged(final RealtimeDevice device, final DeviceConnectState state, final String mergedStatus, final ResultCode res) {
        // 通知其他相关
        synchronized (deviceListeners) {
            for (int i = 0; i < deviceListeners.size(); i++) {
                // get() returns null once the listener has been garbage-collected.
                final DeviceStateListener l = deviceListeners.get(i).get();
                if (l != null) {
                    // 在主线程中派发事件
                    mainHandler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             l.onStateChanged(device, state, mergedStatus, res);
                                         }
                                     }
                    );
                }
            }
        }
    }

    /**
     * Always posts to the main thread, even when already called on it, so delivery happens after
     * this method returns.
     */
    @Override
    public void onNotification(final RealtimeDevice device, final CNotification notification) {
        // 通知其他相关
        for (int i = 0; i < notificationListeners.size(); i++) {
            final NotificationListener l = notificationListeners.get(i).get();
            if (l != null) {
                // 在主线程中派发事件
                mainHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         l.onNotification(device, notification);
                                     }
                                 }
                );
            }
        }
    }

    @Override
    public void onStatusUpdated(final RealtimeDevice device, final String json, final List<String> changedKeys) {
        // When already on the main looper, listeners are called inline and have seen the update
        // before this method returns; from any other thread each call is posted instead.
        final boolean sync = Looper.myLooper() == Looper.getMainLooper();

        // 通知其他相关
        for (int i = 0; i < listListeners.size(); i++) {
            final StatusListener l = listListeners.get(i).get();
            if (l != null) {
                // 已在主线程时直接派发，否则投递到主线程
                if (sync) {
                    l.onStatusUpdated(device, json, changedKeys);
                } else {
                    mainHandler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             l.onStatusUpdated(device, json, changedKeys);
                                         }
                                     }
                    );
                }
            }
        }
    }

    /**
     * 添加设备
     */
    public void addDevice(Device device) {
        deviceManager.addDevice(device);
    }

    public void moveDeviceToGroup(Device device, @NonNull GroupNode groupNode) {
        deviceManager.moveDeviceToGroup(device, groupNode);
    }

    public void setDeviceGroupName(Device device, @NonNull String groupName) {
        deviceManager.setGroupName(device, groupName);
    }

    /**
     * Null events are ignored. Type 9 with status 1220 queries the online state of every stored
     * device and then marks the remote channel connected. Type 11 with status 1215 marks it
     * disconnected. Every other type or status pair is only logged.
     */
    @Override
    public void onStatEvent(StatEvent event) {
        if (event != null) {
            Logger.info(TAG, "Gpb event-" + event.getType() + "-" + event.getStatus());
            switch (event.getType()) {
                case 9: {
                        if (event.getStatus() == 1220) {
                            ((DeviceCloudService) DeviceProvider.getManager()).queryOnlineStatus(getAllDevices(), new ResultCallback() {
                                @Override
                                public void onResultCallback(int status, Object data) {
                                    // Unchecked cast: data is taken to be a List<Device> as
                                    // delivered by queryOnlineStatus.
                                    onOnlineListLoaded(status, (List<Device>) data);
                                }

                                public void onOnlineListLoaded(int status, List<Device> data) {
                                    Logger.debug(TAG, "requestOnlineDeviceList" + "status:" + status + "data:" + data);
                                    // The store is updated only for status 200 with non-null data;
                                    // on any other result the remote channel below is still marked
                                    // connected.
                                    if (200 == status && data != null) {
                                        Logger.debug(TAG, "requestOnlineDeviceList success !");
                                        deviceManager.updateConnectState(data);
                                    }
                                    // 设置 Gpb 已连接
                                    connectionManager.onRemoteChannelChanged(true);
                                }
                            });
                        }
                    }
                    break;
                case 11: {
                        // 断开
                        if (event.getStatus() == 1215) {
                            connectionManager.onRemoteChannelChanged(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据设备ID 删除设备
     */
    public void removeDeviceById(String deviceId) {
        deviceManager.removeDevice(deviceId);
    }

    /**
     * Gpb 对设备通知在线信息
     */
    @Override
    public void onDeviceOnlineChanged(String deviceMac, int onlineState) {
        // Only the value 1 counts as online; 0, 2 or any other value is treated as offline.
        boolean isOnline = (1==onlineState);
        Logger.debug(TAG, "#device#" + deviceMac + ", #online#:" + isOnline);
        deviceManager.updateOnlineState(deviceMac, isOnline);
    }

    /**
     * 刷新通道
     */
    public void updateChannel(String deviceId, Connection connection) {
        // Goes through the singleton rather than this; an unknown deviceId or a null connection
        // makes the whole call a no-op.
        Device device = DeviceCenter.getInstance().getDevice(deviceId);
        if (device != null && connection != null) {
            String gateway = null;
            // At most one channel per connection type is looked up; a missing type gets a copy of
            // the given connection bound to this device.
            Connection channel = device.getChannel(connection.getType());
            if (channel == null) {
                channel = connection.duplicate(device);
                device.addChannel(channel);
            } else {
                if (channel instanceof LocalWifiConnection) {
                    // Read before copyFrom so the gateway removed from below is the one the device
                    // was attached to before this update.
                    gateway = ((LocalWifiConnection) channel).gateway;
                }
                channel.copyFrom(connection);
            }

            // 如果 WiFi 通道，从网关拓扑中移除
            if (channel instanceof LocalWifiConnection) {
                // A freshly duplicated channel leaves gateway null, so no gateway topology is
                // touched for it.
                if (gateway != null) {
                    GatewayConnection.forId(gateway).removeDevice(deviceId);
                }
                // Any WiFi channel, new or updated, ends in Disconnected after this call.
                channel.setState(DeviceConnectState.Disconnected);
            }

            // Runs for every successful update, whichever connection type changed.
            connectionManager.onConnectTypeChanged(device, connection.getType());
        }
    }

    public void setDevices(List<Device> devices) {
        deviceManager.updateDevices(devices);
    }

    public Device getDevice(String deviceId) {
        return deviceManager.getDeviceById(deviceId);
    }

    public List<Device> getDevicesByProduct(int productId) {
        return deviceManager.getDevicesByProduct(productId);
    }

    /**
     * 清除所有
     */
    public void clearDevices() {
        deviceManager.clearAll();
    }

    public void removeDeviceAddedListener(OnDeviceAdded addedListener) {
        deviceManager.removeAddListener(addedListener);
    }

    public void removeDeviceChangeListener(DeviceRemovalListener changeListener) {
        deviceManager.removeChangeListener(changeListener);
    }

    public void removeListChangeListener(ListChangeListener listChangeListener) {
        deviceManager.removeListChangeListener(listChangeListener);
    }

    public void removeDeviceRemovedListener(DeviceUpdateListener removedListener) {
        deviceManager.removeRemoveListener(removedListener);
    }

    /**
     * Null is ignored; a listener not found leaves the list unchanged. Removal is done under the
     * same lock as registration and dispatch.
     */
    public void removeDeviceResultListener(DeviceStateListener resultListener) {
        if (resultListener != null) {
            synchronized (deviceListeners) {
                int index = ReferenceUtils.indexOfReference(deviceListeners, resultListener);
                if (index >= 0) {
                    deviceListeners.remove(index);
                }
            }
        }
    }

    public void removeNotificationListener(NotificationListener notificationListener) {
        if (notificationListener != null) {
            int index = ReferenceUtils.indexOfReference(notificationListeners, notificationListener);
            if (index >= 0) {
                notificationListeners.remove(index);
            }
        }
    }

    public void removeEventListener(UpdateNotificationListener eventListener) {
        if (eventListener != null) {
            int index = ReferenceUtils.indexOfReference(eventListeners, eventListener);
            if (index >= 0) {
                eventListeners.remove(index);
            }
        }
    }

    public void removeListResultListener(StatusListener listResultListener) {
        if (listResultListener != null) {
            int index = ReferenceUtils.indexOfReference(listListeners, listResultListener);
            if (index >= 0) {
                listListeners.remove(index);
            }
        }
    }

    /**
     * Same pattern as onNotification: each live listener gets its own post to the main thread, and
     * cleared references are skipped.
     */
    @Override
    public void onEventNotification(final RealtimeDevice device, final CNotification info) {
        // 通知其他相关
        for (int i = 0; i < eventListeners.size(); i++) {
            final UpdateNotificationListener l = eventListeners.get(i).get();
            if (l != null) {
                // 在主线程中派发事件
                mainHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         l.onEventNotification(device, info);
                                     }
                                 }
                );
            }
        }
    }

    /**
     * 根据item 删除设备
     */
    public void removeDeviceByItem(Device item) {
        deviceManager.removeDeviceByItem(item);
    }

    /**
     * 设置设备名称
     */
    public void setDeviceName(Device device, String name) {
        deviceManager.setDeviceName(device, name);
    }

    /**
     * 根据设备ID 查询设备索引
     */
    public int getDeviceIndex(String deviceId) {
        return deviceManager.indexOfDeviceId(deviceId);
    }

    /**
     * 获取所有设备
     */
    public List<Device> getAllDevices() {
        return deviceManager.getAllDevices();
    }

    /**
     * 修改设备昵称
     * @param nickName  - 昵称
     */
    public void setDeviceNickName(Device item, String nickName) {
        deviceManager.setNickName(item, nickName);
    }

    /**
     * 判断设备分类是否是要展示
     */
    public boolean isDisplayCategory(Device dev) {
        return deviceManager.isDisplayCategory(dev);
    }

    public List<Device> getSupportedDevices() {
        return deviceManager.getSupportedDevices();
    }

    public void disconnectDevice(String deviceId) {
        connectionManager.removeMonitor(deviceId);
    }

    /**
     * 连接设备
     */
    public void connectDevice(Device dev) {
        connectionManager.addMonitor(dev);
    }

    /**
     * Order: gateway topology first, then monitors, then stored devices, and CoAP stop last. The
     * Gpb stat listener and the started flag are left as they are.
     */
    public void release() {
        // 清除网关
        GatewayConnection.clearAll();
        // 回收连接管理器
        connectionManager.clearMonitors();
        // 回收设备管理器
        deviceManager.clearDevices();
        // 释放 CoAP
        CoapManager.getInstance().stop();
    }

    /**
     * Returns the monitor's realtime entry for the id, as found by findMonitor.
     */
    public RealtimeDevice getConnectionById(String deviceId) {
        return connectionManager.findMonitor(deviceId);
    }

    /**
     * 解除设备绑定
     */
    public void unbindDevice(Device device) {
        // A null device is only logged; the monitor is left untouched.
        if (device == null) {
            Logger.debug(TAG, "mc rm dev is null");
            return ;
        }
        connectionManager.removeMonitor(device.id);
    }

    /**
     * 获取设备连接状态
     */
    public DeviceConnectState getConnectState(Device device) {
        // Null devices and UnknownDevice2 instances report Disconnected without a lookup. Any
        // other device is looked up again by id, so a device missing from the store also reports
        // Disconnected.
        return device != null && !(device instanceof UnknownDevice2) ? getConnectStateById(device.id) : DeviceConnectState.Disconnected;
    }

    /**
     * 描述: 根据设备id 获取设备连接远程状态
     */
    public DeviceConnectState getConnectStateById(String deviceId) {
        Device device = getDevice(deviceId);
        // Reports only the Remote connection mode's state; local channels are not consulted here.
        return device == null ? DeviceConnectState.Disconnected : device.getDeviceConnectState(ConnectionMode.Remote);
    }

    public void syncDevices() {
        // Hands every stored device to the monitor at once so each can be monitored.
        connectionManager.addMonitorables(deviceManager.getAllDevices());
    }

    /* ============= CoAP API =============== */

    public CommandEventF getCoapRequester() {
        // This and the other CoAP getters below return the same MonitorCenter, each typed as a
        // different callback interface.
        return connectionManager;
    }

    public String getRealTimeStatus(String id) {
        return connectionManager.getMergedStatus(id);
    }

    public CommandEventC getCoapObserver() {
        return connectionManager;
    }

    public void pauseDevice(String id) {
        connectionManager.pauseDevice(id);
    }

    public OnlineListener getCoapResponder () {
        return connectionManager;
    }

    public void resumeDevice(String id) {
        connectionManager.resumeDevice(id);
    }

    public CommandEventD getCoapDiscovery() {
        return connectionManager;
    }

    public CoapDevice getCoapTransport() {
        return connectionManager;
    }
}
