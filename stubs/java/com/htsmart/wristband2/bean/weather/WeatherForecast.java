// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one forecast day as sent to the watch.
package com.htsmart.wristband2.bean.weather;

public class WeatherForecast {
    private int mWeatherCode;
    private int mHighTemperature;
    private int mLowTemperature;

    public int getWeatherCode() {
        return mWeatherCode;
    }

    public void setWeatherCode(int value) {
        mWeatherCode = value;
    }

    public int getHighTemperature() {
        return mHighTemperature;
    }

    public void setHighTemperature(int value) {
        mHighTemperature = value;
    }

    public int getLowTemperature() {
        return mLowTemperature;
    }

    public void setLowTemperature(int value) {
        mLowTemperature = value;
    }
}
