package com.lw.commonsdk.weight.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

/**
 * Draws a sleep segment as a block on its stage's row. A segment's x is the running end of the
 * night (the largest is set with setMaxX), so the block ends at its point and reaches back over
 * the segment's share of the chart.
 */
public class CustomSleepScatterShapeRenderer implements IShapeRenderer {
    private float mMaxX;

    public void setMaxX(float maxX) {
        mMaxX = maxX;
    }

    @Override
    public void renderShape(Canvas c, ScatterDataSet dataSet, float posX, float posY, Paint renderPaint) {
        float half = dataSet.getScatterShapeSize() / 2f;
        float x = dataSet.getEntryCount() > 0 ? dataSet.getEntryForIndex(0).getX() : 0;
        // Pixels per x unit, from the point's own position; the block spans one unit per step.
        float unit = x > 0 && mMaxX > 0 ? posX / x : half * 2;
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(dataSet.getColor());
        c.drawRect(posX - unit, posY - half, posX, posY + half, renderPaint);
    }
}
