// Stand-in for MPAndroidChart (not served): a chart view that holds its data and settings, draws bars,
// lines, scatter points and candles plainly in onDraw, and reports the entry nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mDrawGridBackground;
    private int mMaxVisibleValueCount = 100;
    private float mExtraTopOffset;
    private float mExtraBottomOffset;
    private OnChartValueSelectedListener mSelectionListener;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private Entry mHighlightEntry;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // content area and value range of the last draw
    private float mLeft, mTop, mRight, mBottom, mXMin, mXMax, mYMin, mYMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    /** Extra space above the content, in dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    /** Extra space below the content, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    /** No animation here: the chart is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mRight <= mLeft) {
            return super.onTouchEvent(event);
        }
        // Only down and move events are read, and they select the entry nearest the touch in x
        // alone. The drag, scale, pinch-zoom and double-tap flags are stored but never read here,
        // while MPAndroidChart pans and zooms by them.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            selectNearest(event.getX());
            return true;
        }
        return true;
    }

    private void selectNearest(float touchX) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(toPixelX(e.getX()) - touchX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null) {
            mHighlight = null;
            mHighlightEntry = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlightEntry = best;
            if (mSelectionListener != null) mSelectionListener.onValueSelected(best, mHighlight);
        }
        invalidate();
    }

    private float toPixelX(float x) {
        float span = mXMax - mXMin;
        return span <= 0 ? (mLeft + mRight) / 2f : mLeft + (x - mXMin) / span * (mRight - mLeft);
    }

    private float toPixelY(float y) {
        float span = mYMax - mYMin;
        return span <= 0 ? mBottom : mBottom - (y - mYMin) / span * (mBottom - mTop);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float[] range = mData.getRange();
        float barWidth = barData() != null ? barData().getBarWidth() : 0f;
        // X bounds always widen by half a bar width, whereas MPAndroidChart does this only when
        // fit-bars is on; a minimum or maximum set on the axis still wins.
        mXMin = Float.isNaN(mXAxis.getAxisMinimum()) ? range[0] - barWidth / 2f : mXAxis.getAxisMinimum();
        mXMax = Float.isNaN(mXAxis.getAxisMaximum()) ? range[1] + barWidth / 2f : mXAxis.getAxisMaximum();
        // The y range is the data's own, with none of MPAndroidChart's default extra space above
        // and below the values.
        mYMin = Float.isNaN(mAxisLeft.getAxisMinimum()) ? range[2] : mAxisLeft.getAxisMinimum();
        mYMax = Float.isNaN(mAxisLeft.getAxisMaximum()) ? range[3] : mAxisLeft.getAxisMaximum();
        // The left inset is a fixed 30dp when y labels show, not MPAndroidChart's offset measured
        // from the label text.
        mLeft = getPaddingLeft() + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? dp(30) : dp(4));
        mRight = getWidth() - getPaddingRight() - dp(4);
        mTop = getPaddingTop() + dp(mExtraTopOffset) + dp(4);
        mBottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset) - (mXAxis.isEnabled() ? dp(16) : dp(4));
        // Only the left y axis and the x axis are drawn. The right axis, legend, description, grid
        // background and max visible value count are kept but unused, and no value labels are
        // drawn, whereas MPAndroidChart draws the legend, description and value labels by default.
        drawAxes(canvas);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            drawDataSet(canvas, mData.getDataSetByIndex(s), barWidth);
        }
        if (mHighlightEntry != null && mMarker != null) {
            float px = toPixelX(mHighlightEntry.getX());
            float py = toPixelY(mHighlightEntry.getY());
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            mMarker.draw(canvas, px, py);
        }
    }

    private BarData barData() {
        if (mData instanceof BarData) return (BarData) mData;
        if (mData instanceof CombinedData) return ((CombinedData) mData).getBarData();
        return null;
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        YAxis y = mAxisLeft;
        if (y.isEnabled()) {
            int count = Math.max(y.getLabelCount(), 2);
            mPaint.setTextSize(dp(y.getTextSize()));
            for (int i = 0; i < count; i++) {
                float value = mYMin + (mYMax - mYMin) * i / (count - 1);
                float py = toPixelY(value);
                if (y.isDrawGridLinesEnabled()) {
                    mPaint.setColor(y.getGridColor());
                    mPaint.setStrokeWidth(y.getGridLineWidth());
                    mPaint.setPathEffect(y.getGridDash() == null ? null : new DashPathEffect(new float[]{y.getGridDash()[0], y.getGridDash()[1]}, y.getGridDash()[2]));
                    canvas.drawLine(mLeft, py, mRight, py, mPaint);
                    mPaint.setPathEffect(null);
                }
                if (y.isDrawLabelsEnabled() && (i < count - 1 || y.isDrawTopYLabelEntryEnabled())) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(y.getTextColor());
                    canvas.drawText(y.getFormattedLabel(value), getPaddingLeft(), py, mPaint);
                    mPaint.setStyle(Paint.Style.STROKE);
                }
            }
            if (y.isDrawAxisLineEnabled()) {
                mPaint.setColor(y.getAxisLineColor());
                mPaint.setStrokeWidth(y.getAxisLineWidth());
                canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
            }
        }
        XAxis x = mXAxis;
        if (x.isEnabled()) {
            if (x.isDrawAxisLineEnabled()) {
                mPaint.setColor(x.getAxisLineColor());
                mPaint.setStrokeWidth(x.getAxisLineWidth());
                canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
            }
            if (x.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(x.getTextColor());
                mPaint.setTextSize(dp(x.getTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                float step = Math.max(1f, x.getGranularity());
                for (float v = (float) Math.ceil(mXMin); v <= mXMax; v += step) {
                    String label = x.getFormattedLabel(v);
                    if (label != null && !label.isEmpty()) {
                        canvas.drawText(label, toPixelX(v), mBottom + dp(12), mPaint);
                    }
                }
                mPaint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawDataSet(Canvas canvas, IDataSet set, float barWidth) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(dp(1.5f));
        int n = set.getEntryCount();
        if (set instanceof IBarDataSet) {
            float half = barWidth / 2f;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float[] stack = e instanceof BarEntry && ((BarEntry) e).isStacked() ? ((BarEntry) e).getYVals() : new float[]{e.getY()};
                float base = 0f;
                for (int k = 0; k < stack.length; k++) {
                    mPaint.setColor(set.getColor(k));
                    canvas.drawRect(toPixelX(e.getX() - half), toPixelY(base + stack[k]), toPixelX(e.getX() + half), toPixelY(base), mPaint);
                    base += stack[k];
                }
            }
        } else if (set instanceof LineDataSet) {
            LineDataSet line = (LineDataSet) set;
            // Points are joined by straight segments with no fill, while MPAndroidChart can draw
            // cubic or stepped lines and a filled area.
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                else path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getColor());
            canvas.drawPath(path, mPaint);
            if (line.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < n; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), line.getCircleRadius() / 2f, mPaint);
                }
            }
        } else if (set instanceof ScatterDataSet) {
            ScatterDataSet scatter = (ScatterDataSet) set;
            float size = dp(scatter.getScatterShapeSize()) / 4f;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(e.getY());
                mPaint.setColor(set.getColor(i));
                if (scatter.getShapeRenderer() != null) {
                    scatter.getShapeRenderer().renderShape(canvas, scatter, px, py, mPaint);
                } else {
                    canvas.drawRect(px - size, py - size, px + size, py + size, mPaint);
                }
            }
        } else if (set instanceof CandleDataSet) {
            CandleDataSet candle = (CandleDataSet) set;
            float half = Math.max(0.05f, 0.5f - candle.getBarSpace());
            for (int i = 0; i < n; i++) {
                CandleEntry e = candle.getEntryForIndex(i);
                mPaint.setColor(e.getOpen() > e.getClose() && candle.getDecreasingColor() != -1 ? candle.getDecreasingColor() : candle.getColor());
                float px = toPixelX(e.getX());
                canvas.drawLine(px, toPixelY(e.getHigh()), px, toPixelY(e.getLow()), mPaint);
                canvas.drawRect(toPixelX(e.getX() - half), toPixelY(Math.max(e.getOpen(), e.getClose())), toPixelX(e.getX() + half), toPixelY(Math.min(e.getOpen(), e.getClose())), mPaint);
            }
        }
    }
}
