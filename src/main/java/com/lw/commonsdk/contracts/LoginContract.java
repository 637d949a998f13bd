/*
 * Gathers the account requests of the login screens into one presenter. Each public method either
 * stops at a local check, showing the message through View.onFailureMsg, or builds a JSON body. In
 * the second case it passes the RemoteDataStore observable to request, which shows loading, ends
 * it on an answer and hands the entity to a callback. Google and WeChat first open their own
 * sign-in. Their results come back to the screen, which then calls thirdLogin or
 * requestLoginFormWeChat.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonObject;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.entities.WeChatLoginEntity;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.LinWearUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Account screens: register with a mailed captcha, log in, reset the password, third-party login
 * (device id, Google, WeChat). Bodies are JSON: account, password, captcha, type (4 register,
 * 1 reset password); thirdType, userIdentify, nickname for thirdLogin.
 */
public interface LoginContract {

    /** Third-party login types sent as thirdType. */
    int THIRD_FREE = 1;
    /**
     * Sent as thirdType by requestLoginFormWeChat.
     */
    int THIRD_WECHAT = 2;
    /**
     * thirdType value for a Google account.
     */
    int THIRD_GOOGLE = 5;

    /** As LinWearApplication registers it. */
    String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Sent along with WeChat's code to exchange it for a token.
     */
    String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * WeChat endpoint that turns a code into an access token and openid.
     */
    String WX_OAUTH_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * WeChat endpoint for the user's details, called with the token and openid.
     */
    String WX_USER_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * Every method has a default, so a screen overrides only the ones its step needs.
     */
    interface View extends RequestContract.View {
        /** A captcha was checked: the next step may open. */
        default void onSuccess() {
        }

        /** The password was reset. */
        default void changePasswordSuccess() {
        }

        /** Logged in or registered: the user and their token. */
        default void renderUserInfo(UserInfoEntity entity) {
        }

        /** A refused input or request, with the message to show. */
        default void onFailureMsg(String msg, boolean showAll) {
            // The default shows a short toast and ignores showAll.
            ToastUtils.showShort(msg);
        }
    }

    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Media type of every request body; its charset makes json() encode the text as UTF-8.
         */
        private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        /**
         * The login button: refused unless the agreement is accepted and account and password are
         * given; a button reading "Register" registers (the two passwords must match), any other
         * logs in.
         */
        public void registerOrLogin(boolean notAgree, String account, String password, String confirmPassword, String action) {
            // Checks run in order and stop at the first one that fails: agreement, account,
            // password, then the action.
            if (notAgree) {
                fail(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            } else if (StringUtils.isEmpty(account)) {
                fail(R.string.public_email_is_empty);
            } else if (StringUtils.isEmpty(password)) {
                fail(R.string.public_enter_password);
            } else if (StringUtils.equals(action, StringUtils.getString(R.string.public_register))) {
                if (!StringUtils.equals(password, confirmPassword)) {
                    fail(R.string.public_if_the_password_is_inconsistent);
                } else {
                    JsonObject body = new JsonObject();
                    body.addProperty("account", account);
                    body.addProperty("password", password);
                    // No captcha is sent on this path; registerExt carries it.
                    userRequest(RemoteDataStore.getInstance().register(json(body)));
                }
            } else {
                login(account, password);
            }
        }

        public void login(String account, String password) {
            JsonObject body = new JsonObject();
            body.addProperty("account", account);
            body.addProperty("password", password);
            // The answer's data reaches renderUserInfo through userRequest.
            userRequest(RemoteDataStore.getInstance().login(json(body)));
        }

        /** Sets the password of a new account, with the captcha checked before. */
        public void registerExt(String account, String password, String code) {
            JsonObject body = new JsonObject();
            body.addProperty("account", account);
            body.addProperty("password", password);
            body.addProperty("captcha", code);
            // Same answer handling as login: the returned user goes to renderUserInfo.
            userRequest(RemoteDataStore.getInstance().registerExt(json(body)));
        }

        /**
         * Mails a captcha. type 4 register, 1 reset password; accountType 1 is an e-mail address
         * (the only kind these screens take), sent as the account.
         */
        public void sendCode(String account, int type, int accountType) {
            JsonObject body = new JsonObject();
            body.addProperty("account", account);
            body.addProperty("type", type);
            // The success callback is empty: the view only sees loading and complete, or a failure
            // message.
            request(RemoteDataStore.getInstance().sendCode(json(body)), entity -> {
            });
        }

        /** Checks a captcha without using it up; onSuccess opens the password step. */
        public void checkCode(boolean agree, String account, String code, int accountType, int type) {
            // Same stop-at-first-failure checks as registerOrLogin. The e-mail format is checked
            // only when accountType is 1, so a malformed address with accountType 2 still reaches
            // the captcha check.
            if (!agree) {
                fail(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            } else if (StringUtils.isEmpty(account)) {
                fail(R.string.public_email_is_empty);
            } else if (accountType == 1 && !LinWearUtil.isEmail(account)) {
                fail(R.string.public_pls_retry_account);
            } else if (StringUtils.isEmpty(code)) {
                fail(R.string.public_code_is_empty);
            } else {
                JsonObject body = new JsonObject();
                body.addProperty("account", account);
                body.addProperty("captcha", code);
                body.addProperty("type", type);
                // onSuccess runs only after the server accepts the captcha.
                request(RemoteDataStore.getInstance().checkCode(json(body)), entity -> mView.onSuccess());
            }
        }

        /** Resets a forgotten password with the captcha. */
        public void changePassword(String account, String password, String code) {
            JsonObject body = new JsonObject();
            body.addProperty("account", account);
            body.addProperty("password", password);
            body.addProperty("captcha", code);
            // The view hears of success only through changePasswordSuccess; failures go to
            // onFailureMsg.
            request(RemoteDataStore.getInstance().changePassword(json(body)), entity -> mView.changePasswordSuccess());
        }

        public void thirdLogin(int type, ThirdUserInfo info) {
            JsonObject body = new JsonObject();
            body.addProperty("thirdType", type);
            // The identity and nickname from info go straight into the body; the login answer
            // reaches renderUserInfo.
            body.addProperty("userIdentify", info.getUserIdentify());
            body.addProperty("nickname", info.getNickname());
            userRequest(RemoteDataStore.getInstance().thirdLogin(json(body)));
        }

        /** Opens Google's sign-in; the answer comes to the activity's onActivityResult (C.RC_SIGN_IN). */
        public void requestGoogle(Activity activity) {
            // requestEmail adds the account's e-mail address to the signed-in account returned.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // The screen has to check for C.RC_SIGN_IN in onActivityResult to receive the account.
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), C.RC_SIGN_IN);
        }

        /** Asks the WeChat app for an authorisation code (answered as a WeChatOAuthCallbackEvent). */
        public void requestWeChat(Activity activity) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
            // Without the WeChat app, no request is sent and the user is told.
            if (!api.isWXAppInstalled()) {
                fail(R.string.public_wechat_is_not_installed);
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // This scope lets the later token fetch the user's details.
            req.scope = "snsapi_userinfo";
            // WeChat returns this state together with the code.
            req.state = "linwear_login";
            api.sendReq(req);
        }

        /** Turns WeChat's code into its user (token, then details) and logs in as that user. */
        public void requestLoginFormWeChat(String code) {
            // Three requests run in sequence: code to token, token to user details, then details
            // to this server's thirdLogin; each waits for the previous answer.
            Observable<BaseResponseEntity<UserInfoEntity>> login = RemoteDataStore.getInstance()
                    .weChatOAuth2(WX_OAUTH_URL, WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                    .flatMap(token -> {
                        // WeChat reports errors in the body with a nonzero errcode; throwing turns
                        // that into onError, and so into View.failure.
                        if (token.getErrcode() != 0) throw new IllegalStateException(token.getErrmsg());
                        return RemoteDataStore.getInstance().weChatUserDetails(WX_USER_URL, token.getAccess_token(), token.getOpenid());
                    })
                    .flatMap((WeChatLoginEntity user) -> {
                        if (user.getErrcode() != 0) throw new IllegalStateException(user.getErrmsg());
                        JsonObject body = new JsonObject();
                        body.addProperty("thirdType", THIRD_WECHAT);
                        // unionid is preferred as the identity; openid is used when WeChat sends
                        // none.
                        body.addProperty("userIdentify", user.getUnionid() != null ? user.getUnionid() : user.getOpenid());
                        body.addProperty("nickname", user.getNickname());
                        return RemoteDataStore.getInstance().thirdLogin(json(body));
                    });
            // Nothing runs until userRequest subscribes.
            userRequest(login);
        }

        private void userRequest(Observable<BaseResponseEntity<UserInfoEntity>> observable) {
            // Passes only the data field of the response to the view.
            request(observable, entity -> mView.renderUserInfo(entity.getData()));
        }

        private <T extends BaseResponseEntity> void request(Observable<T> observable, Success<T> success) {
            // Loading is shown on subscribe, and the ResponseObserver is given this presenter.
            observable.compose(Transformer.schedulersTransformer())
                    .doOnSubscribe(disposable -> mView.loading())
                    .subscribe(new ResponseObserver<T>(this) {
                        @Override
                        public void successful(T entity) {
                            // complete runs before the callback, so the view leaves its loading
                            // state before it acts on the result.
                            mView.complete();
                            success.on(entity);
                        }

                        @Override
                        public void failure(int code, String message) {
                            mView.complete();
                            // A missing server message falls back to the generic request-failed
                            // text, and the base failure is not called.
                            mView.onFailureMsg(message != null ? message : StringUtils.getString(R.string.base_request_failed), false);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Transport errors go to the base onError first, then to View.failure.
                            mView.failure(t);
                        }
                    });
        }

        private void fail(int message) {
            // Resolves the string resource and passes it to onFailureMsg with showAll false.
            mView.onFailureMsg(StringUtils.getString(message), false);
        }

        private static RequestBody json(JsonObject body) {
            // Serialises the Gson tree to its JSON text as the request body.
            return RequestBody.create(JSON, body.toString());
        }

        /**
         * Callback that receives the entity of a successful answer.
         */
        private interface Success<T> {
            void on(T entity);
        }
    }
}
