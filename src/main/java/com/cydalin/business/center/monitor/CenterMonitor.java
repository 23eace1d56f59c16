/*
 * Monitors a center box and its sub-devices as one unit. Setters for local and remote state,
 * subscribe resets and connect-type updates apply to the center and then every sub-device, while
 * canSend, canHeartbeat and usesFrequency hold when the center or any sub-device qualifies.
 * matchesConnectType subscribes heartbeat-capable ids in batches through the center's
 * subscribeBatch, and refresh queries sendable members in batches through queryDevices; both
 * report results to callbacks. setBusyAll touches sub-devices only.
 */
package com.cydalin.business.center.monitor;

import com.cydalin.core.coap.transport.CoapUtils;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.cydalin.business.center.event.DeviceCallbacks;
import com.cydalin.business.center.monitor.event.MonitorBase;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.bean.CSubscribeBatchReqPayload;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.util.HttpCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 中控复合状态监控
 * 实现状态转换时回调通知设备订阅和资源刷新请求
 */
public class CenterMonitor extends  MonitorBase {

    /**
     * Each batch from groupDevIds gets its own subscribeBatch call, and true is returned at once,
     * even for no batches, with outcomes reported later. A reply counts as success only with code
     * 200 and a non-null id list, which is reported; otherwise the batch's own ids are reported as
     * failed. The local flag is true only for LocalWifi.
     */
    @Override
    public boolean matchesConnectType(@NonNull ConnectionMode requestedType) {
        final ConnectionMode connectType = resolveConnectType(requestedType);
            // 订阅中控相关dev集合（可分批）
            List<List<String>> subIdsList = groupDevIds(connectType);
            for(final List<String> subIds : subIdsList){
                // Assumes the monitored device is a CBoxDevice; any other type throws
                // ClassCastException here.
                CBoxDevice remCtl = (CBoxDevice) device;
                // Built per batch; buildCacheKey also stores the key in the field for this mode.
                CSubscribeBatchReqPayload payload = new CSubscribeBatchReqPayload(buildCacheKey(connectType)
                        , (short) 300
                        , (short) CoapUtils.notifyPort()
                        , NetworkUtils2.getLocalIpAddress(), connectType);
                payload.dev_ids = subIds;
                // Monotonic time, so wall-clock changes do not affect it; set before sending, so
                // a reply, even one before subscribeBatch returns, resets it to -1.
                subscribeTime.set(SystemClock.elapsedRealtime());
                remCtl.subscribeBatch(connectType, payload, new ResultCallback() {
                    @Override
                    public void onResultCallback(int errorCode, Object obj) {
                        // 更新子dev状态到中控
                        CenterMonitor.this.subscribeTime.set(-1);
                        @SuppressWarnings("unchecked")
                        List<String> devList = (List<String>) obj;
                        if(HttpCodes.isOk(errorCode) && devList != null){
                            CenterMonitor.this.callbacks.onSubscribedAll(devList
                                    , ConnectionMode.LocalWifi.equals(connectType));
                        }else{
                            CenterMonitor.this.callbacks.onSubscribeFailedAll(subIds, errorCode
                                    , ConnectionMode.LocalWifi.equals(connectType));
                        }
                    }
                });
            }
            return true;
    }

    /**
     * Marks or clears the sent flag on each device; a null list does nothing.
     */
    static void dispatchState(List<RealtimeDevice> subDevices, boolean sent){
        if(subDevices != null){
            for(RealtimeDevice dev : subDevices){
                if(sent) {
                    dev.markSent();
                }else {
                    dev.clearSent();
                }
            }
        }
    }

    /**
     * Remote gives "remote-" plus the connection id and every other mode gives "loc-" plus it; the
     * key is also kept in the matching field for later reads.
     */
    private String buildCacheKey(ConnectionMode connectType){
        String cacheKey;
        if(ConnectionMode.Remote.equals(connectType)){
            remoteSubscribeKey = "remote-" + this.connection.getId();
            cacheKey = this.remoteSubscribeKey;
        }else{
            localSubscribeKey = "loc-" + this.connection.getId();
            cacheKey = this.localSubscribeKey;
        }
        return cacheKey;
    }

    /**
     * Remote batches hold up to 30 ids, every other mode 10.
     */
    private int getBatchSize(ConnectionMode connectType){
        int maxNum = 10;
        switch (connectType) {
            case Remote:
                maxNum = 30;
                break;
            default:
                break;
        }
        return maxNum;
    }


    public CenterMonitor(DeviceCallbacks callbacks, Device dev){
        super(callbacks, dev);
    }
    /**
     * 复合设备下属设备集合
     */
    ArrayList<RealtimeDevice> subDevices = new ArrayList<>();

    /**
     * Returns dev unadded when its center box is not this monitor's device, the stored entry when
     * one matches, or dev after adding it. Newcomers that are remote-connected are set to Medium
     * polling, and only actual additions go to newDevices, which may be null.
     */
    public RealtimeDevice addSubDevice(final @NonNull RealtimeDevice dev
            , @NonNull ArrayList<RealtimeDevice> newDevices){
        if (!device.equals(dev.device.getCenterBox())){
            Logger.warn("MonitorCt", "invalid sub dev#"+dev.device.id +" without match center dev#"+device.id);
            return dev;
        }
        RealtimeDevice existDev = DeviceListUtils.findSame(subDevices, dev);
        if (existDev == null) {
            if (dev.device.isRemoteConnected()) {
                dev.setFrequency(PollFrequency.Medium);
            }
            subDevices.add(dev);
            if(newDevices != null){
                newDevices.add(dev);
            }
        }else {
            return existDev;
        }
        return dev;
    }
    public RealtimeDevice removeSubDevice(String devName) {
        int index = DeviceListUtils.indexOfByName(subDevices, devName);
        // Null when no sub-device has that name.
        return index>=0? subDevices.remove(index):null;
    }

    @Override
    public void setLocalState(DeviceConnectState localState) {
        super.setLocalState(localState);
        for (RealtimeDevice dev : subDevices) {
            dev.setLocalState(localState);
        }
    }

    public void setBusyAll(boolean isBusy){
        for(RealtimeDevice dev: subDevices){
            dev.setBusy(isBusy);
        }
    }

    /**
     * True when the center alone can send or any sub-device can, so refresh runs if any member is
     * sendable.
     */
    @Override
    public boolean canSend() {
        if(!super.canSend()) {
            for (RealtimeDevice dev : subDevices) {
                if (dev.canSend()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean usesFrequency(PollFrequency freq) {
        // Checks the center's own frequency first, then each sub-device.
        if(!frequency.equals(freq)) {
            for (RealtimeDevice dev : subDevices) {
                if (dev.usesFrequency(freq)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public RealtimeDevice getSubDevice(String name) {
        int index = DeviceListUtils.indexOfByName(subDevices, name);
        return index>=0? this.subDevices.get(index):null;
    }

    /**
     * Packs heartbeat-capable ids, center first, into batches of getBatchSize. Remote with a
     * capable center and 35 capable sub-devices gives center plus 29, then 6; another mode with an
     * incapable center and 12 gives 10, then 2; no capable member gives an empty list.
     */
    public List<List<String>> groupDevIds(ConnectionMode connectType){
        final int batchSize = getBatchSize(connectType);
        List<List<String>> batchList = new ArrayList<>(10);
        List<String> devIdList = null;
        // 所有子dev, 分米化处理
        if (super.canHeartbeat()) {
            devIdList = new ArrayList<>(batchSize);
            batchList.add(devIdList);
            devIdList.add(this.device.id);
        }
        for(RealtimeDevice dev :subDevices) {
            if (dev.canHeartbeat()) {
                if (devIdList == null) {
                    devIdList = new ArrayList<>(batchSize);
                    batchList.add(devIdList);
                } else if (devIdList.size() >= batchSize) {
                    devIdList = new ArrayList<>(batchSize);
                    batchList.add(devIdList);
                }
                devIdList.add(dev.device.id);
            }
        }
        return batchList;
    }

    @Override
    public void setRemoteState(DeviceConnectState remoteState) {
        super.setRemoteState(remoteState);
        for (RealtimeDevice dev : subDevices) {
            dev.setRemoteState(remoteState);
        }
    }

    @Override
    public boolean canHeartbeat() {

        // True when the center or any sub-device can heartbeat.
        if (!super.canHeartbeat()) {
            for (RealtimeDevice dev : subDevices) {
                if (dev.canHeartbeat()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void resetSubscribe() {
        super.resetSubscribe();
        for(RealtimeDevice subDev: subDevices){
            subDev.resetSubscribe();
        }
    }

    @Override
    public boolean updateConnectType() {
        boolean updated = super.updateConnectType();
        for(RealtimeDevice subDev: subDevices){
           // Every sub-device is updated even after one reports a change; the result stays true
           // once any call returned true.
           updated = subDev.updateConnectType()?true: updated;
        }
        return updated;
    }

    @Override
    public void refresh() {
        // Each batch from groupSubDevices is queried over the remote mode whatever the members'
        // own modes; success passes the returned map's keys and values as matching lists, failure
        // reports the batch's names.
        if(canSend()){
            List<List<RealtimeDevice>> devGroup = groupSubDevices();
            for(final List<RealtimeDevice> devList: devGroup) {
                final List<String> devNameList = DeviceListUtils.getNames(devList);
                Logger.info("MonitorCt", "mc query req:"+devNameList.size()+devNameList);
                CBoxDevice remCtl = (CBoxDevice) device;
                // Marks the group as sent before its query is issued, so a reply that comes
                // before queryDevices returns still clears the marks.
                dispatchState(devList, true);
                remCtl.queryDevices(ConnectionMode.Remote, devNameList, new ResultCallback() {
                    @Override
                    public void onResultCallback(int errorCode, Object obj) {
                        @SuppressWarnings("unchecked")
                        Map<String, String> devices = (Map<String, String>) obj;
                        dispatchState(devList, false);
                        // 刷新完成回调处理
                        if(HttpCodes.isOk(errorCode) && devices != null){
                            // Capacities only; the lists grow to the map's size.
                            List<String> devIds = new ArrayList<>(subDevices.size());
                            List<String> devValues = new ArrayList<>(subDevices.size());
                            for(String devId : devices.keySet()){
                                devIds.add(devId);
                                devValues.add(devices.get(devId));
                            }
                            callbacks.onSuccessList(devIds, devValues, false);
                        }else{
                            CenterMonitor.this.callbacks.onFailedList(devNameList, errorCode, false);
                        }
                    }
                });
            }
        }
    }
    /**
     * Like groupDevIds but tests canSend, holds the monitor objects themselves, and always uses
     * batches of 10: a sendable center with 12 sendable sub-devices gives center plus 9, then 3.
     */
    public List<List<RealtimeDevice>> groupSubDevices(){
        List<List<RealtimeDevice>> batchList = new ArrayList<>(10);
        List<RealtimeDevice> devList = null;
        // 所有子dev, 分米化处理
        if (super.canSend()) {
            devList = new ArrayList<>(10);
            batchList.add(devList);
            devList.add(this);
        }
        for(RealtimeDevice dev :subDevices) {
            if (dev.canSend()) {
                if (devList == null) {
                    devList = new ArrayList<>(10);
                    batchList.add(devList);
                } else if (devList.size() >= 10) {
                    devList = new ArrayList<>(10);
                    batchList.add(devList);
                }
                devList.add(dev);
            }
        }
        return batchList;
    }

    @Override
    public String toString() {
        return "RtDevices{" + subDevices + "}";
    }
}
