/*
 * Routes each text reply from the wearable by its leading code to a small parse routine, which
 * usually drops a four-character header (the three-letter code plus one separator character) and
 * turns the payload into a typed result. Results go to the callback of the pending AT task,
 * fetched by type from ATTaskUtil, or to the static listeners held on AnyWear. After a branch
 * runs, parse normally completes the pending task with ATTaskUtil.atSuccess. A few branches leave
 * the task open, and an unknown code fails it with atFailed instead. The BDQ binding reply starts
 * connection setup through setMtuParse, and the MTU and CCS replies also write shared state in
 * BleConfig and BigDataTaskUtil.
 */
package com.vellario.wear.sdk.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.ifs.OnCheckOtaCallback;
import com.vellario.wear.sdk.ifs.OnMtuCallback;
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;
import com.vellario.wear.sdk.service.ATTaskUtil;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.service.BleConfig;
import com.vellario.wear.sdk.util.BleUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

public class AtParse {


    /**
     * Codes are tested with startsWith in chain order, so the first matching prefix wins. Branches
     * that call substring(4) assume the reply has at least four characters; a bare "GBS" makes
     * substring throw StringIndexOutOfBoundsException before any callback runs. For example,
     * "GBS:1,80" leaves "1,80" for parseBattery.
     */
    public void parse(Context context, String content) {
        // Starts true, so a matched reply completes the pending AT task at the end of parse.
        // Branches that set it false skip that step; CCS completes the task itself inside
        // parseCCS.
        boolean isAtFinish = true;
        if (content.startsWith("GBS")) {
            content = content.substring(4);
            parseBattery(content);
        } else if (content.startsWith("GSV")) {
            content = content.substring(4);
            parseVersion(content);
        } else if (content.startsWith("GPV")) {
            content = content.substring(4);
            parseGPV(content);
        } else if (content.startsWith("GUT")) {
            content = content.substring(4);
            parseGetTime(content);
        } else if (content.startsWith("GTZ")) {
            content = content.substring(4);
            parseTimezone(content);
        } else if (content.startsWith("SUT")) {
            content = content.substring(4);
            parseSetTime(content);
        } else if (content.startsWith("STZ")) {
            content = content.substring(4);
            parseSetTimezone(content);
        } else if (content.startsWith("SLG")) {
            content = content.substring(4);
            parseLang(content);
        } else if (content.startsWith("SDU")) {
            content = content.substring(4);
            parseUnit(content);
        } else if (content.startsWith("SMI")) {
            // The SMI payload is handed over as a raw string with no further parsing.
            OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
            if (callBack != null) {
                callBack.OnStringResult(content.substring(4));
            }
        } else if (content.startsWith("CVS")) {
            content = content.substring(4);
            parseVibration(content);
        } else if (content.startsWith("CWS")) {
            content = content.substring(4);
            parseCWS(content);
        } else if (content.startsWith("CPM")) {
            content = content.substring(4);
            parseCPM(content);
        } else if (content.startsWith("CFD")) {
            content = content.substring(4);
            parseCFD(content);
        } else if (content.startsWith("CCS")) {
            content = content.substring(4);
            parseCCS(content);
            // parseCCS has already called atSuccess, so skipping it here keeps the task from being
            // completed twice.
            isAtFinish = false;
        } else if (content.startsWith("CHD")) {
            content = content.substring(4);
            parseCHD(content);
        }else if (content.startsWith("TTP")){
            // TTP carries no payload, so nothing is stripped, and only messageListener is told
            // about it.
            parseTTP();
        } else if (content.startsWith("GBT")) {
            content = content.substring(4);
            parseGBT(content);
        } else if (content.startsWith("SBT")) {
            OnSmallDataCallback callback = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
            if (callback != null)
                callback.OnEmptyResult();
        } else if (content.startsWith("TFD")) {  // 查找设备
            parseTFD();
        } else if (content.startsWith("TFP")) { // 查找手机
            parseTFP();
            // TFP only notifies messageListener and leaves the pending AT task unfinished.
            isAtFinish = false;
        }else if (content.startsWith("DFP")){
            // DFP reaches only the global listener, and like TFP it does not complete the pending
            // task.
            if(AnyWear.messageListener!=null){
                AnyWear.messageListener.onGiveUpFindPhoneCallBack();
            }
            isAtFinish=false;
        } else if(content.startsWith("GRH")){
            content = content.substring(4);
            parseGRH(content);
        } else if (content.startsWith("CDC")) {
            parseCDC();
            // CDC still resolves its callback with an empty result, but the task is not marked
            // finished here.
            isAtFinish = false;
        } else if (content.startsWith("DCC")) {
            content = content.substring(4);
            parseDCC(content);
            // DCC goes to messageListener only, and the task stays open.
            isAtFinish = false;
        } else if (content.startsWith("PCC")) {
            content = content.substring(4);
            parsePCC(content);
        } else if (content.startsWith("RST")) {
            parseRST();
        } else if (content.startsWith("RES")) {
            parseRES();
        } else if (content.startsWith("OFF")) {
            parseOFF();
        } else if (content.startsWith("OTA")) {
            parseOTA();
        } else if (content.startsWith("CSC")) {
            content = content.substring(4);
            parseCSC(content);
        } else if (content.startsWith("AUT")) {
            content = content.substring(4);
            parseAUT(content);
        } else if (content.startsWith("CLU")) {
            parseCLU();
        } else if (content.startsWith("CLS")) {
            parseCLS();
        } else if (content.startsWith("JMP")) {
            content = content.substring(4);
            parseJMP(content);
        } else if (content.startsWith("MCS")) {
            content = content.substring(4);
            parseMusic(content);
        } else if (content.startsWith("MTV")) {
            // From here on, several branches also trim the payload, so surrounding whitespace or
            // line endings are gone before Integer.parseInt runs in parseMTU, parseSHM and
            // parseGPS.
            content = content.substring(4).trim();
            parseMTV(content);
        } else if (content.startsWith("MTU")) {
            content = content.substring(4).trim();
            parseMTU(content);
        } else if (content.startsWith("SFP")){
            content = content.substring(4).trim();
            parseSFP(content);
        } else if (content.startsWith("SHM")){
            content = content.substring(4).trim();
            parseSHM(content);
        }else if (content.startsWith("GAI")) {
            content = content.substring(4).trim();
            parseGAI(content);
        }else if (content.startsWith("GPS")) {
            content = content.substring(4).trim();
            parseGPS(content);
        } else if (content.startsWith("SUM")) {
            // The trimmed SUM payload becomes the success value of the OTA check callback.
            OnCheckOtaCallback callback = ATTaskUtil.getATBaseCallback(OnCheckOtaCallback.class);
            if (callback != null) {
                callback.success(content.substring(4).trim());
            }
        } else if (content.startsWith("FSS")) {
            content = content.substring(4);
            parseFssStatus(content);
        }else if (content.startsWith("ETM")) {
            content = content.substring(4);
            parseModelTest(content);
        }
        else if (content.startsWith("STU")) {
            // STU resolves with an empty result and carries no payload.
            OnSmallDataCallback callback = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
            if (callback != null)
                callback.OnEmptyResult();
        } else if (content.startsWith("STU")) {
            OnSmallDataCallback callback = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
            if (callback != null)
                callback.OnEmptyResult();
        }else if (content.startsWith("INVAL PARA")) {
            // nothing to parse, the command is still completed
        }
        else if (content.startsWith("BDQ")) { // 绑定结果
            // Trimmed to a bare result code. Codes 1, 5 and 6 go on to MTU setup, while 0, 2, 3
            // and 4 report connectRefuse with a fixed message. Any other code only reaches the
            // atSuccess at the end.
            content = content.substring(4).trim();

            LogUtils.d("密钥返回的数据" + content);
            switch (content) {
                case "0":
                    if (AnyWear.bleConnectCallback != null) {
                        AnyWear.bleConnectCallback.connectRefuse("设备拒绝了绑定请求");
                    }
                    break;
                case "1":
                    setMtuParse();
                    break;
                case "2":
                    if (AnyWear.bleConnectCallback != null) {
                        AnyWear.bleConnectCallback.connectRefuse("设备被绑定了");
                    }
                    break;
                case "3":
                    if (AnyWear.bleConnectCallback != null) {
                        AnyWear.bleConnectCallback.connectRefuse("设备指令绑定超时");
                    }
                    break;
                case "4":
                    if (AnyWear.bleConnectCallback != null) {
                        AnyWear.bleConnectCallback.connectRefuse("密钥错误");
                    }
                    break;
                case "5":
                case "6":
                    setMtuParse();
                    break;
            }
        }
        else if (content.startsWith("BDC")) {
            // BDC and NRS pass their trimmed payload as a string to the task callback.
            content = content.substring(4).trim();
            OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
            if (callBack != null) {
                callBack.OnStringResult(content);
            }
        } else if(content.startsWith("NRS")){
            content = content.substring(4).trim();
            OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
            if (callBack != null) {
                callBack.OnStringResult(content);
            }
        }
        else if(content.startsWith("ICF")){
            // nothing to parse, the command is still completed
        }else {
            // An unmatched reply fails the pending task, and the early return stops atSuccess from
            // also being called for it.
            ATTaskUtil.atFailed("未知的AT指令：" + content);
            return;
        }
        // Runs after the branch has already invoked its callback or listener.
        if (isAtFinish) {
            ATTaskUtil.atSuccess();
        }
    }

    /**
     * Connection setup continues asynchronously: AnyWear.setMtu reports back through
     * OnMtuCallback. On success, msg is passed to AnyWear.sendMtu, connectSuccess is reported with
     * the address and name held in BleUtil, and the phone system "AND" is sent. The phone system
     * is sent only when a connect callback is registered.
     */
    private void setMtuParse() {
        AnyWear.setMtu(new OnMtuCallback() {
            @Override
            public void success(String msg) {
                AnyWear.sendMtu(msg);
                if (AnyWear.bleConnectCallback != null) {
                    AnyWear.bleConnectCallback.connectSuccess(BleUtil.bleAddress, BleUtil.bleName);
                    LogUtils.d("设置mtu成功,通知ui连接成功");
                    AnyWear.setPhoneSystem("AND");
                } else {
                    LogUtils.d("通知连接成功回调为null");
                }
            }

            @Override
            public void OnError(String msg) {
                // A failure is reported to the connect callback as a refusal.
                LogUtils.d("设置mtu失败");
                if (AnyWear.bleConnectCallback != null) {
                    AnyWear.bleConnectCallback.connectRefuse(msg);
                }

            }
        });
    }


    /**
     * The GRH payload is forwarded unchanged as a string.
     */
    private void parseGRH(String  content){
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    /**
     * The GBT payload is forwarded unchanged.
     */
    private void parseGBT(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    /**
     * The ETM reply payload is forwarded unchanged.
     */
    private void parseModelTest(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    /**
     * The payload is "step,sleep"; for example, "1200,3" calls fssSuccess(1200, 3). Parsing
     * happens only when a listener exists. With one, a payload with fewer than two fields throws
     * ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
     */
    private void parseFssStatus(String content) {
        if (AnyWear.messageListener != null) {
            String[] parses = content.split(",");
            int step = Integer.parseInt(parses[0]);
            int sleep = Integer.parseInt(parses[1]);
            AnyWear.messageListener.fssSuccess(step, sleep);
        } else {
            LogUtils.d("OnFssCallback is NULL");
        }
    }

    /**
     * Both fields are parsed before the callback is checked, so a malformed payload throws even
     * when no callback is registered. For example, "1,80" gives charging 1 and battery 80.
     */
    private void parseBattery(String content) {
        String[] s = content.split(",");
        int charging = Integer.parseInt(s[0]);
        int battery = Integer.parseInt(s[1]);
        BigDataCallBack callBack = ATTaskUtil.getATBaseCallback(BigDataCallBack.class);
        if (callBack != null) {
            callBack.OnRequestBattery(charging, battery);
        } else {
            LogUtils.d("OnBatteryCallback is null");
        }
    }

    /**
     * The payload order is name then number, but the callback takes number first. For example,
     * "V1.2,12" calls OnVersionCallback("12", "V1.2").
     */
    private void parseVersion(String content) {
        String[] s = content.split(",");
        String versionName = s[0];
        String versionNo = s[1];
        BigDataCallBack callBack = ATTaskUtil.getATBaseCallback(BigDataCallBack.class);
        if (callBack != null) {
            callBack.OnVersionCallback(versionNo, versionName);
        } else {
            LogUtils.d("callback is null");
        }
    }

    private void parseGPV(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    /**
     * The payload must be a decimal long; anything else throws NumberFormatException from
     * Long.valueOf.
     */
    private void parseGetTime(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnLongResult(Long.valueOf(content));
        }
    }

    /**
     * GTZ, STZ, SLG and SDU all expect a plain decimal integer payload with no surrounding spaces,
     * since these branches do not trim it.
     */
    private void parseTimezone(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnIntegerResult(Integer.parseInt(content));
        }
    }

    private void parseSetTime(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    private void parseSetTimezone(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnIntegerResult(Integer.parseInt(content));
        }
    }

    private void parseLang(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnIntegerResult(Integer.parseInt(content));
        }
    }

    private void parseUnit(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnIntegerResult(Integer.parseInt(content));
        }
    }

    /**
     * Only the exact string "1" maps to true; "0", an empty payload or "1 " with a trailing space
     * all give false.
     */
    private void parseVibration(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnBooleanResult("1".equals(content));
        }
    }

    private void parseCWS(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnBooleanResult("1".equals(content));
        }
    }

    private void parseCPM(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnBooleanResult("1".equals(content));
        }
    }

    /**
     * Only the second comma-separated field is used. For example, "0,25" yields "25". The int
     * round-trip drops leading zeros, so "0,007" yields "7".
     */
    private void parseCFD(String content) {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            String[] s = content.split(",");
            int fansNo = Integer.parseInt(s[1]);
            callBack.OnStringResult(String.valueOf(fansNo));
        }
    }

    /**
     * The AT task is completed here, with or without a callback; the caller skips atSuccess for
     * this reply. With no callback registered, the high status is left unchanged.
     */
    private void parseCCS(String content){
        // Only an exact "1" payload counts as on, because the CCS payload is not trimmed before
        // this comparison.
        OnSmallDataCallback callback = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        ATTaskUtil.atSuccess();
        if(callback!=null){
            if(content.equals("1")){
                // On "1", the next big-data task is started and the high status is set to true, in
                // that order, before the callback hears true.
                BigDataTaskUtil.getInstance().nextTask();
                BigDataTaskUtil.setHighStatus(true);
                callback.OnBooleanResult(true);
            }else {
                BigDataTaskUtil.setHighStatus(false);
                callback.OnBooleanResult(false);
            }

        }

    }
    /**
     * Same rule as the other switch replies: only "1" gives true.
     */
    private void parseCHD(String content) {
        OnSmallDataCallback callback = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callback != null)
            callback.OnBooleanResult("1".equals(content));
    }

    /**
     * A photo reply is delivered to messageListener, not to the pending task's callback, though
     * parse still completes the task.
     */
    private void parseTTP() {
        FsLogUtil.d("即时拍照：成功");
        if (AnyWear.messageListener != null) {
            FsLogUtil.d("即时回调：成功");
            AnyWear.messageListener.onTakePhotoCallback();
        }
    }

    /**
     * TFD has no payload and resolves the task callback with an empty result.
     */
    private void parseTFD() {
        FsLogUtil.d("查找设备：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    /**
     * The find-phone request goes only to messageListener; when none is set, it is just logged.
     */
    private void parseTFP(){
        if (AnyWear.messageListener != null) {
            AnyWear.messageListener.onFindPhoneCallBack();
        } else {
            FsLogUtil.d("查找手机回调失败");
        }
    }

    private void parseCDC() {
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    // 0: send the MTU, 1: send the phone system
    private static Handler handler = new Handler() {
        // Each message schedules the next one 30 ms later: case 0 sends the MTU command built from
        // BleConfig.getMTU() as a new AT task, and case 1 sends the phone system "AND".
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    byte[] setCmd = CMDHelper.getMTUBytes(BleConfig.getMTU());
                    ATTaskUtil.executeAtTask(setCmd, null);
                    sendEmptyMessageDelayed(1,30);
                    break;
                case 1:
                    AnyWear.setPhoneSystem("AND");
                    sendEmptyMessageDelayed(2,30);
                    break;
            }
        }
    };


    /**
     * The payload is parsed as an integer action code only when a listener is set, so a malformed
     * payload with no listener is ignored.
     */
    private void parseDCC(String content) {
        if (AnyWear.messageListener != null) {
            int action = Integer.parseInt(content);
            AnyWear.messageListener.onTakePhoneCallback(action);
        }
    }

    private void parsePCC(String content) {
    }

    /**
     * RST, RES, OFF and OTA carry no payload; each logs and resolves with an empty result.
     */
    private void parseRST() {
        FsLogUtil.d("重启设备:成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    private void parseRES() {
        FsLogUtil.d("恢复出厂设置：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    private void parseOFF() {
        FsLogUtil.d("软关机：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    private void parseOTA() {
        FsLogUtil.d("启动 OTA 升级：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    /**
     * The CSC payload goes to the callback as a raw string.
     */
    private void parseCSC(String content) {
        FsLogUtil.d("安全确认：" + content);
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    /**
     * Only a payload of "1" reports true.
     */
    private void parseAUT(String content) {  // 自检模式
        FsLogUtil.d("自检模式：" + content);
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnBooleanResult("1".equals(content));
        }
    }

    /**
     * CLU and CLS carry no payload and resolve with an empty result.
     */
    private void parseCLU() {
        FsLogUtil.d("清除用户信息：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    private void parseCLS() {
        FsLogUtil.d("清除运动数据：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnEmptyResult();
        }
    }

    /**
     * The JMP payload is passed on unchanged.
     */
    private void parseJMP(String s) {  // 页面跳转
        FsLogUtil.d("页面跳转：成功" + s);
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(s);
        }
    }

    private void parseGAI(String result) {
        FsLogUtil.d("parseGAI" + result);
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(result);
        }
    }



    /**
     * The SFP payload is trimmed in parse and forwarded as a string.
     */
    private void parseSFP(String content) {
        FsLogUtil.d("设置女性生理状态：成功");
        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnStringResult(content);
        }
    }

    /**
     * An empty payload returns without touching the callback, though parse still completes the
     * task. Otherwise "24" reports true and any other integer, such as "12", reports false.
     */
    private void parseSHM(String s) {
        if (s.equals("")) {
            return;
        }
        int type = Integer.parseInt(s);
        FsLogUtil.d("设置时间显示模式：" + s + "时成功");


        OnSmallDataCallback callBack = ATTaskUtil.getATBaseCallback(OnSmallDataCallback.class);
        if (callBack != null) {
            callBack.OnBooleanResult(type == 24);
        }
    }

    /**
     * The payload is a letter, a separator and values. For example, "v:5/15" calls
     * OnVolumeControl(5, 15), "c:3" calls OnMusicControl(3), and "p:30/200" calls
     * musicProgressCallback.success(30, 200). substring(2) skips the letter and separator. Other
     * leading letters are ignored.
     */
    private void parseMusic(String s) {
        FsLogUtil.d("音乐：" + s);
        if (s.startsWith("v")) { //v:0/15
            String musicStr = s.substring(2);
            String[] musicAry = musicStr.split("/");
            if (AnyWear.messageListener != null)
                AnyWear.messageListener.OnVolumeControl(Integer.parseInt(musicAry[0]), Integer.parseInt(musicAry[1]));
        } else if (s.startsWith("c")) { //c:2022
            if (AnyWear.messageListener != null) {
                int music = Integer.parseInt(s.substring(2));
                AnyWear.messageListener.OnMusicControl(music);
            }
        } else if (s.startsWith("p")) { //p:2022
            if(AnyWear.musicProgressCallback!=null){
                String musicStr = s.substring(2);
                String[] musicAry = musicStr.split("/");
                AnyWear.musicProgressCallback.success(Integer.parseInt(musicAry[0]),Integer.parseInt(musicAry[1]));
            }
        }
    }

    private void parseMTV(String content) {

    }

    /**
     * An empty payload returns without changing BleConfig. Otherwise, for example, "247" stores
     * 247 as the MTU, sets the MTU flag, and then calls onMtuCallback.success("247"), which is how
     * setMtuParse learns the result.
     */
    private void parseMTU(String s) {
        if (s.equals("")) {
            return;
        }
        int mtu = Integer.parseInt(s.trim());
        BleConfig.setMTU(mtu);
        BleConfig.setIsMTU(true);
        if (AnyWear.onMtuCallback != null) {
            AnyWear.onMtuCallback.success(mtu + "");
        } else {
            LogUtils.d("mtu接口开启失败");
        }

    }

    /**
     * Any integer status is first echoed to the device as a new AT task built by
     * CMDHelper.getGPSBytes. Only status 1 reaches gpsSuccess, and the flag it passes compares the
     * text: "1" gives true, while "01" parses to 1 but gives false.
     */
    private void parseGPS(String s) {

        if (s.equals("")) {
            return;
        }
        int status = Integer.parseInt(s.trim());
        byte[] data = CMDHelper.getGPSBytes(status);
        ATTaskUtil.executeAtTask(data, null);
        if(status==1){
            if (AnyWear.messageListener != null)
                AnyWear.messageListener.gpsSuccess(s.equals("1"));
        }

    }

}
