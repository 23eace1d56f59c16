/*
 * Constant IDs of dimension resources. Values are resolved at runtime through Resources.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$dimen {
    /**
     * Scale dimension with no comment, separate from the touch-helper speed limits below.
     */
    public static final int size_scale = 2131165198;

    /**
     * 最大拖动滚动速度(每帧dp)。
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165249;
    /**
     * 触发划向移除动画的XVelocity(每秒dp)。
     */
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165250;
    /**
     * 触发动画的最小XVelocity(每秒dp)。
     */
    public static final int item_touch_helper_swipe_escape_velocity = 2131165251;
}
