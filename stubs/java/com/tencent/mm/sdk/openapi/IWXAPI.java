/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in and share service: plain, with only
 * the members the app calls. WeChat is never installed here: requests are not sent, and an intent
 * handed back is answered "cancelled", never with a signed-in user.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
