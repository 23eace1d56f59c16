/*
 * A SeekBar measured and drawn rotated by 90 degrees, so the bar runs from bottom to top.
 * onMeasure swaps the width and height specs and results, onDraw rotates the canvas by -90 degrees
 * and shifts it by the height, and onSizeChanged passes swapped sizes to SeekBar. onTouchEvent
 * maps the touch Y to progress itself. Inside a scrolling container it waits until the finger
 * moves past the touch slop before tracking, then stops the parent from intercepting.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

/**
 * A SeekBar that operates vertically instead of horizontally.
 */
public class VerticalSeekBar extends SeekBar {

	/**
	 * Added to the progress only when the touch falls inside the padded track. It defaults to 0.
	 */
	float baseOffset;
	private boolean inScrollingContainer = false;
	private float touchDownY;
	private int touchSlop;
	private boolean tracking;

	public VerticalSeekBar(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private void setProgressFromTouch(MotionEvent ev) {
		int height, top, bottom, y, progress;
		float scale, offset = 0.0f;

		height = getHeight();
		top = getPaddingTop();
		bottom = getPaddingBottom();
		y = (int) ev.getY();

		// A touch below the bottom padding gives 0, and one above the top padding gives max. For
		// example, height 200, padding 10 on each side and y of 55 give (200-55-10)/180 = 0.75, so
		// a max of 100 yields 75.
		if (y > (height - bottom)) {
			scale = 0.0f;
		}
		else if (y < top) {
			scale = 1.0f;
		}
		else {
			scale = (float) (height - y - bottom) / (float) (height - top - bottom);
			offset = baseOffset;
		}

		progress = (int) (offset + scale * getMax());
		setProgress(progress);
	}

	private void disallowParentIntercept() {
		ViewParent parent;
		parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * @return Whether the bar sits inside a scrolling container.
	 */
	public boolean isInScrollingContainer() {
		return this.inScrollingContainer;
	}

	void startTracking() {
		tracking = true;
	}

	void stopTracking() {
		tracking = false;
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		c.rotate(-90);
		// After the -90 degree rotation the drawing would fall outside the view, and shifting by
		// the height brings it back inside the bounds.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// SeekBar sizes its track with width and height swapped, to match the rotated drawing.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// In a scrolling container the down event only records Y, so the parent can still
			// scroll until a move passes the slop.
			if (isInScrollingContainer()) {
				touchDownY = event.getY();
				break;
			}
			else {
				setPressed(true);

				invalidate();
				startTracking();

				setProgressFromTouch(event);
				disallowParentIntercept();
			}
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		case MotionEvent.ACTION_UP:
			if (tracking) {
				setProgressFromTouch(event);
				stopTracking();
				setPressed(false);
			}
			else {
				// An up event without tracking, such as a tap inside a scrolling container, still
				// sets progress at the tap point.
				startTracking();
				setProgressFromTouch(event);
				stopTracking();
			}
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracking) {
				setProgressFromTouch(event);
			}
			else {
				final float y = event.getY();
				// Only movement past the system touch slop counts as a drag on the bar. Smaller
				// movement is left to the parent.
				if (Math.abs(y - touchDownY) > touchSlop) {
					setPressed(true);
					invalidate();
					startTracking();
					setProgressFromTouch(event);
					disallowParentIntercept();
				}
			}
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			break;
		}
		// Every event is consumed while enabled, including actions the switch does not handle.
		return true;
	}

	public void setInScrollingContainer(boolean inScrollingContainer) {
		this.inScrollingContainer = inScrollingContainer;
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Re-running onSizeChanged with the current size after each progress change lets SeekBar
		// place the thumb using the swapped dimensions. The touch handler repeats this after each
		// event.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

}
