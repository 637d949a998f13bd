/*
 * Sends a chosen watch face, passed in as the "dial_entity" parcelable, to the device. A click
 * opens a popup that cannot be dismissed; its setup starts the transfer with type 1 and a
 * 30-second inactivity timer. ProgressEvents then drive the popup's bar through onEvent. On
 * success the face replaces any stored row with the same id and is posted on the EventBus. On
 * failure or timeout a toast appears, and some SDK types reconnect. While a sync runs the button
 * stays disabled, and onKeyDown uses that state to block the back key.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.gen.WatchFaceEntityDao;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialSyncActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View {
    /**
     * Maximum gap, in milliseconds, between progress events before the sync counts as failed.
     */
    private static int OUT_TIME = 30000;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.dial_image)
    ImageView mDialImage;
    @BindView(R2.id.dial_name)
    TextView mDialName;
    @BindView(R2.id.tv_downloads)
    TextView mDownloads;
    @BindView(R2.id.btn_keep)
    Button mKeep;
    private WatchFaceEntity mWatchFaceEntity;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Null until the popup has been set up; loading events that arrive before then are ignored.
     */
    private ProgressBar mProgressBar;
    private WatchFaceEntityDao mWatchFaceEntityDao;
    private Disposable mDisposable;
    private TextView mSyncText;

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_dial_sync;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_dial_management);

        mWatchFaceEntity = getIntent().getParcelableExtra("dial_entity");
        // Shape 1 gets a round crop; any other shape gets a square crop with corner value 25.
        if (mWatchFaceEntity.getShape() == 1) {
            GlideApp.with(this).load(mWatchFaceEntity.getPlateUrl()).roundDial().into(mDialImage);
        } else {
            GlideApp.with(this).load(mWatchFaceEntity.getPlateUrl()).squareDial(25).into(mDialImage);
        }
        mKeep.setText(R.string.public_sync_dial);
        mDialName.setText(mWatchFaceEntity.getPlateName());
        mDownloads.setText(StringUtils.getString(R.string.public_downloads, mWatchFaceEntity.getDownloads()));
        mWatchFaceEntityDao = DbManager.getDaoSession().getWatchFaceEntityDao();

        mKeep.setOnClickListener(v -> {
            // A click while the popup is showing does nothing. Otherwise the button is disabled
            // until a success or failure event enables it again.
            if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                return;
            } else {
                mKeep.setEnabled(false);
            }

            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.device_refresh_watch_face))
                    .customListener(contentView -> {
                        mSyncText = contentView.findViewById(R.id.tv_sync_dial);
                        mProgressBar = contentView.findViewById(R.id.progress_bar);
                        mProgressBar.setProgress(0);
                        mSyncText.setText(getString(R.string.public_synchronous, 0) + "%");
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // The watch face zip is sent as type 1. onEvent here does not check the
                        // type, so it reacts to any ProgressEvent.
                        mRequestPresenter.upDateVersion(this, mWatchFaceEntity.getPlateZip(), 1, true, null);
                        syncOutTime();
                        mSyncText.setFocusableInTouchMode(true);
                        // The focused sync text consumes the back key, so back cannot close the
                        // popup mid-transfer.
                        mSyncText.setOnKeyListener((View view, int keyCode, KeyEvent event) -> {
                            return keyCode == KeyEvent.KEYCODE_BACK;
                        });

                    }).isFocus(false)
                    .isOutsideTouch(false)
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        // Unlike the upgrade screen, there is no type filter here, so every ProgressEvent code
        // posted on the bus drives this switch.
        switch (progressEvent.getCode()) {
            case C.SUCCESS_CODE:
                dispose();
                dismissPopupWindow();
                mKeep.setEnabled(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Only SDK type 1 reconnects after success, with a 2-second delay before
                // connecting.
                if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
                    //重连
                    Flowable.timer(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false), throwable -> {
                            });
                }
                ToastUtils.showShort(R.string.public_sync_dial_success);
                LogUtils.d("clx", "--------id:" + mWatchFaceEntity.getId());

                // Every stored row with the same id is deleted before the insert, so the face ends
                // up stored once. For example, two rows with id 7 are both removed, then one is
                // inserted.
                for (WatchFaceEntity watchFaceEntity : mWatchFaceEntityDao.loadAll()) {
                    if (watchFaceEntity.getId().equals(mWatchFaceEntity.getId())) {
                        LogUtils.d("clx", "--------id:" + watchFaceEntity.getId());
                        mWatchFaceEntityDao.delete(watchFaceEntity);
                    }
                }
                mWatchFaceEntityDao.insert(mWatchFaceEntity);
                // The saved entity is posted so other subscribers can refresh their watch face
                // lists.
                EventBus.getDefault().post(mWatchFaceEntity);
                break;
            case C.FAIL_CODE:
                dispose();
                dismissPopupWindow();
                mKeep.setEnabled(true);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Content is a string resource id here, for example public_sync_dial_fail from the
                // timeout.
                ToastUtils.showShort(progressEvent.getContent());
                // SDK types 2 and 5 skip reconnecting; every other type reconnects immediately.
                if (SharedPreferencesUtil.getInstance().getSdkType() == 2) return;
                if (SharedPreferencesUtil.getInstance().getSdkType() != 5) {
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                }
                break;
            case C.LOADING_CODE:
                // An event that arrives before the popup exists changes nothing and does not
                // restart the timer.
                if (mProgressBar == null) return;
                // Unlike the upgrade screen, every loading event restarts the timer, even one
                // whose progress has not risen.
                dispose();
                syncOutTime();
                mSyncText.setText(getString(R.string.public_synchronous, progressEvent.getContent()) + "%");
                mProgressBar.setProgress(progressEvent.getContent());
                break;
            default:
                break;
        }
    }

    private void syncOutTime() {
        // Posts a type-1 failure; because onEvent ignores type, this runs the failure branch.
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> EventBus.getDefault().post(new ProgressEvent(
                        1, C.FAIL_CODE, com.lw.commonsdk.R.string.public_sync_dial_fail)), throwable -> {
                });
    }

    private void dismissPopupWindow() {
        // The popup closes 500 ms later, on the main thread; this delay timer is not kept, so
        // dispose does not cancel it.
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mCustomPopupWindow != null) {
                        mCustomPopupWindow.dismiss();
                    }
                }, throwable -> {
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the button is disabled, meaning a sync is in progress, the back key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mKeep.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The popup is closed first, so no popup window outlives the activity.
        if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
            mCustomPopupWindow.dismiss();
        }
        super.onDestroy();
        // Cancels any pending timeout, so it cannot post a failure after the screen is gone.
        dispose();
    }

    private void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
