/*
 * Watch-face record that greenDAO stores in WATCH_FACE_ENTITY and that Android can pass between
 * components as a Parcelable. The seven persisted fields travel both ways, while show and checked
 * are @Transient, so they are neither stored nor written to the Parcel and come back false after
 * either round trip. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, or every value after a mismatch shifts.
 */
package com.lw.commonsdk.gen;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A watch face from the server (parsed from its JSON, whose keys are these field names) and the
 * faces synced to the watch. Shape 1 is round. Screens hand it on as a Parcelable.
 */
@Entity
public class WatchFaceEntity implements Parcelable {

    @Id
    private Long id;
    private String plateName;
    private String plateUrl;
    private String plateZip;
    private int plateClassify;
    private int shape;
    private int downloads;

    /** Edit mode of the gallery list: check box shown and checked; not stored. */
    @Transient
    private boolean show;
    @Transient
    private boolean checked;

    /**
     * Takes only the persisted fields, in column order; show and checked start false.
     */
    public WatchFaceEntity(Long id, String plateName, String plateUrl, String plateZip,
            int plateClassify, int shape, int downloads) {
        this.id = id;
        this.plateName = plateName;
        this.plateUrl = plateUrl;
        this.plateZip = plateZip;
        this.plateClassify = plateClassify;
        this.shape = shape;
        this.downloads = downloads;
    }

    public WatchFaceEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getPlateUrl() {
        return plateUrl;
    }

    public void setPlateUrl(String plateUrl) {
        this.plateUrl = plateUrl;
    }

    public String getPlateZip() {
        return plateZip;
    }

    public void setPlateZip(String plateZip) {
        this.plateZip = plateZip;
    }

    public int getPlateClassify() {
        return plateClassify;
    }

    public void setPlateClassify(int plateClassify) {
        this.plateClassify = plateClassify;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    protected WatchFaceEntity(Parcel in) {
        // A leading byte says whether an id follows: 0 means null, anything else means a long
        // comes next, matching writeToParcel.
        id = in.readByte() == 0 ? null : in.readLong();
        plateName = in.readString();
        plateUrl = in.readString();
        plateZip = in.readString();
        plateClassify = in.readInt();
        shape = in.readInt();
        downloads = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, so a null id is written as the flag byte 0 alone, while id
        // 42 becomes byte 1 followed by long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Strings may be null here, since Parcel.writeString and readString carry null through.
        dest.writeString(plateName);
        dest.writeString(plateUrl);
        dest.writeString(plateZip);
        dest.writeInt(plateClassify);
        dest.writeInt(shape);
        dest.writeInt(downloads);
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Parcelable objects through this static CREATOR; newArray gives a typed
     * array of the requested size.
     */
    public static final Creator<WatchFaceEntity> CREATOR = new Creator<WatchFaceEntity>() {
        @Override
        public WatchFaceEntity createFromParcel(Parcel in) {
            return new WatchFaceEntity(in);
        }

        @Override
        public WatchFaceEntity[] newArray(int size) {
            return new WatchFaceEntity[size];
        }
    };
}
