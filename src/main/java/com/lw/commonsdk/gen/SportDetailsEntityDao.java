/*
 * Maps SportDetailsEntity objects to the SPORT_DETAILS_ENTITY table and answers the parent lookup
 * that SportEntity.getSportDetails makes. createTable fixes seven columns, and bindValues, readKey
 * and readEntity use the same order: each bind index is the Properties ordinal plus one, and each
 * cursor column is the offset plus the ordinal. updateKeyAfterInsert writes SQLite's row id back
 * into the entity. The lookup query is built once, cached in a field, and given a per-thread copy
 * with the parent id bound on each call.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "SPORT_DETAILS_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class SportDetailsEntityDao extends AbstractDao<SportDetailsEntity, Long> {

    public static final String TABLENAME = "SPORT_DETAILS_ENTITY";

    /**
     * Properties of entity SportDetailsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Example of the shared numbering: HeartRate has ordinal 5, so it binds at index 6 and is
         * read from offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SportId = new Property(1, Long.class, "sportId", false, "SPORT_ID");
        public final static Property Calories = new Property(2, float.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Pace = new Property(4, int.class, "pace", false, "PACE");
        public final static Property HeartRate = new Property(5, int.class, "heartRate", false, "HEART_RATE");
        public final static Property Steps = new Property(6, int.class, "steps", false, "STEPS");
    }

    /**
     * Created on the first _querySportEntity_SportDetails call and reused afterwards; creation
     * happens while holding this DAO's monitor.
     */
    private Query<SportDetailsEntity> sportEntity_SportDetailsQuery;

    public SportDetailsEntityDao(DaoConfig config) {
        super(config);
    }

    public SportDetailsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SPORT_ID is the only nullable data column; CALORIES and DISTANCE are REAL, the counters
        // are INTEGER, and AUTOINCREMENT keeps ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DETAILS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPORT_ID\" INTEGER ," + // 1: sportId
                "\"CALORIES\" REAL NOT NULL ," + // 2: calories
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"PACE\" INTEGER NOT NULL ," + // 4: pace
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 5: heartRate
                "\"STEPS\" INTEGER NOT NULL );"); // 6: steps
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DETAILS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDetailsEntity entity) {
        // Clearing first means a null id or sportId left unbound is written as NULL rather than
        // the previous row's value; with no id, SQLite chooses one on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }

        // The float is widened to double for binding, which is exact, so getFloat later returns
        // the same value: 0.1f is stored as 0.10000000149011612 and read back as 0.1f.
        stmt.bindDouble(3, entity.getCalories());

        stmt.bindDouble(4, entity.getDistance());

        stmt.bindLong(5, entity.getPace());

        stmt.bindLong(6, entity.getHeartRate());

        stmt.bindLong(7, entity.getSteps());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDetailsEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindLong(2, sportId);
        }

        stmt.bindDouble(3, entity.getCalories());

        stmt.bindDouble(4, entity.getDistance());

        stmt.bindLong(5, entity.getPace());

        stmt.bindLong(6, entity.getHeartRate());

        stmt.bindLong(7, entity.getSteps());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset, so this also works when the entity's columns begin later
        // in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportDetailsEntity readEntity(Cursor cursor, int offset) {
        // Only _id and SPORT_ID are checked for NULL; the five other columns are NOT NULL, so they
        // are read directly.
        SportDetailsEntity entity = new SportDetailsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sportId
            cursor.getFloat(offset + 2), // calories
            cursor.getFloat(offset + 3), // distance
            cursor.getInt(offset + 4), // pace
            cursor.getInt(offset + 5), // heartRate
            cursor.getInt(offset + 6) // steps
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportDetailsEntity entity, int offset) {
        // Same mapping as readEntity above, written into an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCalories(cursor.getFloat(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setPace(cursor.getInt(offset + 4));
        entity.setHeartRate(cursor.getInt(offset + 5));
        entity.setSteps(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportDetailsEntity entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id SQLite returns is the key itself.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportDetailsEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDetailsEntity entity) {
        // Needs a non-null entity, unlike getKey; a null id means not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "sportDetails" to-many relationship of SportEntity. */
    public List<SportDetailsEntity> _querySportEntity_SportDetails(Long sportId) {
        // Only building the shared query is locked, so concurrent first calls create it once.
        synchronized (this) {
            if (sportEntity_SportDetailsQuery == null) {
                QueryBuilder<SportDetailsEntity> queryBuilder = queryBuilder();
                // The condition's parameter at index 0 is bound on each call by setParameter
                // below, so one built query serves every sportId.
                queryBuilder.where(Properties.SportId.eq(null));
                sportEntity_SportDetailsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance from forCurrentThread, so binding sportId here
        // does not disturb a lookup running on another thread. Example: sportId 3 lists every
        // sample row whose SPORT_ID is 3, or an empty list.
        Query<SportDetailsEntity> query = sportEntity_SportDetailsQuery.forCurrentThread();
        query.setParameter(0, sportId);
        return query.list();
    }

}
