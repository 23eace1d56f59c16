/*
 * Marker interface with no methods, extending IEZMessage for push messages.
 */
package com.cydalin.business.message.bean;

public interface IPushMessage extends IEZMessage{

}
