package com.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Replacement for an outside line-chart view that no registry serves: draws each data line
 * across the view, scaled to the largest value, with the bottom texts under the points.
 */
public class LineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> bottomTexts = new ArrayList<String>();
    private ArrayList<ArrayList<Float>> dataLists = new ArrayList<ArrayList<Float>>();
    /**
     * drawDotLine and showPopup are kept but never drawn from, so there is no dotted grid and
     * there are no value popups, which the library's LineView draws when these are set.
     */
    private boolean drawDotLine;
    private int showPopup;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(4f);
        // All data lines share this one color; the library gives successive lines different
        // colors.
        linePaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24f);
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
    }

    public void setShowPopup(int popupType) {
        this.showPopup = popupType;
    }

    public void setBottomTextList(ArrayList<String> bottomTexts) {
        this.bottomTexts = bottomTexts;
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<Float>> dataLists) {
        this.dataLists = dataLists;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 0f;
        for (ArrayList<Float> line : dataLists) {
            for (Float value : line) {
                max = Math.max(max, value);
            }
        }
        float bottom = getHeight() - 40f;
        for (ArrayList<Float> line : dataLists) {
            float step = line.size() > 1 ? getWidth() / (float) (line.size() - 1) : 0f;
            for (int i = 1; i < line.size(); i++) {
                float y0 = max == 0 ? bottom : bottom - line.get(i - 1) / max * (bottom - 10f);
                float y1 = max == 0 ? bottom : bottom - line.get(i) / max * (bottom - 10f);
                canvas.drawLine((i - 1) * step, y0, i * step, y1, linePaint);
            }
        }
        float textStep = bottomTexts.size() > 1 ? getWidth() / (float) (bottomTexts.size() - 1) : 0f;
        for (int i = 0; i < bottomTexts.size(); i++) {
            canvas.drawText(bottomTexts.get(i), i * textStep, getHeight() - 8f, textPaint);
        }
    }
}
