/*
 * Runs a CoAP server on a fixed port for requests that devices send to the app. start builds the
 * endpoint once and registers this object as its deliverer. deliverRequest acknowledges each
 * request, reads the device id and path, picks an empty payload class for that path, and has
 * CoapManager decode the raw bytes into it. dispatch then hands the result to the receiver set for
 * that kind of path. A receiver may be swapped at any time. While a receiver is null,
 * notifications of its kind are dropped.
 */
package com.cydalin.core.coap.transport;

import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.coap.bean.PayloadAdpater;
import com.cydalin.core.coap.callback.CommandEventC;
import com.cydalin.core.coap.callback.CommandEventD;
import com.cydalin.core.coap.callback.CommandEventF;
import com.cydalin.core.coap.path.CoapNotifyPaths;
import com.cydalin.core.command.Payload;
import com.cydalin.core.device.ConnectionMode;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.Exchange;
import org.eclipse.californium.core.server.MessageDeliverer;

import java.io.IOException;

/**
 * The app's CoAP server for what subscribed devices send over the local network: each request is
 * acknowledged, its payload decrypted with the device's key and parsed by its path, then handed
 * to the state/online (D), event (C) or message (F) receiver.
 */
public class CoapNotifyServer implements MessageDeliverer {
    private static final String TAG = "CoapNotify";

    private final int port;
    private CoapEndpoint endpoint;
    /**
     * Volatile so that a receiver set from another thread is seen by the thread that delivers
     * requests.
     */
    private volatile CommandEventC commandEventC;
    private volatile CommandEventD commandEventD;
    private volatile CommandEventF commandEventF;

    public CoapNotifyServer(int port) {
        this.port = port;
    }

    public void start() {
        // The endpoint is built only once, so a second start restarts the same endpoint; after
        // stop, a new one is built.
        if (endpoint == null) {
            endpoint = new CoapEndpoint(port);
            endpoint.setMessageDeliverer(this);
        }
        try {
            endpoint.start();
            Logger.info(TAG, "listening on " + port);
        } catch (IOException e) {
            Logger.error(TAG, "start err " + e);
        }
    }

    public void stop() {
        if (endpoint != null) {
            endpoint.destroy();
            // Clearing the field lets a later start create a fresh endpoint on the same port.
            endpoint = null;
        }
    }

    public void setCommandEventC(CommandEventC eventC) {
        this.commandEventC = eventC;
    }

    public void setCommandEventD(CommandEventD eventD) {
        this.commandEventD = eventD;
    }

    public void setCommandEventF(CommandEventF eventF) {
        this.commandEventF = eventF;
    }

    @Override
    public void deliverRequest(Exchange exchange) {
        Request request = exchange.getRequest();
        // The reply CHANGED goes out before any parsing, so the device gets an answer even when
        // the notification is dropped or fails to decode below.
        exchange.sendResponse(new Response(CoAP.ResponseCode.CHANGED));

        // For the query [did=abc, cid=x], devId is abc; with no did entry it is null and the
        // request is dropped.
        String devId = CoapUtils.parseDevId(request.getOptions().getUriQuery());
        String uri = request.getOptions().getUriPathString();
        // notify/online gives a CDevOnlinePayload and event/open gives a SensorEventPayload; a
        // path outside notify/, ctrl/ and event/ gives null.
        Payload emptyPayload = CoapUtils.createPayload(uri);
        if (devId == null || emptyPayload == null) {
            Logger.warn(TAG, "drop notify " + uri + " dev=" + devId);
            return;
        }
        CNotification notification = new CNotification(request.getMID(), devId);
        notification.uri = uri;
        notification.uriQuery = request.getOptions().getUriQueryString();
        notification.isCON = request.isConfirmable();
        notification.fromAdapterType = ConnectionMode.LocalWifi;
        // decodeNotification receives these still-encrypted bytes together with the empty typed
        // payload to fill.
        PayloadAdpater raw = new PayloadAdpater();
        raw.rawData = request.getPayload();
        notification.payload = raw;
        try {
            CoapManager.getInstance().decodeNotification(notification, emptyPayload);
        } catch (RuntimeException e) {
            // A runtime failure while decoding drops only this notification, since the reply was
            // already sent.
            Logger.warn(TAG, "cannot decode notify " + uri + " dev=" + devId + ": " + e);
            return;
        }
        dispatch(notification);
    }

    final void dispatch(CNotification notification) {
        String uri = notification.uri;
        // State and online are matched by exact path and go to D; events are matched by prefix and
        // go to C.
        if (CoapNotifyPaths.NOTIFY_DEV_STATE.getPath().equals(uri)) {
            if (commandEventD != null) {
                commandEventD.onStateNotification(notification);
            }
        } else if (CoapNotifyPaths.NOTIFY_DEV_ONLINE.getPath().equals(uri)) {
            if (commandEventD != null) {
                commandEventD.onOnlineNotification(notification);
            }
        } else if (uri.startsWith(CoapNotifyPaths.NOTIFY_EVENT.getPath())) {
            if (commandEventC != null) {
                commandEventC.onEventNotification(notification);
            }
        } else if (commandEventF != null) {
            commandEventF.onMessageNotification(notification);
        }
    }

    @Override
    public void deliverResponse(Exchange exchange, Response response) {
        // A response that arrives for a request sent from this endpoint is attached to that
        // request, which passes it on to the request's observers.
        exchange.getRequest().setResponse(response);
    }
}
