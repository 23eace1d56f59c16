/*
 * Constant view and item IDs for the touch helper, password input types and scanner events.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$id {
    /**
     * 起始拖动项的Z值，用于返回移动项Z值的动画。
     */
    public final static int item_touch_helper_previous_elevation = 2131361800;
    /**
     * 数字键盘，并且以密码的形式显示
     */
    public final static int numberPassword = 2131361831;
    /**
     * 文本键盘
     */
    public final static int textPassword = 2131361832;
    /**
     * 文本键盘，并且以密码的形式显示
     */
    public final static int textVisiblePassword = 2131361833;
    /**
     * 网页键盘，并且以密码的形式显示
     */
    public final static int textWebPassword = 2131361834;
    /**
     * Values do not follow declaration order. encode_failed is 2131361797 and encode_succeeded is
     * 2131361798, so code must not rely on ordering or ranges.
     */
    public final static int auto_focus = 2131361793;
    public final static int decode = 2131361794;
    public final static int decode_failed = 2131361795;
    public final static int decode_succeeded = 2131361796;
    public final static int encode_succeeded = 2131361798;
    public final static int encode_failed = 2131361797;
    public final static int launch_product_query = 2131361801;
    public final static int quit = 2131361804;
    public final static int restart_preview = 2131361805;
    public final static int return_scan_result = 2131361806;
}
