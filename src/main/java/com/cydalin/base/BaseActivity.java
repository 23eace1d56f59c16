/*
 * Base for every Activity: onCreate registers the activity with ActivityStack, then, only when
 * AppContext reports it initialized, sets the layout from getLayoutId, calls initData, then
 * initView, then the presenter's onCreate; otherwise it finishes every tracked activity and exits
 * the process. Later lifecycle callbacks forward to whatever getPresenter returns when it is
 * non-null, and back, pause, resume and destroy also update ActivityStack. getPresenter is first
 * read after initView, so a presenter created later misses onCreate.
 */
package com.cydalin.base;

import android.app.Activity;
import android.os.Bundle;

import com.cydalin.main.ActivityStack;
import com.cydalin.main.AppContext;

/**
 * 所有Activity集成此基类
 */
public abstract class BaseActivity extends Activity {
    /**
     * 返回贴图文件ID
     */
    public abstract int getLayoutId();

    public void initData() {
    }

    public abstract void initView();

    public abstract BasePresenter getPresenter();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before the initialized check, so finishAll below also finishes this activity.
        ActivityStack.getInstance().pushActivity(this);
        int layoutId = getLayoutId();
        if (AppContext.getInstance().initialized) {

            setContentView(layoutId);
            initData();
            initView();
            if (null != getPresenter()) {
                getPresenter().onCreate();
            }
        } else {
            ActivityStack.getInstance().finishAll();
            System.exit(2366);
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs before the stack entry is popped and before super.onDestroy.
        if (null != getPresenter()) {
            getPresenter().onDestroy();
        }
        ActivityStack.getInstance().popActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (null != getPresenter()) {
            getPresenter().onPause();
        }
        ActivityStack.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != getPresenter()) {
            getPresenter().onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.getInstance().setCurrentActivity(this);
        if (null != getPresenter()) {
            getPresenter().onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != getPresenter()) {
            getPresenter().onStart();
        }
    }

    @Override
    protected void onStop() {
        if (null != getPresenter()) {
            getPresenter().onStop();
        }
        super.onStop();
    }
}
