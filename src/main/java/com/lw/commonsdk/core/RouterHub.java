/*
 * Defines the route path strings for the app's screens and services. Each path joins a group
 * prefix such as /device or /user with a screen name, so DEVICE_DIAL_SYNC is "/device/DialSync".
 * All values are compile-time constants, so they can be used in annotations as well as in code.
 */
package com.lw.commonsdk.core;

/**
 * Interface fields are implicitly public static final, so every path here is one shared constant.
 * Renaming a value changes the route, and every code or annotation that uses it must agree.
 */
public interface RouterHub {

    String APP = "/app";
    String APP_MAIN_ACTIVITY = APP + "/MainActivity";
    String APP_SPLASH_ACTIVITY = APP + "/SplashActivity";
    String APP_LOGIN_ACTIVITY = APP + "/LoginActivity";
    String APP_FORGET_PASSWORD_ACTIVITY = APP + "/ForgetPasswordActivity";
    String APP_RESET_PASSWORD_ACTIVITY = APP + "/ResetPasswordActivity";
    String APP_WEB_ACTIVITY = APP + "/WebActivity";
    String APP_CROP_ACTIVITY = APP + "/CropActivity";
    String APP_BACKGROUND_PROCESS_ACTIVITY = APP + "/BackgroundProcessActivity";

    /**
     * 设备模块
     */
    String DEVICE = "/device";
    String DEVICE_LIST = DEVICE + "/DeviceList";
    String DEVICE_SCAN = DEVICE + "/DeviceScan";
    String DEVICE_CONNECT = DEVICE + "/DeviceConnect";
    String DEVICE_FRAGMENT = DEVICE + "/DeviceFragment";

    /**
     * 表盘
     */
    String DEVICE_DIAL = DEVICE + "/Dial";
    String DEVICE_DIAL_SYNC = DEVICE + "/DialSync";
    String DEVICE_WATCH_GALLERY = DEVICE + "/WatchGallery";

    /**
     * The path ends in DevicePulseTest, which differs from the constant's name, so lookups must
     * use this exact string.
     */
    String DEVICE_HEART_RATE_TEST = DEVICE + "/DevicePulseTest";//心率测试

    /**
     * 消息提醒
     */
    String DEVICE_NOTIFICATION_REMIND = DEVICE + "/DeviceNotificationRemind";//消息提醒

    /**
     * 闹钟
     */
    String DEVICE_ALARM = DEVICE + "/DeviceAlarm";
    String DEVICE_ALARM_SETTING = DEVICE + "/DeviceAlarmSetting";

    /**
     * 喝水提醒
     */
    String DEVICE_DRINK_WATER = DEVICE + "/DeviceDrinkWater";
    /**
     * 吃药提醒
     */
    String DEVICE_TAKE_MEDICINE = DEVICE + "/DeviceTakeMedicine";
    /**
     * 久坐提醒
     */
    String DEVICE_SIT = DEVICE + "/DeviceSit";
    /**
     * 洗手提醒
     */
    String DEVICE_HAND_WASHING = DEVICE + "/DeviceHandWashing";
    /**
     * 手机拍照
     */
    String DEVICE_TAKE_PICTURE = DEVICE + "/DeviceTakePicture";

    /**
     * 勿扰模式
     */
    String DEVICE_NOT_DISTURB = DEVICE + "/DeviceNotDisturb";

    /**
     * 抬腕亮屏
     */
    String DEVICE_WRIST_LIGHT = DEVICE + "/DeviceWristLight";

    /**
     * 会议模式
     */
    String DEVICE_MEETING = DEVICE + "/DeviceMeeting";

    /**
     * 屏幕时间
     */
    String DEVICE_SCREEN_TIME = DEVICE + "/DeviceScreenTime";

    /**
     * 主页模块
     */
    String HOME = "/home";
    String HOME_FRAGMENT = HOME + "/HomeFragment";
    String HOME_CARD_MANAGE = HOME + "/CardManage";

    /**
     * 运动模块
     */
    String SPORT = "/sport";
    String SPORT_FRAGMENT = SPORT + "/SportFragment";
    String GPS_FRAGMENT = SPORT + "/GPSFragment";
    String SPORT_DETAILS = SPORT + "/SportDetails";

    /**
     * 用户和设置模块
     */
    String USER = "/user";
    String USER_FRAGMENT = USER + "/UserFragment";
    /**
     * The segments under /user mix lower case (info, setting, flag) with capitalised names
     * (TimeStyle). Paths are compared as strings, so the case must match exactly.
     */
    String USER_INFO = USER + "/info";
    String USER_SETTING = USER + "/setting";
    String USER_UNIT = USER + "/unit";//单位
    String USER_TIME_STYLE = USER + "/TimeStyle";//时间格式
    String USER_FLAG = USER + "/flag";
    /**
     * 反馈
     */
    String USER_FEEDBACK = USER + "/feedback";
    /**
     * Shares the /user prefix with USER_FEEDBACK, giving "/user/feedbackList".
     */
    String USER_FEEDBACK_LIST = USER + "/feedbackList";


    /**
     * 服务
     */
    String SERVICE = "/service";

}
