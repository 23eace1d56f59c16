/*
 * Sensor alarm event payload with the therad time span and product ID; valid always returns 0.
 */
package com.cydalin.business.device.sensor.bean;

import com.cydalin.core.command.Payload;

public class SensorAlarmEventPayload extends Payload {
    //报警启动和结束时间
    public String therad;
    //设备产品ID
    public int pdt_id;

    public int valid() {
        return 0;
    }

}
