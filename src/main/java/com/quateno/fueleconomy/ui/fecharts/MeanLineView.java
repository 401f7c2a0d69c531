/*
 * A thin strip filled with the chart's textPaint to mark the mean; the chart sets its bounds
 * through layout in setMeanLineNonAnimated, so its height is the chart's textOffset and its color
 * follows any change to that shared paint.
 */
package com.quateno.fueleconomy.ui.fecharts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class MeanLineView extends View {

    final FuelEconomyChart chart;

    private float offsetX = 0;
    private float offsetY = 0;

    public MeanLineView(FuelEconomyChart chart, Context context) {
        super(context);
        this.chart = chart;
        bringToFront();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getBottom(), chart.textPaint);
    }

}
