/*
 * Ties one open SQLiteDatabase to the six DAO classes of the greenDAO schema. The static methods
 * create or drop all six tables. The constructor registers the same six DAO classes, together with
 * the schema version, in the superclass's config map. Each newSession call builds a DaoSession
 * from that map, so a DAO class must be registered here before a session can look it up.
 */
package com.cydalin.core.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is passed to each table's CREATE; true makes the call harmless on tables that
        // already exist.
        EZMessageDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        FeedbackReplyInfoDao.createTable(db, ifNotExists);
        EZDeviceDao.createTable(db, ifNotExists);
        EFamilyDevLogDao.createTable(db, ifNotExists);
        EZRecordInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the DROP throws on the first table that is missing.
        EZMessageDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        FeedbackReplyInfoDao.dropTable(db, ifExists);
        EZDeviceDao.dropTable(db, ifExists);
        EFamilyDevLogDao.dropTable(db, ifExists);
        EZRecordInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(EZMessageDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(FeedbackReplyInfoDao.class);
        registerDaoClass(EZDeviceDao.class);
        registerDaoClass(EFamilyDevLogDao.class);
        registerDaoClass(EZRecordInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope makes loads by the same key within one session return the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
