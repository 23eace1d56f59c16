/*
 * Binds a list of channel items to editable rows in a RecyclerView. The adapter keeps the caller's
 * list rather than a copy, and each Holder writes every text change straight into the item it is
 * bound to, so getItems returns that same list with the typed names. onBindViewHolder points a
 * recycled holder at its new item before filling in its fields.
 */
package com.cydalin.ui.device.switcher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.view.ClearableEditText;

import java.util.List;

/**
 * The channel rows of the rename page. Each row edits its item's name in place, so getItems gives
 * the names as typed.
 */
public class ChannelNameAdapter extends RecyclerView.Adapter<ChannelNameAdapter.Holder> {
    private final LayoutInflater inflater;
    private final List<ChannelNameItem> items;

    public ChannelNameAdapter(Context context, List<ChannelNameItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Returns the same list passed to the constructor, with names as edited.
     */
    public List<ChannelNameItem> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_switcher_modify_name, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The item is swapped before setText, so the text change the watcher sees is written to
        // the newly bound item, not to the one the holder showed before.
        holder.item = items.get(position);
        holder.idText.setText(holder.item.getChannelId());
        holder.nameEdit.setText(holder.item.getChannelName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder implements TextWatcher {
        final TextView idText;
        final ClearableEditText nameEdit;
        /**
         * This field is null until the first bind, and afterTextChanged skips writes while it is
         * null.
         */
        ChannelNameItem item;

        Holder(View view) {
            super(view);
            idText = (TextView) view.findViewById(R.id.channel_id_tv);
            nameEdit = (ClearableEditText) view.findViewById(R.id.et_channel_name);
            // Channel names have the same 10-character limit as the switcher name.
            nameEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            // The holder is its own watcher and is registered only once here, so rebinding does
            // not stack listeners.
            nameEdit.getEditText().addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (item != null) {
                item.setChannelName(s.toString());
            }
        }
    }
}
