/*
 * Shows the help page from a web address. initView sets up the title bar with a back action and
 * installs a WebViewClient that stops loading on certificate errors. It then applies the WebView
 * settings and loads the help URL taken from the app config. The settings are applied before
 * loadUrl so the first load already uses them.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydalin.base.BasePresenter;
import com.cydalin.main.AppContext;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * 添加设备帮助WebActivity
 */
public class AddDeviceHelpWebActivity extends BaseSpotmauActivity {
    private WebView webView;
    private CustomTitlebar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smartset_help_web;
    }

    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.titlebar);
        titleBar.showTitleWithBack("帮助");
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View view) {
                // Any title button other than LeftimgBtn is ignored.
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });

        // The WebView must be looked up here, before configWebSettings and loadUrl below use it.
        webView = (WebView) findViewById(R.id.webView);

        //证书错误时取消加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Calling cancel on the handler leaves the page unloaded instead of proceeding
                // past the certificate error.
                handler.cancel();
            }
        });

        //配置web设置
        configWebSettings();

        //加载请求链接
        webView.loadUrl(AppContext.getInstance().getAppConfig().getHelpUrl());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * 配置web设置
     */
    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        //资源支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available through the built-in controls, while the next line hides
        // their on-screen buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //1. LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //2. LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //3. LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //4. LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

}
