/*
 * Plays one recorded file from a camera device into a MonitorView and reports what happens to a
 * PlaybackListener. setUrl chooses the file and fetches its cover, and play starts it. pause,
 * playOrResume, seek and stop act only while a file is started. The control methods share the
 * started and paused flags with two device callbacks. onDeviceStatus turns connection states into
 * loading, playing or error. onRecord forwards progress and ends playback once progress reaches
 * the total length that getCurrentPlayer reports. Status events are subscribed once, in the
 * constructor, and record events on each call to play.
 */
package com.cydalin.ui.ipc.monitor;

import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.record.RecordListener;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.av.base.DeviceEventListener;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.protocol.RecordInfoBody;

/**
 * 设备录像回放控制：开始、暂停、继续、跳转、停止，并把设备的状态与进度转给 PlaybackListener。
 * 设备端的回放接口：startFilePlayback 开始，pauseFilePlayback 暂停，resumeFilePlayback 继续，
 * stopFilePlayback 停止，reqSkipViewVideo 跳转（秒）。
 */
public class PlaybackPresenter implements DeviceEventListener, RecordListener {

    private final PlaybackListener listener;
    private final MonitorView view;
    private final SpotmauIpcDevice device;
    private String url;
    private boolean started;
    private boolean paused;
    /**
     * Starts true, so a file plays silent until enableAudio flips it; play applies the current
     * value to the view on every start.
     */
    private boolean muted = true;

    public PlaybackPresenter(PlaybackListener listener, MonitorView view, SpotmauIpcDevice device) {
        this.listener = listener;
        this.view = view;
        this.device = device;
        // The cast picks the status-listener registration; progress events are registered
        // separately in play.
        device.addStatusListener((DeviceEventListener) this);
    }

    /**
     * A new file stops the one that is playing; its thumbnail is fetched for the cover.
     */
    public void setUrl(String url) {
        // Stopping first clears started, so late onRecord progress from the old file is ignored.
        if (started) {
            stop();
        }
        this.url = url;
        device.fetchImage(SpotmauIpcDevice.getThumbFile(url), new ResultCallback<String>() {
            @Override
            public void onResultCallback(int code, String path) {
                // Any code but 200 hands the listener null, so the cover must cope with a missing
                // image.
                listener.onImageLoaded(code == 200 ? path : null);
            }
        });
    }

    public void play() {
        if (url == null) {
            return;
        }
        // Calling play again while started stops the current file on the device before it is
        // started again.
        if (started) {
            device.stopFilePlayback(view);
        }
        started = true;
        paused = false;
        // The cast selects the record-progress registration; it runs on every call to play.
        device.addStatusListener((RecordListener) this);
        listener.onLoading();
        view.setMuted(muted);
        device.startFilePlayback(view, 0, url);
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            device.pauseFilePlayback(view);
            // A pause is reported as onStopped, the same callback that stop uses.
            listener.onStopped();
        }
    }

    public void playOrResume() {
        if (started && paused) {
            paused = false;
            // onPlaying is not sent here; it comes later from onDeviceStatus when the device
            // reports Playing.
            listener.onLoading();
            device.resumeFilePlayback(view);
        } else if (!started) {
            play();
        }
    }

    public void togglePlayPause() {
        if (started && !paused) {
            pause();
        } else {
            playOrResume();
        }
    }

    /**
     * @param percent 0..100 of the file's total length
     */
    public void seek(int percent) {
        int total = getDuration();
        // total is 0 when the device has no current player info, so the seek is dropped.
        if (!started || total <= 0) {
            return;
        }
        // The target second is total * percent / 100, multiplied first so small percents keep
        // precision. For example total 600 and percent 25 gives 150, and total 59 with percent 50
        // truncates to 29.
        device.reqSkipViewVideo(total * percent / 100, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int code, Boolean ok) {
                // A null result counts as a failure, just as false does.
                if (ok == null || !ok) {
                    listener.onMessage("seek failed: " + code);
                }
            }
        });
    }

    /**
     * Turns the sound of the playing file on and off.
     */
    public void enableAudio() {
        muted = !muted;
        view.setMuted(muted);
    }

    public void stop() {
        if (started) {
            started = false;
            paused = false;
            device.stopFilePlayback(view);
            listener.onStopped();
        }
    }

    private int getDuration() {
        RecordInfoBody info = device.getCurrentPlayer();
        return info != null ? info.videoTotalLen : 0;
    }

    @Override
    public void onDeviceStatus(IPCBase dev, ConnectionState state) {
        // While paused or stopped, status changes are ignored, so a drop during a pause raises no
        // error.
        if (!started || paused) {
            return;
        }
        switch (state) {
            case TryPlaying:
                listener.onLoading();
                break;
            case Playing:
                listener.onPlaying();
                break;
            case Connecting:
            case Connected:
            case Prepare:
            case Ready:
                break;
            // Only started is cleared here, and stopFilePlayback is not called. The listener gets
            // onPlayError first, then onStopped.
            default:
                // the Idle states: the connection is gone
                started = false;
                listener.onPlayError();
                listener.onStopped();
                break;
        }
    }

    @Override
    public void onDeviceMessage(IPCBase ipc, String sessionId, boolean disconnecting) {
    }

    /**
     * The device reports the playing second; reaching the total length ends the file.
     */
    @Override
    public void onRecord(IPCBase ipc, MonitorView monitor, int progress) {
        // Progress for another view, or after a stop, is dropped.
        if (monitor != view || !started) {
            return;
        }
        int total = getDuration();
        if (total <= 0) {
            return;
        }
        listener.onProgress(progress, total);
        // For example, with total 120 and progress 120, stop() fires onStopped and then
        // onPlayFinished gets the url, which stop leaves set.
        if (progress >= total) {
            stop();
            listener.onPlayFinished(url);
        }
    }
}
