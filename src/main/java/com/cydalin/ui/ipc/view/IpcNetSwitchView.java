/*
 * A sized, centred text button. When tapped, it sets the video network setting to the all-networks
 * code, shows a confirmation toast, informs a listener and hides itself. Its setVisibility
 * override drives a timer: becoming visible posts a hide message five seconds later and registers
 * a connectivity receiver. Showing it again restarts the timer, and hiding it cancels the timer
 * and unregisters the receiver.
 */
package com.cydalin.ui.ipc.view;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.settings.SettingsManager;
import com.cydalin.business.settings.bean.NetType;

public class IpcNetSwitchView extends TextView {

    private NetSwitchReceiver receiver;
    private IntentFilter filter;
    /**
     * Bound to the looper of the thread that builds the view; message 11111 is the delayed
     * self-hide posted from setVisibility.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 11111) {
                setVisibility(GONE);
            }
        }
    };

    /**
     * This constructor skips sizing and the click handler; only the attribute constructor sets
     * them up.
     */
    public IpcNetSwitchView(Context context) {
        super(context);
    }

    public IpcNetSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySize();
        bindClick();
    }

    NetSwitchListener listener;

    public void setOnNetTypeSwitchListenter(NetSwitchListener listener) {
        this.listener = listener;
    }

    private void applySize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is 65% of the screen width and height is 45% of that. For 1080 pixels this gives
        // 702 wide and (int)315.9 = 315 high.
        double divRatio = 0.65;
        setWidth((int) (dm.widthPixels * divRatio));
        setHeight((int) (dm.widthPixels * divRatio * 0.45));
        setGravity(Gravity.CENTER);
    }

    private void bindClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener always receives true here, after the setting is saved and before
                // the view hides.
                switchNetType();
                if (listener != null) {
                    listener.onNetSwitchChanged(true);
                }
                setVisibility(GONE);
            }
        });
    }

    final void switchNetType() {
        SettingsManager.getSettings().setVideoNet(NetType.All.getCode());
        Toast.makeText(getContext(), "切换成功！", Toast.LENGTH_SHORT).show();
    }

    private void registerNetReceiver() {
        if (receiver == null) {
            receiver = new NetSwitchReceiver(this);
        }
        if (filter == null) {
            filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        getContext().registerReceiver(receiver, filter);
    }

    private void unregisterNetReceiver() {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        // Only a change from not visible to visible starts the timer and registers the receiver. A
        // change between two non-visible states does nothing.
        if (oldVisibility != VISIBLE && visibility == VISIBLE) {
            handler.sendEmptyMessageDelayed(11111, 5000);
            registerNetReceiver();
        } else if (oldVisibility == VISIBLE) {
            if (visibility == VISIBLE) {
                handler.removeMessages(11111);
                handler.sendEmptyMessageDelayed(11111, 5000);
            } else {
                handler.removeMessages(11111);
                unregisterNetReceiver();
            }
        }
    }
}
