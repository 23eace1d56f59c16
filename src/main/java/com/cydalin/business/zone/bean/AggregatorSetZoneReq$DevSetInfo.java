package com.cydalin.business.zone.bean;

/**
 * One device-to-zone pair: a device id and the target zone's groupId.
 */
public class AggregatorSetZoneReq$DevSetInfo {
    public AggregatorSetZoneReq$DevSetInfo(String device_id, int zone_id) {
        this.device_id = device_id;
        this.zone_id = zone_id;
    }

    public String device_id;
    public int zone_id;
}
