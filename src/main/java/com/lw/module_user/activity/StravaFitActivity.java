/*
 * Drives a Strava screen. The keep button asks the presenter to upload an activity built from
 * fixed values and stamped with the current time. When the activity is opened with link data
 * carrying a code query parameter, that code is handed to the presenter to obtain a Strava token.
 * Request progress is shown through a DialogRequestStatusView with an empty message.
 */
package com.lw.module_user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.fitness.FitnessOptions;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.CommonContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.List;

public class StravaFitActivity extends BaseRequestActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    private FitnessOptions mFitnessOptions;

    @Override
    protected RequestContract.View createRequestView() {
        return new DialogRequestStatusView(this, "");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_google_fit;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());

        mTvTitle.setText("连接Strava");


        // Every upload field except the start date is a constant. The date is the current time
        // formatted by DateUtil.getISODate, and 60 * 10 and 100 * 60 pass 600 and 6000.
        mBtnKeep.setOnClickListener(view -> ((CommonContract.Presenter) mRequestPresenter)
                        .uploadStravaData(getString(R.string.public_app_name),
                                "Run",
                                DateUtil.getISODate(System.currentTimeMillis()),
                                60 * 10,
                                "来自OnWear的运动记录",
                                100 * 60));


        Intent intent = getIntent();
        // 判断获取Uri是否存在
        Uri uri = intent.getData();
        // Launches without link data skip the token exchange entirely.
        if (uri != null) {
            // 完整的url信息
            String url = uri.toString();

            // scheme部分
            String scheme = uri.getScheme();

            // host部分
            String host = uri.getHost();

            // 端口号部分
            int port = uri.getPort();

            // 访问路径
            String path = uri.getPath();

            // 获取路径分段的内容
            List<String> pathSegments = uri.getPathSegments();

            // 参数部分
            String query = uri.getQuery();

            // getQueryParameter returns null when the link has no code, and that null is passed on
            // to getStravaToken. The log records only whether a code arrived, never its value.
            String code = uri.getQueryParameter("code");
            LogUtils.d("scheme："+scheme+ "\nhost:"+host+"\ncode："+(code != null ? "received" : "null"));

            mRequestPresenter.getStravaToken(code);
        }
    }
}
