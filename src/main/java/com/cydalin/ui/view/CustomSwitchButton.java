/*
 * A tappable switch whose icon shows an on/off state and spins while a change is pending. A tap
 * calls switchOn, which sets a bordered background, starts the rotating progress icon and
 * schedules a timeout message, and then forwards the click to the listener. The caller ends the
 * busy state with setIconState and switchOff. If that does not happen within a minute, the handler
 * redraws the last known state and calls switchOff itself.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.spotmauasfsdrsijh.R;

public class CustomSwitchButton extends LinearLayout {

    private LinearLayout switchLayout;
    private ImageView switchIcon;
    OnViewClickListener switchListener;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view. Message
     * 111 is the busy timeout.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                setIconState(checked);
            	switchOff();
            }
        }
    };

    /**
     * The last state given to setIconState, false until then; the timeout restores the icon from
     * it.
     */
    boolean checked;

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

	private void stopAnimation(View icon) {
    	icon.clearAnimation();
    }

    private void animateIcon(ImageView icon) {
    	icon.setImageResource(R.drawable.alert_in_progress);
    	Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.lightalarm_loading_rotate); 
    	icon.startAnimation(rotateAnimation);
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_btn, this);
        switchLayout = (LinearLayout) rootView.findViewById(R.id.layout_switch);
        switchIcon = (ImageView) rootView.findViewById(R.id.img_icon);
        switchLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchOn();
                if (switchListener != null) {
                	switchListener.onClick(v);
                }
            }
        });
    }

    public void switchOn() {
    	// 1 * 60 * 1000 = 60000 ms. Each call queues another message, and switchOff removes all of
    	// them.
    	handler.sendEmptyMessageDelayed(111, 1 * 60 * 1000);
        switchLayout.setBackgroundResource(R.drawable.btn_with_border);
        // The spinner replaces the on/off image until setIconState draws it again.
        animateIcon(switchIcon);
    }

    public void setIconState(boolean isChecked) {
        checked = isChecked;
        int resId = isChecked ? R.drawable.switch_state_on : R.drawable.switch_state_off;
        switchIcon.setImageResource(resId);
    }

    public void switchOff() {
    	switchLayout.setBackgroundResource(0);
        stopAnimation(switchIcon);
        // Clears pending timeouts so a late one cannot redraw the icon after the caller has
        // already set the result.
        handler.removeMessages(111);
    }

    public void setOnSwitchClickListener(OnViewClickListener clickListener) {
        this.switchListener = clickListener;
    }
}
