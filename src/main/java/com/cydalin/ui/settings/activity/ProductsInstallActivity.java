/*
 * Shows a web page in a WebView under a title bar whose back button finishes the activity; the
 * address is the app config's install URL. A plain WebViewClient keeps link taps inside the view,
 * JavaScript is turned on, and the cache is bypassed, so the page is fetched again each time the
 * screen opens.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.main.AppContext;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Shows the service portal's 安装 page (the URL in the app config) inside a WebView.
 */
public class ProductsInstallActivity extends BaseSpotmauActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_productinstall;
    }

    @Override
    public void initView() {
        CustomTitlebar titlebar = (CustomTitlebar) findViewById(R.id.tb_productinstall);
        titlebar.showTitleWithBack(ResUtils.getString2(R.string.supports_install_title));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleButton, View v) {
                if (titleButton == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
        webView = (WebView) findViewById(R.id.wv_productsinstall);
        // Without a WebViewClient, link taps would be handed to an outside browser; the default
        // client keeps navigation in this view.
        webView.setWebViewClient(new WebViewClient());
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load come from the network, so changes on the portal show at
        // once; with no network the page cannot load.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(AppContext.getInstance().getAppConfig().getInstallUrl());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
