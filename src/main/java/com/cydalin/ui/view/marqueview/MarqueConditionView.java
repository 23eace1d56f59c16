/*
 * Shows one temperature and humidity device row at a time in a vertical, right-aligned container,
 * cycling through the devices. setData stops any pending cycle and builds one hidden
 * TempHumItemView per device. With two or more devices it then starts a Handler loop that, every
 * 5000 ms, animates the current row out and the next one in. currentIndex is shared by that loop
 * and getCurDeviceId. A single device is shown without cycling and with its name hidden.
 */
package com.cydalin.ui.view.marqueview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cydalin.business.device.sensor.bean.TempHumDev;
import com.cydalin.common.util.Logger;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RtlHardcoded")
public class MarqueConditionView extends LinearLayout {

    /**
     * Kept by reference, and indexed by getCurDeviceId with the same currentIndex that picks rows
     * in itemViews.
     */
    private List<TempHumDev> devices;

    /* 是否正在播放动画 */
    private boolean running;

    private List<TempHumItemView> itemViews;

    /* 当前所在的索引页 */
    private int currentIndex;

    private int itemCount;

    /* 动画进入 */
    private Animation inAnimation;

    private Animation outAnimation;

    private Context context;

    private Object lock = new Object();

    /**
     * A Handler made with no arguments is bound to the Looper of the thread that creates this
     * view, so every cycle step runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Each run switches rows and then re-posts itself 5000 ms later. The loop ends only through
     * removeCallbacks in stopMarque or resetState. Because startMarque posts it at once, the first
     * run hides row 0 and shows row 1 without waiting.
     */
    Runnable marqueRunnable = new Runnable() {

        @Override
        public void run() {
            switchContent();
            handler.postDelayed(marqueRunnable, 5000);
        }
    };

    public MarqueConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAnimations();
    }

    public MarqueConditionView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAnimations();
    }

    /**
     * Starts GONE, and switchContent or refreshMarque makes it visible.
     */
    private TempHumItemView createItemView(TempHumDev dev) {
        TempHumItemView view = new TempHumItemView(context);
        view.setVisibility(View.GONE);
        view.bind(dev);
        return view;
    }

    /**
     * Clearing running lets the next refreshMarque start a new loop, and the index goes back to
     * the first device.
     */
    private void resetState() {
        handler.removeCallbacks(marqueRunnable);
        currentIndex = 0;
        running = false;
    }

    private void refreshMarque() {

        // Reached only from setData with a non-empty list, so itemCount is at least 1 here.
        // getChildAt(0) is the same view as itemViews.get(0) because buildViews adds the rows in
        // list order.
        if (itemCount <= 1) {
            stopMarque();
            running = false;
            if(itemCount == 1){
                getChildAt(0).setVisibility(View.VISIBLE);
                itemViews.get(0).setNameVisible(false);
            }
        } else {
            if (!running) {
                startMarque();
                // The name label is shown only when several devices take turns.
                itemViews.get(0).setNameVisible(true);
                running = true;
            }
        }
    }

    private void updateCount() {
        itemCount = devices.size();
    }

    private void loadAnimations() {
        // marquee in animation
        inAnimation = AnimationUtils.loadAnimation(context,
                R.anim.custom_view_marque_anim_tv_in);

        // marquee out animation
        outAnimation = AnimationUtils.loadAnimation(context,
                R.anim.custom_view_marque_anim_tv_out);
    }

    private void clearViews() {
        this.removeAllViews();
    }

    /**
     * Needs layout params already set on this view, for example from inflation, because it writes
     * width and height into them. Any earlier rows are removed before the new ones are added.
     */
    private void buildViews() {

        setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.RIGHT);
        this.removeAllViews();
        itemViews = new ArrayList<TempHumItemView>();
        for (int i = 0; i < devices.size(); i++) {
            TempHumItemView view = createItemView(devices.get(i));
            view.setGravity(Gravity.RIGHT);
            itemViews.add(i, view);
            this.addView(view, layoutParams);
        }
    }

    /**
     * The next index wraps around: with 3 devices, index 2 moves to 0. The outgoing row starts its
     * out animation and is then set GONE, and the incoming row is set VISIBLE with the in
     * animation.
     */
    final void switchContent() {
        synchronized (lock) {
            Logger.debug("MarqueConditionView", "begin switchContent ....");
            if (itemCount > 1) {
                TempHumItemView curView = itemViews.get(currentIndex);
                Logger.debug("MarqueConditionView", "out->" + currentIndex);
                curView.startAnimation(outAnimation);
                curView.setVisibility(View.GONE);

                int i = (currentIndex + 1) % itemCount;
                TempHumItemView view = itemViews.get(i);
                Logger.debug("MarqueConditionView", "in->" + i);
                view.startAnimation(inAnimation);
                view.setVisibility(View.VISIBLE);

                currentIndex = i;
            }
        }
    }

    /**
     * Removing callbacks first means repeated calls never leave two loops posted.
     */
    public void startMarque() {
        Logger.debug("MarqueConditionView", "startMarque ....");
        handler.removeCallbacks(marqueRunnable);
        handler.post(marqueRunnable);
    }

    public void stopMarque() {
        Logger.debug("MarqueConditionView", "stopMarque ....");
        handler.removeCallbacks(marqueRunnable);
    }

    /**
     * Returns "" when no data is set or the list is empty. Otherwise it returns the device at the
     * current index.
     */
    public String getCurDeviceId(){
        if(devices == null || devices.isEmpty()){
            return "";
        }
        return devices.get(currentIndex).deviceId;
    }

    /**
     * Order matters, because refreshMarque reads the itemViews and itemCount set by the two calls
     * before it. An empty list is kept too, so getCurDeviceId gives "", and only the child views
     * are removed.
     */
    public void setData(List<TempHumDev> devices) {
        // Runs before either branch, so an old loop cannot keep switching rows while they are
        // replaced or removed. A null list throws at isEmpty.
        resetState();
        this.devices = devices;
        if (devices.isEmpty()) {
            clearViews();
        } else {
            buildViews();
            updateCount();
            refreshMarque();
        }
    }

}
