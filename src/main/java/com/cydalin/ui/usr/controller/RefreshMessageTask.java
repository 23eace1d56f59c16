/*
 * Fetches a page of up to 30 messages from the remote store, using the id of one locally stored
 * message as the cursor. The result is left to RefreshCallback and the callback the caller
 * supplied.
 */
package com.cydalin.ui.usr.controller;

import android.util.Log;

import com.cydalin.base.BaseRunnable;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class RefreshMessageTask extends BaseRunnable {
    final MessageListController controller;
    final boolean isNewer;
    final ResultCallback callback;

    RefreshMessageTask(MessageListController controller, boolean isNewer, ResultCallback callback){
        super();
        this.controller = controller;
        this.isNewer = isNewer;
        this.callback = callback;
    }

    @Override
    protected void runTask(){
        // The cursor stays 0 when the local store returns nothing, as on first use; otherwise a
        // message with id 5012 gives cursor 5012.
        int cursorId = 0;
        List list = controller.localStore.queryMessages(-1L, true, 1, isNewer, -1L);
        if (list != null && list.size() > 0) {
            EZMessage message = (EZMessage)list.get(0);
            if (message != null) {
                cursorId = (int)message.getMsgId();
            }
        }

        Logger.info("MsgListFragmentController", "indexId=" + cursorId + " isNewer=" + isNewer);
        // Whether refresh-done fires on success depends on the callback that was passed to
        // loadMessages.
        controller.remoteStore.queryUserMessages(cursorId, isNewer, 30, new RefreshCallback(this));
    }

    @Override
    protected void onError(Exception e){
        Logger.error("MsgListFragmentController", "refreshMessageList error:" + Log.getStackTraceString(e));
        controller.onMessagesLoaded(null);
    }
}
