/*
 * Holds one sleep record and loads its segments lazily. The scalar fields are plain get/set state.
 * The state list is fetched on the first getState call, using the session that
 * SleepEntityDao.attachEntity stores through __setDaoSession. It asks SleepStateEntityDao for the
 * rows whose sleepId equals this id, then keeps that list on the object.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * One sleep record; its segments are the SleepStateEntity rows whose sleepId is this id.
 */
@Entity
public class SleepEntity {

    /**
     * Null until the record is inserted; SleepEntityDao.updateKeyAfterInsert then writes the new
     * row id here, and getState queries segments by this value.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Null until getState first runs; no method here clears it, so segments stored after that
     * first call are not seen through this instance.
     */
    @ToMany(referencedJoinProperty = "sleepId")
    private List<SleepStateEntity> state;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public SleepEntity(Long id, long time, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public SleepEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDeviceFirm() {
        return deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SleepStateEntity> getState() {
        if (state == null) {
            // Copied into a local so the null check and the DAO lookup use the same session.
            final DaoSession daoSession = this.daoSession;
            // An entity made with new and never inserted or loaded through a session-backed DAO
            // has no session, so this throws rather than returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SleepStateEntityDao targetDao = daoSession.getSleepStateEntityDao();
            List<SleepStateEntity> stateNew = targetDao._querySleepEntity_State(id);
            // The query runs outside the lock, so two threads may both query; the re-check keeps
            // only the first list assigned, and every caller then gets that same list.
            synchronized (this) {
                if (state == null) {
                    state = stateNew;
                }
            }
        }
        return state;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
