/*
 * Wraps a list of BoundDevRes entries; toString prints only that list.
 */
package com.cydalin.core.net.bean;

import java.util.ArrayList;

public class BoundDevListRes {
	public ArrayList<BoundDevRes> result;

	@Override
	public String toString() {
		return "[result=" + result + "]";
	}
}
