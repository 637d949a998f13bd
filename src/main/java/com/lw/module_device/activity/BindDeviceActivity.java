/*
 * Walks the user through binding a watch whose name comes from the launching intent. Opening the
 * screen starts a connection to the stored Bluetooth address. ConnectedStateEvent then switches
 * the layout between waiting, success and failure views and changes what the bottom button does.
 * That button either leaves the binding flow after success or, while Bluetooth is usable, stores
 * the name, reinitialises the SDK and retries the connection. A subscription to the Bluetooth
 * adapter state keeps mBleState current and disconnects when the adapter becomes unusable. A
 * location prompt shown for RefreshEvent type 17 sends the user to system settings and, on return
 * with GPS on, connects again.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定设备
 */
public class BindDeviceActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_image)
    ImageView mIvImage;
    @BindView(R2.id.tv_state)
    TextView mTvState;
    @BindView(R2.id.tv_bind_success)
    TextView mTvBindSuccess;
    @BindView(R2.id.ll_bind_success)
    LinearLayout mLlBindSuccess;
    @BindView(R2.id.tv_bind_fail)
    TextView mTvBindFail;
    @BindView(R2.id.ll_bind_fail)
    LinearLayout mLlBindFail;
    @BindView(R2.id.button)
    Button mButton;
    @BindView(R2.id.iv_watch)
    ImageView mIvWatch;

    /**
     * Subscription to Bluetooth adapter changes, created in initialize and disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Starts true so that the retry button works before the first adapter state arrives.
     */
    private boolean mBleState = true;
    private RxBleAdapterStateObservable mRxBleAdapterStateObservable;
    private CustomPopupWindow mCustomPopupWindow;

    private String mWatchName;
    /**
     * True only while the last connection event was CONNECTED; the back key checks it before
     * leaving.
     */
    private boolean isSuccess;
    /**
     * Set from the bind_device extra, default false. When true, leaving after success also opens
     * the main screen through ARouter.
     */
    private boolean isBindDevice;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_bind_device;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The back arrow always disconnects and clears the stored binding before leaving. It is
        // hidden once binding succeeds.
        mIvBack.setOnClickListener(v -> {
            disconnect();
            onBackPressed();
        });

        mWatchName = getIntent().getStringExtra("watch_name");
        isBindDevice = getIntent().getBooleanExtra("bind_device", false);
        mTvTitle.setText(mWatchName);
        mTvState.setText(R.string.public_waiting_for_confirmation);
        mIvImage.setImageResource(R.mipmap.pic_scanning_wait);
        // Known watch names pick their own image. Any other name, including a missing extra, falls
        // back to the same image as the second name.
        if (StringUtils.equals("DIZO Watch R", mWatchName)) {
            mIvWatch.setImageResource(R.mipmap.ic_watch_dizo_r);
        } else if (StringUtils.equals("DIZO Watch 2", mWatchName)) {
            mIvWatch.setImageResource(R.mipmap.ic_watch_dizo);
        } else if (StringUtils.equals("LW Six", mWatchName)) {
            mIvWatch.setImageResource(R.mipmap.ic_watch_lw_six);
        } else {
            mIvWatch.setImageResource(R.mipmap.ic_watch_dizo);
        }
        // The first connection attempt starts as soon as the screen opens, using the address
        // already saved in preferences.
        SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), true);
        mButton.setOnClickListener(v -> {
            // The button's text decides its role. It reads start-experience only after a CONNECTED
            // event set it, so any other text means retry.
            if (StringUtils.equals(mButton.getText(), getString(R.string.public_start_experience))) {
                SharedPreferencesUtil.getInstance().setUnbind(false);
                // The scan and connect screens are closed so the flow does not return to them.
                // With bind_device set, the main screen opens before this one finishes.
                ActivityUtils.finishActivity(ConnectDeviceActivity.class);
                ActivityUtils.finishActivity(ScanActivity.class);
                if (isBindDevice) {
                    ARouter.getInstance().build("/app/MainActivity")
                            .withBoolean("bind_device", true).navigation();
                }
                finish();
            } else {
                // Retry happens only when the adapter was last reported usable; otherwise the user
                // is told to turn Bluetooth on.
                if (mBleState) {
                    SharedPreferencesUtil.getInstance().setUnbind(false);
                    //存储连接的手环名称
                    SharedPreferencesUtil.getInstance().setConnectName(mWatchName);
                    //初始化SDK
                    SdkManager.getInstance().init(getApplication(), SharedPreferencesUtil.getInstance().getSdkType());
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), true);
                } else {
                    ToastUtils.showLong(R.string.public_please_turn_on_bluetooth);
                }
            }
        });

        //监听蓝牙开关状态
        mRxBleAdapterStateObservable = new RxBleAdapterStateObservable(this);
        // Each adapter state updates mBleState. An unusable adapter triggers the full disconnect,
        // which also posts ConnectedStateEvent(0).
        mDisposable = mRxBleAdapterStateObservable.subscribe(bleAdapterState -> {
            mBleState = bleAdapterState.isUsable();
            if (!bleAdapterState.isUsable()) {
                disconnect();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 12 matches the startActivityForResult call made from the location prompt.
            case 12://位置服务设置返回
                //验证是否开启
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // 判断gps是否可用
                boolean isEnabledGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // GPS is checked directly on return. If it is still off, the prompt is shown again
                // by calling onEvent with a type-17 event, just as if one had arrived over the
                // event bus.
                if (isEnabledGPS) {
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), true);
                } else {
                    onEvent(new RefreshEvent(17, true));
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        switch (refreshEvent.getType()) {
            case 17:
                // Only type 17 is handled: it builds a popup asking for location service, with
                // cancel and go-to-settings actions. Other types are ignored.
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                        .customListener(view -> {
                            final TextView tvMessage = view.findViewById(R.id.tv_message);
                            final TextView tvCancel = view.findViewById(R.id.tv_cancel);
                            final View verticalLine = view.findViewById(R.id.vertical_line);
                            verticalLine.setVisibility(View.VISIBLE);
                            tvCancel.setVisibility(View.VISIBLE);
                            TextView tvOk = view.findViewById(R.id.tv_ok);
                            tvMessage.setText(R.string.public_please_open_location_service);
                            tvOk.setText(R.string.public_go_setting);
                            tvCancel.setOnClickListener(v -> {
                                mCustomPopupWindow.dismiss();
                            });
                            tvOk.setOnClickListener(v -> {
                                // Search is stopped before leaving for settings; onActivityResult
                                // restarts the connection only if GPS is then on.
                                SdkManager.getInstance().stopSearch();
                                //跳转设置界面打开地理位置服务
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 12);
                                mCustomPopupWindow.dismiss();
                            });
                        })
                        .isFocus(false)
                        .isOutsideTouch(false)
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .build();
                mCustomPopupWindow.show();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent connectedStateEvent) {
        int state = connectedStateEvent.getState();
        // 手环连接状态
        switch (state) {
            // Success hides the back arrow, turns the button into start-experience and posts
            // RefreshEvent type 13 with false for other screens.
            case C.CONNECTED: {
                isSuccess = true;
                mIvBack.setVisibility(View.GONE);
                mTvState.setText(R.string.public_binding_success);
                mTvBindSuccess.setText(getString(R.string.public_bind_success, mWatchName));
                mButton.setVisibility(View.VISIBLE);
                mButton.setText(R.string.public_start_experience);
                mIvImage.setImageResource(R.mipmap.pic_scanning_bind);
                mLlBindSuccess.setVisibility(View.VISIBLE);
                mLlBindFail.setVisibility(View.GONE);
                EventBus.getDefault().post(new RefreshEvent(13, false));
                break;
            }
            // A disconnect shows the failure block with a rebind button and marks the device
            // unbound in preferences.
            case C.DISCONNECT:
                isSuccess = false;
                mIvBack.setVisibility(View.VISIBLE);
                mButton.setText(R.string.public_rebond);
                mButton.setVisibility(View.VISIBLE);
                mLlBindSuccess.setVisibility(View.GONE);
                mLlBindFail.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().setUnbind(true);
                break;
            // State 3 returns to the waiting layout and hides the button until a later event.
            case 3: {
                isSuccess = false;
                mIvBack.setVisibility(View.VISIBLE);
                mTvState.setText(R.string.public_waiting_for_confirmation);
                mTvBindSuccess.setText(R.string.public_connect_wait);
                mIvImage.setImageResource(R.mipmap.pic_scanning_wait);
                mButton.setVisibility(View.GONE);
                mLlBindSuccess.setVisibility(View.VISIBLE);
                mLlBindFail.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Before success, the back key disconnects and finishes. After success the key is consumed
        // and nothing happens, which leaves the button as the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!isSuccess) {
                disconnect();
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops adapter-state callbacks once the activity is gone.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    /**
     * Clears the binding in a set order. It stores connect state 0, posts ConnectedStateEvent(0)
     * for other screens, stores an empty name, sets the unbound flag, and last asks the SDK to
     * disconnect.
     */
    private void disconnect() {
        SharedPreferencesUtil.getInstance().setConnectState(0);
        //发送连接状态给其他界面
        EventBus.getDefault().post(new ConnectedStateEvent(0));
        // 清空手环名称
        SharedPreferencesUtil.getInstance().setConnectName("");
        // 解绑
        SharedPreferencesUtil.getInstance().setUnbind(true);
        SdkManager.getInstance().disconnectDevice(true);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
