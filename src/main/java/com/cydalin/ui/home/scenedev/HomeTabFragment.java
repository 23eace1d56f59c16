/*
 * Fills in the base tab's hooks. bindViews sets up the title bar, with the menu on the left and
 * add-device on the right, and finds the status text. The init hooks add a grid for the whole home
 * and a camera monitor for group 0. refreshContent puts the family name in the title and requests
 * the family status, whose reply picks the status text, and onSceneRefresh lets the owner reload
 * the grid.
 */
package com.cydalin.ui.home.scenedev;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyStatusInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.device.activity.ScanDeviceActivity;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.ipc.album2.IpcMonitorFragment;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * The main screen's first tab: the current family's name and status, the cameras of the whole
 * home and the scene-and-device grid of the whole home.
 */
public class HomeTabFragment extends BaseHomeTabFragment {
    private static final String TAG = "HomeTabFragment";

    private CustomTitlebar titleBar;
    private TextView statusText;

    public static HomeTabFragment newInstance(int homeId) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("home_id", homeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_tab_fragment_home, container, false);
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        titleBar = (CustomTitlebar) root.findViewById(R.id.titleBar);
        // The title starts empty; refreshContent fills in the family name later.
        titleBar.showTitleWithIcons("", -1, R.drawable.ic_titlebar_add);
        titleBar.setBackImg(R.drawable.ic_titlebar_menu);
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btn, View view) {
                switch (btn) {
                    case LeftimgBtn:
                        ((MainActivity) activity).showLeftMenu();
                        CollectionAgent.queueKeyValue("app_click", "sbar_home", "1");
                        break;
                    case RightimgBtn:
                        // Only the family head may add devices.
                        if (FamilyUtils.isFamilyHead()) {
                            startActivity(new Intent(activity, ScanDeviceActivity.class));
                        } else {
                            Toast.makeText(activity, R.string.no_permission_for_family, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        titleBar.setShadowLineVisibility(false);
        statusText = (TextView) root.findViewById(R.id.home_status);
    }

    @Override
    protected View getHeaderView() {
        return titleBar;
    }

    @Override
    protected void initDevSceneFragment() {
        // Nothing can be added before onActivityCreated sets the manager.
        if (fragmentManager == null) return;
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Adds the fragment only on the first call, so a repeat call commits an empty
            // transaction instead of adding a second grid.
            if (devSceneFragment == null) {
                // -1: no location, the whole home.
                devSceneFragment = SceneAndDevFragment.newInstance(-1);
                transaction.add(R.id.devSceneContainer, devSceneFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any exception is logged with its stack trace and not rethrown, so setup goes on to
            // the next step.
            Logger.error(TAG, "fail to init devs fragment:" + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initMonitorFragment() {
        if (fragmentManager == null) return;
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (monitorFragment == null) {
                // Group 0 is the root: the cameras of the whole home.
                monitorFragment = IpcMonitorFragment.createForGroup(0);
                transaction.add(R.id.ipcMonitorContainer, monitorFragment);
            }
            // As with the grid, a repeat call commits nothing new because the monitor already
            // exists.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(TAG, "fail to init monitor fragment:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the current family's name and asks the cloud for its status.
     */
    @Override
    public void refreshContent() {
        if (titleBar != null) {
            titleBar.setTitleTxt(FamilyUtils.getHomeName());
        }
        // Runs even when the title bar is not yet bound; a status reply that arrives after the
        // fragment has been detached is dropped by the callback.
        requestHomeStatus();
    }

    public void requestHomeStatus() {
        FamilyServiceLocator.getService().getFamilyStatus("getHomeStatus", FamilyUtils.getHomeId(),
                new ResultCallback<FamilyStatusInfo>() {
                    @Override
                    public void onResultCallback(int code, FamilyStatusInfo info) {
                        // Only code 200 with a body updates the screen, and isAdded drops replies
                        // that arrive after the fragment has left its activity; any other reply
                        // leaves the status as it was.
                        if (code == 200 && info != null && isAdded()) {
                            showHomeStatus(info.status);
                        }
                    }
                });
    }

    final void showHomeStatus(int status) {
        int textId;
        switch (status) {
            case FamilyStatusInfo.STATUS_AT_HOME:
                textId = R.string.home_status_at_home;
                break;
            case FamilyStatusInfo.STATUS_OFF_HOME:
                textId = R.string.home_status_off_home;
                break;
            case FamilyStatusInfo.STATUS_SLEEP:
                textId = R.string.home_status_sleep;
                break;
            // Any value other than the three known statuses hides the line. For example,
            // STATUS_SLEEP shows home_status_sleep, while an unknown value shows nothing.
            default:
                statusText.setVisibility(View.GONE);
                return;
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(ResUtils.getString2(textId));
    }

    public void onSceneRefresh() {
        // Skipped until the grid has been added, including when its setup failed before creating
        // it.
        if (devSceneFragment != null && devSceneFragment.isAdded()) {
            devSceneFragment.reloadAll();
        }
    }
}
