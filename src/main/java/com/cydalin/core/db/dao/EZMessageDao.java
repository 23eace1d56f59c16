/*
 * Maps EZMessage objects to rows of the SQLite table "msg" for greenDAO, keyed by a long "_id"
 * that SQLite assigns on insert. Properties gives each field its ordinal and column name.
 * createTable, bindValues (slot ordinal+1) and both readEntity forms (index offset+ordinal) all
 * follow that order. upgradeTable migrates older schemas in steps: HOME_ID, then SUB_TYPE and
 * LEVEL, then ZONE_ID. Its switch cases fall through, so one upgrade applies every later step the
 * new version needs.
 */
package com.cydalin.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The key type is Long because "_id" is an INTEGER PRIMARY KEY, which SQLite treats as the rowid.
 */
public class EZMessageDao extends AbstractDao<EZMessage, Long> {

	public static final String TABLENAME = "msg";

	/**
	 * Ordinals here set the CREATE TABLE position, the cursor index offset+ordinal and the bind
	 * slot ordinal+1. Only id is a primary key and it maps to "_id". Some field names differ from
	 * their columns, such as bd_id to BD_ID and go_v to GO_V.
	 */
	public static class Properties {
		public final static Property id = new Property(0, Long.class, "id", true, "_id");

		public final static Property msgType = new Property(1, Integer.class,
				"msgType", false, "MSG_TYPE");
		public final static Property subType = new Property(2, Integer.class, "subType", false, "SUB_TYPE");

		public final static Property msgId = new Property(3, Long.class,
				"msgId", false, "MSG_ID");

		public final static Property userId = new Property(4, Integer.class,
				"userId", false, "USER_ID");

		public final static Property bdId = new Property(5, String.class,
				"bd_id", false, "BD_ID");

		public final static Property title = new Property(6, String.class,
				"title", false, "TITLE");

		public final static Property text = new Property(7, String.class,
				"text", false, "TEXT");
		
		public final static Property data = new Property(8, String.class,
				"data", false, "DATA");

		public final static Property go = new Property(9, String.class,
				"go", false, "GO");
		
		public final static Property goV = new Property(10, String.class,
				"go_v", false, "GO_V");

		public final static Property action = new Property(11, String.class,
				"action", false, "ACTION");
		
		/**
		 * Stored in an INTEGER column as 1 or 0, since the table has no boolean type.
		 */
		public final static Property inbox = new Property(12, Boolean.class,
				"inbox", false, "INBOX");
		
		public final static Property ct = new Property(13, Long.class,
				"ct", false, "CT");
		
		public final static Property et = new Property(14, Long.class,
				"et", false, "ET");
		
		public final static Property rt = new Property(15, Long.class,
				"rt", false, "RT");
		
		public final static Property seen = new Property(16, Integer.class,
				"seen", false, "SEEN");
		
		public final static Property read = new Property(17, Integer.class,
				"read", false, "READ");
		
		public final static Property thread = new Property(18, String.class,
				"thread", false, "THREAD");
		public final static Property deviceId = new Property(19, String.class,
				"deviceId", false, 	"DEVICE_ID");	
		public final static Property homeId = new Property(20, Integer.class,
				"homeId", false, 	"HOME_ID");	
		public final static Property level = new Property(21, Integer.class,
				"level", false, 	"LEVEL");	
		public final static Property zoneId = new Property(22, Integer.class,
				"zoneId", false, 	"ZONE_ID");	
	};

	public EZMessageDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column order must equal the Properties ordinals. SUB_TYPE, HOME_ID, LEVEL and ZONE_ID
		// are already included, so a fresh table needs none of the upgrade steps. Quoting lets
		// words such as TEXT and READ serve as column names.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'MSG_TYPE' INTEGER," + // 1: msgType
				"'SUB_TYPE' INTEGER," +// 2: subType
				"'MSG_ID' INTEGER," + // 3: msgId
				"'USER_ID' INTEGER," + 	// 4: userId
				"'BD_ID' TEXT," +  // 5: bd_id
				"'TITLE' TEXT," + 	// 6: title
				"'TEXT' TEXT," + 	// 7: text
				"'DATA' TEXT," + 	// 8: data
				"'GO' TEXT," + 	// 9: go
				"'GO_V' TEXT," + 	// 10: go_v
				"'ACTION' TEXT," + 	// 11: action
				"'INBOX' INTEGER," + 	// 12: inbox
				"'CT' INTEGER," + 	// 13: ct
				"'ET' INTEGER," + 	// 14: et
				"'RT' INTEGER," + 	// 15: rt
				"'SEEN' INTEGER," + 	// 16: seen
				"'READ' INTEGER," + 	// 17: read
				"'THREAD' TEXT," + 	// 18: thread
				"'DEVICE_ID' TEXT," + 	// 19: deviceId
				"'HOME_ID' INTEGER," + 	// 20: homeId
				"'LEVEL' INTEGER," + 	// 21: level
				"'ZONE_ID' INTEGER);"); 		// 22: zoneId 
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a missing table throws from execSQL.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}

	public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A successful step has no break, so control falls into the next case. From 1 to 9 this
		// adds HOME_ID, then SUB_TYPE and LEVEL, then ZONE_ID. From 5 to 6 it adds SUB_TYPE and
		// LEVEL, then breaks at case 8 because 6 > 8 is false. Any oldVersion other than 1, 5 or 8
		// changes nothing, and no createTable call precedes the switch.
		switch (oldVersion) {
		case 1:
			if (newVersion > 1) {
				// Each step commits in its own transaction, so a later failure does not undo steps
				// that already succeeded.
				db.beginTransaction();
				try {
					addHomeIdColumn(db);
					db.setTransactionSuccessful();
				} catch (Throwable e) {
					Log.e("EZMessageDao", e.getMessage(), e);
					// Returning here skips all later steps, so a failed HOME_ID addition also
					// leaves SUB_TYPE, LEVEL and ZONE_ID out; finally still ends the transaction
					// before the return.
					return;
				} finally {
					db.endTransaction();
				}
			} else {
				// we've already upgrade
				break;
			}
		// Reached directly when upgrading from 5, or by fall-through after a successful case 1.
		case 5:
			if (newVersion > 5) {
				db.beginTransaction();
				try {
					// Both columns share one transaction: if the LEVEL ALTER fails, the SUB_TYPE
					// column is rolled back with it.
					addSubTypeAndLevelColumns(db);
					db.setTransactionSuccessful();
				} catch (Throwable e) {
					Log.e("EZMessageDao", e.getMessage(), e);
					return;
				} finally {
					db.endTransaction();
				}
			} else {
				// we've already upgrade
				break;
			}
		// The last step: its catch has no return, but nothing follows it anyway, so a failure just
		// logs and leaves ZONE_ID unadded.
		case 8:
			if (newVersion > 8) {
				db.beginTransaction();
				try {
					addZoneIdColumn(db);
					db.setTransactionSuccessful();
				} catch (Throwable e) {
					Log.e("EZMessageDao", e.getMessage(), e);
				} finally {
					db.endTransaction();
				}
			} else {
				// we've already upgrade
				break;
			}
		}
	}

	/**
	 * Each helper issues one ALTER per column. DEFAULT(-1) fills -1 into rows that already exist,
	 * and column names come from Properties so they match bindValues and readEntity.
	 */
	public static void addZoneIdColumn(SQLiteDatabase db) {
		Logger.info("EZMessageDao", "upgradeDatabaseToVersion9...");
		//增加zone_id
		String sql = "ALTER TABLE msg " +  " ADD COLUMN " + EZMessageDao.Properties.zoneId.columnName + " INT DEFAULT(-1)";
		db.execSQL(sql);
	}

	public static void addHomeIdColumn(SQLiteDatabase db) {
		Logger.info("EZMessageDao", "upgradeDatabaseToVersion2...");
		String sql = "ALTER TABLE msg " +  " ADD COLUMN " +	Properties.homeId.columnName + " INT DEFAULT(-1)";
		db.execSQL(sql);
	}

	/**
	 * The two ALTERs run in order; if the first throws, the second is never attempted.
	 */
	public static void addSubTypeAndLevelColumns(SQLiteDatabase db) {
		Logger.info("EZMessageDao", "upgradeDatabaseToVersion6...");
		//增加subtype
		String sql = "ALTER TABLE msg " +  " ADD COLUMN " + EZMessageDao.Properties.subType.columnName + " INT DEFAULT(-1)";
		db.execSQL(sql);
		//增加level
		sql = "ALTER TABLE msg " +  " ADD COLUMN " + EZMessageDao.Properties.level.columnName + " INT DEFAULT(-1)";
		db.execSQL(sql);
		
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, EZMessage entity) {
		// The statement is reused; clearing first makes every null field below go in as SQL NULL
		// instead of a previous message's value.
		stmt.clearBindings();

		// A null id leaves slot 1 unbound, so "_id" is NULL and SQLite assigns the next rowid,
		// which updateKeyAfterInsert copies back.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Integer msgType = entity.getMsgType();
		if (msgType != null) {
			// Integer and Long fields are all bound through bindLong; Integer values widen to long
			// without loss.
			stmt.bindLong(2, msgType);
		}

		Integer subType = entity.getSubType();
		if (subType != null) {
			stmt.bindLong(3, subType);
		}

		Long msgId = entity.getMsgId();
		if (msgId != null) {
			stmt.bindLong(4, msgId);
		}

		Integer userId = entity.getUserId();
		if (userId != null) {
			stmt.bindLong(5, userId);
		}

		String bd_id = entity.getBd_id();
		if (bd_id != null) {
			stmt.bindString(6, bd_id);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(7, title);
		}

		String text = entity.getText();
		if (text != null) {
			stmt.bindString(8, text);
		}

		String data = entity.getData();
		if (data != null) {
			stmt.bindString(9, data);
		}

		String go = entity.getGo();
		if (go != null) {
			stmt.bindString(10, go);
		}

		String goV = entity.getGo_v();
		if (goV != null) {
			stmt.bindString(11, goV);
		}
		
		String action = entity.getAction();
		if (action != null) {
			stmt.bindString(12, action);
		}
		
		Boolean inbox = entity.getInbox();
		if (inbox != null) {
			// true is stored as 1 and false as 0; readEntity turns any nonzero value back into
			// true.
			stmt.bindLong(13, inbox ? 1 : 0);
		}
		
		Long ct = entity.getCt();
		if (ct != null) {
			stmt.bindLong(14, ct);
		}
		
		Long et = entity.getEt();
		if (et != null) {
			stmt.bindLong(15, et);
		}
		
		Long rt = entity.getRt();
		if (rt != null) {
			stmt.bindLong(16, rt);
		}
		
		Integer seen = entity.getSeen();
		if (seen != null) {
			stmt.bindLong(17, seen);
		}
		
		Integer read = entity.getRead();
		if (read != null) {
			stmt.bindLong(18, read);
		}
		
		String thread = entity.getThread();
		if (thread != null) {
			stmt.bindString(19, thread);
		}
		
		String deviceId = entity.getDeviceId();
		if (deviceId != null) {
			stmt.bindString(20, deviceId);
		}
		
		Integer homeId = entity.getHomeId();
		if (homeId != null) {
			stmt.bindLong(21, homeId);
		}
		
		Integer level = entity.getLevel();
		if (level != null) {
			stmt.bindLong(22, level);
		}
		
		Integer zoneId = entity.getZoneId();
		if (zoneId != null) {
			stmt.bindLong(23, zoneId);
		}
		
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the first column, so it is read at offset+0 as a long.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public EZMessage readEntity(Cursor cursor, int offset) {
		// Arguments follow ordinals 0 to 22, each null-checked so NULL columns become null fields.
		// INBOX (position 12) is read as a short and compared with 0: stored 1 gives true, 0 gives
		// false, NULL gives null.
		EZMessage entity = new EZMessage( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // msgType
				cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // subType
				cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // msg id
				cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // user id
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bd_id
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // text
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // data
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // go
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // go_v
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // action
				cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0,
				cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
				cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14),
				cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15),
				cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16),
				cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
				cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
				cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20),
				cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),
				cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22)		
				);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, EZMessage entity, int offset) {
		// Same mapping as the constructor form, but it writes into an instance the caller already
		// holds.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setMsgType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		entity.setSubType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
		entity.setMsgId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
		entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
		entity.setBd_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setGo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setGo_v(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setAction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setInbox(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
		entity.setCt(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
		entity.setEt(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
		entity.setRt(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
		entity.setSeen(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
		entity.setRead(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
		entity.setThread(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
		entity.setDeviceId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
		entity.setHomeId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
		entity.setLevel(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
		entity.setZoneId(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
		
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(EZMessage entity, long rowId) {
		// Because "_id" aliases the rowid, the rowId from insert is the key. Writing it onto the
		// entity lets later updates and deletes by key find the row.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(EZMessage entity) {
		// A null entity yields a null key instead of an exception.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
