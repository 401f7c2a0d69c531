/*
 * Exposes the uiattrs styleable array and its card background index, both copied from R.styleable
 * at class load.
 */
package com.quateno.triplogger;

/** Attribute sets read by the trip list's views. */
public final class StyleableIds {
    public static final int[] uiattrs;
    public static final int uiattrs_card_background_color;

    static {
        uiattrs = R.styleable.uiattrs;
        uiattrs_card_background_color = R.styleable.uiattrs_card_background_color;
    }
}
