/*
 * Turns one text reply from a wearable, which begins with a three-letter command code, into a
 * callback on a ParseDataListener. parse tests the reply against a fixed list of code prefixes and
 * cuts off the code and the single character after it. It then either passes the rest on as a
 * string, turns it into a boolean or int, or builds a bean through one of the private helpers. Any
 * exception raised while handling a reply, such as from a short string, a bad number or a missing
 * comma field, is caught and sent to parseError. parseGPS also pushes the mode into
 * FissionSdkBleManage before the listener is called.
 */
package com.sysadex.wear.sdk.v2.parse;

import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.DeviceVersion;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.service.BleConfig;

public class AtParseManage {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object. The class
     * has no other fields, so every caller shares one parser with no state.
     */
    private static volatile AtParseManage atParseManage;

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each building an instance.
     */
    public static AtParseManage getInstance(){
        if (atParseManage == null) {
            synchronized (AtParseManage.class) {
                if (atParseManage == null) {
                    atParseManage = new AtParseManage();
                }
            }
        }
        return atParseManage;
    }

    /**
     * Expects atResult as a code, one separator character, then a payload. A matched code leads to
     * parseAtResult with that code and a value, or to parseError. A reply whose code matches none
     * of the prefixes gets no callback at all. A null atResult throws inside the try and so
     * reaches parseError, but a null listener makes the catch itself throw.
     */
    public void parse(String atResult, ParseDataListener listener) {
        try {
            if (atResult.startsWith("BDQ")) {

                // trim drops whitespace or line endings before parseInt. A key that is not numeric
                // throws NumberFormatException and ends in parseError.
                String key = atResult.substring(4).trim();
                FissionLogUtils.d("密钥返回的数据:"+key);
                int k = Integer.parseInt(key);
                listener.parseAtResult("BDQ", k);
            }
            else if (atResult.startsWith("GSV")) {

                // parseVersion splits the payload on commas and needs at least two fields.
                DeviceVersion version = parseVersion(atResult.substring(4));
                FissionLogUtils.d("获取版本信息:"+version);
                listener.parseAtResult("GSV", version);
            }

            // This if starts a second chain, separate from the BDQ/GSV one. Each reply has only
            // one code, so at most one branch across both chains runs.
            if (atResult.startsWith("GBS")) {

                // parseBattery needs two integer comma fields. For example, payload "80,1" gives
                // power 80 and state 1.
                DeviceBattery deviceBattery = parseBattery(atResult.substring(4));
                FissionLogUtils.d("获取电量状态:"+deviceBattery);
                listener.parseAtResult("GBS", deviceBattery);
            }
            else if (atResult.startsWith("GPV")) {

                // GPV and the other plain string branches pass the payload untrimmed, so trailing
                // whitespace reaches the listener as is. Later branches such as GAI, SUM and ICM
                // trim it first.
                String version = atResult.substring(4);
                FissionLogUtils.d("获取协议版本:"+version);
                listener.parseAtResult("GPV", version);
            }
            else if (atResult.startsWith("GUT")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("获取设备时间:"+data);
                listener.parseAtResult("GUT", data);
            }
            else if (atResult.startsWith("GTZ")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("获取设备时区:"+data);
                listener.parseAtResult("GTZ", data);
            }
            else if (atResult.startsWith("SUT")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("设置时间:"+data);
                listener.parseAtResult("SUT", data);
            }
            else if (atResult.startsWith("STZ")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("设置时区:"+data);
                listener.parseAtResult("STZ", data);
            }
            else if (atResult.startsWith("SLG")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("设置语言:"+data);
                listener.parseAtResult("SLG", data);
            }
            else if (atResult.startsWith("SDU")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("设置单位:"+data);
                listener.parseAtResult("SDU", data);
            }
            else if (atResult.startsWith("SMI")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("设置运动心率过高提示:"+data);
                listener.parseAtResult("SMI", data);
            }
            else if (atResult.startsWith("CVS")) {

                String content = atResult.substring(4);
                // Only the exact integer 1 means on, and 0 or any other integer means off. The
                // payload is not trimmed, so text that is not a bare integer, including one with a
                // trailing line ending, goes to parseError.
                boolean open = Integer.parseInt(content) == 1;
                FissionLogUtils.d("设置震动提醒开关:"+open);
                listener.parseAtResult("CVS", open);
            }
            else if (atResult.startsWith("CWS")) {

                String content = atResult.substring(4);
                boolean open = Integer.parseInt(content) == 1;
                FissionLogUtils.d("设置抬腕亮屏开关:"+open);
                listener.parseAtResult("CWS", open);
            }
            else if (atResult.startsWith("CPM")) {

                String content = atResult.substring(4);
                boolean open = Integer.parseInt(content) == 1;
                FissionLogUtils.d("设置拍照模式开关:"+open);
                listener.parseAtResult("CPM", open);
            }
            else if (atResult.startsWith("CFD")) {

                String content = atResult.substring(4);
                // The flag is the second comma field, passed on as raw text, so "2,1" yields "1".
                // With no comma, values[1] is out of range and the reply ends in parseError.
                String[] values = content.split(",");
                String open = values[1];
                FissionLogUtils.d("启动关闭监测数据流:"+open);
                listener.parseAtResult("CFD", open);
            }
            else if (atResult.startsWith("CCS")) {

                String content = atResult.substring(4);
                boolean open = Integer.parseInt(content) == 1;
                FissionLogUtils.d("设置高速模式开关:"+open);
                listener.parseAtResult("CCS", open);
            }
            else if (atResult.startsWith("CHD")) {

                String content = atResult.substring(4);
                boolean open = Integer.parseInt(content) == 1;
                FissionLogUtils.d("设置心率模式开关:"+open);
                listener.parseAtResult("CHD", open);
            }
            else if (atResult.startsWith("TTP")) {

                FissionLogUtils.d("手环控制拍照");
                // TTP and the other codes without a payload pass null as the value, so the
                // listener must tell them apart by the code alone.
                listener.parseAtResult("TTP", null);
            }
            else if (atResult.startsWith("GBT")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("获取亮屏时长:"+data);
                listener.parseAtResult("GBT", data);
            }
            else if (atResult.startsWith("SBT")) {

                listener.parseAtResult("SBT", null);
            }
            else if (atResult.startsWith("TFD")) {

                listener.parseAtResult("TFD", null);
            }
            else if (atResult.startsWith("TFP")) {

                FissionLogUtils.d("查找手机:");
                listener.parseAtResult("TFP", null);
            }
            else if (atResult.startsWith("DFP")) {

                FissionLogUtils.d("放弃查找手机:");
                listener.parseAtResult("DFP", null);
            }
            else if (atResult.startsWith("GRH")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("获取当天静息心率:"+data);
                listener.parseAtResult("GRH", data);
            }
            else if (atResult.startsWith("CDC")) {

                listener.parseAtResult("CDC", null);
            }
            else if (atResult.startsWith("DCC")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("从手环端接听/挂断电话:"+data);
                listener.parseAtResult("DCC", data);
            }
            else if (atResult.startsWith("PCC")) {

                // The listener is called before the log line here. If the listener throws, the log
                // is skipped and the catch reports the exception through parseError.
                listener.parseAtResult("PCC", null);
                FissionLogUtils.d("从手机端接听/挂断电话");
            }
            else if (atResult.startsWith("RST")) {

                listener.parseAtResult("RST", null);
            }
            else if (atResult.startsWith("RES")) {

                listener.parseAtResult("RES", null);
            }
            else if (atResult.startsWith("OFF")) {

                listener.parseAtResult("OFF", null);
            }
            else if (atResult.startsWith("CSC")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("安全确认:"+data);
                listener.parseAtResult("CSC", data);
            }
            else if (atResult.startsWith("AUT")) {

                String content = atResult.substring(4);
                boolean open = Integer.parseInt(content) == 1;
                FissionLogUtils.d("启用自检模式:"+open);
                listener.parseAtResult("AUT", open);
            }
            else if (atResult.startsWith("CLU")) {

                listener.parseAtResult("CLU", null);
            }
            else if (atResult.startsWith("CLS")) {

                listener.parseAtResult("CLS", null);
            }
            else if (atResult.startsWith("JMP")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("界面跳转:"+data);
                listener.parseAtResult("JMP", data);
            }
            else if (atResult.startsWith("MCS")) {

                String data = atResult.substring(4);
                // parseMusic chooses what the payload holds from its first letter and records that
                // choice in operationType.
                MusicConfig musicConfig = parseMusic(data);
                FissionLogUtils.d("音乐控制:"+musicConfig);
                listener.parseAtResult("MCS", musicConfig);
            }
            else if (atResult.startsWith("MTU")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("协议设置MTU:"+data);
                listener.parseAtResult("MTU", data);
            }
            else if (atResult.startsWith("SFP")) {

                String data = atResult.substring(4);
                FissionLogUtils.d("设置女性生理状态:"+data);
                listener.parseAtResult("SFP", data);
            }
            else if (atResult.startsWith("SHM")) {

                String content = atResult.substring(4);
                // The payload is compared with 24, so "24" gives true and "12" gives false.
                boolean show = Integer.parseInt(content) == 24;
                FissionLogUtils.d("设置时间显示24小时模式:"+show);
                listener.parseAtResult("SHM", show);
            }
            else if (atResult.startsWith("GAI")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("未使用闹钟id:"+data);
                listener.parseAtResult("GAI", data);
            }
            else if (atResult.startsWith("GPS")) {

                // parseGPS changes the SDK's GPS mode as a side effect, before the listener gets
                // the boolean.
                boolean open = parseGPS(atResult.substring(4).trim());
                FissionLogUtils.d("wl","打开gps:"+open);
                listener.parseAtResult("GPS", open);
            }
            else if (atResult.startsWith("SUM")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("检查OTA类型:"+data);
                listener.parseAtResult("SUM", data);
            }
            else if (atResult.startsWith("FSS")) {

                FssStatus status = parseFssStatus(atResult.substring(4));
                FissionLogUtils.d("功能性开关:"+status);
                listener.parseAtResult("FSS", status);
            }
            else if (atResult.startsWith("STU")) {

                listener.parseAtResult("STU", null);
            }
            else if (atResult.startsWith("SPS")) {

                listener.parseAtResult("SPS", null);
            }
            else if (atResult.startsWith("ESS")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("wl","控制GPS运动cmd记录:"+data);
                // The trimmed payload is split on commas into up to three integers.
                String[] dataArr = data.split(",");
                // A field that is absent stays at 0. "3,1" yields sport mode 3, GPS mode 1 and
                // status 0. A payload with one field, or with more than three, yields all zeros
                // without any error.
                int sportMode = 0;
                int gpsMode = 0;
                int sportStatus = 0;
                if (dataArr.length == 3) {
                    sportMode = Integer.parseInt(dataArr[0]);
                    gpsMode = Integer.parseInt(dataArr[1]);
                    sportStatus = Integer.parseInt(dataArr[2]);
                }
                else if (dataArr.length == 2) {
                    sportMode = Integer.parseInt(dataArr[0]);
                    gpsMode = Integer.parseInt(dataArr[1]);
                }
                // For example, "3,1,2" builds sportMode 3, gpsMode 1 and sportStatus 2.
                ControlGpsSportInfo info = new ControlGpsSportInfo(sportMode, gpsMode, sportStatus);
                FissionLogUtils.d("控制GPS联动运动状态:"+info.toString());
                listener.parseAtResult("ESS", info);
            }
            else if (atResult.startsWith("ICM")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("来电快捷回复:"+data);
                listener.parseAtResult("ICM", data);
            }
            else if (atResult.startsWith("GUV")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("获取UI版本号:"+data);
                listener.parseAtResult("GUV", data);
            }
            else if (atResult.startsWith("SUI")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("通知更新UI版本号:"+data);
                listener.parseAtResult("SUI", data);
            }
            else if (atResult.startsWith("ERR")) {

                String data = atResult.substring(4).trim();
                FissionLogUtils.d("AT指令异常:"+data);
                // ERR is reported as a failure rather than a result. Its trimmed payload becomes
                // the message of the Exception passed to parseError.
                listener.parseError(new Exception(data));
            }
        } catch (Exception e) {
            // Prints the trace and forwards the same exception, so a reply that fails to parse
            // still reaches the listener as an error.
            e.printStackTrace();
            listener.parseError(e);
        }

    }

    /**
     * The first comma field becomes the file version and the second the UI version, both kept as
     * strings. Fields after the second are ignored. A payload with no comma throws, and parse
     * catches it.
     */
    private DeviceVersion parseVersion(String content) {
        String[] arr = content.split(",");
        String fileVersion = arr[0];
        String uiVersion = arr[1];
        DeviceVersion version = new DeviceVersion(fileVersion, uiVersion);
        return version;
    }

    /**
     * Neither field is trimmed, so a space before a number makes parseInt fail and the reply goes
     * to parseError. A third field is ignored.
     */
    private DeviceBattery parseBattery(String content) {
        String[] arr = content.split(",");
        int power = Integer.parseInt(arr[0]);
        int state = Integer.parseInt(arr[1]);
        DeviceBattery battery = new DeviceBattery(power, state);
        return battery;
    }

    /**
     * The first letter picks the kind: 'v' for volume (type 0), 'c' for state (type 1) and 'p' for
     * progress (type 2). substring(2) skips the letter and one separator. For example, "v", one
     * separator character, then "5/15" gives current volume 5 and max volume 15. Any other first
     * letter returns the MusicConfig without calling any setter.
     */
    private MusicConfig parseMusic(String content) {
        MusicConfig musicConfig = new MusicConfig();
        if (content.startsWith("v")) {

            // Expects two integers joined by "/". A payload without "/" leaves valArr with one
            // element, and the out-of-range read ends in parseError.
            String[] valArr = content.substring(2).split("/");
            musicConfig.setCurrentVolume(Integer.parseInt(valArr[0]));
            musicConfig.setMaxVolume(Integer.parseInt(valArr[1]));
            musicConfig.setOperationType(0);
        }
        else if (content.startsWith("c")) {

            // A 'c' payload holds a single integer after the letter and separator.
            musicConfig.setState(Integer.parseInt(content.substring(2)));
            musicConfig.setOperationType(1);
        }
        else if (content.startsWith("p")) {

            // Same "a/b" layout as volume, read as progress then duration. For example, "30/200"
            // gives progress 30 and duration 200.
            String[] valArr = content.substring(2).split("/");
            musicConfig.setProgress(Integer.parseInt(valArr[0]));
            musicConfig.setDuration(Integer.parseInt(valArr[1]));
            musicConfig.setOperationType(2);
        }
        return musicConfig;
    }

    private void parseMTU(String content) {
        if (content.equals("")) return;
        int mtu = Integer.parseInt(content.trim());
        BleConfig.setMTU(mtu);
        BleConfig.setIsMTU(true);
        if (AnyWear.onMtuCallback != null) {
            AnyWear.onMtuCallback.success(mtu + "");
        } else {
            FissionLogUtils.d("mtu接口开启失败");
        }

    }

    /**
     * An empty payload returns false and leaves the GPS mode unchanged. Otherwise the integer goes
     * to FissionSdkBleManage.gpsMode whatever its value, but only 1 is returned as true.
     */
    private boolean parseGPS(String content) {
        if (content.equals("")) return false;
        int value = Integer.parseInt(content.trim());
        FissionSdkBleManage.getInstance().gpsMode(value);
        if (value == 1) return true;
        return false;
    }

    /**
     * Reads two integer fields in order, the heart rate switch first and the second switch next,
     * so "1,0" gives 1 and 0. With fewer than two fields it throws, and parse handles that.
     */
    private FssStatus parseFssStatus(String result) {
        String[] valArr = result.split(",");
        int heartRateSwitch = Integer.parseInt(valArr[0]);
        int baiLingSwitch = Integer.parseInt(valArr[1]);
        FssStatus status = new FssStatus(heartRateSwitch, baiLingSwitch);
        return status;
    }

}
