/*
 * Shows a device either as a plain icon or, for a SwitcherDevice, as a SwitchStatusView bound to
 * it, hiding whichever child is not used. Only the AttributeSet constructor reads the DeviceIcon
 * attributes and inflates device_icon_layout. onFinishInflate then finds both children and passes
 * the status flag and dot size to the status view. setIconByDevice and setIconByDeviceId pick the
 * child to show; the other constructors at most store a device.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.item.DeviceItemFactory;
import com.cydalin.ui.home.adapter.SwitchStatusView;

public class DeviceIconView extends LinearLayout {
    private boolean showStatus = true;
    private Device device;
    private ImageView iconView;
    private SwitchStatusView statusView;

    private int dotWidth;
    private int dotHeight;

    public DeviceIconView(Context context) {
        super(context);
    }

    public DeviceIconView(Context context, Device device) {
        super(context);
        this.device = device;
    }

    public DeviceIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is whether the status is shown (default true); indexes 1 and 2 are the dot width
        // and height in dp, where 0 keeps the status view's own size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceIcon);
        if (typedArray.hasValue(0)) {
            showStatus = typedArray.getBoolean(0, true);
        }
        if (typedArray.hasValue(1)) {
            dotWidth = typedArray.getInt(1, 0);
        }
        if (typedArray.hasValue(2)) {
            dotHeight = typedArray.getInt(2, 0);
        }
        typedArray.recycle();
        inflateLayout();
    }

    public DeviceIconView(Context context,String id) {
        super(context);
        this.device = DeviceCenter.getInstance().getDevice(id);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.device_icon_layout, this);
    }

    public void resetIcon() {
        ImageLoader.getInstance().displayImage(null, iconView);
        statusView.clear();
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the children added by inflateLayout and converts the dot sizes from dp to px
        // before applying them.
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.item_icon);
        statusView = (SwitchStatusView) findViewById(R.id.status_view);
        Logger.debug("DeviceIconView", "onFinishInflate:showStatus=" + showStatus);
        statusView.setStatusShownEnable(showStatus);
        if(dotWidth != 0) {
            statusView.setDotWidth(ScreenUtils.dip2px(dotWidth));
        }
        if(dotHeight != 0) {
            statusView.setDotHeight(ScreenUtils.dip2px(dotHeight));
        }
    }

    public void setIconByDevice(Device device) {
        this.device = device;
        if (this.device != null) {
            // Switcher devices show the status view instead of the icon. Other devices get their
            // icon resource from DeviceItemFactory, which also receives showStatus.
            if (this.device instanceof SwitcherDevice) {
                statusView.bindDevice((SwitcherDevice) this.device);
                statusView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                iconView.setImageResource(DeviceItemFactory.create(device, getContext()).getDeviceIcon(device, showStatus));
            }
        } else {
            // A null device clears the icon through ImageLoader and empties the status view,
            // leaving the blank icon visible.
            resetIcon();
            iconView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        }
    }

    public void setIconByDeviceId(String id) {
        // Looks the id up in DeviceCenter; when that lookup returns null, the icon is reset as
        // above.
        setIconByDevice(DeviceCenter.getInstance().getDevice(id));
    }
}
