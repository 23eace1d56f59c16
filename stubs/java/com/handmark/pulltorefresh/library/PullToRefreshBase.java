/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which no registry
 * serves: a small working replacement written from the app's callers. A vertical layout holding a
 * header label, the refreshable view and a footer label; pulling past the top (or the bottom) of
 * the content and letting go starts a refresh, as does setRefreshing().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library's Mode, this enum has no MANUAL_REFRESH_ONLY value.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header's or the footer's labels; shown as one line of text. */
    static class LoadingLayout extends TextView implements ILoadingLayout {
        CharSequence pullLabel = "Pull to refresh";
        CharSequence refreshingLabel = "Loading...";
        CharSequence releaseLabel = "Release to refresh";
        CharSequence lastUpdated;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setPadding(0, 16, 0, 16);
            setVisibility(GONE);
        }

        void show(CharSequence label) {
            setText(lastUpdated == null || lastUpdated.length() == 0 ? label : TextUtils.concat(label, "\n", lastUpdated));
            setVisibility(VISIBLE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean resetWhileRefreshingAgain = true;
    private final int touchSlop;
    private float downY;
    /** 1 pulling from the start, -1 from the end, 0 not pulling. */
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as the pull mode are not read here, unlike the library, which takes them
     * from attrs, so the mode stays PULL_FROM_START until setMode() is called.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is scrolled to its start and a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is scrolled to its end and a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                header.setLastUpdatedLabel(label);
                footer.setLastUpdatedLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                header.setLoadingDrawable(drawable);
                footer.setLoadingDrawable(drawable);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                header.setPullLabel(label);
                footer.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                header.setRefreshingLabel(label);
                footer.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                header.setReleaseLabel(label);
                footer.setReleaseLabel(label);
            }
        };
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Whether setRefreshing() while a refresh runs starts it again. */
    public final void setResetWhileRefreshingAgainEnabled(boolean enabled) {
        this.resetWhileRefreshingAgain = enabled;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header as refreshing and calls onPullDownToRefresh. */
    public final void setRefreshing() {
        if (refreshing && !resetWhileRefreshingAgain) {
            return;
        }
        startRefresh(true);
    }

    /**
     * Unlike the library, which ignores this call unless a refresh is running, it always clears
     * the refresh state and hides both labels; touch handling also calls it to end a pull that
     * never started a refresh.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        pulling = 0;
        (fromStart ? header : footer).show((fromStart ? header : footer).refreshingLabel);
        if (listener != null) {
            if (fromStart) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == 0) {
            return false;
        }
        LoadingLayout layout = pulling > 0 ? header : footer;
        // A refresh starts once the finger has moved more than three touch slops from where it
        // went down (24 px for a slop of 8), and the content never moves with the finger; the
        // library instead scrolls the view with the pull and compares the distance with the
        // loading layout's size.
        boolean pastThreshold = Math.abs(event.getY() - downY) > 3 * touchSlop;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.show(pastThreshold ? layout.releaseLabel : layout.pullLabel);
                return true;
            case MotionEvent.ACTION_UP:
                if (pastThreshold) {
                    startRefresh(pulling > 0);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
