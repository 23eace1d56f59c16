/*
 * Base for requests that change a user's extended settings; its constructor copies the token
 * stored in UserPrefs into each request.
 */
package com.cydalin.business.user.bean;

import com.cydalin.business.user.session.UserPrefs;

public abstract class AbsSetUserExtendInfoReq {
    public String user_token;

    public AbsSetUserExtendInfoReq() {
        user_token = UserPrefs.getToken();
    }
}
