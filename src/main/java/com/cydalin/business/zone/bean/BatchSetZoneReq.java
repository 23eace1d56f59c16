/*
 * Builds a request that moves a list of devices into one zone. It pairs each device id with the
 * same zone id and takes the user token from the stored session.
 */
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
    public List<SetZoneReq> data;

    public BatchSetZoneReq(int zoneId, List<Device> devices) {
        this.user_token = UserPrefs.getToken();
        // A null device list leaves data null, while an empty list gives an empty data list.
        if (devices != null) {
            List<SetZoneReq> setZoneReqs = new ArrayList<SetZoneReq>();
            for (Device dev :
                    devices) {
                setZoneReqs.add(new SetZoneReq(dev.id, zoneId));
            }
            data = setZoneReqs;

        }
    }

    /**
     * <pre>
     *     作用描述    ：batch set zone req
     * </pre>
     */
    public static class SetZoneReq {
        /**
         * device_id : 1
         * zone_id : 1
         */

        public String device_id;
        public int zone_id;

        /**
         * id is the device id and i is the target zone id.
         */
        public SetZoneReq(String id, int i) {
            this.device_id = id;
            this.zone_id = i;
        }
    }
}
