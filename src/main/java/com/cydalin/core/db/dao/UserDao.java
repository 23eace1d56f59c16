/*
 * Stores EZUser records in the "user" table for greenDAO, with one column per profile field plus
 * the INTEGER PRIMARY KEY "_id". The static createTable, dropTable and upgradeTable apply schema
 * changes to a raw SQLiteDatabase. bindValues and readEntity convert between an EZUser and a row,
 * both indexed by the ordinals in Properties, with the bind index one more than the ordinal.
 * Nullable String and Boolean fields map to SQL NULL, and int fields are written on every call.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, so getKey and later
 * updates use it.
 */
package com.cydalin.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cydalin.core.db.bean.EZUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The signed-in users (EZUser), newest last; the key is the row id.
 */
public class UserDao extends AbstractDao<EZUser, Long> {

    public static final String TABLENAME = "user";

    public static class Properties {
        /**
         * Each entry gives an ordinal, Java type, property name, primary-key flag and column name.
         * Id is the only property flagged as the key, and its ordinal 0 makes it the first column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "UserId", false, "USER_ID");
        public final static Property UserToken = new Property(2, String.class, "UserToken", false, "USER_TOKEN");
        public final static Property Phone = new Property(3, String.class, "Phone", false, "PHONE");
        public final static Property Email = new Property(4, String.class, "Email", false, "EMAIL");
        public final static Property Password = new Property(5, String.class, "Password", false, "PASSWORD");
        public final static Property Name = new Property(6, String.class, "Name", false, "NAME");
        public final static Property Avatar = new Property(7, String.class, "Avatar", false, "AVATAR");
        public final static Property StarSign = new Property(8, String.class, "StarSign", false, "STAR_SIGN");
        public final static Property Hobby = new Property(9, String.class, "Hobby", false, "HOBBY");
        public final static Property Wechat = new Property(10, String.class, "Wechat", false, "WECHAT");
        /**
         * ProfessionId is a primitive int, like UserId, Sex, ExitType and HeaderPerm, so these
         * columns get a number on every insert or update.
         */
        public final static Property ProfessionId = new Property(11, int.class, "ProfessionId", false, "PROFESSION_ID");
        public final static Property Birthday = new Property(12, String.class, "Birthday", false, "BIRTHDAY");
        public final static Property UrgencyContact = new Property(13, String.class, "UrgencyContact", false, "URGENCY_CONTACT");
        public final static Property UrgencyContactPhone = new Property(14, String.class, "UrgencyContactPhone", false, "URGENCY_CONTACT_PHONE");
        /**
         * Boolean properties such as IsMarried and Certification live in INTEGER columns as 1 or
         * 0, with NULL for an unset value.
         */
        public final static Property IsMarried = new Property(15, Boolean.class, "IsMarried", false, "IS_MARRIED");
        public final static Property Weibo = new Property(16, String.class, "Weibo", false, "WEIBO");
        public final static Property Education = new Property(17, String.class, "Education", false, "EDUCATION");
        public final static Property Address = new Property(18, String.class, "Address", false, "ADDRESS");
        public final static Property Certification = new Property(19, Boolean.class, "Certification", false, "CERTIFICATION");
        public final static Property Sex = new Property(20, int.class, "Sex", false, "SEX");
        /**
         * The column names are exactly as given: MD5FILE, EXITTYPE, LOGINTYPE, PWDSTATUS and
         * HEADERPERM have no underscores, while the other multi-word names do.
         */
        public final static Property Md5File = new Property(21, String.class, "Md5File", false, "MD5FILE");
        public final static Property ExitType = new Property(22, int.class, "ExitType", false, "EXITTYPE");
        public final static Property LoginType = new Property(23, String.class, "LoginType", false, "LOGINTYPE");
        public final static Property PwdStatus = new Property(24, String.class, "PwdStatus", false, "PWDSTATUS");
        public final static Property HeaderPerm = new Property(25, int.class, "HeaderPerm", false, "HEADERPERM");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The 26 columns are declared in ordinal order 0 to 25. bindValues binds them at 1 to 26
        // and readEntity reads them at offset + 0 to offset + 25, so a column added or moved here
        // must move in all three places.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: Id
                "'USER_ID' INTEGER," + // 1: UserId
                "'USER_TOKEN' TEXT," + // 2: UserToken
                "'PHONE' TEXT," + // 3: Phone
                "'EMAIL' TEXT," + // 4: Email
                "'PASSWORD' TEXT," + // 5: Password
                "'NAME' TEXT," + // 6: Name
                "'AVATAR' TEXT," + // 7: Avatar
                "'STAR_SIGN' TEXT," + // 8: StarSign
                "'HOBBY' TEXT," + // 9: Hobby
                "'WECHAT' TEXT," + // 10: Wechat
                "'PROFESSION_ID' INTEGER," + // 11: ProfessionId
                "'BIRTHDAY' TEXT," + // 12: Birthday
                "'URGENCY_CONTACT' TEXT," + // 13: UrgencyContact
                "'URGENCY_CONTACT_PHONE' TEXT," + // 14: UrgencyContactPhone
                "'IS_MARRIED' INTEGER," + // 15: IsMarried
                "'WEIBO' TEXT," + // 16: Weibo
                "'EDUCATION' TEXT," + // 17: Education
                "'ADDRESS' TEXT," + // 18: Address
                "'CERTIFICATION' INTEGER," + // 19: Certification
                "'SEX' INTEGER," + // 20: Sex
                "'MD5FILE' TEXT," + // 21: Md5File
                "'EXITTYPE' INTEGER," + // 22: ExitType
                "'LOGINTYPE' TEXT," + // 23: LoginType
                "'PWDSTATUS' TEXT," + // 24: PwdStatus
                "'HEADERPERM' INTEGER);" + // 25: HeaderPerm
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    /**
     * The table is created when an older schema lacks it; its columns are those of schema 9.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions are not compared, and IF NOT EXISTS leaves an existing "user" table untouched,
        // so the table has the createTable columns only when it did not exist before.
        createTable(db, true);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EZUser entity) {
        // Clearing first makes every nullable field skipped below read as SQL NULL instead of a
        // value from an earlier bind of the same statement; a null Id then lets SQLite choose the
        // row id.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // UserId is bound unconditionally because getUser_id yields a primitive; its slot 2 is one
        // past its ordinal 1.
        stmt.bindLong(2, entity.getUser_id());
        String UserToken = entity.getUser_token();
        if (UserToken != null) {
            stmt.bindString(3, UserToken);
        }
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(4, Phone);
        }
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
        String Password = entity.getPassword();
        if (Password != null) {
            stmt.bindString(6, Password);
        }
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(7, Name);
        }
        String Avatar = entity.getAvatar();
        if (Avatar != null) {
            stmt.bindString(8, Avatar);
        }
        String StarSign = entity.getStar_sign();
        if (StarSign != null) {
            stmt.bindString(9, StarSign);
        }
        String Hobby = entity.getHobby();
        if (Hobby != null) {
            stmt.bindString(10, Hobby);
        }
        String Wechat = entity.getWechat();
        if (Wechat != null) {
            stmt.bindString(11, Wechat);
        }
        stmt.bindLong(12, entity.getProfession_id());
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(13, Birthday);
        }
        String UrgencyContact = entity.getUrgency_contact();
        if (UrgencyContact != null) {
            stmt.bindString(14, UrgencyContact);
        }
        String UrgencyContactPhone = entity.getUrgency_contact_phone();
        if (UrgencyContactPhone != null) {
            stmt.bindString(15, UrgencyContactPhone);
        }
        Boolean IsMarried = entity.getIs_married();
        if (IsMarried != null) {
            // True binds 1 and false binds 0, and readEntity turns the value back with getShort !=
            // 0. IsMarried true therefore writes 1 at slot 16 and reads back as true from offset +
            // 15.
            stmt.bindLong(16, IsMarried ? 1 : 0);
        }
        String Weibo = entity.getWeibo();
        if (Weibo != null) {
            stmt.bindString(17, Weibo);
        }
        String Education = entity.getEducation();
        if (Education != null) {
            stmt.bindString(18, Education);
        }
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(19, Address);
        }
        Boolean Certification = entity.getCertification();
        if (Certification != null) {
            // Uses the same 1/0 encoding as IsMarried, at slot 20 for ordinal 19.
            stmt.bindLong(20, Certification ? 1 : 0);
        }
        stmt.bindLong(21, entity.getSex());
        String Md5File = entity.getMd5File();
        if (Md5File != null) {
            stmt.bindString(22, Md5File);
        }
        stmt.bindLong(23, entity.getExitType());
        String LoginType = entity.getLoginType();
        if (LoginType != null) {
            stmt.bindString(24, LoginType);
        }
        String PwdStatus = entity.getPwdStatus();
        if (PwdStatus != null) {
            stmt.bindString(25, PwdStatus);
        }
        // HeaderPerm, ordinal 25, takes the last slot, 26, which matches the 26 columns in
        // createTable.
        stmt.bindLong(26, entity.getHeaderPerm());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from this entity's first column, offset + 0; a NULL there yields a null
        // key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EZUser readEntity(Cursor cursor, int offset) {
        // The new EZUser is filled by the three-argument readEntity, which can also refresh an
        // object that already exists.
        EZUser entity = new EZUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EZUser entity, int offset) {
        // Every read uses offset plus the Property ordinal; with offset 0, for example, Phone
        // comes from column 3 and PwdStatus from column 24.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setUser_token(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStar_sign(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHobby(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWechat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProfession_id(cursor.getInt(offset + 11));
        entity.setBirthday(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUrgency_contact(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUrgency_contact_phone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL keeps IsMarried null; any non-zero value reads as true, so only 0 reads as false.
        entity.setIs_married(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setWeibo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEducation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCertification(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        // The primitive columns are read without isNull, so Sex, ProfessionId, UserId, ExitType
        // and HeaderPerm always receive a number.
        entity.setSex(cursor.getInt(offset + 20));
        entity.setMd5File(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExitType(cursor.getInt(offset + 22));
        entity.setLoginType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPwdStatus(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHeaderPerm(cursor.getInt(offset + 25));
    }

    @Override
    protected Long updateKeyAfterInsert(EZUser entity, long rowId) {
        // After an insert the entity takes the row id SQLite gave the new row, which is the "_id"
        // value because that column is INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EZUser entity) {
        // A null entity, or one whose Id is null, gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets greenDAO write to the entity, as updateKeyAfterInsert does when it sets the
        // id.
        return true;
    }
}
