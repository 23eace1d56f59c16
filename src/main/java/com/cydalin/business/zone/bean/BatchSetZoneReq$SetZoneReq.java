package com.cydalin.business.zone.bean;

/**
 * <pre>
 *     作用描述    ：batch set zone req
 * </pre>
 */
public class BatchSetZoneReq$SetZoneReq {
    /**
     * device_id : 1
     * zone_id : 1
     */

    public String device_id;
    public int zone_id;

    /**
     * id is the device id and i the zone id, stored as given.
     */
    public BatchSetZoneReq$SetZoneReq(String id, int i) {
        this.device_id = id;
        this.zone_id = i;
    }
}
