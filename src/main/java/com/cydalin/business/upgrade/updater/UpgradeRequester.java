/*
 * Two cloud checks live here. The static checkUpgrade posts request 22 through the caller's Volley
 * queue and converts the JSON status itself, while request sends request 312 through CloudApi and
 * passes the parsed reply on. checkUpgrade needs no instance, and request is reached through the
 * shared instance from getInstance. Both report null data on failure.
 */
package com.cydalin.business.upgrade.updater;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.cydalin.business.upgrade.bean.DevNewVersionReq;
import com.cydalin.business.upgrade.bean.DevNewVersionRes;
import com.cydalin.business.upgrade.bean.VersionInfo;
import com.cydalin.business.upgrade.download.UpgradeCallback;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.bean.CheckUpgradeReq;
import com.cydalin.core.net.http.RequestBuilder;
import com.cydalin.core.net.http.RequestInfo;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.main.AppContext;

import org.json.JSONObject;

/**
 * Asks the cloud whether a newer app (request type 22) or device firmware (type 312) is offered.
 * The cloud answers {"status": code, "msg": text, "result": {is_force, type, versions}}.
 */
public class UpgradeRequester {
    private static final String TAG = "UpgradeRequester";
    /**
     * Created when the class loads; the class keeps no other fields.
     */
    private static final UpgradeRequester instance = new UpgradeRequester();

    public static UpgradeRequester getInstance() {
        return instance;
    }

    /**
     * The callback gets the cloud's status (1101 offered, 1106 none, 1102 to 1105 errors; a plain
     * 200 counts as 1101 when versions are listed, else as 1106); a failed request gives 1102 and an
     * unreadable answer 1103.
     */
    public static void checkUpgrade(RequestQueue queue, String currentVersion, String upgradeType, String appId,
                                    int mode, final UpgradeCallback callback) {
        CheckUpgradeReq req = new CheckUpgradeReq();
        req.setCurrent_version(currentVersion);
        req.setUpgrade_type(upgradeType);
        req.setMode(mode);
        Logger.info(TAG, "checkUpgrade:app=" + appId + " version=" + currentVersion);
        RequestInfo info = RequestBuilder.buildRequest(AppContext.getInstance().getContext(), 22, req);
        // RequestBuilder supplies the URL and JSON body. The POST is queued and answered
        // asynchronously, so this method returns before the callback runs.
        queue.add(new JsonObjectRequest(Request.Method.POST, info.getUrl(), info.getJson(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VersionInfo versionInfo = null;
                        int status;
                        try {
                            // A reply without an integer status throws here and is reported as
                            // 1103 with no info.
                            status = response.getInt("status");
                            JSONObject result = response.optJSONObject("result");
                            if (result != null) {
                                // result is parsed before the status is checked, so a status other
                                // than 200 still passes on whatever info the cloud sent.
                                versionInfo = new Gson().fromJson(result.toString(), VersionInfo.class);
                            }
                            // Only 200 is remapped: 200 with two versions becomes 1101, 200 with
                            // an empty or missing list becomes 1106, and 1104 passes through
                            // unchanged.
                            if (status == 200) {
                                boolean offered = versionInfo != null && versionInfo.versions != null
                                        && !versionInfo.versions.isEmpty();
                                status = offered ? 1101 : 1106;
                            }
                        } catch (Exception e) {
                            // A failure to parse result also lands here, with versionInfo still
                            // null.
                            status = 1103;
                        }
                        if (callback != null) {
                            callback.onUpgradeResult(status, versionInfo);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.warn(TAG, "checkUpgrade error:" + error);
                        if (callback != null) {
                            // Network and HTTP errors carry no info, only the code 1102.
                            callback.onUpgradeResult(1102, null);
                        }
                    }
                }));
    }

    /**
     * Gives 200 with the offered versions, or the cloud's other status (201: none) with null.
     */
    public void request(String tag, DevNewVersionReq req, final ResultCallback<DevNewVersionRes> callback) {
        // Success always reports 200 whatever the reply holds, so callers must still check
        // versions for null or empty.
        CloudApi.sendRequest(tag, 312, req, new DevNewVersionRes(), new ResponseListener<DevNewVersionRes>() {
            @Override
            public void onSuccess(DevNewVersionRes res) {
                if (callback != null) {
                    callback.onResultCallback(200, res);
                }
            }

            @Override
            public void onError(int errcode, Exception ex) {
                Logger.warn(TAG, "request version error:" + errcode);
                if (callback != null) {
                    callback.onResultCallback(errcode, null);
                }
            }
        });
    }
}
