package com.cydalin.business.zone.bean;

/**
 * One scene-to-zone pair; zone_id is the target zone's groupId.
 */
public class AggregatorSetZoneReq$ScenesSetInfo {
    public AggregatorSetZoneReq$ScenesSetInfo(int scene_id, int zone_id) {
        this.scene_id = scene_id;
        this.zone_id = zone_id;
    }

    public int scene_id;
    public int zone_id;
}
