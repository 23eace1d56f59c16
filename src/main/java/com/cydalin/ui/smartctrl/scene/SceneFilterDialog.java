/*
 * A full-screen, translucent dialog in which the user picks zones and scene enable types to filter
 * the scene list. Before calling show, the caller seeds earlier selections with setCheckedItems
 * and sets a SceneFilterCallback. onCreate sets the style, onCreateView inflates and binds the
 * controls, and onActivityCreated dims the window and fills the filter views. Confirm passes both
 * views' checked items to the callback and closes the dialog. Reset clears both views and keeps
 * the dialog open, and the cancel area only closes it.
 */
package com.cydalin.ui.smartctrl.scene;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.device.view.BaseFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景过滤器弹窗
 */
public class SceneFilterDialog extends DialogFragment implements View.OnClickListener {

    private TextView confirmButton;
    private TextView resetButton;
    private BaseFilterView zoneFilterView;
    private BaseFilterView typeFilterView;
    private LinearLayout cancelLayout;
    /**
     * Receives the confirmed selection. When it is null, confirm only closes the dialog.
     */
    public SceneFilterCallback listener;
    /**
     * Holds selections copied in by setCheckedItems and applied to the views in populateFilters.
     * They are only the starting state and do not follow the user's toggling; the views hold the
     * live state.
     */
    private List<GroupNode> checkedZones = new ArrayList<>();
    private List<Integer> checkedTypes = new ArrayList<>();

    public SceneFilterDialog() {
    }

    /**
     * Runs from onActivityCreated because the dialog's window exists only once the dialog has been
     * built. dimAmount 0.5 together with FLAG_DIM_BEHIND darkens what lies behind the dialog to
     * half brightness, and the animation style drives the show and hide transitions.
     */
    private void applyWindowStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //背景亮度
        layoutParams.dimAmount = 0.5f;

        layoutParams.windowAnimations = R.style.dialogAnimations;
        window.setAttributes(layoutParams);

        //设置背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void bindViews(View view) {
        // The root view also reports its clicks to onClick. Clicks from views whose id matches
        // none of the three cases there do nothing.
        view.setOnClickListener(this);

        cancelLayout = (LinearLayout) view.findViewById(R.id.scene_filter_cancel_layout);
        cancelLayout.setOnClickListener(this);

        // zoneFilterView lists zones and typeFilterView lists enable types, matching onConfirm's
        // argument order.
        zoneFilterView = (BaseFilterView) view.findViewById(R.id.scene_filter_scene_list);
        typeFilterView = (BaseFilterView) view.findViewById(R.id.scene_filter_light_status_list);

        confirmButton = (TextView) view.findViewById(R.id.scene_filter_confirm_text);
        confirmButton.setOnClickListener(this);

        resetButton = (TextView) view.findViewById(R.id.scene_filter_reset_text);
        resetButton.setOnClickListener(this);
    }

    private void populateFilters() {
        // Only the zone view gets option data here; the type view receives just its preselection.
        // A null scene list from SceneManager passes null to setData.
        zoneFilterView.setData(buildZoneList());
        if (checkedZones != null) {
            zoneFilterView.setCheckedList(checkedZones);
        }
        if (checkedTypes != null) {
            typeFilterView.setCheckedList(checkedTypes);
        }
    }

    /**
     * Collects each zone that owns at least one scene, once. A scene in the root zone or a fixed
     * zone pulls in every zone ZoneManager lists. Example: scenes in zones A, B and root give A
     * and B, then every other ZoneManager zone appended in its order.
     */
    private List<GroupNode> buildZoneList() {
        List<GroupNode> zones = null;
        List<ControlScene> scenes = SceneManager.getInstance().getScenesCopy();
        if (scenes == null) {
            return null;
        }
        zones = new ArrayList<>();
        for (ControlScene scene : scenes) {
            if (ZoneManager.getInstance().isRootOrFixed(GroupNode.getById(scene.zone_id))) {
                // Skips the bulk add when all zones are already present or the root node is in the
                // list. Otherwise only missing zones are appended, so no zone appears twice.
                if (!zones.containsAll(ZoneManager.getInstance().getAllZones())
                    && !zones.contains(GroupNode.root)) {
                    for (GroupNode zone : ZoneManager.getInstance().getAllZones()) {
                        if (!zones.contains(zone)) {
                            zones.add(zone);
                        }
                    }
                }
            } else {
                if(!zones.contains(GroupNode.getById(scene.zone_id))) {
                    zones.add(GroupNode.getById(scene.zone_id));
                }
            }
        }

        return zones;
    }

    private void notifyConfirm() {
        if (listener != null) {
            listener.onConfirm(zoneFilterView.getCheckedItemList(), typeFilterView.getCheckedItemList());
        }
    }

    private void resetFilters() {
        zoneFilterView.reset();
        typeFilterView.reset();
    }

    public void setListener(SceneFilterCallback listener) {
        this.listener = listener;
    }

    /**
     * Copies the lists rather than keeping them, so later changes by the caller do not reach the
     * dialog. Both arguments must be non-null, and the call must come before onActivityCreated for
     * the preselection to show.
     */
    public void setCheckedItems(List<GroupNode> zones, List<Integer> types) {
        checkedZones.clear();
        checkedZones.addAll(zones);
        checkedTypes.clear();
        checkedTypes.addAll(types);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyWindowStyle();
        populateFilters();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scene_filter_cancel_layout:
                dismiss();
                break;
            case R.id.scene_filter_confirm_text:
                // Reads the checked lists before dismiss, so the callback gets the final
                // selection.
                notifyConfirm();
                dismiss();
                break;
            case R.id.scene_filter_reset_text:
                // Reset only clears the views; nothing reaches the listener until confirm.
                resetFilters();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the dialog is created. The full-screen no-title theme
        // lets the inflated layout cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_filter, container, false);

        bindViews(view);

        return view;
    }
}
