/*
 * Static helpers over the application context from BaseApplication: colour and drawable lookup,
 * theme and orientation modes, conversion of digits between the locale and ASCII, dialogs and
 * toasts, and arithmetic on packed ARGB colours. No method keeps state except the shared Random
 * used for name suffixes.
 */
package com.quateno.baselibrary.fps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quateno.baselibrary.ArrayResources;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.ResourceIdConstants;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Random;

/**
 * Colours, drawables, number text and small view helpers, all read through the application
 * context so that callers need no Context of their own.
 */
public class ColorHelper {

    /**
     * One Random for all calls, created once, so suffixes made in quick succession do not share a
     * seed.
     */
    private static final Random random = new Random();

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }

    /**
     * Same result as getColor; it resolves a colour resource id, not a theme attribute.
     */
    public static int resolveColor(int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApplication.getContext(), resId);
    }

    /**
     * The index of the stored theme (or the app's default) in Theme_Strings: 0 light, 1 dark, -1
     * for a name that is neither.
     */
    public static int getThemeMode() {
        Context context = BaseApplication.getContext();
        String theme = BaseApplication.getDefaultPreferences()
                .getString(context.getString(ResourceIdConstants.pref_theme), "");
        // An empty stored value, which is also what reading with no value stored gives, falls back
        // to the application's theme setting.
        if (theme.equals("")) {
            theme = BaseApplication.getInstance().getThemeSetting();
        }
        String[] themes = context.getResources().getStringArray(ArrayResources.Theme_Strings);
        // Returns the first matching index, so a name listed twice yields its first position.
        for (int i = 0; i < themes.length; i++) {
            if (themes[i].equals(theme)) {
                return i;
            }
        }
        return -1;
    }

    /** 1 when the screen is in landscape, where the chart is compact; 0 otherwise. */
    public static int getMode() {
        return BaseApplication.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /**
     * Number text as typed in any locale made parseable: local digits become ASCII digits and the
     * local decimal separator (or an Arabic one, or a comma) becomes a dot.
     */
    public static String normalizeDecimal(String text) {
        // text must not be null; surrounding whitespace is trimmed before conversion.
        StringBuilder out = new StringBuilder(text.trim());
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            // Character.isDigit accepts any Unicode decimal digit and Character.digit gives its
            // value, so Arabic-Indic one, two, the Arabic separator and five become 12.5.
            if (Character.isDigit(c)) {
                out.setCharAt(i, (char) ('0' + Character.digit(c, 10)));
            } else if (c == separator || c == '\u066B' || c == ',') {
                out.setCharAt(i, '.');
            }
        }
        return out.toString();
    }

    /**
     * A value for an input field: at most six decimals, no trailing zeros, no exponent (85.0 gives
     * "85", and a float's 2.2 gives "2.2").
     */
    public static String formatDouble(double value) {
        // valueOf goes through the double's shortest decimal text; rounding to six places then
        // hides a widened float's extra digits, 2.200000047... becoming 2.200000 before zeros are
        // stripped. NaN or infinity throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The text with its digits in the locale's own digits; null gives "". */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        // Adds each ASCII digit's value to the locale's zero digit; where the locale uses ASCII
        // digits the text comes back unchanged, and digits of other scripts are left as they are.
        char zero = DecimalFormatSymbols.getInstance().getZeroDigit();
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            if (c >= '0' && c <= '9') {
                out.setCharAt(i, (char) (zero + (c - '0')));
            }
        }
        return out.toString();
    }

    /** The app's light font on a text view. */
    public static void applyStyle(TextView view) {
        // Uses element 1 of BaseApplication's typeface array; a null entry leaves the view's font
        // as it is.
        if (view != null && BaseApplication.getTypefaces()[1] != null) {
            view.setTypeface(BaseApplication.getTypefaces()[1]);
        }
    }

    /**
     * Both this and configureEditText only apply the shared font, exactly as applyStyle does.
     */
    public static void styleInput(EditText input) {
        applyStyle(input);
    }

    public static void configureEditText(EditText input) {
        applyStyle(input);
    }

    /** The app's font, with suggestions from the first typed character. */
    public static void configureAutoComplete(AutoCompleteTextView input) {
        applyStyle(input);
        input.setThreshold(1);
    }

    /** Tints the button and shows the hint text in a dialog when it is tapped. */
    public static void setHintButton(final Activity activity, int accentColor, ImageButton button,
                                     final int hintResId) {
        // SRC_ATOP paints the colour over the icon's opaque pixels only, keeping its shape.
        button.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, with the captured activity as its context.
                new AlertDialog.Builder(activity).setMessage(hintResId)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    /** Tints the button and shows the hint picture (and the hint text, unless 0) when tapped. */
    public static void setHintIcon(final Activity activity, int accentColor, ImageButton button,
                                   final int drawableResId, final int hintResId) {
        button.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView image = new ImageView(activity);
                image.setImageDrawable(getDrawable(drawableResId));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(image)
                        .setPositiveButton(android.R.string.ok, null);
                if (hintResId != 0) {
                    builder.setMessage(hintResId);
                }
                builder.show();
            }
        });
    }

    /** One dialog listing every error, a line each. */
    public static void showErrors(Activity activity, List<String> errors) {
        // An empty list gives a dialog with an empty message.
        new AlertDialog.Builder(activity).setMessage(TextUtils.join("\n", errors))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showToast(Context context, int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, int messageResId) {
        new AlertDialog.Builder(context).setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The prefix followed by a random number, so that two names made in one second differ. */
    public static String generateRandomSuffix(String prefix) {
        // The number is the absolute value of a random int; two calls give the same name only when
        // the int repeats.
        return prefix + Math.abs(random.nextInt());
    }

    /** The colour with the given alpha, 0 (clear) to 1 (opaque); values outside are clamped. */
    public static int withAlpha(int color, float alpha) {
        // Example: 0xFF336699 at 0.5 keeps RGB 0x336699 and sets alpha round(127.5) = 128, giving
        // 0x80336699; the colour's old alpha is dropped.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** The colour with its brightness (HSV value) scaled by factor; darker when asked to be. */
    public static int adjustBrightness(int color, float factor, boolean brighten) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Example with factor 0.8 and value 0.5: brightening divides to 0.625, darkening
        // multiplies to 0.4; the result is clamped to 0..1 and alpha is kept.
        hsv[2] = Math.max(0f, Math.min(1f, brighten ? hsv[2] / factor : hsv[2] * factor));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** A half-transparent tint of the colour, for backgrounds behind it. */
    public static int getTintColor(int color) {
        // Alpha comes out as 128 of 255 through withAlpha's rounding, replacing the colour's own
        // alpha.
        return withAlpha(color, 0.5f);
    }
}
