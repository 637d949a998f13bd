/*
 * Drives the device module's settings screens under Robolectric against a watch bound through
 * SdkManager. Each test checks that a save lands both in SharedPreferencesUtil or the database and
 * in the object the bound SDK type exposes: WristbandManager for type 1, the WriteCommandToBLE
 * singleton for type 5. bindWatch must run first; it stores the address and name, initialises the
 * SDK for the type and waits for the connect state to read 1. Screens are reached through
 * openReminder and next, which take the Intent the app last started and build that activity from
 * it, so every click helper idles the main looper before anything is read back. ARouter's static
 * context is repointed before each test and the watch is disconnected after it.
 */
package com.lw.module_device;

import static com.lw.linwear.AccountTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.WristbandNotification;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.notification.CustomNotificationListenerService;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.AppStart;
import com.lw.module_device.activity.AlarmActivity;
import com.lw.module_device.activity.CallRemindActivity;
import com.lw.module_device.activity.DeviceRemindActivity;
import com.lw.module_device.activity.DrinkWaterActivity;
import com.lw.module_device.activity.HandWashingActivity;
import com.lw.module_device.activity.HealthMonitorActivity;
import com.lw.module_device.activity.LongSitRemindActivity;
import com.lw.module_device.activity.NotDisturbActivity;
import com.lw.module_device.activity.NotificationRemindActivity;
import com.lw.module_device.activity.ScreenTimeActivity;
import com.lw.module_device.activity.SettingAlarmActivity;
import com.lw.module_device.activity.TakePictureActivity;
import com.lw.module_device.activity.WristLightActivity;
import com.yc.pedometer.sdk.WriteCommandToBLE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

/**
 * The watch settings screens, opened from the reminder list as the Device tab opens it, with a
 * watch bound as the app binds one: each save is stored and reaches the stand-in of the bound
 * SDK type.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    /**
     * One address serves every test: bindWatch names the shadow remote device at it and stores it
     * as the bound watch.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Before
    public void pointARouterAtThisApplication() throws ReflectiveOperationException {
        // Both ARouter classes hold a static Context from the first Application they saw, and
        // Robolectric builds a new Application per test, so the field is overwritten by
        // reflection; without it, navigation would run against an earlier test's application.
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(name).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
    }

    /** The stand-in watches live on in this process: each test leaves its watch disconnected, as the app does. */
    @After
    public void disconnectWatch() {
        // The connection lives in process-wide singletons, so a watch left connected would carry
        // its state into the next test's bindWatch.
        SdkManager.getInstance().disconnectDevice(false);
        // Runs callbacks the disconnect posted to the main thread now, rather than during the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmSetOnItsScreenIsStoredAndSentToTheWatch() throws Exception {
        // Type 1 is the only type for which bindWatch returns a WristbandManager, which the
        // asserts below read.
        WristbandManager watch = bindWatch(1);
        // The name is replaced after binding but before the alarm screen opens, so that screen
        // sees this name rather than the one bindWatch stored.
        SharedPreferencesUtil.getInstance().setConnectName("DIZO Watch 2");
        Activity alarms = openReminder(R.string.public_alarm_remind, AlarmActivity.class);
        click(alarms, R.id.add_alarm);
        Activity setting = next(SettingAlarmActivity.class);
        // Wheel indexes equal the values here: index 7 on the hour wheel and 30 on the minute
        // wheel must read back as 7:30 below.
        pickTime(setting.findViewById(R.id.time_select), 7, 30);
        click(setting, R.id.btn_keep);

        // One click on keep must give exactly one stored alarm row.
        List<AlarmEntity> stored = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        assertEquals(1, stored.size());
        // The row keeps the time as epoch millis; a Calendar in the default time zone turns it
        // back into the hour of day, 7.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(stored.get(0).getTime());
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        // An empty list is mapped to null so the watch's alarm list counts as not yet ready until
        // the saved alarm has reached it.
        List<WristbandAlarm> onWatch = waitFor(() -> {
            List<WristbandAlarm> list = watch.requestAlarmList().blockingGet();
            return list.isEmpty() ? null : list;
        });
        assertEquals(7, onWatch.get(0).getHour());
        assertEquals(30, onWatch.get(0).getMinute());
        // A newly added alarm must reach the watch already enabled.
        assertTrue(onWatch.get(0).isEnable());
    }

    @Test
    public void remindersDoNotDisturbWristLightAndHealthMonitorReachTheWatch() throws Exception {
        WristbandManager watch = bindWatch(1);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

        // Each reminder below follows the same steps: open from the list, switch on, optionally
        // change a period row, keep, then check the preference flag and the watch's config.
        Activity sit = openReminder(R.string.public_sitting_remind, LongSitRemindActivity.class);
        switchOn(sit, R.id.sw_switch, true);
        // Row 0 is the start time; 10:00 becomes 10 × 60 = 600 minutes on the watch, while the end
        // row keeps its 18:00 default, 1080 minutes.
        pickPeriod(sit, R.id.recyclerView, 0, 10, 0);
        click(sit, R.id.btn_keep);
        assertTrue(sp.isSitting());
        // The watch config arrives asynchronously, so the test polls until both the switch and the
        // new start are visible there.
        waitFor(() -> watch.getWristbandConfig().getSedentaryConfig().isEnable()
                && watch.getWristbandConfig().getSedentaryConfig().getStart() == 600);
        assertEquals(18 * 60, watch.getWristbandConfig().getSedentaryConfig().getEnd());

        Activity water = openReminder(R.string.public_water_remind, DrinkWaterActivity.class);
        switchOn(water, R.id.sw_switch, true);
        // Row 1 is the end time: 20:30 becomes 20 × 60 + 30 = 1230 minutes; the interval stays at
        // its 60-minute default.
        pickPeriod(water, R.id.recyclerView, 1, 20, 30);
        click(water, R.id.btn_keep);
        assertTrue(sp.isDrinkWaterRemind());
        waitFor(() -> watch.getWristbandConfig().getDrinkWaterConfig().isEnable());
        assertEquals(20 * 60 + 30, watch.getWristbandConfig().getDrinkWaterConfig().getEnd());
        assertEquals(60, watch.getWristbandConfig().getDrinkWaterConfig().getInterval());
        // The screen is reopened to edit the interval row at position 2, leaving the period
        // already saved untouched.
        water = openReminder(R.string.public_water_remind, DrinkWaterActivity.class);
        ((RecyclerView) water.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        ((WheelView) ((ViewGroup) interval.findViewById(com.lw.commonsdk.R.id.fl_content)).getChildAt(0)).setCurrentItem(2);
        interval.findViewById(com.lw.commonsdk.R.id.tv_sure).performClick();
        click(water, R.id.btn_keep);
        waitFor(() -> watch.getWristbandConfig().getDrinkWaterConfig().getInterval() == 90);
        // Reopening checks that the saved interval is read back into the row as the number
        // followed by the minute string.
        water = openReminder(R.string.public_water_remind, DrinkWaterActivity.class);
        assertEquals("90" + water.getString(R.string.public_minute), rowText(water, R.id.recyclerView, 2));

        // Only the switch changes here, so the watch must receive the screen's default start of
        // 8:00, 480 minutes.
        Activity washing = openReminder(R.string.public_hand_washing_remind, HandWashingActivity.class);
        switchOn(washing, R.id.sw_switch, true);
        click(washing, R.id.btn_keep);
        assertTrue(sp.isHandWashingRemind());
        waitFor(() -> watch.getWristbandConfig().getHandWashingReminderConfig().isEnable());
        assertEquals(8 * 60, watch.getWristbandConfig().getHandWashingReminderConfig().getStart());

        Activity dnd = openReminder(R.string.public_dnd, NotDisturbActivity.class);
        switchOn(dnd, R.id.sw_switch, true);
        // The do-not-disturb period crosses midnight: start 22:00 (1320 minutes) is later than end
        // 7:00 (420 minutes), and this screen must still send it unchanged.
        pickPeriod(dnd, R.id.recycler_view, 0, 22, 0);
        pickPeriod(dnd, R.id.recycler_view, 1, 7, 0);
        click(dnd, R.id.btn_keep);
        assertTrue(sp.isDndRemind());
        // These reads do not poll, so the settings must be on the watch by the time click's idle
        // returns.
        assertTrue(watch.requestNotDisturbConfig().blockingGet().isEnablePeriodTime());
        assertEquals(22 * 60, watch.requestNotDisturbConfig().blockingGet().getStart());
        assertEquals(7 * 60, watch.requestNotDisturbConfig().blockingGet().getEnd());

        Activity wrist = openReminder(R.string.public_wrist, WristLightActivity.class);
        switchOn(wrist, R.id.sw_switch, true);
        click(wrist, R.id.btn_keep);
        assertTrue(sp.isWristLight());
        assertTrue(watch.getWristbandConfig().getTurnWristLightingConfig().isEnable());
        assertEquals(8 * 60, watch.getWristbandConfig().getTurnWristLightingConfig().getStart());

        // The health monitor screen is built directly rather than reached through the reminder
        // list.
        Activity health = Robolectric.buildActivity(HealthMonitorActivity.class).setup().get();
        switchOn(health, R.id.sw_switch, true);
        click(health, R.id.btn_keep);
        assertTrue(sp.isHealthRemind());
        assertTrue(watch.getWristbandConfig().getHealthyConfig().isEnable());
        // The watch's measuring interval must equal whatever health time the preferences hold, not
        // a value fixed here.
        assertEquals(sp.getHealthTime(), watch.getWristbandConfig().getHealthyConfig().getInterval());
    }

    @Test
    public void theHeartRateWarningTappedOnAndOffAgainKeepsItsValue() throws Exception {
        bindWatch(1);
        // The preference is read before the screen opens so the test can demand the same value
        // after two taps and a save.
        boolean before = SharedPreferencesUtil.getInstance().isSportHeartRateReminder();
        Activity health = Robolectric.buildActivity(HealthMonitorActivity.class).setup().get();
        // This is the switch inside the first row of the list, not the screen's main switch.
        View warning = ((RecyclerView) health.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sw_switch);
        // tap rather than switchOn, so the switch is pressed while its click runs, as under a
        // finger.
        tap(warning);
        tap(warning);
        click(health, R.id.btn_keep);
        assertEquals(before, SharedPreferencesUtil.getInstance().isSportHeartRateReminder());
    }

    @Test
    public void screenTimeAndDoNotDisturbReachATypeFiveWatch() throws Exception {
        // For type 5 bindWatch returns null, so every check below goes through the
        // WriteCommandToBLE singleton.
        bindWatch(5);
        Activity screen = openReminder(R.string.public_screen_time, ScreenTimeActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) ((android.view.ViewGroup) wheel.findViewById(com.lw.commonsdk.R.id.fl_content)).getChildAt(0)).setCurrentItem(2);
        wheel.findViewById(com.lw.commonsdk.R.id.tv_sure).performClick();
        click(screen, R.id.btn_keep);
        assertEquals(15, SharedPreferencesUtil.getInstance().getScreenTime());
        // The cast unboxes the Integer that waitFor hands back; returning null until the value is
        // 15 keeps the check waiting for the command.
        assertEquals(15, (int) waitFor(() -> {
            int sent = WriteCommandToBLE.getInstance(RuntimeEnvironment.getApplication()).getScreenTime();
            return sent == 15 ? sent : null;
        }));

        WriteCommandToBLE watch = WriteCommandToBLE.getInstance(RuntimeEnvironment.getApplication());
        // Switching on and then off proves that each state reaches the watch, not just the first
        // one saved.
        for (boolean on : new boolean[]{true, false}) {
            Activity dnd = openReminder(R.string.public_dnd, NotDisturbActivity.class);
            switchOn(dnd, R.id.sw_switch, on);
            click(dnd, R.id.btn_keep);
            // getSetting can be null until a do-not-disturb command has been written, so the null
            // check guards the get on the next condition.
            waitFor(() -> watch.getSetting("do-not-disturb") != null && watch.getSetting("do-not-disturb").get("open").equals(on));
        }
    }

    @Test
    public void periodEndingBeforeItStartsIsRefused() throws Exception {
        WristbandManager watch = bindWatch(1);
        Activity sit = openReminder(R.string.public_sitting_remind, LongSitRemindActivity.class);
        switchOn(sit, R.id.sw_switch, true);
        // 19:00 is after the default end of 18:00, so the start row must keep its 09:00.
        pickPeriod(sit, R.id.recyclerView, 0, 19, 0);
        assertEquals("09:00", rowText(sit, R.id.recyclerView, 0));
        // 8:00 is before the start of 9:00, so the end row must keep its 18:00; the watch then
        // gets 540 to 1080 minutes.
        pickPeriod(sit, R.id.recyclerView, 1, 8, 0);
        assertEquals("18:00", rowText(sit, R.id.recyclerView, 1));
        click(sit, R.id.btn_keep);
        waitFor(() -> watch.getWristbandConfig().getSedentaryConfig().isEnable()
                && watch.getWristbandConfig().getSedentaryConfig().getStart() == 9 * 60);
        assertEquals(18 * 60, watch.getWristbandConfig().getSedentaryConfig().getEnd());
    }

    @Test
    public void notificationsAreForwardedOnlyForAppsSwitchedOn() throws Exception {
        WristbandManager watch = bindWatch(1);
        Application app = RuntimeEnvironment.getApplication();
        // Both packages are installed into the shadow package manager so the screen has more than
        // one app to list.
        for (String pkg : new String[]{"com.whatsapp", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.name = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Records this app's listener service under the secure setting the platform uses for
        // enabled notification listeners, so notification access reads as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + CustomNotificationListenerService.class.getName());
        Activity screen = Robolectric.buildActivity(NotificationRemindActivity.class).setup().get();
        // The master switch is tapped first so the per-app switches below are in effect.
        tap(screen.findViewById(R.id.sw_all_switch));
        RecyclerView apps = screen.findViewById(R.id.recycler_view);
        // The app list fills asynchronously; the wait ends once a row beyond the first exists.
        waitFor(() -> apps.getAdapter().getItemCount() > 1);
        // Idling lays the rows out so findViewHolderForAdapterPosition returns holders; rows still
        // off screen come back null and are skipped below.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = apps.findViewHolderForAdapterPosition(i);
            // Only the first package's row is switched; the second stays off and serves as the
            // refused case.
            if (row != null && "com.whatsapp".equals(((com.lw.module_device.adapter.NotificationAdapter) apps.getAdapter()).getItem(i).getPageName())) {
                row.itemView.findViewById(R.id.sw_switch).performClick();
            }
        }

        // The listener is created directly with create(), without binding it through the system.
        CustomNotificationListenerService listener = Robolectric.buildService(CustomNotificationListenerService.class).create().get();
        listener.onNotificationPosted(posted("com.whatsapp", "Ann: lunch?"));
        // Polls until the watch's last notification carries the posted ticker text.
        WristbandNotification sent = waitFor(() -> watch.getLastNotification() != null
                && "Ann: lunch?".equals(watch.getLastNotification().getContent()) ? watch.getLastNotification() : null);
        assertEquals("Ann: lunch?", sent.getContent());

        // A notification from the package left off must not replace what the watch last received.
        listener.onNotificationPosted(posted("com.tencent.mm", "Bob: hello"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann: lunch?", watch.getLastNotification().getContent());
    }

    @Test
    public void ringingCallReachesTheWatchOnlyWhenCallRemindersAreOn() throws Exception {
        WristbandManager watch = bindWatch(1);
        Application app = RuntimeEnvironment.getApplication();
        // Phone-state and contacts permissions are granted up front so the call screen and its
        // listener can read the ringing number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        Activity calls = Robolectric.buildActivity(CallRemindActivity.class).setup().get();

        // The preference is written as soon as the switch changes; no keep button is involved.
        switchOn(calls, R.id.sw_switch, true);
        assertTrue(SharedPreferencesUtil.getInstance().isCallRemind());
        // Ringing with a number must reach the watch as a notification of type 1 whose name is
        // that number.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550101");
        WristbandNotification call = waitFor(() -> watch.getLastNotification() != null
                && "5550101".equals(watch.getLastNotification().getName()) ? watch.getLastNotification() : null);
        assertEquals(1, call.getType());
        assertEquals("5550101", call.getName());

        switchOn(calls, R.id.sw_switch, false);
        assertFalse(SharedPreferencesUtil.getInstance().isCallRemind());
        // Going idle first makes the next ringing state a fresh change rather than a repeat of the
        // ringing state already set.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550101");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550202");
        // Gives any background forwarding time to run before the main looper is drained, so a
        // wrongly sent call would show up in the assert.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("5550202", watch.getLastNotification().getName());
    }

    @Test
    public void cameraOpensShootsAndClosesWhenTheWatchAsks() throws Exception {
        WristbandManager watch = bindWatch(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Adds external storage so getExternalMediaDirs returns a directory for the photo.
        ShadowEnvironment.addExternalDir("sdcard");
        // The reminder list is set up so the app is in the state from which the watch's request
        // starts the camera screen.
        Robolectric.buildActivity(DeviceRemindActivity.class).setup();
        // Each wearerSends call is followed by the effect the test checks: first the camera screen
        // starting, then one photo file, then the screen finishing.
        watch.wearerSends(4);
        Activity camera = next(TakePictureActivity.class);
        java.io.File photos = camera.getExternalMediaDirs()[0];
        watch.wearerSends(3);
        waitFor(() -> photos.list() != null && photos.list().length == 1);
        watch.wearerSends(5);
        waitFor(camera::isFinishing);
    }

    /** Stores the watch as ConnectDeviceActivity does for a chosen watch, then connects it as the app does. */
    private static WristbandManager bindWatch(int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the app's services before the SDK is initialised, as the app does on start.
        AppStart.bindServices();
        // Names the shadow remote device the same as the stored connect name set below.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(MAC)).setName("W1");
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The SDK type is stored before init so code that reads it from preferences agrees with
        // the type passed to init.
        sp.setSdkType(type);
        SdkManager.getInstance().init(app, type);
        sp.setConnectName("W1");
        sp.setBluetoothAddress(MAC);
        sp.setUnbind(false);
        // The state is set to 2 first so the wait below cannot pass on a 1 left behind by an
        // earlier connection.
        sp.setConnectState(2);
        SdkManager.getInstance().connectDevice(MAC, false);
        // Blocks until the connection reports state 1; the returned manager is only valid after
        // this.
        waitFor(() -> sp.getConnectState() == 1);
        return type == 1 ? WristbandApplication.getWristbandManager() : null;
    }

    /** Opens the reminder list as the Device tab does, taps the row with that title and opens the screen it starts. */
    private static Activity openReminder(int title, Class<? extends Activity> screen) {
        // A new reminder list is built on every call, so no state from an earlier screen carries
        // over.
        Activity list = Robolectric.buildActivity(DeviceRemindActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        String text = list.getString(title);
        // Rows are matched by their displayed title in the current locale, not by position.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) row.findViewById(com.lw.commonsdk.R.id.tv_type)).getText().toString())) {
                row.performClick();
                return next(screen);
            }
        }
        // fail throws, so the return below is never reached and exists only for the compiler.
        fail("no row " + text);
        return null;
    }

    private static Activity next(Class<? extends Activity> screen) {
        // Polls until the app has started an activity and takes that Intent off the shadow's
        // queue.
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Fails if the started screen is not the one the caller expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started Intent so its extras reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a period row, turns the time dialog's wheels to hour:minute and confirms. */
    private static void pickPeriod(Activity screen, int list, int row, int hour, int minute) {
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row's click opens a dialog; the latest one shown is assumed to be that time dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickTime(dialog.findViewById(com.lw.commonsdk.R.id.fl_content), hour, minute);
        dialog.findViewById(com.lw.commonsdk.R.id.tv_sure).performClick();
        // Runs the confirm's posted work so the row text and state are updated before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(Activity screen, int list, int row) {
        View item = ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(row).itemView;
        // Reads the row's value text, such as "09:00" or an interval followed by the minute
        // string.
        return ((TextView) item.findViewById(com.lw.commonsdk.R.id.tv_content)).getText().toString();
    }

    /**
     * Sets the hour and minute wheels by index; index 0 is hour or minute 0.
     */
    private static void pickTime(View picker, int hour, int minute) {
        ((WheelView) picker.findViewById(com.lw.commonsdk.R.id.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(com.lw.commonsdk.R.id.min)).setCurrentItem(minute);
    }

    /**
     * Builds a posted notification whose only content is the ticker text, from the given package
     * with id 1, no tag and uid 0, stamped now.
     */
    private static StatusBarNotification posted(String pkg, String text) {
        Notification notification = new Notification();
        notification.tickerText = text;
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static void click(Activity screen, int id) {
        // Idles after the click so saves and sends posted to the main thread finish before
        // asserts.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setChecked fires the change listener without a click or pressed state; the looper is then
     * drained.
     */
    private static void switchOn(Activity screen, int id, boolean on) {
        ((CompoundButton) screen.findViewById(id)).setChecked(on);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap: the view is pressed while its click runs. */
    private static void tap(View view) {
        // Pressed is set before and cleared after the click, so listeners running during the click
        // see a pressed view.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
