/*
 * Holds a family's status code as getFamilyStatus delivers it. The constants name 1 as at home, 2
 * as away and 3 as sleep.
 */
package com.cydalin.business.family.bean;

public class FamilyStatusInfo {

	public static final int STATUS_AT_HOME = 1;
	public static final int STATUS_OFF_HOME = 2; //离家
	public static final int STATUS_SLEEP = 3;
	
	public int status;

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("FamilyStatusInfo [status=");
		builder.append(this.status);
		builder.append("]");
		return builder.toString();
	}
	
	
}
