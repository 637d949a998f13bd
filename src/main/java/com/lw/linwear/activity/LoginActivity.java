/*
 * Drives the sign-in screen. initialize wires the bound views so that account/password entry, a
 * free login keyed on a stored UUID, Google sign-in and WeChat OAuth all hand off to the
 * LoginContract presenter held in mRequestPresenter. Google results come back through
 * onActivityResult and WeChat codes arrive through the EventBus handler; the presenter reports
 * success via renderUserInfo and errors via onFailureMsg. renderUserInfo saves the session in
 * SharedPreferencesUtil and replaces this screen with the next one. mCustomPopupWindow is shared
 * by showPopupWindow, its click handlers, dismiss() and onDestroy.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.request.ThirdUserInfo;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.event.WeChatOAuthCallbackEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.SpannableStringHelper;
import com.lw.linwear.R;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_login_state)
    TextView mTvLoginState;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @BindView(R.id.check_password)
    CheckBox mCheckPassword;

    @BindView(R.id.check_agreement)
    CheckBox mCheckAgreement;

    @BindView(R.id.view_input_password)
    View mViewInputPassword;

    @BindView(R.id.view_confirm_password)
    View mViewConfirmPassword;

    @BindView(R.id.tv_create_account)
    TextView mTvCreateAccount;

    @BindView(R.id.login_with_google)
    ImageView mLoginGoogle;

    @BindView(R.id.login_with_free)
    ImageView mLoginFree;

    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;

    /**
     * Taken from inside the included mViewInputPassword layout in initialize rather than bound
     * directly, so it is null until initialize runs.
     */
    private EditText mInputPassword;

    private EditText mConfirmPassword;
    /**
     * Null until showPopupWindow builds it; the popup's handlers and dismiss() assume it exists,
     * while onDestroy checks for null first.
     */
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Created lazily on the first Google result and then reused, with its identifier and nickname
     * overwritten on each later sign-in.
     */
    private ThirdUserInfo mThirdUserInfo;

    @BindView(R.id.layout_login)
    View mLayoutLogin;

    @BindView(R.id.tv_other_login)
    TextView mTvOtherLogin;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * EventBus delivery to onEvent depends on useEventBus returning true above.
     */
    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Finishes every other activity, leaving this screen as the only one in the task so
        // nothing can be navigated back to.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
        GlideApp.with(this).load(R.mipmap.ic_launcher).miniThumb(10).into(mIvLogo);
        // Both password inputs share the id et_password inside different included layouts, so each
        // is found through its own container view.
        mInputPassword = mViewInputPassword.findViewById(R.id.et_password);
        mConfirmPassword = mViewConfirmPassword.findViewById(R.id.et_password);
        mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Prefills the account that renderUserInfo saved on the last successful login.
        mEtAccount.setText(SharedPreferencesUtil.getInstance().getUserAccount());
        mInputPassword.setHint(R.string.public_enter_password);
        mConfirmPassword.setHint(R.string.public_confirm_the_new_password_again);
        mCheckPassword.setSelected(false);
        // Checking the box shows the password in plain text and unchecking masks it again; the
        // listener keeps the cursor after the trimmed text.
        mCheckPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mInputPassword.setSelection(mInputPassword.getText().toString().trim().length());
        });
        //忘记密码
        mTvForgetPassword.setOnClickListener(v -> startActivity(ForgetPasswordActivity.newIntent(this, mEtAccount.getText().toString().trim())));

        mInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only on password edits and reads the account field as it is at that moment:
                // with a non-empty account, 7 characters keeps the button disabled and greyed, and
                // the 8th enables it with the primary style.
                if (s.length() >= 8 && !mEtAccount.getText().toString().isEmpty()) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.public_custom_dial_8));
                    mBtnLogin.setBackgroundResource(R.drawable.public_primary_round_touch_bg);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                    mBtnLogin.setBackgroundResource(R.drawable.public_shape_night_primary_25dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvCreateAccount.setOnClickListener(v -> startActivity(RegisterActivity.class));
        // The same isUserInfo flag also decides in renderUserInfo whether login goes to
        // MainActivity or to the background-process screen.
        mCheckAgreement.setChecked(SharedPreferencesUtil.getInstance().isUserInfo());
        mTvAgreement.setOnClickListener(v -> ARouter.getInstance().build("/app/WebActivity")
                .withString("web_url", "https://api.wearapp.example/manual/regAgreementCustom?appType=9")
                .withString("web_title", getString(R.string.public_agreement))
                .navigation());
        mTvPrivacyPolicy.setOnClickListener(v -> ARouter.getInstance().build("/app/WebActivity")
                .withString("web_url", "https://api.wearapp.example/manual/privacyPolicyCustom?appType=9")
                .withString("web_title", getString(R.string.public_privacy))
                .navigation());

        mBtnLogin.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(LoginActivity.this);
            // The presenter gets the inverted agreement state, the trimmed account, the password
            // and the confirm-password texts, and the button's current label; the keyboard is
            // hidden first.
            mRequestPresenter.registerOrLogin(!mCheckAgreement.isChecked(), mEtAccount.getText().toString().trim(), mInputPassword.getText().toString().trim(), mConfirmPassword.getText().toString().trim(), mBtnLogin.getText().toString());
        });

        mLoginFree.setOnClickListener(v -> {
            // The free and Google logins both refuse to start until the agreement box is checked,
            // and show a toast instead.
            if (!mCheckAgreement.isChecked()) {
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            } else {
                ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
                // The identity sent for the free login is the UUID kept in SharedPreferencesUtil,
                // so the same device sends the same identifier each time.
                thirdUserInfo.setUserIdentify(SharedPreferencesUtil.getInstance().getUUID());
                mRequestPresenter.thirdLogin(1, thirdUserInfo);
            }
        });

        mLoginGoogle.setOnClickListener(v -> {
            if (!mCheckAgreement.isChecked()) {
                ToastUtils.showShort(R.string.public_you_have_not_checked_the_privacy_policy_and_user_agreement);
            } else {
                getGoogle();
            }
        });
    }

    private void getGoogle() {
        mRequestPresenter.requestGoogle(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 11 are read as Google sign-in results; any other result
        // only reaches super.
        if (requestCode == 11) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (mThirdUserInfo == null)
                    mThirdUserInfo = new ThirdUserInfo();
                // The Google account email becomes the third-party identifier and the display name
                // becomes the nickname.
                mThirdUserInfo.setUserIdentify(account.getEmail());
                mThirdUserInfo.setNickname(account.getDisplayName());
                mRequestPresenter.thirdLogin(5, mThirdUserInfo);

            } catch (ApiException e) {
                // A failed or cancelled sign-in ends here with only a stack trace; thirdLogin is
                // not called and the user sees no message.
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 首次安装且为中文环境时，弹出用户协议
        if (hasFocus && SharedPreferencesUtil.getInstance().isFirstInstall()) {
            if (com.lw.commonsdk.utils.DateUtil.isChinese())
                showPopupWindow(false);
        }
    }

    private void showPopupWindow(boolean isLogin) {
        // Clears the first-install flag before building the popup, so the agreement popup appears
        // at most once even if focus changes again.
        SharedPreferencesUtil.getInstance().setFirstInstall(false);
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, isLogin ? R.layout.public_other_login_type : R.layout.protocol_popup))
                .customListener(contentView -> {
                    if (isLogin) { // 显示登录方式
                        LinearLayout llWechat = contentView.findViewById(R.id.ll_wechat);
                        LinearLayout llGoogle = contentView.findViewById(R.id.ll_google);
                        LinearLayout llFree = contentView.findViewById(R.id.ll_free);
                        TextView tvGoogle = contentView.findViewById(R.id.tv_google_login);
                        Button btnKeep = contentView.findViewById(R.id.btn_keep);
                        // The locale decides which login row becomes visible: WeChat for Chinese,
                        // Google otherwise, with the Google label built from the localized log-in
                        // string.
                        if (com.lw.commonsdk.utils.DateUtil.isChinese()) {
                            llWechat.setVisibility(View.VISIBLE);
                        } else {
                            llGoogle.setVisibility(View.VISIBLE);
                            tvGoogle.setText("Google " + getString(R.string.public_log_in));
                        }
                        btnKeep.setText(R.string.public_cancel);
                        llWechat.setOnClickListener(v -> {
                            mRequestPresenter.requestWeChat(this);
                            mCustomPopupWindow.dismiss();
                        });
                        llGoogle.setOnClickListener(v -> {
                            mRequestPresenter.requestGoogle(this);
                            mCustomPopupWindow.dismiss();
                        });
                        llFree.setOnClickListener(v -> {
                            ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
                            thirdUserInfo.setUserIdentify(SharedPreferencesUtil.getInstance().getUUID());
                            mRequestPresenter.thirdLogin(1, thirdUserInfo);
                            mCustomPopupWindow.dismiss();
                        });
                        btnKeep.setOnClickListener(v -> {
                            mCustomPopupWindow.dismiss();
                        });
                    } else { // 用户协议
                        TextView tvProtocol = contentView.findViewById(R.id.tv_protocol);
                        // Offsets 46 to 57 passed to range match the bracketed title at the end of
                        // this sentence (characters 46 to 56), so changing the wording means
                        // recomputing them.
                        String str = "为了让您更好的了解我们对您的信息的使用和保护，请您在使用悦康健身 APP之前，认真阅读完整的" + "《用户协议和隐私政策》";
                        // LinkMovementMethod is needed for the click span below to receive taps.
                        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                        tvProtocol.setText(SpannableStringHelper.newBuilder(str)
                                .range(46, 57)
                                .click(view -> ARouter.getInstance().build("/app/WebActivity")
                                        .withString("web_url", "https://api.wearapp.example/manual/privacyPolicyCustom?appType=9")
                                        .withString("web_title", getString(R.string.public_privacy))
                                        .navigation())
                                .foregroundColor(getResources().getColor(R.color.public_colorPrimary))
                                .build());

                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setText(R.string.public_agree);
                        // Agree and cancel both only close the popup; neither choice is recorded
                        // here.
                        tvOk.setOnClickListener(v -> dismiss());
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(v -> dismiss());
                    }
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();

    }

    private void dismiss() {
        mCustomPopupWindow.dismiss();
    }

    @Override
    public void onFailureMsg(String msg, boolean showAll) {
        // Shows every presenter failure as a custom centered toast; showAll is ignored.
        showImageToast(this, msg);
    }

    @Override
    public void renderUserInfo(UserInfoEntity entity) {
        // Log files written after login are prefixed with the user id.
        LogUtils.getConfig().setFilePrefix(entity.getUserId()); //  Android保存日志 key为用户唯一标识
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setLogin(true);
        SharedPreferencesUtil.getInstance().setReRegister(false);
        sp.setUserToken(entity.getToken());
        sp.setUserAccount(entity.getUsername());
        sp.setUserId(entity.getUserId());
        sp.setUserName(entity.getNickname());
        sp.setUserAvatars(entity.getAvatar());

        // After saving the session, users with isUserInfo set go straight to MainActivity, and the
        // rest go to BackgroundProcessActivity with process_type 1. Either way this screen
        // finishes.
        if (sp.isUserInfo())
            startActivityAndFinish(new Intent(this, MainActivity.class));
        else startActivityAndFinish(new Intent(this,
                BackgroundProcessActivity.class).putExtra("process_type", 1));
    }


    @Subscribe
    public void onEvent(WeChatOAuthCallbackEvent event) {
        // Forwards the authorization code from the WeChat callback event to the presenter to
        // complete the WeChat login.
        mRequestPresenter.requestLoginFormWeChat(event.getCode());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending work and closes a popup that is still showing, so
        // neither outlives the activity.
        mRequestPresenter.dispose();
        if (mCustomPopupWindow != null)
            mCustomPopupWindow.dismiss();
    }

    private void showImageToast(Context context, String msg) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView message = toastRoot.findViewById(R.id.tv_message);
        message.setText(msg);
        Toast toast = new Toast(LoginActivity.this);
        // Centered horizontally and shifted 280 pixels below the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 280);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }
}
