/*
 * Static helpers for number text, the screen's size and measuring text with Paint.
 */
package com.quateno.baselibrary.util;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Number text and text measuring for the charts and list items. */
public class ColorUtils {

    /** The value with the given number of decimals, for example format(3.14159f, 2) is "3.14". */
    public static String format(float value, int decimals) {
        // Uses the default locale, so separator and digits follow it: in a locale with a decimal
        // comma 3.14 prints as 3,14.
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }

    /** The screen's size in pixels. */
    public static Point getScreenSize() {
        // Resources.getSystem gives the whole display's metrics, not the window's.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The text size at which the text spans the given width, at most a third of that width, so a
     * short text does not grow taller than its line.
     */
    public static float fitTextSize(String text, int width) {
        Paint paint = new Paint();
        paint.setTextSize(100f);
        float measured = paint.measureText(text);
        // Example: a text measuring 500 px at size 100 with width 250 gives 50, under the cap of
        // 83.3. An empty text measures 0, takes width and is then cut to the cap.
        float fitting = measured > 0 ? 100f * width / measured : width;
        return Math.min(fitting, width / 3f);
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    public static float getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        // Bounds cover the glyphs actually drawn, so text with descenders measures taller than
        // text without.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
