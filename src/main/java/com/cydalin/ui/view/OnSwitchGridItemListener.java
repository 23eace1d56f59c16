/*
 * Callback taking the clicked SwitchGridView and an accompanying object.
 */
package com.cydalin.ui.view;

public interface OnSwitchGridItemListener {
	public void onSwitchGridItemClick(SwitchGridView sgv, Object obj);
}
