/*
 * Adapts a list of dated log groups for an ExpandableListView, drawing each group as a date header
 * and each entry as a timeline row. Subclasses supply every per-entry field through the abstract
 * getters, which getChildView calls with the positions it is drawing. Both kinds of row are
 * inflated once and then recycled through view holders kept in the view tag. Time strings use the
 * pattern yyyy-MM-dd HH:mm:ss; a header reads its group's own time, while rows ask the subclass
 * for theirs.
 */
package com.cydalin.ui.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.business.family.bean.CommonLogList;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class CommonLogAdapter<T> extends BaseExpandableListAdapter {

	protected Context context;
	/**
	 * Each element is one group: its data list holds the entries and its time string labels the
	 * header. A null or empty list counts as zero groups.
	 */
	protected List<CommonLogList<T>> logs;

	public CommonLogAdapter(Context context, List<CommonLogList<T>> logs) {
		this.context = context;
		this.logs = logs;
	}

	/**
	 * Swaps in a new list and notifies observers so the list view rebinds its visible rows.
	 */
	public void setLogs(List<CommonLogList<T>> logs) {
		this.logs = logs;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when there are no groups, a position is past the count, or the group or its
		// data list is null; otherwise returns the entry at that position.
		if (logs != null && !logs.isEmpty()) {
			if (groupPosition > getGroupCount()) {
				return null;
			}
			if (childPosition > getChildrenCount(groupPosition)) {
				return null;
			}
			if (logs.get(groupPosition) != null
					&& logs.get(groupPosition).data != null) {
				return logs.get(groupPosition).data.get(childPosition);
			}
		}
		return null;
	}

	/**
	 * Child ids are just the child position, so they repeat across groups and change when entries
	 * move, which is why hasStableIds returns false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommonLogList<T> item = logs.get(groupPosition);
		final ChildViewHolder viewHolder;
		if (item != null) {
			List<T> logList = item.data;
			if (logList != null && !logList.isEmpty()) {
				if (logList.get(childPosition) != null) {
					// A recycled view already carries its holder in the tag, so inflation and
					// findViewById run only for new views.
					if (convertView == null) {
						convertView = LayoutInflater.from(context).inflate(
								R.layout.item_camera_log_record_noscroll,
								parent, false);
						viewHolder = new ChildViewHolder();
						viewHolder.timeView = (TextView) convertView
								.findViewById(R.id.txt_alarm_time);
						viewHolder.titleView = (TextView) convertView
								.findViewById(R.id.alarm_title);
						viewHolder.operatorView = (TextView) convertView
								.findViewById(R.id.txt_shop_user_name);
						viewHolder.contentView = (TextView) convertView
								.findViewById(R.id.alarm_content);
						viewHolder.iconView = (ImageView) convertView
								.findViewById(R.id.alarm_icon);
						viewHolder.topLineView = (ImageView) convertView
								.findViewById(R.id.line_top);
						convertView.setTag(viewHolder);
					} else {
						viewHolder = (ChildViewHolder) convertView.getTag();
					}
					String timeStamp = getTimestamp(groupPosition, childPosition);
					if (timeStamp != null) {
						// Parsing with a ParsePosition returns null instead of throwing on a
						// malformed string, and then the time text is left as it was.
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date formatDate = format.parse(timeStamp,
								new ParsePosition(0));
						if (formatDate != null) {
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(formatDate);
							String hour = "";
							// Hour and minute are zero-padded to two digits: hour 9 and minute 5
							// show as 09:05.
							if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
								hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
							} else {
								hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
							}

							String min = "";
							if (calendar.get(Calendar.MINUTE) < 10) {
								min = "0" + calendar.get(Calendar.MINUTE);
							} else {
								min = "" + calendar.get(Calendar.MINUTE);
							}

							viewHolder.timeView.setText(hour + ":" + min);
						}
					}
					// An empty operator hides the label entirely instead of showing the prefix
					// alone.
					if (StringUtils.isEmpty(getOperator(groupPosition,
							childPosition))) {
						viewHolder.operatorView.setVisibility(View.GONE);
					} else {
						viewHolder.operatorView.setVisibility(View.VISIBLE);
						viewHolder.operatorView.setText("操作人:"
								+ getOperator(groupPosition, childPosition));
					}
					viewHolder.iconView
							.setBackgroundResource(getIconRes(groupPosition,
									childPosition));
					viewHolder.titleView.setText(getTitle(groupPosition, childPosition));
					int level=getLevel(groupPosition, childPosition);
					// Levels of 3 and above color the content red; lower levels use gray.
					if(level>=3){
						viewHolder.contentView.setTextColor(ResUtils.getColor2(R.color.base_text_red));
					}else{
						viewHolder.contentView.setTextColor(ResUtils.getColor2(R.color.text_gray));
					}
					viewHolder.contentView.setText(getContent(groupPosition,
							childPosition));
					// Only the last row of the last group hides its connecting line; with 2 groups
					// and 4 entries in group 1, only row (1, 3) hides it.
					if (getGroupCount() == groupPosition + 1
							&& getChildrenCount(groupPosition) == childPosition + 1) {
						viewHolder.topLineView.setVisibility(View.GONE);
					} else {
						viewHolder.topLineView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// If the group is null, the entry list is null or empty, or the entry is null, the view is
		// returned as passed in, without binding.
		return convertView;
	}

	/**
	 * 获取时间
	 */
	public abstract String getTimestamp(int groupPosition, int childPosition);

	/**
	 * 获取log的等级
	 */
	public abstract int getLevel(int groupPosition, int childPosition);

	/**
	 * 获取操作人
	 */
	public abstract String getOperator(int groupPosition, int childPosition);

	/**
	 * 获取icon资源
	 */
	public abstract int getIconRes(int groupPosition, int childPosition);

	/**
	 * 获取title
	 */
	public abstract String getTitle(int groupPosition, int childPosition);

	/**
	 * 获取内容
	 */
	public abstract CharSequence getContent(int groupPosition, int childPosition);

	/**
	 * Zero for an empty list, a null group or a group without data, so the list view draws that
	 * group with no rows.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		if (logs != null && !logs.isEmpty()) {
			if (logs.get(groupPosition) != null
					&& logs.get(groupPosition).data != null) {
				return logs.get(groupPosition).data.size();
			} else {
				return 0;
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (logs != null && !logs.isEmpty()) {
			return logs.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		if (logs != null && !logs.isEmpty()) {
			return logs.size();
		}
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommonLogList<T> item = logs.get(groupPosition);
		GroupViewHolder viewHolder = null;
		if (item != null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_camera_log_record_group, parent, false);
				viewHolder = new GroupViewHolder();
				viewHolder.topLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_date_line_top);
				viewHolder.bottomLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_date_line_bootom);
				viewHolder.monthView = (TextView) convertView
						.findViewById(R.id.txt_record_log_day);
				viewHolder.dayView = (TextView) convertView
						.findViewById(R.id.txt_record_log_point);
				viewHolder.yearView = (TextView) convertView
						.findViewById(R.id.txt_record_log_year);
				viewHolder.topLineView = (ImageView) convertView
						.findViewById(R.id.img_line_top);
				viewHolder.bottomLineView = (ImageView) convertView
						.findViewById(R.id.img_line_bottom);
				viewHolder.dotView = (ImageView) convertView
						.findViewById(R.id.img_line_version);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GroupViewHolder) convertView.getTag();
			}
			// The header date comes from the group's own time field, not from any of its entries.
			String timeStamp = item.time;
			if (timeStamp != null) {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date formatDate = format.parse(timeStamp, new ParsePosition(0));
				if (formatDate != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(formatDate);
					String month = "";
					// Calendar months count from zero, so one is added before padding: a MONTH
					// value of 3 becomes 04月, and day 7 becomes 07.
					if (calendar.get(Calendar.MONTH) + 1 < 10) {
						month = "0" + (calendar.get(Calendar.MONTH) + 1) + "月";
					} else {
						month = "" + (calendar.get(Calendar.MONTH) + 1) + "月";
					}
					String day = "";
					if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
						day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
					} else {
						day = "" + calendar.get(Calendar.DAY_OF_MONTH);
					}

					String year = "" + calendar.get(Calendar.YEAR);

					viewHolder.monthView.setText(month);
					viewHolder.dayView.setText(day);
					viewHolder.yearView.setText(year);
				}
			}
			viewHolder.bottomLayout.setBackgroundResource(R.drawable.item_camera_log_bg);
			// An expanded group enlarges the day text to 22 and turns its dot blue; a collapsed
			// one uses 18 and a gray dot.
			if (isExpanded) {
				viewHolder.dayView.setTextSize(22);
			} else {
				viewHolder.dayView.setTextSize(18);
			}
			viewHolder.dotView
					.setBackgroundResource(isExpanded ? R.drawable.circle_blue
							: R.drawable.circle_gray);
			// The first header hides the line above it, so the timeline starts at the top group.
			if (groupPosition == 0) {
				viewHolder.topLineView.setVisibility(View.GONE);
			} else {
				viewHolder.topLineView.setVisibility(View.VISIBLE);
			}
			// On the last group the line below shows only when it is expanded, so the line joins
			// the group's rows instead of running into empty space.
			if (getGroupCount() == groupPosition + 1) {
				if (isExpanded) {
					viewHolder.bottomLineView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.bottomLineView.setVisibility(View.GONE);
				}
			} else {
				viewHolder.bottomLineView.setVisibility(View.VISIBLE);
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
		return true;
	}

}
