/*
 * Maps WatchTotalEntity objects to rows of the WATCH_TOTAL_ENTITY SQLite table for greenDAO's
 * AbstractDao, which runs inserts, loads and updates through these overrides. Each Properties
 * ordinal is also the field's cursor offset, and one more than its statement bind index, so
 * createTable, both bindValues and both readEntity methods must list the columns in the same
 * order. The id is a nullable autoincrement key: while it is null nothing is bound, SQLite assigns
 * the rowid, and updateKeyAfterInsert writes it back. Device name and MAC are the only nullable
 * columns; every other column is a NOT NULL primitive.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WATCH_TOTAL_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class WatchTotalEntityDao extends AbstractDao<WatchTotalEntity, Long> {

    public static final String TABLENAME = "WATCH_TOTAL_ENTITY";

    /**
     * Properties of entity WatchTotalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, and it maps to the "_id" column, not "ID" like the
         * other upper-cased names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Calorie = new Property(4, float.class, "calorie", false, "CALORIE");
        public final static Property AvgHeartRate = new Property(5, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property DeepSleep = new Property(6, long.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(7, long.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property DeviceFirm = new Property(8, int.class, "deviceFirm", false, "DEVICE_FIRM");
        /**
         * DeviceName and DeviceMac are the only String properties, and the only ones besides Id
         * that can hold null.
         */
        public final static Property DeviceName = new Property(9, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(10, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    /**
     * Builds the DAO from its table config alone, without a DaoSession.
     */
    public WatchTotalEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the DaoSession it belongs to.
     */
    public WatchTotalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "WATCH_TOTAL_ENTITY", so calling it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out increasing rowids that are never reused, and the NOT
        // NULL columns match the primitive fields, which cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_TOTAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"STEPS\" INTEGER NOT NULL ," + // 2: steps
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"CALORIE\" REAL NOT NULL ," + // 4: calorie
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 5: avgHeartRate
                "\"DEEP_SLEEP\" INTEGER NOT NULL ," + // 6: deepSleep
                "\"LIGHT_SLEEP\" INTEGER NOT NULL ," + // 7: lightSleep
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 8: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 9: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 10: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "WATCH_TOTAL_ENTITY", which does not
        // fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_TOTAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchTotalEntity entity) {
        // A statement is reused from entity to entity, so bindings must be cleared first;
        // otherwise a null id or name that is skipped below would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The bind index is the property ordinal plus one, e.g. time is ordinal 1 and goes to
        // parameter 2.
        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getSteps());

        // The float distance and calorie are widened to double for the REAL columns.
        stmt.bindDouble(4, entity.getDistance());

        stmt.bindDouble(5, entity.getCalorie());

        stmt.bindLong(6, entity.getAvgHeartRate());

        stmt.bindLong(7, entity.getDeepSleep());

        stmt.bindLong(8, entity.getLightSleep());

        stmt.bindLong(9, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        // A null name is left unbound, which stores NULL in DEVICE_NAME.
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(11, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchTotalEntity entity) {
        // Binds the same values, in the same order, as the DatabaseStatement version above; the
        // two must be changed together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getSteps());

        stmt.bindDouble(4, entity.getDistance());

        stmt.bindDouble(5, entity.getCalorie());

        stmt.bindLong(6, entity.getAvgHeartRate());

        stmt.bindLong(7, entity.getDeepSleep());

        stmt.bindLong(8, entity.getLightSleep());

        stmt.bindLong(9, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(11, deviceMac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, which is non-zero when
        // its columns follow another table's in a query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WatchTotalEntity readEntity(Cursor cursor, int offset) {
        // Reads the columns in ordinal order; only id, deviceName and deviceMac are checked for
        // NULL, since the other columns are NOT NULL.
        WatchTotalEntity entity = new WatchTotalEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // steps
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // calorie
            cursor.getInt(offset + 5), // avgHeartRate
            cursor.getLong(offset + 6), // deepSleep
            cursor.getLong(offset + 7), // lightSleep
            cursor.getInt(offset + 8), // deviceFirm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deviceName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // deviceMac
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WatchTotalEntity entity, int offset) {
        // Fills an existing instance in place from the same columns, as when an entity is
        // refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSteps(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setCalorie(cursor.getFloat(offset + 4));
        entity.setAvgHeartRate(cursor.getInt(offset + 5));
        entity.setDeepSleep(cursor.getLong(offset + 6));
        entity.setLightSleep(cursor.getLong(offset + 7));
        entity.setDeviceFirm(cursor.getInt(offset + 8));
        entity.setDeviceName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceMac(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatchTotalEntity entity, long rowId) {
        // Stores the rowid SQLite gave the new row in the entity, so that hasKey and getKey then
        // see it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WatchTotalEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchTotalEntity entity) {
        // True only once an id has been set, by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity type.
        return true;
    }

}
