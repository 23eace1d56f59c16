/*
 * A ListView that coordinates touch handling with an outer scrolling view. When a gesture starts,
 * it asks that view to stop intercepting touches, and when the gesture is cancelled it lets that
 * view intercept again. The outer view must be supplied through setParentScroll; until then the
 * touch handling is plain ListView behaviour.
 */
package com.cydalin.ui.home.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * 操作列表
 */

public class ActionListView extends ListView{
    private View parentScroll;//父级needscroll

	public ActionListView(Context context) {
		super(context);
	}

	public ActionListView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	public ActionListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * The flag is inverted before it is passed on, so false here tells the parent to stop
	 * intercepting. The stored view is cast to ViewParent, so it must be one.
	 */
	private void requestParentDisallowIntercept(boolean disallow){
		if(null != parentScroll){
			((ViewParent)parentScroll).requestDisallowInterceptTouchEvent(!disallow); 
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    final int action = ev.getAction();
	    switch (action) {
	    case MotionEvent.ACTION_DOWN:
	        Log.d("ActionListView", "i ACTION_DOWN");
	        // Claims the gesture at its start so the outer scroller does not take it from this
	        // list.
	        requestParentDisallowIntercept(false);
	        break;
	    case MotionEvent.ACTION_UP:
	        Log.d("ActionListView", "i ACTION_UP");
	        break;
	    case MotionEvent.ACTION_CANCEL:
	        Log.d("ActionListView", "i ACTION_CANCEL");
	        // A cancelled gesture hands control back, so the outer view may intercept again.
	        requestParentDisallowIntercept(true);
	        break;
	    }

	    return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 设置父级需要滚动
	 * @param parentView
	 */
	public void setParentScroll(View parentView) {
		this.parentScroll = parentView;
	}
}
