/*
 * Shows step counts for a period as a bar chart header above a record list, and lets the day view
 * change the step target from that list. initialize wires a separate UserContract.Presenter for
 * target changes and asks the home presenter for step data. The home presenter answers through
 * renderTodayStepsData or renderPeriodStepsData, which put the distance into the display unit and
 * pass everything to initData. initData fills the header text, has the presenter build the bar
 * chart and replaces the list. The target callbacks renderSportFlag and renderDistanceFlag rewrite
 * records 0 to 2 in place.
 */
package com.lw.module_home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.lw.commonsdk.utils.StepsUtil;
import com.lw.commonsdk.weight.chart.CustomBarChart;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepsFragment extends BaseRequestFragment<HomeContract.Presenter> implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    private int mDateType;
    private TextView mTvStepDistance;
    private CustomMarkerView mCustomMarkerView;
    /**
     * Built by hand instead of through the base class, and given this fragment through its public
     * mView field.
     */
    private UserContract.Presenter mPresenter;
    private CustomBarChart mCustomBarChart;
    private DataRecordAdapter mDataRecordAdapter;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;

    public static StepsFragment newInstance(int dataType) {
        StepsFragment stepsFragment = new StepsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", dataType);
        stepsFragment.setArguments(bundle);
        return stepsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        mPresenter = new UserContract.Presenter();
        // The view is assigned right after construction so the presenter has a target before
        // selectSportFlag can be called.
        mPresenter.mView = this;
        mDataRecordAdapter = new DataRecordAdapter();
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 5, getResources().getColor(R.color.public_yellow));

        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // Unlike SpoFragment, every period type uses the same bar chart header.
        mDataRecordAdapter.setHeaderView(renderHeaderChart(), 0);

        // The first load uses the current time; onEvent repeats the call with the picked time and
        // the same 5 and false.
        mRequestPresenter.getStepsData(mDateType, System.currentTimeMillis(), 5, false);
        mDataRecordAdapter.setOnItemClickListener(this);
    }

    private View renderHeaderChart() {
        // Inflated with the recycler view as parent but not attached, so the adapter can add it as
        // a header.
        @SuppressLint("InflateParams") ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_bar_chart, mRecyclerView, false);
        mTvStepDistance = viewGroup.findViewById(R.id.tv_step_distance);
        mCustomBarChart = viewGroup.findViewById(R.id.bar_chart);
        mLinearLayout = viewGroup.findViewById(R.id.layout_state_empty);
        TextView tvEmptySubTitle = viewGroup.findViewById(R.id.tv_empty_subtitle);
        mConstraintLayout = viewGroup.findViewById(R.id.constraint_layout);
        tvEmptySubTitle.setText(R.string.public_not_steps);
        mCustomBarChart.setOnChartValueSelectedListener(this);
        mCustomMarkerView.setChartView(mCustomBarChart);
        // The marker and listener are attached once, since this chart instance is reused for every
        // reload.
        mCustomBarChart.setMarker(mCustomMarkerView);
        return viewGroup;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderTodayStepsData(List<StepsModel> originStepsList, int totalStep, float totalDistance, float totalCalorie, List<DataRecordModel> dataRecordModels, boolean isEachHour) {
        float distance;
        // Today's distance arrives ready-made. When the stored label is anything other than "km",
        // it is scaled by 62/100, so 5.0 becomes 3.1.
        if (!StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
            distance = totalDistance * 62f / 100;
        } else {
            distance = totalDistance;
        }
        initData(originStepsList, totalStep, distance, dataRecordModels);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderPeriodStepsData(List<StepsModel> originStepsList, int totalStep, float totalCalorie, List<DataRecordModel> dataRecordModels) {
        float distance;
        // The period distance is derived from the total steps by StepsUtil.step2Km, then scaled by
        // 62/100 unless the label is "km".
        if (StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
            distance = StepsUtil.step2Km(totalStep);
        } else {
            distance = StepsUtil.step2Km(totalStep) * 62f / 100;
        }
        initData(originStepsList, totalStep, distance, dataRecordModels);
    }

    @SuppressLint("SetTextI18n")
    private void initData(List<StepsModel> originStepsList, int totalStep, float distance, List<DataRecordModel> dataRecordModels) {
        List<Float> stepList = new ArrayList<>();
        // Emptiness is judged by the total, so a list whose steps sum to 0 shows the empty state
        // and the chart is not rebuilt.
        if (totalStep == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // The distance is formatted with one decimal, using DecimalFormat's default half-even
            // rounding, so 5.04 shows "5.0" and 5.06 shows "5.1", followed by the stored unit
            // label.
            mTvStepDistance.setText(totalStep + getString(R.string.public_steps) + "," + new DecimalFormat("0.0").format(distance) + SharedPreferencesUtil.getInstance().getLabelDistance());
            for (StepsModel stepsModel : originStepsList) {
                // Each step count goes through its string form into a Float.
                stepList.add(Float.valueOf(Float.parseFloat(String.valueOf(stepsModel.getStep()))));
            }
            ArrayList<ChartDataModel> chartDataModels = new ArrayList<>();
            // All values go into a single series with id 1, which initBarChart draws together with
            // the period type.
            chartDataModels.add(new ChartDataModel(1, stepList));
            mRequestPresenter.initBarChart(mCustomBarChart, chartDataModels, mDateType, false, false, false, true);
        }
        // The list is replaced whether or not there were steps. Unlike SpoFragment, no entry is
        // removed afterwards.
        mDataRecordAdapter.setList(dataRecordModels);
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the record at position 1 in day mode reacts to taps. The target callbacks below
        // also rely on this fixed order of records.
        if (mDateType == 0 && position == 1) {
            mPresenter.selectSportFlag(getActivity());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderSportFlag(String step) {
        // The target is sent through SdkManager and a RefreshEvent(3, true) is posted before the
        // visible records are updated.
        SdkManager.getInstance().setExerciseTarget();
        EventBus.getDefault().post(new RefreshEvent(3, true));

        DataRecordModel dataRecordModel = mDataRecordAdapter.getItem(0);
        // The current steps are divided by the target steps, times 100, capped at 100 and
        // truncated to an int. For example, 7500 of 10000 gives 75, and 12000 of 10000 gives 120,
        // shown as 100. A target of 0 gives infinity, which is shown as 100.
        double percent = Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getNowStep())) / Double.parseDouble(String.valueOf(SharedPreferencesUtil.getInstance().getUserFlagStep())) * 100;
        dataRecordModel.setNotes(String.valueOf((int) (percent > 100 ? 100 : percent)));
        mDataRecordAdapter.setData(0, dataRecordModel);

        // Record 1 shows the new target followed by the steps string.
        DataRecordModel dataRecordModel1 = mDataRecordAdapter.getItem(1);
        dataRecordModel1.setNotes(step + getString(R.string.public_steps));
        mDataRecordAdapter.setData(1, dataRecordModel1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderDistanceFlag(String distance) {
        SdkManager.getInstance().setExerciseTarget();
        // Record 2 shows the distance target followed by the stored unit label.
        DataRecordModel dataRecordModel = mDataRecordAdapter.getItem(2);
        dataRecordModel.setNotes(distance + SharedPreferencesUtil.getInstance().getLabelDistance());
        mDataRecordAdapter.setData(2, dataRecordModel);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selection is only logged; the marker handles what the user sees.
        LogUtils.d("clx", "------e:" + e + "Highlight:" + h);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent event) {
        mRequestPresenter.getStepsData(mDateType, event.getTime(), 5, false);
    }
}
