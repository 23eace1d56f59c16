/*
 * Shows one scene's execution log in a pull-to-refresh expandable list, grouped by day. onCreate
 * creates the loading helper, looks up the scene from the intent extra and requests the first
 * page, while initView wires the title bar, the tap-to-retry empty view and the list. Every
 * request goes through requestLogs, whose callback merges the returned entries into the shared
 * logs list, rebuilds the day groups and hands them to SceneLogAdapter. The pull gestures set
 * loadingMore before loading, and onLogsLoaded reads that flag to decide whether a page goes at
 * the front or the back.
 */
package com.cydalin.ui.smartctrl.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.bean.CommonLogList;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.SceneLogInfo;
import com.cydalin.business.scene.bean.SceneLogReqPayload;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.smartctrl.adapter.SceneLogAdapter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

public class SceneLogActivity extends BaseSpotmauActivity {
    private CustomTitlebar titleBar;
    private LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;
    PullToRefreshExpandableListView refreshList;
    private ExpandableListView logList;
    private SceneLogAdapter logAdapter;

    /**
     * Null when the intent is missing or SceneManager finds no scene for the extra id; every
     * payload then carries scene id 0.
     */
    private ControlScene scene;
    /**
     * Flat list of every entry loaded so far, in merge order; buildGroups depends on this order
     * because it only groups neighbouring entries.
     */
    private List<SceneLogInfo> logs = new ArrayList<>();
    LoadingHelper loader;
    /**
     * Set by the pull gestures and read in onLogsLoaded: true appends a page, false inserts it at
     * index 0. requestFirstPage does not change it, but since that method empties the list first,
     * both directions give the same result there.
     */
    boolean loadingMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_log;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.titlebar);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    SceneLogActivity.this.finish();
                }
            }
        });

        emptyLayout = (LinearLayout) findViewById(R.id.emptyview);
        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        emptyText = (TextView) findViewById(R.id.emptyText);
        // Tapping the empty or failure view retries from the first page.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });
        refreshList = (PullToRefreshExpandableListView) findViewById(R.id.elv_scene_logs);
        initList();
    }

    /**
     * Starts over: it clears the loaded entries and sends a payload built from scene id, home id
     * and token, without setting time_point or compare.
     */
    final void requestFirstPage() {
        logs.clear();
        SceneLogReqPayload payload = new SceneLogReqPayload(scene == null ? 0 : scene.sceneId,
                FamilyUtils.getHomeId(),
                UserPrefs.getToken());
        requestLogs(payload);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before requestFirstPage runs, because requestLogs shows its progress dialog.
        loader = new LoadingHelper(this);
        readIntent();
        requestFirstPage();
    }

    /**
     * 初始化列表<br/>
     * <p/>
     */
    private void initList() {
        // Each gesture records its direction in loadingMore before calling loadLogs, so
        // onLogsLoaded knows where to place the page that comes back.
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadingMore = false;
                loadLogs(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadingMore = true;
                loadLogs(true);
            }
        });

        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        logList = refreshList.getRefreshableView();
        logList.setGroupIndicator(null);
        // Starts with no data; onLogsLoaded supplies the groups through setLogs.
        logAdapter = new SceneLogAdapter(this, null);
        logList.setAdapter(logAdapter);
    }

    /**
     * Requests a page relative to the entries already loaded, and falls back to requestFirstPage
     * when nothing is loaded. Pull-up sends the last entry's ctime with compare "new". Pull-down
     * sends the first entry's ctime with compare "old", or "new" when that time is empty.
     */
    final void loadLogs(boolean loadMore) {
        if (logs == null || logs.isEmpty()) {
            requestFirstPage();
            return;
        }
        if (loadMore) {
            SceneLogReqPayload payload = new SceneLogReqPayload(scene != null ? scene.sceneId : 0,
                    FamilyUtils.getHomeId(),
                    UserPrefs.getToken());
            payload.time_point = lastLogTime();
            payload.compare = "new";
            requestLogs(payload);
        } else {
            SceneLogReqPayload payload = new SceneLogReqPayload(scene != null ? scene.sceneId : 0,
                    FamilyUtils.getHomeId(),
                    UserPrefs.getToken());
            payload.time_point = firstLogTime();
            if (StringUtils.isEmpty(payload.time_point)) {
                payload.compare = "new";
            } else {
                payload.compare = "old";
            }
            requestLogs(payload);
        }
    }

    /**
     * ctime of the last entry, or null when the list is empty or that entry is null.
     */
    private String lastLogTime() {
        String time = null;
        if (logs != null && !logs.isEmpty()) {
            SceneLogInfo log = logs.get(logs.size() - 1);
            time = log == null ? null : log.ctime;
        }
        return time;
    }

    /**
     * Same as lastLogTime but for the first entry; an empty result makes loadLogs switch compare
     * to "new".
     */
    private String firstLogTime() {
        String time = null;
        if (logs != null && !logs.isEmpty()) {
            SceneLogInfo log = logs.get(0);
            time = log == null ? null : log.ctime;
        }
        return time;
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing extra gives -1, which is passed to SceneManager unchanged; a null lookup
        // leaves scene null and the title generic.
        int sceneId = intent.getIntExtra("sscene_id", -1);
        scene = SceneManager.getInstance().getScene(sceneId);
        refreshTitle();
    }

    private void refreshTitle() {
        if (scene != null) {
            titleBar.setTitleTxt(scene.name);
        } else {
            titleBar.setTitleTxt(ResUtils.getString2(R.string.scene_log_txt));
        }
    }

    /**
     * Shows a progress dialog, then asks SceneManager for the page. For any result code, the
     * callback stops a running pull-to-refresh animation and dismisses the dialog before merging,
     * so the list does not stay in its refreshing state.
     */
    private void requestLogs(SceneLogReqPayload payload) {
        loader.showProgress(ResUtils.getString2(R.string.scene_log_loading));
        SceneManager.getInstance().getSceneLogs(null, payload, new ResultCallback() {
            public void handleResult(int code, List<SceneLogInfo> logInfos) {
                if (refreshList != null && refreshList.isRefreshing()) {
                    refreshList.onRefreshComplete();
                }
                loader.dismissProgress();
                onLogsLoaded(code, logInfos);
            }

            @Override
            public void onResultCallback(int code, Object result) {
                // The untyped result is cast to a list of SceneLogInfo; a null result passes
                // through, and onLogsLoaded skips it.
                handleResult(code, (List<SceneLogInfo>) result);
            }
        });
    }

    /**
     * Merges before checking the code: a non-empty page is appended when loadingMore is true and
     * inserted at index 0 otherwise. With code 200 the whole list is regrouped. No groups shows
     * the empty-log view; otherwise the adapter gets every group and the first one is expanded.
     * Any other code hides the list and shows the failure view, even when entries were already
     * loaded.
     */
    private void onLogsLoaded(int code, List<SceneLogInfo> result) {
        if (result != null && !result.isEmpty()) {
            if (loadingMore) {
                logs.addAll(result);
            } else {
                logs.addAll(0, result);
            }
        }

        if (code == 200) {
            List<CommonLogList<SceneLogInfo>> groupList = buildGroups(logs);
            if (groupList == null || groupList.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                logList.setVisibility(View.GONE);
                emptyText.setText(ResUtils.getString2(R.string.scene_empty_log_txt));
                emptyIcon.setBackgroundResource(R.drawable.ic_layer_empty_scene);
            } else {
                emptyLayout.setVisibility(View.GONE);
                logList.setVisibility(View.VISIBLE);
                logAdapter.setLogs(groupList);
                logList.expandGroup(0);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            logList.setVisibility(View.GONE);
            emptyText.setText(ResUtils.getString2(R.string.scene_failed_load_log_txt));
            emptyIcon.setBackgroundResource(R.drawable.ic_layer_empty_failed_notice);
        }
    }

    /**
     * Walks the list once and starts a new group whenever an entry's ctime falls on a different
     * day than the current group's time, which is the ctime of that group's first entry. Only
     * neighbours merge, so entries on days A, A, B, A give [A, A], [B], [A]. Returns null for a
     * null or empty list.
     */
    private List<CommonLogList<SceneLogInfo>> buildGroups(List<SceneLogInfo> logs) {
        List<CommonLogList<SceneLogInfo>> groups = null;
        if (logs != null && !logs.isEmpty()) {
            groups = new ArrayList<>();
            for (int i = 0; i < logs.size(); i++) {
                if (i == 0) {
                    CommonLogList<SceneLogInfo> group = new CommonLogList<>();
                    group.time = logs.get(0).ctime;
                    group.data = new ArrayList<>();
                    group.data.add(logs.get(0));
                    groups.add(group);
                } else {
                    SceneLogInfo curr = logs.get(i);
                    if (isSameDay(groups.get(groups.size() - 1).time, curr.ctime)) {
                        groups.get(groups.size() - 1).data.add(curr);
                    } else {
                        CommonLogList<SceneLogInfo> group = new CommonLogList<>();
                        group.time = curr.ctime;
                        group.data = new ArrayList<>();
                        group.data.add(curr);
                        groups.add(group);
                    }
                }
            }
        }
        return groups;
    }

    /**
     * Checks whether s2 starts with the first 10 characters of s1. A null or empty s2 gives false.
     * A null s1, or one shorter than 10 characters, makes substring throw; the exception is caught
     * and also gives false, so every entry after a group with such a time opens a new group.
     */
    private boolean isSameDay(String s1, String s2) {
        if (s2 == null || s2.isEmpty()) {
            return false;
        }

        boolean same = false;
        try {
            String d1 = s1.substring(0, 10);
            same = s2.startsWith(d1);
        } catch (Exception e) {
        }
        return same;
    }
}
