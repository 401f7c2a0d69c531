/*
 * Two theme style ids, copied from R.style when the class is first used, so they are not constant
 * expressions.
 */
package com.quateno.baselibrary;

/** The app's two themes, by the style ids the resource build gives them. */
public final class StyleResources {
    public static final int Theme_Light;
    public static final int Theme_Dark;

    static {
        Theme_Light = R.style.Theme_Light;
        Theme_Dark = R.style.Theme_Dark;
    }
}
