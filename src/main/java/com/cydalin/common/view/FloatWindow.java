/*
 * Shows an inflated layout as a separate system-alert window through WindowManager and lets the
 * user drag it with one finger. inflateView must run first: it creates floatView and registers
 * this object as its touch listener. show then adds the view with fresh layout parameters at the
 * given position, hide removes it, and isShowing stops the view being added or removed twice.
 * onTouch stores raw screen coordinates in touchData, and each move shifts the window by the
 * finger's travel since the previous event. A release that TouchData does not count as a drag is
 * passed on as a click.
 */
package com.cydalin.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 类表述: 任意层窗口的视图<br/>
 */
@SuppressLint("RtlHardcoded")
public class FloatWindow implements View.OnTouchListener {
    /** 悬浮窗是否正在显示 */
    private boolean isShowing = false;
    /** 用于控制在屏幕上添加或移除悬浮窗 */
    private WindowManager windowManager;
    /** 悬浮窗的布局参数 */
    private WindowManager.LayoutParams layoutParams;
    /** 浮动窗口所用的View */
    private View floatView;

    /**
     * Shared by onTouch, which writes it, and updatePosition, which reads its deltas.
     */
    private TouchData touchData = new TouchData();

    private Context context;

    public FloatWindow(Context context) {
        // Keeps the application context rather than the one passed in, so this object holds no
        // Activity.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** 设置布局参数, 指定浮动窗口位置 */
    private static WindowManager.LayoutParams createLayoutParams(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 窗口类型 WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // The window takes no key focus, lets touches outside it reach the windows behind, and
        // still gets notified of those outside touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.format = PixelFormat.RGBA_8888;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner of the screen.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // A negative coordinate is skipped and stays at the default 0; for example, show(-1, 200)
        // places the window at x 0, y 200.
        if (x >= 0) {
            params.x = x;
        }
        if (y >= 0) {
            params.y = y;
        }
        return params;
    }

    /** 更新view的位置 */
    private void updatePosition() {
        // layoutParams stays null until show has run once.
        if (layoutParams != null) {
            //更新浮动窗口位置参数
            layoutParams.x += touchData.getDeltaX();
            layoutParams.y += touchData.getDeltaY();
            //手动按照移动的距离更新floatView的布局
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    /**
     * 渲染view布局
     */
    public View inflateView(int layoutId) {
        // A layout id of 0 returns null and leaves any earlier floatView in place.
        if (layoutId == 0) {
            return null;
        }
        // With a null parent, the root's layout attributes are not applied, so the window
        // parameters set in show decide its size.
        floatView = LayoutInflater.from(context).inflate(layoutId, null);
        if (floatView != null) {
            floatView.setOnTouchListener(this);
        }
        return floatView;
    }

    /**
     * 隐藏悬浮窗
     */
    public void hide() {
        if (floatView != null && isShowing) {
            windowManager.removeView(floatView);
            isShowing = false;
        }
    }

    /**
     * 显示悬浮窗
     */
    public void show(int xPos, int yPos) {
        // Each call builds new parameters, so a window that was hidden after a drag returns at the
        // given position, not where it was left.
        if (!isShowing && floatView != null) {
            layoutParams = createLayoutParams(xPos, yPos);
            windowManager.addView(floatView, layoutParams);
            isShowing = true;
        }
    }

    /**
     * 更新view的布局
     */
    public void refresh() {
        if (floatView != null && isShowing) {
            // Reapplies the stored parameters, including any offsets added by dragging.
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:  //手指按下的事件
                // The press point becomes the baseline for the first move.
                touchData.xDown = event.getRawX();
                touchData.yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:  //手指移动的事件,按移动的距离更新悬浮窗位置
                touchData.xUp = event.getRawX();
                touchData.yUp = event.getRawY();
                //更新悬浮窗的位置
                updatePosition();
                // The baseline moves to the current point after each step, so the deltas are
                // per-event increments, not the total since the press.
                touchData.xDown = event.getRawX();
                touchData.yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:  //手指离开的事件
                // xUp and yUp are set only on moves. After any move xDown equals xUp, which isDrag
                // counts as a drag, so no click fires. A press with no move compares against the
                // values left by an earlier gesture.
                if (!touchData.isDrag()) {
                    view.performClick();
                }
                break;
        }
        return true;
    }
}
