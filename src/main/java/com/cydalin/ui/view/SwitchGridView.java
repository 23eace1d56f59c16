/*
 * A GridLayout of SwitchGridItemView cells, each keyed by a tag, that turns raw touch streams into
 * one-shot item callbacks. Callers pass MotionEvents to onTouchWindow or onTouchRelative.
 * dispatchTouch hit-tests every pointer and reports each tag once until the gesture ends with UP
 * or CANCEL. Appearance is changed through tag-based setters that find the cell with
 * findViewWithTag. Title color and text sizes are also remembered, so items added later pick them
 * up.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持Touch Drag的Touch事件的GridLayout，只需要在onTouch的时候传入MotionEvent即可
 *
 */
public class SwitchGridView extends GridLayout {
    public static final String TAG = SwitchGridView.class.getSimpleName();

    private OnSwitchGridItemListener touchListener;
    /**
     * Holds the tags already reported in the current gesture. Clearing it on UP or CANCEL means a
     * finger sliding across an item reports that item once, not on every MOVE.
     */
    private List<Object> selectedTags = new ArrayList<>();
    private int titleColor;
    private float titleTextSize;
    private float statusTextSize;

    /**
     * Read from diff_10 by initMargin and applied to all four sides of each item that addItem
     * adds.
     */
    private int itemMargin = 0;

    public SwitchGridView(Context context) {
        super(context);
        initMargin(context, null);
    }

    public SwitchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMargin(context, attrs);
    }

    public SwitchGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMargin(context, attrs);
    }

    /**
     * Scans children in order and returns the first item whose rect contains the point, or null,
     * for example on the gaps between items. Mode 0 tests window rects and any other mode tests
     * parent rects, so the caller's coordinates must be in the matching space.
     */
    private SwitchGridItemView findItemAt(final int x, final int y, final int mode) {
        SwitchGridItemView item;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof SwitchGridItemView) {
                item = (SwitchGridItemView) getChildAt(i);
                Rect bounds = mode == 0 ? item.getRectInWindow() : item
                        .getRectInParent();
                if (bounds != null && bounds.contains(x, y)) {
                    return item;
                }
            }
        }

        return null;
    }

    private void initMargin(Context context, AttributeSet attrs) {
        itemMargin = (int) getResources().getDimension(R.dimen.diff_10);
    }

    /**
     * With no listener nothing happens, not even clearing selectedTags. Any action value other
     * than UP or CANCEL, including DOWN and MOVE, hit-tests every pointer in the event.
     */
    private void dispatchTouch(MotionEvent event, final int mode) {
        if (touchListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                selectedTags.clear();
            } else {
                // dispatch to items hit by each pointer
                int x, y;
                SwitchGridItemView item;
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (mode == 0) {
                        x = (int) event.getX(i);
                        y = (int) event.getY(i);
                    } else {
                        // In relative mode, subtracting this grid's position moves the point into
                        // the grid's own space, where the items' parent rects live. For example, a
                        // touch at (150, 80) with the grid at (100, 40) tests (50, 40).
                        x = (int) (event.getX(i) - getX());
                        y = (int) (event.getY(i) - getY());
                    }

                    item = findItemAt(x, y, mode);
                    // A tag already seen in this gesture is skipped, so two pointers on one item,
                    // or one pointer lingering on it, produce a single callback.
                    if (item != null && !selectedTags.contains(item.getTag())) {
                        //keep looking for repeat event
                        selectedTags.add(item.getTag());
                        touchListener.onSwitchGridItemClick(this, item.getTag());
                    }
                }
            }
        }
    }

    public void resetAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof SwitchGridItemView) {
                // Each item gets the gray icon, gray status color and waiting text. Afterwards the
                // title color of every item, including later additions, becomes light gray.
                setItemIcon(view.getTag(), R.drawable.fat_gray);
                setItemStatusColor(view.getTag(),
                        getResources().getColor(R.color.switch_grid_gray));
                setItemStatus(view.getTag(),
                        getResources().getString(R.string.conn_state_waiting));
            }
        }
        setTitleColor(getResources().getColor(R.color.switch_grid_light_gray));
    }

    public void setItemIcon(Object tag, int res) {
        // findViewWithTag matches with equals and returns the first hit, so if tags repeat only
        // the first such cell changes.
        View view = findViewWithTag(tag);

        if (view != null && view instanceof SwitchGridItemView) {
            ((SwitchGridItemView) view).getImageView()
                    .setImageResource(res);
        }
    }

    public void setItemTitle(Object tag, String title) {
        View view = findViewWithTag(tag);
        if (view != null && view instanceof SwitchGridItemView) {
            ((SwitchGridItemView) view).getTitleView().setText(title);
        }
    }

    /**
     * Both branches set the shared title color to deep gray, which recolors every item's title,
     * not just the tagged item's.
     */
    public void setItemState(Object tag, boolean connected) {
        if (connected) {
            setItemIcon(tag, R.drawable.fat_green);
            setItemStatus(tag, getResources().getString(R.string.conn_state_hint));
            setItemStatusColor(tag,
                    getResources().getColor(R.color.switch_grid_green));
            setTitleColor(getResources().getColor(R.color.switch_grid_deep_gray));
        } else {
            setItemIcon(tag, R.drawable.fat_blue);
            setItemStatus(tag,
                    getResources().getString(R.string.conn_state_waiting));
            setItemStatusColor(tag,
                    getResources().getColor(R.color.switch_grid_blue));
            setTitleColor(getResources().getColor(R.color.switch_grid_deep_gray));
        }
    }

    /**
     * New items start with the blue icon and waiting status whatever icon is passed; that argument
     * goes only to the SwitchGridItemView constructor. Stored title color and sizes are applied
     * only when non-zero, so setters called earlier affect the new item.
     */
    public void addItem(String title, Object tag, int icon) {
        SwitchGridItemView item = new SwitchGridItemView(this, getContext(),
                icon);
        item.getTitleView().setText(title);
        item.getImageView().setImageResource(R.drawable.fat_blue);
        item.getStatusView().setText(R.string.conn_state_waiting);

        // LayoutParams with no row or column spec leave placement to GridLayout, which puts the
        // item in the next free cell.
        LayoutParams lp = new LayoutParams();
        lp.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        item.setTag(tag);

        if (titleColor != 0) {
            item.getTitleView().setTextColor(titleColor);
        }
        if (titleTextSize != 0) {
            item.getTitleView().setTextSize(titleTextSize);
        }
        if (statusTextSize != 0) {
            item.getStatusView().setTextSize(statusTextSize);
        }
        addView(item, lp);
    }

    /**
     * Both touch entry points always return true, so a caller that returns this from onTouch keeps
     * receiving the rest of the gesture.
     */
    public boolean onTouchRelative(MotionEvent event) {
        dispatchTouch(event, 1);
        return true;
    }

    public void setItemStatusColor(Object tag, int color) {
        View view = findViewWithTag(tag);

        if (view != null && view instanceof SwitchGridItemView) {
            ((SwitchGridItemView) view).getStatusView()
                    .setTextColor(color);
        }
    }

    public void setItemStatus(Object tag, String status) {
        View view = findViewWithTag(tag);

        if (view != null && view instanceof SwitchGridItemView) {
            ((SwitchGridItemView) view).getStatusView().setText(
                    status);
        }
    }

    public boolean onTouchWindow(MotionEvent event) {
        dispatchTouch(event, 0);
        return true;
    }

    public void setOnTouchClickListener(OnSwitchGridItemListener listener) {
        this.touchListener = listener;
    }

    /**
     * Stores the size for future items and applies it to existing ones. The single-argument
     * setTextSize takes sp.
     */
    public void setStatusTextSize(float textSize) {
        this.statusTextSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof SwitchGridItemView) {
                ((SwitchGridItemView) view).getStatusView().setTextSize(textSize);
            }
        }
    }

    /**
     * Saved in titleColor, so addItem applies it to items added later as well.
     */
    public void setTitleColor(int color) {
        this.titleColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof SwitchGridItemView) {
                ((SwitchGridItemView) view).getTitleView().setTextColor(color);
            }
        }
    }

    public void setTitleTextSize(float textSize) {
        this.titleTextSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof SwitchGridItemView) {
                ((SwitchGridItemView) view).getTitleView().setTextSize(textSize);
            }
        }
    }
}
