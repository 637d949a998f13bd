/*
 * Reassembles multi-packet responses from a wearable device and turns each finished payload into a
 * typed result for the registered callback. parseResultData routes each packet: a head packet
 * (first two values 0xFF) goes to parseHead, which reads a four-character command code and payload
 * length, resets the buffer, and settles codes that carry no payload straight away. Later packets
 * go to addContent, which drops each packet's two-byte prefix, appends the rest, and once the
 * length is reached dispatches on the code to a parser that fills a bean. The singleton shares
 * index, totalLength, cmdId and contentBytes across calls, so a head must come before its content.
 * A static five-second timer, restarted on every content packet, reports a timeout failure to
 * BigDataTaskUtil.
 */
package com.vellario.wear.sdk.parse;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.HexUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * description : 只解析BigDataResultCmdID中的数据的
 */
public class BigDataParse implements BigDataResultCmdID {
    /**
     * Lazily created by getInstance; every caller shares this one instance and so one reassembly
     * state.
     */
    static BigDataParse bigDataParse;
    private int index; // 储存的index
    private int totalLength;// 数据长度
    /**
     * Four-character code taken from the head; it selects both the head branch and the payload
     * parser.
     */
    private String cmdId;
    /**
     * Sized totalLength + 2 by parseHead; addContent copies packet bodies into it at offset index.
     */
    private byte[] contentBytes;

    /**
     * Static, so at most one pending timeout exists; cancelTimer nulls it before startTimer
     * replaces it.
     */
    private static Timer timer;

    /**
     * intData is only checked for the 0xFF 0xFF head marker, while srcData is what gets parsed;
     * the caller must pass both views of the same packet, with at least two entries in intData.
     */
    public void parseResultData(byte[] srcData, ArrayList<Integer> intData) {
        if (intData.get(0) == 255 && intData.get(1) == 255) {//前两个字节都是0xFF为头部，更新头部数据
            parseHead(srcData);
        } else //接收内容数据
            addContent(srcData);
    }

    /**
     * 解析头部信息
     */
    public void parseHead(byte[] bytes) {
        // Every head resets the length, index and buffer, so any partly received payload from an
        // earlier command is dropped.
        totalLength = 0;
        // Bytes 6 and 7 hold the command code and bytes 8 and 9 the payload length; for example a
        // length of 0x00C8 gives totalLength 200 and a 202-byte buffer.
        cmdId = StringUtil.bytesToHexStrNotEmpty(bytes, 6, 8);
        totalLength = NumberUtil.byteToIntShort(bytes, 8, 10);
        index = 0;
        contentBytes = new byte[totalLength + 2];
        // Push-message acknowledgements need no payload, so the callback fires and the task is
        // marked successful right from the head.
        if ("8401".equals(cmdId)) {
           //推送消息的回调
            parseMessageRecord();
            BigDataTaskUtil.getInstance().success();
        } else if ("8300".equals(cmdId) || "8303".equals(cmdId) || "8304".equals(cmdId) || "8305".equals(cmdId) ||
                "8306".equals(cmdId) || "8307".equals(cmdId) || "8308".equals(cmdId) || "8309".equals(cmdId)
                || "8402".equals(cmdId) || "8403".equals(cmdId) || "8404".equals(cmdId) || "8301".equals(cmdId)
                || "8405".equals(cmdId) || "8406".equals(cmdId) || "830A".equals(cmdId) || "830B".equals(cmdId) ) {
            //设置类型回调
            parseBooleanEmptyCallback();
            // Settings acknowledgements for all these codes complete on the head alone; any
            // content packets that follow still fill the buffer, but no case in addContent handles
            // these codes.
            BigDataTaskUtil.getInstance().success();
        }else if( "83F0".equals(cmdId)||  "83F1".equals(cmdId)){
            // Dial transfer progress: bytes 14-15 hold the total count and bytes 16-17 the current
            // one.
            if(bytes!=null){

                if (bytes.length >= 18) {
                    byte[] byteCur ={  bytes[16],bytes[17]};
                    byte[] byteTotal ={  bytes[14],bytes[15]};
                    int total = StringUtil.byte2int(byteTotal);
                    int cur = StringUtil.byte2int(byteCur);
                    // For example total 200 and current 50 give 25.0, reported as 25; with total 0
                    // the float division yields Infinity (cast to Integer.MAX_VALUE) or NaN when
                    // current is also 0 (cast to 0).
                    float schedule = cur/ (float)total*100.0f;

                    BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
                    if (baseCallback != null) {
                        baseCallback.OnUpdateDialProgress(0,(int)schedule);
                    }
                } else {
                    FsLogUtil.e("数据长度错误");
                }
                // Success is reported even when the head was too short for the progress fields.
                BigDataTaskUtil.getInstance().success();
            }
        }else if(cmdId.contains("d")){
            BigDataTaskUtil.getInstance().failed("错误数据");
        }else if(cmdId.equals("93f0")){

            BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
            if (baseCallback != null) {
                baseCallback.OnUpdateDialProgress(-1,0);
            }

        // This check is only reached when none of the per-command branches above took the head.
        } else if (totalLength == 0) {//获取长度为0 无数据
            // A matched status code becomes failure text; codes not in this table leave msg null
            // and are handled as an empty result.
            String msg = null;
            if ("4000".equals(cmdId)) {
                FsLogUtil.e("数据无效（格式错误）");
                msg="数据无效（格式错误）";
            } else if ("5000".equals(cmdId)) {
                msg="通信中（系统忙）";
            } else if ("6000".equals(cmdId)) {
                msg="无效指令";
            } else if ("7000".equals(cmdId)) {
                msg="协议版本不符";
            } else if ("8000".equals(cmdId)) {
                msg="数据正确";
            } else if ("9000".equals(cmdId)) {
                msg="数据错误";
            } else if ("A000".equalsIgnoreCase(cmdId)) {
                msg="接收超时";
            } else if ("B000".equalsIgnoreCase(cmdId)) {
                msg="内存溢出";
            } else if ("C000".equalsIgnoreCase(cmdId)) {
                msg="校验和错误";
            } else if ("D000".equalsIgnoreCase(cmdId) || "d401".equalsIgnoreCase(cmdId)) {
                msg="参数错误";
            } else if ("E000".equalsIgnoreCase(cmdId)) {
                msg="数据长度错误";
            }

            // Each matched status code, including 8000, goes to failed with its text; an unmatched
            // code with zero length is reported through OnEmpty with a label from parseCmd and
            // then counts as success.
            if(msg!=null){
                BigDataTaskUtil.getInstance().failed(msg);
            }else {

                BaseBigDataCallback baseCallback = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
                if (baseCallback != null) {
                    baseCallback.OnEmpty(parseCmd(cmdId,"暂无数据"));
                }
                BigDataTaskUtil.getInstance().success();
            }
        }
    }

    /**
     * Builds the OnEmpty message by prefixing msg with a description of the command, for example
     * "8112" gives the sleep-report label followed by msg.
     */
    private String parseCmd(String cmdId,String msg){
        String value="";
        // Matching is case-sensitive ("820B", "830A"). Any code not listed falls to default and
        // returns an empty string, dropping msg.
        switch( cmdId ){

            case "8110":
                value="每日活动统计:"+msg;
                break;
            case "8111":
                value="整点活动统计"+msg;
                break;
            case "8112":
                value="睡眠统计报告"+msg;
                break;
            case "8113":
                value="睡眠历史记录"+msg;
                break;
            case "8114":
                value="运动记录列表:"+msg;
                break;
            case "8115":
                value="运动统计报告:"+msg;
                break;
            case "8117":
                value="实时睡眠状态记录"+msg;
                break;
            case "8118":
                value="手动测量记录:"+msg;
                break;
            case "8180":
                value="心率记录:"+msg;
                break;
            case "8101":
                value="当日活动测量:"+msg;
                break;
            case "8181":
                value="计步记录"+msg;
                break;
            case "8182":
                value="血氧记录"+msg;
                break;
            case "8183":
                value="血压记录"+msg;
                break;
            case "8184":
                value="运动详情记录"+msg;
                break;
            case "8185":
                value="运动定位记录"+msg;
                break;
            case "8200":
                value="用户个人信息:"+msg;
                break;
            case "8201":
                value="闹铃信息"+msg;
                break;

            case "8203":
                value="获取久坐判定参数"+msg;
                break;
            case "8204":
                value="心率等级判定参数"+msg;
                break;
            case "8205":
                value="喝水提醒参数"+msg;
                break;
            case "8206":
                value="勿扰参数"+msg;
                break;
            case "8207":
                value="心率检测参数"+msg;
                break;
            case "8208":
                value="抬腕亮屏参数"+msg;
                break;
            case "8209":
                value="运动目标参数"+msg;
                break;
            case "820B":
                value="心率异常提醒参数"+msg;
                break;


            case "8401":
                value="推送消息"+msg;
                break;
            case "8402":
                value="推送天气消息"+msg;
                break;
            case "8403":
                value="手机来电消息"+msg;
                break;
            case "8404":
                value="推送当前歌曲信息"+msg;
                break;
            case "8405":
                value="天气详情信息"+msg;
                break;
            case "8406":
                value="APP推送手机定位信息"+msg;
                break;
            case "8300":
                value="设置用户个人信息:"+msg;
                break;
            case "8301":
                value="设置闹钟信息:"+msg;
                break;
            case "8303":
                value="设置久坐判定参数:"+msg;
                break;
            case "8304":
                value="设置心率等级判定参数"+msg;
                break;
            case "8305":
                value="设置喝水等级判定参数"+msg;
                break;
            case "8306":
                value="接收勿扰设置结果的参数"+msg;
                break;
            case "8307":
                value="设置心率等级参数"+msg;
                break;
            case "8308":
                value="设置抬腕亮屏参数"+msg;
                break;
            case "830A":
                value="设置女性生理周期"+msg;
                break;
            case "830B":
                value="心率异常提醒参数"+msg;
                break;
            default:
                break;
        }

        return  value;
    }


    /**
     * Does nothing until a head has set a positive totalLength, and ignores packets shorter than
     * the two-byte prefix.
     */
    public void addContent(byte[] bytes) {
        if (totalLength > 0 && bytes.length >= 2) {

            // A packet whose body could not fit the whole declared payload is rejected through the
            // reset callback; the buffer, index and timer are left untouched.
            if (bytes.length > totalLength + 2) {
                FsLogUtil.e("获取的数据内容长度超过头部定数据长度，请检查数据排查原因");
                if (AnyWear.resetCallback!=null){
                    AnyWear.resetCallback.OnEmptyResult();
                }
                return;
            }
            // Restarting the timer on each accepted packet makes the five-second limit apply to
            // the gap between packets, not to the whole transfer.
            cancelTimer();
            startTimer();
            // The bound is the buffer length (totalLength + 2), so this check fails the task
            // rather than letting arraycopy throw.
            if(index+bytes.length-2>contentBytes.length){
                BigDataTaskUtil.getInstance().failed("数组越界了");
                return;
            }
            //将接收的内容数据组装到对应的位置的
            System.arraycopy(bytes, 2, contentBytes, index, bytes.length - 2);
            // Dispatch happens only when the running count equals totalLength exactly; for example
            // with totalLength 10, bodies of 6 and then 4 bytes reach 10 and trigger parsing.
            if (index != totalLength) {// 如果不相等 累加已接收的长度
                index += bytes.length - 2;
            }
            if (index == totalLength) {// 相等说明数据获取完了
                // Resetting index lets a repeat of the same command reuse the state, and
                // cancelling the timer stops a late timeout from failing a finished task.
                index = 0;
                cancelTimer();
                //根据不同指令进行解析
                switch (cmdId) {
                    case "8101": // 返回硬件信息
                        parseHardwareInfo(contentBytes);
                        break;
                    case "8102": // 返回活动测量计算详情
                        parseMeasureInfo(contentBytes);
                        break;
                    case "8110":// 返回每日活动统计数据
                        ParseDaysReport.parse(contentBytes);
                        break;
                    case "8111":// 返回整点活动统计
                        ParseHoursReport.parse(contentBytes);
                        break;
                    case "8112":// 返回睡眠统计报告
                        ParseSleepReport.parse(contentBytes);
                        break;
                    case "8113":// 返回某日的历史睡眠数据
                        ParseSleepRecord.parse(contentBytes);
                        break;
                    case "8114":// 返回运动记录列表
                        ParseExerciseList.parse(contentBytes);
                        break;
                    case "8115":// 返回运动统计报告
                        ParseExerciseReport.parse(contentBytes);
                        break;
                    case "8117":// 返回实时睡眠状态记录
                        ParseCurSleepRecord.parse(contentBytes);
                        break;
                    case "8118":// 返回手动测量记录
                        ParseHandMeasureInfo.parse(contentBytes);
                        break;
                    case "8180":// 返回心率记录
                        ParseHeartRateRecord.parse(contentBytes);
                        break;
                    case "8181":// 返回计步记录
                        ParseStepsRecord.parse(contentBytes);
                        break;
                    case "8182":// 返回血氧记录
                        ParseSpo2Record.parse(contentBytes);
                        break;
                    case "8183":// 返回血压记录
                        ParseBloodPressureRecord.parse(contentBytes);
                        break;
                    case "8184":// 返回运动的详情
                        ParseExerciseDetail.parse(contentBytes);
                        break;
                    case "8185":// 返回运动的地图定位
                        ParseExerGpsDetail.parse(contentBytes);
                        break;
                    case "8200":// 返回用户个人信息
                        parsePersonalInfo(contentBytes);
                        break;
                    case "8201":// 返回闹钟信息
                        ParseAlarm.parse(contentBytes);
                        break;
                    case "8203":// 返回久坐参数设置
                        parseSedentaryPara(contentBytes);
                        break;
                    case "8204":// 返回心率等级参数设置
                        ParseHrlevAlgoPara.parse(contentBytes);
                        break;
                    case "8205":// 返回喝水设置结果
                        ParseDrinkWaterPara.parse(contentBytes);
                        break;
                    case "8206":// 接收勿扰设置结果的参数
                        ParseNotDisturbPara.parse(contentBytes);
                        break;
                    case "8207":// 接收测心率设置结果的参数
                        ParseHrCheckPara.parse(contentBytes);
                        break;
                    case "8208":// 接收抬腕亮屏设置结果的参数
                        ParseLiftWristPara.parse(contentBytes);
                        break;
                    case "8209":// 接收运动目标设置结果的参数
                        ParseTargetSet.parse(contentBytes);
                        break;
                    case "820B":// 接收心率异常提醒设置结果的参数
                        ParseHrWarnPara.parse(contentBytes);
                        break;

                    default:
                        break;
                }

                // Success is reported after any completed payload, including codes that fall to
                // default and are not parsed.
                BigDataTaskUtil.getInstance().success();
            }
        }
    }

    /**
     * Shared by addContent and the completion path; setting the field to null lets startTimer
     * always create a fresh Timer.
     */
    private static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * java.util.Timer runs the task on its own background thread, so the timeout failure reaches
     * BigDataTaskUtil off the thread that delivers packets.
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
     * 解析硬件信息
     */

    private void parseHardwareInfo(byte[] bytes) {
        // The minimum of 135 bytes covers the function-switch byte read at index 134; shorter
        // payloads are only logged, and no callback fires.
        if (bytes == null || bytes.length < 135) {
            FsLogUtil.e("数据长度错误");
            return;
        }
       // Fixed fields: a four-byte version, then text fields at set byte ranges, a four-byte id at
       // 72-76, and text up to byte 124; bytes 124-133 are not read.
       int  _BodyVersion         = NumberUtil.byteToInt(bytes, 0, 4);
       String _HardWareTag        =StringUtil.byteToString(bytes, 4, 10);
       String _DeviceMac          =StringUtil.byteToString(bytes, 10,24);
       String _HardwareVersion    =StringUtil.byteToString(bytes, 24, 32);
       String _FirmwareVersion    =StringUtil.byteToString(bytes, 32, 40);
       String _AgreementVersion   =StringUtil.byteToString(bytes, 40, 48);
      String _DeviceName         =StringUtil.byteToString(bytes, 48,72);
       int _DeviceId        =NumberUtil.byteToInt(bytes, 72, 76);
       String _SN                 =StringUtil.byteToString(bytes, 76,96);
       String _UpdateTime         =StringUtil.byteToString(bytes, 96, 116);
       String _AdapterNum         =StringUtil.byteToString(bytes, 116,124);

        int _functionSwitch  =  (bytes[134] & 0xff);

        // toBinaryString drops leading zeros and %8s pads on the left with spaces, so the first
        // character is '1' only when bit 7 is set; for example 0x80 gives "10000000" and true,
        // while 0x05 gives "     101" and false.
        String str = String.format("%8s", Integer.toBinaryString(_functionSwitch));
        try{
            if(str.length()>0){
                boolean b = str.charAt(0) == '1';
                // The flag is kept in SharedPreferences under "support_zone" even when no callback
                // is registered.
                SPUtils.getInstance().put("support_zone",b);
            }else{
                SPUtils.getInstance().put("support_zone",false);
            }
        }catch (Exception e){
            SPUtils.getInstance().put("support_zone",false);
        }


        LogUtils.d("functionSwitch："+_functionSwitch+"format:"+str);

        // The bean is built only when a BigDataCallBack is registered; the receive length is
        // reported either way.
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            HardWareInfo hardWareInfo = new HardWareInfo();
            hardWareInfo.setBodyVersion(_BodyVersion);
            hardWareInfo.setHardWareTag(_HardWareTag);
            hardWareInfo.setDeviceMac(_DeviceMac);
            hardWareInfo.setHardwareVersion(_HardwareVersion);
            hardWareInfo.setFirmwareVersion(_FirmwareVersion);
            hardWareInfo.setAgreementVersion(_AgreementVersion);
            hardWareInfo.setDeviceName(_DeviceName);
            hardWareInfo.setDeviceId(_DeviceId);
            hardWareInfo.setSn(_SN);
            hardWareInfo.setUpdateTime(_UpdateTime);
            hardWareInfo.setAdapterNum(_AdapterNum);
            baseCallback.OnHardwareInfo(hardWareInfo);
        }
        if (AnyWear.onBleResultCallback!=null){
            AnyWear.onBleResultCallback.addReceiverLength(bytes.length);
        }

    }

    /**
     * 获取相应的用户
     */
    private void parsePersonalInfo(byte[] bytes) {
        // A 48-byte minimum covers the last field, the stride byte at index 47.
        if (bytes == null || bytes.length < 48) {
            FsLogUtil.e("数据长度错误");
            return;
        }
        UserInfo userInfo =new UserInfo();
       int _BodyVersion ;//配置文件版本，高位在前
        int _LenStridx ;//用户ID，高位在前
        String  _LenName ;//昵称
        int _Height ;//身高，高位在前
        int _Weight ;//体重，高位在前
        int _TimeZone ;//时区
        int _Sex ;//性别
        int _Age ; //年龄
        int _Stride ;//步长
        // Multi-byte fields are read high byte first; the nickname takes the 32 bytes from 8 to
        // 40, and the four single-byte fields are read unsigned (0 to 255).
        _BodyVersion = NumberUtil.parseNumberHighEnd(bytes, 0, 4);
        _LenStridx = NumberUtil.parseNumberHighEnd(bytes, 4, 8);
        _LenName = StringUtil.byteToString(bytes, 8, 40);
        _Height = NumberUtil.parseNumberHighEnd(bytes, 40, 42);
        _Weight = NumberUtil.parseNumberHighEnd(bytes, 42, 44);
        _TimeZone = bytes[44] & 0xff;
        _Sex = bytes[45] & 0xff;
        _Age = bytes[46] & 0xff;
        _Stride = bytes[47] & 0xff;


        userInfo.setUserId(_LenStridx);
        userInfo.setBodyVersion(_BodyVersion);
        userInfo.setTimeZone(_TimeZone);
        userInfo.setNickname(_LenName);
        userInfo.setAge(_Age);
        userInfo.setHeight(_Height);
        userInfo.setWeight(_Weight);
        userInfo.setSex(_Sex);
        userInfo.setStride(_Stride);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnUserInfo(userInfo);
        }
        if (AnyWear.onBleResultCallback!=null){
            AnyWear.onBleResultCallback.addReceiverLength(bytes.length);
        }
    }







    /**
     * 获取久坐参数
     */
    private void parseSedentaryPara(byte[] bytes) {
        // Twelve bytes are needed for the last field at 10-12; bytes 1 to 3 are not read.
        if (bytes == null || bytes.length < 12) {
            FsLogUtil.e("数据长度错误");
            return;
        }
        // Only a value of exactly 1 counts as enabled; for example 2 gives false.
        int _IsEnable = bytes[0] & 0xff;//是否开启
        int _StartTime = NumberUtil.parseNumberHighEnd(bytes, 4, 6);
        int _EndTime = NumberUtil.parseNumberHighEnd(bytes, 6, 8);
        int _DurTime = NumberUtil.parseNumberHighEnd(bytes, 8, 10);
        int _TargetStep = NumberUtil.parseNumberHighEnd(bytes, 10, 12);

        SedentaryBean sedentaryBean = new SedentaryBean();
        sedentaryBean.setEnable(_IsEnable==1);
        sedentaryBean.setStartTime(_StartTime);
        sedentaryBean.setEndTime(_EndTime);
        sedentaryBean.setDurTime(_DurTime);
        sedentaryBean.setTargetStep(_TargetStep);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnSedentaryParaCallback(sedentaryBean);
        }
        if (AnyWear.onBleResultCallback!=null){
            AnyWear.onBleResultCallback.addReceiverLength(bytes.length);
        }
    }

    /**
     * 解析推送消息 只需要返回值
     */
    private void parseMessageRecord() {
        // No payload is parsed; the callback only learns that the push was acknowledged.
        OnSmallDataCallback baseCallback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (baseCallback != null) {
            baseCallback.OnEmptyResult();
        }
    }

    /**
     * 解析设置的类型指令
     */
    private void parseBooleanEmptyCallback() {

        // Shared by every settings code listed in parseHead; the callback cannot tell which
        // setting was acknowledged.
        OnSmallDataCallback baseCallback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (baseCallback != null) {
            baseCallback.OnEmptyResult();
        }
    }

    /**
     * 获取活动计算信息
     */
    private void parseMeasureInfo(byte[] bytes) {

        // 200 bytes are needed because the last field, the GPS speed, is an eight-byte double at
        // 192-200; shorter payloads are only logged.
        if (bytes == null || bytes.length < 200) {
            FsLogUtil.e("数据长度错误");
            return;
        }

        MeasureInfo measureInfo = new MeasureInfo();
        // Every field is read high byte first at a fixed offset, with one-byte ranges giving 0 to
        // 255; gaps such as 30-56, 67-92 and 170-184 are skipped.
        int _BodyVersion= NumberUtil.parseNumberHighEnd(bytes, 0, 4);
        int _Step= NumberUtil.parseNumberHighEnd(bytes, 4, 8);
        int _Calorie= NumberUtil.parseNumberHighEnd(bytes, 8, 12);
        int _Distance= NumberUtil.parseNumberHighEnd(bytes, 12, 16);
        int _sumDistance= NumberUtil.parseNumberHighEnd(bytes, 16, 20);
        int _SumHR= NumberUtil.parseNumberHighEnd(bytes, 20, 24);
        int _HrNumber= NumberUtil.parseNumberHighEnd(bytes, 24, 26);
        int _HR= NumberUtil.parseNumberHighEnd(bytes, 26, 27);
        int _HRLevel= NumberUtil.parseNumberHighEnd(bytes, 27, 28);
        int _MaxHR= NumberUtil.parseNumberHighEnd(bytes, 28, 29);
        int _MinHR= NumberUtil.parseNumberHighEnd(bytes, 29, 30);
        int _SumBloodOxygen= NumberUtil.parseNumberHighEnd(bytes, 56, 60);
        int _BOxyNumber= NumberUtil.parseNumberHighEnd(bytes, 60, 61);
        int _AvgOxygen= NumberUtil.parseNumberHighEnd(bytes, 61, 62);
        int _BOxy= NumberUtil.parseNumberHighEnd(bytes, 62, 63);
        int _BOxyLevel= NumberUtil.parseNumberHighEnd(bytes, 63, 64);
        int _MaxOxygen= NumberUtil.parseNumberHighEnd(bytes, 64, 65);
        int _MiniOxygen= NumberUtil.parseNumberHighEnd(bytes, 65, 66);
        int _Reliability= NumberUtil.parseNumberHighEnd(bytes, 66, 67);
        // Battery and the current systolic and diastolic readings are single unsigned bytes read
        // directly rather than through parseNumberHighEnd.
        int _BatteryLevel= bytes[92] & 0xff;
        int _SBP= (bytes[93] & 0xff);
        int _DBP= (bytes[94] & 0xff);
        int _SumSBP= NumberUtil.parseNumberHighEnd(bytes, 96, 100);
        int _SumDBP= NumberUtil.parseNumberHighEnd(bytes, 100, 104);
        int _BPNumber= NumberUtil.parseNumberHighEnd(bytes, 104, 106);
        int _AvgSBP= NumberUtil.parseNumberHighEnd(bytes, 106, 107);
        int _AvgDBP= NumberUtil.parseNumberHighEnd(bytes, 107, 108);
        int _SumExerciseTime= NumberUtil.parseNumberHighEnd(bytes, 128, 130);
        int _SumViolentExerciseTime= NumberUtil.parseNumberHighEnd(bytes, 130, 132);
        int _StartSleepTime= NumberUtil.parseNumberHighEnd(bytes, 132, 136);
        int _EndSleepTime= NumberUtil.parseNumberHighEnd(bytes, 136, 140);
        int _SleepHour= NumberUtil.parseNumberHighEnd(bytes, 140, 141);
        int _SleepMini= NumberUtil.parseNumberHighEnd(bytes, 141, 142);
        // Sleep length is stored in minutes; for example 7 hours and 30 minutes gives 450.
        int _SleepTime =_SleepHour*60+_SleepMini;
        int _SumSleepLatency= NumberUtil.parseNumberHighEnd(bytes, 144, 146);
        int _SumSleepAwakeTime= NumberUtil.parseNumberHighEnd(bytes, 146, 148);
        int _SumSleepDeepTime= NumberUtil.parseNumberHighEnd(bytes, 150, 152);
        int _SumSleepLightTime= NumberUtil.parseNumberHighEnd(bytes, 152, 154);
        int _SumSittingTime= NumberUtil.parseNumberHighEnd(bytes, 160, 162);
        int _SittingAvgStep= NumberUtil.parseNumberHighEnd(bytes, 162, 164);
        int _DoneTargetStep= NumberUtil.parseNumberHighEnd(bytes, 164, 168);
        int _MeditationTime= NumberUtil.parseNumberHighEnd(bytes, 168, 170);

        int _DayExerciseTime= NumberUtil.parseNumberHighEnd(bytes, 184, 186);
        int _DayActivityNumber= NumberUtil.parseNumberHighEnd(bytes, 186, 188);
        int _Pace= NumberUtil.parseNumberHighEnd(bytes, 188, 190);
        int _GpsPace= NumberUtil.parseNumberHighEnd(bytes, 190, 192);
        // Converted by NumberUtil from the last eight bytes of the required 200.
        double _GpsSpeed= NumberUtil.bytes2Double(bytes, 192, 200);

        measureInfo.setBodyVersion(_BodyVersion);
        measureInfo.setStep(_Step);
        measureInfo.setCalorie(_Calorie);
        measureInfo.setDistance(_Distance);
        measureInfo.setSumDistance(_sumDistance);
        measureInfo.setSumHR(_SumHR);
        measureInfo.setHrNumber(_HrNumber);
        measureInfo.setHr(_HR);
        measureInfo.setHrLevel(_HRLevel);
        measureInfo.setMaxHR(_MaxHR);
        measureInfo.setMinHR(_MinHR);
        measureInfo.setSumBloodOxygen(_SumBloodOxygen);
        measureInfo.setBloodOxygenNumber(_BOxyNumber);
        measureInfo.setAvgBloodOxygen(_AvgOxygen);
        measureInfo.setBloodOxygen(_BOxy);
        measureInfo.setBloodOxygenLevel(_BOxyLevel);
        measureInfo.setMaxBloodOxygen(_MaxOxygen);
        measureInfo.setMinBloodOxygen(_MiniOxygen);
        measureInfo.setReliability(_Reliability);
        measureInfo.setBatteryLevel(_BatteryLevel);
        measureInfo.setSBP(_SBP);
        measureInfo.setDBP(_DBP);
        measureInfo.setSumSBP(_SumSBP);
        measureInfo.setSumDBP(_SumDBP);
        measureInfo.setBpNumber(_BPNumber);
        measureInfo.setAvgSBP(_AvgSBP);
        measureInfo.setAvgDBP(_AvgDBP);
        measureInfo.setSumExerciseTime(_SumExerciseTime);
        measureInfo.setSumViolentExerciseTime(_SumViolentExerciseTime);
        measureInfo.setStartSleepTime(_StartSleepTime);
        measureInfo.setEndSleepTime(_EndSleepTime);
        measureInfo.setSleepTime(_SleepTime);
        measureInfo.setSumSleepLatency(_SumSleepLatency);
        measureInfo.setSumSleepAwakeTime(_SumSleepAwakeTime);
        measureInfo.setSumSleepDeepTime(_SumSleepDeepTime);
        measureInfo.setSumSleepLightTime(_SumSleepLightTime);
        measureInfo.setSumSittingTime(_SumSittingTime);
        measureInfo.setSittingAvgStep(_SittingAvgStep);
        measureInfo.setDoneTargetStep(_DoneTargetStep);
        measureInfo.setMeditationTime(_MeditationTime);
        measureInfo.setDayExerciseTime(_DayExerciseTime);
        measureInfo.setDayActivityNumber(_DayActivityNumber);
        measureInfo.setPace(_Pace);
        measureInfo.setGpsPace(_GpsPace);
        measureInfo.setGpsSpeed(_GpsSpeed);

        // Nothing is delivered if no BigDataCallBack is registered, but the receive length is
        // still reported.
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnMeasureInfoCallback(measureInfo);
        }
        if (AnyWear.onBleResultCallback!=null){
            AnyWear.onBleResultCallback.addReceiverLength(bytes.length);
        }
    }

   private void parseHandMeasureInfo(byte[] contentBytes) {
    }

    /**
     * 复位结果解析的方法
     */
    public void resetResultParse() {
        // Cancels any pending timeout so a cleared parser is not failed later; the field itself
        // keeps its reference until cancelTimer runs.
        if (timer != null) {
            timer.cancel();
        }
        index = 0;
        totalLength = 0;
        // With totalLength 0, addContent ignores packets until the next head arrives and rebuilds
        // the buffer.
        contentBytes = null;
        cmdId = "";
        totalLength = 0;

    }


    /**
     * 获取单例
     */
    public static BigDataParse getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from creating a second one.
        if (bigDataParse == null) {
            synchronized (BigDataParse.class) {
                if (bigDataParse == null) {
                    bigDataParse = new BigDataParse();
                }
            }
        }
        return bigDataParse;
    }


    /**
     * 绑定设备的算法
     */
    public int bindDevice(int rand_key, String address) {
        // Colons are removed before conversion, so separated and unseparated forms give the same
        // bytes; the conversion must yield at least six bytes or the loop throws.
        address = address.replace(":", "").trim();
        byte[] bytes = HexUtil.toBindByteArray(address);
        // Starts from the last four decimal digits of rand_key, then adds the first six converted
        // bytes as unsigned values; for example rand_key 123456 gives 3456, and six bytes of 0x10
        // add 96 for 3552.
        int hl = rand_key % 10000;
        int len = 6;
        for (int i = 0; i < len; i++) {
            int rs = bytes[i] & 0xff;
            hl = hl + rs;

        }

        // For a non-negative rand_key the sum is at most 9999 + 6 × 255 = 11529, so the result
        // lies in 0 to 11529; a negative rand_key gives a negative remainder under Java's % and
        // can make the result negative.
        int ret = hl % 1000000;
        return ret;
    }
}
