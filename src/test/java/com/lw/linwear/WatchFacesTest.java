/*
 * Robolectric tests that take the app's device screens from a bound watch through to its SDK: a
 * watch is bound through SdkManager and SharedPreferencesUtil, and the screens are then opened by
 * ARouter or Robolectric. The screens covered are the face gallery, the custom face, the firmware
 * upgrade and the sport push. The tests check list contents, toasts, popup text and stored
 * preferences. Each test calls bindWatch first, and the @After method resets the singletons that
 * outlive a test's application. The helpers find a RecyclerView by its adapter class and read
 * toast and popup text, and they poll with waitFor because most results arrive asynchronously.
 */
package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.MainActivity;
import com.lw.module_device.R;
import com.lw.module_device.activity.CustomWatchGalleryActivity;
import com.lw.module_device.activity.DeviceSettingActivity;
import com.lw.module_device.activity.DeviceUpgradeActivity;
import com.lw.module_device.activity.DialClassifyActivity;
import com.lw.module_device.activity.DialSyncActivity;
import com.lw.module_device.activity.SportPushActivity;
import com.lw.module_device.activity.WatchGalleryActivity;
import com.lw.module_device.adapter.DialAdapter;
import com.lw.module_device.adapter.DialListAdapter;
import com.lw.module_device.adapter.SportPushAdapter;
import com.lw.module_device.adapter.WatchFaceAdapter;
import com.yc.pedometer.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Watch faces, custom faces, firmware upgrade and sport push, from the server stand-in to the
 * bound watch's SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class WatchFacesTest extends AccountTestBase {
    /**
     * The one address used throughout: it names the shadow remote device, it is stored as the
     * bound address and it is passed to connectDevice.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    /** A watch bound as ConnectDeviceActivity stores it, connected through SdkManager. */
    private static void bindWatch(int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindServices();
        // The shadow remote device gets the name "W1", the same name that is stored as the connect
        // name below.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(MAC)).setName("W1");
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // The SDK type is both stored and passed to init, so the preference and the SDK that
        // SdkManager starts agree.
        sp.setSdkType(type);
        SdkManager.getInstance().init(app, type);
        // a watch left connected by an earlier test in this JVM would not connect again
        SdkManager.getInstance().disconnectDevice(false);
        // The state is set to 2 before connecting, and the wait below returns only once the
        // connection has moved it to 1.
        sp.setConnectState(2);
        sp.setConnectName("W1");
        sp.setBluetoothAddress(MAC);
        sp.setUnbind(false);
        SdkManager.getInstance().connectDevice(MAC, true);
        waitFor(() -> sp.getConnectState() == 1);
        // the lists are the model's: the watch has told its model (type 5 after connecting)
        waitFor(() -> !sp.getDeviceNum().isEmpty());
    }

    /**
     * SdkManager, EventBus and the type-5 stand-in outlive each test's application: the watch is
     * let go (on its first firmware) and the screens left open stop listening, for the next test.
     */
    @After
    public void disconnect() throws ReflectiveOperationException {
        // Clears the login that the type-five upgrade test sets, so the next test starts logged
        // out.
        SharedPreferencesUtil.getInstance().setLogin(false);
        SdkManager.getInstance().disconnectDevice(false);
        // The type-five upgrade test leaves the image version at V1.0.1. Without this reset, the
        // next type-five watch would not report V1.0.0 on binding.
        SPUtil.getInstance(null).setImgLocalVersion("UTE1V1.0.0");
        // Clearing EventBus's static defaultInstance by reflection drops every registered
        // subscriber. The next getDefault() then builds a fresh bus, so activities from a finished
        // test no longer receive posts such as RefreshEvent.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first RecyclerView
     * whose adapter is an instance of type, or null. Starting it at a row's itemView finds a list
     * nested in that row, such as a DialListAdapter inside a DialAdapter row.
     */
    @SuppressWarnings("unchecked")
    private static <A extends BaseQuickAdapter<?, ?>> RecyclerView list(View root, Class<A> type) {
        if (root instanceof RecyclerView && type.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The whole decor view is searched again on each poll, because the list may be attached only
     * after data arrives. A list counts once it holds at least size items, so a size of 3 also
     * accepts more.
     */
    private static RecyclerView waitForList(Activity activity, Class<? extends BaseQuickAdapter<?, ?>> type, int size) {
        return waitFor(() -> {
            RecyclerView list = list(activity.getWindow().getDecorView(), type);
            return list != null && list.getAdapter().getItemCount() >= size ? list : null;
        });
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so the lookup is
     * polled before the click.
     */
    private static void clickRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    /**
     * ShadowToast is reset after reading, so the next call waits for a new toast instead of
     * returning this one again. Tests rely on this when they expect two toasts in a row.
     */
    private static String toast() {
        View toast = waitFor(() -> ShadowToast.getLatestToast() != null ? ShadowToast.getLatestToast().getView() : null);
        ShadowToast.reset();
        return message(toast);
    }

    /** The text a toast's view shows. */
    private static String message(View view) {
        // Returns the text of the first TextView found depth-first, or null if the view tree holds
        // none.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = message(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /**
     * Only a popup that is still showing counts, so a dismissed earlier popup is not returned.
     */
    private static View popup() {
        return waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() ? popup.getContentView() : null;
        });
    }

    @Test
    public void galleryListsFacesByClassAndSyncsOneToTheWatch() throws Exception {
        // Type 1 is bound here, and its model's lists are the ones the gallery shows.
        bindWatch(1);
        ARouter.getInstance().build(RouterHub.DEVICE_WATCH_GALLERY).navigation();
        WatchGalleryActivity gallery = next(WatchGalleryActivity.class);
        // Each class is rendered as "name:count"; for example, the Sport class with two faces
        // gives "Sport:2".
        RecyclerView classes = waitForList(gallery, DialAdapter.class, 3);
        List<String> names = new ArrayList<>();
        for (DialClassifyEntity classify : ((DialAdapter) classes.getAdapter()).getData()) {
            names.add(classify.getPlateClassifyName() + ":" + classify.getPlateList().size());
        }
        assertEquals("[Custom:1, Sport:2, Simple:1]", names.toString());

        // a class's "more" lists that class alone, from its own paged request
        waitFor(() -> classes.findViewHolderForAdapterPosition(1)).itemView.findViewById(R.id.view_click).performClick();
        DialClassifyActivity sport = next(DialClassifyActivity.class);
        assertEquals("Sport", text(root(sport), R.id.tv_title));
        RecyclerView sportFaces = waitForList(sport, WatchFaceAdapter.class, 2);
        assertEquals("Runner", ((WatchFaceAdapter) sportFaces.getAdapter()).getItem(0).getPlateName());

        // a face of the gallery opens its sync page; syncing downloads its file into the watch
        RecyclerView row = waitFor(() -> list(classes.findViewHolderForAdapterPosition(1).itemView, DialListAdapter.class));
        clickRow(row, 1);
        DialSyncActivity sync = next(DialSyncActivity.class);
        assertEquals("Cyclist", text(root(sync), R.id.dial_name));
        assertEquals("140 downloads", text(root(sync), R.id.tv_downloads));
        click(root(sync), R.id.btn_keep);
        // The popup is fetched before the toast, so its view can be checked for the final
        // percentage after the toast confirms the sync.
        View progress = popup();
        assertEquals("The watch face is synced", toast());
        assertEquals("Syncing 100%", text(progress, R.id.tv_sync_dial));
        assertTrue(root(sync).findViewById(R.id.btn_keep).isEnabled());
        // The synced face is saved in the database, and its entity's id is 102.
        assertEquals(102L, (long) DbManager.getDaoSession().getWatchFaceEntityDao().loadAll().get(0).getId());
        // the synced face joins "My watch faces"
        RecyclerView mine = waitForList(gallery, WatchFaceAdapter.class, 1);
        assertEquals("Cyclist", ((WatchFaceAdapter) mine.getAdapter()).getItem(0).getPlateName());

        // with the watch gone (after the reconnect that follows a sync), the sync fails and says so
        Thread.sleep(2500);
        waitFor(() -> SharedPreferencesUtil.getInstance().getConnectState() == 1);
        SdkManager.getInstance().disconnectDevice(false);
        click(root(sync), R.id.btn_keep);
        assertEquals("The watch is disconnected", toast());
        // The button is enabled again after a failed sync, as it was after the successful one.
        assertTrue(root(sync).findViewById(R.id.btn_keep).isEnabled());

        // the Custom class's page opens its custom face in the custom gallery, as the gallery does
        waitFor(() -> classes.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.view_click).performClick();
        // Class row 0 is Custom, and its class page's first face is the one that opens the custom
        // gallery.
        clickRow(waitForList(next(DialClassifyActivity.class), WatchFaceAdapter.class, 1), 0);
        next(CustomWatchGalleryActivity.class);
    }

    @Test
    public void customFaceFromAPictureAndAColourGoesToTheWatch() throws Exception {
        // Type 5 is bound for this test.
        bindWatch(5);
        ARouter.getInstance().build(RouterHub.DEVICE_WATCH_GALLERY).navigation();
        WatchGalleryActivity gallery = next(WatchGalleryActivity.class);
        // In the first class (Custom), the first face of the nested list opens the custom gallery.
        clickRow(waitFor(() -> list(waitForList(gallery, DialAdapter.class, 3).findViewHolderForAdapterPosition(0).itemView, DialListAdapter.class)), 0);
        CustomWatchGalleryActivity custom = next(CustomWatchGalleryActivity.class);

        // a picture from the gallery, cropped to the watch's screen, then the second colour
        File picture = new File(custom.getCacheDir(), "picture.png");
        // A 200x320 blue PNG is written to the cache; it is later returned as the picked image.
        Bitmap bitmap = Bitmap.createBitmap(200, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read permission is granted up front, so picking from the album is not interrupted by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView settings = waitForList(custom, PublicAdapter.class, 1);
        // The settings row is chosen by its PublicEntity id (2) rather than by position, and
        // indexOf turns it into the row to click. waitFor retries while findRow still returns
        // null.
        clickRow(settings, ((PublicAdapter) settings.getAdapter()).getData().indexOf(
                waitFor(() -> findRow((PublicAdapter) settings.getAdapter(), 2))));
        // The row opens a dialog, and its album option starts the picker for a result.
        waitFor(ShadowDialog::getLatestDialog).findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = waitFor(() -> shadowOf(custom).getNextStartedActivityForResult());
        // The picker is answered with the file's URI as the result data.
        shadowOf(custom).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = waitFor(() -> shadowOf(custom).getNextStartedActivityForResult());
        // The crop activity is answered with its own request intent as the result data.
        shadowOf(custom).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent);
        // The colour list needs at least 9 entries; position 1 selects the second colour.
        clickRow(waitForList(custom, com.lw.module_device.adapter.ColorAdapter.class, 9), 1);

        click(root(custom), R.id.btn_sync_dial);
        assertEquals("The watch face is synced", toast());
        // The popup is read without waiting, because the toast has already reported the finished
        // sync.
        View progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Syncing 100%", text(progress, R.id.tv_sync_dial));
    }

    /**
     * Returns the first row with the given id, or null, and the caller's waitFor keeps retrying
     * while it is null.
     */
    private static PublicEntity findRow(PublicAdapter adapter, int id) {
        for (PublicEntity row : adapter.getData()) if (row.getId() == id) return row;
        return null;
    }

    @Test
    public void upgradeDownloadsTheFirmwareIntoTheWatch() throws Exception {
        // Type 1 is bound for this test.
        bindWatch(1);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // A new version and its download URL are stored directly, so the upgrade screen has
        // something to offer without an OTA check.
        sp.setNewVersion("V1.0.9");
        sp.setUpdateVersionUrl(API + "/files/face-white.bin");
        // The activity is built directly rather than navigated to, and it reads the stored new
        // version.
        DeviceUpgradeActivity upgrade = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup().get();
        assertEquals("Version V1.0.9", text(root(upgrade), R.id.tv_progress));
        click(root(upgrade), R.id.btn_keep);
        // The button text turns to "Done" only when the download into the watch completes.
        waitFor(() -> "Done".equals(text(root(upgrade), R.id.btn_keep)));
        assertEquals("100%", text(root(upgrade), R.id.tv_progress));
        // After the upgrade, the stored device version is the version that was offered.
        assertEquals("V1.0.9", sp.getDeviceVersion());
    }

    @Test
    public void otaCheckOffersANewerFirmwareAndSaysWhenThereIsNone() throws Exception {
        bindWatch(1);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // A type 1 watch reports V1.0 once bound, which is older than the V1.1 offered below.
        assertEquals("V1.0", sp.getDeviceVersion());
        ARouter.getInstance().build("/app/MainActivity").withBoolean("bind_device", true).navigation();
        MainActivity main = next(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View dot = waitFor(() -> main.findViewById(R.id.view_dot));
        // The dot appears once the check has stored a newer version.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals("V1.1", sp.getNewVersion());
        // The stored URL points at the server's file for the offered version.
        assertEquals(API + "/files/1-V1.1.bin", sp.getUpdateVersionUrl());
        // the watch's card opens its settings page with the new version; the upgrade screen offers it
        click(root(main), R.id.card_view);
        DeviceSettingActivity settings = next(DeviceSettingActivity.class);
        assertEquals("V1.1", text(root(settings), R.id.tv_version));
        click(root(settings), R.id.card_upgrade);
        assertEquals("Version V1.1", text(root(next(DeviceUpgradeActivity.class)), R.id.tv_progress));

        // a watch already on the offered version: the re-check that a version sync asks for finds none
        sp.setDeviceVersion("V1.1");
        EventBus.getDefault().post(new RefreshEvent(6, true));
        waitFor(() -> dot.getVisibility() == View.GONE);
        assertEquals("", sp.getUpdateVersionUrl());
    }

    @Test
    public void typeFiveUpgradeFromTheSettingsPageShowsTheNewVersionOnceTheWatchReconnects() throws Exception {
        // Type 5 is bound for this test.
        bindWatch(5);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // a logged-in user's watch connects again after it restarts, the phone's Bluetooth on
        sp.setLogin(true);
        ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // The device number UTE1 is part of the offered file name, UTE1-V1.0.1.bin.
        assertEquals("UTE1", sp.getDeviceNum());
        assertEquals("V1.0.0", sp.getDeviceVersion());
        ARouter.getInstance().build("/app/MainActivity").withBoolean("bind_device", true).navigation();
        MainActivity main = next(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View dot = waitFor(() -> main.findViewById(R.id.view_dot));
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(API + "/files/UTE1-V1.0.1.bin", sp.getUpdateVersionUrl());
        click(root(main), R.id.card_view);
        // The started intent is built into a controller, not reached through next, so this test
        // can pause and resume the settings page itself.
        ActivityController<DeviceSettingActivity> settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).setup();
        assertEquals("V1.0.1", text(root(settings.get()), R.id.tv_version));
        click(root(settings.get()), R.id.card_upgrade);
        // Pausing mirrors the settings page leaving the screen when the upgrade opens, and the
        // resume below lets it show the versions again.
        settings.pause();
        DeviceUpgradeActivity upgrade = next(DeviceUpgradeActivity.class);
        assertEquals("Version V1.0.1", text(root(upgrade), R.id.tv_progress));
        click(root(upgrade), R.id.btn_keep);
        waitFor(() -> "Done".equals(text(root(upgrade), R.id.btn_keep)));

        // the watch restarts on the new firmware; once it reconnects, its version is read and nothing newer is offered
        waitFor(() -> sp.getUpdateVersionUrl().isEmpty());
        assertEquals(1, sp.getConnectState());
        assertEquals("V1.0.1", sp.getDeviceVersion());
        assertEquals("V1.0.1", sp.getOtherDeviceVersion());
        assertEquals(View.GONE, dot.getVisibility());
        settings.resume();
        assertEquals("V1.0.1", text(root(settings.get()), R.id.tv_device_version));
        assertEquals("V1.0.1", text(root(settings.get()), R.id.tv_version));
        assertEquals(View.GONE, root(settings.get()).findViewById(R.id.red_dot).getVisibility());
    }

    @Test
    public void sportPushListsTheServersSportsAndSendsOne() throws Exception {
        // Type 1 is bound for this test.
        bindWatch(1);
        SportPushActivity push = Robolectric.buildActivity(SportPushActivity.class).setup().get();
        RecyclerView sports = waitForList(push, SportPushAdapter.class, 3);
        List<String> names = new ArrayList<>();
        for (SportPushEntity sport : ((SportPushAdapter) sports.getAdapter()).getData()) names.add(sport.getSportName());
        assertEquals("[Running, Cycling, Swimming]", names.toString());

        click(root(push), R.id.btn_keep);
        // Pressing the button with no sport selected shows a prompt instead of sending anything.
        assertEquals("Please select a sport", toast());
        // Row 1 is Cycling, the second sport in the list.
        clickRow(sports, 1);
        click(root(push), R.id.btn_keep);
        assertEquals("The sport is pushed", toast());
    }

    @Test
    public void sportPushOnATypeFiveWatchReplacesTheLastSportItShows() throws Exception {
        // Type 5 is bound for this test.
        bindWatch(5);
        SportPushActivity push = Robolectric.buildActivity(SportPushActivity.class).setup().get();
        // Row 1 is Cycling, the sport the check below expects at the end of the watch's list.
        clickRow(waitForList(push, SportPushAdapter.class, 3), 1);
        click(root(push), R.id.btn_keep);
        assertEquals("The sport is pushed", toast());
        // Cycling (2) took the place of the last sport that the watch showed
        assertTrue(String.valueOf(com.yc.pedometer.sdk.WriteCommandToBLE.getInstance(push).getSetting("sports").get("sports")).endsWith(", 2]"));
    }

    @Test
    public void typeTwoWatchTakesASportAndAGalleryFaceWhole() throws Exception {
        // the in-tree SDK connects only with the phone's Bluetooth on
        ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // The watch is registered under the same name and address that bindWatch stores.
        AppStart.addWatch("W1", MAC);
        bindWatch(2);
        // its battery, as the Me tab asks on connecting: a face goes only to a watch above 29%
        SdkManager.getInstance().requestBattery();
        // the sport goes in checked packets, the face through the watch's OTA service
        SportPushActivity push = Robolectric.buildActivity(SportPushActivity.class).setup().get();
        clickRow(waitForList(push, SportPushAdapter.class, 3), 1);
        click(root(push), R.id.btn_keep);
        assertEquals("The sport is pushed", toast());
        // The logged byte count must equal the length of the sport's file, which shows the whole
        // file reached the watch.
        assertTrue(CONSOLE.toString().contains("[watch] sport-face " + new File("stubs/server/data/faces/sport-cycling.bin").length() + " bytes"));

        ARouter.getInstance().build(RouterHub.DEVICE_WATCH_GALLERY).navigation();
        RecyclerView classes = waitForList(next(WatchGalleryActivity.class), DialAdapter.class, 3);
        // The Sport class's nested row 0 is Runner.
        clickRow(waitFor(() -> list(classes.findViewHolderForAdapterPosition(1).itemView, DialListAdapter.class)), 0);
        DialSyncActivity sync = next(DialSyncActivity.class);
        assertEquals("Runner", text(root(sync), R.id.dial_name));
        click(root(sync), R.id.btn_keep);
        assertEquals("The watch face is synced", toast());
        // The face transfer logs after the toast, so the console is polled here; for the sport it
        // was checked at once.
        waitFor(() -> CONSOLE.toString().contains("[watch] face " + new File("stubs/server/data/faces/face-runner.bin").length() + " bytes"));
    }

    /**
     * The decor view covers the whole window, so ids anywhere on the screen are found.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
