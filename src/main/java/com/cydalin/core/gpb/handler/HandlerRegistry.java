/*
 * Maps protobuf message names to MessageHandler classes and builds a fresh handler instance for
 * each incoming message. The map is static and is filled once, on the first getInstance call, so
 * createHandler only finds entries after the singleton has been obtained.
 */
package com.cydalin.core.gpb.handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息处理注册器
 * 
 */
public class HandlerRegistry {
	/**
	 * Keyed by full message name; every class stored here needs an accessible no-argument
	 * constructor because handlers are created through reflection.
	 */
	private static Map<String, Class<? extends MessageHandler>> handlerMap = new HashMap<String, Class<? extends MessageHandler>>();
	private static HandlerRegistry instance = null;

	public static HandlerRegistry getInstance() {
		if (instance == null) {
			instance = new HandlerRegistry();
			instance.registerHandlers();
		}
		return instance;
	}

	/**
	 * 注册handler
	 */
	private void registerHandlers() {
		// Fourteen names are registered; ezAppApp.HeartBeat and ezAppApp.HeartBeatReply are
		// separate keys that go to different handlers.
		handlerMap.put("ezAppApp.QueryLoginServReply", QueryLoginServReplyHandler.class);
		handlerMap.put("ezAppApp.ServInitReply", ServInitReplyHandler.class);
		handlerMap.put("ezAppApp.ServNegotiateReply", ServNegotiateReplyHandler.class);
		handlerMap.put("ezAppApp.ServLoginReply", ServLoginReplyHandler.class);
		handlerMap.put("ezAppApp.KickOffApp", KickOffAppHandler.class);
		handlerMap.put("ezAppApp.HeartBeatReply", HeartBeatReplyHandler.class);
		handlerMap.put("ezAppApp.DeliverMessage", DeliverMessageHandler.class);
		handlerMap.put("ezAppApp.NotifyDeviceOnline", NotifyDeviceOnlineHandler.class);
		handlerMap.put("ezAppApp.UpdateBindDeviceReply",UpdateBindDeviceReplyHandler.class);
		handlerMap.put("ezAppApp.QueryDeviceStatusReply",QueryDeviceStatusReplyHandler.class);
		handlerMap.put("ezAppApp.ValidSharePermReply", ValidSharePermReplyHandler.class);
		handlerMap.put("ezAppApp.PushMessage", PushMessageHandler.class);
		handlerMap.put("ezAppApp.OffLineMessageReply",OffLineMessageReplyHandler.class);
		handlerMap.put("ezAppApp.HeartBeat",ServerHeartBeatHandler.class);
		
	}

	/**
	 * 根据消息名称获取消息处理类
	 * 
	 * @param msgName
	 *            消息名称
	 */
	public MessageHandler createHandler(String msgName) {
		MessageHandler handler = null;
		try {
			// An unknown name makes get return null, so the call throws NullPointerException; that
			// and any instantiation failure are swallowed, and callers must handle a null result.
			handler = handlerMap.get(msgName).newInstance();
		} catch (Exception e) {
		}
		return handler;

	}

}
