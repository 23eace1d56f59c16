/*
 * Supplies ListView rows from parallel arrays of texts, icon drawables and color resource ids,
 * plus a checked flag per position that starts true for each text. getView inflates the item
 * layout only when no recycled view is given and caches its icon and text views in a
 * CheckListHolder kept as the view's tag. The setters change the arrays or flags in place and call
 * notifyDataSetChanged so the list redraws. A row's checked state shows as the icon's selected
 * state, and rows without a usable color fall back to the text_green2 color-state list.
 */
package com.cydalin.ui.settings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

public class CheckListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Points at whichever holder getView handled last; it is overwritten on every call, so it is
     * not tied to any one row.
     */
    private CheckListHolder holder;

    private int itemLayout;
    private String[] items = null;
    private int[] icons = null;
    private int[] textColors;
    /**
     * Maps position to checked flag; getView treats a position with no entry as checked.
     */
    @SuppressLint("UseSparseArrays")
    private SparseArray<Boolean> checked = new SparseArray<Boolean>(6);

    /**
     * Returns the adapter's own map, so changes made through it show up only on the next redraw,
     * since nothing here notifies.
     */
    public SparseArray<Boolean> getChecked() {
        return checked;
    }

    public CheckListAdapter(Context context, String[] texts, int[] icons, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.items = texts;
        this.icons = icons;
        initChecked(texts);
    }

    /**
     * Marks positions 0 to length-1 as checked; with null or empty texts the map stays empty.
     */
    private void initChecked(String[] texts) {
        if (texts == null || texts.length <= 0)
            return;

        for (int i = 0; i < texts.length; i++) {
            checked.put(i, true);
        }
    }

    /**
     * Does nothing until setTextColors has supplied an array, or when i is out of range; the value
     * is used as a color resource id, not a packed color.
     */
    public void setItemTextColor(int i, int color) {
        if (textColors != null) {
            if (i >= 0 && i < textColors.length) {
                textColors[i] = color;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Accepts any non-negative position, including ones past the item count.
     */
    public void setChecked(int position, boolean isChecked) {
        if (position >= 0) {
            checked.put(position, isChecked);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's array, so setItemTextColor later writes into that same array.
     */
    public void setTextColors(int[] colors) {
        this.textColors = colors;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        return checked.get(position);
    }

    /**
     * Resolves the string resource immediately and overwrites the entry in the texts array passed
     * to the constructor; out-of-range positions are ignored.
     */
    public void setItemText(int position, int resId) {
        if (items != null) {
            if (position >= 0 && position < items.length) {
                items[position] = context.getResources().getString(resId);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are identified by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no items, the recycled view is returned unchanged, and it may be null.
        if (items == null || items.length == 0)
            return convertView;
        if (convertView == null) {
            if (inflater == null)
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout_ attributes on the item layout's root are
            // not applied.
            convertView = inflater.inflate(itemLayout, null, false);

            holder = new CheckListHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.view_select_item_icon);
            holder.text = (TextView) convertView.findViewById(R.id.view_select_item_text);

            convertView.setTag(holder);
        } else
            holder = (CheckListHolder) convertView.getTag();

        // Icons are indexed by the same position as texts, so a non-empty icons array must be at
        // least as long as items.
        if (icons == null || icons.length == 0)
            holder.icon.setVisibility(View.GONE);
        else
            holder.icon.setImageResource(icons[position]);

        holder.text.setText(items[position]);
        // A missing entry counts as checked.
        if (checked.get(position) == null || checked.get(position))
            holder.icon.setSelected(true);
        else
            holder.icon.setSelected(false);

        // Falls back when the array is missing or too short; with 3 colors, position 3 gives 3 < 4
        // and uses text_green2.
        if (textColors == null || textColors.length <= 0 || textColors.length < (position + 1))
            holder.text.setTextColor(context.getResources().getColorStateList(R.color.text_green2));
        else
            holder.text.setTextColor(context.getResources().getColorStateList(textColors[position]));

        return convertView;
    }
}
