/*
 * Plays one recorded file stored on a remote camera, for the device and path given in the intent
 * extras. onCreate sets window flags that let the screen show over the lock screen, resolves the
 * device, attaches a monitor view and registers this activity as its status and record listener,
 * then starts playback 500 ms later. The local playing flag guards the start, pause and resume
 * calls, while device status callbacks choose between the ready, playing and loading views. The
 * screen closes itself when the recording reaches 100 percent or the device loses its remote
 * connection. releaseDevice drops the listeners and pending tasks and stops playback.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.device.ipc.record.RecordListener;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.common.view.ViewAnimations;
import com.cydalin.core.av.base.DeviceEventListener;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.ui.BaseSpotmauActivity;

/**
 * 远程回放界面.
 *
 */
public class PlaybackRemoteActivity extends BaseSpotmauActivity implements View.OnClickListener, DeviceStateListener, RecordListener, DeviceEventListener {

    private boolean playing = false;
    private Handler handler = new Handler();
    // 视频view容器
    private ViewGroup videoContainer;
    // 视频view
    private MonitorView playbackView;
    // 设备
    private IPCBase remoteDevice;

    private Button playPauseButton;
    private Button closeButton;

    private String playbackPath;

    /**
     * Set only when onPause itself paused playback, so onResume restarts a clip the activity
     * paused and leaves a clip the user paused alone.
     */
    private boolean pausedByActivity = false;

    private ImageView loadingIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback_remote;
    }

    @Override
    public void onStateChanged(RealtimeDevice realtimeDevice, DeviceConnectState state, String action, ResultCode resultCode) {
        // Reacts only to events for this activity's own device, and only once that device reports
        // it is no longer remotely connected.
        if (remoteDevice != null && remoteDevice.equals(realtimeDevice.device) && !remoteDevice.isRemoteConnected()) {
            Toast.makeText(this, R.string.wsl_ipc_str_playback_info_offline, Toast.LENGTH_SHORT).show();
            finishDelayed(500);
        }
    }

    @Override
    public void onDeviceStatus(IPCBase device, ConnectionState playState) {
        // Status from other devices sharing the listener is ignored.
        if (device.equals(remoteDevice)) {
            Logger.i("WsIPCPlayback", "ipc status changed:" + playState);
            updatePlayState(playState);
        }
    }

    @Override
    public void onDeviceMessage(IPCBase device, String text, boolean isSystemMsg) {
    }

    @Override
    public void onRecord(IPCBase device, MonitorView playbackView, int recordProgress) {
        Logger.i("WsIPCPlayback", "playback update:" + recordProgress);
        // finish on completed.
        if (recordProgress >= 100) {
            ToastUtil.showToast(this, R.string.wsl_ipc_str_playback_info_complete);
            finishDelayed(800);
        }
    }

    private void finishDelayed(long delay) {
        // These runnables go on the same Handler that releaseDevice clears, so a pending finish is
        // removed once the device is released.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delay);
    }

    @Override
    public void initView() {
        playPauseButton = (Button) findViewById(R.id.ipc_btn_playback);
        playPauseButton.setOnClickListener(this);
        loadingIcon = (ImageView) findViewById(R.id.iv_loading);
        loadingIcon.setVisibility(View.INVISIBLE);

        closeButton = (Button) findViewById(R.id.ipc_btn_close);
        closeButton.setOnClickListener(this);
        videoContainer = (ViewGroup) findViewById(R.id.layout_camera);
    }

    // 显示视频view
    private void attachPlaybackView(IPCBase device) {
        playbackView = IpcManager.createMonitor(device, this);
        playbackView.setFullscreen(true);
        playbackView.setZoom(3.0f);
        // Inserting at index 0 draws the video first, below the container's other children, and it
        // fills the container.
        videoContainer.addView((View) playbackView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 监听播放状态
        device.addStatusListener(this);
    }

    private void updatePlayState(ConnectionState playState) {
        // Ready and Playing have their own views. Every other state, including connecting ones,
        // shows the loading spinner.
        switch (playState) {
            case Ready:
                showReadyState();
                break;
            case Playing:
                showPlayingState();
                break;
            default:
                showLoadingState();
                break;
        }
    }

    @Override
    public com.cydalin.base.BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The device is released before the activity finishes, so playback stops and listeners are
        // detached at once rather than only in onDestroy.
        releaseDevice();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ipc_btn_playback:
                togglePlayback();
                break;
            case R.id.ipc_btn_close:
                releaseDevice();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final Window window = getWindow();
        // These flags are added before super.onCreate, so they are in place when the window is
        // first set up.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        String deviceId = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceId = extras.getString("device_id");
            playbackPath = extras.getString("playback_path");
        }
        Device device = DeviceCenter.getInstance().getDevice(deviceId);
        // Any device id that IpcManager rejects, including a missing one, shows a toast and closes
        // after 500 ms without attaching a view.
        if (IpcManager.isValidDevice(device)) {
            remoteDevice = (IPCBase) device;
        } else {
            Toast.makeText(this, "无效的设备", Toast.LENGTH_SHORT).show();
            finishDelayed(500);
            return;
        }

        remoteDevice.setRecordListener(this);

        attachPlaybackView(remoteDevice);
        // 延时开始播放.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlayback();
            }
        }, 500);
    }

    private void releaseDevice() {
        if (remoteDevice != null) {
            // Passing null removes every pending runnable on this Handler, including the delayed
            // start and any delayed finish.
            handler.removeCallbacksAndMessages(null);
            remoteDevice.removeStatusListener(this);
            remoteDevice.setRecordListener(null);
            stopPlayback();
        }
    }

    final void startPlayback() {
        // The playing flag keeps a second start from sending startFilePlayback again.
        if (!playing) {
            remoteDevice.startFilePlayback(playbackView, 0, playbackPath);
            showLoadingState();
            playing = true;
            Logger.i("WsIPCPlayback", "#playback# start play :" + playbackPath);
        }
    }

    /**
     * Unlike pause and resume this is not guarded by playing, so it always sends a stop and resets
     * the UI to ready.
     */
    private void stopPlayback() {
        remoteDevice.stopFilePlayback(playbackView);
        showReadyState();
        playing = false;
        Logger.i("WsIPCPlayback", "#playback# stop play :" + playbackPath);
    }

    private void pausePlayback() {
        if (playing) {
            remoteDevice.pauseFilePlayback(playbackView);
            showReadyState();
            playing = false;
            Logger.i("WsIPCPlayback", "#playback# pause play :" + playbackPath);
        }
    }

    private void resumePlayback() {
        if (!playing) {
            remoteDevice.resumeFilePlayback(playbackView);
            showLoadingState();
            playing = true;
            Logger.i("WsIPCPlayback", "#playback# resume play :" + playbackPath);
        }
    }

    private void togglePlayback() {
        // The pause or resume choice follows the device's own isPlaying state, while the local
        // playing flag still guards each call.
        final boolean connected = remoteDevice != null && remoteDevice.isRemoteConnected();
        if (connected) {
            if (remoteDevice.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        } else {
            Toast.makeText(this, R.string.wsl_ipc_str_playback_net_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void showReadyState() {
        ViewAnimations.clearAnimation(loadingIcon);
        loadingIcon.setVisibility(View.INVISIBLE);
        playPauseButton.setBackgroundResource(R.drawable.ipc_playback_play);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    private void showPlayingState() {
        ViewAnimations.clearAnimation(loadingIcon);
        loadingIcon.setVisibility(View.INVISIBLE);
        playPauseButton.setBackgroundResource(R.drawable.ipc_playback_pause);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    private void showLoadingState() {
        // The visibility check keeps the rotation from restarting when loading is reported more
        // than once.
        if (loadingIcon.getVisibility() != View.VISIBLE) {
            loadingIcon.setVisibility(View.VISIBLE);
            ViewAnimations.startAnimation(loadingIcon, R.anim.ipc_loading_rotate);
            playPauseButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        releaseDevice();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses only when a clip is playing, and marks that pause as the activity's own so
        // onResume can undo it.
        if (playing) {
            pausedByActivity = true;
            pausePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pausedByActivity) {
            resumePlayback();
            pausedByActivity = false;
        }
    }
}
