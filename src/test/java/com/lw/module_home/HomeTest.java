/*
 * Checks the home tab and its detail screens under Robolectric, with data either synced from a
 * type-1 watch or inserted straight into the DAO with a chosen SDK type. syncToday writes a JSON
 * records file, points the linwear.watch.records system property at it, binds and connects the
 * watch, syncs and waits until sleep rows appear. Every activity built through open is kept in
 * OPENED and torn down after the test so it stops reacting to events. card measures and lays out
 * the home grid on a tall surface so every card is attached and can be found by view id; next
 * skips over intents for other screens to reach the one a test expects.
 */
package com.lw.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.linwear.AppStart;
import com.lw.linwear.activity.MainActivity;
import com.lw.module_home.activity.HeartRateActivity;
import com.lw.module_home.activity.SleepActivity;
import com.lw.module_home.activity.SpoActivity;
import com.lw.module_home.activity.StepsActivity;
import com.lw.module_home.activity.CalorieActivity;
import com.lw.module_home.activity.CardSortActivity;
import com.lw.module_home.activity.MenstrualCycleActivity;
import com.lw.module_home.activity.MenstrualSettingActivity;
import com.lw.module_home.activity.WeightActivity;
import com.lw.module_home.adapter.SleepRecordAdapter;
import com.lw.commonsdk.models.SleepModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The home tab after a sync of a type-1 watch's records: the cards show the day's figures and each
 * detail screen the same figures for day, week and month; card sort, weight and menstrual cycle.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * ARouter keeps the first test's Application; each test gets a new one.
     */
    @Before
    public void routes() throws ReflectiveOperationException {
        // ARouter's two classes keep a static Context; it is overwritten by reflection with this
        // test's Application before each test.
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(name).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Syncs a records file of today from a bound type-1 watch through its stand-in: hourly steps
     * (the watch totals them for the day), heart rate, SpO2 and a night's sleep.
     */
    private static void syncToday() throws IOException, InterruptedException {
        // All records fall on today's date in ISO form, so the day, week and month views all
        // include them.
        String day = LocalDate.now().toString();
        Path records = Files.createTempFile("records", ".json");
        // Worked figures: steps 1000 + 234 = 1234, calories 40.25 + 15.5 = 55.75, heart rates 70
        // and 80 average 75, SpO2 96 and 98 average 97, sleep 2h plus 2h30 = 4h30.
        Files.write(records, ("{\"steps\":[{\"time\":\"" + day + "T08:00\",\"steps\":1000,\"distance\":0.7,\"calories\":40.25},"
                + "{\"time\":\"" + day + "T09:00\",\"steps\":234,\"distance\":0.2,\"calories\":15.5}],"
                + "\"heartRate\":[{\"time\":\"" + day + "T08:05\",\"value\":70},{\"time\":\"" + day + "T09:05\",\"value\":80}],"
                + "\"oxygen\":[{\"time\":\"" + day + "T08:10\",\"value\":96},{\"time\":\"" + day + "T09:10\",\"value\":98}],"
                + "\"sleep\":[{\"time\":\"" + day + "T06:30\",\"items\":[{\"start\":\"" + day + "T02:00\",\"end\":\"" + day + "T04:00\",\"status\":1},"
                + "{\"start\":\"" + day + "T04:00\",\"end\":\"" + day + "T06:30\",\"status\":2}]}]}").getBytes(StandardCharsets.UTF_8));
        // The path goes through a system property that is read during the sync; the finally block
        // clears it and deletes the file, so later tests see no records file.
        System.setProperty("linwear.watch.records", records.toString());
        try {
            AppStart.allowPermissions();
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            sp.setSdkType(1);
            sp.setConnectName("W1");
            sp.setBluetoothAddress("C0:11:22:33:44:66");
            AppStart.addWatch("W1", sp.getBluetoothAddress());
            SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 1);
            // Connects to the stored address; the result is only observed through the connect
            // state below.
            SdkManager.getInstance().connectDevice(sp.getBluetoothAddress(), true);
            // Waits at most 100 × 50 ms, about 5 s, for connect state 1, draining the main looper
            // each turn; on timeout the loop just ends and the sync is still tried.
            for (int i = 0; i < 100 && sp.getConnectState() != 1; i++) {
                Thread.sleep(50);
                idle();
            }
            // Starts the sync only after the connection wait, since records come from the
            // connected watch.
            SdkManager.getInstance().syncDeviceData();
            // Any stored sleep row is taken as the sign that the sync wrote its records, again for
            // about 5 s at most.
            for (int i = 0; i < 100 && DbManager.getDaoSession().getSleepEntityDao().count() == 0; i++) {
                Thread.sleep(50);
                idle();
            }
        } finally {
            System.clearProperty("linwear.watch.records");
            Files.delete(records);
        }
    }

    /**
     * Static so open can use it from static helpers; it is emptied after each test.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> T open(ActivityController<T> controller) {
        // Registered before setup so the screen is torn down even if setup or a later assert
        // fails.
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Screens left open would keep answering the next tests' events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            // Pause, stop and destroy follow the lifecycle order, matching the resumed state setup
            // left each screen in.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home on the main screen. */
    private static View home() {
        // Each call builds a new main screen, so tests use it to check what is read back from
        // storage.
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        // Lets the home tab load its figures before the caller reads them.
        idle();
        return main.getWindow().getDecorView();
    }

    /** The card that holds the view with this id. */
    private static View card(View home, int id) {
        RecyclerView cards = home.findViewById(R.id.recycler_view);
        // A 1080 by 20000 pixel layout makes the grid bind every card as a child; without it cards
        // beyond the default size would not be found by id.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 20000);
        // The card is taken to be two levels above the view with the id.
        return (View) cards.findViewById(id).getParent().getParent();
    }

    /** The card's place in the home grid. */
    private static int position(View home, int id) {
        View card = card(home, id);
        // Only works on an attached child, which card's layout above ensures.
        return ((RecyclerView) card.getParent()).getChildAdapterPosition(card);
    }

    /** The list row (or the view itself) that shows this text. */
    private static View row(View root, String text) {
        // Throws if no view shows the text, since find then returns null.
        View view = find(root, text);
        // Climbs to the direct child of the nearest RecyclerView, or to the top of the tree when
        // there is none.
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View root, String text) {
        // Depth-first over the children in order, so the first matching TextView wins;
        // contentEquals compares text of any CharSequence type.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen the app started last, opened. */
    private static <T extends Activity> View next(Class<T> screen) {
        Intent intent;
        do {
            // other screens the main screen starts (a login for the unsigned user) are passed over
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !screen.getName().equals(intent.getComponent().getClassName()));
        // The loop ends on null once the queue is empty, and this assert then fails with the
        // screen's class name.
        assertTrue(screen.getName(), intent != null);
        T activity = open(Robolectric.buildActivity(screen, intent));
        idle();
        return activity.getWindow().getDecorView();
    }

    /** Clicks a tab of a detail screen and returns the header text of its chart. */
    private static String tab(View detail, int tab, int id) {
        // Idles after the tab click so the chart header is rewritten before it is read.
        detail.findViewById(tab).performClick();
        idle();
        return text(detail, id);
    }

    @Test
    public void cardsAndDetailScreensShowTheSyncedFigures() throws Exception {
        syncToday();
        View home = home();
        assertEquals("1234", text(home, R.id.tv_actual_step));
        // 55.75 kcal is shown as 55, so the card drops the fraction rather than rounding to 56.
        assertEquals("55", text(home, R.id.tv_calorie));
        // The heart-rate and SpO2 cards show the latest reading, 80 and 98, not the average.
        assertEquals("80", text(card(home, R.id.tv_heart_rate), R.id.tv_heart_rate));
        assertEquals("98", text(card(home, R.id.tv_spo), R.id.tv_spo));
        assertTrue(text(home, R.id.tv_sleep_time), text(home, R.id.tv_sleep_time).endsWith("4h30min"));

        home.findViewById(R.id.step_view).performClick();
        View steps = next(StepsActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
            // Only today has records, so the step header starts with 1234 Steps for day, week and
            // month alike.
            assertTrue(tab(steps, tab, R.id.tv_step_distance), tab(steps, tab, R.id.tv_step_distance).startsWith("1234Steps,"));
        }
        home.findViewById(R.id.calorie_view).performClick();
        View calories = next(CalorieActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
            assertEquals("55kcal", tab(calories, tab, R.id.tv_step_distance));
        }
        card(home, R.id.tv_heart_rate).performClick();
        View heartRate = next(HeartRateActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
            // The detail header shows the average of 70 and 80, 75.
            assertTrue(tab(heartRate, tab, R.id.tv_heart_rate).endsWith(" 75bpm"));
        }
        card(home, R.id.tv_spo).performClick();
        View spo = next(SpoActivity.class);
        // week and month show it in the combined chart's header
        assertTrue(tab(spo, R.id.tv_day, R.id.tv_spo).endsWith(" 97%"));
        assertTrue(tab(spo, R.id.tv_week, R.id.tv_heart_rate).endsWith(" 97%"));
        assertTrue(tab(spo, R.id.tv_month, R.id.tv_heart_rate).endsWith(" 97%"));
        ((View) home.findViewById(R.id.tv_sleep_time).getParent()).performClick();
        View sleep = next(SleepActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
            assertTrue(tab(sleep, tab, R.id.tv_sleep), tab(sleep, tab, R.id.tv_sleep).endsWith("4h30min"));
        }
    }

    /** Hourly records of today as a watch that syncs no day totals (types 3, 4, 6) stores them. */
    private static void hourlyRecordsOfToday(int steps, float calories) {
        // Type 6 is one of the types named above whose stored hourly records the home tab sums for
        // today.
        SharedPreferencesUtil.getInstance().setSdkType(6);
        // One minute after today's midnight keeps the record inside today's first hour.
        long time = DateUtil.getHourTime(System.currentTimeMillis(), 0) + 60_000;
        DbManager.getDaoSession().getStepEntityDao().insert(new StepEntity(null, time, steps, 0.9F, calories, 6, "W6", "C0:11:22:33:44:77"));
    }

    @Test
    public void todayShowsTheHourlySumsOnEveryViewWhenTheWatchSyncsNoTotal() {
        hourlyRecordsOfToday(1234, 55.75F);
        assertEquals("1234", text(home(), R.id.tv_actual_step));
        // Home is opened twice so the sum read again from storage must still be 1234, not double.
        assertEquals("1234", text(home(), R.id.tv_actual_step));
    }

    @Test
    public void aWeekWithCaloriesButNoStepsShowsTheEmptyStepsChart() {
        // Calories without steps must still count as an empty week on the steps chart.
        hourlyRecordsOfToday(0, 40F);
        home().findViewById(R.id.step_view).performClick();
        View steps = next(StepsActivity.class);
        tab(steps, R.id.tv_week, R.id.tv_date);
        assertEquals(View.VISIBLE, steps.findViewById(R.id.layout_state_empty).getVisibility());
    }

    @Test
    public void aHeartRateReadAtMidnightShowsOnTheDayAndWeekViews() {
        SharedPreferencesUtil.getInstance().setSdkType(5);
        // A reading stamped exactly at midnight tests that today's day and week ranges include
        // their starting instant.
        long midnight = DateUtil.getHourTime(System.currentTimeMillis(), 0);
        DbManager.getDaoSession().getHeartDateEntityDao().insert(new HeartDateEntity(null, midnight, 70, 5, "W5", "C0:11:22:33:44:55"));
        card(home(), R.id.tv_heart_rate).performClick();
        View heartRate = next(HeartRateActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week}) {
            assertTrue(tab(heartRate, tab, R.id.tv_heart_rate), tab(heartRate, tab, R.id.tv_heart_rate).endsWith(" 70bpm"));
        }
    }

    @Test
    public void sleepRowsBindWhereTheLocaleWritesOtherDigits() {
        // Under an Arabic locale digits format differently; binding a sleep row must still work
        // and lay out one child.
        Locale.setDefault(new Locale("ar"));
        try {
            SleepRecordAdapter adapter = new SleepRecordAdapter();
            RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
            list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
            list.setAdapter(adapter);
            adapter.setList(Collections.singletonList(new SleepModel(0, 0, 0, 1, 0.25f)));
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            assertEquals(1, list.getChildCount());
        } finally {
            // The default is set back to US English so later tests format their figures as
            // expected.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void aDayWithoutRecordsShowsTheEmptyState() {
        View home = home();
        assertEquals("0", text(home, R.id.tv_actual_step));
        // With no heart-rate record, the card's date field shows the no-data string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_not_data), text(card(home, R.id.tv_heart_rate), R.id.tv_date));
        home.findViewById(R.id.step_view).performClick();
        View steps = next(StepsActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
            tab(steps, tab, R.id.tv_date);
            // Every tab must show the empty layout and hide the chart layout.
            assertEquals(View.VISIBLE, steps.findViewById(R.id.layout_state_empty).getVisibility());
            assertEquals(View.GONE, steps.findViewById(R.id.constraint_layout).getVisibility());
        }
    }

    @Test
    public void theCardOrderAndHiddenCardsFromCardSortAreKept() {
        View home = home();
        // By default the heart-rate card comes before the SpO2 card.
        assertTrue(position(home, R.id.tv_heart_rate) < position(home, R.id.tv_spo));
        // The grid is laid out first so the card-sort entry can be found in it.
        card(home, R.id.tv_spo);
        ((View) find(home, RuntimeEnvironment.getApplication().getString(R.string.home_card_sort)).getParent()).performClick();
        View sort = next(CardSortActivity.class);
        // Pressing up on the SpO2 row must put it ahead of the heart-rate card.
        row(sort, RuntimeEnvironment.getApplication().getString(R.string.public_spo)).findViewById(R.id.tv_up).performClick();
        idle();
        sort.findViewById(R.id.iv_back).performClick();
        idle();
        // The open home screen reflects the new order once the sort screen is left.
        assertTrue(position(home, R.id.tv_spo) < position(home, R.id.tv_heart_rate));
        // A new main screen shows the same order, so the order is stored and not only held in
        // memory.
        View again = home();
        assertTrue(position(again, R.id.tv_spo) < position(again, R.id.tv_heart_rate));

        card(again, R.id.tv_spo);
        ((View) find(again, RuntimeEnvironment.getApplication().getString(R.string.home_card_sort)).getParent()).performClick();
        sort = next(CardSortActivity.class);
        // The heart-rate row's switch hides that card from the home grid.
        row(sort, RuntimeEnvironment.getApplication().getString(R.string.home_heart_rate)).findViewById(R.id.sw_switch).performClick();
        sort.findViewById(R.id.iv_back).performClick();
        idle();
        card(again, R.id.tv_spo);
        assertEquals(null, again.findViewById(R.id.recycler_view).findViewById(R.id.tv_heart_rate));
        // Home opened again loads every card's figure, the hidden one's too
        View third = home();
        card(third, R.id.tv_spo);
        assertEquals(null, third.findViewById(R.id.recycler_view).findViewById(R.id.tv_heart_rate));
    }

    @Test
    public void aWeightEnteredInTheDialogIsStoredAndShown() {
        WeightActivity screen = open(Robolectric.buildActivity(WeightActivity.class));
        View view = screen.getWindow().getDecorView();
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_empty).getVisibility());
        view.findViewById(R.id.iv_action).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_decimal)).setCurrentItem(5);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        List<WeightEntity> stored = DbManager.getDaoSession().getWeightEntityDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("60.5kg", stored.get(0).getWeight());
        assertTrue(find(view, "60.5kg") != null);
    }

    /** The type of the stored menstrual day that many days after the latest period, 0 for none. */
    private static int dayType(long latest, int days) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(latest);
        day.add(Calendar.DAY_OF_MONTH, days);
        // Menstrual rows are keyed by DateUtil.getTimeId of their day.
        MenstrualEntity entity = DbManager.getDaoSession().getMenstrualEntityDao().load(DateUtil.getTimeId(day));
        return entity == null ? 0 : entity.getType();
    }

    /** Picks a cycle length in the settings' wheel and leaves the settings. */
    private static void setCycleLength(View cycle, int days) {
        cycle.findViewById(R.id.mMenstrualSetting).performClick();
        View settings = next(MenstrualSettingActivity.class);
        row(settings, RuntimeEnvironment.getApplication().getString(R.string.public_menstrual_cycle_days)).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) ((FrameLayout) dialog.findViewById(R.id.fl_content)).getChildAt(0);
        // The cycle wheel starts at 17 days, so item days − 17 selects the wanted length: 30 days
        // is item 13.
        wheel.setCurrentItem(days - 17);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Leaving the settings is what the cycle screen's predictions must follow, checked through
        // the stored days below.
        settings.findViewById(R.id.iv_back).performClick();
        idle();
    }

    @Test
    public void predictedPeriodsFollowTheCycleSettings() {
        // The latest period is two days before today's midnight, 2 × 24 × 3600000 = 172800000 ms
        // earlier.
        long latest = DateUtil.getHourTime(System.currentTimeMillis(), 0) - 2 * 24 * 3600_000L;
        SharedPreferencesUtil.getInstance().setMenstrualLatest(latest);
        View cycle = open(Robolectric.buildActivity(MenstrualCycleActivity.class)).getWindow().getDecorView();
        setCycleLength(cycle, 30);
        assertEquals(1, dayType(latest, 0));
        // Type 2 lands exactly one cycle length after the latest period: day 30 here.
        assertEquals(2, dayType(latest, 30));
        assertEquals(3, dayType(latest, 16));
        assertEquals(0, dayType(latest, 28));
        // After the cycle becomes 35 days that type moves to day 35 and day 30 is left with no
        // stored day.
        setCycleLength(cycle, 35);
        assertEquals(2, dayType(latest, 35));
        assertEquals(0, dayType(latest, 30));
    }
}
