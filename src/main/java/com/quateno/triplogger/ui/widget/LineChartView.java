/*
 * Plots a float series as a smoothed line over a gradient-filled area, with labelled horizontal
 * grid lines. setChartData stores the array and setMinMaxMul finds its extremes. For small
 * non-zero ranges, normalizeRange picks a power-of-ten valueScale and leaves minValue and maxValue
 * in scaled units, while valueToY scales raw values as it maps them. Grid labels widen labelWidth,
 * which indexToX uses to keep the curve to the right of them.
 */
package com.quateno.triplogger.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quateno.triplogger.TripLogger;

public class LineChartView extends View {

    private float[] values = new float[0];
    private Paint chartPaint = new Paint();
    /**
     * A power of ten applied to raw values; minValue and maxValue are stored already multiplied by
     * it.
     */
    private float valueScale = 1.0f;
    private float minValue = Float.MAX_VALUE, maxValue = Float.MIN_VALUE;
    Path fillPath = new Path();
    Path linePath = new Path();
    private float labelWidth = 0;


    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final int[] stepMultipliers = new int[]{1, 2, 5};

    // Picks a 1/2/5 * 10^n step that splits the range into 4 to 7 grid lines, or, where no step
    // does, the first that gives at most 7.
    private int getLineDistance() {


        // num walks the powers of ten and i picks the 1, 2 or 5 multiplier, so steps run 1, 2, 5,
        // 10, 20, 50 and so on.
        long num = 1;
        long best = 0;
        int i = 0;

        do {
            long val = num * stepMultipliers[i];
            // The range here is already in scaled units. For a range of 37, steps 1, 2 and 5 give
            // 37, 19 and 8 lines, and 10 gives 4, so 10 is chosen. The loop needs a range of at
            // least 4, which normalizeRange ensures. Counts only shrink as the step grows, so the
            // first step with at most 7 lines is the one with 4 to 7 whenever there is one; a range
            // just above 14 (or 140) has none and gets 3.
            int cnt = (int) Math.ceil((maxValue - minValue) / val);

            if (cnt <= 7) {
                best = val;
                break;
            }

            i++;
            if (i == stepMultipliers.length) {
                num *= 10;
                i = 0;
            }
        } while (true);

        return (int) best;
    }

    /**
     * Normalizing is skipped when either extreme is 0 or all values are equal, which leaves
     * valueScale at 1.
     */
    private void setMinMaxMul(float[] values) {
        if (values == null || values.length == 0) {
            minValue = 0;
            maxValue = 0;
            valueScale = 1;
            return;
        }


        valueScale = 1;
        maxValue = values[0];
        minValue = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < minValue)
                minValue = values[i];
            else if (values[i] > maxValue)
                maxValue = values[i];
        }

        if (maxValue != 0 && minValue != 0 && maxValue - minValue > 0) {
            normalizeRange();
        }
    }

    /**
     * The scaled minimum lands on the bottom padding edge and the maximum on the top. With scale
     * 100, min 12, max 49, h 200 and no padding, 0.305 gives (30.5 - 12) / 37 = 0.5, so y = 100.
     */
    private float valueToY(float val) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h - ((val * valueScale - minValue) / (maxValue - minValue)) * (float) (h) + getPaddingTop();
    }

    private int clampIndex(int i) {
        if (i > values.length - 1)
            i = values.length - 1;
        else if (i < 0)
            i = 0;
        return i;
    }

    private void buildChartPaths() {

        fillPath.reset();
        linePath.reset();

        // The fill starts at the y of a raw 0, which lies below the view when all values are
        // positive, and rises to the first point.
        fillPath.moveTo(indexToX(0), valueToY(0));
        fillPath.lineTo(indexToX(0), valueToY(values[0]));
        linePath.moveTo(indexToX(0), valueToY(values[0]));

        for (int i = 0; i < values.length - 1; i++) {
            float x0 = indexToX(i);
            float y0 = valueToY(values[i]);

            float x1 = indexToX(i + 1);
            float y1 = valueToY(values[clampIndex(i + 1)]);

            // Each control point leaves its endpoint along the chord between that point's two
            // neighbours, scaled by 0.15; with x 0, 100, 200, the first cx0 is (100 - 0) * 0.15 =
            // 15, since index -1 clamps to 0.
            float cx0 = x1 - indexToX(clampIndex(i - 1));
            float cy0 = y1 - valueToY(values[clampIndex(i - 1)]);

            float cx1 = indexToX(clampIndex(i + 2)) - x0;
            float cy1 = valueToY(values[clampIndex(i + 2)]) - y0;

            cx0 *= 0.15f;
            cy0 *= 0.15f;
            cx1 *= 0.15f;
            cy1 *= 0.15f;

            linePath.cubicTo(x0 + cx0, y0 + cy0, x1 - cx1, y1 - cy1, x1, y1);
            fillPath.cubicTo(x0 + cx0, y0 + cy0, x1 - cx1, y1 - cy1, x1, y1);
        }

        fillPath.lineTo(indexToX(values.length - 1), getHeight());
        fillPath.lineTo(indexToX(0), getHeight());
        fillPath.lineTo(indexToX(0), valueToY(0));


    }

    private void drawGridLines(Canvas canvas) {

        float value = (maxValue - minValue) / 3;
        if (maxValue != 0 && minValue != 0 && maxValue - minValue > 0) {
            value = getLineDistance();
        }


        // Clears the gradient shader that drawChart left on the shared paint, which would
        // otherwise colour the grid.
        chartPaint.setShader(null);
        chartPaint.setStyle(Paint.Style.FILL);
        chartPaint.setColor(Color.LTGRAY);

        chartPaint.setTypeface(TripLogger.getTypeface());

        chartPaint.setTextAlign(Paint.Align.LEFT);
        chartPaint.setTextSize(12);
        chartPaint.setStrokeWidth(1);
        // val steps in scaled units from the minimum; dividing by valueScale gives the raw value
        // that valueToY and the label expect.
        for (float val = minValue; val < maxValue; val += value) {
            int y = (int) valueToY(val / valueScale);
            chartPaint.setAntiAlias(false);
            canvas.drawLine(0, y, getWidth(), y, chartPaint);
            chartPaint.setAntiAlias(true);
            String text = String.format("%.2f", val / valueScale);
            canvas.drawText(text, 0, y - 2, chartPaint);
            float w = chartPaint.measureText(text);
            if (w > labelWidth)
                labelWidth = w;
        }
    }

    private float indexToX(float index) {
        // With width 500, no padding, labelWidth 40 and 5 values, index 2 maps to 40 + 0.5 * 460 =
        // 270.
        return getPaddingLeft() + labelWidth + (index / (values.length - 1)) * (getWidth() - getPaddingLeft() - getPaddingRight() - labelWidth);
    }

    private void normalizeRange() {

        // Raises the scale by tens until the scaled range reaches 4; a range of 0.37 needs 100,
        // giving 37, while a range of at least 4 keeps 1.
        while ((valueScale * (maxValue - minValue)) < 4)
            valueScale *= 10;
        minValue *= valueScale;
        maxValue *= valueScale;
    }

    private void drawChart(Canvas canvas) {

        buildChartPaths();


        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setStrokeWidth(2);
        chartPaint.setColor(0xff33b5e5);
        chartPaint.setAntiAlias(true);
        chartPaint.setShadowLayer(4, 2, 2, 0x81000000);
        canvas.drawPath(linePath, chartPaint);
        chartPaint.setShadowLayer(0, 0, 0, 0);


        chartPaint.setStyle(Paint.Style.FILL);
        chartPaint.setAntiAlias(true);

        chartPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                Color.parseColor("#FF33B5E5"), Color.parseColor("#0033B5E5"), Shader.TileMode.REPEAT));
        canvas.drawPath(fillPath, chartPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.length <= 0) {
            super.onDraw(canvas);
            return;
        }

        // The grid goes first because it widens labelWidth, which indexToX reads while the chart
        // paths are built; labelWidth only ever grows.
        drawGridLines(canvas);
        drawChart(canvas);
    }

    public void setChartData(float[] val) {
        // Empty arrays are ignored and the old data kept. A redraw is requested when min and max
        // differ, also where one of them is zero.
        if (val.length > 0) {
            values = val;
            setMinMaxMul(values);
            if (maxValue - minValue > 0) {
                invalidate();
            }
        }
    }
}
