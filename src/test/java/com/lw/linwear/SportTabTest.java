package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.models.MonthModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_sport.R;
import com.lw.module_sport.activities.SportDetailsActivity;
import com.lw.module_sport.fragment.SportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The Sport tab, as the route gives it to the main screen, over sport records stored as the watch
 * SDK layer stores them (a record, then its samples under the record's id).
 */
@RunWith(RobolectricTestRunner.class)
public class SportTabTest extends AccountTestBase {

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

    /** A record with its zone minutes, and its samples as heart rate, steps, km and kcal. */
    private static long store(long time, int type, float km, float kcal, int steps, int seconds, int[] zones, float[][] samples) {
        SportEntity entity = new SportEntity(null, time, type, km, kcal, steps, seconds, 0, 0,
                zones[0], zones[1], zones[2], zones[4], zones[3], false, 1, "Watch", "AA:BB:CC:DD:EE:FF");
        long id = DbManager.getDaoSession().getSportEntityDao().insertOrReplace(entity);
        List<SportDetailsEntity> details = new ArrayList<>();
        for (float[] s : samples) {
            details.add(new SportDetailsEntity(null, id, s[3], s[2], 0, (int) s[0], (int) s[1]));
        }
        DbManager.getDaoSession().getSportDetailsEntityDao().saveInTx(details);
        return id;
    }

    private View mTab;

    private static final int[] NO_ZONES = {0, 0, 0, 0, 0};

    private static void storeRecords() {
        // this month: an outdoor run with samples and an outdoor ride; last month: a swim
        store(day2Of(0), 1, 5F, 300F, 6250, 1800, new int[]{1, 1, 1, 0, 0},
                new float[][]{{100, 180, 0.25F, 10.2F}, {120, 200, 0.5F, 12.4F}, {140, 190, 0F, 11F}});
        store(day2Of(0) + 3_600_000, 2, 10.5F, 250.5F, 0, 3600, NO_ZONES, new float[0][]);
        store(day2Of(1), 6, 0F, 200F, 0, 1200, NO_ZONES, new float[0][]);
    }

    /** The fragment behind the main screen's second tab, shown in an activity. */
    private static SportFragment openTab() {
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouterHub.SPORT_FRAGMENT).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return (SportFragment) fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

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
    public void tabListsTheMonthsRecordsWithTotalsAndTheHistoryPicksAnotherMonth() {
        storeRecords();
        View tab = mTab = openTab().requireView();

        // newest first, each as duration and distance (or kcal without distance)
        assertEquals(Arrays.asList("Outdoor cycle 01:00:00, 10.5km " + date(day2Of(0) + 3_600_000),
                "Outdoor run 00:30:00, 5km " + date(day2Of(0))), rows(tab, R.id.sport_recyclerView));
        assertEquals("2", text(tab, R.id.sport_tv_num));
        assertEquals("15.5", text(tab, R.id.sport_tv_distance));
        assertEquals("551", text(tab, R.id.sport_tv_calorie));
        assertEquals("Total distance(km)", text(tab, R.id.sport_tv_distance_label));

        // the menu's riding group (outdoor and indoor cycling), then all sports again
        pickSport(3);
        assertEquals("Riding", text(tab, R.id.sport_tv_sport_title));
        assertEquals(1, rows(tab, R.id.sport_recyclerView).size());
        assertEquals("1", text(tab, R.id.sport_tv_num));
        assertEquals("10.5", text(tab, R.id.sport_tv_distance));
        pickSport(0);
        assertEquals("All sports", text(tab, R.id.sport_tv_sport_title));

        // the month picker: last month's page, last month's cell
        tab.findViewById(R.id.user_item_select_calendar).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager years = popup.getContentView().findViewById(com.lw.commonres.R.id.view_pager);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(day2Of(1));
        years.setCurrentItem(last.get(Calendar.YEAR) - 1900, false);
        idle();
        RecyclerView months = null;
        for (int i = 0; i < years.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) years.getChildAt(i);
            if (((MonthModel) ((BaseQuickAdapter<?, ?>) page.getAdapter()).getItem(0)).getYear() == last.get(Calendar.YEAR)) {
                months = page;
            }
        }
        layOut(months);
        months.getChildAt(last.get(Calendar.MONTH)).performClick();
        idle();

        assertFalse(popup.isShowing());
        assertEquals(String.format("%1$tY-%1$tm", last), text(tab, R.id.sport_tv_calendar));
        assertEquals(Arrays.asList("Swim 00:20:00, 200kcal " + date(day2Of(1))), rows(tab, R.id.sport_recyclerView));
        assertEquals("1", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_distance));
        assertEquals("200", text(tab, R.id.sport_tv_calorie));
    }

    private void pickSport(int row) {
        mTab.findViewById(R.id.sport_iv_menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = popup.getContentView().findViewById(R.id.sport_recycler_view);
        layOut(menu);
        ((RecyclerView) menu).getChildAt(row).performClick();
        idle();
    }

    private static String date(long time) {
        return com.lw.commonsdk.utils.DateUtil.format(time, 4);
    }

    @Test
    public void detailsShowTheDataPageAndTheChartPageWithHeartRateZones() {
        storeRecords();
        View tab = openTab().requireView();
        RecyclerView list = tab.findViewById(R.id.sport_recyclerView);
        rows(tab, R.id.sport_recyclerView);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SportDetailsActivity.class.getName(), intent.getComponent().getClassName());
        SportDetailsActivity details = Robolectric.buildActivity(SportDetailsActivity.class, intent).setup().get();
        idle();
        View root = details.getWindow().getDecorView();
        assertEquals("Run", text(root, R.id.tv_title));

        ViewPager pages = root.findViewById(R.id.viewPager);
        assertEquals("Chart", pages.getAdapter().getPageTitle(0));
        assertEquals("Details", pages.getAdapter().getPageTitle(1));
        View chart = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).requireView();
        View data = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).requireView();

        // data page: 5 km in 30 min, 6250 steps, 300 kcal; heart rate averaged from the samples
        assertEquals(Arrays.asList("Duration 00:30:00 ", "Total steps 6250 ", "Calories burned 300 kcal",
                "Avg pace 6'00\" /km", "Avg step rate 208 steps/min", "Avg stride 80 cm",
                "Average heart rate:  120  bpm"), rows(data, R.id.recyclerView).subList(1, 8));
        assertEquals("5", text(data, R.id.tv_distance));

        // chart page: heart rate 100..140, the zones' shares of 1+1+1 minutes (rounding to 100)
        assertEquals("120", text(chart, R.id.tv_avg_heart_rate));
        assertEquals("140", text(chart, R.id.tv_height_heart_rate));
        assertEquals("100", text(chart, R.id.tv_low_heart_rate));
        assertEquals(Arrays.asList("Warm-up 00:01:00 34%", "Fat burning 00:01:00 33%",
                "Aerobic endurance 00:01:00 33%", "Anaerobic endurance 00:00:00 0%", "Limit 00:00:00 0%"),
                rows(chart, R.id.recycler_view));
        // pace from each sample's km: 240 and 120 s/km; cadence from the samples' steps
        assertEquals("6'00\"", text(chart, R.id.tv_avg_pace));
        assertEquals("2'00\"", text(chart, R.id.tv_high_pace));
        assertEquals("4'00\"", text(chart, R.id.tv_low_pace));
        assertEquals("200", text(chart, R.id.tv_high_cadence));
        assertEquals("33", text(chart, R.id.tv_active_calorie));
        assertTrue(chart.findViewById(R.id.layout_calorie_chart).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingARecordHidesItAndMilesScaleTheDistances() {
        SharedPreferencesUtil.getInstance().setLabelDistance("mi");
        store(day2Of(0), 2, 25F, 250F, 0, 3600, NO_ZONES, new float[0][]);
        store(day2Of(0) + 3_600_000, 6, 0F, 200F, 0, 1200, NO_ZONES, new float[0][]);
        View tab = openTab().requireView();
        assertEquals("Total distance(mi)", text(tab, R.id.sport_tv_distance_label));
        assertEquals("15.5", text(tab, R.id.sport_tv_distance));
        assertEquals("Outdoor cycle 01:00:00, 15.5mi " + date(day2Of(0)), rows(tab, R.id.sport_recyclerView).get(1));

        // a long press asks, OK deletes: the ride leaves the list and the totals
        RecyclerView list = tab.findViewById(R.id.sport_recyclerView);
        list.getChildAt(1).performLongClick();
        View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Delete this sport record?", text(ask, R.id.tv_message));
        ask.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(Arrays.asList("Swim 00:20:00, 200kcal " + date(day2Of(0) + 3_600_000)), rows(tab, R.id.sport_recyclerView));
        assertEquals("1", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_distance));
        assertEquals("200", text(tab, R.id.sport_tv_calorie));
    }

    @Test
    public void noRecordsShowTheEmptyState() {
        View tab = openTab().requireView();
        StateLayout state = tab.findViewById(R.id.network_state_layout);
        assertEquals(StateLayout.STATE_EMPTY, state.getState());
        assertTrue(texts(state).contains("No data"));
        assertEquals("0", text(tab, R.id.sport_tv_num));
        assertEquals("0", text(tab, R.id.sport_tv_calorie));
    }
}
