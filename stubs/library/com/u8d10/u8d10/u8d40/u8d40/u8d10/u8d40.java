package com.u8d10.u8d10.u8d40.u8d40.u8d10;

import android.graphics.Bitmap;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * A transformation applied to a loaded bitmap before it is shown.
 */
public interface u8d40 {
    Bitmap apply(Bitmap source);
}
