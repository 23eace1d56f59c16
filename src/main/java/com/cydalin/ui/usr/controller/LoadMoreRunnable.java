/*
 * Appends a page of loaded messages to the adapter on the main thread while keeping the list
 * scrolled where it was.
 */
package com.cydalin.ui.usr.controller;

import android.widget.ListView;

import com.cydalin.common.util.Logger;

import java.util.List;

 class LoadMoreRunnable implements Runnable{
    final LoadMoreTask task;
    final List messages;

    LoadMoreRunnable(LoadMoreTask task, List messages){
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void run(){
        Logger.info("MsgListFragmentController", "loadMoreMessageList:addItemListToEnd count=" + messages.size() + " " + messages);
        ListView listView = task.controller.fragment.getListView();
        // This is read before appending, so setSelection with the same index afterwards keeps the
        // same top row in view; for example, row 12 stays at the top.
        int firstVisible = listView.getFirstVisiblePosition();
        task.controller.adapter.appendMessages(messages);
        task.controller.scrollToPosition(firstVisible);
    }
}
