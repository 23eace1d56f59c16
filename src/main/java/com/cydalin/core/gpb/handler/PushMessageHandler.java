/*
 * Parses a PushMessage into a PushEvent of type 6 holding the user id, session id and a text body,
 * then hands it to GpbManager for dispatch. On a parse error, the error is logged and the event is
 * dropped.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.PushEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp.PushMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class PushMessageHandler implements MessageHandler {

    @Override
    public void handle(MessageSender sender, GpbMessage msg) {
        try {
            PushMessage pushMsg = PushMessage.parseFrom(msg.getGpbData());
            PushEvent event = new PushEvent();
            event.setType(6);
            event.setUserid(pushMsg.getUserId());
            event.setSessionId(pushMsg.getSessionId());
            // The message bytes are decoded as UTF-8; malformed sequences become replacement
            // characters and do not throw.
            event.setBody(new String(pushMsg.getMessage().toByteArray(), "UTF-8"));
            GpbManager.getInstance().dispatchPushEvent(event);
        } catch (Exception e) {
            Logger.error(TAG, "PushMessageHandler" + Log.getStackTraceString(e));
        }

    }

}
