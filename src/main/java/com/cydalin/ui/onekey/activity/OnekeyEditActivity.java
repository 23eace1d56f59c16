/*
 * Shows the editing scene's icon, name, delay, triggers and per-device operation counts, and opens
 * a page for each part. The sub-pages change SceneManager's editing scene directly, so onResume
 * rebuilds every view from it. Trigger selection is held in the scene's selFristId and
 * selSecondId. Those two values choose where addTrigger inserts and which row ControlSceneView
 * highlights. onSelect, onDelete and onEdit are called back by that view.
 */
package com.cydalin.ui.onekey.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.onekey.adapter.BeanActionListener;
import com.cydalin.ui.onekey.adapter.ControlSceneView;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;

import java.util.List;

/**
 * The scene (one-key) editor: icon, name, triggers, operations and delay of the scene being
 * edited. Each part opens its own page, which changes the editing scene in place; the page is
 * redrawn from the scene on every resume. "Done" saves (OnekeyEditBaseActivity).
 */
public class OnekeyEditActivity extends OnekeyEditBaseActivity implements BeanActionListener, View.OnClickListener {
    private ImageView iconView;
    private TextView nameText;
    private TextView delayText;
    private View noTriggerView;
    private LinearLayout triggerContainer;
    private LinearLayout operationContainer;
    private ControlSceneView triggerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_edit_n;
    }

    @Override
    protected int getTitlebarId() {
        // Overriding this makes the base initView find this layout's title bar rather than the
        // base layout's.
        return R.id.tb_onekey_edit_titlebarview;
    }

    @Override
    public void initView() {
        // Must run first: it sets up the title bar that the base save path depends on.
        super.initView();
        iconView = (ImageView) findViewById(R.id.iv_onekey_icon);
        iconView.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_onekeyedit_name);
        nameText.setOnClickListener(this);
        delayText = (TextView) findViewById(R.id.tv_onekeyedit_delay);
        delayText.setOnClickListener(this);
        noTriggerView = findViewById(R.id.llNoTrigger);
        findViewById(R.id.llTriggerSet).setOnClickListener(this);
        triggerContainer = (LinearLayout) findViewById(R.id.llTriggerContainer);
        operationContainer = (LinearLayout) findViewById(R.id.ll_onekeyedit_operations);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up whatever the icon, info, delay, trigger or operation pages
        // changed.
        refresh();
    }

    final void refresh() {
        iconView.setImageResource(SceneUIUtils.getSceneIconResId(scene.icon));
        // An empty or null name shows the hint text instead.
        nameText.setText(scene.name == null || scene.name.isEmpty() ? getString(R.string.onekey_name_hint) : scene.name);
        delayText.setText(getString(R.string.onekey_delay_value, scene.delay));
        // The trigger view is made fresh on each refresh, so triggerView always points at the one
        // on screen.
        triggerContainer.removeAllViews();
        List<IntelligentBean> triggers = scene.getTrigger();
        boolean hasTrigger = triggers != null && !triggers.isEmpty();
        noTriggerView.setVisibility(hasTrigger ? View.GONE : View.VISIBLE);
        if (hasTrigger) {
            triggerView = new ControlSceneView(this, scene, this);
            triggerContainer.addView(triggerView);
            // Restores the highlight for the selection kept in the scene.
            triggerView.updateSelectStatus(scene.selFristId, scene.selSecondId, true);
        }
        buildOperations();
    }

    /** One row per device that can take an operation, with how many this scene holds for it. */
    private void buildOperations() {
        operationContainer.removeAllViews();
        List<Device> devices = DeviceCenter.getInstance().getAllDevices();
        if (devices == null) {
            return;
        }
        for (final Device device : devices) {
            // The central box and temperature and humidity sensors get no operation row.
            if (device == null || device.category == DeviceCategory.CentralBox || device.category == DeviceCategory.SensorTemperHumidity) {
                continue;
            }
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            int count = scene.getInstructionsBy(device.id).size();
            // For example, a device named Lamp with two operations reads "Lamp  (2)"; with none,
            // just "Lamp".
            row.setText(device.name + (count > 0 ? "  (" + count + ")" : ""));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOperations(device);
                }
            });
            operationContainer.addView(row);
        }
    }

    final void openOperations(Device device) {
        // Cameras and doorbells open the camera operation page; every other device opens the
        // general one.
        Class<?> page = device.category == DeviceCategory.IPC || device.category == DeviceCategory.Doorbell
                ? OnekeyAddIPCExecuteActivity.class : OneKeyAddOperationActivity.class;
        Intent intent = new Intent(this, page);
        intent.putExtra("device_id", device.id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_onekey_icon) {
            ActivityNavigator.startOneKeyIconSelect(this);
        } else if (id == R.id.tv_onekeyedit_name) {
            ActivityNavigator.startOneKeyInfo(this, scene.sceneId);
        } else if (id == R.id.tv_onekeyedit_delay) {
            startActivity(new Intent(this, OnekeyDelayEditActivity.class));
        } else if (id == R.id.llTriggerSet) {
            addTrigger();
        }
    }

    /**
     * Adds a trigger after the selected one (or at the end when none is selected). Past the
     * configured trigger limit a toast is shown instead.
     */
    final void addTrigger() {
        // After onDelete removes the selected root, both ids are -1 (no selection) when passed
        // here and below.
        if (!scene.checkTrigger(scene.selFristId, scene.selSecondId)) {
            showToast(R.string.scene_can_not_add_more_hint);
            return;
        }
        Intent intent = new Intent(this, OnekeyAddTriggerActivity.class);
        intent.putExtra("trigger_root", scene.selFristId);
        intent.putExtra("trigger_child", scene.selSecondId);
        // ADD_FIRST with the selected root tells the trigger page to insert a new top-level
        // trigger after it.
        intent.putExtra("trigger_add_type", OneKeyTriggerActivity.ADD_FIRST);
        startActivity(intent);
    }

    @Override
    public void onSelect(int beanId, int groupId) {
        if (triggerView != null) {
            // The old selection is unhighlighted before the ids change, so only one row stays
            // highlighted.
            triggerView.updateSelectStatus(scene.selFristId, scene.selSecondId, false);
        }
        scene.selFristId = beanId;
        scene.selSecondId = groupId;
        if (triggerView != null) {
            triggerView.updateSelectStatus(beanId, groupId, true);
        }
    }

    @Override
    public void onDelete(int beanId, int groupId) {
        scene.removeTrigger(beanId, groupId);
        // Clearing the selection keeps later adds from pointing at the removed trigger.
        if (scene.selFristId == beanId) {
            scene.selFristId = -1;
            scene.selSecondId = -1;
        }
        refresh();
    }

    @Override
    public void onEdit(int beanId, int groupId) {
        // An id that no longer matches a trigger is ignored.
        IntelligentBean bean = scene.getTrigger(beanId, groupId);
        if (bean == null) {
            return;
        }
        Device device = DeviceCenter.getInstance().getDevice(bean.dev_id);
        Intent intent = new Intent(this, OneKeyTriggerActivity.class);
        intent.putExtra("device_id", bean.dev_id);
        // Falls back to 0 when the device is no longer known.
        intent.putExtra("product_id", device == null ? 0 : device.productId);
        intent.putExtra("trigger_root", beanId);
        intent.putExtra("trigger_child", groupId);
        // With EDIT the trigger page works on a clone of this trigger and puts it back in the same
        // place on Done.
        intent.putExtra("trigger_add_type", OneKeyTriggerActivity.EDIT);
        startActivity(intent);
    }
}
