/*
 * One channel row of a switch device: its id, name and on/off status.
 */
package com.cydalin.business.device.bean;

public class LocationDevChannel {
    public String channelId;
    public String channelName;
    public int status; // !=0 则开关为on,off的话这个设备状态的灯不能点击 switcher:控制按键使用
}
