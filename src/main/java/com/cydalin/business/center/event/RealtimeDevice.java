/*
 * Base state for a device under real-time monitoring: connection mode tracking, timing gates for
 * sending and subscribing, and a merged status json. Timestamps use SystemClock.elapsedRealtime,
 * with -1 meaning idle. markSent and clearSent bracket a status query so canSend blocks a second
 * one, and subscribeTime brackets a subscription so canHeartbeat blocks another. mergeStatus folds
 * partial status messages into mergedStatus and returns the keys that changed. Heartbeat hooks
 * return neutral defaults here for HeartbeatDevice to override.
 */
package com.cydalin.business.center.event;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.cydalin.business.center.monitor.PollFrequency;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要实时监控的实体
 */
public abstract class RealtimeDevice implements Heartbeat,ConnectTypeChecker,Refreshable {
    /**
     * 暂时忙状态，不能发送命令
     */
    protected final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * 最后一次发送命令的时间
     */
    protected final AtomicLong lastSentTime = new AtomicLong(-1);
    /**
     * 订阅频率
     */
    protected PollFrequency frequency = PollFrequency.Silence;
    /**
     * 订阅的key
     */
    protected String localSubscribeKey;
    /**
     * Key of the latest remote subscription, assigned by subclasses before the request goes out.
     */
    protected String remoteSubscribeKey;
    /**
     * 订阅请求发出的时间，收到响应后为-1
     */
    public AtomicLong subscribeTime = new AtomicLong(-1);
    /**
     * Set by markSubscribed and cleared to -1 by resetSubscribe; canHeartbeat measures its retry
     * interval from it.
     */
    protected AtomicLong lastSubscribeTime = new AtomicLong(-1);

    /**
     * 当前连接方式
     */
    protected ConnectionMode connectType = ConnectionMode.Remote;
    /**
     * 合并后的设备状态json
     */
    public String mergedStatus;

    /**
     * 内部回调接口
     */
    public final DeviceCallbacks callbacks;

    /**
     * 设备实体
     */
    public final Device device;

    /**
     * The device must be non-null: equals, hashCode and the state methods dereference it without
     * checks.
     */
    public RealtimeDevice(DeviceCallbacks callbacks,@NonNull Device device) {
        this.callbacks = callbacks;
        this.device = device;
    }


    /**
     * 结果失败处理
     * @param errorCode 错误码
     */
    public void onFailure(int errorCode) {}

    /**
     * 设置本地连接状态
     * @param status 连接状态
     */
    public void setLocalState(final DeviceConnectState status) {
        device.setDeviceConnectState(ConnectionMode.LocalWifi, status);
    }

    /**
     * 能够发送命令
     * @return true，可以发送
     *          false,不可以发送
     */
    public boolean canSend(){
        // All three must hold: remote connected, not busy, and no query outstanding (lastSentTime
        // < 0). Before any status is merged (mergedStatus null), busy is ignored, so the first
        // query can go out even while busy is set.
        return device.isRemoteConnected()&&(mergedStatus == null||!busy.get())&&this.lastSentTime.get()<0;
    }

    /**
     * 是否使用频率
     * @param freq 频率
     * @return true,频率相同
     *          false,频率不相同
     */
    public boolean usesFrequency(PollFrequency freq) {
        return frequency.equals(freq);
    }

    /**
     * 设置远程连接状态
     * @param status 状态
     */
    public void setRemoteState(DeviceConnectState status) {
        device.setDeviceConnectState(ConnectionMode.Remote, status);
    }


    /**
     * 是否可以心跳
     * @return true，可以心跳
     *          false，不可以心跳
     */
    public boolean canHeartbeat() {
        boolean allowed = false;
        // Requires a remote connection and no subscription in flight (subscribeTime 0 or -1).
        if (device.isRemoteConnected()&&this.subscribeTime.get() <= 0) {
            long attemptTime = this.lastSubscribeTime.get();
            if (attemptTime < 0) {
                allowed = true;
            }
            else {
                long sendDelay = SystemClock.elapsedRealtime() - attemptTime;
                // Allowed again once XXLow minus 20 seconds has passed since markSubscribed, in
                // elapsedRealtime milliseconds.
                if(sendDelay >= PollFrequency.XXLow.getValue() - 20*1000){
                    allowed = true;
                }
            }
        }
        return allowed;
    }
    /**
     * Depends only on the argument: 2 gives false, 3 or more gives true; no per-device retry state
     * is read.
     */
    public boolean exceedsRetry(int max) {
        return max >= 3;
    }

    /**
     * 是否包含订阅频率
     * @param freq 订阅频率
     * @return true，包含订阅频率
     *          false，不包含订阅频率
     */
    public boolean hasFrequency(PollFrequency freq) {
        // Base default matches no frequency; HeartbeatDevice compares its heartbeat frequency
        // instead.
        return false;
    }

    /**
     * 解析连接方式，Auto时返回当前连接方式
     * @param type 连接方式
     * @return 连接方式
     */
    protected ConnectionMode resolveConnectType(ConnectionMode type){
        // Auto resolves to the current connectType, e.g. Auto while connectType is LocalWifi
        // yields LocalWifi; any other mode, None included, is returned as given.
        return ConnectionMode.Auto.equals(type)?connectType:type;
    }
    /**
     * 合并状态数据,新增就加数据，对于已有数据，已不同数据会替换，以最新数据为准
     * @param json 消息中的状态数据(一般只带部分数据)
     * @return 消息中包含的变化的key的list
     */
    public List<String> mergeStatus(String json) {
        // Null input reports no changes and leaves mergedStatus untouched.
        if(json==null){
            return new ArrayList<String>();
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            List<String> changedKeys = new ArrayList<String>();
            //data组合
            if(mergedStatus==null){
                Iterator<String> it = jsonObj.keys();
                while(it.hasNext()){
                    changedKeys.add(it.next());
                }
                mergedStatus = json;
            }
            else {
                // Later messages are merged key by key into a parsed copy of the previous status;
                // keys absent from the message keep their old values.
                JSONObject old = new JSONObject(this.mergedStatus);
                Iterator<String> it = jsonObj.keys();
                while(it.hasNext()){
                    String key = it.next();
                    Object value = jsonObj.get(key);
                    Object oldValue = null;
                    if(old.has(key)){
                        oldValue = old.get(key);
                    }
                    //新旧状态不同或者不包含新增状态
                    if(oldValue==null||!oldValue.equals(value)){
                        old.put(key,value);
                        changedKeys.add(key);
                    }
                }
                Logger.info("MonitorCt",device.id+" merge status--"+old);
                this.mergedStatus = old.toString();
            }

            return changedKeys;
        } catch (JSONException ex) {
            Logger.error("MonitorCt",device.id + " merge status err!" + ex);
            return new ArrayList<>();
        }
    }

    /**
     * 重置订阅时间
     */
    public void resetSubscribe() {
        // Lets canHeartbeat allow the next subscription immediately.
        lastSubscribeTime.set(-1);
    }

    /**
     * 设置订阅频率
     * @param freq 订阅频率
     */
    public void setFrequency(PollFrequency freq) {
        // Null is ignored, keeping the current frequency.
        if (freq != null) {
            frequency = freq;
            Logger.info("MonitorCt", "changed subscribe to #" + device.id + ", change to freq:" + frequency);
        }
    }

    /**
     * 设置是否繁忙
     * @param isBusy true，繁忙，不能发命令
     *              false, 可以发送命令
     */
    public void setBusy(boolean isBusy) {
        busy.set(isBusy);
    }

    /**
     * 是否需要更新连接方式,只需处理本地和远程。自动是只是一种参数配置
     * @return true,需要
     *          false,不需要
     */
    public boolean updateConnectType() {
        ConnectionMode newType;
        // Without a remote connection the mode is None even if a local link exists; LocalWifi is
        // chosen only while remote is also connected, and Auto is never produced.
        if (!device.isRemoteConnected()) {
            newType = ConnectionMode.None;
        }
        else{
            if(device.isLocalConnected()){
                newType = ConnectionMode.LocalWifi;
            }else{
                newType = ConnectionMode.Remote;
            }
        }
        // Returns true only on an actual transition.
        if (newType.equals(connectType)) {
            return false;
        }
        connectType = newType;
        return true;
    }

    /**
     * 处理已经发送的命令，在获取到消息回调时需要清除命令标识
     */
    public void clearSent(){
        lastSentTime.set(-1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the same runtime class, so monitors of different subclasses wrapping the same
        // device are unequal even though their hashCodes match.
        if (o == null || getClass() != o.getClass()) return false;
        RealtimeDevice that = (RealtimeDevice) o;

        return device.equals(that.device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    /**
     * Neutral defaults: no heartbeat needed, zero failures and Success; HeartbeatDevice overrides
     * them.
     */
    public void refreshHeartbeatFreq() {
    }

    public boolean needsHeartbeat() {
        return false;
    }

    public void markHeartbeat() {
    }

    public void resetState() {
    }

    public int getFailureCount() {
        return 0;
    }

    public ResultCode getLastResult() {
        return ResultCode.Success;
    }

    /**
     * 获取设备ID
     * @return 设备ID
     */
    public String getDeviceId() {
        return device.id;
    }

    /**
     * 记录发送时间
     */
    public void markSent() {
        // Blocks canSend until clearSent resets lastSentTime to -1.
        lastSentTime.set(SystemClock.elapsedRealtime());
    }
    /**
     * 记录订阅时间
     */
    public void markSubscribed() {
        lastSubscribeTime.set(SystemClock.elapsedRealtime());
    }

    @Override
    public String toString() {
        // js=true means no status has been merged yet.
        return "Rt{" +"dev=["+
                device.id+
                "-"+device.productId
                +","+ device.getDeviceConnectState(ConnectionMode.Remote)+
                ":"+ device.getDeviceConnectState(ConnectionMode.LocalWifi)+
                "]"+
                ",js="+(mergedStatus==null)+
                '}';
    }
}
