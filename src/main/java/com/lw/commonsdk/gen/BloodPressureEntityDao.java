/*
 * Maps BloodPressureEntity objects to rows of one SQLite table and back for greenDAO's
 * AbstractDao, which calls these hooks during insert, update, load and query. Three places must
 * stay in step on column positions: the ordinals in Properties, the column order in createTable,
 * and the bind indexes (ordinal plus one) and cursor reads (offset plus ordinal) below. A null id
 * is left unbound on insert so SQLite assigns the row id, and updateKeyAfterInsert then copies
 * that id back into the entity.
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
 * DAO for table "BLOOD_PRESSURE_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class BloodPressureEntityDao extends AbstractDao<BloodPressureEntity, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE_ENTITY";

    /**
     * Properties of entity BloodPressureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key column, and its Long type lets the id stay null until
         * the row is inserted. readEntity hard-codes the ordinals 0 to 6 as cursor positions, so
         * reordering these without also changing createTable and the bind and read methods breaks
         * the mapping.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Db = new Property(2, int.class, "db", false, "DB");
        public final static Property Sb = new Property(3, int.class, "sb", false, "SB");
        public final static Property DeviceFirm = new Property(4, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(6, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    public BloodPressureEntityDao(DaoConfig config) {
        super(config);
    }

    public BloodPressureEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME, DB, SB and DEVICE_FIRM are NOT NULL because their fields are Java primitives that
        // always hold a value, while DEVICE_NAME and DEVICE_MAC accept NULL for null Strings.
        // AUTOINCREMENT keeps SQLite from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"DB\" INTEGER NOT NULL ," + // 2: db
                "\"SB\" INTEGER NOT NULL ," + // 3: sb
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 4: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 5: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 6: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureEntity entity) {
        // The statement is reused across entities, and SQLite keeps old bindings until they are
        // cleared, so without this a null deviceName would be written with the previous entity's
        // name instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving index 1 unbound inserts NULL into _id, which makes SQLite pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getDb());

        stmt.bindLong(4, entity.getSb());

        stmt.bindLong(5, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            // Statement indexes start at 1, so each field binds at its ordinal plus one:
            // deviceMac, ordinal 6, binds at 7.
            stmt.bindString(7, deviceMac);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement; a
     * change to one has to be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getDb());

        stmt.bindLong(4, entity.getSb());

        stmt.bindLong(5, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(7, deviceMac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, larger
        // when the row follows another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodPressureEntity readEntity(Cursor cursor, int offset) {
        // The primitive columns are read without isNull checks because the table declares them NOT
        // NULL; only id, deviceName and deviceMac can come back null.
        BloodPressureEntity entity = new BloodPressureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // db
            cursor.getInt(offset + 3), // sb
            cursor.getInt(offset + 4), // deviceFirm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // deviceMac
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressureEntity entity, int offset) {
        // Fills an existing object in place instead of creating one, overwriting every field from
        // the row, including setting the two strings to null when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setDb(cursor.getInt(offset + 2));
        entity.setSb(cursor.getInt(offset + 3));
        entity.setDeviceFirm(cursor.getInt(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodPressureEntity entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so a later update or delete of
        // the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressureEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressureEntity entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
