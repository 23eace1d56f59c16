/*
 * Shows a door lock's unlock records in an expandable list grouped by day, loading them page by
 * page through DoorlockManager. onCreate starts a first refresh. Pull-down calls
 * loadRecords(false) and pull-up calls loadRecords(true), and each request takes its time_point
 * from the newest or oldest ctime in the shared records list. Every response goes through
 * addRecords, which filters the batch, merges it into records, switches between list and empty
 * view, and rebuilds the day groups given to the adapter. The search icon opens
 * SearchDoorlockRecordActivity for the same device.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.door.bean.DoorlockRecord;
import com.cydalin.business.device.door.bean.DoorlockRecordReq;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DoorlockRecordAdapter;
import com.cydalin.ui.device.bean.DoorlockRecordList;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.common.view.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoorlockOpenRecordActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    private PullToRefreshExpandableListView pullToRefreshList;
    private ExpandableListView expandableListView;
    private LinearLayout emptyView;

    private String deviceId;
    private DoorlockRecordAdapter adapter;
    /**
     * All merged records, kept with the newest at index 0 and the oldest at the end; the time
     * bounds for the next request and the day groups are both read from this list.
     */
    private List<DoorlockRecord> records = new ArrayList<DoorlockRecord>(10);

    @Override
    public int getLayoutId() {
        return R.layout.activity_doorlock_records;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        titlebar.showTitleWithRightIcon(ResUtils.getString2(R.string.doorlock_open_record), R.drawable.search);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
                else if (button == TitleButton.RightimgBtn) {
                    openSearch();
                }
            }
        });

        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        initListView();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before the first loadRecords, which needs it for the
        // progress dialog and the offline toast.
        loadingDialog = new LoadingHelper(this);
        readDeviceId();

        loadRecords(false);
    }

    LoadingHelper loadingDialog;

    /**
     * Filters the incoming batch in place, then merges it. Into an empty list the batch is added
     * as is, a load-more page goes to the end, and a refresh page is reversed and put at the
     * front: for example, batch [a, b, c] on a refresh over existing [x, y] gives [c, b, a, x, y].
     * A null or empty batch merges nothing but still updates the empty view, which is how failures
     * and offline calls refresh the screen.
     */
    private void addRecords(List<DoorlockRecord> records, boolean loadMore) {
        if(records != null && !records.isEmpty()){
            // Walks backwards so that removing the current index does not shift the elements still
            // to be visited.
            for(int i = records.size() -1; i>=0; i--){
                DoorlockRecord record = records.get(i);
                if(record == null || record.data == null) {
                    // Drops null records and records without data; remove(Object) takes out the
                    // first equal element.
                    records.remove(record); continue;
                }
                // A mode-2 record whose lock_user_id is 101 or 0 is dropped unless its action is a
                // substring of the threat-unlock path.
                if (!"/event/threat_unlock".contains(record.action) &&
                        record.data.mode == 2 && (record.lock_user_id==101
                || record.lock_user_id == 0)){
                            records.remove(i);
                        }

            }

        }

        if (records != null && !records.isEmpty()) {

            if (this.records == null || this.records.isEmpty()) {
                this.records.addAll(records);
            } else {
                if (loadMore) {
                    this.records.addAll(records);
                }
                else {
                    Collections.reverse(records);
                    this.records.addAll(0, records);
                }
            }
        }

        // Shows either the empty view or the list, never both; groups are only rebuilt when there
        // is something to show.
        if (this.records == null || this.records.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            pullToRefreshList.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            pullToRefreshList.setVisibility(View.VISIBLE);
            groupRecordsByTime();
        }
    }

    /**
     * Treats two times as the same day when time2 starts with the first 10 characters of time1. A
     * null or empty time2 gives false, and a time1 that is null or shorter than 10 characters
     * throws inside the try, which also leaves false, so that record starts a new group.
     */
    private boolean isSameDay(String time1, String time2) {
        boolean sameDay = false;

        if (time2 != null && !time2.isEmpty()) {
            try {
                String prefix = time1.substring(0, 10);
                sameDay = time2.startsWith(prefix);
            } catch (Exception e) {
                ;   // Ignore.
            }
        }

        return sameDay;
    }

    /**
     * Sends one page request. With loadMore the oldest known ctime is sent with compare "new";
     * otherwise the newest ctime is sent with compare "old", or null with "new" while nothing is
     * loaded. Without a network only the toast and the empty-view update happen.
     */
    final void loadRecords(final boolean loadMore) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.network_disconnect));
            addRecords(null, false);
        } else {
            DoorlockRecordReq req = new DoorlockRecordReq();
            req.device_id = deviceId;
            req.user_token = UserPrefs.getToken();
            if (loadMore) {
                req.time_point = getOldestTime();
                req.compare = "new";
            } else {
                if (getNewestTime() == null) {
                    req.compare = "new";
                } else {
                    req.compare = "old";
                }
                req.time_point = getNewestTime();
            }

            loadingDialog.showProgress(ResUtils.getString2(R.string.loading));
            DoorlockManager.getInstance().getUnlockRecords("getUnlockRecord", req, new ResultCallback() {
                @Override
                public void onResultCallback(int code, Object data) {
                    loadingDialog.dismissProgress();
                    // A failed request still passes its data on, so a null result just refreshes
                    // the empty view, and the pull indicator is released in every case.
                    if (200 != code) {
                        loadingDialog.showThrottledToastText(ResUtils.getString2(R.string.load_failed));
                    }
                    addRecords((List<DoorlockRecord>) data, loadMore);
                    completeRefresh();
                }
            });
        }
    }

    private void initListView() {
        pullToRefreshList = (PullToRefreshExpandableListView) findViewById(R.id.list);
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadRecords(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadRecords(true);
            }
        });

        expandableListView = pullToRefreshList.getRefreshableView();
        // Removes the default expand arrow from the groups.
        expandableListView.setGroupIndicator(null);

        // BOTH enables pull-down (refresh from the newest record) and pull-up (load older records)
        // on the same list.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // Starts with no data; groupRecordsByTime supplies the groups later.
        adapter = new DoorlockRecordAdapter(this, null);
        expandableListView.setAdapter(adapter);
    }

    /**
     * Only ends a pull gesture that is in progress; the first load from onCreate runs without one.
     */
    final void completeRefresh() {
        if (pullToRefreshList.isRefreshing()) {
            pullToRefreshList.onRefreshComplete();
        }
    }

    /**
     * A missing device_id extra leaves deviceId null, which is then put as is into each request
     * and into the search intent.
     */
    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtil.showToast(this, ResUtils.getString2(R.string.device_its_gone));
            finish();
        } else {
            deviceId = intent.getStringExtra("device_id");
        }
    }

    /**
     * Both getters read the ends of records and rely on the newest-first order addRecords keeps;
     * each returns null while the list is empty.
     */
    private String getOldestTime() {
        return records == null || records.isEmpty() ? null : records.get(records.size() - 1).ctime;
    }

    private String getNewestTime() {
        return records == null || records.isEmpty() ? null : records.get(0).ctime;
    }

    final void openSearch() {
        Intent intent = new Intent(this, SearchDoorlockRecordActivity.class);
        intent.putExtra("device_id", deviceId);

        startActivity(intent);
    }

    /**
     * Rebuilds all groups from scratch, starting a new group whenever a record is not on the same
     * day as the last group's time, which is that group's first ctime. Only adjacent records
     * merge: days D1, D1, D2, D1 give three groups. Only the first group is expanded.
     */
    private void groupRecordsByTime() {
        if (records != null && !records.isEmpty()) {
            List<DoorlockRecordList> groups = new ArrayList<DoorlockRecordList>();

            // Group the records by date.
            for (int i = 0; i < records.size(); i++) {
                if (i == 0) {
                    DoorlockRecordList group = new DoorlockRecordList();
                    group.time = records.get(i).ctime;
                    group.data = new ArrayList<DoorlockRecord>();
                    group.data.add(records.get(i));
                    groups.add(group);
                } else if (isSameDay(groups.get(groups.size() - 1).time, records.get(i).ctime)) {
                    groups.get(groups.size() - 1).data.add(records.get(i));
                } else {
                    DoorlockRecordList group = new DoorlockRecordList();
                    group.time = records.get(i).ctime;
                    group.data = new ArrayList<DoorlockRecord>();
                    group.data.add(records.get(i));
                    groups.add(group);
                }
            }

            adapter.setData(groups);
            expandableListView.expandGroup(0);
        }
    }
}
