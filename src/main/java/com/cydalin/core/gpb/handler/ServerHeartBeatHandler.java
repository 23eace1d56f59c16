/*
 * Answers a server-sent HeartBeat, registered as ezAppApp.HeartBeat, with a HeartBeatReply of
 * status 200 for the same session. If building or sending the reply throws, it retries, up to
 * three attempts in total.
 */
package com.cydalin.core.gpb.handler;

import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.GpbManager;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.proto.EzAppApp.HeartBeatReply;
import com.cydalin.core.gpb.communitcation.session.MessageSender;

public class ServerHeartBeatHandler implements MessageHandler {
	@Override
	public void handle(MessageSender sender, GpbMessage msg) {
		Logger.info("heartbeat","deal server heartbeat of close!");
		// The incoming session id is echoed in both the reply envelope and the protobuf body.
		long sessionId = msg.getSessionId();

		
		int i = 0;
		while (i < 3) {
			try {
				GpbMessage replyMsg = new GpbMessage("ezAppApp.HeartBeatReply");
				HeartBeatReply.Builder replyBuilder = HeartBeatReply.newBuilder();
				replyBuilder.setSessionId(sessionId);
				replyBuilder.setStatus(200);
				replyMsg.setSessionId(sessionId);
				replyMsg.setGpbData(replyBuilder.build().toByteArray());
				Logger.info("heartbeat","ack to server!");
				GpbManager.getInstance().sendMessage(replyMsg);
				// Returns after the first send that does not throw; after three failures the
				// method ends, leaving only the logged errors.
				return;

			} catch (Exception e) {
				i++;
				Logger.error("heartbeat", "fail to reply heartbeat msg of close to server!!"
								+ " ex:" + Log.getStackTraceString(e));
			}
		}
		
	}

}
