/*
 * Controls one IP camera through two paths: control commands sent with sendCommond, and an
 * IpcSession that carries the media stream and an IOCTRL side channel. connect() creates the
 * session once the camera's ipcId is known. Session state changes are posted to the main handler,
 * and a connection starts authTask, whose access request travels inside the session and whose
 * reply comes back as an IOCTRL packet matched by message ID. After auth succeeds, status becomes
 * Ready and playTask is run. The first VIDEO packet then moves TryPlaying to Playing, and the
 * stop, pause and resume methods send matching commands and return status to Ready. The
 * pendingImages map is shared by image fetches, keyed by file name, and by auth replies, keyed by
 * "COAP-CTRL-MID-" plus the message ID.
 */
package com.cydalin.business.device.ipc.spotmau;

import com.cydalin.core.coap.transport.CoapUtils;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.IPCSettingData;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.device.ipc.ImageFlip;
import com.cydalin.business.device.ipc.RecordMode;
import com.cydalin.business.device.ipc.IndexValue;
import com.cydalin.business.device.ipc.PtzDirection;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.VideoQuality;
import com.cydalin.business.device.ipc.PlayMode;
import com.cydalin.business.device.ipc.record.RecordListener;
import com.cydalin.business.device.ipc.bean.GetIPCRecordsReq;
import com.cydalin.business.device.ipc.bean.GetIPCRecordsRes;
import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlReq;
import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlRes;
import com.cydalin.business.device.ipc.spotmau.bean.AuthReqPayload;
import com.cydalin.business.device.ipc.spotmau.bean.CaptureImageReq;
import com.cydalin.business.device.ipc.spotmau.bean.CaptureVideoReq;
import com.cydalin.business.device.ipc.spotmau.bean.CtrlPtzReq;
import com.cydalin.business.device.ipc.spotmau.bean.DelVideosReq;
import com.cydalin.business.device.ipc.spotmau.bean.DelVideosRes;
import com.cydalin.business.device.ipc.spotmau.bean.EnableVideoReq;
import com.cydalin.business.device.ipc.spotmau.bean.GetRecordInfoReq;
import com.cydalin.business.device.ipc.spotmau.bean.GetSpotmauRecordsReq;
import com.cydalin.business.device.ipc.spotmau.bean.GetSpotmauRecordsRes;
import com.cydalin.business.device.ipc.spotmau.bean.SetFlipTypeReq;
import com.cydalin.business.device.ipc.spotmau.bean.SetSenseReq;
import com.cydalin.business.device.ipc.spotmau.bean.SkipViewVideoPlaybackReq;
import com.cydalin.business.device.ipc.spotmau.bean.SpRecordInfo;
import com.cydalin.business.device.ipc.spotmau.bean.SpotmauRecordInfoRes;
import com.cydalin.business.device.ipc.spotmau.bean.ViewImgReq;
import com.cydalin.business.device.ipc.spotmau.bean.ViewImgRes;
import com.cydalin.business.device.ipc.spotmau.bean.ViewRtVideoReq;
import com.cydalin.business.device.ipc.spotmau.bean.ViewRtVideoRes;
import com.cydalin.business.device.ipc.spotmau.bean.ViewSpVideoPlaybackReq;
import com.cydalin.business.device.ipc.spotmau.bean.ViewSpVideoPlaybackRes;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.core.av.FileNameBuilder;
import com.cydalin.core.av.protocol.ChannelListener;
import com.cydalin.core.av.base.ContextCallback;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.protocol.Channel;
import com.cydalin.core.av.protocol.ImageBody;
import com.cydalin.core.av.protocol.IpcSession;
import com.cydalin.core.av.protocol.Packet;
import com.cydalin.core.av.protocol.RawBodyPacket;
import com.cydalin.core.av.protocol.RecordInfoBody;
import com.cydalin.core.av.protocol.SessionListener;
import com.cydalin.core.av.protocol.SessionState;
import com.cydalin.core.cache.image.ImageCache;
import com.cydalin.core.coap.transport.CoapRequest;
import com.cydalin.core.coap.callback.CoapDevice;
import com.cydalin.core.coap.bean.CTarget;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.db.repository.DeviceRepository;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.GpbStatListener;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.main.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.californium.core.coap.CoAP;

/**
 * Spotmau 摄像机业务类
 */
public class SpotmauIpcDevice extends IPCBase
        implements StatusListener,
        ChannelListener, SessionListener, CoapDevice, GpbStatListener {
    /**
     * Holds waiting work in two kinds of entry: image fetches keyed by the file name, and control
     * replies keyed by "COAP-CTRL-MID-" plus a CoAP message ID. handleImageBody reads it before
     * posting to the main handler, and the other paths touch it inside posted runnables or
     * callbacks, so a concurrent map is used. clearPendingTasks and detachFromSession empty it.
     */
    Map<String, PendingTask> pendingImages = new ConcurrentHashMap<>();
    /**
     * Stays null until connect() runs with a non-empty settings.ipcId. After that the same session
     * is reused, because disconnect() keeps it. Many methods check for null before using it, and
     * onPacket and onStateChanged ignore events from any other session.
     */
    public IpcSession streamClient;
    /**
     * Set by startListening and cleared by stopListening. It is read by startPlay and by the audio
     * retry loop.
     */
    volatile boolean listening = false;
    /**
     * 录像文件保存路径
     */
    private String recordPath;

    /**
     * Retries the access request until it succeeds. It does anything only while status is
     * Connected or Prepare, and each run reposts itself 9 s later. Example: the session connects
     * at t=0 and the 200 reply arrives at t=3 s. The callback then removes the repost queued for
     * t=9 s and sets Ready, and Ready also makes isConnectedOrPreparing false, so no later run
     * would act. A request that fails at once (1001) still leaves the 9 s retry in place.
     */
    Runnable authTask = new Runnable() {
        @Override
        public void run() {
            if (isConnectedOrPreparing()) {
                Logger.i("WsIPCSP", "#" + id + " req auth access--");
                // Prepare keeps isConnectedOrPreparing true, so the 9 s reruns keep acting until a
                // reply arrives or the connection drops.
                setStatus(ConnectionState.Prepare);
                reqAuthAccess(streamClient.sessionId, new ResultCallback<Boolean>() {
                    @Override
                    public void onResultCallback(int statuscode, Boolean result) {
                        Logger.i("WsIPCSP", "#" + id + " req auth access res--" + statuscode);
                        switch (statuscode) {
                            case 200:
                                // Cancels the repost queued by this run. Without it, a second
                                // access request would go out after the device is already Ready,
                                // although the status check would then stop it.
                                mainHandler.removeCallbacks(authTask);
                                setStatus(ConnectionState.Ready);
                                // A play requested while auth was pending (preparePlay in the
                                // Prepare case does nothing) is started here, once the device is
                                // Ready.
                                if (hasPlayMode()) {
                                    playTask.run();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // 认证未完成时到时重试
                mainHandler.postDelayed(authTask, 9000L);
            }
        }
    };
    /**
     * Uses the IPC category; the second constructor lets a caller pass another category.
     */
    public SpotmauIpcDevice(String id, int productId) {
        super(id, productId, DeviceCategory.IPC);
    }

    public SpotmauIpcDevice(String id, int productId, DeviceCategory type) {
        super(id, productId, type);
    }

    /**
     * Delegates to SpRecordInfo to get the thumbnail path that goes with a recording path.
     */
    public static String getThumbFile(String recordPath) {
        return SpRecordInfo.getThumbFile(recordPath);
    }

    /**
     * Delivers a parsed IOCTRL control reply on the main handler. It looks up the pending entry
     * under the same "COAP-CTRL-MID-" key that reqAuthAccess used. Example: a reply with mid 57
     * and code 200 removes entry "COAP-CTRL-MID-57", cancels its timeout and calls back (200,
     * true). Code 413 first asks CoapManager to refresh this device's key, then calls back (413,
     * false). A reply with no matching entry still triggers the 413 handling.
     */
    private void dispatchCtrlReply(final int mid, final int channelId, final CommandResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The entry is removed, not just read, so a duplicate reply with the same mid
                // finds nothing and does not call the callback twice.
                PendingTask pendingImg = pendingImages.remove("COAP-CTRL-MID-" + mid);
                if (pendingImg != null) {
                    IpcManager.getInstance().removeCallback(pendingImg.timeoutTask);
                }

                // Code 413 is logged as an expired key, and the key refresh runs whether or not
                // anyone is waiting for this reply.
                switch (result.code) {
                    case 413:
                        Logger.i("WsIPCSP", "id#" + id + " key res expired!");
                        CoapManager.getInstance().refreshKey(SpotmauIpcDevice.this);
                        break;
                }
                // The Boolean sent to the callback is true only for code 200; every other code
                // passes false along with the code.
                if (pendingImg != null && pendingImg.callback != null) {
                    pendingImg.callback.onResultCallback(result.code,
                            result.code == 200);
                }
            }
        });
    }

    /**
     * Completes an image fetch when its image packet arrives. The entry is found by the packet's
     * file name, which must match the key fetchImage used. Packets that nobody asked for are
     * dropped.
     */
    private void handleImageBody(@NonNull final ImageBody imageBody) {
        final PendingTask pendingImg = pendingImages.get(imageBody.fileName);
        if (pendingImg != null) {
            // The timeout is cancelled right away, before the post, so it cannot fire and fail the
            // fetch in the gap before the main handler runs.
            IpcManager.getInstance().removeCallback(pendingImg.timeoutTask);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.i("WsIPCSP", "#" + id + " taskIPCImg callback--" + imageBody.savedPath);
                    // The callback gets the cache's path for the saved file, not the raw
                    // savedPath, so callers get the same kind of value as the cache hit in
                    // fetchImage.
                    String path = ImageCache.getInstance().getCachedFile(imageBody.savedPath);
                    if (pendingImg.callback != null) {
                        pendingImg.callback.onResultCallback(200, path);
                    }
                    // The entry is removed only after the callback. A fetchImage call for the same
                    // file that runs on the main thread before this runnable replaces the
                    // callback, so the newer caller gets the result.
                    pendingImages.remove(imageBody.fileName);
                }
            });
        }
    }

    /**
     * Handles IOCTRL packets by header protocol type. Type 1 carries a raw CoAP response, type 2 a
     * RecordInfoBody, and type 12 an ImageBody. A packet with no header, or a body of an
     * unexpected class, is ignored.
     */
    private void handleIoctrl(Channel channel, Packet packet) {
        if (packet == null || packet.header == null) {
            return;
        }
        switch (packet.header.protocolType) {
            case 1:
                if (packet.body instanceof RawBodyPacket) {
                    RawBodyPacket bodyPacket = (RawBodyPacket) packet.body;
                    if (bodyPacket != null) {
                        // The raw buffer is parsed with the same CoapManager that builds the auth
                        // request. Its mid is then the key that dispatchCtrlReply uses.
                        CommandResult result = CoapManager.getInstance().parseCommandResponse(
                                bodyPacket.buffer);
                        if (result != null) {
                            Logger.i("WsIPCSP", "#" + id + " ctrl res:" + result);
                            dispatchCtrlReply(result.mid, channel.id, result);
                        }
                    }
                }
                break;

            case 2:
                // The record info is stored on the session first and the pause-transmit request
                // sent second. getCurrentPlayer later returns what was stored here.
                if (packet.body instanceof RecordInfoBody) {
                    RecordInfoBody recordInfo = (RecordInfoBody) packet.body;
                    if (streamClient != null) {
                        streamClient.setVideoInfo(recordInfo);
                    }
                    Logger.i("WsIPCSP", "#" + id + " record info--" + recordInfo);
                    if (streamClient != null) {
                        streamClient.sendPauseTransmit();
                    }
                }
                break;

            case 12:
                if (packet.body instanceof ImageBody) {
                    ImageBody imageBody = (ImageBody) packet.body;
                    Logger.i("WsIPCSP", "#" + id + " taskIPCImg received--"
                            + imageBody.savedPath);
                    handleImageBody(imageBody);
                }
                break;
        }
    }

    /**
     * Runs on the main handler, posted from onStateChanged. CONNECTED sets Connected and starts
     * authTask at once. CONNECTING only updates the status. Every other state cancels any queued
     * auth retry and hands the error to onConnectFailed, which may reconnect.
     */
    private void onConnectionState(final SessionState state, int errorCode) {
        Logger.i("WsIPCSP", "ipc#" + id + " [con]:" + state + ", err#" + errorCode);
        switch (state) {
            case IPC_STATE_CONNECTED:
                setStatus(ConnectionState.Connected);
                authTask.run();
                break;

            case IPC_STATE_CONNECTING:
                setStatus(ConnectionState.Connecting);
                break;
            default:
                mainHandler.removeCallbacks(authTask);
                onConnectFailed(errorCode);
                break;
        }
    }

    /**
     * Sends ctrl/view_rtvideo with the audio flag, frame rate and the quality's resolution code.
     * On success with a ViewRtVideoRes payload, the callback gets 200 and the reply's secret_key.
     * Otherwise it gets the result code and null. The callback may be null, and startPlay passes
     * null.
     */
    private void startRealtimeView(boolean audio, final VideoQuality quality, int fps,
                                   final ResultCallback<String> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqViewRealtimeVideo-" + audio + ",lev:" + quality +
                ", fps:" + fps);
        Command command = Command.create(this, MessageType.CON, "ctrl/view_rtvideo");
        ViewRtVideoReq request = new ViewRtVideoReq();
        request.audio = audio ? 1 : 0;
        request.fps = fps;
        request.resol = quality.code;
        // Encryption is always requested (encry = 1). The reply's key then decides whether the
        // session actually decrypts, as set in doStartLive.
        request.encry = 1;
        command.setPayload(request);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqViewRealtimeVideo cmd#" + command.getMessageId()
                        + " res:" + result + "**" + result.payload);
                // A success reply with any other payload class falls into the else branch and is
                // reported with its own code and a null key.
                if (result.isSuccess() && result.payload instanceof ViewRtVideoRes) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                ((ViewRtVideoRes) result.payload).secret_key);
                    }
                } else if (callback != null) {
                    callback.onResultCallback(result.code, null);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Common start for live and file playback. It records the view, marks playTask for auto play
     * and then acts on the current status. Example: with status Ready and updateStatus true, any
     * queued playTask is removed and a new one is posted 500 ms later. With updateStatus false it
     * runs at once. In Prepare or Connecting nothing is queued, and authTask's success callback
     * starts play instead.
     */
    private void preparePlay(MonitorView view, boolean updateStatus) {
        Logger.d("WsIPCSP", "play#" + id + "[" + playMode + "]--[con]-status=" + status);
        // Views are held as weak references and added only when not already in the list, so
        // repeated play calls for one view do not add duplicates.
        if (view != null && ReferenceUtils.indexOfReference(playerListeners, view) < 0) {
            playerListeners.add(new WeakReference(view));
        }
        // The view is stored on playTask even when it is null, so a later run uses whatever view
        // was last passed here.
        playTask.playerRef = new WeakReference<>(view);
        playTask.autoPlay = true;
        switch (status) {
            case TryPlaying:
            case Playing:
                // When already playing, the view is only attached to the running stream; no new
                // view request is sent.
                if (streamClient != null && view != null) {
                    view.showDevice(this, 0);
                }
                break;

            // Connected runs authTask and then falls through into the Ready steps. The case was
            // chosen before authTask changed the status to Prepare, so playTask is still scheduled
            // here.
            case Connected:
                authTask.run();
            case Ready:
                // Removing first means at most one playTask is queued, even when play is requested
                // several times within 500 ms.
                mainHandler.removeCallbacks(playTask);
                if (updateStatus) {
                    mainHandler.postDelayed(playTask, 500L);
                } else {
                    playTask.run();
                }
                break;

            case Prepare:
            case Connecting:
                break;
            default:
                // For idle or failed states, a reconnect is asked for only if isReadyToView holds:
                // session, ipcId, stat client connected and a valid key. Otherwise nothing happens
                // until one of the listeners below triggers requestConnect.
                if (isReadyToView()) {
                    requestConnect(0);
                }
                break;
        }
    }

    /**
     * Asks the camera to send one image file over the session, with a 20 s command timeout. The
     * reply does not carry the image. A success whose ViewImgRes has a null or empty files list
     * leaves the pending entry waiting for the type-12 image packet. Every other outcome fails the
     * fetch at once.
     */
    private void reqViewImage(final @NonNull String fileName,
                              final ResultCallback<String> callback) {
        Logger.i("WsIPCSP", "#" + id + " taskIPCImg =" + fileName);
        Command command = Command.create(this, MessageType.CON, "ctrl/view_img");
        ViewImgReq request = new ViewImgReq(Arrays.asList(fileName));
        command.setPayload(request);
        command.setTimeout(20000L);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " taskIPCImg -" + result);
                boolean finished = false;
                // Three outcomes: a non-success reply keeps its own code; a success without a
                // ViewImgRes payload becomes 1007; a ViewImgRes with a non-empty files list
                // becomes 1009. Only the remaining case sets finished.
                if (result.isSuccess()) {
                    if (!(result.payload instanceof ViewImgRes)) {
                        result.code = 1007;
                    } else {
                        ViewImgRes imgRes = (ViewImgRes) result.payload;
                        // The key from the reply is applied before the image packet is handled, so
                        // the session can decrypt it. An empty key turns encryption off.
                        streamClient.setEncryptEnabled(!TextUtils.isEmpty(imgRes.secret_key));
                        streamClient.setEncryptKey(imgRes.secret_key);
                        if (imgRes.files != null && imgRes.files.size() > 0) {
                            result.code = 1009;
                        } else {
                            finished = true;
                        }
                    }
                }
                // 未结束时立即回调失败并移除等待任务，否则等待图片数据包
                if (!finished) {
                    // The timeout is cancelled before the callback, so a failed fetch is not
                    // reported a second time when its timer fires.
                    PendingTask pendingImg = pendingImages.get(fileName);
                    if (pendingImg != null) {
                        IpcManager.getInstance().removeCallback(pendingImg.timeoutTask);
                    }
                    if (callback != null) {
                        callback.onResultCallback(result.code, null);
                    }
                    pendingImages.remove(fileName);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * A failed connection is retried right away only when a play mode is active and isReadyToView
     * holds. Otherwise status goes to IdleUnknownErr and stays there until another event
     * reconnects.
     */
    private void onConnectFailed(int errorCode) {

        if (hasPlayMode() && isReadyToView()) {
            requestConnect(0);
        } else {
            // fail to connection the device
            setStatus(ConnectionState.IdleUnknownErr);
        }
    }

    /**
     * Sends ctrl/stop_view_video with no payload. The callback gets (200, true) on success or
     * (code, false) otherwise, the same mapping most command wrappers below use.
     */
    private void reqStopViewVideo(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqStopViewVideoPlayback...");
        Command command = Command.create(this, MessageType.CON, "ctrl/stop_view_video");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqStopViewVideoPlayback cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Stops the realtime view and retries on failure while the play mode is not Live. retryCount
     * starts at 0 and a retry happens only while it is below 3, so at most four requests go out:
     * counts 0, 1, 2 and 3. A new live play that sets Live before a failed reply ends the loop.
     */
    private void retryDisableRealtimeVideo(final int retryCount) {
        reqStopRealtimeView(new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int statusCode, Boolean param) {
                if (!param && !PlayMode.Live.equals(playMode)) {
                    if (3 > retryCount) {
                        Logger.i("WsIPCSP", "#" + id + " retry disable realtime video!");
                        retryDisableRealtimeVideo(retryCount + 1);
                    }
                }
            }
        });
    }

    /**
     * Sends ctrl/pause_view_video. pauseFilePlayback and pausePlayback both use it, and the first
     * adds one retry of its own.
     */
    private void reqPauseViewVideo(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqPauseViewVideoPlayback...");
        Command command = Command.create(this, MessageType.CON, "ctrl/pause_view_video");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqPauseViewVideoPlayback cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Disables realtime audio with up to three retries, four requests in total. The loop stops
     * once live view is playing with listening turned back on, so a quick stop-then-start does not
     * switch the new audio off.
     */
    private void retryDisableRealtimeAudio(final int retryCount) {
        reqDisableRealtimeAudio(new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int statusCode, Boolean param) {
                if (!param && retryCount < 3 &&
                        (!(PlayMode.Live.equals(playMode) && listening))) {
                    Logger.i("WsIPCSP", "#" + id + " retry disable realtime audio!");
                    retryDisableRealtimeAudio(retryCount + 1);
                }
            }
        });
    }

    /**
     * Sends ctrl/enable_rtaudio. startListening undoes its own startStreaming call when this
     * reports a code other than 200.
     */
    private void reqEnableRealtimeAudio(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqEnableRealtimeAudio...");
        Command command = Command.create(this, MessageType.CON, "ctrl/enable_rtaudio");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqEnableRealtimeAudio cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/disable_rtaudio. Only retryDisableRealtimeAudio calls it.
     */
    private void reqDisableRealtimeAudio(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqDisableRealtimeAudio...");
        Command command = Command.create(this, MessageType.CON, "ctrl/disable_rtaudio");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqDisableRealtimeAudio cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/stop_view_rtvideo. Only retryDisableRealtimeVideo calls it, and it checks the
     * Boolean to decide whether to retry.
     */
    private void reqStopRealtimeView(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqStopViewRealtimeVideo...");
        Command command = Command.create(this, MessageType.CON, "ctrl/stop_view_rtvideo");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqStopViewRealtimeVideo cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * True only for a device IpcManager still accepts as valid that is in Connected or Prepare.
     * authTask uses this to decide whether to send or resend the access request.
     */
    final boolean isConnectedOrPreparing() {
        if (!IpcManager.isValidDevice(this)) {
            return false;
        }

        switch (status) {
            case Connected:
            case Prepare:
                return true;
        }
        return false;
    }

    /**
     * Settings are restored before the ipcId check, so an ID from the stored copy can start the
     * connection. connect() creates and connects the session.
     */
    @Override
    public void restoreAndConnect() {
        // Settings are restored first so the ipcId check below can use a stored ID. Both listeners
        // are then registered whether or not connect() runs.
        restoreIpcSettings();
        CoapManager.getInstance().addListener(this);
        DeviceCenter.getInstance().addListResultListener(this);
        if (!TextUtils.isEmpty(settings.ipcId)) {
            connect();
        }
    }

    /**
     * The mode is not used; only the session is asked to connect.
     */
    @Override
    public void requestConnect(int mode) {
        // Does nothing until connect() has created the session, so calls made before an ipcId is
        // known are dropped.
        if (streamClient != null) {
            streamClient.requestConnect();
        }
    }

    /**
     * Sends ctrl/capt_img with the shot count and interval, passed to the camera as given.
     */
    public void reqCaptureImage(int count, int interval,
                                final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, MessageType.CON, "ctrl/capt_img");
        CaptureImageReq request = new CaptureImageReq();
        request.count = count;
        request.interval = interval;
        Logger.i("WsIPCSP", "#" + id + " reqCaptureImage:param=" + request);
        command.setPayload(request);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqCaptureImage cmd#" + command.getMessageId()
                        + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/skip_view_video with the target time wrapped in SkipViewVideoPlaybackReq. The
     * callback gets only success or failure, not a new position.
     */
    public void reqSkipViewVideo(int dstTime, final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqSkipViewVideoPlayback...");
        Command command = Command.create(this, MessageType.CON, "ctrl/skip_view_video");
        command.setPayload(new SkipViewVideoPlaybackReq(dstTime));
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqSkipViewVideoPlayback cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/capt_video with the duration wrapped in CaptureVideoReq. Unlike most wrappers it
     * logs no reply.
     */
    @Override
    public void startCaptureVideo(long time, final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqCaptureVideo...");
        Command command = Command.create(this, MessageType.CON, "ctrl/capt_video");
        command.setPayload(new CaptureVideoReq(time));
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Reacts only to status updates for this device. The payload is turned into ipcInfo first. If
     * that yields a non-empty ipc_id, the ID is copied into settings, creating them if needed, and
     * connect() is called. Example: a first payload carrying ipc_id "X" on a device with no
     * settings creates IPCSettingData with ipcId "X", creates the session and starts connecting.
     */
    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String payload,
                                List<String> changedAttrs) {
        if (realtimeDevice != null && equals(realtimeDevice.device)) {
            Logger.i("WsIPCSP", "#" + id + " ipc get info ---- " + payload);
            super.transformRealTimeStatus(payload);

            if (ipcInfo != null && !TextUtils.isEmpty(ipcInfo.ipc_id)) {
                if (settings == null) {
                    settings = new IPCSettingData();
                }
                settings.ipcId = ipcInfo.ipc_id;
                // connect() runs on every such update. requestConnect is added only when a play is
                // pending and the other conditions in isReadyToView hold.
                connect();
                if (hasPlayMode() && isReadyToView()) {
                    requestConnect(0);
                }
            }
        }
    }

    /**
     * Keeps a single listener; a new call replaces the old one. onStreamData reports recording
     * progress to it.
     */
    public void addStatusListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Lists recordings on the camera. A request of any class other than GetSpotmauRecordsReq,
     * including null, is rejected with 1001 before anything is sent. The command is made with
     * createWithResponse and both timeouts set to 10 s.
     */
    public void reqRecordList(GetIPCRecordsReq param,
                              final ResultCallback<GetIPCRecordsRes> callback) {
        if (!(param instanceof GetSpotmauRecordsReq)) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }
        final GetSpotmauRecordsReq request = (GetSpotmauRecordsReq) param;
        Logger.i("WsIPCSP", "#" + id + " reqRecordList:params=" + request.toJson());
        Command command = Command.createWithResponse(this,
                MessageType.CON, "ctrl/get_videos");
        command.setPayload(request);
        command.setAckTimeout(10000L);
        command.setRetryTimeout(10000L);

        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqRecordList cmd#" + command.getMessageId()
                        + " res:" + result.payload + " err=" + result.code);
                if (result.isSuccess() && result.payload instanceof GetSpotmauRecordsRes) {
                    GetSpotmauRecordsRes recordRes = (GetSpotmauRecordsRes) result.payload;
                    // The response gets this device attached before it reaches the callback, so
                    // its records can refer back to the camera that listed them.
                    recordRes.setDevice(SpotmauIpcDevice.this);
                    if (callback != null) {
                        callback.onResultCallback(200, recordRes);
                    }
                } else if (callback != null) {
                    callback.onResultCallback(result.code, null);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Starts playing one recorded file on the camera. A null param, a param of another class, or
     * an empty file name is rejected with 1001 and nothing is sent. Only the ack timeout is raised
     * to 20 s. On success the payload is cast to ViewSpVideoPlaybackRes and handed on, so
     * doStartPlayback can read its secret_key.
     */
    @Override
    public void controlPlayback(IVideoPlaybackCtrlReq param,
                                final ResultCallback<IVideoPlaybackCtrlRes> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqViewVideoPlayback...");
        if (param == null || !(param instanceof ViewSpVideoPlaybackReq)) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }
        Command command = Command.create(this, MessageType.CON, "ctrl/view_video");
        ViewSpVideoPlaybackReq request = (ViewSpVideoPlaybackReq) param;
        if (request == null || TextUtils.isEmpty(request.file)) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }
        command.setPayload(request);
        command.setAckTimeout(20000L);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqViewVideoPlayback cmd#"
                        + command.getMessageId() + " res:" + result + "**" + result.payload);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                (ViewSpVideoPlaybackRes) result.payload);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code, null);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/set_flip with the flip's code; param must not be null, because its code is read
     * before sending.
     */
    public void reqFlipIpc(ImageFlip param,
                           final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqFlipIPC...");
        Command command = Command.create(this, MessageType.CON, "ctrl/set_flip");
        SetFlipTypeReq request = new SetFlipTypeReq();
        request.video_flip = param.code;
        command.setPayload(request);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Switches recording mode. Off maps to ctrl/disable_video. Every other mode maps to
     * ctrl/enable_video with the mode's code as video_type. A null mode returns at once.
     */
    public void reqSetVideoType(RecordMode param,
                                final ResultCallback<Boolean> callback) {
        if (param == null) {
            return;
        }

        if (RecordMode.Off.equals(param)) {
            reqDisableVideo(callback);
        } else {
            EnableVideoReq request = new EnableVideoReq();
            request.video_type = param.code;
            reqEnableVideo(request, callback);
        }
    }

    /**
     * Sends ctrl/set_alert_sens. A null level is replaced by IndexValue.FIFE before sending, so a
     * value is always sent.
     */
    public void reqSetAlertSense(IndexValue param, final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqSetAlertSense...");
        if (param == null) {
            param = IndexValue.FIFE;
        }
        Command command = Command.create(this,
                MessageType.CON, "ctrl/set_alert_sens");
        command.setPayload(new SetSenseReq(param));
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/ptz_ctrl with the direction's code and the degree as given. The direction must
     * not be null, because its code is read for the log line before sending.
     */
    public void reqCtrlPtz(PtzDirection param, int degree,
                           final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP",
                "#" + id + " reqCtrlPtz:directType=" + param.code + " degree=" + degree);
        Command command = Command.create(this,
                MessageType.CON, "ctrl/ptz_ctrl");
        CtrlPtzReq request = new CtrlPtzReq();
        request.direct = param.code;
        request.degree = degree;
        command.setPayload(request);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Re-sends the realtime view request with a new quality and frame rate while live view is
     * already playing. The session's video size and record fps are updated first. The current
     * listening flag decides whether audio is asked for. No callback is passed, so the session's
     * encryption settings stay as they are.
     */
    @Override
    protected void startPlay(VideoQuality quality, int fps) {
        if (isPlaying() && hasPlayMode()) {
            if (streamClient != null) {
                streamClient.setVideoSize(quality.getWidth(), quality.getHeight());
                streamClient.setRecordFps(fps);
            }
            startRealtimeView(listening, quality, fps, null);
        }
    }

    /**
     * Sends ctrl/enable_video with the given payload; a null payload is reported as (1001, false)
     * without sending.
     */
    public void reqEnableVideo(EnableVideoReq param, final ResultCallback<Boolean> callback) {
        if (param == null) {
            if (callback != null) {
                callback.onResultCallback(1001, false);
            }
            return;
        }
        Logger.i("WsIPCSP", "#" + id + " reqEnableVideo:" + param);
        Command command = Command.create(this, MessageType.CON, "ctrl/enable_video");
        command.setPayload(param);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqEnableVideo cmd#" + command.getMessageId()
                        + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Sends ctrl/stop_capt_video with no payload, ending what startCaptureVideo began.
     */
    @Override
    public void stopCaptureVideo(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqStopCaptureVideo...");
        Command command = Command.create(this,
                MessageType.CON, "ctrl/stop_capt_video");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Called by the session as stream data arrives. The report is moved to the main handler, and
     * totalGot is passed through unchanged to the listener set by addStatusListener.
     */
    @Override
    public void onStreamData(ContextCallback ctx, final MonitorView monitor, final int totalGot) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecord(SpotmauIpcDevice.this, monitor, totalGot);
                }
            }
        });
    }

    /**
     * Stops live viewing for one view. It acts only for a valid device whose mode is not Playback.
     * The view is dropped from playerListeners, any queued playTask is cancelled and the mode
     * becomes None, whatever the status. Teardown of the stream happens only in TryPlaying or
     * Playing, so in Ready or Connecting just the local state is reset.
     */
    @Override
    public void stopLive(MonitorView view) {
        if (IpcManager.isValidDevice(this) && !PlayMode.Playback.equals(playMode)) {
            Logger.d("WsIPCSP", "pause#" + id + "--[con]-status=" + status);
            if (view != null) {
                int index = ReferenceUtils.indexOfReference(playerListeners, view);
                if (index >= 0) {
                    playerListeners.remove(index);
                }
            }
            mainHandler.removeCallbacks(playTask);
            playMode = PlayMode.None;
            if (view != null) {
                view.show();
            }
            // Mode None is already set before retryDisableRealtimeVideo runs, so its retry loop
            // keeps going unless a new live play sets Live.
            switch (status) {
                case TryPlaying:
                case Playing:
                    // While playing, recording is stopped, audio listening is stopped and the
                    // talk-back microphone is stopped, in that order. Then the session restarts auth,
                    // realtime view is stopped and status returns to Ready.
                    stopLocalRecording(-1);
                    stopListening(0);
                    stopTalk(0);
                    streamClient.startAuth();
                    retryDisableRealtimeVideo(0);
                    setStatus(ConnectionState.Ready);
                    break;
            }
        }
    }

    /**
     * Starts playback of a recorded file. It is accepted only for a valid, remotely connected
     * device. The session is made inactive, the file name is stored on playTask and the view is
     * muted. Passing true to preparePlay means that from Ready the play starts 500 ms later, not
     * at once.
     */
    @Override
    public void startFilePlayback(MonitorView view, int mode, final String fileName) {
        if (IpcManager.isValidDevice(this) && isRemoteConnected()) {
            playMode = PlayMode.Playback;
            // active is cleared here and set back to true by stopFilePlayback and doStartLive.
            streamClient.active = false;
            playTask.playbackFile = fileName;
            view.setMuted(true);
            preparePlay(view, true);
        }
    }

    /**
     * Each PTZ gesture moves the camera a fixed 20 degrees in the given direction. The result is
     * only logged.
     */
    @Override
    public void onPtzControl(MonitorView view, PtzDirection direction) {
        Logger.i("WsIPCSP", "ipc#" + id + " ptz req" + direction);
        reqCtrlPtz(direction, 20, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int statusCode, Boolean param) {
                Logger.i("WsIPCSP", "ipc#" + id + " ptz res" + statusCode);
            }
        });
    }

    /**
     * Starts live view. The quality and frame rate are stored on playTask before preparePlay, so a
     * delayed or auth-triggered playTask run uses them. Calls for an invalid or disconnected
     * device are ignored.
     */
    @Override
    public void startLivePlay(MonitorView view, VideoQuality quality, int fps, boolean updateStatus) {
        if (IpcManager.isValidDevice(this) && isRemoteConnected()) {
            playMode = PlayMode.Live;
            playTask.quality = quality;
            playTask.frameRate = fps;
            preparePlay(view, updateStatus);
        }
    }

    /**
     * Prepares the session for live video and sends the view request. Frame rate, active flag,
     * video size and timestamp reset are set before the request, so the first frames are handled
     * with the new settings. On a 200 reply the returned key switches session encryption on, or
     * off when the key is empty.
     */
    @Override
    protected void doStartLive(MonitorView view,
                               boolean updateStatus, VideoQuality quality,
                               int fps, boolean isListen) {
        if (streamClient != null) {
            streamClient.setRecordFps(fps);
            streamClient.active = true;
            streamClient.setVideoSize(quality.getWidth(), quality.getHeight());
            streamClient.resetTimestamps();
        }
        startRealtimeView(isListen, quality, fps, new ResultCallback<String>() {
            @Override
            public void onResultCallback(int statusCode, String param) {
                if (streamClient != null && statusCode == 200) {
                    streamClient.setEncryptEnabled(!TextUtils.isEmpty(
                            param));
                    streamClient.setEncryptKey(param);
                }
            }
        });
    }

    /**
     * Prepares the session for file playback and sends ctrl/view_video for the file. The video
     * size is set to -1 by -1 rather than a quality's dimensions. Streaming is started before the
     * request, so packets arriving with the reply are taken. The reply's secret_key is applied
     * only for a 200 with a ViewSpVideoPlaybackRes.
     */
    @Override
    protected void doStartPlayback(MonitorView view,
                                   boolean updateStatus,
                                   final String fileName) {
        if (streamClient != null) {
            streamClient.setVideoSize(-1, -1);
            streamClient.resetTimestamps();
            streamClient.startStreaming();
        }
        controlPlayback(new ViewSpVideoPlaybackReq(fileName),
                new ResultCallback<IVideoPlaybackCtrlRes>() {
                    @Override
                    public void onResultCallback(int statuscode, IVideoPlaybackCtrlRes result) {
                        if (streamClient != null && statuscode == 200) {
                            if (result instanceof ViewSpVideoPlaybackRes) {
                                streamClient.setEncryptEnabled(!TextUtils.isEmpty(
                                        ((ViewSpVideoPlaybackRes) result).secret_key));
                                streamClient.setEncryptKey(((ViewSpVideoPlaybackRes) result).secret_key);
                            }
                        }
                    }
                });
    }

    /**
     * Takes packets only from this device's current session. IOCTRL packets go to handleIoctrl on
     * the calling thread. A VIDEO packet posts a check that moves TryPlaying to Playing, so the
     * first frame confirms play has started. Packets on other channels are ignored.
     */
    @Override
    public void onPacket(IpcSession channel, Channel channelId, Packet packet) {
        if (streamClient != channel || packet == null) {
            return;
        }
        switch (channelId) {
            case IOCTRL:
                handleIoctrl(channelId, packet);
                break;
            case VIDEO:
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Statuses other than TryPlaying are left alone, so later video packets
                        // while Playing, Ready or idle change nothing.
                        if (status.equals(ConnectionState.TryPlaying)) {
                            setStatus(ConnectionState.Playing);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Session state changes from other sessions are ignored. Matching ones are moved to the main
     * handler, so onConnectionState, authTask and status updates all run there.
     */
    @Override
    public void onStateChanged(IpcSession channel, final SessionState state, final int errorCode) {
        if (streamClient != null && channel == streamClient) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onConnectionState(state, errorCode);
                }
            });
        }
    }

    /**
     * A new key for this device reconnects only when a play is pending and isReadyToView holds,
     * which includes having a valid key.
     */
    @Override
    public void onAuthChanged(Device device, String newKey) {
        if (equals(device) && hasPlayMode() && isReadyToView()) {
            requestConnect(0);
        }
    }

    /**
     * Acts on two stat event types. Type 9 with status 1220 reconnects when a play is pending and
     * the device is ready to view. Type 11 with status 1215 or 1218 closes the session. Every
     * other combination is only logged.
     */
    @Override
    public void onStatEvent(StatEvent event) {
        Logger.i("WsIPCSP", "Gpb event-" + event.getType() + "-" + event.getStatus());
        switch (event.getType()) {
            case 9:
                if (event.getStatus() == 1220 && hasPlayMode()
                        && isReadyToView()) {
                    requestConnect(0);
                }
                break;

            case 11:
                switch (event.getStatus()) {
                    case 1215:
                    case 1218:
                        requestClose(0);
                        break;
                }
                break;
        }
    }

    /**
     * Builds a CoAP access-auth request and sends it through the session, not over the normal
     * command path. The reply therefore comes back as an IOCTRL packet. A missing session or empty
     * session ID is reported as (1001, false) before anything is sent. When a callback is given it
     * is scheduled under "COAP-CTRL-MID-" plus the request's message ID, the key dispatchCtrlReply
     * uses.
     */
    protected void reqAuthAccess(String sessionId, final ResultCallback<Boolean> callback) {
        if (streamClient == null || TextUtils.isEmpty(sessionId)) {
            if (callback != null) {
                callback.onResultCallback(1001, false);
            }
            return;
        }

        String ip = streamClient.getAddress();
        if (TextUtils.isEmpty(ip)) {
            // With no known address, the request is addressed to CoapUtils.broadcastHost(); the
            // session still carries the bytes.
            ip = CoapUtils.broadcastHost();
        }
        // The port is taken from getRemotePort(); any negative value falls back to the
        // devices' port setting.
        int port = streamClient.getRemotePort();
        if (port < 0) {
            port = CoapUtils.devicePort();
        }
        // The target combines the resolved host and port with this device's id and the
        // ctrl/access_auth path.
        CTarget target = new CTarget(ip, port, id, "ctrl/access_auth");
        AuthReqPayload param = new AuthReqPayload(sessionId);
        CoapRequest request =
                CoapManager.getInstance().createRequest(target, CoAP.Type.CON, param);
        if (streamClient != null) {
            streamClient.sendAccessAuth(request.toBytes());
        }
        // 认证结果经由 IOCTRL 通道按消息 ID 回调
        if (callback != null) {
            PendingTask.schedule(pendingImages, "COAP-CTRL-MID-" + request.getMID(), null, callback);
        }
    }

    /**
     * Deletes recordings and updates the cached SD card figures from the reply. A null or empty
     * array is rejected with 1001. Example: total_cap 32000 and used_cap 12000 give totalSDSize
     * 32000 and freeSDszie 20000. Unlike reqRecordInfo, a total of 0 is not clamped here, so total
     * 0 and used 10 give -10.
     */
    public void reqDeleteVideos(final String[] videos, final ResultCallback<DelVideosRes> callback) {
        if (videos == null || videos.length <= 0) {
            if (callback != null) {
                callback.onResultCallback(1001, null);
            }
            return;
        }
        Logger.i("WsIPCSP", "#" + id + " reqDeleteVideos:" + Arrays.toString(videos));
        Command command = Command.createWithResponse(this,
                MessageType.CON, "ctrl/del_videos");
        command.setPayload(new DelVideosReq(videos));
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqDeleteVideos cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess() && result.payload instanceof DelVideosRes) {
                    ipcInfo.totalSDSize = ((DelVideosRes) result.payload).total_cap;
                    ipcInfo.freeSDszie = ipcInfo.totalSDSize -
                            ((DelVideosRes) result.payload).used_cap;
                    if (callback != null) {
                        callback.onResultCallback(200,
                                ((DelVideosRes) result.payload));
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code, null);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Drops every pending image fetch and auth wait without calling their callbacks; timeouts
     * already scheduled are not cancelled here.
     */
    @Override
    public void clearPendingTasks() {
        pendingImages.clear();
    }

    /**
     * The mode is not used; only the session is asked to close.
     */
    @Override
    public void requestClose(int mode) {
        if (streamClient != null) {
            streamClient.requestClose();
        }
    }

    /**
     * The request param is not used; the pause command takes no payload.
     */
    @Override
    public void pausePlayback(IVideoPlaybackCtrlReq param, final ResultCallback<Boolean> callback) {
        reqPauseViewVideo(callback);
    }

    /**
     * Sends ctrl/cont_view_video to resume a paused file playback; resumeFilePlayback uses it with
     * one retry.
     */
    public void reqContinueViewVideo(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqContinueViewVideoPlayback...");
        Command command = Command.create(this, MessageType.CON, "ctrl/cont_view_video");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqContinueViewVideoPlayback cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Acts only in Playback and only while Playing. The mode is set to None first, so the single
     * retry below fires only if resumeFilePlayback switched back to Playback before the reply.
     */
    @Override
    public void pauseFilePlayback(MonitorView view) {
        if (IpcManager.isValidDevice(this) && PlayMode.Playback.equals(playMode)) {
            playMode = PlayMode.None;
            // Only Playing sends the pause. From other statuses the mode has still been set to
            // None, which is what resumeFilePlayback requires before it acts.
            switch (status) {
                case Playing:
                    reqPauseViewVideo(new ResultCallback<Boolean>() {
                        @Override
                        public void onResultCallback(int statusCode, Boolean param) {
                            if (!param && PlayMode.Playback.equals(playMode)) {
                                Logger.i("WsIPCSP", "#" + id + " send pause pb again!!");
                                reqPauseViewVideo(null);
                            }
                        }
                    });
                    // Audio is paused and the view hidden at once, without waiting for the reply.
                    // Status goes to Ready, which resumeFilePlayback expects.
                    streamClient.pauseAudio();
                    if (view != null) {
                        view.hide();
                    }
                    setStatus(ConnectionState.Ready);
                    break;
            }
        }
    }

    /**
     * Reacts only when the invalid key belongs to this device. The session is closed before status
     * becomes IdleAuthFailed. That state is not one of those handled in preparePlay's switch, so a
     * later play asks for a reconnect only if isReadyToView holds.
     */
    @Override
    public void onKeyInvalid(String deviceId) {
        if (id != null && id.equals(deviceId)) {
            Logger.i("WsIPCSP", "#" + id + " key is invalid--- " + deviceId);
            requestClose(0);
            setStatus(ConnectionState.IdleAuthFailed);
        }
    }

    /**
     * Gets a path to a camera image, from the cache when possible. Example: for file "a.jpg" the
     * cache is checked under the name FileNameBuilder builds from the session ID and "a.jpg". A
     * hit calls back (200, path) at once. A miss with a fetch already pending for "a.jpg" swaps in
     * this callback. Otherwise a task that calls reqViewImage is scheduled under "a.jpg".
     */
    @UiThread
    public void fetchImage(final String fileName, final ResultCallback<String> callback) {
        if (TextUtils.isEmpty(fileName)) {
            // Empty names get 1001 and a missing session gets 1503, both before any cache lookup.
            callback.onResultCallback(1001, null);
            return;
        }
        if (streamClient == null) {
            callback.onResultCallback(1503, null);
            return;
        }
        String dstPath = FileNameBuilder.buildFileName(streamClient.sessionId,
                fileName);
        String uri = ImageCache.getInstance().getCachedFile(dstPath);
        if (uri != null) {
            Logger.i("WsIPCSP", "#" + id + " taskIPCImg from cache=" + fileName);
            if (callback != null) {
                callback.onResultCallback(200,
                        uri);
            }
            return;
        }

        // A second request for a file already pending does not send another ctrl/view_img. Its
        // callback replaces the earlier one, so only the latest caller is told.
        PendingTask pendingImg = pendingImages.get(fileName);
        if (pendingImg != null) {
            pendingImg.callback = callback;
        } else {
            Runnable imgTask = new Runnable() {
                @Override
                public void run() {
                    reqViewImage(fileName, callback);
                }
            };
            PendingTask.schedule(pendingImages, fileName, imgTask, callback);
        }
    }

    /**
     * Stops this device from getting session events and forgets pending work. The session itself
     * stays connected and is kept in streamClient.
     */
    @Override
    public void detachFromSession() {
        if (streamClient != null) {
            streamClient.removeListener(this);
        }
        pendingImages.clear();
    }

    /**
     * The request param is not used; the stop command takes no payload.
     */
    @Override
    public void stopPlayback(IVideoPlaybackCtrlReq param,
                               final ResultCallback<Boolean> callback) {
        reqStopViewVideo(callback);
    }

    /**
     * Sends ctrl/format_sd with ack and retry timeouts raised to 20 s.
     */
    public void reqFormatSd(final ResultCallback<Boolean> callback) {
        Command command = Command.create(this, MessageType.CON, "ctrl/format_sd");
        command.setAckTimeout(20000L);
        command.setRetryTimeout(20000L);
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Resumes a paused file playback. It acts only when the mode is None, which pauseFilePlayback
     * and the stop methods set, and the mode becomes Playback again. Only status Ready sends the
     * resume. It moves to TryPlaying, and the next VIDEO packet turns that into Playing.
     */
    @Override
    public void resumeFilePlayback(MonitorView view) {
        if (IpcManager.isValidDevice(this) && PlayMode.None.equals(playMode)) {
            playMode = PlayMode.Playback;
            switch (status) {
                case Ready:
                    setStatus(ConnectionState.TryPlaying);
                    reqContinueViewVideo(new ResultCallback<Boolean>() {
                        @Override
                        public void onResultCallback(int statusCode, Boolean param) {
                            // One retry is sent only if the first attempt failed, no video has yet
                            // made the status Playing, and the mode is still Playback.
                            if (!param && !ConnectionState.Playing.equals(status)
                                    && PlayMode.Playback.equals(playMode)) {
                                Logger.i("WsIPCSP", "#" + id + " send resume pb again!!");
                                reqContinueViewVideo(null);
                            }
                        }
                    });
                    // Audio is resumed and the view reset right away, without waiting for the
                    // reply.
                    streamClient.resumeAudio();
                    if (view != null) {
                        view.reset();
                    }
                    break;
            }
        }
    }

    /**
     * The mode is not used; only the session's microphone sending is started.
     */
    @Override
    public void startTalk(int mode) {
        if (streamClient != null) {
            streamClient.startSendingAudio();
        }
    }

    /**
     * The mode is not used; only the session's microphone sending is stopped.
     */
    @Override
    public void stopTalk(int mode) {
        if (streamClient != null) {
            streamClient.stopSendingAudio();
        }
    }

    /**
     * Reads the camera's storage figures and stores them in ipcInfo, then merges ipcInfo into
     * DeviceCenter's real-time status. Example: total_cap 64000 and used_cap 4000 give freeSDszie
     * 60000. A total_cap of 0 or less gives 0 free space, whatever used_cap says. The callback may
     * be null, as in queryRealTimeStatusPayloadNow.
     */
    public void reqRecordInfo(final ResultCallback<SpotmauRecordInfoRes> callback) {
        Command command = Command.create(this, MessageType.CON, "ctrl/get_video_info");
        command.setPayload(new GetRecordInfoReq());
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqRecordInfo cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess() && result.payload instanceof SpotmauRecordInfoRes) {
                    SpotmauRecordInfoRes recordRes = (SpotmauRecordInfoRes) result.payload;
                    if (recordRes != null) {
                        ipcInfo.totalSDSize = recordRes.total_cap;
                        ipcInfo.freeSDszie = recordRes.total_cap <= 0 ? 0 :
                                recordRes.total_cap - recordRes.used_cap;
                        DeviceCenter.getInstance().mergeRealTimeStatus(id, ipcInfo.toJson());
                    }
                    if (callback != null) {
                        callback.onResultCallback(200, recordRes);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code, null);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Ends file playback for one view. It acts for a valid device whose mode is not Live. The view
     * is dropped, queued play is cancelled, the mode becomes None and the session is made active
     * again. In TryPlaying, Playing or Ready it sends the stop command, resets session auth and
     * streaming, sets Ready and then closes the session.
     */
    @Override
    public void stopFilePlayback(MonitorView view) {
        if (IpcManager.isValidDevice(this) && !PlayMode.Live.equals(playMode)) {
            Logger.d("WsIPCSP", "stop playback#" + id + "--[con]-status=" + status);
            if (view != null) {
                int index = ReferenceUtils.indexOfReference(playerListeners, view);
                if (index >= 0) {
                    playerListeners.remove(index);
                }
            }
            mainHandler.removeCallbacks(playTask);
            playMode = PlayMode.None;
            streamClient.active = true;
            if (view != null) {
                view.show();
            }
            switch (status) {
                case TryPlaying:
                case Playing:
                case Ready:
                    // One retry goes out if the stop failed and no new file playback has set the
                    // mode back to Playback before the reply.
                    reqStopViewVideo(new ResultCallback<Boolean>() {
                        @Override
                        public void onResultCallback(int statusCode, Boolean param) {
                            if (!param && !PlayMode.Playback.equals(playMode)) {
                                Logger.i("WsIPCSP", "#" + id + "send stop pb again!!");
                                reqStopViewVideo(null);
                            }
                        }
                    });
                    streamClient.startAuth();
                    streamClient.stopStreaming();
                    setStatus(ConnectionState.Ready);
                    // Closing comes after status is set to Ready, so the session is closed even
                    // though the reported status says Ready.
                    requestClose(0);
                    break;
            }
        }
    }

    /**
     * Returns the session as the camera context; it is null before connect() has created it.
     */
    @Override
    public ContextCallback getCamera() {
        return streamClient;
    }

    /**
     * Turns on listening for live audio. Streaming starts and the listening flag is set before the
     * enable request, so a startPlay in between already asks for audio. When the camera reports a
     * code other than 200, streaming is stopped again.
     */
    @Override
    public void startListening(int mode) {
        Logger.i("WsIPCSP", "start listener#" + id + "---status=" + status);
        if (streamClient != null) {
            streamClient.startStreaming();
        }
        listening = true;
        reqEnableRealtimeAudio(new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int statusCode, Boolean param) {
                if (statusCode != 200 && streamClient != null) {
                    streamClient.stopStreaming();
                }
            }
        });
    }

    /**
     * Sends ctrl/disable_video; reqSetVideoType calls it for RecordMode.Off.
     */
    public void reqDisableVideo(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqDisableVideo...");
        Command command = Command.create(this, MessageType.CON, "ctrl/disable_video");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                Logger.i("WsIPCSP", "#" + id + " reqDisableVideo cmd#"
                        + command.getMessageId() + " res:" + result);
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Nothing happens until settings hold a non-empty ipcId. The session is created only on the
     * first call, registered with this object as listener and callback, and pointed at the app
     * data directory. The stat listener is added and connect() called on every call, including
     * when a session already exists.
     */
    @Override
    public void connect() {
        if (settings == null || TextUtils.isEmpty(settings.ipcId)) {
            return;
        }
        if (streamClient == null) {
            streamClient = new IpcSession(settings.ipcId);
            streamClient.addListener(this);
            streamClient.callback = this;
            streamClient.startRecording(AppContext.getInstance().getDataDir());
        }
        GpbClient.getInstance().addStatListener(this);
        streamClient.connect();
    }

    /**
     * Streaming is stopped every time. The disable-audio loop starts only when listening was true,
     * so repeated calls send it once.
     */
    @Override
    public void stopListening(int mode) {
        Logger.i("WsIPCSP", "stop listener#" + id + "---status=" + status);
        if (streamClient != null) {
            streamClient.stopStreaming();
        }
        if (listening) {
            listening = false;
            retryDisableRealtimeAudio(0);
        }
    }

    /**
     * Sends ctrl/reboot with no payload and maps the reply to success or failure.
     */
    public void reqReboot(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqReboot...");
        Command command = Command.create(this, MessageType.CON, "ctrl/reboot");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * Disconnects but keeps the session object, so connect() reuses it on the next call.
     */
    @Override
    public void disconnect() {
        if (streamClient != null) {
            // The stat listener is removed only when a session exists, matching connect(), which
            // adds it only after an ipcId is known.
            GpbClient.getInstance().removeStatListener(this);
            streamClient.disconnect();
        }
    }

    /**
     * Starts recording only when localRecording is false. The flag is set only after a non-null
     * path is obtained and the thumbnail written, so a null path leaves recording off.
     */
    @Override
    public void startLocalRecording(int mode) {
        if (streamClient != null) {
            Logger.i("WsIPCSP", "#" + id + " startRecording:" + localRecording);
            // localRecording prevents a second start from opening a new path while a recording is
            // running.
            if (!localRecording) {
                recordPath = createRecordPath(this);
                if (recordPath != null) {
                    streamClient.startRecording(recordPath);
                    // The thumbnail is written right after recording starts, so it is the first
                    // thing written to the new file.
                    streamClient.writeRecord(getRecordThumbnail());
                    localRecording = true;
                }
            }
        }
    }

    /**
     * Sends ctrl/standby with no payload and maps the reply to success or failure.
     */
    public void reqStandby(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqStandby...");
        Command command = Command.create(this, MessageType.CON, "ctrl/standby");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /**
     * A new list is built on each call, so callers may change it without affecting this device.
     */
    @Override
    public List<Channel> getInterestedChannel() {
        return new ArrayList<Channel>(Arrays.asList(Channel.IOCTRL, Channel.VIDEO));
    }

    /**
     * Non-null only between a successful startLocalRecording and the next stopLocalRecording.
     */
    @Override
    public String getRecordPath() {
        return recordPath;
    }

    /**
     * Stops recording only when localRecording shows it was started, then clears the flag and the
     * path.
     */
    @Override
    public void stopLocalRecording(int mode) {
        if (streamClient != null && localRecording) {
            localRecording = false;
            streamClient.stopRecording();
            recordPath = null;
        }
    }

    /**
     * Sends ctrl/restart with no payload and maps the reply to success or failure.
     */
    public void reqRestart(final ResultCallback<Boolean> callback) {
        Logger.i("WsIPCSP", "#" + id + " reqRestart...");
        Command command = Command.create(this, MessageType.CON, "ctrl/restart");
        command.setReplyListener(new ReplyListener() {
            @Override
            public void onReply(Command command, CommandResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onResultCallback(200,
                                true);
                    }

                } else if (callback != null) {
                    callback.onResultCallback(result.code,
                            false);
                }
            }
        });
        sendCommond(command);
    }

    /* 查询当前播放状态*/
    public RecordInfoBody getCurrentPlayer() {
        // Returns the record info stored by handleIoctrl, but only during file playback while
        // isPlaying holds; in every other case it returns null.
        if (streamClient == null || !PlayMode.Playback.equals(playMode) || !isPlaying()) {
            return null;
        }
        return streamClient.videoInfo.get();
    }

    /**
     * Passes straight to the base class.
     */
    @Override
    protected void query(ConnectionMode fetchType, ResultCallback<String> callback) {
        super.query(fetchType, callback);
    }

    @Override
    public void queryRealTimeStatusPayloadNow(ResultCallback<ResPayload> callback) {
        // After the base query, the storage figures are also refreshed with no callback.
        // reqRecordInfo still updates ipcInfo and DeviceCenter when its reply arrives.
        super.queryRealTimeStatusPayloadNow(callback);
        reqRecordInfo(null);
    }

    /**
     * Replaces the live settings with the stored device's settings object, keeping the current
     * ipcId when it is non-empty. Example: current ipcId "A" and stored "B" give the stored object
     * with ipcId "A". With no current ID the stored "B" stays. If the repository has no device for
     * this id, or one of another class, settings are left as they were and false is returned.
     */
    public boolean restoreIpcSettings() {
        boolean succ = false;
        Device device = DeviceRepository.getInstance().queryDevice(id);
        if (device instanceof SpotmauIpcDevice) {
            IPCSettingData target = ((SpotmauIpcDevice) device).settings;
            String ipcId = settings != null ? settings.ipcId : null;
            if (TextUtils.isEmpty(ipcId)) {
                ipcId = target.ipcId;
            }
            settings = target;
            settings.ipcId = ipcId;
            succ = true;
        }
        return succ;
    }

    /**
     * All five conditions must hold: a session exists, settings hold a non-empty ipcId, the stat
     * client is connected and CoapManager has a valid key for this id. Every automatic reconnect
     * in this class checks it first.
     */
    public boolean isReadyToView() {
        return streamClient != null && settings != null && !TextUtils.isEmpty(settings.ipcId) &&
                GpbClient.getInstance().isConnected() && CoapManager.getInstance().hasValidKey(id);
    }

    /**
     * Wraps the base unbind. On 200 it removes every local trace of the device before reporting
     * (200, true). Any other code is passed on with a null result and nothing is removed.
     */
    @Override
    public void unbindDevice(final String userId, final int hint,
                             final ResultCallback<Boolean> callback) {
        super.unbindDevice(userId, hint, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int statusCode, Boolean param) {
                Logger.i("WsIPCSP", "unbind ipc res#" + id + "-" + statusCode);
                switch (statusCode) {
                    case 200:
                        // Order of cleanup: stop receiving CoAP events, post a key request, drop
                        // the stored key, disconnect and remove the device in DeviceCenter, then
                        // delete it from the repository.
                        CoapManager.getInstance().removeListener(SpotmauIpcDevice.this);
                        CoapManager.getInstance().postKeyRequest(id);
                        CoapManager.getInstance().removeKey(id);
                        DeviceCenter.getInstance().disconnectDevice(id);
                        DeviceCenter.getInstance().removeDeviceById(id);
                        DeviceRepository.getInstance().deleteDevice(id);
                        if (callback != null) {
                            callback.onResultCallback(statusCode, true);
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.onResultCallback(statusCode, null);
                        }
                        break;
                }
            }
        });
    }


}
