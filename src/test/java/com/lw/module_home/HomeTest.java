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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The home tab with records stored as the watch SDK layer stores a sync: the cards show the day's
 * figures and each detail screen the same figures for day, week and month.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Plain pages for the sport and device tabs while those parts are not in the build. */
    public static class OtherTabs implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            for (String path : new String[]{"/sport/SportFragment", "/device/DeviceFragment"}) {
                atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, Fragment.class, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
            }
        }
    }

    @Before
    @SuppressWarnings("unchecked")
    public void routes() throws ReflectiveOperationException {
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(name).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        Map<String, Class<? extends IRouteGroup>> index = (Map<String, Class<? extends IRouteGroup>>) groups.get(null);
        index.putIfAbsent("sport", OtherTabs.class);
        index.putIfAbsent("device", OtherTabs.class);
    }

    private static long today(int hour, int minute) {
        return DateUtil.getHourTime(System.currentTimeMillis(), hour) + minute * 60_000L;
    }

    /** A day's sync as TbSdk stores it: hourly steps, the watch's day total, heart rate, SpO2, a night. */
    private static void storeSync() {
        DaoSession db = DbManager.getDaoSession();
        db.getStepEntityDao().insertOrReplace(new StepEntity(today(8, 0), today(8, 0), 1000, 0.7f, 40.25f, 1, "W1", "AA"));
        db.getStepEntityDao().insertOrReplace(new StepEntity(today(9, 0), today(9, 0), 234, 0.2f, 15.5f, 1, "W1", "AA"));
        WatchTotalEntity total = new WatchTotalEntity();
        total.setTime(today(9, 30));
        total.setSteps(1234);
        total.setDistance(900);
        total.setCalorie(55750);
        db.getWatchTotalEntityDao().save(total);
        db.getHeartDateEntityDao().insert(new HeartDateEntity(null, today(8, 5), 70, 1, "W1", "AA"));
        db.getHeartDateEntityDao().insert(new HeartDateEntity(null, today(9, 5), 80, 1, "W1", "AA"));
        db.getBloodOxygenEntityDao().insert(new BloodOxygenEntity(null, today(8, 10), 96, 1, "W1", "AA"));
        db.getBloodOxygenEntityDao().insert(new BloodOxygenEntity(null, today(9, 10), 98, 1, "W1", "AA"));
        long sleepId = db.getSleepEntityDao().insertOrReplace(new SleepEntity(null, today(2, 0), 1, "W1", "AA"));
        db.getSleepStateEntityDao().insertOrReplace(new SleepStateEntity(today(2, 0), sleepId, 1, today(2, 0), today(4, 0)));
        db.getSleepStateEntityDao().insertOrReplace(new SleepStateEntity(today(4, 0), sleepId, 2, today(4, 0), today(6, 30)));
        db.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home on the main screen. */
    private static View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main.getWindow().getDecorView();
    }

    /** The card that holds the view with this id. */
    private static View card(View home, int id) {
        RecyclerView cards = home.findViewById(R.id.recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 20000);
        return (View) cards.findViewById(id).getParent().getParent();
    }

    /** The card's place in the home grid. */
    private static int position(View home, int id) {
        View card = card(home, id);
        return ((RecyclerView) card.getParent()).getChildAdapterPosition(card);
    }

    /** The list row (or the view itself) that shows this text. */
    private static View row(View root, String text) {
        View view = find(root, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View root, String text) {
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
        assertTrue(screen.getName(), intent != null);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity.getWindow().getDecorView();
    }

    /** Clicks a tab of a detail screen and returns the header text of its chart. */
    private static String tab(View detail, int tab, int id) {
        detail.findViewById(tab).performClick();
        idle();
        return text(detail, id);
    }

    @Test
    public void cardsAndDetailScreensShowTheSyncedFigures() {
        storeSync();
        View home = home();
        assertEquals("1234", text(home, R.id.tv_actual_step));
        assertEquals("55", text(home, R.id.tv_calorie));
        assertEquals("80", text(card(home, R.id.tv_heart_rate), R.id.tv_heart_rate));
        assertEquals("98", text(card(home, R.id.tv_spo), R.id.tv_spo));
        assertTrue(text(home, R.id.tv_sleep_time), text(home, R.id.tv_sleep_time).endsWith("4h30min"));

        home.findViewById(R.id.step_view).performClick();
        View steps = next(StepsActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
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

    @Test
    public void aDayWithoutRecordsShowsTheEmptyState() {
        View home = home();
        assertEquals("0", text(home, R.id.tv_actual_step));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_not_data), text(card(home, R.id.tv_heart_rate), R.id.tv_date));
        home.findViewById(R.id.step_view).performClick();
        View steps = next(StepsActivity.class);
        for (int tab : new int[]{R.id.tv_day, R.id.tv_week, R.id.tv_month}) {
            tab(steps, tab, R.id.tv_date);
            assertEquals(View.VISIBLE, steps.findViewById(R.id.layout_state_empty).getVisibility());
            assertEquals(View.GONE, steps.findViewById(R.id.constraint_layout).getVisibility());
        }
    }

    @Test
    public void theCardOrderAndHiddenCardsFromCardSortAreKept() {
        View home = home();
        assertTrue(position(home, R.id.tv_heart_rate) < position(home, R.id.tv_spo));
        card(home, R.id.tv_spo);
        ((View) find(home, RuntimeEnvironment.getApplication().getString(R.string.home_card_sort)).getParent()).performClick();
        View sort = next(CardSortActivity.class);
        row(sort, RuntimeEnvironment.getApplication().getString(R.string.public_spo)).findViewById(R.id.tv_up).performClick();
        idle();
        sort.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(position(home, R.id.tv_spo) < position(home, R.id.tv_heart_rate));
        View again = home();
        assertTrue(position(again, R.id.tv_spo) < position(again, R.id.tv_heart_rate));

        card(again, R.id.tv_spo);
        ((View) find(again, RuntimeEnvironment.getApplication().getString(R.string.home_card_sort)).getParent()).performClick();
        sort = next(CardSortActivity.class);
        row(sort, RuntimeEnvironment.getApplication().getString(R.string.home_heart_rate)).findViewById(R.id.sw_switch).performClick();
        sort.findViewById(R.id.iv_back).performClick();
        idle();
        card(again, R.id.tv_spo);
        assertEquals(null, again.findViewById(R.id.recycler_view).findViewById(R.id.tv_heart_rate));
    }

    @Test
    public void aWeightEnteredInTheDialogIsStoredAndShown() {
        WeightActivity screen = Robolectric.buildActivity(WeightActivity.class).setup().get();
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
        wheel.setCurrentItem(days - 17);
        dialog.findViewById(R.id.tv_sure).performClick();
        settings.findViewById(R.id.iv_back).performClick();
        idle();
    }

    @Test
    public void predictedPeriodsFollowTheCycleSettings() {
        long latest = DateUtil.getHourTime(System.currentTimeMillis(), 0) - 2 * 24 * 3600_000L;
        SharedPreferencesUtil.getInstance().setMenstrualLatest(latest);
        View cycle = Robolectric.buildActivity(MenstrualCycleActivity.class).setup().get().getWindow().getDecorView();
        setCycleLength(cycle, 30);
        assertEquals(1, dayType(latest, 0));
        assertEquals(2, dayType(latest, 30));
        assertEquals(3, dayType(latest, 16));
        assertEquals(0, dayType(latest, 28));
        setCycleLength(cycle, 35);
        assertEquals(2, dayType(latest, 35));
        assertEquals(0, dayType(latest, 30));
    }
}
