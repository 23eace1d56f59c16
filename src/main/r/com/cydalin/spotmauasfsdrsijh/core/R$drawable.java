/*
 * Constant IDs of the wheel-value and scan-line drawables.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$drawable {
    public static final int wheel_val_n = 2130838795;
    public static final int qrcode_scan_line = 2130838671;
}
