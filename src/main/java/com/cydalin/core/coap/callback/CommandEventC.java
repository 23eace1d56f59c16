package com.cydalin.core.coap.callback;

import com.cydalin.core.coap.listener.EventListener;

/**
 * Receiver of device events, local (CoapNotifyServer) or remote (CommandRouter).
 */
public interface CommandEventC extends EventListener {
}
