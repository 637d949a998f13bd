/*
 * Maps HeartDateEntity objects to rows of HEART_DATE_ENTITY for greenDAO's AbstractDao. The schema
 * methods build and drop the table, bindValues turns an entity into parameters 1 to 6, and
 * readEntity rebuilds it from a cursor. Properties ordinals, CREATE TABLE columns, bind indexes
 * and cursor offsets follow one shared order: id, time, heartDateNum, deviceFirm, deviceName,
 * deviceMac. Changing a column means changing all four together.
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
 * DAO for table "HEART_DATE_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class HeartDateEntityDao extends AbstractDao<HeartDateEntity, Long> {

    public static final String TABLENAME = "HEART_DATE_ENTITY";

    /**
     * Properties of entity HeartDateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at index n + 1 and read at cursor column offset + n; DeviceMac,
         * ordinal 5, uses bind index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property HeartDateNum = new Property(2, int.class, "heartDateNum", false, "HEART_DATE_NUM");
        public final static Property DeviceFirm = new Property(3, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(4, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(5, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    public HeartDateEntityDao(DaoConfig config) {
        super(config);
    }

    public HeartDateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing out an id that was used by a deleted row, so a
        // new sample never takes an old sample's id.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"HEART_DATE_NUM\" INTEGER NOT NULL ," + // 2: heartDateNum
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 3: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 4: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 5: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartDateEntity entity) {
        // Clearing first matters because the two string parameters are skipped when null; left
        // over values from a previous entity would otherwise be written.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The full 64-bit time goes into an INTEGER column, so no precision is lost.
        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getHeartDateNum());

        stmt.bindLong(4, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        // Device name and MAC are the only nullable columns; a null value is left unbound and so
        // stored as NULL.
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(6, deviceMac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartDateEntity entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter; the two must stay in
        // step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getHeartDateNum());

        stmt.bindLong(4, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(5, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(6, deviceMac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of 0, so a missing key is not mistaken for a
        // real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HeartDateEntity readEntity(Cursor cursor, int offset) {
        // time is read with getLong to match the long it was bound from, and only the two text
        // columns are checked for NULL. With offset 0, heartDateNum comes from column 2 and
        // deviceMac from column 5.
        HeartDateEntity entity = new HeartDateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // heartDateNum
            cursor.getInt(offset + 3), // deviceFirm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deviceMac
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartDateEntity entity, int offset) {
        // Overwrites each field of an existing instance in place, with the same positions and null
        // checks as the constructing version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setHeartDateNum(cursor.getInt(offset + 2));
        entity.setDeviceFirm(cursor.getInt(offset + 3));
        entity.setDeviceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(HeartDateEntity entity, long rowId) {
        // Stores the id SQLite assigned, so a later update or delete of the same object finds its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HeartDateEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartDateEntity entity) {
        // Dereferences entity without a null check, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
