/*
 * Listens for connectivity broadcasts, takes the current Wi-Fi SSID without its quotes as the
 * gateway id, and forwards it to GatewayConnection.dispatchConnectivity when it differs from the
 * id last forwarded.
 */
package com.cydalin.business.center.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;

public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Static, so it survives between broadcasts for the life of the process; it is null until the
     * first dispatch.
     */
    private static String lastGatewayId;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Logger.info("NetworkStateReceiver", "connection receive() action: " + action + ", " +
                    "currentGatewayId=" + lastGatewayId);
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                String id = NetworkUtils2.getWifiSsidUnquoted(context);
                // 保存之前的gatewayId,只有在gatewayId变化的时候，才触发dispatch
                if ((lastGatewayId == null) || (!lastGatewayId.equals(id))) {
                    // When both ids are null the check passes every time, so null is dispatched on
                    // each broadcast. A change from "A" to null also dispatches, which sets every
                    // registered gateway to disconnected.
                    GatewayConnection.dispatchConnectivity(id);
                    lastGatewayId = id;
                }
            }
        } catch (Exception e) {
            Logger.error("NetworkStateReceiver", "ex=" + Log.getStackTraceString(e));
        }
    }
}
