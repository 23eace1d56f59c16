/*
 * Delivers a notification command with the RealtimeDevice it concerns.
 */
package com.cydalin.business.center.event;

import com.cydalin.core.coap.bean.CNotification;

public interface NotificationListener {
    void onNotification(RealtimeDevice device, CNotification cmd);
}
