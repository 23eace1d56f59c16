/*
 * Shows the current user's zones that hold at least one device, or an add-device view when no zone
 * does. The fragment inflates its views in onCreateView. In onActivityCreated it registers with
 * DeviceCenter, ZoneManager and the message manager, builds the adapter and does a first refresh;
 * onDestroy removes the same listeners. Most device and zone events end in refreshZoneList, which
 * rebuilds the list from ZoneManager and puts the user's top zone first. The title bar opens the
 * side menu, lets only the family head create a zone, and shows a second right icon tied to
 * family-head status or a matching push message.
 */
package com.cydalin.ui.zone.fragment;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.zone.callback.ZoneChangeListener;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.view.AddDeviceView;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.activiy.OnZoneCreatedListener;
import com.cydalin.ui.zone.activiy.ZoneCreateDialog;
import com.cydalin.ui.zone.activiy.ZoneDetailActivity;
import com.cydalin.ui.zone.adapter.ZoneListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZoneTabFragment extends BaseFragment implements DeviceRemovalListener, ListChangeListener, DeviceStateListener, StatusListener,
        MessageRemoveListener, ZonesLoadedListener, ZoneChangeListener, OnZoneCreatedListener {
    private static final String TAG = "ZoneTabFragment";
    /**
     * Host activity, assigned in onActivityCreated; the adapter, the create dialog and the
     * no-permission toast use it, so it is still null while onCreateView runs.
     */
    Activity activity;
    private RecyclerView recyclerView;
    private ZoneListAdapter adapter;
    private CustomTitlebar titleBar;
    private AddDeviceView addDeviceView;
    private ZoneCreateDialog createPopup;

    private void initView(View view) {
        titleBar = (CustomTitlebar) view.findViewById(R.id.toolbar);
        titleBar.showTitleWithIcons(ResUtils.getString2(R.string.zone_title), -1, R.drawable.ic_titlebar_add);
        titleBar.setBackImg(R.drawable.ic_titlebar_menu);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View v) {
                switch (btn) {
                    case LeftimgBtn:
                        // The host must be MainActivity, or this cast throws.
                        MainActivity activity = (MainActivity) getActivity();
                        activity.showLeftMenu();
                        CollectionAgent.queueKeyValue("app_click", "sbar_zone", "1");
                        break;
                    case RightimgBtn:
                        // Only the family head may create zones; any other user gets a toast
                        // instead.
                        if (FamilyUtils.isFamilyHead()) {
                            showCreateMenu();
                        } else {
                            Toast.makeText(ZoneTabFragment.this.activity, R.string.no_permission_for_family, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        titleBar.setShadowLineVisibility(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.zone_list);
        addDeviceView = (AddDeviceView) view.findViewById(R.id.adddevice_view);
    }

    /**
     * Example: zone ids [5, 9, 3] with top zone 9 become [9, 5, 3]. When the first zone already
     * has the top id, the list is left as it is.
     */
    private void moveCurrentHomeFirst(List<GroupNode> zones) {
        if (zones != null && !zones.isEmpty()) {
            int uid = UserManager.getInstance().getCurrentUserId();
            int homeId = SettingsManager.getSettings().getTopZone(uid);
            if (isDifferent(zones.get(0).groupId, homeId)) {
                GroupNode targetZone = null;
                // The loop does not stop at a match, so if several zones share the id, the last
                // one is moved.
                for (GroupNode zone : zones) {
                    if (zone.groupId == homeId) {
                        targetZone = zone;
                    }
                }
                // If no zone has homeId, for instance when it is -1, targetZone stays null,
                // remove(null) returns false and the order is kept.
                if (zones.remove(targetZone)) {
                    zones.add(0, targetZone);
                }
            }
        }
    }

    private boolean isDifferent(int first, int second) {
        return first != second;
    }

    private List<Device> getGroupDevices(GroupNode group) {
        return ConnectUtil.getDevicesOfGroup(group);
    }

    /**
     * Each listener added here is removed in unregisterListeners, always with this same fragment
     * instance.
     */
    private void registerListeners() {
        DeviceCenter.getInstance().addDeviceResultListener(this);
        DeviceCenter.getInstance().addDeviceChangeListener(this);
        DeviceCenter.getInstance().addListChangeListener(this);
        DeviceCenter.getInstance().addListResultListener(this);
        ZoneManager.getInstance().addZonesLoadedListener(this);
        ZoneManager.getInstance().addZoneChangeListener(this);
        //添加消息监听
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
    }

    /**
     * Called from onDestroy, so events keep arriving from onActivityCreated until the fragment is
     * destroyed, including while it is stopped.
     */
    private void unregisterListeners() {
        DeviceCenter.getInstance().removeDeviceResultListener(this);
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
        DeviceCenter.getInstance().removeListChangeListener(this);
        DeviceCenter.getInstance().removeListResultListener(this);
        ZoneManager.getInstance().removeZonesLoadedListener(this);
        ZoneManager.getInstance().removeZoneChangeListener(this);
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
    }

    final void showCreateMenu() {
        // The dialog is built once and reused; clearInput empties text left from an earlier show,
        // and creation results come back through onZoneCreated.
        if (createPopup == null) {
            createPopup = new ZoneCreateDialog((BaseSpotmauActivity) activity);
            createPopup.setCreatedListener(this);
        }
        createPopup.clearInput();
        createPopup.show();
        CollectionAgent.queueKeyValue("app_click", "zone_lst_create", "1");
    }

    private void initRecyclerView() {
        // The adapter starts with no zones and gets them from refreshZoneList through setZones.
        adapter = new ZoneListAdapter(activity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    //获取当前的家，如果没有，返回-1
    private int getCurrentHomeId() {
        int uid = UserManager.getInstance().getCurrentUserId();
        return SettingsManager.getSettings().getTopZone(uid);
    }

    /**
     * Example: zones A with 2 devices, B with none and C with 1 give [A, C]; if C is the top zone
     * it is then moved ahead, giving [C, A].
     */
    private void refreshZoneList() {
        List<GroupNode> groupNodes = new ArrayList<>();
        int currentHomeId = getCurrentHomeId();
        // -1 means no current home. The list is then built from getAllZones(); otherwise only
        // getZones(true) is used.
        if (currentHomeId == -1) {
            groupNodes.addAll(ZoneManager.getInstance().getAllZones());
        } else {
            // The list passed to getZoneList is true, and the zones are copied into a new list.
            groupNodes.addAll(ZoneManager.getInstance().getZoneList(true));
        }
        List<GroupNode> resultList = new ArrayList<>();
        List<Device> devList;
        for (GroupNode group : groupNodes) {
            devList = getGroupDevices(group);
            Logger.debug(TAG, "getHomeLocations:group=" + group.groupName + " devList=" + devList);
            // A zone is kept only when ConnectUtil returns a non-null, non-empty device list for
            // it.
            if (devList != null && !devList.isEmpty()) {
                resultList.add(group);
            }
        }
        // With no zones, or every zone empty of devices, the add-device view replaces the list,
        // and the adapter keeps its previous zones.
        if (!resultList.isEmpty()) {
            addDeviceView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Only the filtered copy is reordered; lists held by ZoneManager are not changed here.
            moveCurrentHomeFirst(resultList);
            adapter.setZones(resultList);
        } else {
            addDeviceView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showRightIcon2() {
        titleBar.setRightIV2Visible(true);
    }

    private void hideRightIcon2() {
        titleBar.setRightIV2Visible(false);
    }

    @Override
    public void onStateChanged(RealtimeDevice realtimeDevice, DeviceConnectState deviceConnectState, String deviceId, ResultCode resultCode) {
        // Events without a device are ignored; any other device event rebuilds the whole zone list
        // instead of updating one row.
        if (realtimeDevice != null && realtimeDevice.device != null) {
            Logger.info(TAG, "connection chagned dev:" + realtimeDevice.device + "， state:" + deviceConnectState);
            refreshZoneList();
        }
    }

    @Override
    public void onStatusUpdated(RealtimeDevice realtimeDevice, String json, List<String> changedKeys) {
        // Same rule as onStateChanged: the json is only logged, and the list is rebuilt in full.
        if (realtimeDevice != null && realtimeDevice.device != null) {
            Logger.info(TAG, "onRealTimeStateUpdated dev:" + json);
            refreshZoneList();
        }
    }

    @Override
    public void onZoneAdded(GroupNode groupNode) {

    }

    @Override
    public void onListChanged(List<Device> oldList, List<Device> newList, ChangeKind changeKind) {
        refreshZoneList();
    }

    @Override
    public void onZoneChanged(GroupNode groupNode) {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDeviceChanged(Device device) {
        refreshZoneList();
    }

    @Override
    public void onZoneCreated(GroupNode zone) {
        // A null zone opens nothing; otherwise ZoneDetailActivity gets the new zone's id under
        // zone_id and from_type set to 1.
        if (zone != null) {
            Intent intent = new Intent(activity, ZoneDetailActivity.class);
            intent.putExtra("from_type", 1);
            intent.putExtra("zone_id", zone.groupId);
            startActivity(intent);
        }
    }

    @Override
    public void onNewPushMessage(EZMessage ezMessage) {
        // The icon is shown only when the message grants header permission and its home id equals
        // the current family home. Nothing here hides it again; updateHeaderState does that on the
        // next onStart for a user who is not family head.
        if (ezMessage != null && ezMessage.isUserBeGrantedHeaderPerm()
                && ezMessage.getHomeId().intValue() == FamilyUtils.getHomeId()) {
            showRightIcon2();
        }
    }

    @Override
    public void onZoneListChanged() {
        Logger.info(TAG, "onZoneListChanged");
        refreshZoneList();
    }

    @Override
    public void onZonesLoaded(@NonNull List<GroupNode> groupList) {
        // A null or empty list is ignored, so the zones shown before stay visible.
        if (groupList != null && !groupList.isEmpty()) {
            refreshZoneList();
        }
    }

    //更新标题上的菜单图标
    public void updateTitleBackImg() {

        boolean hasNewVersion = PrefsHelper.isUpgradeNew();
        // titleBar is null until onCreateView has run, so this public method does nothing if it is
        // called earlier.
        if (titleBar != null) {
            titleBar.setBackImg(hasNewVersion ? R.drawable.ic_titlebar_userinfo_with_new : R.drawable.ic_titlebar_menu);
        }
    }

    //更新家庭管理标识的状态
    public void updateHeaderState() {
        Logger.info(TAG, "FamilyUtils.isCurrenUsrHeader()=" + FamilyUtils.isFamilyHead());
        // Runs on every onStart and resets the second right icon to match family-head status,
        // which also overrides an icon shown by a push message.
        if (FamilyUtils.isFamilyHead()) {
            showRightIcon2();
        } else {
            hideRightIcon2();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: activity is assigned before initRecyclerView because the adapter is built
        // with it, and initRecyclerView must run before refreshZoneList, which calls
        // adapter.setZones.
        registerListeners();
        activity = getActivity();
        initRecyclerView();
        refreshZoneList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to container; initView then keeps the title
        // bar, list and add-device view that later refreshes use.
        View view = inflater.inflate(R.layout.fragment_zonelist, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateHeaderState();
        updateTitleBackImg();
    }
}
