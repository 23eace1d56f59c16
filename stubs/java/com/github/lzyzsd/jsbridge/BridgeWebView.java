/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a small working
 * replacement written from the app's callers. A WebView whose page can call handlers registered by
 * name: BridgeWebViewClient installs window.WebViewJavascriptBridge.callHandler(name, data, cb) in
 * each loaded page; the call reaches the handler through a JavaScript interface, and the handler's
 * answer is passed to cb.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String INTERFACE_NAME = "AndroidBridge";

    /** Defines the page side of the bridge; callbacks wait in a table under their ids. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var id='cb_'+(++seq);if(cb)cbs[id]=cb;"
            + INTERFACE_NAME + ".callHandler(n,typeof d==='string'?d:JSON.stringify(d),id);},"
            + "_handleMessageFromNative:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callHandler(final String name, final String data, final String callbackId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(name, data, callbackId);
                    }
                });
            }
        }, INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void dispatch(String name, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ");");
            }
        });
    }
}
