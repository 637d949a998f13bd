/*
 * Holds shared int and String constants as fields of an interface, so each is implicitly public,
 * static and final and, being set from a literal, a compile-time constant that Java copies into
 * every class that reads it; after changing a value, the classes that use it need recompiling. The
 * ints are grouped codes for connection states, tasks, sport types, notification types, request
 * codes, refresh events and setting slots. The Strings are extra keys, default times and log
 * labels. Codes are unique only within their group, so a number means something only together with
 * the code that reads it.
 */
package com.lw.commonsdk;

public interface C {

    String WX_PACKAGE_NAME = "com.tencent.mm";
    String APP_FILE_PATH = "com.lw.linwear.luoneng.provider";
    //Bluetooth long connection status
    int CONNECT_NOT = 0,
            CONNECT_QUESTION = 1,
            CONNECT_TIME = 2,
            CONNECT_LOADING = 3,
            CONNECT_RE = 4,  //Reconnect
            CONNECT_KILL = 3,
            CONNECT_POWER_SAVING = 5,
            CONNECT_SELF_STARTING = 6,//Auto-start permissions reminder
            CONNECT_SCENE_DESCRIPTION = 7;

    /**
     * CONNECTED and DISCONNECT form their own two-value pair; 1 is also CONNECT_QUESTION in the
     * long-connection states above, so values from the two groups should be stored and compared
     * separately.
     */
    int CONNECTED = 1,
            DISCONNECT = 2;

    /**
     * Alarm operation codes run 0 to 4 without gaps; ALARM_NEW shares 0 with CONNECT_NOT and
     * SWITCH_TIME, so the value alone does not tell which group it came from.
     */
    int  ALARM_NEW = 0,
            ALARM_UPDATE = 1,
            ALARM_DELETE = 2,
            ALARM_NOTIFY = 3,
            ALARM_NOTIFY_DATA = 4;

   //Device switch setting type
    int SWITCH_TIME = 0,
            SWITCH_UNIT = 1,
            SWITCH_WRIST = 2,
            SWITCH_SPORT_HEART_RATE = 3,
            SWITCH_DND = 4; //Do not disturb

    //Display data
    int DATA_HEART_RATE = 1, //heart rate
            DATA_BO = 2, //blood oxygen
            DATA_BP = 3,
            DATA_SLEEP = 4,
            DATA_STEP = 5,
            DATA_CALORIE = 6,
            DATA_CADENCE = 7,  //cadence
            DATA_PACE = 8;  //pace

    //call type
    int NOT_PHONE = 2,
            NOT_SMS = 1,
            NOT_QQ = 0;

    /**
     * Signal codes rise with strength, WEAK 0, MID 1, STRONG 2, so two readings can be ordered
     * with < and >.
     */
    int SIGNAL_WEAK = 0,
            SIGNAL_MID = 1,
            SIGNAL_STRONG = 2;

    int LAST_TIME_MENSTRUATION = 3;

    //Operation results
    int SUCCESS_CODE = 200, //success
            FAIL_CODE = 201, //fail
            LOADING_CODE = 202; //in progress

    /**
     * With READY_CODE just below SUCCESS_CODE, the six operation results form the contiguous range
     * 199 to 204: READY 199, SUCCESS 200, FAIL 201, LOADING 202, SET_BG 203, OUT_TIME 204.
     */
    int READY_CODE = 199, // Ready
            SET_BG_CODE = 203, //Set Background
            OUT_TIME = 204;//time out

    /**
     * The result strings are written as Unicode escapes, which the compiler turns into characters
     * before parsing, so their value does not depend on the encoding used to read this source
     * file.
     */
    String CMD_RESULT_SUCCESS = "\u6210\u529f";
    String CMD_RESULT_FAIL = "\u5931\u8d25";
    String CMD_RESULT_OUT_TIME = "\u8d85\u65f6";

    /**
     * These defaults are text, while the hour and minute ints below hold the same defaults as
     * numbers; START_TIME "08:00" corresponds to START_HOUR 8 with START_MINUTE 0, and END_TIME
     * "22:00" to END_HOUR 22 with END_MINUTE 0, so a change to one form should be mirrored in the
     * other.
     */
    String STEPS = "500";
    String START_TIME = "08:00";
    String END_TIME = "22:00";
    /**
     * INTERVAL_TIME is text, so a caller that needs the number must parse it; Integer.parseInt
     * gives 60.
     */
    String INTERVAL_TIME = "60";

    int NOW_WEIGHT = 14; //Current weight
    int START_HOUR = 8;
    int END_HOUR = 22;
    int END_HOUR_EIGHTEEN = 18;
    int START_MINUTE = 0;
    int  END_MINUTE = 0;
    int START_HOUR_NINE = 9;
    int END_HOUR_SEVEN = 7;

    int WAKE_UP = 3; //wake up
    int WORKING = 6; //work

    int DUE_DATE = 6; //Due date
    int OVULATION = 3; //Ovulation
    int MENSTRUATION_DAYS = 4;
    /**
     * END_MINUTE_FIFTY_NINE and START_HOUR_TWENTY_THREE are the last minute and last hour of a
     * day, so 23:59 is the latest time these constants can form.
     */
    int END_MINUTE_FIFTY_NINE = 59;
    int START_HOUR_TWENTY_THREE = 23;

    /**
     * Writer and reader of a sport type or id must use the same key constant for the value to be
     * found again.
     */
    String SPORT_TYPE = "sport_type";
    String SPORT_ID = "sport_id";

    //Sport types
    int SPORT_RUNNING = 1, //run
            SPORT_WALK = 3, //walk
            SPORT_HEART_RATE = 15;

    /**
     * SPORT_FLAG has the same value, 15, as SPORT_HEART_RATE and SPORT_OUTDOOR_RUN, so a switch on
     * sport type can use only one of these names as a case label; the compiler rejects duplicate
     * case constants.
     */
    int SPORT_FLAG = 15;
    /**
     * Together with SPORT_RUNNING 1, SPORT_WALK 3, SPORT_MOUNTAIN 4 and SPORT_ELLIPTICAL_TRAINER
     * 7, declared elsewhere in this interface, the sport type codes cover every integer from 1 to
     * 116.
     */
    int SPORT_CYCLING = 2;
    int SPORT_BASKETBALL = 5;
    int SPORT_SWIM = 6;
    int SPORT_YOGA = 8;
    int SPORT_JUMP_ROPE = 9;
    int SPORT_FOOTBALL = 10;
    int SPORT_PING_PONG = 11;
    int SPORT_CRICKET = 12;
    int SPORT_BADMINTON = 13;
    int SPORT_INDOOR_RUN = 14;
    int SPORT_OUTDOOR_RUN = 15;
    int SPORT_INDOOR_CYCLING = 16;
    int SPORT_OUTDOOR_CYCLE = 17;
    int SPORT_FREE_TRAINING = 18;
    int SPORT_ROWING_MACHINE = 19;
    int SPORT_BASEBALL = 20;
    int SPORT_STRENGTH_TRAINING = 21;
    int SPORT_VOLLEYBALL = 22;
    int SPORT_TAICHI = 23;
    int SPORT_INDOOR_WALK = 24;
    int SPORT_STEP_TRAINING = 25;
    int SPORT_HORSE_RIDING = 26;
    int SPORT_HOCKEY = 27;
    int SPORT_INDOOR_CYCLE = 28;
    int SPORT_SHUTTLECOCK = 29;
    int SPORT_BOXING = 30;
    int SPORT_OUTDOOR_WALK = 31;
    int SPORT_TRAIL_RUNNING = 32;
    int SPORT_SKIING = 33;
    int SPORT_GYMNASTICS = 34;
    int SPORT_ICE_HOCKEY = 35;
    int SPORT_TAEKWONDO = 36;
    int SPORT_VO2MAX_TEST = 37;
    int SPORT_AIR_WALKER = 38;
    int SPORT_HIKING = 39;
    int SPORT_TENNIS = 40;
    int SPORT_DANCE = 41;
    int SPORT_ATHLETICS = 42;
    int SPORT_WAIST_TRAINING = 43;
    int SPORT_KARATE = 44;
    int SPORT_COOL_DOWN = 45;
    int SPORT_CROSS_TRAINING = 46;
    int SPORT_PILATES = 47;
    int SPORT_CROSS_FIT = 48;
    int SPORT_FUNCTIONAL = 49;
    int SPORT_PHYSICAL = 50;
    int SPORT_ARCHERY = 51;
    int SPORT_FLEXIBILITY = 52;
    int SPORT_MIXED_CARDIO = 53;
    int SPORT_LATIN_DANCE = 54;
    int SPORT_STREET_DANCE = 55;
    int SPORT_KICKBOXING = 56;
    int SPORT_BARRE = 57;
    int SPORT_AUS_FOOTBALL = 58;
    int SPORT_MARTIAL_ARTS = 59;
    int SPORT_STAIRS = 60;
    int SPORT_HANDBALL = 61;
    int SPORT_BOWLING = 62;
    int SPORT_RACQUETBALL = 63;
    int SPORT_CURLING = 64;
    int SPORT_HUNTING = 65;
    int SPORT_SNOWBOARDING = 66;
    int SPORT_PLAY = 67;
    int SPORT_AMERICAN_FOOTBALL = 68;
    int SPORT_HAND_CYCLING = 69;
    int SPORT_FISHING = 70;
    int SPORT_DISC = 71;
    int SPORT_RUGBY = 72;
    int SPORT_GOLF = 73;
    int SPORT_FOLK_DANCE = 74;
    int SPORT_DOWNHILL_SKIING = 75;
    int SPORT_SNOW = 76;
    int SPORT_MIND_BODY = 77;
    int SPORT_CORE_TRAINING = 78;
    int SPORT_SKATING = 79;
    int SPORT_FITNESS_GAMING = 80;
    int SPORT_AEROBICS = 81;
    int SPORT_GROUP_TRAINING = 82;
    int SPORT_KENDO = 83;
    int SPORT_LACROSSE = 84;
    int SPORT_ROLLING = 85;
    int SPORT_WRESTLING = 86;
    int SPORT_FENCING = 87;
    int SPORT_SOFTBALL = 88;
    int SPORT_SINGLE_BAR = 89;
    int SPORT_PARALLEL_BARS = 90;
    int SPORT_ROLLER_SKATING = 91;
    int SPORT_HULA_HOOP = 92;
    int SPORT_DARTS = 93;
    int SPORT_PICKLE_BALL = 94;
    int SPORT_SIT_UP = 95;
    int SPORT_HIIT = 96;
    int SPORT_TREADMILL = 97;
    int SPORT_BOATING = 98;
    int SPORT_JUDO = 99;
    int SPORT_TRAMPOLINE = 100;
    int SPORT_SKATEBOARDING = 101;
    int SPORT_HOVERBOARD = 102;
    int SPORT_BLADING = 103;
    int SPORT_PARKOUR = 104;
    int SPORT_DIVING = 105;
    int SPORT_SURFING = 106;
    int SPORT_SNORKELING = 107;
    int SPORT_PULL_UP = 108;
    int SPORT_PUSH_UP = 109;
    int SPORT_PLANKING = 110;
    int SPORT_ROCK_CLIMBING = 111;
    int SPORT_HIGH_JUMP = 112;
    int SPORT_BUNGEE_JUMPING = 113;
    int SPORT_LONG_JUMP = 114;
    int SPORT_SHOOTING = 115;
    /**
     * SPORT_MARATHON is the highest sport code, so a new sport type would take 117 to keep the
     * range free of gaps.
     */
    int SPORT_MARATHON = 116;

    int EYE_MOVEMENT = 4;

    int REMIND_TIME = 9; //to remind

    /**
     * HEALTH_START 11, HEALTH_END 12 and HEALTH_TIME 13 follow the same start, end, time pattern
     * as DRINK_WATER_START 6, DRINK_WATER_END 7 and DRINK_WATER_TIME 8.
     */
    int HEALTH_END = 12;
    int HEALTH_START = 11;
    int HEALTH_TIME = 13; //Physical examination reminder

    int SLEEP_NAP = 5;  //Take a nap

    //Configuration type
    int CONFIG_BP = 1,  //blood pressure
            CONFIG_SPO = 2,  //blood oxygen
            CONFIG_MENSTRUAL = 3; //menstrual cycle


    /**
     * The request codes 1 to 12 are all different, so a result can be matched to the request that
     * started it by its code alone.
     */
    int RC_CAMERA_AND_WRITE = 1;
    int RC_CHOOSE = 2;
    int RC_GAME_ZONE = 3;
    int RC_VIDEO = 4;
    int RC_RECORD_AUDIO = 5;
    int RC_LOCATION = 6;
    int RC_CAMERA = 7;
    int RC_SCAN = 8;
    int RC_CROP = 9;
    int RC_EXIT_CAMERA = 10;
    int RC_SIGN_IN = 11;
    int RC_GPS = 12;

    /**
     * Every EXT_ key string, together with SPORT_TYPE and SPORT_ID, has a different value, so no
     * two of these keys collide when they are used together.
     */
    String EXT_AC_TITLE = "ac_title";
    String EXT_MENSTRUAL_ID = "menstrual_id";
    String EXT_REMIND_ID = "remind_id";
    String EXT_BIND_DEVICE = "bind_device";
    String EXT_WATCH_NAME = "watch_name";
    String EXT_UNREAD_MSG = "unread_msg";
    String EXT_BACKGROUND_PROCESS_TYPE = "process_type";   //Background Processing Type

    String EXT_DIAL_DOWNLOADS = "dial_downloads";
    String EXT_DIAL_ENTITY = "dial_entity";
    String EXT_DIAL_TYPE = "dial_type";
    String EXT_WATCH_FACE_TYPE = "watch_face_type";
    String EXT_DIAL_ID = "dial_id";
    String EXT_DIAL_FILE = "dial_file";
    String EXT_LOGIN_CODE = "login_code";
    String EXT_LOGIN_ACCOUNT = "login_account";
    String EXT_LOGIN_MSG_TYPE = "login_msg_type";
    String EXT_DIAL_IMAGE = "dial_image";
    String EXT_CUSTOM_WATCH_FACE_TYPE = "custom_watch_face_type";
    String EXT_DIAL_CLASSIFY_NAME = "dial_classify_name";
    String EXT_DIAL_CLASSIFY_TYPE = "dial_classify_type";
    String EXT_DIAL_CLASSIFY_SHAPE = "dial_classify_shape";


    String EXT_WEB_URL = "web_url";
    String EXT_WEB_TITLE = "web_title";

    String EXT_RED_DOT = "red_dot";
    String EXT_CLICK_POSITION = "click_position";

    String EXT_ALARM_WEEK_LIST = "alarm_week_list";
    String EXT_ALARM_POSITION = "alarm_position";

    String EXT_WATCH_CLASSIFY_TYPE = "watch_classify_type";

    String EXT_OPEN_CAMERA = "open_camera";


    String EXT_ALARM_TIME = "alarm_time";
    String EXT_ALARM_ID = "alarm_id";

    String EXT_DATE_TYPE = "date_type";


    String EXT_ADD_ALARM = "add_alarm";
    String EXT_ALARM_LIST = "alarm_list";


    /**
     * Refresh event codes run 1 to 17 without gaps; a new event would take 18 to stay distinct.
     */
    int REFRESH_HOME = 1;
    int REFRESH_UNIT = 2;  //Refresh units of height and weight
    int REFRESH_FLAG_STEP = 3;
    int REFRESH_MENSTRUAL = 4;
    int REFRESH_CARD = 5;
    int REFRESH_DEVICE_ITEM = 6;
    int REFRESH_BATTERY = 7;
    int REFRESH_CARD_DATA = 8;
    int REFRESH_OTA = 9;
    int REFRESH_LOGIN = 10;
    int REFRESH_UNREAD_MSG = 11;
    int REFRESH_IS_WHITELIST = 12;
    int REFRESH_ADD_DEVICE = 13;
    int REFRESH_WEATHER = 14;
    int REFRESH_REMOVE = 15;
    int REFRESH_NOTIFICATION_PERMISSIONS = 16;
    int REFRESH_LOCATION_SERVICE = 17;

    /**
     * SDK identifiers run 1 to 6 and none is 0, so an int field left at its default of 0 matches
     * none of them.
     */
    int TB_SDK = 1;
    int FISSION_SDK = 2;
    int ZH_SDK = 3;
    int HOT_SDK = 4;
    int YCY_SDK = 5;
    int MOY_SDK = 6;

    /**
     * DISTANCE_FLAG 20 and CAL_FLAG 21 equal SPORT_BASEBALL and SPORT_STRENGTH_TRAINING, so they
     * cannot share one switch with sport types.
     */
    int DISTANCE_FLAG = 20;
    int CAL_FLAG = 21;

    int SPORT_ELLIPTICAL_TRAINER = 7; //Elliptical training machine
    int SPORT_MOUNTAIN = 4;


    // Begin custom dial
    int CUSTOM_WATCH_FACE_BG = 1;
    /**
     * The order differs from the DIAL_ codes further down: here background is 1 and style is 2,
     * while DIAL_STYLE is 1 and DIAL_BG is 2. Converting between the two groups therefore needs a
     * mapping, not a copy of the number.
     */
    int CUSTOM_WATCH_FACE_STYLE = 2;
    int CUSTOM_WATCH_FACE_LOCATION = 3;

    int WATCH_FACE_CENTER = 0;
    int WATCH_FACE_ME = 1;   //me

    /**
     * Style codes start at 0, but the location codes below start at 1, so a zero-based array of
     * locations needs index = location - 1; WATCH_FACE_LOCATION_3 maps to index 2.
     */
    int WATCH_FACE_STYLE_0 = 0,
    WATCH_FACE_STYLE_1 = 1,
            WATCH_FACE_STYLE_2 = 2,
            WATCH_FACE_STYLE_3 = 3,
            WATCH_FACE_STYLE_4 = 4,
            WATCH_FACE_STYLE_5 = 5;

    int WATCH_FACE_LOCATION_1 = 1;
    int WATCH_FACE_LOCATION_2 = 2;
    int WATCH_FACE_LOCATION_3 = 3;
    int WATCH_FACE_LOCATION_4 = 4;

    //Start Filming
    int TASK_OPEN_TAKE_PICTURE = 9;
    //Exiting Camera
    int TASK_CLOSE_TAKE_PICTURE = 10;
    //Sedentary reminder
    int TASK_SIT_REMIND = 11;
    //Set up tasks that do not disturb
    int TASK_DND = 12;
    //task device alarm
    int TASK_ADD_ALARM = 14;
    //Device Find Phone and Find Band
    int TASK_FIND_DEVICE = 15;
    //Device Factory Reset
    int TASK_RESTORE_FACTORY = 16;
    //Syncing device heart rate
    int TASK_HEART_RATE_MONITOR = 13;
    //device weather
    int TASK_WEATHER = 17;
    //device message
    int TASK_NOTIFICATION = 18;
    //Sync dial
    int TASK_SYNC_DIAL = 19;
    //Sync Language
    int TASK_SYNC_LANGUAGE = 20;
    //shake
    int TASK_VIBRATION = 21;
    //Custom dials
    int TASK_CUSTOM_DIAL = 22;

    //dfu upgrade
    int TASK_DFU = 23;
    //Sync units
    int TASK_SYNC_UNIT = 24;
    //to hang up
    int TASK_END_CALL = 25;
    //Screen time
    int TASK_SCREEN_TIME = 26;
    //Stop vibration
    int TASK_STOP_VIBRATION = 27;
    //Sync all data
    int TASK_ALL_DATA = 28;
    //Sync history data
    int TASK_HISTORY_DATA = 29;
    //Sync today's data
    int TASK_TODAY_DATA = 30;
    //Ready dial
    int TASK_READY_DIAL = 31;
    //quick switch
    int TASK_QUICK_SWITCH = 32;
    //sync drinking water
    int TASK_DRINK_WATER = 33;
    //Get device sports
    int TASK_QUERY_SPORT = 34;
    //Sync device sports
    int TASK_SYNC_SPORT = 35;
    //Set device volume
    int TASK_SYNC_VOLUME = 36;
    //task music
    int TASK_SYNC_MUSIC = 37;
    //task menstrual
    int TASK_SYNC_MENSTRUAL = 38;
    //task step target
    int TASK_STEP_TARGET = 39;
    // Calorie target
    int TASK_CAL_TARGET = 40;
    // distance target
    int TASK_DISTANCE_TARGET = 41;
    int TASK_SYNC_DEVICE_UNVERSION = 42;
    // Sync time
    int TASK_SYNC_TIME = 43;

    int DEVICE_CALL = 1;


    /**
     * DND_END 10 pairs with DND_START 9, declared further down.
     */
    int DND_END = 10; //Do Not Disturb end time

    /**
     * Sync results use -1 for unknown, leaving 0 and 1 for fail and success; SYNC_DATA is also 0,
     * but it belongs to the following group of interval-check kinds, not to the results.
     */
    int SYNC_DATA_UNKNOWN = -1;
    int SYNC_DATA_FAIL = 0;
    int SYNC_DATA_SUCCESS = 1;
    int SYNC_DATA = 0;  //Sync data, check interval
    int SYNC_DIAL = 1;  //Sync dial, check interval
    int SYNC_FIRMWARE = 2;  //Sync device version, check interval
    int SYNC_SPORT = 3;   //Sync sports, check interval
    int SYNC_CUSTOM_DIAL = 4;  //Sync custom dial, check interval

    int DIAL_STYLE = 1;
    int DIAL_BG = 2;
    int DIAL_LOCATION = 3;
    int DIAL_TIME_TOP = 4;
    int DIAL_TIME_BOTTOM = 5;
    /**
     * As a Java int, 0xffffffff equals -1; read as packed ARGB, all four channels are 255.
     */
    int DIAL_COLOR = 0xffffffff;
    int DIAL_DEFAULT = 6;

    int MENSTRUAL_TYPE = 27; //Menstrual Settings
    int MENSTRUAL_DAYS = 24;
    int MENSTRUAL_CYCLE = 25;
    int MENSTRUAL_LATEST = 26;
    int MENSTRUAL_DUE_DATE = 28;


    // Sync tasks
    int TASK_SYNC_SLEEP_DATA = 6;
    /**
     * The sync task codes fill 0 to 8 and the other TASK_ codes fill 9 to 43, so every value from
     * 0 to 43 is used by exactly one TASK_ constant, and a new task would take 44.
     */
    int TASK_SYNC_HEART_RATE_DATA = 5;
    int TASK_SYNC_SPORT_DATA = 4;
    int TASK_SYNC_STEP_DATA = 3;
    int TASK_SYNC_OXYGEN_DATA = 7;
    int TASK_SYNC_BO_DATA = 8;
    int TASK_SYNC_USER_INFO = 2;
    int TASK_SYNC_DEVICE_VERSION = 1;
    int TASK_REQUEST_BATTERY = 0;

    /**
     * Cycle states run 0 to 2. PREGNANCY is 2 here, while the PREGNANCY_ stage codes below use 1,
     * 4, 5, 6 and 7.
     */
    int MENSTRUATION = 0;
    int MENSTRUAL = 1;    //period
    int PREGNANCY = 2;
    int DRINK_WATER_START = 6;
    int DRINK_WATER_END = 7;
    int DRINK_WATER_TIME = 8;
    int DND_START = 9;  //Do Not Disturb start time
    /**
     * Change kinds run 0 to 3; CHANGE_STEP is declared last but has the lowest value.
     */
    int CHANGE_HEART_RATE = 1; //Hr changes
    int CHANGE_BLOOD = 2; //Blood pressure changes
    int CHANGE_OXYGEN = 3; //Blood oxygen changes
    int CHANGE_STEP = 0;  //Step changes


    int PREGNANCY_PREPARE = 1;
    int PREGNANCY_EARLY = 4;
    int PREGNANCY_MID = 5;
    int PREGNANCY_LATE = 6;

    //Menstrual period
    int PREGNANCY_PERIOD_REMIND = 7;

    /**
     * ITEM_NOT_OPEN 0 and ITEM_OPEN 1 follow false/true order, so a boolean flag converts as open
     * ? ITEM_OPEN : ITEM_NOT_OPEN.
     */
    int ITEM_NOT_OPEN = 0;
    int ITEM_OPEN = 1;


    int MAIN_STEPS = 0; //step
    int MAIN_SPORT = 1;
    int MAIN_HEART_RATE = 2;
    int MAIN_SLEEP = 3;
    int MAIN_WEIGHT = 4;
    int MAIN_SPO = 5;
    int MAIN_BLOOD_PRESSURE = 6;
    int MAIN_MENSTRUAL_CYCLE = 7;
    int PERIOD_DAYS = 5;
    int MENSTRUAL_PAIN = 1;
    int MENSTRUAL_PREDICTION = 2;
    int MENSTRUAL_COLOR = 3;
    int MENSTRUAL_FLOW = 2;
    /**
     * The SIT_ slots and the REMIND_ slots below use the same numbers for matching roles: week or
     * cycle 0, start 1, end 2, interval 3, target number or steps 4.
     */
    int SIT_WEEK = 0;    //sedentary week
    int SIT_START = 1;    //sedentary start time
    int SIT_END = 2;    //sedentary end time
    int SIT_TIME = 3;    //sedentary interval
    int SIT_NUM = 4;    //sedentary target number

    int REMIND_CYCLE = 0;    //Remind Cycle
    int REMIND_START_TIME = 1;    //reminder start time
    int REMIND_END_TIME = 2;    //reminder end time
    int REMIND_INTERVAL = 3;    //Remind interval
    int REMIND_STEP = 4;    //Reminder in steps

    int RE_INTERVAL = 1;
    int RE_COUNT = 2;
    int REQUEST_DELAY = 500;  // Request interval

    int DEVICE_BRIGHT_SCREEN_TIME = 12;

    int DEVICE_TAKE_MEDICINE = 13;
    int DEVICE_MEETING = 14;

    int HEART_RATE_LIMIT = 42; //Heart Rate Limit

    //switch message desc
    int DEVICE_NOTIFICATION = 3;
    int DEVICE_HEART_RATE = 7;
    int DEVICE_VERSION = 10;
    int DEVICE_WASH_HANDS = 11;
    /**
     * DEVICE_REMIND and DEVICE_WRIST_LIGHTING both hold 8, so only one of these names can serve as
     * a case label in a single switch.
     */
    int DEVICE_REMIND = 8;
    int DEVICE_SITTING = 4;
    int DEVICE_RECOVER = 9;
    int DEVICE_WATER = 5;
    int DEVICE_WRIST_LIGHTING = 8;
    int DEVICE_CAMERA = 2;
    int DEVICE_DND = 6;

    //News type
    int NOTIFICATION_ALL = 0;
    /**
     * Notification types cover 0 to 21 without gaps but are not declared in value order;
     * NOTIFICATION_ALL is 0 and NOTIFICATION_OTHER is the highest at 21.
     */
    int NOTIFICATION_SMS = 1;
    int NOTIFICATION_WE_CHAT = 2;
    int NOTIFICATION_QQ = 3;
    int NOTIFICATION_TWITTER = 4;
    int NOTIFICATION_FACE_BOOK = 5;
    int NOTIFICATION_GMAIL = 10;
    int NOTIFICATION_SKYPE = 11;
    int NOTIFICATION_OUTLOOK = 12;
    int NOTIFICATION_MESSENGER = 13;
    int NOTIFICATION_SNAPCHAT = 14;
    int NOTIFICATION_LINE = 9;
    int NOTIFICATION_INSTAGRAM = 7;
    int NOTIFICATION_LINKEDIN = 8;
    int NOTIFICATION_WHATSAPP = 6;
    int NOTIFICATION_VIBER = 15;
    int NOTIFICATION_YOUTUBE = 16;
    int NOTIFICATION_HIKE = 17;
    int NOTIFICATION_KA_KAO = 18;
    int NOTIFICATION_TELEGRAM = 19;
    int NOTIFICATION_EMAIL = 20;
    int NOTIFICATION_OTHER = 21;

    /**
     * Call-state codes start at 101, so they never equal any notification type from 0 to 21.
     */
    int NOTIFICATION_CALL_PHONE_RINGING = 101;
    int NOTIFICATION_CALL_PHONE_IDLE = 102;
    int NOTIFICATION_MISS_CALL = 103;
    //News type end

    int APP_TYPE = 9;


    //device settings
    int USER_SEX = 16;
    int USER_HEIGHT = 17;
    int USER_BIRTHDAY = 18;
    int USER_LABEL = 19;

    /**
     * TARGET_REMINDER and TARGET_ALARM reuse 16 and 17, the values of USER_SEX and USER_HEIGHT, so
     * settings and targets have to be looked up separately.
     */
    int TARGET_REMINDER = 16;
    int TARGET_ALARM = 17;

    String LOG_CRASH_INFO = "Crash info";
    String LOG_CONNECT_STATE = "Connect state";
    String LOG_FIND_DEVICE = "Find device";
    String LOG_FILTER_DEVICE = "Filter device";
    String LOG_SERVER_DEVICE = "Server device";
    String LOG_LOCAL_DEVICE = "Local device";
    String LOG_FIND_DEVICE_ERROR = "Find device error";

    /**
     * Sleep kinds start at 1; SLEEP_NAP, declared earlier, is 5.
     */
    int SLEEP_DEEP = 1;  //Deep sleep
    int SLEEP_LIGHT = 2;  //Light sleep



    //Device Reminder
    int DRINK_WATER_WEEK = 5; //Set up the days of the week to drink water
    /**
     * The setting slots continue from the groups above: WRIST_LIGHT 22 and 23, MENSTRUAL_ 24 to
     * 28, HAND_WASHING 29 to 31, and PREGNANCY_REMIND 32 through MEETING_TIME 41. The gap at 36
     * and 37 is held by TEMPERATURE and TIME_STYLE, declared at the end.
     */
    int WRIST_LIGHT_START = 22;
    int WRIST_LIGHT_END = 23;
    int HAND_WASHING_START = 29;
    int HAND_WASHING_END = 30;
    int HAND_WASHING_TIME = 31;
    int PREGNANCY_REMIND = 32;
    int MENSTRUAL_REMIND = 33;
    int MENSTRUAL_REMIND_TIME = 34;
    int SCREEN_TIME = 35;
    int TAKE_MEDICINE_START = 38;
    int TAKE_MEDICINE_END = 39;
    int TAKE_MEDICINE_TIME = 40;
    int MEETING_TIME = 41;


    //Commands received from the device
    int RECEIVE_FIND_PHONE = 1;
    /**
     * Received command codes run 1 to 12 without gaps, from RECEIVE_FIND_PHONE 1 to
     * RECEIVE_OUT_TAKE_PICTURE 12.
     */
    int RECEIVE_END_CALL = 2;
    int RECEIVE_PLAY_PAUSE_MUSIC = 3;
    int RECEIVE_LAST_MUSIC = 4;
    int RECEIVE_NEXT_MUSIC = 5;
    int RECEIVE_ADD_VOLUME = 6;
    int RECEIVE_CUT_VOLUME = 7;
    int RECEIVE_TAKE_PICTURE = 8;
    int RECEIVE_MUSIC_INFO = 9;
    int RECEIVE_PAUSE_MUSIC = 10;
    int RECEIVE_PLAY_MUSIC = 11;
    int RECEIVE_OUT_TAKE_PICTURE = 12; //exit camera

    int FILE_IMAGE = 1;  //image
    int FILE_VIDEO = 2;  //video
    int FILE_LOG = 3;  //log file
    int FILE_AVATAR = 4;  //Profile picture


    int SWITCH_GONE_REPLACE_IMAGE = 2;

    /**
     * In value order the visibility codes are SWITCH_GONE 0, SWITCH_VISIBLE 1,
     * SWITCH_GONE_REPLACE_IMAGE 2 and SWITCH_GONE_ALL 3, so only 1 means visible.
     */
    int SWITCH_VISIBLE = 1;    // Switch settings are visible
    int SWITCH_GONE = 0;    // Switch settings are Gone
    int SWITCH_GONE_ALL = 3;

    //Login type
    int  LOGIN_DEFAULT = 1,
        LOGIN_QQ = 2,
        LOGIN_WE_CHAT = 3,
        LOGIN_WB = 4,
        LOGIN_GOOGLE = 5,
        LOGIN_FACEBOOK = 6,
        LOGIN_TWITTER = 7;

    String EXT_BLUETOOTH_DEVICE = "bluetooth_device";

    // Update status
    int  UPGRADE_NOT = 0,   // not updated
    UPGRADE_LOADING = 1,    // updating
    UPGRADE_FINISH = 2,   // completed
    UPGRADE_FAIL = 3;   // fail

    int TEMPERATURE = 36;    // temperature

    int TIME_STYLE = 37;     // 12/24 hours
    /**
     * UNIT_TEMPERATURE 1 and UNIT_METRIC 0 name a kind of unit setting, not the unit that was
     * chosen.
     */
    int UNIT_TEMPERATURE = 1; //C / F
    int UNIT_METRIC = 0; //Km / mile


    /**
     * Date ranges grow from 0 for a day to 3 for a year, so a larger code covers a longer span.
     */
    int DATE_DAY = 0;   // day
    int DATE_WEEK = 1;   // week
    int DATE_MONTH = 2;   // month
    int DATE_YEAR = 3;   // year
}
