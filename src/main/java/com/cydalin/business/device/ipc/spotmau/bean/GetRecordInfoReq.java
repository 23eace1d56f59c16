/*
 * Request with no fields that asks for storage statistics. Its reply is parsed as
 * SpotmauRecordInfoRes.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class GetRecordInfoReq extends ReqPayload {

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new SpotmauRecordInfoRes();
    }
}
