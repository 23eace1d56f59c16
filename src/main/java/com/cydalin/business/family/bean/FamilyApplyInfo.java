/*
 * Plain data holder for one join application, in the form getApplyList delivers it. The STATUS_
 * constants name the three status strings: new, approve and reject.
 */
package com.cydalin.business.family.bean;

public class FamilyApplyInfo {
	
	public static final String STATUS_NEW = "new";
	public static final String STATUS_APPROVE = "approve";
	public static final String STATUS_REJECT = "reject";
	
	public int id;
	public int home_id;
	public String image;
	public String name;
	public String family_header;
	public String status;
	public String ctime;
	
	public FamilyApplyInfo() {
	}
	
	/**
	 * Prints every field, with status placed after ctime rather than in declaration order. Null
	 * strings print as null inside the quotes.
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("FamilyApplyInfo{");
		sb.append("id=").append(id);
		sb.append(", home_id=").append(home_id);
		sb.append(", image='").append(image).append('\'');
		sb.append(", name='").append(name).append('\'');
		sb.append(", family_header='").append(family_header).append('\'');
		sb.append(", ctime='").append(ctime).append('\'');
		sb.append(", status='").append(status).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
