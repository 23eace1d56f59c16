/*
 * Lists the devices and scenes of the zone named by the "zone_id" extra and keeps the list
 * current. initView finds the zone and sets up the title and an adapter with no items. onCreate
 * registers the page with ZoneManager. On a first creation with "from_type" 1, a family head is
 * sent straight to the batch-bind page. Items are reloaded on every onStart and on each zone
 * change. A change to the zone list closes the page, and onDestroy unregisters the listener.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.zone.callback.ZoneChangeListener;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.adapter.ZoneItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域详情（管理）：列出区域 "zone_id" 下的设备与情景，家长可由列表底部进入批量绑定。
 * "from_type" 为 1 表示区域刚创建，此时直接打开批量绑定。
 */
public class ZoneDetailActivity extends BaseSpotmauActivity implements ZoneChangeListener {

    private CustomTitlebar titleBar;
    private RecyclerView listView;
    private ZoneItemAdapter adapter;
    GroupNode zone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zone_detail;
    }

    @Override
    public void initView() {
        // A missing extra looks up id 0. The zone's name is shown at once as the title.
        zone = GroupNode.getById(getIntent().getIntExtra("zone_id", 0));
        titleBar = (CustomTitlebar) findViewById(R.id.tbv_zone_detail_titlebarview);
        titleBar.showTitleWithBack(zone.groupName);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
        listView = (RecyclerView) findViewById(R.id.zone_detail_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items. loadItems fills the list from onStart.
        adapter = new ZoneItemAdapter(this, zone, new ArrayList<Object>());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZoneManager.getInstance().addZoneChangeListener(this);
        // The null check on savedInstanceState opens the batch-bind page only on a first creation,
        // not again when the system recreates the activity, for example after a rotation.
        if (savedInstanceState == null && getIntent().getIntExtra("from_type", 0) == 1
                && FamilyUtils.isFamilyHead()) {
            ActivityNavigator.startZoneBatchBind(this, zone.groupId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart makes items moved on the batch-bind page show up when the user
        // comes back.
        loadItems();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so ZoneManager stops calling into this finished
        // page.
        ZoneManager.getInstance().removeZoneChangeListener(this);
        super.onDestroy();
    }

    /**
     * Same items as the zone's count in the manage list: all items for the root or a fixed zone,
     * otherwise the zone's associations with its sub-zones'. CBox devices are left out.
     */
    final void loadItems() {
        // Picks the source list: ZoneManager's full association list for the root or a fixed zone,
        // otherwise the associations GroupNode collects for this zone.
        List<?> list = ZoneManager.getInstance().isRootOrFixed(zone)
                ? ZoneManager.getInstance().getZoneAssociations() : GroupNode.collectAssociations(zone);
        List<Device> devices = new ArrayList<>();
        List<ControlScene> scenes = new ArrayList<>();
        for (Object obj : list) {
            // CBox devices are dropped, and so is anything that is neither a Device nor a
            // ControlScene.
            if (obj instanceof Device && !(obj instanceof CBoxDevice)) {
                devices.add((Device) obj);
            } else if (obj instanceof ControlScene) {
                scenes.add((ControlScene) obj);
            }
        }
        adapter.setItems(devices, scenes);
    }

    @Override
    public void onZoneAdded(GroupNode zoneInfo) {
    }

    @Override
    public void onZoneChanged(GroupNode zoneInfo) {
        // Runs on the UI thread because the callback may come from another thread. The title is
        // reread from zone.groupName so a rename shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleBar.setTitleTxt(zone.groupName);
                loadItems();
            }
        });
    }

    @Override
    public void onZoneListChanged() {
        // A change to the zone list closes the page rather than reloading it.
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
