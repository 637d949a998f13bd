/*
 * Collects an email address and a verification code for sign-up, then hands them on to
 * ResetPasswordActivity, where the password is set. The code button validates the address, locks
 * itself for a 60-second countdown and asks the presenter to send a code. The register button
 * passes the agreement state, the account and the code to the presenter's check. Account and code
 * are stored in fields at that click so onSuccess can forward them. Failures appear in the tips
 * line, and the already-registered failure ends the countdown early.
 */
package com.lw.linwear.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.linwear.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_register_account)
    EditText mEtRegisterAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.check_agreement)
    CheckBox mCheckAgreement;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_privacy_policy)
    TextView mTvPrivacyPolicy;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Set, trimmed, on each register click; onSuccess reads these fields, so they always hold the
     * values of the most recent click.
     */
    private String mAccount;
    private String mCode;
    /**
     * Kept in a field so that both the tick handler inside countdown and onFailureMsg can stop the
     * same running countdown.
     */
    private Disposable mCountdownDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_register);
        // The box starts checked; its state is not tested here but passed along to checkCode with
        // the account and code.
        mCheckAgreement.setChecked(true);

        mBtnCode.setOnClickListener(view -> {
            // An empty or malformed address only sets a message in the tips line; no code is
            // requested and the button stays enabled.
            if (mEtRegisterAccount.getText().toString().isEmpty()) {
                mTvTips.setText(getString(R.string.public_email_is_empty));
            } else {
                if (LinWearUtil.isEmail(mEtRegisterAccount.getText().toString())) {
                    // The countdown starts before the request is made, so the button stays locked
                    // even if sending fails, unless onFailureMsg reopens it.
                    countdown();
                    mRequestPresenter.sendCode(mEtRegisterAccount.getText().toString(), 4, 1);
                } else {
                    mTvTips.setText(getString(R.string.public_pls_retry_account));
                }
            }
        });

        mBtnRegister.setOnClickListener(view -> {
            mAccount = mEtRegisterAccount.getText().toString().trim();
            mCode = mEtCode.getText().toString().trim();

            // Nothing is validated locally; the checkbox state, the trimmed account and the
            // trimmed code all go to the presenter as they are.
            mRequestPresenter.checkCode(mCheckAgreement.isChecked(), mAccount, mCode, 1, 4);
        });

        mEtRegisterAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text clears an earlier error, but emptying the field leaves the
                // old message in place.
                if (editable.toString().length() > 0) {
                    mTvTips.setText("");
                }
            }
        });

        // Both links open the same routed web screen and differ only in the URL and title extras
        // they pass.
        mTvAgreement.setOnClickListener(view -> ARouter.getInstance().build("/app/WebActivity")
                .withString("web_url", "https://api.appvendor.example/manual/regAgreementCustom?appType=9")
                .withString("web_title", getString(R.string.public_agreement))
                .navigation());

        mTvPrivacyPolicy.setOnClickListener(view -> ARouter.getInstance().build("/app/WebActivity")
                .withString("web_url", "https://api.appvendor.example/manual/privacyPolicyCustom?appType=9")
                .withString("web_title", getString(R.string.public_privacy))
                .navigation());
    }

    /**
     * Disables the code button and ticks once per second on the main thread; interval emits 0, 1,
     * 2, and so on, so the label reads 60s, 59s and onward. At tick 60 the value 60 - 60 = 0
     * re-enables and restyles the button as a resend button, replaces the just-written 0s label
     * and disposes the subscription.
     */
    private void countdown() {
        mBtnCode.setEnabled(false);
        mCountdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Once the view fields have been unbound this reference is null, and the timer
                    // stops itself instead of touching the view.
                    if (mBtnCode != null) {
                        mBtnCode.setText(String.format("%ss", 60 - aLong));
                        if ((60 - aLong) == 0) {
                            mBtnCode.setEnabled(true);
                            mBtnCode.setText(getString(R.string.public_repeat_send));
                            mBtnCode.setTextColor(getResources().getColor(R.color.public_white));
                            mBtnCode.setBackground(getDrawable(R.drawable.public_shape_round_black_25));
                            mCountdownDisposable.dispose();
                        }
                    } else {
                        mCountdownDisposable.dispose();
                    }
                }, throwable -> {
                });
    }

    @Override
    public void onSuccess() {
        // Type 4 is not 1, so ResetPasswordActivity shows its set-password title and calls
        // registerExt with this account and code.
        startActivity(ResetPasswordActivity.newIntent(this, mAccount, mCode, 4));
    }

    @Override
    public void onFailureMsg(String msg, boolean isGoH5) {
        mTvTips.setText(msg);
        // Only this exact localized message ends the lockout early; any other failure leaves the
        // countdown running.
        if (msg.equals(getString(R.string.public_account_has_register))) {
            mBtnCode.setEnabled(true);
            mBtnCode.setText(getString(R.string.public_repeat_send));
            mBtnCode.setTextColor(getResources().getColor(R.color.public_white));
            mBtnCode.setBackground(getDrawable(R.drawable.public_shape_round_black_25));
            mCountdownDisposable.dispose();
        }
    }
}
