/*
 * Maps CommonConfigEntity objects to rows of one SQLite table and back for greenDAO's AbstractDao.
 * The ordinals in Properties, the column order in createTable, the bind indexes (ordinal plus one)
 * and the cursor reads (offset plus ordinal) all have to agree. SQLite has no boolean type, so the
 * three feature flags are written as 1 or 0 and read back with a non-zero test. A null id is left
 * unbound so SQLite assigns it, and updateKeyAfterInsert stores the result in the entity.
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
 * DAO for table "COMMON_CONFIG_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class CommonConfigEntityDao extends AbstractDao<CommonConfigEntity, Long> {

    public static final String TABLENAME = "COMMON_CONFIG_ENTITY";

    /**
     * Properties of entity CommonConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdapterNum = new Property(1, String.class, "adapterNum", false, "ADAPTER_NUM");
        public final static Property SdkType = new Property(2, int.class, "sdkType", false, "SDK_TYPE");
        public final static Property IsSupportBp = new Property(3, boolean.class, "isSupportBp", false, "IS_SUPPORT_BP");
        public final static Property IsSupportSpo = new Property(4, boolean.class, "isSupportSpo", false, "IS_SUPPORT_SPO");
        public final static Property IsSupportMenstrual = new Property(5, boolean.class, "isSupportMenstrual", false, "IS_SUPPORT_MENSTRUAL");
    }

    public CommonConfigEntityDao(DaoConfig config) {
        super(config);
    }

    public CommonConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The flag columns are INTEGER NOT NULL because they hold primitive booleans as 0 or 1;
        // only ADAPTER_NUM may be NULL besides the key, and no column is unique.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_CONFIG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADAPTER_NUM\" TEXT ," + // 1: adapterNum
                "\"SDK_TYPE\" INTEGER NOT NULL ," + // 2: sdkType
                "\"IS_SUPPORT_BP\" INTEGER NOT NULL ," + // 3: isSupportBp
                "\"IS_SUPPORT_SPO\" INTEGER NOT NULL ," + // 4: isSupportSpo
                "\"IS_SUPPORT_MENSTRUAL\" INTEGER NOT NULL );"); // 5: isSupportMenstrual
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonConfigEntity entity) {
        // Clearing first matters because statements are reused: a null adapterNum would otherwise
        // keep the string bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String adapterNum = entity.getAdapterNum();
        if (adapterNum != null) {
            // Bound at index 2 for ordinal 1, because statement indexes start at 1, one ahead of
            // the Properties ordinals.
            stmt.bindString(2, adapterNum);
        }

        stmt.bindLong(3, entity.getSdkType());

        // true becomes 1 and false becomes 0, which readEntity's getShort(...) != 0 test turns
        // back into a boolean.
        stmt.bindLong(4, entity.getIsSupportBp() ? 1L : 0L);

        stmt.bindLong(5, entity.getIsSupportSpo() ? 1L : 0L);

        stmt.bindLong(6, entity.getIsSupportMenstrual() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonConfigEntity entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // a change to either has to be made to both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String adapterNum = entity.getAdapterNum();
        if (adapterNum != null) {
            stmt.bindString(2, adapterNum);
        }

        stmt.bindLong(3, entity.getSdkType());

        stmt.bindLong(4, entity.getIsSupportBp() ? 1L : 0L);

        stmt.bindLong(5, entity.getIsSupportSpo() ? 1L : 0L);

        stmt.bindLong(6, entity.getIsSupportMenstrual() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, 0 unless its columns
        // follow another table's in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CommonConfigEntity readEntity(Cursor cursor, int offset) {
        // Any non-zero flag value reads as true, so a stored 2 loads as true and is written back
        // as 1 on the next update.
        CommonConfigEntity entity = new CommonConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adapterNum
            cursor.getInt(offset + 2), // sdkType
            cursor.getShort(offset + 3) != 0, // isSupportBp
            cursor.getShort(offset + 4) != 0, // isSupportSpo
            cursor.getShort(offset + 5) != 0 // isSupportMenstrual
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonConfigEntity entity, int offset) {
        // Overwrites every field of an existing object from the row, including setting adapterNum
        // to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdapterNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSdkType(cursor.getInt(offset + 2));
        entity.setIsSupportBp(cursor.getShort(offset + 3) != 0);
        entity.setIsSupportSpo(cursor.getShort(offset + 4) != 0);
        entity.setIsSupportMenstrual(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonConfigEntity entity, long rowId) {
        // Writes the row id chosen by SQLite into the entity so the same object can later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CommonConfigEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CommonConfigEntity entity) {
        // An entity counts as stored once it has an id, whether the caller set it or
        // updateKeyAfterInsert wrote it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
