/*
 * Receives the chosen time; DateSelectDialog passes -1 on cancel.
 */
package com.cydalin.ui.view;

public interface OnDateSelectListener {
	public void onDateSelected(long time);
}
