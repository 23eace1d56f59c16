/*
 * Charts a list of temperature readings in a horizontally scrolling view and shows the current
 * temperature, in average or normal mode. The mode comes from the constructor flag and is kept
 * across recreation through saved state. After onViewCreated finds the views, the arguments supply
 * readings, hour and current value, and drawChart builds a TemperatureChart one third of the
 * screen high, sizes TemperView to it and scrolls to the right end. Later values arrive through
 * updateData or onMessage command 1. A press on the chart asks TemperView to place the tip label
 * at the touched point.
 */
package com.cydalin.ui.device.dialog;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.base.BaseFragment;
import com.cydalin.business.device.sensor.bean.ReadData;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.ui.device.view.TemperView;
import com.cydalin.ui.device.view.TemperatureChart;

import java.util.List;

public class TemperatureDisplayFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnTouchListener {
	private TextView currentTempText;
	public final int displayMode = 1;
	private TextView emptyText;
	private TextView tipView;
	/**
	 * Sentinel meaning no current value; while it holds, updateCurrentTemp leaves the text alone.
	 */
	private final int invalidTemperature = -200;
	private GestureDetector gestureDetector;
	private TemperatureChart temperChart;
	private int hour;
	private TemperView temperView;
	private LinearLayout chartContainer;
	HorizontalScrollView scrollView;
	private RelativeLayout chartHolder;
	boolean isAvgMode;
	private TextView titleText;
	private TextView unitText;
	private List<ReadData> temperatureReadings;
	private RelativeLayout contentLayout;
	private RelativeLayout footerLayout;
	private float currentTemperature = invalidTemperature;

	/**
	 * The system recreates fragments with the no-argument constructor, which leaves the flag
	 * false; onCreate restores it from saved state.
	 */
	public TemperatureDisplayFragment(boolean avgMode) {
		isAvgMode = avgMode;
	}

	public TemperatureDisplayFragment() {
	}

	/**
	 * TemperView decides which point was touched and positions and fills tipView.
	 */
	private void showTouchedValue(float x, float y) {
		Log.i("TemperDispFragment", "processViewClick: " + x + " # " + y);
		temperView.handleTouch(x, y, tipView);
	}

	/**
	 * onShowPress, which drives the tip, is posted by GestureDetector after ACTION_DOWN even
	 * though this returns false.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Log.i("TemperDispFragment", "onFling");
		return false;
	}

	private void initViews(View view) {
		findViews(view);
	}

	private void findViews(View view) {
		scrollView = (HorizontalScrollView) view.findViewById(R.id.scroll_view);
		chartContainer = (LinearLayout) view.findViewById(R.id.bg_container);
		contentLayout = (RelativeLayout) view.findViewById(R.id.content);
		chartHolder = (RelativeLayout) view.findViewById(R.id.temperature_chart_holder);
		temperView = (TemperView) view.findViewById(R.id.temperature_view);
		emptyText = (TextView) view.findViewById(R.id.empty_text);

		// The tip label is built in code, added to the chart holder and hidden until a press
		// positions it.
		tipView = new TextView(getActivity());
		tipView.setGravity(Gravity.CENTER);
		tipView.setBackgroundResource(R.drawable.iv_num_bg_v21);
		tipView.setTextColor(getActivity().getResources().getColor(R.color.white));
		chartHolder.addView(tipView);
		tipView.setVisibility(View.GONE);

		gestureDetector = new GestureDetector(this);
		temperView.setOnTouchListener(this);

		titleText = (TextView) view.findViewById(R.id.chart_title);
		// The mode picks both the title and the unit text resource.
		if (isAvgMode) {
			titleText.setText(getActivity().getResources().getString(2131101090));
		} else {
			titleText.setText(getActivity().getResources().getString(2131101089));
		}
		currentTempText = (TextView) view.findViewById(R.id.current_temper_text);
		unitText = (TextView) view.findViewById(R.id.unit_text);
		unitText.setText(isAvgMode ? 2131101083 : 2131101082);
		footerLayout = (RelativeLayout) view.findViewById(R.id.footer_layout);
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		showTouchedValue(e.getX(), e.getY());
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i("TemperDispFragment", "ontouch: ");
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Without arguments nothing is drawn until updateData is called. A missing "temper_data_cur"
	 * falls back to the sentinel, so no current value is shown.
	 */
	private void readArguments() {
		Bundle arg = getArguments();
		if (arg != null) {
			temperatureReadings = (List<ReadData>) arg.getSerializable("th_data");
			hour = arg.getInt("th_data_HOUR");
			currentTemperature = getArguments().getFloat("temper_data_cur", invalidTemperature);
			drawChart();
			if (currentTemperature != invalidTemperature) {
				updateCurrentTemp();
			}
		}

	}

	/**
	 * The chart height is screen height divided by 3; for example 1920 gives 640. emptyText
	 * appears when readings are null or empty, though the chart is still built. The scroll is
	 * posted so that it runs after layout, when the scroll view's width is known.
	 */
	private void drawChart() {
		float chartHeight = ScreenUtils.screenHeight / 3f;
		temperChart = new TemperatureChart((int) chartHeight, temperatureReadings, isAvgMode,
				hour);
		Log.i("TemperDispFragment", temperChart + " # " + temperChart.height);
		emptyText.setVisibility((temperatureReadings == null || temperatureReadings.isEmpty()) ? View.VISIBLE : View.GONE);
		temperView.setLayoutParams(new RelativeLayout.LayoutParams((int) temperChart.width, (int) temperChart.height));
		if (isAvgMode) {
			temperView.setFigure(temperChart, 1);
		} else {
			temperView.setFigure(temperChart, 2);
		}
		temperView.addLabels(footerLayout);
		temperView.showTip(tipView, 0);
		tipView.setVisibility(View.INVISIBLE);
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(scrollView.getWidth(), 0);
			}
		});
		// Needs currentTempText bound, so the views must already be found.
		updateCurrentTemp();
	}

	/**
	 * Formats the float through string concatenation; for example 23.5f shows "23.5".
	 */
	private void updateCurrentTemp() {
		if (currentTemperature != invalidTemperature) {
			currentTempText.setText(currentTemperature + "");
		}

	}

	/**
	 * Command 1 carries the current temperature as text. Unparsable text keeps the previous value.
	 * The view null check covers messages that arrive before onViewCreated.
	 */
	@Override
	public void onMessage(int cmd, String params) {
		super.onMessage(cmd, params);
		if (cmd == 1) {
			if (!TextUtils.isEmpty(params)) {
				// curTemp
				try {
					currentTemperature = Float.parseFloat(params);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				Logger.debug("TemperDispFragment", "commonFragMethod thData: " + params);
				if (currentTemperature != invalidTemperature && currentTempText != null) {
					updateCurrentTemp();

				}
			}
		}

	}

	/**
	 * The current value is applied only once the views exist. Readings and hour are replaced only
	 * by a non-empty list; otherwise the chart is redrawn with the old data. Example: ("21.0",
	 * emptyList, 5) updates the text and keeps the previous hour and readings.
	 */
	public void updateData(String currentValue, List<ReadData> readings, int curHour) {

		if (!TextUtils.isEmpty(currentValue)) {
			if (currentTempText != null) {
				try {
					currentTemperature = Float.parseFloat(currentValue);
					updateCurrentTemp();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				Logger.debug("TemperDispFragment", "methodDAta thDAta: " + currentValue);
			}
		}

		if (readings != null && readings.size() > 0) {
			hour = curHour;
			Logger.debug("TemperDispFragment", "methodDAta curHour: " + curHour);
			// temp info
			temperatureReadings = readings;
		}
		drawChart();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the mode chosen by the constructor, since recreation goes through the
		// no-argument constructor.
		if (savedInstanceState != null) {
			isAvgMode = savedInstanceState.getBoolean("is_avg_mode", isAvgMode);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("is_avg_mode", isAvgMode);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_temper_display, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		readArguments();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
