/*
 * Vertical grid cell holding a title, an icon and a status text, built in code. layoutOrder 0
 * stacks title, icon and status; 1 puts the icon above the title and does not add the status view;
 * any other value adds no child, though the getters still return the created views. Each layout
 * pass writes the cell's bounds in window and parent coordinates into two reused Rects that
 * callers read through the getters.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchGridItemView extends LinearLayout {
    final SwitchGridView gridView;

    private ImageView imageView;
    private TextView titleView;
    private TextView statusView;



    /**
     * The getters hand out these same Rect objects, overwritten on every layout, so callers must
     * copy them to keep a snapshot.
     */
    private Rect rectInWindow = new Rect(0, 0, 0, 0);
    private Rect rectInParent = new Rect(0, 0, 0, 0);

    public SwitchGridItemView(SwitchGridView switchGridView, Context context, int layoutOrder) {
        super(context);

        gridView = switchGridView;
        initViews(context, layoutOrder, null);

    }


    /**
     * The constructor passes attrs as null, so both TextViews get default attributes.
     */
    private void initViews(Context context, int layoutOrder, AttributeSet attrs) {


        setOrientation(LinearLayout.VERTICAL);


        // The cast truncates getDimension's pixel value, for example 7.9 becomes 7, while the font
        // size uses getDimensionPixelSize.
        final int margin =  (int) getResources().getDimension(R.dimen.playback_single_gridview_item_margin);
        float smallFontSize = getResources().getDimensionPixelSize(R.dimen.tool_bar_gridtxt_textsize);


        // 标题
        titleView=new TextView(context,attrs);

        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        // Every child gets this margin above and below, so gaps between adjacent children add up
        // to twice the margin.
        titleParams.setMargins(0, margin, 0, margin);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // Six ems fixes the title width; longer titles lose their middle to an ellipsis on the
        // single line.
        titleView.setEms(6);
        titleView.setMaxEms(6);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled again
        // as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize);

        // 图标
        imageView = new ImageView(context);

        LinearLayout.LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        imageParams.setMargins(0, margin, 0, margin);


        // 状态
        statusView =new TextView(context, attrs);

        LinearLayout.LayoutParams  statusParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        statusParams.gravity = Gravity.CENTER;
        statusParams.setMargins(0, margin, 0, margin);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallFontSize);



        if(layoutOrder==0) {

            addView(titleView, titleParams);
            addView(imageView, imageParams);
            addView(statusView, statusParams);


        } else if(1==layoutOrder){

            addView(imageView, imageParams);
            addView(titleView, titleParams);
        }

    }

    public ImageView getImageView(){
        return imageView;
    }

    public Rect getRectInParent() {
        return rectInParent;
    }

    public Rect getRectInWindow() {
        return rectInWindow;
    }
    public TextView getStatusView(){
        return statusView;
    }
    public TextView getTitleView(){
        return titleView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right and bottom come from the current size: location (40, 120) with size 100x80 gives
        // the rect (40, 120, 140, 200).
        int[] location = new int[2];
        getLocationInWindow(location);
        rectInWindow.left = location[0];
        rectInWindow.top = location[1];
        rectInWindow.right = rectInWindow.left + getWidth();
        rectInWindow.bottom = rectInWindow.top + getHeight();


        // l, t, r and b are relative to the parent, so they go straight into rectInParent.
        rectInParent.left = l;
        rectInParent.top = t;
        rectInParent.right = r;
        rectInParent.bottom = b;



        // Children are positioned after both rects are updated.
        super.onLayout(changed, l, t, r, b);
    }
}
