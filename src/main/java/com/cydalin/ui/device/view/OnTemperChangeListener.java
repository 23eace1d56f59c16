/*
 * Callback for a new temperature value and an indexed position change.
 */
package com.cydalin.ui.device.view;

public interface OnTemperChangeListener{
	public void onTemperatureChanged(float temperature);
	public void onPositionChanged(int index, int position);
}
