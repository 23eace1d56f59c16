/*
 * Reply to a playback request with a secret key and a total. toString reports only whether the key
 * is set, e.g. a total of 5 with a key gives "PbRes{total=5secret=true}".
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import android.text.TextUtils;

import com.cydalin.business.device.ipc.bean.IVideoPlaybackCtrlRes;
import com.cydalin.core.command.ResPayload;

public class ViewSpVideoPlaybackRes extends ResPayload implements IVideoPlaybackCtrlRes {

    public String secret_key;
    public int total;

    @Override
    public String toString() {
        return "PbRes{" +
                "total=" + total +
                "secret=" + !TextUtils.isEmpty(secret_key) +
                '}';
    }
}
