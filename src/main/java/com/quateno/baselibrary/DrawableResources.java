/*
 * Three drawable resource ids written as literal constants, so they can be used where a constant
 * expression is needed.
 */
package com.quateno.baselibrary;

/** Drawable ids that the base library passes to Android. Each literal is pinned in public.xml. */
public final class DrawableResources {
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837527;
    public static final int ic_clear_black_24dp = 2130837659;
    public static final int ic_clear_white_24dp = 2130837660;
}
