/*
 * Three groups of entry points (a type number resolved by RequestBuilder, a route with a
 * ReqPayload, or a full URL with a Volley method) all end in send. send builds a BodyRequest,
 * turns off caching, sets one retry, tags the request and adds it to the shared Volley queue.
 * Transport failures go straight to onError with the HTTP status or -1, and text replies pass
 * through deliver, which checks the status field before parse turns the result into the value
 * handed to onSuccess. Many public methods only forward to another with the same arguments.
 */
package com.cydalin.core.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cydalin.common.util.Logger;
import com.cydalin.core.command.Payload;
import com.cydalin.core.command.ReqPayload;
import com.cydalin.core.command.ResPayload;
import com.cydalin.core.net.http.RequestBuilder;
import com.cydalin.core.net.http.RequestInfo;
import com.cydalin.core.net.http.RequestQueueHolder;
import com.cydalin.core.net.http.ResponseListener;
import com.cydalin.core.net.http.StatusCodes;
import com.cydalin.main.AppContext;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The cloud's HTTP API. Every request is a POST of a JSON body through the app's Volley queue; the
 * reply is {"status":..., "msg":..., "result":...}. A status other than 200 goes to onError with
 * that status. Otherwise onSuccess gets the reply parsed into the given bean: the whole reply when
 * the bean has a "result" field of its own, else the "result" part. With no bean (or an empty
 * String) the listener gets true when it takes a Boolean, else the result as text.
 */
public class CloudApi {

    /**
     * Log tag for every request and failure logged here.
     */
    static final String TAG = "CloudApi";
    /**
     * One Gson instance serves both request bodies and reply parsing.
     */
    private static final Gson GSON = new Gson();
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    /**
     * Read from AppContext on each call rather than held in a field.
     */
    private static Context context() {
        return AppContext.getInstance().getContext();
    }

    /**
     * The queue is looked up through the holder on each request.
     */
    private static RequestQueue queue() {
        return RequestQueueHolder.getInstance(context()).getQueue();
    }

    // ---- requests named by a type number (RequestBuilder) ----

    public static void sendRequest(Object tag, int type, Object body, Object bean, ResponseListener listener) {
        // RequestBuilder turns the type number and body into the URL and JSON body.
        RequestInfo info = RequestBuilder.buildRequest(context(), type, body);
        post(tag, info.getUrl(), info.getJson().toString().getBytes(StandardCharsets.UTF_8), JSON_TYPE, bean, listener);
    }

    /**
     * Like the four methods below it, forwards unchanged to sendRequest; none of them changes the
     * request or the reply handling.
     */
    public static void sendWithCallback(Object tag, int type, Object body, Object bean, ResponseListener listener) {
        sendRequest(tag, type, body, bean, listener);
    }

    public static void sendRequestForResult(Object tag, int type, Object body, Object bean, ResponseListener listener) {
        sendRequest(tag, type, body, bean, listener);
    }

    public static void request(Object tag, int type, Object body, Object bean, ResponseListener listener) {
        sendRequest(tag, type, body, bean, listener);
    }

    public static void query(Object tag, int type, Object body, Object bean, ResponseListener listener) {
        sendRequest(tag, type, body, bean, listener);
    }

    public static void requestByCode(Object tag, int type, Object body, Object bean, ResponseListener listener) {
        sendRequest(tag, type, body, bean, listener);
    }

    /**
     * A body sent to a full URL with a Volley method; the reply comes as a ResPayload.
     */
    public static void sendRequest(Object tag, int method, String url, Object body, ResponseListener listener) {
        // The caller picks the method, e.g. Request.Method.PUT; the body is serialized by Gson,
        // and the reply is parsed into a new ResPayload.
        send(tag, method, url, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), JSON_TYPE, new ResPayload(), listener);
    }

    // ---- requests named by their route, with a ReqPayload that names its reply ----

    public static void request(Object tag, String path, ReqPayload req, ResponseListener listener) {
        // A nonzero value from valid() becomes the error code passed to onError, and nothing is
        // sent.
        int invalid = req.valid();
        if (invalid != 0) {
            if (listener != null) {
                listener.onError(invalid, new IllegalArgumentException("invalid request " + req.getClass().getSimpleName()));
            }
            return;
        }
        String json = req.toJson();
        // The URL is built from the route and the same JSON text that is sent as the body.
        String url = UrlBuilder.buildRequestUrl(context(), path, json, false);
        // The request names its own reply type through newResPayload.
        post(tag, url, json.getBytes(StandardCharsets.UTF_8), JSON_TYPE, req.newResPayload(), listener);
    }

    /**
     * Like the four route methods below it, forwards unchanged to request.
     */
    public static void requestPayload(Object tag, String path, ReqPayload req, ResponseListener listener) {
        request(tag, path, req, listener);
    }

    public static void requestPlain(Object tag, String path, ReqPayload req, ResponseListener listener) {
        request(tag, path, req, listener);
    }

    public static void requestByPath(Object tag, String path, ReqPayload req, ResponseListener listener) {
        request(tag, path, req, listener);
    }

    public static void requestHttps(Object tag, String path, ReqPayload req, ResponseListener listener) {
        request(tag, path, req, listener);
    }

    public static void sendPathRequest(Object tag, String path, ReqPayload req, ResponseListener listener) {
        request(tag, path, req, listener);
    }

    // ---- files, the queue ----

    /**
     * Posts the file's bytes to url with params in the query; the listener gets true on success.
     */
    public static void uploadFile(Object tag, String url, Map<String, String> params, String filePath, ResponseListener listener) {
        byte[] data;
        try {
            // The whole file is read into memory; any failure reaches the listener as onError(-1)
            // before anything is sent.
            data = readFile(new File(filePath));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(-1, e);
            }
            return;
        }
        String query = UrlBuilder.buildQuery(params);
        // When url already has a query, the first character of the built query is dropped and "&"
        // put in its place, e.g. "?a=1" becomes "&a=1", giving "…/up?x=1&a=1".
        if (query.length() > 0 && url.contains("?")) {
            query = "&" + query.substring(1);
        }
        // With a null bean, onSuccess gets true only when the listener is typed
        // ResponseListener<Boolean>; otherwise it gets the result text.
        post(tag, url + query, data, "application/octet-stream", null, listener);
    }

    public static void addToQueue(Request<?> request, Object tag) {
        // The tag is set only when given, so a request's existing tag is not cleared.
        if (tag != null) {
            request.setTag(tag);
        }
        queue().add(request);
    }

    public static void cancelAll2(Object tag) {
        // Skipped for null, because Volley's cancelAll throws IllegalArgumentException on a null
        // tag.
        if (tag != null) {
            queue().cancelAll(tag);
        }
    }

    // ---- the exchange ----

    private static void post(Object tag, String url, byte[] body, String contentType, Object bean, ResponseListener listener) {
        send(tag, Request.Method.POST, url, body, contentType, bean, listener);
    }

    private static void send(Object tag, int method, String url, byte[] body, String contentType, final Object bean,
                             final ResponseListener listener) {
        Logger.info(TAG, "request " + url);
        BodyRequest request = new BodyRequest(method, url, body, contentType, new Response.Listener<String>() {
            @Override
            public void onResponse(String text) {
                deliver(text, bean, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no network response (a timeout or no connection) the code is -1; otherwise
                // it is the HTTP status, e.g. 500.
                int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
                Logger.error(TAG, "request failed " + code + ": " + error);
                if (listener != null) {
                    listener.onError(code, error);
                }
            }
        });
        // First attempt waits 10000 ms; with a backoff multiplier of 1, the single retry waits
        // 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        // Each call is its own exchange: no cached answer, and no waiting behind a request to the same URL.
        request.setShouldCache(false);
        if (tag != null) {
            request.setTag(tag);
        }
        queue().add(request);
    }

    @SuppressWarnings("unchecked")
    static void deliver(String text, Object bean, ResponseListener listener) {
        // With no listener, the reply is dropped without being parsed.
        if (listener == null) {
            return;
        }
        Object value;
        try {
            JSONObject root = new JSONObject(text);
            // A reply with no status field counts as success, so {"result":5} goes on to parse.
            int status = root.optInt("status", StatusCodes.codeOk);
            if (status != StatusCodes.codeOk) {
                // The reply's msg becomes the exception message, defaulting to e.g. "status 401".
                listener.onError(status, new Exception(root.optString("msg", "status " + status)));
                return;
            }
            value = parse(text, root, bean, listener);
        } catch (Exception e) {
            Logger.error(TAG, "bad reply: " + e);
            // -2 marks text that is not JSON or could not be parsed, apart from the -1 used for
            // transport failures.
            listener.onError(-2, e);
            return;
        }
        // Called outside the try, so an exception thrown by the listener is not reported back to
        // it as onError(-2).
        listener.onSuccess(value);
    }

    private static Object parse(String text, JSONObject root, Object bean, ResponseListener listener) throws Exception {
        Object result = root.opt("result");
        // A missing result and a JSON null both become null text here.
        String resultText = result == null || result == JSONObject.NULL ? null : result.toString();
        if (bean == null || bean instanceof String) {
            // true is returned only for a null bean; an empty String bean yields the text even to
            // a Boolean listener.
            if (bean == null && listenerType(listener) == Boolean.class) {
                return Boolean.TRUE;
            }
            // Empty text rather than null when there is no result.
            return resultText == null ? "" : resultText;
        }
        // A bean with its own result field gets the whole reply, so fields like status and msg can
        // be filled too; others get only the result part.
        String source = hasResultField(bean.getClass()) ? text : resultText;
        if (bean instanceof Payload) {
            Payload payload = ((Payload) bean).fromJson(source);
            // fromJson is tried first; if it returns null, fromJsonBytes gets the UTF-8 bytes, or
            // an empty array when there is no text.
            return payload != null ? payload
                    : ((Payload) bean).fromJsonBytes(source == null ? new byte[0] : source.getBytes(StandardCharsets.UTF_8));
        }
        // The bean only supplies the type; Gson returns a new object and the passed instance is
        // left untouched.
        return source == null ? null : GSON.fromJson(source, bean.getClass());
    }

    private static boolean hasResultField(Class<?> type) {
        // Walks up the superclasses, stopping before Object, and finds a field of any visibility.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredField("result");
                return true;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return false;
    }

    /** The value type that an anonymous or named listener declares, Object when raw. */
    private static Type listenerType(ResponseListener listener) {
        // Only interfaces that a class in the hierarchy implements directly are checked, so a
        // listener that gets ResponseListener only through another interface yields Object.
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ResponseListener.class) {
                    // For example, new ResponseListener<Boolean>() {…} yields Boolean.class.
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    private static byte[] readFile(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The loop ends at end of stream, where read returns -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed in finally, so the stream is released even when a read fails.
            in.close();
        }
    }

    /**
     * A request with a fixed body whose reply is read as UTF-8 text.
     */
    static class BodyRequest extends Request<String> {
        private final byte[] body;
        private final String contentType;
        private final Response.Listener<String> listener;

        BodyRequest(int method, String url, byte[] body, String contentType, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.body = body;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() {
            return contentType;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // The same array is returned on every attempt, so the retry sends identical bytes.
            return body;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // Always decoded as UTF-8, whatever charset the response headers name.
            return Response.success(new String(response.data, StandardCharsets.UTF_8),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            // Never null, because send always supplies a listener.
            listener.onResponse(response);
        }
    }
}
