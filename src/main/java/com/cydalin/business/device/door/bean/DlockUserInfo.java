/*
 * Record for one lock user: id, use count, validity window, creation time, status, the counts of
 * passwords, fingerprints and cards, and the bound account's id, name, avatar, contact data and
 * sort keys. It implements Parcelable so it can pass between Android components. writeToParcel()
 * writes the seventeen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. clone() gives a shallow field-by-field copy, which
 * callers can edit without changing the original.
 */
package com.cydalin.business.device.door.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DlockUserInfo implements Parcelable,Cloneable{
    /**
     * user_id : 1
     * count : 1
     * start_time : 1492852764000
     * end_time : 1500628764000
     * ctime : 1492853213
     * status : 0
     * pwd_count : 1
     * fingp_count : 0
     * mc_count : 0
     * bind_user_id :
     * bind_username :
     * bind_avatar :
     */
    public static final int LOCK_STATUS_INVAIL = 0;//无效
    public static final int LOCK_STATUS_VAIL = 1;//有效
    /**
     * These are the named values for count: -1, 0 and 1. No other count value has a name here.
     */
    public static final int LOCK_NO_TIME = -1;//无限次
    public static final int LOCK_ONLY_ONCE = 1;//一次
    public static final int LOCK_ALWAY = 0;//无限次

    public int user_id;
    public int count;
    /**
     * In the sample, start_time and end_time are 13-digit values while ctime has 10 digits, so the
     * two kinds of time are on different scales and must be converted before they are compared.
     */
    public long start_time;
    public long end_time;
    public long ctime;
    public int status;
    public int pwd_count;
    public int fingp_count;
    public int mc_count;
    public int bind_user_id;
    public String bind_username;
    public String bind_avatar;
    public String bind_md5_file;
    public String bind_user_phone;
    public String bind_user_email;
    /**
     * pinyin and initial do not appear in the sample reply above, but they travel in the parcel
     * like the other strings.
     */
    public String pinyin;
    public String initial;

    public DlockUserInfo() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel() writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value; for example, a
     * readLong would then consume bytes that were written by writeInt.
     */
    protected DlockUserInfo(Parcel in) {
        user_id = in.readInt();
        count = in.readInt();
        start_time = in.readLong();
        end_time = in.readLong();
        ctime = in.readLong();
        status = in.readInt();
        pwd_count = in.readInt();
        fingp_count = in.readInt();
        mc_count = in.readInt();
        bind_user_id = in.readInt();
        bind_username = in.readString();
        bind_avatar = in.readString();
        bind_md5_file = in.readString();
        bind_user_phone = in.readString();
        bind_user_email = in.readString();
        pinyin = in.readString();
        initial = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel. newArray only
     * allocates the slots, so every entry starts out null.
     */
    public static final Creator<DlockUserInfo> CREATOR = new Creator<DlockUserInfo>() {
        @Override
        public DlockUserInfo createFromParcel(Parcel in) {
            return new DlockUserInfo(in);
        }

        @Override
        public DlockUserInfo[] newArray(int size) {
            return new DlockUserInfo[size];
        }
    };

    @Override
    public Object clone() {
        DlockUserInfo copy = null;
        try {
            // Field-by-field copy. The Strings are shared but immutable, so changing a field on
            // one copy doesn't touch the other. The class implements Cloneable, so super.clone()
            // doesn't throw here and copy is not null.
            copy = (DlockUserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        return "DlockUserInfo{" +
                "user_id=" + user_id +
                ", count=" + count +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", ctime=" + ctime +
                ", status=" + status +
                ", pwd_count=" + pwd_count +
                ", fingp_count=" + fingp_count +
                ", mc_count=" + mc_count +
                ", bind_user_id=" + bind_user_id +
                ", bind_username='" + bind_username + '\'' +
                ", bind_avatar='" + bind_avatar + '\'' +
                ", bind_md5_file='" + bind_md5_file + '\'' +
                ", bind_user_phone='" + bind_user_phone + '\'' +
                ", bind_user_email='" + bind_user_email + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", initial='" + initial + '\'' +
                '}';
    }

    /**
     * The flags argument i is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel's layout and must match the Parcel constructor field for field.
        // The string fields may be null, because writeString accepts null and readString returns
        // it.
        parcel.writeInt(user_id);
        parcel.writeInt(count);
        parcel.writeLong(start_time);
        parcel.writeLong(end_time);
        parcel.writeLong(ctime);
        parcel.writeInt(status);
        parcel.writeInt(pwd_count);
        parcel.writeInt(fingp_count);
        parcel.writeInt(mc_count);
        parcel.writeInt(bind_user_id);
        parcel.writeString(bind_username);
        parcel.writeString(bind_avatar);
        parcel.writeString(bind_md5_file);
        parcel.writeString(bind_user_phone);
        parcel.writeString(bind_user_email);
        parcel.writeString(pinyin);
        parcel.writeString(initial);

    }
}
