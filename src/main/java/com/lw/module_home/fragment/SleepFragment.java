/*
 * Shows sleep data for one date range in a RecyclerView whose header holds a chart and whose rows
 * are data records. When the date type is 0 (day), the header is a scatter chart and the presenter
 * answers through renderSleepData. For any other type, it is a bar chart filled through
 * renderRangeData. Day data also adds footers: a list with the percentage of each sleep state,
 * plus optional nap and total rows. A SelectTimeEvent reloads data for the chosen time. Tapping a
 * chart point fills the marker text from the model lists stored by the last render callback.
 */
package com.lw.module_home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.commonsdk.weight.chart.CustomSleepMarkerView;
import com.lw.commonsdk.weight.chart.CustomSleepScatterShapeRenderer;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.DataRecordAdapter;
import com.lw.module_home.adapter.SleepRecordAdapter;
import com.lw.module_home.model.SleepXModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view callback, the chart tap listener and the record-list click
 * listener. It must be built through newInstance so the date type reaches initialize.
 */
public class SleepFragment extends BaseRequestFragment<HomeContract.Presenter> implements HomeContract.View, OnChartValueSelectedListener, OnItemClickListener {

    /**
     * Adapter for the outer list; its header is the chart view and its footers are the day-only
     * summary views.
     */
    private DataRecordAdapter mDataRecordAdapter;
    /**
     * Inner adapter for the per-state percentage rows. It is reused each time a new footer is
     * built, so every footer list shows the same data.
     */
    private SleepRecordAdapter mSleepRecordAdapter;

    /**
     * 0 selects the day scatter chart; any other value selects the bar chart. 3 also drops the
     * time range from the bar marker text.
     */
    private int mDateType;

    /**
     * Empty-state layout of whichever header was inflated, shown when no data records arrive.
     */
    private LinearLayout mLinearLayout;
    /**
     * Chart content layout of the header, toggled opposite to mLinearLayout.
     */
    private ConstraintLayout mConstraintLayout;
    //柱状图
    private BarChart mBarChart;
    //散点图
    private ScatterChart mScatterChart;

    //起始时间
    private TextView mStartTime;
    //结束时间
    private TextView mEndTime;
    //睡眠记录列表
    private List<SleepModel> mSleepModels;
    /**
     * Maps each scatter segment's integer x position to its index in mChartSleepModels, so a
     * tapped point can find its segment.
     */
    private List<SleepXModel> mSleepXModels;

    //睡眠-散点图
    private List<SleepModel> mChartSleepModels;
    //睡眠-柱状图
    private List<ChartDataModel> mChartDataModels;


    /**
     * Holds the one device built from the clicked record before it is handed to the presenter.
     */
    private List<DeviceModel> mDeviceModels;

    /**
     * Headline text: night sleep time in the day view, average sleep in the range views.
     */
    private TextView mTvSleep;
    /**
     * String resource id of the remark, chosen by SDK type.
     */
    private int mSleepRemark;
    /**
     * Marker for the scatter chart; its text and end color are set in onValueSelected before it
     * draws.
     */
    private CustomMarkerView mCustomMarkerView;
    /**
     * Marker for the bar chart.
     */
    private CustomSleepMarkerView mSleepMarkerView;
    /**
     * One renderer shared by all scatter data sets, so the max x it holds after the data is built
     * applies to every segment.
     */
    private CustomSleepScatterShapeRenderer mCustomSleepScatterShapeRenderer;
    /**
     * Running x cursor used while laying out scatter segments; reset at the start of each build.
     */
    private double lastX;
    /**
     * Outer list from the shared recycler layout; it is bound by the base fragment before
     * initialize runs.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.public_layout_recycler_view;
    }

    /**
     * Stores the date type under "date_type"; initialize reads that key and falls back to 0 (day)
     * when there are no arguments.
     */
    public static SleepFragment newInstance(int type) {
        SleepFragment fragment = new SleepFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("date_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // A missing argument bundle gives the day view.
        mDateType = getArguments() != null ? getArguments().getInt("date_type") : 0;

        mDataRecordAdapter = new DataRecordAdapter();
        mSleepRecordAdapter = new SleepRecordAdapter();

        mSleepModels = new ArrayList<>();
        mSleepXModels = new ArrayList<>();
        mCustomSleepScatterShapeRenderer = new CustomSleepScatterShapeRenderer();

        mDeviceModels = new ArrayList<>();
        // Both markers are created before the header is rendered, because the header methods
        // attach them to their charts.
        mCustomMarkerView = new CustomMarkerView(getActivity(), mDateType, 4, getResources().getColor(R.color.public_deep_sleep));
        mSleepMarkerView = new CustomSleepMarkerView(getActivity(), mDateType, 4, getResources().getColor(R.color.public_deep_sleep));

        mRecyclerView.setAdapter(mDataRecordAdapter);
        mRecyclerView.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        //天为散点图，其余为柱状图
        View view = mDateType == 0 ? renderHeaderChart() : renderHeaderCombinedChart();
        mDataRecordAdapter.setHeaderView(view, 0);
        // Loads data for the current moment; later loads come from onEvent with the chosen time.
        mRequestPresenter.getSleepData(System.currentTimeMillis(), mDateType);
        mDataRecordAdapter.setOnItemClickListener(this);

    }

    /**
     * Inflates the day header. It is the only place that sets mStartTime, mEndTime and
     * mScatterChart, so renderSleepData and initData rely on this layout being chosen.
     */
    private View renderHeaderChart() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_sleep_chart, mRecyclerView, false);

        mTvSleep = view.findViewById(R.id.tv_sleep);
        TextView tvSleepRemark = view.findViewById(R.id.tv_sleep_remark);

        mStartTime = view.findViewById(R.id.tv_start_time);
        mEndTime = view.findViewById(R.id.tv_end_time);
        mScatterChart = view.findViewById(R.id.chart);

        mLinearLayout = view.findViewById(R.id.layout_state_empty);
        mConstraintLayout = view.findViewById(R.id.constraint_layout);
        mScatterChart.setOnChartValueSelectedListener(this);

        mCustomMarkerView.setChartView(mScatterChart);
        mScatterChart.setMarker(mCustomMarkerView);

        //sdk 1，5 备注区分
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        // SDK types 1 and 5 get the alternate remark text; every other type gets the default one.
        if (sdkType == 1 || sdkType == 5) {
            mSleepRemark = R.string.public_sleep_remark2;
        } else {
            mSleepRemark = R.string.public_sleep_remark;
        }
        tvSleepRemark.setText(mSleepRemark);
        return view;
    }

    /**
     * Inflates the range header. It sets mBarChart and the shared headline and empty-state fields,
     * but not the time views.
     */
    private View renderHeaderCombinedChart() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_sleep_bar_chart, mRecyclerView, false);

        mTvSleep = view.findViewById(R.id.tv_sleep);
        mBarChart = view.findViewById(R.id.bar_chart);
        mLinearLayout = view.findViewById(R.id.layout_state_empty);
        TextView tvEmptySubtitle = view.findViewById(R.id.tv_empty_subtitle);
        mConstraintLayout = view.findViewById(R.id.constraint_layout);
        mBarChart.setOnChartValueSelectedListener(this);

        mSleepMarkerView.setChartView(mBarChart);
        mBarChart.setMarker(mSleepMarkerView);
        tvEmptySubtitle.setText(R.string.public_sleep_not_data);
        return view;
    }


    /**
     * Builds a fresh footer around the shared per-state adapter. Old header views are removed
     * first, so repeated loads do not stack several title rows in that adapter.
     */
    private View renderFooterView() {
        ViewGroup footerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.public_layout_round_recycler_view, mRecyclerView, false);
        RecyclerView recyclerView = footerView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mSleepRecordAdapter);
        mSleepRecordAdapter.removeAllHeaderView();
        mSleepRecordAdapter.addHeaderView(renderTitleView(recyclerView));
        return footerView;
    }

    /**
     * Footer row showing the nap duration.
     */
    private View renderNapView(long millis) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_nap_view, mRecyclerView, false);
        TextView napTime = viewGroup.findViewById(R.id.tv_nap_time);
        napTime.setText(getString(R.string.public_nap_time) + DateUtil.getHourMinute(millis));
        return viewGroup;
    }

    /**
     * Reuses the nap layout for the total-sleep row, hiding the nap label and replacing the note
     * text.
     */
    private View renderTotalView(long millis) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_nap_view, mRecyclerView, false);
        TextView totalTime = viewGroup.findViewById(R.id.tv_nap_time);
        View nap = viewGroup.findViewById(R.id.tv_nap);
        nap.setVisibility(View.GONE);
        TextView notes = viewGroup.findViewById(R.id.tv_notes);
        totalTime.setText(getResources().getString(R.string.public_sleep_total_time, DateUtil.getHourMinute(millis)));
        notes.setText(R.string.public_sleep_total_time_notes);
        return viewGroup;
    }

    /**
     * Title row for the per-state list, with the right-hand icon hidden.
     */
    private View renderTitleView(RecyclerView recyclerView) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.home_header_list_title, recyclerView, false);
        TextView title = viewGroup.findViewById(R.id.tv_title);
        ImageView imageView = viewGroup.findViewById(R.id.iv_right);
        imageView.setVisibility(View.GONE);
        title.setText(R.string.public_today_sleep);
        return viewGroup;
    }

    /**
     * Day-view callback. listModel holds the chart segments, dataModels the list rows, and model
     * the night summary.
     */
    @Override
    public void renderSleepData(List<SleepModel> listModel, List<DataRecordModel> dataModels, SleepModel model) {
        // Kept so onValueSelected can look up the tapped segment by index.
        mChartSleepModels = listModel;
        // Clears footers from the previous load first, because initData only adds them; without
        // this, each reload would append another set.
        mDataRecordAdapter.removeAllFooterView();
        initData(listModel, dataModels, model);
        // Format pattern 6 is the same one the markers use for their start and end times.
        mStartTime.setText(DateUtil.format(model.getStartTime(), 6));
        mEndTime.setText(DateUtil.format(model.getEndTime(), 6));

    }


    /**
     * Range-view callback; the stored models are indexed by bar x in onValueSelected.
     */
    @Override
    public void renderRangeData(List<ChartDataModel> models, int totalSleep, List<DataRecordModel> dataModels, int avgSleep) {
        mChartDataModels = models;
        initBarChart(models, dataModels, avgSleep);
    }

    /**
     * Fills the day header and footers. When dataModels is empty, only the empty state is shown,
     * but the scatter chart is still built from listModel.
     */
    private void initData(List<SleepModel> listModel, List<DataRecordModel> dataModels, SleepModel model) {
        if (dataModels.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            // Clears the previous chart and the per-state rows before rebuilding them.
            mScatterChart.clear();
            mSleepModels.clear();
            mDataRecordAdapter.addFooterView(renderFooterView());
            // Nap and total rows are added only when a nap was recorded.
            if (model.getNapTime() > 0) {
                mDataRecordAdapter.addFooterView(renderNapView(model.getNapTime()));
                mDataRecordAdapter.addFooterView(renderTotalView(model.getTotalSleep()));
            }
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            mTvSleep.setText(getString(R.string.public_night_sleep_time) + DateUtil.getHourMinute(model.getNightTotalSleep()));
            // Sum of the rounded shares, used below to push the total back to exactly 1.
            float percentage = 0;
            // Builds four rows in list order: deep, light, eye movement (state 4), then wake
            // (state 3). Cases 3 and 4 swap their state codes so the order stays as listed.
            for (int i = 1; i < 5; i++) {
                SleepModel sleepModel = new SleepModel();
                sleepModel.setSleepState(i);
                // The denominator is night sleep plus wake time, so the four shares together cover
                // that whole span.
                sleepModel.setNightTotalSleep(model.getNightTotalSleep() + model.getWakeSleep());
                sleepModel.setTotalSleep(model.getTotalSleep());
                switch (i) {
                    case 1:
                        sleepModel.setSleepTime(model.getDeepSleep());
                        break;
                    case 2:
                        sleepModel.setSleepTime(model.getLightSleep());
                        break;
                    case 3:
                        sleepModel.setSleepState(4);
                        sleepModel.setSleepTime(model.getEyeMovement());
                        break;
                    case 4:
                        sleepModel.setSleepState(3);
                        sleepModel.setSleepTime(model.getWakeSleep());
                        break;
                    default:
                        break;

                }
                // For example, a deep time of 100 over a denominator of 300 gives 0.3333, which
                // rounds half-up to 0.33 on the next line.
                float deep = ((float) sleepModel.getSleepTime() / (float) sleepModel.getNightTotalSleep());
                // new BigDecimal(float) takes the exact binary value of the float before rounding
                // to two places.
                float scale = new BigDecimal(deep).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                percentage += scale;
                sleepModel.setPercentage(scale);
                mSleepModels.add(sleepModel);
            }

            //浅睡比例补偿，使各比例之和为1
            try {
                // Index 1 is the light-sleep row, which absorbs the rounding gap. For example,
                // 0.33 + 0.33 + 0.17 + 0.16 = 0.99 raises light sleep from 0.33 to 0.34.
                SleepModel deepSleep = mSleepModels.get(1);
                float mTotalPercent = new BigDecimal(percentage).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (mTotalPercent < 1) {
                    deepSleep.setPercentage(deepSleep.getPercentage() + ((1 - mTotalPercent)));
                } else if (mTotalPercent > 1) {
                    deepSleep.setPercentage(deepSleep.getPercentage() - ((mTotalPercent - 1)));
                }
                LogUtils.d("mTotalPercent:" + mTotalPercent + "\n浅睡:" + deepSleep.getPercentage() + "\n补偿时间：" + (1 - mTotalPercent));
            } catch (Exception e) {
                LogUtils.d("睡眠百分比补偿异常");
            }
            mSleepRecordAdapter.setList(mSleepModels);

        }
        // Sets the rows and then removes the item at index 0, so the first record handed in is not
        // displayed.
        mDataRecordAdapter.setList(dataModels);
        mDataRecordAdapter.remove(0);
        initScatterChart(listModel);
    }


    /**
     * Configures the chart with scaling and zoom off, but drag and touch on, so points can still
     * be tapped. Axis labels, lines and grid are drawn in transparent colors.
     */
    private void initScatterChart(List<SleepModel> listModel) {
        mScatterChart.setTouchEnabled(true);
        mScatterChart.getLegend().setEnabled(false);
        mScatterChart.setDragEnabled(true);
        mScatterChart.getDescription().setEnabled(false);
        mScatterChart.setDoubleTapToZoomEnabled(false);
        mScatterChart.setPinchZoom(false);
        mScatterChart.setScaleEnabled(false);

        YAxis rightAxis = mScatterChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawTopYLabelEntry(false);

        YAxis yl = mScatterChart.getAxisLeft();
        yl.setTextSize(12f);
        yl.setTextColor(Color.TRANSPARENT);
        yl.setLabelCount(5, true);
        yl.setGridColor(Color.TRANSPARENT);
        yl.setDrawAxisLine(false);
        yl.setGridColor(Color.TRANSPARENT);
        yl.setGridLineWidth(0.5f);
        yl.setAxisLineColor(Color.TRANSPARENT);
        yl.setAxisLineWidth(1f);
        //设置虚线
        yl.enableGridDashedLine(5f, 10f, 20f);
        yl.setDrawGridLines(true);
        yl.setLabelCount(5);
        // The range 0 to 5 holds the four row heights (0.5, 1.5, 2.5, 3.5) used in
        // generateToDayData.
        yl.setAxisMinimum(0f);
        yl.setAxisMaximum(5f);
        XAxis xAxis = mScatterChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        //最小粒度是1
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Rebuilds the data on each call; invalidate redraws the chart with it.
        mScatterChart.setData(generateToDayData(listModel));
        mScatterChart.invalidate();
    }


    /**
     * Shows the empty state or the bar chart. The presenter configures and fills mBarChart from
     * the chart models.
     */
    private void initBarChart(List<ChartDataModel> chartDataModels, List<DataRecordModel> dataModels, int avgSleep) {
        if (dataModels.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mConstraintLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.VISIBLE);
            // 1000L keeps the multiplication in long, so a large avgSleep cannot overflow int.
            mTvSleep.setText(getString(R.string.public_avg_sleep) + DateUtil.getHourMinute(avgSleep * 1000L));
            mRequestPresenter.initBarChart(mBarChart, chartDataModels, mDateType, false, true, true, true);
        }
        // Same as the day view: the first record is removed after the list is set.
        mDataRecordAdapter.setList(dataModels);
        mDataRecordAdapter.remove(0);
    }


    /**
     * 天的散点图数据
     */
    private ScatterData generateToDayData(List<SleepModel> sleepModels) {
        // The cursor restarts at 0 on each build. mSleepXModels is not cleared here, so entries
        // from earlier builds stay in it.
        lastX = 0;
        ScatterData details = new ScatterData();
        //每个睡眠状态一个数据集
        for (int i = 0; i < sleepModels.size(); i++) {
            float x, y;
            ArrayList<Entry> lineEntries = new ArrayList<>();
            //个数
            double toIntacy = Math.ceil(sleepModels.get(i).getPercentage() * sleepModels.size());
            x = (float) (lastX + toIntacy);
            // Records the truncated x with the segment index, for lookup when a point is tapped.
            mSleepXModels.add(new SleepXModel(i, (int) x));
            ScatterDataSet lineDataSet;
            // The row height comes from getType: 1 is deep (0.5), 2 is light (1.5), 4 is eye
            // movement (2.5), 3 is wake (3.5). Any other value is drawn as eye movement.
            switch (sleepModels.get(i).getType()) {
                case 1:
                    y = 0.5f;
                    lineEntries.add(new Entry(x, y));
                    lineDataSet = new ScatterDataSet(lineEntries, "deepSleep");
                    lineDataSet.setColor(getResources().getColor(R.color.public_deep_sleep));
                    break;
                case 2:
                    y = 1.5f;
                    lineEntries.add(new Entry(x, y));
                    lineDataSet = new ScatterDataSet(lineEntries, "lightSleep");
                    lineDataSet.setColor(getResources().getColor(R.color.public_light_sleep));
                    break;
                case 4:
                    y = 2.5f;
                    lineEntries.add(new Entry(x, y));
                    lineDataSet = new ScatterDataSet(lineEntries, "eye_movement");
                    lineDataSet.setColor(getResources().getColor(R.color.public_eye_movement));
                    break;
                case 3:
                    y = 3.5f;
                    lineEntries.add(new Entry(x, y));
                    lineDataSet = new ScatterDataSet(lineEntries, "wake");
                    lineDataSet.setColor(getResources().getColor(R.color.public_colorPrimary));
                    break;
                default:
                    y = 2.5f;
                    lineEntries.add(new Entry(x, y));
                    lineDataSet = new ScatterDataSet(lineEntries, "eye_movement");
                    lineDataSet.setColor(getResources().getColor(R.color.public_eye_movement));
                    break;
            }
            lastX = x;
            lineDataSet.setScatterShape(ScatterChart.ScatterShape.SQUARE);
            // Called on every pass; because the renderer is shared, it ends up holding the last
            // segment's x when the chart draws.
            mCustomSleepScatterShapeRenderer.setMaxX((float) lastX);
            lineDataSet.setShapeRenderer(mCustomSleepScatterShapeRenderer);
            // A transparent highlight means a tap shows only the marker, with no highlight lines.
            lineDataSet.setHighLightColor(Color.TRANSPARENT);
            lineDataSet.setDrawValues(false);
            details.addDataSet(lineDataSet);
        }

        return details;
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        //散点图
        if (mDateType == 0) {
            // Falls back to segment 0 when no recorded x matches. When several entries share an x,
            // the last one in the list wins.
            int id = 0;
            for (SleepXModel sleepXModel : mSleepXModels) {
                if ((int) e.getX() == sleepXModel.getX()) {
                    id = sleepXModel.getId();
                }
            }
            String startTime = DateUtil.format(mChartSleepModels.get(id).getStartTime(), 6);
            String endTime = DateUtil.format(mChartSleepModels.get(id).getEndTime(), 6);

            // The state label comes from getSleepState, with codes matching the ones used in
            // initData. Unknown codes read as eye movement.
            int sleepState = mChartSleepModels.get(id).getSleepState();
            String state;
            switch (sleepState) {
                case 1:
                    state = StringUtils.getString(R.string.public_deep_sleep);
                    break;
                case 2:
                    state = StringUtils.getString(R.string.public_light_sleep);
                    break;
                case 4:
                    state = StringUtils.getString(R.string.public_eye_movement);
                    break;
                case 3:
                    state = StringUtils.getString(R.string.public_revive);
                    break;
                default:
                    state = StringUtils.getString(R.string.public_eye_movement);
                    break;
            }

            // Marker text is the start~end range, the state name and the duration as end minus
            // start.
            mCustomMarkerView.setContent(startTime + "~" + endTime + " " + state + DateUtil.getHourMinute(mChartSleepModels.get(id).getEndTime() - mChartSleepModels.get(id).getStartTime()));
            float xPosition = e.getX();
            // A point at x equal to 3 uses the primary color for the marker end; all other points
            // use the deep-sleep color.
            if (xPosition == 3) {
                mCustomMarkerView.setEndColor(getResources().getColor(R.color.public_colorPrimary));
            } else {
                mCustomMarkerView.setEndColor(getResources().getColor(R.color.public_deep_sleep));
            }
        } else {
            //柱状图
            int i = (int) (e.getX());
            String startTime = DateUtil.format(mChartDataModels.get(i).getStartSleepTime(), 6);
            String endTime = DateUtil.format(mChartDataModels.get(i).getEndSleepTime(), 6);
            String deep = DateUtil.getHourMinute(mChartDataModels.get(i).getDeepSleep());
            String light = DateUtil.getHourMinute(mChartDataModels.get(i).getLightSleep());
            String REM = DateUtil.getHourMinute(mChartDataModels.get(i).getEyeMovement());
            String wake = DateUtil.getHourMinute(mChartDataModels.get(i).getWake());
            //深睡和浅睡都为0的 不展示
            if (mChartDataModels.get(i).getDeepSleep() == 0 && mChartDataModels.get(i).getLightSleep() == 0) {
                mSleepMarkerView.setContent("");
            } else {
                // Date type 3 shows only the durations of the four states; other range types put
                // the start~end times first.
                if (mDateType == 3) {
                    mSleepMarkerView.setContent(getString(R.string.public_deep_sleep) + deep + " "
                            + getString(R.string.public_light_sleep) + light + " "
                            + getString(R.string.public_eye_movement) + REM + " "
                            + getString(R.string.public_revive) + wake + " ");
                } else {
                    mSleepMarkerView.setContent(startTime + "~" + endTime + " "
                            + getString(R.string.public_deep_sleep) + deep + " "
                            + getString(R.string.public_light_sleep) + light + " "
                            + getString(R.string.public_eye_movement) + REM + " "
                            + getString(R.string.public_revive) + wake + " ");
                }
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Delivered on the main thread because the presenter callbacks update views. It reloads with
     * the selected time and the fragment's own date type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent selectTimeEvent) {
        mRequestPresenter.getSleepData(selectTimeEvent.getTime(), mDateType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (position) {
            case 0:
                DataRecordModel model = (DataRecordModel) adapter.getItem(position);
                // Only the first device name and MAC are used, and each click replaces the
                // entries in mDeviceModels.
                mDeviceModels.clear();
                mDeviceModels.add(new DeviceModel(model.getDeviceName().get(0),
                        model.getDeviceMac().get(0),
                        0));
                mRequestPresenter.initDeviceList(getActivity(), mDeviceModels);
                break;
            default:
                break;
        }
    }

}
