/*
 * Reads and updates notification messages in the msg table. Filtered lists and counts use greenDAO
 * query builders; bulk read marking and id lookups use raw SQLite. Most filters treat -1 as "no
 * restriction". Private helpers add time, type and level conditions to a QueryBuilder or build a
 * level clause for raw selections, and the public queries combine them with home, zone and user
 * conditions before ordering by ct and limiting. Raw updates call clear on EzDatabaseManager only
 * after at least one row changed. The COL_ names come from the DAO properties, so raw SQL uses the
 * generated column names.
 */
package com.cydalin.core.db.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cydalin.common.util.Logger;
import com.cydalin.core.db.EzDatabaseManager;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.dao.EZMessageDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository {

    private static MessageRepository instance;
    public final static String COL_MSG_ID = EZMessageDao.Properties.msgId.columnName;
    public final static String COL_USER_ID = EZMessageDao.Properties.userId.columnName;
    public final static String COL_TYPE = EZMessageDao.Properties.msgType.columnName;
    public final static String COL_BD_ID = EZMessageDao.Properties.bdId.columnName;
    public final static String COL_TITLE = EZMessageDao.Properties.title.columnName;
    public final static String COL_TEXT = EZMessageDao.Properties.text.columnName;
    public final static String COL_GO = EZMessageDao.Properties.go.columnName;
    public final static String COL_GO_V = EZMessageDao.Properties.goV.columnName;
    public final static String COL_DATA = EZMessageDao.Properties.data.columnName;
    public final static String COL_CT = EZMessageDao.Properties.ct.columnName;
    public final static String COL_ET = EZMessageDao.Properties.et.columnName;
    public final static String COL_RT = EZMessageDao.Properties.rt.columnName;
    public final static String COL_SEEN = EZMessageDao.Properties.seen.columnName;
    public final static String COL_READ = EZMessageDao.Properties.read.columnName;
    public final static String COL_INBOX = EZMessageDao.Properties.inbox.columnName;
    public final static String COL_THREAD = EZMessageDao.Properties.thread.columnName;
    public final static String COL_DEVICE_ID = EZMessageDao.Properties.deviceId.columnName;
    public final static String COL_ACTION = EZMessageDao.Properties.action.columnName;
    public final static String COL_LEVEL = EZMessageDao.Properties.level.columnName;
    /**
     * Fetched once at class initialization, so EzDatabaseManager must be ready before this class
     * is first used.
     */
    private static EZMessageDao messageDao = EzDatabaseManager.getInstance().getMessageDao();

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static MessageRepository getInstance() {
        if (instance == null){
            instance = new MessageRepository();
        }
        return instance;
    }

    /**
     * Returns a fragment for the end of a raw selection, starting with " and " when it is not
     * empty. Null, an empty array or a single -1 gives "", meaning no level filter. {2} gives "
     * and <level column>=2" and {1,3} gives " and <level column> in (1,3)". Values in a longer
     * array, -1 included, are written in as given.
     */
    private String buildLevelClause(int[] levels) {
        StringBuilder selection = new StringBuilder("");
        //最后添加过滤等级。
        if(levels != null && levels.length > 0 && !(levels.length == 1 && levels[0] == -1)) {
            selection.append(" and ");
            selection.append(COL_LEVEL);

            if(levels.length == 1) {
                if(levels[0] != -1){
                    selection.append("=");
                    selection.append(levels[0]);
                }

            } else {
                //in (level of in)
                selection.append(" in (");
                for(int i = 0; i < levels.length; i++){
                    selection.append(levels[i]);
                    if(i == levels.length - 1) {
                        selection.append(")");
                    } else {
                        selection.append(",");
                    }
                }
            }
        }
        return selection.toString();
    }

    /**
     * -1 marks an unset bound. With isOlder true: a set toTime gives ct between ctStart and
     * toTime, or between fromTime and toTime when ctStart is -1; an unset toTime gives ct greater
     * than ctStart. With isOlder false: a set fromTime gives ct between fromTime and ctStart, or
     * between fromTime and toTime when ctStart is -1; otherwise ct is less than ctStart. Example:
     * isOlder false, fromTime 100, ctStart 500 gives ct between 100 and 500, both ends included.
     */
    private void applyTimeFilter(QueryBuilder<EZMessage> qb, long ctStart, boolean isOlder, long fromTime, long toTime) {
        if(isOlder) {
            if(toTime != -1){
                if(ctStart == -1){
                    qb.where(EZMessageDao.Properties.ct.between(fromTime, toTime));
                } else {
                    qb.where(EZMessageDao.Properties.ct.between(ctStart, toTime));
                }
            } else {
                qb.where(EZMessageDao.Properties.ct.gt(ctStart));
            }
        } else {
            if(fromTime != -1){
                if(ctStart == -1){
                    qb.where(EZMessageDao.Properties.ct.between(fromTime, toTime));
                } else {
                    qb.where(EZMessageDao.Properties.ct.between(fromTime, ctStart));
                }
            } else {
                qb.where(EZMessageDao.Properties.ct.lt(ctStart));
            }
        }
    }

    /**
     * Filters on subType. A single -1 adds nothing and a single other value adds an equality; a
     * longer array adds an IN list with every value as given.
     */
    private void applyTypeFilter(QueryBuilder<EZMessage> qb, int[] types) {
        if(types != null && types.length > 0) {
            if(types.length == 1) { //区分仅有一项时的情况
                if (types[0] != -1) {
                    qb.where(EZMessageDao.Properties.subType.eq(types[0]));
                }
            } else {
                List<Integer> list = new ArrayList<>();
                for (int type : types) {
                    list.add(type);
                }
                qb.where(EZMessageDao.Properties.subType.in(list));
            }
        }
    }

    /**
     * Returns null for a null cursor. Otherwise it returns an array sized to the row count,
     * holding column 0 of each row as an int. The cursor is closed here, so callers must not use
     * it afterwards.
     */
    private int[] readIdsFromCursor(Cursor cursor) {
        int[] ret = null;
        if(cursor != null) {
            ret = new int[cursor.getCount()];
            int i = 0;
            while(cursor.moveToNext()) {
                ret[i] = cursor.getInt(0);
                i++;
            }
            cursor.close();
        }
        return ret;
    }

    /**
     * Same rule as applyTypeFilter, applied to the level column.
     */
    private void applyLevelFilter(QueryBuilder<EZMessage> qb, int[] levels) {
        if(levels != null && levels.length > 0) {
            if(levels.length == 1) {
                if (levels[0] != -1) {
                    qb.where(EZMessageDao.Properties.level.eq(levels[0]));
                }
            } else {
                List<Integer> list = new ArrayList<>();
                for (int level: levels) {
                    list.add(level);
                }
                qb.where(EZMessageDao.Properties.level.in(list));
            }
        }
    }

    /**
     * Sets only the seen flag on all of the user's rows and leaves read untouched. Returns -1 when
     * no database is available, otherwise the number of updated rows.
     */
    public int markReadByUserId(int userId) {
        SQLiteDatabase db = com.cydalin.core.db.EzDatabaseManager.getInstance().getDatabase();
        int count = -1;
        if(db != null) {
            ContentValues cv = new ContentValues();
            cv.put(COL_SEEN, 1);
            // userId is bound as a selection argument rather than written into the SQL.
            count = db.update("msg", cv, COL_USER_ID + "=?", new String[]{"" + userId});
            if(count > 0){
                EzDatabaseManager.getInstance().clear();
            }
        }
        return count;
    }

    /**
     * Counts rows whose read flag is not 1. A userId or homeId of -1, or a null or empty id list,
     * skips that condition; the ids are matched against the goV column.
     */
    public int countUnread(int userId, int homeId, List<String> dev_ids) {

        QueryBuilder<com.cydalin.core.db.bean.EZMessage> qb = messageDao.queryBuilder();

        if (userId != -1) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }
        if (homeId != -1) {
            qb.where(EZMessageDao.Properties.homeId.eq(homeId));
        }
        if (dev_ids != null && !dev_ids.isEmpty()) {
            qb.where(EZMessageDao.Properties.goV.in(dev_ids));
        }
        qb.where(EZMessageDao.Properties.read.notEq(1));

        return (int) qb.count();

    }

    /**
     * Sets seen and read on the user's rows, limited to the given levels when the array is
     * non-empty, and returns 0 with no database. With levels {1,2} the selection is "<user
     * column>=? and <level column> in (1,2)": the user id is bound as the argument and the levels
     * are written inline.
     */
    public int markReadByLevels(int userId, int[] levels) {

        SQLiteDatabase db = com.cydalin.core.db.EzDatabaseManager.getInstance().getDatabase();
        int count = 0;
        if(db != null) {
            ContentValues cv = new ContentValues();
            cv.put(COL_SEEN, 1);
            cv.put(COL_READ, 1);

            StringBuilder sb = new StringBuilder();
            String sql = "";
            sb.append(COL_USER_ID).append("=?");
            if (levels != null && levels.length > 0){
                sb.append(" and ").append(COL_LEVEL).append(" in (");
                for(int i = 0,j = levels.length;i < j;i++) {
                    sb.append(levels[i]);
                    if (i == j - 1) {
                        sb.append(")");
                    } else {
                        sb.append(",");
                    }
                }
            }
            sql = sb.toString();
            Logger.info("DBMessage", "updateReadedByLevels:sql="+sql+" userId="+userId);
            count = db.update("msg", cv, sql, new String[]{"" + userId});
            if(count > 0){
                EzDatabaseManager.getInstance().clear();
            }
        }
        return count;
    }

    /**
     * Inserts all the messages in one transaction and returns 1.
     */
    public int insertMessages(List<EZMessage> list) {

        messageDao.insertInTx(list);
        return 1;
    }

    /**
     * Marks the rows with these row ids as seen and read in a single update. Null or empty ids, or
     * no database, return 0 without touching the table. For ids {4,9} the selection is "_id in
     * (4,9)".
     */
    public int markReadByIds(long ids[]){
        SQLiteDatabase db = EzDatabaseManager.getInstance().getDatabase();
        int count = 0;
        if(db != null && ids != null && ids.length > 0) {
            ContentValues cv = new ContentValues();
            cv.put(COL_SEEN, 1);
            cv.put(COL_READ, 1);

            StringBuilder sb = new StringBuilder();
            String sql = "";
            if (ids != null && ids.length > 0){
                sb.append("_id");
                sb.append(" in (");
                for(int i = 0,j = ids.length;i < j;i++) {
                    sb.append(ids[i]);
                    if (i == j - 1) {
                        sb.append(")");
                    } else {
                        sb.append(",");
                    }
                }
            }
            sql = sb.toString();
            Logger.info("DBMessage", "updateReadedByIds:sql=" + sql);
            count = db.update("msg", cv, sql, null);
            if(count > 0){
                EzDatabaseManager.getInstance().clear();
            }
        }
        return count;
    }

    /**
     * Counts unread rows (read not 1) for the user and home. When a home is given, showPublic
     * widens the home condition to also accept homeId -1. Levels are filtered as in
     * applyLevelFilter.
     */
    public long countByConditions(int userId, int homeId, int[] levels, boolean showPublic) {
        QueryBuilder<EZMessage> qb = messageDao.queryBuilder();
        qb.where(EZMessageDao.Properties.read.notEq(1));
        if (userId != -1) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }

        if (homeId != -1) {
            if(showPublic){
                //查询公共消息 公共消息 homeId is -1
                qb.where(EZMessageDao.Properties.homeId.in(homeId,-1));
            } else {
                qb.where(EZMessageDao.Properties.homeId.eq(homeId));
            }
        }
        applyLevelFilter(qb, levels);
        return qb.count();
    }

    /**
     * Builds one page of messages from these conditions: home (plus public rows when showPublic),
     * zoneId equal to zoneMask when non-negative, deviceId equal to msgId when non-empty, the time
     * window around currentCTS, the subType filter, and the user. Any negative zoneMask or userId
     * skips its condition, not only -1.
     */
    public List<EZMessage> queryMessagesByCriteria(int homeId, int zoneMask, int userId,
                                             int[] types, String msgId, long currentCTS,
                                             boolean isOlder, boolean desc, int pageSize, long fromTime, long toTime, boolean showPublic) {
        QueryBuilder<EZMessage> qb = messageDao.queryBuilder();
        if(homeId != -1) {
            if(showPublic) {
                qb.where(EZMessageDao.Properties.homeId.in(homeId,-1));
            } else {
                qb.where(EZMessageDao.Properties.homeId.eq(homeId));
            }
        }
        if(zoneMask >= 0) {
            qb.where(EZMessageDao.Properties.zoneId.eq(zoneMask));
        }
        if(!TextUtils.isEmpty(msgId)) {
            qb.where(EZMessageDao.Properties.deviceId.eq(msgId));
        }
        applyTimeFilter(qb, currentCTS, isOlder, fromTime, toTime);
        applyTypeFilter(qb, types);
        if(userId >= 0) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }

        // A non-positive page size falls back to 30 rows.
        if(pageSize <= 0){
            pageSize = 30;
        }
        if(desc) {
            qb.orderDesc(EZMessageDao.Properties.ct);
        } else {
            qb.orderAsc(EZMessageDao.Properties.ct);
        }
        qb.limit(pageSize);

        return qb.list();
    }

    /**
     * Returns every row matching the optional user, home and goV-in-devIds conditions, with no
     * ordering or limit.
     */
    public List<EZMessage> listByHomeAndDevices(int userId, int homeId, List<String> devIds) {

        QueryBuilder<EZMessage> qb = messageDao.queryBuilder();
        if (userId != -1) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }
        if (homeId != -1) {
            qb.where(EZMessageDao.Properties.homeId.eq(homeId));
        }
        if (devIds != null && !devIds.isEmpty()) {
            qb.where(EZMessageDao.Properties.goV.in(devIds));
        }
        return qb.list();
    }

    /**
     * Works like queryMessagesByCriteria, but filters on level instead of subType, has no device
     * or public-home condition, and can keep only unread rows.
     */
    public List<EZMessage> queryMessagesFiltered(int zoneMask, int userId, int homeId,
                                           int[] levels, long currentCTS, boolean unreadOnly,
                                           boolean isOlder, boolean desc, int pageSize, long fromTime, long toTime) {
        QueryBuilder<EZMessage> qb = messageDao.queryBuilder();
        if(zoneMask >= 0) {
            qb.where(EZMessageDao.Properties.zoneId.eq(zoneMask));
        }
        if(homeId != -1){
            qb.where(EZMessageDao.Properties.homeId.eq(homeId));
        }
        applyLevelFilter(qb, levels);
        applyTimeFilter(qb, currentCTS, isOlder, fromTime, toTime);
        if(unreadOnly) {
            qb.where(EZMessageDao.Properties.read.notEq(1));
        }
        if(userId >= 0) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }
        // A page size of -2 means no limit at all; any other non-positive size becomes 30.
        if(pageSize != -2 && pageSize <= 0){
            pageSize = 30;
        }
        if(desc) {
            qb.orderDesc(EZMessageDao.Properties.ct);
        } else {
            qb.orderAsc(EZMessageDao.Properties.ct);
        }
        if(pageSize != -2){
            qb.limit(pageSize);
        }

        return qb.list();
    }

    /**
     * Performs the same update as markReadByUserId but also sets read, and returns nothing.
     */
    public void markAsRead(int userId) {
        SQLiteDatabase db = EzDatabaseManager.getInstance().getDatabase();
        if(db != null) {
            ContentValues cv = new ContentValues();
            cv.put(COL_SEEN, 1);
            cv.put(COL_READ, 1);

            int count = db.update("msg", cv, COL_USER_ID + "=?", new String[]{"" + userId});
            if(count > 0){
                EzDatabaseManager.getInstance().clear();
            }
        }
    }

    /**
     * Pages by time window and user like the other queries, but filters on msgType.
     */
    public List<EZMessage> queryMessagesByRange(int userId,
                                                 int[] types, long currentCTS,
                                                 boolean isOlder, int pageSize, boolean desc, long fromTime, long toTime) {
        QueryBuilder<EZMessage> qb = messageDao.queryBuilder();

        applyTimeFilter(qb, currentCTS, isOlder, fromTime, toTime);

        if(types != null && types.length > 0) {
            if(types.length == 1) { //区分仅有一项时的情况
                // Here a single -1 is matched literally, unlike in applyTypeFilter, where it means
                // no filter.
                qb.where(EZMessageDao.Properties.msgType.eq(types[0]));
            } else {
                List<Integer> list = new ArrayList<>();
                for (int type : types) {
                    list.add(type);
                }
                qb.where(EZMessageDao.Properties.msgType.in(list));
            }
        }

        if(userId >= 0) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }

        if(pageSize <= 0){
            pageSize = 30;
        }
        if(desc) {
            qb.orderDesc(EZMessageDao.Properties.ct);
        } else {
            qb.orderAsc(EZMessageDao.Properties.ct);
        }
        qb.limit(pageSize);

        return qb.list();
    }

    public void updateMessages(List<EZMessage> dirty) {
        // Writes all the changed messages back in one transaction.
        messageDao.updateInTx(dirty);
    }

    /**
     * Counts rows whose read flag is not 1, for one user, or for all users when userId is -1.
     */
    public int countVisible(int userId) {
        QueryBuilder<EZMessage> qb = messageDao.queryBuilder();
        qb.where(EZMessageDao.Properties.read.notEq(1));
        if(userId != -1) {
            qb.where(EZMessageDao.Properties.userId.eq(userId));
        }
        return (int) qb.count();
    }

    /**
     * Returns the msgId values of the user's type-3 rows with read 0 and a msgId other than -1,
     * optionally narrowed by buildLevelClause. All values are written directly into the selection
     * text.
     */
    public int[] findPendingIds(int userId, int[] levels) {
        SQLiteDatabase db = com.cydalin.core.db.EzDatabaseManager.getInstance().getDatabase();
        StringBuilder selection = new StringBuilder(COL_USER_ID).append("=").append(userId).append(" and ");
        selection.append(COL_TYPE).append("=").append(3).append(" and ");
        selection.append(COL_READ).append("=").append(0);
        selection.append(" and ");
        selection.append(COL_MSG_ID).append("<>").append(-1);
        //最后添加过滤等级。
        selection.append(buildLevelClause(levels));
        // readIdsFromCursor reads and closes this cursor; a null cursor yields null.
        Cursor cursor = db.query("msg", new String[]{COL_MSG_ID}, selection.toString(), null, null, null, null);

        return readIdsFromCursor(cursor);
    }

    /**
     * Same as findPendingIds, but for every message type except 3.
     */
    public int[] findUnreadIds (int userId, int[] levels) {
        SQLiteDatabase db = com.cydalin.core.db.EzDatabaseManager.getInstance().getDatabase();
        StringBuilder selection = new StringBuilder(COL_USER_ID).append("=").append(userId).append(" and ");
        selection.append(COL_TYPE).append("<>").append(3).append(" and ");
        selection.append(COL_READ).append("=").append(0);
        selection.append(" and ");
        selection.append(COL_MSG_ID).append("<>").append(-1);
        //最后添加过滤等级。
        selection.append(buildLevelClause(levels));
        Cursor cursor = db.query("msg", new String[]{COL_MSG_ID}, selection.toString(), null, null, null, null);

        return readIdsFromCursor(cursor);
    }



    public int[] getPendingIds(int userId) {
        // Null levels make buildLevelClause return an empty string, so no level condition applies.
        return findPendingIds(userId, null);
    }

    public int[] getUnreadIds(int userId) {
        // Passes null levels, so ids of every level are returned.
        return findUnreadIds(userId, null);
    }
}
