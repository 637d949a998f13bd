/*
 * Holds the shared integer codes for a wearable device link: pairing failure codes, data-write
 * kinds, language, feature-switch, dial-update result, weather and sport codes, plus fixed
 * binding-error texts. The codes in one group are distinct from each other, but different groups
 * reuse the same numbers (0 is WT_SUNNY, LG_CHN, SPORT_WALK and CUS_DIAL_UPDATE_SUCCESS), so a
 * value only means something together with its group. Two static helpers turn outside numbering
 * into these codes. getWeatherCode turns a weather type into a WT_ code, and for some inputs the
 * result depends on the device name. getFissionLg turns a language type into an LG_ code.
 */
package com.vellario.wear.sdk.constant;

/**
 * As an interface, every field here is implicitly public static final. The static methods are not
 * inherited by implementers, so they must be called as FissionEnum.getWeatherCode and
 * FissionEnum.getFissionLg.
 */
public interface FissionEnum {

    /**
     * 配对失败
     */
    int CONNECT_FAIL_CODE = -1;

    /**
     * Two further pairing failure codes kept beside CONNECT_FAIL_CODE (-1); their names carry
     * their numeric values. CONNECT_FAIL_CODE shares -1 with CUS_DIAL_UPDATE_FAILED, so the two
     * can only be told apart by context.
     */
    int CONNECT_FAIL_CODE_13 = 13;

    int CONNECT_FAIL_CODE_133 = 133;


    /**
     * 表盘更新
     */
    int WRITE_DIAL_DATA = 1;

    /**
     * 运动数据
     */
    int WRITE_SPORT_DATA = 2;
    /**
     * 表盘更新V2
     */
    int WRITE_DIAL_DATA_V2 = 3;

    /**
     * 语言
     */
    int LG_CHN = 0;
    /**
     * Language codes run without gaps from 0 (LG_CHN) to 20 (LG_GREEK). getFissionLg returns one
     * of them, but its input numbering is not the same as these values.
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
    int LG_HEBREW = 16; //希伯来语
    int LG_THAI = 17;
    int LG_INDONESIAN = 18;
    int LG_DUTCH = 19;//荷兰语
    int LG_GREEK = 20;//希腊语


    /**
     * 功能：设备震动
     */

    int SC_VIBRATION = 2;

    /**
     * 功能：免打扰
     */
    int SC_DND = 3;

    /**
     * 功能：闹钟1
     */

    int SC_ALARM1 = 4;

    /**
     * 功能：闹钟2
     */
    int SC_ALARM2 = 5;

    /**
     * 功能：闹钟3
     */
    int SC_ALARM3 = 6;


    /**
     * 功能：闹钟4
     */
    int SC_ALARM4 = 7;

    /**
     * 功能：闹钟5
     */
    int SC_ALARM5 = 8;

    /**
     * 功能：低血压
     */
    int SC_LOW_BLOOD = 9;

    /**
     * 功能：每日目标
     */
    int SC_DAY_TARGET = 10;

    /**
     * 功能：周目标
     */
    int SC_WEEK_TARGET = 11;

    /**
     * 功能：自我激励
     */
    int SC_SELF_ENCOURAGEMENT = 12;

    /**
     * 功能：心率过高
     */
    int SC_HEAR_RATE_EXCEEDED = 13;

    /**
     * 功能：佩戴通知提醒
     */
    int SC_WEAR_NOTIFICATION = 14;

    /**
     * 功能：拍照模式
     **/
    int SC_CAMERA_MODE = 15;


    /**
     * 功能：电池状态
     */
    int SC_BATTERY_STATUS = 16;


    /**
     * 功能：播放器
     */
    int SC_MUSIC = 17;


    /**
     * 功能：亮屏时间
     **/
    int SC_BRIGHT_SCREEN_TIME = 18;

    /**
     * 功能：手腕亮屏
     */
    int SC_WRIST_SCREEN_ENABLE = 19;


    /**
     * 功能：身体数据
     */
    int SC_BODY = 1;


    /**
     * 功能：同步电池电量
     **/
    int SC_CUR_BATTERY_PERCENT = 20;


    /**
     * 功能：喝水
     **/
    int SC_SWITCH_WATER = 21;


    /**
     * 功能：久坐
     */
    int SC_SWITCH_SIT_DOW = 22;

    /**
     * 功能：OTA升级百分比
     **/
    int SC_OTA_PERCENT = 23;


    /**
     * 功能：来电静音
     */
    int SC_PHONE_SILENT = 24;


    /**
     * 表盘更新成功
     */
    int CUS_DIAL_UPDATE_SUCCESS = 0;

    /**
     * 表盘更新失败
     */
    int CUS_DIAL_UPDATE_FAILED = -1;


    /**
     * 天气：晴天
     */
    int WT_SUNNY = 0;


    /**
     * 天气
     */
    int WT_PARTLY_CLOUDY = 1;

    /**
     * 天气
     */
    int WT_WIND = 2;

    /**
     * 天气
     */
    int WT_CLOUDY = 3;

    /**
     * 天气
     */
    int WT_LIGHT_RAIN = 4;

    /**
     * 天气：大雨
     */
    int WT_HEAVY_RAIN = 5;

    /**
     * 天气
     */
    int WT_SNOW = 6;

    /**
     * 天气
     */
    int WT_THUNDER_SHOWER = 7;

    /**
     * 天气
     */
    int WT_SUNNY_NIGHT = 8;


    /**
     * 天气
     */
    int WT_PARTLY_CLOUDY_NIGHT = 9;

    /**
     * 天气
     */
    int WT_SANDSTORM = 10;

    /**
     * 天气：阵雨
     */
    int WT_SHOWERS = 11;

    /**
     * 天气
     */
    int WT_NIGHT_SHOWERS = 12;

    /**
     * 天气
     */
    int WT_SLEET = 13;

    /**
     * 天气
     */
    int WT_SMOG = 14;

    /**
     * 天气
     */
    int WT_LIGHT_SNOW = 15;

    /**
     * 天气
     */
    int WT_HEAVY_SNOW = 16;

    /**
     * 天气
     */
    int WT_UNKNOWN = 255;

    /**
     * 运动：散步
     */
    int SPORT_WALK = 0;

    /**
     * 运动：跑步
     */
    int SPORT_RUNNING = 1;

    /**
     * 运动：登山
     */
    int SPORT_MOUNTAINEERING = 2;

    /**
     * 运动：骑行
     */
    int SPORT_CYCLING = 3;

    /**
     * 运动：足球
     */
    int SPORT_FOOTBALL = 4;

    /**
     * 运动：游泳
     */
    int SPORT_SWIMMING = 5;

    /**
     * 运动：篮球
     */
    int SPORT_BASKETBALL = 6;

    /**
     * 运动：无指定
     */
    int SPORT_NO_DESIGNATION = 7;

    /**
     * 运动：室外跑步
     */
    int SPORT_OUTDOOR_RUNNING = 8;

    /**
     * 运动：室内跑步
     */
    int SPORT_INDOOR_RUNNING = 9;

    /**
     * 运动：减脂跑步
     */
    int SPORT_REDUCE_FAT_RUNNING = 10;

    /**
     * 运动：户外散步
     */
    int SPORT_OUTDOOR_WALKING = 11;

    /**
     * 运动：室内散步
     */
    int SPORT_INDOOR_WALKING = 12;

    /**
     * 运动：室外骑行
     */
    int SPORT_OUTDOOR_CYCLE = 13;

    /**
     * 运动：室内骑行
     */
    int SPORT_INDOOR_CYCLING = 14;

    /**
     * 运动：自由训练
     */
    int SPORT_FREE_TRAINING = 15;

    /**
     * 运动：健身训练
     */
    int SPORT_FITNESS_TRAINING = 16;

    /**
     * 运动：羽毛球
     */
    int SPORT_BADMINTON = 17;

    /**
     * 运动：乒乓球
     */
    int SPORT_PING_PONG = 19;

    /**
     * 运动：排球
     */
    int SPORT_VOLLEYBALL = 18;

    /**
     * 运动：椭圆机
     */
    int SPORT_ELLIPTICAL = 20;

    /**
     * 运动：划船机
     */
    int SPORT_ROWING_MACHINE = 21;

    /**
     * 运动：瑜伽
     */
    int SPORT_YOGA = 22;

    /**
     * 运动：力量训练
     */
    int SPORT_STRENGTH_TRAINING = 23;

    /**
     * 运动：板球
     */
    int SPORT_CRICKET = 24;

    /**
     * The declaration order does not follow the values here: 26 comes before 25, just as
     * SPORT_VOLLEYBALL (18) is declared after SPORT_PING_PONG (19). Only the values matter to
     * anything that compares them.
     */
    int SPORT_AEROBIC_EXERCISE = 26;
    int SPORT_JUMP_ROPE = 25;

    /**
     * 运动：舞蹈
     */
    int SPORT_DANCING = 27;

    /**
     * 运动：太极
     */
    int SPORT_TAICHI = 28;

    int SPORT_AUTO_RUNNING = 29;

    /**
     * 运动：自走
     */
    int SPORT_AUTO_WALKING = 30;

    /**
     * This is a separate code from SPORT_INDOOR_WALKING (12), just as SPORT_OUTDOOR_WALK (38) is
     * separate from SPORT_OUTDOOR_WALKING (11). Similar names here do not mean the same code.
     */
    int SPORT_INDOOR_WALK = 31;

    /**
     * 运动：登山机
     */
    int SPORT_STEP_TRAINING = 32;

    /**
     * 运动：骑马
     */
    int SPORT_HORSE_RIDING = 33;

    /**
     * 运动：曲棍球
     */
    int SPORT_HOCKEY = 34;

    /**
     * 运动：动感单车
     */
    int SPORT_INDOOR_CYCLE = 35;

    /**
     * 运动：毽球
     */
    int SPORT_SHUTTLECOCK = 36;

    /**
     * 运动：拳击
     */
    int SPORT_BOXING = 37;

    /**
     * 运动：室外散步
     */
    int SPORT_OUTDOOR_WALK = 38;

    /**
     *  运动：越野跑
     */
    int SPORT_TRAIL_RUNNING = 39;

    /**
     *  运动：滑雪
     */
    int SPORT_SKIING = 40;

    /**
     *  运动：体操
     */
    int SPORT_GYMNASTICS = 41;

    /**
     *  运动：冰球
     */
    int SPORT_ICE_HOCKEY = 42;

    /**
     *  运动：跆拳道
     */
    int SPORT_TAEKWONDO = 43;

    /**
     *  运动：最大摄氧量测试
     */
    int SPORT_VO2MAX_TEST = 44;

    /**
     *  运动：漫步机
     */
    int SPORT_AIR_WALKER = 45;

    /**
     *  运动：徒步
     */
    int SPORT_HIKING = 46;

    /**
     *  运动：网球
     */
    int SPORT_TENNIS = 47;

    /**
     *  运动：跳舞
     */
    int SPORT_DANCE = 48;

    /**
     *  运动：田径
     */
    int SPORT_ATHLETICS = 49;
    /**
     *  运动：腰部训练
     */
    int SPORT_WAIST_TRAINING = 50;

    int SPORT_KARATE = 51;

    /**
     *  运动：整理运动
     */
    int SPORT_COOL_DOWN = 52;

    /**
     *  运动：交叉训练
     */
    int SPORT_CROSS_TRAINING = 53;

    /**
     *  运动：普拉提
     */
    int SPORT_PILATES = 54;

    /**
     *  运动：CrossFit
     */
    int SPORT_CROSS_FIT = 55;

    /**
     *  运动：功能性训练
     */
    int SPORT_FUNCTIONAL_TRAINING = 56;

    /**
     *  运动：体能训练
     */
    int SPORT_PHYSICAL_TRAINING = 57;

    /**
     *  运动：射箭
     */
    int SPORT_ARCHERY = 58;

    /**
     *  运动：柔韧性
     */
    int SPORT_FLEXIBILITY = 59;

    /**
     *  运动：混合心肺训练
     */
    int SPORT_MIXED_CARDIO = 60;

    /**
     *  运动：拉丁舞
     */
    int SPORT_LATIN_DANCE = 61;

    /**
     *  运动：街舞
     */
    int SPORT_STREET_DANCE = 62;

    /**
     *  运动：踢拳道
     */
    int SPORT_KICKBOXING = 63;

    /**
     *  运动：芭蕾
     */
    int SPORT_BARRE = 64;

    /**
     *  运动：澳式足球
     */
    int SPORT_AUSTRALIAN_FOOTBALL = 65;

    /**
     *  运动：武术
     */
    int SPORT_MARTIAL_ARTS = 66;

    /**
     *  运动：爬楼梯
     */
    int SPORT_STAIRS = 67;

    /**
     *  运动：手球
     */
    int SPORT_HANDBALL = 68;

    /**
     *  运动：棒球
     */
    int SPORT_BASEBALL = 69;

    /**
     *  运动：保龄球
     */
    int SPORT_BOWLING = 70;

    /**
     *  运动：壁球
     */
    int SPORT_RACQUETBALL = 71;

    /**
     *  运动：冰壶
     */
    int SPORT_CURLING = 72;

    /**
     *  运动：狩猎
     */
    int SPORT_HUNTING = 73;

    /**
     *  运动：单板滑雪
     */
    int SPORT_SNOWBOARDING = 74;

    /**
     *  运动：玩
     */
    int SPORT_PLAY = 75;

    /**
     *  运动：美式橄榄球
     */
    int SPORT_AMERICAN_FOOTBALL = 76;

    /**
     *  运动：手摇车
     */
    int SPORT_HAND_CYCLING = 77;

    /**
     *  运动：钓鱼
     */
    int SPORT_FISHING = 78;

    /**
     *  运动：飞盘
     */
    int SPORT_DISC = 79;

    /**
     *  运动：橄榄球
     */
    int SPORT_RUGBY = 80;

    /**
     *  运动：高尔夫
     */
    int SPORT_GOLF = 81;

    /**
     *  运动：民族舞
     */
    int SPORT_FOLK_DANCE = 82;

    /**
     *  运动：滑雪
     */
    int SPORT_DOWNHILL_SKIING = 83;

    /**
     *  运动：雪地运动
     */
    int SPORT_SNOW = 84;

    /**
     *  运动：身心锻炼
     */
    int SPORT_MIND_BODY = 85;

    /**
     *  运动：核心训练
     */
    int SPORT_CORE_TRAINING = 86;

    /**
     *  运动：滑冰
     */
    int SPORT_SKATING = 87;

    /**
     *  运动：健身游戏
     */
    int SPORT_FITNESS_GAMING = 88;

    /**
     *  运动：有氧运动
     */
    int SPORT_AEROBICS = 89;

    /**
     *  运动：团体训练
     */
    int SPORT_GROUP_TRAINING = 90;

    /**
     *  运动：剑道
     */
    int SPORT_KENDO = 91;

    /**
     *  运动：曲棍球
     */
    int SPORT_LACROSSE = 92;

    /**
     * Sport codes span 0 to 125, each used once, with 105 given to no constant. A lookup keyed on
     * these values therefore has no entry for 105.
     */
    int SPORT_ROLLING = 93;

    /**
     *  运动：摔跤
     */
    int SPORT_WRESTLING = 94;

    /**
     *  运动：西洋剑
     */
    int SPORT_FENCING = 95;

    /**
     *  运动：软式棒球
     */
    int SPORT_SOFTBALL = 96;

    /**
     *  运动：单杠
     */
    int SPORT_SINGLE_BAR = 97;

    /**
     *  运动：双杠
     */
    int SPORT_PARALLEL_BARS = 98;

    /**
     *  运动：轮滑
     */
    int SPORT_ROLLER_SKATING = 99;

    /**
     *  运动：呼啦圈
     */
    int SPORT_HULA_HOOP = 100;

    /**
     *  运动：飞镖
     */
    int SPORT_DARTS = 101;

    /**
     *  运动：匹克球
     */
    int SPORT_PICKLE_BALL = 102;

    /**
     *  运动：仰卧起坐
     */
    int SPORT_SIT_UP = 103;

    /**
     *  运动：HIIT
     */
    int SPORT_HIIT = 104;

    /**
     *  运动：跑步机
     */
    int SPORT_TREADMILL = 106;

    /**
     *  运动：皮划艇
     */
    int SPORT_BOATING = 107;

    /**
     *  运动：柔道
     */
    int SPORT_JUDO = 108;

    /**
     *  运动：蹦床
     */
    int SPORT_TRAMPOLINE = 109;


    /**
     *  运动：滑板
     */
    int SPORT_SKATEBOARDING =110;

    /**
     *  运动：风火轮
     */
    int SPORT_HOVERBOARD =111;

    /**
     *  运动：轮滑
     */
    int SPORT_BLADING =112;

    /**
     *  运动：跑酷
     */
    int SPORT_PARKOUR =113;

    /**
     *  运动：潜水
     */
    int SPORT_DIVING =114;

    /**
     *  运动：冲浪
     */
    int SPORT_SURFING =115;


    /**
     *  运动：浮潜
     */
    int SPORT_SNORKELING =116;

    /**
     *  运动：引体向上
     */
    int SPORT_PULL_UP =117;

    /**
     *  运动：俯卧撑
     */
    int SPORT_PUSH_UP =118;

    /**
     *  运动：平板支撑
     */
    int SPORT_PLANKING =119;

    /**
     *  运动：岩壁攀岩
     */
    int SPORT_ROCK_CLIMBING =120;

    /**
     *  运动：跳高
     */
    int SPORT_HIGH_JUMP =121;

    /**
     *  运动：蹦极
     */
    int SPORT_BUNGEE_JUMPING =122;

    /**
     *  运动：跳远
     */
    int SPORT_LONG_JUMP =123;

    /**
     *  运动：射击
     */
    int SPORT_SHOOTING =124;

    /**
     *  运动：马拉松
     */
    int SPORT_MARATHON =125;


    /**
     * A fixed string key; nothing in this interface reads it.
     */
    String SUPPORT_ZONE = "support_zone";

    /**
     * Fixed Chinese texts for binding outcomes: refused, two kinds of timeout, already bound, and
     * a key error. Neither static method uses them.
     */
    String connectRefused = "设备拒绝了绑定请求";

    String connectTimeOuted = "设备指令绑定超时";

    String connectTimeOuted2 = "设备错误绑定超时";

    String connectBind = "设备被绑定了";

    String bindError = "密钥错误";

    /**
     * 将天气类型转换为设备天气码
     */
    static int getWeatherCode(int weatherCode, String deviceName) {
        // Starting at 0 means input 0 yields 0 (WT_SUNNY) whatever the name matched, because every
        // branch under case 0 also assigns WT_SUNNY.
        int cCode = 0;
        // Maps an outside weather type to a WT_ code. For example, input 2 gives WT_PARTLY_CLOUDY
        // (1), input 10 gives WT_SLEET (13), and input 14 gives WT_SANDSTORM (10). The device name
        // is read only for inputs 0, 12 and 13.
        switch (weatherCode) {
            case 0:
                try {
                    // A null deviceName throws here and is caught below. The stack trace is
                    // printed and the result stays 0.
                    if (deviceName.contains("LW39") || deviceName.contains("DIZO Watch 2 Sports")) {
                        cCode = WT_SUNNY;
                    }else if(deviceName.contains("G20")){
                        cCode = WT_SUNNY;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                cCode = WT_SUNNY;
                break;
            case 2:
                cCode = WT_PARTLY_CLOUDY;
                break;
            case 3:
                cCode = WT_CLOUDY;
                break;

            case 6:
                cCode = WT_LIGHT_RAIN;
                break;
            // Inputs 7, 8 and 9 fall through to one branch, so all three give WT_HEAVY_RAIN (5).
            case 7:
            case 8:
            case 9:
                cCode = WT_HEAVY_RAIN;
                break;
            case 10:
                cCode = WT_SLEET;
                break;
            case 11:
                cCode = WT_LIGHT_SNOW;
                break;
            case 12:
            case 13:
                // Inputs 12 and 13 give WT_HEAVY_SNOW (16) only when the name contains one of
                // these substrings, and WT_LIGHT_SNOW (15) otherwise. A null name ends in the
                // catch, which also gives WT_LIGHT_SNOW.
                try {
                    if (deviceName.contains("LW39")  || deviceName.contains("DIZO Watch 2 Sports")) {
                        cCode = WT_HEAVY_SNOW;
                    } else {
                        cCode = WT_LIGHT_SNOW;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cCode = WT_LIGHT_SNOW;
                }
                break;
            case 14:
                cCode = WT_SANDSTORM;
                break;
            case 15:
                cCode = WT_SMOG;
                break;
            // These cases sit after 15, but a switch matches by value, so their position has no
            // effect. Input 5 gives WT_THUNDER_SHOWER (7) and input 4 gives WT_SHOWERS (11).
            case 5:
                cCode = WT_THUNDER_SHOWER;
                break;
            case 4:
                cCode = WT_SHOWERS;
                break;
            // Any input without a case gets WT_UNKNOWN (255), for example 16, 100 or -1.
            default:
                cCode = WT_UNKNOWN;
                break;
        }
        return cCode;
    }

    /**
     * 语言
     */
    static int getFissionLg(int languageType) {
        // lg starts at 0, which equals LG_CHN. Any languageType with no case therefore returns
        // LG_CHN; this covers 1, 10, 11, 13 to 17, 19 and up, and negatives.
        int lg = 0;
        // The input numbering differs from the LG_ values. For example, 0 gives LG_EN (1), 2 gives
        // LG_TR_CHN (11), 5 gives LG_GERMAN (4), 7 gives LG_SPANISH (5), and 18 gives LG_CZECH
        // (9). The switch has no default branch, so unmatched inputs keep the initial 0.
        switch (languageType) {
            case 0:
                lg = LG_EN;
                break;
            case 2:
                lg = LG_TR_CHN;
                break;
            case 3:
                lg = LG_JP;
                break;
            case 4:
                lg = LG_FRENCH;
                break;
            case 5:
                lg = LG_GERMAN;
                break;
            case 7:
                lg = LG_SPANISH;
                break;
            case 6:
                lg = LG_ITALIAN;
                break;
            case 8:
                lg = LG_RUSSIAN;
                break;
            case 9:
                lg = LG_PORTUGUESE;
                break;
            case 12:
                lg = LG_POLISH;
                break;
            case 18:
                lg = LG_CZECH;
                break;
        }
        // Only eleven inputs map to a code other than LG_CHN. LG_ARABIC and the codes above it are
        // never returned by this method.
        return lg;
    }


}
