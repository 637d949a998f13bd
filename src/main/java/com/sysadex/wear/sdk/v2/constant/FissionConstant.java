package com.sysadex.wear.sdk.v2.constant;

/**
 * Interface fields are implicitly public static final compile-time constants, inlined into
 * callers, so changing a value needs every user recompiled. The GPS codes are octal literals, so
 * 08 or 09 would not compile.
 */
public interface FissionConstant {
    //回调状态,成功
    int ENABLE = 1;

    //最多允许搜索设备次数
    int SEARCH_MAX_COUNT = 10;

    // 未找到设备最大搜索次数
    int NO_SEARCH_MAX_COUNT = 5;

    //指令入队标识 -- 用于绑定发生时，指令暂时加入队列，等待后续执行
    int SEND_CMD_ERROR = 404;

    //指令优先级列表
    //低
    int CMD_PRIORITY_LOW = 0;
    //中
    int CMD_PRIORITY_MEDIUM = 1;
    //高
    int CMD_PRIORITY_HIGH = 2;
    //超高（仅用于绑定流程）
    int CMD_PRIORITY_HIGH_PLUS = 3;

    //重连最大次数
    int RECONNECT_MAX_COUNT = 6;

    //重连间隔时长
    int RECONNECT_INTERVAL = 3500;

    //重连策略 - 普通准度
    int RECONNECT_MODE_NORMAL = 0;
    //重连策略 - 低功耗（降低精度达到省电的目的）
    int RECONNECT_MODE_LOW = 1;

    //GPS运动指令- 停止
    int GPS_SPORT_STOP = 00;
    //GPS运动指令- 开始
    int GPS_SPORT_START = 01;
    //GPS运动指令- 暂停
    int GPS_SPORT_PAUSE = 02;
    //GPS运动指令- 继续
    int GPS_SPORT_CONTINUE = 03;
    //GPS运动指令- 恢复(列表标识，用于标识议程序中由暂停和停止转开始的指令)
    int GPS_SPORT_RECOVER = 04;
    //GPS运动指令- 正常执行
    int GPS_SPORT_RESULT_NORMAL_EXECUTION = 10;
    //GPS运动指令- 执行成功
    int GPS_SPORT_RESULT_EXECUTION_SUCCEED = 11;
    //GPS运动指令- 气压过低
    int GPS_SPORT_RESULT_LOW_PRESSURE = 12;
    //GPS运动指令- 执行失败
    int GPS_SPORT_RESULT_ERROR = 13;

    //通讯配置中- 间隔
    int CONNECTION_INTERVAL = 3000;
    //通讯配置中- 发现服务超时时长
    int DISCOVER_SERVICES_OUT_TIME = 8000;

    //指令类型标识 0：小数据量指令
    int AT_CMD = 0;
    //指令类型标识 1：大数据量
    int BIG_DATA_CMD = 1;

    //绑定失败原因
    int BIND_FAIL_USER_REJECT = 0; //用户拒绝
    /**
     * Failure and success reasons share one code space: 0, 2, 3 and 4 fail, while 1, 5 and 6
     * succeed. Test membership, not a range.
     */
    int BIND_FAIL_OUT_TIME = 3; // 绑定超时
    int BIND_FAIL_REPEAT = 2; //重复绑定
    int BIND_FAIL_KEY_ERROR = 4; //密钥错误

    //绑定成功原因
    int BIND_SUCCESS_1 = 1; //首次绑定成功
    int BIND_SUCCESS_5 = 5; //绑定过，密钥一致，OK
    int BIND_SUCCESS_6 = 6; //Apple因此原因成功(主动取消的配对)

    //传输进度回调
    String KEY_PROGRESS = "progress";
    //执行状态回调
    String KEY_STATE = "state";

    //系统类型
    String SYSTEM_ANDROID = "AND";

    //时间、日期显示模式
    int TIME_MODE_12 = 12;
    /**
     * Each mode's value equals its hour count, 12 or 24.
     */
    int TIME_MODE_24 = 24;

    //温度
    String CELSIUS = "0";// 摄氏
    /**
     * Temperature units are strings, so compare them with equals, not ==.
     */
    String FAHRENHEIT = "1";//华氏

    //支持的语言
    int LG_CHN = 0;
    /**
     * Language codes run contiguously from 0 to 20 with no gaps.
     */
    int LG_EN = 1;
    int LG_JP = 2;
    int LG_FRENCH = 3;
    int LG_GERMAN = 4;
    int LG_SPANISH = 5;
    int LG_ITALIAN = 6;
    int LG_PORTUGUESE = 7;
    int LG_RUSSIAN = 8;
    int LG_CZECH = 9;
    int LG_POLISH = 10;
    int LG_TR_CHN = 11;
    int LG_ARABIC = 12;
    int LG_TURKISH = 13;
    int LG_VIETNAMESE = 14;
    int LG_KOREAN = 15;
    int LG_HEBREW = 16;
    int LG_THAI = 17;
    int LG_INDONESIAN = 18;
    int LG_DUTCH = 19;
    int LG_GREEK = 20;

    //OTA类型
    int OTA_TYPE_FIRMWARE = 0;
    /**
     * Types 0 to 6 are contiguous, then jump to 10 and 20; OTA_TYPE_CANCEL is 0xFF, which is 255.
     */
    int OTA_TYPE_DEFAULT_DYNAMIC_DIAL = 1;
    int OTA_TYPE_SMALL_FONT = 2;
    int OTA_TYPE_LARGE_FONT = 3;
    int OTA_TYPE_UI = 4;
    int OTA_TYPE_FONT_AND_UI = 5;
    int OTA_TYPE_SPORT = 6;
    int OTA_TYPE_DYNAMIC_DIAL = 10;
    int OTA_TYPE_CUSTOMIZE_DIAL = 20;
    int OTA_TYPE_CANCEL = 0xFF;

    //运动类型
    int SPORT_WALK = 0; //徒步
    /**
     * Codes that overlap in meaning stay separate values: indoor walking is 12 and 31, indoor
     * cycling 14 and 35, dancing 27 and 48.
     */
    int SPORT_RUNNING = 1; // 跑步
    int SPORT_MOUNTAINEERING = 2; // 登山
    int SPORT_CYCLING = 3; // 骑行
    int SPORT_FOOTBALL = 4; // 足球

    int SPORT_SWIMMING = 5; // 游泳

    int SPORT_BASKETBALL = 6; // 篮球
    int SPORT_NO_DESIGNATION = 7; //无指定
    int SPORT_OUTDOOR_RUNNING = 8; // 户外跑步
    int SPORT_INDOOR_RUNNING = 9; //室内跑步
    int SPORT_REDUCE_FAT_RUNNING = 10; // 燃脂跑步
    int SPORT_OUTDOOR_WALKING = 11; // 户外健走
    int SPORT_INDOOR_WALKING = 12; // 室内健走
    int SPORT_OUTDOOR_CYCLE = 13; // 户外骑行
    int SPORT_INDOOR_CYCLING = 14; // 室内骑行
    int SPORT_FREE_TRAINING = 15; // 自由训练
    int SPORT_FITNESS_TRAINING = 16; // 健身房

    int SPORT_BADMINTON = 17; //羽毛球
    /**
     * Declared out of order: ping pong is 19 and volleyball 18.
     */
    int SPORT_PING_PONG = 19; // 乒乓球

    int SPORT_VOLLEYBALL = 18; // 排球

    int SPORT_ELLIPTICAL = 20; // 椭圆机
    int SPORT_ROWING_MACHINE = 21; // 划船机
    int SPORT_YOGA = 22; // 瑜伽
    int SPORT_STRENGTH_TRAINING = 23; // 力量训练

    int SPORT_CRICKET = 24; //板球
    int SPORT_JUMP_ROPE = 25; // 跳绳

    int SPORT_AEROBIC_EXERCISE = 26; // 有氧运动

    int SPORT_DANCING = 27; //舞蹈
    int SPORT_TAICHI = 28; // 太极
    int SPORT_AUTO_RUNNING = 29; // 自动路跑
    int SPORT_AUTO_WALKING = 30; // 自动健走

    int SPORT_INDOOR_WALK = 31; // 室内健走
    int SPORT_STEP_TRAINING = 32; // 踏步训练
    int SPORT_HORSE_RIDING = 33; // 骑马
    int SPORT_HOCKEY = 34; // 曲棍球
    int SPORT_INDOOR_CYCLE = 35; // 室内骑行

    int SPORT_SHUTTLECOCK = 36; // 毽球
    int SPORT_BOXING = 37; // 拳击
    int SPORT_OUTDOOR_WALK = 38; // 户外健走

    int SPORT_TRAIL_RUNNING = 39; // 越野跑
    int SPORT_SKIING = 40; // 滑雪
    int SPORT_GYMNASTICS = 41; // 体操
    int SPORT_ICE_HOCKEY = 42; // 冰球
    int SPORT_TAEKWONDO = 43; // 跆拳道
    int SPORT_VO2MAX_TEST = 44; //最大摄氧量测试

    int SPORT_AIR_WALKER = 45; // 气步机
    int SPORT_HIKING = 46; // 登山徒步
    int SPORT_TENNIS = 47; // 网球

    int SPORT_DANCE = 48; // 跳舞
    int SPORT_ATHLETICS = 49; // 体育运动
    int SPORT_WAIST_TRAINING = 50; // 腰部训练

    int SPORT_KARATE = 51; // 空手道
    int SPORT_COOL_DOWN = 52; // 冷却/伸展
    int SPORT_CROSS_TRAINING = 53; // 交叉训练

    int SPORT_PILATES = 54; // 普拉提
    int SPORT_CROSS_FIT = 55;

    int SPORT_FUNCTIONAL_TRAINING = 56; // 功能训练
    int SPORT_PHYSICAL_TRAINING = 57; //体能训练

    int SPORT_ARCHERY = 58; // 箭术
    int SPORT_FLEXIBILITY = 59; //柔韧性

    int SPORT_MIXED_CARDIO = 60; // 混合心肺
    int SPORT_LATIN_DANCE = 61; // 拉丁舞

    int SPORT_STREET_DANCE = 62; // 街舞
    int SPORT_KICKBOXING = 63; //拳击运动

    int SPORT_BARRE = 64; //芭蕾
    int SPORT_AUSTRALIAN_FOOTBALL = 65; // 澳式足球

    int SPORT_MARTIAL_ARTS = 66; // 武术
    int SPORT_STAIRS = 67; // 楼梯

    int SPORT_HANDBALL = 68; //手球
    int SPORT_BASEBALL = 69; // 棒球

    int SPORT_BOWLING = 70; // 保龄球
    int SPORT_RACQUETBALL = 71; // 壁球

    int SPORT_CURLING = 72; // 冰壶
    int SPORT_HUNTING = 73; // 狩猎

    int SPORT_SNOWBOARDING = 74; // 单板滑雪

    int SPORT_PLAY = 75; //比赛
    int SPORT_AMERICAN_FOOTBALL = 76; // 美式足球

    int SPORT_HAND_CYCLING = 77; // 手摇车
    int SPORT_FISHING = 78; // 钓鱼

    int SPORT_DISC = 79; // 飞盘
    int SPORT_RUGBY = 80; // 橄榄球

    int SPORT_GOLF = 81; // 高尔夫
    int SPORT_FOLK_DANCE = 82; // 民族舞蹈

    int SPORT_DOWNHILL_SKIING = 83; // 速降滑雪

    int SPORT_SNOW = 84; // 雪上运动

    int SPORT_MIND_BODY = 85; //灵心
    int SPORT_CORE_TRAINING = 86; // 核心训练

    int SPORT_SKATING = 87; // 滑冰
    int SPORT_FITNESS_GAMING = 88; // 健身游戏

    /**
     * Aerobics matches aerobic exercise at 26 in meaning but is a separate code.
     */
    int SPORT_AEROBICS = 89; // 有氧运动
    int SPORT_GROUP_TRAINING = 90; // 团体训练

    int SPORT_KENDO = 91; // 剑道
    int SPORT_LACROSSE = 92; // 长曲棍球

    int SPORT_ROLLING = 93; //翻滚
    int SPORT_WRESTLING = 94; // 角力

    int SPORT_FENCING = 95; // 击剑
    int SPORT_SOFTBALL = 96; //垒球

    int SPORT_SINGLE_BAR = 97; // 单杠
    int SPORT_PARALLEL_BARS = 98; // 双杠

    int SPORT_ROLLER_SKATING = 99; //轮滑
    int SPORT_HULA_HOOP = 100; // 呼啦圈

    int SPORT_DARTS = 101; // 飞镖
    int SPORT_PICKLE_BALL = 102; //匹克球

    int SPORT_SIT_UP = 103; //仰卧起坐
    int SPORT_HIIT = 104; // 高强度间歇性训练

    /**
     * 105 is unused; treadmill follows HIIT at 104.
     */
    int SPORT_TREADMILL = 106; // 跑步机
    int SPORT_BOATING = 107; // 划船

    int SPORT_JUDO = 108; // 柔道
    int SPORT_TRAMPOLINE = 109; // 蹦床

    int SPORT_SKATEBOARDING = 110; //滑板
    int SPORT_HOVERBOARD = 111; // 平衡车

    int SPORT_BLADING = 112; // 旱冰

    int SPORT_PARKOUR = 113; //跑酷
    int SPORT_DIVING = 114; // 潜水

    int SPORT_SURFING = 115;// 冲浪
    int SPORT_SNORKELING = 116; // 浮潜

    int SPORT_PULL_UP = 117; //引体向上
    int SPORT_PUSH_UP = 118; // 俯卧撑

    int SPORT_PLANKING = 119; /// 平板支撑

    int SPORT_ROCK_CLIMBING = 120; // 攀岩
    int SPORT_HIGH_JUMP = 121; // 跳高

    int SPORT_BUNGEE_JUMPING = 122; //蹦极
    int SPORT_LONG_JUMP = 123; // 跳远

    int SPORT_SHOOTING = 124; //射击
    int SPORT_MARATHON = 125; // 马拉松
}
