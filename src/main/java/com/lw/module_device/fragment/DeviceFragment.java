/*
 * Builds the account and device screen as one RecyclerView. Its outer adapter carries three header
 * views (a connection card, a device feature grid and a user settings list) and a logout footer.
 * The card is redrawn by connectState from the connection state stored in SharedPreferencesUtil,
 * both when it is built and whenever a ConnectedStateEvent arrives; battery RefreshEvents then
 * rewrite its status line. The DeviceContract request presenter fetches OTA info and answers
 * through renderOta, which drives the shared red dot and the update popup. A separately wired
 * UserContract presenter fetches feedback records, and renderFeedbackRecord can mark the feedback
 * entry as unread.
 */
package com.lw.module_device.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.C;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.FastBlurUtility;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.activity.CallRemindActivity;
import com.lw.module_device.activity.ConnectDeviceActivity;
import com.lw.module_device.activity.DeviceRemindActivity;
import com.lw.module_device.activity.DeviceSettingActivity;
import com.lw.module_device.activity.DeviceUpgradeActivity;
import com.lw.module_device.activity.HealthMonitorActivity;
import com.lw.module_device.activity.NotificationRemindActivity;
import com.lw.module_device.activity.TakePictureActivity;
import com.lw.module_device.activity.WatchGalleryActivity;
import com.lw.module_device.adapter.DeviceAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: the base class's mRequestPresenter for DeviceContract,
 * and mPresenter for UserContract, which initialize creates and links by hand.
 */
public class DeviceFragment extends BaseRequestFragment<DeviceContract.Presenter>
        implements DeviceContract.View, UserContract.View {

    @BindView(R2.id.iv_back)
    ImageView mBack;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.iv_action)
    ImageView mAction;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.network_state_layout)
    StateLayout mNetworkStateLayout;
    @BindView(3525)
    RelativeLayout mRelativeLayout;

    /**
     * Outer adapter. In the shown code it gets no items of its own, only headers at indexes 0 to 2
     * and the logout footer.
     */
    private DeviceAdapter mDeviceAdapter;

    /**
     * This field and the other card views below are assigned only in renderHeaderDevice.
     * connectState and the event handlers use them, so they depend on initialize having built that
     * header first.
     */
    private TextView mTvUserName;
    private ImageView mIvUserAvatar;
    /**
     * Feeds the seven-entry device feature grid, while mUserSettingAdapter feeds the four-entry
     * user settings list.
     */
    private DeviceAdapter mDeviceSettingAdapter;
    private DeviceAdapter mUserSettingAdapter;
    private RecyclerView mSettingRecyclerView;
    private ImageView mWatch;
    private TextView mTvType;
    private TextView mTvState;
    /**
     * Shared by the Bluetooth prompt and the logout confirmation. Each builder reassigns it, and
     * the dismiss lambdas read the field, so they act on whichever popup was built last.
     */
    private CustomPopupWindow mCustomPopupWindow;
    private List<DeviceEntity> mDeviceEntities;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private RxPermissions mRxPermissions;
    /**
     * Marks new firmware. renderOta sets it, and the card click handlers pass its visibility to
     * DeviceSettingActivity.
     */
    private View mRedDot;
    private DeviceEntityDao mDeviceEntityDao;
    /**
     * Holds the guide timer subscription; both guide buttons dispose it.
     */
    private Disposable mDisposable;
    private CustomPopupWindow mCustomGuidePopupWindow;
    private boolean isShow;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * UserContract presenter, kept separate from the base class's mRequestPresenter.
     */
    private UserContract.Presenter mPresenter;
    /**
     * Kept so that updateVersion can skip a second popup while one is showing, and so that a
     * finished upgrade (ProgressEvent) can dismiss it.
     */
    private CustomPopupWindow mCustomUpdatePopupWindow;

    /**
     * The list handed to mUserSettingAdapter. getReadDot changes element 0 in place to show the
     * unread count.
     */
    private List<DeviceEntity> mUserDeviceEntities;
    private boolean isAuthorization = true;

    @Override
    protected RequestContract.View createRequestView() {
        // Looks the layout up by id here and wraps it, so that request status is rendered into
        // this layout.
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment_device;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into EventBus registration, which the @Subscribe
        // handlers at the end depend on.
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mRelativeLayout.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));

        mBack.setVisibility(View.GONE);
        // The toolbar title starts with text but is shown or hidden by the scroll listener below.
        mTitle.setText(R.string.public_user_me);
        mAction.setImageResource(R.mipmap.ic_profile_information);
        mDeviceAdapter = new DeviceAdapter();
        mDeviceSettingAdapter = new DeviceAdapter();
        mUserSettingAdapter = new DeviceAdapter();
        // Bound to the host activity; the reconnect path uses it for the runtime BLUETOOTH_CONNECT
        // request.
        mRxPermissions = new RxPermissions(getActivity());
        mPresenter = new UserContract.Presenter();
        // The view is assigned directly so that presenter results reach renderFeedbackRecord.
        mPresenter.mView = this;

        mRecyclerView.setAdapter(mDeviceAdapter);

        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mDeviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();
        mDeviceEntities = new ArrayList<>();

        mAction.setOnClickListener(v -> ARouter.getInstance().build("/user/info").navigation());

        // Gives the request presenter the device DAO obtained just above.
        mRequestPresenter.insertDeviceData(mDeviceEntityDao);

        // Header order matters because the fixed indexes 0, 1 and 2 place the card first.
        // renderHeaderDevice must also run before any code that touches mRedDot or mTvState.
        mDeviceAdapter.setHeaderView(renderHeaderDevice(), 0);
        mDeviceAdapter.setHeaderView(renderHeaderDeviceSettingList(), 1);
        mDeviceAdapter.setHeaderView(renderHeaderUserSettingList(), 2);
        mDeviceAdapter.setFooterView(renderOutLogin());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses a 50 px threshold: a scroll offset of 30 hides the title, while 120 shows
                // it.
                if (mRecyclerView.computeVerticalScrollOffset() < 50)
                    mTitle.setVisibility(View.GONE);
                else
                    mTitle.setVisibility(View.VISIBLE);
            }
        });

        // The reconnect path uses this adapter to check whether Bluetooth is on and to turn it on.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Requests OTA info right away, with the stored device version, only when the host
        // activity was started with bind_device true. Otherwise the check waits for a RefreshEvent
        // of type 6.
        if (getActivity().getIntent().getBooleanExtra("bind_device", false)) {
            mRequestPresenter.getOta(SharedPreferencesUtil.getInstance().getDeviceVersion());
        }

        // The result comes back through renderFeedbackRecord.
        mPresenter.getFeedbackRecord(false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates against the RecyclerView with attachToRoot false, so the layout params resolve
     * against it while the adapter does the actual adding as a header. The method ends with
     * connectState so the card shows the stored state before it is displayed.
     */
    private View renderHeaderDevice() {
        @SuppressLint("InflateParams")
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.device_header_connect_view,
                mRecyclerView,
                false);
        CardView cardView = viewGroup.findViewById(R.id.card_view);
        mTvUserName = viewGroup.findViewById(R.id.tv_user_name);
        mIvUserAvatar = viewGroup.findViewById(R.id.iv_user_avatar);
        mWatch = viewGroup.findViewById(R.id.iv_watch);
        mTvType = viewGroup.findViewById(R.id.tv_type);
        mRedDot = viewGroup.findViewById(R.id.view_dot);
        mTvState = viewGroup.findViewById(R.id.tv_state);

        mTvUserName.setText(mSharedPreferencesUtil.getUserName());

        /**
         * 加载用户头像
         */
        GlideApp.with(this)
                .load(mSharedPreferencesUtil.getUserAvatars())
                .avatar()
                .into(mIvUserAvatar);

        cardView.setOnClickListener(v -> {
            // Any nonzero state (connected, disconnected or connecting) opens device settings and
            // passes along whether the red dot is showing. State 0 opens the connect screen
            // instead.
            if (SharedPreferencesUtil.getInstance().getConnectState() != 0) {
                startActivity(DeviceSettingActivity.newIntent(getActivity(), mRedDot.getVisibility() == View.VISIBLE));
            } else {
                startActivity(ConnectDeviceActivity.class);
            }
        });

        mTvState.setOnClickListener((View.OnClickListener) v -> {
            // Branches on the displayed text. Only the reconnect string, which connectState sets
            // for a disconnected bound device, triggers a reconnect attempt here.
            String reconnect = mTvState.getText().toString().trim();
            if (StringUtils.equals(getString(R.string.public_reconnect), reconnect)) {
                // If Bluetooth is on, reconnects to the stored address; otherwise it asks the user
                // to turn Bluetooth on.
                if (mBluetoothAdapter.isEnabled()) {
                    SdkManager.getInstance()
                            .connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                } else {
                    mCustomPopupWindow = CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                            .customListener(contentView -> {
                                TextView tvMessage = contentView.findViewById(R.id.tv_message);
                                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                                TextView tvOk = contentView.findViewById(R.id.tv_ok);
                                // The message is the app name followed by the prompt text.
                                tvMessage.setText(getString(R.string.public_app_name) + getString(R.string.public_open_bluetooth));
                                tvCancel.setVisibility(View.VISIBLE);
                                tvCancel.setText(R.string.public_prohibit);
                                tvCancel.setOnClickListener(v12 -> mCustomPopupWindow.dismiss());
                                contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                                tvOk.setText(R.string.public_open);
                                tvOk.setOnClickListener(v1 -> {
                                    // On API 31 and higher, enabling Bluetooth needs the
                                    // BLUETOOTH_CONNECT runtime permission. A denial or an error
                                    // leaves Bluetooth off without any message. The popup is
                                    // dismissed right away, before the permission result arrives.
                                    if (Build.VERSION.SDK_INT >= 31) {
                                        mRxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT)
                                                .subscribe(aBoolean -> {
                                                    if (aBoolean){
                                                        mBluetoothAdapter.enable();
                                                    }
                                                }, throwable -> {});
                                    } else {
                                        mBluetoothAdapter.enable();
                                    }
                                    mCustomPopupWindow.dismiss();
                                });
                            })
                            .isHeightWrap(false)
                            .isWidthWrap(false)
                            .build();
                    mCustomPopupWindow.show();
                }
            } else {
                // Any other status text falls back to the same navigation as a tap on the card.
                if (SharedPreferencesUtil.getInstance().getConnectState() != 0) {
                    startActivity(DeviceSettingActivity.newIntent(getActivity(), mRedDot.getVisibility() == View.VISIBLE));
                } else {
                    startActivity(ConnectDeviceActivity.class);
                }
            }
        });

        connectState();
        return viewGroup;
    }

    /**
     * Grid positions map to the entries from getDeviceSetting, so position 0 holds id 1 and
     * position 6 holds id 7.
     */
    private View renderHeaderDeviceSettingList() {
        @SuppressLint("InflateParams")
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.device_header_device_view,
                mRecyclerView,
                false);
        mSettingRecyclerView = viewGroup.findViewById(R.id.recycler_view);
        mSettingRecyclerView.setAdapter(mDeviceSettingAdapter);
        mDeviceSettingAdapter.setList(getDeviceSetting());

        mDeviceSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Requires exactly C.CONNECTED, whereas the card accepts any nonzero state. When not
            // connected, the user only sees a toast.
            if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                switch (position) {
                    case 0: //手表相册
                        startActivity(WatchGalleryActivity.class);
                        break;
                    case 1: //拍照
                        startActivity(TakePictureActivity.class);
                        break;
                    case 2://通知提醒
                        startActivity(NotificationRemindActivity.class);
                        break;
                    case 3://来电提醒
                        startActivity(CallRemindActivity.class);
                        break;
                    case 4://设备提醒
                        startActivity(DeviceRemindActivity.class);
                        break;
                    case 5://健康监测
                        startActivity(HealthMonitorActivity.class);

                        break;
                    case 6://寻找设备
                        mRequestPresenter.findDevice(getActivity());
                        break;
                }
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        });
        return viewGroup;
    }

    private View renderHeaderUserSettingList() {
        @SuppressLint("InflateParams")
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.device_header_device_view,
                mRecyclerView,
                false);
        RecyclerView settingRecyclerView = viewGroup.findViewById(R.id.recycler_view);
        settingRecyclerView.setAdapter(mUserSettingAdapter);
        mUserSettingAdapter.setList(getUserSetting());

        // Positions 0 to 3 correspond to the entries with ids 8 to 11 from getUserSetting.
        // Position 0 is the entry that getReadDot marks.
        mUserSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0://用户问题反馈
                    ARouter.getInstance().build("/user/feedback").navigation();
                    break;
                case 1://FAQ
                    // Opens the FAQ in the web activity, passing the page address and title as
                    // extras.
                    ARouter.getInstance()
                            .build("/app/WebActivity")
                            .withString("web_url", "https://api.wearable-vendor.example/faq/faq")
                            .withString("web_title", getString(R.string.public_faq))
                            .navigation();
                    break;
                case 2://应用后台管理
                    ARouter.getInstance().build("/app/BackgroundProcessActivity")
                            .withInt("process_type", 2)
                            .navigation();
                    break;
                case 3://设置

                    ARouter.getInstance().build("/user/setting").navigation();
                    break;
            }
        });

        return viewGroup;

    }

    /**
     * Builds the logout footer; its button asks for confirmation in a popup before logging out.
     */
    private View renderOutLogin() {
        @SuppressLint("InflateParams")
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.public_bottom_button,
                mRecyclerView,
                false);

        Button btnKeep = viewGroup.findViewById(R.id.btn_keep);
        btnKeep.setText(R.string.public_out_login);

        btnKeep.setOnClickListener(v -> {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);

                        tvMessage.setText(R.string.public_sure_out_login);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(v1 -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);

                        tvOk.setOnClickListener(v1 -> {
                            // Order of steps: close the popup, clear the login flag, disconnect
                            // the device, store DISCONNECT, and post the event (this fragment also
                            // receives it and redraws the card). Navigation to login comes last.
                            mCustomPopupWindow.dismiss();
                            SharedPreferencesUtil.getInstance().setLogin(false);
                            SdkManager.getInstance().disconnectDevice(false);
                            Constant.IS_CONNECT = true;
                            SharedPreferencesUtil.getInstance().setConnectState(C.DISCONNECT);
                            EventBus.getDefault().post(new ConnectedStateEvent(C.DISCONNECT));
                            ARouter.getInstance().build("/app/LoginActivity").navigation();
                        });
                    })
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();

            mCustomPopupWindow.show();
        });

        return viewGroup;
    }

    /**
     * Builds seven entries that differ only in id, 1 to 7, with every flag zeroed. Click handling
     * goes by position, not by id.
     */
    private List<DeviceEntity> getDeviceSetting() {
        List<DeviceEntity> deviceEntities = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            DeviceEntity d = new DeviceEntity();
            d.setId((long) i);
            d.setNotes(0);
            d.setNotesStr(null);
            d.setIsSwitch(0);
            d.setIsOpen(false);
            d.setType(0);
            deviceEntities.add(d);
        }
        return deviceEntities;
    }

    /**
     * Builds ids 8 to 11 and keeps the list in a field for getReadDot. Calling this again would
     * replace that list.
     */
    private List<DeviceEntity> getUserSetting() {
        mUserDeviceEntities = new ArrayList<>();
        for (int i = 8; i < 12; i++) {
            DeviceEntity d = new DeviceEntity();
            d.setId((long) i);
            d.setNotes(0);
            d.setNotesStr(null);
            d.setIsSwitch(0);
            d.setIsOpen(false);
            d.setType(0);
            mUserDeviceEntities.add(d);
        }
        return mUserDeviceEntities;
    }

    /**
     * When the stored guide flag is set, waits 300 ms and then shows, on the main thread, a
     * blurred overlay pointing at grid item 2, the notification reminder. Back and outside touches
     * are disabled, so one of the two buttons must close it.
     */
    private void guideDevice() {
        /**
         * 判断引导页是否显示
         */
        if (SharedPreferencesUtil.getInstance().getGuideDevice()) {
            mDisposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                mCustomGuidePopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow
                                .inflateView(getActivity(),
                                        R.layout.public_guide_device))
                        .customListener(contentView -> {

                            RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_notification);
                            ConstraintLayout clGuide = contentView.findViewById(R.id.cl_guide);
                            ImageView ivBlur = contentView.findViewById(R.id.iv_background);
                            TextView tvLater = contentView.findViewById(R.id.iv_open_later);
                            TextView tvOpenNow = contentView.findViewById(R.id.iv_open_now);
                            // Uses a blurred snapshot as the overlay's background.
                            Bitmap blurBackgroundDrawer = FastBlurUtility.getBlurBackgroundDrawer(getActivity(), 5);
                            ivBlur.setImageBitmap(blurBackgroundDrawer);
                            // Posted so that screen positions are read after the popup has been
                            // laid out.
                            ivBlur.post(() -> {
                                clGuide.setVisibility(View.VISIBLE);
                                RecyclerView.ViewHolder viewHolderForAdapterPosition =
                                        mSettingRecyclerView.findViewHolderForAdapterPosition(2);
                                // The view holder is null when grid item 2 is not laid out; the
                                // guide then keeps its default position.
                                if (viewHolderForAdapterPosition != null
                                        && viewHolderForAdapterPosition instanceof BaseViewHolder) {
                                    BaseViewHolder viewHolder = (BaseViewHolder) viewHolderForAdapterPosition;

                                    int[] location = new int[2];
                                    viewHolder.itemView.getLocationOnScreen(location);
                                    // Worked example: an item top of 900 px with height 120 gives
                                    // y = 840. An overlay anchor top of 60 with height 80 gives y1
                                    // = 20, so the guide gets a top margin of 820.
                                    int y = location[1] - viewHolder.itemView.getHeight() / 2;

                                    int[] location2 = new int[2];
                                    relativeLayout.getLocationOnScreen(location2);
                                    int y1 = location2[1] - relativeLayout.getHeight() / 2;

                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                                    layoutParams.setMargins(0, y - y1, 0, 0);
                                    clGuide.setLayoutParams(layoutParams);
                                }
                            });

                            // "Later" leaves the guide flag set, so the guide can appear again.
                            tvLater.setOnClickListener(v -> {
                                mCustomGuidePopupWindow.dismiss();
                                if (mDisposable != null)
                                    mDisposable.dispose();
                            });

                            tvOpenNow.setOnClickListener(v -> {
                                // "Open now" clears the flag before opening notification
                                // reminders, so the guide is not shown again.
                                SharedPreferencesUtil.getInstance().setGuideDevice(false);
                                mCustomGuidePopupWindow.dismiss();
                                startActivity(NotificationRemindActivity.class);
                                if (mDisposable != null)
                                    mDisposable.dispose();
                            });

                        })
                        .isHeightWrap(false)
                        .isWidthWrap(false)
                        .isDisableBack(true)
                        .isOutsideTouch(false)
                        .build();
                mCustomGuidePopupWindow.show();
            }, throwable -> {});

        }
    }

    @Override
    public void renderOta(OtaEntity otaEntity) {
        // A non-null OTA name means an update exists. While the state is nonzero, shows the red
        // dot and stores both versions and the URL. When not connected, or when there is no name,
        // hides the dot and stores an empty URL.
        if (otaEntity.getOtaName() != null) {
            if (SharedPreferencesUtil.getInstance().getConnectState() != 0) {
                mRedDot.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().setNewVersion(otaEntity.getOtaVersion());
                SharedPreferencesUtil.getInstance().setOtherNewVersion(otaEntity.getOuterOtaVersion());
                SharedPreferencesUtil.getInstance().setUpdateVersionUrl(otaEntity.getOtaUrl());
                // Any nonzero force value opens the popup, but only 1 hides its close button. When
                // the SDK type is 5, the displayed version is the outer OTA version.
                if (otaEntity.getIsForce() != 0) {
                    updateVersion(
                            SharedPreferencesUtil.getInstance().getSdkType() == 5
                                    ? otaEntity.getOuterOtaVersion() : otaEntity.getOtaVersion(),
                            otaEntity.getUpdateInfo(),
                            otaEntity.getIsForce());
                }
            } else {
                mRedDot.setVisibility(View.GONE);
                SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
            }
        } else {
            mRedDot.setVisibility(View.GONE);
            SharedPreferencesUtil.getInstance().setUpdateVersionUrl("");
        }
    }

    @Override
    public void renderFeedbackRecord(List<FeedbackRecordModel> list) {
        // Does nothing for a null or empty list, and checks only the first record. The stored time
        // is in ms and updatedAt is in seconds. Example: a last time of 1,000,000 plus 30,000
        // gives 1,030,000; an updatedAt of 1,040 becomes 1,040,000, which is larger, so the dot
        // shows. An updatedAt of 1,020 would not show it.
        if (list != null && list.size() > 0) {
            long feedbackLastTime = SharedPreferencesUtil.getInstance().getFeedbackLastTime();
            if (feedbackLastTime + 30 * 1000L < list.get(0).getUpdatedAt() * 1000L) {
                getReadDot(1);
            }
        }
    }

    /**
     * Returns early while an update popup is showing, so repeated OTA results do not stack popups.
     * The upgrade button does not dismiss the popup; a successful ProgressEvent does.
     */
    private void updateVersion(String version, String content, int type) {
        if (mCustomUpdatePopupWindow != null && mCustomUpdatePopupWindow.isShowing()) {
            return;
        }
        mCustomUpdatePopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow
                        .inflateView(getActivity(), R.layout.public_update_version)).customListener(contentView -> {
                    TextView tvUpdateVersion = contentView.findViewById(R.id.firmware_version);
                    tvUpdateVersion.setText(StringUtils.getString(R.string.public_find_version, version));
                    ((TextView) contentView.findViewById(R.id.tv_message)).setText(content);
                    /**
                     * 立即更新
                     */
                    Button btkKeep = contentView.findViewById(R.id.btn_keep);
                    /**
                     * 关闭按钮
                     */
                    ImageView mIvClose = contentView.findViewById(R.id.iv_close);
                    if (type == 1) {
                        mIvClose.setVisibility(View.GONE);
                    }
                    mIvClose.setOnClickListener(view -> mCustomUpdatePopupWindow.dismiss());
                    btkKeep.setOnClickListener(view -> {
                        startActivity(DeviceUpgradeActivity.class);
                    });
                    // Makes the text focusable so it receives key events. Returning true for BACK
                    // consumes the key, so the back button does not close the popup.
                    tvUpdateVersion.setFocusableInTouchMode(true);
                    tvUpdateVersion.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                }).isFocus(false)
                .isOutsideTouch(false)
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomUpdatePopupWindow.show();
    }

    private void getReadDot(int unreadMsg) {
        // Relies on getUserSetting having filled the list. Writing the entity back at its own
        // position refreshes only that row.
        DeviceEntity deviceEntity = mUserDeviceEntities.get(0);
        deviceEntity.setUnreadMsg(unreadMsg);
        mUserSettingAdapter.setData(mUserSettingAdapter.getItemPosition(deviceEntity), deviceEntity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent connectedStateEvent) {
        // Redraws the whole card on each connection change, on the main thread.
        connectState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Type 11 carries the unread count, 7 a battery report and 6 a request to recheck OTA;
        // other types are ignored.
        switch (refreshEvent.getType()) {
            case 11://接收新的信息条数
                getReadDot(refreshEvent.getUnMsgNum());
                break;
            case 7:
                int percentage = refreshEvent.getPercentage();
                boolean charging = refreshEvent.isCharging();
                // Examples: charging at 50 gives "connected | battery 50%，charging". Not charging
                // at 50 gives "connected | battery 50%". At 20 or below it gives "connected |
                // battery 15%，low battery", since exactly 20 counts as low.
                String contentValue = getResources().getString(R.string.public_battery, percentage) + "%，";
                String stateText;
                if (charging) {
                    stateText = getString(R.string.public_already_connect_device) + " | "
                            + contentValue + getString(R.string.public_charging);
                } else if (percentage > 20) {
                    stateText = getString(R.string.public_already_connect_device) + " | "
                            + getResources().getString(R.string.public_battery, percentage) + "%";
                } else {
                    stateText = getString(R.string.public_already_connect_device) + " | "
                            + contentValue + getString(R.string.public_low_battery);
                }
                mTvState.setText(stateText);
                break;
            case 6:
                mRequestPresenter.getOta(mSharedPreferencesUtil.getDeviceVersion());
                break;
        }
    }

    /**
     * An empty connect name forces the stored state to 0 before the switch. The watch image stays
     * the default unless the name contains the model string checked below. States other than 0 to
     * 3 leave the card as it was.
     */
    private void connectState() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWatch.getLayoutParams();
        String connectName = SharedPreferencesUtil.getInstance().getConnectName();
        // Reads the stored device number; the returned value is not kept.
        SharedPreferencesUtil.getInstance().getDeviceNum();
        int typeWatch = R.mipmap.ic_default_watch_image;
        if (connectName.isEmpty()) {
            mSharedPreferencesUtil.setConnectState(0);
        }
        if (connectName.contains("LW Six")) {
            typeWatch = R.mipmap.ic_watch_lw_six;
        }
        switch (mSharedPreferencesUtil.getConnectState()) {
            case 0://未连接设备
                layoutParams.setMargins(0, 0, 0, 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(R.mipmap.ic_default_watch_image);
                mTvType.setText(R.string.public_not_device);
                mTvState.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                mTvState.setText(R.string.public_to_connect_device);
                mRedDot.setVisibility(View.GONE);
                break;
            case 1://设备已连接
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(typeWatch);
                mTvType.setText(mSharedPreferencesUtil.getConnectName());
                // Compound drawables on the status text are cleared only in the connected state.
                mTvState.setCompoundDrawables(null, null, null, null);
                mTvState.setTextColor(getResources().getColor(R.color.public_text_black));
                mTvState.setText(R.string.public_already_connect_device);
                // The battery reply arrives as a RefreshEvent of type 7, which then replaces this
                // status text.
                SdkManager.getInstance().requestBattery();
                break;
            case 2://设备连接断开
                // An unbound device in state 2 is drawn like state 0, except that the red dot is
                // left as it was.
                if (SharedPreferencesUtil.getInstance().isUnbind()) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    mWatch.setLayoutParams(layoutParams);
                    mWatch.setImageResource(R.mipmap.ic_default_watch_image);
                    mTvType.setText(R.string.public_not_device);
                    mTvState.setTextColor(getResources().getColor(R.color.public_text_weak_black));
                    mTvState.setText(R.string.public_to_connect_device);
                } else {
                    layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                    mWatch.setLayoutParams(layoutParams);
                    mWatch.setImageResource(typeWatch);
                    mTvType.setText(mSharedPreferencesUtil.getConnectName());
                    mTvState.setTextColor(getResources().getColor(R.color.public_red));
                    // This exact text is what the status click handler compares against to decide
                    // on a reconnect.
                    mTvState.setText(R.string.public_reconnect);
                }
                break;
            case 3://设备连接中
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                mWatch.setLayoutParams(layoutParams);
                mWatch.setImageResource(typeWatch);
                mTvType.setText(mSharedPreferencesUtil.getConnectName());
                mTvState.setTextColor(getResources().getColor(R.color.public_orange));
                mTvState.setText(R.string.public_connecting_device);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        // A type 2 event with the success code hides the firmware dot and closes any update popup.
        if (progressEvent.getType() == 2 &&
                progressEvent.getCode() == C.SUCCESS_CODE) {
            mRedDot.setVisibility(View.GONE);
            if (mCustomUpdatePopupWindow != null){
                mCustomUpdatePopupWindow.dismiss();
            }
        }
    }

    /**
     * Declared without a threadMode, so EventBus calls it on the posting thread. It reloads the
     * name and avatar only when isRefresh is true.
     */
    @Subscribe
    public void onEvent(UserInfoEvent userInfoEvent) {
        if (userInfoEvent.isRefresh()) {
            mTvUserName.setText(mSharedPreferencesUtil.getUserName());

            /**
             * 更新用户头像
             */
            GlideApp.with(this)
                    .load(mSharedPreferencesUtil.getUserAvatars())
                    .avatar()
                    .into(mIvUserAvatar);
        }
    }
}
