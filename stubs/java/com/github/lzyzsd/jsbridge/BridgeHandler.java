/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a small working
 * replacement written from the app's callers. Handles one call from the page.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
