package com.cydalin.ui.view.customcalendarview.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Wheel list whose rows a CycleWheelAdapter fills: visibleCount rows show at a time, each row is
 * itemLayoutId with its label in labelViewId, and with cycleEnabled the rows repeat without end.
 */
public class CycleWheelView extends ListView {
    boolean cycleEnabled;
    int visibleCount = 5;
    int itemLayoutId;
    int labelViewId;

    public CycleWheelView(Context context) {
        super(context);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
