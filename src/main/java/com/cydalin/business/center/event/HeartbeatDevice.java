/*
 * Adds local heartbeat tracking on top of RealtimeDevice. heartbeat() sends a request only when
 * needsHeartbeat() allows it. It stamps lastHeartbeat while the request is in flight, and the
 * callback clears that stamp, records lastSuccess on a 200 and reports the outcome through
 * DeviceOperations. refreshHeartbeatFreq derives heartbeatFrequency from localEnabled and the
 * LocalWifi state, so it should run after updateLocalEnabled or updateLocalFromChannel when that
 * flag may have moved. onFailure and resetState keep a failure counter and the last ResultCode
 * class.
 */
package com.cydalin.business.center.event;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.cydalin.business.center.monitor.PollFrequency;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceManager;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 可心跳的实体
 */
public abstract class HeartbeatDevice extends RealtimeDevice {
    /**
     * 生成订阅key的序号
     */
    protected static SequenceCounter subscribeKeySequence = SequenceCounter.forBit16();

    /**
     * 正在进行的心跳请求的发送时间，收到响应后为-1
     */
    final AtomicLong lastHeartbeat = new AtomicLong(-1);
    /**
     * 最后一次心跳成功的时间
     */
    private final AtomicLong lastSuccess = new AtomicLong(-1);
    /**
     * 频率
     */
    private PollFrequency heartbeatFrequency = PollFrequency.XLow;
    /**
     * 本地心跳是否启用
     */
    private boolean localEnabled = false;

    /**
     * 心跳是出错统计
     */
    private int failureCount;

    /**
     * 最后一次错误
     */
    private ResultCode lastResult = ResultCode.Success;


    /**
     * Starts with zero failures and lastResult Success; both timestamps start at -1, meaning
     * nothing sent and no success yet.
     */
    public HeartbeatDevice(DeviceCallbacks callbacks,@NonNull Device device) {
        super(callbacks,device);
        failureCount = 0;
    }

    @Override
    public void onFailure(int errorCode) {
        // Counts every call regardless of code; only resetState clears the counter.
        failureCount++;
        // Inclusive range: 1000 and 2000 both give ErrNetwork, while 999 or 2001 give ErrOthers.
        if(errorCode>=1000&&errorCode<=2000){
            lastResult = ResultCode.ErrNetwork;
        }else{
            lastResult = ResultCode.ErrOthers;
        }

    }

    @Override
    public void heartbeat() {
        // Skipped while a previous heartbeat is outstanding or the last success is recent; see
        // needsHeartbeat.
        if (needsHeartbeat()) {
            // Set before the call; a positive value marks the heartbeat as in flight.
            lastHeartbeat.set(SystemClock.elapsedRealtime());
            device.heartbeat(new ResultCallback<String>() {
                @Override
                public void onResultCallback(int resultCode, String result) {
                    // Cleared whatever the result code; until this callback runs, lastHeartbeat
                    // stays positive and needsHeartbeat returns false.
                    lastHeartbeat.set(-1);
                    if (200 == resultCode) {
                        // lastSuccess moves only on success, so a failed heartbeat is retried on
                        // the next call.
                        markHeartbeat();
                        callbacks.onSubscribed(device.id);
                    } else {
                        // Failures are reported with isLocal true; failureCount is not touched
                        // here, only in onFailure.
                        callbacks.onSubscribeFailed(device.id, resultCode,true);
                    }
                }
            });
        }
    }

    @Override
    public boolean hasFrequency(PollFrequency freq) {
        // Compares heartbeatFrequency, not the inherited frequency field.
        return heartbeatFrequency.equals(freq);
    }

    /**
     * Stores the flag ConnectUtil derives from the device and the requested value, not the
     * argument itself, and returns true only when the stored flag changes, e.g. false to true
     * returns true, true to true returns false.
     */
    public boolean updateLocalEnabled(boolean newLocalEnabled) {
        boolean isEnabled = DeviceManager.ConnectUtil.isLocalEnabled(device,newLocalEnabled);
        if (isEnabled == localEnabled) {
            return false;
        }
        localEnabled = isEnabled;
        Logger.info("MonitorCt","change islocal enable#"+device.id+"-"+localEnabled);
        return true;
    }

    public boolean isLocalEnabled(){
        return  localEnabled;
    }

    public void clearKey() {
        localSubscribeKey = null;
    }

    @Override
    public void refreshHeartbeatFreq(){
        // Logs the frequency as it was before being recomputed.
        Logger.info("MonitorCt","update hb#"+device.id+"-freq="+ heartbeatFrequency);

        // Disabled local heartbeat means Silence; when enabled, a Waiting LocalWifi state gives
        // Medium and any other state XLow.
        if (!localEnabled) {
            heartbeatFrequency = PollFrequency.Silence;
        }else{
            switch (device.getDeviceConnectState(ConnectionMode.LocalWifi)) {
                case Waiting:
                    heartbeatFrequency = PollFrequency.Medium;
                    break;
                default:
                    heartbeatFrequency = PollFrequency.XLow;
                    break;
            }
        }

        Logger.debug("MonitorCt","changed loc hb#"+device.id+" freq to " + heartbeatFrequency);

    }

    /**
     * Derives the flag from the local channel and applies it through updateLocalEnabled, returning
     * whether it changed.
     */
    public boolean updateLocalFromChannel() {
        boolean enabled = DeviceManager.ConnectUtil.isChannelEnabled(device.getLocalChannel());
        return updateLocalEnabled(enabled);
    }

    @Override
    public boolean needsHeartbeat() {
        boolean due = false;
        // Requires a remote connection and no heartbeat in flight; a lastHeartbeat of 0 or -1
        // counts as idle.
        if (device.isRemoteConnected()&&this.lastHeartbeat.get() <= 0) {
            long attemptTime = this.lastSuccess.get();
            // No success recorded yet, so a heartbeat is due at once.
            if (attemptTime < 0) {
                due = true;
            }
            else {
                long sendDelay = SystemClock.elapsedRealtime() - attemptTime;
                // The interval is fixed at XLow minus 8 seconds, whatever heartbeatFrequency is;
                // with elapsedRealtime in milliseconds, a heartbeat is due 8 s before a full XLow
                // period has passed since the last success.
                if (sendDelay >= PollFrequency.XLow.getValue() - 8 * 1000) {
                    due = true;
                }
            }
        }
        return due;
    }

    @Override
    public void markHeartbeat() {
        lastSuccess.set(SystemClock.elapsedRealtime());
    }
    @Override
    public void resetState() {
        // Clears failure statistics only; the heartbeat timestamps and frequency are kept.
        failureCount = 0;
        lastResult = ResultCode.Success;
    }

    /**
     * Returns heartbeatFrequency, not the inherited subscribe frequency set by setFrequency.
     */
    public PollFrequency getFrequency(){
        return heartbeatFrequency;
    }

    @Override
    public int getFailureCount() {
        return failureCount;
    }

    @Override
    public ResultCode getLastResult() {
        return lastResult;
    }
}
