package com.cydalin.core.js;

/**
 * A request from the page with its parameters, parsed into the action's bean.
 */
public class JsParams<T> extends JsRequest {

    public T params;
}
