package com.cydalin.business.zone.bean;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Request that puts scenes, devices and child zones under one zone; the constructor does not set
 * user_token or home_id.
 */
public class AggregatorSetZoneReq {
    public String user_token;

    public int home_id;

    public List<AggregatorSetZoneReq$ZoneSetInfo> zones;

    public List<AggregatorSetZoneReq$DevSetInfo> devices;

    public List<AggregatorSetZoneReq$ScenesSetInfo> scenes;


    /**
     * groupNode must be non-null; its groupId becomes the zone_id or parent_id of every entry. A
     * null or empty list leaves its field null, not empty.
     */
    public AggregatorSetZoneReq(GroupNode groupNode, List<ControlScene> sceneItemList, List<Device> del2AggList, List<GroupNode> childList) {

        int groupId = groupNode.groupId;
        if (sceneItemList != null && !sceneItemList.isEmpty()) {
            scenes = new ArrayList<AggregatorSetZoneReq$ScenesSetInfo>();
            for (ControlScene sceneItem : sceneItemList
                    ) {
                scenes.add(new AggregatorSetZoneReq$ScenesSetInfo(sceneItem.sceneId,
                        groupId));
            }
        }
        if (del2AggList != null && !del2AggList.isEmpty()) {
            devices = new ArrayList<AggregatorSetZoneReq$DevSetInfo>();
            for (Device item : del2AggList
                    ) {
                devices.add(new AggregatorSetZoneReq$DevSetInfo(item.id,
                        groupId));
            }
        }
        if (childList != null && !childList.isEmpty()) {
            zones = new ArrayList<AggregatorSetZoneReq$ZoneSetInfo>();
            for (GroupNode item : childList
                    ) {
                zones.add(new AggregatorSetZoneReq$ZoneSetInfo(item.groupId,
                        item.groupName,
                        groupId));
            }
        }
    }

}
