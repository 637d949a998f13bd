/*
 * Lets the user pick one sport from a paged grid and push it to the connected band, showing a
 * progress popup until the push succeeds, fails or times out. initialize sets up the list through
 * mRequestPresenter and a RefreshAndLoadMoreView, asks the band for its current display-sport
 * list, and wires the push button. A SportEvent fills mIntegers with the band's list, and item
 * clicks record the chosen bin URL and position. A push either rewrites the band list (SDK type 5)
 * or hands the URL to DeviceContract.Presenter.upDateVersion. ProgressEvent codes then drive the
 * progress bar, the restartable timeout and cleanup, and the back key is swallowed while the push
 * button is disabled.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.presemters.SportPushPresenter;
import com.lw.commonsdk.contracts.views.RefreshAndLoadMoreView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.SportEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.adapter.SportPushAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportPushActivity extends BaseRequestActivity<SportPushPresenter> implements DeviceContract.View, OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.btn_keep)
    Button mKeep;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private SportPushAdapter mSportPushAdapter;
    private DeviceContract.View mView;
    /**
     * Separate presenter used only for the non-type-5 push; paging of the sport list goes through
     * the inherited mRequestPresenter instead.
     */
    private DeviceContract.Presenter mPresenter;
    /**
     * Timeout subscription from syncOutTime; it is disposed on every ProgressEvent, on the failure
     * path and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * 30000 ms of silence, with no progress event, before a failure is posted.
     */
    private static int OUT_TIME = 30 * 1000;
    private CustomPopupWindow mCustomPopupWindow;
    private ProgressBar mProgressBar;
    private TextView mSyncText;
    /**
     * Bin URL of the selected sport; it stays null until the first item click, and the push button
     * refuses to start while it is null.
     */
    private String mPathUrl;
    /**
     * Band's display sport ids from the latest SportEvent; null until the band answers the query.
     */
    private List<Integer> mIntegers;
    /**
     * Index of the selected grid item; the type-5 push reads the sport from this position.
     */
    private int mPreviousPosition = 0;

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_sport_push;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener((View.OnClickListener) view -> SportPushActivity.this.onBackPressed());
        mTvTitle.setText(R.string.public_sport_push);
        mPresenter = new DeviceContract.Presenter();
        mView = this;
        mSportPushAdapter = new SportPushAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mSportPushAdapter);
        mSportPushAdapter.setOnItemClickListener(this);
        mKeep.setText(R.string.public_push_sport);
        // Pull-to-refresh is off and only load-more is on, so onRefresh stays empty and onLoadMore
        // fetches the next page.
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnLoadMoreListener(this);
        RefreshAndLoadMoreView<SportPushEntity> refreshAndLoadMoreView = new RefreshAndLoadMoreView<>(mRecyclerView, mSmartRefresh, this);
        refreshAndLoadMoreView.setEmptyLayoutResId(R.layout.public_state_layout_empty);
        refreshAndLoadMoreView.setEmptyLayoutResId(R.layout.public_state_layout_empty);
        refreshAndLoadMoreView.setNotMoreFooterLayoutResId(R.layout.public_state_no_more_data);
        mRequestPresenter.setModelAndView(refreshAndLoadMoreView);
        mRequestPresenter.requestRefresh(0);
        //请求设备上的运动数据
        SdkManager.getInstance().queryBandCurrentDisplaySports();
        // The answer arrives later as a SportEvent, so mIntegers may still be null when the button
        // is pressed.
        mKeep.setOnClickListener((View.OnClickListener) view -> {
            if (mPathUrl == null) {
                ToastUtils.showLong(R.string.public_please_select_sport);
                return;
            }
            // Ignores a second press while a popup is already showing, so two pushes cannot
            // overlap.
            if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
                return;
            }
            // Disabling the button also makes onKeyDown swallow back until a success or failure
            // event enables it again.
            mKeep.setEnabled(false);
            mCustomPopupWindow = CustomPopupWindow.builder().
                    contentView(CustomPopupWindow.inflateView(this, R.layout.device_refresh_watch_face)).
                    customListener(view1 -> {
                        // Runs on the inflated popup content; the progress text and bar are reset
                        // to 0 for each new push.
                        mSyncText = view1.findViewById(R.id.tv_sync_dial);
                        mProgressBar = view1.findViewById(R.id.progress_bar);
                        mProgressBar.setProgress(0);
                        mSyncText.setText(getString(R.string.public_synchronous,0) + "%");
                        // Keeps the screen on during the push; the flag is cleared on both success
                        // and failure.
                        SportPushActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
                        if (sdkType == 5) {
                            // With no band list yet, a failure event is posted, which dismisses
                            // the popup and re-enables the button; the timeout is not started on
                            // this path.
                            if (mIntegers == null || mIntegers.size() == 0) {
                                EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_fail));
                                return;
                            }
                            SportPushEntity sportPushEntity = mSportPushAdapter.getItem(mPreviousPosition);
                            // 用所选运动替换设备列表中的最后一项
                            mIntegers.remove(mIntegers.size() - 1);
                            // The selected sport type is mapped to the band's own sport id before
                            // the whole list is sent back.
                            mIntegers.add(LinWearUtil.getUTESportId(sportPushEntity.getSportType()));
                            SdkManager.getInstance().setBandDisplaySportList(mIntegers);
                        } else {
                            // Other SDK types push the selected bin file through the presenter;
                            // progress comes back as ProgressEvent.
                            mPresenter.upDateVersion(this, mPathUrl, 3, true, null);
                        }
                        // Starts the timeout for both push paths.
                        syncOutTime();
                        mSyncText.setFocusableInTouchMode(true);
                        // The content view takes focus and consumes back, so the key cannot close
                        // the popup mid-sync.
                        mSyncText.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }).
                    isFocus(false).
                    isOutsideTouch(false).
                    isHeightWrap(false).
                    isWidthWrap(false).
                    build();
            mCustomPopupWindow.show();
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast relies on every adapter item being a SportPushEntity.
        mPathUrl = ((SportPushEntity) adapter.getItem(position)).getBinUrl();
        // Passes the old and new index so the adapter can update both items.
        mSportPushAdapter.refreshData(mPreviousPosition, position);
        mPreviousPosition = position;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mRequestPresenter.requestLoadMore(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent sportEvent){
        // Each event replaces the whole list; a successful push re-queries it, so the next type-5
        // push starts from the band's updated list.
        mIntegers = sportEvent.getDisplayList();
    }

    private void syncOutTime() {
        //超过30秒,推送失败
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_fail));
                }, throwable -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        switch (progressEvent.getCode()) {
            // 200（成功）
            case C.SUCCESS_CODE:
                dispose();
                dismissPopupWindow();
                mKeep.setEnabled(true);
                // Re-queries the band so mIntegers reflects the list just pushed.
                SdkManager.getInstance().queryBandCurrentDisplaySports();
                SportPushActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ToastUtils.showShort(R.string.public_sport_push_success);
                break;
            // 201（失败）
            case C.FAIL_CODE:
                dispose();
                dismissPopupWindow();
                mKeep.setEnabled(true);
                SportPushActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // On failure the content is a string resource id, as posted by the timeout and the
                // empty-list check.
                ToastUtils.showShort(progressEvent.getContent());
                break;
            // 202（正在进行中）
            case C.LOADING_CODE:
                // Ignores progress when no popup was ever built, since the bar and text are
                // created in the popup listener.
                if (mProgressBar == null)
                    return;
                // The timeout is restarted on each progress step, so it measures silence rather
                // than total time. For example, progress at 25 s starts a fresh 30 s window.
                dispose();
                syncOutTime();
                // Here the content is a percentage, used for both the text and the bar.
                mSyncText.setText(getString(R.string.public_synchronous, progressEvent.getContent()) + "%");
                mProgressBar.setProgress(progressEvent.getContent());
                break;
        }
    }

    private void dismissPopupWindow() {
        // Dismissal waits 500 ms on the main thread before closing the popup.
        Flowable.timer(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    if (mCustomPopupWindow != null) {
                        mCustomPopupWindow.dismiss();
                    }
                }, throwable -> {
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent KeyEvent) {
        // Back is swallowed while a push is running, marked by the disabled button.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mKeep.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, KeyEvent);
    }

    @Override
    public void onDestroy() {
        // Closes a still-open popup before the activity goes away; the timeout is disposed after
        // super.onDestroy.
        if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
            mCustomPopupWindow.dismiss();
        }
        super.onDestroy();
        dispose();
    }

    private void dispose() {
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
