/*
 * Hands the dispatcher's message list to one listener's onLoaded; the listener was already taken
 * out of its weak reference, so it is held strongly until this runs.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessageListListener;

class BatchNotifier implements Runnable {

    final BatchDispatcher outer;
    final MessageListListener listener;

    BatchNotifier(BatchDispatcher outer, MessageListListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onLoaded(outer.messages);
        }
    }
}
