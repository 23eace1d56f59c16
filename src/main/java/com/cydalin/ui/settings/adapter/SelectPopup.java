/*
 * Shows a list of options in a PopupWindow, either at the bottom of the screen or as a drop-down,
 * with rows rendered by CheckListAdapter. setup must run before showing: it inflates fresh
 * content, builds the adapter and creates the popup, and until then show and showDropDown do
 * nothing. Tapping a row reports its position to the result callback and closes the popup only
 * when that row is checked. Optional dimming of a window and a full-screen overlay on the current
 * activity are applied on show and undone by the dismiss listener.
 */
package com.cydalin.ui.settings.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ResUtils;
import com.cydalin.main.ActivityStack;

public class SelectPopup {
    /**
     * Used to inflate layouts, build the adapter and the popup, and create the overlay view.
     */
    private Context context;

    private LinearLayout contentLayout;
    private LinearLayout overlayLayout;

    private ListView listView;

    CheckListAdapter adapter;

    ResultCallback<Integer> resultCallback;

    PopupWindow.OnDismissListener dismissListener;

    PopupWindow popup = null;

    boolean dimBackground = false;
    /**
     * When set, each show adds or reveals the overlay, and dismissing removes it.
     */
    boolean showOverlay = false;

    Window window;

    public SelectPopup() {
    }

    public SelectPopup(Context context) {
        this(context, R.layout.view_select_items);
    }

    /**
     * Inflates the layout right away; setup inflates it again and uses only the new copy.
     */
    public SelectPopup(Context context, int layout) {
        this.context = context;
        initView(layout);
    }

    /**
     * The layout must contain a ListView with id view_select_item_list.
     */
    private void initView(int layout) {
        contentLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(layout, null);
        listView = (ListView) contentLayout.findViewById(R.id.view_select_item_list);
    }

    /**
     * A null window makes this a no-op; 0.7 dims the window and 1 restores it.
     */
    private void setWindowAlpha(Window window, float alpha) {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * Attaches a full-size bg_dialog view to the activity on top of ActivityStack; if there is
     * none, the overlay is created but never attached.
     */
    private void addOverlay() {
        overlayLayout = new LinearLayout(context);
        overlayLayout.setBackgroundColor(ResUtils.getColor2(R.color.bg_dialog));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setLayoutParams(params);
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.getWindow().addContentView(overlayLayout, params);
        }
    }

    /**
     * Reuses an existing overlay, so repeated shows do not stack views.
     */
    private void showOverlayView() {
        if (overlayLayout == null) {
            addOverlay();
        }
        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides and detaches the overlay and drops the reference, so the next show adds a fresh
     * overlay view.
     */
    final void removeOverlay() {
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
            if (overlayLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
            }
            overlayLayout = null;
        }
    }

    public void dismiss() {
        if (popup != null)
            popup.dismiss();
    }

    public void setItemTextColor(int position, int color) {
        // Does nothing before setup has created the adapter.
        if (adapter != null && adapter != null) {
            adapter.setItemTextColor(position, color);
        }
    }

    /**
     * Needs setup to have run first, since the adapter only exists after it.
     */
    public void setItemChecked(int position, boolean isChecked) {
        adapter.setChecked(position, isChecked);
    }

    public void show(View v) {
        if (popup != null) {
            // Anchors to the bottom centre of the window that v belongs to; v only supplies the
            // window token.
            popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            if (dimBackground) {
                setWindowAlpha(window, 0.7f);
            }
            if (showOverlay) {
                showOverlayView();
            }
        }
    }

    public void showDropDown(View v, int xOffset, int yOffset) {
        if (popup != null) {
            popup.showAsDropDown(v, xOffset, yOffset);
            if (dimBackground) {
                setWindowAlpha(window, 0.7f);
            }
            if (showOverlay) {
                showOverlayView();
            }
        }
    }

    /**
     * A null callback is ignored and the previous one is kept.
     */
    public void setOnResultCallback(ResultCallback<Integer> resultCallback) {
        if (resultCallback != null) {
            this.resultCallback = resultCallback;
        }
    }

    public void setOverlayEnabled(boolean enable) {
        this.showOverlay = enable;
    }

    /**
     * Width 0 selects full width, and the default height 1 selects wrap-content.
     */
    public void setup(String[] items, int[] icons, int itemLayout, int[] textColors) {
        setup(items, icons, itemLayout, R.layout.view_select_items, textColors, 0);
    }

    public void setup(String[] items, int[] icons, int itemLayout, int layout, int[] textColors,
                      int width) {
        // A height of 1 gives a wrap-content popup.
        setup(items, icons, itemLayout, layout, textColors, width, 1);
    }

    public void setup(String[] items, int[] icons, int itemLayout, int layout, int[] textColors,
                      int width, int height) {
        // Replaces contentLayout and listView, so everything below binds to the new views.
        initView(layout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Absent entries count as checked; the callback gets 0 as its first argument and
                // the row position as the value.
                if (resultCallback != null) {
                    SparseArray<Boolean> checked = adapter.getChecked();
                    if (checked.get(position) == null || checked.get(position)) {
                        resultCallback.onResultCallback(0, position);
                    }
                }

                // A tap on an unchecked row leaves the popup open.
                if (adapter.isChecked(position))
                    popup.dismiss();
            }
        });

        // Every item starts checked, so earlier setItemChecked calls are lost when setup runs
        // again.
        adapter = new CheckListAdapter(context, items, icons, itemLayout);

        if (textColors != null)
            adapter.setTextColors(textColors);
        listView.setAdapter(adapter);

        popup = new PopupWindow(context);

        // Only zero is special: width 0 gives MATCH_PARENT, and any other value, such as 200,
        // gives WRAP_CONTENT rather than 200 pixels; height follows the same rule.
        if (width == 0)
            popup.setWidth(LayoutParams.MATCH_PARENT);
        else
            popup.setWidth(LayoutParams.WRAP_CONTENT);

        if (height == 0)
            popup.setHeight(LayoutParams.MATCH_PARENT);
        else
            popup.setHeight(LayoutParams.WRAP_CONTENT);

        // Together with the background drawable set below, this lets outside taps and the back key
        // dismiss the popup.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setContentView(contentLayout);
        popup.setBackgroundDrawable(new BitmapDrawable());

        // Undoes the dimming and the overlay before forwarding to the external dismiss listener.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (dimBackground) {
                    setWindowAlpha(window, 1f);
                }
                if (showOverlay) {
                    removeOverlay();
                }
                if (popup != null && dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Ignored before setup; resId is a string resource.
     */
    public void setItemText(int position, int resId) {
        if (adapter != null)
            adapter.setItemText(position, resId);
    }
}
