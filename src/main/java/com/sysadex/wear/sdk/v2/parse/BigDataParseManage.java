/*
 * Reassembles responses that a device sends over several frames, and decodes each one into an SDK
 * bean or list for a ParseDataListener. parseResultData sends a frame whose first two values are
 * 0xFF to parseHead and every other frame to addContent. parseHead stores the response ID and the
 * declared body length in the singleton's shared state and allocates a fresh buffer. It also
 * answers acknowledgement, progress and zero-length status heads at once. addContent appends each
 * later frame's payload after its two-byte prefix until exactly the declared length is reached,
 * then switches on the ID to a fixed-offset decoder and reports the result under the matching
 * request ID, or passes any exception to parseError.
 */
package com.sysadex.wear.sdk.v2.parse;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.bean.ExerciseDetailRecord;
import com.vellario.wear.sdk.bean.ExerciseList;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.ExerciseReportDetail;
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
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;
import com.vellario.wear.sdk.parse.BigDataResultCmdID;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.HexUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 解析大数据结果
 */
public class BigDataParseManage implements BigDataResultCmdID {


    /**
     * Single shared instance; volatile so that the double-checked creation in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile BigDataParseManage bigDataParseManage;
    /**
     * Reassembly buffer for the current response body. parseHead allocates it with two bytes more
     * than the declared length, and addContent fills it frame by frame.
     */
    private byte[] contentBytes;
    /**
     * Write offset into contentBytes. It is reset to 0 by each head and again when a body
     * completes, so the next body starts at the front of the buffer.
     */
    private int index;
    /**
     * Body length declared by the latest head. While it is 0, addContent ignores every frame,
     * which is how resetResultParse stops reassembly.
     */
    private int totalLength;
    /**
     * Upper-case ID of the latest head. addContent uses it to pick the decoder once the body is
     * complete.
     */
    private String cmdId;


    /**
     * Static one-shot timeout timer shared across the class; startTimer arms it, and cancelTimer
     * or resetResultParse cancels it.
     */
    private static Timer timer;

    /**
     * Lazily creates the instance with double-checked locking. The unlocked check avoids the lock
     * after creation, and the second check inside the lock keeps two racing threads from each
     * building one. The parse state lives on this one object and none of its methods lock, so
     * frames must be fed from one thread in arrival order.
     */
    public static BigDataParseManage getInstance() {
        if (bigDataParseManage == null) {
            synchronized (BigDataParseManage.class) {
                if (bigDataParseManage == null) {
                    bigDataParseManage = new BigDataParseManage();
                }
            }
        }
        return bigDataParseManage;
    }

    /**
     * 解析大数据返回的数据内容
     *
     * @param bytes
     */
    public void parseResultData(byte[] bytes, ParseDataListener parseDataListener) {
        ArrayList arrays = new ArrayList(StringUtil.bytesToArrayList(bytes));
        // A frame is treated as a head when the first two entries produced by
        // StringUtil.bytesToArrayList equal 0xFF. Anything else counts as a continuation of the
        // body announced by the last head.
        if ((int) arrays.get(0) == 0xFF && (int) arrays.get(1) == 0xFF) {
            parseHead(bytes, parseDataListener);
        } else {
            addContent(bytes, parseDataListener);
        }

    }

    /**
     * 解析大数据头帧
     *
     * @param bytes
     */
    public void parseHead(byte[] bytes, ParseDataListener parseDataListener) {
        // Rebuilds all reassembly state from this frame: the ID comes from the range 6 to 8 and
        // the length from 8 to 10 (end indexes exclusive). A new empty buffer follows, so any
        // half-filled body from an earlier head is dropped.
        totalLength = 0;
        cmdId = StringUtil.bytesToHexStrNotEmpty(bytes, 6, 8);      //消息ID
        totalLength = NumberUtil.byteToIntShort(bytes, 8, 10);      //大数据长度
        index = 0;
        // Upper-casing lets the comparisons below and the switch in addContent match literals such
        // as "830A" and "82F2".
        cmdId = cmdId.toUpperCase();
        FissionLogUtils.d("蓝牙接收大数据头帧，cmdId:" + cmdId + " -----totalLength:" + totalLength + "大数据头内容-----" + StringUtil.bytesToHexStr(bytes));
        // The listener is told a transfer is under way before the ID is examined. It therefore
        // fires for acknowledgements and errors as well as for heads that announce a body.
        parseDataListener.receivingBigData();
        // Allocated for every head, even one answered right here. Because of the two spare bytes,
        // decoders see totalLength + 2 bytes: a declared length of 120 gives a 122-byte buffer,
        // and 122 / 60 = 2 sixty-byte records.
        contentBytes = new byte[totalLength + 2];
        // Only heads matched by one of these branches are answered in parseHead. A head with a
        // nonzero length and any other ID gives no result until addContent has gathered its body.
        // This acknowledgement is reported under the fixed ID "0401" rather than through
        // CMDHelper.resultId2CmdId.
        if ("8401".equals(cmdId)) {
            FissionLogUtils.d("wl", "APP消息通知推送成功");
            parseDataListener.parseBigDataResult("0401", null);

        } else if ("8300".equals(cmdId) || "8303".equals(cmdId) || "8304".equals(cmdId)
                || "8305".equals(cmdId) || "8306".equals(cmdId) || "8307".equals(cmdId)
                || "8308".equals(cmdId) || "8309".equals(cmdId) || "8402".equals(cmdId)
                || "8403".equals(cmdId) || "8404".equals(cmdId) || "8301".equals(cmdId) || "8405".equals(cmdId)
                || "8406".equals(cmdId) || "830A".equals(cmdId) || "830B".equals(cmdId)
                || "8350".equals(cmdId)) {
            // Settings acknowledgements. parseCmd only builds the log text; the listener receives
            // the request ID that CMDHelper.resultId2CmdId derives from the response ID, with no
            // data.
            FissionLogUtils.d("wl", parseCmd(cmdId, "设置成功"));
            parseDataListener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId), null);
        } else if ("83F0".equals(cmdId) || "83F1".equals(cmdId) || "83E0".equals(cmdId) || "83F3".equals(cmdId)) {
            if (bytes != null) {
                // Progress heads carry a total in bytes 14 and 15 and a count in bytes 16 and 17,
                // each pair read with StringUtil.byte2int.
                byte[] bProgress = new byte[]{bytes[16], bytes[17]};
                int nPTotoal = StringUtil.byte2int(new byte[]{bytes[14], bytes[15]});
                int nProgress = StringUtil.byte2int(bProgress);
                // The cast makes this a float division: a total of 200 with progress 50 gives 50 /
                // 200 * 100 = 25.0. A total of 0 does not throw. Float division yields Infinity,
                // or NaN when progress is also 0, and that value is passed on.
                float precent = (float) ((float) nProgress / nPTotoal * 100f);
                FissionLogUtils.d("wl", "获取百分比进度条", (int) precent, "totoal:" + nPTotoal, "Progress:" + nProgress);
                // For these IDs the percentage itself is the result object, in place of a decoded
                // body.
                parseDataListener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId).toUpperCase(), precent);
            } else {
                parseDataListener.parseError(new Exception("数据返回null"));
            }

        } else if (cmdId.startsWith("D")) {
            // Because cmdId was upper-cased, any ID whose first hex digit is D ends here as an
            // error, before the zero-length status table below is reached.
            parseDataListener.parseError(new Exception("数据错误"));
        } else if (cmdId.equals("93F0")) {
            // This ID reports a fixed -1f as its value, in place of a percentage.
            parseDataListener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId), -1f);
        // A head with length 0 carries no body, so its outcome is reported here. Status IDs map to
        // an error message, and any other ID is reported as a result with no data. This check is
        // only reached when none of the branches above has already reported the head.
        } else if (totalLength == 0) {
            String message = null;
            if ("4000".equals(cmdId)) {
                FsLogUtil.e("数据无效（格式错误）");
                message = "数据无效（格式错误）";
            } else if ("5000".equals(cmdId)) {
                message = "通信中（系统忙）";
            } else if ("6000".equals(cmdId)) {
                message = "无效指令";
            } else if ("7000".equals(cmdId)) {
                message = "协议版本不符";
            } else if ("8000".equals(cmdId)) {
                message = "数据正确";
            } else if ("9000".equals(cmdId)) {
                message = "数据错误";
            } else if ("A000".equalsIgnoreCase(cmdId)) {
                message = "接收超时";
            } else if ("B000".equalsIgnoreCase(cmdId)) {
                message = "内存溢出";
            } else if ("C000".equalsIgnoreCase(cmdId)) {
                message = "校验和错误";
            } else if ("D000".equalsIgnoreCase(cmdId) || "d401".equalsIgnoreCase(cmdId)) {
                message = "参数错误";
            } else if ("E000".equalsIgnoreCase(cmdId)) {
                message = "数据长度错误";
            }
            if (message != null) {
                parseDataListener.parseError(new Exception(message));
            } else {
                parseDataListener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId), null);
            }

        }
    }

    private String parseCmd(String message, String result) {
        String response = "";
        switch (message) {
            case "8101":
                response = "当日活动测量:" + result;
                break;
            case "8110":
                response = "每日活动统计:" + result;
                break;
            case "8111":
                response = "整点活动统计" + result;
                break;
            case "8112":
                response = "睡眠统计报告" + result;
                break;
            case "8113":
                response = "睡眠历史记录" + result;
                break;
            case "8114":
                response = "运动记录列表:" + result;
                break;
            case "8115":
                response = "运动统计报告:" + result;
                break;
            case "8117":
                response = "实时睡眠状态记录" + result;
                break;
            case "8118":
                response = "手动测量记录:" + result;
                break;
            case "8180":
                response = "心率记录:" + result;
                break;
            case "8181":
                response = "计步记录" + result;
                break;
            case "8182":
                response = "血氧记录" + result;
                break;
            case "8183":
                response = "血压记录" + result;
                break;
            case "8184":
                response = "运动详情记录" + result;
                break;
            case "8185":
                response = "运动定位记录" + result;
                break;
            case "8200":
                response = "用户个人信息:" + result;
                break;
            case "8201":
                response = "闹铃信息" + result;
                break;
            case "8203":
                response = "获取久坐判定参数" + result;
                break;
            case "8204":
                response = "心率等级判定参数" + result;
                break;
            case "8205":
                response = "喝水提醒参数" + result;
                break;
            case "8206":
                response = "勿扰参数" + result;
                break;
            case "8207":
                response = "心率检测参数" + result;
                break;
            case "8208":
                response = "抬腕亮屏参数" + result;
                break;
            case "8209":
                response = "运动目标参数" + result;
                break;
            case "820B":
                response = "心率异常提醒参数" + result;
                break;
            case "8250":
                response = "获取快捷回复，" + result;
                break;
            case "82A0":
                response = "GPS运动数据交流，" + result;
                break;
            case "8300":
                response = "设置用户个人信息:" + result;
                break;
            case "8301":
                response = "设置闹钟信息:" + result;
                break;
            case "8303":
                response = "设置久坐判定参数:" + result;
                break;
            case "8304":
                response = "设置心率等级判定参数" + result;
                break;
            case "8305":
                response = "设置喝水等级判定参数" + result;
                break;
            case "8306":
                response = "接收勿扰设置结果的参数" + result;
                break;
            case "8307":
                response = "设置心率等级参数" + result;
                break;
            case "8308":
                response = "设置抬腕亮屏参数" + result;
                break;
            case "830A":
                response = "设置女性生理周期，" + result;
                break;
            case "830B":
                response = "心率异常提醒参数" + result;
                break;
            case "8401":
                response = "推送消息" + result;
                break;
            case "8402":
                response = "推送天气消息" + result;
                break;
            case "8403":
                response = "手机来电消息 " + result;
                break;
            case "8404":
                response = "推送当前歌曲信息 " + result;
                break;
            case "8405":
                response = "天气详情信息" + result;
                break;
            case "8406":
                response = "APP推送手机定位信息" + result;
                break;
            default:
                response = "";
                break;
        }
        return response;
    }

    /**
     * 添加数据内容
     *
     * @param bytes
     */
    public void addContent(byte[] bytes, ParseDataListener parseDataListener) {
        // All body handling sits in one try. A decoder that fails on a short or malformed buffer,
        // including the IllegalArgumentException thrown by parseCurSleepRecord, then surfaces as
        // parseError instead of escaping to the caller.
        try {
            // Frames that arrive with no head announced, or after resetResultParse, see
            // totalLength 0 and are dropped without any callback. An empty frame is dropped the
            // same way.
            if (totalLength > 0 && bytes.length > 0) {
                // A single frame longer than the body plus its two-byte prefix is reported as an
                // error. The buffer and the index are left as they are.
                if (bytes.length > totalLength + 2) {
                    FissionLogUtils.e("获取的数据内容长度超过头部定数据长度，请检查数据排查原因");
                    parseDataListener.parseError(new Exception("获取的数据内容长度超过头部定数据长度，请检查数据排查原因"));
                    return;
                }
                // The first two bytes of each frame are not payload, so bytes.length - 2 bytes are
                // copied at the current index. This check stops a copy that would run past the
                // buffer. With totalLength 300 the buffer holds 302 bytes, and two 150-byte
                // payloads fit at 0 and 150.
                if ((index + (bytes.length - 2)) > contentBytes.length) {
                    parseDataListener.parseError(new Exception("数组越界了"));
                    return;
                } else {
                    System.arraycopy(bytes, 2, contentBytes, index, bytes.length - 2);
                }
                if (index != totalLength) {
                    // With 152-byte frames and totalLength 300, the index goes 0, 150, 300, and at
                    // 300 the body is complete.
                    index = index + (bytes.length - 2);
                }
                // Completion requires landing exactly on totalLength. If the payloads pass it
                // while still fitting the buffer, no decoder runs.
                if (index == totalLength) {
                    // Resetting before decoding means that even a decoder exception leaves the
                    // index ready for the next head. cmdId and contentBytes stay until the next
                    // head replaces them.
                    index = 0;
                    // Each case decodes the whole buffer, logs the result and reports it under a
                    // request ID written out per case, not mapped through CMDHelper. An ID with no
                    // case falls to default, and the listener hears nothing.
                    switch (cmdId) {
                        case "8101":
                            HardWareInfo hardWareInfo = parseHardwareInfo(contentBytes);
                            FissionLogUtils.d("wl", "获取硬件信息：" + hardWareInfo);
                            parseDataListener.parseBigDataResult("0101", hardWareInfo);
                            break;
                        case "8102":
                            MeasureInfo measureInfo = parseMeasureInfo(contentBytes);
                            FissionLogUtils.d("wl", "获取当日活动测量数据：" + measureInfo);
                            parseDataListener.parseBigDataResult("0102", measureInfo);
                            break;
                        case "8110":
                            List<DaysReport> daysReports = parseDaysReport(contentBytes);
                            FissionLogUtils.d("wl", "获取每日活动统计：" + daysReports.toString());
                            parseDataListener.parseBigDataResult("0110", daysReports);
                            break;
                        case "8111":
                            List<HoursReport> hoursReports = parseHoursReport(contentBytes);
                            FissionLogUtils.d("wl", "获取整点活动统计：" + hoursReports.toString());
                            parseDataListener.parseBigDataResult("0111", hoursReports);
                            break;
                        case "8112":
                            List<SleepReport> sleepReports = parseSleepReport(contentBytes);
                            FissionLogUtils.d("wl", "获取睡眠统计报告：" + sleepReports.toString());
                            parseDataListener.parseBigDataResult("0112", sleepReports);
                            break;
                        case "8113":
                            List<SleepRecord> sleepRecords = parseSleepRecords(contentBytes);
                            FissionLogUtils.d("wl", "获取睡眠状态记录：" + sleepRecords.toString());
                            parseDataListener.parseBigDataResult("0113", sleepRecords);
                            break;
                        case "8114":
                            List<ExerciseList> exerciseList = parseExerciseList(contentBytes);
                            FissionLogUtils.d("wl", "获取运动记录列表：" + exerciseList.toString());
                            parseDataListener.parseBigDataResult("0114", exerciseList);
                            break;
                        case "8115":
                            List<ExerciseReport> exerciseReports = parseExerciseReport(contentBytes);
                            FissionLogUtils.d("wl", "获取运动统计报告：" + exerciseReports.toString());
                            parseDataListener.parseBigDataResult("0115", exerciseReports);
                            break;
                        case "8117":
                            SleepRecord sleepRecord = parseCurSleepRecord(contentBytes);
                            FissionLogUtils.d("wl", "当前实时睡眠记录：" + sleepRecord.toString());
                            parseDataListener.parseBigDataResult("0117", sleepRecord);
                            break;
                        case "8118":
                            List<HandMeasureInfoBean> handMeasureInfoBeans = parseHandMeasureInfoBean(contentBytes);
                            FissionLogUtils.d("wl", "获取当前手动测量数据：" + handMeasureInfoBeans.toString());
                            parseDataListener.parseBigDataResult("0118", handMeasureInfoBeans);
                            break;
                        case "8180":
                            List<HeartRateRecord> heartRateRecords = parseHeartRateRecord(contentBytes);
                            FissionLogUtils.d("wl", "获取心率记录：" + heartRateRecords.toString());
                            parseDataListener.parseBigDataResult("0180", heartRateRecords);
                            break;
                        case "8181":
                            List<StepsRecord> stepsRecord = parseStepsRecord(contentBytes);
                            FissionLogUtils.d("wl", "获取计步记录：" + stepsRecord.toString());
                            parseDataListener.parseBigDataResult("0181", stepsRecord);
                            break;
                        case "8182":
                            List<Spo2Record> spo2Records = parseSpo2Record(contentBytes);
                            FissionLogUtils.d("wl", "获取血氧记录：" + spo2Records.toString());
                            parseDataListener.parseBigDataResult("0182", spo2Records);
                            break;
                        case "8183":
                            List<BloodPressureRecord> bpRecords = parseBloodPressureRecord(contentBytes);
                            FissionLogUtils.d("wl", "获取血压记录：" + bpRecords.toString());
                            parseDataListener.parseBigDataResult("0183", bpRecords);
                            break;
                        case "8184":
                            List<ExerciseDetail> exerciseDetailList = parseExerciseDetail(contentBytes);
                            FissionLogUtils.d("wl", "运动详情记录：" + exerciseDetailList.toString());
                            parseDataListener.parseBigDataResult("0184", exerciseDetailList);
                            break;
                        case "8185":
                            List<ExerGpsDetail> exerGpsDetails = parseExerGpsDetail(contentBytes);
                            FissionLogUtils.d("wl", "运动定位记录：" + exerGpsDetails.toString());
                            parseDataListener.parseBigDataResult("0185", exerGpsDetails);
                            break;
                        case "8200":
                            UserInfo info = parsePersonalInfo(contentBytes);
                            FissionLogUtils.d("wl", "用户个人信息：" + info);
                            parseDataListener.parseBigDataResult("0200", info);
                            break;
                        case "8201":
                            List<FissionAlarm> fissionAlarms = parseFissionAlarm(contentBytes);
                            FissionLogUtils.d("wl", "记事提醒/闹铃信息：" + fissionAlarms.toString());
                            parseDataListener.parseBigDataResult("0201", fissionAlarms);
                            break;
                        case "8203":
                            SedentaryBean sedentaryBean = parseSedentaryPara(contentBytes);
                            FissionLogUtils.d("wl", "久坐判定参数：" + sedentaryBean);
                            parseDataListener.parseBigDataResult("0203", sedentaryBean);
                            break;
                        case "8204":
                            HrRateLevel hrRateLevel = parseHrRateLevel(contentBytes);
                            FissionLogUtils.d("wl", "心率等级判定参数：" + hrRateLevel.toString());
                            parseDataListener.parseBigDataResult("0204", hrRateLevel);
                            break;
                        case "8205":
                            DkWaterRemind wateRemind = parseDkWaterRemind(contentBytes);
                            FissionLogUtils.d("wl", "喝水提醒参数：" + wateRemind.toString());
                            parseDataListener.parseBigDataResult("0205", wateRemind);
                            break;
                        case "8206":
                            DndRemind dndRemind = parseDndRemind(contentBytes);
                            FissionLogUtils.d("wl", "勿扰参数：" + dndRemind.toString());
                            parseDataListener.parseBigDataResult("0206", dndRemind);
                            break;
                        case "8207":
                            HrDetectPara hrDetectPara = parseHrDetectPara(contentBytes);
                            FissionLogUtils.d("wl", "心率检测时间段参数：" + hrDetectPara.toString());
                            parseDataListener.parseBigDataResult("0207", hrDetectPara);
                            break;
                        case "8208":
                            LiftWristPara liftWristPara = parseLiftWristPara(contentBytes);
                            FissionLogUtils.d("wl", "抬腕亮屏时间段参数：" + liftWristPara.toString());
                            parseDataListener.parseBigDataResult("0208", liftWristPara);
                            break;
                        case "8209":
                            SportsTargetPara sportsTargetPara = parseSportsTargetPara(contentBytes);
                            FissionLogUtils.d("wl", "运动目标参数：" + sportsTargetPara.toString());
                            parseDataListener.parseBigDataResult("0209", sportsTargetPara);
                            break;
                        case "820A":
                            FemalePhysiology femalePhysiology = parseFemalePhysiology(contentBytes);
                            FissionLogUtils.d("wl", "获取女性健康数据：" + femalePhysiology.toString());
                            parseDataListener.parseBigDataResult("020A", femalePhysiology);
                            break;
                        case "820B":
                            HrWarnPara hrWarnPara = parseHrWarnPara(contentBytes);
                            FissionLogUtils.d("wl", "心率异常警告get：" + hrWarnPara.toString());
                            parseDataListener.parseBigDataResult("020B", hrWarnPara);
                            break;
                        case "82A0":
                            CommunicatGps communicatGps = parseGpsSportData(contentBytes);
                            FissionLogUtils.d("wl", "GPS运动数据交流返回结果：" + communicatGps.toString());
                            parseDataListener.parseBigDataResult("02A0", communicatGps);
                            break;
                        case "8250":
                            List<QuickReply> quickReplies = parseQuickReply(contentBytes);
                            FissionLogUtils.d("wl", "快捷回复数据返回结果：" + quickReplies.toString());
                            parseDataListener.parseBigDataResult("0250", quickReplies);
                            break;
                        case "82F2":
                            // This body is stored to a file, and the path string, not the bytes,
                            // becomes the result.
                            String filePath = saveBuriedData(contentBytes);
                            FissionLogUtils.d("wl", "获取埋点数据存储文件地址：：" + filePath);
                            parseDataListener.parseBigDataResult("02F2", filePath);
                            break;
                        default:
                            break;
                    }
                }


            }

        } catch (Exception e) {
            // The stack trace is printed, and the same exception is handed to the listener
            // unchanged.
            e.printStackTrace();
            parseDataListener.parseError(e);
        }
    }

    /**
     * Cancels the shared timer and clears the field, so a later startTimer begins with a new
     * Timer; a cancelled java.util.Timer cannot accept new tasks.
     */
    private static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Arms a one-shot task that reports a timeout failure through BigDataTaskUtil after 5000 ms.
     * The task runs on the Timer's own background thread, not on the caller's thread.
     */
    private static void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BigDataTaskUtil.getInstance().failed("请求超时,请重试");
            }
        }, 5000);
    }

    /**
     * 获取硬件信息
     *
     * @param bytes
     */
    private HardWareInfo parseHardwareInfo(byte[] bytes) {
        // Fixed layout decoded by absolute offset. Each range is half-open, so (4, 10) covers
        // bytes 4 through 9. Strings come from StringUtil.byteToString over each range.
        int bodyVersion = NumberUtil.byteToInt(bytes, 0, 4);//硬件版本号
        String hardWareTag = StringUtil.byteToString(bytes, 4, 10);//硬件版值号
        String deviceMac = StringUtil.byteToString(bytes, 10, 24);//手表Mac
        String hardwareVersion = StringUtil.byteToString(bytes, 24, 32);//手表硬件版本号
        String firmwareVersion = StringUtil.byteToString(bytes, 32, 40);//固件版本号
        String agreementVersion = StringUtil.byteToString(bytes, 40, 48);//通迅协议版本号
        String deviceName = StringUtil.byteToString(bytes, 48, 72);//手表名称
        int deviceId = NumberUtil.byteToInt(bytes, 72, 76);//设备ID

        String sn = StringUtil.byteToString(bytes, 76, 96);//SN码
        String updateTime = StringUtil.byteToString(bytes, 96, 116);//固件更新时间
        String adapterNum = StringUtil.byteToString(bytes, 116, 124);//设备适配编号
        // The feature byte sits at offset 134, past the 124 bytes used for the fields above; bytes
        // 124 to 133 are not read.
        int functionSwitch = bytes[134] & 0xFF;
        // Integer.toBinaryString drops leading zeros and %8s pads with spaces on the left.
        // Character 0 is therefore '1' only when the top bit is set: 0x80 gives "10000000" and
        // true, while 0x05 gives "     101" and false.
        String format = String.format("%8s", Integer.toBinaryString(functionSwitch));
        // As a side effect of decoding, the flag is written straight to SharedPreferences through
        // SPUtils under "support_zone". The catch writes false if anything in the check throws.
        try {
            if (format.length() > 0) {
                SPUtils.getInstance().put("support_zone", (format.charAt(0) == '1'));
            } else {
                SPUtils.getInstance().put("support_zone", false);
            }
        } catch (Exception e) {
            SPUtils.getInstance().put("support_zone", false);
        }
        FissionLogUtils.d("functionSwitch：" + functionSwitch + "format:" + format);

        // The feature flag is not stored on the returned object; it can only be reached through
        // the saved preference.
        HardWareInfo infoBean = new HardWareInfo();
        infoBean.setBodyVersion(bodyVersion);
        infoBean.setHardWareTag(hardWareTag);
        infoBean.setDeviceMac(deviceMac);
        infoBean.setHardwareVersion(hardwareVersion);
        infoBean.setFirmwareVersion(firmwareVersion);
        infoBean.setAgreementVersion(agreementVersion);
        infoBean.setDeviceName(deviceName);
        infoBean.setDeviceId(deviceId);
        infoBean.setSn(sn);
        infoBean.setUpdateTime(updateTime);
        infoBean.setAdapterNum(adapterNum);
        return infoBean;
    }

    /**
     * 用户个人信息
     *
     * @param bytes
     * @return
     */
    private UserInfo parsePersonalInfo(byte[] bytes) {
        // Multi-byte numbers go through NumberUtil.parseNumberHighEnd over half-open ranges.
        // Single-byte fields are masked with 0xFF, so they read as 0 to 255 instead of negative.
        UserInfo userInfo = new UserInfo();
        int bodyVersion = NumberUtil.parseNumberHighEnd(bytes, 0, 4);
        int userId = NumberUtil.parseNumberHighEnd(bytes, 4, 8);
        String nickName = StringUtil.byteToString(bytes, 8, 40);
        int height = NumberUtil.parseNumberHighEnd(bytes, 40, 42);
        int weight = NumberUtil.parseNumberHighEnd(bytes, 42, 44);
        // Bytes 44 to 47 hold one field each. A raw 0xB4 yields 180 after masking, where the plain
        // byte would be -76.
        int timeZone = bytes[44] & 0xFF;
        int sex = bytes[45] & 0xFF;
        int age = bytes[46] & 0xFF;
        int stride = bytes[47] & 0xFF;
        userInfo.setUserId(userId);
        userInfo.setBodyVersion(bodyVersion);
        userInfo.setTimeZone(timeZone);
        userInfo.setNickname(nickName);
        userInfo.setAge(age);
        userInfo.setHeight(height);
        userInfo.setWeight(weight);
        userInfo.setSex(sex);
        userInfo.setStride(stride);
        return userInfo;
    }

    /**
     * 久坐判定参数
     *
     * @param bytes
     * @return
     */
    private SedentaryBean parseSedentaryPara(byte[] bytes) {
        // Only a first byte of exactly 1 enables the setting. Bytes 1 to 3 are skipped, and the
        // four two-byte fields start at offset 4.
        boolean state = (bytes[0] & 0xFF) == 1;
        int startTime = NumberUtil.parseNumberHighEnd(bytes, 4, 6);
        int endTime = NumberUtil.parseNumberHighEnd(bytes, 6, 8);
        int durTime = NumberUtil.parseNumberHighEnd(bytes, 8, 10);
        int target = NumberUtil.parseNumberHighEnd(bytes, 10, 12);
        SedentaryBean sedentaryBean = new SedentaryBean();
        sedentaryBean.setEnable(state);
        sedentaryBean.setStartTime(startTime);
        sedentaryBean.setEndTime(endTime);
        sedentaryBean.setDurTime(durTime);
        sedentaryBean.setTargetStep(target);
        return sedentaryBean;
    }


    /**
     * Fetches the OnSmallDataCallback registered with BigDataTaskUtil and signals an empty result.
     * When getBaseCallback returns null, nothing happens.
     */
    private void parseMessageRecord() {

        OnSmallDataCallback onSmallDataCallback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (onSmallDataCallback != null) {
            onSmallDataCallback.OnEmptyResult();
        }
    }

    /**
     * Same effect as parseMessageRecord: an empty-result signal to the registered
     * OnSmallDataCallback, if there is one.
     */
    private void parseBooleanEmptyCallback() {
        OnSmallDataCallback onSmallDataCallback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (onSmallDataCallback != null) {
            onSmallDataCallback.OnEmptyResult();
        }
    }

    /**
     * 当日测量数据
     *
     * @param bytes
     */
    private MeasureInfo parseMeasureInfo(byte[] bytes) {
        // Snapshot decoded from fixed offsets that leave gaps; for example, 30 to 56, 67 to 92 and
        // 108 to 128 are never read. Take the offset of any new field from the device layout, not
        // from the neighbouring lines.
        MeasureInfo measureInfo = new MeasureInfo();
        measureInfo.setBodyVersion(NumberUtil.parseNumberHighEnd(bytes, 0, 4));
        measureInfo.setStep(NumberUtil.parseNumberHighEnd(bytes, 4, 8));
        measureInfo.setCalorie(NumberUtil.parseNumberHighEnd(bytes, 8, 12));
        measureInfo.setDistance(NumberUtil.parseNumberHighEnd(bytes, 12, 16));
        measureInfo.setSumDistance(NumberUtil.parseNumberHighEnd(bytes, 16, 20));
        measureInfo.setSumHR(NumberUtil.parseNumberHighEnd(bytes, 20, 24));
        measureInfo.setHrNumber(NumberUtil.parseNumberHighEnd(bytes, 24, 26));
        measureInfo.setHr(NumberUtil.parseNumberHighEnd(bytes, 26, 27));
        measureInfo.setHrLevel(NumberUtil.parseNumberHighEnd(bytes, 27, 28));
        measureInfo.setMaxHR(NumberUtil.parseNumberHighEnd(bytes, 28, 29));
        measureInfo.setMinHR(NumberUtil.parseNumberHighEnd(bytes, 29, 30));
        measureInfo.setSumBloodOxygen(NumberUtil.parseNumberHighEnd(bytes, 56, 60));
        measureInfo.setBloodOxygenNumber(NumberUtil.parseNumberHighEnd(bytes, 60, 61));
        measureInfo.setAvgBloodOxygen(NumberUtil.parseNumberHighEnd(bytes, 61, 62));
        measureInfo.setBloodOxygen(NumberUtil.parseNumberHighEnd(bytes, 62, 63));
        measureInfo.setBloodOxygenLevel(NumberUtil.parseNumberHighEnd(bytes, 63, 64));
        measureInfo.setMaxBloodOxygen(NumberUtil.parseNumberHighEnd(bytes, 64, 65));
        measureInfo.setMinBloodOxygen(NumberUtil.parseNumberHighEnd(bytes, 65, 66));
        measureInfo.setReliability(NumberUtil.parseNumberHighEnd(bytes, 66, 67));
        // Battery and the two pressure readings are single bytes read by direct index with a 0xFF
        // mask, unlike the one-byte ranges above, which go through parseNumberHighEnd.
        measureInfo.setBatteryLevel(bytes[92] & 0xFF);
        measureInfo.setSBP(bytes[93] & 0xFF);
        measureInfo.setDBP(bytes[94] & 0xFF);
        measureInfo.setSumSBP(NumberUtil.parseNumberHighEnd(bytes, 96, 100));
        measureInfo.setSumDBP(NumberUtil.parseNumberHighEnd(bytes, 100, 104));
        measureInfo.setBpNumber(NumberUtil.parseNumberHighEnd(bytes, 104, 106));
        measureInfo.setAvgSBP(NumberUtil.parseNumberHighEnd(bytes, 106, 107));
        measureInfo.setAvgDBP(NumberUtil.parseNumberHighEnd(bytes, 107, 108));
        measureInfo.setSumExerciseTime(NumberUtil.parseNumberHighEnd(bytes, 128, 130));
        measureInfo.setSumViolentExerciseTime(NumberUtil.parseNumberHighEnd(bytes, 130, 132));
        measureInfo.setStartSleepTime(NumberUtil.parseNumberHighEnd(bytes, 132, 136));
        measureInfo.setEndSleepTime(NumberUtil.parseNumberHighEnd(bytes, 136, 140));
        // Combines two bytes as first * 60 + second, so raw values 7 and 30 give 450.
        measureInfo.setSleepTime(NumberUtil.parseNumberHighEnd(bytes, 140, 141) * 60
                + NumberUtil.parseNumberHighEnd(bytes, 141, 142));
        measureInfo.setSumSleepLatency(NumberUtil.parseNumberHighEnd(bytes, 144, 146));
        measureInfo.setSumSleepAwakeTime(NumberUtil.parseNumberHighEnd(bytes, 146, 148));
        measureInfo.setSumSleepDeepTime(NumberUtil.parseNumberHighEnd(bytes, 150, 152));
        measureInfo.setSumSleepLightTime(NumberUtil.parseNumberHighEnd(bytes, 152, 154));
        measureInfo.setSumSittingTime(NumberUtil.parseNumberHighEnd(bytes, 160, 162));
        measureInfo.setSittingAvgStep(NumberUtil.parseNumberHighEnd(bytes, 162, 164));
        measureInfo.setDoneTargetStep(NumberUtil.parseNumberHighEnd(bytes, 164, 168));
        measureInfo.setMeditationTime(NumberUtil.parseNumberHighEnd(bytes, 168, 170));

        measureInfo.setDayExerciseTime(NumberUtil.parseNumberHighEnd(bytes, 184, 186));
        measureInfo.setDayActivityNumber(NumberUtil.parseNumberHighEnd(bytes, 186, 188));
        measureInfo.setPace(NumberUtil.parseNumberHighEnd(bytes, 188, 190));
        measureInfo.setGpsPace(NumberUtil.parseNumberHighEnd(bytes, 190, 192));
        // The last field is an eight-byte double decoded by NumberUtil.bytes2Double; the reads in
        // this layout reach offset 199.
        measureInfo.setGpsSpeed(NumberUtil.bytes2Double(bytes, 192, 200));
        return measureInfo;
    }

    /**
     * Clears reassembly state so that later content frames are ignored until a new head arrives,
     * because addContent requires totalLength > 0. cmdId becomes an empty string, and the shared
     * timer, if any, is cancelled.
     */
    public void resetResultParse() {
        if (timer != null) {
            timer.cancel();
        }
        index = 0;
        totalLength = 0;
        contentBytes = null;
        cmdId = "";
        totalLength = 0;
    }

    /**
     * 根据mac地址生成绑定值
     *
     * @param rand_key
     * @param mac_string
     */
    public int bindDevice(int rand_key, String mac_string) {
        // Colons are stripped, HexUtil.toBindByteArray turns the MAC text into bytes, and the loop
        // adds the first six of them, each masked to 0 to 255.
        byte[] mac = HexUtil.toBindByteArray(mac_string.replace(":", "").trim());
        // Only the remainder of rand_key modulo 10000 counts, so 123456 gives 3456. If the six MAC
        // bytes sum to 600, the result is 4056, which the final modulo 1000000 leaves unchanged.
        // Java's remainder keeps the sign of a negative rand_key.
        int result = (rand_key % 10000);
        for (int i = 0; i < 6; i++) {
            result = result + (mac[i] & 0xFF);
        }
        return result % 1000000;
    }

    /**
     * 每日活动统计
     */
    public List<DaysReport> parseDaysReport(byte[] daysReportBytes) {
        // The body is cut into 60-byte records, and integer division drops any remainder,
        // including the two spare buffer bytes; 182 bytes give 3 records.
        int numLoop = daysReportBytes.length / 60;  //轮数
        List<DaysReport> daysReportList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 60;
            int time = NumberUtil.parseNumberHighEnd(daysReportBytes, base, base + 4);
            // Records whose time lies outside BigDataTaskUtil.startTime to endTime, both ends
            // included, are skipped. The kept records stay in device order, unsorted.
            if (BigDataTaskUtil.startTime <= time && time <= BigDataTaskUtil.endTime) {
                DaysReport daysReport = new DaysReport(time,
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 4, base + 8),
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 8, base + 12),
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 12, base + 16),
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 16, base + 20),
                        daysReportBytes[base + 20] & 0xFF,
                        daysReportBytes[base + 21] & 0xFF,
                        daysReportBytes[base + 22] & 0xFF,
                        daysReportBytes[base + 23] & 0xFF,
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 24, base + 26),
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 26, base + 28),
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 28, base + 30),
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 30, base + 32),
                        daysReportBytes[base + 32] & 0xFF,
                        daysReportBytes[base + 33] & 0xFF,
                        NumberUtil.parseNumberHighEnd(daysReportBytes, base + 34, base + 36));
                daysReportList.add(daysReport);
            }
        }
        return daysReportList;
    }

    /**
     * 整点活动统计
     *
     * @param hoursReportBytes
     */
    public List<HoursReport> parseHoursReport(byte[] hoursReportBytes) {
        // 52-byte records, filtered on the same inclusive time window. Bytes 20 to 51 of each
        // record are not read.
        int numLoop = hoursReportBytes.length / 52;  //轮数
        List<HoursReport> hoursReportList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 52;
            // An object is created for every record, but only those inside the window are filled
            // and added.
            HoursReport hoursReport = new HoursReport();
            int time = NumberUtil.parseNumberHighEnd(hoursReportBytes, base, base + 4);
            if (BigDataTaskUtil.startTime <= time && time <= BigDataTaskUtil.endTime) {
                hoursReport.setTime(time);
                hoursReport.setBodyVersion(NumberUtil.parseNumberHighEnd(hoursReportBytes, base + 4, base + 8));
                hoursReport.setStep(NumberUtil.parseNumberHighEnd(hoursReportBytes, base + 8, base + 12));
                hoursReport.setDistance(NumberUtil.parseNumberHighEnd(hoursReportBytes, base + 12, base + 16));
                hoursReport.setCalorie(NumberUtil.parseNumberHighEnd(hoursReportBytes, base + 16, base + 20));
                hoursReportList.add(hoursReport);
            }
        }
        // Sorted ascending by time, by subtracting the two values.
        Collections.sort(hoursReportList, new Comparator<HoursReport>() {
            @Override
            public int compare(HoursReport o1, HoursReport o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return hoursReportList;
    }

    /**
     * 睡眠统计报告
     *
     * @param sleepReportBytes
     */
    public List<SleepReport> parseSleepReport(byte[] sleepReportBytes) {
        // 32-byte records filtered on the time window. The version is a single byte at offset 4,
        // and bytes 5 to 7 and 29 are not read.
        int numLoop = sleepReportBytes.length / 32;  //轮数
        List<SleepReport> sleepReportList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 32;
            int time = NumberUtil.parseNumberHighEnd(sleepReportBytes, base, base + 4);
            if (BigDataTaskUtil.startTime <= time && time <= BigDataTaskUtil.endTime) {
                SleepReport sleepReport = new SleepReport();
                sleepReport.setTime(time);
                //设置版本号
                sleepReport.setBodyVersion(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 4, base + 5));
                //设置开始时间和结束时间
                sleepReport.setStartTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 8, base + 12));
                sleepReport.setEndTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 12, base + 16));
                sleepReport.setTotalTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 16, base + 18));
                sleepReport.setTotalSoberTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 18, base + 20));
                sleepReport.setTotalLightTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 20, base + 22));
                sleepReport.setTotalDeepTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 22, base + 24));
                sleepReport.setMaxBloodOxygen(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 24, base + 25));
                sleepReport.setMinBloodOxygen(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 25, base + 26));
                sleepReport.setMaxHR(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 26, base + 27));
                sleepReport.setMinHR(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 27, base + 28));
                // Only a byte value of exactly 1 marks the report as effective.
                sleepReport.setEffectivity(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 28, base + 29) == 1);
                sleepReport.setEyeMovementTime(NumberUtil.parseNumberHighEnd(sleepReportBytes, base + 30, base + 32));

                sleepReportList.add(sleepReport);
            }
        }
        return sleepReportList;
    }

    /**
     * 睡眠历史记录
     *
     * @param sleepBytes
     */
    public List<SleepRecord> parseSleepRecords(byte[] sleepBytes) {
        List<SleepRecord> sleepRecordList = new ArrayList<>();
        // The version byte of the first record, at offset 4, fixes the record size for the whole
        // body: 0 means 224-byte records, and anything else means 824. A 450-byte body gives 2
        // records with version 0 and none with version 1.
        int version = NumberUtil.parseNumberHighEnd(sleepBytes, 4, 5);
        int numLoop = version == 0 ? sleepBytes.length / 224 : sleepBytes.length / 824;  //轮数
        for (int i = 0; i < numLoop; i++) {
            int base;
            if (version == 0) {
                base = i * 224;
            } else {
                base = i * 824;
            }
            // Unlike the report parsers, this parser does not filter records by the time window.
            SleepRecord sleepRecord = new SleepRecord();
            //设置基准时间
            sleepRecord.setUtcTime(NumberUtil.parseNumberHighEnd(sleepBytes, base, base + 4));
            //设置版本号
            sleepRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(sleepBytes, base + 4, base + 5));
            sleepRecord.setNap(NumberUtil.parseNumberHighEnd(sleepBytes, base + 5, base + 6) == 1);
            sleepRecord.setNapStartPosition(NumberUtil.parseNumberHighEnd(sleepBytes, base + 6, base + 7));
            //设置开始时间和结束时间
            sleepRecord.setStartTime(NumberUtil.parseNumberHighEnd(sleepBytes, base + 8, base + 12));
            sleepRecord.setEndTime(NumberUtil.parseNumberHighEnd(sleepBytes, base + 12, base + 16));
            sleepRecord.setDeepTime(NumberUtil.parseNumberHighEnd(sleepBytes, base + 16, base + 18));
            sleepRecord.setLightTime(NumberUtil.parseNumberHighEnd(sleepBytes, base + 18, base + 20));
            sleepRecord.setEyeTime(NumberUtil.parseNumberHighEnd(sleepBytes, base + 20, base + 22));
            // The detail count is the single byte at offset 23, from 0 to 255; byte 22 is skipped.
            sleepRecord.setNumber(NumberUtil.parseNumberHighEnd(sleepBytes, base + 23, base + 24));
            List<SleepRecord.Detail> details = new ArrayList<>();
            for (int j = 0; j < sleepRecord.getNumber(); j++) {
                // Details are 4 bytes each from offset 24: a status byte, one unread byte, then a
                // two-byte time. Detail 3 of the first record therefore starts at 24 + 12 = 36.
                int position = base + 24 + j * 4;
                SleepRecord.Detail detail = sleepRecord.new Detail();
                detail.setStatus(sleepBytes[position] & 0xFF);
                detail.setTime(NumberUtil.parseNumberHighEnd(sleepBytes, position + 2, position + 4));
                details.add(detail);
            }
            sleepRecord.setDetails(details);
            sleepRecordList.add(sleepRecord);
        }
        // Records are returned ascending by their base time, whatever order the device sent them
        // in.
        Collections.sort(sleepRecordList, new Comparator<SleepRecord>() {
            @Override
            public int compare(SleepRecord o1, SleepRecord o2) {
                return o1.getUtcTime() - o2.getUtcTime();
            }
        });
        return sleepRecordList;
    }

    /**
     * 实时睡眠记录
     *
     * @param sleepBytes
     */
    public SleepRecord parseCurSleepRecord(byte[] sleepBytes) {
        // Decodes the single in-progress sleep record at offset 0 and validates it. It throws
        // IllegalArgumentException on implausible data, and addContent turns that into parseError.
        SleepRecord sleepRecord = new SleepRecord();
        //设置基准时间
        sleepRecord.setUtcTime(NumberUtil.parseNumberHighEnd(sleepBytes, 0, 4));
        //设置版本号
        sleepRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(sleepBytes, 4, 5));
        sleepRecord.setNap(NumberUtil.parseNumberHighEnd(sleepBytes, 5, 6) == 1);
        sleepRecord.setNapStartPosition(NumberUtil.parseNumberHighEnd(sleepBytes, 6, 7));
        //设置开始时间和结束时间
        sleepRecord.setStartTime(NumberUtil.parseNumberHighEnd(sleepBytes, 8, 12));
        sleepRecord.setEndTime(NumberUtil.parseNumberHighEnd(sleepBytes, 12, 16));
        sleepRecord.setDeepTime(NumberUtil.parseNumberHighEnd(sleepBytes, 16, 18));
        sleepRecord.setLightTime(NumberUtil.parseNumberHighEnd(sleepBytes, 18, 20));
        // The window needs a start and an end that are both nonzero and not -1, with the start
        // strictly before the end; a start of 1000 with an end of 1000 is rejected.
        if (sleepRecord.getStartTime() == 0 || sleepRecord.getStartTime() == -1 || sleepRecord.getEndTime() == 0 || sleepRecord.getEndTime() == -1 || sleepRecord.getStartTime() >= sleepRecord.getEndTime()) {
            throw new IllegalArgumentException("设备返回实时睡眠数据异常");
        }
        // The count is copied as a signed byte, so a raw value above 127 becomes negative and the
        // detail loop below runs zero times.
        byte[] output = new byte[1];
        System.arraycopy(sleepBytes, 23, output, 0, 1);
        sleepRecord.setNumber(output[0]);
        List<SleepRecord.Detail> details = new ArrayList<>();
        for (int j = 0; j < sleepRecord.getNumber(); j++) {
            int position = 24 + j * 4;
            SleepRecord.Detail detail = sleepRecord.new Detail();
            // For naps, statuses are rewritten by position. A nap position of 0 turns every detail
            // into status 4, and details after the position also get 4. The detail at the position
            // keeps its raw status unless that is 0, which becomes 5. With nap position 2, raw
            // statuses 1, 2, 0, 3 become 1, 2, 5, 4.
            int napPosition = sleepRecord.getNapStartPosition();
            if (sleepRecord.isNap()) {
                if (napPosition == 0) {
                    detail.setStatus(4);
                } else if (j > napPosition) {
                    detail.setStatus(4);
                } else if (j == napPosition) {
                    if ((sleepBytes[position] & 0xFF) == 0) {
                        detail.setStatus(5);
                    } else {
                        detail.setStatus(sleepBytes[position] & 0xFF);
                    }

                } else {
                    detail.setStatus(sleepBytes[position] & 0xFF);
                }
            } else {
                detail.setStatus(sleepBytes[position] & 0xFF);
            }
            detail.setTime(NumberUtil.parseNumberHighEnd(sleepBytes, position + 2, position + 4));
            // Each detail is checked after rewriting. A status above 5 or a time above 1440
            // rejects the whole record, not just that detail.
            if (detail.getStatus() > 5 || detail.getTime() > 1440) {
                throw new IllegalArgumentException("设备返回实时睡眠数据异常");
            }
            details.add(detail);
        }
        sleepRecord.setDetails(details);
        return sleepRecord;
    }

    /**
     * 运动记录列表
     *
     * @param exerciseListBytes
     */
    public List<ExerciseList> parseExerciseList(byte[] exerciseListBytes) {
        // 20-byte records, filtered on the time window and then sorted by time; only offsets 0 to
        // 16 of each record are read.
        int numLoop = exerciseListBytes.length / 20;  //轮数
        List<ExerciseList> exerciseLists = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 20;
            int time = NumberUtil.parseNumberHighEnd(exerciseListBytes, base, base + 4);
            if (BigDataTaskUtil.startTime <= time && time <= BigDataTaskUtil.endTime) {
                ExerciseList exerciseList = new ExerciseList(time,
                        NumberUtil.parseNumberHighEnd(exerciseListBytes, base + 4, base + 8),
                        NumberUtil.parseNumberHighEnd(exerciseListBytes, base + 8, base + 12),
                        NumberUtil.parseNumberHighEnd(exerciseListBytes, base + 12, base + 16),
                        exerciseListBytes[base + 16] & 0xFF);
                exerciseLists.add(exerciseList);
            }
        }
        Collections.sort(exerciseLists, new Comparator<ExerciseList>() {
            @Override
            public int compare(ExerciseList o1, ExerciseList o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return exerciseLists;
    }

    /**
     * 运动统计报告
     *
     * @param exerciseReportBytes
     */
    public List<ExerciseReport> parseExerciseReport(byte[] exerciseReportBytes) {
        StringUtil.transLog(2, exerciseReportBytes, 60, "ParseExerciseReport");
        // 256-byte records addressed through base(i, offset). A record is decoded only when its
        // time lies in the window, and the list is sorted by that time afterwards.
        int numLoop = exerciseReportBytes.length / 256;  //轮数
        List<ExerciseReport> exerciseReportList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int time = NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 0), base(i, 4));
            if (BigDataTaskUtil.startTime <= time && time <= BigDataTaskUtil.endTime) {
                ExerciseReport exerciseReport = new ExerciseReport();
                exerciseReport.setUtcTime(time);
                exerciseReport.setBodyVersion(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 4), base(i, 8)));
                exerciseReport.setBeginTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 8), base(i, 12)));
                exerciseReport.setEndTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 12), base(i, 16)));
                exerciseReport.setTotalTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 16), base(i, 20)));
                exerciseReport.setTotalStep(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 20), base(i, 24)));
                exerciseReport.setTotalCalorie(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 24), base(i, 28)));
                exerciseReport.setTotalDistance(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 28), base(i, 32)));
                exerciseReport.setTotalTrackDistance(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 32), base(i, 36)));
                exerciseReport.setModel(exerciseReportBytes[base(i, 36)] & 0xFF);
                exerciseReport.setHighHR(exerciseReportBytes[base(i, 37)] & 0xFF);
                exerciseReport.setLowHR(exerciseReportBytes[base(i, 38)] & 0xFF);
                exerciseReport.setAvgHR(exerciseReportBytes[base(i, 39)] & 0xFF);
                exerciseReport.setMaxStride(exerciseReportBytes[base(i, 40)] & 0xFF);
                exerciseReport.setAvgStride(exerciseReportBytes[base(i, 41)] & 0xFF);
                exerciseReport.setSportCount(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 42), base(i, 44)));

                List<ExerciseReportDetail> exerciseReportDetails = new ArrayList<>();
                // Twenty 8-byte pairs fill offsets 44 to 203. Each value is multiplied by 1000
                // before the detail is built, so a stored 12 becomes 12000.
                for (int j = 0; j < 20; j++) {
                    int position = base(i, 44) + j * 8;
                    ExerciseReportDetail detail = new ExerciseReportDetail(
                            NumberUtil.parseNumberHighEnd(exerciseReportBytes, position, position + 4) * 1000,
                            NumberUtil.parseNumberHighEnd(exerciseReportBytes, position + 4, position + 8) * 1000);
                    exerciseReportDetails.add(detail);
                }
                // The speeds at 204 and 208 are decoded as floats by NumberUtil.arrayToFloat; the
                // next two values are integers. Offsets 234 to 255 are not read.
                exerciseReport.setMaxSpeed(NumberUtil.arrayToFloat(exerciseReportBytes, base(i, 204), base(i, 208)));
                exerciseReport.setAvgSpeed(NumberUtil.arrayToFloat(exerciseReportBytes, base(i, 208), base(i, 212)));
                exerciseReport.setNotTrackAvgSpeed(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 212), base(i, 216)));
                exerciseReport.setHasTrackAvgSpeed(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 216), base(i, 220)));

                exerciseReport.setRepeatSportWeek(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 220), base(i, 222)));
                exerciseReport.setSwingNumber(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 222), base(i, 224)));

                exerciseReport.setDetails(exerciseReportDetails);
                exerciseReport.setWarmUpEsTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 224), base(i, 226)));
                exerciseReport.setFatBurningTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 226), base(i, 228)));
                exerciseReport.setAerobicEnduranceTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 228), base(i, 230)));
                exerciseReport.setHighAerobicEnduranceTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 230), base(i, 232)));
                exerciseReport.setAnaerobicTime(NumberUtil.parseNumberHighEnd(exerciseReportBytes, base(i, 232), base(i, 234)));
                exerciseReportList.add(exerciseReport);
            }
        }
        Collections.sort(exerciseReportList, new Comparator<ExerciseReport>() {
            @Override
            public int compare(ExerciseReport o1, ExerciseReport o2) {
                return o1.getUtcTime() - o2.getUtcTime();
            }
        });
        return exerciseReportList;
    }

    /**
     * Absolute offset of a field in record i of a 256-byte layout: base(2, 36) = 2 * 256 + 36 =
     * 548. It only fits parsers with that record size.
     */
    private int base(int i, int position) {
        return (i * 256 + position);
    }

    /**
     * 历史心率记录
     *
     * @param heartbytes
     */
    public List<HeartRateRecord> parseHeartRateRecord(byte[] heartbytes) {
        // 76-byte records: a 16-byte header followed by 60 one-byte samples. All 60 slots are
        // always read, whatever the count field says.
        int numLoop = heartbytes.length / 76;  //轮数
        List<HeartRateRecord> heartRateRecordList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 76;
            long time = NumberUtil.parseNumberHighEnd(heartbytes, base, base + 4);
            int bodyVersion = NumberUtil.parseNumberHighEnd(heartbytes, base + 4, base + 8);
            // The interval field is multiplied by 60 to give the step between samples. A raw 5
            // gives 300, so samples starting at time 1000 are stamped 1000, 1300, 1600 and so on.
            long week = NumberUtil.parseNumberHighEnd(heartbytes, base + 8, base + 10) * 60;
            int numb = NumberUtil.parseNumberHighEnd(heartbytes, base + 10, base + 12);
            int len = NumberUtil.parseNumberHighEnd(heartbytes, base + 12, base + 14);
            byte type = heartbytes[base + 14];
            List<Integer> hr = new ArrayList<>();
            List<Long> utc = new ArrayList<>();
            long timeHr = time;
            for (int j = 0; j < 60; j++) {
                // The sample time advances on every slot, including slots outside the window or
                // skipped, so each stamp stays tied to its slot position.
                if (BigDataTaskUtil.startTime <= timeHr && timeHr <= BigDataTaskUtil.endTime) {
                    int data = heartbytes[base + 16 + j] & 0xFF;
                    // 0 and 255 count as empty slots and are dropped. hr and utc grow together
                    // under the same condition, so they always have the same length.
                    if (data != 0 && data != 255) {
                        utc.add(timeHr);
                        hr.add(data);
                    }
                }
                timeHr = timeHr + week;
            }
            // Every record is kept, even when all its samples were filtered out; the window
            // applies only to samples.
            HeartRateRecord record = new HeartRateRecord(time, bodyVersion, week, numb, len, type, hr, utc);
            heartRateRecordList.add(record);
        }
        Collections.sort(heartRateRecordList, new Comparator<HeartRateRecord>() {
            @Override
            public int compare(HeartRateRecord o1, HeartRateRecord o2) {
                return (int) (o1.getTime() - o2.getTime());
            }
        });
        return heartRateRecordList;
    }

    /**
     * 历史计步记录
     *
     * @param stepbytes
     */
    public List<StepsRecord> parseStepsRecord(byte[] stepbytes) {
        // 256-byte records: a 16-byte header, then four-byte step counts (16 + 60 * 4 = 256). The
        // loop runs over the count field, not a fixed 60.
        int numLoop = stepbytes.length / 256;  //轮数
        List<StepsRecord> stepsRecordList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            StepsRecord stepsRecord = new StepsRecord();
            int base = i * 256;
            int time = NumberUtil.parseNumberHighEnd(stepbytes, base, base + 4);
            stepsRecord.setTime(time);
            stepsRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(stepbytes, base + 4, base + 8));
            stepsRecord.setWeek(NumberUtil.parseNumberHighEnd(stepbytes, base + 8, base + 10) * 60);
            stepsRecord.setNumber(NumberUtil.parseNumberHighEnd(stepbytes, base + 10, base + 12));
            int len = NumberUtil.parseNumberHighEnd(stepbytes, base + 12, base + 14);
            stepsRecord.setType(NumberUtil.parseNumberHighEnd(stepbytes, base + 14, base + 15));
            List<Integer> steps = new ArrayList<>();
            List<Long> utc = new ArrayList<>();
            long timeStep = time;
            for (int j = 0; j < stepsRecord.getNumber(); j++) {
                if (BigDataTaskUtil.startTime <= timeStep && timeStep <= BigDataTaskUtil.endTime) {
                    // A length field of 0xFFFF adds nothing from the record, although the sample
                    // time still advances.
                    if (len != 0xFFFF && stepsRecord.getNumber() > 0) {
                        int position = base + 16 + j * 4;
                        steps.add(NumberUtil.parseNumberHighEnd(stepbytes, position, position + 4));
                        utc.add(timeStep);
                    }
                }
                timeStep = timeStep + stepsRecord.getWeek();
            }
            stepsRecord.setSteps(steps);
            stepsRecord.setUtcTime(utc);
            stepsRecordList.add(stepsRecord);

        }
        // Returned in device order, without the sort most other history parsers here apply.
        return stepsRecordList;
    }

    /**
     * 血氧历史记录
     *
     * @param spo2bytes
     */
    public List<Spo2Record> parseSpo2Record(byte[] spo2bytes) {
        // 136-byte records: a 16-byte header, then samples spaced 2 bytes apart, of which only the
        // first byte is read. 0 and 255 are dropped, and times advance by the interval field times
        // 60 per slot.
        int numLoop = spo2bytes.length / 136;  //轮数
        List<Spo2Record> spo2RecordList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 136;
            Spo2Record spo2Record = new Spo2Record();
            int time = NumberUtil.parseNumberHighEnd(spo2bytes, base, base + 4);
            spo2Record.setTime(time);
            spo2Record.setBodyVersion(NumberUtil.parseNumberHighEnd(spo2bytes, base + 4, base + 8));
            int week = NumberUtil.parseNumberHighEnd(spo2bytes, base + 8, base + 10) * 60;
            spo2Record.setWeek(week);
            spo2Record.setNumber(NumberUtil.parseNumberHighEnd(spo2bytes, base + 10, base + 12));
            spo2Record.setLength(NumberUtil.parseNumberHighEnd(spo2bytes, base + 12, base + 14));
            spo2Record.setType(NumberUtil.parseNumberHighEnd(spo2bytes, base + 14, base + 15));
            spo2Record.setKeepData(NumberUtil.parseNumberHighEnd(spo2bytes, base + 15, base + 16));

            List<Integer> spList = new ArrayList<>();
            List<Long> utc = new ArrayList<>();
            long timeSp = time;

            for (int j = 0; j < spo2Record.getNumber(); j++) {
                if (BigDataTaskUtil.startTime <= timeSp && timeSp <= BigDataTaskUtil.endTime) {
                    int position = base + 16 + j * 2;
                    int sp = NumberUtil.parseNumberHighEnd(spo2bytes, position, position + 1);
                    if (sp != 255 && sp != 0) {
                        spList.add(sp);
                        utc.add(timeSp);
                    }
                }
                timeSp = timeSp + week;
            }
            spo2Record.setSpList(spList);
            spo2Record.setUtc(utc);
            spo2RecordList.add(spo2Record);
        }
        Collections.sort(spo2RecordList, new Comparator<Spo2Record>() {
            @Override
            public int compare(Spo2Record o1, Spo2Record o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return spo2RecordList;
    }

    /**
     * 历史血压记录
     *
     * @param bloodPressurebytes
     */
    public List<BloodPressureRecord> parseBloodPressureRecord(byte[] bloodPressurebytes) {
        // Same 136-byte framing and interval scaling as the oxygen records, but each 2-byte slot
        // holds two values: the first goes to setPbMax and the second to setPbMin. A slot is
        // dropped if either value is 0 or 255, and the list is not sorted.
        int numLoop = bloodPressurebytes.length / 136;  //轮数
        List<BloodPressureRecord> recordList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 136;
            BloodPressureRecord record = new BloodPressureRecord();
            int time = NumberUtil.parseNumberHighEnd(bloodPressurebytes, base, base + 4);
            record.setTime(time);
            record.setBodyVersion(NumberUtil.parseNumberHighEnd(bloodPressurebytes, base + 4, base + 8));
            // The scaled interval is kept in a long for the time arithmetic, and the record
            // receives the same value computed again.
            long week = NumberUtil.parseNumberHighEnd(bloodPressurebytes, base + 8, base + 10) * 60;
            record.setWeek(NumberUtil.parseNumberHighEnd(bloodPressurebytes, base + 8, base + 10) * 60);
            record.setNumber(NumberUtil.parseNumberHighEnd(bloodPressurebytes, base + 10, base + 12));
            // The type here is one byte at offset 12, whereas the oxygen layout reads it at offset
            // 14.
            record.setType(NumberUtil.parseNumberHighEnd(bloodPressurebytes, base + 12, base + 13));
            BloodPressureRecord.Detail detail;
            List<BloodPressureRecord.Detail> details = new ArrayList<>();
            long timeSp = time;

            for (int j = 0; j < record.getNumber(); j++) {
                if (BigDataTaskUtil.startTime <= timeSp && timeSp <= BigDataTaskUtil.endTime) {
                    int position = base + 16 + j * 2;
                    detail = record.new Detail();
                    int sp = NumberUtil.parseNumberHighEnd(bloodPressurebytes, position, position + 1);
                    int ep = NumberUtil.parseNumberHighEnd(bloodPressurebytes, position + 1, position + 2);
                    if (sp != 255 && sp != 0 && ep != 0 && ep != 255) {
                        detail.setUtc(timeSp);
                        detail.setPbMax(sp);
                        detail.setPbMin(ep);
                        details.add(detail);
                    }
                }
                timeSp = timeSp + week;
            }

            record.setDetails(details);
            recordList.add(record);
        }
        return recordList;
    }


    /**
     * 运动详情心率记录
     *
     * @param exerciseDetailRecordBytes
     */
    public List<ExerciseDetail> parseExerciseDetail(byte[] exerciseDetailRecordBytes) {
        // 736-byte records: a 16-byte header and 60 twelve-byte slots (16 + 60 * 12 = 736).
        int numLoop = exerciseDetailRecordBytes.length / 736;  //轮数
        List<ExerciseDetail> exerciseDetailList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            int base = i * 736;
            int time = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, base, base + 4);
            int bodyVersion = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, base + 4, base + 8);
            int minute = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, base + 8, base + 10);
            int num = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, base + 10, base + 12);
            int len = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, base + 12, base + 14);
            byte type = exerciseDetailRecordBytes[base + 14];
            List<ExerciseDetailRecord> recordList = new ArrayList<>();
            // Slot times advance by the raw interval field, not multiplied by 60 as in the other
            // history parsers. With time 5000 and interval 60 the slots are 5000, 5060, 5120.
            int recordTime = time;
            for (int j = 0; j < 60; j++) {
                // For slots only, the upper bound is widened by 60, so a slot just after endTime
                // can still be kept. The record as a whole is still checked against the plain
                // window further down.
                if (BigDataTaskUtil.startTime <= recordTime && recordTime <= BigDataTaskUtil.endTime + 60L) {
                    int position = base + 16 + j * 12;
                    int hr = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position, position + 2);
                    int step = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 2, position + 4);
                    int cal = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 4, position + 6);
                    int kilometre = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 6, position + 8);
                    int realTime = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 8, position + 9);
                    int altitude = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 9, position + 10);
                    // An altitude byte of 0xFF is stored as 0, the same as an actual 0.
                    if (altitude == 0 || altitude == 0xFF) {
                        altitude = 0;
                    }
                    int climbing = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 10, position + 11);
                    int centiMeter = NumberUtil.parseNumberHighEnd(exerciseDetailRecordBytes, position + 11, position + 12);
                    // A slot is treated as empty and skipped when its calories, distance or steps
                    // equal 0xFFFF, or any of its other one-byte fields equals 0xFF.
                    if (cal == 0xFFFF || kilometre == 0xFFFF || step == 0xFFFF || realTime == 0xFF || climbing == 0xFF || centiMeter == 0xFF) {
                        // 跳过无效记录时仍推进到下一个时间点
                        recordTime += minute;
                        continue;
                    }
                    ExerciseDetailRecord record = new ExerciseDetailRecord(recordTime, hr, step, cal, kilometre, realTime, altitude, climbing, centiMeter);
                    recordList.add(record);
                }
                recordTime += minute;
            }
            // A record is kept only when its own start time lies in the window; this check runs
            // after its slots have been decoded.
            if (time >= BigDataTaskUtil.startTime && time <= BigDataTaskUtil.endTime) {
                exerciseDetailList.add(new ExerciseDetail(time, bodyVersion, minute, num, len, type, recordList));
            }

        }
        Collections.sort(exerciseDetailList, new Comparator<ExerciseDetail>() {
            @Override
            public int compare(ExerciseDetail o1, ExerciseDetail o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return exerciseDetailList;
    }


    /**
     * 运动经纬度信息详情
     */
    public List<ExerGpsDetail> parseExerGpsDetail(byte[] data) {
        // 736-byte records framed like the exercise details, but each 12-byte slot gives latitude
        // and longitude as four-byte integers and speed and state as single bytes. Bytes 10 and 11
        // of each slot are not read.
        List<ExerGpsDetail> list = new ArrayList<>();
        int numLoop = data.length / 736;  //轮数
        for (int i = 0; i < numLoop; i++) {
            if (i * 736 >= data.length - 1) {
                continue;
            }
            int base = i * 736;
            ExerGpsDetail exerGpsDetail = new ExerGpsDetail();
            exerGpsDetail.setTime(NumberUtil.parseNumberHighEnd(data, base, base + 4));
            exerGpsDetail.setBodyVersion(NumberUtil.parseNumberHighEnd(data, base + 4, base + 8));
            // The interval is stored raw, without the multiplication by 60 used elsewhere, and no
            // per-slot times are computed.
            exerGpsDetail.setWeek(NumberUtil.parseNumberHighEnd(data, base + 8, base + 10));
            exerGpsDetail.setNumber(NumberUtil.parseNumberHighEnd(data, base + 10, base + 12));
            exerGpsDetail.setType(NumberUtil.parseNumberHighEnd(data, base + 12, base + 13));
            List<ExerGpsDetail.Detail> details = new ArrayList<>();
            ExerGpsDetail.Detail detail;
            // The number of slots read comes from the count field at offsets 10 to 12, not from
            // the record size.
            for (int j = 0; j < exerGpsDetail.getNumber(); j++) {
                int position = base + 16 + j * 12;
                detail = exerGpsDetail.new Detail();
                detail.setLatitude(NumberUtil.parseNumberHighEnd(data, position, position + 4));
                detail.setLongitude(NumberUtil.parseNumberHighEnd(data, position + 4, position + 8));
                detail.setSpeed(NumberUtil.parseNumberHighEnd(data, position + 8, position + 9));
                detail.setState(NumberUtil.parseNumberHighEnd(data, position + 9, position + 10));
                details.add(detail);
            }
            exerGpsDetail.setDetails(details);
            // Filtering by time happens after decoding, so out-of-window records are decoded and
            // then discarded.
            if (exerGpsDetail.getTime() >= BigDataTaskUtil.startTime && exerGpsDetail.getTime() <= BigDataTaskUtil.endTime) {
                list.add(exerGpsDetail);
            }
        }
        Collections.sort(list, new Comparator<ExerGpsDetail>() {
            @Override
            public int compare(ExerGpsDetail o1, ExerGpsDetail o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return list;
    }


    /**
     * 闹钟/记事提醒
     *
     * @param fissionAlarmBytes
     */
    public List<FissionAlarm> parseFissionAlarm(byte[] fissionAlarmBytes) {
        // 60-byte entries with no time filter and no sort, so every entry in the body is returned
        // in device order.
        int numLoop = fissionAlarmBytes.length / 60;  //轮数
        List<FissionAlarm> fissionAlarmList = new ArrayList<>();
        for (int i = 0; i < numLoop; i++) {
            // Built with fixed constructor arguments, then filled field by field from the entry's
            // bytes.
            FissionAlarm fissionAlarm = new FissionAlarm(1, 1, true, 1L, 1);
            fissionAlarm.setBodyVersion(NumberUtil.parseNumberHighEnd(fissionAlarmBytes, i * 60, i * 60 + 4));
            fissionAlarm.setIndex(fissionAlarmBytes[i * 60 + 4] & 0xFF);
            fissionAlarm.setAlarmActive((fissionAlarmBytes[i * 60 + 5] & 0xFF) == 1);
            fissionAlarm.setType(fissionAlarmBytes[i * 60 + 6] & 0xFF);
            fissionAlarm.setOpen((fissionAlarmBytes[i * 60 + 7] & 0xFF) == 1);
            fissionAlarm.setAlarmState(fissionAlarmBytes[i * 60 + 8] & 0xFF);
            fissionAlarm.setAlarmDelayAlert((fissionAlarmBytes[i * 60 + 9] & 0xFF) == 1);
            // Byte 11 of the entry is skipped.
            fissionAlarm.setWeekCode(fissionAlarmBytes[i * 60 + 10] & 0xFF);

            fissionAlarm.setShakeType(NumberUtil.parseNumberHighEnd(fissionAlarmBytes, i * 60 + 12, i * 60 + 14));
            fissionAlarm.setYear(NumberUtil.parseNumberHighEnd(fissionAlarmBytes, i * 60 + 14, i * 60 + 16));
            // The month byte is shifted by one, so a stored 0 becomes 1 and a stored 11 becomes
            // 12.
            fissionAlarm.setMonth((fissionAlarmBytes[i * 60 + 16] & 0xFF) + 1);
            fissionAlarm.setDay(fissionAlarmBytes[i * 60 + 17] & 0xFF);
            fissionAlarm.setHour(fissionAlarmBytes[i * 60 + 18] & 0xFF);

            fissionAlarm.setMinute(fissionAlarmBytes[i * 60 + 19] & 0xFF);
            fissionAlarm.setAlertCount(fissionAlarmBytes[i * 60 + 20] & 0xFF);
            fissionAlarm.setAlertedCount(fissionAlarmBytes[i * 60 + 21] & 0xFF);
            fissionAlarm.setAlertIntervalTime(fissionAlarmBytes[i * 60 + 22] & 0xFF);
            fissionAlarm.setRemarkLength(fissionAlarmBytes[i * 60 + 23] & 0xFF);

            // The remark always comes from the full range 24 to 48, whatever the length byte at 23
            // says. Bytes 48 to 59 are not read.
            fissionAlarm.setRemark(StringUtil.byteToString(fissionAlarmBytes, i * 60 + 24, i * 60 + 48));
            fissionAlarmList.add(fissionAlarm);
        }
        return fissionAlarmList;
    }

    /**
     * 心率等级判定参数
     */
    public HrRateLevel parseHrRateLevel(byte[] bytes) {
        // Six single-byte values at offsets 0 to 5.
        int overAnaerobicHR = NumberUtil.parseNumberHighEnd(bytes, 0, 1);
        int aerobicHR = NumberUtil.parseNumberHighEnd(bytes, 1, 2);
        int anaerobicHR = NumberUtil.parseNumberHighEnd(bytes, 2, 3);
        int fatBurnHR = NumberUtil.parseNumberHighEnd(bytes, 3, 4);
        int warmUpHR = NumberUtil.parseNumberHighEnd(bytes, 4, 5);
        int timeLimit = NumberUtil.parseNumberHighEnd(bytes, 5, 6);
        HrRateLevel hrRateLevel = new HrRateLevel();
        // The pairing is byte 0 to setOverMaxHr, 1 to setModerate, 2 to setVigorous, 3 to
        // setMaxHr, 4 to setHighestHr and 5 to setHrTimeLimit. Keep this pairing when editing,
        // whatever the local variable names suggest.
        hrRateLevel.setOverMaxHr(overAnaerobicHR);
        hrRateLevel.setModerate(aerobicHR);
        hrRateLevel.setVigorous(anaerobicHR);
        hrRateLevel.setMaxHr(fatBurnHR);
        hrRateLevel.setHighestHr(warmUpHR);
        hrRateLevel.setHrTimeLimit(timeLimit);
        return hrRateLevel;
    }

    /**
     * 喝水提醒参数
     */
    public DkWaterRemind parseDkWaterRemind(byte[] bytes) {
        int startTime = NumberUtil.parseNumberHighEnd(bytes, 0, 2);
        int endTime = NumberUtil.parseNumberHighEnd(bytes, 2, 4);
        int remindDays = NumberUtil.parseNumberHighEnd(bytes, 4, 6);
        // The flag compares the signed byte with 0x01, so only exactly 1 enables it; 0x02 or 0xFF
        // read as disabled.
        boolean enable = (bytes[6] == 0x01);
        DkWaterRemind dkWaterRemind = new DkWaterRemind();
        dkWaterRemind.setStartTime(startTime);
        dkWaterRemind.setEndTime(endTime);
        dkWaterRemind.setRemindWeek(remindDays);
        dkWaterRemind.setEnable(enable);
        return dkWaterRemind;
    }

    /**
     * 勿扰参数
     */
    public DndRemind parseDndRemind(byte[] bytes) {
        int startTime = NumberUtil.parseNumberHighEnd(bytes, 0, 2);
        int endTime = NumberUtil.parseNumberHighEnd(bytes, 2, 4);
        DndRemind dndRemind = new DndRemind();
        // Here the enable flag sits at offset 4, right after the two times, with the same exact-1
        // rule.
        boolean enable = (bytes[4] == 0x01);
        dndRemind.setStartTime(startTime);
        dndRemind.setEndTime(endTime);
        dndRemind.setEnable(enable);
        return dndRemind;
    }

    /**
     * 心率检测
     */
    public HrDetectPara parseHrDetectPara(byte[] bytes) {
        int startTime = NumberUtil.parseNumberHighEnd(bytes, 0, 2);
        int endTime = NumberUtil.parseNumberHighEnd(bytes, 2, 4);
        // Same layout as the water reminder: times at 0 and 2, a two-byte day field at 4 passed to
        // setWeek, and the flag at 6.
        int remindDays = NumberUtil.parseNumberHighEnd(bytes, 4, 6);
        boolean enable = (bytes[6] == 0x01);
        HrDetectPara hrDetectPara = new HrDetectPara();
        hrDetectPara.setStartTime(startTime);
        hrDetectPara.setEndTime(endTime);
        hrDetectPara.setWeek(remindDays);
        hrDetectPara.setOpen(enable);
        return hrDetectPara;
    }

    /**
     * 抬腕亮屏参数
     */
    public LiftWristPara parseLiftWristPara(byte[] bytes) {
        int startTime = NumberUtil.parseNumberHighEnd(bytes, 0, 2);
        int endTime = NumberUtil.parseNumberHighEnd(bytes, 2, 4);
        // Same layout as parseDndRemind: two times, then a flag at offset 4 that must be exactly
        // 1.
        boolean enable = (bytes[4] == 0x01);
        LiftWristPara liftWristPara = new LiftWristPara();
        liftWristPara.setStartTime(startTime);
        liftWristPara.setEnable(enable);
        liftWristPara.setEndTime(endTime);
        return liftWristPara;
    }

    /**
     * 运动目标参数
     */
    public SportsTargetPara parseSportsTargetPara(byte[] bytes) {
        // Four one-byte exact-1 flags sit at offsets 0 to 3. Bytes 4 to 7 are skipped, and the
        // four targets are four-byte values from 8 to 23.
        boolean stepEnable = (bytes[0] == 0x01);
        boolean calorieEnable = (bytes[1] == 0x01);
        boolean distanceEnable = (bytes[2] == 0x01);
        boolean durationEnable = (bytes[3] == 0x01);
        int stepTarget = NumberUtil.parseNumberHighEnd(bytes, 8, 12);
        int calorieTarget = NumberUtil.parseNumberHighEnd(bytes, 12, 16);
        int distanceTarget = NumberUtil.parseNumberHighEnd(bytes, 16, 20);
        int durationTarget = NumberUtil.parseNumberHighEnd(bytes, 20, 24);

        SportsTargetPara sportsTargetPara = new SportsTargetPara();
        sportsTargetPara.setStep(stepEnable);
        sportsTargetPara.setCalorie(calorieEnable);
        sportsTargetPara.setDistance(distanceEnable);
        sportsTargetPara.setExercise(durationEnable);
        sportsTargetPara.setTargetStep(stepTarget);
        sportsTargetPara.setTargetCalorie(calorieTarget);
        sportsTargetPara.setTargetDistance(distanceTarget);
        sportsTargetPara.setTargetExTime(durationTarget);
        return sportsTargetPara;
    }

    /**
     * 心率异常警告get
     */
    public HrWarnPara parseHrWarnPara(byte[] bytes) {
        HrWarnPara hrWarnPara = new HrWarnPara();
        hrWarnPara.setMainSwitch(bytes[0] == 0x01);
        // Bytes 1 to 3 are passed unmasked, so a stored 180 (0xB4) arrives as -76. Only the two
        // times go through parseNumberHighEnd.
        hrWarnPara.setMaxHrWarn(bytes[1]);
        hrWarnPara.setMinHrWarn(bytes[2]);
        hrWarnPara.setLimitTime(bytes[3]);
        hrWarnPara.setStartTime(NumberUtil.parseNumberHighEnd(bytes, 4, 6));
        hrWarnPara.setEndTime(NumberUtil.parseNumberHighEnd(bytes, 6, 8));
        return hrWarnPara;
    }

    /**
     * 女性生理周期get
     */
    public FemalePhysiology parseFemalePhysiology(byte[] bytes) {
        // Returns a fresh FemalePhysiology without reading the bytes, so the 820A case reports
        // whatever the no-argument constructor sets.
        FemalePhysiology physiology = new FemalePhysiology();
        return physiology;
    }

    /**
     * 手动测量返回当前测量数据
     */
    public List<HandMeasureInfoBean> parseHandMeasureInfoBean(byte[] bytes) {
        // 8-byte entries: a four-byte time, then four single bytes passed on as signed byte values
        // without masking.
        int count = bytes.length / 8;  //轮数
        List<HandMeasureInfoBean> handMeasureInfoBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int base = i * 8;
            int time = NumberUtil.parseNumberHighEnd(bytes, base, base + 4);
            byte pressureSbp = bytes[base + 4];
            byte pressureDbp = bytes[base + 5];
            byte hr = bytes[base + 6];
            byte oxy = bytes[base + 7];
            HandMeasureInfoBean handMeasureInfoBean = new HandMeasureInfoBean(time, pressureSbp, pressureDbp, hr, oxy);
            handMeasureInfoBeans.add(handMeasureInfoBean);
        }
        return handMeasureInfoBeans;
    }

    private void parseHandMeasureInfo(byte[] bytes) {
    }

    /**
     * Decodes one sleep record like parseCurSleepRecord, but without validation and with a simpler
     * nap rule. The detail at the nap position always gets 5 whatever its raw value, and later
     * ones get 4. With nap position 2, raw statuses 1, 2, 3, 3 become 1, 2, 5, 4, where
     * parseCurSleepRecord keeps the 3 at position 2. Nap position 0 gives 5 then 4s.
     */
    public SleepRecord parseSleepRecord(byte[] sleepBytes) {
        SleepRecord sleepRecord = new SleepRecord();
        //设置基准时间
        sleepRecord.setUtcTime(NumberUtil.parseNumberHighEnd(sleepBytes, 0, 4));
        //设置版本号
        sleepRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(sleepBytes, 4, 5));
        sleepRecord.setNap(NumberUtil.parseNumberHighEnd(sleepBytes, 5, 6) == 1);
        sleepRecord.setNapStartPosition(NumberUtil.parseNumberHighEnd(sleepBytes, 6, 7));
        //设置开始时间和结束时间
        sleepRecord.setStartTime(NumberUtil.parseNumberHighEnd(sleepBytes, 8, 12));
        sleepRecord.setEndTime(NumberUtil.parseNumberHighEnd(sleepBytes, 12, 16));
        sleepRecord.setDeepTime(NumberUtil.parseNumberHighEnd(sleepBytes, 16, 18));
        sleepRecord.setLightTime(NumberUtil.parseNumberHighEnd(sleepBytes, 18, 20));

        // The count is copied as a signed byte, as in parseCurSleepRecord, so raw values above 127
        // yield no details.
        byte[] output = new byte[1];
        System.arraycopy(sleepBytes, 23, output, 0, 1);
        sleepRecord.setNumber(output[0]);
        List<SleepRecord.Detail> details = new ArrayList<>();
        for (int j = 0; j < sleepRecord.getNumber(); j++) {
            int position = 24 + j * 4;
            SleepRecord.Detail detail = sleepRecord.new Detail();
            int napPosition = sleepRecord.getNapStartPosition();
            if (sleepRecord.isNap()) {
                if (j > napPosition) {
                    detail.setStatus(4);
                } else if (j == napPosition) {
                    detail.setStatus(5);
                } else {
                    detail.setStatus(sleepBytes[position] & 0xFF);
                }
            } else {
                detail.setStatus(sleepBytes[position] & 0xFF);
            }
            detail.setTime(NumberUtil.parseNumberHighEnd(sleepBytes, position + 2, position + 4));
            details.add(detail);
        }
        sleepRecord.setDetails(details);
        return sleepRecord;
    }

    /**
     * Decodes only when the body is exactly 82 bytes, that is, a declared length of 80 plus the
     * buffer's two spare bytes. Any other size yields an object whose heart-rate fields keep their
     * defaults. Only offsets 56, 57, 58 and 70 are read.
     */
    private CommunicatGps parseGpsSportData(byte[] bytes) {
        CommunicatGps communicatGps = new CommunicatGps();
        if (bytes != null && bytes.length == 82) {
            int watchMaxHr = NumberUtil.parseNumberHighEnd(bytes, 56, 57);
            int watchMinHr = NumberUtil.parseNumberHighEnd(bytes, 57, 58);
            int watchRealAvgHr = NumberUtil.parseNumberHighEnd(bytes, 58, 59);
            int watchRealHr = NumberUtil.parseNumberHighEnd(bytes, 70, 71);
            communicatGps.setWatchMaxHr(watchMaxHr);
            communicatGps.setWatchMinHr(watchMinHr);
            communicatGps.setWatchRealAvgHr(watchRealAvgHr);
            communicatGps.setWatchRealHr(watchRealHr);
        }
        return communicatGps;
    }

    /**
     * 100-byte entries: the number at byte 0, the text length at byte 1, bytes 2 and 3 skipped,
     * then the text from offset 4 for that many bytes. A length of 10 in entry 2 reads offsets 204
     * to 213.
     */
    public List<QuickReply> parseQuickReply(byte[] bytes) {
        int count = bytes.length / 100;
        List<QuickReply> quickReplys = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int number = (bytes[i * 100] & 0xFF);
            int length = (bytes[i * 100 + 1] & 0xFF);
            String content = StringUtil.byteToString(bytes, i * 100 + 4, i * 100 + 4 + length);
            QuickReply quickReply = new QuickReply(number, content);
            quickReplys.add(quickReply);
        }
        return quickReplys;
    }

    /**
     * Writes the whole buffer, the two spare bytes included, to one fixed file name under the
     * external storage root through the FileUtils and FileIOUtils helpers. The path is returned
     * whether or not createOrExistsFile succeeds.
     */
    private String saveBuriedData(byte[] bytes) {
        String path = Environment.getExternalStorageDirectory() + "/fission-buried-data.txt";
        if (FileUtils.createOrExistsFile(path)) {
            FileIOUtils.writeFileFromBytesByStream(path, bytes);
        }
        return path;
    }
}
