/*
 * Serves as ARouter's root and group route tables for this app and seeds ARouter's route cache.
 * The root's loadInto maps five group names to the nested group classes. ARouter calls a group's
 * loadInto to fill its atlas, and every entry there is built by activity or fragment, which take
 * the group from the path itself. register stores the class names of the root tables, stamped with
 * the installed version, under the cache keys ARouter reads.
 */
package com.alibaba.android.arouter.routes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.lw.commonsdk.core.RouterHub;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/**
 * The app's route table (RouterHub paths to screens), in the form that arouter-compiler generates.
 * It is written by hand: that processor knows no AndroidX fragments. ARouter finds route tables by
 * scanning the APK's dex files, or, when the app version is unchanged, from its own cache;
 * {@link #register(Context)} writes that cache before ARouter.init, so the tables load wherever no
 * dex can be scanned (Robolectric), and also on a device.
 */
public class ARouter$$Root$$linwear implements IRouteRoot {

    /**
     * Package of ARouter's route classes; register puts it in front of the names of ARouter's own
     * root and provider tables.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.";

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key has to equal the first path segment of every route its class adds, because
        // group() takes a route's group from its path; for example, a path beginning "/device/"
        // lands in "device".
        routes.put("app", App.class);
        routes.put("sport", Sport.class);
        routes.put("user", User.class);
        routes.put("device", Device.class);
        routes.put("home", Home.class);
    }

    /** Routes of the group "app". */
    public static class App implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            activity(atlas, RouterHub.APP_SPLASH_ACTIVITY, com.lw.linwear.activity.SplashActivity.class);
            activity(atlas, RouterHub.APP_LOGIN_ACTIVITY, com.lw.linwear.activity.LoginActivity.class);
            activity(atlas, RouterHub.APP_FORGET_PASSWORD_ACTIVITY, com.lw.linwear.activity.ForgetPasswordActivity.class);
            activity(atlas, RouterHub.APP_RESET_PASSWORD_ACTIVITY, com.lw.linwear.activity.ResetPasswordActivity.class);
            activity(atlas, RouterHub.APP_WEB_ACTIVITY, com.lw.linwear.activity.WebActivity.class);
            activity(atlas, RouterHub.APP_BACKGROUND_PROCESS_ACTIVITY, com.lw.linwear.activity.BackgroundProcessActivity.class);
            activity(atlas, RouterHub.APP_MAIN_ACTIVITY, com.lw.linwear.activity.MainActivity.class);
        }
    }

    /** Routes of the group "sport". */
    public static class Sport implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            fragment(atlas, RouterHub.SPORT_FRAGMENT, com.lw.module_sport.fragment.SportFragment.class);
        }
    }

    /** Routes of the group "device". */
    public static class Device implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            activity(atlas, RouterHub.DEVICE_CONNECT, com.lw.module_device.activity.ConnectDeviceActivity.class);
            activity(atlas, RouterHub.DEVICE_SCAN, com.lw.module_device.activity.ScanActivity.class);
            // The one fragment in this group: fragment() registers it as RouteType.FRAGMENT, so
            // navigation returns an instance instead of starting an activity.
            fragment(atlas, RouterHub.DEVICE_FRAGMENT, com.lw.module_device.fragment.DeviceFragment.class);
            activity(atlas, RouterHub.DEVICE_TAKE_PICTURE, com.lw.module_device.activity.TakePictureActivity.class);
            activity(atlas, RouterHub.DEVICE_NOTIFICATION_REMIND, com.lw.module_device.activity.NotificationRemindActivity.class);
            activity(atlas, RouterHub.DEVICE_WATCH_GALLERY, com.lw.module_device.activity.WatchGalleryActivity.class);
            activity(atlas, RouterHub.DEVICE_DIAL_SYNC, com.lw.module_device.activity.DialSyncActivity.class);
            activity(atlas, RouterHub.DEVICE_ALARM, com.lw.module_device.activity.AlarmActivity.class);
            activity(atlas, RouterHub.DEVICE_ALARM_SETTING, com.lw.module_device.activity.SettingAlarmActivity.class);
            activity(atlas, RouterHub.DEVICE_SIT, com.lw.module_device.activity.LongSitRemindActivity.class);
            activity(atlas, RouterHub.DEVICE_TAKE_MEDICINE, com.lw.module_device.activity.TakeMedicineRemindActivity.class);
            activity(atlas, RouterHub.DEVICE_MEETING, com.lw.module_device.activity.MeetingRemindActivity.class);
            activity(atlas, RouterHub.DEVICE_NOT_DISTURB, com.lw.module_device.activity.NotDisturbActivity.class);
            activity(atlas, RouterHub.DEVICE_WRIST_LIGHT, com.lw.module_device.activity.WristLightActivity.class);
            activity(atlas, RouterHub.DEVICE_SCREEN_TIME, com.lw.module_device.activity.ScreenTimeActivity.class);
            activity(atlas, RouterHub.DEVICE_DRINK_WATER, com.lw.module_device.activity.DrinkWaterActivity.class);
            activity(atlas, RouterHub.DEVICE_HAND_WASHING, com.lw.module_device.activity.HandWashingActivity.class);
        }
    }

    /** Routes of the group "home". */
    public static class Home implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            fragment(atlas, RouterHub.HOME_FRAGMENT, com.lw.module_home.fragment.HomeFragment.class);
            activity(atlas, RouterHub.HOME_CARD_MANAGE, com.lw.module_home.activity.CardSortActivity.class);
        }
    }

    /** Routes of the group "user". */
    public static class User implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            activity(atlas, RouterHub.USER_INFO, com.lw.module_user.activity.UserInfoActivity.class);
            activity(atlas, RouterHub.USER_SETTING, com.lw.module_user.activity.UserSettingActivity.class);
            activity(atlas, RouterHub.USER_TIME_STYLE, com.lw.module_user.activity.TimeStyleActivity.class);
            activity(atlas, RouterHub.USER_FLAG, com.lw.module_user.activity.SportFlagActivity.class);
            activity(atlas, RouterHub.USER_FEEDBACK, com.lw.module_user.activity.FeedbackActivity.class);
            activity(atlas, RouterHub.USER_FEEDBACK_LIST, com.lw.module_user.activity.FeedbackRecordActivity.class);
        }
    }

    private static void activity(Map<String, RouteMeta> atlas, String path, Class<?> destination) {
        // RouteMeta.build gets no parameter type map, priority -1 and extra Integer.MIN_VALUE; a
        // second put under the same path replaces the first.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, destination, path, group(path), null, -1, Integer.MIN_VALUE));
    }

    private static void fragment(Map<String, RouteMeta> atlas, String path, Class<?> destination) {
        // Same as activity(), except the route is typed RouteType.FRAGMENT.
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, destination, path, group(path), null, -1, Integer.MIN_VALUE));
    }

    private static String group(String path) {
        // Takes the text between the leading slash and the next one: "/device/scan" gives
        // indexOf('/', 1) = 7 and substring(1, 7) = "device". A path with no second slash makes
        // indexOf return -1, and substring then throws StringIndexOutOfBoundsException, so every
        // path has to have at least two segments.
        return path.substring(1, path.indexOf('/', 1));
    }

    /**
     * Puts ARouter's own tables and this one into ARouter's route cache for the installed version.
     */
    public static void register(Context context) {
        try {
            // The installed package's version name and code stamp the cache; ARouter uses a cache
            // only while these match the running app.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The file name and key names are the ones ARouter's own cache uses; renaming any of
            // them leaves ARouter ignoring these entries.
            SharedPreferences cache = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            // The set holds ARouter's own root and provider tables plus this class. commit writes
            // synchronously, so the cache is in place by the time register returns.
            cache.edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTES + "ARouter$$Root$$arouterapi",
                            ROUTES + "ARouter$$Providers$$arouterapi", ARouter$$Root$$linwear.class.getName())))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged: nothing is written, and the cache keeps whatever it held before.
            e.printStackTrace();
        }
    }
}
