package com.lw.commonsdk.models;

/**
 * A blood pressure or similar record row. type 1 is a record, 2 the empty row; dataType is
 * the C.DATA_* kind (C.DATA_BP for blood pressure: db diastolic, sb systolic).
 */
public class PublicListModel {
    private Long time;
    private int db;
    private int sb;
    private int type;
    private int dataType;

    public PublicListModel(Long time, int db, int sb, int type, int dataType) {
        this.time = time;
        this.db = db;
        this.sb = sb;
        this.type = type;
        this.dataType = dataType;
    }

    public Long getTime() {
        return time;
    }

    public int getDb() {
        return db;
    }

    public int getSb() {
        return sb;
    }

    public int getType() {
        return type;
    }

    public int getDataType() {
        return dataType;
    }
}
