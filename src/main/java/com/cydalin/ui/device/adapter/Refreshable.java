/*
 * Declares one refresh callback for components that can reload their content.
 */
package com.cydalin.ui.device.adapter;

public interface Refreshable {
	
	public void refresh();
}
