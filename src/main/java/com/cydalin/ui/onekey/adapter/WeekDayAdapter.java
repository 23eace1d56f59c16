/*
 * Lists the seven weekdays, from index 0 for Sunday to index 6 for Saturday, backed by a boolean
 * array. setRepeat parses a comma-separated list of day numbers, where 7 means Sunday.
 * getRepeatString builds that format back, with "0" meaning no repeat. Tapping a row flips its
 * flag, passes the adapter's own array to the WeekSelectListener, and then redraws. Because the
 * listener receives the live array rather than a copy, later taps change what it already holds.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.scene.bean.TimerBean;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * 定时条件中，设置周期的adapter
 */
public class WeekDayAdapter extends BaseAdapter {

	/** 数据源。7天中选中状态的集合 */
	boolean[] selectedDays;
	/** 上下文 */
	private Context context;

	WeekSelectListener listener;

	public WeekDayAdapter(Context context) {
		this.context = context;
		// Java fills a new boolean array with false, so this call mainly triggers the first
		// refresh.
		selectedDays = new boolean[7];
		clearSelection();
	}

	/**
	 * Any index outside 0–6 gets an empty name.
	 */
	private String dayName(int index) {
		String name = "";
		switch (index) {
		case 0:
			name = "星期日";
			break;
		case 1:
			name = "星期一";
			break;
		case 2:
			name = "星期二";
			break;
		case 3:
			name = "星期三";
			break;
		case 4:
			name = "星期四";
			break;
		case 5:
			name = "星期五";
			break;
		case 6:
			name = "星期六";
			break;

		default:
			break;
		}
		return name;
	}

	/**
	 * 清除所有的选中状态
	 */
	public void clearSelection() {
		for (int i = 0; i < 7; i++) {
			selectedDays[i] = false;
		}
		notifyDataSetChanged();
	}

	/**
	 * 根据传入的定时条件的内容初始化星期选择的状态，
	 * 将根据定时条件中的重复配置，将对应的星期项都设为选中态。
	 * 若未设置重复(重复字段为空或等于0)，则全部不选中。
	 * 
	 * @param bean
	 *            定时条件内容
	 */
	public void setRepeat(TimerBean bean) {
		// setRepeat notifies only the listener and never calls notifyDataSetChanged. Visible rows
		// change only when the list refreshes for another reason.
		for (int i = 0; i < 7; i++) {
			selectedDays[i] = false;
		}

		String strRepeat = bean.repeat;
		// An empty value or "0" leaves every day cleared, and the listener is still told.
		if (TextUtils.isEmpty(strRepeat) || strRepeat.equals("0")) {
			if (listener != null) {
				listener.onWeekChanged(selectedDays);
			}
		} else {
			String[] repeats = strRepeat.split(",");
			for (int i = 0; i < repeats.length; i++) {
				if (!TextUtils.isEmpty(repeats[i])) {
					// For example, "1,3,7" selects Monday, Wednesday and Sunday (indexes 1, 3 and
					// 0). A non-numeric part throws NumberFormatException, and a number above 7 or
					// below 0 throws an index exception.
					int index = Integer.parseInt(repeats[i]);
					if (index == 7) {
						index = 0;
					}
					selectedDays[index] = true;
				}
			}
			if (listener != null) {
				listener.onWeekChanged(selectedDays);
			}
		}
	}

	/**
	 * 设置星期选择变化的监听器
	 * 
	 * @param listener
	 *            选择监听
	 */
	public void setOnSelectListener(WeekSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置所有的星期项都被选中
	 */
	public void selectAll() {
		for (int i = 0; i < 7; i++) {
			selectedDays[i] = true;
		}
		notifyDataSetChanged();
	}

	/**
	 * 按当前的星期选中状态，获得定时条件的重复配置
	 * 
	 * @return 重复配置字串
	 */
	public String getRepeatString() {
		// Monday to Saturday are written first and Sunday last, as 7. Monday, Wednesday and Sunday
		// give "1,3,7". Monday alone gives "1," and the trailing comma is trimmed to "1". No
		// selected days gives "0".
		String sRepeat = "";
		for (int i = 1; i < 7; i++) {
			sRepeat += selectedDays[i] ? i + ","
					: "";
		}
		sRepeat += selectedDays[0] ? 7 : "";
		if (sRepeat.length() > 0) {
			String lastC = sRepeat.substring(sRepeat.length() - 1);
			if (!TextUtils.isEmpty(lastC) && lastC.equals(",")) {
				sRepeat = sRepeat.substring(0, sRepeat.length() - 1);
			}
		}
		if (TextUtils.isEmpty(sRepeat)) {
			sRepeat = "0";
		}
		return sRepeat;
	}

	@Override
	public int getCount() {
		return 7;
	}

	@Override
	public Object getItem(int position) {
		// The flag is returned boxed as a Boolean.
		return selectedDays[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		WeekDayViewHolder holder;
		if (view == null) {
			holder = new WeekDayViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_item_weekday_sel, null);
			holder.container = (LinearLayout) view
					.findViewById(R.id.llWeekdayContainer);

			holder.dayText = (TextView) view
					.findViewById(R.id.tvWeekday);
			holder.checkIcon = (ImageView) view
					.findViewById(R.id.ivSelect);
			view.setTag(holder);
		} else {
			holder = (WeekDayViewHolder) view.getTag();
		}
		holder.dayText.setText(dayName(position));
		// GONE removes the check icon from the layout instead of leaving blank space.
		holder.checkIcon.setVisibility(selectedDays[position] ? View.VISIBLE
				: View.GONE);
		// A new listener is set on every bind, because the row view is recycled and position must
		// match the current row.
		holder.container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener sees the new state before the list redraws.
				selectedDays[position] = !selectedDays[position];
				if (listener != null) {
					listener.onWeekChanged(selectedDays);
				}
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
