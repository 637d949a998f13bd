package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonParser;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.LoginActivity;
import com.lw.module_user.activity.FeedbackActivity;
import com.lw.module_user.activity.FeedbackRecordActivity;
import com.lw.module_user.activity.GoogleFitActivity;
import com.lw.module_user.activity.StravaFitActivity;
import com.lw.module_user.adapter.FeedbackRecordAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The user's screens against the backend and Strava stand-ins, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends AccountTestBase {

    @Before
    public void pointStravaAtTheStandIn() {
        System.setProperty("linwear.strava.url", API);
    }

    /** An account made on the server, logged in through the login screen. */
    private static void loggedIn(String account) throws Exception {
        createAccount(account, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_agreement)).setChecked(true);
        type(login.getWindow().getDecorView(), R.id.et_account, account);
        type(login.findViewById(R.id.view_input_password), R.id.et_password, "secret123");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        waitFor(() -> !SharedPreferencesUtil.getInstance().getUserToken().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static String toast() {
        return waitFor(() -> ShadowToast.getLatestToast() != null ? texts(ShadowToast.getLatestToast().getView()) : null);
    }

    /** The texts of a view and its children, one after the other. */
    private static String texts(View view) {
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

        ShadowToast.reset();
        click(form.getWindow().getDecorView(), R.id.btn_keep);
        assertEquals("Please enter your feedback", toast());
        ShadowToast.reset();

        type(form.getWindow().getDecorView(), R.id.et_content, "The watch loses its connection at night");
        click(form.getWindow().getDecorView(), R.id.btn_keep);
        FeedbackRecordActivity records = next(FeedbackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> ((FeedbackRecordAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("The watch loses its connection at night", text(row, R.id.tv_content));
        assertEquals(View.GONE, row.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void googleFitUploadsTheStepsOnlyWhenTheUserAccepts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS);
        SharedPreferencesUtil.getInstance().setNowStep(4321);
        GoogleFitActivity fit = Robolectric.buildActivity(GoogleFitActivity.class).setup().get();
        int before = Fitness.HistoryClient.getInsertedData().size();

        click(fit.getWindow().getDecorView(), R.id.btn_keep);
        ShadowActivity.IntentForResult refused = shadowOf(fit).getNextStartedActivityForResult();
        assertTrue(refused.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        shadowOf(fit).receiveResult(refused.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, Fitness.HistoryClient.getInsertedData().size());

        click(fit.getWindow().getDecorView(), R.id.btn_keep);
        ShadowActivity.IntentForResult accepted = shadowOf(fit).getNextStartedActivityForResult();
        shadowOf(fit).receiveResult(accepted.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        List<DataSet> inserted = Fitness.HistoryClient.getInsertedData();
        assertEquals(before + 1, inserted.size());
        assertEquals(4321, inserted.get(before).getDataPoints().get(0).getValue(Field.FIELD_STEPS));
    }

    @Test
    public void stravaCodeGivesATokenAndTheUploadReachesTheStandIn() throws Exception {
        String link;
        try (InputStream in = new URL(API + "/oauth/authorize?response_type=code&client_id="
                + CommonContract.STRAVA_CLIENT_ID + "&redirect_uri=linwear://strava").openStream()) {
            link = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("redirect").getAsString();
        }
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(StravaFitActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(redirect, 0).activityInfo.name);
        StravaFitActivity strava = Robolectric.buildActivity(StravaFitActivity.class, redirect).setup().get();
        waitFor(() -> CONSOLE.indexOf("[strava] code exchanged for a token") >= 0 ? true : null);

        click(strava.getWindow().getDecorView(), R.id.btn_keep);
        waitFor(() -> CONSOLE.indexOf("[strava] stored activity") >= 0 ? true : null);
        String stored = CONSOLE.substring(CONSOLE.indexOf("[strava] stored activity"));
        assertTrue(stored, stored.contains("type=Run") && stored.contains("elapsed_time=600") && stored.contains("distance=6000.0"));
    }
}
