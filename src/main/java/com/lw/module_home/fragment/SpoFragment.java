/*
 * Shows spo readings for one period as a chart header above a list of data records, and reloads
 * when a time is picked. The "date_type" argument picks the header: 0 gives a scatter chart of
 * individual readings, and any other value gives a combined chart. That combined chart overlays
 * each bucket's average as a scatter point on a candle spanning the bucket's minimum and maximum.
 * initialize builds the header and requests data, and the presenter answers through renderListData
 * or renderRangeData. Those callbacks toggle the empty state, replace the list and configure the
 * chart. The averages kept in mEntryArrayList are read back by onValueSelected to write the marker
 * text.
 */
package com.lw.module_home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.ScatterChart;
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
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.DeviceModel;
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
 * Serves as the home presenter's view and as the listener for chart taps and list item taps;
 * mRequestPresenter is not declared here and comes from BaseRequestFragment.
 */
public class SpoFragment extends BaseRequestFragment<HomeContract.Presenter> implements HomeContract.View, OnChartValueSelectedListener, OnItemClickListener {

    /**
     * ButterKnife fills this from R2.id.recyclerView, and initialize uses it straight away, so
     * views must be bound before initialize runs.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Period selector read once from the arguments. 0 selects the scatter header, and 1, 2 and 3
     * select the marker formats in onValueSelected; any other value reaches the default branch
     * there.
     */
    private int mDateType;
    /**
     * Average label; it points at tv_spo in the scatter header and at tv_heart_rate in the
     * combined header.
     */
    private TextView mTvSpo;
    private ScatterChart mScatterChart;

    /**
     * Tap marker, attached to the scatter chart once when the header is built, or to the combined
     * chart again on every initCombinedChart call.
     */
    private CustomMarkerView mCustomMarkerView;

    private List<DeviceModel> mDeviceModels;
    private DataRecordAdapter mDataRecordAdapter;
    private CustomCombinedChart mCustomCombinedChart;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Per-bucket averages rebuilt by generateScatterData and indexed by the tapped x value in
     * onValueSelected. It stays null with date type 0, where onValueSelected only reaches its
     * default branch.
     */
    private ArrayList<Entry> mEntryArrayList;
    /**
     * Empty-state view; it is always shown or hidden opposite mConstraintLayout, which holds the
     * chart and the average label.
     */
    private LinearLayout mLinearLayout;
    private ConstraintLayout mConstraintLayout;

    /**
     * Stores the period under "date_type" in the arguments, which the framework keeps across
     * fragment recreation, so initialize can read it back.
     */
    public static SpoFragment newInstance(int dataType) {
        SpoFragment spoFragment = new SpoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", dataType);
        spoFragment.setArguments(bundle);
        return spoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Without arguments the period falls back to 0, the scatter layout.
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;

        mDataRecordAdapter = new DataRecordAdapter();
        mDeviceModels = new ArrayList<>();
        // The colour matches the scatter dots drawn by generateToDayScatterData; the 2 goes
        // straight to CustomMarkerView.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 2, getResources().getColor(R.color.public_orange_spo));

        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        // The header is chosen only here, so mDateType must not change afterwards: the chart
        // fields used later exist only for the header that was built.
        mDataRecordAdapter.setHeaderView((mDateType == 0) ? renderHeaderChart() : renderHeaderCombinedChart(), 0);

        // The first load uses the current time; later loads use the time carried by
        // SelectTimeEvent in onEvent.
        mRequestPresenter.getSpoData(System.currentTimeMillis(), mDateType);
        mDataRecordAdapter.setOnItemClickListener(this);
    }

    private View renderHeaderChart() {
        // Inflated with the recycler view as parent but not attached, so it gets matching layout
        // params while the adapter adds it as a header.
        @SuppressLint("InflateParams") ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_spo_chart, mRecyclerView, false);
        mTvSpo = viewGroup.findViewById(R.id.tv_spo);
        mScatterChart = viewGroup.findViewById(R.id.chart);
        mLinearLayout = viewGroup.findViewById(R.id.layout_state_empty);
        mConstraintLayout = viewGroup.findViewById(R.id.constraint_layout);
        // Listener and marker are set once here because the same chart instance is reused for
        // every reload.
        mScatterChart.setOnChartValueSelectedListener(this);
        mCustomMarkerView.setChartView(mScatterChart);
        mScatterChart.setMarker(mCustomMarkerView);
        return viewGroup;
    }

    @SuppressLint("SetTextI18n")
    private View renderHeaderCombinedChart() {
        @SuppressLint("InflateParams") ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_combined_chart, mRecyclerView, false);
        mTvSpo = viewGroup.findViewById(R.id.tv_heart_rate);
        mLinearLayout = viewGroup.findViewById(R.id.layout_state_empty);
        TextView tvEmptySubTitle = viewGroup.findViewById(R.id.tv_empty_subtitle);
        mConstraintLayout = viewGroup.findViewById(R.id.constraint_layout);
        mCustomCombinedChart = viewGroup.findViewById(R.id.chart);
        mCustomCombinedChart.setOnChartValueSelectedListener(this);
        // Only the combined header replaces the empty subtitle; the scatter header keeps whatever
        // its layout declares.
        tvEmptySubTitle.setText(R.string.public_spo_not_data);
        return viewGroup;
    }

    @Override
    public void renderListData(List<Float> spoList, List<DataRecordModel> dataRecordModels, int dataType) {
        initData(spoList, dataRecordModels);
    }

    @Override
    public void renderRangeData(List<ChartDataModel> rangeSpoList, int totalSportDay, List<DataRecordModel> dataRecordList, int avgSpo) {
        initCombinedChart(rangeSpoList, totalSportDay, dataRecordList, avgSpo);
    }

    @SuppressLint("SetTextI18n")
    private void initData(List<Float> spoList, List<DataRecordModel> dataRecordModels) {
        // Emptiness is judged by the record list, not the readings: readings with no records show
        // the empty state, and the scatter chart is left as it was.
        if (dataRecordModels.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            initScatterChart(spoList);
            // The average is computed here from the raw readings, while the combined view receives
            // it ready-made from the presenter.
            mTvSpo.setText(getString(R.string.public_avg_spo) + LinWearUtil.getAvgNum(spoList) + "%");

        }
        // The list is replaced, and then the entry at position 0 of the new list is removed, so
        // the first record passed in is not shown.
        mDataRecordAdapter.setList(dataRecordModels);
        mDataRecordAdapter.remove(0);
    }

    /**
     * Dragging stays on while every zoom gesture is off, so the chart scrolls at a fixed scale.
     */
    private void initScatterChart(List<Float> spoList) {
        XFormattedValue formattedValue = new XFormattedValue();
        mScatterChart.setTouchEnabled(true);
        mScatterChart.getLegend().setEnabled(false);
        mScatterChart.setDragEnabled(true);
        mScatterChart.getDescription().setEnabled(false);
        mScatterChart.setDoubleTapToZoomEnabled(false);
        mScatterChart.setPinchZoom(false);
        mScatterChart.setScaleEnabled(false);
        // 不显示右边Y轴
        YAxis mRightAxis = mScatterChart.getAxisRight();
        mRightAxis.setEnabled(false);
        mRightAxis.setDrawTopYLabelEntry(false);
        // 设置左边y轴
        YAxis leftYAxis = mScatterChart.getAxisLeft();
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        // Five forced labels on the fixed 80 to 100 range give ticks at 80, 85, 90, 95 and 100.
        // The later setLabelCount(5) keeps the count unchanged.
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setGridColor(Color.TRANSPARENT);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setGridColor(Color.TRANSPARENT);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.enableGridDashedLine(5, 10, 20);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setLabelCount(5);
        // The Y range is fixed rather than fitted to the data, so readings below 80 fall outside
        // the plotted area.
        leftYAxis.setAxisMinimum(80);
        leftYAxis.setAxisMaximum(100f);
        // x轴设置
        XAxis xAxis = mScatterChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        // With 24 readings the axis runs from -0.3 to 24. The first point at x 0 sits just inside
        // the left edge, and the last at x 23 has one unit of room on the right.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(spoList.size());
        xAxis.setTextSize(10f);
        // One label per reading is requested but not forced, so the chart may show fewer.
        xAxis.setLabelCount(spoList.size(), false);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        formattedValue.setDateType(mDateType);
        // The period type is passed as the formatter's count too, while the combined chart passes
        // 7.
        formattedValue.setCount(mDateType);
        xAxis.setValueFormatter(formattedValue);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The chart data is replaced as a whole on each call, so nothing from an earlier period
        // remains.
        mScatterChart.setData(generateToDayScatterData(spoList));
        mScatterChart.invalidate();

    }

    @SuppressLint("SetTextI18n")
    private void initCombinedChart(List<ChartDataModel> rangeSpoList, int totalSportDay, List<DataRecordModel> dataRecordList, int avgSpo) {
        if (dataRecordList.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // The average label uses avgSpo as supplied by the presenter, not a value derived from
            // rangeSpoList.
            mTvSpo.setText(getString(R.string.public_avg_spo) + avgSpo + "%");
        }
        // As in initData, the entry at position 0 of the new list is removed right after it is
        // set.
        mDataRecordAdapter.setList(dataRecordList);
        mDataRecordAdapter.remove(0);
        XFormattedValue formattedValue = new XFormattedValue();
        mCustomCombinedChart.setTouchEnabled(true);
        mCustomCombinedChart.getLegend().setEnabled(false);
        mCustomCombinedChart.setDragEnabled(true);
        mCustomCombinedChart.getDescription().setEnabled(false);
        mCustomCombinedChart.setDoubleTapToZoomEnabled(false);
        mCustomCombinedChart.setPinchZoom(false);
        mCustomCombinedChart.setScaleEnabled(false);
        // 不显示右边Y轴
        YAxis mRightAxis = mCustomCombinedChart.getAxisRight();
        mRightAxis.setEnabled(false);
        mRightAxis.setDrawTopYLabelEntry(false);
        // 设置左边y轴
        YAxis leftYAxis = mCustomCombinedChart.getAxisLeft();
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setGridColor(Color.TRANSPARENT);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setGridColor(Color.TRANSPARENT);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.enableGridDashedLine(5, 10, 20);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setLabelCount(5);
        leftYAxis.setAxisMinimum(80);
        leftYAxis.setAxisMaximum(100f);
        // x轴设置
        XAxis xAxis = mCustomCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(com.lw.commonres.R.color.public_text_gray));
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(rangeSpoList.size());
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(rangeSpoList.size(), false);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        formattedValue.setDateType(mDateType);
        formattedValue.setCount(7);
        xAxis.setValueFormatter(formattedValue);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        CombinedData combinedData = new CombinedData();
        // Both series use the bucket index as x, so each average point sits on its own candle.
        // generateScatterData also refreshes mEntryArrayList, which onValueSelected depends on.
        combinedData.setData(generateScatterData(rangeSpoList));
        combinedData.setData(generateCandleData(rangeSpoList));
        mCustomCombinedChart.setData(combinedData);
        mCustomMarkerView.setChartView(mCustomCombinedChart);
        // The marker is re-attached on every reload; the combined header never attaches it.
        mCustomCombinedChart.setMarker(mCustomMarkerView);
        mCustomCombinedChart.invalidate();

    }

    /**
     * Each reading becomes one point with its list index as x. For example, [95, 97] gives (0, 95)
     * and (1, 97).
     */
    private ScatterData generateToDayScatterData(List<Float> spoList) {
        ScatterData scatterData = new ScatterData();
        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < spoList.size(); index++) {
            float y = spoList.get(index);
            entries.add(new Entry(index, y));
        }
        ScatterDataSet d = new ScatterDataSet(entries, "Scatter DataSet");
        d.setColors(new int[]{getResources().getColor(R.color.public_orange_spo)});
        d.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        // A transparent highlight means a tap shows only the marker, without highlight lines.
        d.setHighLightColor(Color.TRANSPARENT);
        d.setDrawValues(false);
        scatterData.addDataSet(d);
        return scatterData;
    }


    /**
     * Each bucket's average is taken from its value list by getAvgNum and held as an int. Its
     * position in the result list becomes the x value.
     */
    private ScatterData generateScatterData(List<ChartDataModel> result) {
        ScatterData scatterData = new ScatterData();
        mEntryArrayList = new ArrayList<>();
        for (int index = 0; index < result.size(); index++) {
            int y = LinWearUtil.getAvgNum(result.get(index).getList());
            mEntryArrayList.add(new Entry(index, y));
        }
        ScatterDataSet d = new ScatterDataSet(mEntryArrayList, "Scatter DataSet");
        d.setColors(new int[]{getResources().getColor(R.color.public_colorPrimary)});
        // Point drawing is handed to CustomScatterShapeRenderer, which is told the period type.
        CustomScatterShapeRenderer renderer = new CustomScatterShapeRenderer();
        renderer.setDateType(mDateType);
        d.setShapeRenderer(renderer);
        d.setHighLightColor(Color.TRANSPARENT);
        d.setDrawValues(false);
        d.setValueTextSize(10f);
        scatterData.addDataSet(d);
        return scatterData;
    }

    private CandleData generateCandleData(List<ChartDataModel> result) {
        CandleData candleData = new CandleData();
        ArrayList<CandleEntry> yVals = new ArrayList<>();
        for (int index = 0; index < result.size(); index++) {
            float high = LinWearUtil.getMaxNum(result.get(index).getList());
            float low = LinWearUtil.getMinNum(result.get(index).getList());
            // Open is set to the high and close to the low, so each candle's body spans the whole
            // minimum-to-maximum range. For example, [94, 97, 96] gives (i, 97, 94, 97, 94). With
            // open above close the candle counts as decreasing, which is why only the decreasing
            // colour is styled.
            yVals.add(new CandleEntry((float) index, high, low, high, low));
        }
        CandleDataSet candleDataSet = new CandleDataSet(yVals, "Candle DataSet");
        candleDataSet.setDecreasingColor(getResources().getColor(R.color.public_orange_spo));
        candleDataSet.setHighLightColor(Color.TRANSPARENT);
        // A bar space of 0.35 narrows each candle body within its slot.
        candleDataSet.setBarSpace(0.35f);
        candleDataSet.setValueTextSize(10f);
        candleDataSet.setDrawValues(false);
        candleData.addDataSet(candleDataSet);
        return candleData;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The tapped x is cast to an int and used as an index into mEntryArrayList. A candle tap
        // therefore shows the average of the same bucket. In mode 2, a tap at x 4 shows day "5"
        // followed by that bucket's average and a percent sign; mode 1 labels by
        // DateUtil.getWeek2(x) and mode 3 by DateUtil.getDate(x + 1).
        switch (mDateType) {
            case 1:
                mCustomMarkerView.setContent(DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) mEntryArrayList.get((int) e.getX()).getY() + "%");
                break;
            case 2:
                mCustomMarkerView.setContent((((int) e.getX()) + 1) + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) mEntryArrayList.get((int) e.getX()).getY() + "%");
                break;
            case 3:
                mCustomMarkerView.setContent(DateUtil.getDate(((int) e.getX()) + 1) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) mEntryArrayList.get((int) e.getX()).getY() + "%");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent event) {
        mRequestPresenter.getSpoData(event.getTime(), mDateType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
