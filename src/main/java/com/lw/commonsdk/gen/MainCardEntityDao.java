/*
 * Maps MainCardEntity objects to rows of MAIN_CARD_ENTITY for greenDAO's AbstractDao. createTable
 * and dropTable handle the schema, bindValues writes sort, time, sportType, data and label after
 * the id into parameters 1 to 6, and readEntity reads them back. The Properties ordinals, the
 * CREATE TABLE text, the bind indexes and the cursor offsets share one column order, so a change
 * to one must be made in all four.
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
 * DAO for table "MAIN_CARD_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class MainCardEntityDao extends AbstractDao<MainCardEntity, Long> {

    public static final String TABLENAME = "MAIN_CARD_ENTITY";

    /**
     * Properties of entity MainCardEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position; Label, ordinal 5, is bound at index 6 and read at
         * offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sort = new Property(1, int.class, "sort", false, "SORT");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property SportType = new Property(3, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
    }

    public MainCardEntityDao(DaoConfig config) {
        super(config);
    }

    public MainCardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT, so an entity inserted with its id set keeps that id, and a
        // plain insert of an id already present breaks the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_CARD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SORT\" INTEGER NOT NULL ," + // 1: sort
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 3: sportType
                "\"DATA\" TEXT ," + // 4: data
                "\"LABEL\" TEXT );"); // 5: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_CARD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainCardEntity entity) {
        // Clearing first makes the skipped nullable parameters, data and label, bind as NULL
        // rather than keep values from the previous entity bound on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, parameter 1 stays unbound and SQLite chooses the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getSort());

        // time is a long and is bound whole, as is each int column here.
        stmt.bindLong(3, entity.getTime());

        stmt.bindLong(4, entity.getSportType());

        String data = entity.getData();
        // data and label may be null; they are simply not bound and so end up NULL.
        if (data != null) {
            stmt.bindString(5, data);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainCardEntity entity) {
        // Keeps the same order and null handling as the DatabaseStatement overload above; the two
        // must not drift apart.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getSort());

        stmt.bindLong(3, entity.getTime());

        stmt.bindLong(4, entity.getSportType());

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first column of this table in the cursor; a NULL id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MainCardEntity readEntity(Cursor cursor, int offset) {
        // Reads time with getLong and the int columns with getInt; only data and label are checked
        // for NULL. With offset 1, sort comes from column 2 and label from column 6.
        MainCardEntity entity = new MainCardEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sort
            cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3), // sportType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // label
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MainCardEntity entity, int offset) {
        // Refreshes an existing instance field by field, using the same positions as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSort(cursor.getInt(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setSportType(cursor.getInt(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MainCardEntity entity, long rowId) {
        // Writes the row id back into the entity after an insert; rowId 3 gives id 3 and returns
        // 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MainCardEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MainCardEntity entity) {
        // Calls getId on entity directly, so unlike getKey it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
