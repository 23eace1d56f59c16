/*
 * Runs for every message in addPushMessages and posts a DbChangedNotifier for each live
 * MessageRemoveListener added through addOnPushMessageListener; null slots and cleared weak
 * references are skipped but not removed from the list.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.core.db.bean.EZMessage;

import java.lang.ref.WeakReference;

class DbChangedDispatcher implements Runnable {

    final MsgManager owner;
    final EZMessage message;

    DbChangedDispatcher(MsgManager owner, EZMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message ends the pass before any listener is touched.
        if (message != null && owner.dbChangeListeners != null) {
            for (WeakReference<MessageRemoveListener> w : owner.dbChangeListeners) {
                if (w != null) {
                    MessageRemoveListener listener = w.get();
                    if (listener != null) {
                        owner.handler.post(new DbChangedNotifier(this, listener));
                    }
                }
            }
        }
    }
}
