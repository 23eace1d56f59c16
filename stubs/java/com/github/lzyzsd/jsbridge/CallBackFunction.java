/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a small working
 * replacement written from the app's callers. Sends the answer of a handler back to the page.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
