/*
 * Request payload carrying an alert sensitivity, taken from the code of the given IndexValue at
 * construction. The setter can overwrite it afterwards with a raw int. valid returns 0, and the
 * reply is a plain ResPayload.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.business.device.ipc.IndexValue;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class SetSenseReq extends ReqPayload {

    private int alert_sens;

    public SetSenseReq(IndexValue alertSens) {
        // A null alertSens throws NullPointerException here.
        this.alert_sens = alertSens.code;
    }

    public int getAlert_sens() {
        return alert_sens;
    }

    public void setAlert_sens(int alert_sens) {
        this.alert_sens = alert_sens;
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
