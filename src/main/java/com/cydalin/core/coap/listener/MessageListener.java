package com.cydalin.core.coap.listener;

import com.cydalin.core.coap.bean.CNotification;

/**
 * Gets the other messages a device sends (such as "ctrl/diagnose_feedback").
 */
public interface MessageListener {
    void onMessageNotification(CNotification notification);
}
