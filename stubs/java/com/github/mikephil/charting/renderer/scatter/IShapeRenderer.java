// Stand-in for MPAndroidChart (not served): draws one scatter point's shape at its pixel position.
package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.ScatterDataSet;

public interface IShapeRenderer {
    void renderShape(Canvas c, ScatterDataSet dataSet, float posX, float posY, Paint renderPaint);
}
