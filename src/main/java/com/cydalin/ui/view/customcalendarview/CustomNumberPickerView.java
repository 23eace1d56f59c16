/*
 * Draws a vertical wheel of strings, centred on a fixed selectedIndex, with size and alpha
 * shrinking away from the middle. Dragging moves scrollOffset and, past half an item height,
 * rotates the values list itself instead of changing the index. On release a Timer task posts a
 * message every 10 ms, and scrollHandler eases the offset to zero in 2 px steps. It then tells the
 * listener once. Touch callbacks and the handler share scrollOffset, values and scrollTask.
 */
package com.cydalin.ui.view.customcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;

public class CustomNumberPickerView extends View {

    /**
     * Rotated in place while dragging, so the element at selectedIndex is the one drawn at the
     * center.
     */
    private ArrayList<String> values;
    private int selectedIndex;

    private Timer timer;
    /**
     * Non-null while a settle animation runs; cleared when it finishes or a new touch starts.
     */
    ScrollTimerTask scrollTask;

    private Paint paint;

    // 最大和最小的文字大小
    private float maxTextSize = 110;
    private float minTextSize = 40;

    // 最大和最小的文字透明度
    private float maxAlpha = 255;
    private float minAlpha = 120;

    // 文字颜色
    private int textColor = 0x333333;

    // 自身高宽
    private int viewHeight;
    private int viewWidth;

    // 选中事件监听
    private OnPickerSelectListener selectListener;

    // 滑动的偏移量
    float scrollOffset = 0;

    // 初始化的标志
    private boolean measured = false;
    // 触摸的位置
    private float lastTouchY;

    public CustomNumberPickerView(Context context) {
        super(context);
        init();
    }

    public CustomNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns 1 - (distance/scope)^2, clamped at 0. With scope 100, distance 50 gives 0.75 and
     * distance 104 gives 0. The sign of distance does not matter.
     */
    private float computeScale(float scope, float distance) {
        float scale = (float) (1 - Math.pow((distance / scope), 2));
        if (scale < 0) {
            scale = 0;
        }
        return scale;
    }
    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Within 2 px of rest it snaps to zero, stops the task and notifies. The null check
            // keeps a late tick queued after cancellation from notifying twice.
            if (Math.abs(scrollOffset) < 2) {

                scrollOffset = 0;

                if (scrollTask != null) {

                    scrollTask.cancel();

                    scrollTask = null;

                    notifySelect();
                }
            } else {
                // Moves 2 px toward zero per tick: -44 becomes -42, so about 22 ticks, near 220
                // ms, settle it.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
            }

            invalidate();
        }
    };

    final void notifySelect() {
        if (selectListener != null) {
            selectListener.onSelect(values.get(selectedIndex));
        }
    }

    private void drawItems(Canvas canvas) {
        // 设置大小
        float scope = viewHeight / 4.0f;
        float scale = computeScale(scope, scrollOffset);
        float textSize = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(textSize);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Shifts from the visual center to a baseline so the glyphs sit vertically centred on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(values.get(selectedIndex), x, baseline, paint);

        // Counts ranks from the middle of the list: 5 items draw 2 above and 2 below, 4 items draw
        // 2 above and 1 below.
        int center = values.size() / 2;
        int index = 1;
        // 上方的数字
        while (center - index >= 0) {
            drawItem(canvas, index, -1);
            index++;
        }

        index = 1;
        // 下方
        while (center + index < values.size()) {
            drawItem(canvas, index, 1);
            index++;
        }

    }

    private void drawItem(Canvas canvas, int rank, int direction) {
        // 2.6 times minTextSize, 104 px by default, the same spacing onTouchMove rotates by.
        float itemHeight = 1.3f * 2 * minTextSize;
        // 计算文字尺寸
        float distance = itemHeight * rank + direction * scrollOffset;
        float scope = viewHeight / 4.0f;
        float scale = computeScale(scope, distance);

        float size = (maxTextSize - minTextSize) * scale + minTextSize;

        paint.setTextSize(size);

        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        // 计算位置
        float translateY = (float) (viewHeight / 2.0 + direction * distance);

        // 进行绘制
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (translateY - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // 下标越界时首尾循环
        int itemIndex = selectedIndex + direction * rank;
        // Wraps around: selectedIndex 0 with rank 1 above gives -1, which becomes size - 1.
        if (itemIndex < 0) {
            itemIndex += values.size();
        }
        if (itemIndex > values.size() - 1) {
            itemIndex -= values.size();
        }
        canvas.drawText(values.get(itemIndex),
                (float) (viewWidth / 2.0), baseline, paint);
    }

    private void onTouchDown(MotionEvent event) {
        // 按下的时候，首先判断是否正在滑动
        if (scrollTask != null) {
            // A new touch stops the settle without notifying, so the finger takes over from the
            // current offset.
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void rotateForward() {
        // Moves the first element to the end, so [a,b,c] with index 1 goes from b to c at the
        // center.
        String temp = values.get(0);
        values.remove(0);
        values.add(temp);
    }

    private void onTouchMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;
        // Past half an item (52 px by default) it rotates one step and subtracts a whole item,
        // e.g. 60 becomes -44.
        if (scrollOffset > 1.3f * minTextSize) {
            rotateBackward();
            scrollOffset -= 1.3f * 2 * minTextSize;
        } else if (scrollOffset < -2 * minTextSize * 1.3f / 2) {
            rotateForward();
            scrollOffset += 1.3f * 2 * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    private void rotateBackward() {
        // Moves the last element to the front, so the previous item takes the center index.
        String temp = values.get(values.size() - 1);
        values.remove(values.size() - 1);
        values.add(0, temp);
    }

    private void onTouchUp(MotionEvent event) {
        // A release at rest snaps to zero and sends no notification.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        scrollTask = new ScrollTimerTask(CustomNumberPickerView.this, scrollHandler);
        // Ticks run on the Timer thread; the handler does the offset changes on its own thread.
        timer.schedule(scrollTask, 0, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is null only after a detach. A settle cut short then is restarted, because the
        // detach leaves scrollTask set.
        if (timer == null) {
            timer = new Timer();
            if (scrollTask != null) {
                scrollTask = new ScrollTimerTask(CustomNumberPickerView.this, scrollHandler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancelling the timer stops its tasks; the timer is rebuilt on the next attach.
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        // 初始化成员变量
        timer = new Timer();
        values = new ArrayList<>();

        // 初始化
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public void setItems(ArrayList<String> valueList, int selectItem) {
        this.values.clear();
        this.values.addAll(valueList);
        // No range check: selectItem must be within 0 to size-1, or drawing and getSelectData
        // throw.
        selectedIndex = selectItem;
        invalidate();
    }

    public String getSelectData() {
        return values.get(selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits for the first measure so viewHeight and viewWidth are real.
        if (measured) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;

            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Always returns true, so this view keeps getting the MOVE and UP events of each gesture.
        return true;
    }

    /**
     * Copies the given values and selects the middle element, e.g. index 2 of 5.
     */
    public void setData(ArrayList<String> valueList) {
        values.clear();
        values.addAll(valueList);
        selectedIndex = values.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnPickerSelectListener listener) {
        selectListener = listener;
    }

    public void setSelected(int selected) {
        // Does not redraw; the change shows at the next invalidate.
        selectedIndex = selected;
    }
}
