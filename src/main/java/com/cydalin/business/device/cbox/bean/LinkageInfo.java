/*
 * Empty class with no fields or methods.
 */
package com.cydalin.business.device.cbox.bean;

public class LinkageInfo {
}
