/*
 * Persists FeedbackReplyInfo messages in the "feedback" table through greenDAO. The static
 * createTable, dropTable and upgradeTable run schema changes on a raw SQLiteDatabase. bindValues
 * writes an entity into a statement and readEntity reads one back, and both rely on the same
 * column order, given by the ordinals in Properties. The row key is the INTEGER PRIMARY KEY "_id",
 * filled in after insert by updateKeyAfterInsert.
 */
package com.cydalin.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cydalin.business.feedback.bean.FeedbackReplyInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The feedback conversation: the user's messages and the replies (type "reply"), by feedback id.
 */
public class FeedbackReplyInfoDao extends AbstractDao<FeedbackReplyInfo, Long> {

    public static final String TABLENAME = "feedback";

    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its offset in readEntity,
         * and bindValues binds it at ordinal plus one.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property feedbackId = new Property(1, String.class, "feedbackId", false, "feedback_id");
        public final static Property messageId = new Property(2, int.class, "messageId", false, "message_id");
        public final static Property contentType = new Property(3, String.class, "contentType", false, "content_type");
        public final static Property content = new Property(4, String.class, "content", false, "content");
        /**
         * The property is named msgType but maps to the column "type", so queries built from this
         * Property address "type".
         */
        public final static Property msgType = new Property(5, String.class, "msgType", false, "type");
        public final static Property ctime = new Property(6, String.class, "ctime", false, "ctime");
        public final static Property replyUser = new Property(7, String.class, "replyUser", false, "reply_user");
        public final static Property localPath = new Property(8, String.class, "localPath", false, "local_path");
        public final static Property status = new Property(9, int.class, "status", false, "status");
        public final static Property localMessageid = new Property(10, int.class, "localMessageid", false, "local_messageid");
    }

    public FeedbackReplyInfoDao(DaoConfig config) {
        super(config);
    }

    public FeedbackReplyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here has to stay in step with the Properties ordinals, the bind indices
        // in bindValues and the offsets in readEntity; a column inserted in the middle shifts all
        // three.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'feedback_id' TEXT," + // 1: feedbackId
                "'message_id' INTEGER," + // 2: messageId
                "'content_type' TEXT," + // 3: contentType
                "'content' TEXT," + // 4: content
                "'type' TEXT," + // 5: msgType
                "'ctime' TEXT," + // 6: ctime
                "'reply_user' TEXT," + // 7: replyUser
                "'local_path' TEXT," + // 8: localPath
                "'status' INTEGER," + // 9: status
                "'local_messageid' INTEGER);" + // 10: localMessageid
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
        // Versions are ignored and an existing table is left as it is, so a column added to
        // createTable does not appear in a table that was created earlier.
        createTable(db, true);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FeedbackReplyInfo entity) {
        // Clearing the bindings first turns every null String skipped below into SQL NULL rather
        // than a value left from an earlier entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String feedbackId = entity.getFeedback_id();
        if (feedbackId != null) {
            stmt.bindString(2, feedbackId);
        }
        // messageId is a primitive int, so it is bound on every call with no null check; the same
        // holds for status and localMessageid at slots 10 and 11.
        stmt.bindLong(3, entity.getMessage_id());
        String contentType = entity.getContent_type();
        if (contentType != null) {
            stmt.bindString(4, contentType);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        String msgType = entity.getType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(7, ctime);
        }
        String replyUser = entity.getReply_user();
        if (replyUser != null) {
            stmt.bindString(8, replyUser);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(9, localPath);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getLocalMessageid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; the key sits at
        // offset + 0, and a NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedbackReplyInfo readEntity(Cursor cursor, int offset) {
        FeedbackReplyInfo entity = new FeedbackReplyInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedbackReplyInfo entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, for example, contentType
        // comes from column 3 and localMessageid from column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedback_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The int columns are read without an isNull check, so these primitive fields always
        // receive a number, whereas a String field gets null.
        entity.setMessage_id(cursor.getInt(offset + 2));
        entity.setContent_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCtime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReply_user(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setLocalMessageid(cursor.getInt(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(FeedbackReplyInfo entity, long rowId) {
        // The id now equals the row id SQLite gave the new row, because "_id" is declared INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedbackReplyInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity may be changed in place, as
        // updateKeyAfterInsert does when it sets the id.
        return true;
    }
}
