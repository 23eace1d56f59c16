/*
 * Provides the guide pages: one inflated view per image in GuideFragment.guideImages, where only
 * the final page shows an enter button that resumes the splash. Each page view is added to the
 * fragment's ViewPager and also serves as its own key.
 */
package com.cydalin.ui.entrance.guide;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.cydalin.spotmauasfsdrsijh.R;

class GuidePagerAdapter extends PagerAdapter {

    final GuideFragment guideFragment;

    GuidePagerAdapter(final GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Keys that are not views are ignored; otherwise the page view is taken back out of the
        // pager.
        if (object == null || !(object instanceof View)) {
            return;
        }
        View guideView = (View) object;
        guideFragment.viewPager.removeView(guideView);
    }

    @Override
    public int getCount() {
        return GuideFragment.guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the pager explicitly below.
        View guideView = LayoutInflater.from(guideFragment.getActivity()).inflate(R.layout.view_splash_guide_item, container, false);
        int imageResId = GuideFragment.guideImages[position];
        ImageView imageView = (ImageView) guideView.findViewById(R.id.imv_guide);
        imageView.setImageResource(imageResId);
        Button button = (Button) guideView.findViewById(R.id.btn_guide_enter);
        // With three images, only position 2 (count - 1) shows the enter button; positions 0 and 1
        // hide it.
        button.setVisibility(position != getCount() - 1 ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideFragment.splashActivity.resumeSplash();
            }
        });
        guideFragment.viewPager.addView(guideView);

        // The page view itself is the key, which is why isViewFromObject compares by identity.
        return guideView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
