/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent pass the launching intent to
 * the API, and the API then calls onReq or onResp. A share result (type 2) may show a toast, and
 * the activity then closes. A successful login result (type 1) exchanges its auth code for an
 * access token through a Volley GET. Failed login results go to finishLogin, which logs and closes
 * the activity. The api field and a main-thread handler are the state these methods share.
 */
package com.cydalin.spotmauasfsdrsijh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.net.http.RequestQueueHolder;
import com.cydalin.spotmauasfsdrsijh.core.R;
import com.cydalin.core.net.http.ServerHosts;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Runnables posted to it run finishLogin there.
     */
    Handler handler = new Handler();

    /**
     * Code 0 means a token was obtained, -1 means a network or parse failure, and any other value
     * is the SDK errCode. The token and openid are only logged, with the token masked, before the
     * activity finishes.
     */
    final void finishLogin(int code, String token, String openid){
        Logger.debug("WXEntryActivity","weixinLogin:sendBroadcastcode: "+code+"token:"+(token == null ? null : "***")+"openid:"+openid);
        finish();
    }

    private void requestAccessToken(String code) {
        // The query carries appid, secret, the one-time auth code and
        // grant_type=authorization_code, and goes to the host in ServerHosts.apiHost.
        String url = "https://" + ServerHosts.apiHost + "/sns/oauth2/access_token?appid="+ "YOUR_WX_APP_ID"+"&secret="+
                "YOUR_WX_APP_SECRET"+"&code="+code+"&grant_type=authorization_code";
        RequestQueue mRequestQueue = RequestQueueHolder.getInstance(getApplicationContext()).getQueue();
        // Volley sends a JsonObjectRequest with a null body as a GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleTokenResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug("WXEntryActivity","error:"+error);
                // Volley delivers errors on the main thread, so finishLogin is called directly
                // here and not posted.
                finishLogin(-1,null,null);
            }});
        // Caching is off so each auth code is sent to the server. The tag lets the queue cancel
        // this request by name.
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setTag("getAccessToken");
        mRequestQueue.add(jsonObjectRequest);
    }

    private void handleTokenResponse(JSONObject jObj){
        // A null body ends the login with code -1.
        if(jObj==null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishLogin(-1,null,null);
                }
            });
            return;
        }
        Logger.debug("WXEntryActivity","response received");
        try {
                // getString throws JSONException when the key is missing, so a reply without both
                // openid and access_token ends in the catch with code -1.
                final String openId = jObj.getString("openid");
                final String token = jObj.getString("access_token");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishLogin(0,token,openId);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                finishLogin(-1,null,null);
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WXEntryActivity", "WXEntryActivity.onCreate...");
        // handleIntent parses the intent from WeChat and calls back onReq or onResp on this
        // activity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Intent intent = this.getIntent();
        if (api != null && intent != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent. This method uses the api
        // created in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged, and the activity stays open.
        Logger.debug("WXEntryActivity", "onReq..." + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("WXEntryActivity", "onResp:" + resp.getType());
        // Type 2 is a share result and type 1 is a login result. Other types do nothing, and the
        // activity is not finished for them.
        switch (resp.getType()) {
            case 2: // 分享消息的结果
                // Only OK, auth-denied and send-failed show a toast. Cancel and any other code
                // just fall through to finish.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        Logger.debug("WXEntryActivity", "ErrCode.ERR_OK");
                        Toast.makeText(this, ResUtils.getString2(R.string.share_success), Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Logger.debug("WXEntryActivity", "ErrCode.ERR_USER_CANCEL");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Logger.debug("WXEntryActivity", "ErrCode.ERR_AUTH_DENIED");
                        Toast.makeText(this, ResUtils.getString2(R.string.share_auth_failed), Toast.LENGTH_LONG).show();
                        break;
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                        Logger.debug("WXEntryActivity", "ErrCode.ERR_SENT_FAILED");
                       Toast.makeText(this, ResUtils.getString2(R.string.share_failed), Toast.LENGTH_LONG).show();
                        break;
                }
                finish();
                break;
            case 1: // 授权登录的结果
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        Logger.debug("WXEntryActivity", "ErrCode.ERR_OK");
                        // The code exchange runs only for a SendAuth.Resp. The outcome of the
                        // token request then closes the activity.
                        if (resp instanceof SendAuth.Resp) {
                            SendAuth.Resp res = (SendAuth.Resp) resp;
                            requestAccessToken(res.code);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Logger.debug("WXEntryActivity", "ErrCode.ERR_USER_CANCEL");
                        // Cancel and denied post finishLogin with the SDK code. Other codes in the
                        // default branch call it directly.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finishLogin(BaseResp.ErrCode.ERR_USER_CANCEL,null,null);
                            }
                        });
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finishLogin(BaseResp.ErrCode.ERR_AUTH_DENIED,null,null);
                            }
                        });
                        break;
                    default:
                        finishLogin(resp.errCode,null,null);
                        break;
                }
                break;
            default:
                break;
        }
    }
}
