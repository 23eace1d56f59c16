/*
 * Gives activities a lazily created LoadingHelper for progress messages, long toasts, and a
 * fade-in/fade-out transition on every activity started through startActivity or
 * startActivityForResult. Either show method creates the helper on first use and then shares it;
 * hideProgress does nothing until the helper exists.
 */
package com.cydalin.ui;

import android.content.Intent;
import android.widget.Toast;

import com.cydalin.base.BaseActivity;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.spotmauasfsdrsijh.core.R;

public abstract class BaseSpotmauCoreActivity extends BaseActivity {
    public static final String TAG = BaseSpotmauCoreActivity.class.getSimpleName();
    /**
     * Null until showProgressCancelable or updateProgressMessage first needs it; after that it is
     * kept and never reset here.
     */
    public LoadingHelper progressDialog = null;

    public void showProgress(String text) {
        showProgressCancelable(text, false);
    }

    public void showProgressCancelable(String text, boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = new LoadingHelper(this);
        }

        progressDialog.showCancelableProgress(text, isCancelable);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void updateProgressMessage(String text) {
        if (progressDialog == null) {
            progressDialog = new LoadingHelper(this);
        }

        // The helper is created first if needed, so a message update before any showProgress call
        // still has an instance to use.
        progressDialog.showThrottledToastText(text);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied after each start, so every screen launched from subclasses fades in and out,
        // including the upgrade screens opened in BaseSpotmauActivity.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
