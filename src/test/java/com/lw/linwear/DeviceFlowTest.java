/*
 * Drives the device screens of the app under Robolectric against simulated watches. Each test
 * first puts a watch in place with AppStart.addWatch, or writes a JSON records file whose path
 * goes in the linwear.watch.records system property. It then binds the watch through the screens
 * with bind or straight through SdkManager with connect, and checks the stored preferences, the
 * on-screen text and the DAO row counts. Sync tests catch the SyncDataEvent posts on the default
 * EventBus with SyncListener. The records property and temp file are always cleared in a finally
 * block, so a later test never reads a stale file.
 */
package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.DaoSession;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.google.android.material.tabs.TabLayout;
import com.lw.linwear.activity.MainActivity;
import com.lw.module_device.activity.BindDeviceActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.module_device.activity.DeviceSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

/** Binding a scanned watch, syncing its records, unbinding it and binding again, through the device screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFlowTest extends AccountTestBase {

    /** The user allows what the screens ask for, and the phone's Bluetooth is on. */
    @Before
    public void allowPermissions() {
        AppStart.allowPermissions();
        ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
    }

    /** Keeps the sync results that the SDK facade posts. */
    public static class SyncListener {
        /**
         * A CopyOnWriteArrayList lets the test thread read the events while EventBus adds them
         * from whichever thread it posts on.
         */
        final List<SyncDataEvent> mEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * With the default thread mode, EventBus calls this on the thread that posted the event.
         */
        @Subscribe
        public void onEvent(SyncDataEvent event) {
            mEvents.add(event);
        }
    }

    /** Clicks the row at position, laying the list out first when it has not been yet. */
    private static void clickItem(RecyclerView list, int position) {
        // A RecyclerView has no holder for a row it has not laid out. Measuring the whole window
        // exactly at 1080 by 2340 and laying it out makes the rows that fit get bound. If the row
        // still has no holder after that, the click below throws a NullPointerException.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            View root = list.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scans for the model at position of Connect a watch, taps the one watch found and gives the Bind screen. */
    private static BindDeviceActivity bind(int position) {
        // The DEVICE_CONNECT route is opened with bind_device set to true, and next then hands
        // back the ConnectDeviceActivity it started.
        ARouter.getInstance().build(RouterHub.DEVICE_CONNECT).withBoolean("bind_device", true).navigation();
        ConnectDeviceActivity connect = next(ConnectDeviceActivity.class);
        RecyclerView models = connect.findViewById(R.id.recycler_view);
        // The model list must reach five rows before the click, so position has to be 0 to 4;
        // these tests use 0, 3 and 4.
        waitFor(() -> models.getAdapter().getItemCount() == 5);
        clickItem(models, position);

        // Here waitFor returns the latest popup window once one has been shown; its list holds the
        // scan results, which come from the watch added before bind was called.
        PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        RecyclerView found = popup.getContentView().findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        clickItem(found, 0);
        return next(BindDeviceActivity.class);
    }

    /** Binds a watch of this SDK type through SdkManager, as the bind screen does, and waits until it is connected. */
    private static void connect(int sdkType, String name, String mac) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setSdkType(sdkType);
        sp.setConnectName(name);
        sp.setBluetoothAddress(mac);
        AppStart.addWatch(name, mac);
        // init is given the same SDK type just stored in preferences, and connectDevice gets the
        // stored address, so the state that getConnectState reports belongs to this watch.
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), sdkType);
        SdkManager.getInstance().connectDevice(mac, true);
        waitFor(() -> sp.getConnectState() == 1);
    }

    @Test
    public void scannedWatchBindsShowsConnectedAndUnbinds() throws Exception {
        // The watch added here is the single device the scan popup lists; the asserts below check
        // that model row 3 stores SDK type 5 and this address.
        AppStart.addWatch("DIZO Watch S", "C0:11:22:33:44:55");
        BindDeviceActivity bind = bind(3);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertEquals(5, sp.getSdkType());
        assertEquals("C0:11:22:33:44:55", sp.getBluetoothAddress());
        waitFor(() -> sp.getConnectState() == 1);
        // The Bind screen's button only gets checked once the connect state is 1.
        assertEquals(bind.getString(R.string.public_start_experience), text(bind.getWindow().getDecorView(), R.id.button));

        click(bind.getWindow().getDecorView(), R.id.button);
        MainActivity main = next(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Selecting tab 2 shows the device card, which is waited for and then reused by the rest
        // of the test while the main screen stays open.
        View tab = waitFor(() -> main.findViewById(R.id.card_view));
        assertEquals("DIZO Watch S", text(tab, R.id.tv_type));
        // The state line is polled, not asserted at once, because it changes when the connection
        // and battery reports arrive.
        waitFor(() -> text(tab, R.id.tv_state).equals("Connected | Battery 100%"));

        // unbinding from the watch's settings page clears the stored watch and disconnects
        click(tab, R.id.card_view);
        // Tapping the card opens the settings page, which shows the bound MAC; unbinding asks for
        // confirmation in a popup.
        DeviceSettingActivity settings = next(DeviceSettingActivity.class);
        assertEquals("C0:11:22:33:44:55", text(settings.getWindow().getDecorView(), R.id.tv_device_mac));
        click(settings.getWindow().getDecorView(), R.id.tv_unbind_device);
        PopupWindow confirm = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(confirm.getContentView(), R.id.tv_ok);
        assertTrue(settings.isFinishing());
        // After the confirmation, the address and name are empty strings, the SDK type is 0 and
        // the unbind flag is set.
        assertEquals("", sp.getBluetoothAddress());
        assertEquals("", sp.getConnectName());
        assertEquals(0, sp.getSdkType());
        assertTrue(sp.isUnbind());
        // The same card view updates to the not-device text, with no reopening of the main screen.
        waitFor(() -> text(tab, R.id.tv_type).equals(main.getString(R.string.public_not_device)));

        // a watch binds again after the unbinding, with the main screen still open
        AppStart.addWatch("DIZO Watch 2", "C0:11:22:33:44:03");
        // Model row 0 this time; the second watch is the one the scan lists now.
        BindDeviceActivity again = bind(0);
        waitFor(() -> sp.getConnectState() == 1);
        // The string comes from the first Bind activity's resources, which are the same app
        // resources as the second's.
        assertEquals(bind.getString(R.string.public_start_experience), text(again.getWindow().getDecorView(), R.id.button));
        click(again.getWindow().getDecorView(), R.id.button);
        next(MainActivity.class);
        waitFor(() -> text(tab, R.id.tv_state).equals("Connected | Battery 100%"));
        // The card now names the second watch, so the earlier name has not been kept.
        assertEquals("DIZO Watch 2", text(tab, R.id.tv_type));
    }

    @Test
    public void typeTwoWatchBindsAndSyncsItsStepsToHome() throws Exception {
        // today's steps at midnight, which the watch has whenever the test runs
        Path records = Files.createTempFile("records", ".json");
        // One step record is written: 1234 steps, distance 0.9 and 56 calories, dated midnight of
        // the current day.
        Files.write(records, ("{\"steps\":[{\"time\":\"" + LocalDate.now() + "T00:00\",\"steps\":1234,\"distance\":0.9,\"calories\":56}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The path is handed over through a system property, so it must be cleared before another
        // test starts.
        System.setProperty("linwear.watch.records", records.toString());
        // the in-tree SDK binds its Bluetooth service, which the system starts
        AppStart.bindServices();
        try {
            AppStart.addWatch("LW Six", "C0:11:22:33:44:22");
            BindDeviceActivity bind = bind(4);
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            // Model row 4 stores SDK type 2.
            assertEquals(2, sp.getSdkType());
            waitFor(() -> sp.getConnectState() == 1);
            // The success text is built from the watch name, here "LW Six is bound".
            assertEquals("LW Six is bound", text(bind.getWindow().getDecorView(), R.id.tv_bind_success));
            click(bind.getWindow().getDecorView(), R.id.button);

            // the sync on connecting: Home shows the watch's day total, and its step record is stored
            View home = next(MainActivity.class).getWindow().getDecorView();
            // Home shows the record's 1234 steps and 56 calories. The step DAO then holds exactly
            // one row with that count.
            waitFor(() -> text(home, R.id.tv_actual_step).equals("1234"));
            assertEquals("56", text(home, R.id.tv_calorie));
            waitFor(() -> DbManager.getDaoSession().getStepEntityDao().count() == 1);
            assertEquals(1234, DbManager.getDaoSession().getStepEntityDao().loadAll().get(0).getStep());
        } finally {
            System.clearProperty("linwear.watch.records");
            Files.delete(records);
        }
    }

    @Test
    public void typeOneSyncStoresTheRecordsFile() throws Exception {
        Path records = Files.createTempFile("records", ".json");
        // The file holds one step record, two heart-rate points, one oxygen value, one
        // blood-pressure pair, one sleep night with two items and one sport with one item.
        Files.write(records, ("{\"steps\":[{\"time\":\"2026-03-02T08:00\",\"steps\":1200,\"distance\":0.9,\"calories\":45}],"
                + "\"heartRate\":[{\"time\":\"2026-03-02T08:00\",\"value\":72},{\"time\":\"2026-03-02T08:10\",\"value\":95}],"
                + "\"oxygen\":[{\"time\":\"2026-03-02T08:00\",\"value\":97}],"
                + "\"bloodPressure\":[{\"time\":\"2026-03-02T08:00\",\"sbp\":118,\"dbp\":76}],"
                + "\"sleep\":[{\"time\":\"2026-03-02T07:00\",\"items\":[{\"start\":\"2026-03-01T23:00\",\"end\":\"2026-03-02T03:00\",\"status\":1},"
                + "{\"start\":\"2026-03-02T03:00\",\"end\":\"2026-03-02T07:00\",\"status\":2}]}],"
                + "\"sport\":[{\"time\":\"2026-03-02T18:00\",\"type\":5,\"duration\":1800,\"steps\":3900,\"distance\":3.1,\"calories\":210,"
                + "\"items\":[{\"duration\":1800,\"steps\":3900,\"distance\":3.1,\"calories\":210,\"heartRate\":130}]}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("linwear.watch.records", records.toString());
        try {
            connect(1, "DIZO Watch 2", "C0:11:22:33:44:66");
            SyncListener listener = new SyncListener();
            List<SyncDataEvent> synced = listener.mEvents;
            // The listener is registered before syncDeviceData, so the result event cannot be
            // posted before anyone hears it.
            EventBus.getDefault().register(listener);
            SdkManager.getInstance().syncDeviceData();
            waitFor(() -> !synced.isEmpty());
            EventBus.getDefault().unregister(listener);

            DaoSession db = DbManager.getDaoSession();
            // The first event's state is asserted as 1; each data kind in the file is then checked
            // in its own DAO.
            assertEquals(1, synced.get(0).getState());
            assertEquals(1200, db.getStepEntityDao().loadAll().get(0).getStep());
            // Each heart-rate point becomes its own row, giving 2.
            assertEquals(2, db.getHeartDateEntityDao().count());
            assertEquals(97, db.getBloodOxygenEntityDao().loadAll().get(0).getOxygen());
            BloodPressureEntity pressure = db.getBloodPressureEntityDao().loadAll().get(0);
            assertEquals(118, pressure.getSb());
            assertEquals(76, pressure.getDb());
            // The one night gives one sleep row, and its two items give two state rows.
            assertEquals(1, db.getSleepEntityDao().count());
            assertEquals(2, db.getSleepStateEntityDao().count());
            SportEntity sport = db.getSportEntityDao().loadAll().get(0);
            // The file gives sport type 5, while the stored entity is asserted to have type 15.
            assertEquals(15, sport.getType());
            assertEquals(3900, sport.getSteps());
        } finally {
            // the watch is let go: the bind test binds a type-1 watch again in this JVM
            SdkManager.getInstance().disconnectDevice(false);
            System.clearProperty("linwear.watch.records");
            Files.delete(records);
        }
    }

    @Test
    public void typeFiveSyncStoresANightOnce() throws Exception {
        // a night that ends this morning, which the watch hands on at every sync
        LocalDate today = LocalDate.now();
        Path records = Files.createTempFile("records", ".json");
        // The night runs from 23:00 the day before to 07:00 today, split into two items.
        Files.write(records, ("{\"sleep\":[{\"time\":\"" + today + "T07:00\",\"items\":[{\"start\":\"" + today.minusDays(1) + "T23:00\",\"end\":\"" + today + "T03:00\",\"status\":1},"
                + "{\"start\":\"" + today + "T03:00\",\"end\":\"" + today + "T07:00\",\"status\":2}]}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("linwear.watch.records", records.toString());
        AppStart.bindServices();
        try {
            connect(5, "DIZO Watch S", "C0:11:22:33:44:77");
            SyncListener listener = new SyncListener();
            EventBus.getDefault().register(listener);
            // The loop variable is copied into synced because the lambda needs an effectively
            // final value.
            for (int sync = 1; sync <= 2; sync++) {
                int synced = sync;
                SdkManager.getInstance().syncDeviceData();
                // Each pass waits until the count of events whose refresh-card list contains 3
                // equals the pass number. That way each sync has reported before the next one
                // starts.
                waitFor(() -> listener.mEvents.stream().filter(e -> e.getRefreshCard().contains(3)).count() == synced);
            }
            EventBus.getDefault().unregister(listener);

            // After two syncs that both hand on the same night, there is still one sleep row and
            // two state rows, so the second sync added no duplicates.
            assertEquals(1, DbManager.getDaoSession().getSleepEntityDao().count());
            assertEquals(2, DbManager.getDaoSession().getSleepStateEntityDao().count());
        } finally {
            SdkManager.getInstance().disconnectDevice(false);
            System.clearProperty("linwear.watch.records");
            Files.delete(records);
        }
    }
}
