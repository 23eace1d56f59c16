/*
 * Runnable posted with a delay that puts the fragment's pull-to-refresh list into its refreshing
 * state.
 */
package com.cydalin.ui.usr.activity;

class DelayedRefreshTask implements Runnable {
    final MessageListFragment fragment;

    DelayedRefreshTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshList.setRefreshing();
    }
}
