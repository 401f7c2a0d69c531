/*
 * Draws a fuel-economy bar chart: one wide instant bar, then fifteen history bars in groups of
 * five, six and four, with thin separator rectangles, group titles, a baseline, a mean line with
 * its value and unit, and a touch-driven info card showing the time span of a bar. setData
 * converts raw inputs to display units, rescales maxValue, gives the 17 spring animators new
 * targets, then posts updateRunnable. Each frame, updateRunnable steps the animators and pushes
 * their values into the bars and mean line, reposting itself until every animator settles.
 * updateSizes derives every dimension from the view's width and height and must run before
 * layoutBars places the children; both rerun on layout, size change, compact/normal switch and
 * unit change. init runs from every constructor and creates the bars, animators and paints that
 * every other method dereferences.
 */
package com.quateno.fueleconomy.ui.fecharts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quateno.baselibrary.util.ColorUtils;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.fueleconomy.LayoutIds;
import com.quateno.resources.PreferenceKeys;
import com.quateno.fueleconomy.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FuelEconomyChart extends FrameLayout {

    // Base size units
    private int baseSize = 32;
    private int titleTextSize = 0;
    private int barHeight = 0;

    private int unit = 0;
    private int gap = 0;
    private int innerGap = 0;

    // Bottom padding
    private int marginBottom = 0;

    // Top padding
    private int marginTop = 0;

    // Left and right padding
    private int marginLeft = 0;
    private int marginRight = 0;
    private int rightInset = 0;

    // Dimension of label text
    private int labelHeight = 0;
    private int valueTextSize = 0;
    private int textSize = 0;
    private int meanTextSize = 0;
    private int unitTextSize = 0;
    private int textOffset = 0;

    /**
     * Index 0 is the instant bar; 1–5, 6–11 and 12–15 are the three history groups.
     */
    private BarChartView[] bars;
    /**
     * Indices 0–3 are the vertical separators placed before bars 0, 1, 6 and 12; index 4 is the
     * horizontal baseline under all bars.
     */
    private RectF[] barRects;
    private MeanLineView meanLineView = null;

    private Paint barPaint = null;
    Paint textPaint = null;
    private Paint gridPaint = null;

    private ObjectAnimator meanAnimator = null;

    /**
     * Compared in setData against the current preference label; a change forces a resize, because
     * unitTextSize is fitted to that label.
     */
    private String unitLabel = getUnitText(PreferenceKeys.Economy_MPG);
    private float meanValue = 0;
    private float maxValue = 0;

    private int tickHeight = 0;
    private int tickWidth = 0;
    private int tickSpacing = 0;
    private int tickGap = 0;

    private int backgroundColor = 0;
    /**
     * Null while no finger is down, which hides the info card on the next draw.
     */
    PointF touchPoint = null;

    /**
     * Indices 0–15 drive the bars; index 16 drives the mean line.
     */
    SpringAnimator animators[] = null;

    private CardView infoLayout;
    private TextView barLengthText;
    private TextView timeFromText;
    private TextView timeToText;

    /**
     * Only v's edit mode is checked; the layer type is always set on this chart itself.
     */
    private void setLayerToHW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private void setLayerToSW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * finished stays true only if every animator is settled after this step, so one moving bar
     * keeps the loop running for all of them.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            boolean finished = true;
            long now = AnimationUtils.currentAnimationTimeMillis();

            for (SpringAnimator animator : animators) {
                animator.step(now);
                if (!animator.isSettled()) {
                    finished = false;
                }
            }

            applyAnimatedValues();

            // Reposting schedules the next frame; once all values settle, the hardware layer
            // enabled in setData is dropped.
            if (!finished) {
                post(this);
            } else {
                disableHardwareLayer();
            }
        }
    };

    private int secondaryTextColor = 0x50bdb8a1;
    private int primaryTextColor =  0xffbdb8a1;

    /**
     * Epoch milliseconds that the info card offsets to label each bar's time span.
     */
    private long startTime = 0;

    // This Paint is only used to measure sizes.
    Paint measurePaint = new Paint();
    private boolean showMeanLine = true;

    /**
     * Called each animation frame and after each relayout, so visibility tracks both showMeanLine
     * and the current value.
     */
    private void setMeanLineNonAnimated(float value) {
        if (!showMeanLine) {
            meanLineView.setVisibility(INVISIBLE);
            return;
        }

        // With maxValue 50 and value 25, ratio is 0.5, putting the line halfway up bars[1]'s
        // getNPixel() span above its bottom; a zero maxValue pins ratio and meanValue at 0, which
        // hides the line.
        float ratio = maxValue == 0 ? 0 : value / maxValue;

        meanValue = maxValue == 0 ? 0 : value;
        if (meanValue > 0) {
            meanLineView.setVisibility(VISIBLE);
        } else {
            meanLineView.setVisibility(INVISIBLE);
        }

        // The line runs from just right of the instant bar to the right edge minus rightInset, and
        // is textOffset pixels tall.
        meanLineView.layout((int) (bars[0].getRight() + gap + innerGap), (int) (bars[1].getBottom() - (bars[1].getNPixel() * ratio)),
                (int) (getWidth() - getPaddingRight() - rightInset), (int) (bars[1].getBottom() - (ratio * bars[1].getNPixel())) + textOffset);
    }

    /**
     * Returns the largest whole text size whose measured width stays below maxSize; if size 1
     * already reaches maxSize the result is 0.
     */
    private int fitTextSize(String value, int maxSize) {
        int size = 0;
        do {
            measurePaint.setTextSize(++size);
        } while (measurePaint.measureText(value) < maxSize);
        return size - 1;
    }

    private static String getUnitText(int unit) {
        return FuelEconomyApp.getString(unit);
    }

    public static String formatTime(long value, String format) {
        Date date = new Date(value);
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * With width 800 and baseSize 32, unit is 32, gap and innerGap are 2, marginTop is padding
     * plus 41 and marginRight is padding plus 160; height 480 gives ticks 10 high, 2 wide, spaced
     * 15 with gap 5.
     */
    private void updateSizes(int width, int height) {
        unit = baseSize * width / 800;
        gap = Math.max(1, 2 * width / 800);
        innerGap = Math.max(2, 2 * width / 800);

        marginBottom = getPaddingBottom() + (unit * 1);
        marginTop = getPaddingTop() + (int) (unit * 1.3f);
        marginLeft = getPaddingLeft() + (int) (unit * 1.5f);
        marginRight = getPaddingRight() + (unit * 5);
        labelHeight = unit * 1;
        titleTextSize = fitTextSize(getContext().getString(PreferenceKeys.zero_two_hours_bar_title), (int) (unit * 3.7));
        rightInset = unit * 1;
        textOffset = Math.max(4, gap * 2);

        String maxMeanText = String.format("%2.1f", meanValue);
        valueTextSize = unit * 4;
        textSize = unit * 2;
        meanTextSize = fitTextSize(maxMeanText, valueTextSize);
        textSize = valueTextSize;
        unitTextSize = fitTextSize(FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue(), textSize);

        // The space left for bars after the top and bottom margins and the label row.
        barHeight = height - (marginTop + marginBottom + labelHeight);

        tickHeight = Math.max(2, height * 10/480);
        tickWidth = Math.max(1, height * 2/480);
        tickSpacing = height * 15/480;
        tickGap = height * 5/480;
    }


    final void applyAnimatedValues() {
        // Bars 0–15 read animators 0–15 one to one; animator 16 feeds the mean line.
        for (int i = 0; i < 16; i++) {
            bars[i].setValueAndRepaint(animators[i].getValue());
        }

        setMeanLineNonAnimated(animators[16].getValue());
    }

    private void enableHardwareLayer() {
        setLayerToHW(this);
    }

    final void disableHardwareLayer() {
        setLayerToSW(this);
    }

    /**
     * The search starts at bar 1, so touching the instant bar, or any point outside all bars,
     * leaves barNum at 16 and hides the card.
     */
    private void updateInfoCard(Canvas canvas) {
        if (touchPoint != null) {
            int barNum = 1;
            for (; barNum < 16 && !(bars[barNum].getLeft() <= touchPoint.x &&
                    touchPoint.x <= bars[barNum].getRight()); barNum++) {
            }
            if (barNum != 16) {
                canvas.drawLine(touchPoint.x - 1, 10, touchPoint.x + 1, getHeight(), gridPaint);
                if (1 <= barNum && barNum <= 5) {
                    barLengthText.setText(getContext().getString(PreferenceKeys.bar_length_1_min));
                    // Bars 1–5 each cover one minute from startTime: bar 3 spans +2 to +3 minutes.
                    timeFromText.setText(getContext().getString(PreferenceKeys.bar_length_from) + formatTime(startTime + (barNum - 1) * 60 * 1000, "HH:mm:ss"));
                    timeToText.setText(getContext().getString(PreferenceKeys.bar_length_to) + formatTime(startTime + (barNum) * 60 * 1000, "HH:mm:ss"));
                }
                else if (6 <= barNum && barNum <= 11) {
                    barLengthText.setText(getContext().getString(PreferenceKeys.bar_length_5_min));
                    // Bars 6–11 each cover five minutes, also counted from startTime: bar 7 gives
                    // (7-5-1)=1, so +5 to +10 minutes.
                    timeFromText.setText(getContext().getString(PreferenceKeys.bar_length_from) + formatTime(startTime + (barNum - 5 - 1) * 5 * 60 * 1000, "HH:mm:ss"));
                    timeToText.setText(getContext().getString(PreferenceKeys.bar_length_to) + formatTime(startTime + (barNum - 5) * 5 * 60 * 1000, "HH:mm:ss"));
                } else if (12 <= barNum && barNum <= 15) {
                    barLengthText.setText(getContext().getString(PreferenceKeys.bar_length_30_min));
                    // Bars 12–15 each cover thirty minutes: bar 12 spans +0 to +30 minutes.
                    timeFromText.setText(getContext().getString(PreferenceKeys.bar_length_from) + formatTime(startTime + (barNum - 11 - 1) * 30 * 60 * 1000, "HH:mm:ss"));
                    timeToText.setText(getContext().getString(PreferenceKeys.bar_length_to) + formatTime(startTime + (barNum - 11) * 30 * 60 * 1000, "HH:mm:ss"));
                }
                infoLayout.setVisibility(View.VISIBLE);
                // Centres the card horizontally on the finger.
                ViewCompat.setTranslationX(infoLayout, touchPoint.x - infoLayout.getWidth() / 2.0f);
                ViewCompat.setTranslationY(infoLayout, 0.0f);
            } else {
                infoLayout.setVisibility(View.GONE);
            }
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }


    private void init() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        secondaryTextColor = typedValue.data;

        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        primaryTextColor = typedValue.data;

        // A ViewGroup skips onDraw unless this flag is cleared, and the separators, titles and
        // mean text are all drawn there.
        setWillNotDraw(false);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        barPaint.setColor(secondaryTextColor);
        barPaint.setTypeface(FuelEconomyApp.getTypeface());

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setColor(primaryTextColor);
        textPaint.setTypeface(FuelEconomyApp.getTypeface());

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));
        gridPaint.setColor(primaryTextColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);

        animators = new SpringAnimator[17];
        bars = new BarChartView[16];
        for (int i = 0; i < 16; i ++) {
            // Only the instant bar starts visible; history bars stay transparent until setData
            // sets their alpha from counts.
            if (i == 0) {
                bars[i] = new BarChartView(getContext(), BarStyle.BOX, false, secondaryTextColor);
            } else {
                bars[i] = new BarChartView(getContext(), BarStyle.GRADIENT, true, secondaryTextColor);
                bars[i].setAlpha(0);
            }
            addView(bars[i]);
            // Children get a zero rect until layoutBars sizes them once width and height are
            // known.
            bars[i].layout(0, 0, 0, 0);

            animators[i] = new SpringAnimator(3, 1);
        }
        animators[16] = new SpringAnimator(3, 1);

        meanLineView = new MeanLineView(this, getContext());
        addView(meanLineView);
        meanLineView.layout(0, 0, 0, 0);

        barRects = new RectF[6];
        for (int i = 0; i < 6; i++) {
            barRects[i] = new RectF();
        }

        // The card layout is inflated as another child of this chart, so its translation is in
        // chart coordinates.
        inflate(getContext(), LayoutIds.fe_chart_info_rect, this);
        infoLayout = (CardView) findViewById(ViewIds.info_layout);
        barLengthText = (TextView) findViewById(ViewIds.bar_length);
        timeFromText = (TextView) findViewById(ViewIds.bar_time_from);
        timeToText = (TextView) findViewById(ViewIds.bar_time_to);


        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;

                if (touchPoint == null) {
                    touchPoint = new PointF();
                }

                touchPoint.x = event.getX();
                touchPoint.y = event.getY();

                // DOWN and MOVE return true so later events of the same gesture keep arriving; UP
                // and CANCEL clear touchPoint and return false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        consumed = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        consumed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchPoint = null;
                        break;
                }

                // Every event redraws, so the card and the vertical marker follow the finger.
                postInvalidate();

                return consumed;
            }
        });
    }

    /**
     * Walks left to right from marginLeft, inserting an innerGap-wide separator before bars 0, 1,
     * 6 and 12 and moving start past it by innerGap plus two gaps.
     */
    private void layoutBars() {

        int start = marginLeft;
        int rect = 0;
        for (int i = 0; i < 16; i++) {
            if (i == 0 || i == 1 || i == 6 || i == 12) {
                barRects[rect].right = start + innerGap;
                barRects[rect].left = start;
                barRects[rect].top = marginTop;
                barRects[rect].bottom = marginTop + barHeight + labelHeight;
                rect ++;

                start = start + innerGap + gap * 2;
            }

            if (i == 0) {
                bars[i].layout(start, marginTop, start + unit * 2, marginTop + barHeight - gap);
            } else {
                bars[i].layout(start, marginTop, start + unit, marginTop + barHeight - gap);
                // The second layout moves the bar's top to bars[0]'s bottom minus its getNPixel()
                // and this bar's text height, which is why bar 0 is laid out first in the loop.
                bars[i].layout(start, bars[0].getBottom() - bars[0].getNPixel() - bars[i].getTextHeight(), start + unit, marginTop + barHeight - gap);
            }
            bars[i].setGridSizes(tickHeight, tickWidth, tickSpacing, tickGap);

            start += i == 0
                    ? unit * 2 + gap * 2 // Instant bar is bigger
                    : i == 5 || i == 11
                        ? unit + gap*2 // Pad the end of the middle bars
                        : unit + gap ;
        }

        // The baseline runs innerGap thick along the bar bottoms, from just past marginLeft to
        // where the last bar ends.
        barRects[4].top = marginTop + barHeight;
        barRects[4].bottom = marginTop + barHeight + innerGap;
        barRects[4].left = marginLeft + innerGap;
        barRects[4].right = start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);

        // Separators and titles share barPaint at reduced alpha.
        barPaint.setAlpha(70);
        for (int i = 0; i < 5; i++) {
            canvas.drawRect(barRects[i].left, barRects[i].top, barRects[i].right, barRects[i].bottom, barPaint);
        }

        barPaint.setAlpha(100);
        barPaint.setTextSize(titleTextSize);
        barPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getContext().getString(PreferenceKeys.inst_bar_title), barRects[0].right + (barRects[1].left - barRects[0].right) / 2.0f, barRects[0].bottom - gap * 2, barPaint);
        canvas.drawText(getContext().getString(PreferenceKeys.zero_five_bar_title), barRects[1].right + (barRects[2].left - barRects[1].right) / 2.0f, barRects[1].bottom - gap * 2, barPaint);
        canvas.drawText(getContext().getString(PreferenceKeys.zero_thirty_bar_title), barRects[2].right + (barRects[3].left - barRects[2].right) / 2.0f, barRects[2].bottom - gap * 2, barPaint);
        // No separator follows the last group, so its title is centred between the fourth
        // separator and the baseline's right end.
        canvas.drawText(getContext().getString(PreferenceKeys.zero_two_hours_bar_title), barRects[3].right + (barRects[4].right - barRects[3].right) / 2.0f, barRects[3].bottom - gap * 2, barPaint);

        if (meanValue > 0 && showMeanLine) {
            String meanText = String.format("%2.1f", meanValue);
            meanTextSize = fitTextSize(meanText, valueTextSize);
            textSize = valueTextSize;
            unitTextSize = fitTextSize(FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue(), textSize);

            textPaint.setTextSize(meanTextSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);

            // The mean value is right-aligned above the mean line, lifted by the font leading and
            // textOffset.
            canvas.drawText(ColorUtils.format(meanValue, 1),
                    getWidth() - getPaddingRight() - rightInset,
                    meanLineView.getTop() - textPaint.getFontMetrics().leading - textOffset,
                    textPaint);

            textPaint.setTextSize(unitTextSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // ascent is negative, so offset is usually negative and bottom - offset moves the unit
            // label's baseline below the line by roughly its glyph height plus textOffset.
            float offset = textPaint.getFontMetrics().descent + textPaint.getFontMetrics().ascent - textOffset;
            canvas.drawText(FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue(),
                    getWidth() - getPaddingRight() - rightInset,
                    meanLineView.getBottom() - offset,
                    textPaint);
        }

        updateInfoCard(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned by hand in layoutBars, so dimensions are recomputed on every
        // layout pass as well as on size changes.
        super.onLayout(changed, left, top, right, bottom);

        updateSizes(getWidth(), getHeight());
        layoutBars();

        setMeanLineNonAnimated(meanValue);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateSizes(w, h);
        layoutBars();

        setMeanLineNonAnimated(meanValue);
    }

    public FuelEconomyChart(Context context) {
        super(context);
        init();
    }

    public FuelEconomyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FuelEconomyChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The mean line view stays visible until the next animation frame or layout passes through
     * setMeanLineNonAnimated, but the mean text stops at the next draw.
     */
    public void setCompact() {
        baseSize = 37;
        showMeanLine = false;

        updateSizes(getWidth(), getHeight());
        layoutBars();
        invalidate();
    }

    public void setNormal() {
        baseSize = 32;
        showMeanLine = true;

        updateSizes(getWidth(), getHeight());
        layoutBars();
        invalidate();
    }

    /**
     * Sets the instant bar directly, skipping animators[0]; while an animation is running, the
     * next frame overwrites it with the animator's value. Nothing changes while bar 1's
     * getAlpha_() is below 10.
     */
    public void setCurrentValue(float value) {
        if (bars[1].getAlpha_() >= 10) {
            int hueStart = FuelEconomyApp.getCarStore().getFuelEconomyPreference().getPrecision();
            int hueEnd = FuelEconomyApp.getCarStore().getFuelEconomyPreference().getAltPrecision();

            float current = (float) FuelEconomyApp.getCarStore().getFuelEconomyPreference().convertToDisplay(value);

            bars[0].setHueRange(hueStart, hueEnd);
            bars[0].setMaxBarValue(maxValue);
            bars[0].setValue(current, true);
        }
    }

    public void setData(float instant, float[] values, int[] counts, float trip, int backgroundColor, long startTime) {
        this.backgroundColor = backgroundColor;
        this.startTime = startTime;

        // backgroundColor and startTime are kept even when this early return skips the update.
        if (instant != 0 && counts[0] < 10) {
           return;
        }

        int hueStart = FuelEconomyApp.getCarStore().getFuelEconomyPreference().getPrecision();
        int hueEnd = FuelEconomyApp.getCarStore().getFuelEconomyPreference().getAltPrecision();

        instant = (float) FuelEconomyApp.getCarStore().getFuelEconomyPreference().convertToDisplay(instant);
        trip = (float) FuelEconomyApp.getCarStore().getFuelEconomyPreference().convertToDisplay(trip);

        // The scale covers the trip value and every history value, all in display units.
        float max = trip;
        for (int i = 0; i < values.length; i++) {
            max = (float) Math.max(max, FuelEconomyApp.getCarStore().getFuelEconomyPreference().convertToDisplay(values[i]));
        }

        // maxValue has hysteresis: with maxValue 60, a max of 45 (below 48) rescales it to 54, a
        // max of 50 keeps 60, and a max of 70 raises it to 84.
        if (max > maxValue) {
            maxValue = max * 1.2f;
        } else if (max < maxValue * 0.8) {
            maxValue = max * 1.2f;
        }

        long now = AnimationUtils.currentAnimationTimeMillis();

        for (int i = 0; i < 16; i++) {
            bars[i].setBackgroundColor(backgroundColor);
            bars[i].setHueRange(hueStart, hueEnd);
            bars[i].setMaxBarColor(FuelEconomyApp.getCarStore().getFuelEconomyPreference().getDisplayScale(trip));
            bars[i].setMaxBarValue(maxValue);

            if (i == 0) {
                animators[i].setTarget(instant, now);
            } else {
                // History bar i reads values[i-1] and counts[i-1], so both arrays need at least 15
                // entries; the count becomes the bar's alpha.
                float converted = (float) FuelEconomyApp.getCarStore().getFuelEconomyPreference().convertToDisplay(values[i - 1]);
                animators[i].setTarget(converted, now);
                bars[i].setAlpha(counts[i - 1]);
            }
        }

        if (!FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue().equals(unitLabel)) {
            unitLabel = FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue();

            updateSizes(getWidth(), getHeight());
            layoutBars();
        }

        animators[16].setTarget(trip, now);

        // Removing pending callbacks first keeps a single frame loop running no matter how often
        // setData is called.
        removeCallbacks(updateRunnable);
        enableHardwareLayer();
        post(updateRunnable);
    }
}
