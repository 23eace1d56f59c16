/*
 * On the main thread, shows the reloaded list in the fragment and replaces the adapter's whole
 * contents with it.
 */
package com.cydalin.ui.usr.controller;

import java.util.List;

class ReloadRunnable implements Runnable{
    final ReloadTask task;
    final List messages;
    ReloadRunnable(ReloadTask task, List messages){
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void run(){
        task.controller.fragment.showMessages(messages);
        task.controller.adapter.setMessages(messages);
    }
}
