/*
 * Shows the detail charts for one recorded workout. The fragment is built with a sport id and asks
 * the presenter for that record during initialize. When the SportModel arrives in
 * renderSportDetailsData, that callback works out heart-rate, heart-zone, pace, cadence and
 * calorie figures in that order, writes them to the bound text views, and passes each series to
 * setChartData, which styles a line chart and plots the points. Distance units come from the
 * stored distance label, and labelValue, set in initialize from the SDK type, scales distance to
 * miles for the pace figures. The two DecimalFormat fields are shared across these steps, so a
 * setting changed in one step carries into the later ones.
 */
package com.lw.module_sport.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.CustomMarkerView;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.adapter.SportHeartZoneAdapter;
import com.lw.module_sport.entity.HeartZoneEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportDetailsChart extends BaseRequestFragment<SportContract.Presenter> implements
        SportContract.View, OnChartValueSelectedListener {

    /**
     * Views bound by ButterKnife from sport_fragment_details_chart; renderSportDetailsData makes
     * the pace, cadence and calorie layouts visible once their series has a value above zero.
     */
    @BindView(R2.id.layout_cadence)
    View layoutCadence;
    @BindView(R2.id.layout_calorie_chart)
    View layoutCalorieChart;
    @BindView(R2.id.layout_pace_chart)
    View layoutPaceChart;
    @BindView(R2.id.m_chart_calorie)
    LineChart mChartCalorie;

    @BindView(R2.id.m_chart_cadence)
    LineChart mChartCadence;

    @BindView(R2.id.m_chart_pace)
    LineChart mChartPace;

    @BindView(R2.id.m_chart_heart)
    LineChart mChartHeart;


    @BindView(R2.id.m_recycler_heart_zore)
    RecyclerView mRecyclerView;

    @BindView(R2.id.m_tv_active_calorie)
    TextView mTvActiveCalorie;
    @BindView(R2.id.m_tv_active_calorie_label)
    TextView mTvActiveCalorieLabel;
    @BindView(R2.id.m_tv_avg_cadence)
    TextView mTvAvgCadence;
    @BindView(R2.id.m_tv_avg_cadence_label)
    TextView mTvAvgCadenceLabel;
    @BindView(R2.id.m_tv_avg_calorie)
    TextView mTvAvgCalorie;
    @BindView(R2.id.m_tv_avg_calorie_label)
    TextView mTvAvgCalorieLabel;
    @BindView(R2.id.m_tv_avg_heart_rate)
    TextView mTvAvgHeartRate;
    @BindView(R2.id.m_tv_avg_label)
    TextView mTvAvgLabel;

    @BindView(R2.id.m_tv_avg_pace)
    TextView mTvAvgPace;
    @BindView(R2.id.m_tv_avg_pace_label)
    TextView mTvAvgPaceLabel;
    @BindView(R2.id.m_tv_end_time)
    TextView mTvEndTime;
    @BindView(R2.id.m_tv_height_heart_rate)
    TextView mTvHeightHeartRate;
    @BindView(R2.id.m_tv_height_label)
    TextView mTvHeightLabel;
    @BindView(R2.id.m_tv_high_cadence)
    TextView mTvHighCadence;
    @BindView(R2.id.m_tv_high_cadence_label)
    TextView mTvHighCadenceLabel;
    @BindView(R2.id.m_tv_high_pace)
    TextView mTvHighPace;
    @BindView(R2.id.m_tv_high_pace_label)
    TextView mTvHighPaceLabel;
    @BindView(R2.id.m_tv_low_cadence)
    TextView mTvLowCadence;
    @BindView(R2.id.m_tv_low_cadence_label)
    TextView mTvLowCadenceLabel;
    @BindView(R2.id.m_tv_low_heart_rate)
    TextView mTvLowHeartRate;
    @BindView(R2.id.m_tv_low_label)
    TextView mTvLowLabel;
    @BindView(R2.id.m_tv_low_pace)
    TextView mTvLowPace;
    @BindView(R2.id.m_tv_low_pace_label)
    TextView mTvLowPaceLabel;
    @BindView(R2.id.m_tv_rate_range)
    TextView mTvRateRange;
    @BindView(R2.id.m_tv_start_time)
    TextView mTvStartTime;

    /**
     * Formats with at most two fraction digits and FLOOR rounding, so 31.529 shows as 31.52; it is
     * used for the average step length.
     */
    private DecimalFormat mDecimalFormat;
    /**
     * Formats whole numbers with FLOOR rounding, so 10.9 shows as 10; it is used for the average
     * steps rate and the active calories.
     */
    private DecimalFormat mDecimalFormat1;


    /**
     * Factor applied to the stored distance when the distance label is not "km"; initialize sets
     * it to 0.62 for SDK type 2 and 0.62137 otherwise.
     */
    float labelValue = 0;


    /**
     * Stores the id under "sport_id", which initialize reads back through getArguments, so the
     * fragment must be created here or be given the same argument.
     */
    public static SportDetailsChart newInstance(Long sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("sport_id", sportId);
        SportDetailsChart sportDetailsFragment = new SportDetailsChart();
        sportDetailsFragment.setArguments(bundle);
        return sportDetailsFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sport_fragment_details_chart;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        mDecimalFormat1 = new DecimalFormat();
        mDecimalFormat1.setMaximumFractionDigits(0);
        mDecimalFormat1.setRoundingMode(RoundingMode.FLOOR);
        // Bundle.getLong returns 0 when the key is missing.
        long id = getArguments().getLong("sport_id");
        // Only the unit suffixes are set here; the numbers are filled in later by
        // renderSportDetailsData.
        mTvAvgLabel.setText(getString(R.string.public_average_heart_rate) + " bpm");
        mTvHeightLabel.setText(getString(R.string.public_max_heart_rate) + " bpm");
        mTvLowLabel.setText(getString(R.string.public_min_heart_rate) + " bpm");

        mTvAvgCalorieLabel.setText(getString(R.string.public_average_calorie) + " kcal/min");
        mTvActiveCalorieLabel.setText(getString(R.string.public_active_calorie) + " kcal");

        // labelValue must be set before the record is requested, because renderSportDetailsData
        // uses it for mile distances.
        if (SharedPreferencesUtil.getInstance().getSdkType() == 2) {
            labelValue = 0.62f;
        } else {
            labelValue = 0.62137f;
        }
        mRequestPresenter.getSportDetailsData(getActivity(), id);
    }


    /**
     * Turns on touch, installs a selection listener whose callbacks do nothing, and binds the
     * marker view to the chart before setting it as the chart's marker.
     */
    private void setMarkView(LineChart chart, CustomMarkerView mark) {
        chart.setTouchEnabled(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        mark.setChartView(chart);
        chart.setMarker(mark);
    }

    /**
     * Receives the loaded record and fills the sections in order: times, heart rate and zones,
     * pace, cadence, calories. A section is skipped when its series is absent or has no positive
     * value.
     */
    @Override
    public void renderSportDetailsData(SportModel sportModel) {
        //获取距离单位
        boolean isUnit = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance());
        mTvStartTime.setText(DateUtil.format(sportModel.getTime(), 6));
        // The duration is multiplied by 1000 before it is added to the start time, so duration is
        // taken as seconds against a millisecond start time; a 1800 s workout ends 1,800,000
        // later.
        mTvEndTime.setText(DateUtil.format((sportModel.getTime() + sportModel.getDuration() * 1000), 6));
        // A null heart-rate list (no record with this id) returns here, so the pace, cadence and
        // calorie sections are not shown either.
        if (sportModel.getHeartRate() == null) {
            return;
        }
        // An empty list skips only the heart-rate section; pace, cadence and calories follow.
        if (sportModel.getHeartRate().isEmpty()) {
            empty(getString(R.string.public_not_data));
        }
            // Runs only for a non-empty list, so after the empty case above the method goes
            // straight on to pace.
            if (sportModel.getHeartRate().size() > 0) {
                int total = 0;
                int maxHeartRate = 0;
                // The minimum starts at the first reading, so it can only drop to a value that
                // appears in the list.
                int minHeartRate = sportModel.getHeartRate().get(0);
                for (int hr : sportModel.getHeartRate()) {
                    total += hr;
                    if (maxHeartRate < hr) {
                        maxHeartRate = hr;
                    }

                    if (minHeartRate > hr) {
                        minHeartRate = hr;
                    }

                }
                // Float division followed by rounding half up: readings 100 and 101 total 201, and
                // 201 / 2 = 100.5 is shown as 101.
                int avgHr = Math.round((total / (float) sportModel.getHeartRate().size()));

                // The record's own average is used when it is non-zero; the computed value is only
                // the fallback.
                mTvAvgHeartRate.setText(String.valueOf(sportModel.getAvgHeartRate() != 0 ? sportModel.getAvgHeartRate() : avgHr));
                mTvHeightHeartRate.setText(String.valueOf(maxHeartRate));
                mTvLowHeartRate.setText(String.valueOf(minHeartRate));

                // The heart chart gets the full reading list, which setChartData caps at 3601
                // points.
                setChartData(sportModel.getHeartRate(), mChartHeart);


                List<Integer> sportHeartZoneData = new ArrayList<>();
                // A new adapter is set on each render, so zone rows from an earlier call are not
                // kept.
                sportHeartZoneAdapter = new SportHeartZoneAdapter();
                mRecyclerView.setAdapter(sportHeartZoneAdapter);
                // Each of the five zone times is multiplied by 60, and their sum, count, is the
                // denominator for the percentages; the list order must match the first five labels
                // in title.
                sportHeartZoneData.add(sportModel.getWarmUpEsTime() * 60);
                sportHeartZoneData.add(sportModel.getFatBurningTime() * 60);
                sportHeartZoneData.add(sportModel.getAerobicEnduranceTime() * 60);
                sportHeartZoneData.add(sportModel.getAnaerobicTime() * 60);
                sportHeartZoneData.add(sportModel.getHighAerobicEnduranceTime() * 60);
                int count = sportModel.getWarmUpEsTime() * 60 + sportModel.getFatBurningTime() * 60 + sportModel.getAerobicEnduranceTime() * 60 + sportModel.getAnaerobicTime() * 60 + sportModel.getHighAerobicEnduranceTime() * 60;
                // When every zone is 0, the range label is hidden and the new adapter gets no
                // list, which also keeps count out of the division below.
                if (Collections.max(sportHeartZoneData) == 0) {
                    mTvRateRange.setVisibility(View.GONE);
                } else {
                    List<HeartZoneEntity> heartZoneEntities = new ArrayList<>();
                    int totalPg = 0;
                    for (int i = 0; i < 5; i++) {
                        HeartZoneEntity heartZoneEntity = new HeartZoneEntity();
                        // Only the first five entries of title are read, in the same order as the
                        // zone list.
                        heartZoneEntity.setZoneLabel(getString(title[i]));
                        heartZoneEntity.setZoneTime(sportHeartZoneData.get(i));
                        // Share of the total as a float: zones of 1, 1 and 1 (times 60) give 60 /
                        // 180 = 0.333 each.
                        float zonePgNum = (float) sportHeartZoneData.get(i) / count;
                        BigDecimal data = new BigDecimal(zonePgNum);
                        // Rounds the share half up to two decimals and then to a whole percent:
                        // 0.333 becomes 0.33 and then 33, so three equal zones total 99.
                        float zonePG = data.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        int zonePg = Math.round(zonePG * 100);
                        heartZoneEntity.setZonePg(zonePg);
                        totalPg = totalPg + zonePg;


                        heartZoneEntities.add(heartZoneEntity);
                    }

                    // Puts the rounding difference on the first zone above 10 percent. In the 33,
                    // 33, 33 example that zone becomes 34, and totalPg is then set to 100, so
                    // later zones stay unchanged. If no zone exceeds 10, the rounded values are
                    // kept.
                    try {
                        for (HeartZoneEntity heartZoneEntity : heartZoneEntities) {
                            if (heartZoneEntity.getZonePg() > 10) {
                                if (totalPg < 100) {
                                    heartZoneEntity.setZonePg(heartZoneEntity.getZonePg() + (100 - totalPg));
                                } else if (totalPg > 100) {
                                    heartZoneEntity.setZonePg(heartZoneEntity.getZonePg() - (totalPg - 100));
                                }
                                totalPg = 100;
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.d("运动心率区间异常：" + e.toString());
                    }
                    // An exception during the correction is only logged, and the list is set on
                    // the adapter either way.
                    sportHeartZoneAdapter.setList(heartZoneEntities);
                }

            }

            if (sportModel.getPace() != null && sportModel.getPace().size() > 0 && Collections.max(sportModel.getPace()) > 0) {
                // The outer condition already requires a pace value above 0, so this return is
                // not reached.
                if (Collections.max(sportModel.getPace()) <= 0) {
                    return;
                }
                layoutPaceChart.setVisibility(View.VISIBLE);

                // Zeros are dropped only for the best and worst figures; the chart below still
                // plots the full series, zeros included.
                List<Integer> paces = new ArrayList<>();
                for (int pace : sportModel.getPace()) {
                    if (pace != 0) {
                        paces.add(pace);
                    }
                }
                if (paces.size() > 0) {
                    int minPace = Collections.min(paces);
                    int maxPace = Collections.max(paces);
                    // The smallest nonzero value goes to the high-pace view and the largest to the
                    // low-pace view, so values 300 and 420 show 300 as high and 420 as low.
                    mTvHighPace.setText(DateUtil.getMinuteSecond(minPace));
                    mTvLowPace.setText(DateUtil.getMinuteSecond(maxPace));
                } else {
                    mTvHighPace.setText(DateUtil.getMinuteSecond(0));
                    mTvLowPace.setText(DateUtil.getMinuteSecond(0));
                }
                /**
                 * 平均配速
                 */
                float distance = isUnit ? sportModel.getDistance() : labelValue * sportModel.getDistance();
                // All three pace labels take /km or /mi from the same isUnit flag that chose the
                // distance above.
                mTvAvgPaceLabel.setText(String.format("%s%s", getString(R.string.public_avg_pace), isUnit ? "/km" : "/mi"));
                mTvHighPaceLabel.setText(String.format("%s%s", getString(R.string.public_max_pace), isUnit ? "/km" : "/mi"));
                mTvLowPaceLabel.setText(String.format("%s%s", getString(R.string.public_min_pace), isUnit ? "/km" : "/mi"));

                // Average pace is duration in seconds divided by distance. For example, 1800 s
                // over 5 km gives 360 s per km; in miles the distance is scaled by labelValue,
                // e.g. 0.62 × 5 = 3.1, giving 580 s per mi.
                String avgPace = DateUtil.getMinuteSecond((long) (sportModel.getDuration() / distance));
                mTvAvgPace.setText(avgPace);
                // setChartData gives the pace chart an axis formatter based on
                // DateUtil.getMinuteSecond.
                setChartData(sportModel.getPace(), mChartPace);

            }
            if (sportModel.getCadence() != null && sportModel.getCadence().size() > 0 && Collections.max(sportModel.getCadence()) > 0) {
                // The outer condition already requires a cadence value above 0, so this return
                // is not reached.
                if (Collections.max(sportModel.getCadence()) <= 0) {
                    return;
                }
                layoutCadence.setVisibility(View.VISIBLE);
                // Zeros are left out only of the maximum; the chart uses the full cadence series.
                List<Integer> cadences = new ArrayList<>();
                for (int cadence : sportModel.getCadence()) {
                    if (cadence != 0) {
                        cadences.add(cadence);
                    }
                }
                if (cadences.size() > 0) {
                    int maxCadence = Collections.max(cadences);
                    mTvHighCadence.setText(String.valueOf(maxCadence));
                } else {
                    mTvHighCadence.setText(String.valueOf(0));
                }

                /*
                 *平均步频
                 */
                String avgStepsRate;
                // Without a stored average, getAvgStepsRate divides steps by duration / 60, so
                // 3000 steps over 1800 s give 3000 / 30 = 100, and a zero duration gives "0". That
                // method also sets grouping size 0 on the shared mDecimalFormat1, which the
                // calorie section formats with afterwards.
                if (sportModel.getAvgCadence() == 0) {
                    avgStepsRate = getAvgStepsRate(sportModel.getSteps(), sportModel.getDuration());
                } else {
                    avgStepsRate = String.valueOf(sportModel.getAvgCadence());
                }
                mTvAvgCadence.setText(avgStepsRate);

                /*
                计算平均步长
                 */
                float stepLength = ((sportModel.getDistance() * 1000) / sportModel.getSteps()) * 100;

                // Both cadence labels share the same unit string; the low-cadence view is used for
                // the average step length.
                mTvAvgCadenceLabel.setText(String.format("%s%s", getString(R.string.public_avg_steps_rate), " " + getString(R.string.public_avg_steps_rate_label)));
                mTvHighCadenceLabel.setText(String.format("%s%s", getString(R.string.public_max_cadence),  " " + getString(R.string.public_avg_steps_rate_label)));

                mTvLowCadenceLabel.setText(String.format("%s%s", getString(R.string.public_avg_steps_range) + "/", isUnit ? "cm" : "in"));
                // Step length is distance times 1000, divided by steps, times 100: distance 5 with
                // 6250 steps gives 5000 / 6250 × 100 = 80. It shows as 80 with the "km" label,
                // otherwise it is multiplied by 0.394 to 31.52 "in", floored to two decimals.
                mTvLowCadence.setText(mDecimalFormat.format(isUnit ? stepLength : stepLength * 0.394));
                setChartData(sportModel.getCadence(), mChartCadence);

            } else {
                LogUtils.d("没有步频数据");
            }

            if (sportModel.getCalorieList().size() > 0) {
                // A list with no value above 0 returns without making the calorie layout visible;
                // nothing else follows in the method.
                if (LinWearUtil.getMaxNum(sportModel.getCalorieList()) <= 0) {
                    return;
                }
                layoutCalorieChart.setVisibility(View.VISIBLE);
                List<Integer> calorieList = new ArrayList<>();
                float calorieSum = 0;
                // The raw floats are summed for the totals, while the chart gets each value
                // rounded to an int.
                for (float calorie : sportModel.getCalorieList()) {
                    calorieSum += calorie;
                    calorieList.add(Math.round(calorie));
                }


                // Values 2.4, 3.6 and 4.1 sum to 10.1, which shows as 10 because of FLOOR
                // rounding.
                mTvActiveCalorie.setText(mDecimalFormat1.format(calorieSum));

                // The sum is rounded and then integer-divided by the number of entries: 10.1
                // rounds to 10, and 10 / 3 gives 3.
                mTvAvgCalorie.setText(String.valueOf(Math.round(calorieSum) / sportModel.getCalorieList().size()));


                setChartData(calorieList, mChartCalorie);
            } else {
                LogUtils.d("没有卡路里数据");
            }


    }


    //运动心率运区间
    private final int[] title = {R.string.public_warm_up, R.string.public_fat_burning,
            R.string.public_aerobic_endurance, R.string.public_anaerobic_endurance, R.string.public_limit,
            R.string.public_swim, R.string.public_elliptical_trainer, R.string.public_yoga, R.string.public_rope, R.string.public_football,
            R.string.public_ping_pong, R.string.public_cricket, R.string.public_badminton, R.string.public_treadmill,
            R.string.public_treadmill, R.string.public_motor_bike, R.string.public_motor_bike, R.string.public_free, R.string.public_rowing_machine, R.string.public_baseball, R.string.public_baseball, R.string.public_baseball};
    /**
     * Replaced on each heart-rate render; zone rows are set on it only when some zone has time.
     */
    private SportHeartZoneAdapter sportHeartZoneAdapter;

    /**
     * 设置图表样式和数据
     *
     * @param sportDataset
     */
    private void setChartData(List<Integer> sportDataset, LineChart mChart) {
        // Applies the same base styling to each chart passed in. The branches below pick per-chart
        // options by comparing the reference with the bound chart fields, and any chart that is
        // not pace, cadence or calorie gets the heart-rate colors.
        mChart.setTouchEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setDragEnabled(true);
        mChart.getDescription().setEnabled(false);

        mChart.setDoubleTapToZoomEnabled(false);
        //设置是否可以通过双指手势来放大缩小
        mChart.setPinchZoom(false);
        //设置是否可以通过手势来放大缩小
        mChart.setScaleEnabled(false);
        // The right axis is turned off, so values are read only from the left axis.
        YAxis yAxis = mChart.getAxisRight();
        yAxis.setEnabled(false);
        yAxis.setDrawTopYLabelEntry(false);

        YAxis leftYAxis = mChart.getAxisLeft();
        leftYAxis.setTextSize(10f);
        leftYAxis.setTextColor(getResources().getColor(R.color.public_text_gray));
        //坐标轴文字个数
        leftYAxis.setLabelCount(5, true);
        //网格线颜色
        leftYAxis.setGridColor(0x00000000);
        //是否绘制Y轴
        leftYAxis.setDrawAxisLine(false);

        // Calorie and cadence axes start at 0; heart and pace axes keep the library's automatic
        // minimum.
        if (mChart == mChartCalorie || mChart == mChartCadence) {
            leftYAxis.setAxisMinimum(0);
        }
        // Pace axis labels go through getMinuteSecond, and a negative tick from the automatic
        // range shows as "0".
        if (mChart == mChartPace) {
            mChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value < 0) {
                        return "0";
                    }
                    return DateUtil.getMinuteSecond((long) value);
                }
            });
        }
        //Y轴网格线
        leftYAxis.setGridColor(Color.parseColor("#FFEBEBEB"));
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setAxisLineColor(Color.parseColor("#FFEBEBEB"));
        leftYAxis.setAxisLineWidth(1f);
        // Dashed grid lines with dash length 5, gap 10 and phase 20.
        leftYAxis.enableGridDashedLine(5, 10, 20);
        leftYAxis.setDrawGridLines(true);


        //---------------x轴设置------------------
        XAxis xAxis = mChart.getXAxis();
        // The x axis is at the bottom with labels only, no grid and no axis line; x values are
        // sample indexes.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.public_text_gray));
        xAxis.setTextSize(12f);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        mChart.setExtraTopOffset(10);
        mChart.setExtraBottomOffset(15);
        List<Entry> values = new ArrayList<>();


        // Each sample becomes an Entry at its list index. The heart chart keeps only indexes 0
        // through 3600, so 5000 readings plot 3601 points; the pace and default branches add every
        // sample the same way.
        if (sportDataset != null && sportDataset.size() > 0) {
            if (mChart == mChartHeart) {
                for (int i = 0; i < sportDataset.size(); i++) {
                    if (i <= 3600) {
                        values.add(new Entry(i, sportDataset.get(i)));
                    }
                }
            } else if (mChart == mChartPace) {
                for (int i = 0; i < sportDataset.size(); i++) {
                    values.add(new Entry(i, sportDataset.get(i)));
                }

            } else {
                for (int i = 0; i < sportDataset.size(); i++) {
                    values.add(new Entry(i, sportDataset.get(i)));
                }

            }
        } else {
            // A null or empty list calls empty with the no-data text; values stays empty, and an
            // empty data set is still attached below.
            empty(getString(R.string.public_not_data));
        }
        // A single point also shows the no-data state, but that one point is still set on the
        // chart.
        if (values.size() == 1) {
            empty(getString(R.string.public_not_data));
        }


        LineDataSet mDataSet = new LineDataSet(values, null);

        // Smooth Bezier curve with no circles, value labels or highlight lines, and a fill drawn
        // under the line.
        mDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//模式为贝塞尔曲线
        mDataSet.setDrawHighlightIndicators(false);
        mDataSet.setDrawValues(false); // 不显示折线坐标点的值
        mDataSet.setCircleRadius(0f);
        mDataSet.setFormSize(0); // 缩小（隐藏）图例（legend）的标记大小
        mDataSet.setForm(Legend.LegendForm.CIRCLE); // 图例（legend）的标记形状

        mDataSet.setDrawCircles(false);
        //设置折线填充
        mDataSet.setDrawFilled(true);

        // Line and fill colors depend on the chart, with a top-to-bottom gradient fill; the final
        // else branch covers the heart chart.
        if (mChart == mChartPace) {
            mDataSet.setColor(getResources().getColor(R.color.public_chart_pace_top));//折线
            mDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getResources().getColor(R.color.public_chart_pace_top), getResources().getColor(R.color.public_chart_pace_bottom)}));//折线填充
        } else if (mChart == mChartCadence) {
            mDataSet.setColor(getResources().getColor(R.color.public_colorPrimary));//折线
            mDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getResources().getColor(R.color.public_colorPrimary), getResources().getColor(R.color.public_color_transparent)}));//折线填充
        } else if (mChart == mChartCalorie) {
            mDataSet.setColor(getResources().getColor(R.color.public_chart_calorie_top));//折线
            mDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getResources().getColor(R.color.public_chart_calorie_top), getResources().getColor(R.color.public_color_transparent)}));//折线填充
        } else {
            mDataSet.setColor(getResources().getColor(R.color.public_forget_tips));//折线
            mDataSet.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getResources().getColor(R.color.public_forget_tips), getResources().getColor(R.color.public_color_transparent)}));//折线填充
        }

        // Setting new data replaces any earlier series on the chart, and invalidate redraws it.
        LineData mChartData = new LineData(mDataSet);
        mChart.setData(mChartData);
        //设置完成刷新绘制
        mChart.invalidate();
    }

    /*
     * 获取跑步平均步频
     * */
    private String getAvgStepsRate(int stepsRate, int duration) {
        //平均步频
        mDecimalFormat1.setGroupingSize(0);
        //Avg Steps Rate
        return duration == 0 ? "0" : mDecimalFormat1.format(stepsRate / ((float) duration / 60));
    }


    /**
     * The fragment's own selection callbacks are both empty.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
