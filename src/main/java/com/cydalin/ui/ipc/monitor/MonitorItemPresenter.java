/*
 * Binds one IPC device to one split-screen monitor item. It reacts to connection, run-status,
 * play-status and message events from the device and DeviceCenter, and drives live video, audio,
 * talk and recording on the device. Results go to the MonitorSplitItemView and to an optional
 * MonitorCallback. The constructor registers the presenter as a listener and onDestroy removes it.
 * onResume and onPause start and stop the stream as the item is shown or hidden, while the playing
 * flag remembers the requested state across disconnects. One Handler schedules the record timer,
 * the hiding of the control tips and the delayed talk start.
 */
package com.cydalin.ui.ipc.monitor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.IPCSettingData;
import com.cydalin.business.device.ipc.VideoQuality;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.av.base.DeviceEventListener;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.main.AppContext;
import com.cydalin.ui.ipc.view.MonitorSplitItemView;

import java.util.List;
import java.util.Locale;

/**
 * 监控视图逻辑类
 */
public class MonitorItemPresenter implements DeviceStateListener, StatusListener, DeviceEventListener {

    /**
     * Log tag built from a fixed prefix plus the simple class name, so it follows the class name.
     */
    public static final String TAG = "WsIPCV" + MonitorItemPresenter.class.getSimpleName();

    /**
     * 控件所在的上下文
     */
    Context context;

    /**
     * 控件所在视图
     */
    MonitorSplitItemView view;

    /**
     * 控制控件所在的视图
     */
    private MonitorView monitorView;

    /**
     * 当前控件显示的设备
     */
    IPCBase device;

    /**
     * 当前是否正在播放
     */
    private boolean playing = false;

    /**
     * 当前是否开启声音
     */
    private boolean listening = false;

    /**
     * 自定义视图状态回调
     */
    MonitorCallback listener;

    /**
     * 录像开始时间
     */
    long recordStartTime;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter. Every delayed task here (timer, tip hiding, talk start, monitor hide)
     * runs on that thread and is cancelled through this same instance.
     */
    Handler handler = new Handler();

    /**
     * 当前视频质量设置
     */
    private VideoQuality qualityLevel = VideoQuality.QualityMiddle;

    /**
     * 是否采用低清方式显示
     */
    private boolean lowQuality = false;

    /**
     * 延迟隐藏相关控制
     */
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // Posted 3 s after showTips by showControlsDelayed; hideControls removes it when the
            // controls are hidden early.
            view.hideTips();
        }
    };

    /**
     * 是否已经自动播放过
     */
    private boolean autoPlayed = false;

    /**
     * 是否正在对讲
     */
    private boolean talking = false;

    /**
     * Runs 500 ms after setTalking(true). Device audio is stopped first and then talk is started,
     * while the listening flag is left as it was so that setTalking(false) can restore it.
     */
    private Runnable startTalkTask = new Runnable() {
        @Override
        public void run() {
            pauseListening();
            setSpeakEnabled(true);
        }
    };

    /**
     * 录像相关信息
     */
    private boolean recording = false;

    /**
     * Guards startRecordTimer, so a second start while the timer runs keeps the original start
     * time instead of restarting the display.
     */
    private boolean timerRunning = false;

    /**
     * Read from the device right after startLocalRecording and handed to onRecordFinished by
     * stopRecording, together with recordThumbnail.
     */
    private String recordPath;

    private String recordThumbnail;

    /**
     * 录像计时器对应的任务
     */
    Runnable timerTask = new Runnable() {
        @Override
        public void run() {

            // Whole seconds elapsed since recordStartTime. Example: 3725 s gives hours 1, minutes
            // (3725-3600)/60 = 2 and secs 5, shown as 01:02:05; 125 s has zero hours and shows
            // 02:05.
            int timer = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
            String text = "";

            int hours = timer / 3600;
            int minutes = (timer - 3600 * hours) / 60;
            int secs = timer - 3600 * hours - minutes * 60;

            if (hours != 0) {
                text = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                        hours, minutes, secs);
            } else {
                text = String.format(Locale.getDefault(), "%02d:%02d", minutes,
                        secs);
            }
            view.setRecordTime(text);
            // Reposts itself every second, so the display keeps ticking until resetRecordTimer or
            // onDestroy removes timerTask from the handler.
            handler.postDelayed(timerTask, 1000);
        }
    };

    /**
     * 暂停状态
     */
    private Boolean paused;

    /**
     * 是否已经显示
     */
    private boolean resumed;

    /**
     * 维护设备，视图对应关系
     *
     * @param dev     设备
     * @param monitor 监控视图
     * @param item    所在条目
     */
    public MonitorItemPresenter(SpotmauIpcDevice dev, MonitorView monitor, MonitorSplitItemView item) {
        // Fields are assigned before the refresh calls because refreshMotionSound dereferences
        // device.settings and view, so a non-null device is required. Registration comes last, so
        // the views are filled in before the presenter joins any listener list.
        this.device = dev;
        this.monitorView = monitor;
        this.view = item;
        this.context = item.getContext();
        refreshMotionSound();
        refreshViews();
        registerListeners();
    }

    /**
     * 重新查询设备实时状态
     */
    private void queryRealTimeStatus() {
        // The device is asked only when its status is Playing. On a 200 reply the remote capture
        // flag decides whether the timer is started from the device's capture time or cleared, and
        // the callback gets the same flag.
        if (device.getStatus() == ConnectionState.Playing) {
            device.queryRealTimeStatusPayload(new ResultCallback<ResPayload>() {
                @Override
                public void onResultCallback(int status, ResPayload data) {
                    Logger.log(TAG, "query real time data=" + data + ",status=" + status);
                    if (status == 200) {
                        Logger.log(TAG, "query real time ipcInfo=" + device.ipcInfo);
                        if (isCapturingVideo()) {
                            // captureTime times 1000 back-dates the start, so a captureTime of 90
                            // makes the timer show 01:30. If the timer is already running,
                            // startRecordTimer keeps its existing start.
                            long startTime = System.currentTimeMillis() - device.ipcInfo.captureTime * 1000;
                            startRecordTimer(startTime);
                        } else {
                            resetRecordTimer();
                        }
                        if (listener != null) {
                            listener.onRecordingChanged(view, isCapturingVideo());
                        }
                    }
                }
            });
        }
    }

    /**
     * 当前是否可以播放
     */
    private boolean isPlayable() {
        // playing is the requested state, not the stream state. Playback is allowed only when that
        // request is set, the device is connected and it is not in standby.
        return playing && isConnected() && !isStandby();
    }

    /**
     * 停止录像计时器
     */
    final void resetRecordTimer() {
        // Stops the ticking and clears timerRunning, so a later startRecordTimer can take a new
        // start time.
        view.hideRecordIndicator();
        handler.removeCallbacks(timerTask);
        timerRunning = false;
    }

    /**
     * 更新当前视图
     */
    private void refreshViews() {
        refreshNameView();
        refreshStatusView();
        refreshCaptureView();
    }

    /**
     * 刷新设备名称显示
     */
    private void refreshNameView() {
        // nickName wins when non-empty; with no device the view receives null.
        String name = null;
        if (device != null) {
            if (!TextUtils.isEmpty(device.nickName)) {
                name = device.nickName;
            } else {
                name = device.name;
            }
        }
        view.setNameText(name);
    }

    /**
     * 更新状态视图显示
     */
    private void refreshStatusView() {
        // Checks run in priority order: no device, not connected, standby with a preview snapshot,
        // then idle.
        if (device == null) {
            view.showEmpty();
        } else if (!isConnected()) {
            // A device that is not connected still passes its last snapshot file to the connecting
            // state.
            view.showConnecting(device.getSnapshotFile());
        } else if (isStandby()) {
            view.showPreview(device.getSnapshotFile());
        } else {
            view.showIdle();
        }
    }

    /**
     * 刷新截图显示
     */
    private void refreshCaptureView() {
        // With no device, showSnapshot receives null.
        String file = null;
        if (device != null) {
            file = device.getSnapshotFile();
        }
        view.showSnapshot(file);
    }

    /**
     * 发送查询固件版本命令
     */
    private void requestFirmwareVersion() {
        if (device != null) {
            // The reply is stored in ipcInfo.ipcVersion only on status 200. onResume requests the
            // version only while that field is empty, so a success stops further requests.
            device.reqFirmwareVer("firmware", new ResultCallback<String>() {
                @Override
                public void onResultCallback(int status, String data) {
                    Logger.log(TAG, " req firmware version status:" + status + ",data=" + data);
                    if (200 == status && device != null && device.ipcInfo != null) {
                        device.ipcInfo.ipcVersion = data;
                    }
                }
            });
        }
    }

    /**
     * 开始录像计时器
     *
     * @param startTime 开始录像对应的时间戳
     */
    private void startRecordTimer(long startTime) {
        // Does nothing while the timer runs. removeCallbacks before post keeps a single timerTask
        // in the queue.
        if (!timerRunning) {
            handler.removeCallbacks(timerTask);
            recordStartTime = startTime;
            view.showRecordIndicator();
            handler.post(timerTask);
            timerRunning = true;
        }
    }

    /**
     * 处理播放状态对应的附加处理
     *
     * @param playStatus 播放状态
     */
    private void updatePlayStatus(ConnectionState playStatus) {
        // Both non-playing branches clear the record timer; isDisconnected chooses between the
        // paused and loading views.
        if (ConnectionState.Playing == playStatus) {//播放状态
            view.showPlaying();
        } else if (isDisconnected(playStatus)) {//中断状态
            resetRecordTimer();
            view.showPaused();
        } else {//其他未知状态
            resetRecordTimer();
            view.showLoadingIndicator();
        }
    }

    /**
     * 根据设备连接状态判断设备是否处于中断状态
     *
     * @param playStatus 连接状态
     * @return true=处于断连状态 false=未断开连接
     */
    private boolean isDisconnected(ConnectionState playStatus) {
        // The result comes from the device's hasPlayMode: a device without a play mode counts as
        // interrupted, and a null device never does.
        return device != null && !device.hasPlayMode();
    }

    /**
     * 控制设备对讲开关
     *
     * @param speaking true=开启 false=关闭
     */
    final void setSpeakEnabled(boolean speaking) {
        // Talk commands are sent only while connected; otherwise the call only logs.
        Logger.log(TAG, "#Speaking# control speak:" + speaking + ",dev=" + device.id + ",tag=" + view.getTag());
        if (isConnected()) {
            if (speaking) {
                device.startTalk(0);
            } else {
                device.stopTalk(0);
            }
        }
    }

    /**
     * 注册各种设备数据监听
     */
    private void registerListeners() {
        if (device != null) {//监听设备数据变化
            // The presenter joins three lists (device result, device status, list result), and
            // unregisterListeners removes the same three, so onDestroy is needed to take it off
            // them.
            DeviceCenter.getInstance().addDeviceResultListener(this);
            device.addStatusListener(this);
            DeviceCenter.getInstance().addListResultListener(this);
        }
    }

    private void unregisterListeners() {
        if (device != null) {//移除设备数据监听
            device.removeStatusListener(this);
            DeviceCenter.getInstance().removeDeviceResultListener(this);
            DeviceCenter.getInstance().removeListResultListener(this);
        }
    }

    /**
     * 显示控制面板
     */
    private void showControlsDelayed() {
        // Tips are shown only when a network is available, and hideControlsTask hides them again
        // after 3 s.
        if (NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            view.showTips();
            handler.postDelayed(hideControlsTask, 3 * 1000);
        }
    }

    private void hideControls() {
        view.hideTips();//取消显示控制面板
        // Removing the pending task keeps it from hiding tips that a later show put up.
        handler.removeCallbacks(hideControlsTask);
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // Unlike pausePlay, this leaves playing set and the controls visible, so a later
        // autoPlayIfAllowed or onResume can restart the stream once the device is playable again.
        if (monitorView != null && device != null) {
            Logger.log(TAG, "#playing# pause play when paused tag:" + view.getTag());
            view.showPaused();
            // The snapshot is requested before stopLive, while the stream is still running.
            saveToStorageIfAllowed();
            device.stopLive(monitorView);
        }
    }

    /**
     * 如果可以写入磁盘则保存当前截图到磁盘
     */
    private void saveToStorageIfAllowed() {
        // Runtime permission checks apply only from API 23 (M), and below that the snapshot is
        // always requested. Without the write permission nothing is saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(view.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        device.snapshot(false);
    }

    /**
     * 自动播放视图对应的设备
     */
    private void autoPlayIfAllowed() {
        // The views are refreshed on every call. Playback changes only when isPlayable holds and
        // the item is active, and autoPlayed keeps onDeviceStatus from showing the controls again.
        refreshViews();
        if (isPlayable() && view.isActive()) {//已在显示页面上
            if (IPCSettingData.shouldAutoPlaying(device)) {
                startPlay();
                showControlsDelayed();
                autoPlayed = true;
            } else {
                // When auto play is not allowed, pausePlay clears playing, so later events will
                // not restart this item until setPlaying or startPlay sets it again.
                pausePlay();
            }
        }
    }

    public void refreshMotionSound() {
        // Requires device and device.settings to be non-null. The listening flag follows the
        // motion-sound setting, but no audio command is sent here.
        this.listening = device.settings.isMotionSound;
        Logger.log(TAG, "#Listening# refreshMotionSound listening=" + listening + ",devId=" + device.id + ",tag=" + view.getTag());
    }

    /**
     * 设备连接状态更改
     *
     * @param realtimeDevice  设备所在扫描数据
     * @param state   当前连接状态
     * @param message 附加信息
     */
    @Override
    public void onStateChanged(RealtimeDevice realtimeDevice, DeviceConnectState state, String message, ResultCode code) {
        // Events for other devices are skipped through equals. A disconnect while playing pauses
        // the stream but keeps playing set, so this autoPlayIfAllowed call, or one on a later
        // connected event, can restart playback.
        if (device != null && device.equals(realtimeDevice.device)) {
            Logger.log(TAG, "onConnectionChanged =" + realtimeDevice.device.id + ",state=" + state);
            if (playing && state == DeviceConnectState.Disconnected) {
                pausePlayback();
            }
            autoPlayIfAllowed();
            if (listener != null) {
                // Any state other than Connected is reported as false.
                listener.onConnectionChanged(view, state == DeviceConnectState.Connected);
            }
        }
    }

    /**
     * 设备状态发生更改
     *
     * @param realtimeDevice    扫描结果
     * @param result    状态数据
     * @param modifyKey 修改的项
     */
    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String result, List<String> modifyKey) {
        // The device is matched by id here, not by equals. The raw result is parsed into ipcInfo
        // first, so both branches below read the updated values.
        if (device != null && realtimeDevice.device.id.equals(device.id)) {
            device.transformRealTimeStatus(result);
            if (modifyKey.contains("capt_vid_status")) {//正在录像状态
                Logger.log(TAG, "#record# on real time state updated capture video=" + device.ipcInfo.isCaptureVideo);
                if (device.ipcInfo.isCaptureVideo) {
                    // This path has no capture time, so the timer starts from now; a timer that is
                    // already running keeps its earlier start.
                    startRecordTimer(System.currentTimeMillis());
                } else {
                    resetRecordTimer();
                }
                if (listener != null) {
                    listener.onRecordingChanged(view, device.ipcInfo.isCaptureVideo);
                }
            }
            if (modifyKey.contains("run_status")) {//运行状态改变
                Logger.log(TAG, "#status# on real time state updated run status=" + device.ipcInfo.run_status);
                // When run_status becomes 2 while playing, the stream and the timer stop.
                // autoPlayIfAllowed then decides on its own whether to start again.
                if (playing && device.ipcInfo.run_status == 2) {
                    pausePlayback();
                    resetRecordTimer();
                }
                autoPlayIfAllowed();
                if (listener != null) {
                    // Only run_status 1 is reported as running, and every other value gives false.
                    listener.onRunStatusChanged(view, device.ipcInfo.run_status == 1);
                }
            }
        }
    }

    /**
     * 增加设备的消息通知
     *
     * @param message 消息内容
     * @param status  true为状态信息，非true为文件路径
     */
    @Override
    public void onDeviceMessage(IPCBase device, String message, boolean status) {
        // Handled only while the item is active. A false status means message is a snapshot path,
        // which is shown before it is forwarded.
        if (this.device != null && this.device.equals(device) && view.isActive()) {
            if (!status) {
                view.showSnapshot(message);
            }
            if (listener != null) {
                listener.onIpcStateChanged(view, device, message, status);
            }
        }
    }

    /**
     * 增加设备的播放状态变化通知
     *
     * @param playStatus 播放状态
     */
    @Override
    public void onDeviceStatus(IPCBase device, ConnectionState playStatus) {
        Logger.log(TAG, "#playing# onIPCPlayStatusChanged playStatus=" + playStatus + ",ipc =" + device.id);
        // Events are acted on only while the item is active, connected and not in standby. Otherwise
        // they are only logged.
        if (this.device != null && this.device.equals(device) && view.isActive() && isConnected() && !isStandby()) {
            Logger.log(TAG, "#playing# deal playStatus=" + playStatus + ",tag =" + view.getTag());
            // Any state other than Playing ends a local recording through stopRecording, which
            // also reports onRecordFinished.
            if (!playStatus.equals(ConnectionState.Playing)) {
                if (recording) {
                    stopRecording();
                }
            } else {
                // The first Playing event shows the controls, unless autoPlayIfAllowed already did
                // so.
                if (!autoPlayed) {
                    showControlsDelayed();
                    autoPlayed = true;
                }
            }
            // Every accepted event re-queries the capture status (acted on only when Playing),
            // then updates the view and forwards the state.
            queryRealTimeStatus();
            updatePlayStatus(playStatus);
            if (listener != null) {
                listener.onPlayStatusChanged(view, playStatus);
            }
        }
    }

    /**
     * 开始远程录像
     *
     * @param callback 录像结果回调
     */
    public void startRemoteRecord(final ResultCallback<Boolean> callback) {
        // A null device gets status 1003 and false without the device being asked.
        Logger.log(TAG, "start remote record");
        if (device == null) {
            if (callback != null) {
                callback.onResultCallback(1003, false);
            }
        } else {
            // 60 * 60 is passed as the first argument. On success the local capture flag is set
            // and the timer starts from now, and a non-null caller callback gets the raw status
            // and data.
            device.startCaptureVideo(60 * 60, new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int status, Boolean data) {
                    if (data) {
                        if (device != null && device.ipcInfo != null) {
                            device.ipcInfo.isCaptureVideo = true;
                        }
                        startRecordTimer(System.currentTimeMillis());
                    }
                    if (callback != null) {
                        callback.onResultCallback(status, data);
                    }
                }
            });
        }
    }

    /**
     * 设置回调
     *
     * @param listener 监听器
     */
    public void setListener(MonitorCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置设备播放状态
     *
     * @param playing true=播放 false=暂停
     */
    public void setPlaying(boolean playing) {
        // Only records the requested state and sends no stream command; isPlayable and
        // autoPlayIfAllowed read it.
        this.playing = playing;
    }

    /**
     * 开始视频播放
     */
    public void startPlay() {
        // playing is set even when not connected, so a later connection event can start the stream
        // through autoPlayIfAllowed. When lowQuality is set, startPlayback is used; otherwise
        // startLive uses the qualityLevel loaded in onResume.
        if (monitorView != null && isConnected()) {
            if (lowQuality) {
                Logger.log(TAG, "#playing# start play by low level tag:" + view.getTag());
                device.startPlayback(monitorView, false);
            } else {
                Logger.log(TAG, "#playing# start play by level:" + qualityLevel + ",tag:" + view.getTag());
                device.startLive(monitorView, qualityLevel, false);
            }
            view.showLoadingIndicator();
        }
        playing = true;
    }

    /**
     * 结束远程录像
     *
     * @param callback 录像结果回调
     */
    public void stopRemoteRecord(final ResultCallback<Boolean> callback) {
        Logger.log(TAG, "stop remote record");
        if (device == null) {
            if (callback != null) {
                callback.onResultCallback(1003, false);
            }
        } else {
            // Mirrors startRemoteRecord: on success it clears the capture flag and the timer.
            device.stopCaptureVideo(new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int status, Boolean data) {
                    if (data) {
                        if (device != null && device.ipcInfo != null) {
                            device.ipcInfo.isCaptureVideo = false;
                        }
                        resetRecordTimer();
                    }
                    if (callback != null) {
                        callback.onResultCallback(status, data);
                    }
                }
            });
        }
    }

    /**
     * 控制设备声音开关
     *
     * @param value true=开启 false=关闭
     * @return true=设置成功，false=其他情况造成的无法执行
     */
    public boolean setListening(boolean value) {
        // While connected, listening takes the requested value even when stopListening was sent
        // because the status was not Playing. setTalking(false) later re-applies this stored
        // value.
        boolean succeed = false;
        if (isConnected()) {
            // Only turning on while the status is Playing uses startListening. Every other case
            // goes through stopListening.
            if (value && ConnectionState.Playing == device.getStatus()) {
                device.startListening(0);
            } else {
                device.stopListening(0);
            }
            Logger.log(TAG, "#Listening# set" + " Listening=" + value + ",devId="
                    + device.id + ",tag=" + view.getTag());
            listening = value;
            succeed = true;
        } else {
            // When not connected, nothing changes and false is returned.
            Logger.log(TAG, "#Listening# dev is no connected value=" + value
                    + ",devId=" + device.id + ",tag="
                    + view.getTag());
        }
        return succeed;
    }

    /**
     * 暂停当前播放
     */
    public void pausePlay() {
        // Unlike pausePlayback, this clears playing, so autoPlayIfAllowed and onResume will not
        // restart this item on their own.
        if (monitorView != null && device != null) {
            hideControls();
            view.showPaused();
            saveToStorageIfAllowed();
            device.stopLive(monitorView);
            Logger.log(TAG, "#playing# pause play tag:" + view.getTag());
        }
        playing = false;
    }

    /**
     * 设置对讲
     * <p>
     * 对于目标状态为true的情况如果当前不满足条件则不进行状态更新
     *
     * @param value true=开启对讲 false=关闭对讲
     * @return true=更改了当前状态 false=对于当前状态不处理
     */
    public boolean setTalking(boolean value) {
        boolean handled = false;
        // Any pending delayed talk start is cancelled first, so an off request within the 500 ms
        // stops a start that has not run yet.
        handler.removeCallbacks(startTalkTask);
        if (value) {
            if (isConnected() && device.getStatus().equals(ConnectionState.Playing)) {
                handled = true;
                // handled and talking become true at once, though talk itself starts 500 ms later.
                handler.postDelayed(startTalkTask, 500);
            }
        } else {
            handled = true;
            setSpeakEnabled(false);
            // Restores device audio from the stored listening flag, which startTalkTask left
            // unchanged.
            setListening(listening);
        }
        // talking keeps its old value when a true request is refused.
        if (handled) {
            talking = value;
        }
        return handled;
    }

    /**
     * 当前是否在播放
     *
     * @return true=是 false=否
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 设备是否已连接
     */
    public boolean isConnected() {
        // Null-safe; the command paths in this class check it before sending to the device.
        return device != null && device.isRemoteConnected();
    }

    /**
     * 设备是否处于待机状态
     */
    public boolean isStandby() {
        return device != null && device.isStandby();
    }

    /**
     * 获取关联的设备对象
     *
     * @return 返回控件所关联的设备对象
     */
    public IPCBase getIpcDevice() {
        return device;
    }

    /**
     * 当前控件显示时调用
     */
    public void onResume() {
        // Repeated calls do nothing until onPause clears resumed.
        if (!resumed) {
            Logger.log(TAG, "#life# onResume" + " dev=" + device.id + ",tag="
                    + view.getTag());
            if (device.settings != null) {
                qualityLevel = VideoQuality.valueOf(device.settings.qualityLevel);
            }
            resumed = true;
            // paused is false only after a resume, and onPause acts only in that state.
            paused = false;
            refreshViews();
            if (isPlayable()) {//初始时进行播放
                Logger.log(TAG, "#playing# onResume shouldAutoPlaying=" + IPCSettingData.shouldAutoPlaying(device));
                if (IPCSettingData.shouldAutoPlaying(device)) {//播放状态进行重启
                    startPlay();
                } else {//尝试进行状态刷新
                    pausePlay();
                }
            }
            view.showMonitor();
            // The firmware version is requested only while connected and only while ipcVersion is
            // still empty.
            if (isConnected() && device.ipcInfo != null && TextUtils.isEmpty(device.ipcInfo.ipcVersion)) {
                requestFirmwareVersion();
            }
        }
    }

    /**
     * 当前控件隐藏时调用
     */
    public void onPause() {
        // Goes on only when paused is exactly false; null (never resumed) and true (already
        // paused) both return. Example: two onPause calls after one onResume act once.
        if (!(paused != null && !paused)) {
            return;
        }
        Logger.log(TAG, "#life# onPaused" + " dev=" + device.id + ",tag="
                + view.getTag());
        paused = true;
        resumed = false;
        // The stream stops but playing stays set, so the next onResume restarts it when it is
        // playable and auto play is allowed. A running local recording ends and is reported.
        pausePlayback();
        stopRecording();

        // 延迟隐藏监控视图
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms later on the handler's thread.
                view.hideMonitor();
            }
        }, 50);
    }

    /**
     * 当前控件注销时调用
     */
    public void onDestroy() {
        // Takes the presenter off the three listener lists and stops the record timer task.
        unregisterListeners();
        handler.removeCallbacks(timerTask);
        timerRunning = false;
    }

    /**
     * 当前声音是否开启
     *
     * @return true=开启 false=关闭
     */
    public boolean isListening() {
        return listening;
    }

    /**
     * 暂停监听
     */
    public void pauseListening() {
        if (device != null) {
            Logger.log(TAG, "pause Listening when pause,tag=" + view.getTag());
            // Stops device audio without changing the listening flag, which setTalking(false)
            // relies on.
            device.stopListening(0);
        }
    }

    /**
     * 当前是否正在录像
     *
     * @return true=正在录像 false=未进行录像
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 当前设备是否正在远程录像
     *
     * @return true=远程录像中 false=非录像状态
     */
    public boolean isCapturingVideo() {
        // Reports the device-side capture flag, and false whenever the device is not connected or
        // ipcInfo is missing.
        return isConnected() && device.ipcInfo != null && device.ipcInfo.isCaptureVideo;
    }

    /**
     * 开始进行客户端录像
     */
    public boolean startRecording() {
        boolean succeed = false;
        // Needs a connection, Playing status and no local recording in progress; otherwise false
        // is returned and nothing is sent.
        if (isConnected() && device.getStatus().equals(ConnectionState.Playing) && !recording) {
            succeed = true;
            device.startLocalRecording(0);
            recording = true;
            startRecordTimer(System.currentTimeMillis());
            recordPath = device.getRecordPath();
            recordThumbnail = device.getRecordThumbnail();
        }
        return succeed;
    }

    /**
     * 停止当先進行的本地録像
     */
    public boolean stopRecording() {
        boolean stopped = false;
        if (recording) {
            stopped = true;
            // resetRecordTimer leaves recordStartTime alone, so the duration below still counts
            // from the recording start. Example: a recording started 75 s ago reports 75.
            device.stopLocalRecording(0);
            recording = false;
            resetRecordTimer();
            int duration = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
            if (listener != null) {
                listener.onRecordFinished(view, recordPath, recordThumbnail,
                        duration);
            }
        }
        return stopped;
    }

    /**
     * 获取录像的持续时间
     *
     * @return 录像的持续时间
     */
    public long getRecordDuration() {
        // Same formula as the timer: whole seconds truncated to int, then widened back to long.
        return (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
    }

    /**
     * 切换为高清显示
     */
    public void switchToHighQuality() {
        // When the item is not playing or not active, only the flag changes, and the next
        // startPlay uses startLive with qualityLevel. monitorView is put into loading either way.
        lowQuality = false;
        if (monitorView != null) {
            monitorView.setLoading(true);
        }
        if (playing && view.isActive()) {
            device.playWithQuality(qualityLevel);
            Logger.log(TAG, "#playing# switchQualityLevel :" + qualityLevel
                    + ",tag=" + view.getTag());
        }
    }

    /**
     * 切换为低清显示
     */
    public void switchToLowQuality() {
        // An active, playing item switches at once through startDefaultPlay; otherwise the next
        // startPlay uses startPlayback.
        lowQuality = true;
        if (monitorView != null) {
            monitorView.setLoading(true);
        }
        if (playing && view.isActive()) {
            device.startDefaultPlay();
            Logger.log(TAG, "#playing# switch low level ,tag=" + view.getTag());
        }
    }

}
