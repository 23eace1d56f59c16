/*
 * Forwards a HeartBeatReply to GpbManager.deliverResponse without parsing it; any exception raised
 * is logged under the shared TAG and does not reach the caller.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class HeartBeatReplyHandler implements MessageHandler
{

    @Override
    public void handle(MessageSender sender, GpbMessage msg)
    {
        try
        {
            GpbManager.getInstance().deliverResponse(msg);
        }
        catch (Exception e)
        {
            Logger.error(TAG, "HeartBeatReplyHandler:" + Log.getStackTraceString(e));
        }

    }

}
