/*
 * Passes an OffLineMessageReply to GpbManager.deliverResponse without parsing it; exceptions are
 * logged and not rethrown.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class OffLineMessageReplyHandler implements MessageHandler{

	@Override
	public void handle(MessageSender sender, GpbMessage msg) {
		try
		{
			GpbManager.getInstance().deliverResponse(msg);
		}
		catch (Exception e)
		{
			// The log prefix has no separator, so the stack trace follows the class name directly.
			Logger.error(TAG, "OffLineMessageReplyHandler" + Log.getStackTraceString(e));
		}
		
	}

}
