/*
 * Presenter base whose empty hooks mirror the activity lifecycle, driven by BaseActivity. The
 * constructor runs attach, then takes the shared executor from AppContext, then init, so init sees
 * the executor; subclass field initializers run only after this constructor, so attach and init
 * cannot rely on them.
 */
package com.cydalin.base;

import android.os.Handler;

import com.cydalin.main.AppContext;

import java.util.concurrent.ExecutorService;

public abstract class BasePresenter {
    public Handler handler = new Handler();
    protected ExecutorService executor;

    public BasePresenter(BaseActivity activity) {
        attach(activity);
        initExecutor(activity);
        init();
    }

    /**
     * new BasePresenter() 的时候被执行，至于onCreate()前。
     */
    public abstract void init();

    private void initExecutor(BaseActivity activity){
        executor = AppContext.getInstance().getExecutor();
    }

    public abstract void attach(BaseActivity activity);

    public void onCreate() {

    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    protected void execute(BaseRunnable r) {
        if (null != r) {
            executor.execute(r);
        }
    }
}
