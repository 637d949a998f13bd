package com.lw.commonsdk.weight.chart;

import android.content.Context;

/**
 * The marker over the sleep charts; the sleep screen sets its text for the touched segment.
 */
public class CustomSleepMarkerView extends CustomMarkerView {
    public CustomSleepMarkerView(Context context, int dateType, int dataType, int endColor) {
        super(context, dateType, dataType, endColor);
    }
}
