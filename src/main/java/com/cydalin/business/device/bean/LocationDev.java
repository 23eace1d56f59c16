/*
 * Holds one row of a device list: either a single device or a switch device whose channel rows sit
 * in locationChannelS and are shown or hidden through isExpand. toString prints every field, the
 * device through its own toString.
 */
package com.cydalin.business.device.bean;

import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;

import java.util.List;

public class LocationDev {

    public boolean isSwitcher = false;//是否是一个switch设备。true则是，需要展开渠道列表，false则是一个灯 插座
    public int channelNum = -1; //switch设备包含的渠道数 非switch=-1

    /**
     * The device behind this row; all other fields are set separately and are not derived from it
     * here.
     */
    public Device device;
    public boolean ctrAll = false;//是否是一个全控开头则为false；
    //非switcher下面两个属性为空：
    public String devId; //switcher控制时使用这个id发送消息，onoff设备就是device的ID
    public String devName;   //设备名称
    public String channelPopId;   //渠道id
    public int status;  // !=0 则开关为on,off的话这个设备状态的灯不能点击 switcher:控制按键使用
    public boolean isExpand = false;  //是否展示子渠道列表
    /**
     * Channel rows of a switch device; null until assigned.
     */
    public List<LocationDevChannel> locationChannelS;
    /**
     * Connection state shown for the row; null until assigned.
     */
    public DeviceConnectState state;

    @Override
    public String toString() {
        return "LocationDev{" +
                "isSwitcher=" + isSwitcher +
                ", channelNum=" + channelNum +
                ", ctrAll=" + ctrAll +
                ", device=" + device +
                ", devId='" + devId + '\'' +
                ", devName='" + devName + '\'' +
                ", channelPopId='" + channelPopId + '\'' +
                ", status=" + status +
                ", isExpand=" + isExpand +
                ", locationChannelS=" + locationChannelS +
                ", state=" + state +
                '}';
    }
}
