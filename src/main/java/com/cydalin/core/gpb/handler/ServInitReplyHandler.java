/*
 * Forwards a ServInitReply to GpbManager.deliverResponse without parsing it; any exception is
 * logged under the shared TAG and not rethrown.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class ServInitReplyHandler implements MessageHandler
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
			// The log prefix has no separator before the stack trace.
			Logger.error(TAG, "ServInitReplyHandler" + Log.getStackTraceString(e));
		}
        
		
	}

}
