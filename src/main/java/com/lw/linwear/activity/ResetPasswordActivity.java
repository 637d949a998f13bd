/*
 * Final step of both sign-up and password reset. It receives the account, the verification code
 * and a type from newIntent and asks for a password twice. When the first password passes the
 * format check and both entries match, it calls changePassword for type 1 and registerExt for any
 * other type. After a successful change, a popup offers login with the new password.
 * renderUserInfo then stores the returned session, closes the login and forgot-password screens
 * and moves on to the main or welcome screen.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.linwear.R;

/**
 * 设置新密码
 */
public class ResetPasswordActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {
    /**
     * 返回按钮
     */
    @BindView(R.id.iv_back)
    ImageView mBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * 重置密码的标签
     */
    @BindView(R.id.tv_reset_password_label)
    TextView mTvResetPwdLabel;

    /**
     * 密码View
     */
    @BindView(R.id.view_input_password)
    View mViewInputPassword;

    /**
     * 确认密码View
     */
    @BindView(R.id.view_confirm_password)
    View mViewConfirmPassword;

    /**
     * 下一步按钮
     */
    @BindView(R.id.btn_keep)
    Button mBtnKeep;

    private String mAccount;
    private EditText mInputPassword;
    private EditText mConfirmPassword;
    private CustomPopupWindow mCustomPopupWindow;

    /**
     * The extra keys written here must match those read in initialize. RegisterActivity passes 4,
     * which selects the set-password path because only 1 selects reset.
     */
    public static Intent newIntent(Context context, String account, String code, int type) {
        return new Intent(context, ResetPasswordActivity.class).putExtra("login_account", account)
                .putExtra("login_code", code).putExtra("login_msg_type", type);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(view -> onBackPressed());

        // If the type extra is missing it reads as 0 and falls into the set-password branch.
        final int type = getIntent().getIntExtra("login_msg_type", 0);
        final String code = getIntent().getStringExtra("login_code");
        getIntent().getStringExtra("login_account");
        if (type == 1) {
            mTvTitle.setText(R.string.public_reset_password);
            mTvResetPwdLabel.setText(R.string.public_enter_a_new_password);
        } else {
            mTvTitle.setText(R.string.public_set_password);
            mTvResetPwdLabel.setText(R.string.public_password);
        }
        mBtnKeep.setText(R.string.public_next_step);
        mBtnKeep.setTextAppearance(this, R.style.public_TextView_Bold);

        // Both included password views contain an EditText with the same id, so each is looked up
        // inside its own container instead of from the activity.
        mInputPassword = mViewInputPassword.findViewById(R.id.et_password);
        mConfirmPassword = mViewConfirmPassword.findViewById(R.id.et_password);
        mInputPassword.setHint(R.string.public_enter_a_new_password);
        mConfirmPassword.setHint(R.string.public_confirm_the_new_password_again);

        mAccount = getIntent().getStringExtra("login_account");

        mBtnKeep.setOnClickListener(view -> {
            final String password = mInputPassword.getText().toString().trim();
            // Only the first field goes through the format check; the confirmation just has to
            // equal it after trimming.
            if (!LinWearUtil.isPassword(password)) {
                ToastUtils.showShort(R.string.public_the_password_must_begin_with_a_letter);
                return;
            }
            String confirmPassword = mConfirmPassword.getText().toString().trim();
            if (StringUtils.equals(password, confirmPassword)) {
                if (type == 1) {
                    mRequestPresenter.changePassword(mAccount, password, code);
                } else {
                    mRequestPresenter.registerExt(mAccount, password, code);
                }
            } else {
                // A mismatch is shown with the custom centred toast, while a format failure uses
                // ToastUtils.
                showImageToast(this, getString(R.string.public_if_the_password_is_inconsistent));
            }
        });
    }

    @Override
    public void changePasswordSuccess() {
        // The popup's login button logs in with whatever is in the first password field when it is
        // tapped; renderUserInfo dismisses this popup if it exists.
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_change_password_hint))
                .customListener(view -> {
                    Button mLogin = view.findViewById(R.id.btn_login);
                    mLogin.setOnClickListener(view1 -> {
                        mRequestPresenter.login(mAccount, mInputPassword.getText().toString().trim());
                    });
                })
                .isWidthWrap(false)
                .isHeightWrap(false).build();
        mCustomPopupWindow.show();
    }

    @Override
    public void renderUserInfo(UserInfoEntity entity) {
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
        LogUtils.getConfig().setFilePrefix(entity.getUserId());
        // Setting login to true is what SplashActivity reads on the next launch to skip the login
        // screen.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.setLogin(true);
        SharedPreferencesUtil.getInstance().setReRegister(false);
        sp.setUserToken(entity.getToken());
        sp.setUserAccount(entity.getUsername());
        sp.setUserId(entity.getUserId());
        sp.setUserName(entity.getNickname());
        sp.setUserAvatars(entity.getAvatar());

        // Closes the earlier screens of the flow so they are no longer on the back stack under the
        // next screen.
        ActivityUtils.finishActivity(LoginActivity.class);
        ActivityUtils.finishActivity(ForgetPasswordActivity.class);

        // Follows the same rule as SplashActivity: users with saved profile info go to
        // MainActivity, and the others start profile entry at WelcomeActivity.
        if (sp.isUserInfo()){
            startActivityAndFinish(new Intent(this,MainActivity.class));
        }else {
            startActivityAndFinish(new Intent(this,WelcomeActivity.class));
        }

    }




    private void showImageToast(Context context, String msg) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView tvMessage = toastRoot.findViewById(R.id.tv_message);
        tvMessage.setText(msg);

        Toast toast = new Toast(context);
        // With centre gravity, the y offset of 280 moves the toast that many pixels below the
        // middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 280);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

}
