/*
 * Holds a light's reported state as public fields; LightDevice.transformRealTimeStatus fills one
 * by calling fromJson on a JSON status string.
 */
package com.cydalin.business.device.light.bean;

import com.cydalin.core.command.ResPayload;

public class LedLightStatusResPayload extends ResPayload {
    public int ct_max;
    public int ct_min;
    public String dep_app_ver;
    public int hue_bris;
    public int hue_h;
    public int mode;
    public int signal;
    public int status;
    public int strm_dirt;
    public int strm_hue;
    public int strm_time;
    public int white_bris;
    public int white_ct;
}
