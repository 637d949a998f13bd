package com.vellario.wear.sdk.parse;

import android.content.Context;

import com.vellario.wear.sdk.service.BleConfig;
import com.vellario.wear.sdk.util.BleUtil;
import com.vellario.wear.sdk.util.HexUtil;
import com.vellario.wear.sdk.util.NumberUtil;

import java.util.UUID;

public class CMDHelper implements AtCmd {

    public static final String SERVICE_UUID = "c2e6ffb0-e966-1000-8000-bef9c223df6a";
    public static final String CHARACTERISTIC_WRITE_UUID = "c2e6ffb1-e966-1000-8000-bef9c223df6a";
    public static final String CHARACTERISTIC_UUID_AT_WRITE = "c2e6ffb3-e966-1000-8000-bef9c223df6a";
    public static final String CHARACTERISTIC_UUID_AT_NOTIFY4 = "c2e6ffb4-e966-1000-8000-bef9c223df6a";
    public static final String CHARACTERISTIC_NOTIFY_UUID2 = "c2e6ffb2-e966-1000-8000-bef9c223df6a";
    public static final String CHARACTERISTIC_UUID_STREAM_NOTIFY6 = "c2e6ffb6-e966-1000-8000-bef9c223df6a";
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    static long lastSystemCur = 0;

    public static byte[] getATBytes(String command) {
        byte[] atHead = {(byte) 255, (byte) 255};
        String cmd = "AT+" + command + '?' + '\u0000';
        byte[] contentBytes = cmd.getBytes();
        byte[] atBytes = new byte[contentBytes.length + 2];
        System.arraycopy(atHead, 0, atBytes, 0, 2);
        System.arraycopy(contentBytes, 0, atBytes, 2, contentBytes.length);
        return contentBytes;
    }

    public static byte[] getSetATBytes(String command, String content) {
        byte[] atHead = {(byte) 255, (byte) 255};
        String cmd = "AT+" + command + ':' + content + '\u0000';
        byte[] contentBytes = cmd.getBytes();
        byte[] atBytes = new byte[contentBytes.length + 2];
        System.arraycopy(atHead, 0, atBytes, 0, 2);
        System.arraycopy(contentBytes, 0, atBytes, 2, contentBytes.length);
        return contentBytes;
    }

    public static byte[] getATEmptyBytes(String command) {
        byte[] atHead = {(byte) 255, (byte) 255};
        String cmd = "AT+" + command + '\u0000';
        byte[] contentBytes = cmd.getBytes();
        byte[] atBytes = new byte[contentBytes.length + 2];
        System.arraycopy(atHead, 0, atBytes, 0, 2);
        System.arraycopy(contentBytes, 0, atBytes, 2, contentBytes.length);
        return contentBytes;
    }

    /**
     * 发送大数据模式
     */
    public static void sendBigData(Context context, byte[] dataBytes) {
        boolean isLong = false;
        lastSystemCur = System.currentTimeMillis();
        if (dataBytes.length > BleConfig.getMTU()) isLong = true;
        BleUtil.broadcastWriteBle(context, SERVICE_UUID, CHARACTERISTIC_NOTIFY_UUID2, SERVICE_UUID,
                CHARACTERISTIC_WRITE_UUID, dataBytes, isLong, isLong);
    }

    public static void sendAT(Context context, byte[] contentBytes) {
        BleUtil.broadcastWriteBle(context, SERVICE_UUID, CHARACTERISTIC_UUID_AT_NOTIFY4, SERVICE_UUID,
                CHARACTERISTIC_UUID_AT_WRITE, contentBytes, false, false);
    }

    public static byte[] getMtu() {
        return getATBytes("MTU");
    }

    public static byte[] getPhoneSystem(String isAndroid) {
        // ex:AT+SPS:[system]
        return getSetATBytes("SPS", isAndroid);
    }

    public static byte[] getReadBatteryBytes() {
        // ex:AT+GBS?
        return getATBytes("GBS");
    }

    public static byte[] getReadVersionBytes() {
        // ex:AT+GSV?
        return getATBytes("GSV");
    }

    public static byte[] getReadTimeBytes() {
        // ex:AT+GUT?
        return getATBytes("GUT");
    }

    public static byte[] getReadTimezoneBytes() {
        //ex: AT+GTZ?
        return getATBytes("GTZ");
    }

    public static byte[] getReadGPVBytes() {
        // ex:AT+GPV?
        return getATBytes("GPV");
    }

    public static byte[] getCheckOtaBytes(String otaType) {
        // ex:AT+SUM:[OTAType]
        return getSetATBytes("SUM", otaType);
    }

    public static byte[] getSetTimeBytes(long timeDate) {
        // ex:AT+SUT:[Timedate]
        return getSetATBytes("SUT", String.valueOf(timeDate));
    }

    public static byte[] getSetSMIBytes(int smi, int vlt) {
        // ex:AT+SMI:[int smi],[int vlt]
        return getSetATBytes("SMI", smi + "," + vlt);
    }

    public static byte[] getSetTimezoneBytes(String timezone) {
        // ex:AT+STZ: [ OFFSET]
        return getSetATBytes("STZ", timezone);
    }

    public static byte[] getScreenKeep() {
        //ex: AT+GBT?
        return getATBytes("GBT");
    }

    /**
     * 设置亮屏时间 AT+SBT:[Time]
     */
    public static byte[] getSetScreenKeep(int time) {
        return getSetATBytes("SBT", String.valueOf(time));
    }

    /**
     * 女性生理周期设置
     */
    public static byte[] getSetFemalePhysiology(int wget) {
        return getSetATBytes("SFP", String.valueOf(wget));
    }

    public static byte[] getSetTimeModelBytes(int timeModel) {
        return getSetATBytes("SHM", String.valueOf(timeModel));
    }
    /**
     * 设置语言
     */
    public static byte[] getSetLangBytes(int lang) {
        return getSetATBytes("SLG", String.valueOf(lang));
    }

    /**
     * 设置单位
     */
    public static byte[] getSetUnitBytes(int unit) {
        return getSetATBytes("SDU", String.valueOf(unit));
    }

    public static byte[] getCVSBytes(boolean isBind) {
        // ex:AT +CVS: [Bind]
        return getSetATBytes("CVS", isBind ? "1" : "0");
    }

    public static byte[] getSetEssBytes(int sportType, int deOrder) {
        // ex:AT+ESS:[sportType],[deOrder]
        return getSetATBytes("ESS", sportType + "," + deOrder);
    }

    public static byte[] getSetEssBytes(int sportType, int deOrder, int state) {
        // ex:AT+ESS:[sportType],[deOrder],[state]
        return getSetATBytes("ESS", sportType + "," + deOrder + "," + state);
    }

    public static byte[] getSetETMBytes(String sportType) {
        //ex: AT+ETM:[content]
        return getSetATBytes("ETM", sportType);
    }

    public static byte[] getSetBDQBytes(String lon) {

        return getSetATBytes("BDQ", lon);
    }

    public static byte[] getSetBDCBytes(String lat) {

        return getSetATBytes("BDC", lat);
    }

    public static byte[] getSetNRSBytes(String lon) {

        return getSetATBytes("NRS", lon);
    }

    public static byte[] getSetFSSBytes(String lat) {

        return getSetATBytes("FSS", lat);
    }

    public static byte[] getSetSWFBytes(int f) {
        // 设置表盘: AT+SWF: [channel]
        return getSetATBytes("SWF", String.valueOf(f));
    }

    public static byte[] getCPMBytes(boolean state) {
        //AT +CPM: [ on ]
        return getSetATBytes("CPM", state ? "1" : "0");
    }

    public static byte[] getCFDBytes(int time) {
        //AT+CFD: [type],[time]
        return getSetATBytes("CFD", "M," + time);
    }

    public static byte[] getSetCCSBytes(boolean isContinue) {
        //AT+CCS: [ switch ]
        return getSetATBytes("CCS", isContinue ? "1" : "0");
    }

    /**
     * AT+CHD: [ on ]，1 开启 0 关闭
     */
    public static byte[] getSetCHDBytes(boolean isContinue) {

        return getSetATBytes("CHD", isContinue ? "1" : "0");
    }

    /**
     * AT+CWS: [ on ]，1 开启 0 关闭
     */

    public static byte[] getSetCWSBytes(boolean isContinue) {

        return getSetATBytes("CWS", isContinue ? "1" : "0");
    }

    public static byte[] getSetCameraBytes() {
        //AT+TTP 拍照
        return getATEmptyBytes("TTP");
    }

    public static byte[] getCSCBytes(String title) {
        //AT+CSC: [name]
        return getSetATBytes("CSC", title);
    }

    public static byte[] getAUTBytes(boolean s) {
        // AT +AUT: [switch ]
        return getSetATBytes("AUT", s ? "1" : "0");
    }

    public static byte[] getTTPBytes(boolean s) {
        return getSetATBytes("TTP", s ? "1" : "0");
    }

    public static byte[] getNoUseTimingBytes() {
        // AT +GAI?
        return getATBytes("GAI");
    }

    /**
     * 发送设备查找
     */
    public static byte[] getTFDBytes() {
        //AT+TFD
        return getATEmptyBytes("TFD");
    }

    public static byte[] getCDCBytes() {
        //AT+CDC
        return getATEmptyBytes("CDC");
    }

    public static byte[] getTFPBytes() {
        //AT+TFP
        return getATEmptyBytes("TFP");
    }

    public static byte[] getDFPBytes() {
        //ex:AT+DFP
        return getATEmptyBytes("DFP");
    }

    public static byte[] getGRHBytes() {
        //AT +GRH?
        return getATBytes("GRH");
    }

    public static byte[] getDCCBytes() {
        //AT+DCC
        return getATEmptyBytes("DCC");
    }

    public static byte[] getPCCBytes(String isReceive) {
        //AT+PCC: [ ack ]
        return getSetATBytes("PCC", isReceive);
    }

    public static byte[] getSetSTUBytes(String weight) {
        //AT+STU: [content]
        return getSetATBytes("STU", weight);
    }

    public static byte[] getRSTBytes() {
        //AT+RST
        return getATEmptyBytes("RST");
    }

    public static byte[] getRESBytes() {
        //AT+RES
        return getATEmptyBytes("RES");
    }

    public static byte[] getOFFBytes() {
        //AT+OFF
        return getATEmptyBytes("OFF");
    }

    /**
     * 固件更新模式
     */
    public static byte[] getOTABytes() {
        //AT+OTA
        return getATEmptyBytes("OTA");
    }

    public static byte[] getCLUBytes() {
        // AT+CLU
        //CLU： 点亮屏幕 （唤醒屏幕）
        return getATEmptyBytes("CLU");
    }

    public static byte[] getCLSBytes() {
        // AT+CLS
        //CLS： 熄灭屏幕
        return getATEmptyBytes("CLS");
    }

    public static byte[] getJMPBytes(String command) {
        //AT+JMP: [ appName ] 启动应用
        return getSetATBytes("JMP", command);
    }

    public static byte[] getMCSBytes(String command) {
        //AT+MCS: [ cmd ] 音乐控制
        return getSetATBytes("MCS", command);
    }

    public static byte[] getMTUBytes(int mtu) {
        return getSetATBytes("MTU", String.valueOf(mtu));
    }

    public static byte[] getGPSBytes(int label) {
        return getSetATBytes("GPS", String.valueOf(label));
    }

    public static byte[] getUiVersionBytes() {
        // AT+GUV?
        return getATBytes("GUV");
    }

    public static byte[] getCmdHead(int cmdH, int cmdL, int dataLen, byte[] otherDatas) {
        byte[] content = new byte[20];
        content[0] = (byte) 0xff;
        content[1] = (byte) 0xff;
        content[2] = 'B';
        content[3] = 'G';
        // VP
        content[4] = (byte) 0x01;
        content[5] = (byte) 0x00;
        //CMD_ID
        content[6] = (byte) cmdH;
        content[7] = (byte) cmdL;
        //DATA_LEN
        if (dataLen <= 255) {
            content[8] = (byte) (0 & dataLen);
            content[9] = (byte) (dataLen);
        } else {
            content[8] = (byte) (dataLen / 256);
            content[9] = (byte) (dataLen % 256);
        }

        if (otherDatas != null && otherDatas.length > 0) {
            for (int i = 0; i < otherDatas.length; i++) {
                content[10 + i] = otherDatas[i];
            }
        }

        byte[] checksum = NumberUtil.checkSum(content);
        //CHKSUM
        content[18] = checksum[0];
        content[19] = checksum[1];
        return content;
    }

    public static byte[] getGpsHead(int cmdH, int cmdL, int dataLen, byte[] inputDatas) {
        byte[] content = new byte[20];
        content[0] = (byte) 0xff;
        content[1] = (byte) 0xff;
        content[2] = 'B';
        content[3] = 'G';
        // VP
        content[4] = (byte) 0x01;
        content[5] = (byte) 0x00;
        //CMD_ID
        content[6] = (byte) cmdH;
        content[7] = (byte) cmdL;
        //DATA_LEN
        content[8] = (byte) (0 & dataLen);
        content[9] = (byte) (0x00);
        System.arraycopy(inputDatas, 0, content, 10, 8);
        byte[] checksum = NumberUtil.checkSum(content);
        //CHKSUM
        content[18] = checksum[0];
        content[19] = checksum[1];
        return content;
    }

    public static byte[] getBigDataBytes(String cmd) {
        if (cmd == null || cmd.length() != 4) return new byte[0];
        int cmdH = Integer.parseInt(cmd.substring(0, 2), 16);
        int cmdL = Integer.parseInt(cmd.substring(2), 16);
        return getCmdHead(cmdH, cmdL, 0, null);
    }

    public static byte[] getBigDataBytes(String cmd, byte[] otherDatas) {
        if (cmd == null || cmd.length() != 4) return new byte[0];
        int cmdH = Integer.parseInt(cmd.substring(0, 2), 16);
        int cmdL = Integer.parseInt(cmd.substring(2), 16);
        return getCmdHead(cmdH, cmdL, 0, otherDatas);
    }

    /**
     * 获得带起止时间的查询数据
     */
    public static byte[] getBigDataBytesWithTime(String cmd, long start, long end) {
        if (cmd == null || cmd.length() != 4) return new byte[0];
        int cmdH = Integer.parseInt(cmd.substring(0, 2), 16);
        int cmdL = Integer.parseInt(cmd.substring(2), 16);
        return getCmdHead(cmdH, cmdL, 0, getBeginEndTime(start, end));
    }

    /**
     * 命令头加带长度的数据内容
     */
    public static byte[] getSendBigDataBytes(String cmd, byte[] dataBytes) {
        if (cmd == null || cmd.length() != 4) return new byte[0];
        int cmdH = Integer.parseInt(cmd.substring(0, 2), 16);
        int cmdL = Integer.parseInt(cmd.substring(2), 16);
        byte[] cbt = getCmdHead(cmdH, cmdL, dataBytes.length, null);
        dataBytes = HexUtil.addLengthWithStart(dataBytes, 2, BleConfig.getMTU());
        byte[] data = new byte[cbt.length + dataBytes.length];
        System.arraycopy(cbt, 0, data, 0, cbt.length);
        System.arraycopy(dataBytes, 0, data, cbt.length, dataBytes.length);
        return data;
    }

    /**
     * 设置表盘数据 头部信息
     */
    public static byte[] getSendBigDataBytesWithDial(String cmd, byte[] inputDatas, byte[] dataBytes) {
        if (cmd == null || cmd.length() != 4) return new byte[0];
        int cmdH = Integer.parseInt(cmd.substring(0, 2), 16);
        int cmdL = Integer.parseInt(cmd.substring(2), 16);
        byte[] cbt = getCmdHead(cmdH, cmdL, dataBytes.length, inputDatas);
        dataBytes = HexUtil.addLengthWithStart(dataBytes, 2, BleConfig.getMTU());
        byte[] data = new byte[cbt.length + dataBytes.length];
        System.arraycopy(cbt, 0, data, 0, cbt.length);
        System.arraycopy(dataBytes, 0, data, cbt.length, dataBytes.length);
        return data;
    }

    public static byte[] sendGps(String cmd, byte[] dataBytes) {
        if (cmd == null || cmd.length() != 4) return new byte[0];
        int cmdH = Integer.parseInt(cmd.substring(0, 2), 16);
        int cmdL = Integer.parseInt(cmd.substring(2), 16);
        return getGpsHead(cmdH, cmdL, dataBytes.length, dataBytes);
    }

    public static byte[] getBeginEndTime(long startTimeDate, long endTimeDate) {
        byte[] stb = NumberUtil.intToByte4((int) startTimeDate);
        byte[] etb = NumberUtil.intToByte4((int) endTimeDate);
        byte[] dataBytes = new byte[stb.length + etb.length];
        System.arraycopy(stb, 0, dataBytes, 0, stb.length);
        System.arraycopy(etb, 0, dataBytes, stb.length, etb.length);
        return dataBytes;
    }

    public static String resultId2CmdId(String resultId) {
        StringBuffer sb = new StringBuffer();
        sb.append("0").append(resultId.substring(1));
        return sb.toString();
    }

    public static byte[] getNotifyUpdateUiBytes(String ids) {
        return getSetATBytes("SUI", ids);
    }
}
