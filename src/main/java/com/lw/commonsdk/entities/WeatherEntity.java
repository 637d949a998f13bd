/*
 * Mirrors a weather answer in two parts: a CurrentBean for now and a list of ForecastBean entries
 * for the following days. Each part has a weather code and high and low temperatures.
 */
package com.lw.commonsdk.entities;

import java.util.List;

/**
 * Weather at the phone's location: the current conditions and the coming days. Temperatures are
 * whole degrees Celsius; code is the server's weather code.
 */
public class WeatherEntity {
    private CurrentBean current;
    /**
     * List order is the order the answer gave; the class neither sorts nor limits it, and it is
     * null if nothing was set.
     */
    private List<ForecastBean> forecast;

    public CurrentBean getCurrent() {
        return current;
    }

    public List<ForecastBean> getForecast() {
        return forecast;
    }

    /**
     * Current conditions; location_name and the present temperature appear only here, not in the
     * forecast entries.
     */
    public static class CurrentBean {
        private String location_name;
        private int code;
        private int temperature;
        private int temp_high;
        private int temp_low;

        public String getLocation_name() {
            return location_name;
        }

        public int getCode() {
            return code;
        }

        public int getTemperature() {
            return temperature;
        }

        public int getTemp_high() {
            return temp_high;
        }

        public int getTemp_low() {
            return temp_low;
        }
    }

    /**
     * One forecast day; it carries no date, so only its position in the list tells which day it
     * is.
     */
    public static class ForecastBean {
        private int code;
        private int temp_high;
        private int temp_low;

        public int getCode() {
            return code;
        }

        public int getTemp_high() {
            return temp_high;
        }

        public int getTemp_low() {
            return temp_low;
        }
    }
}
