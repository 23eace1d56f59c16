package com.cydalin.core.gpb;

import com.cydalin.core.gpb.bean.DeviceStatEvent;
import com.cydalin.core.gpb.bean.MsgEvent;
import com.cydalin.core.gpb.bean.PushEvent;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp;

/**
 * App需要实现的推送消息回调
 */
public interface GpbEventListener {

    /**
     * 设备状态事件回调
     */
    void onDeviceStatEvent(DeviceStatEvent event);


    /**
     * 状态事件回调
     */
    void onStatEvent(StatEvent event);



    /**
     * 消息事件回调
     */
    void onMsgEvent(MsgEvent event);


    /**
     * 推送事件回调
     */
    void onPushEvent(PushEvent event);


    /**
     * 离线消息回调
     */
    void onOffLineMessageReply(EzAppApp.OffLineMessageReply reply);
}
