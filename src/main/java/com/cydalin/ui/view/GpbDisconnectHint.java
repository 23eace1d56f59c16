/*
 * Shows or hides a hint bar depending on whether GpbClient reports a live connection. Construction
 * inflates the layout, registers this view as a stat listener and queues an immediate check on the
 * main looper. Stat events either arm one delayed check or report connected at once. The check
 * polls GpbClient and passes the result through postConnectState, which hides the bar or picks a
 * network-error or unknown-reason message. Callers must call release to drop the listener
 * registration.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.gpb.GpbClient;
import com.cydalin.core.gpb.GpbStatListener;
import com.cydalin.core.gpb.bean.StatEvent;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * Realtime signal(GPB) has been disconnected hint
 *
 */
public class GpbDisconnectHint extends LinearLayout implements GpbStatListener {

    /**
     * This method only schedules work, because every view change goes through the main-looper
     * handler. Type 11 with status 1215 arms a check ten seconds later. Type 9 with any status
     * other than 1221 cancels a pending check and reports connected.
     */
    @Override
    public void onStatEvent(StatEvent event){
        if (event != null) {
            Logger.log("GpbDisconnectHint", "GPB event-" + event.getType() + "-" + event.getStatus());
            switch (event.getType()) {
                case 11:
                    if (event.getStatus() == 1215) {
                        // The guard keeps repeated events from stacking checks, so a burst of such
                        // events yields one check, ten seconds after the first.
                        if (!handler.hasMessages(CHECK_GPB_DISCONNECT)) {
                            handler.sendEmptyMessageDelayed(CHECK_GPB_DISCONNECT, 10000);
                        }
                    }
                    break;
                case 9:
                    if (event.getStatus() != 1221) {
                        // Dropping the pending check stops an older poll from showing the hint
                        // again after the connected report.
                        handler.removeMessages(CHECK_GPB_DISCONNECT);
                        postConnectState(true);
                    }
                    break;
            }
        }
    }

    /**
     * One message id shared by scheduleCheck, the delayed check in onStatEvent and the cancel in
     * the type-9 branch.
     */
    private static final int CHECK_GPB_DISCONNECT = 1001;

    /**
     * Bound to the main looper, so handleMessage and posted runnables touch views on the UI thread
     * whichever thread sends them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_GPB_DISCONNECT:
                    // Reads the client's state when the message fires, not the state of the event
                    // that armed the check.
                    boolean isConnected = GpbClient.getInstance().isConnected();
                    postConnectState(isConnected);
                    break;
            }
        }
    };

    private TextView hintText;

    public GpbDisconnectHint(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so both paths register and check. initViews
     * runs first because it assigns hintText, which postConnectState later needs.
     */
    public GpbDisconnectHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        scheduleCheck();
    }

    /**
     * Show GPB connected/disconnected message
     *
     * @param message the message
     */
    private void showMessage(String message) {
        hintText.setText(message);
        setVisibility(View.VISIBLE);
    }

    /**
     * Post message to let user knows you GPB is connected or disconnected
     *
     * @param connected if gpb is connected
     */
    private void postConnectState(final boolean connected) {
        // Posted even when already on the main thread, so the visibility change runs after the
        // current message finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.log("GpbDisconnectHint", "onConnectStateChanged:isConnected=" + connected);
                if (connected) {
                    hide();
                } else {
                    // When disconnected, network availability decides which of the two strings is
                    // shown.
                    if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                        showMessage(getContext().getString(R.string.gpb_disconnect_network_error));
                    } else {
                        showMessage(getContext().getString(R.string.gpb_disconnect_unknown_reason));
                    }
                }
            }
        });
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_gpb_disconnect, this);
        hintText = (TextView) view.findViewById(R.id.gpb_hint);
        registerListener();
    }

    private void scheduleCheck() {
        handler.sendEmptyMessage(CHECK_GPB_DISCONNECT);
    }

    private void registerListener() {
        GpbClient gpbClient = GpbClient.getInstance();
        if (gpbClient != null) {
            gpbClient.addStatListener(this);
        }
    }

    private void unregisterListener() {
        GpbClient gpbClient = GpbClient.getInstance();
        if (gpbClient != null) {
            gpbClient.removeStatListener(this);
        }
    }

    final void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Call when the view is discarded so GpbClient stops delivering stat events to it.
     */
    public void release() {
        unregisterListener();
    }
}
