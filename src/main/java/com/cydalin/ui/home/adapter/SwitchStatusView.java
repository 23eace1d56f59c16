/*
 * Renders a switch device's live state as a status icon plus one dot per channel. bindDevice
 * fetches the device's latest real-time status string from DeviceCenter, converts and sorts it
 * into channels, and redraws. Each dot shows on, off or offline, and the icon is offline if the
 * device is remote-disconnected, on if any channel is on, and off otherwise. Without parsed
 * channels, it falls back to drawing the device's channel count as off dots. When
 * statusShownEnable is false, every dot and the icon are drawn in their neutral off form.
 */
package com.cydalin.ui.home.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.switcher.bean.SwitchStatus;
import com.cydalin.business.device.switcher.bean.SwitcherDevice;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ScreenUtils;

import java.util.List;

/**
 * 开关实时状态
 */
public class SwitchStatusView extends RelativeLayout {
    private SwitchStatus status;
    private ImageView statusIcon;
    private LinearLayout dotContainer;
    private SwitcherDevice device;
    private int dotWidth;
    private int dotHeight;
    private boolean statusShownEnable = true;

    /**
     * Inflates nothing by itself. The device constructors chain here and then inflate and bind
     * themselves, and the attribute constructor inflates on its own.
     */
    public SwitchStatusView(Context context) {
        super(context);
    }

    public SwitchStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwitchStatusView(Context context, SwitcherDevice device) {
        this(context);
        this.device = device;
        initView();
        bindDevice(device);
    }

    public SwitchStatusView(Context context, SwitcherDevice device,
                            int dotWidth, int dotHeight) {
        this(context);
        this.device = device;
        // The dot size fields are set before initView and bindDevice because createDotItemView
        // reads them while drawing.
        this.dotWidth = dotWidth;
        this.dotHeight = dotHeight;
        initView();
        bindDevice(device);
    }

    public SwitchStatusView(Context context, SwitcherDevice device, boolean statusShownEnable) {
        this(context);
        this.device = device;
        this.statusShownEnable = statusShownEnable;
        initView();
        bindDevice(device);
    }

    private View createDotItemView(int status, int id) {
        Logger.info("SwitchStatusView", "createDotItemView:mStatusShownEnable=" + statusShownEnable);
        ImageView dotImageView = new ImageView(getContext());
        // A size of zero or less falls back to wrap_content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                dotWidth > 0 ? dotWidth : LayoutParams.WRAP_CONTENT,
                dotHeight > 0 ? dotHeight : LayoutParams.WRAP_CONTENT);
        // Every dot after the first gets a 2 dp left margin, so three dots have two gaps.
        if (id != 0) {
            layoutParams.leftMargin = ScreenUtils.dip2px(2F);
        }
        dotImageView.setLayoutParams(layoutParams);
        // Disconnection outranks channel state, and a status of 1 is the only value drawn as on.
        if (statusShownEnable && device.isRemoteDisconnected()) {
            dotImageView.setImageResource(R.drawable.switch_dot_offline);
        } else if (statusShownEnable && status == 1) {
            dotImageView.setImageResource(R.drawable.switch_dot_on);
        } else {
            dotImageView.setImageResource(R.drawable.switch_dot);
        }
        return dotImageView;
    }

    private SwitchStatus parseStatus(SwitcherDevice device) {
        SwitchStatus switchStatus = null;
        if (device != null) {
            String key = DeviceCenter.getInstance().getRealTimeStatus(device.id);
            // An empty or null status string leaves the result null, which makes the view fall
            // back to default dots.
            if (!TextUtils.isEmpty(key)) {
                switchStatus = (SwitchStatus) device.transformRealTimeStatus(key);
                if (switchStatus != null) {
                    // Channels are reordered after parsing, so the dots follow the sorted order
                    // rather than the raw one.
                    switchStatus.reSort();
                }
            }
        }
        return switchStatus;
    }

    private void initView() {
        // The layout is inflated with this view as its root, so its children become children of
        // this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_status_view, this);
        statusIcon = (ImageView) rootView.findViewById(R.id.status_icon_iv);
        dotContainer = (LinearLayout) rootView.findViewById(R.id.dots_container_layout);
    }

    private void showSwitchStatus() {
        // Old dots are removed first, so rebinding never stacks dots.
        dotContainer.removeAllViews();
        Logger.info("SwitchStatusView", "showSwitchStatus:mStatusShownEnable=" + statusShownEnable + " mSwitchStatus=" + status);
        if (status != null && status.channels != null) {
            List<SwitchStatus.Channel> channelList = status.channels;
            boolean allStatusOff = true;
            for (int i = 0; i < channelList.size(); i++) {
                SwitchStatus.Channel channel = channelList.get(i);
                if (channel != null) {
                    dotContainer.addView(createDotItemView(channel.status, i));
                    // Any channel with status 1 clears the flag. For example, channels [0, 1, 0]
                    // give one lit dot and the on icon, while [0, 0] gives the off icon. Null
                    // channel entries are skipped and add no dot.
                    allStatusOff = channel.status == 1 ? false : allStatusOff;
                }
            }
            if (statusShownEnable && device.isRemoteDisconnected()) {
                statusIcon.setImageResource(R.drawable.switch_status_icon_offline);
            } else if (statusShownEnable && !allStatusOff) {
                statusIcon.setImageResource(R.drawable.switch_status_icon_on);
            } else {
                statusIcon.setImageResource(R.drawable.switch_status_icon_off);
            }
        } else {
            showSwitchIconWithoutStatus();
        }
    }

    /**
     * 当没有开关状态时，按通道数显示默认圆点
     */
    private void showSwitchIconWithoutStatus() {
        dotContainer.removeAllViews();
        // A device reporting zero channels gets no dots but still gets an icon.
        if (device != null) {
            int channelNum = device.getChannelNumber();
            Logger.info("SwitchStatusView", "showSwitchIconWithoutStatus:number=" + channelNum);
            for (int i = 0; i < channelNum; i++) {
                dotContainer.addView(createDotItemView(0, i));
            }
            if (statusShownEnable && device.isRemoteDisconnected()) {
                statusIcon.setImageResource(R.drawable.switch_status_icon_offline);
            } else {
                statusIcon.setImageResource(R.drawable.switch_status_icon_off);
            }
        }
        else {
            statusIcon.setImageResource(R.drawable.switch_status_icon_off);
        }
    }

    /**
     * Only removes the dots; the status icon keeps its last image until the next bind.
     */
    public void clear() {
        dotContainer.removeAllViews();
        status = null;
        device = null;
    }

    public void bindDevice(SwitcherDevice device) {
        this.device = device;
        status = parseStatus(device);
        showSwitchStatus();
    }

    /**
     * The setters only store the value; they take effect on the next bindDevice.
     */
    public void setDotHeight(int h) {
        dotHeight = h;
    }

    public void setDotWidth(int w) {
        dotWidth = w;
    }

    public void setStatusShownEnable(boolean enable) {
        statusShownEnable = enable;
    }

}
