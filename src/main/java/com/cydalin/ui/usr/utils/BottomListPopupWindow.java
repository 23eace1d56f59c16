package com.cydalin.ui.usr.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;

import com.cydalin.spotmauasfsdrsijh.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-width popup that lists strings at the bottom of the activity. showAtBottom dims the
 * activity window, and any dismissal restores it.
 */
public class BottomListPopupWindow extends PopupWindow {

    @SuppressWarnings("unused")
    private static final String TAG = "BottomListPopwindow";

    public Activity mActivity;
    private Window mWindow;
    private ListView mListView;
    private PopupListAdapter mAdapter;
    private List<String> mData;

    public BottomListPopupWindow(Activity activity) {
        this(activity, null);
    }

    public BottomListPopupWindow(Activity activity, String[] data) {
        mActivity = activity;
        mWindow = activity.getWindow();
        // Must run before setData. setData only pushes rows when mAdapter exists, and at this
        // point mData is still null, so the adapter starts empty.
        createListPopWindow();
        setData(data);
    }

    private void createListPopWindow() {
        // set width, height and style
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside dismiss the popup, which runs the dismiss listener that restores the
        // window alpha.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ResUtils.getDrawable2(R.drawable.popwin_gv_item_bg_normal));

        // binding dismiss listener
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 alpha set by showAtBottom. It also runs after showAtBottomNoDim,
                // where it just clears a flag that was never set.
                setDim(1);
            }
        });

        // init ListView
        setContentView(initListView());
    }

    /**
     * Initialize the instance of the ListView
     */
    private ListView initListView() {
        mListView = new ListView(mActivity);
        mListView.setVerticalScrollBarEnabled(false);
        int lineColor = ResUtils.getColor2(R.color.public_line_color);
        mListView.setDivider(new ColorDrawable(lineColor));
        // The divider height is in pixels, not dp.
        mListView.setDividerHeight(1);
        Drawable selector = ResUtils.getDrawable2(R.drawable.transparent);
        mListView.setSelector(selector);
        mAdapter = new PopupListAdapter(this, mData);
        mListView.setAdapter(mAdapter);
        return mListView;
    }

    /**
     * Set the alpha of the activity window, dimming what lies behind it below 1
     * @param bg
     *            value from 0 to 1
     */
    final void setDim(float bg) {
        if(mWindow == null){
            mWindow = mActivity.getWindow();
        }
        if(mWindow != null){
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = bg;
            // This is an exact float comparison. Only exactly 1 clears FLAG_DIM_BEHIND; any other
            // value, even 0.99, adds it.
            if (bg == 1) {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            mWindow.setAttributes(lp);
        }
    }

    /**
     * set list data
     * 
     * @param stringData
     *            ListView data; null leaves the list unchanged
     */
    public void setData(String[] stringData) {
        setData(stringData, true);
    }

    /**
     * @param dataArr
     *            ListView data; null leaves the list unchanged
     * @param hasEnd
     *            add a button on end of List
     */
    public void setData(String[] dataArr, boolean hasEnd) {
        if (mAdapter != null) {
            if (dataArr == null) {
                return;
            } else {
                // Arrays.asList is fixed-size, so it is copied into an ArrayList before the end
                // marker is added.
                mData = Arrays.asList(dataArr);
                mData = new ArrayList<String>(mData);
                if (hasEnd) {
                    // PopupListAdapter draws "-1" as an icon-only end button. A caller item equal
                    // to "-1" is drawn the same way.
                    mData.add("-1");
                }
                mAdapter.setData(mData);
            }
        }
        // Each row is 60dp, end marker included. For example, 3 items plus the end row give
        // dip2px(240). A null array keeps the height from the previous data.
        if (mData != null) {
            // Adjust window height
            this.setHeight(ScreenUtils.dip2px(mData.size() * 60));
        }
    }

    /**
     * set ListView <code>item</code>'s click listener
     * 
     * @param listener
     *            listener for item clicks
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(listener);
        }
    }

    /**
     * Show window at the bottom of the Activity, dimming the Activity
     * 
     * @param parent
     *            view whose window is used (Typically, it's Activity decorView)
     */
    public void showAtBottom(View parent) {
        setDim(0.7f);
        // With MATCH_PARENT width, BOTTOM|RIGHT places the popup along the whole bottom edge.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }
    
    /**
     * Show window at the bottom of the Activity
     * 
     * @param parent
     *            view whose window is used (Typically, it's Activity decorView)
     */
    public void showAtBottomNoDim(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }
}
