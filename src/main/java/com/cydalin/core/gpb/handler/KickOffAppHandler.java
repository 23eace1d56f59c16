/*
 * Handles a server kick-off by parsing KickOffApp, closing the session and resetting login state.
 * It then reports a StatEvent of type 11 that carries the user id and a status chosen from the
 * kick flag.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp;
import com.cydalin.core.gpb.bean.proto.EzAppApp.KickOffApp.KickFlag;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class KickOffAppHandler implements MessageHandler
{

	@Override
	public void handle(MessageSender sender, GpbMessage msg)
	{
		try
		{
			KickOffApp m = KickOffApp.parseFrom(msg.getGpbData());
			StatEvent statEvent = new StatEvent();
			statEvent.setUserid(m.getUserId());
			statEvent.setType(11);
			if (m.getKickFlag() == KickFlag.CONFLICT)
			{
				statEvent.setStatus(1218); // 帐号登陆冲突
			}
			else
			{
				// Any kick flag other than CONFLICT gets status 1215.
				statEvent.setStatus(1215);
			}
			// The event is dispatched only after the session is closed and login state is reset;
			// if either call throws, no event is sent.
			GpbManager.getInstance().closeSession();
			GpbManager.getInstance().resetLoginState();
			
            GpbManager.getInstance().dispatchStatEvent(statEvent);
		}
		catch (Exception e)
		{
			Logger.error(TAG, "KickOffAppHandler:" + Log.getStackTraceString(e));
		}
		
	}

}
