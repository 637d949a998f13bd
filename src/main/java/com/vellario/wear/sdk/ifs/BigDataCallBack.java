/*
 * Gives every callback of BaseBigDataCallback an empty body, so client code can subclass it and
 * override only the results it cares about; anything not overridden is received and dropped
 * without effect. The class holds no fields and no state, and no method calls another, so
 * overrides can be written in any combination without depending on call order.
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

/**
 * As a concrete class it must implement every abstract method inherited through
 * BaseBigDataCallback and BaseCallback, which is why even parameterless hooks such as
 * onCompleteData carry empty bodies.
 */
public class BigDataCallBack implements BaseBigDataCallback{
    public void OnUserInfo(UserInfo userInfo) {

    }

    public void OnHardwareInfo(HardWareInfo hardWareInfo) {

    }

    public void OnVersionCallback(String softwareVersion, String hwareVersion) {

    }

    public void OnHeartRateRecord(List<HeartRateRecord> heartRateRecords) {

    }

    public void OnBloodPressureRecord(List<BloodPressureRecord> bloodPressureRecordList) {

    }

    public void OnSpo2Record(List<Spo2Record> spo2Records) {

    }

    /**
     * Parameters are renamed from the interface's precent and status; the first int is still the
     * first argument passed.
     */
    public void OnRequestBattery(int battery, int plugIn) {

    }

    public void OnStepsRecord(List<StepsRecord> stepsRecord) {

    }

    public void OnSleepRecord(List<SleepRecord> sleepRecordList) {

    }

    public void OnAlarmCallBack(List<FissionAlarm> timingList) {

    }

    public void OnCssCallback(boolean content) {

    }

    public void OnCommunicatGpsData(CommunicatGps communicatGps) {

    }

    public void OnSedentaryParaCallback(SedentaryBean sedentaryBean) {

    }

    public void OnMeasureInfoCallback(MeasureInfo measureInfo) {

    }

    public void OnExerciseListCallback(List<ExerciseList> exerciseLists) {

    }

    public void OnExerciseReport(List<ExerciseReport> exerciseReports) {

    }

    public void OnEmpty(String msg) {

    }

    public void OnError(String msg) {

    }

    public void OnSleepReport(List<SleepReport> sleepReports) {

    }

    public void OnExprGpsDetailCallback(List<ExerGpsDetail> exerGpsDetails) {

    }

    @Override
    public void OnDrinkWaterPara(DkWaterRemind dkWaterRemind) {

    }

    @Override
    public void OnHandMeasureInfo(List<HandMeasureInfoBean> handMeasureInfoBeans) {

    }

    @Override
    public void OnHrRateLevelPara(HrRateLevel hrRateLevel) {

    }

    @Override
    public void OnSportTarget(SportsTargetPara sportsTargetPara) {

    }

    @Override
    public void OnDaysReportCallback(List<DaysReport> daysReports) {

    }

    @Override
    public void OnHoursReport(List<HoursReport> hoursReports) {

    }

    @Override
    public void OnCurSleepRecordCallback(SleepRecord sleepRecord) {

    }

    @Override
    public void onMessageQueenSize(int size) {

    }

    @Override
    public void onCompleteData() {

    }

    @Override
    public void OnUpdateDialProgress(int state, int progress) {

    }

    @Override
    public void OnHrWarnPara(HrWarnPara hrWarnPara) {

    }

    @Override
    public void OnHrDetectPara(HrDetectPara hrDetectPara) {

    }

    @Override
    public void OnDndPara(DndRemind dndRemind) {

    }

    @Override
    public void OnLiftWristPara(LiftWristPara liftWristPara) {

    }
}
