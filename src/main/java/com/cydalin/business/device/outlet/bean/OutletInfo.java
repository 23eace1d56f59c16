/*
 * Extended device data with a name and named channels; Outlet fetches it, caches it and uploads
 * it.
 */
package com.cydalin.business.device.outlet.bean;

import com.cydalin.core.device.ExtendData;

import java.util.ArrayList;

public class OutletInfo implements ExtendData {
    public String device_id;
    public String name;
    public ArrayList<OutletChannelInfo> channels;

}
