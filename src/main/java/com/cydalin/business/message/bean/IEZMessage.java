/*
 * Marker interface with no methods, shared by user and push messages.
 */
package com.cydalin.business.message.bean;

public interface IEZMessage{
}
