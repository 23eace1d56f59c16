/*
 * Request for a firmware version, built with a type string such as TYOE_FOR_CBOX. newResPayload
 * gives a FirmwareVerResPayload, so the reply object carries a version string. valid() accepts any
 * type, null included.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class FirmwareVerReqPayload extends ReqPayload {

    public String type;
    public static final String TYOE_FOR_CBOX  = "firmware";

    public FirmwareVerReqPayload(String type) {
        this.type = type;
    }

    @Override
    public ResPayload newResPayload() {
        return new FirmwareVerResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public String toString() {
        return "FirmwareVerReqPayload [type=" + type + "]";
    }
}
