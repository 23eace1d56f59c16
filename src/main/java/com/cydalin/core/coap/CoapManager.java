/*
 * Manages CoAP traffic between the app and its devices: it builds and encrypts requests, sends
 * them through a command client, parses raw packets into results and notifications, and keeps a
 * key for each device. Keys sit in a concurrent map under the device's login-entrance id. Key work
 * runs one message at a time on a dedicated key thread, while listener events are posted to the
 * main looper. setCommandHandler must run before any send because it creates the listener list,
 * the endpoint and the client; start() then launches the key thread and notify server and empties
 * the keys. Replies come back through SendCallback, which decrypts them and can resend on timeout.
 */
package com.cydalin.core.coap;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.DeviceUpdateListener;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ReferenceUtils;
import com.cydalin.core.coap.bean.CBindDevReqPayload;
import com.cydalin.core.coap.bean.CFindReqPayload;
import com.cydalin.core.coap.bean.CFindResPayload;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.coap.bean.CTarget;
import com.cydalin.core.coap.bean.PayloadAdpater;
import com.cydalin.core.coap.listener.CoapListener;
import com.cydalin.core.coap.listener.CoapProxy;
import com.cydalin.core.coap.callback.CommandEventC;
import com.cydalin.core.coap.callback.CommandEventD;
import com.cydalin.core.coap.callback.CommandEventF;
import com.cydalin.core.coap.transport.CoapCommandClient;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.coap.transport.CoapNotifyServer;
import com.cydalin.core.coap.transport.CoapRequest;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.coap.util.CryptoUtils;
import com.cydalin.core.coap.transport.DeviceKey;
import com.cydalin.core.coap.transport.KeyState;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.Payload;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.command.api.WrapListener;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.exception.DeviceException;
import com.cydalin.exception.NetworkException;
import com.cydalin.exception.NotLoggedInException;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Message;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.Endpoint;
import org.eclipse.californium.core.network.EndpointManager;
import org.eclipse.californium.core.network.serialization.DataParser;
import org.eclipse.californium.core.network.serialization.Serializer;

/**
 * Reached only through getInstance; it serves at once as device-update listener, CoAP proxy and
 * wrap listener of the request sequence.
 */
public class CoapManager implements DeviceUpdateListener, CoapProxy, WrapListener {
	private static final String TAG = "CoapPx";
	private static CoapManager instance = null;
	private static int threadCounter = -10000;
	private HandlerThread keyThread;
	/**
	 * Bound to keyThread's looper with keyCallback; stays null until the first start(), and
	 * postKeyRequest and notifyKeyChanged drop their messages while it is null.
	 */
	Handler keyHandler;
	CoapCommandClient coapClient;
	private CoapNotifyServer coapServer;
	/**
	 * Held weakly so registering does not keep a listener alive; cleared entries are skipped when
	 * notifying. Null until setCommandHandler creates the list.
	 */
	List<WeakReference<CoapListener>> listeners;
	/**
	 * Shared by the key thread, reply callbacks and sending methods, which is why a concurrent map
	 * is used.
	 */
	Map<String, DeviceKey> keyMap = new ConcurrentHashMap<>();
	/**
	 * Listener events (key removal, key change) run on the main looper through this handler;
	 * stop() drops any still pending.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set by start(); requestKeyIfNeeded does nothing while it is false.
	 */
	volatile boolean started = false;
	/**
	 * Put into the URIs of requests built here and of resent requests; set through setClientId.
	 */
	private String clientId;
	@Deprecated
	private ScheduledExecutorService scheduler;
	private Handler.Callback keyCallback = new KeyHandlerCallback(this);
	/**
	 * Source of message ids for bind, reset, find packets and createRequest; set by
	 * setCommandHandler.
	 */
	private SequenceCounter sequenceCounter;

	private CoapManager() {
	}

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static CoapManager getInstance() {
		if (instance == null) {
			instance = new CoapManager();
		}
		return instance;
	}

	private void startServer() {
		// Created and started once on CoapUtils.notifyPort(); later start() calls reuse the same
		// server.
		if (coapServer == null) {
			coapServer = new CoapNotifyServer(CoapUtils.notifyPort());
			coapServer.start();
		}
	}

	private void postKeyRemoval(final String devId) {
		// The task reads the listener list when it runs on the main thread, not when it is posted.
		mainHandler.post(new KeyRemovalTask(this, devId));
	}

	@Override
	public void onDeviceRemoved(Device dev) {
		if (dev != null) {
			postKeyRequest(dev.id);
		}
	}

	private void postDeviceEvent(final Device device, final String key) {
		// A null key makes the task report the device's key as invalid instead of as changed.
		mainHandler.post(new DeviceEventTask(this, device, key));
	}

	private void sendRequest(CoapRequest request, final int resendTimes,
							 ResultCallback<CommandResult> callback) {
		Logger.debug(TAG, "send-uri-" + request.getUriString() + "==#" + request.getMID()
				+ "@" + request.getNonce());

		// Without a callback the request is sent with a null callback, so its reply and failure
		// are not reported; otherwise resendTimes is kept in SendCallback for resending after a
		// timeout.
		SendCallback sendCallback = null;
		if (callback != null) {
			sendCallback = new SendCallback(this, request, callback,
					resendTimes);
		}
		coapClient.send(sendCallback, request);
	}

	private void sendCommand(int mid, CoAP.Type type, CTarget target,
							 String jsonMsg, long timeToWait, ResultCallback<CommandResult> callback) {
		// Failures are reported through the callback without sending: 1001 for a missing target,
		// 413 when no key is known for the device, or the NetworkException status when the request
		// cannot be built.
		if (target == null) {
			if (callback != null) {
				callback.onResultCallback(1001, new CommandResult(
						1001, mid));
			}
		} else {
			String devId = target.devId;
			DeviceKey deviceKey = findKey(devId);
			if (deviceKey == null) {
				if (callback != null) {
					callback.onResultCallback(413, new CommandResult(
							413, mid, devId));
				}
			} else {
				try {
					CoapRequest request = buildRequest(mid, type,
							target, jsonMsg, deviceKey.getKey());

					request.setTimeToWait(timeToWait);
					// Only a positive wait changes the request; NON sends pass -1 and keep the
					// default retransmission.
					if (timeToWait > 0) {// 会长时间等待回应
						request.isLongTimeConsumingRequest = true;
						request.isRetransmissionRequest = false;// 关闭重传
					}

					// CON requests get a resend budget of 0 and NON requests -1; SendCallback
					// resends only while the budget is above 0, so neither is resent from here.
					sendRequest(request, type == CoAP.Type.CON ? 0 : -1, callback);
				} catch (NetworkException e) {
					Logger.error(TAG, "ctrl invalid param #" + target.devId
							+ "---" + Log.getStackTraceString(e));
					int status = e.getStatus();
					if (callback != null) {
						callback.onResultCallback(status, new CommandResult(status, mid));
					}
				}
			}
		}
	}

	private DeviceKey findKeyOf(Device device) {
		return device == null ? null : findKey(device.id);
	}

	/**
	 * A key trial starts only when the manager is started, the device is known, an entry exists in
	 * keyMap, its state is neither Acquiring nor Valid, and the device is remotely connected.
	 */
	final void requestKeyIfNeeded(String devId) {
		if (started) {
			Device device = DeviceCenter.getInstance().getDevice(devId);
			if (device == null) {
				Logger.warn(TAG, "should have been seen---" + devId);
				return;
			}
			DeviceKey deviceKey = keyMap.get(devId);
			if (deviceKey != null) {
				// Acquiring and Valid keys are left alone; every other state falls through to a
				// new trial.
				switch (deviceKey.getState()) {
					case Acquiring:
					case Valid: {
						return;
					}
				}
				if (device.isRemoteConnected()) {
					deviceKey.startTrial();
					// The trial time read right after startTrial is captured by both the reply
					// callback and the timeout task, which act only while the key still carries
					// that same value, so results of an older trial are ignored.
					long trialTime = deviceKey.getTrialTime();
					KeyTimeoutTask task = new KeyTimeoutTask(this, device, trialTime, deviceKey);
					Logger.verbose(TAG, "req key#" + devId + "------------");
					// 7200 is the validity asked for, and the same value updateKey stores when the
					// key arrives.
					device.requestSecureKey((short) 7200,
							new KeyRequestCallback(this, device, trialTime,
									deviceKey, task));
					// If no reply comes within 30 seconds (30 * 1000 ms) the timeout task marks
					// the key Invalid; a reply removes this task from keyHandler first.
					this.keyHandler.postDelayed(task, 30 * 1000);
				}
			}
		}
	}

	private DeviceKey findKey(String devId) {
		// Keys are stored under the login-entrance device, so a sub-device id is first mapped to
		// its entrance; if no entrance is found, the id itself is looked up.
		DeviceKey devKey = null;
		Device dev = ConnectUtil.getLoginEntrance(devId);
		if (dev == null) {
			Logger.warn(TAG, "strange dev:" + devId);
			devKey = keyMap.get(devId);
		} else {
			devKey = keyMap.get(dev.id);
		}
		return devKey;
	}

	private void initEndpoint() {
		// Tunes the default endpoint shared with anything else using it: one retransmission, 2500
		// ms ack timeout, and 20000 ms for long ones.
		Endpoint ep = EndpointManager.getEndpointManager()
				.getDefaultEndpoint();

		ep.getConfig().setInt("MAX_RETRANSMIT", 1);
		ep.getConfig().setInt("ACK_TIMEOUT", 2500);
		ep.getConfig().setInt("ACK_LONG_TIMEOUT", 20000);

		coapClient = new CoapCommandClient();
		coapClient.setEndpoint(ep);
		// Registers this manager on the request sequence so the sequence can call onWrap.
		CoapRequest.sequence.setWrapListener(this);
	}

	public void updateKey(String devId, String key, short validity) {
		// A null id or key is ignored, and so is a validity below 1000; since a short tops out at
		// 32767, accepted validities run from 1000 to 32767.
		if (devId == null || key == null || validity < 1000) {
			Logger.debug(TAG, "try to update invalid key");
			return;
		}

		DeviceKey newKey = null;
		DeviceKey oldKey = keyMap.get(devId);
		// An existing entry is updated in place, so callbacks and tasks holding the same DeviceKey
		// object see the new key.
		if (oldKey == null) {
			newKey = new DeviceKey(devId, key, validity);
			keyMap.put(devId, newKey);
		} else {
			oldKey.setKey(key);
			oldKey.setValidity(validity);
		}
	}

	public void setScheduler(ScheduledExecutorService scheduler) {
		this.scheduler = scheduler;
	}

	private void startKeyThread() {
		// Each start names its thread from threadCounter, which counts up by one per call.
		keyThread = new HandlerThread("GetingKey" + (threadCounter++));
		keyThread.start();
		keyHandler = new Handler(keyThread.getLooper(), keyCallback);

		keyHandler.sendEmptyMessage(13);
	}

	private void stopKeyThread() {
		// Quitting the looper discards messages still queued there.
		if (keyThread != null) {
			keyThread.getLooper().quit();
			keyThread = null;
			System.gc();
		}
	}

	private CoapRequest buildRequest(int mid, CoAP.Type type, CTarget target, String jsonMsg,
									 String keyEn){
		// The payload is encoded with the nonce read after prepare(), so prepare() must come after
		// key and content are set and before encoding; keyEn may be null, as createRequest passes
		// when no key is known.
		CoapRequest request = CoapRequest.create(target.path, target.ip, target.port, target.devId, clientId);
		request.setKey(keyEn);
		request.setContent(jsonMsg);
		request.prepare();
		byte[] payload = CoapUtils.encodePayload(target.path, jsonMsg, request.getNonce());
		request.setPayload(payload);
		request.setMID(mid);
		request.setType(type);

		return request;
	}

	public void sendNonConfirmable(int mid, CTarget target, String jsonMsg) {
		// Sent with no callback and no wait, so nothing is reported back.
		sendCommand(mid, CoAP.Type.NON, target, jsonMsg, -1L, null);
	}

	public void sendConfirmable(int mid, CTarget target, String jsonMsg, long timeToWait,
								ResultCallback<CommandResult> callback) {
		sendCommand(mid, CoAP.Type.CON, target, jsonMsg, timeToWait, callback);
	}

	public void resetCBox(CTarget target, ResultCallback<String> callback) {
		// POSTs an empty JSON body to the reset path with a fixed key; ResetCallback removes the
		// stored key when the reply carries status 200.
		String devId = target.devId;
		try {
			CoapRequest request = new CoapRequest(CoapNotifyPaths.REQ_CTRL_RESET_CBOX,
					target.ip, target.port, devId, clientId, false, CoAP.Code.POST);
			request.setKey("BIND_KEY_PLACEHOLDER");
			request.setPayload("{}");
			request.setMID(sequenceCounter.next());

			coapClient.send(new ResetCallback(this, callback,
					devId), request);
		} catch (NetworkException e) {
			Logger.error(TAG, "reset invalid param #" + devId);
			if (callback != null) {
				callback.onResultCallback(e.getStatus(), devId);
			}
		}

	}

	public void bindDevice(final CTarget target, CBindDevReqPayload msg,
						   ResultCallback<String> callback) {
		Logger.info(TAG, "bindDevice :" + target.devId +",payload="+msg);

		try {
			// Overwrites target.path with the bind path, so the caller's CTarget object is
			// changed.
			target.path = CoapNotifyPaths.REQ_BIND.getPath();
			CoapRequest request = buildRequest(sequenceCounter.next().intValue(),
					CoAP.Type.CON, target, msg.toJson(), "BIND_KEY_PLACEHOLDER");
			//绑定需要长时间
			request.isLongTimeConsumingRequest = true;
			// With retransmission off and a resend budget of 0, a lost bind is reported once to
			// BindCallback, which queues a key request on status 200.
			request.isRetransmissionRequest = false;
			sendRequest(request, 0, new BindCallback(this, target, callback));
		} catch (NetworkException e) {
			Logger.error(TAG, "ctrl invalid param #" + target.devId + "---"
					+ Log.getStackTraceString(e));
			int status = e.getStatus();
			if (callback != null) {
				callback.onResultCallback(status, target.devId);
			}
		}

	}

	public byte[] buildFindPacket(int pdtId, String clientId) {
		// Builds an unencrypted NON broadcast with an empty token and serializes it to raw bytes
		// for the caller to send itself.
		Request request = new Request(CoAP.Code.POST);
		request.setURI(CoapUtils.buildQueryUri(CoapUtils.broadcastHost(), CoapUtils.devicePort(), CoapNotifyPaths.REQ_FINDING.getPath(), "1", this.clientId));
		request.setToken(new byte[0]);
		request.setType(CoAP.Type.NON);// 广播消息不需要确认
		request.setMID(sequenceCounter.next());
		CFindReqPayload payload = new CFindReqPayload();
		payload.pdt_id = pdtId;
		request.setPayload(payload.toJson());
		return new Serializer().serialize(request).getBytes();
	}

	public byte[] buildCommandPacket(int mid, String devId, String path,
									 String jsonMsg) {
		// Throws NetworkException when devId or path is null; otherwise returns a plain CON packet
		// with an empty token and the given MID.
		if (devId == null || path == null) {
			throw new NetworkException("devId or path cannot be null!");
		}

		Request request = new Request(CoAP.Code.POST);
		request.setURI(CoapUtils.buildDeviceUri(path, devId, clientId));
		request.setType(CoAP.Type.CON);
		request.setToken(new byte[0]);
		request.setMID(mid);
		request.setPayload(jsonMsg); // 本地通讯不采用加密

		return new Serializer().serialize(request).getBytes();
	}

	public byte[] buildResponsePacket(int mid, String path, CoAP.ResponseCode code) {
		byte[] packet = null;
		// A POST is built only to derive an ACK with the same MID, a one-byte token and copied
		// options; a null path gives null.
		if (path != null) {
			Request request = Request.newPost();
			request.setMID(mid);
			request.setToken(new byte[1]);
			request.setURI(CoapUtils.buildHostUri(CoapUtils.broadcastHost(), CoapUtils.devicePort(), path));
			packet = serializeResponse(request, code);
		}
		return packet;

	}

	public void addListener(CoapListener listener) {
		if (listener != null) {
			// Listeners are matched by reference through ReferenceUtils, so the same object is
			// never added twice.
			if (ReferenceUtils.indexOfReference(listeners, listener) < 0) {
				listeners.add(new WeakReference<CoapListener>(listener));
			}
		}
	}

	public void removeListener(CoapListener listener) {
		if (listener != null) {
			// Removes only the first entry holding this listener; a listener not found is ignored.
			int index = ReferenceUtils.indexOfReference(listeners, listener);
			if (index >= 0) {
				listeners.remove(index);
			}
		}
	}

	public void relayCommandC(CommandEventC cEvent) {
		// These pass the event handlers to the notify server, which exists only after start() has
		// run.
		coapServer.setCommandEventC(cEvent);
	}

	public void relayCommandD(CommandEventD dEvent) {
		coapServer.setCommandEventD(dEvent);
	}

	public void relayCommandF(CommandEventF fEvent) {
		coapServer.setCommandEventF(fEvent);
	}

	public void setCommandHandler(SequenceCounter sequenceCounter) {
		// Replaces the listener list, so listeners added before this call are dropped; also builds
		// the endpoint and client needed for sending.
		this.sequenceCounter = sequenceCounter;
		listeners = new CopyOnWriteArrayList<WeakReference<CoapListener>>();
		initEndpoint();
	}

	public CoapRequest createRequest(CTarget target, CoAP.Type type,
									 ReqPayload payload) {
		// Builds but does not send; when no key is found the request carries a null key, and its
		// token is set empty.
		DeviceKey deviceKey = findKey(target.devId);
		int mid = sequenceCounter.next();
		CoapRequest request = buildRequest(mid, type, target, payload.toJson(),
				deviceKey == null ? null : deviceKey.getKey());
		request.setToken(new byte[0]);
		return request;
	}

	public <T extends Payload> void decodeNotification(CNotification msg, T pay) {
		// Throws for a null message or an unknown device key; a null or empty payload leaves
		// msg.payload unchanged.
		if (msg == null) {
			throw new NetworkException("notification is null!");
		}
		DeviceKey deviceKey = findKey(msg.devId);
		if (deviceKey == null) {
			throw new DeviceException(msg.devId,
					"cannot find key of notification#" + msg.devId);
		}
		if (msg.payload == null) {
			// do nothing
		} else {
			byte[] rawPayload = msg.payload.rawData;
			if (rawPayload == null || rawPayload.length <= 0) {
				// do nothing
			} else {
				// The raw bytes are decrypted with the key stored for the device's entrance, then
				// parsed into the given payload type, which replaces msg.payload.
				rawPayload = CryptoUtils.decrypt(rawPayload, deviceKey.getKey());// may be
				// null
				if (rawPayload != null) {
					Logger.debug(TAG, "rawPay-" + rawPayload.length);
				}
				// A null result from decrypt is passed to fromJsonBytes as it is.
				msg.payload = pay.fromJsonBytes(rawPayload);
			}
		}
	}

	public <T extends Payload> void fillPayload(CNotification msg, T pay) {
		// Same as decodeNotification but the raw bytes are parsed as they are, without a key
		// lookup or decryption.
		if (msg == null) {
			throw new NetworkException("notification is null!");
		}
		if (msg.payload != null) {
			msg.payload = pay.fromJsonBytes(msg.payload.rawData);
		}
	}

	public void start() {
		started = true;

		// The old key thread is stopped before a new one starts, then keys are cleared and the
		// server is started if none exists.
		stopKeyThread();
		startKeyThread();

		clearKeys();
		startServer();
	}

	public void stop() {
		// Clears the endpoint, empties keyMap and drops pending listener events; the key thread
		// and notify server keep running.
		if (coapClient != null && coapClient.getEndpoint() != null) {
			coapClient.getEndpoint().clear();
		}

		clearKeys();
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
	}

	// send updated event
	public void notifyKeyChanged(Device dev) {
		// The newest device record and its entrance are looked up so message 11 carries the id
		// that keys are stored under; unknown devices or a null key handler send nothing.
		if (dev != null) {
			String devId = dev.id;
			Device newestDev = DeviceCenter.getInstance().getDevice(dev.id);
			if (newestDev != null) {
				Device loginEntrance = ConnectUtil.getEntranceOf(newestDev);
				devId = loginEntrance == null ? devId : loginEntrance.id;

				if (keyHandler != null) {
					android.os.Message msg = android.os.Message.obtain();
					msg.what = 11;
					msg.obj = devId;
					keyHandler.sendMessage(msg);
				}
			}
		}
	}

	// send request event
	public void postKeyRequest(String devId) {
		// Message 12 creates an entry if needed and starts a trial on the key thread; nothing is
		// sent before the first start().
		if (devId != null) {
			if (keyHandler != null) {
				android.os.Message msg = android.os.Message.obtain();
				msg.what = 12;
				msg.obj = devId;
				keyHandler.sendMessage(msg);
			}
		}
	}

	public void refreshKey(Device dev) {
		// Drops the key value but keeps the DeviceKey entry, tells listeners the key is invalid,
		// and sends a key-changed message, which with the key now null reports invalid once more.
		DeviceKey deviceKey = findKeyOf(dev);
		if (deviceKey != null) {
			deviceKey.setKey(null);
			if (dev != null) {

				Device loginEntrance = ConnectUtil.getLoginEntrance(dev.id);
				postKeyRemoval(loginEntrance == null ? dev.id
						: loginEntrance.id);
			}

			notifyKeyChanged(dev);
			// The hasMessages check keeps repeated refreshes from queuing more than one full
			// renewal, which runs 10 seconds (10 * 1000 ms) later.
			if (!keyHandler.hasMessages(13)) {
				keyHandler.sendEmptyMessageDelayed(
						13, 10 * 1000);
			}
		}
	}

	public void removeKey(String devId) {
		// Unlike refreshKey this deletes the entry, so later renewals (13) skip the device until a
		// request (12) adds it again; listeners are told only if an entry existed.
		if (devId != null) {
			if (keyMap.containsKey(devId)) {
				keyMap.remove(devId);
				postKeyRemoval(devId);
			}
		}
	}

	public void clearKeys() {
		// Listeners are not told about keys cleared here.
		keyMap.clear();
	}

	public boolean hasValidKey(String devId) {
		// False when no entry is found for the device or its entrance.
		DeviceKey deviceKey = findKey(devId);
		return deviceKey == null ? false : KeyState.Valid
				.equals(deviceKey.getKeyState());
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Response createResponse(Request request, CoAP.ResponseCode code) {
		// Copies the request's MID, token and options into an ACK so the peer can match it; a null
		// request gives null.
		if (request == null)
			return null;

		Response response = Response.createResponse(request, code);
		response.setType(CoAP.Type.ACK); response.setMID(request.getMID()); response.setToken(request.getToken());
		response.setOptions(request.getOptions());
		return response;
	}

	public byte[] serializeResponse(Request request, CoAP.ResponseCode code) {
		// Null when request is null; otherwise the serialized ACK bytes.
		Response response = createResponse(request, code);
		return response == null ? null : new Serializer().serialize(response)
				.getBytes();
	}

	// 返回值可能为空
	public CommandResult parseFindResponse(byte[] packet) {
		// Any parse error is logged and gives null; a packet without payload still yields a
		// status-200 result holding only the MID.
		if (packet == null) {
			return null;
		}
		try {
			Request request = new DataParser(packet).parseRequest();
			List<String> query = request.getOptions().getUriQuery();
			CommandResult msg = new CommandResult(200, request.getMID());

			String jsonPayload = request.getPayloadString();
			if (jsonPayload != null) {
				msg.payload = (ResPayload) new CFindResPayload().fromJson(jsonPayload);
				// The device id comes from the URI query and is also written into the find
				// payload.
				msg.devId = CoapUtils.parseDevId(query);
				((CFindResPayload) msg.payload).dev_id = msg.devId;
				msg.mid = request.getMID();
				msg.uri = request.getOptions().getUriPathString();
			}
			return msg;
		} catch (Exception e) {
			Logger.error(TAG, "parse coap message err" + e);
			return null;
		}
	}

	public CNotification parseNotification(byte[] packet) {
		// Unlike the other parsers this throws: NetworkException for null data,
		// NotLoggedInException when the query has no device id, and any parser exception
		// propagates.
		if (packet == null) {
			throw new NetworkException("data is null!");
		}
		Request request = new DataParser(packet).parseRequest();

		List<String> query = request.getOptions().getUriQuery();

		String devId = CoapUtils.parseDevId(query);
		if (devId == null) {
			Logger.warn(TAG, "parse online msg err: no devId");
			throw new NotLoggedInException("devid is null!");
		} else {

			CNotification notification = new CNotification(request.getMID(),
					devId);
			notification.uri = request.getOptions().getUriPathString();
			notification.uriQuery = request.getOptions().getUriQueryString();
			notification.isCON = request.isConfirmable();

			PayloadAdpater payloadAdapter = new PayloadAdpater();
			// The payload stays raw here for decodeNotification or fillPayload to handle.
			payloadAdapter.rawData = request.getPayload();
			notification.payload = payloadAdapter;

			return notification;
		}
	}

	// 返回值可能为空
	public CommandResult parseCommandMessage(byte[] packet) {
		// Packets may be requests or responses; the status comes from the URI query, and an error
		// response keeps only its status and MID.
		if (packet == null) {
			return null;
		}
		Message message = null;
		boolean isRequest;
		try {
			DataParser parser = new DataParser(packet);
			isRequest = parser.isRequest();
			if (isRequest) {
				message = parser.parseRequest();
			} else {
				message = parser.parseResponse();
			}
		} catch (Exception e) {
			Logger.error(TAG, "parse coap message err" + e);
			return null;
		}
		List<String> query = message.getOptions().getUriQuery();

		int status = CoapUtils.parseStatus(query);
		CommandResult msg = new CommandResult(status, message.getMID());
		msg.isResponse = !isRequest;

		// Requests of any status and responses with status 200 get the uri, query, device id and
		// raw payload filled in.
		if (msg.isResponse && status != 200) { // other coap error
		} else {
			ResPayload pay = new ResPayload();
			pay.rawData = message.getPayload();

			msg.payload = pay;
			msg.uri = message.getOptions().getUriPathString();
			msg.uriQuery = message.getOptions().getUriQueryString();
			msg.devId = CoapUtils.parseDevId(query);
		}
		return msg;
	}

	// 返回值可能为空
	public CommandResult parseCommandResponse(byte[] packet) {
		// Parses like parseCommandMessage, but the payload is decrypted when a non-empty key is
		// stored for the device, and kept as is otherwise.
		if (packet == null) {
			return null;
		}
		Message message = null;
		boolean isRequest;
		try {
			DataParser parser = new DataParser(packet);
			isRequest = parser.isRequest();
			if (isRequest) {
				message = parser.parseRequest();
			} else {
				message = parser.parseResponse();
			}
		} catch (Exception e) {
			Logger.error(TAG, "parse coap message err" + e);
			return null;
		}
		List<String> query = message.getOptions().getUriQuery();

		int status = CoapUtils.parseStatus(query);
		CommandResult msg = new CommandResult(status, message.getMID());
		msg.isResponse = !isRequest;

		if (msg.isResponse && status != 200) { // other coap error
		} else {
			msg.uri = message.getOptions().getUriPathString();
			msg.uriQuery = message.getOptions().getUriQueryString();
			msg.devId = CoapUtils.parseDevId(query);

			// The key is looked up through the device's entrance, matching where keys are stored.
			DeviceKey deviceKey = findKey(msg.devId);
			String key = deviceKey != null ? deviceKey.getKey() : null;
			ResPayload resPayload = new ResPayload();
			if (!TextUtils.isEmpty(key)) {
				resPayload.rawData = CryptoUtils
						.decrypt(message.getPayload(), key);
			} else {
				resPayload.rawData = message.getPayload();
			}
			msg.payload = resPayload;
			Logger.debug(TAG, "parseAndDecodeCmdResponse:rawData="+resPayload.toJson());
		}
		return msg;
	}

	@Override
	public void onWrap() {
		// Each entrance device has its key refreshed before the sequence is reset, so devices
		// sharing an entrance trigger one refresh.
		Map<Device, List<Device>> devices = ConnectUtil
				.groupByEntrance(DeviceCenter.getInstance().getAllDevices());
		Logger.debug(TAG, "serial no wil reset, req k==" + devices.keySet());
		for (Device dev : devices.keySet()) {
			refreshKey(dev);
		}
		CoapRequest.sequence.reset();

	}

	/** Runs the key work on the key thread: 11 key changed, 12 key wanted, 13 renew all keys. */
	static final class KeyHandlerCallback implements Handler.Callback {
		private final CoapManager manager;

		KeyHandlerCallback(CoapManager manager) {
			this.manager = manager;
		}

		@Override
		public boolean handleMessage(android.os.Message msg) {
			// Runs on keyThread, so key requests and renewals are handled one message at a time;
			// unknown codes return false and fall to the Handler's own handling.
			switch (msg.what) {
				case 11: {
					String devId = (String) msg.obj;
					DeviceKey key = manager.keyMap.get(devId);
					Device dev = DeviceCenter.getInstance().getDevice(devId);
					if (dev != null) {
						manager.postDeviceEvent(dev, key == null ? null : key.getKey());
					}
					return true;
				}
				case 12: {
					String devId = (String) msg.obj;
					// An empty DeviceKey(devId) is put in first because requestKeyIfNeeded does
					// nothing for a device without an entry.
					if (!manager.keyMap.containsKey(devId)) {
						manager.keyMap.put(devId, new DeviceKey(devId));
					}
					manager.requestKeyIfNeeded(devId);
					return true;
				}
				case 13: {
					// The concurrent map's key set tolerates entries being added or removed during
					// this loop.
					for (String devId : manager.keyMap.keySet()) {
						manager.requestKeyIfNeeded(devId);
					}
					return true;
				}
			}
			return false;
		}
	}

	/** Tells the listeners that the key of a device is gone. */
	static final class KeyRemovalTask implements Runnable {
		private final CoapManager manager;
		private final String devId;

		KeyRemovalTask(CoapManager manager, String devId) {
			this.manager = manager;
			this.devId = devId;
		}

		@Override
		public void run() {
			// Cleared weak references are skipped; iteration works on a snapshot of the
			// copy-on-write list.
			for (WeakReference<CoapListener> ref : manager.listeners) {
				CoapListener listener = ref.get();
				if (listener != null) {
					listener.onKeyInvalid(devId);
				}
			}
		}
	}

	/** Tells the listeners the new key of a device. */
	static final class DeviceEventTask implements Runnable {
		private final CoapManager manager;
		private final Device device;
		private final String key;

		DeviceEventTask(CoapManager manager, Device device, String key) {
			this.manager = manager;
			this.device = device;
			this.key = key;
		}

		@Override
		public void run() {
			for (WeakReference<CoapListener> ref : manager.listeners) {
				CoapListener listener = ref.get();
				if (listener != null) {
					// A null key means the key was dropped, so listeners get onKeyInvalid instead
					// of onAuthChanged.
					if (key == null) {
						listener.onKeyInvalid(device.id);
					} else {
						listener.onAuthChanged(device, key);
					}
				}
			}
		}
	}

	/**
	 * Turns the CoAP response into a CommandResult: the status comes from the reply's "st=" query
	 * (or its code when that is an error) and the payload is decrypted with the request's key.
	 * A request that got no response is sent again while resendTimes lasts, then reported.
	 */
	static final class SendCallback implements CoapCommandClient.Callback {
		private final CoapManager manager;
		private final CoapRequest request;
		private final ResultCallback<CommandResult> callback;
		private final int resendTimes;

		SendCallback(CoapManager manager, CoapRequest request, ResultCallback<CommandResult> callback,
					 int resendTimes) {
			this.manager = manager;
			this.request = request;
			this.callback = callback;
			this.resendTimes = resendTimes;
		}

		@Override
		public void onResponse(CoapRequest req, Response response) {
			// A 200 query status with a 4.01 code becomes 413 and with any other error code 1001;
			// a non-200 query status is kept even if the code is a success.
			int status = CoapUtils.parseStatus(response.getOptions().getUriQuery());
			if (status == 200 && !CoAP.ResponseCode.isSuccess(response.getCode())) {
				status = response.getCode() == CoAP.ResponseCode.UNAUTHORIZED ? 413 : 1001;
			}
			CommandResult result = new CommandResult(status, req.getMID(), req.devId);
			result.isResponse = true;
			result.uri = req.getOptions().getUriPathString();
			// Only a 200 result carries a payload, decrypted only when the request was encrypted,
			// has a key and the body is non-empty.
			if (status == 200) {
				ResPayload payload = new ResPayload();
				byte[] raw = response.getPayload();
				payload.rawData = req.encrypted && req.getKey() != null && raw != null && raw.length > 0
						? CryptoUtils.decrypt(raw, req.getKey()) : raw;
				result.payload = payload;
			}
			Logger.debug(TAG, "res-uri-" + result.uri + "==#" + req.getMID() + " st=" + status);
			// callback is never null here, since sendRequest creates SendCallback only for a
			// non-null callback.
			callback.onResultCallback(status, result);
		}

		@Override
		public void onFailed(CoapRequest req, int code) {
			// Only a 408 with budget left is resent, as a copy with the same MID, key, content and
			// type, the payload re-encoded with a null path and the old nonce; a budget of 2
			// allows at most two resends.
			if (resendTimes > 0 && code == 408) {
				CoapRequest again = CoapRequest.create(req.getOptions().getUriPathString(),
						req.getDestination().getHostAddress(), req.getDestinationPort(), req.devId,
						manager.clientId);
				again.setKey(req.getKey());
				again.setPayload(CoapUtils.encodePayload(null, req.getContent(), req.getNonce()));
				again.setContent(req.getContent());
				again.setMID(req.getMID());
				again.setType(req.getType());
				manager.sendRequest(again, resendTimes - 1, callback);
				return;
			}
			callback.onResultCallback(code, new CommandResult(code, req.getMID(), req.devId));
		}
	}

	/** Reports the reset of a hub by its device id. */
	static final class ResetCallback implements CoapCommandClient.Callback {
		private final CoapManager manager;
		private final ResultCallback<String> callback;
		private final String devId;

		ResetCallback(CoapManager manager, ResultCallback<String> callback, String devId) {
			this.manager = manager;
			this.callback = callback;
			this.devId = devId;
		}

		@Override
		public void onResponse(CoapRequest request, Response response) {
			// Any error code under a 200 query status becomes 1001; only a final 200 removes the
			// stored key for the device.
			int status = CoapUtils.parseStatus(response.getOptions().getUriQuery());
			if (status == 200 && !CoAP.ResponseCode.isSuccess(response.getCode())) {
				status = 1001;
			}
			if (status == 200) {
				manager.removeKey(devId);
			}
			if (callback != null) {
				callback.onResultCallback(status, devId);
			}
		}

		@Override
		public void onFailed(CoapRequest request, int code) {
			if (callback != null) {
				callback.onResultCallback(code, devId);
			}
		}
	}

	/** Reports the bind of a device by its id; a bound device is asked for its key. */
	static final class BindCallback implements ResultCallback<CommandResult> {
		private final CoapManager manager;
		private final CTarget target;
		private final ResultCallback<String> callback;

		BindCallback(CoapManager manager, CTarget target, ResultCallback<String> callback) {
			this.manager = manager;
			this.target = target;
			this.callback = callback;
		}

		@Override
		public void onResultCallback(int code, CommandResult result) {
			Logger.info(TAG, "bind res #" + target.devId + ": " + code);
			// A 200 queues message 12, so a key entry is created and a key is requested for the
			// bound device.
			if (code == 200) {
				manager.postKeyRequest(target.devId);
			}
			if (callback != null) {
				callback.onResultCallback(code, target.devId);
			}
		}
	}

	/** Stores the key the device handed out, or marks the trial failed. */
	static final class KeyRequestCallback implements ResultCallback<String> {
		private final CoapManager manager;
		private final Device device;
		private final long trialTime;
		private final DeviceKey deviceKey;
		private final KeyTimeoutTask timeoutTask;

		KeyRequestCallback(CoapManager manager, Device device, long trialTime, DeviceKey deviceKey,
						   KeyTimeoutTask timeoutTask) {
			this.manager = manager;
			this.device = device;
			this.trialTime = trialTime;
			this.deviceKey = deviceKey;
			this.timeoutTask = timeoutTask;
		}

		@Override
		public void onResultCallback(int code, String token) {
			// The timeout task is cancelled first; a reply whose trial time no longer matches
			// belongs to an older trial and is ignored.
			if (manager.keyHandler != null) {
				manager.keyHandler.removeCallbacks(timeoutTask);
			}
			if (deviceKey.getTrialTime() != trialTime) {
				return;
			}
			// Success stores the token with validity 7200 and sends a key-changed message; any
			// other code or a null token marks the key Invalid and tells listeners.
			if (code == 200 && token != null) {
				Logger.info(TAG, "key ok #" + device.id);
				manager.updateKey(device.id, token, (short) 7200);
				manager.notifyKeyChanged(device);
			} else {
				Logger.warn(TAG, "key err #" + device.id + ": " + code);
				deviceKey.setState(KeyState.Invalid);
				manager.postKeyRemoval(device.id);
			}
		}
	}

	/** Ends a key trial that got no answer in time. */
	static final class KeyTimeoutTask implements Runnable {
		private final CoapManager manager;
		private final Device device;
		private final long trialTime;
		private final DeviceKey deviceKey;

		KeyTimeoutTask(CoapManager manager, Device device, long trialTime, DeviceKey deviceKey) {
			this.manager = manager;
			this.device = device;
			this.trialTime = trialTime;
			this.deviceKey = deviceKey;
		}

		@Override
		public void run() {
			// Acts only while the same trial is still Acquiring, so a reply that already arrived
			// or a newer trial leaves the key alone.
			if (deviceKey.getTrialTime() == trialTime && deviceKey.getState() == KeyState.Acquiring) {
				Logger.warn(TAG, "key timeout #" + device.id);
				deviceKey.setState(KeyState.Invalid);
				manager.postKeyRemoval(device.id);
			}
		}
	}
}
