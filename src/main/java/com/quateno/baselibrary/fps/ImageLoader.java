/*
 * Loads images into ImageViews through a request builder that is built once per loader. The
 * builder is configured with a SizeUrlRewriter, which receives the static memoryCache, so every
 * loader shares that one cache. Each load starts from that builder, then adds a URL, an optional
 * listener and an optional transformation. A placeholder is attached before the target view is
 * set.
 */
package com.quateno.baselibrary.fps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.u8d10.u8d10.u8d40.u8d30.u8de0;
import com.u8d10.u8d10.u8d70_2;

public class ImageLoader {

    /**
     * Static, so it is shared by every ImageLoader and by every SizeUrlRewriter, which passes it
     * to its superclass.
     */
    static final u8de0<String, com.u8d10.u8d10.u8d40.u8d30.u8d40> memoryCache =
            new u8de0<String, com.u8d10.u8d10.u8d40.u8d30.u8d40>( 150 );

    private final com.u8d10.u8d10.u8d20_2<String> requestBuilder;
    private final com.u8d10.u8d10.u8d40.u8d40.u8d10.u8d50 transformation;

    /**
     * -1 means no resource placeholder.
     */
    private int placeholderId = -1;

    public ImageLoader(Context context) {
        // The rewriter is attached to the builder so that request URLs pass through its size-token
        // replacement.
        final SizeUrlRewriter urlRewriter = new SizeUrlRewriter(context);
        requestBuilder = u8d70_2.贠(context)
                .贐(urlRewriter)
                .贐(String.class)
                .趀();

        transformation = new com.u8d10.u8d10.u8d40.u8d40.u8d10.u8d50(u8d70_2.贐(context).贐());
    }

    /**
     * When transform is true, the transformation made in the constructor is passed as a
     * single-element array.
     */
    public com.u8d10.u8d10.u8d10_2 buildRequest(String imageUrl, com.u8d10.u8d10.u8d80.u8d50<String, Bitmap> listener, boolean transform) {
        if (transform) {
            return requestBuilder.贐(imageUrl).贐(listener)
                    .贐(new com.u8d10.u8d10.u8d40.u8d40.u8d10.u8d40[]{transformation});
        } else {
            return requestBuilder.贐(imageUrl).贐(listener);
        }
    }

    public void load(String imageUrl, ImageView target) {
        // Loads with no listener, no placeholder drawable and no transformation.
        loadImage( imageUrl, target, false );
    }

    public void loadImageWithOptions(String imageUrl, ImageView target, com.u8d10.u8d10.u8d80.u8d50<String, Bitmap> listener, Drawable placeholder, boolean transform) {
        com.u8d10.u8d10.u8d10_2 urlRequest = buildRequest( imageUrl, listener, transform);
        // An explicit placeholder drawable takes precedence over placeholderId.
        if (placeholder != null)
            urlRequest.贐(placeholder);
        else if (placeholderId != -1)
            urlRequest.贐(placeholderId);

        // The target is set last, after the placeholder is attached.
        urlRequest.贐(target);
    }

    public void loadImage(String imageUrl, ImageView target, boolean transform) {
        loadImageWithOptions(imageUrl, target, null, null, transform);
    }
}
