/*
 * Presenter behind the message list fragment. It holds the filter (a target type or target id,
 * plus an extra id), the lazily built adapter and the local and remote message stores, and it
 * starts task objects through execute. The tasks read the stores, post adapter changes to
 * mainHandler, and finish in onMessagesLoaded, which schedules the fragment's refresh-done. init,
 * attach, initServices and getAdapter must run before any load, because the tasks use mainHandler,
 * localStore, remoteStore and adapter directly.
 */
package com.cydalin.ui.usr.controller;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.EZMessageDao2;
import com.cydalin.business.message.listener.MessageStore;
import com.cydalin.common.ResultCallback;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.MessageListActivity;
import com.cydalin.ui.usr.activity.MessageListFragment;
import com.cydalin.ui.usr.adapter.MessageListAdapter;

import java.util.List;

public class MessageListController extends BasePresenter {

    int targetType;
    String targetId;
    MessageListAdapter adapter;
    private int listMode = 1;
    Handler mainHandler;
    MessageListFragment fragment;
    private MessageListActivity activity;
    long extraId;
    MessageStore remoteStore;
    EZMessageDao2 localStore;

    public MessageListController(MessageListFragment fragment) {
        super((BaseSpotmauActivity)fragment.getActivity());
        targetType = -1;
        targetId = null;
        extraId = -1;
        this.fragment = fragment;
        this.listMode = fragment.getFilterType();
    }

    @Override
    public void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Choosing a type clears targetId, and setTargetId resets the type to -1, so the two filters
     * never both hold a value.
     */
    public void setTargetType(int type) {
        this.targetType = type;
        this.targetId = null;
    }

    public void setExtraId(long extraId) {
        this.extraId = extraId;
    }

    @Override
    public void attach(BaseActivity activity) {
        this.activity = (MessageListActivity)activity;
    }

    public void setTargetId(String targetId) {
        this.targetType = -1;
        this.targetId = targetId;
    }

    /**
     * A non-empty list schedules refresh-done at once, while null or empty waits 1000 ms; for
     * example, a load that found nothing signals the fragment a second later.
     */
    public void onMessagesLoaded(List<EZMessage> msgList) {
        if (msgList != null && !msgList.isEmpty()) {
            postDelayedRefresh(0);
        } else {
            postDelayedRefresh(1000);
        }
    }

    public void loadMessages(boolean newer, ResultCallback<List<EZMessage>> callback) {
        execute(new RefreshMessageTask(this, newer, callback));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void postDelayedRefresh(int m) {
        // mainHandler is null until init has run.
        mainHandler.postDelayed(new DelayedRefreshRunnable(this), m);
    }

    public void onNewMessages(List<EZMessage> msgList) {
        if (msgList != null && !msgList.isEmpty()) {
            // Any non-empty batch reloads the whole list from the local store rather than
            // inserting just the batch.
            reloadMessages();
        }
    }

    public void scrollToPosition(int position) {
        ListView listView = fragment.getListView();
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.reset();
        }
    }

    public void initServices() {
        localStore = MessageCenter.getMessageManager();
        remoteStore = MessageCenter.getStore();
    }

    public void loadNewestMessages() {
        execute(new GetMessageListTask(this));
    }

    public void loadMore() {
        execute(new LoadMoreTask(this));
    }

    public void reloadMessages() {
        execute(new ReloadTask(this));
    }

    public MessageListAdapter getAdapter() {
        if (adapter == null) {
            // Built on first call with the attached activity, so attach must come first; the tasks
            // read the adapter field without this check.
            adapter = new MessageListAdapter(activity, null);
        }
        return adapter;
    }

    public void refreshMessages() {
        // The remote fetch of newer messages and the local read of the newest page run as two
        // separate tasks, each scheduling its own refresh-done.
        loadMessages(true, new RefreshResultCallback(this));

        loadNewestMessages();
    }

    public void loadOlderMessages() {
        // Older messages are asked of the remote store first, and LoadMoreResultCallback falls
        // back to the local store when that page is empty.
        loadMessages(false, new LoadMoreResultCallback(this));
    }

    public void markAllRead() {
        // In-memory items are marked read only when the store reports at least one changed
        // message, so the shown list matches without a reload.
        if (localStore.syncAndMarkAllRead() > 0 && null != adapter) {
            List<EZMessage> msgList = adapter.getMessages();
            if(null != msgList) {
                for(int i=0;i<msgList.size();i++) {
                    EZMessage msg = msgList.get(i);
                    if(null != msg) {
                        msg.setRead(1);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    public void clearMessages() {
        if (adapter != null) {
            adapter.setMessages(null);
        }
    }

    public int getMessageCount() {
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

}
