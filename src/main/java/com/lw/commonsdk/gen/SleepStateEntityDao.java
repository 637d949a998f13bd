/*
 * Maps SleepStateEntity objects to the SLEEP_STATE_ENTITY table and answers the parent lookup that
 * SleepEntity.getState makes. The schema, the bindings and the cursor reads follow one column
 * order, and each Properties ordinal equals its bind index minus one and its cursor offset. The
 * lookup query is built once and cached in a field. On each call it is given a per-thread copy
 * with the parent id bound. There is no attachEntity override, because segments hold no session.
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
 * DAO for table "SLEEP_STATE_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class SleepStateEntityDao extends AbstractDao<SleepStateEntity, Long> {

    public static final String TABLENAME = "SLEEP_STATE_ENTITY";

    /**
     * Properties of entity SleepStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SleepId = new Property(1, Long.class, "sleepId", false, "SLEEP_ID");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
    }

    /**
     * Built lazily on the first _querySleepEntity_State call and reused for every later call; it
     * is created while holding this DAO's monitor.
     */
    private Query<SleepStateEntity> sleepEntity_StateQuery;

    public SleepStateEntityDao(DaoConfig config) {
        super(config);
    }

    public SleepStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Unlike SLEEP_ENTITY, _id has no AUTOINCREMENT, so SQLite may hand a deleted largest id
        // to the next row inserted with a null id; SLEEP_ID is the only nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_STATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SLEEP_ID\" INTEGER ," + // 1: sleepId
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL );"); // 4: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_STATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepStateEntity entity) {
        // Clearing first leaves a skipped null id or sleepId as NULL; status and both times are
        // primitives and are always bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(2, sleepId);
        }

        stmt.bindLong(3, entity.getStatus());

        stmt.bindLong(4, entity.getStartTime());

        stmt.bindLong(5, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepStateEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long sleepId = entity.getSleepId();
        if (sleepId != null) {
            stmt.bindLong(2, sleepId);
        }

        stmt.bindLong(3, entity.getStatus());

        stmt.bindLong(4, entity.getStartTime());

        stmt.bindLong(5, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepStateEntity readEntity(Cursor cursor, int offset) {
        // Only _id and SLEEP_ID are checked for NULL; the other three columns are NOT NULL, so
        // every row read here carries a real status and real times.
        SleepStateEntity entity = new SleepStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sleepId
            cursor.getInt(offset + 2), // status
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4) // endTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepStateEntity entity, int offset) {
        // Same mapping as readEntity above, written into an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSleepId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepStateEntity entity, long rowId) {
        // With _id as INTEGER PRIMARY KEY the row id equals _id, so an id supplied by the caller
        // comes back unchanged and a null one receives the value SQLite chose.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepStateEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepStateEntity entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "state" to-many relationship of SleepEntity. */
    public List<SleepStateEntity> _querySleepEntity_State(Long sleepId) {
        // The lock covers only the building of the shared query, so concurrent first calls create
        // it once.
        synchronized (this) {
            if (sleepEntity_StateQuery == null) {
                QueryBuilder<SleepStateEntity> queryBuilder = queryBuilder();
                // The condition's parameter at index 0 is bound on each call by setParameter
                // below, so one built query serves every sleepId.
                queryBuilder.where(Properties.SleepId.eq(null));
                sleepEntity_StateQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // cannot change another thread's pending lookup. Example: with sleepId 7 the list holds
        // every segment row whose SLEEP_ID is 7, or is empty if there are none.
        Query<SleepStateEntity> query = sleepEntity_StateQuery.forCurrentThread();
        query.setParameter(0, sleepId);
        return query.list();
    }

}
