/*
 * Callbacks for a SwitchGridLayout's checked state and for a chosen item.
 */
package com.cydalin.ui.view;

public interface OnSwitchGridListener {
	public void onSwitchGridChecked(SwitchGridLayout grid, boolean checked);

	public void onSwitchGridItemSelected(SwitchGridLayout grid, SwitchGridView item, Object obj);
}
