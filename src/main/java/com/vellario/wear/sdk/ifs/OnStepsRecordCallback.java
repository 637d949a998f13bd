/*
 * Delivers a list of steps records, or failure through OnError.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.StepsRecord;

import java.util.List;

public interface OnStepsRecordCallback extends BaseCallback {
    void success(List<StepsRecord> stepsRecords);
}
