/*
 * Real-time switch status received as a response payload: signal, channel count, power, night
 * light state and the channel list. Access through getChannels sorts the list by id, once; the
 * public channels field gives the list in its stored order.
 */
package com.cydalin.business.device.switcher.bean;

import com.cydalin.core.command.ResPayload;

import java.util.ArrayList;
import java.util.Collections;

/********************************************************
 @ClassName  : SwitchStatus
 @Description: 开关实时状态
 ********************************************************/
public class SwitchStatus extends ResPayload {

    public static final int STATUS_ON = 1; //开
    public static final int STATUS_OFF = 0; //关
    public int signal; // 信号强度
    public int channel_num; // 渠道数量
    public int power;
    /**
     * toggleNightLight treats 1 as on, and setNightLight stores the value it sent here.
     */
    public int light_status;
    private boolean isSort = false;
    public ArrayList<Channel> channels; // 当前设备用到的渠道

    /**
     * Sorts only on the first call that finds a list; lists assigned or extended later are not
     * sorted again. A null list leaves isSort false, so the next call tries again.
     */
    public ArrayList<Channel> getChannels(){
        if(!isSort){
            reSort();
        }
        return channels;
    }

    public void reSort(){
        if(channels != null){
            Collections.sort(channels);
            isSort = true;
        }
    }

    public static class Channel implements Comparable<Channel>{
        public String id;
        public String channel_status;
        public int status; //0,1

        @Override
        public int compareTo(Channel channel) {
            // Ids compare as strings, so "10" sorts before "2". The result is always 1 or -1,
            // never 0.
            return id.compareTo(channel.id) > 0 ? 1 : -1;
        }

        @Override
        public boolean equals(Object obj) {
            // Two channels are equal when this id is not null and matches the other's id; status
            // and names are ignored.
            return obj != null && (obj instanceof  Channel) && id != null ? id.equals(((Channel)obj).id) : false;
        }

        @Override
        public String toString() {
            return "Channel [id=" + id + ", status=" + status + "]";
        }
        public String channelName;
    }

    @Override
    public String toString() {
        return "SwitchStatus [signal=" + signal + ", channel_num=" + channel_num + ", channels=" + channels + "]";
    }
}
