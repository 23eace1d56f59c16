/*
 * Feeds an ExpandableListView with door-lock history. Each group is a DoorlockRecordList: its time
 * string becomes a month/day/year header, and its data list supplies one child row per lock event.
 * setData swaps the whole list and triggers a redraw. The count and getter methods tolerate a null
 * list, while the two view builders read records directly. Child rows reuse
 * DoorlockRecordViewHolder and headers reuse DoorlockGroupViewHolder through the view tag, and
 * avatars load asynchronously through the shared ImageLoader instance. Divider and timeline-line
 * visibility depends on position, so every bind sets it explicitly.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class DoorlockRecordAdapter extends BaseExpandableListAdapter{
    private Context context;
    private List<DoorlockRecordList> records;
    /**
     * Avatars are cached in memory and on disk. An empty URI or a failed load falls back to the
     * default avatar.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .showImageForEmptyUri(R.drawable.default_avatar)
    .showImageForEmptyUri(R.drawable.default_avatar)
    .showImageOnFail(R.drawable.default_avatar)
    .displayer(new ImageDisplayer())
    .build();

    public DoorlockRecordAdapter(Context context, List<DoorlockRecordList> records) {
        this.context = context;
        this.records = records;
    }
    
    /**
     * Stores the list by reference and asks the list view to rebuild. A null list is accepted and
     * shows no groups, because getGroupCount returns 0 for it.
     */
    public void setData(List<DoorlockRecordList> records) {
        this.records = records;
        Logger.log("DoorlockRecordAdapter", "setData:"+records);
        this.notifyDataSetChanged();
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns null instead of throwing when the list, the group or its data is missing, or
        // when an index is past the end.
        if(records != null &&  groupPosition < records.size() && records.get(groupPosition) != null) {
            List<DoorlockRecord> childs = records.get(groupPosition).data;
            if(childs != null && childPosititon < childs.size() ) {
                return childs.get(childPosititon);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches the false returned by hasStableIds.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        DoorlockRecordViewHolder holder = null;
        
        // A null group, and below an empty record list, skips binding and hands back convertView
        // unchanged.
        DoorlockRecordList group = records.get(groupPosition);
        if(group == null) {
            return view;
        }
        List<DoorlockRecord> childs = group.data;
        if(childs == null || childs.isEmpty()) {
            return view;
        }
        DoorlockRecord record = childs.get(childPosition);
        // Views are inflated and looked up only when nothing is recycled; otherwise the holder
        // stored in the tag is reused.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.doorlock_record_adapter_item_child, parent, false);
             holder = new DoorlockRecordViewHolder();
             holder.timeView = (TextView) view.findViewById(R.id.tv_doorlock_record_time);
             holder.nameView = (TextView) view.findViewById(R.id.tv_doorlock_record_name);
             holder.messageView = (TextView) view.findViewById(R.id.tv_doorlock_record_message);
             holder.avatarView = (ImageView) view.findViewById(R.id.iv_doorlock_record_avatar);
             holder.dividerView = (ImageView) view.findViewById(R.id.iv_doorlock_record_divider);
             holder.modeIcon = (ImageView) view.findViewById(R.id.iv_doorlock_unlocking_mode);
             view.setTag(holder);
        } else {
            holder = (DoorlockRecordViewHolder) view.getTag();
        }
        
        // Takes characters 11 to 15 of ctime, which in a "yyyy-MM-dd HH:mm:ss" string is the
        // "HH:mm" part. ctime must be at least 16 characters long.
        holder.timeView.setText(record.ctime.substring(11, 16));
        // The avatar load starts before the action check because the alarm branch below cancels it
        // and shows an alarm icon in its place.
        ImageLoader.getInstance().displayImage(record.user_avatar, holder.avatarView, displayOptions);
        
        // The test is whether the literal path contains record.action, so the full path or any
        // piece of it selects the alarm row, with a red label and a fixed message.
        if("/event/threat_unlock".contains(record.action)) {
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.icon_alarm_circle);
            holder.nameView.setText(ResUtils.getString2(R.string.alarm));
            holder.nameView.setTextColor(ResUtils.getColor2(R.color.alarm_red));
            holder.messageView.setText("胁迫密码开锁");
        }else {
            // Pads the lock user id to three digits: 7 becomes 007, 42 becomes 042 and 123 stays
            // 123.
            String lockId = (record.lock_user_id  < 10 )? "00" + record.lock_user_id : (record.lock_user_id < 100 ? "0" + record.lock_user_id : record.lock_user_id +"");
            holder.messageView.setText(record.msg+" (ID:" + lockId  + ")");
            holder.nameView.setText(record.username);
            holder.nameView.setTextColor(ResUtils.getColor2(R.color.text_gray_dark));
        }
        
       
        // Only modes 1, 2 and 4 set an icon. Any other mode, or null data, shows no icon.
        holder.modeIcon.setBackgroundResource(0);
        if(record.data!= null) {
            if( record.data.mode == 1) {
                holder.modeIcon.setBackgroundResource(R.drawable.app_doorlock_lock);
                
            }else if( record.data.mode == 2) {
                holder.modeIcon.setBackgroundResource(R.drawable.app_doorlock_unlock);
            }else if(record.data.mode == 4) {
                holder.modeIcon.setBackgroundResource(R.drawable.app_doorlock_mechanical_key);
            }
        }
      
        
        // set divider visible
        if(this.getGroupCount() == groupPosition+1 && this.getChildrenCount(groupPosition) == childPosition +1) {
            // Only the last child of the last group hides its divider. With 3 groups where group 2
            // holds 4 records, that is child 3 of group 2. Every other row shows its divider,
            // which also resets recycled rows.
            holder.dividerView.setVisibility(View.GONE);
        }else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null list, group or data list is checked here; groupPosition itself must be in
        // range.
        if(records == null || records.get(groupPosition) == null || records.get(groupPosition).data == null ) {
            return 0;
        }
        return records.get(groupPosition).data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null or empty list gives null, in step with getGroupCount returning 0.
        if(records == null || records.isEmpty()) {
            return null;
        }
        return records.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if(records == null || records.isEmpty()) {
            return 0;
        }
        return records.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View view = convertView;
        DoorlockGroupViewHolder holder = null;
        // A null group skips binding and returns convertView as it came in.
        DoorlockRecordList group = records.get(groupPosition);
        if(group == null) {
            return view;
        }
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.doorlock_record_adapter_item_group, parent, false);
            holder =  new DoorlockGroupViewHolder();
            holder.dateLayout = (RelativeLayout) view.findViewById(R.id.rl_doorlock_record_date);
            holder.headerLayout = (RelativeLayout) view.findViewById(R.id.rl_doorlock_record_header);
            holder.monthView = (TextView) view.findViewById(R.id.tv_doorlock_record_month);
            holder.dayView = (TextView) view.findViewById(R.id.tv_doorlock_record_day);
            holder.yearView = (TextView) view.findViewById(R.id.tv_doorlock_record_year);
            holder.topLine = (ImageView) view.findViewById(R.id.iv_doorlock_record_line_top);
            holder.bottomLine= (ImageView) view.findViewById(R.id.iv_doorlock_record_line_bottom);
            holder.arrowIcon = (ImageView) view.findViewById(R.id.iv_doorlock_record_arrow);
            view.setTag(holder);
        }else {
            holder = (DoorlockGroupViewHolder) view.getTag();
        }
        
       
        // A new formatter is built on every bind. The ParsePosition form of parse returns null for
        // a malformed time instead of throwing, and then the month, day and year views keep what
        // they showed before.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        ParsePosition pos = new ParsePosition(0); 
        Date date = simple.parse(group.time, pos);
        if(date != null) {
            Calendar ctime = Calendar.getInstance();
            ctime.setTime(date);
            int day = ctime.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so January comes back as 0 and is shown as 1 with the
            // month suffix.
            int month = ctime.get(Calendar.MONTH)+1;
            int year = ctime.get(Calendar.YEAR);
            holder.monthView.setText(month+"月");
            holder.dayView.setText(day+"");
            holder.yearView.setText(year+"");
        }
        holder.headerLayout.setBackgroundResource(R.drawable.app_doorlock_record_date_bg);
        // An expanded group shows its day number at 22sp instead of 18sp. The arrow below points
        // up while expanded and down while collapsed.
        holder.dayView.setTextSize(isExpanded ? 22 : 18);
        holder.arrowIcon.setBackgroundResource(isExpanded ? R.drawable.icon_doorlock_arrow_up_available :R.drawable.icon_doorlock_arrow_down_available);
        
        if(groupPosition == 0) { // top line first
            holder.topLine.setVisibility(View.GONE);
        }else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        
        if(this.getGroupCount() ==  groupPosition + 1) { // bottom line last
            // On the last group the bottom line is drawn only when expanded, so the timeline runs
            // into its children but ends at a collapsed final header. Every other group always
            // draws it.
            if(isExpanded) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }else {
                holder.bottomLine.setVisibility(View.GONE);
            }
           
        }else { 
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
      
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and they shift when setData replaces the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only display records and do not react to selection.
        return false;
    }

}
