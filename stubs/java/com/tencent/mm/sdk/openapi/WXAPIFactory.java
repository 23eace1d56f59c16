/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in and share service: plain, with only
 * the members the app calls. WeChat is never installed here: requests are not sent, and an intent
 * handed back is answered "cancelled", never with a signed-in user.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public final class WXAPIFactory {
    /** The int extra naming which kind of answer an intent carries: 1 sign-in, 2 share. */
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Not installed: nothing to register with.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Not installed: the request goes nowhere.
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent == null ? 0 : intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
                BaseResp resp;
                if (type == 1) {
                    resp = new SendAuth.Resp();
                } else if (type == 2) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
