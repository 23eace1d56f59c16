/*
 * Prepends the list read by GetMessageListTask to the adapter; it is posted to the main handler,
 * so the adapter changes on the UI thread.
 */
package com.cydalin.ui.usr.controller;

import java.util.List;

class PostMessageListRunnable implements Runnable{
    final GetMessageListTask task;
    final List messages;

    PostMessageListRunnable(GetMessageListTask task, List messages){
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void run(){
        task.controller.adapter.prependMessages(messages);
    }
}
