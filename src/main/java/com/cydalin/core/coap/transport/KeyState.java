package com.cydalin.core.coap.transport;

/**
 * Life of a device session key: none yet, being requested, usable, past its validity.
 */
public enum KeyState {
    Invalid, Acquiring, Valid, Expired
}
