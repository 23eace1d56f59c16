/*
 * Holder for a status, a message and a list of string results, with a toString that prints all
 * three.
 */
package com.cydalin.business.message.bean;

import java.util.List;

public class ShieldDevIdsRes {
	public String status;
	public String msg;
	public List<String> result;
	@Override
	public String toString() {
		return "ShieldDevIdsRes [status=" + status + ", msg=" + msg + ", result=" + result + "]";
	}
	
	
}
