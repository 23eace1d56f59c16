/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in and share service: plain, with only
 * the members the app calls. WeChat is never installed here: requests are not sent, and an intent
 * handed back is answered "cancelled", never with a signed-in user.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
