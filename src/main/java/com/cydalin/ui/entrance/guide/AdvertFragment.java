/*
 * Shows one rotating advert image on the splash screen with a four-second skip countdown, and
 * returns control to SplashActivity through resumeSplash. onViewCreated binds the image and skip
 * label and then starts loadAdvert, which displays the next advert and begins the countdown on the
 * fragment's handler. The countdown can end in three ways: it runs out, the skip label is tapped,
 * or the fragment resumes after a pause. Each of these goes through finishCountdown, which stops
 * all pending posts first. Tapping the image opens the advert's link and queues a click event.
 */
package com.cydalin.ui.entrance.guide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.ad.bean.Advert;
import com.cydalin.business.ad.rotation.AdRotator;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.common.util.Logger;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.entrance.activity.SplashActivity;
import com.cydalin.core.net.http.ServerHosts;

public class AdvertFragment extends Fragment {

    public static final String TAG = AdvertFragment.class.getSimpleName();

    private SplashActivity splashActivity;
    private TextView skipText;
    ImageView adImage;
    private AdRotator advertService;
    private int placeholderResId = R.drawable.ad_1080;
    Handler handler = new Handler();
    /**
     * Counts down from 4: the runnable shows 4, 3, 2, 1 at 0, 1, 2 and 3 seconds, and at 4 seconds
     * it finds 0 and finishes.
     */
    int countdownSeconds = 4;

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                showCountdown(countdownSeconds);
                // The next tick is scheduled before the decrement, so the label shown is always
                // the value read at the start of this tick.
                handler.postDelayed(countdownRunnable, 1000);
                countdownSeconds--;
            } else {
                finishCountdown();
            }
        }
    };

    /**
     * Set by onPause so that onResume ends the splash instead of restarting the countdown.
     */
    private boolean paused = false;

    private void loadAdvert() {
        // The rotator is created and set up only once, for the "app_android" slot at 1080x1920.
        if (advertService == null) {
            advertService = new AdRotator();
            advertService.setup("app_android", 1080, 1920);
        }
        this.showAdvert(advertService.next());
        advertService.start();

        handler.post(countdownRunnable);
    }

    final void finishCountdown() {
        // Clears every pending tick first, so a skip tap or pause cannot be followed by a stray
        // countdown post.
        handler.removeCallbacksAndMessages(null);
        this.splashActivity.resumeSplash();
    }

    public void showCountdown(int left) {
        // A late tick can arrive after the host has gone or begun finishing; it is ignored then.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        String countdownText = String.format(getString(2131099831), left);
        skipText.setText(countdownText);
    }

    /**
     * Field initializers run in textual order, so placeholderResId is already set when this is
     * built and serves as the failure image.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .showImageOnFail(placeholderResId).build();

    public void showAdvert(Advert advert) {
        // With no usable image the placeholder is shown and no tag is set, so the click handler
        // has no advert to open.
        if (advert == null || advert.getImages() == null || advert.getImages().size() <= 0) {
            this.adImage.setImageResource(this.placeholderResId);
        } else {
            Logger.debug(TAG, "#advert# show advert:" + advert);
            // Only the first image is used; its path is appended to the API host setting.
            String advertImageUrl = "http://" + ServerHosts.apiHost + advert.getImages().get(0);
            ImageLoader.getInstance().displayImage(advertImageUrl, this.adImage, this.displayOptions);
            // The tag carries the advert to the image's click listener.
            adImage.setTag(advert);
        }
    }

    public void openAdvertLink(Advert advert) {
        if (advert != null) {
            ActivityNavigator.openUrl(this.getActivity(), advert.getUrl());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.splashActivity = (SplashActivity) activity;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.splashActivity = (SplashActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_advert, container, false);
    }

    @Override
    public void onPause() {
        // Posts are dropped here, and onResume then ends the splash instead of resuming the count.
        paused = true;
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            finishCountdown();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 广告
        this.adImage = (ImageView) view.findViewById(R.id.iv_advert);
        // Clicks count only once an advert has been stored in the tag; the queued event records
        // that advert's id.
        this.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Advert advert = (Advert) adImage.getTag();
                if (advert != null) {
                    openAdvertLink(advert);
                    CollectionAgent.queueKeyValue("app_click", "scr_clk", String.valueOf(advert.getId()));
                }
            }
        });

        // 跳过
        this.skipText = (TextView) view.findViewById(R.id.tv_ad_time);
        this.skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping records an ignore event, then ends the countdown early.
                CollectionAgent.queueKeyValue("app_click", "adv_ignore", "1");
                finishCountdown();
            }
        });

        // Runs last, because showAdvert and showCountdown need the views bound above.
        this.loadAdvert();
    }
}
