/*
 * Forwards list row taps to the tapped row view: rows that are MessageListItem views open their
 * own message, and a null or any other view is ignored.
 */
package com.cydalin.ui.usr.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cydalin.ui.usr.adapter.MessageListItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListFragment fragment;

    ItemClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != null && (view instanceof MessageListItem)) {
            ((MessageListItem) view).openMessage();
        }
    }
}
