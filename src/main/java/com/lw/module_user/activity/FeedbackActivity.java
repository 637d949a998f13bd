package com.lw.module_user.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.module_user.R;

/**
 * 意见反馈: the user's text goes to the server; the link opens the feedback records.
 */
public class FeedbackActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View {
    private EditText mEtContent;

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, getString(R.string.public_upload_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.public_feedback);
        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_keep).setOnClickListener(v -> mRequestPresenter.feedback(mEtContent.getText().toString().trim()));
        findViewById(R.id.tv_feedback_record).setOnClickListener(v ->
                ARouter.getInstance().build(RouterHub.USER_FEEDBACK_LIST).navigation());
    }

    @Override
    public void onSuccess() {
        ToastUtils.showShort(R.string.public_feedback_success);
        mEtContent.setText("");
        ARouter.getInstance().build(RouterHub.USER_FEEDBACK_LIST).navigation();
    }
}
