/*
 * A three-wheel year/month/day picker that runs from startYear up to today. startYear is 2013
 * unless the DateSelect_startYear attribute sets another value. The month and day adapters are
 * rebuilt as the selection moves: in the current year the month wheel stops at the current month,
 * and in the current month the day wheel stops at today. The scroll callback snaps a wheel back if
 * it lands past today. getSelectedTimeMillion and setSelectedTime convert between wheel indices
 * and milliseconds, and both assume index 0 is startYear, January and day 1.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cydalin.common.util.Logger;
import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateSelectView extends LinearLayout implements OnWheelScrollListener {

	private int startYear = 2013;
	private WheelView yearWheel, monthWheel, dayWheel;
	private WheelAdapter yearAdapter, monthAdapter, dayAdapter;
	/**
	 * todayMonth is 0-based as Calendar.MONTH returns it (March is 2), while the month adapters
	 * and setupDays use 1-based months, hence the frequent todayMonth + 1.
	 */
	private int todayYear, todayMonth, todayDay;

	public DateSelectView(Context context) {
		this(context, null);
	}

	public DateSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateSelect);
		if (typedArray.hasValue(R.styleable.DateSelect_startYear)) {
			startYear = typedArray.getInt(R.styleable.DateSelect_startYear, 2013);
		}
		typedArray.recycle();
		initViews();
		initWheels();
	}

	private void initViews() {
		// Inflated without a parent, so it gets explicit MATCH_PARENT params before being added.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.date_pick_wheel, null);
		yearWheel = (WheelView) rootView.findViewById(R.id.year);
		monthWheel = (WheelView) rootView.findViewById(R.id.month);
		dayWheel = (WheelView) rootView.findViewById(R.id.day);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(rootView);
	}

	private void setupYears(int startYear) {
		Calendar calendar = new GregorianCalendar();
		// The first item is startYear, which getSelectedYear relies on when it adds the wheel
		// index to startYear.
		yearAdapter = new WheelAdapter(startYear, calendar.get(Calendar.YEAR));
		yearWheel.setAdapter(yearAdapter);
	}

	/**
	 * month is 1-based here. In the current month the days end at today and today stays selected;
	 * otherwise the full month is offered and day 1 is selected.
	 */
	private void setupDays(int year, int month) {
		// not show future day
		if (todayYear == year && month == todayMonth + 1) {
			dayAdapter = new WheelAdapter(1, todayDay);
			dayWheel.setAdapter(dayAdapter);
			dayWheel.setCurrentItem(todayDay - 1);
		} else {
			int dayCount = getDaysInMonth(year, month);
			dayAdapter = new WheelAdapter(1, dayCount);
			dayWheel.setAdapter(dayAdapter);
			dayWheel.setCurrentItem(0);
		}
	}

	private int getDaysInMonth(int year, int month) {
		GregorianCalendar calendar = new GregorianCalendar();
		// keep today's day of month from rolling into the next month
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.YEAR, year);
		// Calendar.MONTH is 0-based, so a 1-based month of 2 becomes 1 (February); in a leap year
		// getActualMaximum then returns 29.
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DATE);
	}

	private void initWheels() {
		GregorianCalendar calendar = new GregorianCalendar();
		todayYear = calendar.get(Calendar.YEAR);
		todayMonth = calendar.get(Calendar.MONTH);
		todayDay = calendar.get(Calendar.DATE);

		yearWheel.setStyle(getWheelViewConfig());
		yearWheel.addScrollListener(this);
		yearWheel.setLabel("\u5e74");
		setupYears(startYear);
		// Index is the offset from startYear; for a current year three years after 2013 with the
		// default startYear, this selects index 3.
		yearWheel.setCurrentItem(todayYear - startYear);

		monthWheel.setStyle(getWheelViewConfig());
		monthWheel.addScrollListener(this);
		setupMonths(todayYear);
		monthWheel.setLabel("\u6708");

		dayWheel.setStyle(getWheelViewConfig());
		dayWheel.addScrollListener(this);
		dayWheel.setLabel("\u65e5");
		dayWheel.setCurrentItem(todayDay - 1);

		// Converts today's 0-based month to the 1-based value setupDays compares against.
		setupDays(todayYear, todayMonth + 1);
	}

	/**
	 * In the current year the wheel is non-cyclic, so scrolling cannot wrap past the current month
	 * into future months. Other years offer all 12 months cyclically, reset to January.
	 */
	private void setupMonths(int year) {
		if (year == todayYear) {
			monthAdapter = new WheelAdapter(1, todayMonth + 1);
			monthWheel.setCyclic(false);
			monthWheel.setAdapter(monthAdapter);
			monthWheel.setCurrentItem(todayMonth);
		} else {
			monthAdapter = new WheelAdapter(1, 12);
			monthWheel.setCyclic(true);
			monthWheel.setAdapter(monthAdapter);
			monthWheel.setCurrentItem(0);
		}
	}

	private int getYearAt(int idx) {
		int result = todayYear;
		// Falls back to todayYear when the item text is empty; non-numeric text makes parseInt
		// throw.
		String itemStr = yearAdapter.getItem(idx);
		if (!TextUtils.isEmpty(itemStr)) {
			result = Integer.parseInt(itemStr);
		}
		return result;
	}

	/**
	 * Reads the year and month from the adapter labels rather than the indices. A parse failure is
	 * logged and the day wheel keeps its previous adapter.
	 */
	private void updateDays() {
		try {
			int year = Integer.parseInt(yearAdapter.getItem(yearWheel.getCurrentItem()));
			int month = Integer.parseInt(monthAdapter.getItem(monthWheel.getCurrentItem()));
			setupDays(year, month);
		} catch (Exception e) {
			Logger.e("DateSelectView", "onYearChanged:" + Log.getStackTraceString(e));
		}
	}

	private int getMonthAt(int idx) {
		int result = todayMonth + 1;
		String itemStr = monthAdapter.getItem(idx);
		if (!TextUtils.isEmpty(itemStr)) {
			result = Integer.parseInt(itemStr);
		}
		return result;
	}

	private int getDayAt(int idx) {
		int result = todayDay;
		String itemStr = dayAdapter.getItem(idx);
		if (!TextUtils.isEmpty(itemStr)) {
			result = Integer.parseInt(itemStr);
		}
		return result;
	}

	private int getSelectedDay() {
		// Returns the raw index: index 0 is day 1, hence the + 1 in getSelectedTimeMillion.
		return dayWheel.getCurrentItem();
	}

	private int getSelectedMonth() {
		// Index 0 is January, which matches Calendar's 0-based MONTH only while the month adapter
		// starts at 1.
		return monthWheel.getCurrentItem();
	}

	private int getSelectedYear() {
		return startYear + yearWheel.getCurrentItem();
	}

	private WheelStyle getWheelViewConfig() {
		WheelStyle wheelViewConfig = new WheelStyle();
		wheelViewConfig.textSize = 14;
		wheelViewConfig.selectedTextSize = 16;
		wheelViewConfig.itemOffset = 3;
		wheelViewConfig.visibleItems = 3;
		wheelViewConfig.drawShadows = false;
		wheelViewConfig.drawCenterRect = true;
		return wheelViewConfig;
	}

	@Override
	public void onWheelChanged(WheelView wheelView, int oldValue, int newValue) {
		// Wheels are told apart by view id, so the three wheels in the layout need distinct ids.
		if (wheelView.getId() == yearWheel.getId()) {
			int year = getYearAt(newValue);
			if (year > todayYear) {
				// A year past today snaps back to the current year's index.
				yearWheel.setCurrentItem(todayYear - startYear);
			}
			setupMonths(year);
			updateDays();
		} else if (wheelView.getId() == monthWheel.getId()) {
			int year = getYearAt(yearWheel.getCurrentItem());
			int month = getMonthAt(newValue);
			// The month from the label is 1-based, so anything past todayMonth + 1 in the current
			// year snaps back to index todayMonth.
			if (year == todayYear && month > todayMonth + 1) {
				monthWheel.setCurrentItem(todayMonth);
			}
			updateDays();
		} else if (wheelView.getId() == dayWheel.getId()) {
			int year = getYearAt(yearWheel.getCurrentItem());
			int month = getMonthAt(monthWheel.getCurrentItem());
			int day = getDayAt(newValue);
			// Snaps to index todayDay - 1, which is today, if a future day in the current month is
			// chosen.
			if (year == todayYear && month == todayMonth + 1 && day > todayDay) {
				dayWheel.setCurrentItem(todayDay - 1);
			}
		}
	}

	public long getSelectedTimeMillion() {
		// Only year, month and day are set, so the hour, minute, second and millisecond come from
		// the moment of the call.
		Calendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, getSelectedYear());
		c.set(Calendar.MONTH, getSelectedMonth());
		c.set(Calendar.DATE, getSelectedDay() + 1);
		return c.getTimeInMillis();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		yearWheel = (WheelView) findViewById(R.id.year);
		monthWheel = (WheelView) findViewById(R.id.month);
		dayWheel = (WheelView) findViewById(R.id.day);
	}

	/**
	 * -1 selects now. The indices mirror getSelectedTimeMillion: a date of March 5 gives month
	 * index 2 and day index 4.
	 */
	public void setSelectedTime(long timeMillion) {
		Calendar c = new GregorianCalendar();
		if (timeMillion != -1) {
			c.setTimeInMillis(timeMillion);
		}
		yearWheel.setCurrentItem(c.get(Calendar.YEAR) - startYear);
		monthWheel.setCurrentItem(c.get(Calendar.MONTH));
		dayWheel.setCurrentItem(c.get(Calendar.DATE) - 1);
	}

}
