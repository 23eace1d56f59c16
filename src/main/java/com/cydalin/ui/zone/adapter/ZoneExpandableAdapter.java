/*
 * Drives a checkable zone picker: setGroups supplies the GroupItem list, setSelectedZone records
 * the current zone and its ancestor chain, and the two view methods render check state and attach
 * tap handlers that mutate the shared GroupItem and ChildItem flags. getGroupView reads
 * selectedZone, so setSelectedZone must run before groups are drawn. collectSelected must run
 * before the three getters, which return the same list objects refilled in place rather than new
 * lists.
 */
package com.cydalin.ui.zone.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.device.view.DeviceIconView;
import com.cydalin.ui.smartctrl.view.SceneIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable list with one group per zone and devices or scenes as children. A group is checked
 * either whole (the wholeSelected flag) or child by child, and collectSelected turns that state into
 * three result lists.
 */
public class ZoneExpandableAdapter extends BaseExpandableListAdapter {
    private Context context; // 上下文
    private List<GroupItem> groups; // 分组列表
    /**
     * The three result lists are created once and refilled by collectSelected, so a reference a
     * caller keeps reflects the latest collection.
     */
    private List<GroupNode> selectedZones = new ArrayList<>(); // 整组勾选的分区列表
    private List<ControlScene> selectedScenes = new ArrayList<>(); // 所选（勾选的）情景列表
    private List<Device> selectedDevices = new ArrayList<>(); // 所选（勾选的）设备列表
    
    private GroupNode selectedZone; // 当前分区
    /**
     * Null when the current zone is null; otherwise ordered nearest parent first.
     */
    private List<GroupNode> ancestorZones; // 当前分区的祖先分区列表
    
    // 构造方法，传入上下文
    public ZoneExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * 收集当前所选的分组（整组勾选的）、设备（勾选的）、场景（勾选的）列表
     */
    public void collectSelected() {
        // Clearing first makes each call reflect only the current check state; with null or empty
        // groups all three lists end empty.
        selectedZones.clear();
        selectedScenes.clear();
        selectedDevices.clear();
        if (groups != null && !groups.isEmpty()) {
            for (GroupItem group: groups) {
                if (group == null) continue;
                // A wholly checked group contributes its zone and none of its children, whatever
                // their flags.
                if (group.wholeSelected) {
                    // 整组勾选的分区，加入选中的分区列表
                    selectedZones.add(group.zone);
                } else if (group.selectedChildCount > 0 && group.children != null && !group.children.isEmpty()) {
                    // selectedChildCount > 0 only gates the scan; each child's own flag decides.
                    // Example: children [device A checked, scene B unchecked, device C checked]
                    // add A and C to selectedDevices and nothing to selectedScenes.
                    for (ChildItem child : group.children) {
                        if (child == null || !child.selected) continue;
                        // 勾选的设备或情景，加入选中的设备或情景列表
                        if (child.item instanceof Device) {
                            selectedDevices.add((Device) child.item);
                        } else if (child.item instanceof ControlScene) {
                            // Child items of any other type are skipped.
                            selectedScenes.add((ControlScene) child.item);
                        }
                    }
                }
            }
        }
    }

    // 收集指定分区的祖先分区列表
    private List<GroupNode> collectAncestors(GroupNode zone) {
        // Walks up through getParent recursively, nearest parent first. Example: C under B under A
        // gives [B, A]; a zone without a parent gives an empty list and a null zone gives null.
        if (zone == null) return null;
        List<GroupNode> ancestors = new ArrayList<>();
        GroupNode parent = zone.getParent();
        if (parent != null) {
            ancestors.add(parent);
            ancestors.addAll(collectAncestors(parent));
        }
        return ancestors;
    }

    // 设置当前分区并计算其祖先分区
    public void setSelectedZone(GroupNode zone) {
        // Does not redraw; the toggle rules in getGroupView use the new values on the next bind.
        this.selectedZone = zone;
        this.ancestorZones = collectAncestors(this.selectedZone);
    }

    // 使用groups设置adapter的数据
    public void setGroups(List<GroupItem> groups) {
        // The list is kept by reference and its items are mutated by taps, so the caller's
        // GroupItems carry the check state.
        this.groups = groups;
        notifyDataSetChanged();
    }

    // 获取所选的分区列表
    public List<GroupNode> getSelectedZones() {
        return selectedZones;
    }

    // 获取所选的设备列表
    public List<Device> getSelectedDevices() {
        return selectedDevices;
    }

    // 获取所选的情景列表
    public List<ControlScene> getSelectedScenes() {
        return selectedScenes;
    }

    // 获取指定位置的Child
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns a ChildItem, or null when there are no groups or the group has no children.
        GroupItem group = groups == null || groups.isEmpty() ? null : groups.get(groupPosition);
        return group == null || group.children == null || group.children.isEmpty() ? null : group.children.get(childPosition);
    }

    // 获取指定位置的Child的ID（因无ID，可用其在组中的索引position表示）
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position-based ids, consistent with hasStableIds returning false.
        return childPosition;
    }

    // 获取指定位置的Child的视图，convertView参数为之前已经存在的视图结构，可以重用它，避免复杂的重绘操作
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        final ChildItem child = (ChildItem)getChild(groupPosition, childPosition); // Child的数据对象
        if (child == null) return convertView; // 对象不存在
        if (convertView == null) {
            // 重建视图结构
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_zone_child, parent, false);
            holder = new ChildViewHolder();
            // 设备ICON、情景ICON视图
            holder.deviceIcon = (DeviceIconView) convertView.findViewById(R.id.zone_dev_icon);
            holder.sceneIcon = (SceneIconView) convertView.findViewById(R.id.zone_scene_icon);
            // 勾选的icon视图
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.zone_child_selected);
            // 名称视图
            holder.nameText = (TextView) convertView.findViewById(R.id.zone_child_name);
            convertView.setTag(holder);
        } else {
            // 使用已存在的视图，设置数据
            holder = (ChildViewHolder)convertView.getTag();
        }
        // Both icon visibilities are set on every bind because a reused row may have shown the
        // other kind of child before.
        if (child.item instanceof Device) {
            holder.deviceIcon.setVisibility(View.VISIBLE);
            holder.sceneIcon.setVisibility(View.GONE);
            holder.nameText.setText(((Device) child.item).name);
            holder.deviceIcon.setIconByDevice((Device)child.item);
        } else if (child.item instanceof ControlScene) {
            holder.deviceIcon.setVisibility(View.GONE);
            holder.sceneIcon.setVisibility(View.VISIBLE);
            ControlScene scene = (ControlScene)child.item;
            if (scene != null) {
                holder.nameText.setText(scene.name);
            }
            holder.sceneIcon.showScene(scene, false);
        }
        // The group supplies the whole-check state that decides whether this row can be tapped.
        final GroupItem group = (GroupItem)getGroup(groupPosition);
        // Binding a child of a wholly checked group clears the checks of all its children and zeroes
        // the group count. Leaving whole-group mode then shows nothing checked.
        if (group.wholeSelected) {
            // 整组勾选时，子项不可单独勾选
            for (ChildItem item : group.children) {
                if (item != null) item.selected = false;
            }
            group.selectedChildCount = 0;
            // A disabled view does not fire its click listener, so the toggle below cannot act
            // while the group is checked whole; the mask colour marks the row as locked.
            convertView.setBackgroundResource(R.color.activity_mask);
            convertView.setEnabled(false);
        } else {
            // Enabled and white again because the view may come from a wholly checked group.
            convertView.setBackgroundResource(R.color.md_white_1000);
            convertView.setEnabled(true);
        }
        // 判断Child是否选中，根据选中的状态，设置勾选图标的显示
        if (child.selected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        // 为Child的View增加点击事件，实现勾选和反选
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 实现勾选或反选，更新选中的Child数量
                child.selected = !child.selected;
                // Each tap keeps selectedChildCount equal to the number of checked children, which
                // the group icon and collectSelected read. Example: with count 0, tapping an
                // unchecked child checks it and makes the count 1, so the group icon redraws as
                // ic_checked_middle; tapping again returns both to their start.
                if (child.selected) {
                    group.selectedChildCount++;
                } else {
                    group.selectedChildCount--;
                }
                notifyDataSetChanged(); // 通知adapter更新数据
            }
        });
        return convertView;
    }

    // 获取组里孩子个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a null group or no children all give 0.
        GroupItem group = groups == null || groups.isEmpty() ? null : groups.get(groupPosition);
        List<ChildItem> children = group == null ? null : group.children;
        return children == null || children.isEmpty() ? 0 : children.size();
    }

    // 获取指定位置的Group数据对象
    @Override
    public Object getGroup(int groupPosition) {
        return groups == null || groups.isEmpty() ? null : groups.get(groupPosition);
    }

    // 获取组的个数
    @Override
    public int getGroupCount() {
        return groups == null || groups.isEmpty() ? 0 : groups.size();
    }

    // 获取组的ID
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 获取指定位置的Group的视图，convertView参数为之前已经存在的视图结构，可以重用它，避免复杂的重绘操作
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        final GroupItem group= (GroupItem)getGroup(groupPosition);
        if (group == null) return convertView;
        if (convertView != null) {
            // 重用已存在的视图结构，设置数据
            holder = (GroupViewHolder)convertView.getTag();
        } else {
            // 重建视图结构
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_zone_group, parent, false);
            holder = new GroupViewHolder();
            // 箭头图标、勾选图标、状态图标、名称
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.zone_group_arrow);
            holder.toggleButton = (ImageView) convertView.findViewById(R.id.zone_group_toggle);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.zone_group_status);
            holder.nameText = (TextView) convertView.findViewById(R.id.zone_group_name);
            convertView.setTag(holder);
        }
        if (group.children == null || group.children.isEmpty()) {
            // 没有Child的情况，不显示箭头
            holder.arrowIcon.setVisibility(View.GONE);
        } else {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }

        // 根据组是否展开显示不同资源的箭头图标
        if (isExpanded) {
            // The arrow image follows the expanded state even when the arrow itself is hidden.
            holder.arrowIcon.setBackgroundResource(R.drawable.ic_album_arrow_up);
        } else {
            holder.arrowIcon.setBackgroundResource(R.drawable.ic_album_arrow_down);
        }

        // 设置Group勾选图标
        holder.toggleButton.setVisibility(View.VISIBLE);
        // 默认分区、当前分区的子分区、父分区及祖先分区，或当前分区为默认分区时，隐藏勾选图标
        if (ZoneManager.getInstance().isRootOrFixed(group.zone)
                || selectedZone == group.zone.getParent()
                || group.zone == selectedZone.getParent()
                || (ancestorZones != null && ancestorZones.contains(group.zone))
                ||ZoneManager.getInstance().isRootOrFixed(selectedZone)){
            // The toggle is reset to VISIBLE above because rows are reused; INVISIBLE keeps its
            // space so the name does not shift, and it takes no taps. Example: current zone C
            // under B under A hides A and B as ancestors and C's direct children, while C, its
            // siblings and its grandchildren keep a toggle; if C is root or fixed every toggle is
            // hidden.
            holder.toggleButton.setVisibility(View.INVISIBLE);
        }

        // 为Group勾选图标增加点击事件，实现整组勾选和反选
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag changes here; children's flags and the count are dealt with when
                // the children are next bound, and the refresh redraws this icon.
                group.wholeSelected = !group.wholeSelected; // 切换整组勾选状态
                notifyDataSetChanged(); // 通知更新adpater数据
            }
        });
        // Group名称
        holder.nameText.setText(group.zone.groupName);
        // 根据整组勾选及子项勾选状态设置勾选图标
        if (group.wholeSelected) {
            holder.toggleButton.setImageResource(R.drawable.ic_checked);
        } else {
            // Tri-state icon: a whole check shows ic_checked, otherwise any checked child shows
            // ic_checked_middle and none shows ic_checked_none. Example: wholeSelected false with
            // selectedChildCount 2 gives the middle icon.
            if (group.selectedChildCount != 0) {
                holder.toggleButton.setImageResource(R.drawable.ic_checked_middle);
            } else {
                holder.toggleButton.setImageResource(R.drawable.ic_checked_none);
            }
        }
        return convertView;
    }

    // 是否具有稳定的id，默认false
    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 指定位置的Child是否可选择，默认false
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child taps go to the click listener set in getChildView, not to the list's child
        // selection.
        return false;
    }
}
