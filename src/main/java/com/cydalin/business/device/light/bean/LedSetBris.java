/*
 * Request body of brightness and time that LightDevice sends for both the hue and the white
 * brightness commands; valid() returns 0 unconditionally.
 */
package com.cydalin.business.device.light.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class LedSetBris extends ReqPayload {
    public int bris;
    public int time;

    public LedSetBris(int bris, int time) {
        this.bris = bris;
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
