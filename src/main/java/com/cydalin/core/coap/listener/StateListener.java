package com.cydalin.core.coap.listener;

import com.cydalin.core.coap.bean.CNotification;

/**
 * Gets the state changes ("notify/state") a device reports.
 */
public interface StateListener {
    void onStateNotification(CNotification notification);
}
