/*
 * Maps EFamilyDevLog entities to the 'devlog' table, whose primary key is a caller-supplied TEXT
 * id rather than an SQLite row id. Four lists must stay in the same order: the Properties ordinals
 * 0–13, the columns in createTable, the bind positions 1–14 in bindValues, and the cursor offsets
 * in both readEntity methods. If one of them changes alone, values land in the wrong fields.
 * upgradeTable only creates the table when it is missing.
 */
package com.cydalin.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cydalin.core.db.bean.EFamilyDevLog;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "devlog".
 */
public class EFamilyDevLogDao extends AbstractDao<EFamilyDevLog, String> {

    /**
     * The create and drop statements spell the name out rather than using this constant, so a
     * rename must change them as well.
     */
    public static final String TABLENAME = "devlog";

    /**
     * Properties of entity EFamilyDevLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal equals the cursor offset used in readEntity, and only id is flagged as the key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property deviceId = new Property(1, String.class, "device_id", false, "DEVICE_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property action = new Property(3, String.class, "action", false, "ACTION");
        public final static Property msg = new Property(4, String.class, "msg", false, "MSG");
        /**
         * Integer rather than int, so a NULL LEVEL column reads back as null; the same holds for
         * user_id, product_id and type.
         */
        public final static Property level = new Property(5, Integer.class, "level", false, "LEVEL");
        public final static Property userId = new Property(6, Integer.class, "user_id", false, "USER_ID");
        public final static Property username = new Property(7, String.class, "username", false, "USERNAME");
        public final static Property productId = new Property(8, Integer.class, "product_id", false, "PRODUCT_ID");
        public final static Property ctime = new Property(9, String.class, "ctime", false, "CTIME");
        public final static Property go = new Property(10, String.class, "go", false, "GO");
        public final static Property params = new Property(11, String.class, "params", false, "PARAMS");
        public final static Property data = new Property(12, String.class, "data", false, "DATA");
        public final static Property type = new Property(13, Integer.class, "type", false, "TYPE");
    }


    public EFamilyDevLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table if it does not exist yet; the versions are not used. */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both versions are ignored, so an existing devlog table keeps its columns unchanged; for
        // example, going from 8 to 9 with the table present runs no SQL.
        createTable(db, true);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name when concatenated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is NOT NULL and bindValues leaves a null id unbound, inserting an entity
        // without an id fails on this constraint.
        db.execSQL("CREATE TABLE " + constraint + "'devlog' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'DEVICE_ID' TEXT," + // 1: device_id
                "'NAME' TEXT," + // 2: name
                "'ACTION' TEXT," + // 3: action
                "'MSG' TEXT," + // 4: msg
                "'LEVEL' INTEGER," + // 5: level
                "'USER_ID' INTEGER," + // 6: user_id
                "'USERNAME' TEXT," + // 7: username
                "'PRODUCT_ID' INTEGER," + // 8: product_id
                "'CTIME' TEXT," + // 9: ctime
                "'GO' TEXT," + // 10: go
                "'PARAMS' TEXT," + // 11: params
                "'DATA' TEXT," + // 12: data
                "'TYPE' INTEGER);"); // 13: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Example: ifExists true yields "DROP TABLE IF EXISTS 'devlog'", and false yields "DROP
        // TABLE 'devlog'".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'devlog'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EFamilyDevLog entity) {
        // Needed because the statement is reused and null fields are skipped below; without
        // clearing, a null field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            // SQLite bind positions are 1-based, so each field binds at its property ordinal plus
            // one.
            stmt.bindString(1, id);
        }
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
        Integer level = entity.getLevel();
        if (level != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(6, level);
        }
        Integer user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(7, user_id);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(8, username);
        }
        Integer product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindLong(9, product_id);
        }
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(10, ctime);
        }
        String go = entity.getGo();
        if (go != null) {
            stmt.bindString(11, go);
        }
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(12, params);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(13, data);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(14, type);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets this read the key when devlog's columns are not first in the cursor, for
        // example when they follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public EFamilyDevLog readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order; each NULL column gives null, so boxed
        // fields stay null rather than 0.
        EFamilyDevLog entity = new EFamilyDevLog( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // device_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // action
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msg
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // username
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // product_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ctime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // go
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // params
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // data
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EFamilyDevLog entity, int offset) {
        // Refills an existing entity in place, overwriting every field, including setting fields
        // to null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDevice_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUsername(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProduct_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParams(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(EFamilyDevLog entity, long rowId) {
        // rowId is ignored, since the key is the text id the entity already carries, so an insert
        // never changes it.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EFamilyDevLog entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao issue UPDATE statements for this entity, keyed on its text id.
        return true;
    }
    
}
