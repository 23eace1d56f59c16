/*
 * Reserves a one-pixel gap to the right of and below every RecyclerView cell and fills those gaps
 * with the line colour, so neighbouring cells look separated by a single line.
 */
package com.cydalin.ui.home.grid;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a one-pixel line right of and below each cell of a grid.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size = 1;

    public GridDividerDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.line_background));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets only on the right and bottom, so two neighbouring cells share one line instead
        // of drawing two.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip runs size past the bottom to fill the corner where it meets the
            // horizontal strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
