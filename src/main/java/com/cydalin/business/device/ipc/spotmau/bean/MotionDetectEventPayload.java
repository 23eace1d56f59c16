/*
 * Event payload for a motion-detection alert: its type, trigger time, and the captured images,
 * each with a URL and a time.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.coap.bean.CEventPayload;

public class MotionDetectEventPayload extends CEventPayload {

    public int type;    //移动侦测类型
    public int ctime;   //移动侦测触发时间戳
    public CapInfo[] capinfos;

    public static class CapInfo {
        public String url;
        public int time;
    }
}
