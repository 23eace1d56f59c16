/*
 * A ViewPager whose swiping can be switched off. While pageFlingEnabled is false, both
 * interception and touch handling return false without running the ViewPager logic, so drags
 * neither turn pages nor are taken from child views. setPageFlingEnabled can flip the flag at any
 * time.
 */
package com.cydalin.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 是否可以进行滑动的Viewpager
 * 
 */
public class CustomViewPager extends ViewPager
{

    /**
     * Starts true, so the pager swipes normally until it is told otherwise.
     */
    private boolean pageFlingEnabled = true;

    public CustomViewPager(Context context)
    {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (pageFlingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (pageFlingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setPageFlingEnabled(boolean pageFlingEnabled)
    {
        this.pageFlingEnabled = pageFlingEnabled;
    }

}
