/*
 * Binds the views of a SportDetailsChart layout to that fragment's fields, and later clears them
 * again. The constructor looks up each view by resource id under the given source view and writes
 * it directly into a field of the target. Those fields must therefore be reachable from this class
 * in the same package. unbind nulls the same fields so that the fragment stops holding the
 * inflated views. The constructor has to run before unbind, and unbind works only once per
 * instance: it clears the stored target and throws if it is called a second time.
 */
package com.lw.module_sport.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lw.module_sport.R;

public class SportDetailsChart_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this instance fills; it is set in the constructor and reset to null by
   * unbind, which uses that null to detect a repeated call.
   */
  private SportDetailsChart target;

  /**
   * Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws
   * IllegalStateException when the id is absent under source or the view has a different type. A
   * layout edit that drops or retypes any of these ids therefore makes construction fail instead
   * of leaving a field null.
   */
  public SportDetailsChart_ViewBinding(SportDetailsChart target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message thrown when the lookup fails; it
    // does not affect which view is found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mChartHeart = Utils.findRequiredViewAsType(source, R.id.chart_heart, "field 'mChartHeart'", LineChart.class);
    target.mChartCalorie = Utils.findRequiredViewAsType(source, R.id.chart_calorie, "field 'mChartCalorie'", LineChart.class);
    target.mChartPace = Utils.findRequiredViewAsType(source, R.id.chart_pace, "field 'mChartPace'", LineChart.class);
    target.mChartCadence = Utils.findRequiredViewAsType(source, R.id.chart_cadence, "field 'mChartCadence'", LineChart.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvRateRange = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_range, "field 'mTvRateRange'", TextView.class);
    target.mTvAvgHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_avg_heart_rate, "field 'mTvAvgHeartRate'", TextView.class);
    target.mTvHeightHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_height_heart_rate, "field 'mTvHeightHeartRate'", TextView.class);
    target.mTvLowHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_low_heart_rate, "field 'mTvLowHeartRate'", TextView.class);
    target.mTvAvgLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_label, "field 'mTvAvgLabel'", TextView.class);
    target.mTvHeightLabel = Utils.findRequiredViewAsType(source, R.id.tv_height_label, "field 'mTvHeightLabel'", TextView.class);
    target.mTvLowLabel = Utils.findRequiredViewAsType(source, R.id.tv_low_label, "field 'mTvLowLabel'", TextView.class);
    target.mTvAvgCadence = Utils.findRequiredViewAsType(source, R.id.tv_avg_cadence, "field 'mTvAvgCadence'", TextView.class);
    target.mTvAvgCadenceLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_cadence_label, "field 'mTvAvgCadenceLabel'", TextView.class);
    target.mTvLowCadence = Utils.findRequiredViewAsType(source, R.id.tv_low_cadence, "field 'mTvLowCadence'", TextView.class);
    target.mTvLowCadenceLabel = Utils.findRequiredViewAsType(source, R.id.tv_low_cadence_label, "field 'mTvLowCadenceLabel'", TextView.class);
    target.mTvHighCadence = Utils.findRequiredViewAsType(source, R.id.tv_high_cadence, "field 'mTvHighCadence'", TextView.class);
    target.mTvHighCadenceLabel = Utils.findRequiredViewAsType(source, R.id.tv_high_cadence_label, "field 'mTvHighCadenceLabel'", TextView.class);
    target.mTvAvgPace = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace, "field 'mTvAvgPace'", TextView.class);
    target.mTvAvgPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_pace_label, "field 'mTvAvgPaceLabel'", TextView.class);
    target.mTvLowPace = Utils.findRequiredViewAsType(source, R.id.tv_low_pace, "field 'mTvLowPace'", TextView.class);
    target.mTvLowPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_low_pace_label, "field 'mTvLowPaceLabel'", TextView.class);
    target.mTvHighPace = Utils.findRequiredViewAsType(source, R.id.tv_high_pace, "field 'mTvHighPace'", TextView.class);
    target.mTvHighPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_high_pace_label, "field 'mTvHighPaceLabel'", TextView.class);
    target.mTvAvgCalorie = Utils.findRequiredViewAsType(source, R.id.tv_avg_calorie, "field 'mTvAvgCalorie'", TextView.class);
    target.mTvAvgCalorieLabel = Utils.findRequiredViewAsType(source, R.id.tv_avg_calorie_label, "field 'mTvAvgCalorieLabel'", TextView.class);
    target.mTvActiveCalorie = Utils.findRequiredViewAsType(source, R.id.tv_active_calorie, "field 'mTvActiveCalorie'", TextView.class);
    target.mTvActiveCalorieLabel = Utils.findRequiredViewAsType(source, R.id.tv_active_calorie_label, "field 'mTvActiveCalorieLabel'", TextView.class);
    // These three are fetched as plain View with no type check, so the layout may use any view
    // class for these ids without this binding failing.
    target.layoutPaceChart = Utils.findRequiredView(source, R.id.layout_pace_chart, "field 'layoutPaceChart'");
    target.layoutCadence = Utils.findRequiredView(source, R.id.layout_cadence_chart, "field 'layoutCadence'");
    target.layoutCalorieChart = Utils.findRequiredView(source, R.id.layout_calorie_chart, "field 'layoutCalorieChart'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    SportDetailsChart target = this.target;
    // A second unbind on the same instance lands here because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the fragment's references to the view tree; code in the
    // fragment that reads these fields after unbind sees null.
    target.mRecyclerView = null;
    target.mChartHeart = null;
    target.mChartCalorie = null;
    target.mChartPace = null;
    target.mChartCadence = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvRateRange = null;
    target.mTvAvgHeartRate = null;
    target.mTvHeightHeartRate = null;
    target.mTvLowHeartRate = null;
    target.mTvAvgLabel = null;
    target.mTvHeightLabel = null;
    target.mTvLowLabel = null;
    target.mTvAvgCadence = null;
    target.mTvAvgCadenceLabel = null;
    target.mTvLowCadence = null;
    target.mTvLowCadenceLabel = null;
    target.mTvHighCadence = null;
    target.mTvHighCadenceLabel = null;
    target.mTvAvgPace = null;
    target.mTvAvgPaceLabel = null;
    target.mTvLowPace = null;
    target.mTvLowPaceLabel = null;
    target.mTvHighPace = null;
    target.mTvHighPaceLabel = null;
    target.mTvAvgCalorie = null;
    target.mTvAvgCalorieLabel = null;
    target.mTvActiveCalorie = null;
    target.mTvActiveCalorieLabel = null;
    target.layoutPaceChart = null;
    target.layoutCadence = null;
    target.layoutCalorieChart = null;
  }
}
