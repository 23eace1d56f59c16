/*
 * Request body for LightDevice.setWhiteCt with package-private ct and time fields; valid() returns
 * 0 and newResPayload() returns null.
 */
package com.cydalin.business.device.light.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class LedSetWhiteCT extends ReqPayload {
    int ct;
    int time;

    public LedSetWhiteCT(int ct, int time) {
        this.ct = ct;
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
