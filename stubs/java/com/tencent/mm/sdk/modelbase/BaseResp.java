/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), a sign-in and share service: plain, with only
 * the members the app calls. WeChat is never installed here: requests are not sent, and an intent
 * handed back is answered "cancelled", never with a signed-in user.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
