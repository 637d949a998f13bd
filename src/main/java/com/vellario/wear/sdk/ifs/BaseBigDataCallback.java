/*
 * Declares the callback surface through which parsed results are handed to client code: one method
 * per kind of result, most receiving a List of record or report beans, others a single parameter
 * bean, a pair of ints or a boolean. Being an interface with no default methods, any concrete
 * implementer must supply every method here plus whatever BaseCallback requires. Nothing here
 * fixes an order of calls; each method is an independent entry point.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.bean.ExerciseList;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.bean.HandMeasureInfoBean;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.CommunicatGps;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;

import java.util.List;

public interface BaseBigDataCallback extends BaseCallback {
    void OnUserInfo(UserInfo userInfo);

    void OnHardwareInfo(HardWareInfo hardWareInfo);

    void OnVersionCallback(String softwareVersion, String hwareVersion);

    void OnHeartRateRecord(List<HeartRateRecord> heartRateRecords);

    void OnBloodPressureRecord(List<BloodPressureRecord> bloodPressureRecordList);

    void OnSpo2Record(List<Spo2Record> spo2RecordList);

    /**
     * The first int is named precent here but battery in BigDataCallBack, and the second status
     * versus plugIn; Java matches parameters by position, so only their order is binding.
     */
    void OnRequestBattery(int precent, int status);

    void OnStepsRecord(List<StepsRecord> stepsRecords);

    void OnSleepRecord(List<SleepRecord> sleepRecordList);

    void OnAlarmCallBack(List<FissionAlarm> timingList);

    void OnCommunicatGpsData(CommunicatGps communicatGps);

    void OnSedentaryParaCallback(SedentaryBean sedentaryBean);

    void OnMeasureInfoCallback(MeasureInfo measureInfo);

    void OnCssCallback(boolean content);

    void OnExerciseListCallback(List<ExerciseList> exerciseLists);

    void OnDaysReportCallback(List<DaysReport> daysReports);

    void OnHoursReport(List<HoursReport> hoursReports);

    void OnExerciseReport(List<ExerciseReport> exerciseReports);

    void OnSleepReport(List<SleepReport> sleepReports);

    void OnExprGpsDetailCallback(List<ExerGpsDetail> exertGpsDetailList);

    /**
     * Unlike the other data callbacks, this receives a plain String rather than a bean, so what it
     * signals rests entirely on the text the caller passes.
     */
    void OnEmpty(String emptyResult);

    void OnHandMeasureInfo(List<HandMeasureInfoBean> handMeasureInfoBeans);

    void OnCurSleepRecordCallback(SleepRecord sleepRecord);

    void OnHrRateLevelPara(HrRateLevel hrRateLevel);

    void OnSportTarget(SportsTargetPara sportsTargetPara);

    /**
     * This and onCompleteData start with a lowercase on, unlike the other methods; a subclass of
     * an implementing class that changes the case adds a new method rather than overriding this
     * one.
     */
    void onMessageQueenSize(int size);

    void onCompleteData();

    void OnUpdateDialProgress(int state, int progress);

    void OnDrinkWaterPara(DkWaterRemind dkWaterRemind);

    void OnHrWarnPara(HrWarnPara hrWarnPara);

    void OnHrDetectPara(HrDetectPara hrDetectPara);

    void OnDndPara(DndRemind dndRemind);

    void OnLiftWristPara(LiftWristPara liftWristPara);
}
