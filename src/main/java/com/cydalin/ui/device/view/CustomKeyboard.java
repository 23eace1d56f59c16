/*
 * Lays out a number pad as a three-column grid RecyclerView backed by NumberPadAdapter, with
 * GridDividerDecoration between cells and the line_background color behind them.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.home.grid.GridDividerDecoration;

public class CustomKeyboard extends RecyclerView {
    private Context context;
    private NumberPadAdapter adapter;

    public CustomKeyboard(Context context) {
        this(context, null);
    }


    public CustomKeyboard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initKeyboard();
    }

    private void initKeyboard() {
        setBackgroundColor(ResUtils.getColor2(R.color.line_background));
        setLayoutManager(new GridLayoutManager(context, 3));
        addItemDecoration(new GridDividerDecoration(context));

        // The adapter is created in the constructor, so setOnIntemClickListener works at any time
        // after construction; it only forwards the listener to the adapter.
        adapter = new NumberPadAdapter(context);
        setAdapter(adapter);
    }

    public void setOnIntemClickListener(OnNumberClickListener listener) {
        adapter.setOnNumberClickListener(listener);
    }
}
