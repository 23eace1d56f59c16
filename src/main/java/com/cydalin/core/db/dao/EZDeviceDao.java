/*
 * Maps EZDevice objects to rows of the SQLite table "dev" for greenDAO, keyed by the text ID
 * column. Properties fixes each field's ordinal and column name. createTable lays the columns out
 * in that same order, bindValues writes each field to statement slot ordinal+1, and both
 * readEntity forms read it back from cursor index offset+ordinal, so these must all change
 * together. upgradeTable first makes sure the table exists. Then, when upgrading from version 4,
 * it adds the EXTRA_STATUS column inside its own transaction.
 */
package com.cydalin.core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZDevice;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The key type is String because the primary key is the ID text column, not the SQLite rowid.
 */
public class EZDeviceDao extends AbstractDao<EZDevice, String> {

	/**
	 * createTable and dropTable use this constant, but the ALTER statement in addExtraStatusColumn
	 * spells "dev" out, so a rename has to touch both.
	 */
	public static final String TABLENAME = "dev";

	/**
	 * Each Property takes an ordinal, Java type, field name, primary-key flag and column name. The
	 * ordinal must equal the column's position in createTable and the cursor index readEntity
	 * uses. Only id, at ordinal 1 after ORDER, is flagged as the primary key.
	 */
	public static class Properties {
		public final static Property order = new Property(0, Integer.class, "order",
				false, "ORDER");
		public final static Property id = new Property(1, String.class, "id",
				true, "ID");
		public final static Property name = new Property(2, String.class, "name",
				false, "NAME");
		public final static Property nickNo = new Property(3, String.class, "nickNo", false, "NICK_NO");		
		public final static Property productId = new Property(4, Integer.class, "productId",
				false, "PRODUCT_ID");
		public final static Property categoryId = new Property(5, Integer.class, "categoryId",
				false, "CATEGORY_ID");
		public final static Property firmwareVerion = new Property(6, String.class, "firmwareVerion",
				false, "FIRMWARE_VERION");
		public final static Property ip = new Property(7, String.class, "ip", false, "IP");
		public final static Property mac = new Property(8, String.class, "mac",false, "MAC");
		public final static Property port = new Property(9, Integer.class, "port",false, "PORT");
		public final static Property gateway = new Property(10, String.class, "gateway",false, "GATEWAY");
		public final static Property extendData = new Property(11, String.class, "extendData", false, "EXTEND_DATA");
		public final static Property secureData = new Property(12, String.class, "secureData", false, "SECURE_DATA");
		public final static Property extra = new Property(13, String.class, "extra", false, "EXTRA");
		public final static Property extraStatus = new Property(14, String.class, "extraStatus", false, "EXTRA_STATUS");		
	};

	public EZDeviceDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// Passing true makes the call harmless on an existing table, which upgradeTable relies on
		// when it calls this before migrating.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Identifiers are wrapped in quotes so ORDER, an SQL keyword, can be used as a column
		// name.
		db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
				"'ORDER' INTEGER," +  	 		// 0: order
				"'ID' TEXT PRIMARY KEY NOT NULL ," + 			 // 1: id
				"'NAME' TEXT," + 				 // 2: name
				"'NICK_NO' TEXT," + 			// 3: nickNo				
				"'PRODUCT_ID' INTEGER," +  // 4: product id
				"'CATEGORY_ID' INTEGER," +  // 5: category id
				"'FIRMWARE_VERION' TEXT," + 	// 6: firmwareVerion
				"'IP' TEXT," + 	// 7: ip
				"'MAC' TEXT," +  // 8: mac
				"'PORT' INTEGER," +  // 9: port
				"'GATEWAY' TEXT," +  // 10: gateway			
				"'EXTEND_DATA' TEXT," + // 11: extenddata
				"'SECURE_DATA' TEXT," + // 12: secure data		
				"'EXTRA' TEXT," + 	// 13: extra
				"'EXTRA_STATUS' TEXT);");	// 14: extra status

	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that is not there throws from execSQL instead of
		// doing nothing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
		db.execSQL(sql);
	}
	
	/**
	 * 更新表结构
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs before the version switch so the table exists whatever the old version was; IF NOT
		// EXISTS leaves an existing table and its rows untouched.
		createTable(db, true);
		// Only oldVersion 4 has a step; for example 4 to 5 adds EXTRA_STATUS, while 3 to 5 goes to
		// default and changes nothing beyond the create above.
		switch (oldVersion) {
		case 4:
			if (newVersion > 1) {
				// If the ALTER throws, the catch logs and swallows the error and
				// setTransactionSuccessful is skipped. endTransaction then rolls back, so the
				// caller sees no exception and the column is not added.
				db.beginTransaction();
				try {
					addExtraStatusColumn(db);
					db.setTransactionSuccessful();
				} catch (Throwable e) {
					Logger.error("greenDao", e.getMessage(), e);
				} finally {
					db.endTransaction();
				}
			}
			break;
		default:
			break;
		}
	}

	private static void addExtraStatusColumn(SQLiteDatabase db) {
		Logger.info("greenDao", "EZDeviceDao upgradeWithSecurityExtra...");
		// DEFAULT(-1) gives rows that already exist -1 in the new column; taking the name from
		// Properties keeps it in step with bindValues and readEntity.
		String sql = "ALTER TABLE dev " +  " ADD COLUMN " + Properties.extraStatus.columnName + " INT DEFAULT(-1)";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, EZDevice entity) {
		// The statement is reused across entities; clearing first means every null field below is
		// stored as SQL NULL instead of keeping the previous entity's binding.
		stmt.clearBindings();


		// Bind slots are 1-based and equal the property ordinal plus one, e.g. order (ordinal 0)
		// goes to slot 1 and extraStatus (ordinal 14) to slot 15.
		Integer order = entity.getOrder();
		if (order != null) {
			stmt.bindLong(1, (long) (order));
		}

		// Callers must set id: left unbound it becomes NULL, which the NOT NULL primary key column
		// rejects.
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(2, id);
		}
 
		String name = entity.getName();
		if (name != null) {
			stmt.bindString(3, name);
		}

		String nickNo = entity.getNickNo();
		if (nickNo != null) {
			stmt.bindString(4, nickNo);
		}
		 
		Integer productId = entity.getProductId();
		if (productId != null) {
			stmt.bindLong(5, (long) (productId));
		}	
		
	
		Integer categoryId = entity.getCategoryId();
		if (categoryId != null) {
			stmt.bindLong(6, (long) (categoryId));
		}		

		String firmwareVerion = entity.getFirmwareVerion();
		if (firmwareVerion!=null){
			stmt.bindString(7, firmwareVerion);
		}
		

		String ip = entity.getIp();
		if (ip != null) {
			stmt.bindString(8, ip);
		}

		String mac = entity.getMac();
		if (mac != null) {
			stmt.bindString(9, mac);
		}

		Integer port = entity.getPort();
		if (port != null) {
			stmt.bindLong(10, (long) (port));
		}

		String gateway = entity.getGateway();
		if (gateway != null) {
			stmt.bindString(11, gateway);
		}
		
		String extendData = entity.getExtendData();
		if (extendData != null) {
			stmt.bindString(12, extendData);
		}	

		String SecureData =  entity.getSecureData();
		if (SecureData != null) {
			stmt.bindString(13, SecureData);
		}	

		String extra = entity.getExtra();
		if (extra != null) {
			stmt.bindString(14, extra);
		}
		
		// extraStatus is bound as text, matching its String type in Properties and getString in
		// readEntity.
		String extraStatus = entity.getExtraStatus();
		if (extraStatus != null) {
			stmt.bindString(15, extraStatus);
		}

		
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key sits at column 1, not 0, because ORDER comes first; offset is the cursor index
		// of this entity's first column.
		return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
	}

	/** @inheritdoc */
	@Override
	public EZDevice readEntity(Cursor cursor, int offset) {
		// Each column is null-checked first because getInt and getString cannot express NULL for a
		// nullable field. Constructor arguments must follow ordinals 0 to 14 exactly.
		EZDevice entity = new EZDevice( //
				cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // order
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //nick name
				cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // product id
				cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // category id
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firmwareVerion
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ip
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
				cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // port
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // gateway
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, EZDevice entity, int offset) {
		// Same column-to-field mapping as the constructor form, but it fills an instance the
		// caller already holds instead of creating one.
		entity.setOrder(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
		entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setNickNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setProductId( cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
		entity.setCategoryId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
		entity.setFirmwareVerion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setPort( cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
		entity.setGateway(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setExtendData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setSecureData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setExtraStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(EZDevice entity, long rowId) {
		// The rowId SQLite reports is ignored because the key is the text ID the entity already
		// carries, so nothing is written back.
		return entity.getId();
	}
	
	/** @inheritdoc */
	@Override
	public String getKey(EZDevice entity) {
		// A null entity yields a null key instead of an exception.
		if(entity != null) {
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
