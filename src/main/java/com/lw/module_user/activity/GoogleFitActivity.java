/*
 * Pushes the phone's current step total into Google Fit as one step-count data point. Tapping the
 * button requests activity recognition, fine location and body sensor permissions. Once those are
 * granted, fitSignIn checks the Google account for the write scopes in mFitnessOptions and either
 * uploads at once or asks for them, with onActivityResult resuming on success. Request code 1 is
 * the only code that leads to insertData. getData builds the point and sets mUploadStep, which the
 * success listener stores with the time so that a later upload the same day sends only the
 * difference.
 */
package com.lw.module_user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * @Description : 绑定Google Fit
 */
public class GoogleFitActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    private FitnessOptions mFitnessOptions;
    private RxPermissions mRxPermissions;
    // The step total that the insert in flight uploads.
    private int mUploadStep;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_google_fit;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText("连接google Fit");
        mBtnKeep.setText("授权");
        // Fitness data types the app writes: calories burned and step counts.
        mFitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .build();
        mRxPermissions = new RxPermissions(this);
        mBtnKeep.setOnClickListener(v -> {
            // requestEachCombined reports one merged result for all three permissions, so granted
            // is true only when every one was granted. The denied branches do nothing.
            mRxPermissions.requestEachCombined(Manifest.permission.ACTIVITY_RECOGNITION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BODY_SENSORS).subscribe(permission -> {
                LogUtils.d("clx", "---------granted：" + permission.granted + "--------shouldShowRequestPermissionRationale:" + permission.shouldShowRequestPermissionRationale);
                if (permission.granted) {
                    fitSignIn(1);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //权限拒绝了
                } else {
                    //权限拒绝了并且不再询问
                }
            }, throwable -> {

            });
        });


    }

    private void fitSignIn(int requestCode) {
        // If the account already holds all the scopes in mFitnessOptions, the upload runs
        // directly. Otherwise requestPermissions starts Google's consent flow, whose result
        // returns to onActivityResult with the same requestCode.
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, mFitnessOptions);
        if (GoogleSignIn.hasPermissions(account, mFitnessOptions)) {
            LogUtils.d("clx", "_-------获取到权限");
            performActionForRequestCode(requestCode);
        } else {
            LogUtils.d("clx", "_-------没有权限去获取，");
            GoogleSignIn.requestPermissions(
                    this,
                    requestCode,
                    account,
                    mFitnessOptions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result only logs, and the upload is not retried.
        if (resultCode == RESULT_OK) {
            performActionForRequestCode(requestCode);
        } else {
            LogUtils.d("clx", "------登录失败：requestCode:" + requestCode + "\nresultCode:" + resultCode);
        }
    }

    private void performActionForRequestCode(int requestCode) {
        if (requestCode == 1) {
            insertData();
        }
    }

    private void insertData() {
        DataSet dataSet = getData();
        // getData must run before the listeners fire because it sets mUploadStep, the value the
        // success listener saves as the new baseline. On failure the stored baseline is left as it
        // was, so the next attempt still counts from it.
        Fitness.getHistoryClient(this, GoogleSignIn.getAccountForExtension(this, mFitnessOptions))
                .insertData(dataSet)
                .addOnSuccessListener(unused -> {
                    SharedPreferencesUtil.getInstance().setFitStep(mUploadStep, System.currentTimeMillis());
                    ToastUtils.showLong("更新数据成功");
                })
                .addOnFailureListener(e -> {
                    ToastUtils.showLong("数据失败");
                });
    }
    private DataSet getData() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // The point covers the five minutes ending now: if now is 12:00:00, the interval is
        // 11:55:00 to 12:00:00.
        cal.add(Calendar.MINUTE, -5);
        long startTime = cal.getTimeInMillis();

        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(this)
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setStreamName("$TAG - step count")
                        .setType(DataSource.TYPE_RAW)
                        .build();
        // Only the steps since today's last upload are written as the delta for that five-minute
        // span. The first upload of a day, or a total below the last one, goes in whole.
        mUploadStep = SharedPreferencesUtil.getInstance().getNowStep();
        int lastStep = DateUtil.isToday(SharedPreferencesUtil.getInstance().getFitStepTime()) ? SharedPreferencesUtil.getInstance().getFitStep() : 0;
        // Example: with an upload of 2200 stored earlier today and a current total of 3000, 800 is
        // sent. If the last upload was on another day, lastStep is 0 and all 3000 are sent. If the
        // total has dropped to 1500, 1500 is sent.
        int stepCountDelta = mUploadStep >= lastStep ? mUploadStep - lastStep : mUploadStep;
        return DataSet.builder(dataSource).add(DataPoint.builder(dataSource).setField(Field.FIELD_STEPS, stepCountDelta).setTimeInterval(startTime,endTime, TimeUnit.MILLISECONDS).build()).build();
    }



    enum FitActionRequestCode {
        INSERT_AND_READ_DATA,
        UPDATE_AND_READ_DATA,
        DELETE_DATA
    }

}
