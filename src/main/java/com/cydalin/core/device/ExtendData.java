/*
 * Marker interface with no methods, used as the value type of Device.reqExtendData.
 */
package com.cydalin.core.device;

public interface ExtendData {

}
