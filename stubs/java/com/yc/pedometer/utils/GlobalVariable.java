// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): shared names.
package com.yc.pedometer.utils;

public class GlobalVariable {
    /** Name of the SDK's SharedPreferences file for settings (the app stores the SMS number there). */
    public static final String SettingSP = "SettingSP";
}
