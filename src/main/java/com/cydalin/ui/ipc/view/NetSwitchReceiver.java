/*
 * Listens for connectivity broadcasts and, once a network is available, tells the net switch
 * view's listener and hides that view.
 */
package com.cydalin.ui.ipc.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;

/**
* 网络切换广播接收器
*/
class NetSwitchReceiver extends BroadcastReceiver {
    /**
     * The view whose context, visibility and listener field this receiver reads.
     */
    final IpcNetSwitchView netSwitchView;

    NetSwitchReceiver(IpcNetSwitchView netswitchView) {
        this.netSwitchView = netswitchView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Logger.debug("WsIPCNetSwitchView", "connection receive() action: " + action);
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean bConnection = NetworkUtils2.isNetworkAvailable(netSwitchView.getContext());
                // Only the regained-connection case acts; a lost connection leaves the view as it
                // is.
                if (bConnection) {
                    // Acts only while the view is shown, so once hidden, later broadcasts do
                    // nothing until it is made visible again.
                    if (netSwitchView.getVisibility() == View.VISIBLE) {
                        if (netSwitchView.listener != null) {
                            // Always called with true, since only the connected case reaches it.
                            netSwitchView.listener.onNetSwitchChanged(bConnection);
                        }
                        netSwitchView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception is logged with its stack trace instead of leaving onReceive.
            Logger.error("WsIPCNetSwitchView", "ex=" + Log.getStackTraceString(ex));
        }
    }
}
