/*
 * Abstract camera device that holds connection state, persisted settings, real-time info and
 * weakly referenced listeners, and leaves session, streaming, recording and audio control to
 * subclasses. Status changes go through setStatus, which hands them to status listeners on the
 * main thread. A snapshot takes two steps: snapshot stores the target path and gallery flag and
 * asks the camera context to capture, then onStreamAdded passes that file to the media scanner,
 * whose MediaScanListener calls dispatchFileEvent. Real-time status JSON refreshes ipcInfo and,
 * when the reported camera id changes, saves the device on a background executor.
 */
package com.cydalin.business.device.ipc;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.record.RecordListener;
import com.cydalin.business.device.ipc.bean.GetIPCStatusResPayload;
import com.cydalin.business.device.ipc.bean.IPCInfo;
import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlReq;
import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlRes;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.core.av.base.ContextCallback;
import com.cydalin.core.av.base.DeviceEventListener;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.base.StreamListener;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.ExtendData;
import com.cydalin.core.db.repository.DeviceRepository;
import com.cydalin.main.AppConfig;
import com.cydalin.main.AppContext;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @description 摄像机的抽象基础。是平台层面的抽象，包括设备的连接数据，通道控制数据，一些基本的基础事件和数据等，
 * 都在平台层与摄像机数据通信，这些数据的定义在平台层。
 */
public abstract class IPCBase extends Device implements StreamListener {
    /**
     * Relative folders appended to a storage root; snapshot and temp-head paths use the app
     * storage dir, record paths use AppConfig.ROOT_PATH.
     */
    protected static final String SNAPSHOT_PATH = File.separator + "ipc/snapshot";
    protected static final String RECORD_PATH = File.separator + "ipc/record";
    protected static final String TEMP_HEAD_PATH = File.separator + "ipc/snapshot/tempHead";

    /**
     * IPC实时信息
     */
    public IPCInfo ipcInfo = new IPCInfo();
    /**
     * IPC配置内容
     */
    public IPCSettingData settings = new IPCSettingData();
    /**
     * 是否正在本地录像
     */
    public boolean localRecording = false;
    /**
     * Set by snapshot and read by onStreamAdded as the file to hand to the media scanner.
     */
    protected String snapshotFile;
    /**
     * Gallery flag for the pending snapshot; onStreamAdded reads it and resets it to false, so it
     * applies to one capture only.
     */
    private AtomicBoolean saveToGallery = new AtomicBoolean(false);

    /**
     * PlayTask starts nothing while this is None; Live or Playback selects doStartLive or
     * doStartPlayback.
     */
    public PlayMode playMode = PlayMode.None;
    // 连接状态
    public volatile ConnectionState status = ConnectionState.Idle;

    /**
     * 主线程消息循环，所有回调必须在主线程进行
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 注册的业务监听器
     */
    protected ArrayList<WeakReference<DeviceEventListener>> statusListeners = new ArrayList<WeakReference<DeviceEventListener>>(2);
    /**
     * 播放中的所有解码器
     */
    protected ArrayList<WeakReference<MonitorView>> playerListeners = new ArrayList<WeakReference<MonitorView>>();
    /**
     * keep one play task for play data of the ipc
     */
    public PlayTask playTask = new PlayTask(this);
    // play record control
    public RecordListener listener;

    /**
     * 构造方法
     *
     * @param id
     * @param type
     * @param category
     */
    public IPCBase(String id, int type, DeviceCategory category) {
        super(id, type, category);
    }

    /**
     * 创建目录
     *
     * @param filePath
     */
    private static int ensureDir(String filePath) {
        // Returns -1 only when an exception is thrown; a mkdirs call that returns false still
        // yields 0.
        int ret = 0;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.error("WsIPCBase", "ipc mkdir err-" + Log.getStackTraceString(e));
            ret = -1;
        }
        return ret;
    }

    /**
     * 创建文件路径
     *
     * @return
     */
    public static String createRecordPath(IPCBase ipc) {
        if (ipc == null) {
            return null;
        }
        // For id "cam1" the result is ROOT_PATH + "/ipc/record/cam1/" + the formatted time +
        // ".flv".
        String parent = AppConfig.ROOT_PATH + RECORD_PATH + File.separator + ipc.id;
        String fileName = null;
        // When the folder step reports -1 the method returns null rather than a path.
        if (ensureDir(parent) >= 0) {
            // The pattern has one-second resolution, so two calls in the same second produce the
            // same file name.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
            fileName = sdf.format(new Date());
            fileName += ".flv";
            fileName = parent + File.separator + fileName;
        }
        return fileName;
    }

    /**
     * 创建快照路径
     *
     * @param ipc
     * @return
     */
    public static String createSnapshotPath(IPCBase ipc) {
        if (ipc == null) {
            return null;
        }
        // The ensureDir result is ignored here, so a path is returned even if the folder could not
        // be made.
        String parent = AppContext.getInstance().getStorageDir().getAbsolutePath()+ SNAPSHOT_PATH + File.separator + ipc.id;
        ensureDir(parent);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String fileName = sdf.format(new Date());
        fileName += ".jpg";
        fileName = parent + File.separator + fileName;
        return fileName;
    }

    /**
     * 创建头像图片路径
     *
     * @param ipc
     * @return
     */
    public static String createTempHeadPath(IPCBase ipc) {
        if (ipc == null) {
            return null;
        }
        // One fixed file per camera, "<id>.jpg" under tempHead, so each non-gallery snapshot
        // overwrites the previous one.
        String parent = AppContext.getInstance().getStorageDir().getAbsolutePath() + TEMP_HEAD_PATH;
        ensureDir(parent);
        String fileName = ipc.id + ".jpg";
        fileName = parent + File.separator + fileName;
        return fileName;
    }

    /**
     * 设置回放监听
     *
     * @param listener
     */
    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 控制播放-快进、快退，不能改变播放速率
     *
     * @param req
     * @param callback
     */
    @UiThread
    public abstract void controlPlayback(final IVideoPlaybackCtrlReq req, final ResultCallback<IVideoPlaybackCtrlRes> callback);

    /**
     * 请求摄像机开始录像（ctrl/capt_video）
     *
     * @param time
     * @param callback
     */
    public abstract void startCaptureVideo(long time, ResultCallback<Boolean> callback);

    /**
     * 创建会话（仅首次）并连接摄像机
     */
    public abstract void connect();

    /**
     * 恢复保存的设置，注册监听并连接摄像机
     */
    public abstract void restoreAndConnect();

    /**
     * 设置连接状态
     *
     * @param stat
     */
    public void setStatus(ConnectionState stat) {
        // Repeated states are dropped, so listeners hear only real changes; status is expected to
        // stay non-null because equals is called on it.
        if (status.equals(stat)) {
            return;
        }

        Logger.info("WsIPCBase", "ipc status changed#" + id + "--stat--" + stat);
        status = stat;
        // Runs on the caller's thread; notifyStatusChanged reposts itself to the main thread when
        // needed.
        notifyStatusChanged(stat);
    }

    /**
     * 获取摄像机上下文
     */
    public abstract ContextCallback getCamera();

    /**
     * 播放摄像机帧数据
     */
    public void startDefaultPlay() {
        // The default start uses low quality at 10 fps; playWithQuality uses 15 fps.
        startPlay(VideoQuality.QualityLow, 10);
    }

    /**
     * 播放摄像机帧数据
     */
    public void playWithQuality(VideoQuality quality) {
        startPlay(quality, 15);
    }

    /**
     * Subclass entry for starting the stream; frameRate is passed for devices that cannot switch
     * quality.
     */
    protected abstract void startPlay(VideoQuality quality, int frameRate);

    /**
     * 请求摄像机停止录像（ctrl/stop_capt_video）
     */
    public abstract void stopCaptureVideo(ResultCallback<Boolean> callback);

    /**
     * 停止实时播放
     */
    @UiThread
    public abstract void stopLive(MonitorView player);

    /**
     * 开始回放录像文件
     *
     * @param player
     * @param mode 未使用
     * @param fileName 录像文件名
     */
    public abstract void startFilePlayback(MonitorView player, int mode, String fileName);

    /**
     * 播放
     *
     * @param quality    播放质量
     * @param frameRate 播放时，有些设备不支持播放质量，只支持帧率
     * @param lowLatency 是否低延时播放
     */
    @UiThread
    public abstract void startLivePlay(MonitorView player, VideoQuality quality, int frameRate, boolean lowLatency);

    /**
     * 播放IPC帧数据
     *
     * @param quality    播放质量
     * @param lowLatency 是否低延时播放
     */
    public void startLive(MonitorView player, VideoQuality quality, boolean lowLatency) {
        // Live play always requests 15 fps with the chosen quality.
        startLivePlay(player, quality, 15, lowLatency);
    }

    /**
     * 播放录制文件
     *
     * @param lowLatency 是否低延时播放
     */
    public void startPlayback(MonitorView player, boolean lowLatency) {
        // Goes through the live-play entry with low quality at 10 fps.
        startLivePlay(player, VideoQuality.QualityLow, 10, lowLatency);
    }

    /**
     * Take effect when start play live.
     *
     * @param lowLatency 是否低延时播放
     */
    protected abstract void doStartLive(MonitorView player, boolean shouldPlay, VideoQuality quality, int frameRate, boolean lowLatency);

    /**
     * Take effect when start play record file.
     */
    protected abstract void doStartPlayback(MonitorView player, boolean shouldPlay, String recordFile);

    /**
     * Asks the session connection to close.
     *
     * @param mode 未使用
     */
    public abstract void requestClose(int mode);

    /**
     * 暂停播放
     */
    @UiThread
    public abstract void pausePlayback(final IVideoPlaybackCtrlReq req, final ResultCallback<Boolean> callback);

    /**
     * 停止回放（ctrl/stop_view_video）
     */
    @UiThread
    public abstract void stopPlayback(final IVideoPlaybackCtrlReq req, final ResultCallback<Boolean> callback);

    /**
     * Drops pending image and auth requests.
     */
    @UiThread
    public abstract void clearPendingTasks();

    /**
     * Stops listening to the session and drops pending requests.
     */
    @UiThread
    public abstract void detachFromSession();

    @Override
    public void onStreamAdded(ContextCallback context) {
        // Acts only on callbacks for this camera's own context and only once snapshot has set a
        // file path.
        if ((context == getCamera()) && !TextUtils.isEmpty(snapshotFile)) {
            // Read then reset, so a later callback without a new snapshot scans with the flag
            // false.
            boolean save2Photo = saveToGallery.get();
            saveToGallery.set(false);
            // Registers the file with the system media scanner as an image; MediaScanListener
            // keeps the path and flag and raises the file event when the scan finishes.
            MediaScannerConnection.scanFile(AppContext.getInstance().getContext(), new String[]{snapshotFile},
                    new String[]{"image/*"},
                    new MediaScanListener(this, snapshotFile, save2Photo));
        }
    }

    /**
     * 继续回放录像文件
     *
     * @param player
     */
    public abstract void resumeFilePlayback(MonitorView player);

    /**
     * 暂停回放录像文件
     */
    public abstract void pauseFilePlayback(MonitorView player);

    /**
     * 停止回放录像文件
     *
     * @param player
     */
    public abstract void stopFilePlayback(MonitorView player);

    /**
     * 停止本地录像
     *
     * @param mode 未使用
     */
    @UiThread
    public abstract void stopLocalRecording(int mode);

    /**
     * 开始本地录像
     *
     * @param mode 未使用
     */
    @UiThread
    public abstract void startLocalRecording(int mode);

    /**
     * 停止监听摄像机的声音
     *
     * @param mode 未使用
     */
    @UiThread
    public abstract void stopListening(int mode);

    /**
     * 开始对讲（发送麦克风声音）
     *
     * @param mode 未使用
     */
    @UiThread
    public abstract void startTalk(int mode);

    /**
     * 开始监听摄像机的声音
     *
     * @param mode 未使用
     */
    @UiThread
    public abstract void startListening(int mode);

    /**
     * 添加状态监听器，需要在界面不可见时，注销掉
     *
     * @param stateListener
     */
    @UiThread
    public void addStatusListener(DeviceEventListener stateListener) {
        if (stateListener != null) {
            // 防止重复
            int idx = ReferenceUtils.indexOfReference(statusListeners, stateListener);
            if (idx < 0) {
                // Stored weakly, so the list does not keep a screen alive; cleared entries stay in
                // the list and are skipped during dispatch.
                statusListeners.add(new WeakReference<DeviceEventListener>(stateListener));
            }
        }
    }

    /**
     * 请求会话重新连接
     */
    public abstract void requestConnect(int mode);

    /**
     * 停止对讲
     *
     * @param mode 未使用
     */
    @UiThread
    public abstract void stopTalk(int mode);

    @UiThread
    protected void dispatchFileEvent(final String fileName, final boolean saveToGallery) {
        // Posted to the main looper, so onDeviceMessage always runs on the main thread, even when
        // the scan callback arrives on another thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int idx = 0; idx < statusListeners.size(); idx++) {
                    DeviceEventListener stateListener = statusListeners.get(idx).get();
                    if (stateListener != null) {
                        // Passes the snapshot path and whether the user asked for a gallery save.
                        stateListener.onDeviceMessage(IPCBase.this, fileName, saveToGallery);
                    }
                }
            }
        });
    }

    /**
     * 触发拍照
     */
    public void snapshot(boolean savePhoto) {
        // Without a camera context nothing is captured and snapshotFile keeps its old value.
        ContextCallback camera = getCamera();
        if (camera == null) {
            Logger.error("WsIPCBase", "null context, camera object!");
        } else if (isPlaying()) {
            // 拍照只能在播放状态下允许
            String fileName = savePhoto ? createSnapshotPath(this) : createTempHeadPath(this);
            // Both fields must be set before onContextReady, because the later onStreamAdded
            // callback reads them.
            snapshotFile = fileName;
            saveToGallery.set(savePhoto);
            try {
                // Starts the capture into fileName; any exception is only logged, and the stored
                // path and flag remain set.
                camera.onContextReady(AppContext.getInstance().getContext(), fileName);
            } catch (Exception e) {
                Logger.info("WsIPCBase", "ipc snap err--" + Log.getStackTraceString(e));
            }
        }
    }

    public abstract void disconnect();

    /**
     * 分发状态改变消息
     *
     * @param status
     */
    @UiThread
    protected void notifyStatusChanged(final ConnectionState status) {
        // On the main thread listeners are called at once; otherwise the whole dispatch is posted
        // to the main handler.
        boolean onMainThread = (Looper.getMainLooper() == Looper.myLooper());
        // Called off the main thread, the method posts itself to the main handler and returns, so
        // the loop below runs on the main thread.
        if (!onMainThread) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyStatusChanged(status);
                }
            });
            return;
        }
        // Iterates by index over the live list; cleared weak references give null and are skipped.
        for (int idx = 0; idx < statusListeners.size(); idx++) {
            // Each listener is resolved at dispatch time on the main thread.
            final DeviceEventListener stateListener = statusListeners.get(idx).get();
            if (stateListener != null) {
                if (onMainThread) {
                    stateListener.onDeviceStatus(this, status);
                } else {
                    // 切换到主线程执行
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stateListener.onDeviceStatus(IPCBase.this, status);
                        }
                    });
                }
            }
        }
    }

    /**
     * 移除状态监听器，需要在界面不可见时，注销掉
     *
     * @param stateListener
     */
    @UiThread
    public void removeStatusListener(DeviceEventListener stateListener) {
        if (stateListener != null) {
            // Removes only the first matching entry; a listener that was never added changes
            // nothing.
            int idx = ReferenceUtils.indexOfReference(statusListeners, stateListener);
            if (idx >= 0) {
                statusListeners.remove(idx);
            }
        }
    }

    /**
     * No configuration step is needed for this device type.
     */
    @Override
    public void config() {
    }

    /**
     * 同步配置信息
     */
    public void syncSettings() {
        // The database work runs on the app executor, so this returns before the row is written.
        AppContext.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                IPCBase ipc = IPCBase.this;
                DeviceRepository repository = DeviceRepository.getInstance();
                // Inserts when the camera has no row yet, otherwise updates the existing row.
                if (repository.queryDevice(ipc.id) == null) {
                    Logger.debug("WsIPCBase", "insert ipc secure data from loc-" + ipc.id);
                    repository.insertDevice(ipc);
                } else {
                    Logger.debug("WsIPCBase", "update ipc secure data from loc-" + ipc.id);
                    repository.updateDevice(ipc);
                }
            }
        });
    }


    @UiThread
    public ConnectionState getStatus() {
        return this.status;
    }

    @UiThread
    public boolean isPlaying() {
        // Only Playing counts; TryPlaying and Ready both return false, which is why snapshot does
        // nothing while a stream is still starting.
        return ConnectionState.Playing.equals(status);
    }

    @UiThread
    public boolean hasPlayMode() {
        // True for Live or Playback, the condition PlayTask needs before starting.
        return !PlayMode.None.equals(playMode);
    }

    /**
     * 列出快照目录下的文件，按修改时间倒序
     *
     * @return
     */
    public List<File> listRecordFiles() {
        // Reads the snapshot folder of this camera, the same folder createSnapshotPath writes to.
        String parent = AppContext.getInstance().getStorageDir().getAbsolutePath() + SNAPSHOT_PATH + File.separator + id;
        File file = new File(parent);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles gives null when the path is not a readable directory; that case and an
            // empty folder both return null, not an empty list.
            if ((files != null) && (files.length > 0)) {
                List<File> list = new ArrayList<File>();
                for (File f : files) {
                    // Subfolders are left out; a folder holding only subfolders gives an empty
                    // list.
                    if (!(f.isDirectory())) {
                        list.add(f);
                    }
                }
                // Sorted newest first with FileTimeComparator.
                Collections.sort(list, new FileTimeComparator());

                return list;
            }
        }
        // Callers must check for null when the folder is missing or empty.
        return null;
    }

    /**
     * 获取头像
     * @return
     */
    public String getSnapshotFile() {
        // createTempHeadPath also creates the tempHead folder as a side effect.
        String fileName = createTempHeadPath(this);
        File file = new File(fileName);
        // Returns the path only when a head image has already been captured; otherwise null.
        return (file.exists() ? fileName : null);
    }

    /**
     * 返回录制文件缩略图路径
     *
     * @return
     */
    public String getRecordThumbnail() {
        // 录制文件缩略图
        String thumbFile = null;
        String filePath = getRecordPath();
        try {
            if (filePath != null) {
                // Replaces the extension, e.g. ".../cam1/x.flv" becomes ".../cam1/x.jpg"; with no
                // dot, substring throws, the catch logs it and null is returned.
                thumbFile = filePath.substring(0, filePath.lastIndexOf(".")) + ".jpg";
            }
        } catch (Exception e) {
            Logger.info("WsIPCBase", "get record thumbnail err-" + e);
        }
        return thumbFile;
    }

    /**
     * 获取文件路径
     *
     * @return
     */
    public abstract String getRecordPath();

    /**
     * 摄像机是否处于待机状态
     *
     * @return
     */
    public boolean isStandby() {
        // A null ipcInfo counts as not in standby.
        return (ipcInfo != null) && (ipcInfo.run_status == IPCInfo.RUN_STATUS_STANDBY);
    }

    /**
     * 获取摄像机额外信息（视频质量设置）
     *
     * @return
     */
    @Override
    public String getExtraData() {
        // Recreates default settings when null so serialization never sees null.
        if (settings == null) {
            settings = new IPCSettingData();
        }
        return JsonUtils.toJson2(settings);
    }

    /**
     * 设置摄像机额外信息（视频质量设置）
     *
     * @param extraData
     */
    @Override
    public void setExtraData(String extraData) {
        if (!TextUtils.isEmpty(extraData)) {
            // A non-empty string replaces settings with the parsed JSON.
            settings = JsonUtils.fromJson2(extraData, IPCSettingData.class);
        } else {
            // Null or empty input resets settings to defaults, so settings stays non-null after
            // this call.
            settings = new IPCSettingData();
        }
    }

    /**
     * Nothing is fetched and the callback is never called.
     */
    @Override
    public void reqExtendData(ResultCallback<ExtendData> callback) {
        // 不需要其他的数据，只需要查询实时状态即可
    }

    /**
     * 解析设备实时状态，并同步摄像机信息
     *
     * @param json
     */
    @Override
    public ResPayload transformRealTimeStatus(String json) {
        // 解析并更新实时的连接状态
        ResPayload payload = null;
        // Null JSON skips parsing and returns null.
        if (json != null) {
            payload = (ResPayload) (new GetIPCStatusResPayload()).fromJson(json);
            // Only a status payload is copied into ipcInfo; toIPCInfo also receives this device.
            if (payload instanceof GetIPCStatusResPayload) {
                ((GetIPCStatusResPayload) payload).toIPCInfo(ipcInfo, this);
                if ((ipcInfo != null) && !TextUtils.isEmpty(ipcInfo.ipc_id)) {
                    if (settings == null) {
                        settings = new IPCSettingData();
                    }
                    // Settings are saved only when the reported camera id differs from the stored
                    // one, e.g. stored null and reported "X" stores "X" and saves once, and a
                    // later report of "X" saves nothing.
                    if (TextUtils.isEmpty(settings.ipcId) || !settings.ipcId.equals(ipcInfo.ipc_id)) {
                        settings.ipcId = ipcInfo.ipc_id;
                        syncSettings();
                    }
                }
            }
        }
        // Returns the parsed payload whether or not it led to a save.
        return payload;
    }

    /**
     * 更新扩展信息
     *
     * @param user
     */
    @Override
    public void reqUpdateExtendData(final User user, final ResultCallback<Boolean> callback) {

    }

    /**
     * 请求安全信息（绑定时添加的额外数据信息）
     *
     * @param callback
     */
    @Override
    public void reqSecureData(User user, final ResultCallback<Object> callback) {
        // 不需要其他的数据，只需要查询实时状态即可
    }

    /**
     * 更新安全数据（人员、设备绑定时）
     *
     * @param user
     * @param callback
     */
    @Override
    public void reqUpdateSecureData(User user, final ResultCallback<Boolean> callback) {
        // 不需要其他的数据，只需要查询实时状态即可
    }

    /**
     * 解绑设备
     *
     * @param homeId
     * @param gpId
     * @param callback
     */
    @Override
    public void unbindDevice(String homeId, int gpId, final ResultCallback<Boolean> callback) {
        super.unbindDevice(homeId, gpId, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean result) {
                // The wrapper runs the local cleanup before the caller's callback, so the caller
                // sees the device already gone.
                Logger.info("WsIPCBase", "unbind ipc res#" + id + "-" + code);
                switch (code) {
                    // Code 200 means the unbind succeeded; the device is then disconnected,
                    // removed from DeviceCenter and deleted from the database, in that order.
                    case 200: {
                        // 清除系统内部缓存
                        DeviceCenter.getInstance().disconnectDevice(id);
                        DeviceCenter.getInstance().removeDeviceById(id);
                        DeviceRepository.getInstance().deleteDevice(id);
                        if (callback != null) {
                            // Success is reported as true with the original code.
                            callback.onResultCallback(code, true);
                        }
                        break;
                    }
                    default: {
                        if (callback != null) {
                            // Any other code is passed through with a null result and the local
                            // device data is kept.
                            callback.onResultCallback(code, null);
                        }
                        break;
                    }
                }
            }
        });
    }
}
