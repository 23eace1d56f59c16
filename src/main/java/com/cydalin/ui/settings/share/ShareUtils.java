/*
 * Shares a web page to QQ, QZone, Sina Weibo, a WeChat chat or WeChat Moments, chosen by an
 * integer platform code. share() first checks the network. It then builds default link, image,
 * title and text from the app config and resources, lets non-empty Bundle extras override each
 * one, and dispatches to a per-platform method. QQ, QZone and Weibo go through ShareSDK platforms
 * with a PlatformActionListener, while both WeChat targets go through WeiXinShareUtils without
 * one. Progress is shown on a BaseSpotmauActivity before dispatch and is hidden by the listener,
 * by the catch block or by dismissProgressDelayed.
 */
package com.cydalin.ui.settings.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.cydalin.main.AppContext;
import com.cydalin.common.util.AppUtils;
import com.cydalin.common.util.ImageUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.spotmauasfsdrsijh.wxapi.WeiXinShareUtils;
import com.cydalin.ui.BaseSpotmauActivity;

import java.io.File;

public class ShareUtils {
    /**
     * Platform codes are 0 QQ, 1 QZone, 2 Sina Weibo, 3 WeChat session and 4 WeChat Moments; any
     * other code does the setup and then nothing. QZone and both WeChat targets check that the
     * matching app package is installed and show a toast instead of sharing when it is not; QQ and
     * Weibo are attempted without that check.
     */
    public static void share(final Context context, int platform, Bundle args,
            PlatformActionListener actionListener) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.share_no_network, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Initialised with the application context before any ShareSDK.getPlatform call in the
            // per-platform methods.
            ShareSDK.initSDK(context.getApplicationContext());
            String defaultUrl = AppContext.getInstance().getConfig().getShareUrl();
            String url = defaultUrl;
            // The bundled icon is written to disk only when a root directory is configured;
            // otherwise the default image is null.
            String shareImg = getShareIconPath() == null ? null : ensureShareIcon(context);
            String title = ResUtils.getString2(R.string.share_title);
            String text = AppContext.getInstance().getConfig().getShareContent();
            // Each extra replaces its default only when non-empty. For example, share_url "" keeps
            // the config share URL, while share_title "Hi" replaces the resource title.
            if (null != args) {
                url = args.getString("share_url");
                url = TextUtils.isEmpty(url) ? defaultUrl : url;
                String img = args.getString("share_image");
                shareImg = TextUtils.isEmpty(img) ? shareImg : img;
                String t = args.getString("share_title");
                title = TextUtils.isEmpty(t) ? title : t;
                String content = args.getString("share_content");
                text = TextUtils.isEmpty(content) ? text : content;
            }
            // A passed listener is used as is. Otherwise an activity context gets a new
            // ShareActionListener, and a non-activity context leaves the listener null.
            PlatformActionListener listener = actionListener != null ? actionListener
                    : (!(context instanceof BaseSpotmauActivity) ? actionListener
                            : new ShareActionListener((BaseSpotmauActivity) context));
            // Decoded and PNG-encoded on every call, then passed to every target.
            byte[] thumbnail = getShareThumbnail(context);
            String sharing = ResUtils.getString2(R.string.share_sharing);
            if (0 == platform) {
                if (context instanceof BaseSpotmauActivity) {
                    ((BaseSpotmauActivity) context).showProgress(sharing);
                }
                shareToQq(url, shareImg, title, text, thumbnail, listener);
            } else if (1 == platform) {
                if (isQqInstalled(context)) {
                    if (context instanceof BaseSpotmauActivity) {
                        ((BaseSpotmauActivity) context).showProgress(sharing);
                    }
                    shareToQzone(url, shareImg, title, text, thumbnail, listener);
                } else {
                    Toast.makeText(context, ResUtils.getString2(R.string.share_qq_not_installed),
                            Toast.LENGTH_LONG).show();
                }
            } else if (2 == platform) {
                if (context instanceof BaseSpotmauActivity) {
                    ((BaseSpotmauActivity) context).showProgress(sharing);
                }
                shareToSinaWeibo(url, shareImg, title, text, thumbnail, listener);
            } else if (3 == platform) {
                if (isWechatInstalled(context)) {
                    if (context instanceof BaseSpotmauActivity) {
                        ((BaseSpotmauActivity) context).showProgress(sharing);
                    }
                    shareToWechatSession(context, url, shareImg, title, text, thumbnail);
                } else {
                    Toast.makeText(context, R.string.share_weixin_not_installed, Toast.LENGTH_LONG)
                            .show();
                }
            } else if (4 == platform) {
                if (isWechatInstalled(context)) {
                    if (context instanceof BaseSpotmauActivity) {
                        ((BaseSpotmauActivity) context).showProgress(sharing);
                    }
                    shareToWechatMoments(context, url, shareImg, title, text, thumbnail);
                } else {
                    Toast.makeText(context, R.string.share_weixin_not_installed, Toast.LENGTH_LONG)
                            .show();
                }
            }
        } catch (Exception e) {
            // Any exception during setup or dispatch is logged, and the progress shown above is
            // hidden so the activity does not stay in the sharing state.
            Logger.error("ShareSDKUtils", Log.getStackTraceString(e));
            if (context instanceof BaseSpotmauActivity) {
                ((BaseSpotmauActivity) context).hideProgress();
            }
        }
    }

    /**
     * qq == 0 picks the QQ platform and any other value picks QZone. The image is chosen by
     * prefix: "file:" goes to setImagePath, "http:" goes to setImageUrl, and anything else,
     * including null or an "https:" URL, falls back to the local icon path.
     */
    private static void shareToQqOrZone(int qq, String url, String shareImg, String title,
            String text, byte[] thumb, PlatformActionListener actionListener) {
        Logger.info("ShareSDKUtils", "shareToQQ:url=" + url + " imgPath=" + shareImg + " title="
                + title + " text=" + text);
        ShareParams sp = new ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (shareImg != null && shareImg.startsWith("file:")) {
            sp.setImagePath(shareImg);
        } else if (shareImg != null && shareImg.startsWith("http:")) {
            sp.setImageUrl(shareImg);
        } else {
            sp.setImagePath(getShareIconPath());
        }
        Platform qqPlatform;
        if (qq == 0) {
            qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        } else {
            qqPlatform = ShareSDK.getPlatform(QZone.NAME);
        }

        // When ShareSDK returns no platform, nothing is shared and no listener callback follows.
        if (qqPlatform != null) {
            qqPlatform.setPlatformActionListener(actionListener);
            qqPlatform.share(sp);
        }
    }

    public static void shareToQq(String url, String shareImg, String title, String text,
            byte[] thumb, PlatformActionListener actionListener) {
        shareToQqOrZone(0, url, shareImg, title, text, thumb, actionListener);
    }

    public static void shareToQzone(String url, String shareImg, String title, String text,
            byte[] thumb, PlatformActionListener actionListener) {
        shareToQqOrZone(1, url, shareImg, title, text, thumb, actionListener);
    }

    public static boolean isQqInstalled(Context context) {
        return context == null ? false : AppUtils.isPackageInstalled(context, "com.tencent.mobileqq");
    }

    public static void shareToWechatSession(Context context, String url, String shareImg,
            String title, String text, byte[] thumb) {
        // The target code passed here (0) versus the one in shareToWechatMoments (1) is the only
        // difference between the two WeChat methods.
        WeiXinShareUtils.shareWebpage(context, 0, url,
                shareImg, text, thumb);
    }

    public static boolean isWechatInstalled(Context context) {
        return context == null ? false : AppUtils.isPackageInstalled(context, "com.tencent.mm");
    }

    public static void shareToWechatMoments(Context context, String url, String shareImg,
            String title, String text, byte[] thumb) {
        Logger.info("ShareSDKUtils", "shareToWechatMoments:url=" + url + " imgPath=" + shareImg
                + " title=" + title + " text=" + text);
        WeiXinShareUtils.shareWebpage(context, 1, url,
                shareImg, text, thumb);
    }

    public static void shareToSinaWeibo(String url, String shareImg, String title, String text,
            byte[] thumb, PlatformActionListener actionListener) {
        Logger.info("ShareSDKUtils", "shareToSinaWeibo:url=" + url + " imgPath=" + shareImg
                + " title=" + title + " text=" + text);
        ShareParams sp = new ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Applies the same prefix rule as shareToQqOrZone but with no null test, so shareImg must
        // be non-null here. share() meets this whenever a root directory is configured or a
        // share_image extra is given.
        if (shareImg.startsWith("file:")) {
            sp.setImagePath(shareImg);
        } else if (shareImg.startsWith("http:")) {
            sp.setImageUrl(shareImg);
        } else {
            sp.setImagePath(getShareIconPath());
        }
        // The link is appended directly to the text: text "Try it " with url "u" gives "Try it u",
        // and with an empty url the text is sent alone.
        sp.setText(TextUtils.isEmpty(url) ? text : (text + url));
        sp.setUrl(url);
        sp.setTitleUrl(url);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(actionListener);
        sinaWeibo.share(sp);
    }

    public static boolean isWeiboInstalled(Context context) {
        return context == null ? false : AppUtils.isPackageInstalled(context, "com.sina.weibo");
    }

    /**
     * Returns rootDir + "/share_icon_orange.png", or null when the configured root directory is
     * null or empty.
     */
    public static String getShareIconPath() {
        String iconPath = AppContext.getInstance().getConfig().getRootDir();
        if (!TextUtils.isEmpty(iconPath)) {
            iconPath += "/share_icon_orange.png";
        } else {
            iconPath = null;
        }
        return iconPath;
    }

    private static byte[] getShareThumbnail(Context context) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_orange);
        return ImageUtils.toPngBytes(context, icon);
    }

    /**
     * Writes the bundled drawable to the icon path only when no file exists there, so later calls
     * reuse the saved file. It requires getShareIconPath() to be non-null, which share() checks
     * before calling.
     */
    public static String ensureShareIcon(Context context) {
        final String sharePath = getShareIconPath();
        File file = new File(sharePath);
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.share_orange);
            ImageUtils.saveBitmap(bitmap, sharePath);
        }
        return sharePath;
    }

    public static void dismissProgressDelayed(final Context context) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. hideProgress runs 500 ms later, and a non-activity context
        // makes the runnable do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseSpotmauActivity) {
                    ((BaseSpotmauActivity) context).hideProgress();
                }
            }
        }, 500);
    }
}
