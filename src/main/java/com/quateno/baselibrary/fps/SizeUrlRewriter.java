/*
 * Rewrites image URLs that carry a size token to name one concrete width chosen for the requested
 * size. It receives ImageLoader's shared memoryCache through its superclass.
 */
package com.quateno.baselibrary.fps;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SizeUrlRewriter extends com.u8d10.u8d10.u8d40.u8d30.u8d20.u8d10_2 {
    /**
     * Matches __w-, then dash-separated integers, then __; group 1 holds the integer list.
     */
    private static final Pattern sizePattern = Pattern.compile("__w-((?:-?\\d+)+)__");

    public SizeUrlRewriter(Context context) {
        super(context, ImageLoader.memoryCache);
    }

    @Override
    protected String 贠(Object url, int width, int height) {
        // The request model is cast to String before rewriting.
        return rewriteUrl((String) url, width, height);
    }

    // Replaces the size token with the first listed width that is at least the requested width
    protected String rewriteUrl(String url, int width, int height) {
        Matcher match = sizePattern.matcher(url);
        if (match.find())
        {
            String grp = match.group(1);
            // For url img__w-100-200-400__.jpg and width 150, the list splits into 100, 200 and
            // 400; 200 is the first that is at least 150, so the result is imgw200.jpg.
            String[] widthstrings = grp.split("-");
            int bestwidth = 0;
            for (String widthstring : widthstrings)
            {
                // If no listed width reaches the request, the last one stays chosen; for width 500
                // the example above gives w400.
                bestwidth = Integer.parseInt(widthstring);
                if (bestwidth >= width)
                    break;
            }
            // A chosen width of 0 or less leaves the URL untouched.
            if (bestwidth > 0)
            {
                String newUrl = "w"+bestwidth;
                return match.replaceFirst(newUrl);
            }
        }
        return url;
    }
}
