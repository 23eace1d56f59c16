/*
 * Lazily builds one shared database stack. The helper opens a writable database named ez-db, a
 * DaoMaster wraps it, and a single DaoSession backs every DAO getter and clear.
 */
package com.cydalin.core.db;

import android.database.sqlite.SQLiteDatabase;

import com.cydalin.core.db.dao.DaoMaster;
import com.cydalin.core.db.dao.DaoSession;
import com.cydalin.core.db.dao.EZDeviceDao;
import com.cydalin.core.db.dao.EZMessageDao;
import com.cydalin.core.db.dao.FeedbackReplyInfoDao;
import com.cydalin.core.db.dao.UserDao;
import com.cydalin.main.AppContext;

public class EzDatabaseManager {

    private static SQLiteDatabase database;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built manager to other
     * threads.
     */
    private static volatile EzDatabaseManager instance;
    private EzOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Private, so only getInstance builds it, at most once per process; the first caller pays the
     * cost of opening the database.
     */
    private EzDatabaseManager() {
        helper = new EzOpenHelper(AppContext.getInstance().getContext(), "ez-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static EzDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (EzDatabaseManager.class) {
                if (instance == null) {
                    instance = new EzDatabaseManager();
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return daoSession.getDatabase();
    }

    /**
     * Empties the session's in-memory entity cache; rows stored in the database stay.
     */
    public void clear() {
        daoSession.clear();
    }

    public UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    public EZMessageDao getMessageDao() {
        return daoSession.getEZMessageDao();
    }

    public FeedbackReplyInfoDao getFeedbackReplyInfoDao() {
        return daoSession.getFeedbackReplyInfoDao();
    }

    public EZDeviceDao getDeviceDao() {
        return daoSession.getEZDeviceDao();
    }

}
