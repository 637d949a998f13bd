/*
 * Shows heart rate for one period type. The day view (date type 0) uses a line chart header; every
 * other type uses a combined chart that draws each time bucket as a min-to-max candle with a dot
 * at its average. initialize picks the header and requests data. The home presenter answers with
 * renderListData, handled by initData for the line chart, or with renderRangeData, handled by
 * initCombinedChart; both fill the average text and the record list. mEntryArrayList is filled
 * while building the combined chart and read back by onValueSelected to label the marker, and a
 * SelectTimeEvent reloads data for another time.
 */
package com.lw.module_home.fragment;

import android.graphics.Color;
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.weight.chart.CustomCombinedChart;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.commonsdk.weight.chart.CustomScatterShapeRenderer;
import com.lw.commonsdk.weight.chart.XFormattedValue;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.DataRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 心率
 * </pre>
 */
public class HeartRateFragment extends BaseRequestFragment<HomeContract.Presenter> implements HomeContract.View, UserContract.View, OnChartValueSelectedListener, OnItemClickListener {

    /**
     * Bound by ButterKnife; the chart header is added to it through the adapter.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;
    /**
     * Only inflated for the day view and stays null otherwise.
     */
    private LineChart mLineChart;
    private TextView mTvHeartRate;
    private DataRecordAdapter mDataRecordAdapter;
    private int mDateType;
    private CustomMarkerView mCustomMarkerView;

    /**
     * Only inflated for the week, month and year views, and stays null in the day view.
     */
    private CustomCombinedChart mCustomCombinedChart;
    /**
     * Holds one average point per bucket, indexed by bucket. generateScatterData rebuilds it, and
     * onValueSelected reads it using the selected entry's x as the index.
     */
    private ArrayList<Entry> mEntryArrayList;

    /**
     * 创建
     *
     * @param dateType 0-天，1-周，2-月，3-年
     */
    public static HeartRateFragment newInstance(int dateType) {
        // The date type is stored in the arguments so initialize can read it back, defaulting to
        // the day view when arguments are absent.
        HeartRateFragment fragment = new HeartRateFragment();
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
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;
        mDataRecordAdapter = new DataRecordAdapter();
        // Created before either header builder runs, since renderHeaderChart and later
        // initCombinedChart both attach this marker to their chart.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 1, getResources().getColor(R.color.public_red_dot));
        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // The header is chosen once from the date type. That choice fixes which of mLineChart or
        // mCustomCombinedChart exists, and so which render path can draw.
        mDataRecordAdapter.setHeaderView(mDateType == 0 ? renderHeaderChart() : renderHeaderCombinedChart(), 0);
        // Requested after the header is set, because the render callbacks write into its views.
        mRequestPresenter.getHeartRateData(System.currentTimeMillis(), mDateType);
        mDataRecordAdapter.setOnItemClickListener(this);
    }

    private View renderHeaderChart() {
        // Inflated against the RecyclerView without attaching; the adapter places it as the
        // header.
        ViewGroup header = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_heart_rate_chart, mRecyclerView, false);
        mTvHeartRate = header.findViewById(R.id.tv_heart_rate);
        mLineChart = header.findViewById(R.id.chart);
        mLinearLayout = header.findViewById(R.id.layout_state_empty);
        mConstraintLayout = header.findViewById(R.id.constraint_layout);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setTouchEnabled(true);
        mCustomMarkerView.setChartView(mLineChart);
        mLineChart.setMarker(mCustomMarkerView);
        return header;
    }

    private View renderHeaderCombinedChart() {
        ViewGroup header = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_combined_chart, mRecyclerView, false);
        mTvHeartRate = header.findViewById(R.id.tv_heart_rate);
        mLinearLayout = header.findViewById(R.id.layout_state_empty);
        TextView tvEmptySubtitle = header.findViewById(R.id.tv_empty_subtitle);
        mConstraintLayout = header.findViewById(R.id.constraint_layout);
        // The marker is attached later in initCombinedChart, after the data is set, rather than
        // here.
        mCustomCombinedChart = header.findViewById(R.id.chart);
        mCustomCombinedChart.setOnChartValueSelectedListener(this);
        tvEmptySubtitle.setText(R.string.public_heart_rate_not_data);
        return header;
    }

    @Override
    public void renderListData(List<Float> heartRateList, List<DataRecordModel> recordList, int dataType) {
        initData(heartRateList, recordList);
    }

    @Override
    public void renderRangeData(List<ChartDataModel> list, int count, List<DataRecordModel> recordList, int avgHeartRate) {
        initCombinedChart(list, count, recordList, avgHeartRate);
    }

    private void initData(List<Float> heartRateList, List<DataRecordModel> recordList) {
        // Emptiness is judged by the record list, not by the heart rate values. In the empty case
        // only the empty-state layout shows and the chart is not rebuilt.
        if (recordList.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // Draws the day line chart in the red dot color; the line chart setup itself is done
            // by the presenter.
            mRequestPresenter.initLineChart(mLineChart, heartRateList, getResources().getColor(R.color.public_red_dot), false, 0, 5);
            // The shown average is computed by LinWearUtil from the same values that are plotted.
            mTvHeartRate.setText(getString(R.string.public_average_heart_rate) + LinWearUtil.getAvgNum(heartRateList) + "bpm");
        }
        mDataRecordAdapter.setList(recordList);
        // setList replaces the records and remove(0) then drops the first of them, so the shown
        // list starts from the second record.
        mDataRecordAdapter.remove(0);
    }

    private void initCombinedChart(List<ChartDataModel> list, int count, List<DataRecordModel> recordList, int avgHeartRate) {
        // Unlike initData, this method still configures and fills the chart below when the record
        // list is empty; only its container is hidden.
        if (recordList.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // The average here is supplied by the presenter rather than computed from the buckets.
            mTvHeartRate.setText(getString(R.string.public_average_heart_rate) + avgHeartRate + "bpm");
        }
        mDataRecordAdapter.setList(recordList);
        mDataRecordAdapter.remove(0);

        XFormattedValue value = new XFormattedValue();
        mCustomCombinedChart.setTouchEnabled(true);
        mCustomCombinedChart.getLegend().setEnabled(false);
        mCustomCombinedChart.setDragEnabled(true);
        mCustomCombinedChart.getDescription().setEnabled(false);
        mCustomCombinedChart.setDoubleTapToZoomEnabled(false);
        mCustomCombinedChart.setPinchZoom(false);
        mCustomCombinedChart.setScaleEnabled(false);
        YAxis rightAxis = mCustomCombinedChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawTopYLabelEntry(false);

        // Y轴
        YAxis leftAxis = mCustomCombinedChart.getAxisLeft();
        leftAxis.setTextSize(12);
        leftAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        leftAxis.setLabelCount(5, true);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setAxisLineWidth(1f);
        // 网格线设置为虚线
        leftAxis.enableGridDashedLine(5f, 10f, 20f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5);
        // The Y range is fixed at 30 to 200 regardless of the data, with five labels.
        leftAxis.setAxisMinimum(30);
        leftAxis.setAxisMaximum(200);

        // X轴
        XAxis xAxis = mCustomCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        // The X range runs from just below 0 to the bucket count, so the candle at x=0 is not cut
        // at the left edge; e.g. 7 buckets span -0.3 to 7.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(list.size());
        xAxis.setTextSize(10);
        xAxis.setLabelCount(list.size(), false);
        xAxis.setTextSize(10);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The formatter is given the date type so it can label X positions for that period.
        value.setDateType(mDateType);
        value.setCount(7);
        xAxis.setValueFormatter(value);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        CombinedData data = new CombinedData();
        // Scatter and candle data use the same x index for each bucket, so each dot sits on its
        // candle.
        data.setData(generateScatterData(list));
        data.setData(generateCandleData(list));
        mCustomCombinedChart.setData(data);
        mCustomMarkerView.setChartView(mCustomCombinedChart);
        mCustomCombinedChart.setMarker(mCustomMarkerView);
        mCustomCombinedChart.invalidate();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (mDateType == 0) {
        }
    }

    /**
     * Builds one point per bucket at that bucket's average, e.g. values 60, 80 and 100 give a
     * point at 80, and keeps the entries in mEntryArrayList for onValueSelected. The custom shape
     * renderer receives the date type, and the highlight color is transparent so taps draw no
     * highlight line.
     */
    private ScatterData generateScatterData(List<ChartDataModel> list) {
        ScatterData data = new ScatterData();
        mEntryArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int yValue = LinWearUtil.getAvgNum(list.get(i).getList());
            mEntryArrayList.add(new Entry(i, yValue));
        }
        ScatterDataSet set = new ScatterDataSet(mEntryArrayList, "Scatter DataSet");
        set.setColors(new int[]{getResources().getColor(R.color.public_colorPrimary)});
        CustomScatterShapeRenderer renderer = new CustomScatterShapeRenderer();
        renderer.setDateType(mDateType);
        set.setShapeRenderer(renderer);
        set.setHighLightColor(Color.TRANSPARENT);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        data.addDataSet(set);
        return data;
    }

    /**
     * 生成K线数据
     *
     * @return CandleData
     */
    private CandleData generateCandleData(List<ChartDataModel> list) {
        CandleData data = new CandleData();
        ArrayList<CandleEntry> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            float max = LinWearUtil.getMaxNum(list.get(i).getList());
            float min = LinWearUtil.getMinNum(list.get(i).getList());
            // Open and high are both the max, and close and low are both the min. Any candle with
            // a spread therefore closes below its open and counts as decreasing, which is why only
            // the decreasing color is set. E.g. values 60, 80 and 100 give a candle from 100 down
            // to 60.
            dataList.add(new CandleEntry(i, max, min, max, min));
        }
        CandleDataSet set = new CandleDataSet(dataList, "Candle DataSet");
        set.setDecreasingColor(getResources().getColor(R.color.public_red_dot));
        set.setHighLightColor(Color.TRANSPARENT);
        set.setBarSpace(0.35f);
        set.setValueTextSize(10f);
        // 值数据不显示
        set.setDrawValues(false);
        data.addDataSet(set);
        return data;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Labels the marker for the tapped bucket using the stored average at that x. Week uses
        // the weekday for the index, month uses day number x+1 (x=4 shows day 5), and year uses
        // the date for x+1. The day view matches no case and leaves the content unchanged.
        switch (mDateType) {
            case 1:
                mCustomMarkerView.setContent(DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int)mEntryArrayList.get((int) e.getX()).getY()  + "bpm");
                break;
            case 2:
                mCustomMarkerView.setContent((int) e.getX() + 1 + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int)mEntryArrayList.get((int) e.getX()).getY() + "bpm");
                break;
            case 3:
                mCustomMarkerView.setContent(DateUtil.getDate(((int) e.getX() + 1)) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int)mEntryArrayList.get((int) e.getX()).getY() + "bpm");
                break;
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent selectTimeEvent) {
        // Reloads for the chosen time with the fixed date type; results come back through the same
        // render callbacks.
        mRequestPresenter.getHeartRateData(selectTimeEvent.getTime(), mDateType);
    }
}
