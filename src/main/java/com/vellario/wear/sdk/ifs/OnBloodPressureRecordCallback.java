/*
 * Adds a success hook taking blood pressure records; implementers must also implement all
 * inherited BaseBigDataCallback methods.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.BloodPressureRecord;

import java.util.List;

public interface OnBloodPressureRecordCallback extends BaseBigDataCallback{
    /**
     *
     * @param bloodPressureRecords Blood pressure records
     */
    void success(List<BloodPressureRecord> bloodPressureRecords);
}
