/*
 * Builds a request body that assigns scenes, devices and child zones to one parent zone, the one
 * identified by the given node's groupId. The constructor turns each input list into a list of
 * small records, each pairing an item's id with that groupId. A null or empty input leaves the
 * matching list null rather than empty. The constructor never sets user_token or home_id, so
 * callers fill them in before the body is sent.
 */
package com.cydalin.business.zone.bean;

import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.GroupNode;

import java.util.ArrayList;
import java.util.List;

public class AggregatorSetZoneReq {
    /**
     * Not assigned by the constructor; it stays null until a caller sets it.
     */
    public String user_token;

    /**
     * Not assigned by the constructor; it stays 0 until a caller sets it.
     */
    public int home_id;

    public List<ZoneSetInfo> zones;

    public List<DevSetInfo> devices;

    public List<ScenesSetInfo> scenes;


    public AggregatorSetZoneReq(GroupNode groupNode, List<ControlScene> sceneItemList, List<Device> del2AggList, List<GroupNode> childList) {

        // groupNode must be non-null. Its groupId becomes zone_id on every scene and device
        // record, and parent_id on every child zone record.
        int groupId = groupNode.groupId;
        if (sceneItemList != null && !sceneItemList.isEmpty()) {
            scenes = new ArrayList<ScenesSetInfo>();
            for (ControlScene sceneItem : sceneItemList
                    ) {
                scenes.add(new ScenesSetInfo(sceneItem.sceneId,
                        groupId));
            }
        }
        // Each device record pairs the device's string id with the parent group, so all listed
        // devices are moved into that one zone.
        if (del2AggList != null && !del2AggList.isEmpty()) {
            devices = new ArrayList<DevSetInfo>();
            for (Device item : del2AggList
                    ) {
                devices.add(new DevSetInfo(item.id,
                        groupId));
            }
        }
        // Child zones keep their own id and name and only gain a parent. For example, child 7
        // named "Kitchen" under group 3 yields zone_id 7, zone_name "Kitchen", parent_id 3.
        if (childList != null && !childList.isEmpty()) {
            zones = new ArrayList<ZoneSetInfo>();
            for (GroupNode item : childList
                    ) {
                zones.add(new ZoneSetInfo(item.groupId,
                        item.groupName,
                        groupId));
            }
        }
    }

    public static class DevSetInfo {
        public DevSetInfo(String device_id, int zone_id) {
            this.device_id = device_id;
            this.zone_id = zone_id;
        }

        public String device_id;
        public int zone_id;
    }

    public static class ScenesSetInfo {
        public ScenesSetInfo(int scene_id, int zone_id) {
            this.scene_id = scene_id;
            this.zone_id = zone_id;
        }

        public int scene_id;
        public int zone_id;
    }

    public static class ZoneSetInfo {
        /**
         * parent_id keeps its default of 0 when a zone is built with this two-argument
         * constructor.
         */
        public ZoneSetInfo(int zone_id, String zone_name) {
            this.zone_id = zone_id;
            this.zone_name = zone_name;
        }

        public ZoneSetInfo(int zone_id, String zone_name, int parentId) {
            this.zone_id = zone_id;
            this.zone_name = zone_name;
            this.parent_id = parentId;
        }

        public int zone_id;
        public String zone_name;
        public int parent_id;
    }
}
