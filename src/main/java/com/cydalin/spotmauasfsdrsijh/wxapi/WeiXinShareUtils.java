/*
 * Shares a web page to WeChat. shareWebpage registers an API under the app id resolved from
 * manifest meta-data and builds a SendMessageToWX request. It picks the thumbnail source by path
 * prefix: an http(s) path is downloaded through Volley and sent from the callback, a file: or
 * absolute path is decoded locally, and anything else uses the caller's bytes. In every branch,
 * PNG bytes of a loaded image take priority, the passed thumbData is the fallback, and sendReq
 * runs even with no thumbnail.
 */
package com.cydalin.spotmauasfsdrsijh.wxapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.net.http.RequestQueueHolder;
import com.cydalin.main.AppContext;

public class WeiXinShareUtils {
    /**
     * Default app id, used when the manifest gives no wx_share_key or gives an empty one.
     */
    private static String appId = "YOUR_WX_APP_ID";
    private static final String TAG = "WeiXinShareUtils";

    private static Bitmap loadBitmap(Context context, String filePath){
         return ImageUtils.decodeFile(context, filePath);
    }

    /**
     * 注册微信。
     */
    public static IWXAPI createApi(Context context){
        // The key is resolved on every call, and the same key is used to create and to register
        // the API.
        String key = resolveAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, key);
        api.registerApp(key);
        return api;
    }

    /**
     * 分享网页。
     * @param context 上下文
     * @param scene 场景(WXSceneSession为0，表示分享给好友；WXSceneTimeline为1，表示分享到朋友圈。)
     * @param url 要分享的网页地址
     * @param thumbImagePath 缩略图文件路径
     * @param title 标题
     * @param thumbData 缩略图数据(thumbImagePath加载失败的情况下使用)
     */
    public static void shareWebpage(final Context context, int scene, String url, String thumbImagePath, String title, final byte[] thumbData){
        final IWXAPI api = WeiXinShareUtils.createApi(context.getApplicationContext());
        if(api == null){
            Logger.error(TAG,"sendReqByOriginWXSDK:register weixin app return null");
            return;
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The current time in milliseconds serves as the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        // 设置分享场景。
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (!TextUtils.isEmpty(thumbImagePath) && (thumbImagePath.startsWith("http:") || thumbImagePath.startsWith("https:"))) {
            downloadBitmap(thumbImagePath,new BitmapCallback(){
                @Override
                public void onBitmapReady(Bitmap bmp) {
                    // bmp is null after a failed download. If no PNG bytes come back, the caller's
                    // thumbData is used when present.
                    byte[] thumb = ImageUtils.toPngBytes(context, bmp);
                    if(thumb != null){
                        req.message.thumbData = thumb;
                    }else if(thumbData != null){
                        req.message.thumbData =thumbData;
                    }
                    // The request is sent from Volley's delivery callback, so shareWebpage returns
                    // before the share is sent.
                    api.sendReq(req);
                }
            });
        } else if (!TextUtils.isEmpty(thumbImagePath) && (thumbImagePath.startsWith("file:") || thumbImagePath.startsWith("/"))) {
            Bitmap img = loadBitmap(context,thumbImagePath);
            byte[] thumb = ImageUtils.toPngBytes(context, img);
            if(thumb != null){
                req.message.thumbData = thumb;
            }else if(thumbData != null){
                req.message.thumbData =thumbData;
            }
            api.sendReq(req);
        }else {
            if(thumbData != null){
                req.message.thumbData =thumbData;
            }
            api.sendReq(req);
        }
    }

    /**
     * 通过url下载位图。
     */
    private static void downloadBitmap(String url,final BitmapCallback callback){
        // The callback fires once, on success or on error. If building or queuing the request
        // throws, the callback never runs and the share is not sent.
        Logger.debug(TAG,"downloadAvatar...");
        try {
            Response.Listener<Bitmap> listener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    Logger.debug(TAG,"onResponse:downloadShareImg success!");
                    callback.onBitmapReady(response);
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.debug(TAG,"onErrorResponse:downloadShareImg failed!");
                    callback.onBitmapReady(null);
                }
            };
            // The queue comes from the app-wide context and not from the caller's context.
            RequestQueue mRequestQueue = RequestQueueHolder.getInstance(AppContext.getInstance().getContext()).getQueue();
            // A maxWidth and maxHeight of 0 tell Volley not to scale, so the image decodes at full
            // size as ARGB_8888.
            ImageRequest imageRequest = new ImageRequest(url, listener,0,0, Bitmap.Config.ARGB_8888,errorListener);
            imageRequest.setShouldCache(false);
            mRequestQueue.add(imageRequest);
        } catch (Exception e){
            Logger.error(TAG, "downloadAvatar error:"+Log.getStackTraceString(e));
        }
    }

    /**
     * The meta-data value wx_share_key wins over appId. A missing package, missing meta-data or an
     * empty value keeps appId.
     */
    private static String resolveAppId(Context context) {
        String key = appId;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                key = info.metaData.getString("wx_share_key");
                if (TextUtils.isEmpty(key)) {
                    key = appId;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The resolved id is logged at error level on every call.
        Logger.error(TAG, "getWeixinAppKey:appid=" + key);
        return key;
    }
}
