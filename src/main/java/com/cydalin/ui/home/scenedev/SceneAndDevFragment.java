/*
 * Shows the scenes and control-category devices of one zone, or of the whole home, in a
 * three-column grid, with a row of dots marking the scroll position. On attach it stores the host
 * activity as context. On view creation it binds the views and a scroll listener. On activity
 * creation it resolves the location, builds the adapter, registers with DeviceCenter, SceneManager
 * and ZoneManager, and loads the first items. Device, scene and zone callbacks all go through
 * loadItems, which splits the associated items into devices and scenes for the adapter; per-device
 * status and notification callbacks go straight to the adapter. A Handler shared with the adapter
 * tracks a pending unlock, so unlock notifications produce a toast only while one is in progress.
 */
package com.cydalin.ui.home.scenedev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.NotificationListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.door.bean.UnlockingErrEventPayload;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneListener;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.main.ActivityStack;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.activity.ScanDeviceActivity;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.home.adapter.DeviceGridItem;
import com.cydalin.ui.home.adapter.OnItemActionListener;
import com.cydalin.ui.home.adapter.SceneDeviceAdapter;
import com.cydalin.ui.home.grid.GridDividerDecoration;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.smartctrl.dialog.SceneDialogs;
import com.cydalin.ui.zone.activiy.ZoneActivity;
import com.cydalin.ui.zone.activiy.ZoneBatchBindActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each registration in registerListeners is paired with a removal in unregisterListeners, which
 * runs in onDestroy, so a new callback type needs both.
 */
public class SceneAndDevFragment extends BaseFragment implements DeviceStateListener, NotificationListener, OnDeviceAdded,
        StatusListener, SceneListener, com.cydalin.business.scene.listener.DeviceStateListener, OnItemActionListener, ZonesLoadedListener, DeviceRemovalListener {
    private LinearLayout emptyLayout;
    private RelativeLayout pagerLayout;
    RecyclerView recyclerView;
    LinearLayout indicatorLayout;
    /**
     * Null means the whole-home view; initLocation sets it only when the argument is not -1.
     */
    GroupNode location;
    /**
     * Created in setupAdapter, which runs before registerListeners, so every listener callback
     * finds a non-null adapter.
     */
    SceneDeviceAdapter adapter;
    /**
     * Set in onAttach and used for toasts, views and navigation; the navigation calls cast it to
     * BaseSpotmauActivity, so the host must be one.
     */
    Context context;
    /**
     * what codes handled by the shared handler; the adapter receives the handler in setupAdapter.
     */
    private final int msgUnlockStart = 1;
    private final int msgUnlockEnd = 2;
    private final int msgUnlockTimeout = 3;
    /**
     * Written by the scroll listener and read again in updateIndicators, so dots that are rebuilt
     * keep the last known scroll position.
     */
    boolean atTop = true, atBottom = false;
    /**
     * Set by a start message and cleared by an end or timeout message, or by an unlock success or
     * error notification; it gates the unlock toasts in onNotification.
     */
    boolean unlocking = false;
    /**
     * True when the current items hold a scene or SceneManager has a non-null snapshot;
     * onZonesLoaded uses it to force only the first refresh.
     */
    private boolean hasScenes = false;

    /**
     * The divider decoration needs context, which onAttach has already set because it runs before
     * onViewCreated.
     */
    private void initViews(View view) {
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.scene_dev_empty_layout);
        this.pagerLayout = (RelativeLayout) view.findViewById(R.id.pager_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_item);
        this.indicatorLayout = (LinearLayout) view.findViewById(R.id.indocatoer_layout);
        GridDividerDecoration decoration = new GridDividerDecoration(context);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast works because the grid's GridLayoutManager extends LinearLayoutManager.
                // With 12 items, a last fully visible position of 11 means the bottom has been
                // reached.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
                // Both flags can be true at once when every item fits on screen;
                // refreshIndicatorStyle then favours the bottom.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    atTop = true;
                } else {
                    atTop = false;
                }
                refreshIndicatorStyle(atTop, atBottom);
            }
        });
    }

    /**
     * A null scene is ignored. Otherwise the result code picks the toast: 200 for success, 1308
     * for the offline tip, 604 for device in use, and any other code for failure.
     */
    private void runScene(ControlScene scene) {
        if (scene != null) {
            SceneManager.getInstance().invokeScene(scene.sceneId,
                    new ResultCallback() {
                        private void showResultToast(int result, Boolean isSucceed) {
                            if (200 == result) {
                                Toast.makeText(context, R.string.scene_run_scene_success, Toast.LENGTH_SHORT).show();
                            } else if (result == 1308) {
                                Toast.makeText(context, R.string.set_device_offline_tip, Toast.LENGTH_SHORT).show();
                            } else if (result == 604) {
                                Toast.makeText(context, R.string.device_current_in_use, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, R.string.scene_run_scene_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onResultCallback(int result, Object data) {
                            // The data object is cast to Boolean before the toast helper runs, so
                            // the callback expects a Boolean payload.
                            showResultToast(result, (Boolean) data);
                        }
                    });
        }
    }

    /**
     * Keeps a device only when the parent type of its category equals the given category and it is
     * not an IPC device. For example, three Control devices of which one is an IPCBase pass two to
     * the adapter.
     */
    private void updateDeviceList(List<Device> devices, DeviceCategory category, boolean force) {
        List<Device> realDevices = new ArrayList<>();
        for (Device device : devices) {
            if (category.equals(device.category.parentType()) && !isIpcDevice(device)) {
                realDevices.add(device);
            }
        }
        adapter.setDeviceData(realDevices, force);
    }

    private void refresh(boolean force) {
        loadItems(force);
    }


    /**
     * Returns true when any zone in the list is an ancestor of node, as GroupNode.isAncestor
     * judges it. A null node or an empty or null list gives false.
     */
    private boolean containsLocation(GroupNode node, List<GroupNode> zones) {
        if (node == null || zones == null || zones.isEmpty()) {
            return false;
        }

        for (GroupNode zone : zones) {
            if (GroupNode.isAncestor(zone, node)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSceneChanged(ControlScene sceneOld, ControlScene scene) {
    }

    /**
     * The id is stored under the key that initLocation reads; passing -1 produces the whole-home
     * view.
     */
    public static SceneAndDevFragment newInstance(int locationId) {
        SceneAndDevFragment fragment = new SceneAndDevFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_location", locationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载场景和设备
     */
    private void loadItems(boolean force) {
        // The item source depends on the location. With no location, the associations of
        // GroupNode.root are used. A root zone uses ZoneManager's zone list. Any other zone uses
        // its own associations. Items that are neither Device nor ControlScene are dropped during
        // the split.
        List<Object> items;
        if (location != null) {
            if (ZoneManager.getInstance().isRootZone(location)) {
                items = new ArrayList<Object>(ZoneManager.getInstance().getZones());
            } else {
                items = GroupNode.collectAssociations(location);
            }
        } else {
            items = GroupNode.collectAssociations(GroupNode.root);
        }

        if (items != null && !items.isEmpty()) {
            List<ControlScene> scenes = new ArrayList<>();
            List<Device> devices = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof Device) {
                    devices.add((Device) item);
                } else if (item instanceof ControlScene) {
                    scenes.add((ControlScene) item);
                }
            }

            // Devices are filtered down to the Control category, without IPC devices, before they
            // reach the adapter.
            updateDeviceList(devices, DeviceCategory.Control, force);

            // Example: no scenes in this zone and a null snapshot gives false; no scenes here but
            // a non-null snapshot still gives true.
            if (scenes.isEmpty() && SceneManager.getInstance().getScenesSnapshot() == null) {
                hasScenes = false;
            } else {
                hasScenes = true;
            }
            adapter.setScenesData(scenes, force);
        } else {
            if (SceneManager.getInstance().getScenesSnapshot() == null) {
                hasScenes = false;
            } else {
                hasScenes = true;
            }
            // When there are no items at all, both adapter lists are cleared instead of being left
            // with stale data.
            adapter.setScenesData(null, force);
            adapter.setDeviceData(null, force);
        }
    }

    /**
     * Filters device status events. IPC devices pass even though updateDeviceList keeps them out
     * of the grid, so their events still reach the adapter.
     */
    private boolean shouldSkip(Device dev) {
        if (dev == null) {
            return true;
        }

        //discard unrelated device's event
        if (!DeviceCategory.Control.equals(dev.category.parentType()) && !isIpcDevice(dev)) {
            return true;
        }
        return false;
    }


    private void initLocation() {
        int locationId = getArguments().getInt("tag_location");
        // -1 is the whole-home marker; any other id is looked up as a GroupNode.
        if (-1 != locationId) {
            location = GroupNode.getById(locationId);
        }
    }

    private boolean isIpcDevice(Device device) {
        return device instanceof IPCBase;
    }

    private void setupAdapter() {
        adapter = new SceneDeviceAdapter(context, new ArrayList<>());
        adapter.setHandler(handler);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Device cells are DeviceGridItem views and handle the click themselves, but only
                // when they carry a device.
                if (view != null && (view instanceof DeviceGridItem)) {
                    DeviceGridItem item = (DeviceGridItem) view;
                    if (item != null) {
                        DeviceItem dev = item.getDeviceItem();
                        if (dev != null && dev.device != null) {
                            item.onGridClick();
                        }
                    }
                } else if (position == adapter.getItems().size()) {
                    // Only the family head may add. Others get a no-permission toast, worded for a
                    // zone when location is set.
                    if (FamilyUtils.isFamilyHead()) {
                        if (location == null) {
                            CollectionAgent.queueKeyValue("app_click", "homepage_scan_dev", "1");
                            startActivity(new Intent(context, ScanDeviceActivity.class));
                        } else {
                            CollectionAgent.queueKeyValue("app_click", "zone_detail_bind", "1");
                            ActivityNavigator.openZoneBatchBind(context, location.groupId);
                        }
                    } else {
                        Toast.makeText(context, location != null ? R.string.common_no_permission_zone :
                                R.string.common_no_permission, Toast.LENGTH_SHORT).show();
                    }

                } else if (position == adapter.getItems().size() + 1) {
                    if (FamilyUtils.isFamilyHead()) {
                        if (location == null) {
                            CollectionAgent.queueKeyValue("app_click", "homepage_create_scene", "1");
                            ActivityNavigator.startOnekeyEdit((BaseSpotmauActivity) context);
                        } else {
                            CollectionAgent.queueKeyValue("app_click", "zone_detail_bind", "1");
                            ActivityNavigator.startZoneBatchBind(context, location.groupId);
                        }
                    } else {
                        Toast.makeText(context, location != null ? R.string.common_no_permission_zone :
                                R.string.common_no_permission, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any remaining position is treated as an index into the scene list. An
                    // abnormal scene shows the offline tip and is not run.
                    ControlScene scene = (ControlScene) adapter.getItems().get(position);
                    if (scene != null && scene.isAbnormity) {
                        Toast.makeText(context, R.string.set_device_offline_tip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    runScene(scene);
                }
            }
        });

        adapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                Logger.debug("SceneAndDevFragment", "onItemLongClick:" + position);
                // A long press on a device cell calls the item's onItemClick. On a scene in range
                // it opens that scene's info screen. Returning true always consumes the long
                // press.
                if (view != null && (view instanceof DeviceGridItem)) {
                    DeviceGridItem item = (DeviceGridItem) view;
                    if (item != null) {
                        item.onItemClick();
                    }
                } else {
                    final List<Object> scenes = adapter.getItems();
                    if (scenes != null && position >= 0 && position < scenes.size()) {
                        ControlScene scene = (ControlScene) scenes.get(position);
                        ActivityNavigator.startOneKeyInfo((BaseSpotmauActivity) context, scene.sceneId);
                    }
                }
                return true;
            }
        });
        // Footer only in a zone view.
        adapter.setShowFooter(location != null);
        adapter.setActionListener(this);
        // Three columns match the indicator thresholds in updateIndicators: 6 items fill two rows
        // and 9 fill three.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The whole-home view forces its first load and a zone view does not. Then a scene sync is
     * requested whose result is only logged; the grid changes only when a later callback calls
     * refresh.
     */
    private void loadInitialData() {
        if (location == null) {
            loadItems(true);
        } else {
            loadItems(false);
        }
        requestSceneList();
    }

    private void requestSceneList() {
        SceneManager.getInstance().syncScenes("requetsScene",
                new ResultCallback() {
                    private void logStatus(int result, Boolean isSucceed) {
                        Logger.info("SceneAndDevFragment", "status:" + result + "data:" + isSucceed);
                    }

                    @Override
                    public void onResultCallback(int result, Object data) {
                        logStatus(result, (Boolean) data);
                    }
                });
    }

    /**
     * Mirrored one-to-one by unregisterListeners.
     */
    private void registerListeners() {
        DeviceCenter.getInstance().addDeviceResultListener(this);
        DeviceCenter.getInstance().addListResultListener(this);
        DeviceCenter.getInstance().addNotificationListener(this);
        DeviceCenter.getInstance().addDeviceChangeListener(this);
        DeviceCenter.getInstance().addDeviceAddedListener(this);
        SceneManager.getInstance().addStatusListener(this);
        SceneManager.getInstance().addSceneListener(this);
        ZoneManager.getInstance().addZonesLoadedListener(this);
    }

    private void unregisterListeners() {
        DeviceCenter.getInstance().removeDeviceResultListener(this);
        DeviceCenter.getInstance().removeListResultListener(this);
        DeviceCenter.getInstance().removeNotificationListener(this);
        DeviceCenter.getInstance().removeDeviceAddedListener(this);
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
        SceneManager.getInstance().removeStatusListener(this);
        SceneManager.getInstance().removeSceneListener(this);
        ZoneManager.getInstance().removeZonesLoadedListener(this);
    }

    @Override
    public void onScenesRemoved(List<ControlScene> scenes) {
    }

    /**
     * Public entry for a forced reload of both scenes and devices.
     */
    public void reloadAll() {
        loadItems(true);
    }


    /**
     * Every dot starts gray with a 3dp top margin; refreshIndicatorStyle then highlights one of
     * them.
     */
    private ImageView createIndicatorDot() {
        ImageView indicatorDot = new ImageView(context);
        indicatorDot.setBackgroundResource(R.drawable.scene_dev_indicator_gray_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = ScreenUtils.dip2px(3.0F);
        indicatorDot.setLayoutParams(params);
        return indicatorDot;
    }

    /**
     * 重新刷新下面的滑动条
     */
    public void updateIndicators(int count) {
        // With three columns, 7 to 9 items get two dots and 10 or more get three. For example, a
        // count of 8 builds 2 dots. The dots are rebuilt on each call, then styled from the saved
        // scroll flags.
        if (count <= 6) {//小于或等于两排时。不显示
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.removeAllViews();
            if (count <= 9) {//小于或等于三排
                for (int i = 0; i < 2; i++) {
                    indicatorLayout.addView(createIndicatorDot());
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    indicatorLayout.addView(createIndicatorDot());
                }
            }
            refreshIndicatorStyle(atTop, atBottom);
        }
    }

    public void refreshIndicatorStyle(final boolean isTop, final boolean isBottom) {
        // Posted to the handler so the restyle runs on its looper after the current work,
        // including when it is called from the scroll listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int viewCount = indicatorLayout.getChildCount();
                // The highlighted dot is the last one at the bottom, the first one at the top, and
                // otherwise index 1. With 3 dots mid-scroll, dot 1 is highlighted; with 2 dots,
                // index 1 is also the last dot.
                if (indicatorLayout != null && viewCount > 1) {
                    for (int i = 0; i < viewCount; i++) {
                        if (isBottom) {//到底了
                            if (i == viewCount - 1) {
                                indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.scene_dev_indicator_bg);
                            } else {
                                indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.scene_dev_indicator_gray_bg);
                            }
                        } else {
                            if (isTop) {//滑到顶了。重新位置
                                if (i == 0) {
                                    indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.scene_dev_indicator_bg);
                                } else {
                                    indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.scene_dev_indicator_gray_bg);
                                }
                            } else {
                                if (i == 1) {
                                    indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.scene_dev_indicator_bg);
                                } else {
                                    indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.scene_dev_indicator_gray_bg);
                                }
                            }
                        }
                    }
                } else {
                    // Fewer than two dots leads to updateIndicators(0), which hides the indicator
                    // row.
                    updateIndicators(0);
                }
            }
        });
    }

    @Override
    public void onScenesAdded(List<ControlScene> scenes) {
        // New scenes force a refresh so the adapter rebuilds its scene list.
        Logger.info("SceneAndDevFragment", "onSceneAdded:" + scenes);
        refresh(true);
    }

    @Override
    public void onZonesLoaded(@NonNull List<GroupNode> zones) {
        Logger.info("SceneAndDevFragment", "mLocationInfo:" + location + "onZoneChanged:" + zones);
        // Reloads in the whole-home view, or when this zone or one of its ancestors is among the
        // loaded zones.
        if (location == null || (location != null && (zones.contains(location) || containsLocation(location, zones)))) {
            // Forces only while hasScenes is false and then marks it true, so later zone loads
            // refresh without force. For example, the first load with no scenes is forced and the
            // second is not.
            refresh(!hasScenes);
            if (!hasScenes) {
                hasScenes = true;
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * because field initializers run at construction.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case msgUnlockStart://开始开锁
                        unlocking = true;
                        break;
                    case msgUnlockEnd://开锁结束
                        unlocking = false;
                        break;
                    case msgUnlockTimeout://开锁超时
                        unlocking = false;
                        // The timeout toast is skipped once the fragment is detached from its
                        // activity.
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), ResUtils.getString2(R.string.unlock_time_out));
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onDeviceChanged(Device device) {
        Logger.info("SceneAndDevFragment", "onDeviceChanged：" + device);
        // A change refreshes without force, while an addition (below) forces a refresh.
        refresh(false);
    }

    @Override
    public void onDeviceAdded(Device device) {
        Logger.info("SceneAndDevFragment", "onDeviceAdded:" + device);
        // Unlike a change, an addition forces the rebuild.
        refresh(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("SceneAndDevFragment", "onActivityCreated");
        // The location must be resolved before setupAdapter, because footer visibility depends on
        // it. The adapter must exist before listeners register, and loading comes last.
        initLocation();
        setupAdapter();
        registerListeners();
        loadInitialData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the fragment's lifetime and used as the context for views, toasts and
        // navigation.
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("SceneAndDevFragment", "onCreateView");
        return inflater.inflate(R.layout.fragment_scene_dev, container, false);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy so singleton callbacks stop reaching this
        // fragment.
        unregisterListeners();
        Logger.debug("SceneAndDevFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("SceneAndDevFragment", "onViewCreated");
        initViews(view);
    }

    @Override
    public void onStateChanged(RealtimeDevice realtimeDevice, DeviceConnectState deviceConnectState, String statusInfo, ResultCode resultCode) {
        // Null wrappers and unrelated devices are dropped; the rest update the connection status
        // shown by the adapter.
        if (realtimeDevice == null || shouldSkip(realtimeDevice.device)) {
            return;
        }
        Logger.info("SceneAndDevFragment", "connection chagned dev:" + realtimeDevice.device
                + "， state:" + deviceConnectState);
        adapter.updateDeviceStatusInfo(realtimeDevice.device, deviceConnectState, statusInfo);
    }

    @Override
    public void onNotification(RealtimeDevice realtimeDevice, CNotification cNotification) {
        if (realtimeDevice == null || realtimeDevice.device == null || cNotification == null) {
            return;
        }
        Logger.info("SceneAndDevFragment", "onDeviceEventNotified:devid=" + cNotification.devId +
                " uri=" + cNotification.uri);
        // Success counts only during a pending unlock. Removing the timeout message stops the
        // timeout toast from following the success toast.
        if (cNotification.uri.equals("event/unlocking")) {
            if (unlocking) {
                handler.removeMessages(msgUnlockTimeout);
                ToastUtil.showToast(context, ResUtils.getString2(R.string.unlocking_success));
                unlocking = false;
            }
        }
        if (cNotification.uri.equals("event/unlocking_error")) {
            if (unlocking) {
                handler.removeMessages(msgUnlockTimeout);
                // The error code picks the toast: 1, 4 or 5 show the locked message, 2 low
                // battery, 3 the format-key message, and any other code a generic failure. A
                // missing or foreign payload shows no toast but still clears the flag.
                if (cNotification.payload != null && cNotification.payload instanceof UnlockingErrEventPayload) {
                    if (((UnlockingErrEventPayload) cNotification.payload).code == 1 ||
                            ((UnlockingErrEventPayload) cNotification.payload).code == 4 ||
                            ((UnlockingErrEventPayload) cNotification.payload).code == 5) {
                        ToastUtil.showToast(context, ResUtils.getString2(R.string.device_door_state_locked));
                    } else if (((UnlockingErrEventPayload) cNotification.payload).code == 2) {
                        ToastUtil.showToast(context, ResUtils.getString2(R.string.unlocking_low_battery));
                    } else if (((UnlockingErrEventPayload) cNotification.payload).code == 3) {
                        ToastUtil.showToast(context, ResUtils.getString2(R.string.unlocking_formatKey));
                    } else {
                        ToastUtil.showToast(context, ResUtils.getString2(R.string.unlocking_failed));
                    }
                }
                unlocking = false;
            }
        }
        // Every notification reaches the adapter, whether or not it was an unlock event.
        adapter.onDeviceNotify(realtimeDevice, cNotification);
    }

    @Override
    public void onStatusUpdated(RealtimeDevice device, String json, List<String> uris) {
        Logger.debug("SceneAndDevFragment", "onRealTimeStateUpdated:" + json);
        if (device == null) {
            return;
        }
        if (shouldSkip(device.device)) {
            return;
        }
        Logger.info("SceneAndDevFragment", "state update dev:" + device.device);
        adapter.updateDeviceStatus(device.device, json);
    }

    @Override
    public void onStateChanged(int state, boolean force) {
        Logger.info("SceneAndDevFragment", "onScencesChangeListener :status:" + state + "isMutex:" + force);
        // The dialog appears only for a forced change in a zone view, and only while the current
        // activity is a zone, zone batch-bind or scene-edit screen.
        if (force && location != null) {
            Activity curActivity = ActivityStack.getInstance().getCurrentActivity();
            Logger.debug("SceneAndDevFragment", "onScenesChangeListener curActivity:" + curActivity);
            if (curActivity != null && (curActivity instanceof ZoneActivity ||
                    curActivity instanceof ZoneBatchBindActivity ||
                    curActivity instanceof OnekeyEditActivity)) {
                SceneDialogs.showSceneActions(getActivity(), null);
            }

        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemAction(int allSize) {
        Logger.info("SceneAndDevFragment", "onUpdateIndocatorCount:" + allSize + "mRecycler:" + recyclerView);
        // A null recyclerView means the views are not bound yet, so the call is ignored. A size of
        // zero shows the empty layout instead of the pager.
        if (recyclerView != null) {
            if (allSize == 0) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.pagerLayout.setVisibility(View.GONE);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.pagerLayout.setVisibility(View.VISIBLE);
                updateIndicators(allSize);
            }
        }
    }
}
