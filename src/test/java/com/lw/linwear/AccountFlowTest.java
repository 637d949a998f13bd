package com.lw.linwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.activity.BackgroundProcessActivity;
import com.lw.linwear.activity.ForgetPasswordActivity;
import com.lw.linwear.activity.LoginActivity;
import com.lw.linwear.activity.RegisterActivity;
import com.lw.linwear.activity.ResetPasswordActivity;
import com.lw.linwear.activity.WebActivity;
import com.lw.linwear.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, wrong password, password reset: the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends AccountTestBase {

    /**
     * The decor view is the search root, so findViewById also reaches views in included layouts.
     */
    private static View root(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Types the password into both included password fields and taps the button. */
    private static void setPassword(ResetPasswordActivity screen, String password) {
        // Both included layouts hold a field with the same id et_password, so each is looked up
        // from its own include root; a search from the screen root would reach only the first.
        View root = root(screen);
        type(root.findViewById(R.id.view_input_password), R.id.et_password, password);
        type(root.findViewById(R.id.view_confirm_password), R.id.et_password, password);
        click(root, R.id.btn_keep);
    }

    private static LoginActivity login(String account, String password) {
        // setup() takes the screen through to resumed, so its views are attached and respond to
        // clicks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = root(login);
        ((CheckBox) root.findViewById(R.id.check_agreement)).setChecked(true);
        type(root, R.id.et_account, account);
        type(root.findViewById(R.id.view_input_password), R.id.et_password, password);
        click(root, R.id.btn_login);
        return login;
    }

    @Test
    public void registerWithCaptchaThenLogIn() {
        // Requesting a code makes the server print it; captcha() waits for that line, and only
        // then is the code typed and the form sent.
        View register = root(Robolectric.buildActivity(RegisterActivity.class).setup().get());
        type(register, R.id.et_register_account, "ann@mail.test");
        click(register, R.id.btn_code);
        type(register, R.id.et_code, captcha("ann@mail.test"));
        click(register, R.id.btn_register);

        setPassword(next(ResetPasswordActivity.class), "secret123");
        next(WelcomeActivity.class);
        // The token is emptied so that the non-empty token checked below can only come from the
        // login.
        SharedPreferencesUtil.getInstance().setUserToken("");

        login("ann@mail.test", "secret123");
        BackgroundProcessActivity background = next(BackgroundProcessActivity.class);
        // getIntExtra falls back to 0 when the extra is missing, so this check also fails if
        // process_type is absent.
        assertEquals(1, background.getIntent().getIntExtra("process_type", 0));
        assertFalse(SharedPreferencesUtil.getInstance().getUserToken().isEmpty());
        assertEquals("ann@mail.test", SharedPreferencesUtil.getInstance().getUserAccount());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        // The account is made through the API, so only the login screen is exercised here.
        createAccount("bob@mail.test", "secret123");
        login("bob@mail.test", "wrongpass1");
        // The toast has its own layout, so its message is read from tv_message in the toast's
        // view.
        View toast = waitFor(() -> ShadowToast.getLatestToast() != null ? ShadowToast.getLatestToast().getView() : null);
        assertEquals("Incorrect password", text(toast, R.id.tv_message));
        // A failed login opens no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        createAccount("cid@mail.test", "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(login), R.id.et_account, "cid@mail.test");
        click(root(login), R.id.tv_forget_password);

        View forget = root(next(ForgetPasswordActivity.class));
        // The forgot-password screen arrives with the account already filled in from the login
        // screen.
        assertEquals("cid@mail.test", text(forget, R.id.et_account));
        click(forget, R.id.btn_code);
        type(forget, R.id.et_code, captcha("cid@mail.test"));
        click(forget, R.id.btn_keep);

        setPassword(next(ResetPasswordActivity.class), "newpass456");
        // After saving, a popup appears; its own login button leads on to WelcomeActivity with a
        // token stored.
        PopupWindow hint = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        click(hint.getContentView(), R.id.btn_login);
        next(WelcomeActivity.class);
        assertFalse(SharedPreferencesUtil.getInstance().getUserToken().isEmpty());
    }

    /** No Google Play here: the sign-in screen is asked for, and its cancelled answer logs nobody in. */
    @Test
    public void cancelledGoogleSignInLogsNobodyIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_agreement)).setChecked(true);
        click(root(login), R.id.login_with_google);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The sign-in request goes out for a result, to Google's SignInHubActivity, matched by
        // class-name suffix.
        assertEquals(11, signIn.requestCode);
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // Idling the main looper runs anything the result handling posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferencesUtil.getInstance().isLogin());
    }

    /** Google's screen answers with the account: the server makes it, named as on Google, and the user is logged in. */
    @Test
    public void acceptedGoogleSignInLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_agreement)).setChecked(true);
        click(root(login), R.id.login_with_google);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Screens started so far are dropped, so that next() sees the one opened after the sign-in
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, AppStart.googleSignedIn("ann@gmail.test", "Ann"));
        next(BackgroundProcessActivity.class);
        assertTrue(SharedPreferencesUtil.getInstance().isLogin());
        assertEquals("Ann", SharedPreferencesUtil.getInstance().getUserName());
    }

    @Test
    public void privacyLinkShowsThePageInAWebView() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(root(login), R.id.tv_privacy_policy);
        WebActivity web = next(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The web view loaded a URL, and it is the one passed in the web_url extra.
        assertNotNull(shadowOf(view).getLastLoadedUrl());
        assertEquals(web.getIntent().getStringExtra("web_url"), shadowOf(view).getLastLoadedUrl());
        assertEquals(web.getString(R.string.public_privacy), text(root(web), R.id.tv_title));
    }
}
