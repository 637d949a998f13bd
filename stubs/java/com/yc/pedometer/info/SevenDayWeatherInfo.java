// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): seven days of weather for
// WriteCommandToBLE.syncSevenDayWeatherToBle: a city, today's code and temperatures, and code, high
// and low for the six days after.
package com.yc.pedometer.info;

public class SevenDayWeatherInfo {
    private String mCityName;
    private String mTodayWeatherCode;
    private int mTodayTmpCurrent;
    private int mTodayTmpMax;
    private int mTodayTmpMin;
    private final String[] mWeatherCode = new String[6];
    private final int[] mTmpMax = new int[6];
    private final int[] mTmpMin = new int[6];

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public void setTodayWeatherCode(String code) {
        mTodayWeatherCode = code;
    }

    public void setTodayTmpCurrent(int tmp) {
        mTodayTmpCurrent = tmp;
    }

    public void setTodayTmpMax(int tmp) {
        mTodayTmpMax = tmp;
    }

    public void setTodayTmpMin(int tmp) {
        mTodayTmpMin = tmp;
    }

    public void setSecondDayWeatherCode(String code) {
        mWeatherCode[0] = code;
    }

    public void setSecondDayTmpMax(int tmp) {
        mTmpMax[0] = tmp;
    }

    public void setSecondDayTmpMin(int tmp) {
        mTmpMin[0] = tmp;
    }

    public void setThirdDayWeatherCode(String code) {
        mWeatherCode[1] = code;
    }

    public void setThirdDayTmpMax(int tmp) {
        mTmpMax[1] = tmp;
    }

    public void setThirdDayTmpMin(int tmp) {
        mTmpMin[1] = tmp;
    }

    public void setFourthDayWeatherCode(String code) {
        mWeatherCode[2] = code;
    }

    public void setFourthDayTmpMax(int tmp) {
        mTmpMax[2] = tmp;
    }

    public void setFourthDayTmpMin(int tmp) {
        mTmpMin[2] = tmp;
    }

    public void setFifthDayWeatherCode(String code) {
        mWeatherCode[3] = code;
    }

    public void setFifthDayTmpMax(int tmp) {
        mTmpMax[3] = tmp;
    }

    public void setFifthDayTmpMin(int tmp) {
        mTmpMin[3] = tmp;
    }

    public void setSixthDayWeatherCode(String code) {
        mWeatherCode[4] = code;
    }

    public void setSixthDayTmpMax(int tmp) {
        mTmpMax[4] = tmp;
    }

    public void setSixthDayTmpMin(int tmp) {
        mTmpMin[4] = tmp;
    }

    public void setSeventhDayWeatherCode(String code) {
        mWeatherCode[5] = code;
    }

    public void setSeventhDayTmpMax(int tmp) {
        mTmpMax[5] = tmp;
    }

    public void setSeventhDayTmpMin(int tmp) {
        mTmpMin[5] = tmp;
    }
}
