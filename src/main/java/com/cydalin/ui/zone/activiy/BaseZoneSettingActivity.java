/*
 * Runs a zone picker that lists the home's zones from ZoneManager, lets the user filter them by
 * name, create a new one or pick one, and hands the pick to a subclass. onCreate lets only the
 * family head through, then calls loadItem, builds the adapter around getZoneId and loads the
 * list, so a subclass's loadItem must set up whatever getZoneId reads. The cached zones list is
 * shared by loading, filtering and zone creation. The search view, title bar, list and empty view
 * swap visibility between browsing and searching. Picks arrive from the adapter through
 * onZoneSelectChanged and reach onZoneSelected only when they are non-null.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomSearchView;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogCallback2;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.adapter.ZoneSettingAdapter;
import com.cydalin.ui.zone.bean.ZoneSettingListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for choosing a zone for one item. Subclasses load the item in loadItem, report
 * its current zone through getZoneId, and act on the pick in onZoneSelected.
 */
public abstract class BaseZoneSettingActivity extends BaseSpotmauActivity implements OnZoneCreatedListener, ZoneSettingListItem.OnZoneSelectChangedListener {

    /**
     * 全局Tag
     */
    protected static final String TAG = "DeviceZoneSettingActivity";
    /**
     * 区域设置
     */
    private RecyclerView recyclerView;
    /**
     * 消息对话框
     */
    private ProgressDialog progressDialog;
    /**
     * 列表适配器
     */
    private ZoneSettingAdapter adapter;
    /**
     * Title
     */
    private CustomTitlebar titleBar;
    /**
     * 创建区域对话框
     */
    private ZoneCreateDialog selectDialog;
    /**
     * 搜索框，按名称筛选区域
     */
    CustomSearchView searchView;
    /**
     * 提示查询结果无搜索内容
     */
    private TextView emptyView;
    /**
     * 区域列表
     */
    private List<GroupNode> zones;


    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // 搜索
        searchView = (CustomSearchView) findViewById(R.id.add_ir_app_search_view);
        // Search callbacks: clearing leaves search and reloads from ZoneManager, each text change
        // filters the cached zones, and dismissing hands the adapter a null list.
        searchView.setOnSearchListener(new DialogCallback2() {
            @Override
            public void onClear() {
                // 隐藏搜索框，显示标题栏
                hideSearch();
                // 加载并显示区域列表
                loadZones();
            }

            @Override
            public void onTextChanged(String newText) {
                filter(newText);
            }

            @Override
            public void onDismiss() {
                // 以空数据刷新列表
                showZones(null);
            }
        });
        // Title
        titleBar = (CustomTitlebar) findViewById(R.id.device_zone_setting_title_bar);
        titleBar.showTitleWithIcons(ResUtils.getString2(R.string.zone_title_select_region), R.drawable.ic_add2, R.drawable.icon_search);
        titleBar.setBackImg(R.drawable.ic_back2);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                // Left closes the picker, right opens zone creation for the family head only, and
                // the far-right button switches to search and focuses its input.
                switch (titleButton) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RightimgBtn:
                        // 添加区域
                        if (!FamilyUtils.isFamilyHead()) {
                            // The check repeats onCreate's test at the moment of the tap; a
                            // non-head gets a toast and no dialog.
                            Toast.makeText(BaseZoneSettingActivity.this, R.string.zone_not_family_header, Toast.LENGTH_SHORT).show();
                        } else {
                            showSelectDialog();
                        }
                        break;
                    case AlRightimgBtn:
                        // 搜索
                        showSearch();
                        searchView.requestSearchFocus();
                        break;
                }
            }
        });
        titleBar.setShadowLineVisibility(false);
        // 区域列表
        recyclerView = (RecyclerView) findViewById(R.id.device_zone_setting_rcv);
        emptyView = (TextView) findViewById(R.id.device_edit_empty_tv);
    }

    /**
     * 更新区域列表
     */
    private void onDataChanged(List<GroupNode> data) {
        Logger.info(TAG, "onDataChanged:" + data);
        // A null or empty list is ignored, so zones and the shown list keep their previous
        // contents.
        if (null != data && !data.isEmpty()) {
            this.zones = data;
            showZones(zones);
        }
    }

    /**
     * 显示区域列表
     */
    private void showZones(List<GroupNode> data) {
        adapter.setZones(data);
        // Showing zones also forces the list visible, undoing any GONE set by search or by an
        // empty filter result.
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据
     */
    protected abstract void loadItem();


    /**
     * Returns the item's current zone id; initRecyclerView passes it to the adapter, so it is read
     * once, after loadItem.
     */
    protected abstract int getZoneId();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_zone_setting2;
    }

    /**
     * 按名称筛选区域
     */
    final void filter(String filterText) {
        // Empty filter text, or no zones loaded yet, leaves the list as it is. Matching uses
        // String.contains, so it is case-sensitive: with zones "Bedroom" and "Kitchen", "room"
        // keeps Bedroom and "Room" keeps none.
        if (null != zones && !zones.isEmpty() && !TextUtils.isEmpty(filterText)) {
            List<GroupNode> filterList = new ArrayList<>();
            for (GroupNode zone : zones) {
                if (null != zone && !TextUtils.isEmpty(zone.groupName) && zone.groupName.contains(filterText)) {
                    filterList.add(zone);
                }
            }
            // No match shows the empty view and hides the list; otherwise the matches replace the
            // adapter's list while zones keeps the full set for the next keystroke.
            if (filterList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                showZones(filterList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the family head may change zones. Anyone else leaves before loadItem,
        // initRecyclerView or loadZones run, so the adapter is never created.
        if (!FamilyUtils.isFamilyHead()) {
            Logger.info(TAG, "No permit:not family header!");
            finish();
        } else {
            loadItem();
            initRecyclerView();
            loadZones();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // 列表适配器
        adapter = new ZoneSettingAdapter(this, null, getZoneId());
        // The adapter starts with no zones and the item's current zone id, and loadZones fills it
        // right after; registering this activity as listener routes picks to onZoneSelectChanged.
        adapter.setListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载区域列表
     */
    final void loadZones() {
        // Each call asks ZoneManager again rather than reusing zones.
        final List<GroupNode> zoneList = ZoneManager.getInstance().getZones();
        // With zones, the list shows and the title bar's AlRightIV2 is enabled; with none, the
        // empty view replaces the list, AlRightIV2 is disabled and zones keeps whatever it held
        // before.
        if (null != zoneList && !zoneList.isEmpty()) {
            onDataChanged(zoneList);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            titleBar.setAlRightIV2Enable(true);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            titleBar.setAlRightIV2Enable(false);
        }
    }

    final void showSelectDialog() {
        // The dialog is built once and reused; clearInput empties any text left from its last use
        // before each show.
        if (null == selectDialog) {
            selectDialog = new ZoneCreateDialog(this);
            selectDialog.setCreatedListener(this);
        }
        selectDialog.clearInput();
        selectDialog.show();
    }

    /**
     * 进入搜索状态
     */
    final void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    final void hideSearch() {
        searchView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onZoneCreated(GroupNode zoneInfo) {
        if (null == zones) {
            // The home's first zone: ZoneManager holds it already, so the list is loaded as on
            // opening and takes the empty view's place.
            loadZones();
        } else if (null != zoneInfo) {
            // zones is only ever set from a non-empty list, so it has at least one entry and index
            // 1 is valid: with [A, B], a new zone C gives [A, C, B], after the first entry rather
            // than at the top.
            zones.add(1, zoneInfo);
            showZones(zones);
        }
    }

    protected void showProgress2(String title) {
        // One non-cancelable spinner is created on first use and reused; each call only updates
        // its message, so the user cannot dismiss it while a request is running.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(title);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy and
        // request callbacks can call it at any time.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; this screen calls the managers directly.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super.onDestroy so neither stays attached to the
        // finishing activity's window.
        if (null != selectDialog) {
            selectDialog.dismiss();
        }
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onZoneSelectChanged(GroupNode zoneInfo) {
        // Null picks from the adapter are dropped, so subclasses only ever get a non-null zone.
        if (null != zoneInfo) {
            onZoneSelected(zoneInfo);
        }
    }

    /**
     * Called for each non-null pick; subclasses decide whether to save it and when to finish.
     */
    protected abstract void onZoneSelected(GroupNode zoneInfo);
}
