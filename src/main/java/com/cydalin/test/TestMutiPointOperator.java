/*
 * Tests multi-touch by letting fingers toggle five large text areas between blue and red. onCreate
 * adds five padded TextViews to a LinearLayout and routes all touches on that layout to
 * dispatchTouch. After layout, captureRects records each area's bounds once. On move, pointer-up
 * and up events, toggleColors checks every pointer against those bounds. activeAreas remembers
 * which areas are blue, and touchedAreas, cleared when the gesture ends or is cancelled, lets each
 * area flip at most once per gesture.
 */
package com.cydalin.test;

import com.cydalin.spotmauasfsdrsijh.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class TestMutiPointOperator extends Activity {

	LinearLayout pointContainer;
	TextView titleView;
	Button actionButton;
	TextView bottomContainerView;
	TextView infoView;
	TextView[]pointViews;
	Rect[] pointRects;
	/**
	 * Set once the bounds are captured, so later layout passes do not capture them again.
	 */
	boolean rectsReady=false;
	
	private OnTouchListener touchListener = new OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility") @Override
		public boolean onTouch(View v, MotionEvent event) {
			Log.d("TestNetHu", "ontouch event: "+event.getAction());
			dispatchTouch(event);
			// Consuming the down event is what keeps the layout receiving the move and up events
			// of the same gesture.
			return true;
		}
	};
	
	/** 已激活（蓝色）的区域下标 */
	private Set<Integer> activeAreas = new HashSet<Integer>();
	/** 本次触摸中已切换过颜色的区域下标 */
	private Set<Integer> touchedAreas = new HashSet<Integer>();
	
	private void registerLayoutListener(){
		pointContainer.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
 
            @SuppressLint("NewApi") @Override  
            public void onGlobalLayout() {
                if(!rectsReady)
                	captureRects();
            }  
        });  
	}
	
	final void dispatchTouch(MotionEvent event){
		logPointers(event);
		// Masking off the pointer-index bits makes POINTER_DOWN and POINTER_UP match whichever
		// finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// Down events only log: an area flips on the first move or up inside it, not on first
		// contact.
		case MotionEvent.ACTION_DOWN:
			Log.d("TestNetHu", "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			Log.d("TestNetHu", "ACTION_POINTER_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			toggleColors(event);
			Log.d("TestNetHu", "ACTION_MOVE");
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.d("TestNetHu", "ACTION_CANCEL");
			// A cancelled gesture ends without flipping anything, but it still lets every area
			// flip again in the next gesture.
			touchedAreas.clear();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			Log.d("TestNetHu", "ACTION_POINTER_UP");
			toggleColors(event);
			break;
		case MotionEvent.ACTION_UP:
			Log.d("TestNetHu", "ACTION_UP");
			toggleColors(event);
			touchedAreas.clear();
			break;
		}
	}
	
	final void captureRects(){
		int l = bottomContainerView.getLeft(), t=bottomContainerView.getTop(), r=bottomContainerView.getRight(), b=bottomContainerView.getBottom(); 
		// Before the first measured layout the width is 0. Returning here leaves rectsReady false,
		// so a later layout pass tries again.
		if(bottomContainerView.getWidth() <= 0) return;
		
		rectsReady=true;
		pointRects = new Rect[5];
		for(int i=0; i<5; i++){
			int x = pointViews[i].getLeft() , x2 = pointViews[i].getRight() , y = pointViews[i].getTop() , y2 = pointViews[i].getBottom();
			// Child bounds are relative to pointContainer, the same frame as the touch coordinates
			// its listener receives, so no translation is needed.
			pointRects[i] = new Rect(x, y, x2, y2);
		}
	
	}
	
	private void logPointers(MotionEvent event){
		int totolPoints = event.getPointerCount();
		for(int i=0; i<totolPoints; i++)
			Log.d("TestNetHu" , totolPoints+"  point id: "+event.getPointerId(i)+" x: "+(int)event.getX(i)+" y: "+(int)event.getY(i));
	}
	
	private void toggleColors(MotionEvent event){
		for(int i=0; i<event.getPointerCount(); i++){
			int x = (int) event.getX(i), y=(int) event.getY(i);
			for(int k=0; k<pointRects.length; k++){
				// An area already flipped in this gesture is skipped. A finger resting in area 2
				// through ten move events flips it once, and two fingers in the same area also
				// flip it once.
				if(touchedAreas.contains(k) || !pointRects[k].contains(x , y)) continue;
				touchedAreas.add(k);
				// An area with no recorded state counts as inactive, so its first flip turns it
				// blue and a second flip turns it red.
				if(activeAreas.contains(k)){
					pointViews[k].setTextColor(Color.RED);
					activeAreas.remove(k);
				}
				else{
					pointViews[k].setTextColor(Color.BLUE);
					activeAreas.add(k);
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_muti_point);
		pointContainer = (LinearLayout) findViewById(R.id.ll1);
		titleView = (TextView) findViewById(R.id.textView1);
		actionButton = (Button) findViewById(R.id.textView2);
		bottomContainerView = (TextView) findViewById(R.id.textView3);
		infoView = (TextView) findViewById(R.id.textView4);
		pointViews = new TextView[5];
		for(int i=0; i<5; i++){
			TextView tv = new TextView(this);
			tv.setText("point:"+i);
			tv.setTextSize(30);
			tv.setPadding(65 , 65 , 65 , 65);
			pointViews[i] = tv;
			pointContainer.addView(tv);
		}
		
		actionButton.setClickable(false);
		pointContainer.setOnTouchListener(touchListener);
		
		// Registered after the five areas are added, so the captured bounds include all of them.
		registerLayoutListener();
	}
	
}
