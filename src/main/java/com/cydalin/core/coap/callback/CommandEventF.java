package com.cydalin.core.coap.callback;

import com.cydalin.core.coap.listener.MessageListener;

/**
 * Receiver of the other device messages, local or remote.
 */
public interface CommandEventF extends MessageListener {
}
