/*
 * Forwards a QueryLoginServReply to GpbManager.deliverResponse without parsing it, and logs any
 * exception instead of propagating it.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class QueryLoginServReplyHandler implements MessageHandler{

	@Override
	public void handle(MessageSender sender, GpbMessage msg) {
		try
		{
            GpbManager.getInstance().deliverResponse(msg);
		}
		catch (Exception e)
		{
			// The trace is printed to standard error in addition to being written through Logger.
			e.printStackTrace();
			Logger.error(TAG, "QueryLoginServReplyHandler" + Log.getStackTraceString(e));
		}
		
	}

}
