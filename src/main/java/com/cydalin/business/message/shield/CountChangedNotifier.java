/*
 * Calls one listener's onCount with the count captured by its dispatcher; unlike the other
 * notifiers there is no null check here, and it relies on the dispatcher's check.
 */
package com.cydalin.business.message.shield;

import com.cydalin.business.message.listener.CountListener;

class CountChangedNotifier implements Runnable {

    final CountChangedDispatcher outer;
    final CountListener listener;

    CountChangedNotifier(CountChangedDispatcher outer, CountListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onCount(outer.count);
    }
}
