/*
 * Fragment that shows a pull-to-refresh list of messages, backed by a MessageListController that
 * supplies the adapter, the message count and the loading. onCreateView inflates the layout and
 * binds the views, then onActivityCreated builds the controller, attaches the adapter and
 * schedules a first refresh after 500 ms, so views must be bound before the adapter is set. Each
 * filter change resets the controller's messages, hides the content and schedules a refresh after
 * 100 ms through one shared static Handler. onRefreshDone stops the spinner and switches between
 * the empty view and the list content.
 */
package com.cydalin.ui.usr.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.base.BaseFragment;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.usr.controller.MessageListController;

import java.util.List;

public class MessageListFragment extends BaseFragment {
    /**
     * Static, so it is created once when the class loads and every instance posts its delayed
     * refresh tasks to the same handler.
     */
    static Handler uiHandler;
    private ListView listView;
    /**
     * Package-visible so that DelayedRefreshTask and PullRefreshListener can drive the refresh
     * state directly.
     */
    PullToRefreshListView refreshList;
    private Activity hostActivity;
    private View emptyView;
    private View contentView;
    /**
     * Package-visible for PullRefreshListener; it stays null until initData runs, which is why the
     * filter methods, addMessages and the pull callbacks check it first.
     */
    MessageListController controller;
    /**
     * -1 means no type was passed to the constructor; the value is only read back through
     * getFilterType.
     */
    private int filterType;

    static {
        MessageListFragment.uiHandler = new Handler();
    }

    public MessageListFragment() {
        this.filterType = -1;
    }

    public MessageListFragment(int typeId) {
        this.filterType = -1;
        this.filterType = typeId;
    }

    /**
     * The list enters its refreshing state after msDelay milliseconds rather than at once, for
     * example 100 ms after a filter change.
     */
    private void scheduleRefresh(int msDelay) {
        uiHandler.postDelayed(new DelayedRefreshTask(this), msDelay);
    }

    /**
     * Needs listView from bindViews and controller from initData; onActivityCreated calls it only
     * after both have run.
     */
    private void setupListAdapter() {
        this.listView.setAdapter(this.controller.getAdapter());
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Hides the old content while a filtered reload runs; updateEmptyState shows it again once the
     * refresh ends and messages exist.
     */
    private void hideContentView() {
        if (this.contentView != null) {
            this.contentView.setVisibility(View.GONE);
        }
    }

    // Shows the empty view when there are no messages, the list content otherwise.
    private void updateEmptyState() {
        if (this.controller.getMessageCount() == 0) {
            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
            if (this.contentView != null) {
                this.contentView.setVisibility(View.GONE);
            }
        } else {
            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
            }
            if (this.contentView != null) {
                this.contentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        this.controller = new MessageListController(this);
    }

    /**
     * Sets the criterion, drops the current messages, hides the content and refreshes after 100
     * ms; before initData has built the controller the call does nothing.
     */
    public void filterByType(int typeId) {
        if (this.controller != null) {
            this.controller.setTargetType(typeId);
            this.controller.clearMessages();
            hideContentView();
            scheduleRefresh(100);
        }
    }

    /**
     * Same sequence as filterByType, with the timestamp passed to the controller as its extra id.
     */
    public void filterByTime(long timestamp) {
        if (this.controller != null) {
            this.controller.setExtraId(timestamp);
            this.controller.clearMessages();
            hideContentView();
            scheduleRefresh(100);
        }
    }

    /**
     * The empty and content views are looked up with findViewById and can be null, which is why
     * updateEmptyState and hideContentView check them.
     */
    public void bindViews(View rootView) {
        this.refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        this.refreshList.setOnRefreshListener(new PullRefreshListener(this, rootView));
        this.listView = this.refreshList.getRefreshableView();
        // BOTH enables pulling down and pulling up, which reach the two callbacks of
        // PullRefreshListener.
        this.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        this.refreshList.setResetWhileRefreshingAgainEnabled(false);
        this.emptyView = rootView.findViewById(R.id.default_view);
        this.contentView = rootView.findViewById(R.id.time_line_view);
    }

    /**
     * Same sequence as filterByType, with the keyword set as the controller's target id.
     */
    public void filterByKeyword(String sn) {
        if (this.controller != null) {
            this.controller.setTargetId(sn);
            this.controller.clearMessages();
            hideContentView();
            scheduleRefresh(100);
        }
    }

    public void showMessages(List<EZMessage> msgs) {
    }

    @Override
    public BasePresenter getPresenter() {
        return this.controller;
    }

    /**
     * New messages go to the controller, which owns the list data; they are dropped if the
     * controller has not been built yet.
     */
    public void addMessages(List<EZMessage> msgs) {
        if (this.controller != null) {
            this.controller.onNewMessages(msgs);
        }
    }

    public int getFilterType() {
        return this.filterType;
    }

    /**
     * Ends the refresh animation if the list is bound, then shows either the empty view or the
     * content based on the controller's message count.
     */
    public void onRefreshDone() {
        if (this.refreshList != null) {
            this.refreshList.onRefreshComplete();
        }
        updateEmptyState();
    }

    /**
     * Jumps to position 0 with no offset from the top; listView must already be bound.
     */
    public void scrollToTop() {
        this.listView.setSelectionFromTop(0, 0);
    }

    /**
     * Delegates directly to the controller, which must already exist.
     */
    public void markAllRead() {
        this.controller.markAllRead();
    }

    public ListView getListView() {
        return this.listView;
    }

    public void checkListEmpty() {
        if (this.listView != null && this.listView.getCount() <= 0) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order is needed: initData creates the controller, initServices and setupListAdapter
        // depend on it, and the 500 ms refresh is queued before controller.onCreate runs.
        super.onActivityCreated(savedInstanceState);
        this.hostActivity = getActivity();
        initData();
        this.controller.initServices();
        setupListAdapter();
        scheduleRefresh(500);
        this.controller.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container receives the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
