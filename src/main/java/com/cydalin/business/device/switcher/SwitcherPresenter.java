/*
 * Connects the DeviceCenter singleton to one selected SwitcherDevice and passes the results to the
 * DeviceCallback given at construction. selectDevice sets the device. start then registers this
 * object on DeviceCenter and asks for real-time status and extend data, and stop unregisters it.
 * Both requests are skipped while no device is selected, so selectDevice has to come before start.
 * Incoming events are filtered by device id and arrive at updateStatus, which caches them in
 * switchStatus and forwards them only while the device is remotely connected. controlChannels and
 * setNightLight check the connection first, patch the cached status on a 200 reply and push it out
 * again; failures are reported as onStatusChanged codes.
 */
package com.cydalin.business.device.switcher;

import android.text.TextUtils;

import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceCallback;
import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.ExtendData;

import java.util.Arrays;
import java.util.List;

/********************************************************
 @ClassName  : SwitcherPresenter
 @Description: 开关业务逻辑管理对象
 ********************************************************/
public class SwitcherPresenter implements DeviceRemovalListener, DeviceStateListener,
        NotificationListener, StatusListener, SwitcherListener {

    /**
     * Receives every outward notification and is used without a null check, so the constructor
     * argument must not be null.
     */
    private DeviceCallback listener;
    /**
     * Null until the first status arrives. updateStatus replaces it whole, and the control
     * callbacks change its fields in place.
     */
    SwitchStatus switchStatus; //开关状态
    /**
     * Set only by selectDevice. It is null when the id is empty or does not resolve to a
     * SwitcherDevice, and then isConnected is false.
     */
    SwitcherDevice device; //当前选中的设备
    public final static String LOG_TAG = "Switch$" + SwitcherPresenter.class.getSimpleName();

    public SwitcherPresenter(DeviceCallback listener){
        this.listener = listener;
    }

    /**
     * Returns null for an empty id, and also for a device of any other type instead of failing on
     * the cast.
     */
    private SwitcherDevice findDevice(String devId){
        if(StringUtils.isEmpty(devId)){
            return null;
        }
        Device device = DeviceCenter.getInstance().getDevice(devId);
        if(device instanceof SwitcherDevice){
            return (SwitcherDevice)device;
        }
        return null;
    }

    /** 注册系统事件监听器  */
    private void registerListeners(){
        // Each add here has a matching remove in unregisterListeners, which stop calls.
        DeviceCenter.getInstance().addListResultListener(this);
        DeviceCenter.getInstance().addNotificationListener(this);
        DeviceCenter.getInstance().addDeviceChangeListener(this);
        DeviceCenter.getInstance().addDeviceResultListener(this);
    }

    private void unregisterListeners(){
        DeviceCenter.getInstance().removeListResultListener(this);
        DeviceCenter.getInstance().removeNotificationListener(this);
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
        DeviceCenter.getInstance().removeDeviceResultListener(this);
    }

    /**
     * 请求实时状态
     * 已有状态时走普通查询，否则立即查询
     */
    private void queryRealTimeStatus(){
        if(device != null){
            // Only a 200 status with a SwitchStatus payload reaches updateStatus. Any other result
            // is only logged. A data object that is not a ResPayload throws ClassCastException on
            // the cast in onResultCallback.
            ResultCallback resultCallback = new ResultCallback() {
                public void onStatusResult(int status, ResPayload data) {
                    Logger.debug(LOG_TAG,"query status callback status:" + status + ",data:" + data);
                    if (200 == status && data != null && data instanceof SwitchStatus){
                        updateStatus((SwitchStatus) data, null);
                    }
                }

                @Override
                public void onResultCallback(int status, Object data) {
                    onStatusResult(status, (ResPayload) data);
                }
            };
            // switchStatus is null before any status has arrived, so the first query after
            // selecting a device takes the Now branch.
            if(switchStatus != null){
                Logger.debug(LOG_TAG,"start query status");
                device.queryRealTimeStatusPayload(resultCallback);
            } else {
                Logger.debug(LOG_TAG,"start query status now");
                device.queryRealTimeStatusPayloadNow(resultCallback);
            }
        }
    }

    /**
     * 请求扩展数据，成功后通知设备更新
     */
    private void requestExtendData(){
        if(device != null){
            Logger.debug(LOG_TAG,"start req extend data");
            // Only status 200 tells the listener that the device changed. Every other status is
            // just logged.
            device.reqExtendData(new ResultCallback() {
                public void onExtendDataResult(int status, ExtendData data) {
                    Logger.debug(LOG_TAG,"req extend data callback status:" + status + ",data=" + data);
                    if(200 == status){
                        notifyDeviceUpdated(device);
                    }
                }

                @Override
                public void onResultCallback(int status, Object data) {
                    onExtendDataResult(status, (ExtendData) data);
                }
            });
        }
    }

    /** @return 获取所有渠道id */
    private String[] getChannelIds(){
        // Returns null when no status is cached, and controlChannels turns that into code -3. It
        // reads the channels field directly, so the ids come in the list's current order, which is
        // sorted only if getChannels has already run.
        String[] chs = null;
        if(switchStatus != null){
            chs = new String[switchStatus.channels.size()];
            for(int i = 0; i < chs.length; i++){
                chs[i] = switchStatus.channels.get(i).id;
            }
        }
        return chs;
    }

    /**
     * When the device is not connected, this reports -1 and then onDeviceOffline, and returns
     * false so that the caller sends no command.
     */
    private boolean ensureConnected(){
        boolean ok = true;
        if(!isConnected()){
            onStatusChanged(-1);
            onDeviceOffline();
            ok = false;
        }
        return ok;
    }

    /** 开启所有灯 */
    public void turnAllOn(){
        // With no cached status the ids are null, so the listener receives -3 instead of a command
        // being sent.
        controlChannels(getChannelIds(), true);
    }

    /** 状态码错误代码回调通知
     * @param code
     *  -1 设备未连接
     *  -2 命令执行失败
     *  -3 参数无效
     */
    @Override
    public void onStatusChanged(int code) {
        // Codes are passed on unchanged, including those raised internally by ensureConnected,
        // controlChannels and setNightLight.
        listener.onStatusChanged(code);
    }

    /**
     * 设备连接状态修改通知
     */
    @Override
    public void onStateChanged(RealtimeDevice realtimeDevice, DeviceConnectState connectState, String jsState, ResultCode resultCode) {
        // Events for other devices are ignored. Disconnected triggers onDeviceOffline; any other state
        // triggers onDeviceOnline and re-sends the cached status.
        if(device != null && realtimeDevice.device.id.equals(device.id)) {
            Logger.debug(LOG_TAG,"on connect changed state:" + connectState + ",jsState:" + jsState);
            if(DeviceConnectState.Disconnected == connectState) {
                onDeviceOffline();
            } else {
                onDeviceOnline();
                updateStatus(switchStatus,null);
            }
        }
    }

    /** 设备事件通知 */
    @Override
    public void onNotification(RealtimeDevice realtimeDevice, CNotification data) {
        // The match uses the notification's devId, not realtimeDevice. For the selected device
        // while it is disconnected, this reports offline and drops the payload. Payloads that are
        // not a SwitchStatus are ignored.
        if(device != null && device.id != null
                && device.id.equals(data.devId)) {
            if(isConnected()) {
                Logger.debug(LOG_TAG,"on device event notified notification:" + data);
                if(data.payload != null && data.payload instanceof  SwitchStatus) {
                    updateStatus((SwitchStatus)data.payload,null);
                }
            } else {
                onDeviceOffline();
            }
        }
    }

    /**
     * 设备实时状态更新通知
     * @param payload 实时状态json字符串
     * @param changeKeys 变更字段名
     */
    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String payload, List<String> changeKeys) {
        if(realtimeDevice == null || realtimeDevice.device == null || device == null) {
            Logger.debug(LOG_TAG,"on real time state updated error return!!!");
            return;
        }
        if(device.id != null
                && device.id.equals(realtimeDevice.device.id)) { //过滤不是指定的设备
            if(isConnected()) {
                Logger.debug(LOG_TAG,"on real time state updated jsState:" + payload + ",changedKeys:" + changeKeys);
                // An empty payload is skipped. The parsed object is cast to SwitchStatus, so
                // transformRealTimeStatus must return that type for this device.
                if(!TextUtils.isEmpty(payload)) {
                    updateStatus((SwitchStatus)device.transformRealTimeStatus(payload), changeKeys);
                }
            } else {
                onDeviceOffline();
            }
        }
    }

    /**
     * The cache is updated even while disconnected, so a later reconnect through onStateChanged
     * sends this latest value. A null status is stored and forwarded as it is.
     */
    public void updateStatus(SwitchStatus switchStatus, List<String> changeKeys){
        this.switchStatus = switchStatus;
        if(isConnected()){
            listener.onPayloadReceived(this.switchStatus, changeKeys);
        }
    }

    /**
     * 通知当前设备
     * @param device
     */
    public void bindDevice(SwitcherDevice device){
        // Passes the device through unchanged, which can be null when selectDevice did not resolve
        // the id.
        listener.onDeviceAdded(device);
    }

    @Override
    public void onDeviceAdded(Device device) {
        // A device that is not a SwitcherDevice throws ClassCastException here.
        bindDevice((SwitcherDevice)device);
    }

    @Override
    public void onPayloadReceived(ResPayload payload, List changedKeys) {
        this.updateStatus((SwitchStatus)payload,changedKeys);
    }

    /** ---------------------------------------------------------所有灯切换操作---------------------------------------------------------**/

    /** 选择设备 */
    public void selectDevice(String devId){
        // An unknown id leaves device null, so isConnected is false and onDeviceOffline follows.
        this.device = findDevice(devId);
        bindDevice(device);
        if(!isConnected()){
            onDeviceOffline();
        }
    }

    /**
     * 控制灯开关
     * @param channelIds 渠道id集
     * @param isOn 是否开灯
     */
    public void controlChannels(final String[] channelIds, final Boolean isOn){
        // A null isOn comes from toggleChannel when the channel is unknown or no status is cached.
        // Such input reports -3 before the connection is checked.
        if(channelIds == null || isOn == null){
            onStatusChanged(-3);
            return;
        }
        if(ensureConnected()){
            Logger.debug(LOG_TAG,"start control channelIds:" + Arrays.asList(channelIds) + ",isOn=" + isOn + ",devId=" + device.id);
            // On a 200 reply each requested id is matched against the cached channels and set to
            // STATUS_ON or STATUS_OFF, and updateStatus runs once per requested id. For ids
            // {"1","3"} with isOn true, both channels become 1 and the listener receives up to two
            // payloads. Any other status reports -2 and leaves the cache unchanged.
            ResultCallback resultCallback = new ResultCallback() {
                public void onControlResult(int status, Boolean data) {
                    Logger.debug(LOG_TAG,"control callback status:" + status + ", channelIds:" + Arrays.asList(channelIds) + ",isOn=" + isOn + ",devId=" + device.id);
                    if(200 == status){
                        for(int i = 0; i < channelIds.length; i++){
                            if(switchStatus != null && switchStatus.getChannels() != null){
                                String channelId = channelIds[i];
                                for(SwitchStatus.Channel channel : switchStatus.getChannels()){
                                    if(channel.id.equals(channelId)){
                                        channel.status = isOn ? SwitchStatus.STATUS_ON : SwitchStatus.STATUS_OFF;
                                    }
                                }
                            }
                            SwitcherPresenter.this.updateStatus(switchStatus,null);
                        }
                    } else {
                        onStatusChanged(-2);
                    }
                }

                @Override
                public void onResultCallback(int status, Object data) {
                    onControlResult(status, (Boolean) data);
                }
            };
            // isOn was checked for null above, so unboxing it here cannot fail.
            if(isOn){
                device.on(channelIds,resultCallback);
            } else {
                device.off(channelIds,resultCallback);
            }
        }
    }

    /** 关闭所有灯 */
    public void turnAllOff(){
        controlChannels(getChannelIds(),false);
    }

    /**
     * 切换指定灯开关
     * @param channelId 渠道id
     */
    public void toggleChannel(final String channelId){
        // Without a device nothing happens. The new state is the opposite of the cached one:
        // channel "2" with status 0 gives isOn true and sends on for {"2"}. Any status other than
        // STATUS_OFF gives false.
        if(device != null){
            Boolean isOn = null;
            String[] channelIds = null;
            if(switchStatus != null && switchStatus.getChannels() != null){
                for(SwitchStatus.Channel channel : switchStatus.getChannels()){
                    if(channelId.equals(channel.id)){
                        isOn = (channel.status == SwitchStatus.STATUS_OFF);
                        break;
                    }
                }
                channelIds = new String[] {channelId};
            }
            controlChannels(channelIds, isOn);
        }
    }

    @Override
    public void onDeviceChanged(Device device) {
        // A change of the selected device is passed on to the listener.
        if(device != null && device.equals(this.device)) {
            Logger.debug(LOG_TAG,"on device changed devId:" + device.id);
            notifyDeviceUpdated(this.device);
        }
    }
    /**
     * Sends the change to the listener; both requestExtendData and onDeviceChanged use this path.
     */
    public void notifyDeviceUpdated(SwitcherDevice device){
        listener.onDeviceChanged(device);
    }

    /**
     * Casts to SwitcherDevice, so passing any other Device throws ClassCastException.
     */
    public void onDeviceUpdated(Device device) {
        notifyDeviceUpdated((SwitcherDevice) device);
    }

    /**
     * 开关夜灯
     * @param nightLightStatus 0：关灯，1：开灯
     */
    public void setNightLight(final int nightLightStatus){

        // Any value other than 1 sends false to the device, but on success the cache stores the
        // raw number in light_status.
        if(ensureConnected()){
            Logger.debug(LOG_TAG,"start control night light nightLightStatus=" + nightLightStatus + ",devId=" + device.id);
            ResultCallback resultCallback = new ResultCallback() {
                public void onNightLightResult(int status, Boolean data) {
                    Logger.debug(LOG_TAG,"control night light callback status:" + status + ",nightLightStatus=" + nightLightStatus + ",devId=" + device.id);
                    if(200 == status){
                        if(switchStatus != null){
                            switchStatus.light_status = nightLightStatus;
                        }
                        SwitcherPresenter.this.updateStatus(switchStatus,null);
                    } else {
                        onStatusChanged(-2);
                    }
                }

                @Override
                public void onResultCallback(int status, Object data) {
                    onNightLightResult(status, (Boolean) data);
                }
            };
            device.light(nightLightStatus == 1 ? true : false, resultCallback);
        }
    }

    /**
     * 切换夜灯开关
     */
    public void toggleNightLight(){
        // Goes on when no device is selected or when the device reports a night light. With no
        // device, setNightLight's check reports -1 and offline. A cached light_status of 1 sends
        // 0; anything else sends 1.
        if(device == null || device.isHasNightLight()){
            boolean isOpen = false;
            if(switchStatus != null && switchStatus.light_status == 1){
                isOpen = true;
            }
            setNightLight(isOpen ? 0 : 1);
        }
    }

    //-----------------------------生命周期方法------------------------------------

    /** 是否已经连接 */
    public boolean isConnected(){
        // Needs both a selected device and its remote connection; every control and forwarding
        // path depends on this.
        return device != null && device.isRemoteConnected();
    }
    public SwitcherDevice getDevice(){
        return this.device;
    }

    /**
     * Both requests do nothing without a selected device, so selectDevice must be called first for
     * them to run.
     */
    public void start() {
        registerListeners();
        queryRealTimeStatus();//实时开关状态
        requestExtendData();//扩展数据
    }

    /**
     * Only removes the listeners; the selected device and cached status are kept for a later
     * start.
     */
    public void stop() {
        unregisterListeners();
    }

    @Override
    public void onDeviceOffline() {
        listener.onDeviceOffline();
    }

    @Override
    public void onDeviceOnline() {
        listener.onDeviceOnline();
    }
}
