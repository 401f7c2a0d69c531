/*
 * Paints a trip list row as a speech bubble whose pointer faces a dot on a vertical divider, with
 * an optional bitmap clipped to the bubble and one or two texts to the left of the divider.
 * Positions come from offsetFrom*, which add multiples of scaleUnit to the padded bounds, and that
 * unit grows with screen area. onDraw paints everything into bubbleBuffer and repaints it only
 * after a size change, or after setImage or setTexts clear cacheValid; otherwise it just copies
 * the bitmap. Location, value and start time sit in inflated child TextViews inside
 * tripInfoLayout, which onLayout moves into the bubble and drawBuffer resizes around the image.
 */
package com.quateno.triplogger.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateno.baselibrary.util.ColorUtils;
import com.quateno.triplogger.LayoutIds;
import com.quateno.triplogger.StyleableIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.ViewIds;

public class BubbleTripListItem extends LinearLayout {

    /**
     * Offsets are multiples of scaleUnit(unitSize); on a 1080x1920 screen one unit is
     * 1080*1920/153600 + 6 = 19.5 px.
     */
    private static final float unitSize = 6.0f;
    private static final float designWidth = 320.0f, designHeight = 480.0f;
    private static final float designHeightBase = 100.0f;
    private static final float bubbleInset = 9.0f;
    private static final float bottomInset = unitSize * 1 / 6;

    private String primaryText;
    private String secondaryText;
    private Paint dividerPaint;
    private Paint dotInnerPaint;
    private Paint dotOuterPaint;
    private Path bubblePath;
    private Paint bubbleFillPaint;
    private Paint bubbleStrokePaint;
    /**
     * Set here and refreshed by getDefaultScaledHeight and getScaledBubbleStroke; scaleUnit reads
     * these fields, so every offset depends on them.
     */
    private float screenWidth = ColorUtils.getScreenSize().x;
    private float screenHeight = ColorUtils.getScreenSize().y;
    private Bitmap image;
    private Paint imagePaint;
    private Paint titlePaint;
    private Paint textPaint;
    private TextView locationView;
    private TextView displayValueView;
    private TextView startTimeView;
    /**
     * Cleared by setImage and setTexts so that onDraw repaints bubbleBuffer even when the size is
     * unchanged.
     */
    private boolean cacheValid;
    /**
     * Usable size that bubbleBuffer was last allocated for; both start at 0, so the first
     * non-empty draw always allocates.
     */
    private int lastWidth;
    private int lastHeight;
    private String bubbleColorHex;
    private Bitmap bubbleBuffer;
    private FrameLayout tripInfoLayout;

    public BubbleTripListItem(Context context) {
        this(context, null);
    }

    public BubbleTripListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTripListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        dividerPaint = new Paint();
        dotOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        cacheValid = false;
        setWillNotDraw(false);

        TypedArray attrsArray = context.obtainStyledAttributes(attrs, StyleableIds.uiattrs, defStyle, 0);
        int bubbleColor = attrsArray.getColor(StyleableIds.uiattrs_card_background_color,
                Color.BLACK);
        // %08X keeps all four ARGB bytes, so the style colour's alpha survives until
        // drawBubbleFill parses it back.
        bubbleColorHex = String.format("#%08X", bubbleColor);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the resolved data becomes the colour of every line, dot and text
        // below.
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        dividerPaint.setColor(typedValue.data);
        // setAlpha after setColor replaces the theme colour's alpha, which makes the divider,
        // outer dot and stroke translucent forms of one colour.
        dividerPaint.setAlpha(70);
        dotInnerPaint.setColor(typedValue.data);
        dotOuterPaint.setColor(typedValue.data);
        dotOuterPaint.setAlpha(85);

        bubbleStrokePaint.setStyle(Paint.Style.STROKE);
        // Fixed at construction from the shorter screen side; for example, a 1080 px width gives
        // (int)(1080*2/320) = 6.
        bubbleStrokePaint.setStrokeWidth(getScaledBubbleStroke());
        bubbleStrokePaint.setColor(typedValue.data);
        bubbleStrokePaint.setAlpha(50);
        // SRC_IN keeps image pixels only where the buffer already has paint, so drawImage must
        // follow drawBubbleFill for the image to be clipped to the bubble.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(typedValue.data);
        titlePaint.setTypeface(TripLogger.getTypeface());
        Paint.FontMetrics fonts = new Paint.FontMetrics();
        textPaint.getFontMetrics(fonts);
        textPaint.setColor(typedValue.data);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(TripLogger.getTypeface());
        // A 1x1 placeholder so that onDraw always has a bitmap to recycle; the first non-empty
        // draw replaces it.
        bubbleBuffer = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // Create the trip info text views.
        inflate(getContext(), LayoutIds.bubble_trip_item_texts, this);
        tripInfoLayout = (FrameLayout) findViewById(ViewIds.trip_info_layout);

        locationView = (TextView) findViewById(ViewIds.txt_location);
        locationView.setTypeface(TripLogger.getTypeface());
        locationView.setTextColor(typedValue.data);
        displayValueView = (TextView) findViewById(ViewIds.txt_display_value);
        displayValueView.setTypeface(TripLogger.getTypeface());
        displayValueView.setTextColor(typedValue.data);
        startTimeView = (TextView) findViewById(ViewIds.txt_start_time);
        startTimeView.setTypeface(TripLogger.getTypeface());
        startTimeView.setTextColor(typedValue.data);
    }

    /**
     * Scales the 100-unit design height by the longer screen side: 1080x1920 gives
     * (int)(1920*100/480) = 400, and 1920x1080 gives (int)(1920*100/320) = 600.
     */
    private int getDefaultScaledHeight() {
        screenWidth = ColorUtils.getScreenSize().x;
        screenHeight = ColorUtils.getScreenSize().y;
        if (screenWidth > screenHeight) {
            return (int) (screenWidth * designHeightBase / designWidth);
        } else {
            return (int) (screenHeight * designHeightBase / designHeight);
        }
    }

    private int getDesiredHeight() {
        return getDefaultScaledHeight();
    }

    /**
     * Traces the outline clockwise from the left edge at 9 units, using corner ovals 2 to 3 units
     * across. It then runs from 6 units down out to a pointer tip 8 units from the left and 5
     * down, and back to the start.
     */
    private Path getNewBubblePath() {
        Path path = new Path();
        RectF oval = new RectF();
        path.moveTo(offsetFromLeft(bubbleInset), offsetFromTop(4.0f));
        oval.set(offsetFromLeft(bubbleInset), offsetFromTop(1.0f),
                offsetFromLeft(12.0f), offsetFromTop(4.0f));
        path.arcTo(oval, 180.0f, 90.0f);
        path.lineTo(offsetFromRight(4.0f), offsetFromTop(1.0f));
        oval.set(offsetFromRight(4.0f), offsetFromTop(1.0f),
                offsetFromRight(2.0f), offsetFromTop(4.0f));
        path.arcTo(oval, 270.0f, 90.0f);
        path.lineTo(offsetFromRight(2.0f), offsetFromBottom(4.0f));
        oval.set(offsetFromRight(4.0f), offsetFromBottom(4.0f),
                offsetFromRight(2.0f), offsetFromBottom(1.0f));
        path.arcTo(oval, 0.0f, 90.0f);
        path.lineTo(offsetFromLeft(12.0f), offsetFromBottom(1.0f));
        oval.set(offsetFromLeft(bubbleInset), offsetFromBottom(4.0f),
                offsetFromLeft(12.0f), offsetFromBottom(1.0f));
        path.arcTo(oval, 90.0f, 90.0f);
        path.lineTo(offsetFromLeft(bubbleInset), offsetFromTop(6.0f));
        path.lineTo(offsetFromLeft(8.0f), offsetFromTop(5.0f));
        path.lineTo(offsetFromLeft(bubbleInset), offsetFromTop(4.0f));
        return path;
    }

    /**
     * Same outline with 1-unit corners and the pointer between 3 and 5 units down; its tip is 4
     * units down, level with the dot drawn by drawDots.
     */
    private Path getNewSharpBubblePath() {
        Path path = new Path();
        RectF oval = new RectF();
        path.moveTo(offsetFromLeft(bubbleInset), offsetFromTop(3.0f));
        path.lineTo(offsetFromLeft(bubbleInset), offsetFromTop(2.0f));
        oval.set(offsetFromLeft(bubbleInset), offsetFromTop(1.0f),
                offsetFromLeft(10.0f), offsetFromTop(2.0f));
        path.arcTo(oval, 180.0f, 90.0f);
        path.lineTo(offsetFromRight(3.0f), offsetFromTop(1.0f));
        oval.set(offsetFromRight(3.0f), offsetFromTop(1.0f),
                offsetFromRight(2.0f), offsetFromTop(2.0f));
        path.arcTo(oval, 270.0f, 90.0f);
        path.lineTo(offsetFromRight(2.0f), offsetFromBottom(2.0f));
        oval.set(offsetFromRight(3.0f), offsetFromBottom(2.0f),
                offsetFromRight(2.0f), offsetFromBottom(1.0f));
        path.arcTo(oval, 0.0f, 90.0f);
        path.lineTo(offsetFromLeft(10.0f), offsetFromBottom(1.0f));
        oval.set(offsetFromLeft(bubbleInset), offsetFromBottom(2.0f),
                offsetFromLeft(10.0f), offsetFromBottom(1.0f));
        path.arcTo(oval, 90.0f, 90.0f);
        path.lineTo(offsetFromLeft(bubbleInset), offsetFromTop(5.0f));
        path.lineTo(offsetFromLeft(8.0f), offsetFromTop(4.0f));
        path.lineTo(offsetFromLeft(bubbleInset), offsetFromTop(3.0f));
        // Side effect: the fill paint gets its shadow here, so drawBubbleFill must build this path
        // before drawing.
        bubbleFillPaint.setShadowLayer(scaleUnit(unitSize) * 1 * 0.05f, scaleUnit(unitSize) * 1 * 0.01f,
                scaleUnit(unitSize) * 1 * 0.01f, Color.parseColor("#757575"));
        return path;
    }

    private float getRadius() {
        return (1 * scaleUnit(unitSize));
    }

    private int getScaledBubbleStroke() {
        screenWidth = ColorUtils.getScreenSize().x;
        screenHeight = ColorUtils.getScreenSize().y;
        if (screenWidth < screenHeight) {
            return (int) (screenWidth * 2.0f / designWidth);
        } else {
            return (int) (screenHeight * 2.0f / designHeight);
        }
    }

    /**
     * Usable edges are the view's own bounds (not its position in the parent), inset by padding.
     * Every offsetFrom* value builds on them.
     */
    private int getUsableBottom() {
        return getHeight() - getPaddingBottom();
    }

    private int getUsableLeft() {
        return getPaddingLeft();
    }

    private int getUsableRight() {
        return getWidth() - getPaddingRight();
    }

    private int getUsableTop() {
        return getPaddingTop();
    }

    /**
     * Adds the screen area, counted in 320x480 design screens, to the unit, so a unit grows with
     * area: 720x1280 gives 921600/153600 + 6 = 12 px.
     */
    private float scaleUnit(float unit) {
        return ((screenWidth * screenHeight) / 153600.0f + unit);
    }

    /**
     * Order matters: the image needs the fill beneath it for SRC_IN, the stroke reuses the path
     * the fill stored and lies over the image edge, and the dots cover the divider. The last step
     * changes tripInfoLayout's layout params from within onDraw.
     */
    private void drawBuffer() {
        Canvas canvas = new Canvas(bubbleBuffer);
        drawBubbleFill(canvas);
        drawImage(canvas);
        drawBubbleStroke(canvas);
        drawDividerLine(canvas);
        drawDots(canvas);
        drawTexts(canvas);
        updateInfoLayoutWidth();
    }

    private void drawTexts(Canvas canvas) {
        if (primaryText != null) {
            // Size comes from ColorUtils.fitTextSize, bounded by four scaled units; width and
            // height are measured after the size is set.
            textPaint.setTextSize(ColorUtils.fitTextSize(primaryText, (int) (scaleUnit(unitSize) * 4)));
            float primaryTextWidth = ColorUtils.getTextWidth(textPaint, primaryText);
            float primaryTextHeight = ColorUtils.getTextHeight(textPaint, primaryText);
            // textPaint is centre-aligned, so x is the middle of the text; taking off half the
            // width puts the right edge at 6.6 - 1 - 0.5 = 5.1 units, half a unit clear of the
            // outer dot.
            float primaryTextX = offsetFromLeft(6.6f) - getRadius() - primaryTextWidth / 2.0f - scaleUnit(unitSize) / 2;
            float primaryTextY = offsetFromTop(5.0f);
            canvas.drawText(primaryText, primaryTextX, primaryTextY, textPaint);
            if (secondaryText != null) {
                textPaint.setTextSize(ColorUtils.fitTextSize(secondaryText, (int) (scaleUnit(unitSize) * 4)));
                // Shares the primary text's centre, with its baseline one primary-text height
                // lower.
                canvas.drawText(secondaryText, primaryTextX, primaryTextHeight + primaryTextY, this.textPaint);
            }
        }
    }

    private float offsetFromLeft(float offsetValue) {
        return (scaleUnit(unitSize) * offsetValue + getUsableLeft());
    }

    /**
     * The span runs from 10 units in on the left to 2 units in on the right. If the image takes at
     * most a third of it, the layout gets the span minus the image; otherwise it gets the whole
     * span. With a 600 px span, a 150 px image gives 450, a 300 px image gives 600, and no image
     * gives 600.
     */
    private void updateInfoLayoutWidth() {
        float imageWidth = 0;
        if (image != null) {
            // The image fills the bubble's height less 1 unit at top and bottom, so its width is
            // that height times the aspect ratio; the 1f avoids integer division.
            imageWidth = (offsetFromBottom(1.0f) - offsetFromTop(1.0f)) * (image.getWidth() / (image.getHeight() * 1f));
        }
        float maxSize = (offsetFromRight(2.0f) - offsetFromLeft(10.0f)) * 2 / 3;
        float size = offsetFromRight(2.0f) - imageWidth - offsetFromLeft(10.0f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tripInfoLayout.getLayoutParams();
        params.width = (int) (imageWidth + size);
        if (size >= maxSize) {
            params.width = (int) size;
        }
        tripInfoLayout.setLayoutParams(params);
    }

    private void drawDots(Canvas canvas) {
        // Both circles are centred on the divider line, 4 units down; the translucent outer one
        // has twice the inner radius.
        canvas.drawCircle(offsetFromLeft(6.6f), offsetFromTop(4.0f), getRadius(), dotOuterPaint);
        canvas.drawCircle(offsetFromLeft(6.6f), offsetFromTop(4.0f), getRadius() / 2, dotInnerPaint);
    }

    private float offsetFromRight(float offsetValue) {
        return (getUsableRight() - scaleUnit(unitSize) * offsetValue);
    }

    private void drawDividerLine(Canvas canvas) {
        dividerPaint.setStrokeWidth(getRadius() / 1.5f);
        canvas.drawLine(offsetFromLeft(6.6f), getUsableTop(), offsetFromLeft(6.6f), getUsableBottom(), dividerPaint);
    }

    private float offsetFromTop(float offsetValue) {
        return (getUsableTop() + scaleUnit(unitSize) * offsetValue);
    }

    private void drawImage(Canvas canvas) {
        if (image != null) {
            float imageWidth = (offsetFromBottom(1.0f) - offsetFromTop(1.0f)) * (image.getWidth() / (image.getHeight() * 1f));
            // src is the target area on the canvas, right-aligned 2 units from the right edge and
            // as wide as updateInfoLayoutWidth assumes; bounds takes the whole bitmap.
            RectF src = new RectF(offsetFromRight(2.0f) - imageWidth,
                    offsetFromTop(1.0f), offsetFromRight(2.0f), offsetFromBottom(1.0f));
            Rect bounds = new Rect(0, 0, image.getWidth(), image.getHeight());
            canvas.drawBitmap(image, bounds, src, imagePaint);
        }
    }

    private float offsetFromBottom(float offsetValue) {
        return (getUsableBottom() - scaleUnit(unitSize) * offsetValue);
    }

    private void drawBubbleFill(Canvas canvas) {
        // Rebuilt on each repaint because offsets depend on the current size; drawBubbleStroke
        // reuses the stored path, so it must run after this.
        bubblePath = getNewSharpBubblePath();
        bubbleFillPaint.setColor(Color.parseColor(bubbleColorHex));
        canvas.drawPath(bubblePath, bubbleFillPaint);
    }

    private void drawBubbleStroke(Canvas canvas) {
        canvas.drawPath(bubblePath, bubbleStrokePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int usableWidth = getUsableRight() - getUsableLeft();
        int usableHeight = getUsableBottom() - getUsableTop();
        if (usableWidth != 0 && usableHeight != 0) {
            if (!this.cacheValid || usableWidth != this.lastWidth || usableHeight != this.lastHeight) {
                // A size change allocates a bitmap of exactly the usable size; otherwise the old
                // one is cleared to transparent so that the translucent paints and SRC_IN do not
                // blend with the last frame.
                if (usableWidth != this.lastWidth || usableHeight != this.lastHeight) {
                    if (this.bubbleBuffer != null) {
                        this.bubbleBuffer.recycle();
                    }
                    this.bubbleBuffer = Bitmap.createBitmap(usableWidth, usableHeight, Bitmap.Config.ARGB_8888);
                    this.lastWidth = usableWidth;
                    this.lastHeight = usableHeight;
                } else {
                    this.bubbleBuffer.eraseColor(0);
                }

                drawBuffer();
                this.cacheValid = true;
            }

            canvas.drawBitmap(this.bubbleBuffer, getUsableLeft(), getUsableTop(), null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Moves the info block to 10 units across, where the span in updateInfoLayoutWidth starts,
        // and 2 units down, inside the top corner.
        ViewCompat.setTranslationX(tripInfoLayout, offsetFromLeft(10.0f));
        ViewCompat.setTranslationY(tripInfoLayout, offsetFromTop(2.0f));
    }

    /**
     * These texts are child TextViews that draw themselves, so the cached bubble stays valid.
     */
    public void setDisplayValueText(String text) {
        displayValueView.setText(text);
        invalidate();
    }

    /**
     * The image changes both the clipped picture and the info layout width, so the cache is
     * dropped.
     */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        cacheValid = false;
        invalidate();
    }

    public void setLocationText(String text) {
        locationView.setText(text);
        invalidate();
    }

    public void setTimeText(String text) {
        startTimeView.setText(text);
        invalidate();
    }

    public void setTexts(String primary, String secondary) {
        primaryText = primary;
        secondaryText = secondary;
        cacheValid = false;
        invalidate();
    }
}
