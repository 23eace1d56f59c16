/*
 * Decodes a DeliverMessage payload and wraps the device id and raw message bytes in a MsgEvent of
 * type 1, which GpbManager then dispatches; if parsing fails, the error is logged and nothing is
 * dispatched.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.MsgEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class DeliverMessageHandler implements MessageHandler
{

	@Override
	public void handle(MessageSender sender, GpbMessage msg)
	{
		try
		{
			EzAppApp.DeliverMessage m = EzAppApp.DeliverMessage.parseFrom(msg.getGpbData());
			MsgEvent msgEvent = new MsgEvent();
			msgEvent.setDeviceId(m.getDeviceId());
			// The body stays as raw bytes here, whereas the push handler decodes its body into a
			// UTF-8 string.
			msgEvent.setBody(m.getMessage().toByteArray());
			msgEvent.setType(1);

            GpbManager.getInstance().dispatchMsgEvent(msgEvent);
		}
		catch (Exception e)
		{
			Logger.error(TAG, "DeliverMessageHandler:" + Log.getStackTraceString(e));
		}
		
	}

}
