/*
 * A GridView that reports the full height of all its rows instead of scrolling them within a
 * limited height.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{

    public boolean enabled = true;

    public MyGridView(Context context)
    {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 以很大的 AT_MOST 高度测量, 使 GridView 展开显示全部行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, whose top two bits
        // hold the mode. The caller's height spec is ignored, while the width spec is passed
        // through.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
