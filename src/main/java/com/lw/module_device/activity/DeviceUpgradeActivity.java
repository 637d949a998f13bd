/*
 * Runs a firmware upgrade screen. A button click starts the update through the presenter with type
 * 2, and results come back as ProgressEvent posts handled in onEvent on the main thread.
 * mUpgradeState (0 initial, 1 running, 2 succeeded, 3 failed) decides what the button, the back
 * key and the Bluetooth adapter watcher do. A 60-second timer, restarted only when progress rises,
 * posts a failure event if the device goes quiet. An adapter that becomes unusable mid-upgrade is
 * turned into the same failure. Success stores the new versions and may reconnect the device.
 */
package com.lw.module_device.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CircleProgressBar;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceUpgradeActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {

  @BindView(R2.id.iv_back)ImageView mIvBack;
  @BindView(R2.id.tv_title)TextView mTvTitle;
  @BindView(R2.id.circle_progress)CircleProgressBar mProgressBar;
  @BindView(R2.id.iv_progress)ImageView mIvProgress;
  @BindView(R2.id.tv_progress)TextView mTvProgress;
  @BindView(R2.id.btn_keep)Button mBtnKeep;
  //升级状态 初始化 0 进行中 1 更新成功 2 更新失败 3
  private int mUpgradeState = 0;

  /**
   * Highest percentage shown in the current attempt; loading events at or below it are dropped.
   */
  private int lastProgress;
  //升级超时 ms
  private static int OUT_TIME = 60000;
  /**
   * The pending timeout timer; it is replaced each time syncOutTime runs.
   */
  private Disposable mDisposable;
  private RxBleAdapterStateObservable mRxBleAdapterStateObservable;
  private Disposable mBleStateDisposable;

  @Override
  public int getTitleLayoutRes() {
    return R.layout.public_layout_title;
  }

  @Override
  public int getLayoutID() {
    return R.layout.device_activity_upgrade;
  }

  @Override
  protected void initialize(Bundle savedInstanceState) {

    mTvTitle.setText(R.string.public_device_update);
    mIvBack.setOnClickListener(v -> onBackPressed());

    mBtnKeep.setText(R.string.public_start_upgrade);

    // SDK type 5 shows the other new version string; every other type shows the regular new
    // version.
    mTvProgress.setText(getResources().getString(R.string.public_version, SharedPreferencesUtil.getInstance().getSdkType() ==
        5 ? SharedPreferencesUtil.getInstance().getOtherNewVersion() : SharedPreferencesUtil.getInstance().getNewVersion()));

    mProgressBar.setMaxProgress(100);

    mBtnKeep.setOnClickListener(v -> {
      // A click acts only in states 0, 2 and 3; in state 1 the button is also disabled. In state 2
      // the upgrade is done, so the click only leaves the screen.
      if (mUpgradeState == 2 || mUpgradeState == 0 || mUpgradeState == 3) {
        if (mUpgradeState == 2) {
          onBackPressed();
          return;
        }
        // Resetting to 0 lets a retry count from zero. Without it, after a failure at 40%, a new
        // 10% event would be dropped as not above 40.
        mProgressBar.setProgress(0);
        lastProgress = 0;
        // The timer starts before the request, so an update that never reports anything still
        // fails after 60 s.
        syncOutTime();
        // Type 2 here is the only type onEvent accepts.
        mRequestPresenter.upDateVersion(this, SharedPreferencesUtil.getInstance().getUpdateVersionUrl(),2,true,null);
        // The screen stays on while the upgrade runs; both the success branch and the failure
        // branch clear this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBtnKeep.setEnabled(false);
        mIvBack.setEnabled(false);
        mTvProgress.setText("0%");
        mBtnKeep.setBackgroundResource(R.drawable.public_shape_gray_25dp);
        mBtnKeep.setTextColor(getResources().getColor(R.color.public_white));
        mBtnKeep.setText(R.string.public_upgrade_loading);
        mIvProgress.setImageResource(R.mipmap.ic_upgrade_inprogress);
        mUpgradeState = 1;
      }
    });

    mRxBleAdapterStateObservable = new RxBleAdapterStateObservable(this);
    // This subscription lives until onDestroy; adapter errors are ignored.
    mBleStateDisposable = mRxBleAdapterStateObservable.subscribe(
        bleAdapterState -> {
          // Losing Bluetooth matters only while running. Calling onEvent directly runs the failure
          // branch without going through the EventBus.
          if (!bleAdapterState.isUsable() && mUpgradeState == 1) {
            onEvent(new ProgressEvent(2,C.FAIL_CODE,R.string.public_update_fail));
          }
        },
        throwable -> {
        }
    );
  }

  private void syncOutTime() {
    // The timer emits once after OUT_TIME and posts a type-2 failure, so a timeout takes the same
    // path as a reported failure.
    mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> EventBus.getDefault().post(new ProgressEvent(
            2, C.FAIL_CODE, com.lw.commonsdk.R.string.public_update_fail)), throwable -> {
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ProgressEvent progressEvent) {
    // Events of any other type are ignored, such as the type-1 failure that the dial sync timeout
    // posts.
    if (progressEvent.getType() != 2) {
      return;
    }
    // Content has two meanings: a percentage for loading events, and a string resource id for
    // failures.
    int progress = progressEvent.getContent();

    switch (progressEvent.getCode()) {
      case C.SUCCESS_CODE: //升级成功
        mUpgradeState = 2;
        mBtnKeep.setEnabled(true);
        mIvBack.setEnabled(true);
        mBtnKeep.setText(R.string.public_upgrade_finish);
        mBtnKeep.setBackgroundResource(R.drawable.public_shape_round_primary_25);
        mBtnKeep.setTextColor(getResources().getColor(R.color.public_text_black));
        dispose();
        mIvProgress.setImageResource(R.mipmap.ic_upgrade_finish);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both new version strings become the current device versions, whatever the SDK type.
        SharedPreferencesUtil.getInstance().setDeviceVersion(SharedPreferencesUtil.getInstance().getNewVersion());
        SharedPreferencesUtil.getInstance().setOtherDeviceVersion(SharedPreferencesUtil.getInstance().getOtherNewVersion());
        if(SharedPreferencesUtil.getInstance().getSdkType() != 5) {
          SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
        }
        break;
      case C.FAIL_CODE: //升级失败 error code : progress
        mUpgradeState = 3;
        mBtnKeep.setEnabled(true);
        mIvBack.setEnabled(true);
        mBtnKeep.setText(R.string.public_again_upgrade);
        mBtnKeep.setBackgroundResource(R.drawable.public_shape_round_primary_25);
        mBtnKeep.setTextColor(getResources().getColor(R.color.public_text_black));
        mIvProgress.setImageResource(R.mipmap.ic_upgrade_ready);
        dispose();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Content is shown as a string resource, for example public_update_fail from the timeout.
        ToastUtils.showShort(progress);
        break;
      case C.LOADING_CODE: //升级中
        // Progress that does not exceed the last value is ignored and does not restart the timer.
        // lastProgress is reset when a new attempt starts.
        if(progress <= lastProgress) return;
        // The old timer is disposed before a new one starts, so the 60 s always counts from the
        // latest rise.
        dispose();
        syncOutTime();
        mTvProgress.setText(progress + "%");
        mProgressBar.setProgress(progress);
        lastProgress = progress;
        break;
      default:
        break;
    }
  }

  private void dispose() {
    // Only the reference to the adapter observable is dropped here; the adapter subscription
    // itself stays active until onDestroy.
    mRxBleAdapterStateObservable = null;
    if(mDisposable != null ) mDisposable.dispose();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the timer and the adapter watcher so neither can fire into a finished activity.
    dispose();
    if (mBleStateDisposable != null) mBleStateDisposable.dispose();
  }

  /*
   * 屏蔽返回键
   */
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // 监听返回键
    if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)) {
      // The back key is always consumed. It finishes the screen except while an upgrade is
      // running.
      if (mUpgradeState != 1){
        finish();
      }
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  //解除设备与手机的配对
  private void unpairDevice(BluetoothDevice device) {
    try {
      // removeBond is looked up and called through reflection; any exception is only logged.
      Method m = device.getClass().getMethod("removeBond", (Class[]) null);
      m.invoke(device, (Object[]) null);
    } catch (Exception e) {
      LogUtils.d("解除配对闪退"+e.toString());
    }
  }

  @Override
  protected boolean useEventBus() {
    // Returning true asks the base activity to register with the EventBus, which the @Subscribe
    // method onEvent depends on.
    return true;
  }
}
