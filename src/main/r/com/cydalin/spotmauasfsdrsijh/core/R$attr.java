/*
 * Constant IDs of custom view attributes. R$styleable groups these IDs into arrays that views read
 * by index.
 */
package com.cydalin.spotmauasfsdrsijh.core;

public final class R$attr {
    /**
     * Attributes of the auto-scrolling pager, collected in R$styleable.AutoScrollViewPager in this
     * order.
     */
    public static final int ez_asvp_num = 2130771971;
    public static final int ez_asvp_dot = 2130771972;
    /**
     * two page scroll time
     */
    public static final int ez_asvp_period = 2130771973;
    /**
     * 输入的图片
     */
    public static final int image = 2130772004;
    /**
     * 遮罩层的图片
     */
    public static final int mask = 2130772005;
    /**
     * RecyclerView attributes. R$styleable.RecyclerView puts them after the framework orientation
     * attribute, at indices 1 to 4.
     */
    public static final int layoutManager = 2130772025;
    public static final int spanCount = 2130772026;
    public static final int reverseLayout = 2130772027;
    public static final int stackFromEnd = 2130772028;
    /**
     * 背景图片
     */
    public static final int slide_unlock_background = 2130772044;
    /**
     * 滑块
     */
    public static final int slide_begin_img = 2130772045;
    /**
     * 滑块显示成功后的图片
     */
    public static final int slide_end_img = 2130772046;
    /**
     * 设置扫描提示
     */
    public static final int scan_hint = 2130772048;
    /**
     * 文字颜色
     */
    public static final int textColor = 2130772049;
    /**
     * 文字大小
     */
    public static final int textSize = 2130772050;
    /**
     * 线条颜色
     */
    public static final int lineColor = 2130772051;
    /**
     * 格子背景颜色
     */
    public static final int gridColor = 2130772052;
    /**
     * 线条宽度
     */
    public static final int lineWidth = 2130772053;
    /**
     * 密码长度
     */
    public static final int passwordLength = 2130772054;
    /**
     * Password-view attribute at index 6 of R$styleable.gridPasswordView.
     */
    public static final int passwordTransformation = 2130772055;
    /**
     * 密码输入类型
     */
    public static final int passwordType = 2130772056;
    /**
     * The only entry of R$styleable.unlockload.
     */
    public static final int orientation = 2130772057;
}
