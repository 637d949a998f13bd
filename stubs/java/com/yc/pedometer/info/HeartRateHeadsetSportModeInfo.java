// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): a heart-rate headset sport
// mode, passed to ICallback.OnResultHeartRateHeadset (which the app leaves empty).
package com.yc.pedometer.info;

public class HeartRateHeadsetSportModeInfo {
}
