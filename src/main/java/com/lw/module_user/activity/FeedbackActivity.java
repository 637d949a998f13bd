/*
 * A screen for sending feedback text. The base request activity supplies mRequestPresenter, and
 * this class acts as the view that receives its success callback. The save button submits the
 * trimmed text through the presenter; on success the screen shows a toast, empties the field and
 * opens the feedback-records list, and the records link opens the same list directly.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.module_user.R;
import com.lw.module_user.R2;

/**
 * 意见反馈: the user's text goes to the server; the link opens the feedback records.
 */
public class FeedbackActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View {
    /**
     * Annotations in a library module take ids from R2, whose values are constants; the generated
     * binder uses the matching R ids.
     */
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.tv_feedback_record)
    TextView mTvFeedbackRecord;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;

    @Override
    protected RequestContract.View createRequestView() {
        // Requests on this screen show a dialog carrying the upload-loading text while they run.
        return new DialogRequestStatusView(this, getString(R.string.public_upload_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The back icon behaves like the system back key.
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_feedback);
        // The text is trimmed before sending, so "  ok  " goes out as "ok", and input made only of
        // spaces goes out as an empty string.
        mBtnKeep.setOnClickListener(v -> mRequestPresenter.feedback(mEtContent.getText().toString().trim()));
        // The records link and a successful submit both go to the same route, so the list can be
        // reached without sending anything.
        mTvFeedbackRecord.setOnClickListener(v ->
                ARouter.getInstance().build(RouterHub.USER_FEEDBACK_LIST).navigation());
    }

    /**
     * Called through UserContract.View once the presenter reports that the feedback request
     * succeeded.
     */
    @Override
    public void onSuccess() {
        ToastUtils.showShort(R.string.public_feedback_success);
        // The field is cleared before navigating, so coming back from the records list shows an
        // empty box instead of the text already sent.
        mEtContent.setText("");
        ARouter.getInstance().build(RouterHub.USER_FEEDBACK_LIST).navigation();
    }
}
