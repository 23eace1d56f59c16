/*
 * Delivers event notification commands with the RealtimeDevice they came from.
 */
package com.cydalin.business.center.event;

import com.cydalin.core.coap.bean.CNotification;

public interface UpdateNotificationListener {

    void onEventNotification(RealtimeDevice device,CNotification cmd);
}
