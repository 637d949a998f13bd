/*
 * Constants naming each big-data command as a four-character hex string. CMDHelper.getBigDataBytes
 * and its sibling builders put the first two characters in the high command byte and the last two
 * in the low byte of a 20-byte header, so "0405" gives 0x04 and 0x05. Any string whose length is
 * not four makes those builders return an empty array, so every value here has exactly four hex
 * digits. The device replies with the same ID but with its leading digit changed to 8, and
 * CMDHelper.resultId2CmdId reverses that change.
 */
package com.vellario.wear.sdk.parse;

public interface BigDataCmdID {

    /**
     * 获取表盘信息
     */
    String CMD_ID_GET_CUSTOM_INFO = "0202";
    /**
     * 单日天气
     */
    String CMD_ID_STRU_SINGLE_WEATHER = "0405";
    /**
     * 设备提醒
     */
    String CMD_ID_APPS_MESS = "0401";
    /**
     * 天气
     */
    String CMD_ID_SET_WEATHER_MESS = "0402";
    /**
     * 拨打电话信息
     */
    String CMD_ID_STRU_CALL_DATA = "0403";
    /**
     * 音乐信息
     */
    String CMD_ID_STRU_MUSIC_CONT = "0404";
    /**
     * 多天天气
     */
    String CMD_ID_SET_WEATHER_DETAIL_MESS = "0405";
    /**
     * 位置信息
     */
    String CMD_ID_SET_LOCATION_INFORMATION = "0406";
    /**
     * 心跳数据的ID
     */
    String CMD_ID_HEART_RATE_RECORD = "0180";
    /**
     * 步数数据的ID
     */
    String CMD_ID_ST_STEPS_RECORD = "0181";
    /**
     * 血氧数据的ID
     */
    String CMD_ID_ST_SPO2_RECORD = "0182";
    /**
     * 血压数据的ID
     */
    String CMD_ID_ST_BLOOD_PRESSURE_RECORD = "0183";
    /**
     * 运动具体数据ID
     */
    String CMD_ID_EXERCISE_DETAIL = "0184";
    /**
     * 运动GPS数据ID
     */
    String CMD_ID_ST_EXER_GPS_DETAIL = "0185";
    /**
     * 每日报告数据ID
     */
    String CMD_ID_DAYS_REPORT = "0110";
    /**
     * 小时报告数据ID
     */
    String CMD_ID_ST_HOURS_REPORT = "0111";
    /**
     * 睡眠汇总数据ID
     */
    String CMD_ID_ST_SLEEP_REPORT = "0112";
    /**
     * 睡眠详情数据ID
     */
    String CMD_ID_ST_SLEEP_RECORD = "0113";
    /**
     * 运动列表
     */
    String CMD_ID_EXERCISE_LIST = "0114";
    /**
     * 运动报告
     */
    String CMD_ID_EXERCISE_REPORT = "0115";
    /**
     * 获取当前睡眠数据
     */
    String CMD_ID_GET_SLEEP_CUR_REPORT = "0116";
    /**
     * 获取当前睡眠记录
     */
    String CMD_ID_GET_SLEEP_CUR_RECORD = "0117";
    /**
     * 获取手动测量数据
     */
    String CMD_ID_GET_HAND_MEASURE_INFO = "0118";
    /**
     * 获取女性生理参数
     */
    String CMD_ID_GET_FEMALE_PARAM = "020A";
    /**
     * 获取目标设置
     */
    String CMD_ID_GET_TARGET_SET = "0209";
    /**
     * 获取定时信息
     */
    String CMD_ID_GET_TIMING_INFO = "0201";


    /**
     * 设置快捷回复
     */
    String CMD_ID_SET_QUICK_REPLY_DATA = "0350";
    /**
     * 查询所有设置的快捷回复消息
     */
    String CMD_ID_GET_QUICK_REPLY_DATA = "0250";

    /**
     * GPS信息id
     */
    String CMD_ID_ST_GPS_DATA = "02A0";
    /**
     * 获取心率报警参数
     */
    String CMD_ID_GET_HR_WARN_PARA = "020B";
    /**
     * 心率报警阈值
     */
    String CMD_ID_ST_HR_WARN_PARA = "030B";
    /**
     * 设置目标
     */
    String CMD_ID_ST_TARGET_SET = "0309";
    /**
     * 设置定时信息
     */
    String CMD_ID_ST_TIMING_INFO = "0301";
    /**
     * 查询硬件信息
     */
    String CMD_ID_READ_HARDWARE = "0101";
    /**
     * 用户信息
     */
    String CMD_ID_PERSONAL_INFO = "0200";
    /**
     * 升降腕设置
     */
    String CMD_ID_ST_LIFTWRIST_PARA = "0308";
    /**
     * 设置女性生理参数
     */
    String CMD_ID_ST_FEMALE_PARAM = "030A";
    /**
     * 设置用户信息
     */
    String CMD_ID_SET_PERSONAL_INFO = "0300";

    /**
     * Do-not-disturb read. It shares the low byte 0x06 with the write ID below, and the two differ
     * only in the 02 versus 03 high byte, as other parameter pairs here do (0205/0305, 0208/0308).
     */
    String CMD_GET_DONT_DISTURB_PARA = "0206";
    /**
     * When this is sent with CMDHelper.getSendBigDataBytes, the payload length goes into header
     * bytes 8 and 9, so a 300-byte payload gives 0x01 and 0x2C.
     */
    String CMD_ST_DONT_DISTURB_PARA = "0306";
    /**
     * 获取饮水提醒
     */
    String CMD_ID_GET_DRINK_WATER_PARA = "0205";
    /**
     * 设置饮水
     */
    String CMD_ID_ST_DRINK_WATER_PARA = "0305";

    /**
     * 升降腕获取
     */
    String CMD_ID_GET_LIFTWRIST_PARA = "0208";
    /**
     * 久坐
     */
    String CMD_ID_SEDENTARY_PARA = "0203";
    /**
     * 获取心率检测参数
     */
    String CMD_ID_GET_HR_CHECK_PARA = "0207";
    /**
     * 设置心率检测参数
     */
    String CMD_ID_ST_HR_CHECK_PARA = "0307";
    /**
     * 获取系统信息
     */
    String CMD_ID_GET_SYSTEM_INFO = "0103";

    /**
     * 久坐修改
     */
    String CMD_ID_ST_SEDENTARY_PARA = "0303";

    /**
     * 自定义信息修改
     */
    String CMD_ID_ST_CUSTOM_INFO = "0302";
    /**
     * 获得消息推送种类
     */
    String CMD_ID_GET_MESSAGE_TYPE_PARA = "0210";
    /**
     * 消息推送设置修改
     */
    String CMD_ID_ST_MESSAGE_TYPE_PARA = "0310";
    /**
     * 心率算法参数
     */
    String CMD_ID_GET_HRLEV_ALGO_PARA = "0204";
    /**
     * Holds the same value "0304" as the next constant, so either name yields header bytes 0x03
     * and 0x04, and the reply to both is "8304".
     */
    String CMD_ID_SET_HRLEV_ALGO_PARA = "0304";
    /**
     * Write counterpart of the read ID "0204" above, with the same low byte 0x04.
     */
    String CMD_ID_ST_HRLEV_ALGO_PARA = "0304";
    /**
     * 获取测量信息
     */
    String CMD_ID_GET_MEASURE_INFO = "0102";
    /**
     * 自定义表盘数据
     */
    String CMD_ID_ST_CUS_DIAL_DATA = "03F0";

    /**
     * Parsed as high byte 0x03 and low byte 0xF1, and the device answers it with "83F1".
     */
    String CMD_ID_ST_CUS_SPORT_DATA = "03F1";
    /**
     * With CMDHelper.getSendBigDataBytesWithDial, extra header bytes go at offsets 10 to 17, so at
     * most 8 fit before the checksum at offsets 18 and 19.
     */
    String CMD_ID_ST_CUS_DIAL_DATA_V2 = "03F3";
    /**
     * Flash access write, answered by "83E0" (RESULT_CMD_ID_ST_FLASH_ACCESS).
     */
    String CMD_ID_ST_FLASH_ACCESS = "03E0";
    /**
     * 获取埋点数据
     */
    String CMD_ID_GET_BURIED_DATA = "02F2";
}
