/*
 * Batch subscribe outcomes; SubscribeMonitor sends one-element id lists, flagging local
 * connections.
 */
package com.cydalin.business.center.event;

import java.util.List;

public interface SubscribeResultListener {
    void onSubscribedAll(List<String> deviceIds, boolean localConnect);

    void onSubscribeFailedAll(List<String> deviceIds, int resultCode, boolean localConnect);
}
