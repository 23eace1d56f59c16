/*
 * Family member record in the form the member list and block list calls deliver it. It is
 * Serializable so it can be passed whole. Besides the data fields, it builds a display label from
 * the name plus either a masked phone or the email, and checks whether role marks the family head.
 */
package com.cydalin.business.family.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {
	/**
	 * Fixed explicitly, so Java serialization does not compute a version from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String ROLE_FAMILY_HEADER = "family_head";
	
	public int user_id;
	public String name;
	public String avatar;
	public String md5_file;
	public String role;
	public String phone;
	public String email;
	public boolean header_perm;
	public String pinyin;
	public String initial;//首字母
	
	public FamilyMemberInfo(int user_id, String name, String role,String phone,String email) {
		this.user_id = user_id;
		this.name = name;
		this.role = role;
		this.phone = phone;
		this.email = email;
	}

	public String getFamilyNameWithPhone() {
		StringBuilder name = new StringBuilder("");
		if(!TextUtils.isEmpty(this.name)){
			name.append(this.name);
		}
		// 前3位与后4位之间需至少为空串, 否则无法截取
		if (!TextUtils.isEmpty(this.phone) && this.phone.length() >= 7) {
			final String replaced = this.phone.subSequence(3, this.phone.length() - 4).toString();
			final StringBuilder sb = new StringBuilder();
			final int len = replaced.length();
			for (int i = 0; i < len; i++) {
				sb.append("*");
			}
			final String mobile = this.phone.substring(0, 3) + sb.toString() + this.phone.substring(this.phone.length() - 4);
			name.append(" ( ");
			name.append(mobile);
			name.append(" )");
		}else if(!TextUtils.isEmpty(this.email)){
			name.append(" ( ");
			name.append(this.email);
			name.append(" )");
		}
		return name.toString();
	}
	
	/**
	 * Case-insensitive comparison against family_head; false when role is null.
	 */
	public boolean isFamilyHeader(){
		return ROLE_FAMILY_HEADER.equalsIgnoreCase(this.role);
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("FamilyMemberInfo{");
		sb.append("user_id=").append(user_id);
		sb.append(", name='").append(name).append('\'');
		sb.append(", avatar='").append(avatar).append('\'');
		sb.append(", md5_file='").append(md5_file).append('\'');
		sb.append(", role='").append(role).append('\'');
		sb.append(", phone='").append(phone).append('\'');
		sb.append(", email='").append(email).append('\'');
		sb.append(", header_perm=").append(header_perm);
		sb.append(", pinyin='").append(pinyin).append('\'');
		sb.append(", initial='").append(initial).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
