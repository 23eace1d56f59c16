/*
 * Told which DialogButton2 was clicked and its PasswordDialog.
 */
package com.cydalin.ui.view;

public interface OnDialogButtonClickListener {

	void onButtonClick(DialogButton2 button, PasswordDialog dailog);
}
