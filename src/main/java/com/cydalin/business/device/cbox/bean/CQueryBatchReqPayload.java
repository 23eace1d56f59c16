/*
 * Request listing device ids for one batch query; its reply object is a CQueryBatchResPayload. The
 * constructor stores the caller's list itself, so later changes the caller makes to that list show
 * up in this request. valid() always passes.
 */
package com.cydalin.business.device.cbox.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.List;

public class CQueryBatchReqPayload extends ReqPayload {
    public List<String> dev_ids;


    public CQueryBatchReqPayload(List<String> dev_ids){
        this.dev_ids = dev_ids;
    }

    @Override
    public ResPayload newResPayload() {
        return new CQueryBatchResPayload();
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public String toString() {
        return "BatchQueryReq{" + "dev_ids=" + dev_ids + '}';
    }
}
