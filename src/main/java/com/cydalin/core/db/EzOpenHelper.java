/*
 * Creates and upgrades the app's six DAO tables. onCreate asks each DAO to create its table only
 * when it is absent. onUpgrade passes the old and new version numbers to each DAO's upgradeTable,
 * in the same order as onCreate.
 */
package com.cydalin.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cydalin.core.db.dao.DatabaseHelperBase;
import com.cydalin.core.db.dao.EFamilyDevLogDao;
import com.cydalin.core.db.dao.EZDeviceDao;
import com.cydalin.core.db.dao.EZMessageDao;
import com.cydalin.core.db.dao.EZRecordInfoDao;
import com.cydalin.core.db.dao.FeedbackReplyInfoDao;
import com.cydalin.core.db.dao.UserDao;

public class EzOpenHelper extends DatabaseHelperBase {
    public EzOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 9");
        // The true flag makes each create conditional, so a table that already exists is left
        // alone.
        UserDao.createTable(db, true);
        EZMessageDao.createTable(db, true);
        FeedbackReplyInfoDao.createTable(db, true);
        EZDeviceDao.createTable(db, true);
        EFamilyDevLogDao.createTable(db, true);
        EZRecordInfoDao.createTable(db, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Each DAO's upgradeTable decides what changes for this version pair. A DAO added to
        // onCreate must also be listed here, or it is never upgraded.
        UserDao.upgradeTable(db, oldVersion, newVersion);
        EZMessageDao.upgradeTable(db, oldVersion, newVersion);
        FeedbackReplyInfoDao.upgradeTable(db, oldVersion, newVersion);
        EZDeviceDao.upgradeTable(db, oldVersion, newVersion);
        EFamilyDevLogDao.upgradeTable(db, oldVersion, newVersion);
        EZRecordInfoDao.upgradeTable(db, oldVersion, newVersion);
    }
}
