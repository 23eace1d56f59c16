/*
 * Declares an empty class with no fields or methods.
 */
package com.cydalin.core.device;

public class DeviceMeta {

}
