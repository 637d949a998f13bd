/*
 * Maps WatchFaceEntity objects to rows of WATCH_FACE_ENTITY for greenDAO's AbstractDao. bindValues
 * puts each persisted field in slot ordinal + 1 and readEntity reads column offset + ordinal,
 * while updateKeyAfterInsert sets the new row id on the entity. show and checked have no column,
 * so none of these methods touch them. Properties, createTable, the bind slots and the cursor
 * offsets share one order that must change together.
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
 * DAO for table "WATCH_FACE_ENTITY", in the form greenDAO's generator gives it (written by hand).
 */
public class WatchFaceEntityDao extends AbstractDao<WatchFaceEntity, Long> {

    public static final String TABLENAME = "WATCH_FACE_ENTITY";

    /**
     * Properties of entity WatchFaceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Seven persisted properties with ordinals 0 to 6; Id maps to _id and is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlateName = new Property(1, String.class, "plateName", false, "PLATE_NAME");
        public final static Property PlateUrl = new Property(2, String.class, "plateUrl", false, "PLATE_URL");
        public final static Property PlateZip = new Property(3, String.class, "plateZip", false, "PLATE_ZIP");
        public final static Property PlateClassify = new Property(4, int.class, "plateClassify", false, "PLATE_CLASSIFY");
        public final static Property Shape = new Property(5, int.class, "shape", false, "SHAPE");
        public final static Property Downloads = new Property(6, int.class, "downloads", false, "DOWNLOADS");
    }

    public WatchFaceEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to the base class only; there is no attachEntity override.
     */
    public WatchFaceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three TEXT columns accept NULL; the integer columns are NOT NULL, matching the
        // entity's primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_FACE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PLATE_NAME\" TEXT ," + // 1: plateName
                "\"PLATE_URL\" TEXT ," + // 2: plateUrl
                "\"PLATE_ZIP\" TEXT ," + // 3: plateZip
                "\"PLATE_CLASSIFY\" INTEGER NOT NULL ," + // 4: plateClassify
                "\"SHAPE\" INTEGER NOT NULL ," + // 5: shape
                "\"DOWNLOADS\" INTEGER NOT NULL );"); // 6: downloads
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_FACE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds 7 slots, id at 1 through downloads at 7; the SQLiteStatement overload below must stay
     * identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchFaceEntity entity) {
        // Cleared first so that on a reused statement a string skipped for null cannot inherit the
        // previous face's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String plateName = entity.getPlateName();
        // A null name, URL or ZIP is left unbound and stored as SQL NULL.
        if (plateName != null) {
            stmt.bindString(2, plateName);
        }

        String plateUrl = entity.getPlateUrl();
        if (plateUrl != null) {
            stmt.bindString(3, plateUrl);
        }

        String plateZip = entity.getPlateZip();
        if (plateZip != null) {
            stmt.bindString(4, plateZip);
        }

        stmt.bindLong(5, entity.getPlateClassify());

        stmt.bindLong(6, entity.getShape());

        stmt.bindLong(7, entity.getDownloads());
    }

    /**
     * Same binding as the DatabaseStatement overload, slot for slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchFaceEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String plateName = entity.getPlateName();
        if (plateName != null) {
            stmt.bindString(2, plateName);
        }

        String plateUrl = entity.getPlateUrl();
        if (plateUrl != null) {
            stmt.bindString(3, plateUrl);
        }

        String plateZip = entity.getPlateZip();
        if (plateZip != null) {
            stmt.bindString(4, plateZip);
        }

        stmt.bindLong(5, entity.getPlateClassify());

        stmt.bindLong(6, entity.getShape());

        stmt.bindLong(7, entity.getDownloads());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WatchFaceEntity readEntity(Cursor cursor, int offset) {
        // Reads 7 columns from offset into the all-field constructor; _id and the text columns are
        // checked with isNull, the int columns are read directly, and show and checked stay false.
        WatchFaceEntity entity = new WatchFaceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // plateName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plateUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // plateZip
            cursor.getInt(offset + 4), // plateClassify
            cursor.getInt(offset + 5), // shape
            cursor.getInt(offset + 6) // downloads
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WatchFaceEntity entity, int offset) {
        // Overwrites the persisted fields of an existing entity in place; show and checked keep
        // whatever values they already had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlateName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlateUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlateZip(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlateClassify(cursor.getInt(offset + 4));
        entity.setShape(cursor.getInt(offset + 5));
        entity.setDownloads(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatchFaceEntity entity, long rowId) {
        // Puts the id SQLite assigned on insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WatchFaceEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchFaceEntity entity) {
        // Dereferences the entity directly, so a non-null argument is required.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
