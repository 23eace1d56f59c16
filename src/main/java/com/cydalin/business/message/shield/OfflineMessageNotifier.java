/*
 * Delivers the dispatcher's list and fullSync flag to one page listener's onPage; fullSync is true
 * for finished offline sessions and false for batched live pushes.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessagePageListener;

class OfflineMessageNotifier implements Runnable {

    final OfflineMessageDispatcher outer;
    final MessagePageListener listener;

    OfflineMessageNotifier(OfflineMessageDispatcher dispatcher, MessagePageListener listener) {
        this.outer = dispatcher;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onPage(outer.messages, outer.fullSync);
        }
    }
}
