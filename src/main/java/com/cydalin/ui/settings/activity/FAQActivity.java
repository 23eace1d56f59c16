/*
 * Shows the FAQ page from the app config's URL in a WebView, under a titled bar whose back button
 * closes the screen. Any SSL certificate error cancels the load.
 */
package com.cydalin.ui.settings.activity;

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

public class FAQActivity extends BaseSpotmauActivity {
	
    private CustomTitlebar titlebar;
    private WebView webView;
	
    /**
     * JavaScript and pinch zoom are on, and the on-screen zoom buttons are hidden. LOAD_NO_CACHE
     * fetches the page from the network on every load.
     */
    private void configureWebView(){
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    
	@Override
	public int getLayoutId() {
		return R.layout.activity_about_faq;
	}

	@Override
	public void initView() {
		titlebar = (CustomTitlebar)findViewById(R.id.family_faq_titlebar);
		titlebar.showTitleWithBack("常见问题及解答");
		titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
			
			@Override
			public void onTitleButtonClick(TitleButton titleButton, View v) {
				switch (titleButton) {
				case LeftimgBtn:
					finish();;
					break;
				default:break;
				}
			}
		});
		webView = (WebView)findViewById(R.id.family_faq_content);
	    // The client is installed before loadUrl, so certificate errors on the first request
	    // already go through it.
	    webView.setWebViewClient(new WebViewClient(){
            /* @see WebViewClient#onReceivedSslError(WebView, SslErrorHandler, SslError) */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // abort the load on any certificate error
                handler.cancel();
            }
        });
	    // Settings are applied before loadUrl, so the first page loads with JavaScript and the
	    // cache mode in effect.
	    configureWebView();
		webView.loadUrl(AppContext.getInstance().getAppConfig().getFaqUrl());
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

}
