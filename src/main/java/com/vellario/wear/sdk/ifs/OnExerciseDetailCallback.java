/*
 * Delivers a list of exercise detail records, or failure through OnError.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.ExerciseDetail;

import java.util.List;

public interface OnExerciseDetailCallback extends BaseCallback {
    void success(List<ExerciseDetail> exerciseDetails);
}
