/*
 * Used by refreshMessages. Whatever the remote refresh returns, including null or empty, only
 * schedules refresh-done, with the 1000 ms delay when nothing came back.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class RefreshResultCallback implements ResultCallback {
    final MessageListController controller;

    RefreshResultCallback( MessageListController controller) {
        this.controller = controller;
    }

    public void onMessagesResult(int status, List<EZMessage> messages) {
        controller.onMessagesLoaded(messages);
    }

    @Override
    public void onResultCallback(int status, Object result) {
        onMessagesResult(status, (List)result);
    }
}
