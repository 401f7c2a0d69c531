package com.u8d10.u8d10;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.u8d10.u8d10.u8d40.u8d40.u8d10.u8d40;
import com.u8d10.u8d10.u8d80.u8d50;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for part of an outside image loader whose names are hidden; written from its callers
 * (baselibrary fps/ImageLoader and SizeUrlRewriter) alone.
 * One image request: an optional listener, transformations and placeholder; 贐(ImageView) then
 * shows the placeholder, fetches the rewritten URL in the background and shows the bitmap.
 */
public class u8d10_2 {

    private final com.u8d10.u8d10.u8d40.u8d30.u8d20.u8d10_2 rewriter;
    private final Object model;
    private u8d50 listener;
    private u8d40[] transformations = new u8d40[0];
    private Drawable placeholder;
    private int placeholderId = -1;

    u8d10_2(com.u8d10.u8d10.u8d40.u8d30.u8d20.u8d10_2 rewriter, Object model) {
        this.rewriter = rewriter;
        this.model = model;
    }

    public u8d10_2 贐(u8d50 listener) {
        this.listener = listener;
        return this;
    }

    public u8d10_2 贐(u8d40[] transformations) {
        this.transformations = transformations;
        return this;
    }

    public u8d10_2 贐(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public u8d10_2 贐(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void 贐(final ImageView target) {
        if (placeholder != null) {
            target.setImageDrawable(placeholder);
        } else if (placeholderId != -1) {
            target.setImageResource(placeholderId);
        }
        final String url = rewriter.load(model, target.getWidth(), target.getHeight());
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = rewriter.cached(url);
                if (bitmap == null) {
                    try (InputStream in = new URL(url).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        bitmap = null;
                    }
                    if (bitmap == null) {
                        return;
                    }
                    for (u8d40 transformation : transformations) {
                        bitmap = transformation.apply(bitmap);
                    }
                    rewriter.remember(url, bitmap);
                }
                final Bitmap shown = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        target.setImageBitmap(shown);
                        if (listener != null) {
                            listener.onLoaded(model, shown);
                        }
                    }
                });
            }
        }).start();
    }
}
