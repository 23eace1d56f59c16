package com.cydalin.core.coap.callback;

import com.cydalin.core.coap.bean.CNotification;

/**
 * Gets the online notices ("notify/online") of devices.
 */
public interface OnlineListener {
    void onOnlineNotification(CNotification notification);
}
