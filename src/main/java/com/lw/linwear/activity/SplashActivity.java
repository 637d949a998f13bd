/*
 * Launch screen. If the launcher re-sends its entry intent to a task that already exists, the
 * screen closes at once. Otherwise it may start the watch SDK early, then waits 1.5 seconds and
 * routes by saved state to the main, welcome, login or guide screen, finishing itself. The pending
 * timer is disposed in onDestroy, so leaving before it fires cancels the navigation.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.linwear.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 启动页（第一页）
 */
public class SplashActivity extends BaseActivity implements CancelAdapt{


    private Disposable mDisposable;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentDarkColorStatus(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // A MAIN/LAUNCHER intent on an activity that is not the task root means the app was
        // already running; finishing reveals the screen that was already open.
        if (!isTaskRoot()){
            LogUtils.d("clx","------------从后台到前台-不需要闪屏页");
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)){
                finish();
                return;
            }
        }
        // Stays 0 if reading preferences throws, which skips the early SDK start below.
        int sdkType = 0 ;
        try {
             sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        }catch (Exception e){
            LogUtils.d("SharedPreferences未初始化完成");
        }
        if (sdkType == 3 || sdkType == 5){
            //舟海优创 亿需要打开Ac才能连接手表
            LogUtils.d("clx","舟海优创亿需要打开Ac才能连接手表");
            Constant.ZH_INIT = true ;
            SdkManager.getInstance().init(getApplication(), sdkType);
            SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
        }

        // Logged-in users go to MainActivity when profile info exists, otherwise to
        // WelcomeActivity; logged-out users go to LoginActivity once the guide has been seen,
        // otherwise to GuideActivity.
        mDisposable = Flowable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d->{
                    if (SharedPreferencesUtil.getInstance().isLogin()){
                        if (SharedPreferencesUtil.getInstance().isUserInfo()){
                            startActivityAndFinish(new Intent(this,MainActivity.class));
                        }else {
                            startActivityAndFinish(new Intent(this,WelcomeActivity.class));
                        }
                    }else {
                        if (SharedPreferencesUtil.getInstance().isUserGuide()){
                            startActivityAndFinish(new Intent(this,LoginActivity.class));
                        }else {
                            startActivityAndFinish(new Intent(this,GuideActivity.class));
                        }
                    }
                },e->{});

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initialize returned early through finish, because the timer was never created
        // then.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
