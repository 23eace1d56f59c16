/*
 * Request for a batch subscription carrying device ids plus session and app address fields; the
 * reply object is a CSubscribeBatchResPayload. The constructor does not set dev_ids, so it stays
 * null until assigned. toString prints only app_mode and sess_id.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.device.ConnectionMode;

import java.util.List;

public class CSubscribeBatchReqPayload extends ReqPayload {

    public List<String> dev_ids;
    public String sess_id;
    public short sess_time;
    public short app_port;
    public String app_ip;
    public byte app_mode;             //2 for remote mode, 1 otherwise

    public CSubscribeBatchReqPayload(String sess_id, short sess_time
            , short app_port, String app_ip, ConnectionMode mode){
        this.sess_id = sess_id;
        this.sess_time = sess_time;
        this.app_port = app_port;
        this.app_ip = app_ip;
        // equals is called on the constant, so a null mode does not throw and gives 1, as every
        // mode other than Remote does.
        this.app_mode = (byte) (ConnectionMode.Remote.equals(mode) ? 2 : 1);
    }


    @Override
    public ResPayload newResPayload() {
        return new CSubscribeBatchResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public String toString() {
        return "BatchSubReq{" + "app_mode=" + app_mode + ", sess_id='" + sess_id
                + '\'' + '}';
    }
}
