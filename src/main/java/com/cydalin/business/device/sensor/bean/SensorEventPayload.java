/*
 * Sensor event payload that adds the arm state to pdt_id and thread, which come from
 * CEventPayload; toString prints all three.
 */
package com.cydalin.business.device.sensor.bean;

import com.cydalin.core.coap.bean.CEventPayload;

public class SensorEventPayload extends CEventPayload {

    // 布防状态
    public int security;

    @Override
    public String toString() {
        return "SensorEventPayload [security=" + security + ", pdt_id="
                + pdt_id + ", thread=" + thread + "]";
    }

}
