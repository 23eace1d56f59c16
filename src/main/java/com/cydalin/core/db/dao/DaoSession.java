/*
 * Builds, for one session, a private copy of each of the six DAO configs, with the identity scope
 * type it was given, and then one DAO per copy. It registers each DAO under its entity class, so
 * generic session operations can find it. Every config is looked up by its DAO class in the map
 * that DaoMaster filled. clear empties the six per-session caches, and the getters hand out the
 * DAOs.
 */
package com.cydalin.core.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.core.db.bean.EFamilyDevLog;
import com.cydalin.core.db.bean.EZDevice;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.bean.EZRecordInfo;
import com.cydalin.core.db.bean.EZUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eZMessageDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig feedbackReplyInfoDaoConfig;
    private final DaoConfig eZDeviceDaoConfig;
    private final DaoConfig eFamilyDevLogDaoConfig;
    private final DaoConfig recordInfoDaoConfig;

    private final EZMessageDao eZMessageDao;
    private final UserDao userDao;
    private final FeedbackReplyInfoDao feedbackReplyInfoDao;
    private final EZDeviceDao eZDeviceDao;
    private final EFamilyDevLogDao eFamilyDevLogDao;
    private final EZRecordInfoDao ezRecordInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope, leaving the master's shared config
        // untouched, so two sessions never share cached entities; a DAO class missing from the map
        // makes get return null and this line throw.
        eZMessageDaoConfig = daoConfigMap.get(EZMessageDao.class).clone();
        eZMessageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        feedbackReplyInfoDaoConfig = daoConfigMap.get(FeedbackReplyInfoDao.class).clone();
        feedbackReplyInfoDaoConfig.initIdentityScope(type);

        eZDeviceDaoConfig = daoConfigMap.get(EZDeviceDao.class).clone();
        eZDeviceDaoConfig.initIdentityScope(type);

        eFamilyDevLogDaoConfig = daoConfigMap.get(EFamilyDevLogDao.class).clone();
        eFamilyDevLogDaoConfig.initIdentityScope(type);

        recordInfoDaoConfig = daoConfigMap.get(EZRecordInfoDao.class).clone();
        recordInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes its config
        // and this session at construction.
        eZMessageDao = new EZMessageDao(eZMessageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        feedbackReplyInfoDao = new FeedbackReplyInfoDao(feedbackReplyInfoDaoConfig, this);
        eZDeviceDao = new EZDeviceDao(eZDeviceDaoConfig, this);
        eFamilyDevLogDao = new EFamilyDevLogDao(eFamilyDevLogDaoConfig, this);
        ezRecordInfoDao = new EZRecordInfoDao(recordInfoDaoConfig, this);

        // Maps each entity class to its DAO so that generic AbstractDaoSession calls on an entity
        // reach the right table; note EZUser is served by UserDao.
        registerDao(EZMessage.class, eZMessageDao);
        registerDao(EZUser.class, userDao);
        registerDao(FeedbackReplyInfo.class, feedbackReplyInfoDao);
        registerDao(EZDevice.class, eZDeviceDao);
        registerDao(EFamilyDevLog.class, eFamilyDevLogDao);
        registerDao(EZRecordInfo.class, ezRecordInfoDao);
    }
    
    /**
     * After this, loads read fresh rows from the database instead of returning objects cached
     * earlier in this session.
     */
    public void clear() {
        eZMessageDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        feedbackReplyInfoDaoConfig.getIdentityScope().clear();
        eZDeviceDaoConfig.getIdentityScope().clear();
        eFamilyDevLogDaoConfig.getIdentityScope().clear();
        recordInfoDaoConfig.getIdentityScope().clear();
    }

    public EZMessageDao getEZMessageDao() {
        return eZMessageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public FeedbackReplyInfoDao getFeedbackReplyInfoDao() {
        return feedbackReplyInfoDao;
    }

    public EZDeviceDao getEZDeviceDao() {
        return eZDeviceDao;
    }

    public EFamilyDevLogDao getEFamilyDevLogDao() {
        return eFamilyDevLogDao;
    }

    public EZRecordInfoDao getEZRecordInfoDao() {
        return ezRecordInfoDao;
    }

}
