// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): the status of a custom test,
// passed to ICallback.OnResultCustomTestStatus (which the app leaves empty).
package com.yc.pedometer.info;

public class CustomTestStatusInfo {
}
