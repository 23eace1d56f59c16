/*
 * Two pointer shape choices as enum constants: Pointer and Circlr.
 */
package com.cydalin.ui.device.view;

public enum PointerShape {
    Pointer,
    Circlr
}
