/*
 * Handles the remote result of loadOlderMessages. A non-empty page only schedules refresh-done,
 * while an empty or null page falls back to loadMore, which reads further messages from the local
 * store.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class LoadMoreResultCallback implements ResultCallback{
    final MessageListController controller;

    LoadMoreResultCallback(MessageListController controller){
        this.controller = controller;
    }
    public void onMessagesResult(int status, List<EZMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            controller.onMessagesLoaded(messages);
        } else {
            controller.loadMore();
        }
    }

    @Override
    public void onResultCallback(int status, Object result) {
        onMessagesResult(status, (List)result);
    }
}
