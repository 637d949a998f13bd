/*
 * Holds the Bluetooth communication settings: MTU, timeout, a bind flag and key, an auto-reconnect
 * flag, and three maps keyed by command code strings. The high-speed-mode and priority maps fill
 * themselves with default entries the first time their getter finds them null, while the
 * timeout-popup map starts empty. Each getter returns the live map, so a caller's put changes this
 * config directly. The class is Serializable, and the HashMap fields keep it serializable.
 */
package com.sysadex.wear.sdk.v2.config;

import java.io.Serializable;
import java.util.HashMap;

public class BleComConfig implements Serializable {
    private int mtu = 247;//通讯mtu
    private int timeout = 6000;//超时时长
    //是否需要绑定
    private boolean isBind = false;
    private String bindKeys = "";//绑定时需要密钥
    private HashMap<String, Boolean> cmdHighModeMap;//卡片高速模式（true:高速 false:低速）
    private HashMap<String, Boolean> cmdNeedTimeoutMap;//指令是否需要超时弹窗
    private HashMap<String, Integer> cmdPriorityMap;//指令优先级 数值越大优先级越大
    private boolean isAutoReconnect = true;//是否开始断开自动重连

    public boolean isAutoReconnect() {
        return isAutoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        isAutoReconnect = autoReconnect;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getBindKeys() {
        return bindKeys;
    }

    public void setBindKeys(String bindKeys) {
        this.bindKeys = bindKeys;
    }

    public HashMap<String, Boolean> getCmdHighModeMap() {
        // Defaults are built only while the field is null. A custom map from the setter replaces
        // them entirely, and setting null makes the next get rebuild them.
        if (cmdHighModeMap == null){
            cmdHighModeMap = new HashMap<>();
            // Every default entry is true, so a command code that is absent gives null from get()
            // rather than false.
            cmdHighModeMap.put("0102", true);
            cmdHighModeMap.put("0111", true);
            cmdHighModeMap.put("0113", true);
            cmdHighModeMap.put("0115", true);
            cmdHighModeMap.put("0117", true);
            cmdHighModeMap.put("0118", true);
            cmdHighModeMap.put("0180", true);
            cmdHighModeMap.put("0181", true);
            cmdHighModeMap.put("0182", true);
            cmdHighModeMap.put("0183", true);
            cmdHighModeMap.put("0184", true);
            cmdHighModeMap.put("0301", true);
            cmdHighModeMap.put("03F0", true);
            cmdHighModeMap.put("03F1", true);
        }
        return cmdHighModeMap;
    }

    public void setCmdHighModeMap(HashMap<String, Boolean> cmdHighModeMap) {
        this.cmdHighModeMap = cmdHighModeMap;
    }

    public HashMap<String, Integer> getCmdPriorityMap() {
        // The default values 2 and 3 equal CMD_PRIORITY_HIGH and CMD_PRIORITY_HIGH_PLUS in
        // FissionConstant. The keys mix three-letter names with hex-style codes, and "03F0" and
        // "03F1" also appear in the high-mode defaults.
        if (cmdPriorityMap == null){
            cmdPriorityMap = new HashMap<>();
            cmdPriorityMap.put("BDQ", 2);//绑定操作函数绑定请求
            cmdPriorityMap.put("MTU", 2);//绑定操作函数MTU设置
            cmdPriorityMap.put("SUT", 2);//绑定和连接后设置函数设置时间
            cmdPriorityMap.put("STZ", 2);//绑定和连接后设置函数设置时区
            cmdPriorityMap.put("SHM", 2);//绑定和连接后设置函数设置心率监测时间
            cmdPriorityMap.put("SLG", 2);//绑定和连接后设置函数设置语言
            cmdPriorityMap.put("CCS", 3);//绑定和连接后设置函数获取卡片电池电量
            cmdPriorityMap.put("0401", 2);//低权限mtu读取指令
            cmdPriorityMap.put("03F0", 2);
            cmdPriorityMap.put("03F1", 2);
        }
        return cmdPriorityMap;
    }

    public void setCmdPriorityMap(HashMap<String, Integer> cmdPriorityMap) {
        this.cmdPriorityMap = cmdPriorityMap;
    }

    public HashMap<String, Boolean> getCmdNeedTimeoutMap() {
        // Has no default entries. It is only created empty so that callers never get null.
        if (cmdNeedTimeoutMap == null){
            cmdNeedTimeoutMap = new HashMap<>();
        }
        return cmdNeedTimeoutMap;
    }

    public void setCmdNeedTimeoutMap(HashMap<String, Boolean> cmdNeedTimeoutMap) {
        this.cmdNeedTimeoutMap = cmdNeedTimeoutMap;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a map that was never
        // fetched prints as null. cmdNeedTimeoutMap is not included.
        return "BleComConfig{" +
                "mtu=" + mtu +
                ", timeout=" + timeout +
                ", isBind=" + isBind +
                ", cmdHighModeMap=" + cmdHighModeMap +
                ", cmdPriorityMap=" + cmdPriorityMap +
                ", bindKeys='" + bindKeys + '\'' +
                ", isAutoReconnect=" + isAutoReconnect +
                '}';
    }
}
