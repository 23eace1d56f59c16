/*
 * Test activity that draws a temperature chart and shows a value tip on touch. Pressing the button
 * builds a TemperatureChart sized from a third of the screen height, resizes temperView to it and
 * hands the chart over. Touches on temperView go through a GestureDetector. When the detector
 * reports a show press, processViewClick hit-tests the chart's point rectangles and processShowTip
 * places a text tip near the matching point. Until the button is pressed no chart exists, and
 * presses do nothing.
 */
package com.cydalin.ui.device.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.common.util.ScreenUtils;

public class TestDrawPath extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener
{
	private TemperView temperView;
	private TemperatureChart pathData;
	private Button button;
	private LinearLayout contentLayout;
	private RelativeLayout rootLayout;
	GestureDetector gestureDetector;
	TextView tipView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_draw_path);
		
		button = (Button)findViewById(R.id.testdrawpath_btn);
		button.setOnClickListener(this);
		contentLayout = (LinearLayout)findViewById(R.id.testdrawpath_layout_content);
		rootLayout = (RelativeLayout)findViewById(R.id.testdrawpath_layout);
		
		temperView = (TemperView)findViewById(R.id.id_temperview);
		// The tip is created in code, added to the root layout and kept hidden until a point is
		// hit.
		tipView = new TextView(this);
		tipView.setBackgroundResource(R.drawable.temper_view_tip_bg);
		tipView.setTextColor(Color.WHITE);
		rootLayout.addView(tipView);
		tipView.setVisibility(View.GONE);
		gestureDetector = new GestureDetector(this);
		// Only temperView forwards touches to the detector, so presses elsewhere never reach
		// processViewClick.
		temperView.setOnTouchListener(this);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		Log.i("TestDrawPath", "onDown");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		Log.i("TestDrawPath", "onFling");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		Log.i("TestDrawPath", "onLongPress");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		Log.i("TestDrawPath", "onScroll");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		Log.i("TestDrawPath", "onShowPress");
		processViewClick(e.getX(), e.getY());
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		Log.i("TestDrawPath", "onSingleTapUp");
		return false;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.testdrawpath_btn:
		{
			// For example, a screen height of 1920 pixels gives a chart height of 640 pixels.
			float height = ScreenUtils.screenHeight / 3.0f;
			pathData = new TemperatureChart((int)height);
			Log.i("TestDrawPath", pathData.width + " # " + pathData.height);
			temperView.setLayoutParams(new RelativeLayout.LayoutParams((int)pathData.width, (int)pathData.height));
			temperView.setFigure(pathData, 2);
			contentLayout.invalidate();
			// These sizes still reflect the previous layout, because new layout parameters take
			// effect only on the next layout pass.
			Log.i("TestDrawPath", temperView.getWidth() + " # " + temperView.getHeight());
			Log.i("TestDrawPath", contentLayout.getWidth() + " # " + contentLayout.getHeight());
		}
		break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		Log.i("TestDrawPath", "ontouch: ");
		return gestureDetector.onTouchEvent(event);
	}
	
	private void processViewClick(float x, float y)
	{
		Log.i("TestDrawPath", "processViewClick: "+ x + " # " + y);
		// The coordinates are relative to temperView and truncated to int. The first rectangle
		// that contains them wins, and a miss leaves the tip as it was. Hours without a reading
		// have no rectangle and are skipped.
		if(pathData == null)
			return;
		// pointRects, pointX, pointY and hourlyTemps are all read with the same index i.
		for(int i=0; i<pathData.pointRects.length; i++)
	    {
	    	if(pathData.pointRects[i] != null && pathData.pointRects[i].contains((int)x, (int)y))
	    	{
	    		Log.i("TestDrawPath", "contain x,y");
	    		// place the tip up and to the left of the touched point
	    		float showX = pathData.pointX[i] - 40;
	    		float showY = pathData.pointY[i] - 60;
	    		// For a point at (200, 300) the tip goes to (160, 240) and shows that hour's
	    		// temperature.
	    		processShowTip(showX, showY, pathData.hourlyTemps[i]);
	    		break;
	    	}
	    }
	}
	
	private void processShowTip(float x, float y, float temper)
	{
		Log.i("TestDrawPath", "processShowTip: "+ x + " # " + y);
		tipView.setVisibility(View.VISIBLE);
		tipView.setX(x);
		tipView.setY(y);
		// The float is turned into text by string concatenation, so 21.5 shows as 21.5 and 20 as
		// 20.0.
		tipView.setText(temper + "");
	}
	
}
