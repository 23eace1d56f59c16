/*
 * Request payload carrying a motion-alert sensitivity level, set at construction and held in a
 * public field. valid returns 0 without range checks, the reply is a plain ResPayload, and
 * toString prints the level, e.g. 2 gives "EnableMotionAlertReq{alert_sens=2}".
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class EnableMotionAlertReq extends ReqPayload {

    public int alert_sens;

    public EnableMotionAlertReq(int alert_sens) {
        this.alert_sens = alert_sens;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        // TODO 如果返回数据是有效字段，需要替换为具体的Res类
        return new ResPayload();
    }

    @Override
    public String toString() {
        return "EnableMotionAlertReq{" +
                "alert_sens=" + alert_sens +
                '}';
    }
}
