/*
 * Runs the app's main screen: it hosts four tab fragments through a FragmentSwitcher, loads the
 * current home's zones and device list, and reacts to the device, message and scene events it
 * registers for. onCreate reads a message bundle from the intent, resolves homeId from the saved
 * family info, then calls reloadHomeData. The refreshHome callback then updates devices, zones,
 * the tabs, the dialogs and any pending message jump. onNewIntent either just selects a tab or,
 * for another home, clears per-home state and reloads. onStop pauses devices and onResume resumes
 * them through checkHasDevices.
 */
package com.cydalin.ui.entrance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.OnDeviceAdded;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.device.ValidationService;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.CBoxUtils;
import com.cydalin.business.device.door.DoorLockDevice;
import com.cydalin.business.device.family.FamilyDevicesHelper;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageAddListener;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.scene.listener.DeviceStateListener;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.FragmentSwitcher;
import com.cydalin.common.OnFragmentSwitchListener;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.core.device.util.DeviceUtils;
import com.cydalin.main.ActivityStack;
import com.cydalin.main.AppStateListener;
import com.cydalin.main.AppContext;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.test.HelpTools;
import com.cydalin.ui.BaseDeviceActivity;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DeviceRemoveDialogs;
import com.cydalin.ui.device.dialog.DeviceListFragment;
import com.cydalin.ui.entrance.familydialog.FamilyDialogs;
import com.cydalin.ui.home.scenedev.HomeTabFragment;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.onekey.activity.OnekeyEditBaseActivity;
import com.cydalin.ui.settings.leftmenu.LeftMenuFragment;
import com.cydalin.ui.smartctrl.dialog.SceneDialogs;
import com.cydalin.ui.smartctrl.scene.SceneListFragment;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.GpbDisconnectHint;
import com.cydalin.ui.zone.activiy.SceneZoneSettingActivity;
import com.cydalin.ui.zone.fragment.ZoneTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用主界面
 */
public class MainActivity extends BaseSpotmauActivity implements OnDeviceAdded, DeviceRemovalListener, ListChangeListener, MessageAddListener, MessageRemoveListener, DeviceStateListener, ResultCallback<Object>, AppStateListener {

    /***********************************界面相关begin*******************************************/
    HomeTabFragment homeFragment;
    /**
     * The tab pages are created in initPages. The load callbacks call into a page only after its
     * isAdded() returns true, so a page that is not attached is skipped rather than touched.
     */
    private DeviceListFragment deviceFragment;
    private ZoneTabFragment zoneFragment;
    private SceneListFragment sceneFragment;

    private RadioGroup tabGroup;
    /**
     * Obtained in onCreate; showLeftMenu uses it to show the left menu fragment.
     */
    private FragmentManager fragmentManager = null; //fragment管理器

    /**
     * Time in milliseconds of the last back press that showed the exit hint. onBackPressed exits
     * only when the next press comes within 2000 ms of it.
     */
    private long lastBackPressTime = 0;

    /***********************************界面相关end*******************************************/

    /***********************************核心成员begin*******************************************/


    /**
     * 断开连接提示
     */
    private GpbDisconnectHint disconnectHint;

    /**
     * Set in refreshHome and cleared when its callback runs, whatever the result code;
     * onResume skips its device check and tab refresh while this is true.
     */
    boolean isLoading = false;

    /**
     * Created in initPages, and every tab selection goes through its checkIndex. Position 0 is the
     * home tab.
     */
    FragmentSwitcher pagerAdapter;

    /***********************************核心成员end*******************************************/

    /***********************************家庭相关begin*******************************************/
    private int homeId = -1;
    // 判断是否切换过家庭
    boolean homeChanged = false;
    /**
     * The bottom tab bar. onConfigurationChanged hides it in landscape, and onBackPressed reads
     * its visibility to choose between rotating back and counting toward exit.
     */
    private LinearLayout bottomLayout;
    /**
     * Set from the "key_msg_bundle" extra of each intent. startMsgActivity uses it once after a
     * successful load and then nulls it, so the jump happens at most once per intent.
     */
    private Bundle msgBundle; // 消息跳转相关

    /**
     * 启动校验服务
     */
    final void startValidationService() {
        // Starting a service that is already running only delivers another start command to it.
        // Repeated calls from refreshHome and onDeviceAdded therefore do not create a second
        // instance.
        startService(new Intent(this, ValidationService.class));
    }

    /**
     * 停止校验服务
     */
    private void stopValidationService() {
        // onDestroy calls this whether or not the service was ever started.
        stopService(new Intent(this, ValidationService.class));
    }

    /**
     * 停止调试服务
     */
    private void stopHelpService() {
        stopService(new Intent(this, HelpTools.class));
    }

    /**
     * 展示删除不支持设备的confirm对话框
     */
    final void showDeviceConfirm() {
        // The callback ignores the outcome, so nothing on this screen is refreshed after the
        // dialog.
        DeviceRemoveDialogs.removeUnsupportedDevices(this, new ResultCallback<Boolean>() {
            @Override
            public void onResultCallback(int what, Boolean result) {
            }
        });
    }

    /**
     * 重新请求设备列表
     */
    private void updateDeviceList() {
        // Re-requests the device list for the current homeId after a new-device push. Only the
        // outcome is logged, with 200 counting as success; the returned list is not used here.
        FamilyDevicesHelper.requestDeviceList(homeId, new ResultCallback<List<Device>>() {
            @Override
            public void onResultCallback(int what, List<Device> data) {
                if (what == 200) {
                    Logger.info("MainActivity", "onNewDevAddMsg : Update devlist suc!");
                } else {
                    Logger.info("MainActivity", "onNewDevAddMsg : Update devlist failed!");
                }
            }
        });
    }

    /**
     * 重置门锁设备
     */
    private void resetDoorDevices() {
        // Called from onDestroy. It clears the verified password on each door lock device and
        // leaves other device types unchanged.
        List<Device> list = DeviceCenter.getInstance().getAllDevices();
        for (Device device : list) {
            if (device instanceof DoorLockDevice) {
                ((DoorLockDevice) device).setVerifiedPwd(null);
            }
        }
    }

    /**
     * 加载家庭数据完毕回调,更新UI及提示
     *
     * @param what 结果码
     */
    private void onLoadResult(int what) {
        // Only fragments already attached are refreshed. refreshHome calls this only after a home
        // switch.
        if (deviceFragment != null && deviceFragment.isAdded()) {
            deviceFragment.clearCachedLists();
            deviceFragment.refreshDevicesSorted();
        }
        if (homeFragment != null && homeFragment.isAdded()) {
            homeFragment.requestHomeStatus();
            homeFragment.onSceneRefresh();
        }
        if (sceneFragment != null && sceneFragment.isAdded()) {
            sceneFragment.clearChecked();
            sceneFragment.refreshScenes();
        }

        // Shows a formatted notice containing the current home name, whatever the result code.
        Toast.makeText(this, ResUtils.getFormattedString(2131101073, new Object[]{FamilyUtils.getHomeName()}), Toast.LENGTH_SHORT).show();

        // The family service is told true only for 200; for example, a 500 passes false.
        boolean isSuccess = (what == 200);
        setFamilyRefresh(isSuccess);
    }

    // methods for load data

    /**
     * 加载当前家庭信息
     */
    private void loadCurrentHome() {

        // With no current user or no saved family info, homeId keeps its previous value (initially
        // -1) and nothing is loaded.
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            FamilyInfo info = FamilyUtils.getFamilyInfo(user.user_id);
            if (info != null) {
                // homeId must be set before reloadHomeData runs, because refreshHome requests
                // devices for it. This is why onCreate and onNewIntent call this method first.
                homeId = info.id;
                // Refreshes the home tab from the saved info right away, before the network fetch
                // below returns.
                if (homeFragment != null && homeFragment.isAdded()) {
                    homeFragment.refreshContent();
                }
                loadHomeInfo(homeId, user.user_id);
            }
        }
    }

    /**
     * @param homeId  家庭id
     * @param user_id 用户id
     */
    private void loadHomeInfo(final int homeId, final int user_id) {
        // Asks the family service for only these five fields of the home.
        List<String> items = new ArrayList<>();
        items.add("id");
        items.add("name");
        items.add("role");
        items.add("desc");
        items.add("image");
        FamilyServiceLocator.getService().getFamilyInfo("getHomeInfo", homeId, items, new ResultCallback<FamilyInfo>() {
            @Override
            public void onResultCallback(int what, FamilyInfo info) {
                // On any code other than 200, or on null info, nothing is saved and the UI is left
                // as it is.
                if (200 == what && info != null) {
                    // The response id is overwritten with the requested homeId before saving, so
                    // the saved record keeps the id this call asked for.
                    info.id = homeId;
                    FamilyUtils.saveFamilyInfo(info, user_id);
                    if (homeFragment != null && homeFragment.isAdded()) {
                        homeFragment.refreshContent();
                    }
                }
            }
        });
    }

    /**
     * 加载当前家庭的区域和设备数据
     */
    final void reloadHomeData() {
        // Zones are requested first, then devices. refreshHome's callback later hands the loaded
        // devices to ZoneManager.
        requestZones();
        refreshHome();
    }

    private void requestZones() {
        // No callback is given for the zone fetch.
        ZoneManager.getInstance().fetchZones("get_all_zones", null);
    }


    /**
     * Subscribes to device added, changed and list events, push and home messages, and scene
     * status. unregisterListeners removes the same six in onDestroy, so the two methods must stay
     * in step.
     */
    private void registerListeners() {
        DeviceCenter.getInstance().addDeviceAddedListener(this);
        DeviceCenter.getInstance().addDeviceChangeListener(this);
        DeviceCenter.getInstance().addListChangeListener(this);
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
        MessageCenter.getMessageManager().addOnHomeMessageListener(this);
        SceneManager.getInstance().addStatusListener(this);
    }

    private void unregisterListeners() {
        DeviceCenter.getInstance().removeDeviceAddedListener(this);
        DeviceCenter.getInstance().removeDeviceChangeListener(this);
        DeviceCenter.getInstance().removeListChangeListener(this);
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
        MessageCenter.getMessageManager().removeOnHomeMessageListener(this);
        SceneManager.getInstance().removeStatusListener(this);
    }

    // 切换家庭时重置
    private void resetHasDevices() {
        // Called from onNewIntent on a home switch, before the new home's data is loaded.
        hasDevices = false;
    }

    // 本地是否有数据
    private boolean hasDevices = false;

    /**
     * 检查设备数量，如果有设备，设置hasDevices为true
     */
    final void checkHasDevices() {
        // A non-empty list sets hasDevices and resumes each non-group device. An empty or null
        // list only clears the flag.
        List<Device> list = DeviceCenter.getInstance().getAllDevices();
        if (list != null && list.size() > 0) {
            hasDevices = true;
            resumeDevices(list);
        } else {
            hasDevices = false;
        }

        Logger.info("MainActivity", "hasDevices=" + hasDevices);
    }

    /**
     * 恢复非群组设备
     *
     * @param list the devices
     */
    private void resumeDevices(List<Device> list) {
        if (list != null) {
            for (Device device : list) {
                // Group nodes are skipped here, and pauseDevicesExcept skips them as well.
                if (!(((Object) device) instanceof GroupNode)) {
                    DeviceCenter.getInstance().resumeDevice(device.id);
                }
            }
        }
    }

    /**
     * 用户被删除回调，展示提示对话框
     */
    private void onUserRemoved(long userId) {
        // refreshHome passes -1 when it gets code 403, while home messages pass the message's
        // getCt() value.
        FamilyDialogs.showLeaveDialog(userId);
    }

    /**
     * 家庭删除回调，展示提示对话框
     */
    private void onHomeRemoved(long familyId) {
        // refreshHome passes -1 on code 404, while home messages pass getCt().
        FamilyDialogs.showDeleteDialog(familyId);
    }

    /**
     * 刷新家庭设备列表
     */
    final void refreshHome() {
        // Sets isLoading so that onResume skips its device check and tab refresh while the request
        // is running.
        showProgress(ResUtils.getString2(2131101065));
        isLoading = true;
        FamilyDevicesHelper.requestDeviceList(homeId, new ResultCallback<List<Device>>() {
            @Override
            public void onResultCallback(int what, List<Device> data) {
                // If the activity is finishing or destroyed, the whole result is dropped.
                if (MainActivity.this != null && !isFinishing() && !isDestroyed) {
                    hideProgress();
                    isLoading = false;
                    // Codes 404 and 403 end here with a dialog. Every other code, including
                    // failures, still goes on to update devices, zones and the tabs.
                    if (what == 404) { // home被删除
                        onHomeRemoved(-1);
                    } else if (what == 403) { // 用户被删除
                        onUserRemoved(-1);
                    } else {
                        // 检查是否包含设备
                        checkHasDevices();
                        // 加载设备到区域中
                        ZoneManager.getInstance().onDevicesLoaded(DeviceCenter.getInstance().getAllDevices());

                        // Selects the home tab.
                        pagerAdapter.checkIndex(0);
                        isLoading = false;
                        showDeviceConfirm();
                        // Only onNewIntent sets homeChanged, on a home switch, so onLoadResult
                        // runs once per switch.
                        if (homeChanged) {
                            homeChanged = false;
                            onLoadResult(what);
                        }
                        // A code such as 500 shows the retry dialog. Only 200 opens a pending
                        // message target and, when at least one CBox device exists, starts
                        // validation.
                        if (200 != what) { // 加载失败时提示重试
                            showErrorDialog();
                        } else {
                            startMsgActivity(); // 所有数据加载完成之后，再跳转消息。
                            if (countCboxDevices() > 0) {
                                startValidationService();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载失败重试对话框
     */
    private CommonDialog errorDialog;

    /**
     * 展示错误提示
     */
    final void showErrorDialog() {
        // The dialog is created once and reused, and its callback is replaced each time it is
        // shown.
        if (errorDialog == null) {
            errorDialog = DeviceRemoveDialogs.createMessageDialog(this, 2131101066);
        }
        errorDialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton dialogButton, CommonDialog dialog) {
                switch (dialogButton) {
                    // The right button closes the dialog and retries the whole load through
                    // reloadHomeData; the left button only closes it.
                    case rightButton:
                        dialog.cancel();
                        reloadHomeData();
                        break;
                    case leftButton:
                        dialog.cancel();
                        break;
                }
            }
        });
        errorDialog.show();
    }

    /**
     * 根据消息跳转
     */
    final void startMsgActivity() {
        Logger.info("MainActivity", "startActivityOnMsgClickIfNeeded:mMsgBundle=" + msgBundle);
        if (msgBundle != null) {
            Intent intent = MsgNoticeUtils.createCustomGoIntent(this, msgBundle);
            if (intent != null) {
                startActivity(intent);
            }
            // Cleared even when no intent could be built, so the same bundle is never tried twice.
            msgBundle = null;
        }
    }


    /************************
     * 生命周期相关
     **************************/

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 1.清空场景
     * 2.取消展示错误的对话框
     * 3.隐藏加载进度
     * 4.注销home，设备，场景，消息listener
     * 5.停止调试服务及校验服务
     * 6.重置门锁设备
     */
    @Override
    protected void onDestroy() {
        // Set first, so a refreshHome callback that arrives during or after teardown is ignored.
        isDestroyed = true;
        SceneManager.getInstance().clearScenes();
        if (errorDialog != null) {
            errorDialog.dismiss(); // 取消展示错误的对话框
        }
        hideProgress(); // 隐藏加载进度
        unregisterListeners(); // 注销home，设备，场景，消息listener

        // The help service is stopped only when the debug config is enabled.
        if (AppContext.getInstance().getDebugConfig().isEnabled()) {
            stopHelpService();
        }

        stopValidationService();
        disconnectHint.release();
        resetDoorDevices(); // 回收门锁设备

        super.onDestroy();
    }

    /**
     * onCreate sets this to false, onDestroy sets it to true, and the refreshHome callback checks
     * it.
     */
    boolean isDestroyed = false;

    /**
     * 当前家庭时切换到指定的tab，否则切换家庭并重新加载数据
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Registers with ActivityStack, as onCreate does.
        ActivityStack.getInstance().addListener(this);
        // The intent's message bundle may save another home id, while homeId still holds the home
        // that was loaded.
        initHomeIdFromIntent(intent);

        // When homeId matches the saved home, nothing is reloaded and only the tab from
        // "key_main_tab_index" (default 0) is selected.
        if (homeId == FamilyUtils.getHomeId()) {
            int index = intent.getIntExtra("key_main_tab_index", 0);
            Logger.info("MainActivity", "onNewIntent:is the cur home,break. tab=" + index);
            pagerAdapter.checkIndex(index);
            return;
        }


        // For a different home, devices, zones, group nodes and commands are all cleared before
        // the new home is loaded.
        DeviceCenter.getInstance().release();
        ZoneManager.getInstance().clearZones();
        GroupNode.reset();
        CommandManager.getInstance().clear();

        resetHasDevices();
        pagerAdapter.checkIndex(0);

        // Must run before reloadHomeData, so that refreshHome requests the new homeId.
        loadCurrentHome();
        Logger.info("MainActivity", "onNewIntent:go to homeid:" + homeId);
        // Set before the reload so that refreshHome's callback calls onLoadResult.
        homeChanged = true;
        reloadHomeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        fragmentManager = getFragmentManager();
        //初始化组成员
        GroupNode.reset();
        // Zones are cleared, like the group nodes just above, so the first load starts empty.
        ZoneManager.getInstance().clearZones();

        // The order matters: the intent may save a home id, loadCurrentHome then reads it into
        // homeId, and only after that is data requested.
        initHomeIdFromIntent(getIntent());
        loadCurrentHome();
        reloadHomeData();
        registerListeners();
        ActivityStack.getInstance().addListener(this);
        isDestroyed = false;
        // Builds homeFragment with the homeId set above and creates pagerAdapter, which
        // refreshHome's callback uses.
        initPages();
    }

    /**
     * 未在加载时，检查设备并刷新当前tab
     */
    protected void onResume() {
        super.onResume();
        if (!isLoading) {
            Logger.info("MainActivity", "onResume:checkHasDevices");
            // Resumes the non-group devices that onStop paused.
            checkHasDevices();
            pagerAdapter.checkIndex(pagerAdapter.getSelectedIndex());
        }
    }


    protected void onPause() {
        super.onPause();
    }


    protected void onStart() {
        Logger.info("MainActivity", "onStart...");
        super.onStart();
    }

    /**
     * A null list from DeviceCenter counts as zero.
     */
    final int countCboxDevices() {
        List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
        return list == null ? 0 : list.size();
    }

    protected void onSaveInstanceState(Bundle outState) {
    }


    public void onStop() {
        super.onStop();
        // The device named by the static currentDeviceId stays running. The static is then
        // cleared, so the next stop pauses every device.
        pauseDevicesExcept(BaseDeviceActivity.currentDeviceId); // 暂停除当前设备外其他设备
        BaseDeviceActivity.currentDeviceId = null;
    }

    /**
     * 暂停除指定设备及群组外的所有设备
     *
     * @param devId 需要被控制设备的devId
     */
    private void pauseDevicesExcept(String devId) {
        Logger.info("MainActivity", "pause devlist,excludedDevice=" + devId);
        // A null device list pauses nothing.
        List<Device> devices = DeviceCenter.getInstance().getAllDevices();
        if (devices != null) {
            for (Device device : devices) {
                // An empty or null devId pauses every device. Group nodes are never paused,
                // matching resumeDevices.
                if (device != null && (TextUtils.isEmpty(devId) || !devId.equals(device.id)) && !(((Object) device) instanceof GroupNode)) {
                    DeviceCenter.getInstance().pauseDevice(device.id);
                }
            }
        }
    }

    private void setFamilyRefresh(boolean reset) {
        FamilyServiceLocator.getService().setRefresh(reset);
    }

    private void reloadFamilyInfo() {
        // Unlike loadCurrentHome, this leaves homeId unchanged. It refetches the saved family's
        // info and refreshes the home tab through loadHomeInfo.
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            FamilyInfo info = FamilyUtils.getFamilyInfo(user.user_id);
            if (info != null) {
                loadHomeInfo(info.id, user.user_id);
            }
        }
    }

    @Override
    public void onDeviceAdded(Device device) {
        Logger.info("MainActivity", "device added: " + device);

        // Group nodes are neither connected nor validated.
        if (((Object) device) instanceof GroupNode) {
            return;
        }
        DeviceCenter.getInstance().connectDevice(device);
        // The validation service starts only when DeviceUtils.needsValidation returns true for the
        // new device.
        if (device != null && DeviceUtils.needsValidation(device)) {
            startValidationService();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void onDeviceChanged(Device device) {
        // Device changes are only logged.
        Logger.info("MainActivity", "onDeviceChanged：" + device);
    }

    @Override
    public void onListChanged(List<Device> allDevices, List<Device> changedDevices, ChangeKind changeKind) {
        // Only the full list decides hasDevices; the changed devices and the change kind are
        // ignored.
        if (allDevices != null && !allDevices.isEmpty()) {
            hasDevices = true;
        } else {
            hasDevices = false;
        }
    }

    @Override
    public void onHomeMessage(EZMessage pushMessage) {
        String go = pushMessage.getGo_v();
        int homeId = pushMessage.getHomeId();
        Logger.info("MainActivity", "onHomeMessage:go=" + go);
        // Messages for any home other than the saved current home are dropped.
        if (homeId != FamilyUtils.getHomeId()) {
            Logger.info("MainActivity", "onHomeMessage:not cur home,return!!");
            return;
        }

        // The flags are tested in this order, and only the first match is handled.
        if (pushMessage.isUserBeGrantedHeaderPerm() || pushMessage.isHomeNameUpdated()) { // 刷新家庭信息
            reloadFamilyInfo();
        } else if (pushMessage.isDevBeDeleted()) {
            Logger.info("MainActivity", "onHomeMessage:CUSTOM_GO_UNBIND_DEVICE_FROM_HOME");
            String devId = pushMessage.getDeviceId();
            Logger.info("MainActivity", "onHomeMessage:CUSTOM_GO_UNBIND_DEVICE_FROM_HOME:devId=" + devId);
            // For a device unbound from the home: disconnect it, post a key request, remove its
            // key, then remove it from DeviceCenter. An empty id does nothing.
            if (!TextUtils.isEmpty(devId)) {
                DeviceCenter.getInstance().disconnectDevice(devId);
                CoapManager.getInstance().postKeyRequest(devId);
                CoapManager.getInstance().removeKey(devId);
                DeviceCenter.getInstance().removeDeviceById(devId);
            }
        } else if (pushMessage.isHomeBeDeleted()) {
            // getCt() is passed to the dialog as the family id.
            onHomeRemoved(pushMessage.getCt());
        } else if (pushMessage.isUserBeDeleted()) {
            onUserRemoved(pushMessage.getCt());
        } else if (pushMessage.isSceneUpdated()) {
            // The sync status is only logged.
            SceneManager.getInstance().syncScenes("MainActivity", new ResultCallback<Boolean>() {
                @Override
                public void onResultCallback(int status, Boolean result) {
                    Log.d("MainActivity", "收到场景更新通知状态:" + status);
                }
            });
        } else if (pushMessage.isUnBindCbox()) {
            CBoxUtils.syncCBoxDevices();
        } else if(pushMessage.isNewDevAdd()){
            Logger.info("MainActivity", "onNewDevAddMsg:devId=" + pushMessage.getDeviceId());
            updateDeviceList();
        }
    }

    @Override
    public void onNewPushMessage(EZMessage pushMessage) {
        String go = pushMessage.getGo_v();
        // Of all pushed messages, only an app-upgrade message triggers a silent upgrade check.
        if ("SYS_APP_UPGRADE".equals(go)) {
            Logger.info("MainActivity", "onNewPushMessage:upgrade=" + go);
            checkForUpgradeSilently();
        }
    }

    @Override
    public void initView() {
        // bottomLayout must be found here, because onConfigurationChanged and onBackPressed use it
        // without a null check.
        tabGroup = (RadioGroup) findViewById(R.id.bottom_tab_layout);
        disconnectHint = (GpbDisconnectHint) findViewById(R.id.net_disconnect_hint_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
    }

    public void showLeftMenu() {
        new LeftMenuFragment().show(fragmentManager, "leftmenu");
    }

    private void initPages() {

        List<Fragment> fragmentList = new ArrayList<>();

        homeFragment = HomeTabFragment.newInstance(homeId);
        zoneFragment = new ZoneTabFragment();
        deviceFragment = new DeviceListFragment();
        sceneFragment = new SceneListFragment();
        // The order of this list sets the tab positions: 0 home, 1 zone, 2 device, 3 scene.
        // refreshHome and onNewIntent select 0, and updateHomeFragment treats 0 as the home tab.
        fragmentList.add(homeFragment);
        fragmentList.add(zoneFragment);
        fragmentList.add(deviceFragment);
        fragmentList.add(sceneFragment);
        pagerAdapter = new FragmentSwitcher(this, fragmentList, R.id.main_content, tabGroup);
        pagerAdapter.setOnSwitchListener(new OnFragmentSwitchListener() {
            @Override
            public void onFragmentSwitched(RadioGroup radioGroup, int checkId, int position) {
                // Each tab's radio id queues one page_load event with its own page name.
                switch (checkId) {
                    case R.id.one_tab_rl:
                        CollectionAgent.queueKeyValue("page_load", "pg_homepage", "1");
                        break;
                    case R.id.two_tab_rl:
                        CollectionAgent.queueKeyValue("page_load", "pg_zone", "1");
                        break;
                    case R.id.three_tab_rl:
                        CollectionAgent.queueKeyValue("page_load", "pg_device_lst", "1");
                        break;
                    case R.id.four_tab_rl:
                        CollectionAgent.queueKeyValue("page_load", "pg_scene", "1");
                        break;
                }
                updateHomeFragment(position);
            }
        });
    }

    public void initHomeIdFromIntent(Intent intent) {
        User user = UserManager.getInstance().getCurrentUser();
        if (intent != null) {
            // Replaced by each intent; it becomes null when the extra is absent, which cancels any
            // pending jump.
            msgBundle = intent.getBundleExtra("key_msg_bundle"); // 消息跳转相关
            if (msgBundle != null) {
                int id = msgBundle.getInt("family_id", -1);
                // A family_id other than -1 is saved as the current home for the user, with -1 as
                // the user id when nobody is signed in. homeId itself is set later by
                // loadCurrentHome.
                if (id != -1) {
                    Logger.info("MainActivity", "initHomeIdFromIntent:home id=" + homeId);
                    FamilyUtils.saveHomeId(id, user != null ? user.getUser_id() : -1);
                }
            }
        }
    }

    private void updateHomeFragment(int position) {
        // The home tab's monitor is shown only while position 0 is active and is hidden for every
        // other position.
        switch (position) {
            case 0:
                if (homeFragment != null && homeFragment.isAdded()) {
                    homeFragment.showMonitor();
                }
                break;
            default:
                if (homeFragment != null && homeFragment.isAdded()) {
                    homeFragment.hideMonitor();
                }
                break;
        }
    }

    @Override
    public void onResultCallback(int what, Object result) {
        // Treats the result code as a tab position; for example, 3 selects the scene tab.
        pagerAdapter.checkIndex(what);
    }

    /**
     * Registered with ActivityStack in onCreate and onNewIntent; the home screen takes no action
     * on app state changes.
     */
    @Override
    public void onForeground(Activity activity) {
    }

    @Override
    public void onBackground(Activity activity) {
    }

    @Override
    public void onActive(Activity activity) {
    }

    @Override
    public void onInactive(Activity activity) {
    }

    @Override
    public void onStateChanged(int event, boolean result) {
        Logger.info("MainActivity", "onScenesChangeListener:" + result);
        // Only a true result, while the home, scene or device tab is showing, can lead to the
        // scene actions dialog.
        if (result && pagerAdapter != null && (pagerAdapter.getCurrentFragment() == homeFragment || pagerAdapter.getCurrentFragment() == sceneFragment || pagerAdapter.getCurrentFragment() == deviceFragment)) {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            Logger.info("MainActivity", "onScenesChangeListener curActivity:" + activity);
            // The dialog is shown when the top activity is one of these types, or when
            // ActivityStack reports no current activity.
            if (activity != null && (activity instanceof OnekeyEditActivity || activity instanceof MainActivity || activity instanceof OnekeyEditBaseActivity)
                    || activity instanceof SceneZoneSettingActivity || activity == null) {
                SceneDialogs.showSceneActions(this, null);
            }
        }
    }

    /**
     * Change configuration for screen switching
     *
     * @param newConfig new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the bottom bar; any other orientation shows it.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the bar is hidden, as in landscape, back asks for portrait instead of leaving.
        if (bottomLayout.getVisibility() == View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            long current = System.currentTimeMillis();
            // Example: a first press at t=10000 shows the hint. A press at 11500, 1500 ms later,
            // exits; a press at 12500 only shows the hint again and resets the time.
            if (current - lastBackPressTime > 2000) {
                Toast.makeText(this, getString(2131099734), Toast.LENGTH_SHORT).show();
                lastBackPressTime = current;
            } else {
                super.onBackPressed();
            }
        }
    }
}
