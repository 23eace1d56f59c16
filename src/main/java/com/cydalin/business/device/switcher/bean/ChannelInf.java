/*
 * Deprecated channel record holding an id, a ch code, a name and a status. compareTo returns -1
 * when this id is greater and 1 otherwise, so the ids sort in descending order.
 */
package com.cydalin.business.device.switcher.bean;

/********************************************************
 @ClassName  : ChannelInf
 @Description: 渠道属性对象 ---- 弃用
 ********************************************************/
@Deprecated
public class ChannelInf implements Comparable<ChannelInf>{
    public String id;
    public String ch;
    public String channelName;
    int status;
    @Override
    public int compareTo(ChannelInf another) {
        return this.id.compareTo(another.id) > 0 ? -1 : 1;
    } 
}
