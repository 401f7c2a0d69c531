package com.u8d10.u8d10.u8d40.u8d30.u8d20;

import android.content.Context;
import android.graphics.Bitmap;

import com.u8d10.u8d10.u8d40.u8d30.u8d40;
import com.u8d10.u8d10.u8d40.u8d30.u8de0;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * The base of a URL rewriter: 贠(model, width, height) gives the URL to fetch for a target of that
 * size; loaded bitmaps are kept in the cache it is given, by that URL.
 */
public abstract class u8d10_2 {

    private final u8de0<String, u8d40> cache;

    protected u8d10_2(Context context, u8de0<String, u8d40> cache) {
        this.cache = cache;
    }

    protected abstract String 贠(Object model, int width, int height);

    public String load(Object model, int width, int height) {
        return 贠(model, width, height);
    }

    public Bitmap cached(String url) {
        synchronized (cache) {
            u8d40 entry = cache.get(url);
            return entry == null ? null : entry.getBitmap();
        }
    }

    public void remember(String url, Bitmap bitmap) {
        synchronized (cache) {
            cache.put(url, new u8d40(bitmap));
        }
    }
}
