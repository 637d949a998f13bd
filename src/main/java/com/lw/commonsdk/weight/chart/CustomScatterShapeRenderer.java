package com.lw.commonsdk.weight.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

/**
 * Draws a scatter point as a filled dot in the data set's colour; the dot is larger for a week's
 * seven points (date type 1) than for a month's or a day's many.
 */
public class CustomScatterShapeRenderer implements IShapeRenderer {
    private int mDateType;

    public void setDateType(int dateType) {
        mDateType = dateType;
    }

    @Override
    public void renderShape(Canvas c, ScatterDataSet dataSet, float posX, float posY, Paint renderPaint) {
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(dataSet.getColor());
        c.drawCircle(posX, posY, mDateType == 1 ? 12f : 6f, renderPaint);
    }
}
