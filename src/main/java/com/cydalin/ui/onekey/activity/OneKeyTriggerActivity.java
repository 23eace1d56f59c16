package com.cydalin.ui.onekey.activity;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.onekey.trigger.CurtainTriggerFragment;
import com.cydalin.ui.onekey.trigger.HumidityTempTriggerFragment;
import com.cydalin.ui.onekey.trigger.OneKeyListFragment;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Sets the condition of one device's trigger ("device_id"): the curtain's close percentage, a
 * temperature / humidity threshold ("extend_name" says which reading) or the device's states for
 * every other device. "Done" puts the trigger into the editing scene: as a new top-level trigger
 * after "trigger_root" (add type ADD_FIRST), as a new condition in the group of "trigger_root"
 * after "trigger_child" (ADD_SECOND), or in place of the trigger it edits (EDIT). A trigger whose
 * condition is still empty is not added.
 */
public class OneKeyTriggerActivity extends BaseSpotmauActivity {
    public static final int ADD_FIRST = 1;
    public static final int ADD_SECOND = 2;
    public static final int EDIT = 3;

    private CustomTitlebar titlebar;
    IntelligentBean bean;
    private int rootIndex;
    private int childIndex;
    private int addType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_trigger;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("device_id");
        rootIndex = intent.getIntExtra("trigger_root", -1);
        childIndex = intent.getIntExtra("trigger_child", -1);
        addType = intent.getIntExtra("trigger_add_type", ADD_FIRST);
        ControlScene scene = SceneManager.getInstance().getEditingScene();
        IntelligentBean old = addType == EDIT && scene != null ? scene.getTrigger(rootIndex, childIndex) : null;
        if (old != null) {
            try {
                bean = old.clone();
            } catch (CloneNotSupportedException e) {
                bean = old;
            }
        } else {
            bean = new IntelligentBean(deviceId);
        }
    }

    @Override
    public void initView() {
        Device device = DeviceCenter.getInstance().getDevice(bean.dev_id);
        titlebar = (CustomTitlebar) findViewById(R.id.tb_onekey_trigger);
        titlebar.showTitleWithRightText(device == null ? "" : device.name, ResUtils.getString2(R.string.common_done));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                } else if (button == TitleButton.RighttvBtn) {
                    saveTrigger();
                    finish();
                }
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.ll_contain_trigger,
                createFragment(device, getIntent().getStringExtra("extend_name"))).commit();
    }

    final Fragment createFragment(Device device, String extendName) {
        DeviceCategory category = device == null ? DeviceCategory.Unknown : device.category;
        switch (category) {
            case Curtain:
                return new CurtainTriggerFragment(bean);
            case SensorTemperHumidity:
                return new HumidityTempTriggerFragment(bean, extendName);
            default:
                return new OneKeyListFragment(bean);
        }
    }

    /** Puts the trigger into the editing scene as the add type says. */
    final void saveTrigger() {
        ControlScene scene = SceneManager.getInstance().getEditingScene();
        if (scene == null || bean.getCndList() == null || bean.getCndList().isEmpty()) {
            return;
        }
        switch (addType) {
            case EDIT:
                scene.setTrigger(rootIndex, childIndex, bean);
                break;
            case ADD_SECOND:
                scene.addSecondTrigger(rootIndex, childIndex, bean);
                break;
            default:
                scene.addFirstTrigger(rootIndex, bean);
                break;
        }
        scene.isSureOneKeyCtrl = false;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
