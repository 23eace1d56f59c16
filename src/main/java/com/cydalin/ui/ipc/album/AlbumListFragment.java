/*
 * Shows a device's album as a pull-to-refresh list of date pages: pulling down loads newer records
 * and pulling up loads older ones through AlbumManager, whose background threads report to
 * callbacks that refill the shared pages list. onCreateView builds the views, then
 * onActivityCreated creates the manager, adapter and loading helper and starts the first load
 * after a storage-permission check. Edit mode turns off pulling, shows checkboxes and a
 * selected-count label, and loadThen deletes checked items and reloads. On later starts, items
 * removed from AlbumManager's shared cache are taken out of the list.
 */
package com.cydalin.ui.ipc.album;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.ipc.activity.IPCAlbumListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AlbumListFragment extends BaseFragment {

    protected boolean editMode = false;
    protected ImageView emptyIcon;
    protected TextView errorText;
    protected PullToRefreshListView listView;
    protected AlbumGroupAdapter adapter;
    protected TextView countText;
    protected Handler handler = new Handler();
    protected BaseSpotmauActivity activity;
    protected SpotmauIpcDevice device;
    protected LinearLayout emptyView;
    /**
     * The adapter shows this list, and the callbacks and onStart clear and refill it in place
     * instead of replacing it, so the adapter keeps seeing the same object.
     */
    List<AlbumGroup> pages = new LinkedList<>();
    LoadingHelper loadingDialog;
    private AlbumManager manager;
    /**
     * Lets onStart skip the cache check on the first start, when nothing has loaded yet.
     */
    private boolean firstStart = true;
    protected String deviceUuid;

    /**
     * Resolves the device at once; the no-argument constructor leaves device null until onCreate
     * restores the id from saved state.
     */
    public AlbumListFragment(String deviceId) {
        this.deviceUuid = deviceId;
        loadDevice(deviceId);
    }

    public AlbumListFragment() {
    }

    private void initViews(View view) {
        countText = (TextView) view.findViewById(R.id.fragment_album_title_bar_txt_count);

        listView = (PullToRefreshListView) view.findViewById(R.id.album_listview);
        listView.setOnRefreshListener(new AlbumRefreshListener(this));
        // BOTH allows pulling down for newer records and up for older ones; setEditMode switches
        // it off while editing.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setResetWhileRefreshingAgainEnabled(false);

        emptyView = (LinearLayout) view.findViewById(R.id.album_list_emptyview);
        emptyView.setOnClickListener(new RetryClickListener(this));
        errorText = (TextView) view.findViewById(R.id.empty_text);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_icon);
        emptyIcon.setImageResource(R.drawable.alert_failed);
    }

    private void loadDevice(String uuid) {
        Device device = DeviceCenter.getInstance().getDevice(uuid);
        // A missing device, or one that is not a SpotmauIpcDevice, leaves the field unchanged, and
        // loadData then reports no camera.
        if (!(device != null && device instanceof SpotmauIpcDevice)) {
            return;
        }
        this.device = (SpotmauIpcDevice) device;
    }

    private void setCheckboxesVisible(boolean isVisible) {
        for (AlbumGroup group : pages) {
            for (AlbumItem item : group.items) {
                item.selectable = isVisible;
            }
        }
    }

    private int getSelectedCount() {
        return manager.countSelected(pages);
    }

    /**
     * Requests whichever of the two storage permissions are not granted, under request code 1005,
     * and refreshes at once only when none are missing; otherwise onRequestPermissionsResult
     * starts the refresh. Below API 23 permissions are granted at install, so it refreshes
     * directly.
     */
    final void checkPermissionsAndLoad() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions;

            List<String> permsNeeded = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                permsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                permsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            permissions = new String[permsNeeded.size()];

            if (!permsNeeded.isEmpty()) {
                requestPermissions(permsNeeded.toArray(permissions), 1005);
            } else {
                startRefreshDelayed();
            }
        } else {
            startRefreshDelayed();
        }
    }

    /**
     * Shows the refreshing state after 500 ms, unless the list is in edit mode, where pulling is
     * disabled.
     */
    private void startRefreshDelayed() {
        if (!editMode) {
            handler.postDelayed(new ShowRefreshingTask(this), 500L);
        }
    }

    /**
     * 重新加载数据，相应地更新页面展示
     *
     * @param then 回调
     */
    public void loadThen(Runnable then) {
        // The reload thread first deletes every checked item, then rebuilds the pages;
        // AlbumFetchCallback applies them and runs then only when no pages remain.
        manager.reloadAsync(new AlbumFetchCallback(this, then));
    }

    /**
     * 获取数据，返回数据后更新页面组件
     *
     * @param isRefresh true表示下拉刷新，false表示上拉加载
     */
    public void loadData(boolean isRefresh) {
        // Without a device no request is made: the empty view shows the no-camera text and a
        // posted task stops the refresh indicator.
        if (device != null) {
            manager.loadAsync(isRefresh, new AlbumLoadCallback(this, isRefresh));
        } else {
            showEmptyState(false, R.string.empty_no_camera);
            handler.post(new RefreshCompleteTask(this));
            ToastUtil.showToast(activity, R.string.toast_no_camera);
        }
    }

    /**
     * false shows the empty view with the given text and hides the list and count label; true
     * shows the list. Callers pass !pages.isEmpty(), so the -1 they give for a non-empty list is
     * never set as text.
     */
    public void showEmptyState(boolean isEmpty, int emptyTextResId) {
        if (!isEmpty) {
            errorText.setText(emptyTextResId);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        setCheckboxesVisible(isEditMode);
        adapter.notifyDataSetChanged();
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }

        if (listView != null) {
            // The count label appears only when the empty view is hidden.
            if (editMode) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                if (emptyView.getVisibility() != View.VISIBLE) {
                    countText.setVisibility(View.VISIBLE);
                }
                updateCountText();
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                if (emptyView.getVisibility() != View.VISIBLE) {
                    countText.setVisibility(View.GONE);
                }
            }
        }
    }

    public void selectAllItems(boolean all) {
        for (AlbumGroup group : pages) {
            for (AlbumItem item : group.items) {
                item.checked = all;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the checked count with the item count, so it is also true when no items are loaded.
     */
    public boolean isAllSelected() {
        return getSelectedCount() == getTotalCount();
    }

    public int getTotalCount() {
        return manager.countItems(pages);
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    public void updateCountText() {
        if (countText != null) {
            // The selected count fills the placeholder in the title-bar string.
            String format = ResUtils.getFormattedString(R.string
                    .fragment_album_title_bar_edit_text, getSelectedCount());
            countText.setText(format);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets the device id back from its saved state.
        if (savedInstanceState != null && deviceUuid == null) {
            deviceUuid = savedInstanceState.getString("device_uuid");
            loadDevice(deviceUuid);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate, which reads this key when the system recreates the fragment.
        outState.putString("device_uuid", deviceUuid);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseSpotmauActivity) getActivity();
        // The manager creates its Handler here on the main thread, so background load results are
        // delivered on it.
        manager = new AlbumManager(device, activity);

        loadingDialog = new LoadingHelper(activity);
        adapter = new AlbumGroupAdapter(activity, pages, device != null ? device.id : null);
        // The cast requires the host activity to be an IPCAlbumListActivity.
        adapter.setSelectionListener((IPCAlbumListActivity) activity);
        listView.setAdapter(adapter);
        checkPermissionsAndLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_album_list, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Logger.log("album", "re:" + requestCode + ", --" + Arrays.asList(permissions) + "--grant-" + Arrays.asList(grantResults));
        switch (requestCode) {
            case 1005:
                // Only the first result is checked; an empty result array counts as granted, and a
                // denial still loads the list but shows the no-download warning.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startRefreshDelayed();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    startRefreshDelayed();
                    activity.showToast(R.string.can_not_download_without_sd_card);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 删除
        if (!firstStart) {
            // Items removed from AlbumManager's shared source list since it was set are dropped
            // from the loader, and the pages are rebuilt.
            List<AlbumItem> items = AlbumManager.drainCachedItems();
            if (!items.isEmpty()) {
                pages.clear();
                pages.addAll(manager.removeItems(items));
                adapter.notifyDataSetChanged();
                showEmptyState(!pages.isEmpty(), pages.isEmpty() ? R.string.empty_no_more_videos : -1);
            }
        } else {
            firstStart = false;
        }
    }
}
