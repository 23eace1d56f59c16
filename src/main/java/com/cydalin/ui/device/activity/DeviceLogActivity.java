/*
 * Lists operation logs for one or more device ids in an expandable list, grouped into day
 * sections, with pull-to-refresh in both directions. On create or on a new intent, it takes a
 * single device id from the intent. A filter choice from the dialog replaces that id list with the
 * devices that match the chosen zones and product categories. loadLogs picks the paging cursor
 * from the first or last loaded log, requestLog sends the query, and showLogs merges the reply
 * into logs, fills in missing names and regroups everything for the adapter. logs, deviceIds and
 * the filter lists are shared state, cleared by each new intent with a device id and by each
 * filter choice before the first page is requested.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.device.bean.DevicelogReq;
import com.cydalin.business.family.bean.CommonLogList;
import com.cydalin.business.family.bean.FamilyDevLog;
import com.cydalin.business.product.bean.ProductInf;
import com.cydalin.business.product.store.ProductStore;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.FamilyLogAdapter;
import com.cydalin.ui.device.dialog.FilterDialogFragment2;
import com.cydalin.ui.device.dialog.FilterResultListener;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the logs of the device passed in the intent, or of the devices chosen through the zone and
 * type filter, newest first. Pulling down fetches the logs after the newest and puts them in
 * front; pulling up fetches those before the oldest and adds them at the end.
 */
public class DeviceLogActivity extends BaseSpotmauActivity implements FilterResultListener {
    private static final String TAG = "DeviceLogActivity";
    private CustomTitlebar titlebar;
    PullToRefreshExpandableListView refreshLayout;
    private ExpandableListView listView;
    FamilyLogAdapter adapter;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    LoadingHelper loadingDialog;

    /**
     * Id taken from the intent; applyFilter falls back to it when both filter lists are empty.
     */
    private String deviceId;
    /**
     * Current zone and type selections, handed to the dialog when it opens and replaced in full by
     * onFiltersSelected.
     */
    private List<GroupNode> filterZones = new ArrayList();
    private List<DeviceCategory> filterProductTypes = new ArrayList();
    /**
     * Ids sent with every log request; when this list is empty, loadLogs and applyFilter show the
     * empty state instead of querying.
     */
    private List<String> deviceIds = new ArrayList();
    /**
     * Every log loaded so far, as one flat list; its first and last entries give the ctime cursors
     * for paging, and the whole list is regrouped after every merge.
     */
    private List<FamilyDevLog> logs = new ArrayList();

    //将日志以日期为单位进行分组
    private List<CommonLogList<FamilyDevLog>> groupLogsByTime(List<FamilyDevLog> logs){
        // Returns null, not an empty list, for null or empty input.
        List<CommonLogList<FamilyDevLog>> list = null;
        if(logs != null && !logs.isEmpty()) {
            list = new ArrayList<CommonLogList<FamilyDevLog>>();
            // Only the last group is compared, so a day interrupted by another day's logs yields
            // separate groups: ctimes whose first ten characters run A, A, B, A give three groups,
            // [A, A], [B] and [A].
            for(int i=0; i<logs.size();i++)
            {
                // The first log always opens the first group, and each group's time stays the
                // ctime of the log that opened it.
                if(i==0){
                    CommonLogList<FamilyDevLog> itemLogList = new CommonLogList();
                    itemLogList.time = logs.get(0).ctime;
                    itemLogList.data = new ArrayList<FamilyDevLog>();
                    itemLogList.data.add(logs.get(0));
                    list.add(itemLogList);

                } else{

                    FamilyDevLog log = logs.get(i);
                    CommonLogList<FamilyDevLog> preLogList = list.get(list.size()-1);

                    // Compares against the group's first ctime, not the previous log's; a false
                    // result, including one from an unusable time, starts a new group.
                    if(isSameDay(preLogList.time, log.ctime))
                    {
                        list.get(list.size()-1).data.add(log);

                    }
                    else
                    {
                        CommonLogList<FamilyDevLog> newItemLogList = new CommonLogList();
                        newItemLogList.time = log.ctime;
                        newItemLogList.data = new ArrayList<FamilyDevLog>();
                        newItemLogList.data.add(log);
                        list.add(newItemLogList);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Runs on create and on each new intent; without a device_id extra the activity closes without
     * making any request.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
        } else {
            deviceId = intent.getStringExtra("device_id");
            if (StringUtils.isEmpty(deviceId)) {
                finish();
            } else {
                Logger.debug("DeviceLogActivity", "Devid:" + this.deviceId);
                // Resets loaded logs, filters and ids so the new device's list does not mix with
                // the previous one.
                this.logs.clear();
                this.filterZones.clear();
                this.filterProductTypes.clear();
                this.deviceIds.clear();
                this.deviceIds.add(this.deviceId);
                this.requestFirstPage();
            }
        }
    }

    /**
     * ctime and flag are the paging cursor, both null for the first page; isLoadNew is passed on
     * to showLogs to choose where the reply goes.
     */
    private void requestLog(String ctime, String flag, final boolean isLoadNew) {
        DevicelogReq fetchReq = new DevicelogReq(ctime, flag, this.deviceIds);
        this.loadingDialog.showProgress(ResUtils.getString2(R.string.progress_message_wait));
        // The callback stops both the pull-to-refresh indicator and the progress overlay before
        // showing the reply, so a failed request with a null result also clears them.
        DeviceProvider.getManager().queryDeviceLog("getDevLog", fetchReq, new ResultCallback<List<FamilyDevLog>>() {
            public void onResultCallback(int statusCode, List<FamilyDevLog> result) {
                this.onLogsLoaded(statusCode, result);
            }

            public void onLogsLoaded(int statusCode, List<FamilyDevLog> result) {
                // A first-page or filter request starts without a pull, so the indicator is only
                // completed when it is actually running.
                if(refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.onRefreshComplete();
                }

                loadingDialog.dismissProgress();
                showLogs(result, isLoadNew);
            }
        });
    }

    /**
     * A null list counts as a failed request and an empty one as no further logs; anything else is
     * merged into logs.
     */
    private void showLogs(List<FamilyDevLog> newLogs, boolean isLoadNew) {
        // On failure the list is hidden even when logs were already loaded.
        if(newLogs == null) {
            this.loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.progress_message_fetch_logs_fail));
            this.listView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyText.setText("获取日志失败");
        } else if(newLogs.isEmpty()) {
            // An empty page after earlier pages leaves the shown list untouched; the no-logs state
            // appears only when nothing is loaded.
            if(this.logs.isEmpty()) {
                this.loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.progress_message_no_logs));
                this.listView.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.emptyText.setText("暂无日志");
            }
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);

            // Fills in a name only for logs that have a device id but no name. It uses the device
            // known to DeviceCenter: a device named X whose product is named Y gives X, an unnamed
            // one gives Y, and with neither the name becomes an empty string. Logs of devices
            // DeviceCenter does not know keep their missing name.
            for(int i=0; i<newLogs.size();i++)
            {
                FamilyDevLog log = newLogs.get(i);
                if(log != null && !StringUtils.isEmpty(log.device_id) && StringUtils.isEmpty(log.name))
                {
                    Device dev = DeviceCenter.getInstance().getDevice(log.device_id);
                    if(dev != null)
                    {
                        ProductInf product = ProductStore.getInstance().getProduct(dev.productId);
                        String name = "";
                        if(product != null)
                        {
                            name = product.name;
                        }
                        if(!StringUtils.isEmpty(dev.name))
                        {
                            name = dev.name;
                        }

                        log.name = name;
                    }
                }
            }

            // Older pages (pull up) are added at the end and newer pages in front, so the list stays
            // in the order the server returned.
            if(this.logs.isEmpty()) {
                this.logs.addAll(newLogs);
            } else if(isLoadNew) {
                this.logs.addAll(newLogs);
            } else {
                this.logs.addAll(0, newLogs);
            }
            // The adapter gets the regrouped list, which is rebuilt from all loaded logs each time,
            // before the first group is expanded.
            this.adapter.setLogs(this.groupLogsByTime(this.logs));
            // Expands the first group, the day built from the head of logs.
            this.listView.expandGroup(0);
        }

    }

    /**
     * Two times count as the same day when curTime begins with the first ten characters of
     * preTime. A null or empty curTime gives false, and a preTime that is null or shorter than ten
     * characters throws inside the try, which also gives false.
     */
    private boolean isSameDay(String preTime, String curTime) {
        if(curTime != null && !curTime.isEmpty()) {
            try {
                return curTime.startsWith(preTime.substring(0, 10));
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Keeps the first occurrence of each non-empty id in device order and skips null devices, so a
     * device listed twice by the zone step yields one id.
     */
    private List<String> collectDeviceIds(List<Device> devices) {
        ArrayList deviceIds = new ArrayList();
        if(devices != null && !devices.isEmpty()) {
            Iterator iterator = devices.iterator();

            while(iterator.hasNext()) {
                Device device = (Device)iterator.next();
                if(device != null && !StringUtils.isEmpty(device.id) && !deviceIds.contains(device.id)) {
                    deviceIds.add(device.id);
                }
            }
        }

        return deviceIds;
    }

    /**
     * With no zones, the given list is returned as is. Otherwise the given list is ignored and
     * rebuilt from ConnectUtil: all devices for a root zone, and the group's own devices for any
     * other zone. A device in several chosen zones is added once per zone; collectDeviceIds
     * removes the repeats later.
     */
    private List<Device> filterDevicesByZone(List<Device> devices, List<GroupNode> zones) {
        List filterDevices;
        if(zones != null && !zones.isEmpty()) {
            filterDevices = new ArrayList<Device>();
            for(int i=0; i<zones.size(); i++){
                GroupNode zone = zones.get(i);
                if(zone!= null){
                    if(ZoneManager.getInstance().isRootZone(zone))
                    {
                        filterDevices.addAll(ConnectUtil.getAllDevices());
                    }
                    else
                    {
                        filterDevices.addAll(ConnectUtil.getDevicesInGroup(zone));
                    }
                }
            }
        } else {
            filterDevices = devices;
        }

        return filterDevices;
    }

    /**
     * With no types, the input is returned unchanged. Otherwise a device is kept when ProductStore
     * maps its productId to one of the chosen categories, compared by identity. The result is
     * ordered by type first and then by input order, and holds each device once.
     */
    private List<Device> filterDevicesByType(List<Device> devices, List<DeviceCategory> productTypes) {
        List filterDevices;
        if(productTypes != null && !productTypes.isEmpty()) {
            filterDevices = new ArrayList();
            Iterator typeIterator = productTypes.iterator();

            // The outer loop runs only once: the inner loop walks every type, and the method
            // returns right after it.
            while(true) {
                while(typeIterator.hasNext()) {
                    DeviceCategory productType = (DeviceCategory)typeIterator.next();
                    Iterator deviceIterator = devices.iterator();

                    while(deviceIterator.hasNext()) {
                        Device device = (Device)deviceIterator.next();
                        DeviceCategory cate = ProductStore.getInstance().getCategory(device.productId);
                        if(cate == productType && !filterDevices.contains(device)) {
                            filterDevices.add(device);
                        }
                    }
                }

                return filterDevices;
            }
        } else {
            return devices;
        }
    }

    /**
     * Called with false on a pull down or a tap on the empty view, and with true on a pull up.
     */
    final void loadLogs(boolean isLoadNew) {
        String flag = null;
        String ctime = null;
        // With no device ids there is nothing to request, so the empty state is shown and the
        // indicator stopped here, since no callback will do it.
        if(this.deviceIds.isEmpty()) {
            this.showLogs(new ArrayList<FamilyDevLog>(), isLoadNew);
            if(refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.onRefreshComplete();
            }
        } else {
            //请求第一页传空
            if (!logs.isEmpty()) {
                // Pull up sends the last log's ctime with flag new. Pull down sends the first
                // log's ctime with flag old, falling back to flag new when that ctime is empty.
                if (isLoadNew) {
                    ctime = getLastCtime();
                    flag = "new";
                } else {
                    ctime = getFirstCtime();
                    flag = StringUtils.isEmpty(ctime) ? "new" : "old";
                }
            }
            // ctime and flag stay null when nothing is loaded yet, which makes this the same
            // request as requestFirstPage.
            this.requestLog(ctime, flag, isLoadNew);
        }
    }

    /**
     * Must run after refreshLayout is assigned in initView, because the list view is taken from
     * it.
     */
    private void initRefreshList() {
        this.listView = this.refreshLayout.getRefreshableView();
        this.listView.setGroupIndicator(null);
        // Mode BOTH turns on both pull directions handled in initView: down for newer logs and up
        // for older ones.
        this.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter starts with no data; showLogs supplies the grouped logs later.
        this.adapter = new FamilyLogAdapter(this, null);
        this.listView.setAdapter(this.adapter);
        // Every child click is consumed by returning true; only logs that report
        // isIpcItemClickAble open another screen.
        this.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int gpos, int cpos, long id) {
                if (cpos == -1 || adapter == null || cpos >= adapter.getChildrenCount(gpos)+1) {
                    return true;
                }

                // Groups are the CommonLogList entries built by groupLogsByTime, so the child
                // position indexes that day's data list.
                FamilyDevLog data = ((CommonLogList<FamilyDevLog>) adapter.getGroup(gpos)).data.get(cpos);

                Logger.debug(TAG, "onItemClick:" + cpos + " data:" + data);
                if (data != null && data.isIpcItemClickAble()) {
                    int type = data.getIPCLogType();
                    Intent intent = null;
                    ArrayList<String> ipcIconList = null;
                    // Type 1 opens the capture viewer with an icon list chosen by the product's
                    // category. IPC products use getIPCIconUrl, doorbells pick motion or ring
                    // icons by action, and any other case passes a null list.
                    if (1 == type) {
                        intent = new Intent(DeviceLogActivity.this, IPCDetectCaptureActivity.class);
                        ProductInf product = ProductStore.getInstance().getProduct(data.product_id);
                        if (product != null) {
                            if (product.category_id == DeviceCategory.IPC.id) {
                                ipcIconList = (ArrayList<String>) data.getIPCIconUrl();
                                intent.putExtra("title", "移动侦测照片");
                            } else if (product.category_id == DeviceCategory.Doorbell.id) {
                                if ("/event/motion_detect".equals(data.action)) {
                                    ipcIconList = (ArrayList<String>) data.getBellDetectIconUrl();
                                    intent.putExtra("title", "门铃移动侦测照片");
                                } else if ("/event/ringing_bell".equals(data.action)) {
                                    ipcIconList = (ArrayList<String>) data.getBellRingIconUrl();
                                    intent.putExtra("title", "按铃呼叫照片");
                                }
                            }
                        }
                        // These extras are set even when no product or matching action was found;
                        // ipc_url is then null and no title is set.
                        intent.putStringArrayListExtra("ipc_url", ipcIconList);
                        intent.putExtra("productId", data.product_id);
                        startActivity(intent);
                    } else if (2 == type) {
                        ActivityNavigator.startIpcPlayback(DeviceLogActivity.this, data.device_id, (ArrayList) data.getIPCIconUrl());
                    }
                }
                return true;
            }
        });
    }

    /**
     * Passes the current selections to the dialog and registers this activity as its listener, so
     * the choice comes back through onFiltersSelected.
     */
    final void showFilterDialog() {
        FilterDialogFragment2 filterDialog = new FilterDialogFragment2();
        filterDialog.setCheckedItems(this.filterZones, this.filterProductTypes);
        filterDialog.setListener(this);
        filterDialog.show(this.getFragmentManager(), "showLogFilter");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_log;
    }

    /**
     * Sets up the title bar, the pull-to-refresh listeners, the list and the empty view; it makes
     * no request itself.
     */
    @Override
    public void initView() {
        this.titlebar = (CustomTitlebar)this.findViewById(R.id.titlebar);
        this.titlebar.showTitleWithRightIcon(ResUtils.getString2(R.string.title_bar_log), R.drawable.selector_titlebutt_filter);
        this.titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            public void onTitleButtonClick(TitleButton button, View view) {
                if(button == TitleButton.LeftimgBtn) {
                    DeviceLogActivity.this.finish();

                } else if(button == TitleButton.RightimgBtn) {
                    DeviceLogActivity.this.showFilterDialog();
                }

            }
        });
        this.refreshLayout = (PullToRefreshExpandableListView)this.findViewById(R.id.refresh_layout);
        // A pull down calls loadLogs(false) and a pull up calls loadLogs(true); showLogs puts
        // false replies in front of logs and true replies at the end.
        this.refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                DeviceLogActivity.this.loadLogs(false);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                DeviceLogActivity.this.loadLogs(true);
            }
        });
        // Called only after refreshLayout is assigned, because initRefreshList reads the list view
        // from it.
        this.initRefreshList();
        this.emptyLayout = (LinearLayout)this.findViewById(R.id.empty_layout);
        this.emptyText = (TextView)this.findViewById(R.id.empty_text);
        // Tapping the empty view starts the indicator and loads as a pull down would, which
        // requests the first page again when no logs are loaded.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setRefreshing();
                loadLogs(false);
            }
        });
    }

    /**
     * Null ctime and flag ask for the first page; false makes showLogs treat the reply like a pull
     * down.
     */
    private void requestFirstPage() {
        this.requestLog(null, null, false);
    }

    /**
     * Cursor for a pull up: the ctime of the last log, or null when nothing is loaded or that
     * entry is null.
     */
    private String getLastCtime() {
        String ctime = null;
        if(this.logs != null && !this.logs.isEmpty()) {
            FamilyDevLog log = this.logs.get(this.logs.size() - 1);
            ctime = log == null?null:log.ctime;
        }

        return ctime;
    }

    /**
     * Cursor for a pull down, taken from the first log in the same way.
     */
    private String getFirstCtime() {
        String ctime = null;
        if(this.logs != null && !this.logs.isEmpty()) {
            FamilyDevLog log = this.logs.get(0);
            ctime = log == null?null:log.ctime;
        }

        return ctime;
    }

    /**
     * Relies on onFiltersSelected having cleared deviceIds; with no filters it goes back to the
     * intent's single device.
     */
    private void applyFilter() {
        if(this.filterZones.isEmpty() && this.filterProductTypes.isEmpty()) {
            this.deviceIds.add(this.deviceId);
        } else {
            // The zone step runs over every device in DeviceCenter, the type step narrows that
            // list, and collectDeviceIds turns the result into unique ids. For example, zones
            // holding devices a, b and b again, filtered to b's category, give the ids [b].
            List zoneFilteredDevices = this.filterDevicesByZone(DeviceCenter.getInstance().getAllDevices(), this.filterZones);
            List finalFilteredDevices = this.filterDevicesByType(zoneFilteredDevices, this.filterProductTypes);
            List filteredDeviceIds = this.collectDeviceIds(finalFilteredDevices);
            this.deviceIds.addAll(filteredDeviceIds);
        }

        // When no device matches, the no-logs state is shown directly, since logs were cleared
        // beforehand.
        if(this.deviceIds.isEmpty()) {
            this.showLogs(new ArrayList<FamilyDevLog>(), false);
        } else {
            this.requestFirstPage();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent, because the first request shows its progress overlay
        // through it.
        this.loadingDialog = new LoadingHelper(this);
        this.handleIntent(this.getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads everything for the device it names.
        this.handleIntent(intent);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Receives the dialog's choice. It clears loaded logs and ids, stores copies of both
     * selections, and then applyFilter rebuilds the ids and requests the first page.
     */
    @Override
    public void onFiltersSelected(List<GroupNode> selectedZones, List<DeviceCategory> selectedProductTypes) {
        this.logs.clear();
        this.deviceIds.clear();
        this.filterZones.clear();
        this.filterZones.addAll(selectedZones);
        this.filterProductTypes.clear();
        this.filterProductTypes.addAll(selectedProductTypes);
        this.applyFilter();
    }
}
