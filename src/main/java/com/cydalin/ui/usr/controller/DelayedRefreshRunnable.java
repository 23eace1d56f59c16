/*
 * Runs on the main looper once postDelayedRefresh's delay has passed and tells the message list
 * fragment that a load has finished.
 */
package com.cydalin.ui.usr.controller;

class DelayedRefreshRunnable implements Runnable{
    final MessageListController controller;

    DelayedRefreshRunnable(MessageListController controller){
        this.controller = controller;
    }

    @Override
    public void run(){
        if (controller.fragment != null) {
            controller.fragment.onRefreshDone();
        }
    }
}
