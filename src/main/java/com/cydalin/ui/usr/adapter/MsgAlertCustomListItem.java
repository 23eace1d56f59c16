/*
 * Row view that lets the user toggle message shielding for one device. bind reads the current
 * state from ShieldManager into shielded. A tap on the toggle area enters a loading state and asks
 * ShieldManager to add or remove the shield for device.id. The callback then restores clickability
 * and sets the final arrow image, with setShielded keeping the flag and the arrow image in step.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.message.shield.ShieldManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.device.adapter.DeviceNameUtils;
import com.cydalin.ui.device.view.DeviceIconView;

/**
 * Row for one device in the alert customisation list. A shielded device shows ic_msg_disable, and a
 * tap removes the shield.
 */
public class MsgAlertCustomListItem extends RelativeLayout {
    private DeviceIconView deviceIcon;
    private TextView nameView;
    private ImageView arrowIcon;
    private LinearLayout toggleButton;
    private View divider;

    /**
     * Set by bind and read in the toggle callbacks; it must be non-null before a tap, since
     * onToggleClick dereferences device.id.
     */
    Device device;
    boolean shielded = false;

    public MsgAlertCustomListItem(Context context) {
        super(context);
    }

    public MsgAlertCustomListItem(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        deviceIcon = (DeviceIconView) findViewById(R.id.div_item_alert_custom_list_icon);
        nameView = (TextView) findViewById(R.id.tv_item_alert_custom_list_name);
        arrowIcon = (ImageView) findViewById(R.id.iv_item_alert_custom_list_arrow);
        toggleButton = (LinearLayout) findViewById(R.id.ll_msg_toggle_button);
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onToggleClick();
            }
        });
        divider = findViewById(R.id.view_msg_alert_item_divider);
    }

    private void clearViewAnimation(View view) {
        view.clearAnimation();
    }

    /**
     * Puts a spinning loading image in place of the arrow. Clearing the animation later does not
     * restore the icon; only setShielded does.
     */
    private void startArrowAnimation(ImageView ivArrow) {
        ivArrow.setImageResource(R.drawable.ic_msg_loading);
        ivArrow.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.loading_circle));
    }

    /**
     * Stores the state and picks the arrow image; this is also what replaces the loading drawable
     * once a request finishes.
     */
    private void setShielded(boolean shielded) {
        this.shielded = shielded;
        if (this.shielded) {
            arrowIcon.setImageResource(R.drawable.ic_msg_disable);
        } else {
            arrowIcon.setImageResource(R.drawable.ic_msg_enable);
        }
    }

    /**
     * The divider is 1dp high at the row bottom. First and middle rows inset it 20dp, and only a
     * last row that is not also first runs full width.
     */
    private void updateDividerMargin(boolean first, boolean last) {
        final int bottom = ScreenUtils.dip2px(1.0f);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, bottom);
        if (first) {
            lp.leftMargin = ScreenUtils.dip2px(20.0f);
        } else if (last) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = ScreenUtils.dip2px(20.0f);
        }
        lp.addRule(ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(lp);
    }

    /**
     * Disables the toggle while a request is pending, so a second tap cannot send another add or
     * remove.
     */
    private void setLoadingState() {
        toggleButton.setClickable(false);
        toggleButton.setBackgroundResource(R.drawable.radius_blue_alpha_bg);
        startArrowAnimation(arrowIcon);
    }

    final void resetLoadingState() {
        toggleButton.setClickable(true);
        toggleButton.setBackgroundResource(0);
        clearViewAnimation(arrowIcon);
    }

    /**
     * Resets the flag and the loading state without changing the arrow image.
     */
    public void clearShielded() {
        shielded = false;
        resetLoadingState();
    }

    /**
     * A null device leaves the row's views as they were.
     */
    public void bind(Device d, boolean first, boolean last) {
        device = d;
        if (device != null) {
            deviceIcon.setIconByDevice(device);
            nameView.setText(DeviceNameUtils.getDeviceName(d));
            setShielded(ShieldManager.getInstance().isShielded(device.id));
            updateDividerMargin(first, last);
        }
    }

    /**
     * The branch uses shielded as it stands at tap time: true sends a remove and false sends an
     * add.
     */
    public void onToggleClick() {
        setLoadingState();
        if (shielded) {
            ShieldManager.getInstance().removeShieldId(device.id, new ResultCallback<String>() {
                @Override
                public void onResultCallback(int code, String id) {
                    handleResult(code,id);
                }

                public void handleResult(int code, String id) {
                    resetLoadingState();
                    // Results for another id are dropped, so if the row was rebound to a different
                    // device before the reply arrived, that device's state is left alone. The
                    // loading state is reset either way.
                    if (!TextUtils.isEmpty(id) && id.equals(device.id)) {
                        if (code == 200) {
                            // On code 200 the state flips; for example, shielded true becomes
                            // false after a successful remove.
                            setShielded(!shielded);
                        } else {
                            // 恢复生命消息失败
                            Toast.makeText(getContext(), R.string.toast_msg_shield_unshield_failed, Toast.LENGTH_SHORT).show();
                            // Reapplying the unchanged state puts the enable or disable image back
                            // in place of the loading drawable.
                            setShielded(shielded);
                        }
                    }
                }
            });
        } else {
            ShieldManager.getInstance().addShieldId(device.id, new ResultCallback<String>() {
                @Override
                public void onResultCallback(int code, String id) {
                    handleResult(code,id);
                }

                // Same handling as the remove branch, applied to the add request.
                public void handleResult(int code, String id) {
                    resetLoadingState();
                    if (!TextUtils.isEmpty(id) && id.equals(device.id)) {
                        if (code == 200) {
                            setShielded(!shielded);
                        } else {
                            // 屏蔽生命消息失败
                            Toast.makeText(getContext(), R.string.toast_msg_shield_unshield_failed, Toast.LENGTH_SHORT).show();
                            setShielded(shielded);
                        }
                    }
                }
            });
        }
    }
}
