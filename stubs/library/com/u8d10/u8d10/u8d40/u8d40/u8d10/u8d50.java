package com.u8d10.u8d10.u8d40.u8d40.u8d10;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.u8d10.u8d10.u8d70_2;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * The transformation ImageLoader asks for: the centred square of the bitmap, drawn into a bitmap
 * from the pool.
 */
public class u8d50 implements u8d40 {

    private final u8d70_2.Pool pool;

    public u8d50(u8d70_2.Pool pool) {
        this.pool = pool;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        Bitmap square = pool.get(side, side);
        new Canvas(square).drawBitmap(source, new Rect(left, top, left + side, top + side),
                new Rect(0, 0, side, side), null);
        return square;
    }
}
