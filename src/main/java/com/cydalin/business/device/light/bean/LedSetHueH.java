/*
 * Request body for LightDevice.setHueH, carrying hue, direct and time; valid() returns 0
 * unconditionally and newResPayload() returns null.
 */
package com.cydalin.business.device.light.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class LedSetHueH extends ReqPayload {
    public int direct;
    public int hue;
    public int time;

    public LedSetHueH(int hue, int direct, int time) {
        this.hue = hue;
        this.direct = direct;
        this.time = time;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return null;
    }
}
