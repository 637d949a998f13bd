/*
 * Main screen of the app, shown after login: it checks the stored token, builds a three-page pager
 * with custom bottom tabs, and keeps the watch connection, battery polling and Bluetooth state in
 * step with the screen's lifecycle. initialize runs the login check, builds the tabs, reconnects
 * to the stored device, requests permissions, loads the unread-feedback badge and starts the
 * Bluetooth adapter watch, in that order. Selecting a tab or swiping the pager both swap the tab
 * icons, and landing on page 2 starts a 5-second battery poll. onResume and onPause start and stop
 * the step stream and the battery poll, and EventBus events reach the two onEvent handlers.
 */
package com.lw.linwear.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lw.commonsdk.C;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.adapter.SimpleFragmentPagerAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.notification.NotificationUtils;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.linwear.R;
import com.polidea.rxandroidble2.RxBleAdapterStateObservable;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both the device and user contracts; the presenter comes in as
 * mRequestPresenter and is used here only to report denied permissions.
 */
public class MainActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View, UserContract.View {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;    //滑动控件
    /**
     * Holds the three page fragments in tab order, so a pager position and a tab index refer to
     * the same page.
     */
    private SimpleFragmentPagerAdapter mAdapter;
    private RxPermissions mRxPermissions;

    /**
     * Subscription for the battery poll. It is disposed when leaving page 2, in onPause and in
     * onDestroy, and replaced each time getBattery starts a new poll.
     */
    private Disposable mSyncBattery;
    /**
     * Bluetooth adapter state subscription, created at most once by bleState and disposed only in
     * onDestroy.
     */
    private Disposable mBleStateDisposable;
    /**
     * Shared by the rebinding popup and the music-permission popup; nowMusicInfo dismisses
     * whatever is stored here before replacing it.
     */
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Reused across the tab-building loop, so after initTabLayout it points at the last tab's text
     * view, and mTabImage at the last tab's icon.
     */
    private TextView mTabText;
    private ImageView mTabImage;

    /**
     * Lets bleState subscribe only once, even though it is called from initialize and again on
     * every CONNECTED event.
     */
    private boolean isFirst = true;
    /**
     * Read once in initialize. getBattery reads the SDK type from preferences again instead of
     * using this copy.
     */
    private int mSdkType;
    //image and text at tab
    private int[] texts = new int[]{R.string.public_home, R.string.public_record, R.string.public_user_me};
    private int[] icons = new int[]{R.mipmap.tab_home_d, R.mipmap.tab_record_d, R.mipmap.tab_profile_d};
    private int[] last = new int[]{R.mipmap.tab_home_p, R.mipmap.tab_record_p, R.mipmap.tab_profile_p};

    @Override
    protected RequestContract.View createRequestView() {
        // Fills the inherited mNetworkStateLayout so the network-status view can show request
        // state in this screen's layout.
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Closes every other activity, so this screen is the only one left on the stack when it
        // starts.
        ActivityUtils.finishOtherActivities(MainActivity.class);

        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));

        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();

        String token = SharedPreferencesUtil.getInstance().getUserToken();
        // With no token, or with the re-register flag set, the user is sent to login but the
        // method does not return, so tabs, reconnection and permissions are still set up
        // underneath.
        if (StringUtils.isEmpty(token) || SharedPreferencesUtil.getInstance().getReRegister()) {
            //未登录或者被T过 进入登录页
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            ToastUtils.showShort(R.string.public_re_login);

        } else {
            //已登录进入主页
            if (!SharedPreferencesUtil.getInstance().isLogin()) {
                // This return skips all the remaining setup, unlike the branch above.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                return;
            }
            // Decodes the stored JWT. If its issuer is not "linwearV2", loginAgain fetches a new
            // token in the background, and setup goes on with the old one meanwhile.
            JWT jwt = new JWT(token);
            String issuer = jwt.getIssuer();
            if (!StringUtils.equals("linwearV2", issuer)) {
                loginAgain();
            }
        }
        initTabLayout();
        // Reconnects to the stored Bluetooth address when the connect flag is set. Without a saved
        // address no connect is tried.
        if (Constant.IS_CONNECT && !StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getBluetoothAddress())) {
            LogUtils.d("clx", "----------重新登录的重连");
            SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
        }

        // For SDK types 3 and 5 only, the SDK is initialised with this type before connecting, and
        // only while Constant.ZH_INIT is still false.
        if (!Constant.ZH_INIT) {
            if (mSdkType == 3 || mSdkType==5) {
                LogUtils.d("clx", "---------如果舟海手表从通知栏点进来-需要在初始化");
                SdkManager.getInstance().init(getApplication(), mSdkType);
                SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
            }
        }
        // Registers the rebinding callback before permissions are requested, so a rebinding prompt
        // can appear even while the permission dialog is still pending.
        initErrorConnect();

        mRxPermissions = new RxPermissions(this);
        //非常常用权限一起获取或者同意拒绝
        mRxPermissions.requestEachCombined("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG",
                "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.RECEIVE_SMS")
                .subscribe(permission -> { // will emit 1 Permission object
                    LogUtils.d("clx", "---------granted：" + permission.granted + "--------shouldShowRequestPermissionRationale:" + permission.shouldShowRequestPermissionRationale);
                    if (permission.granted) {
                        LinWearUtil.getLocation(this);
                    } else {
                        // Denied permission without ask never again
                        if (!permission.shouldShowRequestPermissionRationale) {
                            mRequestPresenter.notSetPermissions(this);
                        }
                    }
                }, error -> {
                });
        // Runs after initTabLayout, because unreadMsg writes to tab 2's badge.
        unreadMsg();
        bleState();
    }

    /**
     * Signs in again with thirdType 1 and the stored UUID, then saves the returned token and user
     * id. Any failure, after the RetryWithDelay retries, is ignored and the old token stays
     * stored.
     */
    private void loginAgain() {
        JSONObject object = new JSONObject();
        try {
            object.put("thirdType", 1);
            object.put("userIdentify", SharedPreferencesUtil.getInstance().getUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON text as an application/json body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RemoteDataStore.getInstance().thirdLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1, true))
                .compose(Transformer.schedulersTransformer())
                .subscribe(entity -> {
                    SharedPreferencesUtil.getInstance().setUserToken(entity.getData().getToken());
                    SharedPreferencesUtil.getInstance().setUserId(entity.getData().getUserId());
                }, error -> {
                });
    }

    /**
     * Only defers to the superclass; no extra work runs on a focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * init the tab
     * 初始化底部tab按钮
     */
    private void initTabLayout() {
        // The fragments are looked up by route path. Their order here fixes the page positions: 0
        // home, 1 sport, 2 device, and getBattery and unreadMsg depend on page 2.
        Fragment homeFragment = (Fragment) ARouter.getInstance().build("/home/HomeFragment").navigation();
        Fragment sportFragment = (Fragment) ARouter.getInstance().build("/sport/SportFragment").navigation();
        Fragment mineFragment = (Fragment) ARouter.getInstance().build("/device/DeviceFragment").navigation();
        List<Fragment> listFragment = Arrays.asList(homeFragment, sportFragment, mineFragment);

        //init the fragment
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (int i = 0; i < listFragment.size(); i++) {
            mAdapter.addTab(getString(texts[i]), listFragment.get(i));
        }
        mViewPager.setAdapter(mAdapter);
        // Setting the limit to the page count (3) means switching tabs never destroys a page.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        //init the tab
        for (int i = 0; i < listFragment.size(); i++) {
            // Each tab gets its own inflated layout, so its icon can be found later through the
            // tab's custom view.
            View itemTabLayout = LayoutInflater.from(this).inflate(R.layout.layout_tab_bottom_nav, null);
            mTabText = itemTabLayout.findViewById(R.id.tv_text);
            mTabText.setText(texts[i]);
            mTabImage = itemTabLayout.findViewById(R.id.iv_icon);
            // Tab 0 starts with its selected image because it is the one selected at start.
            if (i == 0) {
                mTabImage.setImageResource(last[i]);
            } else {
                mTabImage.setImageResource(icons[i]);
            }
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(itemTabLayout));
        }
        //add the tab listener
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTab(tab);
            }
        });
        //add the viewpager listener
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Runs on swipes and on setCurrentItem from selectTab. It moves the tab indicator,
            // swaps the icons the same way selectTab does, and starts the battery poll only on
            // page 2. For example, moving from page 0 to page 2 sets last[2], resets the other two
            // to icons[0] and icons[1], and calls getBattery(true).
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setScrollPosition(position, 0, true);
                Resources resource = mTabLayout.getResources();
                TabLayout.Tab selectedTab = mTabLayout.getTabAt(position);
                ImageView image = selectedTab.getCustomView().findViewById(R.id.iv_icon);
                image.setImageDrawable(resource.getDrawable(last[position]));

                int tabCount = mTabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab != selectedTab) {
                        image = tab.getCustomView().findViewById(R.id.iv_icon);
                        image.setImageDrawable(resource.getDrawable(icons[i]));
                    }
                }
                getBattery(position == 2);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // After a failed upgrade the app opens on the device tab (2) instead of home (0).
        if (SharedPreferencesUtil.getInstance().isUpgradeFail()) {
            mTabLayout.getTabAt(2).select();
        } else {
            mTabLayout.getTabAt(0).select();
        }
    }

    /**
     * tab被选中
     *
     * @param tab 当前选中的tab
     */
    private void selectTab(TabLayout.Tab tab) {
        Resources resource = mTabLayout.getResources();
        int position = tab.getPosition();
        mViewPager.setCurrentItem(position);
        ImageView image = tab.getCustomView().findViewById(R.id.iv_icon);
        image.setImageDrawable(resource.getDrawable(last[position]));

        int tabCount = mTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab itemTab = mTabLayout.getTabAt(i);
            if (itemTab != tab) {
                image = itemTab.getCustomView().findViewById(R.id.iv_icon);
                image.setImageDrawable(resource.getDrawable(icons[i]));
            }
        }

    }

    //在设备页时每5秒请求一次电量
    private void getBattery(boolean isBattery) {
        // SDK type 2 never polls the battery. For the other types, any running poll is disposed
        // first, so at most one interval is active.
        if (SharedPreferencesUtil.getInstance().getSdkType() != 2) {
            LogUtils.d("是否刷新电量：" + isBattery);
            if (mSyncBattery != null) {
                mSyncBattery.dispose();
            }
            if (isBattery) {
                // interval(0, 5, SECONDS) fires at once and then every 5 seconds. Each tick asks
                // the SDK for the battery on the main thread until the poll is disposed.
                mSyncBattery = Observable.interval(0, 5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            SdkManager.getInstance().requestBattery();
                        }, error -> {
                        });
            } else {
                if (mSyncBattery != null) {
                    mSyncBattery.dispose();
                }
            }
        }
    }

    /**
     * 手环重连
     */
    private void initErrorConnect() {
        SdkManager.getInstance().connectState(new Callback() {
            @Override
            public void isRebinding(int states) {
                if (states == 1) {
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(MainActivity.this, R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                TextView title = contentView.findViewById(R.id.tv_message);
                                title.setText(R.string.public_rebinding);
                                TextView cancel = contentView.findViewById(R.id.tv_cancel);
                                cancel.setVisibility(View.VISIBLE);
                                cancel.setOnClickListener(v -> {
                                    mCustomPopupWindow.dismiss();
                                });
                                View vertical_line = contentView.findViewById(R.id.vertical_line);
                                vertical_line.setVisibility(View.VISIBLE);

                                TextView btnOK = contentView.findViewById(R.id.tv_ok);
                                btnOK.setOnClickListener(v -> {
                                    mCustomPopupWindow.dismiss();
                                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), true);
                                });
                            })
                            .isHeightWrap(false)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.show();
                }
            }
        });
    }


    /**
     * 监听蓝牙开关状态
     */
    private void bleState() {
        // Watching is skipped for SDK type 1. For the other types, an adapter that becomes usable
        // triggers afreshConnectDevice(false), and an unusable adapter marks the connection
        // DISCONNECT unless the device is unbound.
        if (mSdkType != 1) {
            if (isFirst) {
                LogUtils.d("clx", "------监听蓝牙状态");
                isFirst = false;
                RxBleAdapterStateObservable observable = new RxBleAdapterStateObservable(this);
                mBleStateDisposable = observable.subscribe(adapterState -> {
                    if (adapterState.isUsable()) {
                        SdkManager.getInstance().afreshConnectDevice(false);
                    } else if (!adapterState.isUsable() && !SharedPreferencesUtil.getInstance().isUnbind()) {
                        SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                    }
                    LogUtils.d("clx", "-----蓝牙状态" + adapterState.isUsable());
                }, error -> {

                });
            }
        }
    }

    private void unreadMsg() {
        // Skips the request when the tab view is not bound, because the result writes to tab 2's
        // badge.
        if (mTabLayout != null) {
            RemoteDataStore.getInstance().getFeedbackRecord()
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(entity -> {
                        // An empty or null list leaves the badge as it is and posts no event.
                        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                            int isUnread;
                            // The last time is in milliseconds and updatedAt in seconds, with a
                            // 30-second margin. For example, a last time of 1,000,000 ms and an
                            // updatedAt of 1,040 s compare 1,030,000 < 1,040,000, which gives
                            // unread = 1. Only the first list entry is checked.
                            if (SharedPreferencesUtil.getInstance().getFeedbackLastTime() + 30000L < entity.getData().getList().get(0).getUpdatedAt() * 1000L) {
                                isUnread = 1;
                            } else {
                                isUnread = 0;
                            }
                            //刷新当前意见反馈回复时间
                            EventBus.getDefault().post(new RefreshEvent(11, true, isUnread));

                            TabLayout.Tab msgTab = mTabLayout.getTabAt(2);
                            if (msgTab != null) {
                                msgTab.getCustomView().findViewById(R.id.view_msg_number).setVisibility(isUnread == 0 ? View.GONE : View.VISIBLE);
                            }
                        }
                    }, error -> {

                    });
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * On CONNECTED, an unbound device is disconnected straight away. Otherwise bleState runs,
     * which subscribes only if it has not already.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        if (event.getState() == C.CONNECTED) {
            if (SharedPreferencesUtil.getInstance().isUnbind()) {
                SdkManager.getInstance().disconnectDevice(false);
            } else {
                bleState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only type 16 is handled here; other refresh types are ignored.
        if (event.getType() == 16) {
            nowMusicInfo();

        }
    }

    /**
     * 未开启通知监听权限时，提示用户开启以获取音乐信息
     */
    private void nowMusicInfo() {
        // Applies only to SDK types 2, 3, 5 and 6, and only while notification-listener access is
        // off. Confirming sets the notification-remind flag and opens the access settings screen.
        if (mSdkType == 3 || mSdkType == 6 || mSdkType == 2 || mSdkType == 5) {
            if (!NotificationUtils.isNotificationListenersEnabled(this)) {
                if (mCustomPopupWindow != null) {
                    mCustomPopupWindow.dismiss();
                }
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView title = contentView.findViewById(R.id.tv_title);
                            TextView message = contentView.findViewById(R.id.tv_message);
                            TextView cancel = contentView.findViewById(R.id.tv_cancel);
                            TextView ok = contentView.findViewById(R.id.tv_ok);

                            title.setText(R.string.public_user_rights);
                            message.setText(R.string.public_open_notification_permission_music);
                            cancel.setText(R.string.public_cancel);
                            ok.setText(R.string.public_sure);
                            cancel.setOnClickListener(v -> {
                                mCustomPopupWindow.dismiss();
                            });
                            ok.setOnClickListener(v -> {
                                mCustomPopupWindow.dismiss();
                                SharedPreferencesUtil.getInstance().setNotificationRemind(true);
                                NotificationUtils.gotoNotificationAccessSetting(this);
                            });
                        })
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .build()
                        .setOutsideTouchable(false);
                mCustomPopupWindow.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so this activity and its
        // device work stay alive.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the feedback badge, posts refresh type 12, turns on real-time steps
        // and restarts the battery poll only if the device page is showing.
        unreadMsg();

        EventBus.getDefault().post(new RefreshEvent(12, true));
        SdkManager.getInstance().realTimeSteps(true);
        getBattery(mViewPager.getCurrentItem() == 2);

        // Music info is only read once notification-listener access is on.
        if (NotificationUtils.isNotificationListenersEnabled(this)) {
            LinWearUtil.currentMusicInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off what onResume turned on: the real-time step stream and the battery poll.
        SdkManager.getInstance().realTimeSteps(false);
        if (mSyncBattery != null) {
            mSyncBattery.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Bluetooth state watch lives for the whole activity, so it is disposed only here.
        if (mBleStateDisposable != null) {
            mBleStateDisposable.dispose();
        }

        if (mSyncBattery != null) {
            mSyncBattery.dispose();
        }
    }
}
