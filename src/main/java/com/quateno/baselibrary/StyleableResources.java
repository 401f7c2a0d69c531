/*
 * Copies the ScrimInsetsView attribute array and the index of its listed attribute from
 * R.styleable; the index points into the TypedArray that obtainStyledAttributes fills for that
 * array.
 */
package com.quateno.baselibrary;

/** Attribute sets read by the app's own views, as the resource build gives them. */
public final class StyleableResources {
    public static final int[] ScrimInsetsView;
    public static final int ScrimInsetsView_insetForegroundd;

    static {
        ScrimInsetsView = R.styleable.ScrimInsetsView;
        ScrimInsetsView_insetForegroundd = R.styleable.ScrimInsetsView_insetForegroundd;
    }
}
