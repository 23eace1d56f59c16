/*
 * Shows the event photos passed in as a list of addresses. initData keeps only the non-empty
 * addresses, and initView then shows either the default image or a pager. initView reads urls, so
 * it relies on initData having filled them first. The pager's adapter creates one ImageView per
 * page and has ImageLoader fill it, while a page listener keeps the position hint current.
 */
package com.cydalin.ui.device.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos a camera or door bell captured for one event ("ipc_url", a list of image addresses),
 * paged one at a time with an "n/total" hint. The "title" extra, when given, names the event.
 * With no photo only the default image shows.
 */
public class IPCDetectCaptureActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    private ViewPager pager;
    private ImageView defaultImage;
    private TextView hintText;
    private List<String> urls = new ArrayList<>();
    /**
     * The placeholder shows both while an image loads and when loading fails; images are cached in
     * memory and on disk, so paging back does not fetch them again.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ic_device_wimg)
            .showImageOnLoading(R.drawable.ic_device_wimg)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ipcdetectcapture;
    }

    @Override
    public void initData() {
        // A missing extra leaves urls empty, which leads to the default-image branch in initView.
        ArrayList<String> list = getIntent().getStringArrayListExtra("ipc_url");
        if (list != null) {
            for (String url : list) {
                // Null or empty entries are dropped here, so getCount and the hint count only
                // usable addresses.
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.tb_ipcdetect_titlebar);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title shows a blank title rather than null.
        titlebar.showTitleWithBack(TextUtils.isEmpty(title) ? "" : title);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
        pager = (ViewPager) findViewById(R.id.viewpager_ipcdetect);
        defaultImage = (ImageView) findViewById(R.id.iv_ipcdetect_default);
        hintText = (TextView) findViewById(R.id.tv_ipcdetect_hint);
        // With no photos, the pager and hint are hidden and the method returns before attaching an
        // adapter.
        if (urls.isEmpty()) {
            pager.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            defaultImage.setVisibility(View.VISIBLE);
            return;
        }
        defaultImage.setVisibility(View.GONE);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint(position);
            }
        });
        // The page listener fires only when the page changes, so the first page's hint is set by
        // hand.
        showHint(0);
    }

    final void showHint(int position) {
        // Positions are zero-based: position 0 of 3 photos shows "1/3".
        hintText.setText((position + 1) + "/" + urls.size());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image);
            ImageLoader.getInstance().displayImage(urls.get(position), image, options);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager drops it, matching the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
