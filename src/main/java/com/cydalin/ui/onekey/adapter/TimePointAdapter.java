/*
 * Lists time settings in a ListView, either as single execution times or as start/end periods. The
 * list holds both kinds as flat TimePoints. In point mode each entry is a row; otherwise entries
 * 2n and 2n+1 are the start and end of row n. The mode comes from the first entry's isPoint flag,
 * read at construction and again on every notifyDataSetChanged, so the whole list is treated as
 * one kind.
 */
package com.cydalin.ui.onekey.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydalin.business.scene.bean.TimePoint;

import java.util.List;

public class TimePointAdapter extends BaseAdapter {

    private Context context;
    private List<TimePoint> timePoints;

    private boolean pointMode = false;

    private String filter;
    private boolean hasFilter = false;

    public TimePointAdapter(Context context, List<TimePoint> points){
        this.context = context;
        this.timePoints = points;

        if (null!=points && !points.isEmpty()){
            pointMode = points.get(0).isPoint;
        }
    }

    /**
     * Pads values below 10 to two digits, e.g. 7 and 5 give "07:05", so padded strings compare in
     * time order.
     */
    public static String formatTime(int hour, int minute) {
        String text = "";
        if (hour < 10) {
            text += "0" + hour;
        } else {
            text += hour;
        }
        text += ":";

        if (minute < 10){
            text += "0" + minute;
        } else {
            text += minute;
        }

        return text;
    }

    public void setFilter(String filter) {
        this.filter = filter;
        // True for any non-empty filter.
        hasFilter = !TextUtils.isEmpty(this.filter);
    }

    @Override
    public int getCount() {
        // Outside point mode, each row shows a start/end pair
        return (null != timePoints)? (pointMode? timePoints.size() : (timePoints.size()/2)) : 0;
    }

    @Override
    public Object getItem(int position) {
        // Outside point mode this returns the start point of the pair.
        return timePoints!=null&&!timePoints.isEmpty() ? timePoints.get(pointMode ? position : position*2) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimePointHolder holder;
        // Rows are recycled; the holder kept in the tag avoids repeated view lookups.
        if (convertView == null) {
            holder = new TimePointHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_timing_list_item, null);

            holder.title = (TextView) convertView.findViewById(R.id.et_tvalue);
            holder.time = (TextView) convertView.findViewById(R.id.et_ivalue);
            holder.note = (TextView) convertView.findViewById(R.id.et_value);
            convertView.setTag(holder);
        } else {
            holder = (TimePointHolder) convertView.getTag();
        }
        holder.note.setVisibility(View.GONE);

        String label;
        String text;
        if (pointMode){
            TimePoint one = timePoints.get(position);
            label = "执行时间" + (position + 1);
            text = formatTime(one.hour, one.minute);
        } else {
            TimePoint start = timePoints.get(position*2);
            TimePoint end = timePoints.get(position*2+1);

            String startText = formatTime(start.hour, start.minute);
            String endText = formatTime(end.hour, end.minute);
            // A start later than its end as strings, e.g. 23:00 to 01:30, gets the next-day
            // suffix.
            text = startText + " - " + endText + (startText.compareTo(endText)>0 ? "(第二天)" : "");
            label = "时间段" + (position + 1);
        }

        holder.title.setText(label);
        holder.time.setText(text);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Re-reads the mode after a data change; an empty list keeps the previous mode.
        if (null!=timePoints && !timePoints.isEmpty()){
            pointMode = timePoints.get(0).isPoint;
        }
    }
}
