/*
 * Request for a firmware upgrade with a type string and a force flag, both set through the
 * constructor; TYOE_FOR_CBOX is the type string defined here. valid() always passes, and the reply
 * is a plain ResPayload.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class FirmUpgradeReqPayload extends ReqPayload {

    public String type;
    public static final String TYOE_FOR_CBOX  = "firmware";

    /**
     * Any int is stored as given; only 0 and 1 have named constants below.
     */
    public int is_force;//0:normal, 1:force
    public static final int UPGRADE_NOT_FORCE  = 0;
    public static final int UPGRADE_FORCE  = 1;


    public FirmUpgradeReqPayload(String type, int is_force) {
        this.type = type;
        this.is_force = is_force;
    }

    @Override
    public ResPayload newResPayload() {
        return new ResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public String toString() {
        return "FirmUpgradeReqPayload [type=" + type + ", is_force=" + is_force
                + "]";
    }

}
