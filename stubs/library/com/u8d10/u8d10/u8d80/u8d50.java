package com.u8d10.u8d10.u8d80;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * Told when a request has shown its image.
 */
public interface u8d50<T, R> {
    void onLoaded(Object model, R resource);
}
