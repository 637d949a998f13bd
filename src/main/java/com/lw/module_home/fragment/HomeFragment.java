/*
 * Drives the home dashboard: a two-column grid of health cards topped by three header views (step
 * and calorie rings with a bar chart, a watch-face strip, last night's sleep) and closed by a
 * footer that opens card sorting. The presenter fetches data and calls back into the render
 * methods, which write into views that the header builders captured as fields, so the headers must
 * exist before any request is made. EventBus events and pull-to-refresh start the re-fetches. The
 * card list is stored in the MainCardEntity table, and the cards shown are filtered by the stored
 * device code, device name and user sex. The entities list holds the same instances the adapter
 * shows, which lets addCard, removeCard and renderMainData find cards by instance.
 */
package com.lw.module_home.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.DialImageAdapter;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.HealthDataEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.PermissionUtilSetting;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.ViewRoundUtil;
import com.lw.commonsdk.weight.CirclePercentView;
import com.lw.commonsdk.weight.ViewSizeChangeAnimation;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.activity.BloodPressureActivity;
import com.lw.module_home.activity.CalorieActivity;
import com.lw.module_home.activity.CardSortActivity;
import com.lw.module_home.activity.HeartRateActivity;
import com.lw.module_home.activity.MenstrualCycleActivity;
import com.lw.module_home.activity.MotionActivity;
import com.lw.module_home.activity.SleepActivity;
import com.lw.module_home.activity.SpoActivity;
import com.lw.module_home.activity.StepsActivity;
import com.lw.module_home.activity.WeightActivity;
import com.lw.module_home.adapter.CardAdapter;
import com.lw.module_home.adapter.SleepAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseRequestFragment<HomeContract.Presenter>
        implements OnItemClickListener, OnRefreshListener, HomeContract.View, DeviceContract.View {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.relative_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R2.id.iv_action)
    ImageView mIvAction;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.iv_back)
    ImageView mBack;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    /**
     * Banner that shrinks away on close and opens the background process screen on tap; it is
     * shown only while the app is not exempt from battery optimizations.
     */
    @BindView(R2.id.ll_root)
    LinearLayout mLinearLayout;
    @BindView(R2.id.rl_root)
    RelativeLayout mRoot;

    private TextView mActualStep;
    private TextView mCalorie;
    private TextView mCalorieNext;
    private TextView mUserName;
    private TextView mNowTime;
    private ImageView mWeather;
    /**
     * Cached weather from the last call made with isRefresh true, so that RefreshEvent type 2 can
     * redraw the header without fetching again.
     */
    private int mWeatherIcon;
    private int mTemperature;
    private String mCity;
    private TextView mLocation;
    private CirclePercentView mProgressStepsView;
    private CirclePercentView mProgressCalorieView;
    private CustomBarChart mCustomBarChart;
    private Drawable mDrawable;
    private CardAdapter mCardAdapter;
    private SleepAdapter mSleepAdapter;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mSleepTime;
    private TextView mSleepDate;
    private DialImageAdapter mDialImageAdapter;
    private Disposable mDisposable;
    /**
     * Two fraction digits and no grouping; for SDK type 1 the rounding mode is FLOOR, so 1.239
     * formats as "1.23" rather than "1.24".
     */
    private DecimalFormat mDecimalFormat;
    private CustomPopupWindow mCustomPopupWindow;
    private RxPermissions mRxPermissions;
    private Animation mAnimation;
    private Disposable mSyncWeatherDisposable;
    /**
     * Set to the moment the fragment initializes and passed to womenHealthy whenever the cycle
     * card is dropped.
     */
    private Calendar mCalendar;
    /**
     * Every card row that setCardData loaded or created, including the ones not shown in the grid;
     * addCard and removeCard pick their instances from here.
     */
    private List<MainCardEntity> entities;
    private MainCardEntityDao mMainCardEntityDao;
    /**
     * Indexed by card id minus one, so id 1 is sport, id 2 pulse, id 5 SpO2 and id 7 the menstrual
     * cycle; onItemClick depends on this order.
     */
    private int[] title = {R.string.public_sport, R.string.public_pulse, R.string.public_sleep, R.string.public_weight, R.string.public_spo, R.string.public_blood_pressure,R.string.public_menstrual_cycle};

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_home;
    }

    /**
     * Builds the banner, the title bar, the card grid and its headers in that order, then asks the
     * presenter for steps, heart rate, sleep and SpO2 data, which arrive later through the render
     * callbacks.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {

        // Animates the banner's size down to 0 by 0 over 300 ms; it runs only when the close icon
        // is tapped.
        mAnimation = new ViewSizeChangeAnimation(mLinearLayout, 0, 0);
        mAnimation.setDuration(300);

        mIvClose.setOnClickListener(v -> {
            mLinearLayout.startAnimation(mAnimation);
        });
        mLinearLayout.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/BackgroundProcessActivity")
                    .withInt("process_type",2)
                    .navigation();
        });



        // When the hosting activity was started with bind_device true (a device was just bound),
        // initData runs at once to push the time and language and to start fetching weather and
        // dials.
        if (getActivity().getIntent().getBooleanExtra("bind_device", false)) {
            initData();
        }

        mRxPermissions = new RxPermissions(getActivity());
        mLinearLayout.setVisibility(LinWearUtil.isIgnoringBatteryOptimizations(getActivity()) ? View.GONE : View.VISIBLE);
        initTitleBar();

        mCardAdapter = new CardAdapter();
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        //禁用上拉加载
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);

        // Only SDK type 1 truncates instead of rounding half-even.
        if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
            mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mCardAdapter);

        // setCardData needs both the DAO and the empty entities list, and it fills mCardAdapter,
        // so these three must be created before it runs.
        mMainCardEntityDao = DbManager.getDaoSession().getMainCardEntityDao();
        entities = new ArrayList<>();

        //动态设置卡片数据
        setCardData();

        mCardAdapter.setOnItemClickListener(this);
        // Header slots 0, 1 and 2 hold steps, dial and sleep. Each builder stores the text and
        // chart views that the render methods write to later, so this has to come before the
        // presenter requests below.
        mCardAdapter.setHeaderView(renderHeaderStep(), 0);
        mCardAdapter.setHeaderView(renderHeaderDial(), 1);
        mCardAdapter.setHeaderView(renderHeaderSleep(), 2);
        mCardAdapter.setFooterView(renderFooterSort());

        //初始化经期
        initMenstrual();

        // The final true is the isRefresh flag that renderTodayStepsData receives, so this first
        // load always updates the step and calorie texts.
        mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5, true);

        mRequestPresenter.getMainHeartRateData(mMainCardEntityDao);
        mRequestPresenter.getSleepData(System.currentTimeMillis(), 0);

        //设置血氧卡片数据
        mRequestPresenter.getMainSpoData(mMainCardEntityDao);

    }

    /**
     * Configures the title bar: the add button and its popup menu, the title that appears on
     * scroll, and the greeting timer.
     */
    private void initTitleBar() {
        mBack.setVisibility(View.GONE);
        mIvAction.setImageResource(R.mipmap.ic_linear_add);
        // The add button shows only while no device name is stored; RefreshEvent type 13 toggles
        // it later.
        if (StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getConnectName())) {
            mIvAction.setVisibility(View.VISIBLE);
        } else {
            mIvAction.setVisibility(View.GONE);
        }

        // API 31 and above ask for camera and Bluetooth scan. Older versions ask for camera,
        // storage and both location permissions instead.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 31) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }

        // A new popup is built on every tap, and its two menu entries lead to device scanning or
        // to adding a device.
        mIvAction.setOnClickListener(v -> {
            mCustomPopupWindow =
                    CustomPopupWindow.builder()
                            .contentView(CustomPopupWindow.inflateView(getActivity(), R.layout.public_menu_add))
                            .customListener(contentView -> {
                                TextView tv_scan = contentView.findViewById(R.id.tv_scan);
                                TextView tv_cast = contentView.findViewById(R.id.tv_add_device);
                                tv_scan.setOnClickListener(view -> {
                                    // RxPermissions emits a single combined result, so the scan
                                    // screen opens only if every permission in the array is
                                    // granted; otherwise the app's system settings page opens. An
                                    // error is swallowed.
                                    mRxPermissions.request(permissions)
                                            .subscribe(granted -> {
                                                if (granted) {
                                                    ARouter.getInstance().build("/device/DeviceScan")
                                                            .withBoolean("bind_device", false)
                                                            .navigation();
                                                } else {
                                                    PermissionUtilSetting.openAppDetailSetting(getActivity());
                                                }
                                            }, throwable -> {

                                            });
                                    // The popup is dismissed as soon as the request is issued,
                                    // without waiting for the permission result.
                                    mCustomPopupWindow.dismiss();
                                });

                                tv_cast.setOnClickListener(view -> {
                                    mCustomPopupWindow.dismiss();
                                    ARouter.getInstance().build("/device/DeviceConnect")
                                            .withBoolean("bind_device", false)
                                            .navigation();
                                });
                            })
                            .isOutsideTouch(true)


                            .backgroundDrawable(getResources().getDrawable(R.drawable.public_shape_round_white_5))
                            .isHeightWrap(true)
                            .isWidthWrap(true)
                            .build();
            // Anchored below the add icon and shifted 160 px to the left.
            mCustomPopupWindow.show(mIvAction, -160, 0);

        });

        //默认透明
        mRelativeLayout.setBackgroundColor(getResources().getColor(R.color.public_color_transparent));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title stays hidden until the grid has scrolled at least 50 px, so a slight
                // drag does not show it.
                if (mRecyclerView.computeVerticalScrollOffset() < 50) {//防止滑动一点就有bar
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setText(R.string.public_home);
                    mTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts the presenter's timer with a first argument of 1000; renderGreetings calls
        // downTime again with the hour value it receives.
        mRequestPresenter.downTime(1000, false);
    }

    /**
     * Inflates the step and calorie header and keeps its views in fields for renderTodayStepsData,
     * HealthDataEvent and renderGreetings.
     */
    private View renderHeaderStep() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_flag_view, mRecyclerView, false);
        mProgressStepsView = viewGroup.findViewById(R.id.progress_steps_view);
        mProgressCalorieView = viewGroup.findViewById(R.id.progress_calorie_view);
        mActualStep = viewGroup.findViewById(R.id.tv_actual_step);
        mCalorie = viewGroup.findViewById(R.id.tv_calorie);
        mCalorieNext = viewGroup.findViewById(R.id.tv_kal);
        mUserName = viewGroup.findViewById(R.id.tv_name);
        mNowTime = viewGroup.findViewById(R.id.tv_time);
        mWeather = viewGroup.findViewById(R.id.iv_weather);
        mLocation = viewGroup.findViewById(R.id.tv_location);
        mUserName.setText(StringUtils.getString(R.string.public_hello, SharedPreferencesUtil.getInstance().getUserName()));

        // Requested only after mNowTime is assigned, because renderGreetings writes into it.
        mRequestPresenter.getNowTime();
        View stepView = viewGroup.findViewById(R.id.step_view);
        View calorieView = viewGroup.findViewById(R.id.calorie_view);
        stepView.setOnClickListener(v -> startActivity(StepsActivity.class));
        // initStep reads mCalorieNext, so it must come after the findViewById calls above.
        initStep();
        // SDK type 5 opens no calorie detail, which matches initStep dropping the arrow icon for
        // that type.
        calorieView.setOnClickListener(v->{
            if (SharedPreferencesUtil.getInstance().getSdkType()!=5){
                startActivity(CalorieActivity.class);
            }

        });
        mCustomBarChart = viewGroup.findViewById(R.id.chart);
        return viewGroup;
    }

    /**
     * Inflates the watch-face header; the dial screens open only while the device is connected,
     * and a toast appears otherwise.
     */
    private View renderHeaderDial() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_dial_view, mRecyclerView, false);
        RecyclerView recyclerView = viewGroup.findViewById(R.id.recycler_view);
        viewGroup.findViewById(R.id.view_dial).setOnClickListener(v -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                ARouter.getInstance().build("/device/WatchGallery").navigation();
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        });
        recyclerView.setAdapter(mDialImageAdapter = new DialImageAdapter());
        // Adds 25 dp to the right of every dial item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);
                outRect.right = DisplayUtil.dip2px(25);
            }
        });

        // Passes the tapped WatchFaceEntity to the sync screen as a Parcelable extra.
        mDialImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                WatchFaceEntity watchFaceEntity = (WatchFaceEntity) adapter.getItem(position);
                ARouter.getInstance().build("/device/DialSync")
                        .withParcelable("dial_entity", watchFaceEntity)
                        .navigation();
            } else {
                ToastUtils.showShort(R.string.public_not_connect_device);
            }
        });
        return viewGroup;
    }

    /**
     * Inflates the sleep header; tapping anywhere on it opens SleepActivity, and renderSleepData
     * fills the fields kept here.
     */
    private View renderHeaderSleep() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_sleep_view, mRecyclerView, false);

        viewGroup.setOnClickListener(v -> startActivity(SleepActivity.class));
        RecyclerView recyclerView = viewGroup.findViewById(R.id.recycler_view);
        mStartTime = viewGroup.findViewById(R.id.tv_start_time);
        mEndTime = viewGroup.findViewById(R.id.tv_end_time);
        mSleepTime = viewGroup.findViewById(R.id.tv_sleep_time);
        mSleepDate = viewGroup.findViewById(R.id.tv_date);
        recyclerView.setAdapter(mSleepAdapter = new SleepAdapter());
        // Clips the sleep bar list to corners with a 5 dp radius.
        ViewRoundUtil.setRoundRect(recyclerView, SizeUtils.dp2px(5));
        return viewGroup;
    }

    private View renderFooterSort() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_sort_view, mRecyclerView, false);
        viewGroup.setOnClickListener(v -> startActivity(CardSortActivity.class));
        return viewGroup;
    }

    /**
     * Turns the card's id into an index into title by parsing it and subtracting one: id 5 gives
     * index 4, the SpO2 string, so SpoActivity opens. An id outside 1 to 7 would index outside
     * title and throw.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        int num = Integer.parseInt(String.valueOf(mCardAdapter.getItem(position).getId())) - 1;
        if (R.string.public_sport == title[num]) {
            startActivity(MotionActivity.class);
        } else if (R.string.public_pulse == title[num]) {
            startActivity(HeartRateActivity.class);
        } else if (R.string.public_weight == title[num]) {
            startActivity(WeightActivity.class);
        } else if (R.string.public_sleep == title[num]) {
            startActivity(SleepActivity.class);
        } else if (R.string.public_blood_pressure == title[num]) {
            startActivity(BloodPressureActivity.class);
        } else if (R.string.public_spo == title[num]) {
            startActivity(SpoActivity.class);
        }else if (R.string.public_menstrual_cycle == title[num]) {
            startActivity(MenstrualCycleActivity.class);
        }
    }

    @Override
    public void renderGreetings(String nowTime, long hour) {
        mNowTime.setText(nowTime);
        mRequestPresenter.downTime(hour, true);
    }

    /**
     * Shows the weather icon and a "city:temperature" label; the unknown-city string is shown on
     * its own, without a temperature.
     */
    @Override
    public void renderWeather(String city, int weatherIcon, int temperature, boolean isRefresh) {
        // Only a fresh fetch overwrites the cache; redraws pass the cached values back in with
        // false.
        if (isRefresh) {
            mCity = city;
            mWeatherIcon = weatherIcon;
            mTemperature = temperature;
        }
        mWeather.setImageResource(weatherIcon);
        // The label uses the cached mTemperature, not the temperature argument.
        if (!StringUtils.equals(getString(R.string.public_weather_unknown), city)) {
            city += ":";
            if (SharedPreferencesUtil.getInstance().isCentigradeUnit()) {
                city += mTemperature + "℃";
            } else {
                // Fahrenheit is truncated after conversion: 21 °C gives 69.8 and is shown as 69℉,
                // while 25 °C gives exactly 77℉.
                city += (int) (mTemperature * 1.8 + 32) + "℉";
            }
        }
        mLocation.setText(city);
    }

    @Override
    public void renderNewDial(List<WatchFaceEntity> watchFaceEntities) {
        // An empty result keeps the dials already shown.
        if (watchFaceEntities.size() != 0) {
            mDialImageAdapter.setList(watchFaceEntities);
        }
    }

    /**
     * Updates the step and calorie texts and rings, then rebuilds the bar chart with one stacked
     * bar per StepsModel.
     */
    @Override
    public void renderTodayStepsData(List<StepsModel> stepsModels, int totalStep, float totalDistance, float totalCalories, List<DataRecordModel> dataRecordModel,boolean isRefresh) {
        // For SDK type 2 the texts change only on refresh calls, so live HealthDataEvent values
        // are not overwritten by the later fetch that SyncDataEvent starts with false.
        if (isRefresh || SharedPreferencesUtil.getInstance().getSdkType() != 2){
            LogUtils.d("clx","totalStep:"+totalStep+"\ntotalCalories:"+totalCalories+"\nCalorieTv:"+mCalorie.getText()+"\nStepTv:"+mActualStep.getText());
            mCalorie.setText(String.valueOf((int) Math.floor(totalCalories)));
            mActualStep.setText(String.valueOf(totalStep));
        }

        // Goals come from the stored user targets; the ring is given the goal, the current value
        // and 2000.
        mProgressStepsView.setData(SharedPreferencesUtil.getInstance().getUserFlagStep(), totalStep, 2000);
        mProgressCalorieView.setData(SharedPreferencesUtil.getInstance().getUserFlagCal(), totalCalories, 2000);

        // Each bar stacks [allValue, currentValue] at x = j, the model's position in the list.
        List<BarEntry> barEntries = new ArrayList<>();
        int j = 0;
        for (StepsModel sm : stepsModels) {
            float currentValue;
            float allValue;
            // An empty slot, or a day with no steps at all, draws a 500-high stub with no value on
            // top.
            if (sm.getStep() == 0 || totalStep == 0) {
                currentValue = 0f;
                allValue = 500f;
            } else {
                allValue = 0f;
                // Steps are multiplied by 5, with a floor of 1500 and a cap: 100 steps gives 500
                // and is raised to 1500; 1000 gives 5000; 2000 gives 10000, which is above 8000
                // and so drawn as 7000; 1600 gives exactly 8000 and stays 8000.
                currentValue = Math.max(sm.getStep() * 5, 1500);
                if (currentValue > 8000) {
                    currentValue = 7000f;
                }
            }
            barEntries.add(new BarEntry(j, new float[]{allValue, currentValue}));
            j++;
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(new int[]{getResources().getColor(R.color.public_yellow), getResources().getColor(R.color.public_yellow)});
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(false);
        barDataSet.setStackLabels(new String[]{"1", "0"});
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(0.4f);
        mCustomBarChart.setData(barData);
        mCustomBarChart.getDescription().setEnabled(false);      // 不显示描述
        mCustomBarChart.setMaxVisibleValueCount(60);             // 柱状上的数字最多60个
        mCustomBarChart.setPinchZoom(false);                     // 禁止双指缩放
        mCustomBarChart.setDrawBarShadow(false);
        mCustomBarChart.setDrawGridBackground(false);       // 是否在后面绘制一个方块底色
        mCustomBarChart.setTouchEnabled(false);             // 禁止触摸
        mCustomBarChart.setDragEnabled(false);
        mCustomBarChart.setScaleYEnabled(true);
        mCustomBarChart.setScaleXEnabled(true);
        // 自定义坐标轴
        XAxis xAxis = mCustomBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);      // 是否绘制X轴的纵向线
        // The axes, labels and grid are made transparent or turned off, so only the bars can be
        // seen.
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setLabelCount(24);            // 设置最多显示的label个数
        xAxis.setTextColor(Color.TRANSPARENT);
        // 自定义坐标轴左轴右轴
        YAxis leftAxis = mCustomBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.TRANSPARENT);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setLabelCount(5);
        leftAxis.setAxisMinimum(0);
        // Fixed at 8000, the highest value the step scaling above can produce.
        leftAxis.setAxisMaximum(8000);
        YAxis rightAxis = mCustomBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setAxisLineColor(Color.TRANSPARENT);
        // 设置动画
        mCustomBarChart.animateY(1500);
        // 设置不显示图例
        mCustomBarChart.getLegend().setEnabled(false);
        mCustomBarChart.setFitBars(true);
        mCustomBarChart.invalidate();


        // Called after every step render, as the HealthDataEvent handler also does.
        mRequestPresenter.refreshNotification();
    }

    /**
     * Fills the sleep header from today's SleepModel; a total of zero shows the no-data text, "-
     * -" for the duration and blank start and end times.
     */
    @Override
    public void renderSleepData(List<SleepModel> list, List<DataRecordModel> dataRecordModelList, SleepModel today) {
        mSleepAdapter.setList(list);
        mSleepDate.setText(today.getTotalSleep() == 0 ? getString(R.string.public_not_data) : DateUtil.format(today.getEndTime(), 4));
        mSleepTime.setText(getString(R.string.public_sleep_long) + (today.getTotalSleep() == 0 ?
                "- -" : "\t" + DateUtil.getHourMinute(today.getTotalSleep())));

        mStartTime.setText(today.getTotalSleep() == 0 ? "" : (DateUtil.format(today.getStartTime(), 6)));
        mEndTime.setText(today.getTotalSleep() == 0 ? "" : (DateUtil.format(today.getEndTime(), 6)));

    }

    /**
     * Called by the presenter with the card's id and the entity holding its new values.
     */
    @Override
    public void renderMainData(MainCardEntity mainCardEntity, int id) {
        // The position is found by handing the instance from entities to the adapter, which relies
        // on setCardData having added those same instances. A card that is not shown (removed for
        // the device or hidden by sort) is passed over.
        for (MainCardEntity card : entities) {
            if (card.getId() == id && mCardAdapter.getItemPosition(card) != -1) {

                LogUtils.d("clx", "------id:" + id);
                mCardAdapter.setData(mCardAdapter.getItemPosition(card), mainCardEntity);
            }
        }
    }

    /**
     * Shows the cycle card (id 7) only to users with sex value 0 whose stored device name or code
     * is on the list below. Every other case calls womenHealthy and removes the card.
     */
    private void initMenstrual() {
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceCode = SharedPreferencesUtil.getInstance().getDeviceNum();
        if (SharedPreferencesUtil.getInstance().getUserSex() == 0) {
            // The card is added only if it is not already in the grid, because addCard itself does
            // not check for duplicates.
            if (deviceName.contains("DIZO Watch 2") || StringUtils.equals("1012", deviceCode) || deviceName.contains("LW Six")) {
                boolean isExit = false;
                for (MainCardEntity entity : mCardAdapter.getData()) {
                    if (entity.getId() == 7) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    //添加到首页
                    addCard(7);
                }
            }else {
                LogUtils.d("ycy","加入队列1");
                SdkManager.getInstance().womenHealthy(mCalendar, 7, 28, -1);
                removeCard(7);
            }
        } else {
            SdkManager.getInstance().womenHealthy(mCalendar, 7, 28, -1);
            removeCard(7);
        }
    }

    /**
     * Decides by device code or name which of cards 5 (SpO2) and 6 (blood pressure) stay shown; it
     * runs on RefreshEvent type 5.
     */
    private void initCard() {
        String deviceCode = SharedPreferencesUtil.getInstance().getDeviceNum();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        // The first group of codes gets neither card.
        if (StringUtils.equals("62E", deviceCode) || StringUtils.equals("1000", deviceCode)
                || StringUtils.equals("707", deviceCode) || StringUtils.equals("712", deviceCode)) {
            removeCard(5);
            removeCard(6);
        } else if (StringUtils.equals("728", deviceCode) || StringUtils.equals("74A", deviceCode)
                || StringUtils.equals("745", deviceCode) || StringUtils.equals("A22", deviceCode)
                || StringUtils.equals("A11", deviceCode) || StringUtils.equals("A12", deviceCode)
                || StringUtils.equals("A2A", deviceCode) || StringUtils.equals("A2B", deviceCode)
                || StringUtils.equals("10184", deviceCode) || StringUtils.equals("78B", deviceCode)
                || StringUtils.equals("A29", deviceCode) || StringUtils.equals("A0A", deviceCode)
                || StringUtils.equals("797", deviceCode) || StringUtils.equals("79F", deviceCode)
                || StringUtils.equals("7A1", deviceCode) || StringUtils.equals("7AF", deviceCode)
                || StringUtils.equals("390", deviceCode) || StringUtils.equals("A31", deviceCode)
                || StringUtils.equals("7B4", deviceCode) || StringUtils.equals("7B6", deviceCode)
                || deviceName.contains("LA09") || StringUtils.equals("7D1", deviceCode)
                || StringUtils.equals("A27", deviceCode) || StringUtils.equals("A40", deviceCode)||deviceName.contains("MATRIX")) {
            // This group of codes and names drops blood pressure but keeps SpO2, adding it if it
            // is missing and then fetching its value.
            removeCard(6);
            boolean isExit = false;
            for (MainCardEntity entity : mCardAdapter.getData()) {
                if (entity.getId() == 5) {
                    isExit = true;
                }
            }
            if (!isExit) {
                //添加血氧卡片到首页
                addCard(5);
            }
            //设置血氧卡片数据
            mRequestPresenter.getMainSpoData(mMainCardEntityDao);
        } else {
            // In this branch card 6 is left as it is; these three codes drop SpO2 and every other
            // code keeps it and fetches its value.
            if (StringUtils.equals("RB189TDB", deviceCode) || StringUtils.equals("10193", deviceCode) || StringUtils.equals("10194", deviceCode)) {
                removeCard(5);
            } else {
                boolean isExit = false;
                for (MainCardEntity entity : mCardAdapter.getData()) {
                    if (entity.getId() == 5) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    //添加血氧卡片到首页
                    addCard(5);
                }
                //设置血氧卡片数据
                mRequestPresenter.getMainSpoData(mMainCardEntityDao);
            }
        }
    }

    /**
     * Looks up the card by id in entities and removes that instance from the adapter, because the
     * adapter holds the same objects.
     */
    private void removeCard(int id) {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == id) {
                LogUtils.d("clx", "------id:" + entity.getId());
                mCardAdapter.remove(entity);
            }
        }
    }

    /**
     * Appends at the end of the grid, so a re-added card goes after the others whatever its Sort
     * value. A hidden card (sort below 1) is not added.
     */
    private void addCard(int id) {
        for (MainCardEntity spoEntity : entities) {
            if (spoEntity.getId() == id && spoEntity.getSort() > 0) {
                mCardAdapter.addData(spoEntity);
            }
        }
    }

    /**
     * When no device is connected the refresh spinner is finished after 2000 ms. Otherwise the
     * device is asked to sync, and the spinner is finished by the SyncDataEvent handler.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (SharedPreferencesUtil.getInstance().getConnectState() != C.CONNECTED) {
            mSmartRefreshLayout.finishRefresh(2000);
        } else {
            SdkManager.getInstance().syncDeviceData();
            SdkManager.getInstance().syncDataState();
        }
    }

    /**
     * Sends each RefreshEvent type to its action; types not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.getType()) {
            // Redraws from the cache with isRefresh false, so the cached values stay as they are.
            case 2:
                renderWeather(mCity, mWeatherIcon, mTemperature, false);

                break;
            case 13:
                if (event.isRefresh()){
                    mIvAction.setVisibility(View.VISIBLE);
                }else {
                    mIvAction.setVisibility(View.GONE);
                }
                break;
            case 12:
                mLinearLayout.setVisibility(LinWearUtil.isIgnoringBatteryOptimizations(getActivity()) ? View.GONE : View.VISIBLE);
                break;
            case 4:
                initStep();
                initMenstrual();
                break;
            case 6:
                mRequestPresenter.getDial();
                break;
            case 5:
                initCard();
                break;
            case 8:
                setCardData();
                break;
            case 3:
                mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5,true);
                break;
            case 14:
                mRequestPresenter.getWeather(false);
                break;
        }
    }



    /**
     * Rebuilds entities and the grid from the card table, filling in any of ids 1 to 7 that have
     * no row yet.
     */
    private void setCardData() {
        entities.clear();
        mCardAdapter.setList(null);

        // While i is within the row count, entities is replaced by the first i rows in Sort order;
        // after that, a default card with id and sort i is appended and inserted. For example,
        // with 5 rows, i = 5 leaves the 5 stored rows, and i = 6 and 7 add and insert two
        // defaults. count() is read again on each pass, so each insert is counted.
        for (int i = 1; i < 8; i++) {
            if (i <= mMainCardEntityDao.count()) {
                entities = mMainCardEntityDao.queryBuilder().orderAsc(MainCardEntityDao.Properties.Sort).limit(i).list();
            } else {
                // Only the weight card (id 4) gets the current time, the stored weight with its
                // last two characters cut off, and the weight label; the others show "- -".
                MainCardEntity mainCardEntity = new MainCardEntity((long) i, i, i == 4 ? System.currentTimeMillis() : 0L, 0, i == 4 ? SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - 2) : "- -", i == 4 ? SharedPreferencesUtil.getInstance().getLabelWeight() : "");
                entities.add(mainCardEntity);
                //添加到数据库

                mMainCardEntityDao.insert(mainCardEntity);
            }
        }

        // Only cards 2, 5 and 7 enter the grid here, unless CardSortActivity hid them (sort below
        // 1). The others remain in entities for addCard and removeCard.
        for (MainCardEntity entity : entities) {
            if ((entity.getId() == 2 || entity.getId() == 5 || entity.getId() == 7) && entity.getSort() > 0) {
                mCardAdapter.addData(entity);
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        mUserName.setText(StringUtils.getString(R.string.public_hello, SharedPreferencesUtil.getInstance().getUserName()));
    }

    /**
     * Every new connection repeats the connect-time setup in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent event) {
        if (event.getState() == C.CONNECTED) {
            initData();
        }
    }

    /**
     * Shows the live totals pushed by the device; calories are floored, so 123.9 is shown as 123.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthDataEvent event) {
        float distance;
        if (StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
            distance = event.getTotalDistance();
        } else {
            distance = event.getTotalDistance();
        }
        int calories = (int) Math.floor(event.getTotalCalorie());
        int step = event.getTotalStep();

        mCalorie.setText(String.valueOf(calories));
        mActualStep.setText(String.valueOf(step));
        LogUtils.d("clx","totalStep:"+step+"\ntotalCalories:"+event.getTotalCalorie()+"\nCalorieTv:"+mCalorie.getText()+"\nStepTv:"+mActualStep.getText());


        mRequestPresenter.refreshNotification();

    }

    /**
     * Waits 500 ms, then ends the pull-to-refresh with success or failure according to the sync
     * state, and on success re-fetches each card listed: 0 steps, 2 heart rate, 3 sleep, 5 SpO2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncDataEvent event) {
        mDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (event.getState() == C.CONNECTED) {
                        mSmartRefreshLayout.finishRefresh(true);

                        for (int cards : event.getRefreshCard()) {
                            switch (cards) {
                                case 0:
                                    // false here lets SDK type 2 keep the texts set by
                                    // HealthDataEvent.
                                    mRequestPresenter.getStepsData(0, System.currentTimeMillis(), 5,false);
                                    break;
                                case 2:
                                    mRequestPresenter.getMainHeartRateData(mMainCardEntityDao);
                                    break;
                                case 3:
                                    mRequestPresenter.getSleepData(System.currentTimeMillis(), 0);
                                    break;
                                case 5:
                                    mRequestPresenter.getMainSpoData(mMainCardEntityDao);
                                    break;
                            }
                        }
                    } else {
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                }, throwable -> {

                });
    }

    /**
     * Pushes the time to the device, starts a pull-to-refresh (and so a data sync through
     * onRefresh), fetches weather and dials, and sends the app language.
     */
    private void initData() {
        SdkManager.getInstance().setTime();
        mSmartRefreshLayout.autoRefresh();
        // SDK type 2 waits 6 seconds before the weather request; every type fetches it with
        // isRefresh true, which fills the cache.
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            mSyncWeatherDisposable = Flowable.timer(6, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        mRequestPresenter.getWeather(true);

                    }, throwable -> {
                    });
        } else {
            mRequestPresenter.getWeather(true);
        }

        mRequestPresenter.getDial();
        SdkManager.getInstance().setLanguage(getActivity());
    }


    /**
     * Puts the arrow icon beside the calorie text unless the SDK type is 5, in which case the icon
     * is removed because the calorie detail does not open.
     */
    private void initStep() {
        if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
            mCalorieNext.setCompoundDrawables(null, null, null, null);
        } else {
            mDrawable = getResources().getDrawable(R.mipmap.ic_date_enter);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mCalorieNext.setCompoundDrawables(null, null, mDrawable, null);
        }
    }


    /**
     * Cancels the pending sync and weather timers and tells the presenter to stop its weather
     * work.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mSyncWeatherDisposable != null) {
            mSyncWeatherDisposable.dispose();
        }
        mRequestPresenter.weatherDisposable();
    }

    /**
     * The presenter's loading, complete, offline, empty and failure states leave this screen
     * unchanged.
     */
    @Override
    public void loading() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void offline() {

    }

    @Override
    public void empty(CharSequence message) {

    }

    @Override
    public void failure(Throwable throwable) {

    }

}
