/*
 * Keeps a device subscribed and polls its real-time status over the local or remote path.
 * matchesConnectType, gated by canHeartbeat, picks the path from the requested or current mode,
 * takes a fresh key from the shared sequence and sends a subscribe request. subscribeTime is
 * marked until the callback clears it and reports through SubscribeResultListener. refresh, gated
 * by canSend, marks the send time and queries locally when a local link exists, otherwise
 * remotely; the query callback clears the mark and reports through ResultListener. Heartbeats are
 * inherited from HeartbeatDevice.
 */
package com.cydalin.business.center.monitor;

import com.cydalin.core.coap.transport.CoapUtils;
import android.os.SystemClock;

import com.cydalin.business.center.event.DeviceCallbacks;
import com.cydalin.business.center.event.HeartbeatDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.coap.bean.CSubscribeReqPayload;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceManager;

import java.util.Arrays;

public class SubscribeMonitor extends HeartbeatDevice {

    public SubscribeMonitor(DeviceCallbacks callbacks, Device device) {
        super(callbacks,device);
    }

    /**
     * 本地订阅
     */
    private void subscribeLocal(String key) {
            // Sent only when ConnectUtil reports the local path available; otherwise nothing goes
            // out and subscribeTime is left unchanged.
            if (DeviceManager.ConnectUtil.isLocalAvailable(device)) {
                Logger.info("MonitorCt","====subscribe loc=="+localSubscribeKey+"-"+this);
                String localIp = NetworkUtils2.getLocalIpAddress();
                // Differs from the remote payload only in its last byte, 1 here and 2 there; it
                // carries the notify port and this host's IP.
                CSubscribeReqPayload payload = new CSubscribeReqPayload(key,
                        (short) 300, (short) CoapUtils.notifyPort(), localIp, (byte) 1);
                // Marks the request as outstanding before it is sent, so a reply that comes
                // before subscribe returns still resets it.
                subscribeTime.set(SystemClock.elapsedRealtime());
                device.subscribe(payload, new ResultCallback<String>() {
                    @Override
                    public void onResultCallback(int resultCode, String result) {
                        // Cleared on any result so canHeartbeat can permit another subscription.
                        subscribeTime.set(-1);
                        if (200 == resultCode) {
                            // Both outcomes are reported as one-element lists with the local flag
                            // true.
                            callbacks.onSubscribedAll(Arrays.asList(device.id),true);
                        } else {
                            callbacks.onSubscribeFailedAll(Arrays.asList(device.id), resultCode,true);
                        }
                    }
                });
            }
    }

    /**
     * 远程订阅
     */
    private void subscribeRemote(String key) {
        Logger.debug("MonitorCt","====subscribe cl=="+remoteSubscribeKey+"-"+this);

        String localIp = NetworkUtils2.getLocalIpAddress();
        // Built like the local payload but with last byte 2, and sent without the availability
        // check that subscribeLocal makes.
        CSubscribeReqPayload payload = new CSubscribeReqPayload(key, (short) 300,
                (short) CoapUtils.notifyPort(), localIp, (byte) 2);
        // Marked before sending, as in subscribeLocal, so canHeartbeat blocks overlapping
        // subscribe requests.
        subscribeTime.set(SystemClock.elapsedRealtime());
        device.subscribeRemote(payload, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int resultCode, String result) {
                subscribeTime.set(-1);
                if (200 == resultCode) {
                    callbacks.onSubscribedAll(Arrays.asList(device.id),false);
                } else {
                    callbacks.onSubscribeFailedAll(Arrays.asList(device.id), resultCode,false);
                }
            }
        });
    }
    /**
     * 本地查询实时状态
     */
    private void queryLocal(){
        Logger.info("MonitorCt","mc query loc=="+this);
        device.queryLocalRealTimeStatus(new ResultCallback<String>() {
            @Override
            public void onResultCallback(int resultCode, String result) {
                // Cleared on every result so refresh may query again; a 200 with a null body
                // counts as a failure.
                clearSent();
                if( 200 == resultCode && result != null ) {
                    // The raw result string is passed on unmerged, in a one-element list with the
                    // local flag true.
                    callbacks.onSuccessList(Arrays.asList(device.id), Arrays.asList(result), true);
                }else{
                    callbacks.onFailedList(Arrays.asList(device.id),resultCode,true);

                }
            }
        });
    }

    /**
     * 远程查询实时状态
     */
    private void queryRemote(){
        Logger.info("MonitorCt","mc query cloud=="+this);
        device.queryRemoteRealTimeStatus(new ResultCallback<String>() {
            @Override
            public void onResultCallback(int resultCode, String result) {
                // Same handling as queryLocal, reported with the local flag false.
                clearSent();
                if( 200 == resultCode && result != null ) {
                    callbacks.onSuccessList(Arrays.asList(device.id), Arrays.asList(result), false);
                }else{

                    callbacks.onFailedList(Arrays.asList(device.id),resultCode,false);

                }
            }
        });
    }

    /**
     * 根据连接方式进行订阅
     * @param type 连接方式
     * @return 总是true
     */
    @Override
    public boolean matchesConnectType(ConnectionMode type) {
        // Nothing is sent unless canHeartbeat allows it, yet true is returned either way.
        if(canHeartbeat()) {
            // Auto follows the current connectType; None and other modes match no case and send
            // nothing.
            switch (resolveConnectType(type)) {
                case LocalWifi:
                    if(device.isLocalConnected()){
                        // The key is stored before subscribing, so the field holds the latest
                        // request's key; numbers come from the static sequence shared by all
                        // instances.
                        localSubscribeKey = "loc-"+subscribeKeySequence.next();
                        subscribeLocal(localSubscribeKey);
                    }
                    break;
                case Remote:
                    if(device.isRemoteConnected()){
                        // Remote keys draw from the same sequence as local keys, prefixed cl-
                        // instead of loc-.
                        remoteSubscribeKey = "cl-"+subscribeKeySequence.next();
                        subscribeRemote(remoteSubscribeKey);
                    }
                    break;
            }
        }
        return true;
    }



    @Override
    public void refresh() {
        // Requires a remote connection and no outstanding query, and also not busy once any status
        // exists; see canSend.
        if( canSend() ) {
                // The local query is used whenever a local link is up; otherwise the remote path
                // is used.
                if (device.isLocalConnected()) {
                    // Marked before the query goes out: lastSentTime stays positive until the
                    // callback calls clearSent, which blocks further refreshes.
                    markSent();
                    queryLocal();
                } else {
                    markSent();
                    queryRemote();
                }
        }
    }
}
