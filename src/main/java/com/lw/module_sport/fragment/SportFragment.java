/*
 * Shows the recorded workouts for one date and one sport type, with count, distance and calorie
 * totals, and lets the user filter, refresh, open or delete entries. The presenter does the
 * loading. The fragment asks it for data using curPageType and curTime, and the view callbacks
 * renderSportData, renderTotalData, renderNoMore, onSuccess and renderSelectTime fill the views.
 * curPageType and curTime are the shared filter state: each reload path (menu pick, date pick,
 * pull to refresh, sync event, deleting the last row) passes them, so they must be set before the
 * reload is requested. A device sync ends through a SyncDataEvent on the event bus, which stops
 * the refresh spinner and reloads the list.
 */
package com.lw.module_sport.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.activities.SportDetailsActivity;
import com.lw.module_sport.adapter.SportAdapter;
import com.lw.module_sport.adapter.SportMenuListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description : 运动记录
 */
public class SportFragment extends BaseRequestFragment<SportContract.Presenter> implements
        OnItemClickListener, SportContract.View, OnRefreshListener,
        OnItemLongClickListener {

    @BindView(R2.id.sport_iv_menu)
    ImageView mIvSportMenu;
    @BindView(R2.id.sport_tv_calendar)
    TextView mTvCalendar;
    @BindView(R2.id.sport_tv_distance)
    TextView mTvDistance;
    @BindView(R2.id.sport_tv_calorie)
    TextView mTvCalorie;
    @BindView(R2.id.sport_tv_num)
    TextView mTvNum;
    @BindView(R2.id.sport_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.sport_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.sport_tv_sport_title)
    TextView mTvSportTitle;
    @BindView(R2.id.user_item_select_calendar)
    View mSelectDate;
    @BindView(R2.id.sport_tv_distance_label)
    TextView mTvDistanceLabel;

    private SportAdapter mSportAdapter;
    /**
     * Passed to the presenter's calendar picker each time it opens; the fragment itself never
     * reads it.
     */
    private Map<String, com.haibin.calendarview.Calendar> mMap;
    private int curPageType;//当前运动页码
    private DecimalFormat mDecimalFormat;
    private int page;
    private long curTime;//当前日期
    /**
     * Holds the selected date; both the header text and curTime are taken from it.
     */
    private Calendar mCalendar;
    /**
     * Shared by the sport menu and the delete dialog, and each opening replaces it. The dismiss
     * lambdas read the field, so they close whichever popup was built last.
     */
    private CustomPopupWindow mCustomPopupWindow;
    private List<String> sportTitles;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Holds the delayed timers started in onEvent.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clearing here drops pending 500 ms timers before the view goes away, so they never touch
        // views that no longer exist.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_fragment_sport;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // Network status for requests is shown through this state layout, kept in the base class
        // field mNetworkStateLayout.
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mSelectDate.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mTvNum.setText("0");
        curTime = System.currentTimeMillis();
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setEnableFooterFollowWhenNoMoreData(true);
        mSmartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // Type 0 is the all-sports filter, matching menu position 0.
        curPageType = 0;
        page = 0;
        mMap = new HashMap<>();
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 14));
        sportTitles = mRequestPresenter.getSportMenu();
        mSportAdapter = new SportAdapter();
        // Allows at most two decimals and sets the group size to 0, so 1234.567 shows as 1234.57
        // with no separator.
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);
        mRecyclerView.setAdapter(mSportAdapter);
        String label = mSharedPreferencesUtil.getLabelDistance();
        mTvDistanceLabel.setText(String.format("%s(%s)",
                getString(R.string.public_total_distance), label));
        mSportAdapter.setOnItemClickListener(this);
        mSportAdapter.setOnItemLongClickListener(this);
        // First load, for all sports on today's date.
        mRequestPresenter.getSportData(getActivity(), true, 0, curPageType, curTime);
        mSelectDate.setOnClickListener(v -> {
            // The picker receives the map and the shared calendar that holds the date being shown.
            mRequestPresenter.initCalendar(getActivity(), mMap, mCalendar, 2);
        });
        mIvSportMenu.setOnClickListener(v -> {
            initPopWindow();
        });
    }

    private void initPopWindow() {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(getActivity(),
                        R.layout.public_menu_sport))
                .customListener(contentView -> {
                    RecyclerView recyclerView = contentView.findViewById(R.id.sport_recycler_view);
                    SportMenuListAdapter adapter = new SportMenuListAdapter();
                    recyclerView.setAdapter(adapter);
                    adapter.setList(sportTitles);
                    // The menu is rebuilt on every open, so the current filter has to be
                    // highlighted again.
                    adapter.selectColor(curPageType);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        adapter.selectColor(position);
                        if (position == 0) {
                            mTvSportTitle.setText(getString(R.string.public_all_sports));
                        } else {
                            mTvSportTitle.setText(adapter.getData().get(position));
                        }
                        // The list position is used directly as the sport type, so the order of
                        // sportTitles must match the type codes the presenter expects.
                        selectSport(position);
                        mCustomPopupWindow.dismiss();
                    });
                })
                .isOutsideTouch(true)
                .backgroundDrawable(getResources().getDrawable(R.drawable.public_shape_menu_sport))
                .isHeightWrap(true)
                .isWidthWrap(true)
                .build();
        // Anchored to the menu icon and shifted 200 px to the left.
        mCustomPopupWindow.show(mIvSportMenu, -200, 0);
    }

    /**
     * 运动类型选择
     *
     * @param sportType 运动类型
     */
    private void selectSport(int sportType) {
        curPageType = sportType;
        // Old rows are cleared at once, so items of the previous type are not shown while the new
        // request runs.
        mSportAdapter.getData().clear();
        mSportAdapter.notifyDataSetChanged();
        mRequestPresenter.getSportData(getActivity(), true, 0, sportType, curTime);
        // Resets the no-more flag that renderNoMore may have set for the previous filter or date.
        mSmartRefresh.setNoMoreData(false);
    }

    @Override
    public void renderSportData(List<SportModel> models, boolean isRefresh) {
        // The distance unit label is read again on every result, so a unit change in settings
        // shows up.
        String label = mSharedPreferencesUtil.getLabelDistance();
        mTvDistanceLabel.setText(String.format("%s(%s)",
                getString(R.string.public_total_distance), label));
        // Ends any pending load-more indicator, whatever kind of result this is.
        mSmartRefresh.finishLoadMore();
        if (isRefresh) {
            // On refresh the old rows are dropped. An empty result shows the empty state and
            // zeroes the totals; otherwise the list is replaced and page goes back to 1.
            mSportAdapter.getData().clear();
            if (models.isEmpty()) {
                empty(getString(R.string.public_not_data));
                mTvNum.setText("0");
                mTvDistance.setText("0");
                mTvCalorie.setText("0");
            } else {
                mSportAdapter.setList(models);
                page = 1;
            }

        } else {
            // A result that is not a refresh is a further page and is appended.
            for (SportModel model : models) {
                mSportAdapter.addData(model);
            }
        }
    }

    @Override
    public void onSuccess() {
        mSmartRefresh.finishRefresh(true);
    }

    @Override
    public void renderNoMore() {
        mSmartRefresh.setNoMoreData(true);
        mSmartRefresh.finishLoadMore(true);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void renderTotalData(int size, float distance, float calories, int duration) {
        mTvDistance.setText(mDecimalFormat.format(distance));
        mTvNum.setText(String.valueOf(size));
        // Rounds calories and shortens large values by dropping the last three digits: 9876.4
        // shows as 9876, 12345 as 12, and 123456 as 123 k.
        String k = String.valueOf(Math.round(calories));
        if (calories >= 10000) {
            if (calories >= 100000) {
                mTvCalorie.setText(String.format("%s k", k.substring(0, k.length() - 3)));
            } else {
                mTvCalorie.setText(k.substring(0, k.length() - 3));
            }
        } else {
            mTvCalorie.setText(k);
        }
    }

    @Override
    public void renderSelectTime(long time) {
        // Stores the picked date and updates the header and curTime. It then reloads the current
        // sport type through selectSport, so the list and the no-more flag reset.
        mCalendar.setTimeInMillis(time);
        mTvCalendar.setText(DateUtil.format(mCalendar.getTimeInMillis(), 14));
        curTime = mCalendar.getTimeInMillis();
        selectSport(curPageType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only a connected device is synced. The spinner then keeps running until onSuccess or
        // onEvent finishes it.
        if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
            page = 1;
            SdkManager.getInstance().syncDeviceData();
            SdkManager.getInstance().syncDataState();
            mRequestPresenter.getSportData(getActivity(), true, 0, curPageType, curTime);
        } else {
            // With no device connected, the spinner stops at once and a toast says so.
            mSmartRefresh.finishRefresh();
            ToastUtils.showShort(R.string.public_not_connect_device);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Guards against a click landing after the list was cleared.
        if (mSportAdapter.getData().isEmpty()) return;
        startActivity(SportDetailsActivity.newInstance(getActivity(), mSportAdapter.getItem
                (position).getSportType(), mSportAdapter.getItem(position).getId()));
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Captured here so the OK handler removes the row that was long-pressed.
        SportModel item = (SportModel) adapter.getItem(position);
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(getActivity(),
                        R.layout.public_hint_popup))
                .customListener(contentView -> {
                    TextView content = contentView.findViewById(R.id.tv_message);
                    content.setText(R.string.public_do_you_delete_sport_records);
                    TextView textView = contentView.findViewById(R.id.tv_cancel);
                    textView.setVisibility(View.VISIBLE);
                    textView.setOnClickListener(v -> {
                        mCustomPopupWindow.dismiss();
                    });
                    contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                    TextView textView1 = contentView.findViewById(R.id.tv_ok);
                    textView1.setOnClickListener(v -> {
                        mRequestPresenter.deleteData(item.getId());
                        mSportAdapter.remove(item);
                        // Deleting the last row triggers a reload, so the empty state and zero
                        // totals appear. Totals are requested again in every case.
                        if (mSportAdapter.getData().size() == 0) {
                            mRequestPresenter.getSportData(getActivity(), true, 0, curPageType, curTime);
                        }
                        mRequestPresenter.getModelTotalData(curPageType, curTime);
                        mCustomPopupWindow.dismiss();
                    });
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();
        // Returning true consumes the long press, so the item click does not fire as well.
        return true;
    }

    /**
     * 监听刷新数据的结果
     *
     * @param event event
     */
    @Subscribe
    public void onEvent(SyncDataEvent event) {
        LogUtils.d("刷新运动数据成功");
        // Waits 500 ms and moves to the main thread before touching views. The disposable is kept
        // so onDestroyView can cancel it.
        mDisposables.add(Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // State 1 ends the spinner as successful and reloads the list when card 1 is
                    // among the cards to refresh; any other state ends it as failed.
                    if (event.getState() == 1) {
                        mSmartRefresh.finishRefresh(true);
                        for (Integer refreshCard : event.getRefreshCard()) {
                            switch (refreshCard) {
                                case 1:
                                    //刷新运动数据
                                    page = 1;
                                    mRequestPresenter.getSportData(getActivity(), true, 0, curPageType, curTime);
                                    break;
                                default:
                            }
                        }
                    } else {
                        mSmartRefresh.finishRefresh(false);
                    }
                }, e -> {

                }));
    }
}
