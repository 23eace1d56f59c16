/*
 * Receives the outcome of one LoginThread, applies it to GpbManager's shared state, and then
 * passes it on to the caller's callback.
 */
package com.cydalin.core.gpb;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.LoginStatus;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.gpb.communitcation.session.SslSession;
import com.cydalin.core.gpb.connection.CacheRetryHandler;
import com.cydalin.core.gpb.connection.LoginListener;

class LoginCallback implements LoginListener {


    final GpbManager outer;
    private ResponseCallback<GpbMessage> callback;



    public LoginCallback(GpbManager outer, ResponseCallback<GpbMessage> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onLoginError(int code, String errorMsg) {
        Logger.error(GpbManager.TAG,  "login failure error code:" + code + ",msg" + errorMsg);
        // The login timeout is cancelled first so MSG_LOGIN_RETRY does not fire after the outcome
        // is known; the logged-in flag is left unchanged.
        outer.timeoutHandler.removeMessages(CacheRetryHandler.MSG_LOGIN_RETRY);
        outer.loginStatus = LoginStatus.UnLogin;
        outer.stopHeartbeat();
        if (callback != null) {
            callback.onResult(null, code, errorMsg);
        }
    }

    @Override
    public void onLoginSuccess(SslSession session, GpbMessage response, EzAppApp.ServLoginReply reply) {
        outer.timeoutHandler.removeMessages(CacheRetryHandler.MSG_LOGIN_RETRY);
        outer.stopLoginThread();
        outer.session = session;
        String userid = reply.getUserInfo().getUserId();
        outer.user.setUserId(userid);
        // The server's autologin password is stored only the first time, and the plain password is
        // then discarded.
        if (outer.user.getAutologPwd() == null) {
            outer.user.setAutologPwd(reply.getUserInfo().getAutologPassword());
            outer.user.setPassWord(null);
        }
         // Status must be Logined before the callback and the offline request run, since send
         // refuses otherwise.
         outer.setLoggedIn(true);
        outer.loginStatus = LoginStatus.Logined;
        outer.startHeartbeat();
        if (callback != null) {
            callback.onResult(response, 200, null);
        }
        outer.requestOfflineMessages(outer.user.getUserId(), outer.offlineBatchNumber.get(), outer.offlineMessageCallback);
        // Resetting the count restarts scheduleReLogin backoff at 6000 ms.
        outer.reLoginCount = 0;
    }


}
