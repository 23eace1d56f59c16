/*
 * Runnable holding the parameters for the next playback start of one camera, a weak player,
 * quality, frame rate, record file and flags, which IPCBase creates once per camera. run does
 * nothing unless the camera is valid, remotely connected, Ready and has a play mode. It then shows
 * the device on every registered view, sets TryPlaying and starts live or file playback according
 * to playMode.
 */
package com.cydalin.business.device.ipc;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.base.MonitorView;

import java.lang.ref.WeakReference;

/**
 * 视频播放任务队列
 *
 */
public class PlayTask implements Runnable {
    public WeakReference<MonitorView> playerRef;
    public VideoQuality quality;
    public int frameRate;
    public String playbackFile;
    public boolean autoPlay;
    public boolean lowLatency;

    final IPCBase ipc;

    /**
     * Defaults: autoplay on, high quality, 15 fps, no low latency, empty record file.
     */
    protected PlayTask(IPCBase ipc) {
        this.ipc = ipc;
        autoPlay = true;
        quality = VideoQuality.QualityHigh;
        lowLatency = false;
        frameRate = 15;
        playbackFile = "";
    }

    @Override
    public void run() {
        if (!IpcManager.isValidDevice(ipc) || !ipc.isRemoteConnected()) {
            return;
        }

        MonitorView player = null;
        // Without a player, or once the player is collected, nothing starts.
        if (playerRef != null) {
            player = playerRef.get();
        }
        if (player != null) {
            Logger.info("WsIPCBase", "play--status=" + ipc.status);
            if (ipc.status.equals(ConnectionState.Ready) && ipc.hasPlayMode()) {
                for (WeakReference<MonitorView> ref : ipc.playerListeners) {
                    MonitorView mView = ref.get();
                    if (mView != null) {
                        mView.showDevice(ipc, 0);
                    }
                }
                // Moving off Ready first means a second run of this task does nothing while the
                // start is in progress, and it notifies status listeners.
                ipc.setStatus(ConnectionState.TryPlaying);
                switch (ipc.playMode) {
                    case Live:
                        ipc.doStartLive(player, autoPlay, quality, frameRate, lowLatency);
                        break;
                    case Playback:
                        ipc.doStartPlayback(player, autoPlay, playbackFile);
                        break;
                    // For None nothing starts, although status is already TryPlaying.
                    default:
                        break;
                }
            }
        }
    }
}
