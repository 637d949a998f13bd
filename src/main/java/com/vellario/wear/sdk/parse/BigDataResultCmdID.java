/*
 * Constants for the IDs the device sends back in reply to big-data commands. Each one is the
 * four-digit command ID with its leading digit replaced by 8, so command "0405" returns "8405".
 * CMDHelper.resultId2CmdId maps a reply back by swapping the first character for "0", so "83F0"
 * becomes "03F0". Some names keep a CMD_ID_ prefix even though they hold reply values.
 */
package com.vellario.wear.sdk.parse;

public interface BigDataResultCmdID {

    /**
     * 多天天气返回ID
     */
    String RESULT_ID_WEATHER_DETAIL_MESS = "8405";
    /**
     * 位置信息返回ID
     */
    String RESULT_ID_LOCATION_INFORMATION = "8406";

    /**
     * 查询硬件信息返回ID
     */
    String RESULT_GET_READ_HARDWARE = "8101";
    /**
     * 查询测量信息返回ID
     */
    String RESULT_GET_READ_MEASURE_INFO = "8102";

    /**
     * 心率记录返回ID
     */
    String RESULT_GET_HEART_RATE_RECORD = "8180";

    /**
     * Reply to the steps record "0181", and the next three answer "0182" to "0184" in order.
     */
    String CMD_ID_STEPS_RECORD = "8181";
    String CMD_ID_SPO2_RECORD = "8182";
    String CMD_ID_BLOOD_PRESSURE_RECORD = "8183";
    String CMD_ID_EXERCISE_DETAIL = "8184";

    /**
     * 设置用户信息返回 ID
     */
    String RESULT_SET_PERSONAL_INFO = "8300";
    /**
     * Reply to reading the user info "0200", while "8300" above answers the write.
     */
    String RESULT_GET_PERSONAL_INFO = "8200";
    /**
     * 设置定时信息返回ID
     */
    String RESULT_SET_TIMING_INFO = "8301";
    /**
     * 每日报告返回ID
     */
    String RESULT_GET_DAYS_REPORT = "8110";
    /**
     * Replies to the exercise list "0114" and, on the next line, to the exercise report "0115".
     */
    String RESULT_GET_EXERCISE_LIST = "8114";
    String RESULT_GET_EXERCISE_REPORT = "8115";
    /**
     * Reply to the exercise GPS detail "0185".
     */
    String CMD_ID_EXER_GPS_DETAIL = "8185";

    /**
     * 外发gps返回
     */
    String RESULT_SET_GPS_DATA = "82A0";

    /**
     * 自定义表盘返回
     */
    String RESULT_SET_CUS_DIAL = "83F0";
    /**
     * Reply to the custom sport upload "03F1", and the next line answers the second dial upload
     * "03F3".
     */
    String RESULT_SET_CUS_SPORT = "83F1";
    String RESULT_SET_CUS_DIAL_V2 = "83F3";


    /**
     * Reply to the dial info query "0202".
     */
    String CMD_ID_CUSTOM_INFO = "8202";

    /**
     * 拨打电话
     */
    String CMD_ID_CALL_DATA = "8403";

    /**
     * 音乐信息
     */
    String CMD_ID_MUSIC = "8404";

    /**
     * Reply to the weather command "0402".
     */
    String CMD_ID_WEATHER_MESS = "8402";
    /**
     * 消息提醒
     */
    String CMD_ID_MESSAGE_RECORD = "8401";
    /**
     * resultId2CmdId maps this value to "02F0".
     */
    String CMD_ID_FLASH_ACCESS = "82F0";
    /**
     * Reply to the flash access write "03E0".
     */
    String RESULT_CMD_ID_ST_FLASH_ACCESS = "83E0";
    /**
     * Replies to the hourly report "0111" and, on the next line, to the sleep summary "0112".
     */
    String CMD_ID_HOURS_REPORT = "8111";
    String CMD_ID_SLEEP_REPORT = "8112";

    /**
     * 久坐参数
     */
    String CMD_ID_SEDENTARY_PARA = "8203";

    /**
     * 喝水提醒参数
     */
    String CMD_ID_DRINK_WATER_PARA = "8205";

    /**
     * 心率算法参数
     */
    String CMD_ID_HRLEV_ALGO_PARA = "8204";

    /**
     * 设置喝水提醒
     */
    String CMD_ID_SET_DRINK_WATER_PARA = "8305";
    /**
     * 设置心率算法参数
     */
    String CMD_ID_SET_HRLEV_ALGO_PARA = "8304";

    /**
     * 设置久坐参数
     */
    String CMD_ID_SET_SEDENTARY_PARA = "8303";

    /**
     * 消息推送种类
     */
    String CMD_ID_MESSAGE_TYPE_PARA = "8210";

    /**
     * 睡眠记录返回
     */
    String RESULT_CMD_GET_SLEEP_RECORD = "8113";
    /**
     * Replies to "0116" and "0117", the current sleep data and record, and then to "0118", the
     * manual measurements.
     */
    String RESULT_CMD_GET_CUR_SLEEP_REPORT = "8116";
    String RESULT_CMD_GET_CUR_SLEEP_RECORD = "8117";
    String RESULT_CMD_GET_HAND_MEASURE_INFO = "8118";
    /**
     * 快捷回复
     */
    String RESULT_CMD_ID_SET_QUICK_REPLY_DATA = "8350";
    /**
     * Reply to the quick reply query "0250", while "8350" above answers the write.
     */
    String RESULT_CMD_ID_GET_QUICK_REPLY_DATA = "8250";
    /**
     * Replies to parameter reads, each formed by putting 8 in front of the 02xx read ID, from
     * "8201" for "0201" through "820A" for "020A".
     */
    String RESULT_CMD_GET_TIMING_INFO = "8201";
    String RESULT_CMD_GET_TARGET_SET = "8209";
    String RESULT_CMD_GET_LIFTWRIST_PARA = "8208";
    String RESULT_CMD_GET_DONT_DISTURB_PARA = "8206";
    String RESULT_CMD_ID_GET_FEMALE_PARAM = "820A";
    String RESULT_CMD_GET_HR_CHECK_PARA = "8207";
    /**
     * 读取心率设置
     */
    String RESULT_CMD_GET_HR_WARN_PARA = "820B";
    /**
     * Holds the same value as CMD_ID_MESSAGE_TYPE_PARA, so both names match one reply.
     */
    String RESULT_CMD_GET_MESSAGE_TYPE_PARA = "8210";
    /**
     * Replies to parameter writes, where 03xx becomes 83xx, so "030B" becomes "830B".
     */
    String RESULT_CMD_SET_TARGET_SET = "8309";
    String RESULT_CMD_SET_HR_WARN_PARA = "830B";
    String RESULT_CMD_SET_LIFTWRIST_PARA = "8308";
    String RESULT_CMD_SET_DONT_DISTURB_PARA = "8306";
    String RESULT_CMD_SET_HR_CHECK_PARA = "8307";
    String RESULT_CMD_SET_MESSAGE_TYPE_PARA = "8310";
    /**
     * Reply to setting the female parameters "030A".
     */
    String RESULT_ID_FEMALE_INFO = "830A";
    /**
     * Reply to the buried data query "02F2".
     */
    String RESULT_GET_BURIED_DATA = "82F2";
}
