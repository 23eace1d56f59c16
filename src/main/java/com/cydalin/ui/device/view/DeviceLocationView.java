/*
 * Shows which zone a device belongs to as one formatted line of text inside an inflated layout.
 * The layout is inflated into this view on construction. The label is looked up only in
 * onFinishInflate, so showLocation and setTextColor rely on that callback having run first.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * 设备定位视图
 */

public class DeviceLocationView extends LinearLayout {

    public TextView locationText;

    public DeviceLocationView(Context context) {
        super(context);
        initView();
    }

    public DeviceLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_device_location, this);
    }

    /**
     * Devices whose group the zone manager reports as root or fixed get a built-in default zone
     * name. All others get their group's own name, and both go through the same format string.
     */
    public void showLocation(Device device) {
        if (ZoneManager.getInstance().isRootOrFixed(device.group)) {
            String zone = ResUtils.getFormattedString(R.string.mp_zone_name, new Object[]{"默认区域"});
            locationText.setText(zone);
        } else {
            String zone = ResUtils.getFormattedString(R.string.mp_zone_name, new Object[]{device.group.groupName});
            locationText.setText(zone);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        locationText = (TextView) findViewById(R.id.tv_location);
    }

    public void setTextColor(int color) {
        locationText.setTextColor(color);
    }

}
