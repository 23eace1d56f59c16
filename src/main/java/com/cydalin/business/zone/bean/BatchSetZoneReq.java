package com.cydalin.business.zone.bean;

import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.core.device.Device;

import java.util.ArrayList;
import java.util.List;

public class BatchSetZoneReq {

    /**
     * data : [{"device_id":"1","zone_id":1},{"device_id":"2","zone_id":2}]
     */

    public String user_token;
    public List<BatchSetZoneReq$SetZoneReq> data;

    /**
     * Token is read once here. Null devices leaves data null; an empty list gives an empty data
     * list. Every entry gets the same zoneId.
     */
    public BatchSetZoneReq(int zoneId, List<Device> devices) {
        this.user_token = UserPrefs.getToken();
        if (devices != null) {
            List<BatchSetZoneReq$SetZoneReq> setZoneReqs = new ArrayList<BatchSetZoneReq$SetZoneReq>();
            for (Device dev :
                    devices) {
                setZoneReqs.add(new BatchSetZoneReq$SetZoneReq(dev.id, zoneId));
            }
            data = setZoneReqs;

        }
    }
}
