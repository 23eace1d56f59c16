package com.cydalin.core.net;

import android.content.Context;
import android.net.Uri;

import com.cydalin.core.net.http.AppConfig;
import com.cydalin.core.net.http.ServerHosts;

import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the cloud's URLs on ServerHosts.apiHost.
 */
public class UrlBuilder {

    public static String baseUrl() {
        return "http://" + ServerHosts.apiHost;
    }

    /**
     * The route on the API host with the app id and version; a route that needs the token also
     * carries the body's user_token in the query.
     */
    public static String buildRequestUrl(Context ctx, String path, String json, boolean needToken) {
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        StringBuilder url = new StringBuilder(baseUrl()).append(path);
        url.append("?app_id=").append(Uri.encode(ctx == null ? "ezu_app_android" : AppConfig.resolveAppId(ctx)));
        url.append("&ver=").append(Uri.encode(AppConfig.appVersion));
        if (needToken) {
            String token = "";
            try {
                token = new JSONObject(json).optString("user_token", "");
            } catch (Exception e) {
                // not a JSON object: no token
            }
            url.append("&user_token=").append(Uri.encode(token));
        }
        return url.toString();
    }

    /**
     * "?k=v&..." with every value encoded; empty for an empty map.
     */
    public static String buildQuery(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? '?' : '&').append(Uri.encode(e.getKey())).append('=')
                    .append(Uri.encode(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    public static String buildUrl(String scheme, String host, int port, String path, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(scheme).append("://").append(host);
        if (port > 0) {
            url.append(':').append(port);
        }
        url.append('/').append(path.startsWith("/") ? path.substring(1) : path);
        return url.append(buildQuery(params)).toString();
    }

    public static String buildStatUploadUrl(long size) {
        return baseUrl() + "/collect/upload_stat/?size=" + size;
    }

    public static String buildBehaviorUploadUrl(long size) {
        return baseUrl() + "/collect/upload_usage/?size=" + size;
    }
}
