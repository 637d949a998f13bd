/*
 * Drives the user screens as the app opens them, through ARouter paths, the main screen's tabs or
 * a redirect link, against the test backend at API and the CRP and type-5 watch connections that
 * SdkManager makes. Most tests log in through the real login screen first, so that calls carry a
 * server token. They then read results back from the server profile, Robolectric's toasts, dialogs
 * and popups, the Fitness history, the console log or the watch connection's settings. Lists are
 * laid out by hand before their rows are read or clicked.
 */
package com.lw.linwear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.contrarywind.view.WheelView;
import com.crrepa.ble.conn.CRPBleConnection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.google.android.material.tabs.TabLayout;
import com.lw.linwear.activity.LoginActivity;
import com.lw.linwear.activity.MainActivity;
import com.lw.module_device.fragment.DeviceFragment;
import com.lw.module_user.activity.FeedbackActivity;
import com.lw.module_user.activity.FeedbackRecordActivity;
import com.lw.module_user.activity.GoogleFitActivity;
import com.lw.module_user.activity.LanguageActivity;
import com.lw.module_user.activity.StravaFitActivity;
import com.lw.module_user.activity.TimeStyleActivity;
import com.lw.module_user.activity.UserInfoActivity;
import com.lw.module_user.adapter.FeedbackRecordAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/** The user's screens against the backend and Strava stand-ins, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends AccountTestBase {

    @Before
    public void pointStravaAtTheStandIn() {
        // Pointing the Strava base URL at API before every test keeps all Strava requests on the
        // test backend.
        System.setProperty("linwear.strava.url", API);
    }

    /** An account made on the server, logged in through the login screen. */
    private static void loggedIn(String account) throws Exception {
        // The account is created on the server with a fixed password, which the login screen then
        // types in.
        createAccount(account, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_agreement)).setChecked(true);
        type(login.getWindow().getDecorView(), R.id.et_account, account);
        // The password field lives inside view_input_password, so it is looked up there rather
        // than in the whole window.
        type(login.findViewById(R.id.view_input_password), R.id.et_password, "secret123");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        // An empty token means logged out; the test goes on only once login has stored one.
        waitFor(() -> !SharedPreferencesUtil.getInstance().getUserToken().isEmpty());
        // Clearing the activities started by login means a later next() call sees only what the
        // test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static String toast() {
        // The lambda yields null while no toast has been shown, then the concatenated texts of the
        // latest toast's view.
        return waitFor(() -> ShadowToast.getLatestToast() != null ? texts(ShadowToast.getLatestToast().getView()) : null);
    }

    /** The texts of a view and its children, one after the other. */
    private static String texts(View view) {
        // Unlike a visibility-aware walk, this one joins every descendant TextView's text with no
        // separator and includes hidden views.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void feedbackIsSentAndListedAndAnEmptyOneIsRefused() throws Exception {
        loggedIn("fay@mail.test");
        ARouter.getInstance().build("/user/feedback").navigation();
        FeedbackActivity form = next(FeedbackActivity.class);

        // Toasts are reset so that the toast read next can only come from this click with empty
        // content.
        ShadowToast.reset();
        click(form.getWindow().getDecorView(), R.id.btn_keep);
        assertEquals("Please enter your feedback", toast());
        ShadowToast.reset();

        type(form.getWindow().getDecorView(), R.id.et_content, "The watch loses its connection at night");
        click(form.getWindow().getDecorView(), R.id.btn_keep);
        FeedbackRecordActivity records = next(FeedbackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The list fills from the server after it opens, so the test waits until the adapter holds
        // the one feedback sent.
        waitFor(() -> ((FeedbackRecordAdapter) list.getAdapter()).getData().size() == 1);
        // measure(0, 0) is an UNSPECIFIED spec in both directions; the layout that follows creates
        // the rows so that child 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("The watch loses its connection at night", text(row, R.id.tv_content));
        // A feedback with no reply yet has its reply view GONE.
        assertEquals(View.GONE, row.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void googleFitUploadsTheStepsOnlyWhenTheUserAccepts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS);
        SharedPreferencesUtil.getInstance().setNowStep(4321);
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        // Inserted data is counted from here, so data left by earlier uploads does not change the
        // checks below.
        int before = Fitness.HistoryClient.getInsertedData().size();

        click(fit.getWindow().getDecorView(), R.id.btn_keep);
        ShadowActivity.IntentForResult refused = shadowOf(fit).getNextStartedActivityForResult();
        assertTrue(refused.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        // Cancelling the sign-in result must leave the inserted data unchanged.
        shadowOf(fit).receiveResult(refused.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, Fitness.HistoryClient.getInsertedData().size());

        click(fit.getWindow().getDecorView(), R.id.btn_keep);
        ShadowActivity.IntentForResult accepted = shadowOf(fit).getNextStartedActivityForResult();
        shadowOf(fit).receiveResult(accepted.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        List<DataSet> inserted = Fitness.HistoryClient.getInsertedData();
        assertEquals(before + 1, inserted.size());
        // The first accepted sign-in uploads one DataSet holding the 4321 steps set on the phone.
        assertEquals(4321, inserted.get(before).getDataPoints().get(0).getValue(Field.FIELD_STEPS));

        SharedPreferencesUtil.getInstance().setNowStep(5000);
        click(fit.getWindow().getDecorView(), R.id.btn_keep);
        ShadowActivity.IntentForResult again = shadowOf(fit).getNextStartedActivityForResult();
        shadowOf(fit).receiveResult(again.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        inserted = Fitness.HistoryClient.getInsertedData();
        // With the phone at 5000, the next upload holds 5000 − 4321 = 679, only the steps added
        // since the last upload.
        assertEquals(679, inserted.get(before + 1).getDataPoints().get(0).getValue(Field.FIELD_STEPS));
    }

    @Test
    public void stravaCodeGivesATokenAndTheUploadReachesTheStandIn() throws Exception {
        String link;
        try (InputStream in = new URL(API + "/oauth/authorize?response_type=code&client_id="
                + CommonContract.STRAVA_CLIENT_ID + "&redirect_uri=linwear://strava").openStream()) {
            // The authorize call answers with JSON whose data.redirect is the link back into the
            // app.
            link = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("redirect").getAsString();
        }
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The link must resolve through the manifest to StravaFitActivity, the way a browser
        // redirect would open the app.
        assertEquals(StravaFitActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(redirect, 0).activityInfo.name);
        StravaFitActivity strava = Robolectric.buildActivity(StravaFitActivity.class, redirect).setup().get();
        // The code exchange shows up only as a console line, so the test waits for that line.
        waitFor(() -> CONSOLE.indexOf("[strava] code exchanged for a token") >= 0 ? true : null);

        click(strava.getWindow().getDecorView(), R.id.btn_keep);
        // Takes the stored-activity log line up to its first closing brace; the lambda yields null
        // until both parts are present.
        String stored = waitFor(() -> {
            int start = CONSOLE.indexOf("[strava] stored activity");
            int end = start < 0 ? -1 : CONSOLE.indexOf("}", start);
            return end < 0 ? null : CONSOLE.substring(start, end);
        });
        assertTrue(stored, stored.contains("type=Run") && stored.contains("elapsed_time=600") && stored.contains("distance=6000.0"));
    }

    /** Rows of a list laid out, so that they can be clicked. */
    private static View row(RecyclerView list, int position) {
        // measure(0, 0) is UNSPECIFIED, and a 1000 by 4000 layout creates the rows; the position
        // is a child index in the laid-out list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    /** The server's profile of the logged-in user. */
    private static JsonObject profile() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(API + "/api/v2/user/profile").openConnection();
        // The profile is read with the stored token as a Bearer header.
        // HttpURLConnection.getInputStream throws on an error status, so a rejected token fails
        // the test.
        connection.setRequestProperty("Authorization", "Bearer " + SharedPreferencesUtil.getInstance().getUserToken());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    @Test
    public void editedNameAndAvatarAreSavedOnTheServerAndShownOnTheDeviceTab() throws Exception {
        loggedIn("pia@mail.test");
        SharedPreferencesUtil.getInstance().setUserWeight("60.0kg");
        View tab = deviceTab();
        click(tab, R.id.iv_action);
        UserInfoActivity info = next(UserInfoActivity.class);

        // Row 0 opens the name popup. The name is typed with spaces around it, and the stored name
        // is checked later without them.
        row(info.findViewById(R.id.recycler_view), 0).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(popup, R.id.et_content, "  Pia Q ");
        click(popup, R.id.tv_ok);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info.getWindow().getDecorView(), R.id.ll_user_avatars);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_album);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        Uri image = Uri.parse("content://media/external/images/media/7");
        // A few bytes are registered for the picked image URI, so the content resolver can open
        // it.
        shadowOf(info.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        // Clearing started activities first means the next activity started for result is the crop
        // step triggered by the picked image.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop result hands back the crop intent itself as its data.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent);
        waitFor(() -> {
            try {
                return profile().has("avatar");
            } catch (Exception e) {
                // profile() throws checked exceptions that the lambda cannot, so they are rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        });

        // After btn_logout the info screen finishes, and the server profile holds the trimmed
        // nickname and the avatar path.
        click(info.getWindow().getDecorView(), R.id.btn_logout);
        waitFor(() -> info.isFinishing());
        JsonObject saved = profile();
        assertEquals("Pia Q", saved.get("nickname").getAsString());
        assertTrue(saved.get("avatar").getAsString().contains("/files/avatar-"));
        assertEquals("Pia Q", SharedPreferencesUtil.getInstance().getUserName());
        // The Device tab opened before the edit shows the new name as well.
        assertEquals("Pia Q", text(tab, R.id.tv_user_name));
    }

    @Test
    public void anImperialProfileSavedAsShownSendsTheHeightThePhoneStores() throws Exception {
        loggedIn("ike@mail.test");
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setUserWeight("60.0kg");
        sp.setUserHeight("170cm");
        sp.setLabelDistance("mi");
        ARouter.getInstance().build("/user/info").navigation();
        UserInfoActivity info = next(UserInfoActivity.class);
        // With miles chosen, 170 cm shows as 66 in (170 / 2.54 = 66.9, cut to 66).
        assertEquals("66in", text(row(info.findViewById(R.id.recycler_view), 2), R.id.tv_content));
        click(info.getWindow().getDecorView(), R.id.btn_logout);
        waitFor(() -> info.isFinishing());
        // Saving converts the 66 in shown back to 66 × 2.54 = 167.64, so 168 cm is stored on the
        // phone and sent to the server.
        assertEquals("168cm", sp.getUserHeight());
        assertEquals(168, profile().get("height").getAsInt());
    }

    @Test
    public void loggingOutFromTheDeviceTabReturnsToLogin() throws Exception {
        loggedIn("lou@mail.test");
        View tab = deviceTab();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // Called only to lay out the list, so that btn_keep inside it can be found and clicked.
        row(list, 0);
        click(list, R.id.btn_keep);
        // The confirm popup's OK logs out, and the login screen opens next.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_ok);
        next(LoginActivity.class);
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
    }

    /** The main screen's third tab (the Device tab), as the app shows it after login. */
    private static View deviceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Activities started while the main screen opens are cleared, so the tests' next() calls
        // only see what their clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The lambda yields null until a DeviceFragment has a view containing tv_user_name, then
        // returns that view.
        return waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DeviceFragment && fragment.getView() != null
                        && fragment.getView().findViewById(R.id.tv_user_name) != null) return fragment.getView();
            }
            return null;
        });
    }

    @Test
    public void unitAndTimeStyleChangeTheFiguresAndTheWatchSettings() throws Exception {
        CRPBleConnection watch = connectedWatch();
        SharedPreferencesUtil.getInstance().setUserHeight("170cm");
        SharedPreferencesUtil.getInstance().setLabelDistance("mi");
        ARouter.getInstance().build("/user/info").navigation();
        UserInfoActivity info = next(UserInfoActivity.class);
        assertEquals("66in", text(row(info.findViewById(R.id.recycler_view), 2), R.id.tv_content));

        // The 24-hour style is set first, so that picking wheel item 0 is a change to the 12-hour
        // clock.
        SharedPreferencesUtil.getInstance().set24TimeStyle(true);
        ARouter.getInstance().build("/user/TimeStyle").navigation();
        TimeStyleActivity style = next(TimeStyleActivity.class);
        RecyclerView list = style.findViewById(R.id.recyclerView);
        row(list, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        wheel(dialog.getWindow().getDecorView()).setCurrentItem(0);
        // After the positive button and an idle, the row, the stored style and the watch
        // connection's deviceSettings array all reflect the 12-hour choice.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12-hour clock", text(row(list, 0), R.id.tv_content));
        assertFalse(SharedPreferencesUtil.getInstance().is24TimeStyle());
        assertArrayEquals(new boolean[]{false, false, true}, (boolean[]) watch.getSetting("deviceSettings"));
    }

    @Test
    public void aLanguageChoiceChangesTheAppAndTheWatchLanguage() throws Exception {
        CRPBleConnection watch = connectedWatch();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        try {
            RecyclerView list = language.findViewById(R.id.recyclerView);
            // Row 3 is Deutsch. Picking it changes the JVM default locale and the app's resources,
            // checked through the platform cancel string.
            row(list, 3).performClick();
            assertEquals("Deutsch", text(row(list, 3), R.id.tv_language));
            assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_select).getVisibility());
            assertEquals("de", Locale.getDefault().getLanguage());
            assertEquals("Abbrechen", RuntimeEnvironment.getApplication().getString(android.R.string.cancel));
            // The CRP watch connection is set to language 5 for this choice.
            assertEquals(5, watch.getSetting("language"));
        } finally {
            // Locale.setDefault is JVM-wide, so it is set back to US even if an assertion fails,
            // or later tests would run in German.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void aLanguageChoiceReachesATypeFiveWatchAndItsAnswerClosesThePopup() throws Exception {
        AppStart.bindServices();
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setBluetoothAddress("AA:BB:CC:DD:EE:05");
        sp.setConnectName("DIZO Watch S");
        sp.setSdkType(5);
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 5);
        AppStart.addWatch("DIZO Watch S", "AA:BB:CC:DD:EE:05");
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:05", false);
        // The test goes on only once the type-5 watch reads connected, connection state 1.
        waitFor(() -> sp.getConnectState() == 1);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        try {
            row(language.findViewById(R.id.recyclerView), 3).performClick();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup opens on the language click and stays shown until the watch answers.
            assertTrue(popup.isShowing());
            // the watch's answer to the language command (RefreshEvent 200) closes it with the app's message
            waitFor(() -> !popup.isShowing());
            assertEquals("同步手表语言成功", toast());
        } finally {
            Locale.setDefault(Locale.US);
            // The type-5 watch is disconnected in finally, so a failed assertion does not leave it
            // connected for the next test.
            SdkManager.getInstance().disconnectDevice(false);
        }
    }

    /** A CRP watch (SDK type 6) connected through SdkManager to its stand-in. */
    private static CRPBleConnection connectedWatch() throws Exception {
        AppStart.bindServices();
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setBluetoothAddress("AA:BB:CC:DD:EE:06");
        sp.setSdkType(6);
        SdkManager.getInstance().init(RuntimeEnvironment.getApplication(), 6);
        SdkManager.getInstance().connectDevice("AA:BB:CC:DD:EE:06", false);
        waitFor(() -> sp.getConnectState() == 1);
        // SdkManager's private mCRPBleConnection field is read by reflection, so tests can check
        // the settings the app sent to the watch.
        java.lang.reflect.Field connection = SdkManager.class.getDeclaredField("mCRPBleConnection");
        connection.setAccessible(true);
        return (CRPBleConnection) connection.get(SdkManager.getInstance());
    }

    private static WheelView wheel(View view) {
        // Depth-first search that returns the first WheelView found under view, or null when there
        // is none.
        if (view instanceof WheelView) return (WheelView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
