/*
 * Tries out wheel selectors and a time picker. Two WheelViews are filled from a numeric adapter
 * and a label adapter and styled differently, and a TimePickerView is driven from a button.
 * onCreate builds the adapters first because initWheels attaches them. Each confirm tap hands the
 * picker the current hour and minute values and then increments both. Times reported by the picker
 * are written to the result text.
 */
package com.cydalin.test;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;
import com.cydalin.ui.onekey.adapter.TimePickerView;
import com.cydalin.ui.onekey.adapter.TimeSelectListener;

public class TestWheelView extends Activity implements TimeSelectListener {
	
	LinearLayout wheelContainer;
	WheelView hourWheel,minuteWheel;
	TextView resultText;
	Button confirmButton;
	
	WheelAdapter hourAdapter,minuteAdapter;
	int hourValue=3,minuteValue=14;
	String[]labels={"我","门","爱","中国","打倒帝国","q","w","e","r"};
	TimePickerView timeSelector;
	
	private void initAdapters(){
		// Built from the bounds 1 and 28, unlike the minute adapter, which is built from the
		// labels array.
		hourAdapter = new WheelAdapter(1, 28);
		minuteAdapter = new WheelAdapter(labels);
	}
	
	private void initWheels(){
		timeSelector = new TimePickerView(this, null);
		wheelContainer = (LinearLayout) findViewById(R.id.test_timepicker_content);
		hourWheel = (WheelView) findViewById(R.id.test_timepicker_width);
		minuteWheel = (WheelView) findViewById(R.id.test_timepicker_height);
		resultText = (TextView) findViewById(R.id.result);
		
		confirmButton = (Button) findViewById(R.id.test_timepicker_ok);
		confirmButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				// Post-increment passes the old values: the first tap sends 3,14, the next sends
				// 4,15, and so on, with no upper limit.
				timeSelector.setTime(hourValue++, minuteValue++);
			}
			
		});
		
		// The hour wheel cycles and starts at item 13; the minute wheel below does not cycle and
		// starts at item 2.
		hourWheel.setAdapter(hourAdapter);
		WheelStyle style = new WheelStyle();
		style.mode=2;
		style.textSize=14;
		style.selectedTextSize=18;
		style.lineWidth=2;
		hourWheel.setStyle(style);
		hourWheel.setCyclic(true);
		hourWheel.setLabel("左");
		hourWheel.setCurrentItem(13);
		
		hourWheel.addScrollListener(new OnWheelScrollListener() {
			
			@Override
			public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
		
		WheelStyle ws = new WheelStyle();
		ws.mode=1;
		ws.textSize=18;
		ws.selectedTextSize=24;
		ws.lineWidth=3;
		
		minuteWheel.setStyle(ws);
		minuteWheel.setAdapter(minuteAdapter);
		minuteWheel.setCyclic(false);
		minuteWheel.setLabel("m");
		minuteWheel.setCurrentItem(2);
		
		timeSelector.setOnTimeSelListener(this);
		// The picker starts at 3:14, taken from the field defaults.
		timeSelector.setTime(hourValue, minuteValue);
	}

	@Override
	public void onTimeSelected(int hour, int minute) {
		// No zero padding is added: hour 3 and minute 5 show as "3:5".
		resultText.setText(hour+":"+minute);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_wheelview);
		initAdapters();
		initWheels();
	}

}
