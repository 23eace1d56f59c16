/*
 * Maps EZRecordInfo objects to the one-column "record" table for greenDAO. The static createTable,
 * dropTable and upgradeTable apply schema changes to a raw SQLiteDatabase. The instance methods
 * bind an entity into a statement and read it back from a cursor. The only column is the INTEGER
 * PRIMARY KEY "_id", which SQLite uses as the row id, so the key a row gets on insert is the value
 * readKey and getKey report.
 */
package com.cydalin.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cydalin.core.db.bean.EZRecordInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Table of EZRecordInfo rows; the key is the row id.
 */
public class EZRecordInfoDao extends AbstractDao<EZRecordInfo, Long> {

    public static final String TABLENAME = "record";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
    }

    public EZRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public EZRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'record' ('_id'
        // INTEGER PRIMARY KEY);, which does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY);" + // 0: id
                "");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    /**
     * The table is created when an older schema lacks it.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Neither version number is looked at, and with the IF NOT EXISTS form an existing table
        // keeps its rows and its shape.
        createTable(db, true);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EZRecordInfo entity) {
        // Clearing first leaves slot 1 as SQL NULL when the id is null, so SQLite assigns a fresh
        // row id on insert instead of reusing a value bound earlier to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EZRecordInfo readEntity(Cursor cursor, int offset) {
        EZRecordInfo entity = new EZRecordInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EZRecordInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(EZRecordInfo entity, long rowId) {
        // Stores the row id SQLite chose back in the entity, so a later update or delete through
        // this DAO finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EZRecordInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
