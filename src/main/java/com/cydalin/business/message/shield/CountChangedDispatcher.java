/*
 * Sends one unread-count value to every live CountListener held by MsgManager, posting a
 * CountChangedNotifier for each so every callback runs as its own main-thread message.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.CountListener;

import java.lang.ref.WeakReference;

class CountChangedDispatcher implements Runnable {

    final MsgManager owner;
    final int count;

    CountChangedDispatcher(MsgManager owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        // The count was fixed when this dispatcher was built, so a newer value posted later
        // reaches listeners in a separate pass.
        if (owner.unreadCountListeners != null && !owner.unreadCountListeners.isEmpty()) {
            for (WeakReference<CountListener> w : owner.unreadCountListeners) {
                if (w != null) {
                    CountListener listener = w.get();
                    if (listener != null) {
                        owner.handler.post(new CountChangedNotifier(this, listener));
                    }
                }
            }
        }
    }
}
