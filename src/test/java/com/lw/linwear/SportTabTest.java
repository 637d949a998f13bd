/*
 * Checks the main screen's Sport tab against sport records that a sync stores in the database.
 * Each test builds records as JSON, writes them to a temp file named in a system property, then
 * connects a type-1 watch through SdkManager and syncs it. It then opens the tab and reads the
 * list rows, totals, popups and detail pages. Views are measured and laid out by hand so that
 * RecyclerView rows exist to read and click. Each opened main screen is kept in a static
 * controller, and the After method takes it down.
 */
package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.models.MonthModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.linwear.activity.MainActivity;
import com.lw.module_sport.R;
import com.lw.module_sport.activities.SportDetailsActivity;
import com.lw.module_sport.fragment.SportFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The main screen's Sport tab over the sport records that a sync of a
 * type-1 watch stores (TbSdk, from the records file of the watch's stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SportTabTest extends AccountTestBase {

    /**
     * Set by the first test so that pickSport can reach the same tab's menu.
     */
    private View mTab;
    /**
     * Holds the controller from the most recent openTab, which closeMainScreen takes through
     * pause, stop and destroy.
     */
    private static ActivityController<MainActivity> sMain;

    /** The main screen leaves EventBus, where it would act on the next tests' watch events. */
    @After
    public void closeMainScreen() {
        sMain.pause().stop().destroy();
    }

    /**
     * Returns 10:00:00.000 local time on day 2 of the month that is monthsBack months before now.
     * The month is moved first and the day set afterwards, so a month shorter than today's date
     * does not matter. Both of this month's records fall on that same day, one hour apart.
     */
    private static long day2Of(int monthsBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsBack);
        calendar.set(Calendar.DAY_OF_MONTH, 2);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A sport record in the type-1 watch's records file: its samples are heart rate, steps, km, kcal. */
    private static String record(long time, int watchType, int seconds, int steps, double km, double kcal, double[][] samples) {
        StringBuilder items = new StringBuilder();
        for (double[] one : samples) {
            items.append(items.length() == 0 ? "" : ",").append(String.format(Locale.US,
                    "{\"duration\":60,\"heartRate\":%d,\"steps\":%d,\"distance\":%s,\"calories\":%s}",
                    (int) one[0], (int) one[1], one[2], one[3]));
        }
        return String.format(Locale.US, "{\"time\":\"%s\",\"type\":%d,\"duration\":%d,\"steps\":%d,\"distance\":%s,\"calories\":%s,\"items\":[%s]}",
                LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()), watchType, seconds, steps, km, kcal, items);
    }

    /** The user, 30, syncs a type-1 watch whose records file holds these sport records. */
    private static void sync(String... records) throws Exception {
        Path file = Files.createTempFile("records", ".json");
        Files.write(file, ("{\"sport\":[" + String.join(",", records) + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("linwear.watch.records", file.toString());
        try {
            AppStart.allowPermissions();
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            Calendar birthday = Calendar.getInstance();
            birthday.add(Calendar.YEAR, -30);
            // The birthday is stored in seconds, 30 years back; that age decides the heart-rate
            // zones checked on the chart page.
            sp.setUserBirthday(birthday.getTimeInMillis() / 1000);
            sp.setSdkType(1);
            sp.setConnectName("DIZO Watch 2");
            sp.setBluetoothAddress("C0:11:22:33:44:66");
            AppStart.addWatch("DIZO Watch 2", sp.getBluetoothAddress());
            SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 1);
            // the watch's stand-in outlives each test's app: connect it afresh, leave it closed
            SdkManager.getInstance().disconnectDevice(false);
            SdkManager.getInstance().connectDevice(sp.getBluetoothAddress(), true);
            // The sync runs only once the connection state reads 1, meaning connected.
            waitFor(() -> sp.getConnectState() == 1);
            // an open tab syncs on connecting too: the watch hands each record on once
            SdkManager.getInstance().syncDeviceData();
            // The sync counts as finished once the SportEntity table holds exactly as many rows as
            // records were handed in.
            waitFor(() -> DbManager.getDaoSession().getSportEntityDao().count() == records.length);
            SdkManager.getInstance().disconnectDevice(false);
        } finally {
            // Clearing the property in finally means later tests never read a deleted file.
            System.clearProperty("linwear.watch.records");
            Files.delete(file);
        }
    }

    /** This month an outdoor run (5 km, with samples in every heart-rate zone) and a ride, last month a swim. */
    private static void syncRecords() throws Exception {
        // The run's totals match its samples: the km add up to 0.25+0.5+0+1+1.25+2 = 5, the steps
        // to 5×1000+1250 = 6250 and the kcal to 6×50 = 300. The ride is at 11:00 on the same day
        // with 250.5 kcal, and the swim is on day 2 of last month.
        sync(record(day2Of(0), 5, 1800, 6250, 5, 300, new double[][]{{100, 1000, 0.25, 50}, {100, 1000, 0.5, 50},
                        {125, 1000, 0, 50}, {145, 1000, 1, 50}, {165, 1000, 1.25, 50}, {185, 1250, 2, 50}}),
                record(day2Of(0) + 3_600_000, 1, 3600, 0, 0, 250.5, new double[0][]),
                record(day2Of(1), 25, 1200, 0, 0, 200, new double[0][]));
    }

    /** The main screen's second tab, for a user who is logged in. */
    private static SportFragment openTab() throws ReflectiveOperationException {
        // The token has three dot-separated parts: a fixed first part, the URL-safe unpadded
        // Base64 of a JSON payload holding only an iss claim, and an empty third part. It is
        // stored together with the login flag before the main screen is built.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setUserToken("eyJhbGciOiJub25lIn0." + Base64.encodeToString("{\"iss\":\"linwearV2\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".");
        sp.setLogin(true);
        sMain = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = sMain.get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The tab's fragment is only added once the queued main-looper tasks have run, so the
        // looper is idled before the fragments are searched.
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SportFragment) return (SportFragment) fragment;
        }
        // An AssertionError fails the test at once if no SportFragment was added.
        throw new AssertionError("no Sport tab");
    }

    private static void idle() {
        // Runs every task queued on Robolectric's paused main looper, so posted clicks and reloads
        // take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A subtree that is GONE or INVISIBLE contributes nothing, so texts hidden by a state
        // change drop out of the result.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void layOut(View view) {
        // Without a layout pass a RecyclerView has no child rows. A 480 by 4000 pixel exact size
        // is tall enough to lay out every row these tests create.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /**
     * Each laid-out row becomes its visible texts joined by single spaces, in child order, which
     * for these lists is newest first.
     */
    private static List<String> rows(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    @Test
    public void tabShowsTheMonthsSyncedRecordsWithTotalsAndTheHistoryAnotherMonth() throws Exception {
        View tab = mTab = openTab().requireView();
        StateLayout state = tab.findViewById(R.id.network_state_layout);
        assertEquals(StateLayout.STATE_EMPTY, state.getState());
        assertTrue(texts(state).contains("No data"));
        assertEquals("0", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_calorie));

        // the sync's end reloads the tab: newest first, duration and distance (or kcal without)
        syncRecords();
        // The tab reloads when the sync ends, so the test waits for two rows. Only this month's
        // run and ride are listed; the swim is last month's.
        waitFor(() -> rows(tab, R.id.sport_recyclerView).size() == 2);
        assertEquals(StateLayout.STATE_CONTENT, state.getState());
        assertEquals(Arrays.asList("Outdoor cycle 01:00:00, 251kcal " + date(day2Of(0) + 3_600_000),
                "Outdoor run 00:30:00, 5km " + date(day2Of(0))), rows(tab, R.id.sport_recyclerView));
        assertEquals("2", text(tab, R.id.sport_tv_num));
        assertEquals("5", text(tab, R.id.sport_tv_distance));
        // The calorie total is 300 + 250.5 = 550.5, shown rounded as 551, and the distance is the
        // run's 5 km plus the ride's 0.
        assertEquals("551", text(tab, R.id.sport_tv_calorie));
        assertEquals("Total distance(km)", text(tab, R.id.sport_tv_distance_label));

        // the menu's riding group (outdoor and indoor cycling), then all sports again
        pickSport(3);
        assertEquals("Cycling", text(tab, R.id.sport_tv_sport_title));
        assertEquals(1, rows(tab, R.id.sport_recyclerView).size());
        assertEquals("1", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_distance));
        // no walk this month: "No data" in place of the list, the menu and month stay to leave it
        pickSport(2);
        assertTrue(texts(state).contains("No data"));
        assertTrue(tab.findViewById(R.id.sport_iv_menu).isShown());
        assertTrue(tab.findViewById(R.id.user_item_select_calendar).isShown());
        pickSport(0);
        assertEquals("All sports", text(tab, R.id.sport_tv_sport_title));
        assertEquals(StateLayout.STATE_CONTENT, state.getState());
        assertEquals(2, rows(tab, R.id.sport_recyclerView).size());

        // the month picker: last month's page, last month's cell
        tab.findViewById(R.id.user_item_select_calendar).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager years = popup.getContentView().findViewById(com.lw.commonres.R.id.view_pager);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(day2Of(1));
        // Year pages are indexed by year minus 1900, so this moves straight to last month's year
        // without animation.
        years.setCurrentItem(last.get(Calendar.YEAR) - 1900, false);
        idle();
        RecyclerView months = null;
        // The ViewPager keeps neighbouring pages as children in no fixed order, so the page is
        // chosen by the year of its first MonthModel.
        for (int i = 0; i < years.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) years.getChildAt(i);
            if (((MonthModel) ((BaseQuickAdapter<?, ?>) page.getAdapter()).getItem(0)).getYear() == last.get(Calendar.YEAR)) {
                months = page;
            }
        }
        layOut(months);
        // Cells are in calendar order, so Calendar.MONTH, which counts from 0, is the child index
        // of last month's cell.
        months.getChildAt(last.get(Calendar.MONTH)).performClick();
        idle();

        assertFalse(popup.isShowing());
        // The label is the four-digit year, a dash and the two-digit month of the chosen month.
        assertEquals(String.format("%1$tY-%1$tm", last), text(tab, R.id.sport_tv_calendar));
        assertEquals(Arrays.asList("Swimming 00:20:00, 200kcal " + date(day2Of(1))), rows(tab, R.id.sport_recyclerView));
        assertEquals("1", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_distance));
        assertEquals("200", text(tab, R.id.sport_tv_calorie));
    }

    /**
     * Opens the filter menu from the tab kept in mTab, lays out the popup's list so its rows
     * exist, clicks the given row and lets the reload run.
     */
    private void pickSport(int row) {
        mTab.findViewById(R.id.sport_iv_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = popup.getContentView().findViewById(R.id.sport_recycler_view);
        layOut(menu);
        ((RecyclerView) menu).getChildAt(row).performClick();
        idle();
    }

    private static String date(long time) {
        // Formats with DateUtil pattern 4, which is what the list rows show as their date.
        return com.lw.commonsdk.utils.DateUtil.format(time, 4);
    }

    @Test
    public void detailsShowTheDataPageAndTheChartPageWithHeartRateZones() throws Exception {
        // The records are synced before the tab opens, so the tab loads them when it is created.
        syncRecords();
        View tab = openTab().requireView();
        RecyclerView list = tab.findViewById(R.id.sport_recyclerView);
        // Called only to lay out the list; the second row is the run, because the ride is an hour
        // newer and is listed first.
        rows(tab, R.id.sport_recyclerView);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the Intent the click started, so it gets the extras the
        // tab put there.
        SportDetailsActivity details = Robolectric.buildActivity(SportDetailsActivity.class, intent).setup().get();
        idle();
        View root = details.getWindow().getDecorView();
        assertEquals("Outdoor run", text(root, R.id.tv_title));

        ViewPager pages = root.findViewById(R.id.viewPager);
        assertEquals("Chart", pages.getAdapter().getPageTitle(0));
        assertEquals("Details", pages.getAdapter().getPageTitle(1));
        // instantiateItem hands back each page's fragment so its view can be read without swiping.
        View chart = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).requireView();
        View data = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).requireView();

        // data page: 5 km in 30 min, 6250 steps, 300 kcal; heart rate averaged from the samples
        assertEquals(Arrays.asList("Duration 00:30:00 ", "Total steps 6250 ", "Calories burned 300 kcal",
                "Avg pace 6'00\" /km", "Avg step rate 208 steps/min", "Avg stride 80 cm",
                "Average heart rate:  137  bpm"), rows(data, R.id.recyclerView).subList(1, 8));
        assertEquals("5", text(data, R.id.tv_distance));

        // chart page: heart rate 100..185; the zones counted at the sync from the user's age
        // (a minute a sample), their shares rounded to 100 on the first zone above 10 %
        assertEquals("137", text(chart, R.id.tv_avg_heart_rate));
        assertEquals("185", text(chart, R.id.tv_height_heart_rate));
        assertEquals("100", text(chart, R.id.tv_low_heart_rate));
        // The samples give 2, 1, 1, 1 and 1 minutes across the zones. 2/6 and 1/6 round to 33 and
        // 17, which sum to 101, so the first zone drops to 32.
        assertEquals(Arrays.asList("Warm-up 00:02:00 32%", "Fat burning 00:01:00 17%",
                "Aerobic endurance 00:01:00 17%", "Anaerobic endurance 00:01:00 17%", "Limit 00:01:00 17%"),
                rows(chart, R.id.recycler_view));
        // pace from each sample's km (240, 120, 60, 48, 30 s/km), cadence from its steps
        assertEquals("6'00\"", text(chart, R.id.tv_avg_pace));
        // The fastest sample is 60 s over 2 km = 30 s/km and the slowest with distance is 60 s
        // over 0.25 km = 240 s/km. The sample with 0 km gives no pace.
        assertEquals("0'30\"", text(chart, R.id.tv_high_pace));
        assertEquals("4'00\"", text(chart, R.id.tv_low_pace));
        assertEquals("1250", text(chart, R.id.tv_high_cadence));
        assertEquals("300", text(chart, R.id.tv_active_calorie));
        // The average calorie value is 300 kcal over six samples = 50.
        assertEquals("50", text(chart, R.id.tv_avg_calorie));
    }

    @Test
    public void detailsOfARunWithoutHeartRateStillChartPaceCadenceAndCalories() throws Exception {
        // Samples with heart rate 0 still carry km, steps and kcal.
        sync(record(day2Of(0), 5, 600, 2000, 1.5, 100, new double[][]{{0, 1000, 0.5, 50}, {0, 1000, 1, 50}}));
        View tab = openTab().requireView();
        rows(tab, R.id.sport_recyclerView);
        ((RecyclerView) tab.findViewById(R.id.sport_recyclerView)).getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SportDetailsActivity details = Robolectric.buildActivity(SportDetailsActivity.class, intent).setup().get();
        idle();
        ViewPager pages = details.findViewById(R.id.viewPager);
        View chart = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).requireView();
        // Pace comes from the totals, 600 s / 1.5 km = 400 s/km = 6'40"; the highest cadence is
        // 1000 steps in one 60-second sample.
        assertEquals("6'40\"", text(chart, R.id.tv_avg_pace));
        assertEquals("1000", text(chart, R.id.tv_high_cadence));
        assertEquals("100", text(chart, R.id.tv_active_calorie));
    }

    @Test
    public void deletingARecordHidesItAndMilesScaleTheDistances() throws Exception {
        // The distance unit is set before the sync and before the tab opens, so the tab shows
        // miles from its first load.
        SharedPreferencesUtil.getInstance().setLabelDistance("mi");
        sync(record(day2Of(0), 5, 3600, 0, 25, 250, new double[0][]),
                record(day2Of(0) + 3_600_000, 25, 1200, 0, 0, 200, new double[0][]));
        View tab = openTab().requireView();
        assertEquals("Total distance(mi)", text(tab, R.id.sport_tv_distance_label));
        // 25 km shown in miles is 15.5 (25 × 0.6214 = 15.53, at one decimal).
        assertEquals("15.5", text(tab, R.id.sport_tv_distance));
        assertEquals("Outdoor run 01:00:00, 15.5mi " + date(day2Of(0)), rows(tab, R.id.sport_recyclerView).get(1));

        // a long press asks, OK deletes: the run leaves the list and the totals
        RecyclerView list = tab.findViewById(R.id.sport_recyclerView);
        // Row 1 is the run, since the swim is an hour newer. The deletion takes effect only after
        // OK and an idle of the main looper.
        list.getChildAt(1).performLongClick();
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Delete this sport record?", text(ask, R.id.tv_message));
        ask.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(Arrays.asList("Swimming 00:20:00, 200kcal " + date(day2Of(0) + 3_600_000)), rows(tab, R.id.sport_recyclerView));
        assertEquals("1", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_distance));
        assertEquals("200", text(tab, R.id.sport_tv_calorie));
    }
}
