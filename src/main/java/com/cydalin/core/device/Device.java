/*
 * Abstract base for a device that keeps at most one connection per ConnectionMode and sends
 * requests as Commands through CommandManager, reporting each reply to a ResultCallback. Each
 * request method builds a Command on a CoapNotifyPaths path and attaches a ReplyListener that
 * turns the CommandResult into a code and a value. It then hands the command to sendCommond.
 * Successful status queries are merged into DeviceCenter, which getRealTimeStatus reads back, and
 * the ...Now variants answer from that cache before querying again. Subclasses parse the status
 * JSON and handle the secure and extend data requests. Unbinding goes through FamilyManager and,
 * on success, removes the device from several managers.
 */
package com.cydalin.core.device;

import android.util.Log;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.bean.FirmUpgradeReqPayload;
import com.cydalin.business.device.cbox.bean.FirmwareVerReqPayload;
import com.cydalin.business.device.cbox.bean.FirmwareVerResPayload;
import com.cydalin.business.family.manager.FamilyManager;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.coap.bean.CBindDevReqPayload;
import com.cydalin.core.coap.bean.CKeyReqPayload;
import com.cydalin.core.coap.bean.CKeyResPayload;
import com.cydalin.core.coap.bean.CSubscribeReqPayload;
import com.cydalin.core.coap.bean.CTarget;
import com.cydalin.core.coap.bean.CUnsubscribeReq;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandCallback;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.MessageType;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.command.api.ReplyListener;
import com.cydalin.core.db.repository.DeviceRepository;

import java.util.ArrayList;

public abstract class Device {
	private final static String TAG = "DeviceMsging";

	/**
	 * 设备id
	 */
	public final String id;

	/**
	 * 设备产品id
	 */
	public final int productId;
	/**
	 * 设备名称
	 */
	public String nickName;
    public String name;
    public String firmwareVerion;

    /**
     * 设备类型
     */
	public final DeviceCategory category;

	/**
	 *  connection channel
	 */
	private ArrayList<Connection> channels;

	/**
	 * 连接状态监听
	 */
	public ConnectionListener connectListener;
	/**
	 * 设备所属分组
	 */
	public GroupNode group = GroupNode.root;

	/**
	 * Only getCenterBox and setCenterBox touch this field; no other method in this class reads it.
	 */
	protected Device centerBox;
	public Device getCenterBox() {
		return centerBox;
	}

	public void setCenterBox(Device centerBox) {
		this.centerBox = centerBox;
	}

	/**
	 * Starts with no channels, so every state query reports Disconnected until addChannel supplies
	 * a connection.
	 */
	public Device(String did, int productId, DeviceCategory category) {
		this.id = did;
		this.productId = productId;
		this.category = category;
		this.channels = new ArrayList<Connection>();
	}

	/**
	 * Linear search that compares each channel's getType with type using equals and returns the
	 * first match, or -1 for a null or absent type. Since addChannel keeps one channel per type,
	 * the first match is the only one.
	 */
	public int indexOfChannel(ConnectionMode type) {
		if (type == null)
			return -1;
		for (int i = 0; i < channels.size(); i++) {
			if (type.equals(channels.get(i).getType())) {
				return i;
			}
		}
		return -1;
	}

	public Connection getChannel(ConnectionMode type) {
		int idx = indexOfChannel(type);
		return idx < 0 ? null : channels.get(idx);
	}

    /**
     * A channel that is present but reports isValid false counts as absent here.
     */
    public boolean hasChannel(ConnectionMode type) {
    	Connection connection = getChannel(type);
    	return connection != null && connection.isValid();
    }

	public void removeChannel(ConnectionMode type) {
		int idx = indexOfChannel(type);
		if (idx >= 0)
			channels.remove(idx);
	}

	/**
	 * Replaces a channel of the same type in place instead of appending, so each ConnectionMode
	 * maps to at most one connection. A null connection is ignored.
	 */
	public void addChannel(Connection c) {
		if (c != null) {
			int idx = indexOfChannel(c.getType());
			if (idx < 0)
				channels.add(c);
			else
				channels.set(idx, c);
		}
	}

    /**
     * Does nothing when no channel of that type has been added.
     */
    public void setDeviceConnectState(ConnectionMode type, DeviceConnectState state) {
    	Connection conn = getChannel(type);
    	if (conn != null)
    		conn.setState(state);
    }

    /**
     * A missing channel reads as Disconnected, never Waiting.
     */
    public DeviceConnectState getDeviceConnectState(ConnectionMode type) {
    	Connection conn = getChannel(type);
    	return conn == null ? DeviceConnectState.Disconnected : conn.getState();
    }

    /**
     * Returns null both when no LocalWifi channel exists and when the stored one is not a
     * LocalWifiConnection.
     */
    public LocalWifiConnection getLocalChannel() {
    	final Connection conn = getChannel(ConnectionMode.LocalWifi);
    	return conn instanceof LocalWifiConnection ? (LocalWifiConnection) conn : null;
    }

    public RemoteConnection getRemoteChannel() {
    	final Connection conn = getChannel(ConnectionMode.Remote);
    	return conn instanceof RemoteConnection ? (RemoteConnection) conn : null;
    }

    public boolean isLocalConnected() {
    	return DeviceConnectState.Connected.equals(getDeviceConnectState(ConnectionMode.LocalWifi));
    }
    public boolean isRemoteConnected() {
    	return DeviceConnectState.Connected.equals(getDeviceConnectState(ConnectionMode.Remote));
    }
    /**
     * Not the negation of isRemoteConnected: a remote channel in Waiting is neither connected nor
     * disconnected.
     */
    public boolean isRemoteDisconnected() {
    	return DeviceConnectState.Disconnected.equals(getDeviceConnectState(ConnectionMode.Remote));
    }

	/**
	 * Never returns null; an unset name comes back as an empty string.
	 */
	@Deprecated
    public String getName() {
        return name == null ? "" : name;
    }
    @Deprecated
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Base defaults: extra, secure and extend data read as null, and their setters discard the
     * value unless a subclass overrides them.
     */
    public String getExtraData() {
        return null;
    }
    public void setExtraData(String data) {
    }
	public String getSecureData() {
		return null;
	}

	public void setSecureData(String data) {
    }
	public String getExtendData() {
		return null;
    }
    public void setExtendData(String data) {
    }
    /**
     * Reads the status cached in DeviceCenter under this id, which query merges in after each
     * successful reply.
     */
    public String getRealTimeStatus() {
    	return DeviceCenter.getInstance().getRealTimeStatus(id);
    }

    @Deprecated
    public String getFirmwareVerion() {
        return firmwareVerion;
    }
	@Deprecated
    public void setFirmwareVerion(String firmwareVerion) {
        this.firmwareVerion = firmwareVerion;
    }

    public void config() {
    };

    /**
     * Every request below is sent through here, so all commands go to the single CommandManager
     * instance.
     */
    public void sendCommond(Command cmd) {
    	CommandManager.getInstance().submit(cmd);
    }

    /**
     * Passes trace to CommandManager.cancel; query tags its commands with the traces LocalQuerying
     * and CloudQuerying, which can be passed here.
     */
    public void cancelAll(Object trace) {
    	CommandManager.getInstance().cancel(trace);
    }

    public void cancelAll(CommandCallback callback) {
    	CommandManager.getInstance().cancel(callback);
    }

    /**
     * Sent over ConnectionMode.Auto. The callback always receives true alongside the reply's code,
     * so callers must judge the outcome by the code, not the Boolean.
     */
    public void notifyDevUpgrade(String firm_ver, int urge_level, ResultCallback<Boolean> callback) {
		FirmUpgradeReqPayload payload = new FirmUpgradeReqPayload(firm_ver, urge_level);
		Command cmd = new Command(this, ConnectionMode.Auto, MessageType.CON, CoapNotifyPaths.REQ_SERV_FIRM_UP.getPath(), payload);
		cmd.setReplyListener(new ReplyListener() {

			@Override
			public void onReply(Command request, CommandResult result) {
				Logger.i(TAG, "devFirmUpgrade:"+result);
				if(callback != null) {
					callback.onResultCallback(result.code, true);
				}
			}
		});
		sendCommond(cmd);
    }

    /**
     * Uses a 10-second timeout. The version reaches the callback only when the reply succeeds,
     * carries a payload, and its text parses into a FirmwareVerResPayload. Otherwise the callback
     * gets null, with code -1 if no result arrived.
     */
    public void reqFirmwareVer(String firm_ver, final ResultCallback<String> callback) {
		FirmwareVerReqPayload payload = new FirmwareVerReqPayload(firm_ver);
		Logger.i(TAG, "reqFirmwareVer:"+payload);
		Command cmd = new Command(this, ConnectionMode.Auto, MessageType.CON, CoapNotifyPaths.REQ_SERV_FIRM_VER.getPath(), payload);
		cmd.setReplyListener(new ReplyListener() {

			@Override
			public void onReply(Command request, CommandResult result) {
				Logger.i(TAG, "reqFirmwareVer:"+result);
				if(callback != null) {
					if(result != null && result.isSuccess() && result.payload != null) {
						String text = result.payload.getPayloadString();
						ResPayload payload = (ResPayload) new FirmwareVerResPayload().fromJson(text);
						if(payload != null && payload instanceof FirmwareVerResPayload) {
							callback.onResultCallback(result.code, ((FirmwareVerResPayload)payload).version);
						} else {
							callback.onResultCallback(result.code, null);
						}
					} else {
						callback.onResultCallback(result != null ? result.code : -1, null);
					}
				}
			}
		});
		cmd.setTimeout(10000L);
		sendCommond(cmd);
    }

	/**
	 * Sends nothing when callback is null. On success it reports code 200 rather than the result's
	 * own code, with the reply text.
	 */
	public void heartbeat(final ResultCallback<String> callback) {
		if (callback != null) {
			Command cmd = Command.newRequest(this, MessageType.CON, CoapNotifyPaths.REQ_HEATBEAT.getPath());
			cmd.setReplyListener(new ReplyListener() {

				@Override
				public void onReply(Command request, CommandResult res) {
					Logger.i(TAG, "cmd#" + request.getPath() + " res:" + res);
					if (res.isSuccess()) {
						callback.onResultCallback(200, res.text);
					} else {
						callback.onResultCallback(res.code, null);
					}
				}
			});
			sendCommond(cmd);
		}
	}

	/**
	 * subscribe and unsubscribe build their command with Command.newRequest, and the Remote
	 * variants with Command.newRequestRemote. All four send nothing when callback is null.
	 */
	public void subscribe(CSubscribeReqPayload payload, ResultCallback<String> callback) {
		if (callback != null) {
			sendSubcribeCmd(payload, callback, Command.newRequest(this, MessageType.CON, CoapNotifyPaths.REQ_SUB_STATE.getPath()));
		}
	}

	public void subscribeRemote(CSubscribeReqPayload payload, ResultCallback<String> callback) {
		if (callback != null) {
			sendSubcribeCmd(payload, callback, Command.newRequestRemote(this, MessageType.CON, CoapNotifyPaths.REQ_SUB_STATE.getPath()));
		}
	}

	public void unsubscribe(CUnsubscribeReq payload, ResultCallback<String> callback) {
		if (callback != null) {
			sendUnscribeCmd(payload, callback, Command.newRequest(this, MessageType.CON, CoapNotifyPaths.REQ_UNSUB.getPath()));
		}
	}

	public void unsubscribeRemote(CUnsubscribeReq payload, ResultCallback<String> callback) {
		if (callback != null) {
			sendUnscribeCmd(payload, callback, Command.newRequestRemote(this, MessageType.CON, CoapNotifyPaths.REQ_UNSUB.getPath()));
		}
	}

	/**
	 * Attaches the payload to the prepared command and maps success to (200, reply text) and
	 * failure to (reply code, null).
	 */
	private void sendSubcribeCmd(final CSubscribeReqPayload payload, final ResultCallback<String> callback, Command cmd) {
		cmd.setPayload(payload);
		cmd.setReplyListener(new ReplyListener() {

			@Override
			public void onReply(Command request, CommandResult res) {
				Logger.i(TAG, "cmd#" + request.getPath() + " res:" + res);
				if (res.isSuccess()) {
					callback.onResultCallback(200, res.text);
				} else {
					callback.onResultCallback(res.code, null);
				}
			}
		});
		Logger.i(TAG, "send sub-"+cmd);
		sendCommond(cmd);
	}

    private void sendUnscribeCmd(final CUnsubscribeReq payload, final ResultCallback<String> callback, Command cmd) {
    	cmd.setPayload(payload);
        cmd.setReplyListener(new ReplyListener() {

            @Override
            public void onReply(Command request, CommandResult res) {
                Logger.i(TAG, "cmd#"+request.getPath()+" res:"+res);
				if (res.isSuccess()) {
					callback.onResultCallback(200, res.text);
				} else {
					callback.onResultCallback(res.code, null);
				}
			}
		});
    	sendCommond(cmd);
    }

    /**
     * Needs the LocalWifi channel to be Connected; otherwise it reports 1003 without contacting
     * the device. The home id comes from FamilyUtils, not from a parameter.
     */
    public void bindDevice(String userName, String userPwd, String bindPwd, ResultCallback<String> callback) {
    	if (!isLocalConnected()) {
			Logger.i(TAG, "bind local#"+id+" not connected!");
			if (callback != null) {
				callback.onResultCallback(1003, null);
			}
		} else {
			final CBindDevReqPayload payload = new CBindDevReqPayload();
			payload.bind_pwd = bindPwd;
			payload.user_nme = userName;
			payload.user_pwd = userPwd;
			payload.home_id = FamilyUtils.getHomeId();
			CoapManager.getInstance().bindDevice(new CTarget(this), payload, callback);
		}
	}

	/**
	 * Starts unbindInternal at retry count 0.
	 */
	public void unbindDevice(String userKey, int homeId, ResultCallback<Boolean> callback) {
		unbindInternal(0, userKey, homeId, callback);
	}

	/**
	 * Always builds its command with newRequestRemote. It casts the reply payload to
	 * CKeyResPayload and hands its token to the callback with code 200.
	 */
	public void requestSecureKey(final short validity, ResultCallback<String> callback) {
		if (callback != null) {
			Logger.i(TAG, "request key #"+id+":"+validity);
			Command cmd = Command.newRequestRemote(this, MessageType.CON, CoapNotifyPaths.REQ_SECURE_KEY.getPath());
			cmd.setPayload(new CKeyReqPayload(validity));
			cmd.setReplyListener(new ReplyListener() {

				@Override
				public void onReply(Command request, CommandResult res) {
					Logger.i(TAG, "cmd#" + request.getPath() + " res:" + res);
					if (res.isSuccess()) {
						callback.onResultCallback(200, ((CKeyResPayload)res.payload).token);
					} else {
						callback.onResultCallback(res.code, null);
					}
				}
			});
			sendCommond(cmd);
		}
	}

	/**
	 * LocalWifi queries are tagged LocalQuerying and keep the default timeout. Any other mode,
	 * Auto included, is tagged CloudQuerying with a 30-second timeout.
	 */
	protected void query(ConnectionMode mode, final ResultCallback<String> callback) {
		Command cmd = new Command(this, mode, MessageType.CON, CoapNotifyPaths.REQ_CTRL_QUERY.getPath(), null);
		if (ConnectionMode.LocalWifi.equals(mode)) {
			cmd.setTrace("LocalQuerying");
		} else {
			cmd.setTrace("CloudQuerying");
			cmd.setTimeout(30000L);
		}
		cmd.setQuery(true);
		cmd.setReplyListener(new ReplyListener() {

			@Override
			public void onReply(Command request, CommandResult res) {
				Logger.i(TAG, "query cmd" + request + "-res:" + res);
				// Only a successful reply with a payload updates the cache; a failed reply leaves
				// the last cached status in place.
				if (res != null && res.isSuccess() && res.payload != null) {
					String text = res.payload.getPayloadString();
					// cache the latest status for getRealTimeStatus()
					DeviceCenter.getInstance().mergeRealTimeStatus(id, text);
					if (callback != null) {
						callback.onResultCallback(res.code, res.payload.getPayloadString());
					}
				} else if (callback != null) {
					callback.onResultCallback(res.code, null);
				}
			}
		});
		Logger.i(TAG, "send query-" + cmd);
		sendCommond(cmd);
	}

	/**
	 * Auto lets the command pick the channel, while the Local and Remote variants below force one.
	 */
	public void queryRealTimeStatus(ResultCallback<String> callback) {
		query(ConnectionMode.Auto, callback);
	}

    public void queryLocalRealTimeStatus(ResultCallback<String> callback) {
    	query(ConnectionMode.LocalWifi, callback);
    }

    public void queryRemoteRealTimeStatus(ResultCallback<String> callback) {
    	query(ConnectionMode.Remote, callback);
    }

	/**
	 * When a cached status exists it is reported at once, and a fresh query follows. The callback
	 * can therefore fire twice, first with cached JSON and then with the reply.
	 */
	public void queryRealTimeStatusNow(ResultCallback<String> callback) {
		String json = getRealTimeStatus();
		if (json != null) {
			callback.onResultCallback(200, json);
		}
		queryRealTimeStatus(callback);
	}

	/**
	 * A non-200 code is passed on with null. A 200 string goes through parseRealTimePayload, and a
	 * null parse becomes code 1007.
	 */
	public void queryRealTimeStatusPayload(final ResultCallback<ResPayload> callback) {
		query(ConnectionMode.Auto, new ResultCallback<String>() {

			@Override
			public void onResultCallback(int code, String result) {
				if (code != 200) {
					if (callback != null) {
						callback.onResultCallback(code, null);
					}
				} else {
					ResPayload value = parseRealTimePayload(result);
					if (value == null) {
						Logger.e(TAG, "query data-failed-");
						if (callback != null) {
							callback.onResultCallback(1007, null);
						}
					} else if (callback != null) {
						callback.onResultCallback(200, value);
					}
				}
			}
		});
	}

	/**
	 * Same two-step pattern as queryRealTimeStatusNow: a parsable cached status is reported first,
	 * then the fresh query's payload follows.
	 */
	public void queryRealTimeStatusPayloadNow(final ResultCallback<ResPayload> callback) {
		ResPayload data = parseRealTimePayload(getRealTimeStatus());
		if (data != null && callback != null) {
			callback.onResultCallback(200, data);
		}
		queryRealTimeStatusPayload(callback);
	}

	/**
	 * Any exception from the subclass's transformRealTimeStatus becomes a logged error and a null
	 * result, so callers only handle null.
	 */
	final ResPayload parseRealTimePayload(String dataJson) {
		ResPayload value = null;
		try {
			value = transformRealTimeStatus(dataJson);
		} catch (Exception e) {
			Logger.e(TAG, "query data-err-"+Log.getStackTraceString(e));
		}
		return value;
	}

    /**
     * Subclass hook that parses status JSON into a payload; exceptions it throws are caught by
     * parseRealTimePayload.
     */
    public abstract ResPayload transformRealTimeStatus(String dataJson);

    public abstract void reqSecureData(User user, ResultCallback<Object> callback);

    public abstract void reqExtendData(ResultCallback<ExtendData> callback);

	public abstract void reqUpdateSecureData(User user, ResultCallback<Boolean> callback);

	public abstract void reqUpdateExtendData(User user, ResultCallback<Boolean> callback);

	/**
	 * Asks FamilyManager to unbind this id from homeId. Code 1004 retries with the count raised by
	 * one: counts 0 and 1 each send a request, then count 2 fails the guard and reports (1000,
	 * false). Any other failure code is passed on with null.
	 */
	final void unbindInternal(final int retryCount, final String userKey, final int homeId, final ResultCallback<Boolean> callback) {
		if(retryCount > 1) {
			if(callback != null) {
				callback.onResultCallback(1000, false);
			}
			return;
		}
		Logger.d(TAG, "unbind device req#" + id + "-" + retryCount);
		new FamilyManager().unbindDevice("unbind#" + id, id, homeId, new ResultCallback<String>() {

			@Override
			public void onResultCallback(final int code, String result) {
				Logger.d(TAG, "unbind device #"+id+", res=" + code);
				switch (code) {
				// On success the device is dropped from FrequencyStore, DeviceCenter,
				// CoapManager's keys, scene checks and DeviceRepository before the callback gets
				// true.
				case 200:
					//clean device resource here
					if (FrequencyStore.getInstance() != null) {
						FrequencyStore.getInstance().removeEntry(id);
					}
					DeviceCenter.getInstance().disconnectDevice(id);
					CoapManager.getInstance().postKeyRequest(id);
					CoapManager.getInstance().removeKey(id);
					DeviceCenter.getInstance().removeDeviceById(id);
					SceneManager.getInstance().checkScenesForDevice(Device.this, null);
					DeviceRepository.getInstance().deleteDevice(id);
					if (callback != null) {
						callback.onResultCallback(code, true);
					}
					break;
				case 1004:
					unbindInternal(retryCount+1, userKey, homeId, callback);
					break;
				default:
					if (callback != null) {
						callback.onResultCallback(code, null);
					}
					break;
				}
			}
		});
	}

	@Override
	public String toString() {
		// Prints the channels with their own toString and only the group's id; nickName, category
		// and centerBox are left out.
		final StringBuilder sb = new StringBuilder("Dev{");
		sb.append("id='").append(id).append('\'');
		sb.append(", pid=").append(productId);
		sb.append(", no='").append(name).append('\'');
		sb.append(", c=").append(channels);
		sb.append(", g=").append(group == null ? null : group.groupId);
		sb.append('}');
		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Device))
			return false;
		Device other = (Device) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
