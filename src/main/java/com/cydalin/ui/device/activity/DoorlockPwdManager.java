/*
 * Door lock password management screen that only sets its layout, binds no views and uses no
 * presenter.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.base.BasePresenter;
import com.cydalin.ui.BaseSpotmauActivity;

public class DoorlockPwdManager extends BaseSpotmauActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_doorlock_pwd_manager;
    }

    @Override
    public void initView() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
