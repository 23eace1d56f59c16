/*
 * Live outlet status filled by Outlet.transformRealTimeStatus; channel_num mirrors the configured
 * count and light_status stays null when it is not reported.
 */
package com.cydalin.business.device.outlet.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;
import java.util.Collections;

public class OutletStatusResPayload extends ResPayload {

    public int signal;
    public int channel_num;
    public Integer light_status;
    public ArrayList<OutletChannel> channels;
    public String dep_app_ver;

    /**
     * Sorts the list in place before returning it, using OutletChannel's descending order, so ch3
     * comes before ch1.
     */
    public ArrayList<OutletChannel> getChannels(){
        if(channels == null) return null;
        Collections.sort(channels);
        return channels;
    }

    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;
}
