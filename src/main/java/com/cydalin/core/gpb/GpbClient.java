/*
 * Wraps the GpbManager singleton as the app's one point of contact with the cloud account
 * connection. login and reset both make this instance GpbManager's event listener, so the events
 * it passes on only reach listeners here once one of them has run. Requests are built as protobuf
 * messages that carry the new GpbMessage's session id and the logged-in user's id, and parsed
 * replies come back through ResponseCallback. Incoming events fan out over two copy-on-write
 * lists: every stat listener gets each StatEvent, while the general list is filtered by interface
 * on each event.
 */
package com.cydalin.core.gpb;

import android.content.Context;
import android.os.Build;

import com.cydalin.common.util.Logger;
import com.cydalin.core.gpb.bean.AppInfo;
import com.cydalin.core.gpb.bean.DeviceStatEvent;
import com.cydalin.core.gpb.bean.GpbMessage;
import com.cydalin.core.gpb.bean.GpbUser;
import com.cydalin.core.gpb.bean.MsgEvent;
import com.cydalin.core.gpb.bean.PushEvent;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.core.gpb.bean.proto.EzAppApp;
import com.cydalin.core.net.http.AppConfig;
import com.cydalin.main.AppContext;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to the cloud account connection: logs in through GpbManager, sends requests and
 * device payloads, and hands GpbManager's events to the registered listeners by kind.
 */
public class GpbClient implements GpbEventListener {

    /**
     * Log tag shared within the package, giving "gpb$GpbClient".
     */
    static final String TAG = "gpb$" + GpbClient.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GpbClient instance = new GpbClient();

    /**
     * Copy-on-write, so listeners can be added or removed while an event loop runs; each loop
     * walks the list as it was when it began, so a listener removed mid-event can still get that
     * event.
     */
    private final List<GpbCallback> listeners = new CopyOnWriteArrayList<GpbCallback>();
    /**
     * Kept apart from listeners because GpbStatListener does not extend GpbCallback.
     */
    private final List<GpbStatListener> statListeners = new CopyOnWriteArrayList<GpbStatListener>();

    public static GpbClient getInstance() {
        return instance;
    }

    /**
     * Drops every listener and takes GpbManager's events again.
     */
    public void reset() {
        // Both lists are emptied before re-attaching, so events after this call reach nobody until
        // new listeners are added.
        listeners.clear();
        statListeners.clear();
        GpbManager.getInstance().setEventListener(this);
    }

    public void addListener(GpbCallback listener) {
        // Null and listeners already present (by equals) are ignored, so adding the same listener
        // twice does not deliver each event twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addStatListener(GpbStatListener listener) {
        if (listener != null && !statListeners.contains(listener)) {
            statListeners.add(listener);
        }
    }

    /** Registered before a login starts, so events of the login exchange reach it. */
    public void registerStatListener(GpbStatListener listener) {
        // Same effect as attachStatListener; only the calling moment differs.
        addStatListener(listener);
    }

    /** Attached after a login succeeds. */
    public void attachStatListener(GpbStatListener listener) {
        addStatListener(listener);
    }

    public void removeStatListener(GpbStatListener listener) {
        // Removing a listener that is not registered does nothing.
        statListeners.remove(listener);
    }

    /**
     * Logs in with the plain password, or with the auto-login password when password is null.
     */
    public void login(String username, String password, String autoLogPwd, int expire, ResponseCallback<GpbMessage> callback) {
        GpbManager manager = GpbManager.getInstance();
        // Set before manager.login so that events raised during the login exchange already reach
        // this class.
        manager.setEventListener(this);
        Context ctx = AppContext.getInstance().getContext();
        // Without a Context, AppConfig.resolveAppId cannot be asked, so a fixed name is sent.
        String appName = ctx == null ? "ezu_app_android" : AppConfig.resolveAppId(ctx);
        AppInfo appInfo = new AppInfo(appName, AppConfig.appVersion, "Android " + Build.VERSION.RELEASE);
        manager.login(appInfo, new GpbUser(username, password, autoLogPwd, expire), callback);
    }

    public void disconnect() {
        // Only GpbManager is cleared; listeners registered here stay in place.
        GpbManager.getInstance().clear();
    }

    public boolean isLoggedIn() {
        return GpbManager.getInstance().isLogined();
    }

    public boolean isConnected() {
        GpbManager manager = GpbManager.getInstance();
        // isLoggedIn alone can be true while the session is down; this also requires the session
        // to exist and report itself connected.
        return manager.isLogined() && manager.getSession() != null && manager.getSession().isConnected();
    }

    /**
     * Relays a payload to a device through the cloud.
     */
    public void send(String deviceId, boolean encrypt, byte[] payload) {
        GpbMessage message = new GpbMessage("ezAppApp.DeliverMessage");
        EzAppApp.DeliverMessage.Builder b = EzAppApp.DeliverMessage.newBuilder();
        // The frame's session id is also written into the protobuf body.
        b.setSessionId(message.getSessionId());
        b.setUserId(userId());
        b.setDeviceId(deviceId);
        b.setIsOffline(false);
        // ByteString.copyFrom copies the array, so changing payload after this call does not
        // change the message.
        b.setMessage(ByteString.copyFrom(payload));
        message.setGpbData(b.build().toByteArray());
        Logger.info(TAG, "send to " + deviceId + " encrypt=" + encrypt + " len=" + payload.length);
        // No callback is given, so the caller learns nothing of the outcome from this method.
        GpbManager.getInstance().sendMessage(message);
    }

    public void queryDeviceStatus(List<String> deviceIds, final ResponseCallback<EzAppApp.QueryDeviceStatusReply> callback) {
        GpbMessage message = new GpbMessage("ezAppApp.QueryDeviceStatus");
        EzAppApp.QueryDeviceStatus.Builder b = EzAppApp.QueryDeviceStatus.newBuilder();
        b.setSessionId(message.getSessionId());
        b.setUserId(userId());
        b.addAllDeviceList(deviceIds);
        message.setGpbData(b.build().toByteArray());
        GpbManager.getInstance().send(message, null, new ResponseCallback<GpbMessage>() {
            @Override
            public void onResult(GpbMessage response, int code, String msg) {
                EzAppApp.QueryDeviceStatusReply reply = null;
                // Only a 200 with a response is parsed, and the reply's own status then replaces
                // code; a parse failure gives -1, the exception text and a null reply; any other
                // code passes through unchanged with a null reply.
                if (code == 200 && response != null) {
                    try {
                        reply = EzAppApp.QueryDeviceStatusReply.parseFrom(response.getGpbData());
                        code = reply.getStatus();
                    } catch (Exception e) {
                        code = -1;
                        msg = e.toString();
                    }
                }
                if (callback != null) {
                    callback.onResult(reply, code, msg);
                }
            }
        });
    }

    /**
     * Same request and reply handling as queryDeviceStatus, for the UpdateBindDevice exchange.
     */
    public void updateBindDevice(List<String> deviceIds, final ResponseCallback<EzAppApp.UpdateBindDeviceReply> callback) {
        GpbMessage message = new GpbMessage("ezAppApp.UpdateBindDevice");
        EzAppApp.UpdateBindDevice.Builder b = EzAppApp.UpdateBindDevice.newBuilder();
        b.setSessionId(message.getSessionId());
        b.setUserId(userId());
        b.addAllDeviceList(deviceIds);
        message.setGpbData(b.build().toByteArray());
        GpbManager.getInstance().send(message, null, new ResponseCallback<GpbMessage>() {
            @Override
            public void onResult(GpbMessage response, int code, String msg) {
                EzAppApp.UpdateBindDeviceReply reply = null;
                if (code == 200 && response != null) {
                    try {
                        reply = EzAppApp.UpdateBindDeviceReply.parseFrom(response.getGpbData());
                        code = reply.getStatus();
                    } catch (Exception e) {
                        code = -1;
                        msg = e.toString();
                    }
                }
                if (callback != null) {
                    callback.onResult(reply, code, msg);
                }
            }
        });
    }

    private String userId() {
        GpbUser user = GpbManager.getInstance().getUser();
        // Empty text rather than null, because generated protobuf setters throw
        // NullPointerException on null.
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    @Override
    public void onDeviceStatEvent(DeviceStatEvent event) {
        // The event's status goes on as onlineState; listeners of other kinds are skipped.
        for (GpbCallback l : listeners) {
            if (l instanceof DeviceOnlineListener) {
                ((DeviceOnlineListener) l).onDeviceOnlineChanged(event.getDevId(), event.getStatus());
            }
        }
    }

    @Override
    public void onStatEvent(StatEvent event) {
        // Every stat listener gets every event, with no filtering by type.
        for (GpbStatListener l : statListeners) {
            l.onStatEvent(event);
        }
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        for (GpbCallback l : listeners) {
            // The raw payload bytes and sender id go to GpbListeners only.
            if (l instanceof GpbListener) {
                ((GpbListener) l).onReceive(event.getBody(), event.getDeviceId());
            }
        }
    }

    @Override
    public void onPushEvent(PushEvent event) {
        for (GpbCallback l : listeners) {
            // The long session id goes on as decimal text, e.g. 12345 becomes "12345".
            if (l instanceof ProtoSerializable) {
                ((ProtoSerializable) l).onPushMessageReceived(event.getBody(), event.getUserid(), String.valueOf(event.getSessionId()));
            }
        }
    }

    /**
     * Each offline node holds a serialized PushMessage; its text goes on. The total is what this
     * page holds plus what is still on the server.
     */
    @Override
    public void onOffLineMessageReply(EzAppApp.OffLineMessageReply reply) {
        // A node that fails to parse is logged and skipped, so the list can be shorter than the
        // reply's current count.
        ArrayList<String> list = new ArrayList<String>();
        for (EzAppApp.OffLineMessageNode node : reply.getOfflineMessagesList()) {
            try {
                EzAppApp.PushMessage push = EzAppApp.PushMessage.parseFrom(node.getGpbMessage());
                list.add(push.getMessage().toStringUtf8());
            } catch (Exception e) {
                Logger.error(TAG, "offline node " + node.getMessageName() + ": " + e);
            }
        }
        // For example, 20 on this page and 35 still on the server give a total of 55.
        int total = reply.getCurrentCount() + reply.getRestCount();
        for (GpbCallback l : listeners) {
            if (l instanceof ProtoSerializable) {
                ((ProtoSerializable) l).onOfflineMessagesReceived(list, total, false);
            }
        }
    }
}
