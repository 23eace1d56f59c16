/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in and share service: plain, with only
 * the members the app calls. WeChat is never installed here: requests are not sent, and an intent
 * handed back is answered "cancelled", never with a signed-in user.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
    /** Type 2: a share request. */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }

    /** Type 2: the answer to a share request. */
    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return 2;
        }
    }

    private SendMessageToWX() {
    }
}
