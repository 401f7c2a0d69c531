package com.u8d10.u8d10;

import android.content.Context;
import android.graphics.Bitmap;

import com.u8d10.u8d10.u8d40.u8d30.u8d20.u8d10_2;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * The entry point: 贠(context) starts a builder that takes a URL rewriter and a model type;
 * 贐(context).贐() gives the bitmap pool that transformations draw into.
 */
public class u8d70_2 {

    private final Context context;

    private u8d70_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static u8d70_2 贠(Context context) {
        return new u8d70_2(context);
    }

    public static u8d70_2 贐(Context context) {
        return new u8d70_2(context);
    }

    /** The pool that transformations take their output bitmaps from. */
    public Pool 贐() {
        return new Pool();
    }

    /** Requests whose URLs go through the given rewriter first. */
    public WithRewriter 贐(u8d10_2 rewriter) {
        return new WithRewriter(rewriter);
    }

    public static class Pool {
        public Bitmap get(int width, int height) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    public class WithRewriter {
        private final u8d10_2 rewriter;

        WithRewriter(u8d10_2 rewriter) {
            this.rewriter = rewriter;
        }

        public <T> Typed<T> 贐(Class<T> modelType) {
            return new Typed<T>(rewriter);
        }
    }

    public static class Typed<T> {
        private final u8d10_2 rewriter;

        Typed(u8d10_2 rewriter) {
            this.rewriter = rewriter;
        }

        public u8d20_2<T> 趀() {
            return new u8d20_2<T>(rewriter);
        }
    }
}
