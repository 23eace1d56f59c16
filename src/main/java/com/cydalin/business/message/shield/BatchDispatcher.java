/*
 * Runs on the main thread after MsgManager.insertMessages stores a batch, and posts one
 * BatchNotifier per still-reachable loaded-list listener, so each listener gets the stored list in
 * its own later main-thread message.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessageListListener;

import java.lang.ref.WeakReference;
import java.util.List;

class BatchDispatcher implements Runnable {

    final MsgManager owner;
    final List messages;

    BatchDispatcher(MsgManager manager, List messages) {
        this.owner = manager;
        this.messages = messages;
    }

    @Override
    public void run() {
        // The whole pass is skipped for a null or empty batch, and while batchListeners is still
        // null before the first addOnLoadedListener call.
        if (messages != null && owner.batchListeners != null && !messages.isEmpty() && !owner.batchListeners.isEmpty()) {
            for (WeakReference<MessageListListener> wk : owner.batchListeners) {
                if (wk != null) {
                    MessageListListener listener = wk.get();
                    if (listener != null) {
                        owner.handler.post(new BatchNotifier(this, listener));
                    }
                }
            }
        }
    }
}
