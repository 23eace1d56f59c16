package com.cydalin.core.js;

/**
 * The app's answer to a page request: the same action and session id.
 */
public class JsRespone extends JsRequest {

    public JsRespone(String action, String sessionId) {
        setAction(action);
        setSession_id(sessionId);
        setRequest_mode(RequestMode.H5_CALL_APP.getMode());
    }
}
