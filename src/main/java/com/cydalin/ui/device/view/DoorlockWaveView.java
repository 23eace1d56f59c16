/*
 * Plays a repeating wave animation over a stack of images centred horizontally in a relative
 * layout. setListImg supplies the drawables. startWave attaches a layout animation that runs the
 * wave animation on each child in turn, and the end callback restarts it while the stopped flag is
 * false. stopWave only sets that flag, so the running cycle finishes and the view stays visible.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydalin.common.util.Logger;
import com.cydalin.spotmauasfsdrsijh.R;

import java.util.ArrayList;
import java.util.List;

public class DoorlockWaveView extends RelativeLayout {

    private List<Integer> imageResIds = new ArrayList<Integer>();
    private LayoutAnimationController layoutAnimation;

    public DoorlockWaveView(Context context) {
        this(context, null);
    }

    public DoorlockWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoorlockWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        createAnimation();
        addWaveImages();
    }

    private void createAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.wave);
        layoutAnimation = new LayoutAnimationController(animation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // A delay of 1 makes each child start one full animation duration after the previous one,
        // so the images animate in sequence rather than together.
        layoutAnimation.setDelay(1);

        setLayoutAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.debug("UnlockLoadingView", "onAnimationRepeat");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!stopped) {
                    startWave();
                }
            }

        });
    }

    private void addWaveImages() {
        for (int i = 0; i < imageResIds.size(); i++) {
            ImageView imageView = new ImageView(getContext());

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL);

            imageView.setImageResource(imageResIds.get(i));

            addView(imageView, params);
        }
    }

    /**
     * Starts true so the end callback does nothing until startWave has run; the callback reads it
     * to decide whether to loop.
     */
    boolean stopped = true;

    public void startWave() {
        stopped = false;
        setVisibility(View.VISIBLE);
        // The controller is attached only on the first start; later starts reuse it.
        if (getLayoutAnimation() == null) {
            setLayoutAnimation(layoutAnimation);
        }
        startLayoutAnimation();
    }

    public void stopWave() {
        stopped = true;
    }


    /**
     * set list image.
     */
    public void setListImg(int[] listImg) {
        // Null or empty arrays are ignored, leaving the current list and views as they are.
        // Otherwise the list is replaced and one centred ImageView is added per id.
        if (null == listImg || listImg.length <= 0) {
            return;
        }

        if (null == imageResIds) {
            imageResIds = new ArrayList<Integer>();
        }

        imageResIds.clear();
        for (int i : listImg) {
            imageResIds.add(i);
        }

        addWaveImages();
    }


}
