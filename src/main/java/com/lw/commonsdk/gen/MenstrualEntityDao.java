/*
 * Maps MenstrualEntity objects to rows of MENSTRUAL_ENTITY for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues writes the entity into parameters 1 to 8, and
 * readEntity rebuilds it from a cursor. Apart from the id, every column is NOT NULL and every
 * field primitive, so the only null handling here is for the key. The Properties ordinals, the
 * CREATE TABLE text, the bind indexes and the cursor offsets share one order, so they must change
 * together.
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
 * DAO for table "MENSTRUAL_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class MenstrualEntityDao extends AbstractDao<MenstrualEntity, Long> {

    public static final String TABLENAME = "MENSTRUAL_ENTITY";

    /**
     * Properties of entity MenstrualEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at index n + 1 and read at offset + n; ColorGrade, ordinal 7, uses
         * bind index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
        public final static Property Days = new Property(4, int.class, "days", false, "DAYS");
        public final static Property PainGrade = new Property(5, int.class, "painGrade", false, "PAIN_GRADE");
        public final static Property FlowGrade = new Property(6, int.class, "flowGrade", false, "FLOW_GRADE");
        public final static Property ColorGrade = new Property(7, int.class, "colorGrade", false, "COLOR_GRADE");
    }

    public MenstrualEntityDao(DaoConfig config) {
        super(config);
    }

    public MenstrualEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT, so the id set by the caller is stored as given; inserting a
        // row whose id already exists breaks the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"MENSTRUAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"MODE\" INTEGER NOT NULL ," + // 3: mode
                "\"DAYS\" INTEGER NOT NULL ," + // 4: days
                "\"PAIN_GRADE\" INTEGER NOT NULL ," + // 5: painGrade
                "\"FLOW_GRADE\" INTEGER NOT NULL ," + // 6: flowGrade
                "\"COLOR_GRADE\" INTEGER NOT NULL );"); // 7: colorGrade
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENSTRUAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenstrualEntity entity) {
        // Clearing drops bindings left from an earlier use of the statement; here it only matters
        // for parameter 1 when the id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns a rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Parameters 2 to 8 are bound without checks because each comes from a primitive that
        // cannot be null.
        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getType());

        stmt.bindLong(4, entity.getMode());

        stmt.bindLong(5, entity.getDays());

        stmt.bindLong(6, entity.getPainGrade());

        stmt.bindLong(7, entity.getFlowGrade());

        stmt.bindLong(8, entity.getColorGrade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MenstrualEntity entity) {
        // Same seven unconditional binds and id check as the DatabaseStatement overload; the two
        // must stay in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getTime());

        stmt.bindLong(3, entity.getType());

        stmt.bindLong(4, entity.getMode());

        stmt.bindLong(5, entity.getDays());

        stmt.bindLong(6, entity.getPainGrade());

        stmt.bindLong(7, entity.getFlowGrade());

        stmt.bindLong(8, entity.getColorGrade());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset; a NULL column gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MenstrualEntity readEntity(Cursor cursor, int offset) {
        // No NULL checks beyond the id are needed because the other seven columns are NOT NULL.
        // With offset 0, time comes from column 1 and colorGrade from column 7; with offset 4
        // these shift to columns 5 and 11.
        MenstrualEntity entity = new MenstrualEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // mode
            cursor.getInt(offset + 4), // days
            cursor.getInt(offset + 5), // painGrade
            cursor.getInt(offset + 6), // flowGrade
            cursor.getInt(offset + 7) // colorGrade
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MenstrualEntity entity, int offset) {
        // Updates an existing instance in place with the same column positions as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
        entity.setDays(cursor.getInt(offset + 4));
        entity.setPainGrade(cursor.getInt(offset + 5));
        entity.setFlowGrade(cursor.getInt(offset + 6));
        entity.setColorGrade(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MenstrualEntity entity, long rowId) {
        // Copies the row id into the entity after an insert; when the caller supplied the id, this
        // is normally that same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MenstrualEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MenstrualEntity entity) {
        // Needs a non-null entity, since getId is called on it directly, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
