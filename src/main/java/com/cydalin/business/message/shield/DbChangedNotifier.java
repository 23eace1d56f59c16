/*
 * Delivers one pushed message to a listener through onNewPushMessage, reading it from the
 * dispatcher that created this notifier; a null listener is ignored rather than failing.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.MessageRemoveListener;

class DbChangedNotifier implements Runnable {

    final DbChangedDispatcher outer;
    final MessageRemoveListener listener;

    DbChangedNotifier(DbChangedDispatcher dispatcher, MessageRemoveListener listener) {
        this.outer = dispatcher;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onNewPushMessage(outer.message);
        }
    }
}
