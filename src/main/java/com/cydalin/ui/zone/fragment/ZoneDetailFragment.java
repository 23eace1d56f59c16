/*
 * Shows the home tab for one zone, resolved from the id stored under "tag_location" in the
 * fragment arguments. onActivityCreated registers with ZoneManager for zone-list updates and
 * resolves zone before handing on to the base class; onDestroy removes the listener. The title
 * bar's right button opens either a two-item popup menu (rename dialog or zone management screen)
 * or the management screen directly. The scene/device and camera-monitor child fragments are
 * placed into their containers, reusing any already attached there. When a zone list arrives whose
 * entry for this zone has a different name from the shown title, the title is refreshed.
 */
package com.cydalin.ui.zone.fragment;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.home.scenedev.BaseHomeTabFragment;
import com.cydalin.ui.home.scenedev.SceneAndDevFragment;
import com.cydalin.ui.ipc.album2.IpcMonitorFragment;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.activiy.ZoneDetailActivity;
import com.cydalin.ui.zone.activiy.ZoneRenameDialog;

import java.util.List;

/**
 * 区域主页
 */
public class ZoneDetailFragment extends BaseHomeTabFragment implements ZonesLoadedListener {
    /**
     * Stores the id under "tag_location", the same key loadZone reads back, so the two must stay
     * in step.
     */
    public static ZoneDetailFragment newInstance(int zoneId) {
        ZoneDetailFragment zoneDetailFragment = new ZoneDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_location", zoneId);
        zoneDetailFragment.setArguments(bundle);
        return zoneDetailFragment;
    }

    /**
     * Set by loadZone in onActivityCreated; the methods that read zone.groupId rely on it having
     * run first.
     */
    GroupNode zone;

    private void registerListener() {
        ZoneManager.getInstance().addZonesLoadedListener(this);
    }

    private void unregisterListener() {
        ZoneManager.getInstance().removeZonesLoadedListener(this);
    }

    /**
     * Relies on getArguments() being present, which newInstance guarantees; a missing key reads as
     * 0, the Bundle default.
     */
    private void loadZone() {
        int zoneId = getArguments().getInt("tag_location");
        zone = GroupNode.getById(zoneId);
    }

    /**
     * Built on the first rename request and reused afterwards, so each call only swaps in the
     * current zone before showing it.
     */
    private ZoneRenameDialog detailDialog;

    final void showDetailDialog() {
        if (detailDialog == null) {
            detailDialog = new ZoneRenameDialog((BaseSpotmauActivity) activity);
        }

        detailDialog.setZone(zone);
        detailDialog.show();
        // Records the click with the zone id as its value.
        CollectionAgent.queueKeyValue("app_click",
                "zone_detail_update_name",
                String.valueOf(zone.groupId));
    }

    /**
     * Passes the zone id as "zone_id" to ZoneDetailActivity and records the click under
     * "zone_detail_mng".
     */
    final void openZoneDetail() {
        Intent intent = new Intent(activity, ZoneDetailActivity.class);
        intent.putExtra("zone_id", zone.groupId);
        activity.startActivity(intent);
        CollectionAgent.queueKeyValue("app_click",
                "zone_detail_mng",
                String.valueOf(zone.groupId));
    }

    /**
     * Created on the first permitted right-button tap and kept, so its anchor stays the view from
     * that first tap.
     */
    ListPopupWindow popupMenu;

    /**
     * Returns null when context is null; otherwise item texts come from R.array.zone_context_menu,
     * and the click switch maps position 0 to rename and 1 to management, so the array order must
     * match that switch.
     */
    public ListPopupWindow createPopupMenu(Activity context, View anchorView) {
        if (context == null) return null;

        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.status_popup_item,
                activity.getResources().getStringArray(R.array.zone_context_menu));
        listPopupWindow.setAdapter(adapter);
        // The width is 120 dp, converted to pixels for the current screen density.
        listPopupWindow.setWidth(ScreenUtils.dip2px(120.0F));
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.bg_zone_menu));
        // A transparent selector removes the default highlight drawn behind the pressed item.
        listPopupWindow.setListSelector(new ColorDrawable(Color.TRANSPARENT));
        listPopupWindow.setModal(true);
        listPopupWindow.setVerticalOffset(5);
        listPopupWindow.setHorizontalOffset(-8);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.debug("Menu", "Menu:" + parent.getAdapter().getItem(position));
                switch (position) {
                    case 0:
                        showDetailDialog();
                        break;
                    case 1:
                        openZoneDetail();
                        break;
                    default:
                        break;
                }
                // The menu closes after any item, including positions past 1 that do nothing.
                listPopupWindow.dismiss();
            }
        });

        return listPopupWindow;
    }

    private CustomTitlebar titleBar;

    @Override
    protected void initDevSceneFragment() {
        // Nothing is attached until a fragment manager is available.
        if (fragmentManager == null) return;
        FragmentTransaction transaction;
        try {
            transaction = fragmentManager.beginTransaction();
            // A child restored with this fragment's saved state is reused, not added again.
            if (devSceneFragment == null) {
                devSceneFragment = (SceneAndDevFragment) fragmentManager.findFragmentById(R.id.devSceneContainer);
            }
            if (devSceneFragment == null) {
                // Needs zone to be loaded, since the child is created for zone.groupId.
                devSceneFragment = SceneAndDevFragment.newInstance(zone.groupId);
                transaction.add(R.id.devSceneContainer, devSceneFragment);
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws after state has
            // been saved; any failure is logged and swallowed.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(logTag, "fail to init devs fragment:" + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        titleBar = (CustomTitlebar) root.findViewById(R.id.titleBar);
        // The title starts empty; refreshContent writes the zone name into it later.
        titleBar.showTitleWithRightIcon("", R.drawable.header_more_icon);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                switch (btn) {
                    case LeftimgBtn:
                        activity.finish();
                        break;
                    case RightimgBtn:
                        // The popup is offered only for zones that are neither root nor fixed and
                        // only when the current user is family head; everyone else goes straight
                        // to the management screen.
                        if (!ZoneManager.getInstance().isRootOrFixed(zone) && FamilyUtils.isFamilyHead()) {
                            if (popupMenu == null) {
                                popupMenu = createPopupMenu(activity, view);
                            }
                            Logger.info(logTag, "mListPopupWindow:" + popupMenu);
                            popupMenu.show();
                        } else {
                            openZoneDetail();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        titleBar.setShadowLineVisibility(false);
    }

    @Override
    protected void initMonitorFragment() {
        // Mirrors initDevSceneFragment: an existing child in the container is reused, and a new
        // one is added only when none is found.
        if (fragmentManager == null) return;

        FragmentTransaction transaction;
        try {
            transaction = fragmentManager.beginTransaction();
            if (monitorFragment == null) {
                monitorFragment = (IpcMonitorFragment) fragmentManager.findFragmentById(R.id.ipcMonitorContainer);
            }
            if (monitorFragment == null) {
                monitorFragment = IpcMonitorFragment.createForGroup(zone.groupId);
                transaction.add(R.id.ipcMonitorContainer, monitorFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(logTag, "fail to init monitor fragment:" + Log.getStackTraceString(e));
        }
    }

    @Override
    protected View getHeaderView() {
        // The title bar serves as the header view for the base class.
        return titleBar;
    }

    private final String logTag = "WsIPCTutk_HomeTabFragment";

    @Override
    public void onZonesLoaded(@NonNull List<GroupNode> nodeList) {
        // Only the entry with this zone's groupId is checked, and the loop stops at it; for
        // example, a shown title "Kitchen" against a loaded name "Kitchen 2" triggers a refresh,
        // while matching names do not.
        for (GroupNode groupNode : nodeList) {
            if (groupNode.groupId != zone.groupId) continue;
            if (!groupNode.groupName.equals(titleBar.getTitleTxt())) {
                // refreshContent reads the name from zone, not from the matching list entry.
                refreshContent();
            }
            break;
        }
    }

    @Override
    public void refreshContent() {
        // Does nothing while zone is still null.
        if (zone != null) {
            titleBar.setTitleTxt(zone.groupName);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registration and the zone lookup happen before the base class call, so zone is set for
        // whatever the base class runs next.
        registerListener();
        loadZone();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zone_detail, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated; otherwise ZoneManager would keep a
        // reference to this fragment.
        unregisterListener();
        super.onDestroy();
    }
}
