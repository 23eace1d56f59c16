/*
 * Maps LED product ids to their normal, on and offline drawables. Lookup by product id falls back
 * to the first entry.
 */
package com.cydalin.ui.device.item;

import com.cydalin.spotmauasfsdrsijh.R;

/**
 * 产品ID和图标的对应表
 */
public enum LedIconSet {
    LedLight(2800, R.drawable.cb_img_led_normal, R.drawable.cb_img_led_open,
            R.drawable.cb_img_led_offline),
    LedWhite(2801, R.drawable.cb_img_led2_normal,
            R.drawable.cb_img_led2_open,
            R.drawable.cb_img_led2_offline),
    LedRope(2802, R.drawable.cb_img_rope_normal,
            R.drawable.cb_img_rope_open,
            R.drawable.cb_img_rope_offline),
    /**
     * Reuses the rope drawables of LedRope, so product ids 2802 and 2803 yield the same icons.
     */
    LedRope2(2803, R.drawable.cb_img_rope_normal,
            R.drawable.cb_img_rope_open,
            R.drawable.cb_img_rope_offline);

    public  final int  productId;
    public final int normalId;
    public final int oflineId;
    public  final int openId;

    /**
     * The parameter order is off, on, offline, while the fields are assigned by meaning. A new
     * entry must pass its drawables in that order.
     */
    private LedIconSet(int productId, int ledOff, int ledOn, int ledOffline) {
        this.productId = productId;

        this.normalId = ledOff;
        this.oflineId = ledOffline;
        this.openId = ledOn;
    }

    public static LedIconSet getDeviceIcon(int productId) {
        for (LedIconSet icon : LedIconSet.values()) {
            if (icon.productId == productId) {
                return icon;
            }
        }

        // Any unlisted product id, for example 2899, gets the LedLight icons instead of null.
        return LedLight;
    }
}
