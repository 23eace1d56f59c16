/*
 * Parcelable record of one received invite, in the form getReceivedInvites delivers it. The Parcel
 * constructor and writeToParcel mirror each other across the seven fields, ints first and then
 * strings. CREATOR connects Android's unparcelling to that constructor.
 */
package com.cydalin.business.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyInviteInfo implements Parcelable {
	public int invite_id;
	public int user_id;
	public String user_name;
	public String phone;
	public String avatar;
	public String md5_file;
	public String status;

	public FamilyInviteInfo(int invite_id, int user_id, String user_name, String phone, String avatar, String md5_file,
			String status) {
		super();
		this.invite_id = invite_id;
		this.user_id = user_id;
		this.user_name = user_name;
		this.phone = phone;
		this.avatar = avatar;
		this.md5_file = md5_file;
		this.status = status;
	}

	/**
	 * Reads invite_id and user_id, then the five strings, in the exact sequence writeToParcel
	 * uses. Changing one side alone misaligns every later field.
	 */
	protected FamilyInviteInfo(Parcel in) {
		this.invite_id = in.readInt();
		this.user_id = in.readInt();
		this.user_name = in.readString();
		this.phone = in.readString();
		this.avatar = in.readString();
		this.md5_file = in.readString();
		this.status = in.readString();
	}

	/**
	 * Static creator that Android looks up by name to rebuild instances from a Parcel.
	 */
	public static final Creator<FamilyInviteInfo> CREATOR = new Creator<FamilyInviteInfo>() {
		@Override
		public FamilyInviteInfo createFromParcel(Parcel in) {
			return new FamilyInviteInfo(in);
		}

		@Override
		public FamilyInviteInfo[] newArray(int size) {
			return new FamilyInviteInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("FamilyInviteInfo{");
		sb.append("invite_id=").append(invite_id);
		sb.append(", user_id=").append(user_id);
		sb.append(", user_name='").append(user_name).append('\'');
		sb.append(", phone='").append(phone).append('\'');
		sb.append(", avatar='").append(avatar).append('\'');
		sb.append(", md5_file='").append(md5_file).append('\'');
		sb.append(", status='").append(status).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Writes in the order the protected constructor reads; flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(invite_id);
		dest.writeInt(user_id);
		dest.writeString(user_name);
		dest.writeString(phone);
		dest.writeString(avatar);
		dest.writeString(md5_file);
		dest.writeString(status);
	}
}
