/*
 * Receives replies to big-data commands in three forms. Health records and reports arrive as typed
 * lists, device parameters arrive as single beans, and write commands are answered by callbacks
 * that take no arguments. A subclass overrides only the callbacks for the commands it sends.
 */
package com.sysadex.wear.sdk.v2.callback;

import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.bean.ExerciseDetail;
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
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;

import java.util.List;

/**
 * Replies to big-data commands (reply id with the leading 8 replaced by 0, e.g. 8110 -> 0110).
 * Every reply has an empty default; the four send/result methods stay abstract.
 */
public abstract class FissionBigDataCmdResultListener implements BaseCmdResultListener {
    /**
     * setWeather, like the other no-argument methods further down, carries no payload; it only
     * tells the subclass that the matching command got its reply.
     */
    public void setWeather() {
    }

    public void getHardwareInfo(HardWareInfo hardWareInfo) {
    }

    public void getMeasureInfo(MeasureInfo measureInfo) {
    }

    /**
     * Each list callback receives the records decoded from one reply as a single list.
     */
    public void getDaysReport(List<DaysReport> list) {
    }

    public void getHoursReport(List<HoursReport> list) {
    }

    public void getSleepReport(List<SleepReport> list) {
    }

    public void getSleepRecord(List<SleepRecord> list) {
    }

    /**
     * Both current-sleep callbacks deliver one SleepRecord rather than a list, and
     * getCurSleepReport does not use SleepReport.
     */
    public void getCurSleepRecord(SleepRecord sleepRecord) {
    }

    public void getCurSleepReport(SleepRecord sleepRecord) {
    }

    public void getHandMeasureInfo(List<HandMeasureInfoBean> list) {
    }

    public void getExerciseList(List<ExerciseList> list) {
    }

    public void getExerciseReport(List<ExerciseReport> list) {
    }

    public void getHeartRateRecord(List<HeartRateRecord> list) {
    }

    public void getStepsRecord(List<StepsRecord> list) {
    }

    public void getSpo2Record(List<Spo2Record> list) {
    }

    /**
     * Each BloodPressureRecord bundles up to 60 readings in its details list.
     */
    public void getBloodPressureRecord(List<BloodPressureRecord> list) {
    }

    public void getExerciseDetail(List<ExerciseDetail> list) {
    }

    public void getExprGpsDetail(List<ExerGpsDetail> list) {
    }

    public void setQuickReplyData() {
    }

    /**
     * Receives the stored quick-reply texts, each one paired with its slot number.
     */
    public void getQuickReplyData(List<QuickReply> list) {
    }

    public void getUserInfo(UserInfo userInfo) {
    }

    public void getAlarm(List<FissionAlarm> list) {
    }

    public void getSedentaryPara(SedentaryBean sedentaryBean) {
    }

    public void getHrRateLevelPara(HrRateLevel hrRateLevel) {
    }

    public void getDrinkWaterPara(DkWaterRemind dkWaterRemind) {
    }

    public void getDndPara(DndRemind dndRemind) {
    }

    public void getHrDetectPara(HrDetectPara hrDetectPara) {
    }

    public void getLiftWristPara(LiftWristPara liftWristPara) {
    }

    public void getTargetSet(SportsTargetPara sportsTargetPara) {
    }

    public void getFemalePhysiology(FemalePhysiology femalePhysiology) {
    }

    public void getHrWarnPara(HrWarnPara hrWarnPara) {
    }

    /**
     * Despite its name this is a reply callback: it hands over a CommunicatGps bean, and the
     * default does nothing.
     */
    public void sendGpsCommand(CommunicatGps communicatGps) {
    }

    /**
     * Receives a path string rather than a parsed bean.
     */
    public void getBuriedData(String filePath) {
    }

    /**
     * state and progress arrive as raw ints, and this class gives neither one a range or a unit.
     */
    public void onUpdateDialProgress(int state, int progress) {
    }

    public void setUserInfo() {
    }

    public void setAlarmInfos() {
    }

    public void setSedentaryPara() {
    }

    public void setHrlevAlgoPara() {
    }

    public void setHrWarnPara() {
    }

    public void setDrinkWaterPara() {
    }

    public void setDndPara() {
    }

    public void setHrDetectPara() {
    }

    public void setLiftWristPara() {
    }

    public void setTargetSet() {
    }

    public void setFemalePhysiology() {
    }

    /**
     * pushAppNotification, incomingCall, sendMusicInfo, setWeatherDetail and setLocationInfo take
     * no arguments, so none of them receives data back from the watch.
     */
    public void pushAppNotification() {
    }

    public void incomingCall() {
    }

    public void sendMusicInfo() {
    }

    public void setWeatherDetail() {
    }

    public void setLocationInfo() {
    }
}
