/*
 * X-axis label formatter for the same charts. getAxisLabel maps an X position to an entry from
 * DateUtil.getChartX for the current date type and returns an empty string for other positions, so
 * only a few ticks carry text. Callers set the date type and, for the day view, the data type and
 * count. Blood pressure day charts instead label the first and last positions with formatted start
 * and end times.
 */
package com.lw.commonsdk.weight.chart;

import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lw.commonsdk.utils.DateUtil;

public class XFormattedValue extends ValueFormatter {

    private int mDataType;
    private int mDateType;
    /**
     * Number of X positions in the day view. A value of 144 blanks position 23. In blood pressure
     * mode, the position equal to this count gets the end-time label.
     */
    private int mCount;
    /**
     * Start and end times are read only for blood pressure in the day view, formatted with
     * DateUtil style 6.
     */
    private long mStartTime;
    private long mEndTime;

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public int getDateType() {
        return mDateType;
    }

    public void setDateType(int dateType) {
        mDateType = dateType;
    }


    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long starTime) {
        mStartTime = starTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endtime) {
        mEndTime = endtime;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Despite its name, data_type holds the date type; the data type comes from getDataType.
        int data_type = getDateType();//0 day  1 week 2month 3year
        if (data_type == 0 || data_type == 1) {
            if (data_type == 0) {//分开处理带时间的x轴
                if (getDataType() != 4) {//不是血压
                    // Positions 0, 6, 12, 18 and 23 suit a 24-slot hourly axis. Positions 35, 71,
                    // 107 and 143 are the last slots of each quarter of a 144-slot axis, and 23
                    // goes blank there so the last label is not shown twice.
                    switch ((int) value) {
                        case 0:
                            return (String) DateUtil.getChartX(data_type).get(0);
                        case 6:
                            return (String) DateUtil.getChartX(data_type).get(1);
                        case 12:
                            return (String) DateUtil.getChartX(data_type).get(2);
                        case 18:
                            return (String) DateUtil.getChartX(data_type).get(3);
                        case 23:
                            if (getCount() != 144) {
                                return (String) DateUtil.getChartX(data_type).get(4);
                            }
                            return "";
                        case 35:
                            return (String) DateUtil.getChartX(data_type).get(1);
                        case 71:
                            return (String) DateUtil.getChartX(data_type).get(2);
                        case 107:
                            return (String) DateUtil.getChartX(data_type).get(3);
                        case 143:
                            return (String) DateUtil.getChartX(data_type).get(4);
                        default:
                            return "";
                    }
                } else {//是血压
                    LogUtils.d("clx", "---------value:" + value + " getCount():" + getCount() + "axis.getAxisMaximum()：" + axis.getAxisMaximum());
                    // Only the two ends are labeled; X values are truncated, so 0.9 still matches
                    // position 0.
                    if ((int) value == 0) {//起始时间
                        LogUtils.d("clx", "---------value:" + value + "getStartTime():" + getStartTime());
                        return DateUtil.format(getStartTime(), 6);
                    }
                    if ((int) value == getCount()) {//结束时间
                        LogUtils.d("clx", "---------value:" + value + "getEndTime():" + getEndTime());
                        return DateUtil.format(getEndTime(), 6);
                    }
                    return "";
                }

            }
            // Reached by the week view. Positions 0 to 6 pick from the date type 1 labels.
            switch ((int) value) {
                case 0:
                    return (String) DateUtil.getChartX(1).get(0);
                case 1:
                    return (String) DateUtil.getChartX(1).get(1);
                case 2:
                    return (String) DateUtil.getChartX(1).get(2);
                case 3:
                    return (String) DateUtil.getChartX(1).get(3);
                case 4:
                    return (String) DateUtil.getChartX(1).get(4);
                case 5:
                    return (String) DateUtil.getChartX(1).get(5);
                case 6:
                    return (String) DateUtil.getChartX(1).get(6);
                default:
                    return "";
            }
        } else if (data_type == 2) {
            // Month labels sit every seven positions starting at 5, e.g. position 12 takes the
            // second label.
            switch ((int) value) {
                case 5:
                    return (String) DateUtil.getChartX(data_type).get(0);
                case 12:
                    return (String) DateUtil.getChartX(data_type).get(1);
                case 19:
                    return (String) DateUtil.getChartX(data_type).get(2);
                case 26:
                    return (String) DateUtil.getChartX(data_type).get(3);
                default:
                    return "";
            }
        } else if (data_type == 3) {
            // Positions below 12 index the year labels directly, e.g. 3.0 takes entry 3.
            if (value < 12) {
                return (String) DateUtil.getChartX(data_type).get((int) value);

            } else {
                return "";
            }
        } else {
            // Any other date type gets no labels.
            return "";
        }
    }

}
