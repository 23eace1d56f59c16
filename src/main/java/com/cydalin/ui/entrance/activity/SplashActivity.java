/*
 * Splash screen that places either a guide fragment or an advert fragment in the same container,
 * working with a SplashPresenter created in initData. routeAfterSplash shows the guide on the
 * first run and records that, and shows the advert on later runs. resumeSplash then shows the
 * advert if it has not appeared yet, or asks the presenter to finish.
 */
package com.cydalin.ui.entrance.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.Logger;
import com.cydalin.main.AppContext;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.feedback.SplashPresenter;
import com.cydalin.ui.entrance.guide.AdvertFragment;
import com.cydalin.ui.entrance.guide.GuideFragment;

/**
 * 闪屏页
 */
@SuppressLint("ResourceAsColor")
public class SplashActivity extends BaseSpotmauActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();
    private SplashPresenter presenter;
    private Handler handler = new Handler();
    /**
     * Set only by showAdvert; resumeSplash reads it to choose between showing the advert and
     * finishing.
     */
    private boolean advertShown = false;

    private void showAdvert() {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_splash, new AdvertFragment(), "advert");
        // The transaction is allowed to commit even after the activity state has been saved, at
        // the cost of losing it if that state is restored.
        transaction.commitAllowingStateLoss();
        advertShown = true;
    }

    private void showGuide() {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_splash, new GuideFragment(), "guide");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        // Marks on AppContext that the splash has started, as a side effect of supplying the
        // layout.
        AppContext.getInstance().splashStarted = true;
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData() {
        presenter = new SplashPresenter(this);
    }

    /**
     * Called by the presenter once app start-up is done, half a second before routing.
     */
    public void onInitFinished() {
        Logger.info(TAG, "onInitFinished");
    }

    public void routeAfterSplash() {
        // Shows the guide at most once: after the guide has been shown, every later run gets the
        // advert.
        if (presenter.isGuideShown()) {
            showAdvert();
        } else {
            showGuide();
            presenter.setGuideShown(true);
        }
    }

    public void resumeSplash() {
        if (!advertShown) {
            showAdvert();
        } else {
            presenter.finishSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // presenter is null until initData runs, so results that arrive earlier go only to super.
        if (presenter != null)
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
