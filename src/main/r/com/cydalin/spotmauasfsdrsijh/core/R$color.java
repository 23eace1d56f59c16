/*
 * Constant IDs of color resources for the scanner view and the wheel picker.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$color {
    public static final int possible_result_points = 2131296292;
    public static final int result_view = 2131296331;
    public static final int viewfinder_mask = 2131296365;

    /**
     * Wheel picker colors for the background, the items, the divider lines and the selected value.
     */
    public static final int wheelview_bg_color = 2131296366;
    public static final int wheelview_item_color = 2131296367;
    public static final int wheelview_line_color = 2131296368;
    public static final int wheelview_value_bg_color = 2131296369;
    public static final int wheelview_value_color = 2131296370;
}
