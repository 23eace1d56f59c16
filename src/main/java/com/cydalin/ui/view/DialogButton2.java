package com.cydalin.ui.view;

/**
 * Which part of a PasswordDialog was clicked, as passed to OnDialogButtonClickListener.
 */
public enum DialogButton2 {
	/** 点击左侧按钮 */
	leftButton,
	/** 点击右侧按钮 */
	rightButton,
	/** 点击SSID按钮 */
	ssidButton;

}
