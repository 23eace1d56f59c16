/*
 * Feeds a list of alarm messages to a ListView. It inflates one row layout per new view and binds
 * each row to its message plus the message above it, so the row can decide whether to show a date
 * header. The list can be replaced, extended at the end or extended at the front, and each change
 * triggers a redraw. Rows are reset when they are recycled, so a reused view starts empty.
 */
package com.cydalin.ui.home.adapter;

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

/**
 * 报警消息列表适配器
 */
public class AlarmMsgAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private Context context;
    private List<EZMessage> messages;
    private final LayoutInflater inflater;

    public AlarmMsgAdapter(Context context,List<EZMessage> messages){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    public View createView(ViewGroup parent) {
        Log.d("AlarmAdapter", "inflating new view");
        return inflater.inflate(R.layout.item_message_layout,parent,false);
    }

    /**
     * Returns null instead of throwing when the list is null or empty; getLastMessage behaves the
     * same way.
     */
    public EZMessage getFirstMessage() {
        return messages!=null&&messages.size()>0?messages.get(0):null;
    }

    public void bindView(View itemView, EZMessage current, int position) {
        if (!(itemView instanceof AlarmMsgListItem)) {
            Log.e("AlarmAdapter", "Unexpected bound view: " + itemView);
        } else {
            AlarmMsgListItem item = (AlarmMsgListItem)itemView;
            item.reset();
            // For position 0, getItem returns null, so the first row always gets a date header.
            EZMessage prev = (EZMessage)getItem(position-1);
            item.bind(current, prev);
        }
    }

    /**
     * Adds into the same list object that was given to the constructor or setMessages, so the
     * caller's list grows too. A null or empty batch changes nothing and skips the redraw.
     */
    public void appendMessages(List<EZMessage> msgs) {
        if(msgs != null && msgs.size() > 0) {
            if (messages == null) {
                messages = new ArrayList<EZMessage>();
            }
            messages.addAll(msgs);
            notifyDataSetChanged();
        }
    }

    public EZMessage getLastMessage() {
        return messages!=null&&messages.size()>0?messages.get(messages.size()-1):null;
    }

    public void prependMessages(List<EZMessage> msgs) {
        if(msgs != null && msgs.size() > 0) {
            // A new list is built so the new batch comes first, leaving the old list untouched;
            // for example, current [c, d] plus [a, b] gives [a, b, c, d].
            List<EZMessage> allMsgs = new ArrayList<EZMessage>();
            allMsgs.addAll(msgs);
            if (messages != null && messages.size() > 0) {
                allMsgs.addAll(messages);
            }
            this.messages = allMsgs;
            notifyDataSetChanged();
        }
    }

    public void setMessages(List<EZMessage> messages){
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages!=null?messages.size():0;
    }

    @Override
    public Object getItem(int position) {
        return messages!=null&&position>=0&&position<messages.size()?messages.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createView(parent);
        }
        // getCount is zero while messages is null, so the list is never read here while it is
        // null.
        bindView(view, messages.get(position), position);
        return view;
    }

    /**
     * Clears a row as it moves to the scrap heap; the cast assumes every row view is an
     * AlarmMsgListItem.
     */
    @Override
    public void onMovedToScrapHeap(View v) {
        ((AlarmMsgListItem)v).reset();
    }

}
