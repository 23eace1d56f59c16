/*
 * Routes commands for devices over a local CoAP link or the remote GpbClient link, and turns data
 * arriving from the remote link into replies or notifications. send and sendWithCallback look the
 * device up in DeviceCenter, let resolveChannel pick a mode, then hand off to CoapManager directly
 * or to sendLocal/sendRemote. onReceive, called as a GpbListener, passes responses to the
 * ReplyReceiver and other messages to handleRemoteNotification. That method fills a payload by
 * URI, calls one of four listeners and acknowledges confirmable notifications. The listeners are
 * plain fields on the one shared instance, set through the setters.
 */
package com.cydalin.core.connection.command;

import android.util.Log;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.coap.transport.CoapUtils;
import com.cydalin.core.coap.listener.EventListener;
import com.cydalin.core.coap.listener.MessageListener;
import com.cydalin.core.coap.listener.StateListener;
import com.cydalin.core.coap.callback.OnlineListener;
import com.cydalin.core.coap.bean.CDevOnlinePayload;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.coap.bean.CTarget;
import com.cydalin.core.coap.bean.PayloadAdpater;
import com.cydalin.core.command.Command;
import com.cydalin.core.command.CommandResult;
import com.cydalin.core.command.Payload;
import com.cydalin.core.command.api.CommandChannel;
import com.cydalin.core.command.api.ReplyReceiver;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.GpbListener;
import com.cydalin.main.AppContext;

import org.eclipse.californium.core.coap.CoAP;

public class CommandRouter implements CommandChannel, GpbListener {
    /**
     * Each notification kind goes to its own listener; when one is null that kind is still parsed,
     * logged and acknowledged, just not delivered.
     */
    private EventListener eventListener;
    private MessageListener messageListener;
    private OnlineListener onlineListener;
    private StateListener stateListener;

    /**
     * onReceive calls this without a null check for every parsed response, so it must be set
     * before the remote link delivers replies.
     */
    private ReplyReceiver commandListener;

    private static CommandRouter instance;

    /**
     * Created on first call and shared afterwards, so listeners set through any caller's reference
     * apply to all callers.
     */
    public static CommandRouter getInstance() {
        if (instance == null) {
            instance = new CommandRouter();
        }

        return instance;
    }

    /**
     * An explicit mode on the command wins. LocalWifi needs a valid key for the device and never
     * falls back to remote, while Remote is chosen without checking the link. Otherwise a device
     * lacking both a remote and a local channel gets None. Local is preferred when both are
     * connected.
     */
    private ConnectionMode resolveChannel(Command cmd, Device dev) {
        ConnectionMode type;

        // A missing device gives None before the command's mode is looked at, so even an explicit
        // Remote mode cannot send to an unregistered device.
        if (dev == null) {
            type = ConnectionMode.None;
        } else {
            if (ConnectionMode.LocalWifi.equals(cmd.getConnectionMode())) {
                type = CoapManager.getInstance().hasValidKey(dev.id) ? ConnectionMode.LocalWifi : ConnectionMode.None;
            } else if (ConnectionMode.Remote.equals(cmd.getConnectionMode())) {
                type = ConnectionMode.Remote;
            } else if (!dev.hasChannel(ConnectionMode.Remote) && !dev.hasChannel(ConnectionMode.LocalWifi)) {
                type = ConnectionMode.None;
            } else if (dev.isLocalConnected() && CoapManager.getInstance().hasValidKey(dev.id)) {
                Logger.info("NetTest", "dev Wifi online#" + dev.id);
                type = ConnectionMode.LocalWifi;
            } else if (dev.isRemoteConnected()) {
                Logger.info("NetTest", "dev remote online#" + dev.id);
                type = ConnectionMode.Remote;
            } else {
                Logger.info("NetTest", "dev offline#" + cmd.getDevice());
                type = ConnectionMode.None;
            }
        }

        return type;
    }

    /**
     * Sends a confirmable CoAP request to the device's local target and marks any result as
     * LocalWifi so the caller can tell which path answered. Only the presence of a local channel
     * is checked here; a device without one gets code 1001 at once.
     */
    private void sendLocal(int commandId, Device dev, String cmdUrl, String cmdContent, long timeout,final ResultCallback<CommandResult> callback) {
        if (dev != null && dev.hasChannel(ConnectionMode.LocalWifi)) {
            CTarget target = new CTarget(dev);
            target.path = cmdUrl;

            CoapManager.getInstance().sendConfirmable(commandId, target, cmdContent, timeout, new ResultCallback<CommandResult>() {
                @Override
                public void onResultCallback(int errorCode, CommandResult value) {
                    // A null result is passed on as is, and the error code is never changed.
                    if(value != null){
                        value.fromAdapterType = ConnectionMode.LocalWifi;
                    }

                    callback.onResultCallback(errorCode, value);
                }
            });
        } else {
            if (callback != null) {
                callback.onResultCallback(1001, new CommandResult(1001, commandId));
            }
        }
    }

    /**
     * Reports only failures through the callback, which may be null as in send: 1001 without a
     * remote channel, 1211 when GpbClient is not connected, and -1 with the device id when
     * building or sending throws. On success nothing is reported here; responses reaching
     * onReceive go to commandListener.
     */
    private void sendRemote(int commandId, Device dev, String cmdUrl, String cmdContent, boolean encrypt, ResultCallback<CommandResult> callback) {
        if (dev != null && dev.hasChannel(ConnectionMode.Remote)) {
            if (!GpbClient.getInstance().isConnected()) {
                if (callback != null) {
                    callback.onResultCallback(1211, new CommandResult(1211, commandId));
                }
            } else {
                try {
                    // Building and sending share one try, so a failure in either step ends as the
                    // same -1 result.
                    byte[] cmdPayload = CoapManager.getInstance().buildCommandPacket(commandId, dev.id, cmdUrl, cmdContent);

                    GpbClient.getInstance().send(dev.id, encrypt, cmdPayload);
                } catch (Exception e) {
                    Logger.error("NetTest", "send remote cmd#" + commandId + " err" + e.toString());

                    if (callback != null) {
                        callback.onResultCallback(-1, new CommandResult(-1, commandId, dev.id));
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onResultCallback(1001, new CommandResult(1001, commandId));
            }
        }
    }

    /**
     * 处理设备主动上报的事件
     */
    private void handleRemoteNotification(byte[] payload, String fromId) {

        // Any exception from parsing, filling or acknowledging is logged and swallowed, so one bad
        // notification never reaches onReceive's caller.
        try {
            CNotification result = CoapManager.getInstance().parseNotification(payload);

            // A notification without a URI is dropped with no dispatch and no acknowledgement; the
            // same holds below for an unknown device.
            if (result.uri != null) {

                result.fromAdapterType = ConnectionMode.Remote;

                Device dev = DeviceCenter.getInstance().getDevice(result.devId);
                if (dev == null) {
                    Logger.info("NetTest", "remote event@" + result.uri + "- no dev#" + result.devId);
                } else {
                    // Checks run in this order: exact state path, then any URI starting with the
                    // event path, then the exact online path, and everything else as a generic
                    // message. So the event path followed by a further segment still counts as an
                    // event.
                    if (result.uri.equals(CoapNotifyPaths.NOTIFY_DEV_STATE.getPath())) {
                        CoapManager.getInstance().fillPayload(result, new PayloadAdpater());

                        Logger.info("NetTest", "receive state#" + fromId + "-" + result.payload);
                        if (stateListener != null) {
                            stateListener.onStateNotification(result);
                        }
                    } else if (result.uri.startsWith(CoapNotifyPaths.NOTIFY_EVENT.getPath())) {
                        Payload pl = CoapUtils.createPayload(result.uri);
                        // Returning here for an event type with no payload class also skips the
                        // confirmable acknowledgement below, as does the matching return for
                        // messages.
                        if (pl == null) {
                            Logger.error("NetTest", "receive unknown Coap event#" + result.uri);

                            return;
                        }

                        CoapManager.getInstance().fillPayload(result, pl);

                        Logger.info("NetTest", "receive event#" + fromId + "-" + result.payload);

                        if (eventListener != null) {
                            eventListener.onEventNotification(result);
                        }
                    } else if (result.uri.equals(CoapNotifyPaths.NOTIFY_DEV_ONLINE.getPath())) {
                        CoapManager.getInstance().fillPayload(result, new CDevOnlinePayload());

                        Logger.info("NetTest", "receive online #" + fromId + "-" + result.payload);
                        if (onlineListener != null) {
                            onlineListener.onOnlineNotification(result);
                        }
                    } else {
                        Payload pl = CoapUtils.createPayload(result.uri);
                        if (pl == null) {
                            Logger.error("NetTest", "receive unknown Coap Message#" + fromId);

                            return;
                        }

                        CoapManager.getInstance().fillPayload(result, pl);

                        Logger.info("NetTest", "receive msg #" + fromId + "-" + result.payload);
                        if (messageListener != null) {
                            messageListener.onMessageNotification(result);
                        }
                    }

                    // confirmable notifications are acknowledged back over the remote channel
                    if (result.isCON) {
                        Logger.info("NetTest", "send cl reply-" + fromId);

                        // The query is put back so the acknowledgement names the full request
                        // path; for example uri a/b with query x=1 gives a/b?x=1.
                        String path = result.uri;
                        if (result.uriQuery != null) {
                            path = path + "?" + result.uriQuery;
                        }

                        // The reply reuses the notification's message id with a CHANGED code and
                        // is sent unencrypted to the sender id.
                        byte[] acknowledge = CoapManager.getInstance().buildResponsePacket(result.mid, path, CoAP.ResponseCode.CHANGED);

                        GpbClient.getInstance().send(fromId, false, acknowledge);

                        Logger.info("NetTest", "send cl reply2-" + fromId);
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn("NetTest", "deal remote cmd req err#" + fromId + "-" + Log.getStackTraceString(e));
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setOnlineListener(OnlineListener onlineListener) {
        this.onlineListener = onlineListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Fire-and-forget: with no network the command is logged and dropped, and a None channel sends
     * nothing. LocalWifi goes straight to a non-confirmable send rather than through sendLocal, so
     * neither path produces a result.
     */
    @Override
    public void send(Command command) {
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            Logger.error("NetTest", "net unavailable-" + command.getCommandId());
            return;
        }

        // Only the id is taken from the command's device; the registered Device drives routing, so
        // an unregistered id resolves to None.
        Device dev = DeviceCenter.getInstance().getDevice(command.getDevice().id);

        ConnectionMode chType = resolveChannel(command, dev);

        Logger.info("NetTest", "send[" + chType + "]-non-" + command);

        switch (chType) {
            case LocalWifi:
                CTarget target = new CTarget(dev);
                target.path = command.getPath();

                CoapManager.getInstance().sendNonConfirmable(command.getCommandId(), target, command.getContent());
                break;
            case Remote:
                sendRemote(command.getCommandId(), dev, command.getPath(), command.getContent(), command.isEncrypt(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing at all for a null callback. Otherwise the callback gets 1002 with no network,
     * 1050 when no channel resolves, and for the two link modes whatever sendLocal or sendRemote
     * reports.
     */
    @Override
    public void sendWithCallback(Command command, final ResultCallback<CommandResult> callback) {
        Device dev;
        ConnectionMode chType;

        if (callback == null) {
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable(AppContext.getInstance().getContext())) {
            Logger.error("NetTest", "net unavailable0-" + command.getCommandId());

            callback.onResultCallback(1002, new CommandResult(1002, command.getCommandId(), command.getDevice().id));
            return;
        }

        dev = DeviceCenter.getInstance().getDevice(command.getDevice().id);

        chType = resolveChannel(command, dev);

        Logger.info("NetTest", "send[" + chType + "]--" + command);

        switch (chType) {
            case LocalWifi:
                sendLocal(command.getCommandId(), dev, command.getPath(), command.getContent(), command.getTimeout(), callback);
                break;
            case Remote:
                sendRemote(command.getCommandId(), dev, command.getPath(), command.getContent(), command.isEncrypt(), callback);
                break;
            default:
                callback.onResultCallback(1050, new CommandResult(1050, command.getCommandId(), command.getDevice().id));
                break;
        }
    }

    public void setCommandListener(ReplyReceiver commandListener) {
        this.commandListener = commandListener;
    }

    /**
     * Payloads that do not parse as command messages are dropped. A non-response is parsed again
     * from the raw bytes by handleRemoteNotification, so the Remote tag set on result only matters
     * for responses.
     */
    @Override
    public void onReceive(byte[] payload, String fromId) {
        CommandResult result = CoapManager.getInstance().parseCommandMessage(payload);

        if (result != null) {
            Logger.info("NetTest", "receive #" + fromId + "-" + result);
            result.fromAdapterType = ConnectionMode.Remote;

            if (result.isResponse) {
                commandListener.receiveReply(result);
            } else {
                handleRemoteNotification(payload, fromId);
            }
        }
    }
}
