/*
 * Builds a request for extended user settings that names only the is_receive_sms parameter and
 * carries the UserPrefs token read at construction.
 */
package com.cydalin.business.user.bean;

import com.cydalin.business.user.session.UserPrefs;

public class EGetUserExtendsInfoReq {
    public static final String PARAM_IS_RECEIVE_SMS	= "is_receive_sms";

    public String[] params;
    public String user_token;

    public EGetUserExtendsInfoReq () {
        params = new String[]{ 	PARAM_IS_RECEIVE_SMS 	};
        user_token = UserPrefs.getToken();
    }
}
