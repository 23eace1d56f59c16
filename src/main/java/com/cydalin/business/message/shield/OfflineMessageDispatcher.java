/*
 * Posted by MsgManager.dispatchMessages with the whole batch; it posts an OfflineMessageNotifier
 * for each live MessagePageListener, so every page listener gets the same list and the fullSync
 * flag, which carries the isRefresh value of dispatchMessages.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessagePageListener;

import java.lang.ref.WeakReference;
import java.util.List;

class OfflineMessageDispatcher implements Runnable {

    final MsgManager owner;
    final List messages;
    final boolean fullSync;

    OfflineMessageDispatcher(MsgManager manager, List messages, boolean fullSync) {
        this.owner = manager;
        this.messages = messages;
        this.fullSync = fullSync;
    }

    @Override
    public void run() {
        // A null or empty batch, or a listener list that was never created, leads to no posts.
        if (messages != null && !messages.isEmpty() && owner.listListeners != null) {

            for (WeakReference<MessagePageListener> w : owner.listListeners) {
                if (w != null) {
                    MessagePageListener listener = w.get();
                    if (listener != null) {
                        owner.handler.post(new OfflineMessageNotifier(this, listener));
                    }
                }
            }
        }
    }
}
