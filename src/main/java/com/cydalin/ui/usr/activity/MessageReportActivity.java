/*
 * Shows the message center as a daily report web page. Its URL carries the user's token and home
 * id, plus a zone id when the launching intent supplies one. onCreate reads the intent, shows a
 * loading dialog and loads the home URL. When the home page finishes, the WebView client dismisses
 * that dialog and reports the load time; a navigation URL ending in a 401 status starts a relogin
 * and reload, and returning home clears the history. Back navigation, from the title bar or the
 * back key, steps through web history except on the home page, where it closes the screen. The
 * page talks to the app through one JS bridge handler that can open IPC video playback.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.core.js.JsParams;
import com.cydalin.core.js.JsRequest;
import com.cydalin.core.js.JsRespone;
import com.cydalin.core.js.RequestAction;
import com.cydalin.core.js.RequestMode;
import com.cydalin.core.js.bean.VideoPlayInfo;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;
import com.cydalin.core.net.http.ServerHosts;

import java.text.DecimalFormat;

/**
 * 我的消息 报告形式的界面
 */
public class MessageReportActivity extends BaseSpotmauActivity {
    /**
     * Built by getHomeUrl on its first call and then reused, so it keeps the token and zone that
     * were in effect at that moment.
     */
    private String homeUrl;

    CustomTitlebar titlebar;

    BridgeWebView webView;
    /**
     * Holds the last URL seen by shouldOverrideUrlLoading or onPageFinished. It is null until
     * either of them runs, and while it is null back navigation closes the screen.
     */
    String currentUrl;
    private int zoneId; //-1代表没有传过来
    /**
     * Set in onCreate just before the first load; reportLoadTime measures elapsed time from this
     * point.
     */
    private long startTime=0;

    final String buildUrl(String baseUrl) {
        // The query string is appended directly, so baseUrl must not carry a query of its own. For
        // example, a zoneId of 5 gives base?user_token=T&home_id=H&zone_id=5, while -1 leaves the
        // zone parameter out.
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("?user_token=");
        sb.append(UserPrefs.getToken());
        sb.append("&home_id=");
        sb.append(FamilyUtils.getHomeId());


        if(zoneId!=-1) {
            sb.append("&zone_id=");
            sb.append(zoneId);
        }

        Logger.debug("MessageReportActivity", "getUrlWithParams:" + baseUrl);
        return sb.toString();
    }

    final void reloginAndReload(final String finalUrl) {
        // With no current user nothing happens, and the page stays on the 401 URL.
        User u = UserManager.getInstance().getCurrentUser();
        if (u != null) {
            Logger.debug("MessageReportActivity", "relogin");
            UserManager.getInstance().httpLogin(
                    u.phone,
                    null,
                    UserPrefs.getUserPassword(),
                    null,
                    new ResultCallback<User>() {
                        @Override
                        public void onResultCallback(int errorCode, User result) {
                            onReloginResult(errorCode, result);
                        }

                        public void onReloginResult(int errorCode, User user) {
                            Logger.debug("MessageReportActivity", "relogin:" + errorCode + user);
                            // Only a 200 code together with a non-null user triggers a reload; any
                            // other result leaves the page unchanged.
                            if (200 == errorCode) {
                                if (user != null) {
                                    // Everything from the first ? onward is dropped before the
                                    // query is rebuilt, so the reload carries the new token. For
                                    // example, base?user_token=old&status=401 becomes base
                                    // followed by fresh parameters.
                                    webView.loadUrl(buildUrl(finalUrl.split("\\?")[0]));
                                }
                            }
                        }
                    });
        }
    }

    private void readIntentExtras() {
        // Must run before the first getHomeUrl call, because the URL is cached with whatever
        // zoneId holds at that time.
        zoneId = getIntent().getIntExtra("zone_id", -1);
    }

    final void reportLoadTime() {
        //保留一位小数
        DecimalFormat df = new DecimalFormat("0.0");
        // Elapsed time in seconds, shown to one decimal place: 2340 ms gives 2.34, which is
        // formatted as 2.3.
        double loadTime = (System.currentTimeMillis() - startTime) / 1000.0;
        CollectionAgent.queueKeyValue("app_load", "load_msg", df.format(loadTime));
    }

    private void registerJsHandler() {
        webView.registerHandler("SP_APP_CALL", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Logger.info("MessageReportActivity", "=========" + data);
                // The same JSON is parsed twice: first to read the mode and action, then with the
                // generic type to get the typed params.
                JsRequest jsRequest = new Gson().fromJson(data, JsRequest.class);
                //判断请求模式
                RequestMode mode = RequestMode.getMode(jsRequest.getRequest_mode());
                Logger.debug("MessageReportActivity", "mode=" + mode);
                // Only H5_CALL_APP requests with the SP_APP_PLAY_IPC_VIDEO action trigger anything
                // here; every other request just receives the reply below.
                if (mode == RequestMode.H5_CALL_APP) {
                    //判断事件行为
                    RequestAction action = RequestAction.getAction(jsRequest.getAction());
                    Logger.debug("MessageReportActivity", "action=" + action);
                    if (action == RequestAction.SP_APP_PLAY_IPC_VIDEO) {
                        //解析参数
                        JsParams<VideoPlayInfo> jsParams = new Gson().fromJson(data, new TypeToken<JsParams<VideoPlayInfo>>() {
                        }.getType());
                        VideoPlayInfo videoPlayInfo = jsParams.params;
                        Logger.debug("MessageReportActivity", "##" + videoPlayInfo);
                        // A missing info object, or a null or empty path, shows a toast instead of
                        // opening playback.
                        if ((null == videoPlayInfo) || (null == videoPlayInfo.getPath()) || videoPlayInfo.getPath().isEmpty()) {
                            ToastUtil.showToast(MessageReportActivity.this, R.string.playback_video_is_none);
                        } else {
                            ActivityNavigator.startIpcPlayback(MessageReportActivity.this, videoPlayInfo.getDeviceId(), videoPlayInfo.getPath());

                        }
                    }
                }
                // Every request that reaches this point gets a reply carrying its own action and
                // session id, whether or not it was acted on.
                JsRespone jsRespone = new JsRespone(jsRequest.getAction(), jsRequest.getSession_id());
                String json = new Gson().toJson(jsRespone);
                callback.onCallBack(json);
            }
        });
    }

    final String getHomeUrl() {
        // Null or empty means the URL has not been built yet.
        if(TextUtils.isEmpty(homeUrl)) {
            homeUrl = buildUrl("http://" + ServerHosts.apiHost + "/homeevent/daily/");
        }
        return homeUrl;
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for both the page and the bridge.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_report;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titleBar);
        titlebar.showTitleWithRightIcon(ResUtils.getString2(R.string.message_warn_list),
                R.drawable.btn_icon_listed);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton btnType, View view) {
                if (btnType == TitleButton.LeftimgBtn) {
                    Logger.debug("MessageReportActivity", "OnClickResultCallback:curUrl = " + currentUrl);
                    // Goes back through web history only when there is history and the current
                    // page is not home. On the home page, or before any URL has been recorded, the
                    // screen closes instead.
                    if (webView.canGoBack() && currentUrl != null && !currentUrl.equals(getHomeUrl())) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else if (btnType == TitleButton.RightimgBtn) {
                    Intent intent = MessageListActivity.createIntent(MessageReportActivity.this);
                    // Uses the same flags the list screen uses to open this one, so an existing
                    // list screen is brought back instead of a new one being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    CollectionAgent.queueKeyValue("app_click", "mc_switch_view", "rept");
                }
            }
        });

        webView = (BridgeWebView) findViewById(R.id.webview_contact);
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                Logger.debug("MessageReportActivity", "onPageFinished:url=" + url);
                // Only the home page ends the loading state. The load time is sent only while the
                // dialog is still showing, so later returns to home do not report it again.
                if (url.equals(getHomeUrl())) {
                    if(loadingDialog.isShowing()) {
                        reportLoadTime();
                    }
                    dismissLoadingDialog();
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.debug("MessageReportActivity","onReceivedSslError");
                super.onReceivedSslError(view, handler, error);
                // Cancels the load on any SSL error instead of continuing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("MessageReportActivity", "url:" + url);
                currentUrl = url;
                // A navigation URL ending in &status=401 triggers a relogin, after which the page
                // reloads with the new token.
                if (url.endsWith("&status=401")) {
                    reloginAndReload(url);
                } else if (url.equals(getHomeUrl())) {
                    // Clearing history on the home page leaves back navigation nothing to return
                    // to, so back from home closes the screen.
                    view.clearHistory();
                    view.clearCache(true);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.debug("MessageReportActivity", "title:" + title);
                // The title bar follows the title of each loaded page.
                titlebar.setTitleTxt(title);
            }
        });
        configureWebSettings();
        webView.clearCache(true);
        registerJsHandler();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When offline, an error toast is shown and finish is called.
        boolean isOnLine = NetworkUtils2.isNetworkAvailable(this);
        if (!isOnLine) {
            new LoadingHelper(this).showThrottledToastText(ResUtils.getString2(R.string.contact_web_loaded_error));
            finish();
        }

        // Read before getHomeUrl is first called below, so the cached URL includes the zone.
        readIntentExtras();

        showLoadingDialog(ResUtils.getString2(R.string.loading), true);

        // Taken immediately before the load, so the measured time covers only the page load.
        startTime = System.currentTimeMillis();
        webView.loadUrl(getHomeUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // Follows the same rule as the title bar's back button. When the screen finishes, the
            // key event is still passed on to super.
            if (webView.canGoBack() && currentUrl != null && !currentUrl.equals(getHomeUrl())) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
