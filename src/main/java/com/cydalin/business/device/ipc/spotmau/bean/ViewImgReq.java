/*
 * Request to fetch full-size images for the listed file names, with the encryption flag fixed at
 * 1. valid returns -1 for a null or empty list and 0 otherwise, and the reply is ViewImgRes.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

import java.util.List;

/**
 * 查看大图
 */

public class ViewImgReq extends ReqPayload {

    public final List<String> files;

    /**
     * 加密标志，固定传 1
     */
    public int encry = 1;

    public ViewImgReq(List<String> files) {
        this.files = files;
    }

    @Override
    public int valid() {
        if (files == null || files.isEmpty()) {
            return -1;
        }
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ViewImgRes();
    }
}
