/*
 * Finds new devices by running a cloud scan and smart config together, and stops both on stop().
 * Each device the scan reports goes to scanListener: a device already in DeviceCenter gets a match
 * request if it is a central box, and an unknown device whose local channel is unbound is bound on
 * the app executor, one bind at a time under lock. After a successful bind the device is added to
 * DeviceCenter, its key and server bind record are updated, and on the main thread it is named and
 * passed to the caller's ScanCallback. Scan errors reach the caller through onError.
 */
package com.cydalin.business.device.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.api.ScanCallback;
import com.cydalin.business.device.api.ScanListener;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.bean.CMatchReqPayload;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.settings.bean.SsidSettingBean;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.RemoteConnection;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.ResponseCallback;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.exception.ApiException;
import com.cydalin.main.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class DeviceScanner2 implements ScanCallback {

    public static final String TAG = "Scan$" + DeviceScanner2.class.getSimpleName();

    private Context context;
    // 一些配置参数
    private SsidSettingBean ssidSetting;
    private ExecutorService executor;
    private DeviceScanner scanTask;

    /**
     * Passed to every startScan call and never changed here, so each scan starts from "0".
     */
    private String startKey = "0";
    // 结果回调
    private ScanCallback callback;
    /**
     * Created on the first startSmartConfig call and reused by later starts.
     */
    private SmartConnector smartConfig;

    public DeviceScanner2(Context context, ScanCallback callback) {
        this.context = context;
        this.callback = callback;
        // 用于向主线程发送消息
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each call stops a running scanner and replaces scanTask with a fresh one.
     */
    private void startCloudScan(long timeout) {
        // The old scanner is stopped first; without this it would keep running with no reference
        // left to stop it.
        stopScanTask();
        scanTask = new DeviceScanner();
        scanTask.setTimeout(timeout);

        if (!scanTask.isRunning()) {
            scanTask.setListener(scanListener);
            scanTask.startScan(startKey);
        }
    }

    /**
     * True only when DeviceCenter shows the device's category and its local channel exists but is
     * not bound. Any other case logs and returns false.
     */
    private boolean isNeedBind(Device device) {
        boolean needBind = false;
        // 查询设备列表中是否有这个设备
        if (!DeviceCenter.getInstance().isDisplayCategory(device)) {
            Logger.log(TAG, "no supported return!!! deviceId=" + device.id);
        }
        // 判断这个设备是已经绑定
        else {
            LocalWifiConnection channel = device.getLocalChannel();
            if (channel == null) {
                Logger.log(TAG, "local channel is null return!!! deviceId=" + device.id);
            } else {
                Logger.log(TAG, "deviceId:" + device.id + ",isBind:" + channel.bound);
                if (!channel.bound) {
                    // 本地通道未绑定，需要进行绑定
                    needBind = true;
                }
            }
        }
        return needBind;
    }

    /**
     * 停止扫描任务
     */
    private void stopScanTask() {

        // scanTask is null until the first start, and stopFind is called only while it runs.
        if (scanTask != null && scanTask.isRunning()) {
            scanTask.stopFind();
        }
    }

    private void startSmartConfig(long timeout) {
        // Smart config is skipped entirely when setSsidSetting has not supplied settings.
        if (ssidSetting != null) {
            if (smartConfig == null)
                smartConfig = new SmartConnector();
            smartConfig.setTimeout(timeout);
            smartConfig.start(ssidSetting.getSsid(), ssidSetting.getPassword());
        }
    }

    /**
     * Per device id, how many times a failed match request has been resent; created on first use.
     */
    Map<String, Integer> setMatchRetries;

    private void sendMatchRequest(final Device device) {

        Logger.log(TAG, "send set match !");

        if (setMatchRetries == null) {
            setMatchRetries = new HashMap<>();
        }

        CMatchReqPayload reqPayload = new CMatchReqPayload();
        // Without SSID settings the payload is sent with its wifi fields left unset.
        if (ssidSetting != null) {
            reqPayload.wifi_ssid = ssidSetting.getSsid();
            reqPayload.wifi_pwd = ssidSetting.getPassword();
        }

        Command cmd = new Command(device, ConnectionMode.Auto, MessageType.CON, CoapNotifyPaths.REQ_CTRL_MATCH.getPath(), reqPayload);
        // Each attempt waits up to 12000 ms for its reply.
        cmd.setTimeout(12000L);
        cmd.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.log(TAG, "set match core:" + result.code);
                // A missing entry counts as 0 retries.
                int retry;
                if (setMatchRetries.get(command.getDevice().id) == null) {
                    retry = 0;
                } else {
                    retry = setMatchRetries.get(command.getDevice().id);
                }
                // Example: failures seen with 0, 1 and 2 retries store 1, 2 and 3 and resend each
                // time; the next failure sees 3 and removes the entry. So a device gets at most
                // four sends.
                if (result.isSuccess() || retry >= 3) {
                    setMatchRetries.remove(command.getDevice().id);
                } else {
                    setMatchRetries.put(command.getDevice().id, retry + 1);
                    // The resend builds a fresh command and payload; the count survives because it
                    // is keyed by device id.
                    sendMatchRequest(command.getDevice());
                }

            }
        });
        device.sendCommond(cmd);
    }

    private void stopSmartConfig() {
        if (smartConfig != null) {
            smartConfig.stop();
        }
    }

    /**
     * Turns scanner events into bind or match steps and forwards errors to the caller.
     */
    private ScanListener scanListener = new ScanListener() {
        @Override
        public void onNotify(ApiException e) {
            onError(e);
        }

        @Override
        public void onDevicesFound(List<Device> list) {
            // The list itself is not processed; the caller receives onError with a null exception.
            onError(null);
        }

        @Override
        public void onDeviceFound(Device devInfo) {
            if (devInfo != null) {
                Logger.log(TAG, "find a device deviceId:" + devInfo.id + ",productId=" + devInfo.productId);
                // An index of 0 or more means DeviceCenter already holds this device.
                int index = DeviceCenter.getInstance().getDeviceIndex(devInfo.id);
                // 如果已经在family中，那么可能是重新连接
                if (index >= 0) {
                    Logger.log(TAG, "device is in family:" + devInfo.id);
                    // Among known devices only central boxes get a match request; the rest are
                    // ignored.
                    if (devInfo.category.id == DeviceCategory.CentralBox.id) {
                        sendMatchRequest(devInfo);
                    }
                } else if (isNeedBind(devInfo))
                    submitBind(devInfo);
            }
        }
    };


    /**
     * Held around each bindDevice call, so two binds never start at the same time.
     */
    final Object lock = new Object();
    /**
     * Bound to the main looper in the constructor; used to run the post-bind steps on the main
     * thread.
     */
    Handler mainHandler;

    final void submitBind(final Device device) {
        // The shared app executor is fetched on the first bind and kept.
        if (executor == null) {
            executor = AppContext.getInstance().getExecutor();
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    bindDevice(device);
                }
            }
        });
    }

    final void bindDevice(final Device device) {
        Logger.log(TAG, "try bind device --" + device);

        User user = UserManager.getInstance().getCurrentUser();

        // Without a current user nothing is bound and the caller gets no callback.
        if (user == null) {
            Logger.log(TAG, "bind failed NO USER,return!!!");
            return;
        }

        // The result comes back through onResultCallback, whose msg is cast to String.
        device.bindDevice(user.getValidUserName(), user.getUsrAutoLogPwd(), "", new ResultCallback() {

            @Override
            public void onResultCallback(int code, Object msg) {
                onBindResult(code, (String) msg);
            }

            public void onBindResult(int errorCode, String errorMsg) {

                Log.d(TAG, "processBind callback status : " + errorCode + " id: " + device.id);

                // Only code 200 counts as success; any other code sends a dev-err event with 1401
                // and the code, and the caller is not told.
                if (errorCode == 200) {

                    // The new remote channel is marked Connected right away.
                    RemoteConnection remote = new RemoteConnection(device);
                    remote.setState(DeviceConnectState.Connected);
                    device.addChannel(remote);

                    // 设置中央盒子
                    List<Device> centerBoxs = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
                    // The first CBoxDevice in DeviceCenter becomes the center box, or null when
                    // there is none.
                    Device centerBox = centerBoxs.isEmpty() ? null : centerBoxs.get(0);
                    device.setCenterBox(centerBox);

                    ConnectUtil.markConnected(device.id);

                    // The device is in DeviceCenter before the key and bind updates run and before
                    // the main-thread step.
                    DeviceCenter.getInstance().addDevice(device);
                    onDeviceBound(device);

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only product ids 1000 and 1001 get a match request after binding.
                            if (device.productId == 1000 || device.productId == 1001) {
                                sendMatchRequest(device);
                            }
                            // The bound device's name is replaced by its product name before the
                            // caller sees it.
                            device.name = ProductStore.getInstance().getProductName(device.productId);
                            onDevice(device);
                        }
                    });
                } else {
                    CollectionAgent.sendEventWithDevice("dev-err",
                            1401,
                            device.id,
                            "scan device err,code:" + errorCode);

                }
            }
        });
    }

    /**
     * Key regeneration runs first, then the server bind update.
     */
    final void onDeviceBound(Device device) {
        processGenDynKey(device);
        processUpdateBind(device);
    }

    /**
     * 生成动态秘钥
     */
    private void processGenDynKey(Device device) {

        Logger.log(TAG, "processGenDynKey : " + device.id);

        CoapManager.getInstance().notifyKeyChanged(device);
    }

    private void processUpdateBind(Device device) {

        Logger.log(TAG, "processUpdateBind : " + device.id);

        // updateBindDevice takes a list, so the one id is wrapped.
        List<String> devId = new ArrayList<>();
        devId.add(device.id);
        GpbClient.getInstance().updateBindDevice(devId, new ResponseCallback<EzAppApp.UpdateBindDeviceReply>() {
            @Override
            public void onResult(EzAppApp.UpdateBindDeviceReply resp, int code, String errorMsg) {
                // The outcome is only logged; a failure does not undo the local bind.
                Logger.log(TAG, code == 200 ? "updatebind success" : "updatebind fail");

            }
        });

    }

    /**
     * running is cleared even when nothing was started.
     */
    public void stop() {
        stopScanTask();
        stopSmartConfig();
        running = false;
    }

    /**
     * Changes only in start and stop, so it does not follow the scanner or smart config finishing
     * by themselves.
     */
    private boolean running = false;

    /**
     * Both searches share the same timeout.
     */
    public void start(long timeout) {
        startCloudScan(timeout);
        startSmartConfig(timeout);
        running = true;
    }

    /**
     * Call before start: smart config and later match payloads read these settings.
     */
    public void setSsidSetting(SsidSettingBean ssidSetting) {
        this.ssidSetting = ssidSetting;
    }

    @Override
    public void onDevice(Device dev) {
        // With a null callback, found devices and errors are dropped.
        if (callback != null)
            callback.onDevice(dev);
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    public boolean isRunning() {
        return running;
    }
}
