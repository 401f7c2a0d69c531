package com.u8d10.u8d10.u8d40.u8d30;

import android.graphics.Bitmap;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * An entry of the memory cache: a loaded bitmap.
 */
public class u8d40 {

    final Bitmap bitmap;

    public u8d40(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
