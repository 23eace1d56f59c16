/*
 * Pairs a channel id with its display name inside OutletInfo.
 */
package com.cydalin.business.device.outlet.bean;

public class OutletChannelInfo {
    public String id;
    public String channelName;

}
