/*
 * Shared base for the album video pages: it inflates the common player layout, wires the
 * play/pause buttons, seek bar and tap-to-toggle control bar, and leaves the actual player to
 * subclasses through the abstract transport methods. In bindViews the subclass's player view is
 * inserted into the player area, setupPlayer runs, and then the layout is sized for the current
 * orientation and the thumbnail is loaded. Subclasses report progress through setDuration and
 * setPosition and switch the UI with the show*State methods. Every click, and the end of each seek
 * drag, calls onStopped, which restarts a 3-second timer that hides the control bar.
 */
package com.cydalin.ui.ipc.album2;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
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
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ViewAnimations;

import java.util.Locale;

/**
 * main playback fragment with common views
 */

public abstract class AbstractPlaybackFragment extends BaseAlbumFragment implements View.OnClickListener{

    private TextView positionText, durationText;
    private SeekBar seekBar;
    private ImageView thumbnail, centerPlayIcon, bufferIcon;
    private ImageButton playButton, snapshotButton;
    /**
     * Screen size is read once in bindViews and is not refreshed on rotation, so the portrait
     * sizing cannot rely on which side is the width.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private ViewGroup playerContainer;
    LinearLayout controlBar;

    /**
     * Holds the last percent shown (0 to 100), not a time; setPosition compares against it to skip
     * repeated updates.
     */
    private long position;

    /**
     * Duration in milliseconds as given to setDuration; the seek target and the position text are
     * both derived from it.
     */
    long duration;

    /**
     * No memory or disk cache is used; an empty or failed path falls back to the placeholder
     * drawable.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.beautify_img_place)
            .showImageOnFail(R.drawable.beautify_img_place)
            .build();

    /**
     * Takes seconds and returns zero-padded minutes:seconds, e.g. 125 gives "02:05"; zero or
     * negative gives "00:00". Minutes are not folded into hours, so 6000 gives "100:00".
     */
    private String formatTime(long time) {
        return time > 0
                ? String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60)
                : "00:00";
    }

    /**
     * Landscape fills the parent; portrait centres a box whose height keeps the screen's aspect
     * ratio turned sideways. Any other orientation value leaves the current layout params
     * untouched.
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
                // The size may have been read in landscape, so the short side is the width.
                int shortSide = Math.min(screenWidth, screenHeight);
                // For a 1080 by 1920 screen this gives 1080 wide and 1080*1080/1920 = 607 high
                // (integer division).
                layoutParams = new RelativeLayout.LayoutParams(
                        shortSide, shortSide * shortSide / Math.max(screenWidth, screenHeight));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                playerContainer.setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * Message what 2 means "hide the control bar"; onStopped posts it with a delay and cancelHide
     * removes it.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 2:// hide
                        if (controlBar.isShown()) {
                            controlBar.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * True while the user drags the seek bar; the paused and stopped states then keep the centre
     * play icon hidden, and subclasses can ignore position reports.
     */
    protected boolean isSeeking = false;

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
            // Playback is paused during the drag and the pending hide is cancelled so the bar
            // stays up while seeking.
            pause();
            cancelHide();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeeking = false;
            int progress = seekBar.getProgress();
            // Progress is read as a percent of the duration: 25 with a duration of 60000 ms seeks
            // to 15000.
            seekTo(duration * progress / 100L);
            play();
            // Restarts the auto-hide timer now that the drag is over.
            onStopped();
        }
    };

    private void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Removing any pending message first keeps a single timer, so the bar hides 3000 ms after the
     * last call.
     */
    protected void onStopped() {
        hideHandler.removeMessages(2);
        hideHandler.sendMessageDelayed(hideHandler.obtainMessage(2), 3000);
    }

    protected void cancelHide() {
        hideHandler.removeMessages(2);
    }

    /**
     * Switches on the current visibility only; it does not touch the hide timer.
     */
    protected void toggleControlBar() {
        if (controlBar.getVisibility() == View.VISIBLE) {
            controlBar.setVisibility(View.GONE);
        } else {
            controlBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after setupPlayer in bindViews, so a path that the subclass computes there is already
     * available.
     */
    protected void loadThumbnail() {
        String imageFilePath = getThumbnailPath();
        if (!TextUtils.isEmpty(imageFilePath)) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(imageFilePath), thumbnail,
                    imageOptions);
        } else {
            thumbnail.setImageResource(R.drawable.beautify_img_place);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_player_layout;
    }

    @Override
    public void bindViews(View view) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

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
        playerContainer = (ViewGroup) view.findViewById(R.id.sp_player_area);
        // Index 0 puts the player first among the container's children, so it is drawn under the
        // controls that share that area.
        if (createPlayerView() != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            playerContainer.addView(createPlayerView(), 0, layoutParams);
        }

        playerContainer.setOnClickListener(this);
        // Runs after the player view is created and added, so subclasses can configure the
        // instance they built in createPlayerView.
        setupPlayer();

        seekBar = (SeekBar) view.findViewById(R.id.sk_player_progress);
        seekBar.setOnSeekBarChangeListener(seekListener);

        bufferIcon = (ImageView) view.findViewById(R.id.buffering_icon);

        // Sizes the player for the orientation at bind time; later rotations arrive through
        // onConfigurationChanged.
        int orientation = getResources().getConfiguration().orientation;
        adjustLayoutForOrientation(orientation);
        loadThumbnail();
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        // Leaving the page stops playback; becoming visible does not restart it.
        if (!isVisibleToUser) {
            this.stop();
        }
    }

    /**
     * Lets hideBuffering clear the animation and hide the icon only when it is marked as shown.
     */
    private boolean bufferingShown = false;

    private void hideBuffering() {
        if (bufferingShown) {
            ViewAnimations.clearAnimation(bufferIcon);
            bufferIcon.setVisibility(View.GONE);
            bufferingShown = false;
        }
    }

    protected void setDuration(long durationMilliSecond) {
        this.duration = durationMilliSecond;
        // The duration is stored in milliseconds but shown in seconds, e.g. 90000 is displayed as
        // "01:30".
        durationText.setText(formatTime(durationMilliSecond / 1000));
    }

    /**
     * Percent-based: with a duration of 90000 ms, 50 sets the bar to 50 and the text to
     * 90000*50/100/1000 = 45 s, shown as "00:45". A percent equal to the stored one changes
     * nothing.
     */
    protected void setPosition(int percent) {
        if (position != percent) {
            this.position = percent;
            seekBar.setProgress(percent);
            positionText.setText(formatTime(duration * percent / 100 / 1000));
        }
    }

    protected long getDuration() {
        return duration;
    }

    protected abstract View createPlayerView();

    protected abstract void setupPlayer();

    protected abstract void seekTo(long position);

    /**
     * Whatever was clicked, the auto-hide timer is restarted afterwards.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playvideo:// from center play icon
            case R.id.btn_play_video:// play/pause button in control bar
                togglePlayPause();
                break;
            case R.id.sp_player_area:
                toggleControlBar();
                break;
            case R.id.btn_snapshot:
                // The snapshot button only writes a log line here.
                Logger.d("Album", "snapshot");
                break;
        }
        onStopped();
    }

    protected abstract String getThumbnailPath();

    protected abstract void play();

    protected abstract void stop();

    protected abstract void pause();

    protected abstract void release();

    protected abstract boolean isPlaying();

    /**
     * The thumbnail is hidden once frames play, and any buffering indicator is cleared.
     */
    protected void showPlayingState() {
        centerPlayIcon.setVisibility(View.GONE);
        playButton.setImageResource(R.drawable.beautify_selfie_btn_stop);
        if (thumbnail.isShown()) {
            thumbnail.setVisibility(View.GONE);
        }
        hideBuffering();
    }

    protected void showPausedState() {
        // While seeking, the pause comes from the drag itself, so the centre play icon is not
        // shown.
        if (!isSeeking) {
            centerPlayIcon.setVisibility(View.VISIBLE);
        }
        playButton.setImageResource(R.drawable.beautify_paly_local_btn);
        hideBuffering();
    }

    /**
     * Besides switching the icons, this brings the thumbnail back and resets the bar and position
     * text to 0.
     */
    protected void showStoppedState() {
        if (!isSeeking) {
            centerPlayIcon.setVisibility(View.VISIBLE);
        }
        playButton.setImageResource(R.drawable.beautify_paly_local_btn);
        if (!thumbnail.isShown()) {
            thumbnail.setVisibility(View.VISIBLE);
        }
        setPosition(0);
        hideBuffering();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation(newConfig.orientation);
    }

    @Override
    public void onDestroy() {
        Logger.d("Album","#life# onDestroy :"+entry.toString());
        // The player is released here, while onPause only stops it.
        release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.d("Album","#life# onPause :"+entry.toString());
        // Playback stops whenever the host is paused, independently of the pager's visibility
        // callback.
        stop();
        super.onPause();
    }
}
