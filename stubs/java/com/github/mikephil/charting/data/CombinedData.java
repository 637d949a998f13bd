// Stand-in for MPAndroidChart (not served): bar, line, scatter and candle data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet> {
    private BarData mBarData;
    private LineData mLineData;
    private ScatterData mScatterData;
    private CandleData mCandleData;

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        rebuild();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        rebuild();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    // Draw order: bars, candles, lines, scatter.
    private void rebuild() {
        // Candles come before lines here; by default the library's CombinedChart draws lines
        // before candles, and bubble data has no place in this stub.
        List<IDataSet> sets = new ArrayList<>();
        if (mBarData != null) sets.addAll(mBarData.getDataSets());
        if (mCandleData != null) sets.addAll(mCandleData.getDataSets());
        if (mLineData != null) sets.addAll(mLineData.getDataSets());
        if (mScatterData != null) sets.addAll(mScatterData.getDataSets());
        mDataSets = sets;
    }
}
