/*
 * Talks to the cloud message service for the current user through CloudApi, each operation tagged
 * with its own numeric request code. Results come back asynchronously through a ResultCallback as
 * a status code and a value: 200 on success, the server's wsErrorCode on failure, or a local code
 * (-1000 with no logged-in user, -1 for an empty device id, 5000 when sending fails locally).
 * Fetched message lists are written to the local message DAO before the callback runs. The shield
 * calls and the delete and status calls take the token from UserPrefs rather than from the current
 * User.
 */
package com.cydalin.business.message.shield;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.bean.ShieldDevIdsRes;
import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.business.message.listener.EZMessageDao2;
import com.cydalin.business.message.listener.MessageStore;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.net.CloudApi;
import com.cydalin.core.net.UrlBuilder;
import com.cydalin.core.net.http.ServerHosts;
import com.cydalin.core.net.bean.MessageListResult;
import com.cydalin.core.net.bean.MessageR;
import com.cydalin.core.net.http.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudMsgManager implements MessageStore {
    /**
     * Taken from MessageCenter once per instance and used only to save fetched message lists.
     */
    EZMessageDao2 messageApi = MessageCenter.getMessageManager();

    private User getUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    /**
     * A null input yields an empty array, so the request body still carries the key; for example
     * {3, 5} becomes [3,5].
     */
    private JSONArray toJsonArray(int[] ids) {
        JSONArray array = new JSONArray();
        if (ids != null) {
            for (int id : ids) {
                array.put(id);
            }
        }
        return array;
    }

    // Builds the stats URL that reports a message as read.
    private String buildReadLogUrl(long time) {
        // With no logged-in user the id falls back to UserPrefs.getAppUserId(), so the stats URL
        // can still be built; the long argument is sent unchanged as "va".
        Map<String, String> params = new HashMap<String, String>();
        User user = UserManager.getInstance().getCurrentUser();
        String userId = user != null ? String.valueOf(user.getUser_id()) : UserPrefs.getAppUserId();
        params.put("rid", userId);
        params.put("type", "message_fbk");
        params.put("pid", "0");
        params.put("ky", "read");
        params.put("va", String.valueOf(time));
        String readLogUrl = UrlBuilder.buildUrl("http", ServerHosts.apiHost, -1, "kv.gif", params);
        Logger.debug("CloudMsgManager", "Requst Url:" + readLogUrl);
        return readLogUrl;
    }

    @Override
    public void queryUserMessages(int messageId, boolean isNewest, int limit, final ResultCallback<List<UserMessage>> callback) {
        // No request is sent without a user; the callback gets -1000 and a null list at once.
        User user = getUser();
        if (user == null) {
            Logger.debug("CloudMsgManager", "getMsgList:user is null!! return.");
            if (callback != null) callback.onResultCallback(-1000, null);
            return;
        }
        MessageR queryBean = new MessageR();
        queryBean.setUser_token(user.getUser_token());
        queryBean.setId(messageId);
        // isNewest picks "new" or "old", paired with messageId as the reference id, and the server
        // returns at most limit messages on that side of it.
        queryBean.setCompare(isNewest ? "new" : "old");
        queryBean.setLimit(limit);
        // The MessageListResult instance is the parse target for the code-31 response; onSuccess
        // casts the parsed object back to it.
        CloudApi.sendRequestForResult(null, 31, queryBean, new MessageListResult(), new ResponseListener() {
            public void handleMsgList(MessageListResult data) {
                List<UserMessage> msgList = null;
                // msgList is set before saving, so if saveUserMessages throws, the callback still
                // gets the fetched list. The finally block reports 200 in every success path,
                // including a null response, which gives (200, null).
                try {
                    if (data != null) {
                        msgList = data.getResult();
                        messageApi.saveUserMessages(msgList);
                    }
                    Logger.debug("CloudMsgManager", "getMsgList:data=" + msgList);
                } catch (Exception e) {
                    Logger.error("CloudMsgManager", "getMsgList error:" + Log.getStackTraceString(e));
                } finally {
                    if (callback != null) callback.onResultCallback(200, msgList);
                }
            }

            @Override
            public void onError(int wsErrorCode, Exception e) {
                if (callback != null) callback.onResultCallback(wsErrorCode, null);
            }

            @Override
            public void onSuccess(Object o) {
                handleMsgList((MessageListResult) o);
            }
        });
    }

    @Override
    public void uploadReadLog(long msgId) {
        // Fire-and-forget: no error listener is set and deliverResponse does nothing, so the
        // caller learns nothing about the outcome. parseNetworkResponse reports success whatever
        // the body holds. The request is queued under the tag "uploadMsgReadedLog".
        CloudApi.addToQueue(new Request(buildReadLogUrl(msgId), null) {
            @Override
            protected void deliverResponse(Object o) {
            }

            @Override
            public Response parseNetworkResponse(NetworkResponse networkResponse) {
                return Response.success("200", null);
            }
        }, "uploadMsgReadedLog");
    }

    @Override
    public void loadShieldIds(final ResultCallback<List<String>> callback) {
        JsonObject p = new JsonObject();
        p.addProperty("user_token", UserPrefs.getToken());
        // Code 305 returns a ShieldDevIdsRes; a null parsed object is still reported as 200, with
        // a null list rather than an empty one.
        CloudApi.sendRequestForResult("getshielddevs", 305, p, new ShieldDevIdsRes(), new ResponseListener() {
            public void handleShieldDevs(ShieldDevIdsRes d) {
                Logger.debug("CloudMsgManager", "getShieldDevs su:" + d);
                if (callback != null) callback.onResultCallback(200, d == null ? null : d.result);
            }

            @Override
            public void onError(int wsErrorCode, Exception e) {
                Logger.error("CloudMsgManager", "getShieldDevs err:" + wsErrorCode);
                if (callback != null) callback.onResultCallback(wsErrorCode, null);
            }

            @Override
            public void onSuccess(Object o) {
                handleShieldDevs((ShieldDevIdsRes) o);
            }
        });
    }

    @Override
    public void addShieldId(String deviceId, final ResultCallback<Boolean> callback) {
        // An empty device id is rejected locally with (-1, false), and no request is sent.
        if (StringUtils.isEmpty(deviceId)) {
            if (callback != null) callback.onResultCallback(-1, false);
            return;
        }
        JsonObject p = new JsonObject();
        p.addProperty("user_token", UserPrefs.getToken());
        p.addProperty("device_id", deviceId);
        // No parse target is given, so onSuccess expects the raw response as a String. Any success
        // maps to (200, true).
        CloudApi.sendRequest("addshielddev", 306, p, null, new ResponseListener() {
            public void handleAddResult(String d) {
                Logger.debug("CloudMsgManager", "addShieldDev su:" + d);
                if (callback != null) callback.onResultCallback(200, true);
            }

            @Override
            public void onError(int wsErrorCode, Exception e) {
                Logger.error("CloudMsgManager", "addShieldDev err:" + wsErrorCode);
                if (callback != null) callback.onResultCallback(wsErrorCode, false);
            }

            @Override
            public void onSuccess(Object o) {
                handleAddResult((String) o);
            }
        });
    }

    @Override
    public void deleteMessages(int[] ids, final ResultCallback<Boolean> callback) {
        // A null array returns without invoking the callback at all, unlike updateMessageStatus,
        // which reports 5000.
        if (ids == null) {
            return;
        }
        try {
            String token = UserPrefs.getToken();
            // Each id is sent as its own code-42 request; the id -1 is skipped. For {7, -1, 9},
            // two requests go out, for 7 and 9.
            for (int messageId : ids) {
                if (messageId != -1) {
                    JsonObject params = new JsonObject();
                    params.addProperty("user_token", token);
                    params.addProperty("message_id", Integer.valueOf(messageId));
                    // Server replies are ignored here; a failure of one deletion is not reported
                    // anywhere.
                    CloudApi.sendRequest(null, 42, params, null, new ResponseListener() {
                        @Override
                        public void onError(int wsErrorCode, Exception e) {
                        }

                        @Override
                        public void onSuccess(Object o) {
                        }
                    });
                }
            }
            // Success is reported right after the requests are handed off, before any server
            // reply, so 200 only means that sending did not throw.
            if (callback != null) {
                callback.onResultCallback(200, true);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onResultCallback(5000, false);
            }
        }
    }

    @Override
    public void updateMessageStatus(int[] ids, int[] pushIds, final ResultCallback<Boolean> callback) {
        // The call is rejected only when both arrays are null; if one is null it is sent as an
        // empty array.
        if (pushIds == null && ids == null) {
            Logger.debug("CloudMsgManager", "msg ids is empty");
            if (callback != null) {
                callback.onResultCallback(5000, false);
            }
            return;
        }
        try {
            String token = UserPrefs.getToken();
            // This body uses org.json's JSONObject, whose put can throw JSONException; the catch
            // below turns that into (5000, false).
            JSONObject params = new JSONObject();
            params.put("user_token", token);
            params.put("message_ids", toJsonArray(ids));
            params.put("push_message_ids", toJsonArray(pushIds));
            // One code-315 request carries both id lists, so the callback fires once for the whole
            // batch, with the server's result.
            CloudApi.sendRequest(null, 315, params, null, new ResponseListener() {
                @Override
                public void onError(int wsErrorCode, Exception e) {
                    if (callback != null) {
                        callback.onResultCallback(wsErrorCode, false);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    if (callback != null) {
                        callback.onResultCallback(200, true);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onResultCallback(5000, false);
            }
        }
    }

    @Override
    public void removeShieldId(String deviceId, final ResultCallback<Boolean> callback) {
        // Mirrors addShieldId, with request code 307 and the name "delShieldDev": an empty id
        // gives (-1, false) without a request, and any success gives (200, true).
        if (StringUtils.isEmpty(deviceId)) {
            if (callback != null) callback.onResultCallback(-1, false);
            return;
        }
        JsonObject p = new JsonObject();
        p.addProperty("user_token", UserPrefs.getToken());
        p.addProperty("device_id", deviceId);
        CloudApi.sendRequest("delShieldDev", 307, p, null, new ResponseListener() {
            public void handleDelResult(String d) {
                Logger.debug("CloudMsgManager", "delShieldDev su:" + d);
                if (callback != null) callback.onResultCallback(200, true);
            }

            @Override
            public void onError(int wsErrorCode, Exception e) {
                Logger.error("CloudMsgManager", "delShieldDev err:" + wsErrorCode);
                if (callback != null) callback.onResultCallback(wsErrorCode, false);
            }

            @Override
            public void onSuccess(Object o) {
                handleDelResult((String) o);
            }
        });
    }
}
