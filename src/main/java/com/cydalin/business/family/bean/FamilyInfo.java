/*
 * Family record that can move between Android components as a Parcelable. writeToParcel and the
 * package-private Parcel constructor must write and read the nine fields in the same order;
 * otherwise values shift into the wrong fields. The class also builds a display name with the
 * admin phone partly masked, and checks whether role marks the family head.
 */
package com.cydalin.business.family.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 家庭信息
 *
 */
public class FamilyInfo implements Parcelable {
	/**
	 * Rebuilds instances through the Parcel constructor. Android looks up this static CREATOR
	 * field by name when unparcelling.
	 */
	public static final Parcelable.Creator<FamilyInfo> CREATOR = new Parcelable.Creator<FamilyInfo>() {
		@Override
		public FamilyInfo createFromParcel(Parcel in) {
			return new FamilyInfo(in);
		}

		@Override
		public FamilyInfo[] newArray(int size) {
			return new FamilyInfo[size];
		}
	};
	
	public static final String ROLE_FAMILY_HEADER = "family_head";
	
	public int id;
	public String name;
	public String image;
	public String role;
	public int user_id;
	public String desc;
	public String family_header;
	public String phone; //家庭管理员手机号
	public String email;//家庭管理员邮箱
	
	public FamilyInfo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: id, name, image, role, user_id, desc,
	 * family_header, phone, email.
	 */
	FamilyInfo(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.image = in.readString();
		this.role = in.readString();
		this.user_id = in.readInt();
		this.desc = in.readString();
		this.family_header = in.readString();
		this.phone = in.readString();
		this.email= in.readString();
	}
	
	/**
	 * name must be non-null because it seeds the StringBuilder. The phone is appended in brackets,
	 * with every character except the first three and the last four replaced by an asterisk. A
	 * null, empty or shorter-than-seven phone is left out. Example: name Home with phone
	 * 12345678901 gives Home ( 123****8901 ).
	 */
	public String getFamilyNameWithPhone() {
		StringBuilder name = new StringBuilder(this.name);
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
		}
		return name.toString();
	}
	
	/**
	 * Case-insensitive match of role against family_head; a null role gives false.
	 */
	public boolean isFamilyHeader(){
		return ROLE_FAMILY_HEADER.equalsIgnoreCase(this.role);
	}
	
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("FamilyInfo{");
		sb.append("id=").append(id);
		sb.append(", name='").append(name).append('\'');
		sb.append(", image='").append(image).append('\'');
		sb.append(", role='").append(role).append('\'');
		sb.append(", user_id=").append(user_id);
		sb.append(", desc='").append(desc).append('\'');
		sb.append(", family_header='").append(family_header).append('\'');
		sb.append(", phone='").append(phone).append('\'');
		sb.append(", email='").append(email).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the contract with the Parcel constructor. A new field must be added at
	 * the same position on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.image);
		dest.writeString(this.role);
		dest.writeInt(this.user_id);
		dest.writeString(this.desc);
		dest.writeString(this.family_header);
		dest.writeString(this.phone);
		dest.writeString(this.email);
	}

	public void setRole(final String role) {
		this.role = role;
	}
}
