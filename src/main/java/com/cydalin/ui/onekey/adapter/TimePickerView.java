/*
 * Lets the user pick a time of day with two cyclic wheels, one for hours 0–23 and one for minutes
 * 0–59. Both wheels are inflated from a layout and register this view as their scroll listener.
 * When a wheel moves, onWheelChanged updates that field and reports the full hour and minute pair
 * to the TimeSelectListener, if one is set. setTime clamps its inputs and moves both wheels to
 * match. The enclosing ScrollView passed in is handed to each wheel.
 */
package com.cydalin.ui.onekey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * 场景编辑页面中的时刻滚轮
 */
public class TimePickerView extends LinearLayout implements
		OnWheelScrollListener {

	/** 上下文 */
	Context context;
	/** 滚轮适配器 */
	WheelAdapter hourAdapter, minuteAdapter;
	/** 外层容器的父ScrollView，由构造方法传入并设置给滚轮 */
	ScrollView parentScroll;
	/** 小时和分钟的滚轮对象 */
	WheelView hourWheel, minuteWheel;
	/** 小时 */
	int hour = 0;
	/** 分钟 */
	int minute = 0;
	/** 监听器，用于向外抛送当前选中的时刻 */
	TimeSelectListener timeListener;

	public TimePickerView(Context context, ScrollView parentScroll) {
		super(context);
		// ViewGroups skip onDraw by default, so this enables drawing for the picker.
		this.setWillNotDraw(false);
		this.context = context;
		this.parentScroll = parentScroll;
		createAdapters();
		initWheels();
	}

	private void createAdapters() {
		// These ranges match the bounds that setTime checks: hours below 24 and minutes below 60.
		hourAdapter = new WheelAdapter(0, 23);
		minuteAdapter = new WheelAdapter(0, 59);
	}

	private void initWheels() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.wheelscrolltime, null);

		hourWheel = (WheelView) view.findViewById(R.id.wvHour);
		minuteWheel = (WheelView) view.findViewById(R.id.wvMinute);

		hourWheel.setParentScroll(parentScroll);

		hourWheel.setAdapter(hourAdapter);
		WheelStyle wheelStyle = new WheelStyle();
		wheelStyle.padding = 2;
		wheelStyle.textSize = 14;
		wheelStyle.selectedTextSize = 18;
		wheelStyle.itemOffset = 3;
		hourWheel.setStyle(wheelStyle);
		hourWheel.setCyclic(true);
		hourWheel.setLabel("时");
		// Both wheels start at 00:00, the same as the initial field values.
		hourWheel.setCurrentItem(0);
		hourWheel.addScrollListener(this);

		WheelStyle wheelStyle2 = new WheelStyle();
		wheelStyle2.padding = 2;
		wheelStyle2.textSize = 14;
		wheelStyle2.selectedTextSize = 18;
		wheelStyle2.itemOffset = 2;
		minuteWheel.setStyle(wheelStyle2);
		minuteWheel.setParentScroll(parentScroll);
		minuteWheel.setAdapter(minuteAdapter);
		minuteWheel.setCyclic(true);
		minuteWheel.setLabel("分");
		minuteWheel.setCurrentItem(0);
		minuteWheel.addScrollListener(this);

		// The same MATCH_PARENT by WRAP_CONTENT params are used for this view and for the inflated
		// wheel layout.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(layoutParams);
		addView(view, layoutParams);
	}
	/**
	 * 更新当前选中的时刻，选中项滚轮将滚动到指定时刻
	 * 
	 * @param hour 小时
	 * @param minute 分钟
	 */
	public void setTime(int hour, int minute) {
		// Values at or above the limit fall back to 0. For example, setTime(24, 75) shows 00:00.
		if (hour < 24) {
			this.hour = hour;
		} else {
			this.hour = 0;
		}

		if (minute < 60) {
			this.minute = minute;
		} else {
			this.minute = 0;
		}

		hourWheel.setCurrentItem(this.hour);
		minuteWheel.setCurrentItem(this.minute);
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// Any wheel other than the hour wheel is treated as the minute wheel. Both branches report
		// the full pair: moving hours to 7 while minutes are 30 sends (7, 30).
		if (wheel.getId() == R.id.wvHour) {
			hour = newValue;
			if (timeListener != null) {
				timeListener.onTimeSelected(hour, minute);
			}
		} else {
			minute = newValue;
			if (timeListener != null) {
				timeListener.onTimeSelected(hour, minute);
			}
		}
	}

	/**
	 * 设置对选中时刻变化监听器
	 * 
	 * @param listener 时刻选择监听器
	 */
	public void setOnTimeSelListener(TimeSelectListener listener) {
		// While no listener is set, wheel changes update the fields silently.
		this.timeListener = listener;
	}
}
