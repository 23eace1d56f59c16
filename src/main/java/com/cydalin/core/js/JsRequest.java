/*
 * JSON request object for JS calls whose session_id is numbered from a counter shared by all
 * instances.
 */
package com.cydalin.core.js;

/**
 * js请求的json pojo类
 */
public class JsRequest {

    String action;
    String request_mode;
    String session_id = "0";
    String version = "1.0";
    private static int session = 0;

    /**
     * Each construction bumps the static counter and overwrites the default "0": the first request
     * gets "1" and the third gets "3". setSession_id can replace the value afterwards.
     */
    public JsRequest() {
        session++;
        session_id = Integer.toString(session);
    }

    public String getAction() {
        return action;
    }

    public String getRequest_mode() {
        return request_mode;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRequest_mode(String request_mode) {
        this.request_mode = request_mode;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
