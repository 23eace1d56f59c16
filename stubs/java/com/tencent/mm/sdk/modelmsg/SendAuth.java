/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in and share service: plain, with only
 * the members the app calls. WeChat is never installed here: requests are not sent, and an intent
 * handed back is answered "cancelled", never with a signed-in user.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    /** Type 1: the answer to a sign-in request. */
    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }

    private SendAuth() {
    }
}
