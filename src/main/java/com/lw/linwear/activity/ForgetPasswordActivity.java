/*
 * Two buttons drive the flow: the code button checks the typed account locally and asks the
 * presenter to send a code, and the next-step button asks it to check account and code. Results
 * come back through the LoginContract.View callbacks: onSuccess opens the reset screen with the
 * values saved at the last check, and onFailureMsg puts the message in the tips line. The account
 * field is prefilled from the login_account extra when one is given.
 */
package com.lw.linwear.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.LoginContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.linwear.R;

/**
 * Forgotten password: mails a reset captcha (type 1) to the account, checks it, then opens
 * ResetPasswordActivity with type 1. It stays open below that screen, which closes it on login.
 */
public class ForgetPasswordActivity extends BaseRequestActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_keep)
    Button mBtnKeep;
    /**
     * Saved at the next-step tap, so onSuccess forwards the checked values even if the fields
     * change meanwhile.
     */
    private String mAccount;
    private String mCode;

    /**
     * A null account is allowed and leaves the account field empty.
     */
    public static Intent newIntent(Context context, String account) {
        return new Intent(context, ForgetPasswordActivity.class).putExtra("login_account", account);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_forget_password);
        mBtnKeep.setText(R.string.public_next_step);
        String account = getIntent().getStringExtra("login_account");
        if (account != null) {
            mEtAccount.setText(account);
        }

        mBtnCode.setOnClickListener(view -> {
            String text = mEtAccount.getText().toString().trim();
            // Empty or non-email input only sets a tip; a valid email clears the tip and requests
            // the code.
            if (text.isEmpty()) {
                mTvTips.setText(R.string.public_email_is_empty);
            } else if (!LinWearUtil.isEmail(text)) {
                mTvTips.setText(R.string.public_pls_retry_account);
            } else {
                mTvTips.setText("");
                mRequestPresenter.sendCode(text, 1, 1);
            }
        });
        mBtnKeep.setOnClickListener(view -> {
            mAccount = mEtAccount.getText().toString().trim();
            mCode = mEtCode.getText().toString().trim();
            // No local check here; an empty account or code goes to the presenter, and any error
            // returns through onFailureMsg.
            mRequestPresenter.checkCode(true, mAccount, mCode, 1, 1);
        });
    }

    @Override
    public void onSuccess() {
        startActivity(ResetPasswordActivity.newIntent(this, mAccount, mCode, 1));
    }

    @Override
    public void onFailureMsg(String msg, boolean showAll) {
        // Every failure message goes to the tips line; showAll is not used.
        mTvTips.setText(msg);
    }
}
