/*
 * Receives the text of the item a CustomNumberPickerView settles on.
 */
package com.cydalin.ui.view.customcalendarview;

public interface OnPickerSelectListener {
	public void onSelect(String text);
}
