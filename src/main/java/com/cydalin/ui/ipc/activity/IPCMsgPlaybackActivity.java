/*
 * Plays a list of recorded message clips from one camera device, with a row of thumbnails for
 * picking a clip. initView reads the device id and clip paths from the intent and finishes early
 * if either is unusable. It then wires the controls, builds the PlaybackPresenter, queues the
 * first clip and lays the screen out for the current orientation. The presenter reports back
 * through the PlaybackListener callbacks, which switch the play, pause, loading and cover views
 * and move on to the next clip when one ends. The top bar and close button are toggled by taps and
 * hidden again by a 3000 ms task on the shared Handler, which each interaction cancels and
 * reschedules.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.common.view.ViewAnimations;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.core.av.base.XMonitorClickListener;
import com.cydalin.core.device.Device;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.BaseSpotmauCoreActivity;
import com.cydalin.ui.ipc.adapter.OnItemSelectedListener;
import com.cydalin.ui.ipc.adapter.ScreenshotItem;
import com.cydalin.ui.ipc.adapter.ScreenshotListAdapter;
import com.cydalin.ui.ipc.monitor.PlaybackListener;
import com.cydalin.ui.ipc.monitor.PlaybackPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 消息播放界面.
 *
 */
public class IPCMsgPlaybackActivity extends BaseSpotmauActivity implements View.OnClickListener, PlaybackListener {

    /**
     * Tag for this screen's debug logs, for example the received path list.
     */
    public static final String LOG_TAG = "playback$" + IPCMsgPlaybackActivity.class.getSimpleName();

    /**
     * The extra keys "device_id" and "playback_path" must match the ones readIntentExtras reads
     * back. paths is the ordered clip list, and its order sets both the thumbnail order and the
     * autoplay order.
     */
    public static Intent createIntent(Context context, String deviceId, ArrayList<String> paths) {
        Intent intent = new Intent(context, IPCMsgPlaybackActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putStringArrayListExtra("playback_path", paths);
        return intent;
    }

    View topBar;
    private MonitorView videoView;      // 播放视图

    private ImageView loadingView; // 视频缓冲视图

    private ImageView coverImage;     // 封面视图

    private ImageButton playButton;  // 播放按钮

    private ImageButton playPauseButton; // 播放/暂停按钮

    private ImageButton muteButton;

    private TextView currentTimeText; // 当前进度

    private TextView totalTimeText;  // 总共时长

    private SeekBar seekBar;

    private RecyclerView thumbnailList;

    private LinearLayoutManager layoutManager;

    ImageButton closeButton;              // 关闭按钮
    private ViewGroup surfaceContainer; // 视频播放容器






    ScreenshotListAdapter thumbnailAdapter; // 底部缩略图Adapter

    /**
     * Filled by readScreenSize before any layout work, and used by applyOrientation to size the
     * portrait video area.
     */
    private int screenWidth = 0;  // 屏幕宽度
    private int screenHeight = 0; // 屏幕高度
    private String deviceId;             // 设备ID
    /**
     * Stays null unless DeviceCenter returns a SpotmauIpcDevice for deviceId, and initView
     * finishes the screen in that case.
     */
    private SpotmauIpcDevice device;             // 设备

    private List<String> playbackPaths; // 消息播放路径

    PlaybackPresenter playbackController;  // 播放控制器
    private Handler handler = new Handler();
    /**
     * Thumbnail and cover images are cached on disk only, not in memory, and the default small
     * background is shown for an empty or failed URI.
     */
    private DisplayImageOptions imageOptions =
            new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.bg_common_default_init_small)
                    .showImageOnFail(R.drawable.bg_common_default_init_small).build();

    private boolean loadingShown = false; // 加载动画是否显示
    /**
     * Mirrors whether the top bar and close button are showing. toggleBars flips it and
     * hideBarsTask resets it to false, so the next tap shows the bars again.
     */
    boolean barsVisible = false;            // 控制bar是否显示
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, and read by onStopped.
     */
    boolean seeking;                  // 是否正在手动拖动进度条


    @Override
    public int getLayoutId() {
        return R.layout.activity_ipc_msg_playback;
    }

    @Override
    public void initView() {
        // Screen size is read first because applyOrientation, called at the end of this method,
        // depends on it.
        readScreenSize();
        readIntentExtras();
        if (device == null) {
            Logger.e(BaseSpotmauCoreActivity.TAG, "params is error!!!");
            ToastUtil.showToast(this, R.string.common_text_device_no_found);
            finish();
            return;
        }
        // An empty or missing path list ends the screen here, so every later use of playbackPaths
        // can assume at least one entry.
        if (playbackPaths == null || playbackPaths.size() == 0) {
            Logger.e(BaseSpotmauCoreActivity.TAG, "params is error!!!");
            ToastUtil.showToast(this, R.string.wsl_ipc_str_playback_no_msg_video);
            finish();
            return;
        }
        // 绑定View事件Button事件
        closeButton = (ImageButton) findViewById(R.id.video_play_close);
        topBar = findViewById(R.id.top_bar);
        surfaceContainer = (ViewGroup) findViewById(R.id.video_play_framelayout);
        videoView = (MonitorView) findViewById(R.id.video_play_surface_view);
        playButton = (ImageButton) findViewById(R.id.video_btn_play);
        loadingView = (ImageView) findViewById(R.id.video_play_loading);
        coverImage = (ImageView) findViewById(R.id.video_play_image);
        playPauseButton = (ImageButton) findViewById(R.id.play_control_button);
        muteButton = (ImageButton) findViewById(R.id.play_control_mute);

        currentTimeText = (TextView) findViewById(R.id.play_control_current);
        totalTimeText = (TextView) findViewById(R.id.play_control_total);
        seekBar = (SeekBar) findViewById(R.id.play_control_seekbar);
        thumbnailList = (RecyclerView) findViewById(R.id.rv_thumbnails);

        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        // 控制view单击事件
        videoView.setOnXMonitorClickListener(new XMonitorClickListener() {
            @Override
            public void onClick(MonitorView camera) {
                // 防止点击屏幕的时候马上隐藏
                cancelHideBars();
                // Cancelling before toggling and rescheduling leaves exactly one pending hide
                // task, so the bars stay up a full 3000 ms after the last tap.
                toggleBars();
                scheduleHideBars();
            }

            @Override
            public void onLongClick(MonitorView camera) {

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused for the whole drag, so frames don't fight the thumb position.
                seeking = true;
                playbackController.pause();
                cancelHideBars();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                playbackController.playOrResume();
                // The seek bar position is handed to the presenter unchanged, on the same 0 to 100
                // percentage scale that onProgress writes into it.
                playbackController.seek(seekBar.getProgress());
                scheduleHideBars();
            }
        });
        // 初始化播放控制器
        playbackController = new PlaybackPresenter(this, videoView, device);
        // playCurrent creates layoutManager through setupThumbnails, and applyOrientation uses it,
        // so these two calls must stay in this order.
        playCurrent();
        applyOrientation(getResources().getConfiguration().orientation);
    }

    /**
     * Lays the screen out for one orientation. In landscape the video fills the screen and the
     * thumbnails run vertically down the right edge. In portrait the video takes the full short
     * side as its width, and the thumbnails run horizontally, full width.
     */
    private void applyOrientation(int orientation) {

        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        layoutManager.setOrientation(landscape ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbnailList.getLayoutParams();
        layoutParams.width = landscape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(landscape ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_IN_PARENT);
        thumbnailList.setLayoutParams(layoutParams);
        // The 20 px left padding is a raw pixel value, while the bottom padding comes from a
        // dimension resource.
        thumbnailList.setPadding(landscape ? 20 : 0, 0, 0, landscape ? (int) getResources().getDimension(R.dimen.common_margin_thirty_four) : 0);

        layoutParams = (RelativeLayout.LayoutParams) surfaceContainer.getLayoutParams();
        int shortSide = Math.min(screenWidth, screenHeight);
        int longSide = Math.max(screenWidth, screenHeight);
        layoutParams.width = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : shortSide;
        // The portrait height is short*short/long with integer division. For a 1080x1920 screen
        // that is 1080*1080/1920 = 607 px.
        layoutParams.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : shortSide * shortSide / longSide;
        surfaceContainer.setLayoutParams(layoutParams);

        // Landscape shows a back arrow and portrait shows a close icon, but both run the same
        // finish path in onClick.
        closeButton.setImageResource(landscape ? R.drawable.ic_navigation_arrow_back : R.drawable.ic_navigation_close);


    }

    @Override
    public void onProgress(int currentProgress, int totalProgress) {
        // Converts the position to a whole percentage with integer division, for example 30 of 120
        // gives 25.
        int progress = currentProgress * 100 / totalProgress;
        seekBar.setProgress(progress);
        totalTimeText.setText(formatTime(totalProgress));
        currentTimeText.setText(formatTime(currentProgress));
    }

    private String formatTime(long time) {
        // Splits a count into minutes and seconds with two digits each, so 125 becomes 02:05 and
        // 3700 becomes 61:40. Zero or a negative value shows 00:00.
        return time > 0 ? String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60) : "00:00";
    }

    /**
     * Index into playbackPaths of the clip loaded now. It starts at 0 and changes only through
     * selectIndex.
     */
    int currentIndex;

    private void selectIndex(int index) {
        // An index past the end of the list is ignored, and the current clip keeps playing.
        if (index < playbackPaths.size()) {
            currentIndex = index;
            playbackController.setUrl(playbackPaths.get(index));
            playbackController.play();
        }
    }

    private void playCurrent() {
        // Only sets the URL for the first clip; unlike selectIndex it does not call play.
        playbackController.setUrl(playbackPaths.get(currentIndex));
        setupThumbnails();
    }

    private void setupThumbnails() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        thumbnailList.setLayoutManager(layoutManager);
        List<ScreenshotItem> itemList = buildThumbnailItems();
        thumbnailAdapter = new ScreenshotListAdapter(this, itemList);
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setItemClickListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(ScreenshotListAdapter adapter, int position) {
                // Tapping the thumbnail of the clip already loaded does nothing, so that clip is
                // not restarted.
                if (currentIndex != position) {
                    selectIndex(position);
                }

            }
        });

        // The bars are kept up while the user drags the list and hidden 3000 ms after scrolling
        // stops.
        thumbnailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleHideBars();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    cancelHideBars();
                }
            }
        });

    }

    /**
     * Creates one item per clip path, in list order. Each item starts with an empty image path and
     * asks the device for its thumbnail file.
     */
    private List<ScreenshotItem> buildThumbnailItems() {
        List<ScreenshotItem> screenshots = new ArrayList<ScreenshotItem>();
        for (String file : playbackPaths) {
            final ScreenshotItem item = new ScreenshotItem();
            item.setName(file);
            item.setPath("");
            screenshots.add(item);
            device.fetchImage(SpotmauIpcDevice.getThumbFile(file), new ResultCallback<String>() {
                @Override
                public void onResultCallback(int code, String path) {
                    // The fetch can complete before setupThumbnails has assigned thumbnailAdapter,
                    // so the null check skips the refresh in that case. The item still keeps the
                    // path and shows it once the adapter is bound.
                    item.setPath(path);
                    if (thumbnailAdapter != null)
                        thumbnailAdapter.notifyDataSetChanged();
                }
            });
        }
        return screenshots;
    }

    @Override
    public void onImageLoaded(String path) {
        // A non-empty path is loaded as a local file URI into the cover, and an empty or null path
        // falls back to the default small background.
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(path), coverImage, imageOptions);
        } else {
            coverImage.setImageResource(R.drawable.bg_common_default_init_small);
        }
    }


    @Override
    public com.cydalin.base.BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onMessage(String msg) {
        // The message text is ignored, and the same fixed error string is always shown.
        showToast(R.string.com_sso_error_text);
    }

    /**
     * 获取屏幕宽度
     */
    private void readScreenSize() {
        // Fullscreen flags are set before the display size is read, along with clearing
        // FLAG_FORCE_NOT_FULLSCREEN.
        setFullscreenFlags();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    private void readIntentExtras() {

        deviceId = getIntent().getStringExtra("device_id");
        Device deviceEntity = DeviceCenter.getInstance().getDevice(deviceId);
        // Devices of any other type leave device null, which initView treats as not found.
        if (deviceEntity != null && deviceEntity instanceof SpotmauIpcDevice) {
            device = (SpotmauIpcDevice) deviceEntity;
        }
        playbackPaths = getIntent().getStringArrayListExtra("playback_path");
        Logger.d(LOG_TAG, "paths=" + playbackPaths);
    }

    protected void toggleBars() {
        this.barsVisible = !this.barsVisible;
        topBar.setVisibility(this.barsVisible ? View.VISIBLE : View.GONE);
        // Only these two views are toggled; the play controls and thumbnail list are not affected.
        closeButton.setVisibility(this.barsVisible ? View.VISIBLE : View.GONE);

    }

    private void setFullscreenFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void onPlayFinished(String path) {
        playNext();
    }

    @Override
    public void onStopped() {

        // A stop reported while the user is dragging the seek bar leaves the big play button and
        // cover hidden, so they don't flash during the drag.
        if (!seeking) {
            playButton.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
        }
        playPauseButton.setImageResource(R.drawable.ic_ik_play);
        hideLoading();
    }

    @Override
    public void onLoading() {
        showLoading();
        playButton.setVisibility(View.GONE);
        playPauseButton.setImageResource(R.drawable.ic_ik_pause);
    }

    @Override
    public void onPlaying() {
        playButton.setVisibility(View.GONE);
        playPauseButton.setImageResource(R.drawable.ic_ik_pause);
        coverImage.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void onPlayError() {
        // Only shows a toast. The play button and loading state are left for the other callbacks
        // to set.
        showToast(R.string.wsl_ipc_str_playback_net_error);
    }

    private void hideLoading() {
        // loadingShown tracks whether the loading spinner is running. The flag keeps the
        // rotation from being started or cleared twice.
        if (loadingShown) {
            ViewAnimations.clearAnimation(loadingView);
            loadingView.setVisibility(View.GONE);
            loadingShown = false;
        }
    }

    private void showLoading() {
        if (!loadingShown) {
            loadingView.setVisibility(View.VISIBLE);
            ViewAnimations.startAnimation(loadingView, R.anim.ipc_loading_rotate);
            loadingShown = true;
        }
    }

    final void scheduleHideBars() {
        // Posting without cancelling first can queue a second run, so the callers that need a
        // single pending task call cancelHideBars first.
        handler.postDelayed(hideBarsTask, 3000);
    }

    final void cancelHideBars() {
        handler.removeCallbacks(hideBarsTask);
    }

    /**
     * Checks isShown before hiding each view, and clears barsVisible in every case so the toggle
     * state matches the screen.
     */
    private Runnable hideBarsTask = new Runnable() {
        @Override
        public void run() {
            if (topBar.isShown()) {
                topBar.setVisibility(View.GONE);
            }
            if (closeButton.isShown()) {
                closeButton.setVisibility(View.GONE);
            }
            barsVisible = false;
        }
    };


    @Override
    public void onClick(View view) {
        // Every click stops the pending hide and starts a new 3000 ms one at the end, so the bars
        // stay up while the user keeps pressing controls.
        cancelHideBars();
        switch (view.getId()) {
            case R.id.video_play_close:
                finish();
                break;
            case R.id.video_play_framelayout:
                toggleBars();
                break;
            case R.id.video_btn_play: {
                // The large centre button and the small control-bar button both run the same
                // play/pause toggle.
                playbackController.togglePlayPause();
            }
            break;
            case R.id.play_control_button: {
                playbackController.togglePlayPause();
            }
            break;
            case R.id.play_control_mute:
                playbackController.enableAudio();
                break;
        }
        scheduleHideBars();
    }

    private void playNext() {
        // This advances currentIndex only while a later path exists, so nothing new plays after
        // the last clip.
        if (currentIndex < playbackPaths.size() - 1) {
            currentIndex++;
            selectIndex(currentIndex);
            // The highlight and scroll position are moved here by hand, so the thumbnail row
            // follows the clip that autoplay picked.
            thumbnailAdapter.setSelectedPosition(currentIndex);
            thumbnailList.scrollToPosition(currentIndex);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen is laid out again here, in the same activity instance, when the orientation
        // changes.
        applyOrientation(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        // initView can finish before the presenter exists, when the device or path list is
        // invalid, so it may still be null here.
        if (playbackController != null) {
            playbackController.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        playbackController.pause();
        super.onPause();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this point, and a press there toggles the
        // bars just like tapping the video.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelHideBars();
            toggleBars();
            scheduleHideBars();
            return true;
        }
        return super.onTouchEvent(event);
    }

}
