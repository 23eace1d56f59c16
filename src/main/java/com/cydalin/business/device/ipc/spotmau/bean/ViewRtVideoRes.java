/*
 * Reply to a live-stream request, holding the secret key. toString prints only whether the key is
 * non-empty, never the key itself.
 */
package com.cydalin.business.device.ipc.spotmau.bean;

import android.text.TextUtils;

import com.cydalin.core.command.ResPayload;

public class ViewRtVideoRes extends ResPayload {

    public String secret_key;

    @Override
    public String toString() {
        return "LiveRes{" +
                "secret='" + !TextUtils.isEmpty(secret_key) +
                '\'' +
                '}';
    }
}
