package com.cydalin.core.coap.callback;

import com.cydalin.core.coap.listener.CoapListener;

/**
 * Something that follows device keys through CoapManager.addListener.
 */
public interface CoapDevice extends CoapListener {
}
