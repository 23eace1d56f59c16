package com.cydalin.core.coap.bean;

import com.cydalin.core.command.ResPayload;

/**
 * A payload known only by its bytes (rawData); parsing it again keeps the bytes.
 */
public class PayloadAdpater extends ResPayload {
}
