/*
 * Fixes the order in which a home tab is built. onAttach keeps the activity; then
 * onActivityCreated takes the child fragment manager, lets the subclass bind its views, adds the
 * monitor and then the grid fragment, and asks for a content refresh. The subclass fills in the
 * hooks, and the fields set here are what those hooks and showMonitor and hideMonitor rely on.
 */
package com.cydalin.ui.home.scenedev;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.ui.ipc.album2.IpcMonitorFragment;

/**
 * A tab page made of a header, a camera monitor and the scene-and-device grid. Subclasses give
 * the views (bindViews, getHeaderView) and add the two child fragments into their containers.
 * In landscape only the monitor stays: the header and the grid are hidden.
 */
public abstract class BaseHomeTabFragment extends BaseFragment {
    protected Activity activity;
    protected FragmentManager fragmentManager;
    protected SceneAndDevFragment devSceneFragment;
    protected IpcMonitorFragment monitorFragment;

    protected abstract void initDevSceneFragment();

    protected abstract void initMonitorFragment();

    protected abstract View getHeaderView();

    public abstract void refreshContent();

    protected void bindViews(View root) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the init hooks run, because HomeTabFragment's hooks return early while it is
        // null.
        fragmentManager = getChildFragmentManager();
        bindViews(getView());
        initMonitorFragment();
        initDevSceneFragment();
        refreshContent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives GONE to the header and the grid; any other orientation restores VISIBLE.
        int visibility = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE;
        View header = getHeaderView();
        if (header != null) {
            header.setVisibility(visibility);
        }
        if (devSceneFragment != null && devSceneFragment.getView() != null) {
            devSceneFragment.getView().setVisibility(visibility);
        }
    }

    public void showMonitor() {
        // The guards skip the call before onActivityCreated, or when the monitor is already in the
        // wanted state; commitAllowingStateLoss lets it run even after the state has been saved.
        if (fragmentManager != null && monitorFragment != null && monitorFragment.isHidden()) {
            fragmentManager.beginTransaction().show(monitorFragment).commitAllowingStateLoss();
        }
    }

    public void hideMonitor() {
        if (fragmentManager != null && monitorFragment != null && !monitorFragment.isHidden()) {
            fragmentManager.beginTransaction().hide(monitorFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
