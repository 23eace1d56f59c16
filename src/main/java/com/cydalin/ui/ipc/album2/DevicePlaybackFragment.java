/*
 * Plays a remote video recorded on a camera device inside an album page, driving playback through
 * a PlaybackPresenter and receiving its callbacks as a PlaybackListener. bindViews looks up the
 * device by id, creates a monitor view for it, binds the shared player layout, and hands the view,
 * device and entry URL to the presenter. The presenter reports loading, playing, stopped, progress
 * and thumbnail events back, and these switch the icons, buffering animation and texts. A Runnable
 * on a Handler hides the control bar 3 seconds after the last interaction, and controlsShown
 * tracks the bar state. Deleting asks the device to remove the video and tells the pager on
 * success.
 */
package com.cydalin.ui.ipc.album2;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.device.ipc.spotmau.bean.DelVideosRes;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ViewAnimations;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.base.XMonitorClickListener;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ipc.monitor.PlaybackListener;
import com.cydalin.ui.ipc.monitor.PlaybackPresenter;

import java.util.Locale;

/**
 * video fragment
 */
public class DevicePlaybackFragment extends BaseAlbumFragment implements View.OnClickListener, PlaybackListener {
    /**
     * Monitor view created for the device; it is both added to the layout as a View and given to
     * the presenter.
     */
    private MonitorView player;
    private SpotmauIpcDevice device;
    /**
     * Portrait width and height, which updateScreenSize fills in whatever the current orientation
     * is.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private ViewGroup playerContainer;
    private TextView positionText, durationText;
    private SeekBar seekBar;
    private ImageView thumbnail, centerPlayIcon, bufferIcon;
    LinearLayout controlBar;
    private ImageButton playButton, snapshotButton;
    /**
     * True while the seek bar is dragged; onStopped then keeps the centre icon and thumbnail
     * hidden.
     */
    boolean isSeeking;
    /**
     * Created at the end of bindViews and stays null if the device lookup fails, which is why
     * onDestroy and onPause check it.
     */
    PlaybackPresenter controller;

    private Handler hideHandler = new Handler();

    /**
     * Unlike the base class, downloaded thumbnails are cached on disk, though not in memory.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.beautify_img_place)
            .showImageOnFail(R.drawable.beautify_img_place)
            .build();

    /**
     * Converts seconds to zero-padded minutes:seconds, e.g. 75 gives "01:15"; zero or negative
     * gives "00:00".
     */
    private String formatTime(long time) {
        return time > 0
                ? String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60)
                : "00:00";
    }

    /**
     * Landscape fills the parent; portrait centres a box of the portrait width whose height is
     * width*width/height, e.g. 1080 by 1920 gives 1080 by 607.
     */
    private void adjustLayoutForOrientation(int orientation) {
        RelativeLayout.LayoutParams layoutParams = null;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                playerContainer.setLayoutParams(layoutParams);
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                layoutParams = new RelativeLayout.LayoutParams(
                        screenWidth, screenWidth * screenWidth / screenHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                playerContainer.setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * getWidth and getHeight follow the current rotation, so in landscape they are swapped to keep
     * screenWidth as the portrait width. It runs only in bindViews, so the values do not change on
     * later rotations.
     */
    private void updateScreenSize() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        } else {
            screenWidth = wm.getDefaultDisplay().getHeight();
            screenHeight = wm.getDefaultDisplay().getWidth();
        }
    }

    /**
     * Does not remove an earlier post, so callers call cancelHide first to keep a single pending
     * hide.
     */
    final void scheduleHide() {
        hideHandler.postDelayed(hideRunnable, 3000);
    }

    final void cancelHide() {
        hideHandler.removeCallbacks(hideRunnable);
    }

    /**
     * Tracks whether the control bar is meant to be visible; toggleControlBar flips it and the
     * hide runnable resets it to false.
     */
    boolean controlsShown = false;
    /**
     * Resetting controlsShown here keeps the next toggle showing the bar instead of hiding an
     * already hidden one.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (controlBar.isShown()) {
                controlBar.setVisibility(View.GONE);
            }
            controlsShown = false;
        }
    };

    /**
     * Guards the show and hide helpers so the animation is started or cleared only once per
     * change.
     */
    private boolean bufferingShown = false;

    private void hideBuffering() {
        if (bufferingShown) {
            ViewAnimations.clearAnimation(bufferIcon);
            bufferIcon.setVisibility(View.GONE);
            bufferingShown = false;
        }
    }

    private void showBuffering() {
        if (!bufferingShown) {
            bufferIcon.setVisibility(View.VISIBLE);
            ViewAnimations.startAnimation(bufferIcon, R.anim.refreshing);
            bufferingShown = true;
        }
    }

    /**
     * Progress and duration arrive in the same unit and are shown through formatTime; the bar gets
     * a percent, e.g. 30 of 120 sets 25. A zero duration leaves the bar unchanged but still
     * updates both texts.
     */
    @Override
    public void onProgress(int progress, int duration) {
        if (duration > 0) {
            seekBar.setProgress(progress * 100 / duration);
        }
        durationText.setText(formatTime(duration));
        positionText.setText(formatTime(progress));
    }

    @Override
    public void bindViews(View view) {
        updateScreenSize();

        // The device must exist in the device centre and be a SpotmauIpcDevice; otherwise the host
        // activity is finished and no views are bound.
        Device found = DeviceCenter.getInstance().getDevice(deviceId);
        if (found != null && found instanceof SpotmauIpcDevice) {
            device = (SpotmauIpcDevice) found;
            player = IpcManager.createMonitor(device, getActivity());
        }
        if (device == null) {
            Logger.e("Album", "params is error!!!");
            getActivity().finish();
            return;
        }

        playButton = (ImageButton) view.findViewById(R.id.btn_play_video);
        centerPlayIcon = (ImageView) view.findViewById(R.id.playvideo);
        snapshotButton = (ImageButton) view.findViewById(R.id.btn_snapshot);
        centerPlayIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);
        snapshotButton.setOnClickListener(this);

        controlBar = (LinearLayout) view.findViewById(R.id.ll_controls);
        thumbnail = (ImageView) view.findViewById(R.id.video_startup);
        positionText = (TextView) view.findViewById(R.id.tv_current_position);
        durationText = (TextView) view.findViewById(R.id.tv_total_duration);
        seekBar = (SeekBar) view.findViewById(R.id.sk_player_progress);
        bufferIcon = (ImageView) view.findViewById(R.id.buffering_icon);
        playerContainer = (ViewGroup) view.findViewById(R.id.sp_player_area);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Index 0 keeps the monitor view first in the player area, under the other children.
        playerContainer.addView((View) player, 0, layoutParams);
        playerContainer.setOnClickListener(this);
        // Taps on the video toggle the bar and restart the hide timer in the same way as taps on
        // the player area.
        player.setOnXMonitorClickListener(new XMonitorClickListener() {
            @Override
            public void onClick(MonitorView v) {
                cancelHide();
                toggleControlBar();
                scheduleHide();
            }

            @Override
            public void onLongClick(MonitorView v) {

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
                // Playback is paused during the drag and the hide timer is stopped so the bar
                // stays visible.
                controller.pause();
                cancelHide();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                // Playback resumes first and then seeks to the bar position, a percent as set in
                // onProgress.
                controller.playOrResume();
                controller.seek(seekBar.getProgress());
                scheduleHide();
            }
        });

        // The presenter is built only after all views and listeners exist, since its callbacks
        // update those views.
        controller = new PlaybackPresenter(this, player, device);
        controller.setUrl(entry.getUrl());

        // Sizes the player for the orientation at bind time; later rotations arrive through
        // onConfigurationChanged.
        int orientation = getResources().getConfiguration().orientation;
        adjustLayoutForOrientation(orientation);
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // Hiding the page stops remote playback; showing it again does not restart it.
            controller.stop();
        }
    }

    /**
     * The presenter supplies a local file path for the thumbnail; an empty path shows the
     * placeholder.
     */
    @Override
    public void onImageLoaded(String filepath) {
        if (!TextUtils.isEmpty(filepath)) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(filepath), thumbnail,
                    imageOptions);
        } else {
            thumbnail.setImageResource(R.drawable.beautify_img_place);
        }
    }

    @Override
    protected void deleteEntry() {
        // The loading dialog stays up until the device replies, and hideLoading runs for both
        // outcomes.
        showLoading(getActivity().getString(R.string.message_deleting_photo));
        device.reqDeleteVideos(new String[]{entry.getUrl()}, new ResultCallback() {
            @Override
            public void onResultCallback(int code, Object msg) {
                handleDeleteResult(code, (DelVideosRes) msg);
            }

            public void handleDeleteResult(int code, DelVideosRes res) {
                hideLoading();
                // Code 200 counts as success and removes this page from the pager; any other code
                // keeps the page and shows an error toast.
                if (code == 200) {
                    notifyDeleted();
                } else {
                    showToast(R.string.message_delete_photo_error);
                }
            }
        });
    }

    @Override
    public void onMessage(String message) {
        // Every message from the presenter is shown as the same connection error, and its text is
        // not displayed.
        showToast(R.string.connect_device_error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_player_layout;
    }

    @Override
    public void onPlayFinished(String path) {

    }

    /**
     * During a seek drag the centre icon and thumbnail stay hidden so the drag does not flash the
     * stopped look.
     */
    @Override
    public void onStopped() {
        if (!isSeeking) {
            centerPlayIcon.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.VISIBLE);
        }
        playButton.setImageResource(R.drawable.beautify_paly_local_btn);
        hideBuffering();
    }

    /**
     * Switches on controlsShown rather than on the view's visibility, so the flag and the bar must
     * be kept in step.
     */
    protected void toggleControlBar() {
        controlsShown = !controlsShown;
        controlBar.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
    }

    /**
     * While loading, the button already shows the stop image and the buffering animation runs
     * until playing or stopped clears it.
     */
    @Override
    public void onLoading() {
        showBuffering();
        centerPlayIcon.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.beautify_selfie_btn_stop);
    }

    @Override
    public void onPlaying() {
        centerPlayIcon.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.beautify_selfie_btn_stop);
        thumbnail.setVisibility(View.GONE);
        hideBuffering();
    }

    @Override
    public void onPlayError() {

    }

    /**
     * The pending hide is cancelled before the action and posted again afterwards, so any click
     * keeps the bar up for another 3 s.
     */
    @Override
    public void onClick(View view) {
        cancelHide();
        switch (view.getId()) {
            case R.id.playvideo:// from center play icon
            case R.id.btn_play_video:// play/pause button in control bar
                controller.togglePlayPause();
                break;
            case R.id.sp_player_area:
                toggleControlBar();
                break;
            case R.id.btn_snapshot:
                // The snapshot button calls enableAudio on the presenter.
                controller.enableAudio();
                break;
        }
        scheduleHide();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation(newConfig.orientation);
    }

    @Override
    public void onDestroy() {
        // Stops remote playback when the fragment is destroyed; the null check covers a failed
        // device lookup.
        if (controller != null) controller.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only pauses, so the presenter can resume when the page returns.
        if (controller != null) controller.pause();
        super.onPause();
    }
}
