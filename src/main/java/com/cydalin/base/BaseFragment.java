/*
 * Base for every Fragment: lifecycle callbacks forward to the presenter from getPresenter when it
 * is non-null, calling the presenter after super on start and resume and before super on pause,
 * stop and destroy. Activities started from it use a push-left slide transition on the host
 * activity. initData and onMessage are empty hooks for subclasses.
 */
package com.cydalin.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.spotmauasfsdrsijh.core.R;

/**
 * 所有Fragment继承此基类
 */
public abstract class BaseFragment extends Fragment {

    public void initData() {
    }

    public abstract BasePresenter getPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default returns null, so a subclass that shows a view must override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public void onDestroy() {
        if (null != getPresenter()) {
            getPresenter().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (null != getPresenter()) {
            getPresenter().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != getPresenter()) {
            getPresenter().onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != getPresenter()) {
            getPresenter().onStart();
        }
    }

    @Override
    public void onStop() {
        if (null != getPresenter()) {
            getPresenter().onStop();
        }
        super.onStop();

    }

    public void onMessage(int code, String message) {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after starting so the override applies to this transition; it needs the
        // fragment attached, since getActivity supplies the host.
        getActivity().overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
    }
}
