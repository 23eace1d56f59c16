package com.cydalin.core.coap.bean;

import com.cydalin.core.device.UnknownDevice2;

/**
 * A device of a category the app does not know; it behaves as UnknownDevice2.
 */
public class UnknownDevice extends UnknownDevice2 {
    public UnknownDevice(String id, int productId) {
        super(id, productId);
    }
}
