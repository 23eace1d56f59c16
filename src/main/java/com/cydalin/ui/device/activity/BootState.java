/*
 * Three boot states, as named: bootFailed, booting and bootSuccess.
 */
package com.cydalin.ui.device.activity;

enum BootState {
	bootFailed, booting, bootSuccess;
}
