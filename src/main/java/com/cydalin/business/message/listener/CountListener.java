/*
 * Callback that receives a single integer count through onCount.
 */
package com.cydalin.business.message.listener;

public interface CountListener {
	void onCount(int count);
}
