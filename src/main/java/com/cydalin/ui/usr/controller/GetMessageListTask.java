package com.cydalin.ui.usr.controller;

import android.util.Log;

import com.cydalin.base.BaseRunnable;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

class GetMessageListTask extends BaseRunnable{
    final MessageListController controller;

    GetMessageListTask(MessageListController controller){
        this.controller = controller;
    }

    @Override
    protected void runTask(){
        EZMessage localEZMessage = controller.adapter.getOldestMessage();
        Logger.info("MsgListFragmentController", "getMessageList:getFirstItem=" + localEZMessage);
        long l = -1L;
        if (localEZMessage != null) {
            l = localEZMessage.getCt();
        }
        List list = controller.localStore.queryMessagesByType(new int[] { controller.targetType }, controller.targetId, l, true, 30, controller.extraId);
        controller.handler3.post(new PostMessageListRunnable(this, list));
        controller.onMessagesLoaded(list);
    }

    @Override
    protected void onError(Exception e) {
        Logger.error("MsgListFragmentController", "getMessageList error:" + Log.getStackTraceString(e));
        controller.onMessagesLoaded(null);
    }
}
