package com.cydalin.core.coap.listener;

/**
 * The app's CoAP endpoint (CoapManager): the role under which it is handed around.
 */
public interface CoapProxy {
}
