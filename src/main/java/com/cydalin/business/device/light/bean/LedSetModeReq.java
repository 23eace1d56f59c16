/*
 * Request body for LightDevice.setMode. Unlike the other light requests, newResPayload() returns a
 * new base ResPayload instead of null.
 */
package com.cydalin.business.device.light.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class LedSetModeReq extends ReqPayload {
    public int mode;
    int strm_dirt;
    int strm_hue;
    int strm_time;

    public LedSetModeReq(int mode, int strm_dirt, int strm_time, int strm_hue) {
        this.mode = mode;
        this.strm_dirt = strm_dirt;
        this.strm_time = strm_time;
        this.strm_hue = strm_hue;
    }

    /**
     * Leaves the three strm fields at their int default of 0.
     */
    public LedSetModeReq(int mode) {
        this.mode = mode;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }
}
