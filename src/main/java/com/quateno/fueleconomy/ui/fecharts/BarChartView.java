/*
 * Draws one vertical bar whose height is value relative to maxBarValue and whose hue moves from
 * hueStart toward hueEnd as value approaches colorMaxValue, with an optional value label above the
 * bar. In GRADIENT style the bar is a solid fill with diagonal grid lines in the empty area above
 * it; in BOX style it is a stack of boxes separated by gaps. setValue either jumps straight to a
 * value or retargets a SpringAnimator, which AnimationRunnable steps on the shared handler,
 * feeding each step back through setValueAndRepaint. Text size and pixelHeight come from
 * onSizeChanged, and setGridSizes reads getHeight, so both depend on the view having been laid
 * out.
 */
package com.quateno.fueleconomy.ui.fecharts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.quateno.baselibrary.fps.ColorUtils;
import com.quateno.fueleconomy.FuelEconomyApp;

public class BarChartView extends View {
    private BarStyle barStyle;

    /**
     * Value drawn at full bar height; it only grows whenever a larger value is set, so the bar
     * stays within pixelHeight. Zero means no bar is drawn.
     */
    private float maxBarValue = 0;
    /**
     * Value at which the hue reaches hueEnd; zero keeps the hue at hueStart.
     */
    private float colorMaxValue = 0;
    private float value = 0;
    /**
     * Height the bar may occupy, the view height minus the label height; zero until onSizeChanged
     * runs.
     */
    private int pixelHeight = 0;
    /**
     * Reused HSV triple that updateHsv fills before each bar is painted.
     */
    private final float[]hsv = new float[3];
    private int textSize = 0;
    private int textHeight = 0;
    private int textOffsetX = 0;
    private int hueStart = 5;
    private int hueEnd = 90;

    private Paint barPaint = null;
    private Paint gradientPaint = null;
    private Paint gridPaint = null;
    private Paint textPaint = null;
    private ObjectAnimator animator = null;
    /**
     * Opacity as a percentage 0..100, scaled to 0..255 with alpha * 255 / 100 when painting the
     * label and the bar.
     */
    private int alpha = 100;
    private boolean showText = true;
    private float gridLineLength = 15;
    private float gridSpacing = 5;
    private int boxHeight = 0;
    private int boxGap = 0;
    /** Spring Animator */
    SpringAnimator spring = null;
    /**
     * Handler bound to the looper of the constructing thread; animation steps run there.
     */
    Handler handler = new Handler();

    /**
     * Shares spring and handler with this view, so only one chain of steps should be pending at a
     * time.
     */
    private Runnable animationRunnable = new AnimationRunnable(this);

    /** background color */
    private int backgroundColor = 0;

    public BarChartView(Context context, BarStyle bs, boolean showText, int gridColor) {
        super(context);
        initPaints(bs, showText, gridColor);
        handler = new Handler();
    }

    /**
     * The first call creates the spring at the current value and starts stepping; later calls
     * cancel any pending step, retarget the spring and restart stepping.
     */
    private void setValueAnimation(float newValue) {
        // Growing the scale to the target up front sizes the bar against the target for the whole
        // animation.
        if (newValue > maxBarValue) {
            maxBarValue = newValue;
        }

        long now = AnimationUtils.currentAnimationTimeMillis();

        if (spring == null) {
            spring = new SpringAnimator(10f, .6f);
            // Starting the spring at the displayed value keeps the animation continuous from what
            // is on screen.
            spring.reset(value, now);
            spring.setTarget(newValue, now);
            invalidate();
            handler.post(animationRunnable);
        } else {
            // Removing the pending step before reposting keeps a single step chain; two chains
            // would step the spring twice per frame.
            handler.removeCallbacks(animationRunnable);
            spring.setTarget(newValue, now);
            handler.post(animationRunnable);
        }
    }

    private void setValueNonAnimation(float newValue) {
        if (newValue > maxBarValue) {
            maxBarValue = newValue;

        }

        long now = AnimationUtils.currentAnimationTimeMillis();

        // Resetting the spring here means a later animated call starts from this value instead of
        // the spring's old position.
        if (spring != null) {
            spring.reset(newValue, now);
        }

        setValueAndRepaint(newValue);

    }

    /**
     * Computes the bar color (HSV) from the current value.
     */
    private void updateHsv() {
        // Example: value 30, colorMaxValue 60, hueStart 5, hueEnd 90 gives v = 0.5 and hue 5 + 0.5
        // * 85 = 47.5; values above colorMaxValue clamp to v = 1 and hue 90.
        float v = 0;
        if (colorMaxValue != 0) {
            v = value / colorMaxValue;
        }
        if (v > 1) {
            v = 1f;
        }
        // Choosing the branch by the ordering of the two hues makes the hue always move from
        // hueStart toward hueEnd.
        if (hueStart >= hueEnd) {
            // color goes big -> small
            hsv[0] = hueStart - v * Math.abs(hueStart - hueEnd);
        } else {
            // color goes small -> big
            hsv[0] = hueStart + v * Math.abs(hueStart - hueEnd);
        }
        hsv[1] = 1.0f;
        hsv[2] = .85f;
    }

    private void initPaints(BarStyle bs, boolean showText, int gridColor) {
        barStyle = bs;
        this.showText = showText;

        // get the default text color
        TypedValue typedValue = new TypedValue();
        // Theme's primary text color; onDraw keeps its RGB and replaces only the alpha byte.
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);

        // bar text
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.textPaint.setColor(typedValue.data);
        this.textPaint.setTypeface(FuelEconomyApp.getTypeface());

        // bar size 0 ..pixelHeight
        this.barPaint = new Paint();

        // gradient
        this.gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // Both gradient stops are built from the same arguments, so the shader paints one uniform
        // color; it fills the gaps between boxes in BOX style.
        this.gradientPaint.setShader(new LinearGradient(0f, 0f, 0f,
                                                        2f,
                                                        ColorUtils.hsvToColor(0, this.hsv),
                ColorUtils.hsvToColor(0, this.hsv),
                Shader.TileMode.CLAMP));

        // grid lines
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.gridPaint.setColor(gridColor);

    }

    /**
     * @return the alpha_
     */
    public int getAlpha_() {
        return alpha;

    }

    /**
     * @return the top
     */
    float getBarTop() {
        float top;
        // Example: height 300, textHeight 40 gives pixelHeight 260; value 50 of max 100 puts the
        // top at 300 - 130 = 170. A zero max returns the bottom edge, which also avoids dividing
        // by zero.
        if (this.maxBarValue == 0) {
            top = getHeight();

        } else {
            top = getHeight() - this.pixelHeight * this.value / this.maxBarValue;
        }
        return top;
    }

    /**
     * @return the nPixel
     */
    public int getNPixel() {
        return pixelHeight;
    }

    public int getTextHeight() {
        return textHeight;
    }

    /**
     * @return the value
     */
    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(this.backgroundColor);

        if (barStyle == BarStyle.GRADIENT) {
            // grid
            this.gridPaint.setAlpha(50);

            float barTop;

            // With alpha 0 the grid covers the whole height instead of stopping at the bar.
            if (this.alpha > 0) {
                barTop = getBarTop();
            } else {
                barTop = getHeight();
            }

            // Lines start one line length above the view so the first diagonal already reaches
            // into the top edge; each runs from the right edge at y down to the left edge at y +
            // gridLineLength.
            for (float y = -this.gridLineLength; y < barTop; y += this.gridSpacing) {

                // The clipped end is where the diagonal meets barTop. Example: width 30, length
                // 15, y 100, barTop 110 gives adj 5, tan 0.5, x2 10, so the line runs from
                // (30,100) to (10,110).
                if (y + this.gridLineLength > barTop) {
                    // draw a partially diagonal

                    float x1 = getWidth();
                    float y1 = y;

                    float adj = y + this.gridLineLength - barTop;
                    float oppo = this.gridLineLength;
                    float tan = oppo / x1;
                    float x2 = adj / tan;
                    float y2 = barTop;

                    canvas.drawLine(x1, y1, x2, y2, this.gridPaint);
                } else {
                    // draw a full diagonal

                    float x1 = getWidth();
                    float y1 = y;

                    float x2 = 0;
                    float y2 = y1 + this.gridLineLength;

                    canvas.drawLine(x1, y1, x2, y2, this.gridPaint);
                }

            }
        }

        // bar value text
        if (this.showText && getWidth() > 15) {
            // Rebuilds the label color with the same RGB and alpha = alpha% * 255 / 100, for
            // example 100 gives 255 and 50 gives 127.
            this.textPaint.setColor(((((this.alpha * 255) / 100) << 24) |
                    (Color.red(this.textPaint.getColor()) << 16) |
                    (Color.green(this.textPaint.getColor()) << 8) |
                    (Color.blue(this.textPaint.getColor()))));

            this.textPaint.setTextSize(this.textSize);

            // Values above 9 have two integer digits and start at x = 0; smaller values shift
            // right by half a digit width. The baseline sits 2 px above the bar top.
            canvas.drawText(com.quateno.baselibrary.util.ColorUtils.format(this.value, 1), this.value > 9 ? 0 : this.textOffsetX, getBarTop() - 2f, this.textPaint);
        }

        // draw the bar
        if (getBarTop() < getBottom()) {
            updateHsv();

            if (barStyle == BarStyle.GRADIENT) {
                // gradient
                this.barPaint.setColor(ColorUtils.hsvToColor(this.alpha * 255 / 100, this.hsv));
                this.barPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(0, getBarTop(), getWidth(),
                        getBottom(),
                        this.barPaint);

            } else if (barStyle == BarStyle.BOX) {
                // box

                this.barPaint.setColor(ColorUtils.hsvToColor(this.alpha * 255 / 100, this.hsv));

                // Walks down from the bar top in steps of boxHeight + boxGap, painting each box
                // with the bar color and the gap below it with gradientPaint.
                for (float bar = getBarTop(); bar < getBottom(); bar += this.boxHeight + this.boxGap) {
                    canvas.drawRect(0, bar, getWidth(),
                            bar + this.boxHeight,
                            this.barPaint);

                    canvas.drawRect(0, bar + this.boxHeight, getWidth(),
                            bar + (this.boxHeight + this.boxGap),
                            this.gradientPaint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // calculate max text size
        this.textSize = 0;
        // Grows the size one unit at a time until the widest expected label "00.0" is at least w
        // wide, then steps back one so it fits; for w of 0 or less this ends at size 0.
        do {
            this.textPaint.setTextSize(++this.textSize);
        } while (this.textPaint.measureText("00.0") < w);
        this.textSize--;
        this.textPaint.setTextSize(this.textSize);

        // text offset for centering text
        Rect textBounds = new Rect();
        String text = "00.0";
        this.textPaint.getTextBounds(text, 0, text.length(), textBounds);
        this.textHeight = textBounds.height();

        text = "0";
        this.textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Half the width of one digit, used to shift single-digit labels.
        this.textOffsetX = (textBounds.right - textBounds.left) / 2;

        // calculate bar size
        this.pixelHeight = h - this.textHeight;

    }

    /**
     * @param alpha the alpha to set
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * @param maxBarColor the maxBarColor to set
     */
    public void setMaxBarColor(float maxBarColor) {
        this.colorMaxValue = maxBarColor;
    }

    /**
     * @param maxBarValue the maxBarValue to set
     */
    public void setMaxBarValue(float maxBarValue) {
        this.maxBarValue = maxBarValue;
    }

    /**
     * Set the value and repaint immediately
     *
     * @param value
     */
    public void setValueAndRepaint(float value) {
        // The animation runnable calls this on every step; postInvalidate lets it be called from
        // any thread.
        if (value > this.maxBarValue) {
            this.maxBarValue = value;

        }
        this.value = value;
        postInvalidate();
    }

    /**
     * Set the value
     *
     * @param value
     */
    public void setValue(final float value, boolean animate) {
        if (animate) {
            setValueAnimation(value);
        } else {
            // Cancelling pending steps keeps a running animation from overwriting the value set
            // directly.
            handler.removeCallbacks(animationRunnable);
            setValueNonAnimation(value);
        }
    }

    /**
     * Parameters are taken end first, then start.
     */
    public void setHueRange(int hueEnd, int hueStart) {
        this.hueEnd = hueEnd;
        this.hueStart = hueStart;
    }

    public void setGridSizes(int boxHeight, int boxGap, int gridLineLength, int gridSpacing) {
        this.boxHeight = boxHeight;
        this.boxGap = boxGap;
        this.gridLineLength = gridLineLength;
        this.gridSpacing = gridSpacing;

        // grid sizes are scaled to the view height, the passed values are overridden
        this.gridLineLength = getHeight() * 15 / 300F;

        this.gridSpacing = getHeight() * 5 / 300F;
    }
}
