/*
 * Process-wide singleton that runs the login lifecycle and routes traffic for one socket
 * connection. login and reLogin both go through doLogin, which starts a LoginThread whose
 * LoginCallback installs the session, starts the heartbeat and begins paging offline messages,
 * while a login timeout waits on timeoutHandler. send stores a reply callback in MessageCache
 * under the message's session id, and deliverResponse completes it. loginStatus is checked and set
 * under loginLock so only one login runs at a time. The conflict and wrong-password flags block
 * automatic relogin until the next explicit login.
 */
package com.cydalin.core.gpb;

import android.os.Handler;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.bean.AppInfo;
import com.cydalin.core.gpb.bean.DeviceStatEvent;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.GpbUser;
import com.cydalin.core.gpb.bean.LoginStatus;
import com.cydalin.core.gpb.bean.MsgEvent;
import com.cydalin.core.gpb.bean.PushEvent;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.gpb.communitcation.connector.SocketConnector;
import com.cydalin.core.gpb.communitcation.dispatch.MessageDispatcher;
import com.cydalin.core.gpb.communitcation.dispatch.SessionInfo;
import com.cydalin.core.gpb.communitcation.session.SslSession;
import com.cydalin.core.gpb.connection.CacheRetryHandler;
import com.cydalin.core.gpb.connection.Heartbeat;
import com.cydalin.core.gpb.connection.LoginThread;
import com.cydalin.core.gpb.connection.PendingMessage;
import com.cydalin.core.gpb.ServerConfig;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GpbManager {

	static final String TAG = "gpb$" + GpbManager.class.getSimpleName();
	/**
	 * Set true only by a successful login, and cleared by logout paths and by conflict or password
	 * events; reLogin and scheduleReLogin do nothing while it is false.
	 */
	private AtomicBoolean userLoggedIn = new AtomicBoolean(false);
	/**
	 * Next offline-message batch to request; advanced by OfflineMessageCallback and reset to 0
	 * when paging ends or on clear.
	 */
	AtomicInteger offlineBatchNumber = new AtomicInteger();
	/**
	 * Built during static initialization, so it uses the Looper of the thread that first touches
	 * this class; it carries scheduled ReLoginRunnables.
	 */
	private Handler handler = new Handler();
	private GpbEventListener eventListener;
	private byte[] sessionKey = null;
	private AtomicBoolean encrypted = new AtomicBoolean(false);
	CacheRetryHandler timeoutHandler;
	private Thread loginThread;
	private MessageDispatcher asyncSender;
	private AppInfo appInfo;
	private Heartbeat heartbeat;
	/**
	 * Login timeout in ms. MSG_LOGIN_RETRY on timeoutHandler fires unless LoginCallback removes it
	 * first.
	 */
	private static long loginTimeout = 30000L;
	private SocketConnector client;
	LoginStatus loginStatus = LoginStatus.UnLogin;
	private final Object loginLock = new Object();
	/**
	 * Counts consecutive failed sends while logged in; see handleSendFailure.
	 */
	private int reLoginAttempts = 0;
	/**
	 * Raised by stat events 1218 and 1223 respectively in dispatchStatEvent; either one makes
	 * reLogin refuse, and only doLogin clears them.
	 */
	private AtomicBoolean conflict = new AtomicBoolean(false);
	private AtomicBoolean wrongPassword = new AtomicBoolean(false);
	/**
	 * Backoff step for scheduleReLogin, capped at 10 and reset to 0 by a successful login.
	 */
	int reLoginCount = 0;
	SslSession session;
	GpbUser user;
	ResponseCallback<GpbMessage> offlineMessageCallback = new OfflineMessageCallback(this);

	/**
	 * Code 505 counts as a password failure. Unless one was already reported, it emits the 1223
	 * event, clears the logged-in flag so no scheduled relogin runs, and resets state. Any other
	 * code, or a repeated 505, schedules another attempt.
	 */
	private void handleLoginFailure(int code) {
		Logger.info(TAG, "#reLogin# 登录失败:status=" + code);
		if (code == 505 && !wrongPassword.get()) {
			sendPasswordErrorEvent();
			setLoggedIn(false);
			resetLoginState();
		} else {
			scheduleReLogin();
		}
	}

	/**
	 * Tears down the previous connection before starting a new LoginThread. Closing the session
	 * makes GpbMessageHandler ignore anything still arriving on it, and clearing the encryption
	 * flag makes GpbCodec handle plain frames. The old login timeout is removed before the new one
	 * is posted, so at most one MSG_LOGIN_RETRY is pending.
	 */
	private void doLogin(ResponseCallback<GpbMessage> callback) {
		loginStatus = LoginStatus.Logining;
		closeSession();
		stopHeartbeat();
		setEncrypted(false);
		setSessionKey(null);
		conflict.set(false);
		wrongPassword.set(false);
		timeoutHandler.removeMessages(CacheRetryHandler.MSG_LOGIN_RETRY);
		loginThread = new LoginThread(appInfo, user, ServerConfig.getInstance().netType,client,new LoginCallback(this, callback));
		loginThread.start();
		// Posted after the thread starts; LoginCallback removes it on success or error, otherwise
		// it fires after loginTimeout ms.
		timeoutHandler.sendEmptyMessageDelayed(CacheRetryHandler.MSG_LOGIN_RETRY, loginTimeout);
	}

	void requestOfflineMessages(String userid, int batchNumber, ResponseCallback<GpbMessage> callback) {
		GpbMessage message = null;
		try {
			message = new GpbMessage("ezAppApp.OffLineMessageRequest");
			EzAppApp.OffLineMessageRequest.Builder builder = EzAppApp.OffLineMessageRequest.newBuilder();
			builder.setSessionId(message.getSessionId());
			builder.setUserId(userid);
			builder.setBatchNumber(batchNumber);
			// Each request asks for up to 200 messages of the given batch; it goes through send
			// with no SessionInfo, so its reply waits 30000 ms.
			builder.setBatchCount(200);
			message.setGpbData(builder.build().toByteArray());
			send(message, null, callback);
		} catch (Exception e) {
			String errorMsg = "请求离线消息异常:" + Log.getStackTraceString(e);
			// Any exception while building or sending is reported to the callback as code -1
			// instead of being thrown.
			callback.onResult(null, -1, errorMsg);
			Logger.error(TAG, errorMsg);
		}
	}

	/**
	 * Pending replies are keyed by the session id as a string. The wait is 30000 ms without
	 * SessionInfo, otherwise info.getTimeout().
	 */
	private void registerResponseCallback(GpbMessage message, SessionInfo info, ResponseCallback<GpbMessage> callback) {
		if (callback == null || message == null) {
			return;
		}
		// Example: session id 42 gives the key "42", the same string that deliverResponse and the
		// failure path in send use.
		String key = "" + message.getSessionId();
		long waitTime;
		if (info == null) {
			waitTime = 30000L;
		} else {
			waitTime = info.getTimeout();
		}
		// The timeout is scheduled before the callback is stored; with SessionInfo the message
		// itself is cached as well.
		timeoutHandler.scheduleKey(key, waitTime);
		if (info != null) {
			MessageCache.getInstance().put(key, callback, info, message);
		} else {
			MessageCache.getInstance().put(key, callback);
		}
	}

	/**
	 * Built eagerly, so the constructor's initialize runs once, when the class is first used.
	 */
	private static GpbManager INSTANCE = new GpbManager();

	public static GpbManager getInstance() {
		return INSTANCE;
	}

	private GpbManager() {
		initialize();
	}

	/**
	 * 重连登录成功
	 */
	final void onReLoginSuccess() {
		Logger.info(TAG, "#reLogin# 登录成功");
		loginStatus = LoginStatus.Logined;
		sendLoginSuccessEvent();
	}

	// 推送状态更新事件，发送账号密码错误事件
	private void sendPasswordErrorEvent() {
		Logger.info(TAG, "send error password event!!!");
		StatEvent connEvent = new StatEvent();
		connEvent.setType(9);
		connEvent.setStatus(1223);
		dispatchStatEvent(connEvent);
	}

	// 推送状态更新事件，发送登录成功事件
	private void sendLoginSuccessEvent() {
		StatEvent event = new StatEvent();
		event.setType(9);
		event.setStatus(1220);
		dispatchStatEvent(event);
	}

	/**
	 * 异步发送消息失败，多次失败后重新登录
	 */
	private void handleSendFailure() {
		if (isLogined()) {
			// Trace: attempts go from 0 to 1 and from 1 to 2, and at 2 they reset to 0 and a
			// relogin starts, so the third consecutive failure reconnects; a successful send
			// resets the count.
			if (reLoginAttempts < 2) {
				reLoginAttempts++;
			} else {
				reLoginAttempts = 0;
				sendConnectionCloseEvent();
				reLogin();
			}
		}
	}

	/**
	 * 用户登录请求
	 */
	public void login(AppInfo appInfo, GpbUser user, ResponseCallback<GpbMessage> callback) {
		// With any argument missing this does nothing, and the callback is not invoked.
		if (appInfo != null && user != null && callback != null) {
			// Check-and-set under loginLock, so a second caller during a login gets code 1250
			// rather than starting a parallel login.
			synchronized (loginLock) {
				if (LoginStatus.Logining == loginStatus) {
					Logger.info(TAG, "#login# 已经登录中返回不处理 :" + Thread.currentThread().getName());
					callback.onResult(null, 1250, "GPB is Logining !!!");
					return;
				}
				loginStatus = LoginStatus.Logining;
			}
			this.appInfo = appInfo;
			this.user = user;
			// Cleared so failure paths cannot schedule relogins for this attempt; LoginCallback
			// sets it again only on success.
			setLoggedIn(false);
			doLogin(callback);
		}
	}

	public void dispatchDeviceStatEvent(DeviceStatEvent event) {
		if (eventListener != null) {
			try {
				eventListener.onDeviceStatEvent(event);
			} catch (Exception e) {
				Logger.error(TAG, "状态返回异常:" + Log.getStackTraceString(e));
			}
		}
	}

	public void deliverResponse(GpbMessage response) {
		// A reply with no pending entry is dropped after its timeout key is cleared.
		PendingMessage pendingMessage = MessageCache.getInstance().get("" + response.getSessionId());
		timeoutHandler.removeKey("" + response.getSessionId());
		if (pendingMessage != null) {
			if (pendingMessage.getCallback() != null) {
				pendingMessage.getCallback().onResult(response, 200, "");
			}
		}
	}

	/**
	 * 发送RPC请求
	 * 
	 */
	public synchronized void send(GpbMessage message, SessionInfo info, ResponseCallback<GpbMessage> callback) {
		// Needs a completed login, a user and a session still flagged connected; otherwise it
		// falls through to the failure path below.
		if (isLogined() && session != null && user != null && session.connected.get()) {// 是否登陆状态&&连接是否断开
			// The dispatcher is rebuilt whenever the session has changed, so messages go to the
			// current session.
			if (asyncSender == null || asyncSender.getSender() != session) {
				Logger.info(TAG, "reset async session sender!!!");
				asyncSender = new MessageDispatcher(session);
			}
			try {
				// Registered before sending so a fast reply can already find its callback.
				registerResponseCallback(message, info, callback);
				asyncSender.send(message, info, callback);
				reLoginAttempts = 0;
				return;
			} catch (Exception e) {
				Logger.error(TAG, "sendMsgResponse发送消息异常:" + Log.getStackTraceString(e));
			}
		}
		// Failure path: only failures while logged in count toward a relogin, the timeout for this
		// session id is cancelled, and the caller gets 1211.
		if (isLogined()) {
			handleSendFailure();
		}
		timeoutHandler.removeKey("" + message.getSessionId());
		if (callback != null) {
			callback.onResult(null, 1211, "returnErrback:unkown error");
		}
	}

	/**
	 * 接收MsgEvent推送并发送事件
	 * 
	 */
	public void dispatchMsgEvent(MsgEvent event) {
		if (eventListener != null) {
			try {
				eventListener.onMsgEvent(event);
			} catch (Exception e) {
				Logger.error(TAG, "msg返回异常:" + Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * 接收PushEvent推送并发送事件
	 * 
	 */
	public void dispatchPushEvent(PushEvent event) {
		if (eventListener != null) {
			try {
				eventListener.onPushEvent(event);
			} catch (Exception e) {
				Logger.error(TAG, "推送返回异常:" + Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * 接收StatEvent推送并发送事件
	 * 
	 */
	public void dispatchStatEvent(StatEvent event) {
		// These flags are set even with no listener registered, and both clear the logged-in flag
		// so pending relogins stop.
		if (event.getStatus() == 1218) {
			conflict.set(true);
			setLoggedIn(false);
		}
		if (event.getStatus() == 1223) {
			wrongPassword.set(true);
			setLoggedIn(false);
		}
		if (eventListener == null) {
			Logger.error(TAG, "toStatEvent:callback is null");
			return;
		}
		// Listener exceptions are logged and swallowed here, as in the other dispatch methods, so
		// they do not reach the caller.
		try {
			eventListener.onStatEvent(event);
		} catch (Exception e) {
			Logger.error(TAG, "状态返回异常:" + Log.getStackTraceString(e));
		}
	}

	/**
	 * 接收OfflineReply推送并发送事件
	 * 
	 */
	public void dispatchOfflineReply(EzAppApp.OffLineMessageReply reply) {
		if (eventListener != null) {
			try {
				eventListener.onOffLineMessageReply(reply);
			} catch (Exception e) {
				Logger.error(TAG, "离线推送返回异常:" + Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * 设置事件监听器，接收所有需要处理的事件消息
	 * 
	 */
	public void setEventListener(GpbEventListener listener) {
		this.eventListener = listener;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted.set(encrypted);
	}

	public void setSessionKey(byte[] key) {
		this.sessionKey = key;
	}

	/**
	 * 初始化TCP连接
	 */
	public void initialize() {
		// Called from the private constructor; each call replaces the connector, the timeout
		// handler and the heartbeat, each bound to this manager.
		client = new SocketConnector(new GpbCodec());
		client.setListener(new GpbMessageHandler());
		timeoutHandler = new CacheRetryHandler(this);
		heartbeat = new Heartbeat(this);
	}

	/**
	 * 发送消息
	 * 
	 */
	public void sendMessage(GpbMessage msg) {
		send(msg, null, null);
	}

	/**
	 * 设置当前登录状态
	 * 
	 */
	public void setLoggedIn(boolean loggedIn) {
		userLoggedIn.set(loggedIn);
	}

	public void reconnect() {
		sendConnectionCloseEvent();
		reLogin();
	}

	public void reLogin() {
		Logger.info(TAG, "#reLogin# start relogin...");
		// Relogin needs earlier login data and no conflict or wrong-password flag, plus the
		// logged-in flag, which only a successful login sets.
		if (!conflict.get() && client != null && user != null && appInfo != null && !wrongPassword.get()) {
			if (userLoggedIn.get()) {
				synchronized (loginLock) {
					if (LoginStatus.Logining == loginStatus) {
						Logger.info(TAG, "#reLogin# 已经登录中返回不处理 :" + Thread.currentThread().getName());
						return;
					}
					loginStatus = LoginStatus.Logining;
				}
				// Drops pending ReLoginRunnables so a scheduled retry does not start a second
				// login on top of this one.
				handler.removeCallbacksAndMessages(null);
				// ReLoginCallback takes the place of the caller's callback and routes the outcome
				// to onReLoginSuccess or handleLoginFailure.
				doLogin(new ReLoginCallback(this));
				return;
			}
		}
		Logger.info(TAG, "#reLogin# 重新登陆异常!isConflict:" + conflict.get() + ",nio:" + client + ",user:" + user
				+ ",appinfo:" + appInfo + ",isUserLogin:" + userLoggedIn.get());
	}

	// 安排重新登录
	public void scheduleReLogin() {
		if (userLoggedIn.get()) {
			Logger.info(TAG, "start try login when no connect!!!");
			// Linear backoff: the delay is reLoginCount times 6000 ms, so 6000, then 12000, up to
			// 60000 ms once the count reaches 10.
			if (reLoginCount < 10) {
				reLoginCount++;
			}
			handler.postDelayed(new ReLoginRunnable(this), reLoginCount * 6000);
		}
	}

	// 重置登录状态
	public void resetLoginState() {
		// Removes every post on handler, including scheduled relogins.
		handler.removeCallbacksAndMessages(null);
		stopLoginThread();
		stopHeartbeat();
		loginStatus = LoginStatus.UnLogin;
	}

	// 发送连接关闭事件
	public void sendConnectionCloseEvent() {
		Logger.info(TAG, "send connection close event!!!");
		StatEvent connEvent = new StatEvent();
		connEvent.setType(11);
		connEvent.setStatus(1215);
		dispatchStatEvent(connEvent);
	}

	// 停止登录线程
	public void stopLoginThread() {
		Logger.info(TAG, "close login thread!!!");
		if (loginThread != null) {
			loginThread.interrupt();
			loginThread = null;
		}
	}

	// 关闭会话
	public void closeSession() {
		if (session != null) {
			session.close();
			session = null;
		}
	}

	public void startHeartbeat() {
		heartbeat.start();
	}

	public void stopHeartbeat() {
		heartbeat.stop();
	}

	/**
	 * 注销登录
	 */
	public void logout() {
		try {
			// The logout message goes through send, so it is only written while logged in; user
			// must be non-null whenever a session exists.
			if (session != null) {
				GpbMessage msg = new GpbMessage("ezAppApp.LoginOut");
				EzAppApp.LoginOut.Builder bLogout = EzAppApp.LoginOut.newBuilder();
				bLogout.setUserId(user.getUserId());
				bLogout.setSessionId(msg.getSessionId());
				msg.setGpbData(bLogout.build().toByteArray());
				sendMessage(msg);
				closeSession();
			}
		} catch (Exception e) {
			Logger.error(TAG, "logout:" + Log.getStackTraceString(e));
			e.printStackTrace();
		}

	}

	/**
	 * 退出登录，清空信息
	 * 
	 */
	public void clear() {
		// Runs under loginLock, so it cannot interleave with the status check-and-set in login or
		// reLogin.
		synchronized (loginLock) {
			logout();
			user = null;
			session = null;
			appInfo = null;
			setLoggedIn(false);
			// Resetting the batch number makes the next login page offline messages from batch 0.
			offlineBatchNumber.set(0);
			StatEvent event = new StatEvent();
			event.setType(9);
			// Listeners receive status 2000 before the handler queue, the login thread and the
			// heartbeat are stopped.
			event.setStatus(2000);
			dispatchStatEvent(event);
			resetLoginState();
			loginStatus = LoginStatus.UnLogin;
		}
	}

	public byte[] getSessionKey() {
		return sessionKey;
	}

	public boolean isEncrypted() {
		return encrypted.get();
	}

	/**
	 * 获取当前登录状态
	 * 
	 */
	public boolean isLogined() {
		return LoginStatus.Logined == loginStatus;
	}

	public SslSession getSession() {
		return session;
	}

	public GpbUser getUser() {
		return user;
	}

	class ReLoginRunnable implements Runnable {
		final GpbManager outer;

		ReLoginRunnable(GpbManager outer) {
			this.outer = outer;
		}

		@Override
		public void run() {
			Logger.error(TAG, "#relogin# try relogin Count:" + outer.reLoginCount);
			outer.reLogin();
		}
	}

	class OfflineMessageCallback implements ResponseCallback<GpbMessage> {
		final GpbManager outer;

		OfflineMessageCallback(GpbManager outer) {
			this.outer = outer;
		}

		@Override
		public void onResult(GpbMessage response, int code, String msg) {
			// A non-200 code, a non-200 reply status, or a parse failure stops paging without
			// resetting offlineBatchNumber.
			if (response != null && code == 200) {
				try {
					EzAppApp.OffLineMessageReply reply = EzAppApp.OffLineMessageReply.parseFrom(response.getGpbData());
					if (reply.getStatus() == 200) {
						Logger.info(TAG, reply.getNameCountInfo());
						// Paging loop: a positive restCount advances the batch number and requests
						// the next batch, zero requests batch -1, and a negative restCount resets
						// the counter and stops. Example: batch 0 replies with restCount 350, so
						// batch 1 is requested next.
						if (reply.getRestCount() > 0) {
							outer.offlineBatchNumber.addAndGet(1);
							GpbManager.getInstance().dispatchOfflineReply(reply);
							outer.requestOfflineMessages(outer.user.getUserId(), outer.offlineBatchNumber.get(),
									outer.offlineMessageCallback);
						} else if (reply.getRestCount() == 0) {
							GpbManager.getInstance().dispatchOfflineReply(reply);
							outer.requestOfflineMessages(outer.user.getUserId(), -1, outer.offlineMessageCallback);
						} else {
							outer.offlineBatchNumber.set(0);
							Logger.info(TAG, "离线消息获取完成!");
						}
					}
				} catch (Exception e) {
					Logger.error(TAG, "获取离线消息失败!");
				}
			}
		}
	}

	class ReLoginCallback implements ResponseCallback<GpbMessage> {
		final GpbManager outer;

		ReLoginCallback(GpbManager outer) {
			this.outer = outer;
		}

		@Override
		public void onResult(GpbMessage response, int code, String msg) {
			// LoginCallback calls this with 200 on success and with the error code otherwise.
			if (code == 200) {
				outer.onReLoginSuccess();
			} else {
				outer.handleLoginFailure(code);
			}
		}
	}
}
