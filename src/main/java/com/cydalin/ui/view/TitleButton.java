package com.cydalin.ui.view;

/**
 * Identifies title bar buttons in OnTitleButtonClickListener callbacks.
 */
public enum TitleButton {
    /** 标题栏左边按钮 */
    LeftimgBtn,
    /** 标题栏标题按钮 */
    TitleBtn,
    /** 标题栏右边按钮 */
    RighttvBtn,
    /** 标题栏右边图片按钮*/
    RightimgBtn,
    /** 标题栏第二次右边按钮 */
    AlRightimgBtn
}
