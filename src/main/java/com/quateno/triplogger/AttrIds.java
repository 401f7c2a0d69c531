/*
 * Copies two attribute ids from R.attr into constants that are set once, at class load.
 */
package com.quateno.triplogger;

/** Theme attributes the trip detail screen reads. */
public final class AttrIds {
    public static final int colorPrimary;
    public static final int isFloatingWindow;

    static {
        colorPrimary = R.attr.colorPrimary;
        isFloatingWindow = R.attr.isFloatingWindow;
    }
}
