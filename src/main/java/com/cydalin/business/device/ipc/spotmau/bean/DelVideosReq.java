/*
 * Request payload naming specific files to delete; its reply is DelVideosRes. The array is kept as
 * passed and valid returns 0. toString shows it through Arrays.asList, e.g. {"a","b"} gives
 * "DelVideosReq{files=[a, b]}", or files=null when unset.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.Arrays;

public class DelVideosReq extends ReqPayload {

    public String[] files;

    public DelVideosReq(String[] files) {
        this.files = files;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new DelVideosRes();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DelVideosReq{");
        sb.append("files=").append(files == null ? "null" : Arrays.asList(files).toString());
        sb.append('}');
        return sb.toString();
    }
}
