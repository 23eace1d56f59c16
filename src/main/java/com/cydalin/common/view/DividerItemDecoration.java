/*
 * Paints divider strips over a RecyclerView after its children are drawn, one strip per attached
 * child. With VERTICAL orientation each strip sits to the right of a child and spans the parent's
 * padded height; otherwise it sits below the child and spans the padded width. Strip thickness is
 * size pixels, and the colour comes from the Paint.
 */
package com.cydalin.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.View;

/**
 * 类表述: RecyclerView的分割线<br/>
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint; // 画笔
    private int color; // 画笔颜色
    private int size; // 分割线的宽度
    private int orientation; // 方向

    /**
     * With this constructor size stays 0, so every rectangle drawn has zero thickness, and the
     * Paint keeps its default colour.
     */
    public DividerItemDecoration(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    /**
     * @param color
     *            分割线的颜色
     * @param size
     *            线宽
     */
    public DividerItemDecoration(int orientation, int color, int size) {
        this(orientation);
        this.color = color;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Any orientation other than LinearLayoutManager.VERTICAL takes the horizontal path.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop(), bottom = parent.getHeight()
                - parent.getPaddingBottom(), childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast relies on every child carrying RecyclerView.LayoutParams, which
            // RecyclerView gives its children.
            final LayoutParams layoutParams = (LayoutParams) child
                    .getLayoutParams();
            // The strip starts past the child's right margin; for example, right 300, rightMargin
            // 4 and size 2 give a strip from x 304 to x 306.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft(), right = parent.getWidth()
                - parent.getPaddingRight(), childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final LayoutParams layoutParams = (LayoutParams) child
                    .getLayoutParams();
            // Same rule on the vertical axis: bottom 500, bottomMargin 0 and size 2 give a strip
            // from y 500 to y 502.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
