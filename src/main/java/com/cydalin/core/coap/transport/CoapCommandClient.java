/*
 * Encrypts, observes and sends requests over one shared endpoint. setEndpoint must be called
 * before send, because send uses the endpoint without checking it.
 */
package com.cydalin.core.coap.transport;

import com.cydalin.common.util.Logger;
import com.cydalin.core.coap.util.CryptoUtils;

import org.eclipse.californium.core.coap.MessageObserverAdapter;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.network.Endpoint;

import java.io.IOException;

/**
 * Sends CoapRequests through a californium endpoint: the payload is encrypted with the request's
 * key, and the callback gets the response, or 408 when none came (1001 when it was rejected or
 * canceled).
 */
public class CoapCommandClient {
    private static final String TAG = "CoapClient";

    public interface Callback {
        void onResponse(CoapRequest request, Response response);

        void onFailed(CoapRequest request, int code);
    }

    private Endpoint endpoint;

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void send(final Callback callback, final CoapRequest request) {
        // An encrypted request that has no key yet goes out with its payload as set.
        if (request.encrypted && request.getKey() != null) {
            // The payload is replaced by its ciphertext before the observer is attached and the
            // request is sent.
            request.setPayload(CryptoUtils.encrypt(request.getPayload(), request.getKey()));
        }
        if (callback != null) {
            // The observer is added before sendRequest so that an early response or timeout still
            // reaches it; with a null callback the outcome is not reported.
            request.addMessageObserver(new MessageObserverAdapter() {
                @Override
                public void onResponse(Response response) {
                    callback.onResponse(request, response);
                }

                @Override
                public void onTimeout() {
                    callback.onFailed(request, 408);
                }

                @Override
                public void onReject() {
                    // Reject and cancel share code 1001, so a caller cannot tell them apart by
                    // code.
                    callback.onFailed(request, 1001);
                }

                @Override
                public void onCancel() {
                    callback.onFailed(request, 1001);
                }
            });
        }
        try {
            // The endpoint is started on the first send. If start fails, the error is only logged
            // and the request is still handed to the endpoint.
            if (!endpoint.isStarted()) {
                endpoint.start();
            }
        } catch (IOException e) {
            Logger.error(TAG, "endpoint start err " + e);
        }
        endpoint.sendRequest(request);
    }
}
