/*
 * A BaseBody subtype that adds no fields or behaviour of its own.
 */
package com.cydalin.business.message.bean;

public class MessageBody extends BaseBody {
}
