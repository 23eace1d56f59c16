/*
 * Rereads the stored messages for the current filter, enough to cover what is listed plus one more
 * page, and posts a ReloadRunnable to replace the list.
 */
package com.cydalin.ui.usr.controller;

import android.util.Log;

import com.cydalin.base.BaseRunnable;
import com.cydalin.common.util.Logger;

import java.util.List;

class ReloadTask extends BaseRunnable{
    final MessageListController controller;

    ReloadTask(MessageListController controller){
        this.controller = controller;
    }

    @Override
    protected void runTask(){
        // The count is one page beyond the current list; for example, 45 rows shown gives a query
        // for 75.
        int count = 30 + controller.adapter.getCount();
        List list = controller.localStore.queryMessagesByType(new int[] { controller.targetType }, controller.targetId, -1L, true, count, controller.extraId);
        controller.mainHandler.post(new ReloadRunnable(this, list));
        controller.onMessagesLoaded(list);
    }

    @Override
    protected void onError(Exception e) {
        Logger.error("MsgListFragmentController", "reloadMessageList error:" + Log.getStackTraceString(e));
        controller.onMessagesLoaded(null);
    }
}
