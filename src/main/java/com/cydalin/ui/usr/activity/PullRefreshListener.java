/*
 * Handles the two pull gestures of the message list. Pulling down stamps the current date and time
 * as the last-updated label and asks the controller to refresh. Pulling up sets the pull label and
 * asks it for older messages. If the fragment has no controller yet, either gesture just ends the
 * refresh so the spinner does not stay up.
 */
package com.cydalin.ui.usr.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final View rootView;
    final MessageListFragment fragment;

    PullRefreshListener(MessageListFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.log("MessageListFragment", "onPullDownToRefresh...");
        // Formats the date and time in the device locale with abbreviated month and weekday names.
        String label = DateUtils.formatDateTime(this.rootView.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (this.fragment.controller != null) {
            this.fragment.controller.refreshMessages();
        } else {
            this.fragment.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.log("MessageListFragment", "onPullUpToRefresh...");
        refreshView.getLoadingLayoutProxy().setPullLabel(ResUtils.getString2(2131100681));
        if (this.fragment.controller != null) {
            this.fragment.controller.loadOlderMessages();
        } else {
            this.fragment.refreshList.onRefreshComplete();
        }
    }
}
