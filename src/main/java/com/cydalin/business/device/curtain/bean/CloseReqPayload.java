/*
 * Carries the close percentage that CurtainDevice.close sends with the ctrl/closing command;
 * toString gives the form written to the log before sending.
 */
package com.cydalin.business.device.curtain.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * 关闭窗帘的参数
 */
public class CloseReqPayload extends ReqPayload {

    public int percent; // 关闭的百分比

    public CloseReqPayload(int percent) {
        this.percent = percent;
    }

    @Override
    public int valid() {
        // Returns 0 whatever the percentage; no range check is made here.
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public String toString() {
        return "CloseReqPayload{" +
                "percent=" + percent +
                '}';
    }
}
