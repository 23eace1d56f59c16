package com.cydalin.core.coap.callback;

import com.cydalin.core.coap.listener.StateListener;

/**
 * Receiver of device state and online notices, local or remote.
 */
public interface CommandEventD extends StateListener, OnlineListener {
}
