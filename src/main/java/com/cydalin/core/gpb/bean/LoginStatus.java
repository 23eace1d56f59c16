package com.cydalin.core.gpb.bean;

/**
 * GPB login state held by GpbManager.
 */
public enum LoginStatus {
    UnLogin, Logining, Logined
}
