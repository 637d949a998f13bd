/*
 * Groups six heart-rate settings, an over-maximum value, moderate and vigorous levels, two maximum
 * values and a time limit, as a mutable holder with getters, setters and a toString that lists
 * each field.
 */
package com.vellario.wear.sdk.bean.param;

public class HrRateLevel {
    /**
     * No order is enforced among these values, so moderate above vigorous, or maxHr above
     * highestHr, is stored unchanged; each starts at 0 from the implicit constructor.
     */
    private int overMaxHr;
    private int moderate;
    private int vigorous;
    private int maxHr;
    private int highestHr;
    private int hrTimeLimit;

    public int getOverMaxHr() {
        return overMaxHr;
    }

    public void setOverMaxHr(int overMaxHr) {
        this.overMaxHr = overMaxHr;
    }

    public int getModerate() {
        return moderate;
    }

    public void setModerate(int moderate) {
        this.moderate = moderate;
    }

    public int getVigorous() {
        return vigorous;
    }

    public void setVigorous(int vigorous) {
        this.vigorous = vigorous;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getHighestHr() {
        return highestHr;
    }

    public void setHighestHr(int highestHr) {
        this.highestHr = highestHr;
    }

    public int getHrTimeLimit() {
        return hrTimeLimit;
    }

    public void setHrTimeLimit(int hrTimeLimit) {
        this.hrTimeLimit = hrTimeLimit;
    }

    @Override
    public String toString() {
        return "HrRateLevel{" +
                "overMaxHr=" + overMaxHr +
                ", moderate=" + moderate +
                ", vigorous=" + vigorous +
                ", maxHr=" + maxHr +
                ", highestHr=" + highestHr +
                ", hrTimeLimit=" + hrTimeLimit +
                '}';
    }
}
