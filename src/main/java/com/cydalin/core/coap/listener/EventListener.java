package com.cydalin.core.coap.listener;

import com.cydalin.core.coap.bean.CNotification;

/**
 * Gets the events ("event/...") a device reports.
 */
public interface EventListener {
    void onEventNotification(CNotification notification);
}
