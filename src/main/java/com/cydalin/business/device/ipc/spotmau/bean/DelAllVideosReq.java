/*
 * Request payload to delete all files; its reply is parsed as DelVideosRes with the storage
 * figures. files defaults to a one-element array holding 0 and can be replaced through the setter,
 * and valid returns 0 regardless. toString writes the array as a bracketed, comma-separated list,
 * so the default gives "DelAllVideosReq{files=[0]}", and a null array prints files=null.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

/**
 * 删除所有文件命令
 */

public class DelAllVideosReq extends ReqPayload {

    private int[] files = {0};

    public int[] getFiles() {
        return files;
    }

    public void setFiles(int[] files) {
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
        final StringBuffer sb = new StringBuffer("DelAllVideosReq{");
        sb.append("files=");
        if (files == null)
            sb.append("null");
        else {
            sb.append('[');
            for (int i = 0; i < files.length; ++i)
                sb.append(i == 0 ? "" : ", ").append(files[i]);
            sb.append(']');
        }
        sb.append('}');
        return sb.toString();
    }
}
