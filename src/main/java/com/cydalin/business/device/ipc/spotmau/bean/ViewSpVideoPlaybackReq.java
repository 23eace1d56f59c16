/*
 * Request to play back one stored file, named as given. encry is a final 1, so every playback
 * request asks for encryption. valid returns 0, and the reply is ViewSpVideoPlaybackRes.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlReq;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;

public class ViewSpVideoPlaybackReq extends ReqPayload implements IVideoPlaybackCtrlReq {

    public String file;

    //加密类型，0-不加密，1-加密
    public final int encry = 1;

    public ViewSpVideoPlaybackReq(String file) {
        this.file = file;
    }

    @Override
    public int valid() {
        return 0;
    }

    @Override
    public ResPayload newResPayload() {
        return new ViewSpVideoPlaybackRes();
    }
}
