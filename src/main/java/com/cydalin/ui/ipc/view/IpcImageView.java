/*
 * A frame holding an image with a text hint over it, both inflated from one layout with this view
 * as parent. Callers set the picture and, when needed, the hint by resource id.
 */
package com.cydalin.ui.ipc.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * IpcImageView
 */
public class IpcImageView extends FrameLayout {

    private TextView hintView;
    private ImageView contentView;

    public IpcImageView(Context context) {
        this(context, null);
    }

    public IpcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly, so the lookups
        // below search this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ipc_image, this);

        contentView = (ImageView) view.findViewById(R.id.ipcImage);
        hintView = (TextView) view.findViewById(R.id.hintMessage);
    }

    public void setImage(int resId) {
        contentView.setImageResource(resId);
    }

    /**
     * Setting a hint always makes it visible as well.
     */
    public void setTextHint(int resId) {
        hintView.setText(resId);
        hintView.setVisibility(VISIBLE);
    }
}
