/*
 * Maps SportEntity objects to rows of the SPORT_ENTITY SQLite table for greenDAO's AbstractDao,
 * which calls these hooks. Writes go from entity to bindValues, which puts each field in statement
 * slot ordinal + 1. Reads go from cursor to readEntity, which takes each column at offset +
 * ordinal, and after an insert updateKeyAfterInsert copies the new row id back into the entity.
 * The ordinals in Properties, the column order in createTable, the bind slots and the cursor
 * offsets must all agree, so adding a field means changing all four together. The session given to
 * the two-argument constructor is handed to each entity the DAO attaches.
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
 * DAO for table "SPORT_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class SportEntityDao extends AbstractDao<SportEntity, Long> {

    /**
     * Table name as written into the createTable and dropTable SQL; a rename has to be made in all
     * three strings.
     */
    public static final String TABLENAME = "SPORT_ENTITY";

    /**
     * Properties of entity SportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, whether it is the primary
         * key, and column name. The ordinal is both the column's position in createTable and its
         * offset from the cursor start in readEntity; only Id is the key, mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, float.class, "calories", false, "CALORIES");
        public final static Property Steps = new Property(5, int.class, "steps", false, "STEPS");
        public final static Property Duration = new Property(6, int.class, "duration", false, "DURATION");
        public final static Property AvgHeartRate = new Property(7, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property AvgCadence = new Property(8, int.class, "avgCadence", false, "AVG_CADENCE");
        public final static Property WarmUpEsTime = new Property(9, int.class, "warmUpEsTime", false, "WARM_UP_ES_TIME");
        public final static Property FatBurningTime = new Property(10, int.class, "fatBurningTime", false, "FAT_BURNING_TIME");
        public final static Property AerobicEnduranceTime = new Property(11, int.class, "aerobicEnduranceTime", false, "AEROBIC_ENDURANCE_TIME");
        public final static Property HighAerobicEnduranceTime = new Property(12, int.class, "highAerobicEnduranceTime", false, "HIGH_AEROBIC_ENDURANCE_TIME");
        public final static Property AnaerobicTime = new Property(13, int.class, "anaerobicTime", false, "ANAEROBIC_TIME");
        /**
         * Gone is a boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property Gone = new Property(14, boolean.class, "gone", false, "GONE");
        public final static Property DeviceFirm = new Property(15, int.class, "deviceFirm", false, "DEVICE_FIRM");
        /**
         * Device name and MAC are the only nullable columns besides _id; every other column is NOT
         * NULL.
         */
        public final static Property DeviceName = new Property(16, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(17, String.class, "deviceMac", false, "DEVICE_MAC");
    }

    /**
     * Leaves daoSession null, so attachEntity then hands null to each entity it attaches.
     */
    public SportEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Set only by the two-argument constructor and read only by attachEntity.
     */
    private DaoSession daoSession;

    public SportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite gives each row inserted without an
        // id a key larger than any used before and never reuses the key of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"CALORIES\" REAL NOT NULL ," + // 4: calories
                "\"STEPS\" INTEGER NOT NULL ," + // 5: steps
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 7: avgHeartRate
                "\"AVG_CADENCE\" INTEGER NOT NULL ," + // 8: avgCadence
                "\"WARM_UP_ES_TIME\" INTEGER NOT NULL ," + // 9: warmUpEsTime
                "\"FAT_BURNING_TIME\" INTEGER NOT NULL ," + // 10: fatBurningTime
                "\"AEROBIC_ENDURANCE_TIME\" INTEGER NOT NULL ," + // 11: aerobicEnduranceTime
                "\"HIGH_AEROBIC_ENDURANCE_TIME\" INTEGER NOT NULL ," + // 12: highAerobicEnduranceTime
                "\"ANAEROBIC_TIME\" INTEGER NOT NULL ," + // 13: anaerobicTime
                "\"GONE\" INTEGER NOT NULL ," + // 14: gone
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 15: deviceFirm
                "\"DEVICE_NAME\" TEXT ," + // 16: deviceName
                "\"DEVICE_MAC\" TEXT );"); // 17: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement whose 18 placeholders follow the Properties order, slot
     * = ordinal + 1 (id at 1, deviceMac at 18). The SQLiteStatement overload below does the same
     * on Android's own statement type, and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportEntity entity) {
        // Statements are reused across entities, so old bindings are cleared first. Otherwise a
        // slot skipped below for a null value would keep the previous entity's value: a null
        // deviceName would be saved as the last row's name.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so it stays NULL and SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getType());

        // The float distance and calories are widened to double for the REAL columns.
        stmt.bindDouble(4, entity.getDistance());

        stmt.bindDouble(5, entity.getCalories());

        stmt.bindLong(6, entity.getSteps());

        stmt.bindLong(7, entity.getDuration());

        stmt.bindLong(8, entity.getAvgHeartRate());

        stmt.bindLong(9, entity.getAvgCadence());

        stmt.bindLong(10, entity.getWarmUpEsTime());

        stmt.bindLong(11, entity.getFatBurningTime());

        stmt.bindLong(12, entity.getAerobicEnduranceTime());

        stmt.bindLong(13, entity.getHighAerobicEnduranceTime());

        stmt.bindLong(14, entity.getAnaerobicTime());

        // true is stored as 1 and false as 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(15, entity.getGone() ? 1L : 0L);

        stmt.bindLong(16, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        // A null string stays unbound and is stored as SQL NULL.
        if (deviceName != null) {
            stmt.bindString(17, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(18, deviceMac);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getType());

        stmt.bindDouble(4, entity.getDistance());

        stmt.bindDouble(5, entity.getCalories());

        stmt.bindLong(6, entity.getSteps());

        stmt.bindLong(7, entity.getDuration());

        stmt.bindLong(8, entity.getAvgHeartRate());

        stmt.bindLong(9, entity.getAvgCadence());

        stmt.bindLong(10, entity.getWarmUpEsTime());

        stmt.bindLong(11, entity.getFatBurningTime());

        stmt.bindLong(12, entity.getAerobicEnduranceTime());

        stmt.bindLong(13, entity.getHighAerobicEnduranceTime());

        stmt.bindLong(14, entity.getAnaerobicTime());

        stmt.bindLong(15, entity.getGone() ? 1L : 0L);

        stmt.bindLong(16, entity.getDeviceFirm());

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(17, deviceName);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(18, deviceMac);
        }
    }

    /**
     * After the base class attaches the entity, this gives it the DAO's session, which is null
     * when the one-argument constructor built the DAO.
     */
    @Override
    protected final void attachEntity(SportEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column at offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportEntity readEntity(Cursor cursor, int offset) {
        // Reads the 18 columns starting at offset in Properties order and passes them to
        // SportEntity's all-field constructor in that same order. NOT NULL columns are read
        // directly; _id, deviceName and deviceMac are checked with isNull first so a SQL NULL
        // becomes Java null.
        SportEntity entity = new SportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // type
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // calories
            cursor.getInt(offset + 5), // steps
            cursor.getInt(offset + 6), // duration
            cursor.getInt(offset + 7), // avgHeartRate
            cursor.getInt(offset + 8), // avgCadence
            cursor.getInt(offset + 9), // warmUpEsTime
            cursor.getInt(offset + 10), // fatBurningTime
            cursor.getInt(offset + 11), // aerobicEnduranceTime
            cursor.getInt(offset + 12), // highAerobicEnduranceTime
            cursor.getInt(offset + 13), // anaerobicTime
            cursor.getShort(offset + 14) != 0, // gone
            cursor.getInt(offset + 15), // deviceFirm
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deviceName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // deviceMac
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns, using the same offsets
     * and null handling as the overload above, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, SportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setCalories(cursor.getFloat(offset + 4));
        entity.setSteps(cursor.getInt(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        entity.setAvgHeartRate(cursor.getInt(offset + 7));
        entity.setAvgCadence(cursor.getInt(offset + 8));
        entity.setWarmUpEsTime(cursor.getInt(offset + 9));
        entity.setFatBurningTime(cursor.getInt(offset + 10));
        entity.setAerobicEnduranceTime(cursor.getInt(offset + 11));
        entity.setHighAerobicEnduranceTime(cursor.getInt(offset + 12));
        entity.setAnaerobicTime(cursor.getInt(offset + 13));
        // Any non-zero GONE value reads as true: 1 gives true, 0 gives false.
        entity.setGone(cursor.getShort(offset + 14) != 0);
        entity.setDeviceFirm(cursor.getInt(offset + 15));
        entity.setDeviceName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeviceMac(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportEntity entity, long rowId) {
        // Stores the row id SQLite returned for the insert as the entity's id and returns it as
        // the key; for a row inserted with a null id this is the new AUTOINCREMENT value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportEntity entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportEntity entity) {
        // Unlike getKey, this dereferences the entity without a null check, so it expects a
        // non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update methods run for this entity type.
        return true;
    }

}
