/*
 * Carries one weather entry, an index, a weather value, low and high temperatures, air quality, a
 * PM2.5 value and a day value, as a Serializable holder with plain accessors. It has no toString
 * of its own, so printing it shows only the class name and hash.
 */
package com.vellario.wear.sdk.bean.param;

import java.io.Serializable;

public class WeatherParam implements Serializable {
    private int index;
    private int weather;
    /**
     * Temperatures are signed ints, so values below zero are kept, and nothing keeps
     * lowestTemperature at or below maximumTemperature.
     */
    private int lowestTemperature;
    private int maximumTemperature;
    private int airQuality;
    private int pm25;
    private int day;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getLowestTemperature() {
        return lowestTemperature;
    }

    public void setLowestTemperature(int lowestTemperature) {
        this.lowestTemperature = lowestTemperature;
    }

    public int getMaximumTemperature() {
        return maximumTemperature;
    }

    public void setMaximumTemperature(int maximumTemperature) {
        this.maximumTemperature = maximumTemperature;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
