// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): today's weather as sent to the watch.
package com.htsmart.wristband2.bean.weather;

public class WeatherToday {
    private int mWeatherCode;
    private int mCurrentTemperature;
    private int mHighTemperature;
    private int mLowTemperature;

    public int getWeatherCode() {
        return mWeatherCode;
    }

    public void setWeatherCode(int value) {
        mWeatherCode = value;
    }

    public int getCurrentTemperature() {
        return mCurrentTemperature;
    }

    public void setCurrentTemperature(int value) {
        mCurrentTemperature = value;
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
