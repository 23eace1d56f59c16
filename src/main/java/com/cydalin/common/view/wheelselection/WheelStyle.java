package com.cydalin.common.view.wheelselection;

/**
 * 滚轮的样式：字号(sp)、线宽与间距(dp)、可见行数等。
 */
public class WheelStyle {
    public int textSize = 16;
    public int selectedTextSize = 18;
    /**
     * The size of the label drawn after the selected item; 0 uses selectedTextSize.
     */
    public int labelTextSize = 0;
    public int lineWidth = 1;
    /**
     * Extra space above and below each row.
     */
    public int itemOffset = 4;
    /**
     * Space between the selected text and its label.
     */
    public int padding = 4;
    /**
     * Rows shown at once; an even number shows one more.
     */
    public int visibleItems = 5;
    public boolean showDivider = true;
    public boolean drawCenterRect = false;
    /**
     * Rows further from the centre fade out.
     */
    public boolean drawShadows = true;
    public boolean cyclic = false;
    /**
     * 2 fills the selected row's band like drawCenterRect.
     */
    public int mode = 1;
    public int textColor = 0xFF999999;
    public int selectedTextColor = 0xFF333333;
    public int lineColor = 0xFFDDDDDD;
    public int centerRectColor = 0x1A000000;
}
