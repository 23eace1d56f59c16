/*
 * A fragment that lists the family's control scenes, filtered by the zones and enable types chosen
 * in SceneFilterDialog and ordered through FrequencyStore entries. In onActivityCreated it
 * registers with SceneManager as status and scene listener, and it unregisters in onDestroyView.
 * Status changes and added scenes lead into refreshView, which recomputes the shown list and
 * chooses between the list, an empty or disabled message, and the add-scene view. Taps open the
 * editor, long presses open a log/delete menu, and the title bar buttons open the side menu,
 * create a scene or show the filter dialog. Several actions are limited to the family head.
 */
package com.cydalin.ui.smartctrl.scene;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.display.SceneTextUtil;
import com.cydalin.business.scene.listener.DeviceStateListener;
import com.cydalin.business.scene.listener.SceneListener;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.view.AddDeviceView;
import com.cydalin.ui.entrance.activity.MainActivity;
import com.cydalin.ui.onekey.activity.OnekeyEditActivity;
import com.cydalin.ui.smartctrl.adapter.SceneClickListener;
import com.cydalin.ui.smartctrl.adapter.SceneListAdapter;
import com.cydalin.ui.smartctrl.dialog.SceneDialogs;
import com.cydalin.ui.usr.utils.BottomListPopupWindow;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.ui.zone.activiy.SceneZoneSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class SceneListFragment extends BaseFragment
        implements SceneListener, DeviceStateListener, SceneFilterCallback {
    private static final String TAG = "SmartCtrlTabFragment";

    // 没有情景添加
    private AddDeviceView addDeviceView;
    // 当前屏幕的情景列表
    private List<ControlScene> scenes;
    // RecyclerView
    private RecyclerView sceneRecyclerView;
    /**
     * Shown for the disabled state and for a filter that matches nothing. Tapping it starts a
     * scene sync.
     */
    private LinearLayout emptyLayout;
    // Titlebar
    private CustomTitlebar titlebar;
    // Adapter
    private SceneListAdapter sceneAdapter;
    // 空白提示文字
    private TextView emptyText;
    // 长按弹出菜单
    BottomListPopupWindow popupMenu;
    /**
     * Position of the last long-pressed item in scenes, read later by the shared popup listener.
     * It is -1 until the first long press.
     */
    int selectedIndex = -1;
    // 情景是否开启标志
    private boolean scenesEnabled = false;
    // 当前选中的区域
    private List<GroupNode> checkedZones = new ArrayList<GroupNode>();
    // 当前选中的开启状态
    private List<Integer> checkedTypes = new ArrayList<Integer>();
    // 菜单项字符串
    private String[] filterNames;
    /**
     * filterNames and menuNames are the two item arrays for the long-press menu. Family heads get
     * filterNames and others get menuNames; both are loaded in onActivityCreated.
     */
    private String[] menuNames;
    // 保存的排序信息
    private List<String[]> settingsSnapshot;
    // 是否已加载
    private boolean loaded = false;

    /**
     * Created in onActivityCreated. The toast and progress calls in click handlers rely on it
     * existing by then.
     */
    LoadingHelper loadingHelper;

    /**
     * 根据区域和开启状态过滤当前列表
     *
     * @param scenes  情景列表
     * @param zones   区域列表
     * @param types   情景开启标志类型列表
     * @return 当前情景列表
     */
    private List<ControlScene> filterScenes(List<ControlScene> scenes,
                                            List<GroupNode> zones, List<Integer> types) {
        // Zone filtering runs first and its output is then narrowed by enable type. A null input
        // stays null, and refreshView treats that as an empty list.
        if (scenes == null) {
            return null;
        }
        List<ControlScene> zoneScenes = filterByZones(scenes, zones);
        return filterByEnable(zoneScenes, types);
    }

    /**
     * 对指定场景弹出删除确认
     *
     * @param position 场景位置索引
     */
    private void confirmDeleteScene(int position) {
        // Deletion is for the family head only; others get a throttled toast and nothing else
        // happens.
        if (!FamilyUtils.isFamilyHead()) {
            loadingHelper.showThrottledToastText(
                    ResUtils.getString2(R.string.common_just_family_head_can_do));
            return;
        }
        // The position indexes the filtered scenes list that the adapter shows. Out-of-range
        // positions and null entries are ignored.
        if (scenes == null || scenes.isEmpty() || scenes.size() <= position) {
            return;
        }
        ControlScene scene = scenes.get(position);
        if (scene == null) {
            return;
        }
        SceneDialogs.showDeleteConfirm(getActivity(), scene);
    }

    /**
     * 绑定控件
     *
     * @param view 当前页面View
     */
    private void bindViews(View view) {
        titlebar = (CustomTitlebar) view.findViewById(R.id.always_title_bar);
        titlebar.showTitleWithRightIcons(ResUtils.getString2(R.string.scene_title_bar),
                R.drawable.ico_add_white,
                R.drawable.ico_filter_default);
        titlebar.setBackImg(R.drawable.ico_drawar_btn_nor);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton buttonID, View view) {
                switch (buttonID) {
                    case LeftimgBtn:
                        // 侧拉栏
                        ((MainActivity) getActivity()).showLeftMenu();
                        // Each button branch queues a click event to CollectionAgent before
                        // acting.
                        CollectionAgent.queueKeyValue(
                                "app_click", "sbar_scene", "1");
                        break;
                    case AlRightimgBtn:
                        // 添加场景
                        Logger.debug(TAG, "add click:");
                        CollectionAgent.queueKeyValue(
                                "app_click", "scene_create", "1");
                        // Creating a scene needs the family head and SceneManager.canAddScene.
                        // INVALID_POSITION tells openEditor to start an empty editor rather than
                        // edit an existing scene.
                        if (!FamilyUtils.isFamilyHead()) {
                            loadingHelper.showThrottledToastText(
                                    ResUtils.getString2(R.string.one_key_no_practice_part));
                        } else if (!SceneManager.getInstance().canAddScene()) {
                            loadingHelper.showThrottledToastText(
                                    ResUtils.getString2(R.string.scene_can_not_add_more_hint));
                        } else {
                            openEditor(AdapterView.INVALID_POSITION);
                        }
                        break;
                    case RightimgBtn:
                        // 右侧过滤器按钮
                        showFilterDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        sceneRecyclerView = (RecyclerView) view.findViewById(R.id.sceneRecyclerView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.tvCommentsTab);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        // Tapping the empty or disabled message retries by syncing scenes.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击处理
                requestScenes();
            }
        });
        addDeviceView = (AddDeviceView) view.findViewById(R.id.addDeviceView);
    }

    /**
     * 显示上下文菜单
     *
     * @param view     长按的view
     * @param position 索引
     */
    private void showPopupMenu(View view, int position) {
        // The menu and its listener are built once and reused, so the listener reads selectedIndex
        // instead of capturing this call's position.
        selectedIndex = position;
        if (popupMenu == null) {
            popupMenu = new BottomListPopupWindow(getActivity());
            // 处理菜单点击事件
            popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Item 0 opens the scene log. Item 1 deletes, and a non-head choosing it is
                    // ignored here.
                    switch (position) {
                        case 0:
                            openSelectedSceneLog();
                            break;
                        case 1:
                            if (FamilyUtils.isFamilyHead()) {
                                confirmDeleteScene(selectedIndex);
                            }
                            break;
                    }
                    popupMenu.dismiss();
                }
            });
        }
        // The item array is chosen again each time the menu opens, so a change of family-head role
        // shows on the next long press.
        if (FamilyUtils.isFamilyHead()) {
            popupMenu.setData(filterNames);
        } else {
            popupMenu.setData(menuNames);
        }
        popupMenu.showAtBottom(view);
    }

    /**
     * 打开情景zone设置界面
     *
     * @param scene
     */
    private void openZoneSetting(ControlScene scene) {
        // The click is logged before the role check, so non-heads are counted too. They get a
        // toast, and no activity starts.
        CollectionAgent.queueKeyValue("app_click", "scene_zone", "1");
        if (!FamilyUtils.isFamilyHead()) {
            loadingHelper.showThrottledToastText(
                    ResUtils.getString2(R.string.scene_zone_setting_tip));
            return;
        }
        Intent intent = new Intent(getActivity(), SceneZoneSettingActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("sscene_id", scene.sceneId);
        startActivity(intent);
    }

    /**
     * 刷新页面
     *
     * @param enabled 当前场景是否开启标志
     * @param update  是否更新列表
     */
    private void refreshView(boolean enabled, boolean update) {
        // Any selected zone or type counts as an active filter. This only changes what the empty
        // state shows.
        boolean hasFilter = false;
        if ((checkedZones != null && !checkedZones.isEmpty())
                || (checkedTypes != null && !checkedTypes.isEmpty())) {
            hasFilter = true;
        }
        // The enabled path marks the page loaded, updates the AlRight image for the user's role
        // and draws the filtered list.
        if (enabled) {
            loaded = true;
            if (FamilyUtils.isFamilyHead()) {
                titlebar.setAlRightIV2Visible(true);
                titlebar.setAlRightIV2Enable(true);
            } else {
                titlebar.setAlRightIV2Visible(false);
            }

            // fresh is a copy from SceneManager. When update is false it is reordered by the saved
            // settingsSnapshot before filtering.
            List<ControlScene> fresh = SceneManager.getInstance().getScenesCopy();
            if (FrequencyStore.getInstance() != null) {
                // update true re-reads the FrequencyStore entries into settingsSnapshot and
                // filters getScenesSnapshot without sorting it. update false keeps the earlier
                // snapshot. Example: onConfirm passes false, so a new filter reuses the entries
                // captured at the last full refresh.
                if (update) {
                    settingsSnapshot = FrequencyStore.getInstance().getEntries();
                    scenes = filterScenes(
                            SceneManager.getInstance().getScenesSnapshot(),
                            checkedZones, checkedTypes);
                } else {
                    FrequencyStore.getInstance().sortBy(fresh, settingsSnapshot);
                    scenes = filterScenes(fresh, checkedZones, checkedTypes);
                }
            } else {
                // Without a FrequencyStore the copy is filtered unsorted.
                scenes = filterScenes(SceneManager.getInstance().getScenesCopy(),
                        checkedZones, checkedTypes);
            }
            Logger.debug(TAG, "scenes: " + scenes);
            // Click and long-click handlers treat adapter positions as indices into scenes, the
            // list given to the adapter here.
            sceneAdapter.setScenes(scenes);
            if (scenes == null || scenes.isEmpty()) {
                sceneRecyclerView.setVisibility(View.GONE);
                // With a filter, the empty state says nothing matched and leaves the right title
                // button enabled. Without one, the add-scene view shows and the right button is
                // disabled.
                if (hasFilter) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    addDeviceView.setVisibility(View.GONE);
                    emptyText.setText(
                            ResUtils.getString2(R.string.scene_filter_match_empty));
                    emptyLayout.setEnabled(true);
                    titlebar.setRightEnable(true);
                } else {
                    addDeviceView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    titlebar.setRightEnable(false);
                }
            } else {
                sceneRecyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                addDeviceView.setVisibility(View.GONE);
                titlebar.setRightEnable(true);
            }
        } else {
            // In the disabled state the list is hidden and a tappable message offers a resync. The
            // right button is turned off, and for the family head the AlRight image stays visible
            // but disabled.
            if (FamilyUtils.isFamilyHead()) {
                titlebar.setAlRightIV2Visible(true);
                titlebar.setAlRightIV2Enable(false);
            } else {
                titlebar.setAlRightIV2Visible(false);
            }

            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setEnabled(true);
            emptyText.setText(ResUtils.getString2(R.string.scene_disabled));
            sceneRecyclerView.setVisibility(View.GONE);
            addDeviceView.setVisibility(View.GONE);
            titlebar.setRightEnable(false);
        }
    }

    /**
     * 根据选中的区域过滤场景列表
     *
     * @param scenes 情景列表
     * @param zones  选中zone列表
     * @return 当前显示情景列表
     */
    private List<ControlScene> filterByZones(
            List<ControlScene> scenes, List<GroupNode> zones) {
        // No selected zone means no zone filter. Otherwise each non-null zone adds the scenes
        // SceneTextUtil returns for it, with getZoneScenes used for the root zone, and these lists
        // are joined in zone order.
        if (zones == null || zones.isEmpty()) {
            return scenes;
        }
        List<ControlScene> zoneScenes = new ArrayList<>();
        for (GroupNode zone : zones) {
            if (zone == null) {
                continue;
            }
            if (ZoneManager.getInstance().isRootZone(zone)) {
                // 全部
                zoneScenes.addAll(SceneTextUtil.getZoneScenes());
            } else {
                zoneScenes.addAll(SceneTextUtil.toControlScenes(zone));
            }
        }
        return zoneScenes;

    }

    /**
     * 根据选中的开关状态过滤场景列表
     *
     * @param scenes  情景列表
     * @param enables 选中开启状态
     * @return 当前显示情景列表
     */
    private List<ControlScene> filterByEnable(
            List<ControlScene> scenes, List<Integer> enables) {
        // Only a single selected type filters; none, or two or more, return the list unchanged.
        // Example: types [0] keeps scenes whose enable is 0, while [0, 1] keeps them all.
        if (enables == null || enables.isEmpty() || enables.size() >= 2) {
            return scenes;
        }
        List<ControlScene> result = new ArrayList<>();
        int enable = enables.get(0);
        for (ControlScene sc : scenes) {
            if (sc == null) {
                continue;
            }
            if (sc.enable == enable) {
                result.add(sc);
            }
        }
        return result;

    }

    /**
     * 打开可编辑情景界面
     *
     * @param position 场景位置索引
     */
    private void openEditor(int position) {
        Intent intent = new Intent(getActivity(), OnekeyEditActivity.class);
        // INVALID_POSITION starts the editor with no scene id. Any other position passes the id of
        // that entry in scenes as sscene_id.
        if (AdapterView.INVALID_POSITION == position) {
            // 新建情景
            getActivity().startActivity(intent);
        } else {
            if (scenes == null || scenes.isEmpty() || scenes.size() <= position) {
                return;
            }
            ControlScene scene = scenes.get(position);
            if (scene == null) {
                return;
            }
            intent.putExtra("sscene_id", scene.sceneId);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 初始化场景列表
     */
    private void setupRecycler() {
        // Needs sceneRecyclerView bound in onViewCreated. The adapter starts with scenes, which is
        // still null until the first refreshView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sceneRecyclerView.setLayoutManager(layoutManager);
        sceneAdapter = new SceneListAdapter(getActivity(), scenes);
        sceneAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // goto detail of Scene
                CollectionAgent.queueKeyValue(
                        "page_load", "pg_scene_detail", "1");
                openEditor(position);
            }
        });
        sceneAdapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(
                    AdapterView<?> parent, View view, int position, long id) {
                // Returns true to mark the long press as handled.
                showPopupMenu(view, position);
                return true;
            }
        });
        sceneAdapter.setOnSceneClickListener(new SceneClickListener() {
            @Override
            public void onSceneClick(ControlScene scene) {
                openZoneSetting(scene);
            }
        });
        sceneRecyclerView.setAdapter(sceneAdapter);
    }

    /**
     * 请求同步情景列表
     */
    final void requestScenes() {
        // The callback only dismisses the progress indicator and logs; it does not redraw the list
        // itself. data is cast to Boolean, so the sync has to deliver a Boolean or null.
        loadingHelper.showProgress(ResUtils.getString2(R.string.scene_request_wait));
        SceneManager.getInstance().syncScenes("requetsScene", new ResultCallback() {
            @Override
            public void onResultCallback(int status, Object data) {
                Boolean result = (Boolean) data;
                loadingHelper.dismissProgress();
                Logger.debug(TAG, "status:" + status + "data:" + result);
            }
        });
    }

    /**
     * 显示过滤器弹窗
     */
    final void showFilterDialog() {
        // A new dialog is made each time, seeded with copies of the current selections. Its
        // confirmation comes back through onConfirm.
        SceneFilterDialog dialog = new SceneFilterDialog();
        dialog.setCheckedItems(checkedZones, checkedTypes);
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "sceneFilter");
    }

    /**
     * 打开选中场景的日志界面
     */
    final void openSelectedSceneLog() {
        // If the list shrank below selectedIndex after the long press, nothing opens.
        if (selectedIndex >= scenes.size()) {
            return;
        }
        ControlScene scene = scenes.get(selectedIndex);
        if (scene != null) {
            ActivityNavigator.startSceneLog(getActivity(), scene.sceneId);
        }
    }

    @Override
    public void onStateChanged(int status, boolean converting) {
        // 情景总开关状态改变
        Logger.debug(TAG, "onScencesChangeListener :status:" + status + "isMutex:" + converting);
        // Status 200 or 405 counts as enabled, and anything else as disabled. Example: with loaded
        // false and status 200, refreshView gets update true and captures the ordering entries.
        // Later statuses pass false and re-sort from that snapshot.
        if ((200 != status) && (405 != status)) {
            scenesEnabled = false;
        } else {
            scenesEnabled = true;
        }
        refreshView(scenesEnabled, !loaded);
        // loaded turns true even after a disabled status, so a later enable refreshes with update
        // false.
        if (!loaded) {
            loaded = true;
        }
    }

    @Override
    public void onSceneChanged(ControlScene oldScene, ControlScene newScene) {
        // 情景更新，不处理
    }

    @Override
    public void onScenesAdded(List<ControlScene> scenes) {
        Logger.debug(TAG, "onSceneAdded:" + scenes);
        // Added scenes trigger a full refresh that also re-reads the ordering entries.
        refreshScenes();
    }

    @Override
    public void onScenesRemoved(List<ControlScene> scenes) {
        // 不处理
    }

    @Override
    public void onConfirm(List<GroupNode> zones, List<Integer> types) {
        // Copies the dialog's lists into this fragment's selections, then redraws with update
        // false to reuse the saved ordering snapshot.
        checkedZones.clear();
        checkedZones.addAll(zones);
        checkedTypes.clear();
        checkedTypes.addAll(types);
        // 刷新页面，列表都是用缓存
        refreshView(scenesEnabled, false);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * 更新情景列表，新增/删除/修改
     */
    public void refreshScenes() {
        // A non-null SceneManager snapshot is taken to mean scenes are enabled, and loaded follows
        // it. update true re-reads the ordering entries.
        scenesEnabled = SceneManager.getInstance().getScenesSnapshot() != null;
        loaded = scenesEnabled;
        refreshView(scenesEnabled, true);
    }

    /**
     * 注销监听
     */
    public void unregisterListeners() {
        Logger.debug(TAG, "removeOnsceneListener");
        // Pairs with registerListeners. Called from onDestroyView so callbacks stop once the views
        // are gone.
        SceneManager.getInstance().removeStatusListener(this);
        SceneManager.getInstance().removeSceneListener(this);
    }

    /**
     * 注册监听器
     */
    public void registerListeners() {
        Logger.debug(TAG, "addOnsceneListener");
        // Runs in onActivityCreated after the views, adapter and loadingHelper exist, because
        // callbacks go straight to refreshView.
        SceneManager.getInstance().addStatusListener(this);
        SceneManager.getInstance().addSceneListener(this);
    }

    /**
     * 是否显示新版本更新提示
     */
    public void updateTitlebar() {
        // Uses the tip variant of the back icon when PrefsHelper reports a new upgrade. The
        // AlRight image and the add button show only for the family head. Runs on every onStart,
        // so role changes are picked up.
        boolean showTip = PrefsHelper.isUpgradeNew();
        if (titlebar != null) {
            int bgId = R.drawable.ico_drawar_btn_nor;
            if (showTip) {
                bgId = R.drawable.ico_drawar_btn_tip;
            }
            titlebar.setBackImg(bgId);
        }
        titlebar.setAlRightIV2Visible(FamilyUtils.isFamilyHead());
        titlebar.setAlRightIV2Enable(FamilyUtils.isFamilyHead());
        addDeviceView.setAddBtnVisibility(
                FamilyUtils.isFamilyHead() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 清除选中
     */
    public void clearChecked() {
        // Clears both selections without redrawing; the list changes at the next refreshView.
        if (null != checkedZones) {
            checkedZones.clear();
        }
        if (null != checkedTypes) {
            checkedTypes.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: setupRecycler needs the views bound in onViewCreated, and loadingHelper
        // and the menu arrays must exist before registerListeners and refreshScenes let callbacks
        // and redraws happen.
        setupRecycler();

        // 初始化Loading工具类
        loadingHelper = new LoadingHelper(getActivity());

        filterNames = getResources().getStringArray(R.array.scene_filter_array);
        menuNames = getResources().getStringArray(R.array.scene_menu_array);
        registerListeners();
        refreshScenes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_list_new,
                container, false);
    }

    @Override
    public void onDestroyView() {
        unregisterListeners();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.debug(TAG, "onhidden change:" + hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateTitlebar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定View
        bindViews(view);
    }
}
