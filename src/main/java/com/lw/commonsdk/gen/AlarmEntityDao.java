/*
 * Maps AlarmEntity objects to the ALARM_ENTITY table for greenDAO. createTable and dropTable
 * manage the schema, the bindValues pair writes an entity into a prepared statement, and readKey
 * and the readEntity pair rebuild it from a cursor. All of these share the column positions in
 * Properties, so they must keep the same order. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity.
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
 * DAO for table "ALARM_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class AlarmEntityDao extends AbstractDao<AlarmEntity, Long> {

    public static final String TABLENAME = "ALARM_ENTITY";

    /**
     * Properties of entity AlarmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the readEntity offsets; the id maps to
         * the _id column rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property RemindType = new Property(2, int.class, "remindType", false, "REMIND_TYPE");
        public final static Property WeekIndex = new Property(3, String.class, "weekIndex", false, "WEEK_INDEX");
        public final static Property Week = new Property(4, String.class, "week", false, "WEEK");
        public final static Property Open = new Property(5, boolean.class, "open", false, "OPEN");
    }

    public AlarmEntityDao(DaoConfig config) {
        super(config);
    }

    public AlarmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals: statements bind at position
        // ordinal + 1 and cursors read at offset + ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 2: remindType
                "\"WEEK_INDEX\" TEXT ," + // 3: weekIndex
                "\"WEEK\" TEXT ," + // 4: week
                "\"OPEN\" INTEGER NOT NULL );"); // 5: open
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmEntity entity) {
        // Statements are reused between rows, so old bindings are cleared first; otherwise a null
        // field would keep the previous alarm's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id stays NULL, so SQLite picks the next AUTOINCREMENT key for a new alarm.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getRemindType());

        String weekIndex = entity.getWeekIndex();
        // Null week texts are left unbound and stored as NULL, which readEntity turns back into
        // null.
        if (weekIndex != null) {
            stmt.bindString(4, weekIndex);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(5, week);
        }

        // The boolean is stored as 1 or 0 in the NOT NULL OPEN column.
        stmt.bindLong(6, entity.getOpen() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmEntity entity) {
        // Same bindings as the DatabaseStatement overload; a change to one must be made to both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getRemindType());

        String weekIndex = entity.getWeekIndex();
        if (weekIndex != null) {
            stmt.bindString(4, weekIndex);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(5, week);
        }

        stmt.bindLong(6, entity.getOpen() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; for a plain query it is
        // 0, so open is read from column 5 and any non-zero value means true.
        AlarmEntity entity = new AlarmEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // remindType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weekIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // week
            cursor.getShort(offset + 5) != 0 // open
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmEntity entity, int offset) {
        // Refills an existing object in place instead of creating one, with the same null rules as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setRemindType(cursor.getInt(offset + 2));
        entity.setWeekIndex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeek(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOpen(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later save updates that row
        // instead of inserting a copy.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmEntity entity) {
        // A set id makes greenDAO's save update the row; a null id makes it insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
