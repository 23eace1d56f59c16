/*
 * Activity that lists the fixed zones followed by the regular zones, filters them by a search
 * keyword, and lets a family head create zones through ZoneCreateDialog. loadZones rebuilds the
 * list from ZoneManager and stores it in the zones field. filterZones then searches that cached
 * list while the search view is open. ZoneManager load and change events and push messages reach
 * the page through listeners added in onCreate and removed in onDestroy. initView must assign
 * recyclerView before initRecyclerView runs, and the adapter must exist before any callback calls
 * loadZones.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.zone.callback.ZoneChangeListener;
import com.cydalin.business.zone.callback.ZonesLoadedListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomSearchView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogCallback2;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.adapter.ZoneManageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间管理页面
 */
public class ZoneListManageActivity extends BaseSpotmauActivity implements
        MessageRemoveListener, ZonesLoadedListener, ZoneChangeListener, OnZoneCreatedListener
{

    private CustomTitlebar titlebar;
    private CustomSearchView searchView;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private ZoneManageAdapter adapter;
    /**
     * Last text typed into the search view. It is set to null when search is cleared or dismissed,
     * and onStart uses it to restore the filter.
     */
    String searchKeyword;
    /**
     * Cache used by filterZones. It is replaced only when loadZones finds at least one zone, so an
     * empty load keeps the previous list.
     */
    private List<GroupNode> zones;
    /**
     * Created on first use by showCreateDialog and then reused.
     */
    private ZoneCreateDialog createDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering listeners after the adapter exists means a zone event that triggers
        // loadZones always finds an adapter to fill.
        initRecyclerView();
        registerListeners();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the ZoneManager and message-center listener lists so they
        // stop calling it after it is destroyed.
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, because head permission can change while the page is in the
        // background.
        updateAddButton();
        // In search mode the list is re-filtered only when a keyword is present. Otherwise the
        // page keeps whatever it showed before.
        if (searchView.getVisibility() == View.VISIBLE) { // 搜索状态
            if (!TextUtils.isEmpty(searchKeyword)) {
                filterZones(searchKeyword);
            }
        } else {
            loadZones();
        }
    }

    /**
     * A null or empty list hides the header but still shows the list and hides the empty view.
     * Dismissing the search uses this to show a blank list.
     */
    private void showZones(List<GroupNode> zones) {
        if (zones == null || zones.isEmpty()) {
            adapter.setHeaderVisible(false);
        } else {
            adapter.setHeaderVisible(true);
        }
        adapter.setZones(zones);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; only a second press runs the normal back handling.
        if (searchView.getVisibility() == View.VISIBLE) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns without touching any view when there is no cache or no keyword. Matching is a
     * case-sensitive substring test: "Room" matches "Living Room" but not "living room". Entries
     * that are null or have no name are skipped.
     */
    private void filterZones(String keyword) {
        if (zones == null || zones.isEmpty() || TextUtils.isEmpty(keyword)) {
            return;
        }

        List<GroupNode> filtered = new ArrayList<GroupNode>();
        for (GroupNode zone : zones) {
            if (zone == null || TextUtils.isEmpty(zone.groupName)) {
                continue;
            }

            if (zone.groupName.contains(keyword)) {
                filtered.add(zone);
            }
        }

        // With no matches the empty view replaces the list; otherwise showZones shows only the
        // matches with the header.
        if (filtered.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            showZones(filtered);
        }
    }

    private void registerListeners() {
        ZoneManager.getInstance().addZonesLoadedListener(this);
        ZoneManager.getInstance().addZoneChangeListener(this);
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
    }

    private void unregisterListeners() {
        ZoneManager.getInstance().removeZonesLoadedListener(this);
        ZoneManager.getInstance().removeZoneChangeListener(this);
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zone_list_mng;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Left empty; list refreshes come from onZoneListChanged and onZonesLoaded, which reload the
     * whole list.
     */
    @Override
    public void onZoneAdded(GroupNode group) {

    }

    @Override
    public void onZoneChanged(GroupNode group) {

    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.zone_list_tb);
        titlebar.showTitleWithIcons(ResUtils.getString2(R.string.zone_management_title),
                R.drawable.com_image_search, R.drawable.com_nav_add);
        titlebar.setBackImg(R.drawable.com_nav_back);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton target, View source) {
                switch (target) {
                    case AlRightimgBtn:
                        // Only a family head may open the create dialog; anyone else gets a short
                        // no-permission toast.
                        if (FamilyUtils.isFamilyHead()) {
                            showCreateDialog();
                        } else {
                            Toast.makeText(ZoneListManageActivity.this, R.string.not_have_permission, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case RightimgBtn:
                        // 搜索
                        showSearch();
                        break;
                    case LeftimgBtn:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        titlebar.setShadowLineVisibility(false);

        recyclerView = (RecyclerView) findViewById(R.id.zone_list);

        searchView = (CustomSearchView) findViewById(R.id.zone_list_search);
        searchView.setOnSearchListener(new DialogCallback2() {
            @Override
            public void onTextChanged(String text) {
                // Filters with the new text before storing it as the keyword, and queues a search
                // click event on every text change.
                filterZones(text);
                searchKeyword = text;
                CollectionAgent.queueKeyValue("app_click", "zone_mng_search", "1");
            }

            @Override
            public void onClear() {
                // Clearing leaves search mode and reloads the full list from ZoneManager rather
                // than from the cache.
                hideSearch();
                loadZones();
                searchKeyword = null;
            }

            @Override
            public void onDismiss() {
                // Dismissing shows an empty, headerless list instead of reloading.
                showZones(null);
                searchKeyword = null;
            }
        });
        emptyView = (TextView) findViewById(R.id.zone_list_empty_tv);

    }

    @Override
    public void onZoneCreated(GroupNode zone) {
        if(zone!=null) {
            // Opens the detail page for the new zone, with from_type 1 marking that it was reached
            // from creation.
            Intent in = new Intent(this,ZoneDetailActivity.class);
            in.putExtra("from_type",1);//从创建空间的的方式进入详情。
            in.putExtra("zone_id", zone.groupId);
            startActivity(in);
        }
    }

    @Override
    public void onNewPushMessage(EZMessage message) {
        if (message == null) {
            return;
        }

        // 如果被管理员授权成为管理员，则显示 +空间
        if (message.isUserBeGrantedHeaderPerm() && message.getHomeId() == FamilyUtils.getHomeId()) {
            // This path only ever shows the button; a lost permission is picked up by
            // updateAddButton on the next onStart.
            showAddButton();
        }
    }

    @Override
    public void onZoneListChanged() {
        loadZones();
    }

    @Override
    public void onZonesLoaded(@NonNull List<GroupNode> zones) {
        // An empty load does not refresh the page; a changed list is handled by onZoneListChanged.
        if (zones == null || zones.isEmpty()) {
            return;
        }

        // Reads the current lists from ZoneManager instead of the passed list, so fixed zones are
        // included too.
        loadZones();
    }

    public void updateAddButton() {
        if (FamilyUtils.isFamilyHead()) {
            showAddButton();
        } else {
            hideAddButton();
        }
    }

    /**
     * Hides the title bar and the list; the list or empty view comes back only once filterZones
     * runs on typed text.
     */
    final void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        titlebar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Restores the title bar and the list and hides the empty view, leaving the list contents as
     * they were.
     */
    final void hideSearch() {
        searchView.setVisibility(View.GONE);
        titlebar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showAddButton() {
        titlebar.setAlRightIV2Visible(true);
    }

    private void hideAddButton() {
        titlebar.setAlRightIV2Visible(false);
    }

    /**
     * The dialog is built once with this activity as its created-listener, and its input is
     * cleared before each show.
     */
    final void showCreateDialog() {
        if (createDialog == null) {
            createDialog = new ZoneCreateDialog(this);
            createDialog.setCreatedListener(this);
        }

        createDialog.clearInput();
        createDialog.show();
        CollectionAgent.queueKeyValue("app_click","zone_mng_create","1");//从空间管理的入口进入，点击“+”
    }

    /**
     * Fixed zones come first, then regular zones; for example, 2 fixed and 3 regular give 5 rows
     * with the fixed ones on top. An empty result shows the empty view and disables the right
     * title button without touching the cache.
     */
    final void loadZones() {
        List<GroupNode> zones = new ArrayList<GroupNode>();
        zones.addAll(ZoneManager.getInstance().getFixedZones());
        zones.addAll(ZoneManager.getInstance().getZones());

        if (zones == null || zones.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            titlebar.setRightEnable(false);
        } else {
            this.zones = zones;
            adapter.setHeaderVisible(true);
            adapter.setZones(zones);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            titlebar.setRightEnable(true);
        }
    }

    private void initRecyclerView() {
        // The adapter starts with no data; loadZones and showZones fill it later.
        adapter = new ZoneManageAdapter(this, null);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

}
