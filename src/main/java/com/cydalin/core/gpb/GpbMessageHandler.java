/*
 * Routes each decoded GpbMessage to the handler that HandlerRegistry creates for its type name,
 * ignoring traffic from any session other than the manager's current one.
 */
package com.cydalin.core.gpb;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.listener.ConnectionListener;
import com.cydalin.core.gpb.communitcation.session.MessageSender;
import com.cydalin.core.gpb.handler.HandlerRegistry;
import com.cydalin.core.gpb.handler.MessageHandler;

public class GpbMessageHandler extends ConnectionListener {

    public static final String TAG = "gpb$" + GpbMessageHandler.class.getSimpleName();

    @Override
    public void onReceive(MessageSender session, Object object) {
        // After a relogin the old session may still deliver frames; they are ignored here.
        if(session!=GpbManager.getInstance().getSession()){
            Logger.info(TAG,"session已经变更!");
            return ;
        }
        GpbMessage message = (GpbMessage) object;
        // A type name with no registered handler yields null, and the message is dropped.
        MessageHandler messageHandler = HandlerRegistry.getInstance().createHandler(message.getGpbTypeName());
        if(messageHandler!=null){
            messageHandler.handle(session,message);
        }
    }

    @Override
    public void onError(MessageSender session, Throwable error) {
    }

    @Override
    public void onSent(MessageSender session, Object object) {
        // Same stale-session guard for send notifications.
        if(session!=GpbManager.getInstance().getSession()){
            Logger.info(TAG,"session已经变更!");
            return ;
        }
        super.onSent(session, object);
    }
}
