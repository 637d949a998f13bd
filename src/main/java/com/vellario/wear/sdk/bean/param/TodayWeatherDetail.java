/*
 * Holds one day's weather detail as fourteen int fields that are set one by one and read back
 * through getters. No value is derived, scaled or range-checked here, so units and encodings are
 * whatever the caller writes. A field that is never set reads as 0, so an unset reading and a real
 * zero cannot be told apart. toString prints all fields in declaration order.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * 天气详情 (0405).
 */
public class TodayWeatherDetail {
    /**
     * A raw code; this class gives no mapping from it to a condition.
     */
    private int weatherCode;
    private int airQuality;
    /**
     * Kept apart from bodyTemperature; each field has its own setter, and neither is computed from
     * the other.
     */
    private int temperature;
    private int bodyTemperature;
    private int humidity;
    private int windDirection;
    private int windSpeed;
    private int probability;
    private int precipitation;
    private int airPressure;
    private int airVisibility;
    /**
     * The field name starts with capitals, so the accessors are getUVIndex and setUVIndex, and
     * toString prints the key as "UVIndex".
     */
    private int UVIndex;
    /**
     * Nothing here keeps highSetTmp at or above lowSetTmp, or either of them close to temperature.
     */
    private int highSetTmp;
    private int lowSetTmp;

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(int bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getProbability() {
        return probability;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public int getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(int precipitation) {
        this.precipitation = precipitation;
    }

    public int getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    public int getAirVisibility() {
        return airVisibility;
    }

    public void setAirVisibility(int airVisibility) {
        this.airVisibility = airVisibility;
    }

    public int getUVIndex() {
        return UVIndex;
    }

    public void setUVIndex(int UVIndex) {
        this.UVIndex = UVIndex;
    }

    public int getHighSetTmp() {
        return highSetTmp;
    }

    public void setHighSetTmp(int highSetTmp) {
        this.highSetTmp = highSetTmp;
    }

    public int getLowSetTmp() {
        return lowSetTmp;
    }

    public void setLowSetTmp(int lowSetTmp) {
        this.lowSetTmp = lowSetTmp;
    }

    /**
     * Useful for logging a full payload, since every field appears even when it was never set.
     */
    @Override
    public String toString() {
        return "TodayWeatherDetail{" +
                "weatherCode=" + weatherCode +
                ", airQuality=" + airQuality +
                ", temperature=" + temperature +
                ", bodyTemperature=" + bodyTemperature +
                ", humidity=" + humidity +
                ", windDirection=" + windDirection +
                ", windSpeed=" + windSpeed +
                ", probability=" + probability +
                ", precipitation=" + precipitation +
                ", airPressure=" + airPressure +
                ", airVisibility=" + airVisibility +
                ", UVIndex=" + UVIndex +
                ", highSetTmp=" + highSetTmp +
                ", lowSetTmp=" + lowSetTmp +
                '}';
    }
}
