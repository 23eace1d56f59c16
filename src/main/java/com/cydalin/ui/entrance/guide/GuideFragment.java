/*
 * Shows a swipeable guide of three images in a ViewPager whose pages come from GuidePagerAdapter.
 * The adapter reads guideImages, viewPager and splashActivity directly through package access. The
 * enter button on the last page calls the host's resumeSplash.
 */
package com.cydalin.ui.entrance.guide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.entrance.activity.SplashActivity;

public class GuideFragment extends Fragment {
    public static final String TAG = GuideFragment.class.getSimpleName();
    SplashActivity splashActivity;
    /**
     * The length of this array sets the page count, and the last entry is the page that shows the
     * enter button.
     */
    static final int[] guideImages = {R.drawable.yindaoye_img1_6, R.drawable.yindaoye_img2_6, R.drawable.yindaoye_img3_6};
    ViewPager viewPager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        splashActivity = (SplashActivity) activity;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        splashActivity = (SplashActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.viewPager = (ViewPager) view.findViewById(R.id.vp_guide);
        this.viewPager.setAdapter(new GuidePagerAdapter(this));
    }

}
