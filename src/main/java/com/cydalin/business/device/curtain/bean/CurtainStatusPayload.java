/*
 * Holds a curtain's real-time status, built by CurtainDevice.transformRealTimeStatus from a JSON
 * payload; toString prints all three fields for logging.
 */
package com.cydalin.business.device.curtain.bean;

import com.cydalin.core.command.ResPayload;

public class CurtainStatusPayload extends ResPayload {
    public int signal;//信号强度
    public String dep_app_ver;//当前的app版本
    public int close_per;//当前的关闭百分比

    @Override
    public String toString(){
        return "CurtainStatusPayload{" +
                "signal="+signal +
                ", dep_app_ver='"+ dep_app_ver + '\''+
                ", close_per="+close_per+
                '}';
    }
}
