/*
 * Shows the doorbell-button setting layout as a static screen: initView wires nothing and
 * getPresenter returns null, so nothing runs beyond the base activity.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.base.BasePresenter;
import com.cydalin.ui.BaseSpotmauActivity;

public class DoorbellBindActivity extends BaseSpotmauActivity {
    @Override
    public int getLayoutId() {
        return R.layout.ipc_setting_door_btn_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
