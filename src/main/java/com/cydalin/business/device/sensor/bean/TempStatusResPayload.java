/*
 * Reply to queryTempSensorStatus, which creates it as the response payload; the temperature is
 * kept as text, not as a number.
 */
package com.cydalin.business.device.sensor.bean;

import com.cydalin.core.command.ResPayload;

/**
 * 温度传感器状态结果
 */
public class TempStatusResPayload extends ResPayload {
    // 当前温度
    public String value;

    @Override
    public String toString() {
        return "TempStatusResPayload [value=" + value + "]";
    }
}
