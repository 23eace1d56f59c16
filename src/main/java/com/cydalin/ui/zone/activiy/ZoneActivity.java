/*
 * Shows one zone's details as two fragments, a device list in fl_container and a log in
 * fl_log_container, both built for the zone id from the key_location_info extra. onCreate reads
 * the id and finishes with a toast when it is missing. Otherwise it adds each fragment unless the
 * FragmentManager already holds one in that container. In landscape the log container is hidden,
 * and back then requests portrait instead of leaving.
 */
package com.cydalin.ui.zone.activiy;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.zone.fragment.ZoneDetailFragment;
import com.cydalin.ui.zone.fragment.ZoneLogFragment;

/**
 * 区域信息界面
 */
public class ZoneActivity extends BaseSpotmauActivity {

    /**
     * 区域ID
     */
    private int zoneId;
    /**
     * Fragment管理器
     */
    private FragmentManager fm;

    // 添加设备列表的Fragment
    private ZoneDetailFragment devsFragment;
    // 日志Fragment
    private ZoneLogFragment logFragment;
    // 日志layout
    private FrameLayout container;

    @Override
    public int getLayoutId() {
        return R.layout.zone_detail_info_activity2;
    }

    /**
     * 注册视图
     */
    @Override
    public void initView() {

        // This is the log container; onBackPressed and onConfigurationChanged use its visibility
        // to mark landscape.
        container = (FrameLayout) findViewById(R.id.fl_log_container);

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * 点下回退键设备列表要回复竖屏
     */
    @Override
    public void onBackPressed() {
        // GONE means landscape with the log hidden, so back only requests portrait; once
        // onConfigurationChanged reports portrait the container is visible again and the next back
        // leaves normally.
        if (container.getVisibility() == View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, undefined included, shows the log.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            //横屏的时候，日志区域要隐藏
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 创建界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getFragmentManager();
        // After a recreation the FragmentManager may already hold the fragments, found here by
        // container id; the add methods then skip adding, so no duplicates appear.
        devsFragment = (ZoneDetailFragment) fm.findFragmentById(R.id.fl_container);
        logFragment = (ZoneLogFragment) fm.findFragmentById(R.id.fl_log_container);

        readIntent();
        // -1 is the default when the extra is missing; such a screen finishes and shows a toast
        // instead of building fragments, and the page_load record is queued only for a valid zone.
        if (zoneId != -1) {
            addDevsFragment();
            addLogFragment();
            CollectionAgent.queueKeyValue("page_load", "pg_zone_detail", "1");
        } else {
            finish();
            ToastUtil.showToast(this, R.string.zone_not_found_zone);
        }
    }

    /**
     * 获取Intent传递过来的参数信息
     */
    private void readIntent() {
        Intent mIntent = getIntent();
        zoneId = mIntent.getIntExtra("key_location_info", -1);
    }

    /**
     * 添加设备列表的Fragment
     */
    private void addDevsFragment() {
        if (null != fm) {
            try {
                FragmentTransaction ft = fm.beginTransaction();
                if (null == devsFragment) {
                    // The device fragment gets the zone id through newInstance, and the log
                    // fragment below gets it through a zone_id argument.
                    devsFragment = ZoneDetailFragment.newInstance(zoneId);
                    ft.add(R.id.fl_container, devsFragment);
                }
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, where commit would throw; if nothing was added the transaction is empty.
                ft.commitAllowingStateLoss();
            } catch (Exception ex) {
                // Any failure is logged and the screen carries on without that fragment.
                Logger.error("ZoneActivity", "fail to init devs fragment:" + Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * 添加日志的Fragment
     */
    private void addLogFragment() {
        if (null != fm) {
            try {
                FragmentTransaction ft = fm.beginTransaction();
                if (null == logFragment) {
                    logFragment = new ZoneLogFragment();
                    Bundle args = new Bundle();
                    args.putInt("zone_id", zoneId);
                    logFragment.setArguments(args);
                    ft.add(R.id.fl_log_container, logFragment);
                }
                ft.commitAllowingStateLoss();
            } catch (Exception ex) {
                Logger.error("ZoneActivity", "fail to init devs fragment:" + Log.getStackTraceString(ex));
            }
        }
    }
}
