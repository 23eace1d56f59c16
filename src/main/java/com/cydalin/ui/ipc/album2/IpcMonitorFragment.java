/*
 * Shows the video previews of IPCBase devices in a horizontally paged grid. Each page is a
 * MonitorSplitView holding up to four devices, and one shared control bar (play, screenshot,
 * record, talk, sound, album, settings) acts on whichever tile has focus on the current page. The
 * fragment arguments choose the device source: a group, a single device id, or all IPCBase
 * devices. initPages builds the pages, and refreshView rebuilds them when DeviceCenter or
 * ZoneManager callbacks report a changed device set. Control actions find their target through
 * getCurrentSplitView, getCurrentController and getCurrentDevice, and the split-view callbacks
 * feed state back into updateButtonStates and the snapshot and info panels. Listeners are added in
 * onResume and removed in onPause, and onAttach must set context before initPages can build
 * anything.
 */
package com.cydalin.ui.ipc.album2;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.spotmauasfsdrsijh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.family.SensorStatusHelper;
import com.cydalin.business.device.ipc.ConnectionState;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.CustomViewPager;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.main.AppContext;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.ScanDeviceActivity;
import com.cydalin.ui.ipc.activity.IPCAlbumListActivity;
import com.cydalin.ui.ipc.monitor.MonitorSplitListener;
import com.cydalin.ui.ipc.monitor.MonitorSplitPresenter;
import com.cydalin.ui.ipc.version.IpcVersionChecker;
import com.cydalin.ui.ipc.view.MonitorSplitItemView;
import com.cydalin.ui.ipc.view.MonitorSplitView;
import com.cydalin.ui.ipc.view.OnMonitorSplitViewChangeListener;
import com.cydalin.ui.ipc.view.OnMonitorSplitViewControlListener;
import com.cydalin.ui.util.ScreenUtils;
import com.cydalin.ui.view.MicrophoneView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every control button and as the DeviceCenter and ZoneManager
 * listener; the latter registrations exist only between onResume and onPause.
 */
public class IpcMonitorFragment extends Fragment implements View.OnClickListener,
        ListChangeListener, NotificationListener, ZonesLoadedListener {

    public static final String LOG_TAG = "WsIPCV" + IpcMonitorFragment.class.getSimpleName();

    private ViewGroup controlBar;
    private ViewGroup portraitTopBar;
    private ViewGroup portraitBottomBar;
    private ViewGroup landscapeBar;
    private ImageButton modeButton;
    private ImageButton fullScreenButton;
    private ImageButton playButton;

    /**
     * Pager whose page i shows splitViews.get(i); getCurrentSplitView depends on that mapping, and
     * onViewCreated turns page flinging off.
     */
    CustomViewPager monitorPager;

    /**
     * Set in onAttach; initPages returns without building anything while it is null, and
     * isLandscape and updatePageButtons read the configuration through it.
     */
    Context context;

    //视图模式
    int viewMode = MonitorSplitView.MODE_SINGLE;
    //页面方向
    int orientationMode = Configuration.ORIENTATION_PORTRAIT;
    //多预览视图
    List<MonitorSplitView> splitViews = new ArrayList<MonitorSplitView>();

    /**
     * Read from the DeviceId argument; when non-empty the fragment shows only that device, mode
     * switching is disabled, and back or losing the device finishes the activity.
     */
    private String deviceId;
    /**
     * Read from the GroupId argument; -1 means no group, which selects the homepage hint in
     * updateEmptyView and hides the per-tile info text in updateInfoText.
     */
    private int groupId = -1;
    /**
     * Recomputed by every loadDeviceList call, including the one inside deviceListChanged; it
     * gates the empty-tile hints, the page arrows and the full-screen and mode buttons.
     */
    private boolean hasDevices = false;

    //预览按钮
    private ImageButton screenshotButton;
    /**
     * Also the target the snapshot panel flies toward when hidden with animation;
     * hideSnapshotRunnable animates only while this button is on screen.
     */
    ImageButton albumButton;
    private ImageButton previousPageButton;
    private ImageButton nextPageButton;
    private ImageButton recordButton;
    private ImageButton settingsButton;
    private ImageButton backButton;
    private ImageButton soundButton;

    //对讲按钮
    ImageButton talkButton;
    /**
     * Tracks whether the landscape overlay buttons are visible; setControlsVisible compares
     * against it so a repeated call does not toggle the views again.
     */
    boolean controlsShown = false;

    /**
     * Main-thread handler that posts the delayed hides: controls after 5 seconds, snapshot panel
     * and info text after 3 seconds.
     */
    Handler uiHandler = new Handler();

    /**
     * 最近一次滑动的page
     */
    int currentPage = 0;

    /**
     * 是否在家庭页面的实时监控
     * true  家庭页面的实时监控
     * false 通过选择的分组或指定设备ID进入
     */
    boolean fromHomepage = true;

    //快照视图
    ViewGroup snapshotPanel;
    ImageView snapshotImage;
    private ImageView snapshotBadge;
    /**
     * True from showSnapshot until hideSnapshot starts; hideSnapshot does nothing once it is
     * false, so each shown file is deleted at most once.
     */
    private boolean snapshotShowing = false;
    /**
     * No memory or disk cache, so a file reused under the same path is decoded again each time; an
     * empty URI or a failed load shows the default video image.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.video_default)
            .showImageOnFail(R.drawable.video_default)
            .build();

    private ViewGroup infoPanel;

    private ImageView infoIcon;
    private TextView infoText;

    //录像管理 判断是截图还是录像 0 截图   1录像
    int recordMode;

    /**
     * Whether previews should run; activate and deactivate flip it, while onPause stops the views
     * without clearing it so onResume restores the same state.
     */
    private boolean isActive = true;

    //竖屏时的视图高度
    private int portraitHeight = -1;

    /**
     * Talk button bounds in parent coordinates, captured on ACTION_DOWN and tested on ACTION_MOVE
     * to end the talk when the finger slides off.
     */
    Rect touchBounds;
    private MicrophoneView microphoneView;

    /**
     * Cleared in onRequestPermissionsResult for request code 2.
     */
    private boolean storagePermissionPending = false;
    /**
     * uptimeMillis of the last accepted screenshot request, or -1 before the first; takeScreenshot
     * ignores taps within 1200 ms of it.
     */
    private long lastScreenshotTime = -1;
    /**
     * Cleared in onRequestPermissionsResult for request code 0.
     */
    private boolean permissionPending = false;
    /**
     * Devices the current pages were built from; deviceListChanged compares a fresh load against
     * this list to decide whether refreshView rebuilds.
     */
    private List<Device> devices = new ArrayList<Device>();

    //对讲开始时间
    private long talkStartTime;

    /**
     * Keeps one page active at a time: the page being left is deactivated and the newly selected
     * one is activated, then the shared mode and controls are applied to it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // currentPage still holds the previously selected page here, because it is only
            // updated below; the bounds check covers a list that shrank after a rebuild.
            MonitorSplitView prePageSplitView = currentPage < splitViews.size() ? splitViews.get(currentPage) : null;
            if (prePageSplitView != null) {
                prePageSplitView.setActive(false);
                if (prePageSplitView.getMonitorSplitViewController() != null) {
                    prePageSplitView.getMonitorSplitViewController().deactivate();
                }
            }

            MonitorSplitView currentPageSplitView = getCurrentSplitView();
            if (currentPageSplitView != null) {
                currentPageSplitView.setActive(true);
                if (currentPageSplitView.getMonitorSplitViewController() != null) {
                    currentPageSplitView.getMonitorSplitViewController().activate();
                }
            }

            currentPage = position;
            // viewMode is fragment-wide, so applyCurrentMode puts the new page into the same
            // single or multi layout the user last chose.
            applyCurrentMode();
            refreshControls();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    //多视图事件
    private OnMonitorSplitViewChangeListener splitViewChangeListener = new OnMonitorSplitViewChangeListener() {
        @Override
        public void onModeChanged(MonitorSplitView view, int mode) {
            // Local recording on the focused tile stops before the new mode is recorded.
            MonitorSplitPresenter currentController = getCurrentController();
            if (currentController != null && currentController.isLocalRecording()) {
                currentController.setLocalRecording(false);
            }

            // viewMode changes before the refreshes, so updateButtonStates picks the matching mode
            // icon and the empty-view and info-text updates read the new mode.
            viewMode = mode;

            refreshControls();
            updateAllEmptyViews();
            updateAllInfoText();
        }
    };

    //监控视图事件
    private MonitorSplitListener splitListener = new MonitorSplitListener() {
        // Events from tiles other than the focused one are ignored, because the shared controls
        // only reflect the focused tile.
        @Override
        public void onPlayStateChanged(MonitorSplitView splitView, int index, ConnectionState newState) {
            if (splitView.getCurrentFocusIndex() == index) {
                // Talk needs a playing stream, so leaving Playing while talking ends the talk
                // session and its microphone pulse.
                if (ConnectionState.Playing != newState && talking) {
                    setTalking(false);
                }

                updateButtonStates();
                updateInfoVisibility();

                // Reaching Playing slides the info text in, and showInfoPanel schedules its own
                // slide-out 3 seconds later.
                if (newState == ConnectionState.Playing && getCurrentDevice() != null) {
                    showInfoPanel(true);
                }
            }
        }

        @Override
        public void onDeviceMessage(MonitorSplitView splitView, int index, IPCBase ipcBase, String path, boolean success) {
            // Only successful results reach showSnapshot, whose badge follows the current
            // recordMode.
            Logger.info(LOG_TAG, "#snapshot# onIPCSnapshot path=" + path);

            if (success) {
                showSnapshot(path);
            }
        }

        @Override
        public void onRunStatusChanged(MonitorSplitView splitView, int index, boolean running) {
            if (splitView.getCurrentFocusIndex() == index) {
                updateButtonStates();
            }
        }

        @Override
        public void onRecordingChanged(MonitorSplitView splitView, int index, boolean recording) {
            if (splitView.getCurrentFocusIndex() == index) {
                updateButtonStates();
            }
        }

        @Override
        public void onConnectionChanged(MonitorSplitView splitView, int index, boolean connected) {
            if (splitView.getCurrentFocusIndex() == index) {
                updateButtonStates();
            }
        }

        @Override
        public void onRecordSaved(MonitorSplitView splitView, int index, final String videoPath, final String videoThumb, long duration) {
            Logger.info(LOG_TAG, "#snapshot# onRecordComplete path=" + videoPath);

            // Durations under 8 (seconds, per the inline note) are too short. For example, 5
            // deletes both the video and its thumbnail and shows a toast, while 8 or more shows
            // the thumbnail in the snapshot panel.
            if (duration < 8)//秒
            {
                if (!TextUtils.isEmpty(videoPath)) {
                    new File(videoPath).delete();
                    new File(videoThumb).delete();
                }
                ToastUtil.showToast(context, 2131100371);
            } else {
                showSnapshot(videoThumb);
            }
        }

    };

    private OnMonitorSplitViewControlListener controlListener = new OnMonitorSplitViewControlListener() {

        // Only landscape reacts to single taps: tapping the focused tile toggles the overlay, and
        // tapping another tile always shows it. The pending auto-hide is removed first so only the
        // new 5-second hide remains.
        @Override
        public void onItemSingleTap(MonitorSplitView splitView, int position) {
            int currentIndex = splitView.getCurrentFocusIndex();
            if (orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
                uiHandler.removeCallbacks(hideControlsRunnable);

                if (currentIndex == position) {
                    setControlsVisible(!controlsShown);
                } else {
                    setControlsVisible(true);
                }
            }
        }

        // A double tap on the focused tile toggles the single/multi layout and logs 1 for single
        // or 4 otherwise. On another tile it only moves focus, and only in multi mode when that
        // tile has a controller.
        @Override
        public void onItemDoubleTap(MonitorSplitView splitView, int position) {
            MonitorSplitView currentPageSplitView = getCurrentSplitView();
            if (currentPageSplitView == null) {
                return;
            }

            int currentIndex = currentPageSplitView.getCurrentFocusIndex();
            if (currentIndex == position) {
                currentPageSplitView.toggleMode();
                CollectionAgent.queueKeyValue("app_click", fromHomepage ?
                                "homepage_ipc_dswitch" : "ipc_dswitch",
                        currentPageSplitView.getMode() == MonitorSplitView.MODE_SINGLE ? "1" : "4");
            } else {
                MonitorSplitItemView splitItemView = currentPageSplitView.getSplitItemView(position);
                if (splitItemView != null && splitItemView.getMonitorController() != null) {
                    if (viewMode == MonitorSplitView.MODE_MULTI) {
                        currentPageSplitView.setCurrentFocusIndex(position);
                    }
                }
            }
        }

        @Override
        public void onItemSwapped(MonitorSplitView splitView, int fromIndex, int toIndex) {
            // Recomputes the page arrows, control states and info visibility after tiles are
            // reordered.
            refreshControls();
        }
    };

    /**
     * Posted by scheduleControlsHide 5 seconds after the controls are shown.
     */
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
        }
    };

    /**
     * 录音权限
     */
    boolean audioPermissionRequested = false;

    /**
     * 按钮是否被释放
     */
    boolean released = false;


    /**
     * Press-and-hold talk control. ACTION_DOWN starts talking, and the talk ends on the first of
     * ACTION_UP, ACTION_CANCEL or a move outside the button; the released flag keeps a later move
     * from ending it a second time.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // A disabled button, which updateButtonStates sets when the stream is not started,
            // leaves the event unconsumed so no talk begins.
            if (!view.isEnabled()) {
                return false;
            }

            boolean landscape = isLandscape();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Bounds come from getLeft/getTop in the parent's coordinates, matching the
                    // move test below, which adds the view's left and top to the view-relative
                    // pointer position.
                    touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    released = false;
                    // The landscape auto-hide is cancelled while the button is held and
                    // rescheduled for 5 seconds once the press ends.
                    scheduleControlsHide(false);
                    talkButton.setBackgroundResource(landscape ? R.drawable.ipc_icon_full_speak_press : R.drawable.monitor_ic_start_voice_press);
                    onTalkPressed(true);
                    break;
                case MotionEvent.ACTION_UP: {
                    released = true;
                    scheduleControlsHide(true);
                    talkButton.setBackgroundResource(landscape ? R.drawable.ipc_icon_full_speak_normal
                            : R.drawable.monitor_ic_start_voice_normal);
                    onTalkPressed(false);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Example: a button at left 100, top 20, size 80 by 80 gives bounds 100..180
                    // by 20..100. A move with event x 90 maps to 190, which is outside, so talk
                    // stops once and released blocks any repeat.
                    if (!touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY()) && !released) {
                        talkButton.setBackgroundResource(landscape
                                ? R.drawable.ipc_icon_full_speak_normal
                                : R.drawable.monitor_ic_start_voice_normal);
                        onTalkPressed(false);
                        released = true;
                        scheduleControlsHide(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    talkButton.setBackgroundResource(landscape ? R.drawable.ipc_icon_full_speak_normal
                            : R.drawable.monitor_ic_start_voice_normal);
                    onTalkPressed(false);
                    scheduleControlsHide(true);
                    released = true;
                    break;
            }
            // Every event is consumed so the button keeps receiving MOVE and UP after DOWN.
            return true;
        }
    };

    /**
     * Changed only through setTalking; updateSoundButtons disables the sound toggle while it is
     * true.
     */
    boolean talking = false;
    /**
     * Guards the stop branch of setTalking so repeated stop calls hide the microphone and log at
     * most once per talk session.
     */
    private boolean talkStopped = false;
    /**
     * True from the start of a talk until its duration has been logged.
     */
    private boolean talkLogPending = false;

    /**
     * Runs 3 seconds after showSnapshot. It animates the panel toward the album button only when
     * that button is on screen, otherwise it hides the panel at once.
     */
    private Runnable hideSnapshotRunnable = new Runnable() {
        @Override
        public void run() {
            hideSnapshot(albumButton.isShown());
        }
    };
    /**
     * Posted 3 seconds after showInfoPanel(true) to slide the text back out.
     */
    private Runnable hideInfoRunnable = new Runnable() {
        @Override
        public void run() {
            showInfoPanel(false);
        }
    };

    /**
     * 更新所有已绑定设备的信息文字
     */
    final void updateAllInfoText() {
        // Walks all four tiles of every page and refreshes the info text only on tiles whose item
        // view has a monitor controller.
        if (splitViews == null || splitViews.size() <= 0) {
            return;
        }

        for (MonitorSplitView splitView : splitViews) {
            // Tiles are indexed 0..3, matching the four devices per page that initPages binds.
            for (int i = 0; i < 4; i++) {
                MonitorSplitItemView splitItemView = splitView.getSplitItemView(i);
                if (splitItemView.getMonitorController() != null) {
                    updateInfoText(splitItemView);
                }
            }
        }
    }

    /**
     * 更新所有空白视图的提示
     */
    final void updateAllEmptyViews() {
        if (splitViews == null || splitViews.size() <= 0) {
            return;
        }

        for (MonitorSplitView splitView : splitViews) {
            for (int i = 0; i < 4; i++) {
                MonitorSplitItemView splitItemView = splitView.getSplitItemView(i);
                // Empty-tile hints are written only when the whole list has no devices, and only
                // on tiles without a controller.
                if (splitItemView.getMonitorController() == null && !hasDevices) {
                    updateEmptyView(splitItemView);
                }
            }
        }
    }

    @Override
    public void onNotification(RealtimeDevice device, CNotification notification) {

        if (device != null && device.device != null && notification != null) {

            Logger.info(LOG_TAG, "onDeviceEventNotified:uri=" + notification.uri + " dev=" + notification.devId);

            // A notification from any device that is not an infrared sensor refreshes the info
            // text; infrared sensor notifications do so only for the two detection event URIs.
            if (device.device.category.id != DeviceCategory.SensorInfrared.id
                    || "event/detect_sbd".equals(notification.uri)
                    || "event/detect_nbd".equals(notification.uri)) {
                updateAllInfoText();
            }
        }
    }

    @Override
    public void onListChanged(List<Device> newDevices, List<Device> removedDevices, ChangeKind changeKind) {
        // Every list change goes through refreshView, which rebuilds only if the loaded set
        // actually differs; true lets it reactivate the current page after a rebuild.
        refreshView(true);
    }

    @Override
    public void onZonesLoaded(@NonNull List<GroupNode> groups) {
        // Zone loads matter only when the fragment is bound to a group, and only when the loaded
        // zones contain that group or one of its ancestors.
        if (groupId != -1 && groups != null && groups.size() > 0 && containsCurrentGroup(groups)) {
            refreshView(true);
        }
    }

    /**
     * Public entry point that the record button also uses, so both start or stop recording through
     * toggleRecord.
     */
    public void handleRecordTap() {
        toggleRecord();
    }

    /**
     * Portrait height of the fragment: a 16:9 video area for the screen width, plus the function
     * bar and play control heights. Example: width 1080 gives 1080*9/16 = 607 in integer math
     * before the two float dimensions are added, and the sum is then truncated to int.
     */
    private int computeHeight() {
        int width = ScreenUtils.getScreenWidth(context);
        int panelHeight = (int) (width * 9 / 16 + getResources().getDimension(R.dimen.ipc_function_height)
                + getResources().getDimension(R.dimen.ipc_play_control_height));

        Logger.debug(LOG_TAG, "#view# height=" + panelHeight + ",width=" + width);
        Logger.debug(LOG_TAG, "#view# width*9/16" + width * 9 / 16);

        return panelHeight;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_monitor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments come from createForGroup or createForDevice. With neither a group nor a device
        // id, the fragment counts as the homepage monitor, which only changes the analytics keys;
        // without any arguments fromHomepage keeps its default of true.
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getInt("GroupId", -1);
            deviceId = args.getString("DeviceId");
            fromHomepage = (groupId == -1 && TextUtils.isEmpty(deviceId));
        }

        monitorPager = (CustomViewPager) view.findViewById(R.id.vp_monitor);
        monitorPager.setPageFlingEnabled(false);
        monitorPager.addOnPageChangeListener(pageChangeListener);

        fullScreenButton = (ImageButton) view.findViewById(R.id.btn_fullscreen);
        modeButton = (ImageButton) view.findViewById(R.id.btn_split_screen);
        playButton = (ImageButton) view.findViewById(R.id.btn_play);
        portraitTopBar = (ViewGroup) view.findViewById(R.id.layout_play_control);
        portraitBottomBar = (ViewGroup) view.findViewById(R.id.layout_function_container);
        controlBar = (ViewGroup) view.findViewById(R.id.layout_function);
        // These buttons are looked up inside controlBar because applyOrientation moves the whole
        // bar between the portrait and landscape containers.
        screenshotButton = (ImageButton) controlBar.findViewById(R.id.btn_snapshot);
        recordButton = (ImageButton) controlBar.findViewById(R.id.btn_record);
        talkButton = (ImageButton) controlBar.findViewById(R.id.btn_speak_ctrl);
        soundButton = (ImageButton) controlBar.findViewById(R.id.btn_sound_ctrl);
        albumButton = (ImageButton) controlBar.findViewById(R.id.btn_replay);
        previousPageButton = (ImageButton) view.findViewById(R.id.btn_backward);
        nextPageButton = (ImageButton) view.findViewById(R.id.btn_forward);
        backButton = (ImageButton) view.findViewById(R.id.btn_return);
        landscapeBar = (ViewGroup) view.findViewById(R.id.layout_landscape_control);

        settingsButton = (ImageButton) view.findViewById(R.id.btn_setting);
        microphoneView = (MicrophoneView) view.findViewById(R.id.mpv_monitor);
        snapshotPanel = (ViewGroup) view.findViewById(R.id.layout_pop);
        snapshotImage = (ImageView) view.findViewById(R.id.imv_pop_bg);
        snapshotBadge = (ImageView) view.findViewById(R.id.imv_pop_icon);
        infoPanel = (ViewGroup) view.findViewById(R.id.layout_safe_tips);
        infoIcon = (ImageView) infoPanel.findViewById(R.id.imv_safe_icon);
        infoText = (TextView) infoPanel.findViewById(R.id.tv_safe_tips);


        fullScreenButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        previousPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        screenshotButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        // Talk is press-and-hold, so it takes a touch listener instead of a click listener.
        talkButton.setOnTouchListener(touchListener);
        snapshotPanel.setOnClickListener(this);

        // initPages needs context from onAttach and must run first, because applyOrientation ends
        // in refreshControls, which reads the current page.
        initPages();
        applyOrientation(getResources().getConfiguration().orientation);
    }

    /**
     * Before Android M, permissions are granted at install time, so only M and later check
     * RECORD_AUDIO at runtime.
     */
    private boolean hasAudioPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each case clears the pending flag for its request code so a later action may ask again. An
     * empty result array, as for an interrupted request, counts as denied and shows a toast. Code
     * 1 answers the RECORD_AUDIO request made in onTalkPressed.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                permissionPending = false;
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(getActivity(), 2131100483);
                }
                break;
            }
            case 1: {
                audioPermissionRequested = false;
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(getActivity(), 2131100481);
                }
                break;
            }
            case 2: {
                storagePermissionPending = false;
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(getActivity(), 2131100483);
                }
                break;
            }
        }
    }

    /**
     * Called from onResume; unregisterListeners undoes it in onPause, so no device or zone
     * callbacks arrive while the fragment is paused.
     */
    private void registerListeners() {

        DeviceCenter.getInstance().addListChangeListener(this);
        ZoneManager.getInstance().addZonesLoadedListener(this);
        DeviceCenter.getInstance().addNotificationListener(this);
    }

    /**
     * Called with true on press and false on release. In portrait the button scales to 1.1 and
     * back. Talking changes only when the controller accepts setTalkEnabled, so a refused request
     * leaves talking as it was.
     */
    final void onTalkPressed(boolean down) {

        if (!isLandscape()) {
            if (down) {
                talkButton.animate().scaleX(1.1f).scaleY(1.1f);
            } else {
                talkButton.animate().scaleX(1.0f).scaleY(1.0f);
            }
        }

        if (hasAudioPermission()) {
            MonitorSplitPresenter controller = getCurrentController();
            if (controller != null && controller.setTalkEnabled(down)) {
                setTalking(down);
            }
        } else {
            // Without the permission, the request is sent only once until
            // onRequestPermissionsResult clears the flag, and this press does not start a talk.
            if (!audioPermissionRequested) {
                audioPermissionRequested = true;
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        }

    }

    /**
     * A start always shows the microphone pulse and opens a new session. A stop runs once per
     * session because of talkStopped, and it logs the session length in whole seconds: for
     * example, 4500 ms is logged as 4.
     */
    final void setTalking(boolean talking) {
        this.talking = talking;

        if (talking) {
            microphoneView.setVisibility(View.VISIBLE);
            microphoneView.startPulse();

            talkStartTime = System.currentTimeMillis();
            talkStopped = false;
            talkLogPending = true;
        } else if (!talkStopped) {
            microphoneView.setVisibility(View.GONE);
            microphoneView.stopPulse();

            talkStopped = true;
            if (talkLogPending) {
                CollectionAgent.queueKeyValue("app_click", fromHomepage
                                ? "homepage_ipc_h2t"
                                : "ipc_h2t",
                        "" + ((System.currentTimeMillis() - talkStartTime) / 1000));

                talkLogPending = false;
            }
        }

        // The sound button's state depends on talking, so it is refreshed on every call, start or
        // stop.
        updateSoundButtons();
    }

    private void unregisterListeners() {
        DeviceCenter.getInstance().removeListChangeListener(this);
        ZoneManager.getInstance().removeZonesLoadedListener(this);
        DeviceCenter.getInstance().removeNotificationListener(this);
    }

    /**
     * 隐藏截图
     */
    final void hideSnapshot(boolean animated) {
        // The pending auto-hide is removed first so it cannot fire after this call.
        uiHandler.removeCallbacks(hideSnapshotRunnable);

        if (snapshotShowing) {
            snapshotShowing = false;

            // The animated path moves the panel's center onto the album button's center. Both
            // centers are expressed in the common parent by adding the container's and
            // controlBar's positions, and their difference becomes the translation target.
            if (animated) {
                float translationX;
                float translationY;

                if (isLandscape()) {
                    // In landscape the control bar sits in landscapeBar and in portrait in
                    // portraitBottomBar, so the position chain starts from whichever container
                    // holds it.
                    View base = landscapeBar;
                    translationX = base.getX() + controlBar.getX() + albumButton.getX()
                            + albumButton.getWidth() / 2
                            - (snapshotPanel.getX() + snapshotPanel.getWidth() / 2);
                    translationY = base.getY() + controlBar.getY() + albumButton.getY()
                            + albumButton.getHeight() / 2
                            - (snapshotPanel.getY() + snapshotPanel.getHeight() / 2);
                } else {
                    View base = portraitBottomBar;
                    translationX = base.getX() + controlBar.getX() + albumButton.getX()
                            + albumButton.getWidth() / 2
                            - (snapshotPanel.getX() + snapshotPanel.getWidth() / 2);
                    translationY = base.getY() + controlBar.getY() + albumButton.getY()
                            + albumButton.getHeight() / 2
                            - (snapshotPanel.getY() + snapshotPanel.getHeight() / 2);
                }

                // A hardware layer is kept only for the 600 ms flight and removed when it ends.
                ViewCompat.setLayerType(snapshotPanel, ViewCompat.LAYER_TYPE_HARDWARE, null);
                snapshotPanel.animate().setDuration(600).alpha(0.5f).translationX(translationX)
                        .translationY(translationY).scaleX(0).scaleY(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ViewCompat.setLayerType(snapshotPanel, ViewCompat.LAYER_TYPE_NONE, null);

                                // After the flight the panel goes back to full scale, zero
                                // translation and alpha 0, so the next showSnapshot fades in from
                                // transparent at its normal place.
                                snapshotImage.setImageDrawable(null);
                                snapshotPanel.setVisibility(View.GONE);
                                snapshotPanel.setScaleX(1.0f);
                                snapshotPanel.setScaleY(1.0f);
                                snapshotPanel.setTranslationX(0.0f);
                                snapshotPanel.setTranslationY(0.0f);
                                snapshotPanel.setAlpha(0.0f);
                            }
                        });

            } else {
                // The immediate path drops the layer and hides the panel with alpha 0, which
                // leaves it in the same state the animated path ends in.
                if (snapshotPanel.isHardwareAccelerated()) {
                    Logger.debug("GPU", "is hardware accelerated!!");
                    ViewCompat.setLayerType(snapshotPanel, ViewCompat.LAYER_TYPE_NONE, null);
                }

                snapshotPanel.setVisibility(View.GONE);
                snapshotPanel.setAlpha(0.0f);
            }

            // The file whose path showSnapshot stored in the tag is deleted as soon as hiding
            // starts; an empty or missing tag deletes nothing.
            String snapshotPath = (String) snapshotPanel.getTag();
            if (!TextUtils.isEmpty(snapshotPath)) {
                File snapshotFile = new File(snapshotPath);
                if (snapshotFile.exists()) {
                    snapshotFile.delete();
                }
            }
        }
    }

    private void activateCurrentView() {
        // Only the current page is activated; the other pages keep whatever state they had.
        MonitorSplitView currentSplitView = getCurrentSplitView();
        if (currentSplitView != null && currentSplitView.getMonitorSplitViewController() != null) {
            currentSplitView.getMonitorSplitViewController().activate();
            currentSplitView.setActive(true);
        }
    }

    /**
     * Showing slides the text in from the right by its own width over one second and schedules
     * hideInfoRunnable 3 seconds later, replacing any earlier schedule. Hiding snaps the text to 0
     * and then slides it out to its width.
     */
    final void showInfoPanel(boolean show) {
        infoText.setVisibility(View.VISIBLE);

        if (show) {
            // If the text rests at 0, it is first moved off by its width so the slide-in is
            // visible; for example, width 200 starts at 200 and animates to 0.
            if (infoText.getTranslationX() == 0) {
                infoText.setTranslationX(infoText.getWidth());
            }
            infoText.animate().setDuration(1000).translationX(0).start();

            uiHandler.removeCallbacks(hideInfoRunnable);
            uiHandler.postDelayed(hideInfoRunnable, 3000);

        } else {
            if (infoText.getTranslationX() != 0) {
                infoText.setTranslationX(0);
            }
            infoText.animate().setDuration(1000).translationX(infoText.getWidth()).start();
        }
    }

    private void deactivateAllViews() {
        // Deactivates every page's controller and marks each page inactive; used by onPause,
        // deactivate and refreshView before a rebuild.
        if (splitViews == null || splitViews.size() <= 0) {
            return;
        }

        for (MonitorSplitView splitView : splitViews) {
            if (splitView.getMonitorSplitViewController() != null) {
                splitView.getMonitorSplitViewController().deactivate();
            }

            splitView.setActive(false);
        }
    }

    /**
     * 请求全屏
     */
    private void requestFullScreen() {
        // Only requests landscape; the views are rearranged in applyOrientation once
        // onConfigurationChanged reports the new orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        CollectionAgent.queueKeyValue("app_click",
                "homepage_ipc_full_screen", "1");
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Reached by tapping the snapshot panel; recordMode tells the album whether the last
        // capture was a screenshot (0) or a recording (1), following the field's note.
        Intent intent = new Intent(getActivity(), IPCAlbumListActivity.class);
        intent.putExtra("mode", recordMode);
        if (getCurrentDevice() != null) {
            intent.putExtra("deviceId", getCurrentDevice().id);
        }
        startActivity(intent);

        // The panel is hidden at once, which also deletes the file it was showing.
        hideSnapshot(false);

        CollectionAgent.queueKeyValue("app_click",
                "homepage_ipc_thumbnail", "1");
    }

    /**
     * Acts only on the focused device of the current page, and only while that device is Playing;
     * otherwise the tap is ignored with no feedback.
     */
    private void toggleRecord() {
        final MonitorSplitView currentSplitView = getCurrentSplitView();
        if (currentSplitView == null) {
            return;
        }

        final MonitorSplitPresenter controller = getCurrentController();
        if (controller == null) {
            return;
        }

        final IPCBase currentIpc = getCurrentDevice();

        if (!IpcVersionChecker.checkVersionSupported(context, currentIpc)) {
            return;
        }

        if (currentIpc.getStatus().equals(ConnectionState.Playing)) {
            if (!controller.isRecording()) {//开启录制
                controller.startRecord(currentSplitView.getCurrentFocusIndex(), new ResultCallback<Boolean>() {

                    @Override
                    public void onResultCallback(int callbackResult, Boolean result) {
                        Logger.info(LOG_TAG, "#record# start record status:" + callbackResult);

                        // A result of 200 refreshes the buttons; 502 and any other code each show
                        // a different toast.
                        if (200 == callbackResult) {
                            updateButtonStates();
                        } else if (502 == callbackResult) {
                            ToastUtil.showToast(context, 2131100357);
                        } else {
                            ToastUtil.showToast(context, 2131100369);
                        }
                    }
                });
            } else {//停止录制
                controller.stopRecord(currentSplitView.getCurrentFocusIndex(), new ResultCallback<Boolean>() {

                    @Override
                    public void onResultCallback(int callbackResult, Boolean result) {
                        Logger.info(LOG_TAG, "#record# stop record status:" + callbackResult);

                        if (200 == callbackResult) {//录制成功
                            // recordMode is set to 1 before snapshot(true), so the next
                            // showSnapshot uses the video badge and a tap on the panel opens the
                            // album in recording mode.
                            recordMode = 1;
                            currentIpc.snapshot(true);

                            CollectionAgent.queueKeyValue("app_click", fromHomepage
                                            ? "homepage_ipc_record"
                                            : "ipc_record",
                                    "" + controller.getCurrentTimestamp());
                            updateButtonStates();
                        } else if (501 == callbackResult) {//录制失败
                            ToastUtil.showToast(context, 2131100372);
                        } else {//录制失败
                            ToastUtil.showToast(context, 2131100368);
                        }
                    }
                });
            }
        }
    }

    /**
     * 打开相册
     */
    private void openPhotoAlbum() {
        MonitorSplitView currentSplitView = getCurrentSplitView();
        if (currentSplitView == null) {
            return;
        }

        // Opens the album for the focused device through ActivityNavigator and logs the tap.
        IPCBase currentIpc = getCurrentDevice();
        ActivityNavigator.startIpcAlbumList(getActivity(), currentIpc);

        CollectionAgent.queueKeyValue("app_click",
                fromHomepage ? "homepage_ipc_pho_alb" : "ipc_pho_alb",
                "1");
    }

    private void takeScreenshot() {//此处截图为实时截图
        MonitorSplitView currentSplitView = getCurrentSplitView();
        if (currentSplitView != null) {
            final IPCBase currentIpc = getCurrentDevice();
            // A capture is requested only for a supported device that is Playing, and only more
            // than 1200 ms after the previous accepted request. For example, after an accepted
            // request at uptime 4000, a tap at 5000 is dropped and one at 5300 goes through.
            if (currentIpc != null
                    && IpcVersionChecker.checkVersionSupported(context, currentIpc)
                    && currentIpc.getStatus().equals(ConnectionState.Playing)
                    && (lastScreenshotTime < 0 || (SystemClock.uptimeMillis() - lastScreenshotTime) > 1200)) {
                lastScreenshotTime = SystemClock.uptimeMillis();
                ((SpotmauIpcDevice) currentIpc).reqCaptureImage(1, 0, new ResultCallback<Boolean>() {
                    @Override
                    public void onResultCallback(int callbackResult, Boolean result) {
                        if (200 == callbackResult) {
                            // recordMode 0 makes the next showSnapshot use the picture badge.
                            recordMode = 0;
                            currentIpc.snapshot(true);
                        } else if (502 == callbackResult) {
                            ToastUtil.showToast(context, 2131100358);
                        } else {
                            ToastUtil.showToast(context, 2131100470);
                        }
                    }
                });
            }
        }

        // The tap is logged even when no capture was requested.
        CollectionAgent.queueKeyValue("app_click",
                fromHomepage ? "homepage_ipc_scr_shot" : "ipc_scr_shot",
                "1");
    }

    /**
     * 打开设置
     */
    private void openSettings() {
        MonitorSplitView currentSplitView = getCurrentSplitView();
        if (currentSplitView == null) {
            return;
        }
        IPCBase currentIpc = getCurrentDevice();
        if (currentIpc == null) {
            return;
        }

        // Settings open only when there is a focused device on the current page.
        ActivityNavigator.startIpcSettings(getActivity(), currentIpc);

        CollectionAgent.queueKeyValue("app_click",
                fromHomepage ? "homepage_ipc_set" : "ipc_detail_set",
                "1");
    }

    /**
     * 停止或者开始播放
     */
    private void togglePlay() {

        MonitorSplitPresenter controller = getCurrentController();
        if (controller == null) {
            return;
        }

        // Pauses when the controller is playing and plays otherwise; the logged action names the
        // tap's effect, so a playing stream logs pause.
        boolean playing = controller.isPlaying();
        if (playing) {
            controller.pause();
        } else {
            controller.play();
        }

        updateButtonStates();

        CollectionAgent.queueKeyValue("app_click",
                fromHomepage ? "homepage_ipc_video" : "ipc_video",
                playing ? "pause" : "play");
    }

    private void switchMode() {
        MonitorSplitView splitView = getCurrentSplitView();

        if (splitView != null) {
            // Toggles the current page's layout, hides any snapshot at once, and logs 1 for single
            // mode and 4 otherwise.
            splitView.toggleMode();
            hideSnapshot(false);

            CollectionAgent.queueKeyValue("app_click", fromHomepage
                            ? "homepage_ipc_switch" : "ipc_switch",
                    (splitView.getMode() == MonitorSplitView.MODE_SINGLE)
                            ? "1" : "4");
        }
    }

    /**
     * 上一页
     */
    private void previousPage() {
        MonitorSplitView splitView = getCurrentSplitView();
        if (splitView == null) {
            return;
        }

        // Focus moves within the page first; the pager steps back a page only when the focus
        // cannot move back any further.
        if (!splitView.canFocusPrevious()) {
            monitorPager.setCurrentItem(monitorPager.getCurrentItem() - 1);
        } else {
            splitView.moveFocusPrevious();
        }
        refreshControls();
        hideSnapshot(false);

        CollectionAgent.queueKeyValue("app_click",
                fromHomepage ? "homepage_ipc_video" : "ipc_video",
                "left");
    }

    /**
     * 下一页
     */
    private void nextPage() {
        MonitorSplitView splitView = getCurrentSplitView();
        if (splitView == null) {
            return;
        }

        // Likewise, the pager moves forward only when no device follows the focus on this page.
        if (!splitView.hasDeviceAfterFocus()) {
            monitorPager.setCurrentItem(monitorPager.getCurrentItem() + 1);
        } else {
            splitView.moveFocusNext();
        }
        refreshControls();
        hideSnapshot(false);
        CollectionAgent.queueKeyValue("app_click",
                fromHomepage ? "homepage_ipc_video" : "ipc_video",
                "right");
    }

    /**
     * 清除viewpager
     */
    private void clearPages() {
        // Detaches the adapter first, then releases every page's controller and empties
        // splitViews; initPages and onDestroy both rely on this.
        monitorPager.setAdapter(null);

        if (splitViews == null || splitViews.size() <= 0) {
            return;
        }

        for (MonitorSplitView splitView : splitViews) {
            if (splitView.getMonitorSplitViewController() != null) {
                splitView.getMonitorSplitViewController().release();
            }
        }

        splitViews.clear();
    }

    /**
     * 初始化视图
     */
    private void initPages() {
        if (context == null) {
            Logger.info(LOG_TAG, "initMonitorViewPage context is null");
            return;
        }

        // Old pages are released before the new list is loaded; loadDeviceList also refreshes
        // hasDevices for the hints computed below.
        clearPages();
        devices = loadDeviceList();
        if (devices != null) {
            //至少显示一个空界面，计算需要几页
            int pageNumber = Math.max(1, (devices.size() - 1) / 4 + 1);

            Logger.info(LOG_TAG, "init page deviceSize=" + devices.size() + ",page=" + pageNumber);

            for (int i = 0; i < pageNumber; ++i) {
                final MonitorSplitView splitView = new MonitorSplitView(context);
                splitView.getSelectedImageView().setImageResource(R.drawable.monitor_selected_bg);
                splitView.setBackgroundColor(Color.parseColor("#e7e7e7"));

                // Page i binds devices from index 4i up to min(size, 4i+4). With 6 devices there
                // are (6-1)/4+1 = 2 pages: page 0 gets indices 0..3 and page 1 gets 4..5. With no
                // devices, Java's -1/4 is 0, so one page gets an empty sublist.
                int start = i * 4;
                int end = Math.min(devices.size(), start + 4);
                splitView.bindDevices(devices.subList(start, end));
                splitView.getMonitorSplitViewController().init();
                // Only the first page starts active.
                splitView.setActive(i == 0);
                splitView.setOnMonitorSplitViewChangeListener(splitViewChangeListener);
                splitView.setOnMonitorSplitViewControlListener(controlListener);
                // Mode switching is allowed only when the fragment is not bound to a single device
                // id.
                splitView.setChangeModeAble(TextUtils.isEmpty(deviceId));
                splitView.getMonitorSplitViewController().setMonitorSplitListener(splitListener);

                splitViews.add(splitView);
            }

            monitorPager.setAdapter(new PreviewPagerAdapter(this));

            // A rebuild always returns to single mode before the controls, empty hints and info
            // text are computed.
            viewMode = MonitorSplitView.MODE_SINGLE;
            refreshControls();
            updateAllEmptyViews();
            updateAllInfoText();
        }
    }

    /**
     * Shared refresh after page, mode, focus and orientation changes: page arrows first, then
     * control states, then info visibility.
     */
    final void refreshControls() {
        updatePageButtons();
        updateButtonStates();
        updateInfoVisibility();
    }

    final void updateInfoVisibility() {
        boolean showInfo = shouldShowInfo();
        // Visibility is written only when it differs from what is on screen; the hidden state uses
        // INVISIBLE so the layout keeps its space.
        if (infoPanel.isShown() != showInfo) {
            infoPanel.setVisibility(showInfo ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private boolean shouldShowInfo() {
        // Info shows only in single mode, while the settings button is not on screen and the
        // focused device is Playing.
        return viewMode == MonitorSplitView.MODE_SINGLE && !settingsButton.isShown()
                && getCurrentDevice() != null
                && getCurrentDevice().getStatus() == ConnectionState.Playing;
    }

    final void updateButtonStates() {

        MonitorSplitView currentSplitView = getCurrentSplitView();
        MonitorSplitPresenter currentController = getCurrentController();
        boolean landscape = isLandscape();

        // started means connected, playing and not in standby. It enables screenshot, record and
        // talk. Play needs only connected and not in standby, and album needs only connected.
        boolean started = currentController != null
                && currentController.isConnected()
                && currentController.isPlaying()
                && !currentController.isStandby();
        boolean recording = currentController != null && currentController.isRecording();

        // The play icon is updated only when a page exists; without one it keeps its previous
        // image.
        if (currentSplitView != null) {
            if (started) {
                playButton.setImageResource(landscape ? R.drawable.btn_ipc_full_pause
                        : R.drawable.btn_ipc_pause);
            } else {
                playButton.setImageResource(landscape ? R.drawable.btn_ipc_full_play
                        : R.drawable.btn_ipc_play);
            }
        }

        boolean playEnabled = currentController != null
                && currentController.isConnected()
                && !currentController.isStandby();
        playButton.setEnabled(playEnabled);

        // Backgrounds are set on every call because the landscape and portrait variants differ.
        screenshotButton.setBackgroundResource(landscape ? R.drawable.btn_ipc_full_snapshot
                : R.drawable.btn_ipc_snapshot);
        screenshotButton.setEnabled(started);

        updateSoundButtons();

        albumButton.setBackgroundResource(landscape ? R.drawable.btn_ipc_full_replay_selection
                : R.drawable.btn_ipc_replay_selection);
        boolean albumEnabled = currentController != null && currentController.isConnected();
        albumButton.setEnabled(albumEnabled);

        if (recording) {
            recordButton.setBackgroundResource(landscape ? R.drawable.btn_ipc_fullscreen_record_stop
                    : R.drawable.btn_ipc_stop_record);
        } else {
            recordButton.setBackgroundResource(landscape ? R.drawable.btn_ipc_full_record
                    : R.drawable.btn_ipc_record);
        }

        recordButton.setEnabled(started);
        settingsButton.setBackgroundResource(landscape ? R.drawable.btn_ipc_full_setting
                : R.drawable.btn_ipc_setting);
        // Settings need only a focused device, not a connection.
        settingsButton.setEnabled(getCurrentDevice() != null);
        modeButton.setImageResource(viewMode == MonitorSplitView.MODE_SINGLE
                ? R.drawable.btn_ipc_four_screen_selector
                : R.drawable.btn_ipc_single_screen_selector);

        //对讲
        if (landscape) {
            talkButton.setBackgroundResource(started ? R.drawable.ipc_icon_full_speak_normal : R.drawable.ipc_icon_full_speak_gray);
        } else {
            talkButton.setBackgroundResource(started ? R.drawable.monitor_ic_start_voice_normal : R.drawable.monitor_ic_start_voice_gray);
        }
        //对讲可用性，播放
        boolean talkEnabled = started;
        talkButton.setEnabled(talkEnabled);
        //全屏按钮和模式按钮是否可用
        fullScreenButton.setEnabled(hasDevices);
        modeButton.setEnabled(hasDevices);

        portraitTopBar.setBackgroundColor(Color.BLACK);
    }

    private void updateSoundButtons() {
        boolean landscape = isLandscape();

        // The speaker shows as on only while the controller is listening and no talk is active.
        // The toggle is enabled only for a Playing device outside a talk, so the sound toggle
        // stays locked for the whole talk.
        boolean listening = getCurrentController() != null
                && getCurrentController().isListening()
                && !talking;
        //静音/声音
        soundButton.setBackgroundResource(listening
                ? (landscape ? R.drawable.btn_ipc_full_sound_on_selection : R.drawable.btn_ipc_sound_on_selection)
                : (landscape ? R.drawable.btn_ipc_full_sound_off_selection : R.drawable.btn_ipc_sound_off_selection));

        //声音按钮是否可用
        boolean soundEnabled = getCurrentDevice() != null
                && getCurrentDevice().getStatus() == ConnectionState.Playing
                && !talking;
        soundButton.setEnabled(soundEnabled);
    }

    private void updatePageButtons() {
        boolean landscape = context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        // Arrows are hidden when there are no devices and in landscape single mode. Otherwise
        // previous shows when focus can move back or this is not the first page, and next shows
        // when a device follows the focus or this is not the last page; for example, on page 0 of
        // 2, next is always visible.
        if (hasDevices && (!landscape || viewMode != MonitorSplitView.MODE_SINGLE)) {
            int currentItem = monitorPager.getCurrentItem();
            MonitorSplitView currentPageSplitView = getCurrentSplitView();
            if (currentPageSplitView != null) {
                previousPageButton.setVisibility(currentPageSplitView.canFocusPrevious() || currentItem != 0
                        ? View.VISIBLE
                        : View.GONE);
                nextPageButton.setVisibility(currentPageSplitView.hasDeviceAfterFocus() || currentItem != splitViews.size() - 1
                        ? View.VISIBLE
                        : View.GONE);
            }
        } else {
            previousPageButton.setVisibility(View.GONE);
            nextPageButton.setVisibility(View.GONE);
        }
    }

    public void activate() {
        // Public; the isActive check makes repeated calls no-ops, as in deactivate.
        if (!isActive) {
            isActive = true;

            activateCurrentView();
            refreshControls();
        }
    }

    public void deactivate() {
        if (isActive) {
            isActive = false;

            deactivateAllViews();
        }
    }

    final boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private List<Device> loadDeviceList() {
        List<Device> deviceList = new ArrayList<Device>();

        // The source depends on the arguments: a group yields only its IPCBase members, a device
        // id yields that device if DeviceCenter knows it, and otherwise all IPCBase devices are
        // used.
        if (groupId != -1) {//分组查询
            GroupNode node = GroupNode.getById(groupId);
            List<Device> devices = ConnectUtil.getDevicesByGroup(node);
            if (devices != null && devices.size() > 0) {
                for (Device device : devices) {
                    if (device instanceof IPCBase) {
                        deviceList.add(device);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(deviceId)) {//通过别的渠道进入
            Device device = DeviceCenter.getInstance().getDevice(deviceId);
            if (device != null) {
                deviceList.add(device);
            }
        } else {//首页
            deviceList = DeviceCenter.getInstance().getDevicesByClass(IPCBase.class);
        }
        //是否有设备
        hasDevices = deviceList.size() > 0;

        return deviceList;
    }

    private void updateEmptyView(MonitorSplitItemView splitItemView) {
        if (splitItemView == null) {
            return;
        }

        TextView textView = splitItemView.getEmptyTextView();

        // In single mode the empty tile shows a hint drawn in white that is clickable across its
        // whole length. On the homepage it opens device scanning for the family head and shows a
        // toast for anyone else; on a group page it opens the configured help URL. In multi mode
        // the hint is hidden.
        if (viewMode == MonitorSplitView.MODE_SINGLE) {//预览模式
            textView.setVisibility(View.VISIBLE);
            if (groupId == -1) {
                //首页
                String hintText = context.getResources().getString(2131100359);
                SpannableString spStr = new SpannableString(hintText);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (FamilyUtils.isFamilyHead()) {
                            Intent intent = new Intent(getActivity(), ScanDeviceActivity.class);
                            getActivity().startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), 2131100841, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.WHITE);
                    }
                };

                // The span covers the whole text; the LinkMovementMethod set below is what lets
                // the span receive clicks.
                spStr.setSpan(clickableSpan, 0, hintText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                textView.setText(spStr);
            } else {
                //分组页面
                String hintText = context.getResources().getString(2131100361);
                SpannableString spStr = new SpannableString(hintText);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String helpUrl = AppContext.getInstance().getConfig().getHelpUrl();
                        ActivityNavigator.openUrl(getActivity(), helpUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.WHITE);
                    }
                };

                spStr.setSpan(clickableSpan, 0, hintText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                textView.setText(spStr);
            }

            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }


    private void updateInfoText(MonitorSplitItemView splitItemView) {
        TextView infoTextView = splitItemView.getInfoTextView();

        // Info text appears only on group pages in single mode; in every other case the view is
        // hidden and nothing is built.
        if (groupId == -1 || viewMode != MonitorSplitView.MODE_SINGLE) {
            infoTextView.setVisibility(View.INVISIBLE);
            return;
        }

        StringBuilder builder = new StringBuilder();

        int infraredDetectStatus = SensorStatusHelper.getInfraredDetectStatus(groupId);
        String infraredInfo = "";
        // Infrared status 1 and 0 each pick a text, and any other value adds none; the temperature
        // and humidity text follows, separated by one space when both are present.
        if (infraredDetectStatus == 1) {
            infraredInfo = getString(2131099875);
        } else if (infraredDetectStatus == 0) {
            infraredInfo = getString(2131099871);
        }
        if (!TextUtils.isEmpty(infraredInfo)) {
            builder.append(infraredInfo);
        }

        String temperatureInfo = SensorStatusHelper.formatTemperHumidity(groupId, "%s℃  %s%", "");
        if (!TextUtils.isEmpty(temperatureInfo)) {
            if (!TextUtils.isEmpty(infraredInfo)) {
                builder.append(" ");
            }
            builder.append(temperatureInfo);
        }

        // An empty result hides the view instead of showing blank text.
        if (!TextUtils.isEmpty(builder.toString())) {
            infoTextView.setText(builder.toString());
            infoTextView.setVisibility(View.VISIBLE);
        } else {
            infoTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void setControlsVisible(boolean visible) {
        // The views change only on a real change of state, while the hide schedule and info
        // visibility are updated on every call.
        if (controlsShown != visible) {
            controlsShown = visible;

            controlBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            settingsButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

            backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        //根据控制栏是否显示安排自动隐藏
        scheduleControlsHide(visible);
        //是否显示信息面板，播放状态，
        updateInfoVisibility();
    }

    /**
     * 显示时5秒后自动隐藏控制栏，否则取消自动隐藏
     */
    private void scheduleControlsHide(boolean visible) {
        if (visible) {
            uiHandler.postDelayed(hideControlsRunnable, 5000);
        } else {
            uiHandler.removeCallbacks(hideControlsRunnable);
        }
    }

    private boolean containsCurrentGroup(List<GroupNode> zones) {
        GroupNode node = GroupNode.getById(groupId);
        // True when the zones hold the current group itself (found with contains, so by equals) or
        // any zone that GroupNode.isAncestor reports as an ancestor of it.
        if (!zones.contains(node)) {
            for (GroupNode zone : zones) {
                if (GroupNode.isAncestor(zone, node)) {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * 更新布局
     */
    private void applyOrientation(final int orientation) {

        orientationMode = orientation;

        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        //调整界面高度
        if (getView() != null) {
            // The portrait height is computed once and cached; later rotations reuse it.
            if (portraitHeight == -1) {
                portraitHeight = computeHeight();
            }

            // Landscape fills the parent; portrait uses the 16:9-based height.
            getView().getLayoutParams().height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
        }

        if (landscape) {
            // Window flags follow orientation: landscape sets full screen, and portrait forces
            // full screen off.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Landscape starts with the controls shown and a 5-second hide. Portrait hides the overlay
        // buttons, and the control bar is made visible again just below because it sits in the
        // portrait bottom bar.
        setControlsVisible(landscape);

        portraitTopBar.setVisibility(landscape ? View.GONE : View.VISIBLE);
        portraitBottomBar.setVisibility(landscape ? View.GONE : View.VISIBLE);
        landscapeBar.setVisibility(landscape ? View.VISIBLE : View.GONE);
        if (!landscape) {
            controlBar.setVisibility(View.VISIBLE);
        }

        // Each view is removed from both possible parents before it is added to the right one,
        // because addView throws for a view that still has a parent; removing it from a container
        // that does not hold it has no effect.
        portraitTopBar.removeView(playButton);

        landscapeBar.removeView(playButton);

        portraitBottomBar.removeView(controlBar);

        landscapeBar.removeView(controlBar);

        if (landscape) {
            landscapeBar.addView(playButton);
            // Index 0 places the control bar first in the landscape overlay.
            landscapeBar.addView(controlBar, 0);
        } else {

            portraitTopBar.addView(playButton);
            portraitBottomBar.addView(controlBar);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snapshotPanel
                .getLayoutParams();
        // The right margin is fixed, and the bottom margin is chosen per orientation.
        layoutParams.setMargins(
                0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.ipc_pop_margin_right),
                getResources().getDimensionPixelOffset(landscape
                        ? R.dimen.ipc_pop_margin_bottom_landscape
                        : R.dimen.ipc_pop_margin_bottom_portrait));

        // The info text is reset without animation, and the icon, background and text size switch
        // to the orientation's variants; refreshControls then reapplies the button images for the
        // new orientation.
        hideInfoPanel();
        infoIcon.setImageResource(landscape
                ? R.drawable.ipc_icon_safe_big : R.drawable.ipc_icon_safe_small);
        infoText.setBackgroundResource(landscape ? R.drawable.ipc_bg_jiami_big
                : R.drawable.ipc_bg_jiami_small);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(landscape ? R.dimen.text_content_size_15 : R.dimen.text_content_size_11));

        refreshControls();
    }

    private void hideInfoPanel() {
        infoText.setVisibility(View.INVISIBLE);
        infoText.setTranslationX(0);
    }

    private void refreshView(boolean origin) {
        // Rebuilds only when deviceListChanged reports a difference. The device and zone callbacks
        // pass true and rely on this method to reactivate the page, while onResume passes false
        // because it activates afterwards. With no devices left, a device-bound screen finishes
        // its activity and any other screen returns to portrait.
        if (deviceListChanged()) {
            deactivateAllViews();
            initPages();

            if (isActive && origin) {
                activateCurrentView();
            }

            if (!hasDevices && getActivity() != null) {
                if (!TextUtils.isEmpty(deviceId)) {
                    getActivity().finish();
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * 设备列表是否有变化
     */
    private boolean deviceListChanged() {
        List<Device> currentDevices = loadDeviceList();
        // Compares as sets: equal size and every new device found in the old list. Example: old
        // [A, B] and new [B, A] count as unchanged, so a change of order alone does not rebuild.
        if (currentDevices.size() != devices.size()) {
            return true;
        }

        for (Device device : currentDevices) {
            if (!devices.contains(device)) {
                return true;
            }
        }
        return false;
    }

    public static IpcMonitorFragment createForGroup(int groupId) {
        IpcMonitorFragment fragment = new IpcMonitorFragment();

        Bundle args = new Bundle();
        // onViewCreated reads the group id back from the arguments; fromHomepage becomes false.
        args.putInt("GroupId", groupId);
        fragment.setArguments(args);

        return fragment;
    }

    public static IpcMonitorFragment createForDevice(String deviceId) {
        IpcMonitorFragment fragment = new IpcMonitorFragment();

        Bundle args = new Bundle();
        // onViewCreated reads the device id back from the arguments; a non-empty id binds the
        // fragment to that one device.
        args.putString("DeviceId", deviceId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here, before onViewCreated runs initPages, which returns early without it.
        context = activity;
    }

    @Override
    public void onClick(View view) {
        // In landscape every click keeps the overlay up: the pending hide is cancelled and
        // setControlsVisible(true) schedules a fresh 5-second hide.
        if (orientationMode == Configuration.ORIENTATION_LANDSCAPE) {
            uiHandler.removeCallbacks(hideControlsRunnable);
            setControlsVisible(true);
        }

        if (view.getId() == R.id.btn_fullscreen) {//全屏
            requestFullScreen();
        } else if (view.getId() == R.id.btn_split_screen) {//单窗口或者多窗口
            switchMode();
        } else if (view.getId() == R.id.btn_backward) {//前一个视图
            previousPage();
        } else if (view.getId() == R.id.btn_forward) {//后一个视图
            nextPage();
        } else if (view.getId() == R.id.btn_return) {//返回
            if (!TextUtils.isEmpty(deviceId)) {//手动传入deviceId，关闭当前界面
                getActivity().finish();
            } else {//返回竖屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (view.getId() == R.id.btn_play) {//播放或暂停
            togglePlay();
        } else if (view.getId() == R.id.btn_setting) {//设置
            openSettings();
        } else if (view.getId() == R.id.btn_snapshot) {//截图
            takeScreenshot();
        } else if (view.getId() == R.id.btn_record) {//录像
            handleRecordTap();
        } else if (view.getId() == R.id.btn_sound_ctrl) {//静音
            toggleMute();
        } else if (view.getId() == R.id.btn_replay) {//相册
            openPhotoAlbum();
        } else if (view.getId() == R.id.layout_pop) {//快照
            openAlbum();
        }
    }

    public void toggleMute() {
        MonitorSplitPresenter currentController = getCurrentController();
        if (currentController == null) {
            return;
        }

        // Flips listening on the current controller; the button changes only if the controller
        // accepts, and only muting (listen false) is logged, whether or not it was accepted.
        boolean listen = !currentController.isListening();
        boolean success = currentController.setListening(listen);
        if (success) {
            updateSoundButtons();
        }

        if (!listen) {
            CollectionAgent.queueKeyValue("app_click",
                    fromHomepage ? "homepage_ipc_mute" : "ipc_mute",
                    "1");
        }
    }

    /**
     * 当前可用的一个视图
     */
    final MonitorSplitView getCurrentSplitView() {
        if (splitViews == null || splitViews.size() <= 0) {
            return null;
        }
        // Maps the pager's current item straight to an index in splitViews, so the list order must
        // match the pager's pages.
        return splitViews.get(this.monitorPager.getCurrentItem());
    }

    final MonitorSplitPresenter getCurrentController() {
        MonitorSplitView currentSplitView = getCurrentSplitView();
        return currentSplitView != null ? currentSplitView.getMonitorSplitViewController() : null;
    }

    final IPCBase getCurrentDevice() {
        MonitorSplitView currentSplitView = getCurrentSplitView();
        // Device of the focused tile on the current page, or null when there is no page or no
        // controller.
        return currentSplitView != null
                && currentSplitView.getMonitorSplitViewController() != null
                ? currentSplitView.getMonitorSplitViewController().getDevice(currentSplitView.getCurrentFocusIndex()) : null;
    }

    /**
     * 更新视图 mode{0，1}
     */
    final void applyCurrentMode() {
        MonitorSplitView splitView = getCurrentSplitView();
        if (splitView != null) {
            // Pushes the fragment-wide viewMode onto the current page, used when a newly selected
            // page must match the last chosen layout.
            splitView.setMode(viewMode);
        }
    }

    /**
     * 显示封面
     *
     * @param snapshotPath 封面路径
     */
    private void showSnapshot(String snapshotPath) {
        // A panel that is already showing is hidden at once, which deletes its file, before the
        // new one appears.
        if (snapshotShowing) {
            hideSnapshot(false);
        }

        uiHandler.removeCallbacks(hideSnapshotRunnable);
        // recordMode 0 picks the picture badge, and any other value picks the video badge.
        if (recordMode == 0) {
            snapshotBadge.setImageResource(R.drawable.ipc_icon_savepic);
        } else {
            snapshotBadge.setImageResource(R.drawable.ipc_icon_savevideo);
        }

        if (TextUtils.isEmpty(snapshotPath)) {
            snapshotImage.setImageResource(R.drawable.video_default);
        } else {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(
                    snapshotPath), snapshotImage, imageOptions);
        }

        snapshotPanel.setVisibility(View.VISIBLE);
        // Fades in from the alpha that hideSnapshot left, with a hardware layer kept only while
        // the fade runs.
        ViewCompat.setLayerType(snapshotPanel, ViewCompat.LAYER_TYPE_HARDWARE, null);
        snapshotPanel.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewCompat.setLayerType(snapshotPanel, ViewCompat.LAYER_TYPE_NONE, null);
            }
        }).start();

        snapshotShowing = true;

        //3秒中后关闭截图
        uiHandler.postDelayed(hideSnapshotRunnable, 3000);
        // The path is kept as the panel's tag so hideSnapshot can delete that file later.
        snapshotPanel.setTag(snapshotPath);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new layout is applied before the change is passed to super.
        applyOrientation(newConfig.orientation);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        Logger.info(LOG_TAG, "#life# onDestroy isActive=" + isActive);

        // Releases every page's controller and detaches the page listener before the fragment goes
        // away.
        clearPages();
        monitorPager.removeOnPageChangeListener(pageChangeListener);

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger.info(LOG_TAG, "#life# onHiddenChanged=" + hidden);
    }

    @Override
    public void onPause() {
        Logger.info(LOG_TAG, "#life# onPause isActive=" + isActive);

        // Stops all pages without clearing isActive, so onResume reactivates the current page; the
        // microphone overlay is hidden in case a talk was running.
        if (isActive) {
            deactivateAllViews();
        }

        if (microphoneView.isShown()) {
            microphoneView.setVisibility(View.GONE);
        }

        unregisterListeners();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.info(LOG_TAG, "#life# onResume isActive=" + isActive);

        // Listeners come back first, then refreshView(false) rebuilds if the devices changed while
        // paused. Activation and refreshControls follow because refreshView(false) does not
        // activate anything.
        registerListeners();
        refreshView(false);

        if (isActive) {
            activateCurrentView();
        }

        refreshControls();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
