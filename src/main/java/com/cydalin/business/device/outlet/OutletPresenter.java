/*
 * Binds one outlet from DeviceCenter and relays its connection, status and device events to a
 * DeviceCallback, caching the latest OutletStatusResPayload. Call bindOutlet first, then start().
 * start() registers this object with DeviceCenter as four kinds of listener, pushes the outlet and
 * queries its status; stop() removes the same registrations. Queries, real-time updates,
 * notifications and control replies all pass through updateStatus, which replaces the cache and
 * forwards it only while the outlet is remotely connected. Channel control reads the cached
 * channel state to choose the new one and writes the confirmed state back into the cache.
 */
package com.cydalin.business.device.outlet;

import android.text.TextUtils;

import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceCallback;
import com.cydalin.business.device.outlet.bean.Outlet;
import com.cydalin.business.device.outlet.bean.OutletChannel;
import com.cydalin.business.device.outlet.bean.OutletStatusResPayload;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;

import java.util.Iterator;
import java.util.List;

public class OutletPresenter implements DeviceRemovalListener, DeviceStateListener, NotificationListener, StatusListener, OutletDevice {
    public static final String TAG = ("Outlet$" + OutletPresenter.class.getSimpleName());
    /**
     * Receives every event this presenter passes on. It must be non-null, because each forwarding
     * method calls it directly.
     */
    private DeviceCallback callback;
    /**
     * Set by bindOutlet, and null if the id is empty or names no Outlet; isOnline() is then false.
     */
    Outlet outlet;
    /**
     * Replaced whole by updateStatus, even with null; channel control edits its entries in place.
     */
    OutletStatusResPayload statusPayload;

    public OutletPresenter(DeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null for an empty id or when DeviceCenter holds no Outlet under that id.
     */
    private Outlet findOutlet(String devId) {
        if (StringUtils.isEmpty(devId)) {
            return null;
        }
        Device device = DeviceCenter.getInstance().getDevice(devId);
        if (device instanceof Outlet) {
            return (Outlet) device;
        }
        return null;
    }

    /**
     * Linear search that returns the first channel whose ch equals the key, or null when nothing
     * is cached or no channel matches.
     */
    final OutletChannel findChannel(String channelKey) {
        if (!(this.statusPayload == null || this.statusPayload.channels == null || this.statusPayload.channels.isEmpty())) {
            Iterator it = this.statusPayload.channels.iterator();
            while (true) {
                if (it.hasNext()) {
                    OutletChannel channel = (OutletChannel) it.next();
                    if (channel.ch.equals(channelKey)) {
                        return channel;
                    }
                } else {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Returns -1 when nothing is cached or the channel is absent; toggleChannel treats -1 as not
     * on.
     */
    private int getChannelStatus(String channelKey) {
        if (!(this.statusPayload == null || this.statusPayload.channels == null || this.statusPayload.channels.isEmpty())) {
            OutletChannel outletChannel = findChannel(channelKey);
            if (outletChannel != null) {
                return outletChannel.chstatus;
            }
        }
        return -1;
    }

    @Override
    public void onDeviceOffline() {
        this.callback.onDeviceOffline();
    }

    @Override
    public void onDeviceOnline() {
        this.callback.onDeviceOnline();
    }

    @Override
    public void onStatusChanged(int status) {
        this.callback.onStatusChanged(status);
    }

    /**
     * Must run before start(), because getStatus dereferences outlet. The outlet, even if null, is
     * pushed to the callback first, followed by an offline notice if it is not connected.
     */
    public void bindOutlet(String deviceId) {
        this.outlet = findOutlet(deviceId);
        pushOutlet(this.outlet);
        if (!isOnline()) {
            onDeviceOffline();
        }
    }

    private void getStatus() {
        ResultCallback<ResPayload> queryCallback = new ResultCallback<ResPayload>() {

            public void handleStatus(int statusCode, ResPayload data) {
                Logger.info(OutletPresenter.TAG, "query status callback status:" + statusCode + ",data:" + data);
                // Only a 200 reply carrying an OutletStatusResPayload updates the cache; other
                // replies are only logged.
                if (200 == statusCode && data != null && (data instanceof OutletStatusResPayload)) {
                    OutletPresenter.this.updateStatus((OutletStatusResPayload) data, null);
                }
            }

            @Override
            public void onResultCallback(int statusCode, ResPayload data) {
                handleStatus(statusCode, data);
            }
        };
        // With a cached status the plain query is used; before any status has arrived the Now
        // variant is used instead.
        if (this.statusPayload != null) {
            Logger.info(TAG, "start query status");
            this.outlet.queryRealTimeStatusPayload(queryCallback);
            return;
        }
        Logger.info(TAG, "start query status now");
        this.outlet.queryRealTimeStatusPayloadNow(queryCallback);
    }

    public void controlChannel(final String channel, final int channelStatus) {
        // When offline, nothing is sent; the caller gets status -1 followed by an offline notice.
        if (isOnline()) {
            Logger.info(TAG, "start control channel:" + channel + ",channelStatus=" + channelStatus + ",devId=" + this.outlet.id);
            ResultCallback<Boolean> controlCallback = new ResultCallback<Boolean>() {

                public void handleControl(int statusCode, Boolean data) {
                    Logger.info(OutletPresenter.TAG, "control callback status:" + statusCode + " ,channel:" + channel + ",channelStatus=" + channelStatus + ",devId=" + OutletPresenter.this.outlet.id);
                    // On 200 the cached channel takes the requested state without a fresh query,
                    // and the cache is re-delivered; any other code reports status -2. For
                    // example, turning channel "1" off sets its chstatus to STATUS_OFF locally.
                    if (200 == statusCode) {
                        OutletChannel outletChannel = OutletPresenter.this.findChannel(channel);
                        if (outletChannel != null) {
                            outletChannel.chstatus = channelStatus;
                        }
                        OutletPresenter.this.updateStatus(OutletPresenter.this.statusPayload, null);
                        return;
                    }
                    OutletPresenter.this.onStatusChanged(-2);
                }

                @Override
                public void onResultCallback(int statusCode, Boolean data) {
                    handleControl(statusCode, data);
                }
            };
            // Only STATUS_ON opens the channel; any other value closes it.
            if (OutletStatusResPayload.STATUS_ON == channelStatus) {
                this.outlet.openTheOutlet(new String[]{channel}, controlCallback);
            } else {
                this.outlet.closeTheOutlet(new String[]{channel}, controlCallback);
            }
        } else {
            onStatusChanged(-1);
            onDeviceOffline();
        }
    }

    public void start() {
        registerListeners();
        // The bound outlet is pushed as a change, not as an addition, before its status is
        // queried.
        pushOutletChange(getOutlet());
        getStatus();
    }

    public void stop() {
        // Only the listener registrations are undone; the bound outlet and the cached status
        // remain.
        unregisterListeners();
    }

    /**
     * Each add here has a matching remove in unregisterListeners, so keep the two lists in step.
     */
    private void registerListeners() {
        DeviceCenter.getInstance().addListResultListener(this);
        DeviceCenter.getInstance().addNotificationListener(this);
        DeviceCenter.getInstance().addDeviceChangeListener(this);
        DeviceCenter.getInstance().addDeviceResultListener(this);
    }

    private void unregisterListeners() {
        DeviceCenter.getInstance().removeListResultListener(this);
        DeviceCenter.getInstance().removeNotificationListener(this);
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
        DeviceCenter.getInstance().removeDeviceResultListener(this);
    }

    public Outlet getOutlet() {
        return this.outlet;
    }

    @Override
    public void onStateChanged(RealtimeDevice realtimeDevice, DeviceConnectState connectState, String jsState, ResultCode resultCode) {
        // outlet must be bound here, because its id is read without a null check. Any state other
        // than Disconnected counts as online and re-delivers the cache, which updateStatus still
        // forwards only while isRemoteConnected is true.
        if (realtimeDevice.device.id.equals(this.outlet.id)) {
            Logger.info(TAG, "on connect changed state:" + connectState + ",jsState:" + jsState);
            if (DeviceConnectState.Disconnected == connectState) {
                onDeviceOffline();
                return;
            }
            onDeviceOnline();
            updateStatus(this.statusPayload, null);
        }
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String jsonState, List<String> changedKeys) {
        if (realtimeDevice == null || realtimeDevice.device == null || this.outlet == null) {
            Logger.info(TAG, "on real time state updated error return!!!");
        } else if (this.outlet.id != null && this.outlet.id.equals(realtimeDevice.device.id)) {
            Logger.info(TAG, "on real time state updated jsState:" + jsonState + ",changedKeys:" + changedKeys);
            // While not connected, the JSON is dropped and an offline notice is sent. Empty JSON
            // is ignored, and changedKeys are passed on as received.
            if (isOnline()) {
                if (!TextUtils.isEmpty(jsonState)) {
                    updateStatus((OutletStatusResPayload) this.outlet.transformRealTimeStatus(jsonState), changedKeys);
                }
            } else {
                onDeviceOffline();
            }
        }
    }

    @Override
    public void onNotification(RealtimeDevice rtDevice, CNotification notification) {
        // Matches on the notification's devId rather than on the realtime device, and payloads of
        // any other type are ignored.
        if (this.outlet != null && this.outlet.id != null && this.outlet.id.equals(notification.devId)) {
            Logger.info(TAG, "on device event notified notification:" + notification);
            if (!isOnline()) {
                onDeviceOffline();
            } else if (notification.payload != null && (notification.payload instanceof OutletStatusResPayload)) {
                updateStatus((OutletStatusResPayload) notification.payload, null);
            }
        }
    }

    @Override
    public void onDeviceAdded(Device device) {
        // Forwards the newly added object for the bound id, but the outlet field keeps its earlier
        // instance.
        if ((device instanceof Outlet) && this.outlet != null && this.outlet.id != null && this.outlet.id.equals(device.id)) {
            pushOutlet((Outlet) device);
        }
    }

    @Override
    public void onDeviceChanged(Device device) {
        // A change of the bound outlet is passed on carrying the bound outlet object. The
        // field stays bound.
        if (device != null && device.equals(this.outlet)) {
            Logger.info(TAG, "on device changed devId:" + device.id);
            pushOutletChange(this.outlet);
        }
    }

    @Override
    public void onPayloadReceived(ResPayload payLoad, List changedKeys) {
        // No device id is compared here, and the payload must be an OutletStatusResPayload or the
        // cast throws.
        updateStatus((OutletStatusResPayload) payLoad, changedKeys);
    }

    public void pushOutlet(Outlet device) {
        this.callback.onDeviceAdded(device);
    }

    public void updateStatus(OutletStatusResPayload payload, List<String> changedKeys) {
        // The cache is replaced even while offline, so a later online state change in
        // onStateChanged delivers it.
        this.statusPayload = payload;
        if (isOnline()) {
            this.callback.onPayloadReceived(this.statusPayload, changedKeys);
        }
    }

    public void onDeviceUpdated(Device device) {
        // The device must be an Outlet or the cast throws; it is forwarded as a change.
        pushOutletChange((Outlet) device);
    }

    public void pushOutletChange(Outlet device) {
        this.callback.onDeviceChanged(device);
    }

    public void toggleChannel(String channelKey) {
        if (this.outlet != null) {
            // Any state other than STATUS_ON, including -1 for an unknown channel, requests
            // STATUS_ON; nothing is sent while no outlet is bound.
            if (OutletStatusResPayload.STATUS_ON == getChannelStatus(channelKey)) {
                controlChannel(channelKey, OutletStatusResPayload.STATUS_OFF);
            } else {
                controlChannel(channelKey, OutletStatusResPayload.STATUS_ON);
            }
        }
    }

    public boolean isOnline() {
        return this.outlet != null && this.outlet.isRemoteConnected();
    }
}
