package com.cydalin.business.device.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.DeviceUpdateListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.common.util.Logger;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.protocol.IpcSession;
import com.cydalin.core.av.protocol.SPMonitor;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.callback.CoapDevice;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.main.AppStateAdapter;

import java.util.List;

/**
 * ipc的管理类
 * <pre>
 *   {@link IpcManager#getInstance()}获取实例;
 *   {@link #init()}初始化;
 *   {@link #getCurrentIpc()} 当前正在管理的设备;
 *   {@link #onDeviceAdded(Device)} 和{@link #onStateChanged(RealtimeDevice, DeviceConnectState, String, ResultCode)}
 *   管理ipc的连接逻辑;
 *   {@link #saveLastIpc(IPCBase)} 保存相关用户的最后一条记录;
 *   {@link #onDeviceRemoved(Device)} 删除设备，关闭和ipc的连接;
 * </pre>
 */
public class IpcManager extends AppStateAdapter implements OnDeviceAdded, DeviceUpdateListener, DeviceStateListener {

    /**
     * Created in init(). post, postDelayed and removeCallback need init() to have run first,
     * because handler stays null until then.
     */
    private Handler handler;
    private IPCBase currentIpc = null; //当前管理的设备

    IpcManager() {
    }

    public static IpcManager getInstance() {
        return IpcManagerHolder.instance;
    }

    /**
     * Only SpotmauIpcDevice gets a view. Any other type, including null, returns null, so callers
     * must check the result.
     */
    public static MonitorView createMonitor(IPCBase ipc, Context context) {
        MonitorView monitorView;
        if (ipc instanceof SpotmauIpcDevice) {
            monitorView = new SPMonitor(context);
        } else {
            monitorView = null;
        }

        return monitorView;
    }

    /**
     * Needs a stream client with a non-empty uid. A null client or an empty uid both count as no
     * uid.
     */
    private static boolean hasUid(SpotmauIpcDevice ipc) {
        return ipc.streamClient != null && !TextUtils.isEmpty(ipc.streamClient.sessionId);
    }

    /**
     * Only SpotmauIpcDevice instances can be valid. Null and every other Device type give false.
     */
    public static boolean isValidDevice(Device device) {
        if (device instanceof SpotmauIpcDevice)
            return hasUid((SpotmauIpcDevice) device);

        return false;
    }

    @Override
    public void onStateChanged(RealtimeDevice rtDevice, DeviceConnectState cs, String mergedStatus, ResultCode code) {
        // Ignores null events and devices that are not IPCBase.
        if (rtDevice == null || !(rtDevice.device instanceof IPCBase))
            return;

        Logger.info("WsIPCCore", "con changed ipc#" + rtDevice.device.id + "----remote-" + rtDevice.device.isRemoteConnected());
        IPCBase ipc = (IPCBase) rtDevice.device;

        // With a remote connection the camera is connected. Otherwise pending requests are dropped
        // and the camera is torn down through disconnect(ipc).
        if (ipc.isRemoteConnected()) {
            //直接连接ipc
            ipc.connect();
        } else {
            ipc.clearPendingTasks();
            disconnect(ipc);
        }
    }

    /**
     * 保存当前播放的ipc
     *
     * @param ipc 当前设备实例
     */
    public void saveLastIpc(IPCBase ipc) {
        // Nothing is saved for a null ipc or a negative user id.
        if (ipc != null) {
            int userId = UserManager.getInstance().getCurrentUserId();
            if (userId >= 0)
                SettingsManager.getSettings().setLastIpcId(userId, ipc.id);
        }
    }

    @Override
    public void onDeviceAdded(Device device) {
        // onDeviceRemoved undoes this registration. The casts rely on SpotmauIpcDevice being both
        // a CoapDevice and a StatusListener.
        if (device instanceof SpotmauIpcDevice) {
            CoapManager.getInstance().addListener((CoapDevice) device);
            DeviceCenter.getInstance().addListResultListener((StatusListener) device);
        }
    }

    public void post(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        // Null runnables and negative delays are dropped silently.
        if ((runnable != null) && (delayMs >= 0)) {
            handler.postDelayed(runnable, delayMs);
        }
    }

    public void init() {
        // All posted work runs on this single background thread, in posting order. Calling init()
        // twice would start a second thread.
        HandlerThread ipcThread = new HandlerThread("WsIPCCore");
        ipcThread.start();
        handler = new Handler(ipcThread.getLooper());
        IpcSession.initPpcs();

        // Registers for device removals, additions and state changes.
        DeviceCenter.getInstance().addDeviceRemovedListener(this);
        DeviceCenter.getInstance().addDeviceAddedListener(this);
        DeviceCenter.getInstance().addDeviceResultListener(this);
    }

    /**
     * 卸载设备，关闭ipc的连接
     *
     * @param device ipc实例
     */
    public void disconnect(IPCBase device) {
        // Stops live view, asks the session to close and disconnects. The device is not
        // null-checked.
        device.stopLive(null);
        device.requestClose(0);
        device.disconnect();
    }

    @Override
    public void onDeviceRemoved(Device device) {
        if (device instanceof SpotmauIpcDevice) {
            CoapManager.getInstance().removeListener((CoapDevice) device);
            DeviceCenter.getInstance().removeListResultListener((StatusListener) device);
        }

        if (device instanceof IPCBase) {
            //删除设备，停止播放
            Logger.info("WsIPCCore", "removed ipc#" + device.id);
            IPCBase ipc = (IPCBase) device;
            // The device is detached from its session before teardown, while onStateChanged only
            // clears its pending requests first.
            ipc.detachFromSession();
            disconnect(ipc);
        }

        // Reference comparison, so currentIpc is cleared only for the same instance.
        if (currentIpc == device) {
            currentIpc = null;
        }
    }

    public void removeCallback(Runnable runnable) {
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }


    /**
     * 获取当前播放的设备
     *
     * @return 当前的ipc实例
     */
    public IPCBase getCurrentIpc() {
        // Reads the id saved per user, not currentIpc. Returns null for a negative user id, an id
        // unknown to DeviceCenter, or a device that is not an IPC.
        IPCBase device = null;
        int userId = UserManager.getInstance().getCurrentUserId();
        if (userId >= 0) {
            String lastIpcId = SettingsManager.getSettings().getLastIpcId(userId);
            Device dev = DeviceCenter.getInstance().getDevice(lastIpcId);
            if (dev instanceof IPCBase) {
                device = (IPCBase) dev;
            }
        }
        return device;
    }

    /**
     * 关闭所有设备的播放
     */
    public void disconnectAll() {
        Logger.info("WsIPCCore", "disconnect all ipc");
        // A null list is tolerated. Each IPC device is detached from its session and has its live
        // view stopped, its session closed and its connection dropped.
        List<Device> list = DeviceCenter.getInstance().getDevicesByClass(IPCBase.class);

        if (list != null) {
            for (Device it : list) {
                if (it instanceof IPCBase) {
                    IPCBase ipc = (IPCBase) it;
                    ipc.detachFromSession();
                    disconnect(ipc);
                }

                if (currentIpc == it) {
                    currentIpc = null;
                }
            }
        }
    }
}
