/*
 * Callback through which LoginThread reports either the open SSL session with the login reply, or
 * an error code with a message.
 */
package com.cydalin.core.gpb.connection;

import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.gpb.communitcation.session.SslSession;

/**
 * 登录监听
 */
public interface LoginListener {
    void onLoginSuccess(SslSession session, GpbMessage response, EzAppApp.ServLoginReply reply);

    void onLoginError(int errorCode, String msg);
}
