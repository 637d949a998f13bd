package com.lw.commonsdk.entities;

import com.lw.commonsdk.gen.WatchFaceEntity;

import java.util.List;

/**
 * A watch face class with the faces it holds.
 */
public class DialClassifyEntity {
    private String plateClassifyName;
    private List<WatchFaceEntity> plateList;

    public String getPlateClassifyName() {
        return plateClassifyName;
    }

    public List<WatchFaceEntity> getPlateList() {
        return plateList;
    }
}
