/*
 * Watches connectivity broadcasts and asks the presenter to re-sync when a network comes up or the
 * Wi-Fi name changes. Each broadcast reads the current mobile and Wi-Fi connection states and the
 * SSID, compares them with the values kept from the previous broadcast, and sends message 0 to the
 * presenter's handler when something changed. The kept values are then replaced.
 */
package com.cydalin.ui.entrance.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;

class NetworkReceiver extends BroadcastReceiver {
    final FeedbackPresenter presenter;
    private ConnectivityManager connectivityManager = null;
    /**
     * Both flags start false, so the first broadcast that finds a network connected counts as a
     * new connection.
     */
    private boolean mIsMobileConnected = false;
    private boolean mIsWifiConnected = false;
    /**
     * Null until the first broadcast, so the SSID check cannot fire on that first one.
     */
    private String mLastGatewayId;

    NetworkReceiver(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        Logger.debug("FeedbackController", "onReceive action:" + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            Logger.debug("FeedbackController", "mIsMobileConnected= " + mIsMobileConnected + " mIsWifiConnected=" + mIsWifiConnected);
            final String currentGatewayId = NetworkUtils2.getWifiSsidUnquoted(context);

            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConnected = false;
            if (mobNetInfo != null) {
                mobileConnected = mobNetInfo.isConnected();
            }

            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean wifiConnected = false;
            if (wifiNetInfo != null) {
                wifiConnected = wifiNetInfo.isConnected();
            }

            Logger.debug("FeedbackController", "isMobileConnected=" + mobileConnected
                            + " isWifiConnected=" + wifiConnected + " currentGatewayId="
                            + currentGatewayId);

            // 触发条件： 手机网络断开->连接；无线网络断开->连接；无线网关发生变化
            if ((!mIsMobileConnected && mobileConnected) || (!mIsWifiConnected && wifiConnected) ||
                    (mLastGatewayId != null && !mLastGatewayId.equals(currentGatewayId))) {
                presenter.handler.sendEmptyMessage(0);
            }

            // These are updated after the comparison, so the next broadcast is compared with this
            // one; a disconnect only resets a flag and never triggers a re-sync.
            mIsMobileConnected = mobileConnected;
            mIsWifiConnected = wifiConnected;
            mLastGatewayId = currentGatewayId;
        }
    }
}
