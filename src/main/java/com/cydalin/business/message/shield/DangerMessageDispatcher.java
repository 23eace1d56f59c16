/*
 * Posted by MsgManager for home messages from addPushMessages; takes each MessageAddListener out
 * of its weak reference and posts a DangerMessageNotifier for each live one, so every
 * onHomeMessage call is a separate main-thread message.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessageAddListener;
import com.cydalin.core.db.bean.EZMessage;

import java.lang.ref.WeakReference;

class DangerMessageDispatcher implements Runnable {

    final MsgManager owner;
    final EZMessage message;

    DangerMessageDispatcher(MsgManager manager, EZMessage message) {
        this.owner = manager;
        this.message = message;
    }

    @Override
    public void run() {
        // There is no empty-list test; an empty listener list simply yields no posts, and a null
        // message ends the pass at once.
        if (message != null && owner.dangerListeners != null) {
            for (WeakReference<MessageAddListener> w : owner.dangerListeners) {
                if (w != null) {
                    MessageAddListener listener = w.get();
                    if (listener != null) {
                        owner.handler.post(new DangerMessageNotifier(this, listener));
                    }
                }
            }
        }
    }
}
