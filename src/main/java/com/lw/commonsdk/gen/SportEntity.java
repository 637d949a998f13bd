/*
 * Holds one sport record: totals, averages, five further time counters, a gone flag and the source
 * device, plus its samples loaded lazily. All fields but the list are plain get/set state. The
 * sportDetails list is fetched on the first getSportDetails call, using the session stored by
 * __setDaoSession. It asks SportDetailsEntityDao for the rows whose sportId equals this id. The
 * result is then cached on the object.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * One sport record: time is the start in ms, duration in seconds, distance in km. gone marks a
 * record the user deleted. Its samples are the SportDetailsEntity rows whose sportId is this id.
 */
@Entity
public class SportEntity {

    /**
     * Null until the record is inserted; getSportDetails queries samples by this value.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int type;
    private float distance;
    private float calories;
    private int steps;
    private int duration;
    private int avgHeartRate;
    private int avgCadence;
    /**
     * These five int counters are plain stored values; nothing in this class sums them or checks
     * them against duration.
     */
    private int warmUpEsTime;
    private int fatBurningTime;
    private int aerobicEnduranceTime;
    private int highAerobicEnduranceTime;
    private int anaerobicTime;
    /**
     * Only stored here; this class does not filter on it, and getSportDetails loads samples
     * whether it is set or not.
     */
    private boolean gone;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Null until getSportDetails first runs; no method here clears it, so samples inserted after
     * that call are not seen through this instance.
     */
    @ToMany(referencedJoinProperty = "sportId")
    private List<SportDetailsEntity> sportDetails;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Takes all 18 fields in declaration order; many neighbours are ints or floats, so swapping
     * two arguments compiles without error.
     */
    public SportEntity(Long id, long time, int type, float distance, float calories, int steps,
            int duration, int avgHeartRate, int avgCadence, int warmUpEsTime, int fatBurningTime,
            int aerobicEnduranceTime, int highAerobicEnduranceTime, int anaerobicTime, boolean gone,
            int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.distance = distance;
        this.calories = calories;
        this.steps = steps;
        this.duration = duration;
        this.avgHeartRate = avgHeartRate;
        this.avgCadence = avgCadence;
        this.warmUpEsTime = warmUpEsTime;
        this.fatBurningTime = fatBurningTime;
        this.aerobicEnduranceTime = aerobicEnduranceTime;
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
        this.anaerobicTime = anaerobicTime;
        this.gone = gone;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public SportEntity() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getWarmUpEsTime() {
        return warmUpEsTime;
    }

    public void setWarmUpEsTime(int warmUpEsTime) {
        this.warmUpEsTime = warmUpEsTime;
    }

    public int getFatBurningTime() {
        return fatBurningTime;
    }

    public void setFatBurningTime(int fatBurningTime) {
        this.fatBurningTime = fatBurningTime;
    }

    public int getAerobicEnduranceTime() {
        return aerobicEnduranceTime;
    }

    public void setAerobicEnduranceTime(int aerobicEnduranceTime) {
        this.aerobicEnduranceTime = aerobicEnduranceTime;
    }

    public int getHighAerobicEnduranceTime() {
        return highAerobicEnduranceTime;
    }

    public void setHighAerobicEnduranceTime(int highAerobicEnduranceTime) {
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
    }

    public int getAnaerobicTime() {
        return anaerobicTime;
    }

    public void setAnaerobicTime(int anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }

    public boolean getGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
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
    public List<SportDetailsEntity> getSportDetails() {
        if (sportDetails == null) {
            // Copied into a local so the null check and the DAO lookup use the same session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An entity made with new and never attached to a session cannot load samples, so
                // this throws rather than returning an empty list.
                throw new DaoException("Entity is detached from DAO context");
            }
            SportDetailsEntityDao targetDao = daoSession.getSportDetailsEntityDao();
            List<SportDetailsEntity> sportDetailsNew = targetDao._querySportEntity_SportDetails(id);
            // The query runs outside the lock, so two threads may both query; the re-check keeps
            // the first list assigned, so all callers share one list.
            synchronized (this) {
                if (sportDetails == null) {
                    sportDetails = sportDetailsNew;
                }
            }
        }
        return sportDetails;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session getSportDetails needs; until it is set, that method throws unless the
        // list was already loaded.
        this.daoSession = daoSession;
    }
}
