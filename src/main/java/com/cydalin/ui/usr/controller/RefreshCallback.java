/*
 * Receives the remote store's UserMessage page for a RefreshMessageTask. It converts the page with
 * EZMessage.fromUserMessageList and passes the status and converted list to the task's callback;
 * when there is no callback, the result is dropped.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class RefreshCallback implements ResultCallback {
    final RefreshMessageTask task;

    RefreshCallback(RefreshMessageTask task){
        this.task = task;
    }

    public void onMessagesResult(int status, List<UserMessage> messages) {
        if (task.callback != null) {
            task.callback.onResultCallback(status, EZMessage.fromUserMessageList(messages));
        }

    }

    @Override
    public void onResultCallback(int status, Object result) {
        onMessagesResult(status, (List)result);
    }
}
