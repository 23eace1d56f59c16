package com.cydalin.business.zone.bean;

/**
 * Child zone entry. The two-argument constructor leaves parent_id at its default 0.
 */
public class AggregatorSetZoneReq$ZoneSetInfo {
    public AggregatorSetZoneReq$ZoneSetInfo(int zone_id, String zone_name) {
        this.zone_id = zone_id;
        this.zone_name = zone_name;
    }

    public AggregatorSetZoneReq$ZoneSetInfo(int zone_id, String zone_name, int parentId) {
        this.zone_id = zone_id;
        this.zone_name = zone_name;
        this.parent_id = parentId;
    }

    public int zone_id;
    public String zone_name;
    public int parent_id;
}
