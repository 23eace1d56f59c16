package com.cydalin.core.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app database at DaoMaster's schema version; subclasses create and upgrade the tables.
 */
public abstract class DatabaseHelperBase extends SQLiteOpenHelper {

    public DatabaseHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }
}
