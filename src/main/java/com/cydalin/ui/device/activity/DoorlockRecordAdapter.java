/*
 * Adapts a list of dated record groups into an expandable list. Each group row shows a formatted
 * date and draws up to the first three records of its group inline, in its own container. Only
 * records after the third become real child rows, so every child index is offset by three against
 * the group's data. setData swaps both the list and a search keyword, whose first match in a
 * username is coloured in every row. The expand icon appears only for groups with more than three
 * records. Tapping it reports the wanted state to the RecordClickListener, and the adapter never
 * expands a group by itself.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.device.door.bean.DoorlockRecord;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.device.bean.DoorlockRecordList;
import com.cydalin.ui.settings.adapter.ImageDisplayer;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Group rows and child rows use the same child layout for single records, so records look alike
 * whether shown inline or as children.
 */
public class DoorlockRecordAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * May be null until data is set; the count and lookup methods treat null as no groups.
     */
    private List<DoorlockRecordList> records;
    private DisplayImageOptions imageOptions;
    /**
     * Set through setClickListener; when it is null, taps on the expand icon do nothing.
     */
    RecordClickListener clickListener;
    /**
     * Null means no highlighting; otherwise the first occurrence in each username is coloured.
     */
    private String keyword;

    public DoorlockRecordAdapter(Context context, List<DoorlockRecordList> records) {
        super();
        // Avatars are cached in memory and on disk, and the default avatar is shown for an empty
        // URI or a failed load.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar).displayer(new ImageDisplayer()).build();
        this.context = context;
        this.records = records;
    }

    /**
     * Reads the current year at call time. A date that failed to parse leaves year 0, which never
     * matches, so such a heading shows a 0 year, month and day.
     */
    private boolean isCurrentYear(int year)
    {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        return year == currentYear;
    }

    public void setClickListener(RecordClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * The key may be null to turn highlighting off, and notifyDataSetChanged makes the list query
     * counts and views again.
     */
    public void setData(List<DoorlockRecordList> data,String key){
        this.records = data;
        this.keyword=key;
        Logger.debug("SearchDlockRecordExpandAdapter", "setData:" + records+"key"+key);
        notifyDataSetChanged();
    }

    // The first three records of a group are shown in the group row, so children start at index 3.
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Logger.debug("SearchDlockRecordExpandAdapter", "getChild:" + groupPosition + " :" + childPosition);
        // Returns null for a null list, an out-of-range group or a null group.
        if (records == null || groupPosition >= records.size() || records.get(groupPosition) == null) {
            return null;
        }
        List<DoorlockRecord> groupRecords = records.get(groupPosition).data;
        if (groupRecords == null || childPosition >= groupRecords.size()) {
            return null;
        }
        // With three or fewer records there are no children; otherwise, for 5 records, children 0
        // and 1 map to records 3 and 4.
        return groupRecords.size() > 3 ? groupRecords.get(childPosition + 3) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Logger.debug("SearchDlockRecordExpandAdapter", "getChildView:" + childPosition);
        DoorlockRecord record = (DoorlockRecord) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        // The row is only filled when getChild found a record.
        if (record != null) {
            // Inflates once and keeps the looked-up views in the tag, so a recycled row only needs
            // new data bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expandable_list_child, parent, false);
                holder = new ChildViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.msgView = (TextView) convertView.findViewById(R.id.desc);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(record.user_avatar, holder.avatarView, imageOptions);
            // Zero-pads the id to three digits: 7 gives "007", 42 gives "042", 123 stays "123".
            String lockId = (record.lock_user_id < 10) ? "00" + record.lock_user_id : (record.lock_user_id < 100) ? "0" + record.lock_user_id : "" + record.lock_user_id;

            // Only the first match is coloured: indexOf gives its start and the span covers the
            // keyword's length, so "abcab" with keyword "b" colours index 1 only.
            if (keyword != null && record.username.contains(keyword)) {
                int start = record.username.indexOf(keyword);
                SpannableStringBuilder style = new SpannableStringBuilder(record.username);
                style.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.keyword_highlight)), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(style);
            } else {
                holder.nameView.setText(record.username);
            }

            holder.msgView.setText(record.msg + " (ID:" + lockId + ")");

            // Takes characters 11 to 15, which is the hour and minute for a timestamp laid out as
            // yyyy-MM-dd HH:mm:ss; ctime must be at least 16 characters long.
            holder.timeView.setText(record.ctime.substring(11, 16));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Logger.debug("SearchDlockRecordExpandAdapter", "getChildrenCount:" + groupPosition);

        // Children are the records past the third: 5 records give 2 children, and 3 or fewer give
        // 0.
        if (records == null || records.get(groupPosition) == null || records.get(groupPosition).data == null || records.get(groupPosition).data.size() <= 3) {
            return 0;
        }
        return records.get(groupPosition).data.size() - 3;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Logger.debug("SearchDlockRecordExpandAdapter", "getGroup:" + groupPosition);
        // An empty or null list gives null; otherwise the group is looked up without a range
        // check.
        if (records == null || records.isEmpty()) {
            return null;
        }
        return records.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        // A null or empty list reports zero groups, so the list shows nothing.
        if (records == null || records.isEmpty()) {
            Logger.debug("SearchDlockRecordExpandAdapter", "getGroupCount:0");
            return 0;
        }
        Logger.debug("SearchDlockRecordExpandAdapter", "getGroupCount:" + records.size());
        return records.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean expanded, View convertView, ViewGroup parent) {
        // The list only asks for groups counted by getGroupCount, so records is expected to be set
        // here.
        DoorlockRecordList group = records.get(groupPosition);
        Logger.debug("SearchDlockRecordExpandAdapter", "getGroupView:" + group);

        GroupViewHolder holder;
        if (group != null) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expandable_list_group, parent, false);
                holder = new GroupViewHolder();
                holder.childContainer = (LinearLayout) convertView.findViewById(R.id.childrenContainer);
                holder.dateView = (TextView) convertView.findViewById(R.id.date);
                holder.expandIcon = (ImageView) convertView.findViewById(R.id.expandable);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // This raw time is shown only briefly, because the formatted date below replaces it.
            holder.dateView.setText(group.time);
            int year=0;
            int month = 0;
            int day =0;
            String dateStr=group.time;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            // The ParsePosition overload returns null instead of throwing when the text does not
            // match, and year, month and day then stay 0.
            Date date = formatter.parse(dateStr, pos);
            if(date!=null){
                Calendar cal=Calendar.getInstance();
                cal.setTime(date);
                day=cal.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH counts from zero, so January becomes 1.
                month=1+cal.get(Calendar.MONTH);
                year=cal.get(Calendar.YEAR);

            }
            // Dates in the current year show only month and day; other years get the year in
            // front.
            holder.dateView.setText((isCurrentYear(year)?"":(year+"年"))+month+"月"+day+"日");
            // A recycled group view still holds another group's inline rows, so they must be
            // cleared or the rows would pile up.
            holder.childContainer.removeAllViews();
            // For more than three records, only the first three go inline and the rest are left to
            // the child rows; the expand icon is shown.
            if (group.data.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    DoorlockRecord record = group.data.get(i);
                    // Inline rows are inflated fresh on every bind and are not recycled.
                    View childView = LayoutInflater.from(context).inflate(R.layout.item_expandable_list_child, parent, false);
                    TextView nameView = (TextView) childView.findViewById(R.id.name);
                    TextView timeView = (TextView) childView.findViewById(R.id.time);
                    TextView msgView = (TextView) childView.findViewById(R.id.desc);
                    ImageView avatarView = (ImageView) childView.findViewById(R.id.avatar);

                    String lockId = (record.lock_user_id < 10) ? "00" + record.lock_user_id : (record.lock_user_id < 100) ? "0" + record.lock_user_id : "" + record.lock_user_id;

                    if (keyword != null && record.username.contains(keyword)) {
                        int start = record.username.indexOf(keyword);
                        SpannableStringBuilder style = new SpannableStringBuilder(record.username);
                        style.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.keyword_highlight)), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameView.setText(style);
                    } else {
                        nameView.setText(record.username);
                    }
                    msgView.setText(record.msg + " (ID:" + lockId + ")");
                    timeView.setText(record.ctime.substring(11, 16));
                    ImageLoader.getInstance().displayImage(record.user_avatar, avatarView, imageOptions);
                    holder.childContainer.addView(childView);
                }
                holder.expandIcon.setVisibility(View.VISIBLE);
                // The icon follows the expanded flag the list passes in for this bind.
                if (expanded) {
                    holder.expandIcon.setBackgroundResource(R.drawable.icon_widget_collapse);
                } else {
                    holder.expandIcon.setBackgroundResource(R.drawable.icon_widget_expand);
                }
                // A new listener is set on each bind, capturing this group and the opposite of its
                // current state as the wanted state.
                holder.expandIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onToggle(groupPosition, !expanded);
                        }
                    }
                });
            } else {
                //hide image
                for (int i = 0; i < group.data.size(); i++) {
                    DoorlockRecord record = group.data.get(i);
                    View childView = LayoutInflater.from(context).inflate(R.layout.item_expandable_list_child, parent, false);
                    TextView nameView = (TextView) childView.findViewById(R.id.name);
                    TextView msgView = (TextView) childView.findViewById(R.id.desc);
                    ImageView avatarView = (ImageView) childView.findViewById(R.id.avatar);
                    TextView timeView = (TextView) childView.findViewById(R.id.time);
                    String lockId = (record.lock_user_id < 10) ? "00" + record.lock_user_id : (record.lock_user_id < 100) ? "0" + record.lock_user_id : "" + record.lock_user_id;
                    if (keyword != null && record.username.contains(keyword)) {
                        int start = record.username.indexOf(keyword);
                        SpannableStringBuilder style = new SpannableStringBuilder(record.username);
                        style.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.keyword_highlight)), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nameView.setText(style);
                    } else {
                        nameView.setText(record.username);
                    }
                    msgView.setText(record.msg + " (ID:" + lockId + ")");
                    timeView.setText(record.ctime.substring(11, 16));
                    ImageLoader.getInstance().displayImage(record.user_avatar, avatarView, imageOptions);
                    holder.childContainer.addView(childView);
                }
                // Groups with three or fewer records show all of them inline and offer no toggle.
                holder.expandIcon.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Neither rows nor children take selection, so taps are handled only through the expand
        // icon.
        return false;
    }


}
