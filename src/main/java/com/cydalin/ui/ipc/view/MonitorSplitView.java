/*
 * Lays out four video item views, tagged 0 to 3, either one at a time filling the view (single
 * mode) or as a two-by-two grid (multi mode), with a transparent image overlay placed over the
 * focused cell in grid mode. onMeasure and onLayout branch on mode, and every layout posts a
 * mode-changed message. Only when that mode differs from the last one handled does the handler
 * switch stream quality, pause or resume items and notify the change listener. Taps go through a
 * gesture detector that hit-tests against the cell rectangles saved during grid layout, reports
 * taps to the control listener and asks the presenter to swap streams.
 */
package com.cydalin.ui.ipc.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.ui.ipc.monitor.MonitorItemPresenter;
import com.cydalin.ui.ipc.monitor.MonitorSplitPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 此类负责管理多画面，单画面。
 */
public class MonitorSplitView extends ViewGroup {
    public static final String TAG = "WsIPCV" + MonitorSplitView.class.getSimpleName();

    /**
     * Optional listeners; when null, the matching notification is skipped.
     */
    OnMonitorSplitViewChangeListener changeListener;
    OnMonitorSplitViewControlListener controlListener;

    /**
     * Holds the four items in creation order, so a position in this list matches the item's tag.
     */
    List<MonitorSplitItemView> splitItemViews = new ArrayList<MonitorSplitItemView>();

    /**
     * Read by measure, layout, hit testing and refresh; changed only through setMode, and the
     * change takes effect at the next layout pass.
     */
    int mode = MODE_SINGLE;
    /**
     * When false, setMode and toggleMode leave the mode unchanged.
     */
    private boolean changeModeAble = true;

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /**
     * Grid cell bounds keyed by item index, written by layoutGrid and read by hit testing; after a
     * switch to single mode the last grid values stay but are not read.
     */
    HashMap<Integer, Rect> itemRects = new HashMap<Integer, Rect>();

    /**
     * Combined with mode and focus in refreshActiveState to set each item's active flag.
     */
    private boolean active = false;

    public MonitorSplitView(Context context) {
        super(context);
        init(context, null);
    }

    public MonitorSplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MonitorSplitView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Overlay laid over the focused cell in grid mode and hidden in single mode; it has no tag, so
     * the tag-based loops never pick it up.
     */
    private ImageView selectedImageView;

    /**
     * Created at the end of init with this view; receives swap requests and is set as listener on
     * each bound item's monitor controller.
     */
    private MonitorSplitPresenter monitorSplitViewController;

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Sets this view's own size from the specs before the children are measured for the
        // current mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.mode == MODE_SINGLE) {
            measureSelectedItem(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureGrid(widthMeasureSpec, heightMeasureSpec);
        }

    }

    private GestureDetector gestureDetector;

    /**
     * Passes the parent's specs unchanged to the focused item so it can take the whole area, and
     * hides every other item.
     */
    private void measureSelectedItem(int widthMeasureSpec,
                                     int heightMeasureSpec) {
        // getChildCount includes the overlay, so the loop runs one index past the last item; the
        // null and type checks skip indexes with no item view.
        for (int i = 0; i < getChildCount(); i++) {
            View child = findViewWithTag(i);
            if (child == null) {
                continue;
            }
            if (!(child instanceof MonitorSplitItemView)) {
                continue;
            }
            // The tag is a boxed Integer, so equals against currentFocusIndex compares values.
            if (child.getTag().equals(this.currentFocusIndex)) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    // 多画面模式下每个子view占四分之一
    private void measureGrid(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Example: specs of 800 by 600 give each child exactly 400 by 300, whatever the spec modes
        // are.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = findViewWithTag(i);
            if (child == null) {
                continue;
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(width / 2, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height / 2, View.MeasureSpec.EXACTLY));
        }
    }

    /**
     * Adds the four items first, each tagged with its index so child order and tag agree, then the
     * overlay last so it is drawn above them. gestureListener is already set here because field
     * initializers run before the constructor body.
     */
    private void init(Context context, AttributeSet attrs) {
        this.gestureDetector = new GestureDetector(context, gestureListener);
        for (int i = 0; i < 4; i++) {
            LayoutParams itemParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            MonitorSplitItemView itemView = new MonitorSplitItemView(
                    context);
            addView(itemView, itemParams);
            itemView.setTag(i);
            splitItemViews.add(itemView);
        }

        // Passes attrs through, so XML attributes given to this view also reach the overlay.
        selectedImageView = new ImageView(context, attrs);
        selectedImageView.setBackgroundColor(Color.TRANSPARENT);
        selectedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(selectedImageView);
        // Built only after every item exists.
        monitorSplitViewController = new MonitorSplitPresenter(context, this);
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger.debug(TAG, "onDoubleTap x=" + e.getX() + ",y="
                    + e.getY());

            // A double tap on a cell is only reported; unlike a single tap it triggers no swap.
            int index = hitTestIndex(e);
            if (index != -1) {
                if (controlListener != null) {
                    controlListener.onItemDoubleTap(MonitorSplitView.this, index);
                }
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int index = hitTestIndex(e);

            if (index != -1) {
                if (controlListener != null) {
                    controlListener.onItemSingleTap(MonitorSplitView.this, index);
                }
                // In grid mode, tapping cell 2 while focus is 0 asks for a swap of 0 and 2; focus
                // itself is not moved here. Tapping the focused cell, or any tap in single mode,
                // ends in swapItems returning early.
                swapItems(currentFocusIndex, index);
            }
            return super.onSingleTapUp(e);
        }

        // In grid mode returns the first cell whose saved rectangle contains the point, or -1
        // outside every cell; in single mode any point counts as the focused item.
        private int hitTestIndex(MotionEvent e) {
            if (MonitorSplitView.this.mode == MODE_MULTI) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    Rect rect = itemRects.get(i);
                    if (rect != null && rect.contains(x, y)) {
                        return i;
                    }
                }
                return -1;
            } else {
                return MonitorSplitView.this.currentFocusIndex;
            }

        }
    };

    /**
     * Index of the focused item, 0 to 3; starts at 0.
     */
    int currentFocusIndex;

    /**
     * Needs two different indexes and grid mode; the presenter moves the streams first and the
     * listener hears of it only after that.
     */
    final void swapItems(int index1, int index2) {
        if (index1 == index2) {
            return;
        }
        if (getMode() != MODE_MULTI) {
            return;
        }
        monitorSplitViewController.switchListening(index1, index2);
        if (controlListener != null) {
            controlListener.onItemSwapped(MonitorSplitView.this, index1, index2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds passed in are not used; each routine sizes cells from getWidth and getHeight.
        if (this.mode == MODE_SINGLE) {
            layoutSingle();
        } else {
            layoutGrid();
        }
    }

    /**
     * Mode last handled by the message callback. It starts equal to mode because field
     * initializers run in order, so the first single-mode layout triggers no refresh.
     */
    int currentMode = mode;

    /**
     * In grid mode every item switches to low quality and all but the focused one are resumed; in
     * single mode every item switches to high quality and all but the focused one are paused. The
     * focused item's play state is left alone, and items without a monitor controller are skipped.
     */
    final void refreshMonitors() {
        refreshActiveState();
        for (int i = 0; i < getChildCount(); i++) {
            View child = findViewWithTag(i);
            if (child == null) {
                continue;
            }
            if (!(child instanceof MonitorSplitItemView)) {
                continue;
            }
            MonitorItemPresenter monitorItemPresenter = ((MonitorSplitItemView) child)
                    .getMonitorController();
            if (monitorItemPresenter != null) {
                if (mode != MODE_SINGLE) {
                    monitorItemPresenter.switchToLowQuality();
                    if (!child.getTag().equals(
                            currentFocusIndex)) {
                        monitorItemPresenter.onResume();
                    }
                } else {
                    monitorItemPresenter.switchToHighQuality();
                    if (!child.getTag().equals(
                            currentFocusIndex)) {
                        monitorItemPresenter.onPause();
                    }
                }
            }
        }
    }

    /**
     * In grid mode every item takes the view's active flag; in single mode only the focused item
     * can be active.
     */
    private void refreshActiveState() {
        for (int i = 0; i < getChildCount(); i++) {
            MonitorSplitItemView child = getSplitItemView(i);
            if (child == null) {
                continue;
            }
            if (mode != MODE_SINGLE) {
                child.setActive(this.active);
            } else {
                child.setActive(this.active
                        && child.getTag().equals(currentFocusIndex));
            }
        }
    }


    /**
     * Places item i at column i % 2 and row i / 2 with its measured size and records that box for
     * hit testing. Example: on an 800 by 600 view, item 3 sits at column 1, row 1, from (400, 300)
     * to (800, 600).
     */
    private void layoutGrid() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = findViewWithTag(i);
            if (child == null) {
                continue;
            }
            if (!(child instanceof MonitorSplitItemView)) {
                continue;
            }
            int column = i % 2;
            int row = i / 2;
            int startX = getWidth() / 2 * column;
            int startY = getHeight() / 2 * row;
            child.layout(startX, startY,
                    startX + child.getMeasuredWidth(),
                    startY + child.getMeasuredHeight());
            itemRects.put(i, new Rect(startX, startY, startX
                    + child.getMeasuredWidth(), startY
                    + child.getMeasuredHeight()));
            child.setVisibility(View.VISIBLE);
            // One pixel of padding on inner edges only: item 0 gets right and bottom, item 3 left
            // and top, leaving a thin line between cells.
            child.setPadding(column == 0 ? 0 : 1, row == 0 ? 0 : 1,
                    column == 1 ? 0 : 1, row == 1 ? 0 : 1);
            // Grid cells use style 1 in landscape and 0 in portrait, while single mode uses 2 and
            // 1.
            int orientation = this.getResources().getConfiguration().orientation;
            boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
            ((MonitorSplitItemView) child)
                    .setStyle(isLand ? 1 : 0);
        }

        selectedImageView.setVisibility(View.VISIBLE);
        setSelectedImageViewLayout(this.currentFocusIndex);
        // A pending mode message is dropped first, so repeated layouts queue only one; it is
        // handled later on the handler's looper, after layout returns.
        handler.removeMessages(MSG_MODE_CHANGED);
        handler.sendMessage(handler.obtainMessage(MSG_MODE_CHANGED,
                MonitorSplitView.MODE_MULTI, 0));
    }

    private void layoutSingle() {
        int orientation = this.getResources().getConfiguration().orientation;
        boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = findViewWithTag(i);
            if (child == null) {
                continue;
            }
            if (!(child instanceof MonitorSplitItemView)) {
                continue;
            }
            if (child.getTag().equals(currentFocusIndex)) {
                child.setVisibility(View.VISIBLE);
                int startX = 0;
                int startY = 0;
                child.layout(startX, startY,
                        startX + child.getMeasuredWidth(),
                        startY + child.getMeasuredHeight());
                child.setPadding(0, 0, 0, 0);
                ((MonitorSplitItemView) child)
                        .setStyle(isLand ? 2 : 1);
            } else {
                // Other items get a box whose right and bottom lie before its left and top and are
                // hidden, so they take up no area.
                child.layout(getWidth(), getHeight(), 0, 0);
                child.setVisibility(View.GONE);

            }
        }
        // The focus overlay is shown only in grid mode.
        selectedImageView.setVisibility(View.GONE);
        handler.removeMessages(MSG_MODE_CHANGED);
        handler.sendMessage(handler.obtainMessage(MSG_MODE_CHANGED,
                MonitorSplitView.MODE_SINGLE, 0));
    }

    /**
     * Uses the same cell formula as layoutGrid; example: index 1 on an 800 by 600 view gives (400,
     * 0) to (800, 300). Before the first layout the size is zero, so the overlay gets zero size.
     */
    private void setSelectedImageViewLayout(int currentIndex) {
        int column = currentIndex % 2;
        int row = currentIndex / 2;
        int startX = column * (getWidth() / 2);
        int startY = row * (getHeight() / 2);

        selectedImageView.layout(startX, startY, startX + getWidth() / 2,
                startY + getHeight() / 2);

    }

    public void toggleMode() {
        // (mode + 1) % 2 flips 0 to 1 and 1 to 0.
        this.setMode((getMode() + 1) % 2);
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        if (changeModeAble) {
            this.mode = mode;
            // The refresh and listener calls for the new mode follow from the layout this
            // requests, not from this call.
            requestLayout();
        }
    }

    /**
     * 绑定设备
     *
     * @param devices
     */
    public void bindDevices(List<Device> devices) {
        // Binds at most the first four devices, by position; extra devices are ignored and a null
        // or empty list changes nothing. Each device is cast to SpotmauIpcDevice, so any other
        // type throws ClassCastException.
        if (devices != null) {
            if (devices.size() > 0) {
                for (int i = 0; i < Math.min(devices.size(),
                        4); i++) {
                    Device p2PDevice = devices.get(i);
                    View view = findViewWithTag(i);
                    if (view == null) {
                        continue;
                    }
                    // After binding, the split presenter is registered as listener on the item's
                    // monitor controller.
                    if (view instanceof MonitorSplitItemView) {
                        ((MonitorSplitItemView) view)
                                .bindMonitor((SpotmauIpcDevice) p2PDevice);
                        ((MonitorSplitItemView) view)
                                .getMonitorController().setListener(
                                monitorSplitViewController);
                    }
                }
            }
        }
    }

    /**
     * 获取分屏指定索引处的视频view
     *
     * @param index 索引
     * @return 索引处的分屏对象
     */
    public MonitorSplitItemView getSplitItemView(int index) {
        View view = findViewWithTag(index);
        if (view == null || !(view instanceof MonitorSplitItemView)) {
            return null;
        }
        return ((MonitorSplitItemView) view);
    }


    /**
     * 单画面模式下，当前焦点后面是否还有已绑定设备的分屏窗口
     *
     * @return 当前焦点后面是否还有已绑定设备的分屏窗口
     */
    public boolean hasDeviceAfterFocus() {
        // False in grid mode; otherwise true if any later index up to 3 has an item with a monitor
        // controller, which is how this class tells that a device is bound.
        if (this.mode != MODE_SINGLE) {
            return false;
        }
        for (int i = currentFocusIndex + 1; i < 4; i++) {
            MonitorSplitItemView itemView = getSplitItemView(i);
            if (itemView != null) {
                if (itemView.getMonitorController() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public void moveFocusNext() {
        if (this.hasDeviceAfterFocus()) {
            // Moves one index only; the relayout then shows the newly focused item.
            this.setCurrentFocusIndex(currentFocusIndex + 1);
            requestLayout();
        }
    }

    public boolean canFocusPrevious() {
        return this.mode == MODE_SINGLE && this.currentFocusIndex > 0;
    }

    public void moveFocusPrevious() {
        if (this.canFocusPrevious()) {
            this.setCurrentFocusIndex(currentFocusIndex - 1);
            requestLayout();
        }
    }


    /**
     * 获取当前焦点的索引
     *
     * @return 当前焦点的索引
     */
    public int getCurrentFocusIndex() {
        return currentFocusIndex;
    }

    /**
     * 获取当前焦点出的分屏对象
     *
     * @return 当前焦点处的分屏对象
     */
    public MonitorSplitItemView getCurrentSplitItemView() {
        return getSplitItemView(currentFocusIndex);
    }

    /**
     * 获取分屏中,有设备连接的最后一个分屏索引位置
     *
     * @return 有设备连接的最后一个分屏索引位置
     */
    public int getLastHasDeviceIndex() {
        // Scans from high to low and returns the first index whose item has a monitor controller,
        // or -1 when none has; indexes with no item view are skipped by the null check.
        for (int i = getChildCount(); i >= 0; i--) {
            View child = findViewWithTag(i);
            if (child == null) {
                continue;
            }
            if (!(child instanceof MonitorSplitItemView)) {
                continue;
            }
            if (((MonitorSplitItemView) child).getMonitorController() != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前分屏模式
     *
     * @return 当前分屏模式
     */
    public int getMode() {
        return mode;
    }

    /**
     * Returns the field itself, so changes made by callers affect this view's list.
     */
    public List<MonitorSplitItemView> getMonitorSplitItemViewList() {
        return splitItemViews;
    }

    /**
     * 获取分屏控制器
     *
     * @return 分屏控制器
     */
    public MonitorSplitPresenter getMonitorSplitViewController() {
        return this.monitorSplitViewController;
    }

    public ImageView getSelectedImageView() {
        return selectedImageView;
    }

    private static final int MSG_MODE_CHANGED = 1;

    /**
     * Refreshes and notifies only when the posted mode differs from currentMode, so layouts that
     * keep the mode do nothing here; returning false lets the handler's own handleMessage run as
     * well.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MODE_CHANGED:
                    int mode = msg.arg1;
                    if (currentMode != mode) {
                        Logger.debug(TAG, "current mode =" + mode);
                        currentMode = mode;
                        refreshMonitors();
                        if (changeListener != null) {
                            changeListener.onModeChanged(
                                    MonitorSplitView.this, mode);
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Must stay declared after handlerCallback, since field initializers run in order and an
     * earlier position would pass null; Handler(Callback) binds to the looper of the thread that
     * creates the view.
     */
    private Handler handler = new Handler(handlerCallback);

    /**
     * 获取总分屏数
     *
     * @return 总分屏数
     */
    public int getTotalCount() {
        // Matches the four items created in init.
        return 4;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event reaching this view is fed to the detector; a true result makes this view
        // take the gesture from its children.
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Applies the new flag to the items at once, under the same single or grid rule as other
     * refreshes.
     */
    public void setActive(boolean active) {
        this.active = active;
        refreshActiveState();
    }

    public void setChangeModeAble(boolean enable) {
        this.changeModeAble = enable;
    }

    /**
     * Does nothing for the current index. Otherwise moves the overlay, refreshes active flags and,
     * in single mode only, pauses the old item and resumes the new one; in grid mode play states
     * are left to refreshMonitors. Expects both indexes to be 0 to 3.
     */
    public void setCurrentFocusIndex(int currentFocusIndex) {
        if (currentFocusIndex != this.currentFocusIndex) {
            int lastIndex = this.currentFocusIndex;
            this.currentFocusIndex = currentFocusIndex;
            setSelectedImageViewLayout(this.currentFocusIndex);
            refreshActiveState();
            if (this.mode == MODE_SINGLE) {
                MonitorSplitItemView lastItemView = this
                        .getSplitItemView(lastIndex);
                if (lastItemView.getMonitorController() != null) {
                    lastItemView.getMonitorController().onPause();
                }
                MonitorSplitItemView itemView = getSplitItemView(currentFocusIndex);
                if (itemView.getMonitorController() != null) {
                    itemView.getMonitorController().onResume();
                }
            }
        }
    }

    public void setOnMonitorSplitViewChangeListener(OnMonitorSplitViewChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnMonitorSplitViewControlListener(OnMonitorSplitViewControlListener listener) {
        this.controlListener = listener;
    }
}
