/*
 * Gives the dispatcher's single message to one listener's onHomeMessage; it reads the message
 * through the dispatcher, so every notifier from one dispatch sees the same object.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessageAddListener;

class DangerMessageNotifier implements Runnable {

    final DangerMessageDispatcher outer;
    final MessageAddListener listener;

    DangerMessageNotifier(DangerMessageDispatcher dispatcher, MessageAddListener listener) {
        this.outer = dispatcher;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onHomeMessage(outer.message);
        }
    }

}
