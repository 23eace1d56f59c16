package com.cydalin.common.view.wheelselection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择一项，停下时对齐到最近的一项，可循环。
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private WheelStyle style = new WheelStyle();
    private boolean cyclic = false;
    private String label = "";
    private int currentItem = 0;
    /**
     * How far the rows are dragged from currentItem, in pixels; positive moves to later items.
     */
    private float offset = 0;
    private float lastY;
    private ScrollView parentScroll;
    private final List<OnWheelScrollListener> listeners = new ArrayList<OnWheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStyle(WheelStyle style) {
        this.style = style;
        if (style.cyclic) {
            cyclic = true;
        }
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        offset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setParentScroll(ScrollView parentScroll) {
        this.parentScroll = parentScroll;
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at once; an index outside the range wraps on a cyclic wheel and is held
     * to the ends otherwise. Listeners hear of the change.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = 0;
        select(index);
        invalidate();
    }

    /**
     * Moves to the item, rolling the rows there when animated.
     */
    public void scrollToItem(int index, boolean animated) {
        if (!animated || count() == 0) {
            setCurrentItem(index);
            return;
        }
        scroller.forceFinished(true);
        int target = cyclic ? index : clamp(index);
        int distance = (int) ((target - currentItem) * itemHeight() - offset);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, 300);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    private void select(int index) {
        int old = currentItem;
        currentItem = clamp(index);
        if (old != currentItem) {
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(listeners)) {
                listener.onWheelChanged(this, old, currentItem);
            }
        }
    }

    private float px(int dp, int unit) {
        return TypedValue.applyDimension(unit, dp, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        return px(Math.max(style.textSize, style.selectedTextSize), TypedValue.COMPLEX_UNIT_SP) * 1.4f
                + 2 * px(style.itemOffset, TypedValue.COMPLEX_UNIT_DIP);
    }

    private int visibleRows() {
        int rows = Math.max(1, style.visibleItems);
        return rows % 2 == 0 ? rows + 1 : rows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleRows()) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Moves the rows by dy pixels, passing whole rows into currentItem; a wheel that is not
     * cyclic stops at its ends.
     */
    private void moveBy(float dy) {
        offset += dy;
        float h = itemHeight();
        while (offset >= h / 2 && (cyclic || currentItem < count() - 1)) {
            offset -= h;
            select(currentItem + 1);
        }
        while (offset <= -h / 2 && (cyclic || currentItem > 0)) {
            offset += h;
            select(currentItem - 1);
        }
        if (!cyclic) {
            if (currentItem == 0 && offset < 0) {
                offset = Math.max(offset, -h / 2);
            }
            if (currentItem == count() - 1 && offset > 0) {
                offset = Math.min(offset, h / 2);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (parentScroll != null) {
                    parentScroll.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                if (Math.abs(velocity) > 300) {
                    scroller.fling(0, 0, 0, velocity, 0, 0, -100000, 100000);
                } else {
                    scroller.startScroll(0, 0, 0, (int) -offset, 200);
                }
                if (parentScroll != null) {
                    parentScroll.requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished() && offset != 0) {
                lastScrollerY = 0;
                scroller.startScroll(0, 0, 0, (int) -offset, 150);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (style.drawCenterRect || style.mode == 2) {
            paint.setColor(style.centerRectColor);
            canvas.drawRect(0, centerY - h / 2, getWidth(), centerY + h / 2, paint);
        }
        if (style.showDivider) {
            paint.setColor(style.lineColor);
            paint.setStrokeWidth(px(style.lineWidth, TypedValue.COMPLEX_UNIT_DIP));
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        }
        if (n == 0) {
            return;
        }
        int half = visibleRows() / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!cyclic && (index < 0 || index >= n)) {
                continue;
            }
            String text = adapter.getItem(clamp(index));
            float y = centerY + i * h - offset;
            boolean selected = i == 0;
            paint.setTextSize(px(selected ? style.selectedTextSize : style.textSize, TypedValue.COMPLEX_UNIT_SP));
            paint.setColor(selected ? style.selectedTextColor : style.textColor);
            if (style.drawShadows && !selected) {
                float fade = Math.max(0.2f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
                paint.setAlpha((int) (255 * fade));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text == null ? "" : text, centerX, baseline, paint);
            if (selected && label.length() > 0) {
                float textWidth = paint.measureText(text == null ? "" : text);
                int labelSize = style.labelTextSize > 0 ? style.labelTextSize : style.selectedTextSize;
                paint.setTextSize(px(labelSize, TypedValue.COMPLEX_UNIT_SP));
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + textWidth / 2 + px(style.padding, TypedValue.COMPLEX_UNIT_DIP), baseline, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
