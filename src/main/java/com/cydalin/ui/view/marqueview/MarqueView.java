/*
 * Shows a vertical stack of centred TextViews, one per MarqueItem, with only one visible at a
 * time. setData builds the views, and with two or more items a Handler loop animates the current
 * text out and the next in every 2000 ms. A single item is shown without cycling. An empty list is
 * ignored, so the previous views and any running loop stay as they were.
 */
package com.cydalin.ui.view.marqueview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueView extends LinearLayout{

    private List<MarqueItem> items;

    /* 是否正在播放动画 */
    private boolean running = false;

    private List<TextView> textViews;

    /* 当前所在的索引页 */
    private int currentIndex;

    private int itemCount;

    /* 动画进入 */
    private Animation inAnimation;

    private Animation outAnimation;

    private Context context;

    private Object lock = new Object();

    /**
     * Bound to the Looper of the thread that creates this view, so switchContent runs on that
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Re-posts itself every 2000 ms after switching. The first run happens as soon as startMarque
     * posts it.
     */
    Runnable marqueRunnable = new Runnable() {

        @Override
        public void run() {
            switchContent();
            handler.postDelayed(marqueRunnable, 2000);
        }
    };

    public MarqueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAnimations();
    }

    public MarqueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        loadAnimations();
    }

    /**
     * Created GONE. switchContent rotates a view in, and refreshMarque shows a lone one.
     */
    private TextView createTextView(String text) {
        TextView view = new TextView(context);
        view.setVisibility(View.GONE);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /**
     * Reached only with at least one item, because setData returns early on an empty list, so
     * textViews.get(0) exists. setData never clears running, so once a loop has started, a later
     * list with several items is taken up by that same loop rather than a new start.
     */
    private void refreshMarque() {

        if (itemCount <= 1) {
            stopMarque();
            running = false;
            textViews.get(0).setVisibility(View.VISIBLE);
        }else{
            if (!running) {
                startMarque();
                running = true;
            }
        }
    }

    private void updateCount() {
        itemCount = items.size();
    }

    private void loadAnimations() {
        // marquee in animation
        inAnimation = AnimationUtils.loadAnimation(context,
                R.anim.custom_view_marque_anim_tv_in);

        // marquee out animation
        outAnimation = AnimationUtils.loadAnimation(context,
                R.anim.custom_view_marque_anim_tv_out);
    }

    /**
     * Each TextView is added with LinearLayout's default layout params, after the previous views
     * are removed.
     */
    private void buildViews() {
        this.removeAllViews();
        textViews = new ArrayList<TextView>();
        for (int i = 0; i < items.size(); i++) {
            TextView view = createTextView(items.get(i).text);
            textViews.add(i, view);
            MarqueView.this.addView(view);
        }
    }

    /**
     * With 4 items, index 3 wraps to 0. Nothing happens while itemCount is 1 or less.
     */
    final void switchContent() {
        synchronized (lock) {
            Log.d("MarqueVerTextView", "begin switchContent ....");
            if (itemCount > 1) {
                TextView curView = textViews.get(currentIndex);
                Log.d("MarqueVerTextView", "out->" + curView.getText());
                curView.startAnimation(outAnimation);
                curView.setVisibility(View.GONE);

                int i = (currentIndex + 1) % itemCount;
                TextView view = textViews.get(i);
                Log.d("MarqueVerTextView", "in->" + view.getText());
                view.startAnimation(inAnimation);
                view.setVisibility(View.VISIBLE);

                currentIndex = i;
            }
        }
    }

    /**
     * Clearing first keeps one loop at most, even when the method is called repeatedly.
     */
    public void startMarque() {
        Log.d("MarqueVerTextView", "startMarque ....");
        handler.removeCallbacks(marqueRunnable);
        handler.post(marqueRunnable);
    }

    public void stopMarque() {
        Log.d("MarqueVerTextView", "stopMarque ....");
        handler.removeCallbacks(marqueRunnable);
    }

    /**
     * The order matters: currentIndex is reset before the rebuild, and refreshMarque reads the
     * textViews and itemCount set by the two calls before it. A null list throws at isEmpty.
     */
    public void setData(List<MarqueItem> items) {
        if (items.isEmpty()) {
            return;
        } else {
            this.items = items;
            currentIndex = 0;
            buildViews();
            updateCount();
            refreshMarque();
        }
    }

}
