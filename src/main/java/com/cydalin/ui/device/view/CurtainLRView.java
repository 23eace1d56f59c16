/*
 * Shows a two-panel curtain whose left and right images scale toward a target position, plus a
 * state icon and a handle that switch between opened, closed and moving artwork. onProgress does
 * not animate directly: it queues a reset message and then an update message, and the Handler
 * clears running animations and starts new scale animations from currentProgress to the target.
 * onSelect plays a short directional scale when the selection changes, and onReset stops the
 * animations and shows the closed artwork. currentProgress, the start of every scale, changes only
 * through setCurrentProgress, which nothing inside this class calls.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.business.device.curtain.AnimationFactory;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;

public class CurtainLRView extends LinearLayout implements OnPageEventListener {

    private ImageView leftHandle;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView stateImage;
    private LinearLayout closedLayout;

    private int currentProgress;

    private static final int MSG_RESET = 10001;
    private static final int MSG_UPDATE = 10002;
    /**
     * -1 means no selection has been seen yet; onSelect then seeds it from currentProgress.
     */
    private int lastProgress = -1;

    public CurtainLRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CurtainLRView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Created without a Looper, so it handles messages on the thread that constructed the view,
     * one at a time and in the order they were sent.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RESET) {
                clearAnimations();
            } else if (msg.what == MSG_UPDATE) {
                int progress = msg.arg1;
                handleProgress(progress);
            }
        }

    };

    private void animateLeftCurtain(int progress, Animation.AnimationListener listener, boolean fillAfter) {
        // Both halves scale from currentProgress to the target with the same duration argument;
        // the factory's first argument is true here and false for the right panel.
        AnimationSet animSet = AnimationFactory.createScaleAnimationWithListener(true, currentProgress, progress, 130, listener, fillAfter);
        leftImage.startAnimation(animSet);
    }

    private void animateRightCurtain(int progress, Animation.AnimationListener listener, boolean fillAfter) {
        AnimationSet animSet = AnimationFactory.createScaleAnimationWithListener(false, currentProgress, progress, 130, listener, fillAfter);
        rightImage.startAnimation(animSet);
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.curtain_lr_layout, this);
        leftHandle = (ImageView) root.findViewById(R.id.iv_left_handle);
        leftImage = (ImageView) root.findViewById(R.id.iv_curtain_lr_left);
        rightImage = (ImageView) root.findViewById(R.id.iv_curtain_lr_right);
        closedLayout = (LinearLayout) root.findViewById(R.id.closed_layout);
        stateImage = (ImageView) root.findViewById(R.id.iv_state);
    }

    final void clearAnimations() {
        leftImage.clearAnimation();
        rightImage.clearAnimation();
    }

    private void sendProgressMessage(int progress) {
        Message msg = messageHandler.obtainMessage();
        msg.what = MSG_UPDATE;
        msg.arg1 = progress;
        messageHandler.sendMessage(msg);
    }

    private void showMovingState() {
        showMovingLayout();
    }


    /**
     * Only the right panel's animation carries a CurtainAnimationListener holding the target.
     * fillAfter is false only when the target is 0.
     */
    final void handleProgress(int progress) {
        showMovingState();
        animateLeftCurtain(progress, null, progress != 0);
        animateRightCurtain(progress, new CurtainAnimationListener(this, progress), progress != 0);
    }


    private void showOpenedState() {
        stateImage.setVisibility(View.VISIBLE);
        closedLayout.setVisibility(View.GONE);
        stateImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_opened));
        leftHandle.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_handle_opened));
    }

    /**
     * A progress of 0 switches to the opened artwork before the value is stored.
     */
    final void setCurrentProgress(int progress) {
        if (progress == 0) {
            showOpenedState();
        }
        currentProgress = progress;
    }

    private void showClosedState() {
        stateImage.setVisibility(View.VISIBLE);
        closedLayout.setVisibility(View.GONE);
        stateImage.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_closed));
        leftHandle.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_handle_closed));
    }

    private void showMovingLayout() {
        stateImage.setVisibility(View.GONE);
        closedLayout.setVisibility(View.VISIBLE);
        leftHandle.setImageResource(ResUtils.getThemeResourceId(getContext(), R.attr.ic_curtain_handle_moving));
    }

    @Override
    public void onReset() {
        // Stops the panels before the closed artwork is shown. No message is removed, so an update
        // already waiting in the handler still runs afterwards.
        leftImage.clearAnimation();
        rightImage.clearAnimation();
        showClosedState();
    }

    @Override
    public void onProgress(int progress) {
        // The reset is queued ahead of the update, so the handler clears any running animation
        // before the new ones start.
        messageHandler.sendEmptyMessage(MSG_RESET);
        sendProgressMessage(progress);
    }

    @Override
    public void onSelect(int curIndex) {
        // Repeating the same index does nothing. Moving to a higher index scales from 1 to 0.5,
        // and any other change scales from 0.5 to 1; for example, lastProgress 2 and curIndex 5
        // give 1 to 0.5.
        if (curIndex != lastProgress) {
            if (lastProgress == -1) {
                lastProgress = currentProgress;
            }
            float fromX = 0.5f;
            float toX = 1;
            if (curIndex > lastProgress) {
                fromX = 1;
                toX = 0.5f;
            }
            showMovingState();
            leftImage.clearAnimation();
            AnimationSet leftAnimSet = AnimationFactory.createScaleAnimation(true, fromX, toX);
            leftImage.startAnimation(leftAnimSet);
            rightImage.clearAnimation();
            AnimationSet rightAnimSet = AnimationFactory.createScaleAnimation(false, fromX, toX);
            rightImage.startAnimation(rightAnimSet);
            // Stored so that the next call compares against this index instead of currentProgress.
            lastProgress = curIndex;
        }
    }

}
