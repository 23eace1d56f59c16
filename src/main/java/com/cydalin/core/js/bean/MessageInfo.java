/*
 * Parameter bean for the home message detail action, holding a zone id and a start and end time.
 */
package com.cydalin.core.js.bean;

import com.cydalin.core.js.JsParams;

public class MessageInfo extends JsParams {
    int zone_id;
    long start_time;
    long end_time;

    public long getEnd_time() {
        return end_time;
    }

    /**
     * The location accessors read and write zone_id.
     */
    public int getLocation() {
        return zone_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setLocation(int zone_id) {
        this.zone_id = zone_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
