/*
 * Keeps the list of device monitors and drives their polling. Devices come in through addMonitor
 * or addMonitorables, which sort them into gateway monitors, stand-alone monitors or sub-devices
 * hung under a gateway's CenterMonitor, and bind each one to its LAN gateway connection.
 * Connection, key, subscribe and query callbacks then change each monitor's local or remote state
 * and its poll frequency, and merged resource status goes out to a single DeviceEventListener. All
 * work on the monitor list happens under one lock. Heartbeats, subscribes and the periodic refresh
 * run on a private HandlerThread, and reset must create it before any of that scheduling takes
 * effect.
 */
package com.cydalin.business.center.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cydalin.business.center.event.DeviceCallbacks;
import com.cydalin.business.center.event.DeviceChangeListener;
import com.cydalin.business.center.event.DeviceEventListener;
import com.cydalin.business.center.event.DeviceProvider;
import com.cydalin.business.center.event.HeartbeatDevice;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.net.GatewayConnection;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.device.ConnectionListener;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.LocalWifiConnection;
import com.cydalin.core.device.connect.ConnectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备监控中心
 */
public final class MonitorCenter implements DeviceChangeListener, DeviceCallbacks, ConnectionListener {
  private static final String TAG = "MonitorCt";
  /**
   * Static counter appended to the thread name, so each instance that starts a handler thread gets
   * its own name, e.g. MonitorCt0 then MonitorCt1.
   */
  private static int threadSeq = 0;

  /**
   * Holds top-level monitors only; sub-devices of a gateway live inside its CenterMonitor, so only
   * the search mode of lookupMonitor (findMonitor) reaches them. Guarded by lock.
   */
  ArrayList<RealtimeDevice> monitors = new ArrayList<>();
  /**
   * Single guard for the monitor list and monitor state; private helpers lock it again, which Java
   * allows because the holding thread re-enters its own monitor.
   */
  final Object lock = new Object();
  public DeviceEventListener listener;

  // 线程执行
  private Handler handler;
  /**
   * Created once by initHandler and null until reset is called; resetQueues sets which tick
   * callbacks each queue runs.
   */
  private FrequencyTask mediumQueue;
  private FrequencyTask lowQueue;
  private FrequencyTask xxLowQueue;

  // 定期检查
  private Runnable flushTask = new Runnable() {
    @Override
    public void run() {
      // Posted to the handler after monitors are added, after query results and on cloud changes;
      // each run refreshes the monitors that report canSend.
      checkMonitors();
      Logger.d(TAG, "---task running q---------");
    }
  };

  // 心跳探测
  private FrequencyCallback heartbeatTask = new FrequencyCallback() {
    @Override
    public boolean onTick(FrequencyTask task, PollFrequency frequency) {
      // Runs on a queue tick and sends a heartbeat to each monitor tuned to this frequency that
      // has a valid LAN channel. Returns true if any heartbeat went out, but false as soon as the
      // task stops being active mid-loop, even if some were already sent.
      synchronized (lock) {
        Logger.d(TAG, "---task running hb---------" + frequency);

        boolean result = false;
        for (RealtimeDevice monitor : monitors) {
          if (!task.isActive()) {
            result = false;
            break;
          }

          if (trySendHeartbeat(monitor, frequency)) {
            Logger.d(TAG, "====send=hb===" + frequency + "=" + monitor);
            result = true;
          }
        }
        return result;
      }
    }
  };

  // 资源订阅
  private FrequencyCallback subscribeTask = new FrequencyCallback() {
    @Override
    public boolean onTick(FrequencyTask task, PollFrequency frequency) {
      // Same walk as the heartbeat tick, but asks each eligible monitor to subscribe over
      // whichever connection type Auto picks; the result is true when any matchesConnectType call
      // returned true.
      synchronized (lock) {
        Logger.d(TAG, "---task running sub---------" + frequency);

        boolean result = false;
        for (RealtimeDevice monitor : monitors) {
          if (!task.isActive()) {
            result = false;
            break;
          }

          if (trySubscribe(monitor, frequency)) {
            Logger.d(TAG, "====send=sub===" + frequency + "-" + monitor);
            result = true;
          }
        }
        return result;
      }
    }
  };

  public MonitorCenter() {
  }


  /**
   * 添加监控对象
   *
   * @param device
   * @return 被监控的对象
   */
  public RealtimeDevice addMonitor(Device device) {
    // Devices of a category that is not shown are never monitored, and the caller gets null.
    if (!DeviceCenter.getInstance().isDisplayCategory(device)) {
      return null;
    }
    Logger.i(TAG, "add monitor- " + device);

    synchronized (lock) {
      // Filled by the dispatch helpers: a new top-level monitor is added twice, and attaching a
      // sub-device adds its CenterMonitor plus whatever addSubDevice adds. Two or more entries
      // therefore mean polling should be kicked, while zero or one means nothing new.
      ArrayList<RealtimeDevice> affected = new ArrayList<>(2);
      RealtimeDevice result = dispatchMonitor(device, affected);
      // Without a handler, that is before reset, nothing is scheduled, though the monitor is still
      // registered.
      boolean changed = affected.size() >= 2 && handler != null;
      if (changed) {
        // Entry 0 is the new monitor or, for a sub-device, its CenterMonitor; it gets one
        // subscribe and one heartbeat posted, followed by a refresh.
        postSubscribe(affected.get(0));
        scheduleStart(affected.get(0));
        handler.post(flushTask);
      }
      return result;
    }
  }

  /**
   * 合并监控对象的资源状态
   *
   * @param notification 资源状态
   * @return 监控对象
   */
  public RealtimeDevice handleResource(String from, String notification) {
    Logger.d(TAG, "res:" + notification);
    synchronized (lock) {
      // Sub-devices are searched too; an unknown sender yields null and nothing is merged.
      RealtimeDevice result = findMonitor(from);
      if (result != null) {
        // mergeStatus returns the names of the resources that changed, and the listener is told
        // only when that list is non-empty.
        List<String> changedBases = result.mergeStatus(notification);
        if (!changedBases.isEmpty()) {
          notifyResource(result, result.mergedStatus, changedBases);
        }
      }
      return result;
    }
  }

  /**
   * 重置监控对象
   */
  public void reset() {
    // Creating the handler first guarantees that resetQueues has queues to reset; a later reset
    // keeps the same thread and queues.
    initHandler();
    synchronized (lock) {
      // Monitors are dropped without being unbound from their gateway connections.
      monitors.clear();
      resetQueues();
    }
  }

  /**
   * 设备状态变化
   *
   * @param provider 监控的设备
   */
  @Override
  public void onDeviceStateChanged(DeviceProvider provider, boolean enabled) {
    // Only top-level monitors are matched, and only HeartbeatDevice ones are changed.
    if (provider != null && null != provider.getDevices()) {
      List<RealtimeDevice> list = provider.getDevices();
      synchronized (lock) {
        Logger.v(TAG, "condition changed " + enabled + ",l:" + list);
        for (RealtimeDevice device : list) {
          RealtimeDevice changing = lookupMonitor(device.getDeviceId(), false);
          if (changing == null) {continue;}
          if (changing instanceof HeartbeatDevice) {
            HeartbeatDevice monitor = (HeartbeatDevice) changing;
            // State moves only when updateLocalEnabled returns true and the device has a LAN
            // channel: enabled goes to Waiting, disabled goes to Disconnected.
            if (monitor.updateLocalEnabled(enabled) && monitor.device.hasChannel(ConnectionMode.LocalWifi)) {
              if (monitor.isLocalEnabled()) {
                monitor.setLocalState(DeviceConnectState.Waiting);
              } else {
                monitor.setLocalState(DeviceConnectState.Disconnected);
              }
            }
          }
        }
      }
    }
  }

  public void setListener(DeviceEventListener listener) {
    // A null listener is ignored, so once set the listener can be replaced but never cleared.
    if (null != listener) {
      this.listener = listener;
    }
  }

  public void onConnectTypeChanged(Device dev, ConnectionMode type) {
    if (null != dev && null != type) {
      Logger.i(TAG, "monitor#" + dev.id + " changed type:" + type);

      // A connection change on a sub-device is applied to its root device's monitor; when there is
      // no root, the device itself is used.
      Device root = ConnectUtil.getRootDevice(dev);
      if (root == null) {
        Logger.e(TAG, "should not seen the no-root dev#" + dev.id);
      } else {
        dev = root;
      }
      synchronized (lock) {
        RealtimeDevice result = lookupMonitor(dev.id, false);
        if (result == null || !(result instanceof HeartbeatDevice)) {
          return;
        }
        HeartbeatDevice monitor = (HeartbeatDevice) result;
        // Rebinds to the gateway named by the root device's current LAN channel before any state
        // is recomputed.
        bindNetChannel(dev, monitor);
        switch (type) {
          case LocalWifi:
            monitor.updateLocalFromChannel();
            if (monitor.isLocalEnabled()) {
              monitor.setLocalState(DeviceConnectState.Waiting);
            } else {
              monitor.setLocalState(DeviceConnectState.Disconnected);
            }
            break;
          // A switch to Remote only rebinds the gateway; no state changes here.
          case Remote:
            break;
        }
      }
    }
  }

  @Override
  public void onStateChanged(Device device, ConnectionMode connectionType, DeviceConnectState newState) {
    // Modes other than LocalWifi and Remote are ignored.
    switch (connectionType) {
      case LocalWifi:
        onLocalConnectionChanged(device, newState);
        break;
      case Remote:
        onCloudConnectionChanged(device, newState);
        break;
    }
  }

  /**
   * The switch reads the device's current LocalWifi state; newState is only logged.
   */
  public void onLocalConnectionChanged(Device device, DeviceConnectState newState) {
    synchronized (lock) {
      Logger.i(TAG, "dev loc con:" + device + ", old:" + newState);
      RealtimeDevice result = lookupMonitor(device.id, false);
      if (!(result instanceof HeartbeatDevice)) {
        return;
      }

      HeartbeatDevice monitor = (HeartbeatDevice) result;
      // Connected calls resetState and, when updateConnectType reports a change, subscribes over
      // LAN. Disconnected recomputes the type and subscribes over Remote, and Waiting recomputes
      // the type and then calls resetState.
      DeviceConnectState state = device.getDeviceConnectState(ConnectionMode.LocalWifi);
      switch (state) {
        case Connected:
          monitor.resetState();
          if (monitor.updateConnectType()) {
            monitor.matchesConnectType(ConnectionMode.LocalWifi);
          }
          break;
        case Disconnected:
          monitor.updateConnectType();
          monitor.matchesConnectType(ConnectionMode.Remote);
          break;
        case Waiting:
          monitor.updateConnectType();
          monitor.resetState();
          break;
        default:
          break;
      }
      // Whatever the state, the heartbeat frequency is recomputed and that frequency's queue is
      // scheduled; Silence has no queue, so it schedules nothing.
      monitor.refreshHeartbeatFreq();
      runQueue(monitor.getFrequency());
    }
  }

  @Override
  public void onAuthChanged(Device dev, String key) {
    // With no key there is nothing to apply, so the monitor is left as it is.
    if (null == dev || key == null) {
      return;
    }

    Logger.i(TAG, "key res#" + dev.id + " acquired.");

    synchronized (lock) {
      RealtimeDevice result = lookupMonitor(dev.id, false);
      if (result == null || !(result instanceof HeartbeatDevice)) {
        return;
      }

      HeartbeatDevice monitor = (HeartbeatDevice) result;
      // State changes only when updateLocalFromChannel returns true: LAN enabled goes to Waiting,
      // otherwise Disconnected.
      if (monitor.updateLocalFromChannel()) {
        if (monitor.isLocalEnabled()) {
          monitor.setLocalState(DeviceConnectState.Waiting);
        } else {
          monitor.setLocalState(DeviceConnectState.Disconnected);
        }
      }
    }
  }

  @Override
  public void onStateNotification(CNotification notification) {
    if (null == notification || null == notification.payload) {
      return;
    }

    Logger.i(TAG, "notify state updated:" + notification);
    synchronized (lock) {
      // Sub-devices are searched as well; the adapter the notification arrived through marks that
      // link Connected before the payload is merged.
      RealtimeDevice result = findMonitor(notification.devId);
      if (result != null) {

        // 同步状态
        switch (notification.fromAdapterType) {
          case LocalWifi:
            result.setLocalState(DeviceConnectState.Connected);
            break;
          case Remote:
            result.setRemoteState(DeviceConnectState.Connected);
            break;
        }

        // 分发资源
        dispatchResources(notification.payload.getPayloadString(), result);
      }
    }
  }

  /*== coap state ==*/
  @Override
  public void onSubscribed(String res) {
    Logger.d(TAG, "hb res#" + res + "-success");
    synchronized (lock) {
      // res is matched as a monitor id, among top-level monitors only.
      RealtimeDevice result = lookupMonitor(res, false);
      if (result == null) {
        Logger.i(TAG, "hb received now have not!");
        return;
      }
      result.setLocalState(DeviceConnectState.Connected);
    }
  }

  @Override
  public void onSubscribeFailed(String res, int code, boolean local) {
    Logger.d(TAG, "hb res#" + res + "-failed--" + code);
    synchronized (lock) {
      RealtimeDevice result = lookupMonitor(res, false);
      if (result == null) {
        Logger.w(TAG, "hb received now have not!");
        return;
      }

      // Each failure is counted, and the LAN state drops to Disconnected only once exceedsRetry
      // accepts the count.
      result.onFailure(code);
      if (result.exceedsRetry(result.getFailureCount())) {
        result.setLocalState(DeviceConnectState.Disconnected);
      }
    }
  }

  public void addMonitorables(List<Device> list) {
    // Unlike addMonitor, this makes no display-category check and posts no per-monitor subscribe
    // or heartbeat; one refresh and one Medium-queue run cover the whole batch.
    if (list == null) {return;}
    Logger.i(TAG, "add monitorables--" + list.size() + list);

    boolean changed = false;
    synchronized (lock) {
      ArrayList<RealtimeDevice> affected = new ArrayList<>(2);
      for (Device device : list) {
        // Cleared for each device, so the size test only counts what that device created.
        affected.clear();
        dispatchMonitor(device, affected);
        changed |= affected.size() >= 2 && handler != null;
      }

      if (changed) {
        handler.post(flushTask);
        runQueue(PollFrequency.Medium);
        // A device whose cloud link stood before its monitor gets its key now.
        ConnectUtil.onRemoteConnected();
      }
    }
  }

  @Override
  public void onFailedList(List<String> ids, int code, boolean local) {
    if (null == ids) {
      return;
    }
    Logger.e(TAG, "mc query res failed(" + code + ", loc:" + local + ")-" + ids.size() + ids);

    // A failed query is retried by posting another refresh after the High interval; nothing else
    // changes.
    if (handler != null) {
      handler.postDelayed(flushTask, PollFrequency.High.getValue());
    }
  }


  @Override
  public void onSuccessList(List<String> ids, List<String> status, boolean local) {
    if (null == ids || null == status) {
      return;
    }
    Logger.d(TAG, "mc query res received(loc:" + local + ")-" + ids.size() + ids);

    synchronized (lock) {
      // ids and status are parallel lists, with status.get(i) belonging to ids.get(i), so status
      // must be at least as long as ids.
      for (int i = 0; i < ids.size(); i++) {
        RealtimeDevice result = findMonitor(ids.get(i));

        // An id without a monitor ends the method at once, so later entries and the delayed
        // refresh below are not reached.
        if (result == null) {
          Logger.i(TAG, "hb received now have not!");
          return;
        }

        // Marked busy for each answered query; onRemoteChannelChanged(false) and a lost cloud link
        // clear the flag.
        result.setBusy(true);

        List<String> changed = result.mergeStatus(status.get(i));
        if (!changed.isEmpty()) {
          notifyResource(result, result.mergedStatus, changed);
        }
      }

      // The next refresh waits one High interval.
      if (null != handler) {
        handler.postDelayed(flushTask, PollFrequency.High.getValue());
      }
    }
  }

  /*== connect state ==*/
  @Override
  public void onSubscribedAll(List<String> ids, boolean local) {
    if (null == ids || ids.isEmpty()) {
      return;
    }
    Logger.i(TAG, "mc sub res suc(loc:" + local + ")-" + ids);

    synchronized (lock) {
      for (String devId : ids) {
        RealtimeDevice monitor = findMonitor(devId);
        // An unknown id returns at once, leaving later ids untouched and the queue unscheduled.
        if (monitor == null) {
          return;
        }

        // A successful subscribe moves the monitor to XXLow, whose queue carries only the
        // subscribe callback.
        monitor.markSubscribed();
        monitor.setFrequency(PollFrequency.XXLow);
      }
      runQueue(PollFrequency.XXLow);
    }
  }

  public void onRemoteChannelChanged(boolean enabled) {
    Logger.i(TAG, "all remote channel changeds#" + enabled);
    synchronized (lock) {
      if (enabled) {
        if (handler != null) {
          handler.postDelayed(flushTask, PollFrequency.High.getValue());
        }
      } else {
        // With remote gone, every monitor is cleared of busy and centers clear it on all their
        // sub-devices.
        for (RealtimeDevice monitor : monitors) {
          monitor.setBusy(false);
          if (monitor instanceof CenterMonitor) {
            ((CenterMonitor) monitor).setBusyAll(false);
          }
        }
      }
    }
  }

  public void clearMonitors() {
    synchronized (lock) {
      // Drops the monitors only; the queues, the handler and the gateway bindings stay.
      monitors.clear();
    }
  }

  public void onCloudConnectionChanged(Device device, DeviceConnectState newState) {
    synchronized (lock) {
      Logger.i(TAG, "dev cloud con:" + device + ", old:" + newState);
      // Sub-devices are found here too.
      RealtimeDevice result = findMonitor(device.id);
      if (result != null) {
        // On a live cloud link the monitor goes to Medium and gets a subscribe posted. Any pending
        // refresh is replaced by one after the High interval, so refreshes do not pile up.
        if (device.isRemoteConnected()) {
          result.updateConnectType();
          result.setFrequency(PollFrequency.Medium);
          postSubscribe(result);
          ConnectUtil.onRemoteConnected();
          if (handler != null) {
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, PollFrequency.High.getValue());
          }
        } else {
          // Losing the cloud link also marks the device's LAN link Disconnected; Silence maps to
          // no queue, so the monitor stops being polled.
          device.setDeviceConnectState(ConnectionMode.LocalWifi, DeviceConnectState.Disconnected);
          result.setFrequency(PollFrequency.Silence);
          result.setBusy(false);
        }
        // The listener gets the Remote state in both branches, together with the current merged
        // status and the last result.
        notifyStateChanged(result, device.getDeviceConnectState(ConnectionMode.Remote), result.mergedStatus,
            result.getLastResult());
      }
    }
  }

  @Override
  public void onSubscribeFailedAll(List<String> ids, int code, boolean local) {
    if (null == ids) {
      return;
    }
    Logger.w(TAG, "mc sub res failed(" + code + ", loc:" + local + ")-" + ids);
    synchronized (lock) {
      for (String devId : ids) {
        RealtimeDevice monitor = findMonitor(devId);
        if (monitor == null) {
          return;
        }

        // A failed subscribe puts the monitor back on Medium, where both the subscribe and the
        // heartbeat ticks run, so it is tried again.
        monitor.setFrequency(PollFrequency.Medium);
      }
      runQueue(PollFrequency.Medium);
    }
  }

  /*== event state ==*/
  @Override
  public void onOnlineNotification(CNotification notification) {
    if (null == notification) {
      return;
    }

    Logger.i(TAG, "notify online-" + notification);
    synchronized (lock) {
      RealtimeDevice result = findMonitor(notification.devId);
      if (result != null) {
        // Only an online notice over LAN triggers an immediate heartbeat; other adapters are
        // ignored.
        switch (notification.fromAdapterType) {
          case LocalWifi:
            scheduleStart(result);
            break;
        }

      }
    }
  }

  @Override
  public void onEventNotification(CNotification notification) {
    if (null == notification) {
      return;
    }

    Logger.i(TAG, "notify event-" + notification);
    synchronized (lock) {
      RealtimeDevice result = findMonitor(notification.devId);
      if (result != null) {
        // Event notifications reach the listener's onNotification.
        notifyNotification(result, notification);
      }
    }
  }

  @Override
  public void onMessageNotification(CNotification notification) {
    if (null == notification) {
      return;
    }

    Logger.i(TAG, "notify msg-" + notification);
    synchronized (lock) {
      RealtimeDevice result = findMonitor(notification.devId);
      if (result != null) {
        // Message notifications reach the listener's onEventNotification.
        notifyMessage(result, notification);
      }
    }
  }

  @Override
  public void onKeyInvalid(String devId) {
    if (null == devId) {
      return;
    }
    Logger.i(TAG, "key res#" + devId + " invalid!");
    // 标记局域网断开
    synchronized (lock) {
      RealtimeDevice result = lookupMonitor(devId, false);
      if (result == null || !(result instanceof HeartbeatDevice)) {
        return;
      }

      HeartbeatDevice monitor = (HeartbeatDevice) result;
      // Only when updateLocalFromChannel returns true is the LAN link marked Disconnected. If the
      // connect type then changes, the key is cleared before subscribing over Remote.
      if (monitor.updateLocalFromChannel()) {
        monitor.setLocalState(DeviceConnectState.Disconnected);
        if (monitor.updateConnectType()) {
          // 清除密钥
          monitor.clearKey();
          monitor.matchesConnectType(ConnectionMode.Remote);
        }
      }
    }
  }

  public void pauseDevice(String id) {
  }

  public void resumeDevice(String id) {
  }

  /**
   * 通过id查找监控对象
   *
   * @param id
   * @return 对象
   */
  public RealtimeDevice findMonitor(String id) {
    // Searches CenterMonitor sub-devices as well as top-level monitors.
    return lookupMonitor(id, true);
  }

  /**
   * 通过id查找监控状态
   *
   * @param id
   * @return 状态
   */
  public String getMergedStatus(String id) {
    // A null id or an unknown monitor gives null.
    if (id != null) {
      synchronized (lock) {
        RealtimeDevice monitorable = findMonitor(id);
        if (monitorable != null) {
          return monitorable.mergedStatus;
        }
      }
    }
    return null;
  }

  public void removeMonitor(String id) {
    RealtimeDevice removed;
    synchronized (lock) {
      Logger.i(TAG, "remove monitor- " + id);
      // The list changes under the lock, while the gateway unbind runs after the lock is released.
      removed = DeviceListUtils.removeByName(monitors, id);
    }
    // unbindMonitor ignores a null result, which means nothing was removed.
    unbindMonitor(removed);
  }

  /**
   * 检查数据更新
   */
  void checkMonitors() {
    synchronized (lock) {
      for (RealtimeDevice monitor : monitors) {
        // Called from flushTask on the handler thread; only monitors whose canSend is true are
        // refreshed.
        if (monitor.canSend()) {
          monitor.refresh();
        }
      }
    }
  }

  /***** 工具方法 ******/
  /**
   * 将设备加入到监控对象
   *
   * @param device   设备
   * @param affected 影响的监控对象
   */
  private RealtimeDevice dispatchMonitor(@NonNull Device device, @NonNull ArrayList<RealtimeDevice> affected) {
    synchronized (lock) {
      RealtimeDevice result;
      // CBox devices become CenterMonitors, and IPC devices or devices with no center box get
      // their own monitor. Any other device hangs under its box's CenterMonitor, or gets its own
      // monitor when the box is not monitored as a CenterMonitor.
      if (device instanceof CBoxDevice) {
        result = createCboxMonitor((CBoxDevice) device, affected);
      } else if (device instanceof IPCBase || device.getCenterBox() == null) {
        // 独立设备也作为网关监控
        result = createMonitorForDevice(device, affected);
      } else {
        // 子设备监控
        RealtimeDevice centerMonitor = lookupMonitor(device.getCenterBox().id, false);
        if (centerMonitor instanceof CenterMonitor) {
          result = attachMonitor((CenterMonitor) centerMonitor, device, affected);
        } else {
          result = createMonitorForDevice(device, affected);
        }
      }
      return result;
    }
  }

  private RealtimeDevice attachMonitor(@NonNull CenterMonitor centerMonitor, @NonNull Device device,
                                       @NonNull ArrayList<RealtimeDevice> affected) {
    synchronized (lock) {
      affected.add(centerMonitor);

      // Sub-devices get a NoopMonitor, which unbindMonitor skips; the device still reports
      // connection changes to this center.
      NoopMonitor monitor = new NoopMonitor(this, device);
      monitor.device.connectListener = this;

      // addSubDevice decides what is returned and may add more entries to affected.
      return centerMonitor.addSubDevice(monitor, affected);
    }
  }

  private RealtimeDevice createMonitorForDevice(@NonNull Device device, @NonNull ArrayList<RealtimeDevice> affected) {
    synchronized (lock) {
      // An existing top-level monitor is returned as it is and affected stays empty, so a repeated
      // add schedules nothing.
      RealtimeDevice monitor = lookupMonitor(device.id, false);
      if (monitor == null) {
        // The cast below needs SubscribeMonitor to be a HeartbeatDevice; a device already on the
        // cloud starts at Medium.
        monitor = new SubscribeMonitor(this, device);
        if (device.isRemoteConnected()) {
          monitor.setFrequency(PollFrequency.Medium);
        }
        registerMonitor((HeartbeatDevice) monitor);
        // Adding it twice makes affected reach size 2, which callers read as a newly created
        // monitor.
        affected.add(monitor);
        affected.add(monitor);
      }
      return monitor;
    }
  }

  private RealtimeDevice createCboxMonitor(@NonNull CBoxDevice box, @NonNull ArrayList<RealtimeDevice> affected) {
    synchronized (lock) {
      RealtimeDevice result = lookupMonitor(box.id, false);

      if (result == null) {
        result = new CenterMonitor(this, box);

        // 取以前的计算子设备
        ArrayList<RealtimeDevice> subs = new ArrayList<>();
        // Monitors already added for devices of this box are adopted as its sub-devices; e.g. two
        // sensors added before their box move under it and leave the top-level list.
        for (RealtimeDevice monitor : monitors) {
          if (box.equals(monitor.device.getCenterBox())) {
            subs.add(monitor);
            ((CenterMonitor) result).addSubDevice(monitor, null);
          }
        }

        // Removal runs after the loop above, because removing during the for-each over monitors
        // would throw ConcurrentModificationException.
        for (RealtimeDevice sub : subs) {
          monitors.remove(sub);
        }

        if (box.isRemoteConnected()) {
          result.setFrequency(PollFrequency.Medium);
        }

        registerMonitor((CenterMonitor) result);
        // Two adds again signal a new monitor to the caller.
        affected.add(result);

        affected.add(result);
      }

      return result;
    }
  }

  /**
   * Linear scan returning the first id match; with search true, each CenterMonitor's sub-devices
   * are checked right after it. A null id gives null.
   */
  private RealtimeDevice lookupMonitor(String id, boolean search) {
    RealtimeDevice result = null;
    if (id != null) {
      synchronized (lock) {
        for (RealtimeDevice monitor : monitors) {
          if (id.equals(monitor.getDeviceId())) {
            return monitor;
          }
          if (search && monitor instanceof CenterMonitor) {
            result = ((CenterMonitor) monitor).getSubDevice(id);
            if (result != null) {
              return result;
            }
          }
        }
      }
    }
    return result;
  }

  private boolean trySendHeartbeat(RealtimeDevice monitor, PollFrequency filter) {
    boolean result = false;
    // Heartbeats go only to monitors tuned to this tick's frequency that have a LAN channel
    // reporting valid.
    if (monitor != null && monitor.hasFrequency(filter)) {
      LocalWifiConnection channel = monitor.device.getLocalChannel();
      if (channel != null && channel.isValid()) {
        monitor.heartbeat();
        result = true;
      }
    }
    return result;
  }

  private boolean trySubscribe(RealtimeDevice monitor, PollFrequency filter) {
    // Subscribe eligibility is decided by usesFrequency, not hasFrequency.
    if (monitor == null || !monitor.usesFrequency(filter)) {
      return false;
    }
    return monitor.matchesConnectType(ConnectionMode.Auto);
  }

  // 注册到监控列表
  private void registerMonitor(@NonNull HeartbeatDevice monitor) {
    // A device with no connection starts Disconnected on LAN.
    if (!ConnectUtil.isConnected(monitor.device)) {
      monitor.setLocalState(DeviceConnectState.Disconnected);
    }

    // The gateway binding and the listener are set before the LAN state is read from the channel;
    // the connect type and heartbeat frequency are computed only once the monitor is in the list.
    bindNetChannel(monitor.device, monitor);
    monitor.device.connectListener = this;

    monitor.updateLocalFromChannel();
    monitors.add(monitor);
    monitor.updateConnectType();
    monitor.refreshHeartbeatFreq();
  }

  private void unbindMonitor(RealtimeDevice monitor) {
    // NoopMonitors are never bound to a gateway here, so there is nothing to remove.
    if (monitor == null || monitor instanceof NoopMonitor) {
      return;
    }
    LocalWifiConnection channel = monitor.device.getLocalChannel();
    if (channel != null) {
      // Uses the device's current LAN channel, whose gateway id selects the connection.
      GatewayConnection.forId(channel.gateway).removeDevice(monitor.device.id);
    }
  }

  private void notifyStateChanged(RealtimeDevice monitor, DeviceConnectState state, String mergedStatus, ResultCode code) {
    // Listener calls run on whichever thread called in, still holding lock when the caller held
    // it; with no listener the event is dropped.
    if (listener != null) {
      listener.onStateChanged(monitor, state, mergedStatus, code);
    }
  }

  private void notifyNotification(RealtimeDevice monitor, CNotification notification) {
    if (listener != null) {
      listener.onNotification(monitor, notification);
    }
  }

  private void notifyMessage(RealtimeDevice monitor, CNotification notification) {
    if (listener != null) {
      listener.onEventNotification(monitor, notification);
    }
  }

  // 当资源发生变化时进行通知
  private void notifyResource(RealtimeDevice monitor, String mergedStatus, List<String> changedRes) {
    if (listener != null) {
      listener.onStatusUpdated(monitor, mergedStatus, changedRes);
    }
  }

  // 调度对应频率的任务队列
  private void runQueue(PollFrequency freq) {
    // Silence has no queue, so nothing is scheduled.
    FrequencyTask work = getQueue(freq);
    if (work != null) {
      work.schedule();
    }
  }

  // 绑定网关信息
  private void bindNetChannel(Device device, HeartbeatDevice monitor) {
    if (monitor != null) {
      LocalWifiConnection channel = device.getLocalChannel();
      // A channel with an empty gateway id is not bound; otherwise the monitor joins that
      // gateway's connection, which reports back to this center.
      if (channel != null && !TextUtils.isEmpty(channel.gateway)) {
        GatewayConnection it = GatewayConnection.forId(channel.gateway);
        it.addDevice(monitor);
        it.setListener(this);
      }
    }
  }

  // 分发从各地获抓取到的资源
  private void dispatchResources(String notification, RealtimeDevice monitor) {
    // The same merge-and-notify step as handleResource, for a monitor already looked up.
    List<String> changedBases = monitor.mergeStatus(notification);
    if (!changedBases.isEmpty()) {
      notifyResource(monitor, monitor.mergedStatus, changedBases);
    }
  }

  private FrequencyTask getQueue(PollFrequency freq) {
    FrequencyTask work;
    // XLow selects the low queue (heartbeat only) and XXLow the xxLow queue (subscribe only).
    // Silence selects none, and every other frequency selects the Medium queue with both ticks.
    switch (freq) {
      case Silence:
        work = null;
        break;
      case XLow:
        work = lowQueue;
        break;
      case XXLow:
        work = xxLowQueue;
        break;
      default:
        work = mediumQueue;
        break;
    }
    return work;
  }

  // 在处理线程中执行一次心跳
  private void scheduleStart(final RealtimeDevice monitor) {
    // Does nothing before reset has created the handler.
    if (handler != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          synchronized (lock) {
            // The heartbeat runs later on the handler thread, under lock like the rest of the
            // monitor work.
            monitor.heartbeat();
          }
        }
      });
    }
  }

  /**
   * 初始化线程处理对象
   */
  private void initHandler() {
    // Runs once; later resets reuse the same thread, handler and queues.
    if (handler == null) {
      HandlerThread handlerThread = new HandlerThread(TAG + threadSeq++);
      handlerThread.start();
      // All three queues share this handler, so ticks, posts and refreshes run one at a time on
      // one thread.
      handler = new Handler(handlerThread.getLooper());

      mediumQueue = new FrequencyTask(PollFrequency.Medium, handler);
      lowQueue = new FrequencyTask(PollFrequency.XLow, handler);
      xxLowQueue = new FrequencyTask(PollFrequency.XXLow, handler);
    }
  }

  private void postSubscribe(final RealtimeDevice monitor) {
    // Posts a single subscribe over whichever connection type Auto picks; it is skipped before
    // reset.
    if (handler != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          Logger.i(TAG, "====send=sub===" + monitor);
          synchronized (lock) {
            monitor.matchesConnectType(ConnectionMode.Auto);
          }
        }
      });
    }
  }

  /**
   * 初始化任务队列
   */
  private void resetQueues() {
    // Each queue is reset and then given its callbacks: Medium gets subscribe and heartbeat, XLow
    // heartbeat only, XXLow subscribe only. The queues must already exist, which reset ensures by
    // calling initHandler first.
    mediumQueue.reset();
    mediumQueue.addCallback(subscribeTask);
    mediumQueue.addCallback(heartbeatTask);

    lowQueue.reset();
    lowQueue.addCallback(heartbeatTask);

    xxLowQueue.reset();
    xxLowQueue.addCallback(subscribeTask);
  }

}
