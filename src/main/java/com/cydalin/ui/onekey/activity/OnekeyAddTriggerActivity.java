/*
 * Shows a device list from SceneDeviceAdapter for choosing which device will trigger the scene
 * being edited. The caller's trigger_root and trigger_child indexes are read in initView. When a
 * device row is clicked, they are passed on unchanged to OneKeyTriggerActivity, together with the
 * add type. Tapping a header row instead may mark the editing scene as one-key control. Either
 * way, the page then closes.
 */
package com.cydalin.ui.onekey.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.onekey.adapter.SceneDeviceAdapter;
import com.cydalin.ui.onekey.adapter.SceneDeviceItem;
import com.cydalin.ui.onekey.adapter.SceneDeviceItemListener;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 添加触发条件页面
 */

public class OnekeyAddTriggerActivity extends BaseSpotmauActivity implements SceneDeviceItemListener {

    private RecyclerView recyclerView;
    private CustomTitlebar titlebar;
    // 添加触发，添加的父index
    private int rootTriggerIndex = -1;
    // 添加条件触发, 要插入的节点的index
    private int childTriggerIndex = -1;

    private SceneDeviceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_add_trigger;
    }

    @Override
    public void initView() {
        // 获取点击的父节点index值
        rootTriggerIndex = getIntent().getIntExtra("trigger_root", -1);

        // 获取点击插入子条件的节点index值
        childTriggerIndex = getIntent().getIntExtra("trigger_child", -1);

        titlebar = findViewById(R.id.add_trigger_titlebar);
        titlebar.showTitleWithBack(ResUtils.getString2(R.string.scene_add_trigger));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter reports clicks back through onItemClick, because this activity is registered
        // as its listener.
        adapter = new SceneDeviceAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(int pos, SceneDeviceItem item) {
        // Device rows open the trigger editor. When the caller gave no indexes, their -1 defaults
        // are forwarded as they are.
        if (!item.isHeader) {
            Intent intent = new Intent(this, OneKeyTriggerActivity.class);
            intent.putExtra("device_id", item.device.id);
            intent.putExtra("product_id", item.device.productId);
            intent.putExtra("extend_name", item.label);
            //添加触发，添加的父index
            intent.putExtra("trigger_root", rootTriggerIndex);
            //添加条件触发, 要插入的节点的index
            intent.putExtra("trigger_child", childTriggerIndex);
            // The add type defaults to ADD_FIRST when the caller gave none.
            int type = getIntent().getIntExtra("trigger_add_type", OneKeyTriggerActivity.ADD_FIRST);
            intent.putExtra("trigger_add_type", type);
            startActivity(intent);
        } else {
            // 没有定时和触发时标记为一键控制
            ControlScene scene = SceneManager.getInstance().getEditingScene();
            // The flag is set only when the scene has neither timing nor any trigger; a null scene
            // or an existing trigger leaves it unchanged.
            if (scene != null && scene.getTiming() == null && (scene.getTrigger() == null || scene.getTrigger().isEmpty())) {
                scene.isSureOneKeyCtrl = true;
            }
        }
        // Finishing after startActivity removes this list from the back stack, so going back from
        // the trigger editor does not return here.
        finish();
    }
}
