/*
 * Adapts a list of EZMessage objects to one row layout, and binds each row together with the
 * message before it. getOldestMessage reads index 0 and getNewestMessage the last index, so older
 * batches go in at the front through prependMessages and newer ones at the end through
 * appendMessages. Each change to the list calls notifyDataSetChanged. Rows moved to the scrap heap
 * are unbound.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cydalin.core.db.bean.EZMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private Context context;

    private final LayoutInflater inflater;

    private List<EZMessage> messages;

    public MessageListAdapter(Context context, List<EZMessage> messages) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.messages = messages;
    }

    public View newView(ViewGroup parent) {
        Log.d("MessageListAdapter", "inflating new view");
        return inflater.inflate(R.layout.message_list_item_a, parent, false);
    }

    public void reset() {
    }

    public void bindView(View view, EZMessage message, int position) {
        if (!(view instanceof MessageListItem)) {
            Log.e("MessageListAdapter", "Unexpected bound view: " + view);
            return;
        }

        MessageListItem item = (MessageListItem) view;
        item.resetViews();
        // The previous message comes from getItem(position - 1), which returns null for position 0
        // because it checks the index bounds.
        item.bind(message, false, (EZMessage) getItem(position-1));
    }

    public void appendMessages(List<EZMessage> list) {
        // A null or empty batch changes nothing and triggers no redraw; if no list is held yet,
        // one is created first.
        if (list != null && list.size() > 0) {
            if (this.messages == null) {
                this.messages = new ArrayList<>();
            }
            this.messages.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public EZMessage getOldestMessage() {
        return this.messages != null && this.messages.size() > 0 ? this.messages.get(0) : null;
    }

    /**
     * Builds a new list with the batch first and the current messages after it, then replaces the
     * field, so the list passed to the constructor or setMessages is not modified. For example,
     * current [m3, m4] and batch [m1, m2] give [m1, m2, m3, m4].
     */
    public void prependMessages(List<EZMessage> list) {
        if (list != null && list.size() > 0) {
            List<EZMessage> newList = new ArrayList<>();
            newList.addAll(list);
            if (this.messages != null && this.messages.size() > 0) {
                newList.addAll(this.messages);
            }
            this.messages = newList;
            this.notifyDataSetChanged();
        }
    }

    public EZMessage getNewestMessage() {
        return this.messages != null && this.messages.size() > 0 ? this.messages.get(this.messages.size()-1) : null;
    }

    public void setMessages(List<EZMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public List<EZMessage> getMessages() {
        return this.messages;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for any index outside the list; bindView relies on this
        // for the first row.
        return messages != null && position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = newView(parent);
        }

        bindView(itemView, messages.get(position), position);

        return itemView;
    }

    /**
     * Each scrapped row is cast to MessageListItem and unbound.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        ((MessageListItem) view).unbind();
    }
}
