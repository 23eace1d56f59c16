/*
 * Row view for a channel, with a title and a switch button that are both looked up once inflation
 * finishes.
 */
package com.cydalin.ui.device.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

public class SwitcherChannelItem extends RelativeLayout {

	private static Handler handler;
	private Button switchButton;
	private TextView titleView;
	static {
		// Created once when the class loads, on the loading thread's looper, and shared by every
		// instance.
		handler = new Handler();
	}

	public SwitcherChannelItem(Context context) {
		super(context);
	}

	public SwitcherChannelItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.detail);
		switchButton = (Button) findViewById(R.id.detail_switcher);
	}

}
