/*
 * Marker popup for MPAndroidChart charts. When a point is highlighted, refreshContent turns the
 * entry into a text label chosen by date type (day, week, month, year) and data type. The draw
 * step then places the popup and draws a gradient guide line from the point up to it.
 * getOffsetForDrawingAtPoint keeps the popup inside the chart by flipping it left near the right
 * edge and below the point near the top; draw calls it, then translates the canvas so the inflated
 * layout paints at that spot. Text set through setContent replaces the generated label.
 */
package com.lw.commonsdk.weight.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.lw.commonsdk.R;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;

import java.text.DecimalFormat;

public class CustomMarkerView extends MarkerView {
    /**
     * Formats the distance shown next to step counts to one decimal place, e.g. 3.456 becomes 3.5.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.0");
    private int mDateType;//0 day  1 week 2month 3year
    private int mDataType;//1.心率  2.血氧  3.压力  4.血压  5.运动步数  6.运动卡路里
    /**
     * When non-empty, refreshContent shows this text instead of the one it builds; set it to null
     * or empty to go back to the built text.
     */
    private String mContent;

    public int getEndColor() {
        return mEndColor;
    }

    public void setEndColor(int endColor) {
        mEndColor = endColor;
    }

    /**
     * Bottom color of the gradient on the vertical guide line painted in draw; the top of the
     * gradient is white.
     */
    private int mEndColor;
    private TextView mTextView;
    private int mStartColor;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param dateType 0 day  1 week 2month 3year
     * @param dataType //1.心率  2.血氧  3.压力  4.血压  5.运动步数  6.运动卡路里
     */
    public CustomMarkerView(Context context, int dateType, int dataType, int endColor) {
        // The layout must contain a TextView with id tv_marker, which is looked up once here and
        // reused on every refresh.
        super(context, R.layout.public_custom_marker_view);
        this.mDateType = dateType;
        this.mDataType = dataType;
        this.mEndColor = endColor;
        mTextView = findViewById(R.id.tv_marker);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Distance is computed for every entry, though only data type 5 shows it; the Y value is
        // truncated to an int step count first.
        float kmValue = StepsUtil.step2Km((int) e.getY());
        String kmUtil = SharedPreferencesUtil.getInstance().getLabelDistance();
        // Any unit label other than km is treated as miles: multiplying by 62/100 turns 10.0 km
        // into 6.2.
        if (!StringUtils.equals(kmUtil, "km")) {//英里
            kmValue = (float) ((kmValue * 62) / 100);
        }
        // Stays empty for any date type and data type pair with no case below, e.g. week view with
        // type 7, so the marker shows blank unless mContent is set.
        String contentTxt = "";
        switch (mDateType) {
            case 0:
                switch (mDataType) {
                    // X is scaled to milliseconds for the time label, e.g. x = 6 gives 3,600,000
                    // ms, one hour into the day; the other day-view types pass x to getOnHour as a
                    // plain index.
                    case 1:
                        // each x step is a 10-minute slot
                        contentTxt = DateUtil.getHourMinute2((long) e.getX() * 10L * 60L * 1000L) + " " + StringUtils.getString(R.string.public_pulse) + (int) e.getY();
                        break;
                    case 2:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_spo_percent) + (int) e.getY() + "%";
                        break;
                    case 7:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_steps_rate) + (int) e.getY() + "step/min";
                        break;
                    case 10:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_pulse) + (int) e.getY();
                        break;
                    case 11:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_average_calorie) + (int) e.getY() + "kcal/min";
                        break;
                    case 8:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + StringUtils.getString(R.string.public_pace) + DateUtil.getMinuteSecond((long) e.getY()) + "/" + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 5:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + (int) e.getY() + getResources().getString(R.string.public_step) + "," + mDecimalFormat.format(kmValue) + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 6:
                        contentTxt = DateUtil.getOnHour((int) e.getX()) + " " + (int) e.getY() + "kcal";
                        break;
                }
                break;
            case 1:
                switch (mDataType) {
                    case 1:
                        contentTxt = DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int) e.getY() + "bpm";
                        break;
                    case 2:
                        contentTxt = DateUtil.getWeek2((int) e.getX()) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) e.getY() + "%";
                        break;
                    case 5:
                        contentTxt = DateUtil.getWeek2((int) e.getX()) + " " + (int) e.getY() + getResources().getString(R.string.public_step) + "," + mDecimalFormat.format(kmValue) + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 6:
                        contentTxt = DateUtil.getWeek2((int) e.getX()) + " " + (int) e.getY() + "kcal";
                        break;
                }
                break;
            case 2:
                switch (mDataType) {
                    case 1:
                        // The leading int additions run before any string joins, so x = 0 is shown
                        // as day 1 and x = 29 as day 30.
                        contentTxt = ((int) e.getX()) + 1 + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int) e.getY() + "bpm";
                        break;
                    case 2:
                        contentTxt = ((int) e.getX()) + 1 + StringUtils.getString(R.string.public_day) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) e.getY() + "%";
                        break;
                    case 5:
                        contentTxt = ((int) e.getX()) + 1 + StringUtils.getString(R.string.public_day) + " " + (int) e.getY() + getResources().getString(R.string.public_step) + "," + mDecimalFormat.format(kmValue) + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 6:
                        contentTxt = ((int) e.getX()) + 1 + StringUtils.getString(R.string.public_day) + " " + (int) e.getY() + "kcal";
                        break;
                }
                break;
            case 3:
                switch (mDataType) {
                    case 1:
                        // Year X positions are zero-based months, so they are shifted by one
                        // before getDate formats them.
                        contentTxt = DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_average_heart_rate) + (int) e.getY() + "bpm";
                        break;
                    case 2:
                        contentTxt = DateUtil.getDate((int) e.getX() + 1) + " " + StringUtils.getString(R.string.public_avg_spo) + (int) e.getY() + "%";
                        break;
                    case 5:
                        contentTxt = DateUtil.getDate((int) e.getX() + 1) + " " + (int) e.getY() + getResources().getString(R.string.public_step) + "," + mDecimalFormat.format(kmValue) + SharedPreferencesUtil.getInstance().getLabelDistance();
                        break;
                    case 6:
                        contentTxt = DateUtil.getDate((int) e.getX() + 1) + " " + (int) e.getY() + "kcal";
                        break;
                }
                break;
        }
        // setText comes before super.refreshContent so the library measures and lays out the view
        // around the new text.
        mTextView.setText(StringUtils.isEmpty(getContent()) ? contentTxt : getContent());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // Starts from the centered offset of getOffset, but both fields are overwritten below.
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();

        // When the point is closer to the top than the marker's height, the marker goes 20 px
        // below it. Otherwise offset.y = -posY, and after the translate in draw this puts the
        // marker's top at the chart's top edge.
        if (posY <= getHeight())
            offset.y = 20;
        else
            offset.y = -posY;

        // Flips the marker to the left of the point when it would overflow the right edge: with
        // chart width 1000, marker width 200 and posX 850, offset.x = -200, so the marker spans
        // 650 to 850.
        if (posX > chart.getWidth() - width)
            offset.x = -width;
        else
            offset.x = 0;



        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        Paint mLinePaint = new Paint();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Vertical gradient from white at y = 0 to mEndColor at -offset.y. When the marker is
        // pinned to the top, that span equals posY, so the color at the point is mEndColor.
        Shader mLinearGradient = new LinearGradient(0, 0, 0, -offset.y
                , getResources().getColor(R.color.public_white),
                mEndColor,
                Shader.TileMode.MIRROR);
        mLinePaint.setShader(mLinearGradient);
        mLinePaint.setStrokeWidth(SizeUtils.dp2px(1f));
        // The first Y of the line reduces to posY, so the line runs from the point to the marker's
        // vertical middle. It is drawn before the translate so it uses chart coordinates;
        // restoreToCount undoes the translate so later chart drawing is not shifted.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.drawLine(posX, chart.getHeight() - (chart.getHeight() - posY), posX, offset.y + posY - (-height / 2f)
                , mLinePaint
        );
        // Moves the origin to the marker's top-left corner so draw(canvas) paints the inflated
        // layout there.
        canvas.translate(offset.x + posX, offset.y + posY);

        draw(canvas);

        canvas.restoreToCount(saveId);

    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally above the point; a new point is returned on each call,
        // so callers may change its fields.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
