/*
 * Shows calorie data for one period type (day, week, month or year) as a bar chart header above a
 * list of data records. initialize builds the header and requests step data. The home presenter
 * answers through renderTodayStepsData or renderPeriodStepsData, and both feed initData, which
 * fills the chart, the total and the list. A SelectTimeEvent repeats the request for another time.
 * Tapping the goal row in the day view goes through the user presenter, and renderCalFlag then
 * recomputes the percentage row from the cached today total and rewrites the goal row.
 */
package com.lw.module_home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 卡路里
 * </pre>
 */
public class CalorieFragment extends BaseRequestFragment<HomeContract.Presenter> implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener {

    /**
     * Bound by ButterKnife from the layout returned by getLayoutId; the chart is not bound but
     * added to this list as an adapter header.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;
    private CustomBarChart mCustomBarChart;
    private TextView mTvCalorie;
    private DataRecordAdapter mDataRecordAdapter;
    private int mDateType;
    private CustomMarkerView mCustomMarkerView;
    private UserContract.Presenter mPresenter;

    /**
     * Today's total, kept only by renderTodayStepsData so that renderCalFlag can rebuild the goal
     * percentage later; period data leaves it unchanged.
     */
    private float mTotalCalories;

    /**
     * 创建
     *
     * @param dateType 0-天，1-周，2-月，3-年
     */
    public static CalorieFragment newInstance(int dateType) {
        // The date type travels in the arguments bundle under "date_type", so initialize can read
        // it back and fall back to 0 (day) when arguments are absent.
        CalorieFragment fragment = new CalorieFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", dateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected boolean useEventBus() {
        // Opting into EventBus is what lets onEvent receive SelectTimeEvent.
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        // The user presenter is created here and wired to this view by hand, so that renderCalFlag
        // can receive its result.
        mPresenter = new UserContract.Presenter();
        mPresenter.mView = this;
        mDataRecordAdapter = new DataRecordAdapter();
        // The marker must exist before renderHeaderChart runs, because that method attaches it to
        // the bar chart.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 6, getResources().getColor(R.color.public_yellow));
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // Header views are created before the data request below, because initData writes into
        // them when the data arrives.
        mDataRecordAdapter.setHeaderView(renderHeaderChart(), 0);
        mRequestPresenter.getStepsData(mDateType, System.currentTimeMillis(), 6, false);
        mDataRecordAdapter.setOnItemClickListener(this);
    }

    private View renderHeaderChart() {
        // Inflated against the RecyclerView without attaching, so its layout params fit the list
        // while the adapter places it as the header.
        ViewGroup header = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_bar_chart, mRecyclerView, false);
        mTvCalorie = header.findViewById(R.id.tv_step_distance);
        mCustomBarChart = header.findViewById(R.id.bar_chart);
        mLinearLayout = header.findViewById(R.id.layout_state_empty);
        TextView tvEmptySubtitle = header.findViewById(R.id.tv_empty_subtitle);
        tvEmptySubtitle.setText(R.string.public_not_calorie);
        mConstraintLayout = header.findViewById(R.id.constraint_layout);
        mCustomBarChart.setOnChartValueSelectedListener(this);
        mCustomMarkerView.setChartView(mCustomBarChart);
        mCustomBarChart.setMarker(mCustomMarkerView);
        return header;
    }

    @Override
    public void renderTodayStepsData(List<StepsModel> list, int totalSteps, float totalDistance, float totalCalories, List<DataRecordModel> dataList, boolean isPermissionSuccess) {
        mTotalCalories = totalCalories;
        initData(list, totalCalories, dataList);
    }

    @Override
    public void renderPeriodStepsData(List<StepsModel> list, int totalSteps, float totalCalories, List<DataRecordModel> dataList) {
        initData(list, totalCalories, dataList);
    }

    private void initData(List<StepsModel> list, float totalCalories, List<DataRecordModel> dataList) {
        List<Float> steps = new ArrayList<>();
        // A zero total counts as no data: the empty-state layout replaces the chart, while the
        // record list below is still replaced in either case.
        if (totalCalories == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // The total is floored before display, e.g. 123.7 becomes "123kcal".
            mTvCalorie.setText(((int) Math.floor(totalCalories)) + "kcal");
            // Each StepsModel contributes its calorie value as one bar, in list order, all inside
            // a single chart data model.
            for (StepsModel model : list) {
                steps.add(model.getCalories());
            }
            ArrayList<ChartDataModel> dataModels = new ArrayList<>();
            dataModels.add(new ChartDataModel(1, steps));
            mRequestPresenter.initBarChart(mCustomBarChart, dataModels, mDateType, false, false, false, true);
        }
        mDataRecordAdapter.setList(dataList);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only in the day view does the row at position 1, the one renderCalFlag rewrites with the
        // goal, open the goal choice.
        if (mDateType == 0 && position == 1) {
            mPresenter.selectCalFlag(getActivity());
        }
    }

    @Override
    public void renderCalFlag(String calFlag) {
        // 更新运动目标
        SdkManager.getInstance().setExerciseTarget();
        // Posts a refresh for other subscribers once the exercise target has been updated.
        EventBus.getDefault().post(new RefreshEvent(3, true));
        // Row 0 holds the goal percentage and row 1 holds the goal itself; both are edited and
        // written back with setData so the list redraws them.
        DataRecordModel dataRecordModel = mDataRecordAdapter.getItem(0);
        // The percent of goal comes from the cached today total and the stored goal, e.g. 250 kcal
        // against a 500 kcal goal gives 50. Values above 100 are capped and the rest are truncated
        // to an int.
        double divide = Double.parseDouble(String.valueOf(mTotalCalories)) / Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagCal())) * 100;
        dataRecordModel.setNotes(String.valueOf(divide > 100 ? 100 : (int) divide));
        mDataRecordAdapter.setData(0, dataRecordModel);
        DataRecordModel flagCalorie = mDataRecordAdapter.getItem(1);
        flagCalorie.setNotes(calFlag + "kcal");
        mDataRecordAdapter.setData(1, flagCalorie);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent selectTimeEvent) {
        // Reloads for the chosen time with the same date type and arguments that initialize uses.
        mRequestPresenter.getStepsData(mDateType, selectTimeEvent.getTime(), 6, false);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
}
