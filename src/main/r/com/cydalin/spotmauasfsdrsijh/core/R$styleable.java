/*
 * Attribute arrays passed to obtainStyledAttributes, with index constants that read the returned
 * TypedArray. Each index must equal the position of its attribute in the matching array. For
 * example, gridPasswordView_passwordType is 7, and gridPasswordView[7] is R$attr.passwordType.
 * Reordering an array without updating its indices makes views read the wrong attribute.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$styleable {
    /**
     * Both are 0 because Zxing and unlockload each hold a single attribute.
     */
    public static final int Zxing_scan_hint = 0;
    public static final int unlockload_orientation = 0;
    /**
     * Indices 0 to 2 match the three entries of AutoScrollViewPager.
     */
    public static final int AutoScrollViewPager_ez_asvp_num = 0;
    public static final int AutoScrollViewPager_ez_asvp_dot = 1;
    /**
     * two page scroll time
     */
    public static final int AutoScrollViewPager_ez_asvp_period = 2;
    /**
     * Indices into SlideUnlockView: background 0, begin image 1, end image 2.
     */
    public static final int SlideUnlockView_slide_unlock_background = 0;
    public static final int SlideUnlockView_slide_begin_img = 1;
    public static final int SlideUnlockView_slide_end_img = 2;
    /**
     * Indices into MaskImage: the input image at 0 and the mask at 1.
     */
    public static final int MaskImage_image = 0;
    public static final int MaskImage_mask = 1;
    /**
     * Index 0 is the framework attribute at the head of the RecyclerView array, and the custom
     * attributes follow at 1 to 4.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int gridPasswordView_textColor = 0;//文字颜色
    public static final int gridPasswordView_textSize = 1;//文字大小
    public static final int gridPasswordView_lineColor = 2;//线条颜色
    public static final int gridPasswordView_gridColor = 3;//格子背景颜色
    public static final int gridPasswordView_lineWidth = 4;//线条宽度
    public static final int gridPasswordView_passwordLength = 5;//密码长度
    /**
     * Index 6 reads R$attr.passwordTransformation.
     */
    public static final int gridPasswordView_passwordTransformation = 6;
    public static final int gridPasswordView_passwordType = 7;//密码输入类型

    /**
     * Order defines the indices above: num 0, dot 1, period 2.
     */
    public static final int[] AutoScrollViewPager = {
            R$attr.ez_asvp_num,
            R$attr.ez_asvp_dot,
            R$attr.ez_asvp_period
    };
    public static final int[] SlideUnlockView = {
            R$attr.slide_unlock_background,
            R$attr.slide_begin_img,
            R$attr.slide_end_img
    };
    public static final int[] MaskImage = {
            R$attr.image,
            R$attr.mask
    };
    /**
     * Single-entry array read with Zxing_scan_hint, which is 0.
     */
    public static final int[] Zxing = {
            R$attr.scan_hint
    };
    /**
     * The framework attribute id is listed first, next to the app's own attributes, so
     * RecyclerView_android_orientation is 0.
     */
    public static final int[] RecyclerView = {
            16842948, // android:orientation
            R$attr.layoutManager,
            R$attr.spanCount,
            R$attr.reverseLayout,
            R$attr.stackFromEnd
    };
    /**
     * Read with unlockload_orientation, which is 0.
     */
    public static final int[] unlockload = {
            R$attr.orientation,
    };
    /**
     * Eight attributes. The trailing numbers match the gridPasswordView_ index constants.
     */
    public static final int[] gridPasswordView = {
            R$attr.textColor,//0
            R$attr.textSize,//1
            R$attr.lineColor,//2
            R$attr.gridColor,//3
            R$attr.lineWidth,//4
            R$attr.passwordLength,//5
            R$attr.passwordTransformation,//6
            R$attr.passwordType,//7
    };
}
