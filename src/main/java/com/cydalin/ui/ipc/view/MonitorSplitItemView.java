/*
 * One cell of a multi-view monitor: a frame that stacks a live video view under overlays for a
 * snapshot, play icon, name, connection status, loading spinner, recording indicator and tips.
 * bindMonitor creates a presenter and hands it this view. The show methods (empty, connecting,
 * preview, idle, playing, paused) each set which overlays are visible. setStyle rescales and moves
 * the overlays for style 0, style 2 or any other value. A loading flag shared by the show, hide
 * and style code lets the spinner methods skip repeated calls.
 */
package com.cydalin.ui.ipc.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.device.ipc.IpcManager;
import com.cydalin.business.device.ipc.spotmau.SpotmauDoorbellDevice;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ViewAnimations;
import com.cydalin.core.av.base.MonitorView;
import com.cydalin.ui.ipc.monitor.MonitorItemPresenter;

public class MonitorSplitItemView extends FrameLayout {

    public static final String TAG = "WsIPCV" + MonitorSplitItemView.class.getSimpleName();

    /**
     * 视频预览区域的背景图
     */
    private ImageView snapshotView;
    /**
     * 预览时的播放按钮
     */
    private ImageView playIcon;
    private TextView emptyText;
    private TextView infoText;
    /**
     * 名字 view
     */
    private TextView nameView;
    private LinearLayout statusLayout;
    /**
     * 点击播放时的连接状态icon
     */
    private ImageView statusIcon;
    /**
     * 点击播放时的连接状态
     */
    private TextView statusText;
    /**
     * 录像时间显示view
     */
    private LinearLayout recordLayout;
    private TextView recordTimeText;
    private ImageView recordIcon;
    private TextView tipsText;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private MonitorItemPresenter monitorController;
    private MonitorView videoView;
    /**
     * -1 matches no style, so the first setStyle call always applies.
     */
    private int style = -1;
    ObjectAnimator recordAnimator;
    /**
     * True while the spinner is meant to run. It is read together with the spinner image's shown
     * state to skip repeated show or hide calls.
     */
    private boolean loading = false;

    /**
     * With no caching, a snapshot written again to the same path is decoded fresh on each display.
     */
    private DisplayImageOptions snapshotOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
            .cacheOnDisk(false)
            .showImageForEmptyUri(R.drawable.skin_default_icon_default).showImageOnFail(R.drawable.skin_default_icon_default).build();
    /**
     * Only stored and returned here; other code sets it.
     */
    private boolean active = false;

    public MonitorSplitItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    public MonitorSplitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MonitorSplitItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_ipc_monitor_split_item, this, true);
        snapshotView = (ImageView) findViewById(R.id.monitor_image);
        playIcon = (ImageView) findViewById(R.id.monitor_play_icon);
        nameView = (TextView) findViewById(R.id.monitor_name_text);
        statusLayout = (LinearLayout) findViewById(R.id.monitor_status_layout);
        statusIcon = (ImageView) statusLayout.findViewById(R.id.monitor_status_image);
        statusText = (TextView) statusLayout.findViewById(R.id.monitor_status_text);
        recordLayout = (LinearLayout) findViewById(R.id.recordLayout);
        recordIcon = (ImageView) recordLayout.findViewById(R.id.recordIcon);
        recordTimeText = (TextView) recordLayout.findViewById(R.id.recordTimeText);
        loadingLayout = (LinearLayout) findViewById(R.id.monitor_loading_layout);
        loadingImage = (ImageView) loadingLayout.findViewById(R.id.monitor_loading_image);
        tipsText = (TextView) findViewById(R.id.monitor_tips_text);
        emptyText = (TextView) findViewById(R.id.monitor_empty_layout);
        infoText = (TextView) findViewById(R.id.monitor_info_layout);
        // Every new cell starts in the empty, not-connected state.
        showEmpty();
    }

    private void startRecordAnimation() {
        // The animator is built once and reused; later calls only restart it.
        if (recordAnimator == null) {
            // The record icon pulses from 0.8 scale down to 0.2 at the halfway point and back,
            // over one second, repeating until cancelled.
            final float start = 0.8f;
            Keyframe first = Keyframe.ofFloat(0f, start);
            Keyframe second = Keyframe.ofFloat(0.5F, 0.2f);
            Keyframe third = Keyframe.ofFloat(1f, start);
            PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, first, second, third);
            PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, first, second, third);
            recordAnimator = ObjectAnimator.ofPropertyValuesHolder(recordIcon, scaleXValuesHolder, scaleYValuesHolder);
            recordAnimator.setDuration(1000);
            recordAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        recordAnimator.start();
    }

    private void stopRecordAnimation() {
        if (recordAnimator != null) {
            recordAnimator.cancel();
        }
    }

    private void setLoadingViewStyle(int style) {
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // The flag is read before hideLoadingIndicator clears it, so a running spinner is stopped
        // and then started again at the new scale.
        boolean isLoading = this.loading;
        if (isLoading) {
            hideLoadingIndicator();
        }
        switch (style) {
        // Style 0 shrinks the spinner to 60%; style 2 and every other style keep full size.
        case 0:
            scaleX = scaleY = 0.6f;
            break;
        case 2:
            break;
        }
        loadingLayout.setScaleX(scaleX);
        loadingLayout.setScaleY(scaleY);
        if (isLoading) {
            showLoadingIndicator();
        }
    }

    private void setNameViewStyle(int style) {
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        float transY = 0.0f;
        float transX = 0.0f;
        int maxEms = 8;
        switch (style) {
        // With margin m, style 0 shrinks the name to 80%, moves it by -m and -m/2, and allows 5
        // ems. Style 2 enlarges it to 120% and moves it right by m. Other styles reset it to 1.0
        // with no offset and 8 ems.
        case 0:
            scaleX = 0.8f;
            scaleY = 0.8f;
            transX = -getResources().getDimension(R.dimen.WS_Margin_Normal);
            transY = transX * 0.5f;
            maxEms = 5;
            break;
        case 2:
            scaleX = 1.2f;
            scaleY = 1.2f;
            transX = getResources().getDimension(R.dimen.WS_Margin_Normal);
            transY = 0.0f;
            break;
        }
        nameView.setTranslationX(transX);
        nameView.setTranslationY(transY);
        nameView.setScaleX(scaleX);
        nameView.setScaleY(scaleY);
        nameView.setMaxEms(maxEms);

        // The info text shares the name's scale but not its offset or width limit.
        infoText.setScaleX(scaleX);
        infoText.setScaleY(scaleY);
    }

    private void setRecordViewStyle(int style) {
        float translationY = 0.0f;
        // Style 0 raises the record indicator by the large margin and style 2 lowers it by that
        // margin; other styles leave it in place.
        switch (style) {
        case 0:
            translationY = -getResources().getDimension(R.dimen.WS_Margin_Large);
            break;
        case 2:
            translationY = getResources().getDimension(R.dimen.WS_Margin_Large);
            break;
        }
        recordLayout.setTranslationY(translationY);
    }

    private void setStatusViewStyle(int style) {
        float scaleX;
        float scaleY;
        switch (style) {
        // Style 0 shrinks the status block to 60%; every other style uses full size.
        case 0:
            scaleX = 0.6f;
            scaleY = 0.6f;
            break;
        case 2:
            scaleX = 1.0f;
            scaleY = 1.0f;
            break;
        default:
            scaleX = 1.0f;
            scaleY = 1.0f;
            break;
        }
        statusLayout.setScaleX(scaleX);
        statusLayout.setScaleY(scaleY);
    }

    private void setTipsViewStyle(int style) {
        float y = 0.0f;
        // Style 2 shows its own tip string at size 16, lifted by twice the extra-large margin.
        // Style 0 and any other style show the cannot-record string, at sizes 8 and 12
        // respectively.
        switch (style) {
        case 0:
            tipsText.setTextSize(8);
            tipsText.setText(R.string.monitor_tips_cannot_record);
            break;
        case 2:
            tipsText.setTextSize(16);
            tipsText.setText(R.string.monitor_tips_full_screen_operation);
            y = -getResources().getDimension(R.dimen.WS_Margin_XLarge) * 2.0f;
            break;
        default:
            tipsText.setTextSize(12);
            tipsText.setText(R.string.monitor_tips_cannot_record);
        }
        tipsText.setTranslationY(y);
    }

    /**
     * snapshotView 背景和empty显示
     */
    public void showEmpty() {
        Logger.info(TAG, "#view# showEmpty tag:" + getTag());
        // Hides the name and resets the status block to the offline icon and not-connected text,
        // with the default picture and play icon showing.
        nameView.setVisibility(View.GONE);
        hideLoadingIndicator();
        statusLayout.setVisibility(View.VISIBLE);
        snapshotView.setVisibility(View.VISIBLE);
        snapshotView.setImageResource(R.drawable.skin_default_icon_default);
        statusIcon.setImageResource(R.drawable.skin_list_icon_offline);
        statusText.setText(R.string.status_not_connected);
        playIcon.setVisibility(View.VISIBLE);
    }

    public void bindMonitor(SpotmauIpcDevice ipc) {
        // A null device leaves any earlier monitor and presenter in place.
        if (ipc == null) {
            return;
        }
        // Only one video view is kept: the previous one is removed before a new one is created for
        // this device.
        if (videoView != null) {
            this.removeView((View) videoView);
        }
        videoView = IpcManager.createMonitor(ipc, getContext());
        videoView.setFullscreen(true);
        videoView.setZoom(3.0F);
        // Doorbell devices are the only kind not put into loading state when the monitor is
        // created.
        if (!(ipc instanceof SpotmauDoorbellDevice)) {
            videoView.setLoading(true);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Index 0 puts the video first among the children, so the inflated overlays draw over it.
        this.addView((View) videoView, 0, lp);
        // A new presenter is made on each bind, tying together the device, the video view and this
        // cell; getMonitorController returns the latest one.
        monitorController = new MonitorItemPresenter(ipc, videoView, this);
    }

    public void showConnecting(String url) {
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.skin_monitor_icon_connecting);
        statusText.setText(R.string.status_connecting);
        snapshotView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        // Connecting and preview differ only in the status icon and text; both drop the spinner
        // and load the snapshot.
        hideLoadingIndicator();
        showSnapshot(url);
    }

    public void showIdle() {
        Logger.info(TAG, "#view# showIdle tag:" + getTag());
        hideLoadingIndicator();
        // INVISIBLE hides the status block but keeps its space in the layout.
        statusLayout.setVisibility(View.INVISIBLE);
        snapshotView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
    }

    public void showPreview(String url) {
        statusLayout.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.skin_list_icon_preview);
        statusText.setText(R.string.status_playing);
        snapshotView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        hideLoadingIndicator();
        showSnapshot(url);
    }

    public void showPlaying() {
        Logger.info(TAG, "#view# showPlayUI tag" + getTag());
        hideLoadingIndicator();
        statusLayout.setVisibility(View.INVISIBLE);
        // The snapshot is removed so that the video view under it shows.
        snapshotView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        if (videoView != null) {
            ((View) videoView).setVisibility(View.VISIBLE);
        }
    }

    public void showSnapshot(final String url) {
        Logger.debug(TAG, "#view# notify snapshot url =" + url);
        // An empty or null path falls back to the default picture; otherwise the path is wrapped
        // as a file URI for ImageLoader.
        if (TextUtils.isEmpty(url)) {
            snapshotView.setImageResource(R.drawable.skin_default_icon_default);
        } else {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(url), snapshotView, snapshotOptions);
        }
    }

    public void showPaused() {
        Logger.info(TAG, "#view# showPausedUI tag" + getTag());
        // Only the snapshot is shown again, over the video; the status block and play icon keep
        // their current state.
        hideLoadingIndicator();
        snapshotView.setVisibility(View.VISIBLE);
    }

    public void showRecordIndicator() {
        recordLayout.setVisibility(View.VISIBLE);
        startRecordAnimation();
    }

    public void hideRecordIndicator() {
        recordLayout.setVisibility(View.GONE);
        stopRecordAnimation();
    }

    public void showLoadingIndicator() {
        Logger.info(TAG, "#view# show loading tag:" + getTag() + ",isLoading=" + loading + ",isShown=" + loadingImage.isShown());
        // Skipped when already loading and the image is on screen. isShown also requires every
        // ancestor to be visible, so a loading cell inside a hidden parent starts the animation
        // again.
        if (loading && loadingImage.isShown()) {
            return;
        }
        // Starting the spinner hides the status block and play icon and keeps the snapshot behind
        // it.
        statusLayout.setVisibility(View.INVISIBLE);
        snapshotView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        loading = true;
        loadingLayout.setVisibility(View.VISIBLE);
        ViewAnimations.startAnimation(loadingImage, R.anim.anim_khaki_loading);
    }

    public TextView getEmptyTextView() {
        return emptyText;
    }

    public TextView getInfoTextView() {
        return infoText;
    }

    public MonitorItemPresenter getMonitorController() {
        return monitorController;
    }

    public void hideLoadingIndicator() {
        Logger.info(TAG, "#view# hide loading tag:" + getTag() + ",isLoading=" + loading + ",isShown=" + loadingImage.isShown());
        // Returns only when neither the flag nor the on-screen state says loading, so a spinner
        // that is showing without the flag is still cleared.
        if (!loading && !loadingImage.isShown()) {
            return;
        }
        loading = false;
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    public void showTips() {
        tipsText.setVisibility(View.VISIBLE);
    }

    public void hideTips() {
        tipsText.setVisibility(View.INVISIBLE);
    }

    public boolean isActive() {
        return active;
    }

    public void hideMonitor() {
        if (videoView != null) {
            ((View) videoView).setVisibility(View.GONE);
        }
    }

    public void showMonitor() {
        if (videoView != null) {
            ((View) videoView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setNameText(CharSequence text) {
        // Empty or null text hides the name view instead of showing a blank label.
        if (!TextUtils.isEmpty(text)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(text);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    public void setRecordTime(String time) {
        recordTimeText.setText(time);
    }

    public void setStyle(int style) {
        // Setting the current style again is ignored; a change reapplies every overlay's style in
        // one pass.
        if (this.style != style) {
            Logger.info(TAG, "#style# set style=" + style);
            this.style = style;
            setNameViewStyle(style);
            setStatusViewStyle(style);
            setLoadingViewStyle(style);
            setRecordViewStyle(style);
            setTipsViewStyle(style);
        }
    }
}
