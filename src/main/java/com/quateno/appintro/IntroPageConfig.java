/*
 * Shifts three views of each page sideways as the pager scrolls, each by its own fraction of the
 * page width; views a page lacks are skipped by move.
 */
package com.quateno.appintro;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * How an intro page moves while it slides: its title, description and image drift at their own
 * speeds, so the page opens up in layers.
 */
public class IntroPageConfig implements ViewPager.PageTransformer {

    private final int titleId;
    private final int descriptionId;
    private final int imageId;

    public IntroPageConfig(int titleId, int descriptionId, int imageId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.imageId = imageId;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages fully off screen are left alone and keep their last offsets until they come back
        // into range.
        if (position <= -1 || position >= 1) {
            return;
        }
        // Example: width 1080 at position 0.5 moves the title 270, the description 405 and the
        // image 135 pixels; at position 0 all return to 0.
        float width = page.getWidth();
        move(page.findViewById(titleId), position * width * 0.5f);
        move(page.findViewById(descriptionId), position * width * 0.75f);
        move(page.findViewById(imageId), position * width * 0.25f);
    }

    private static void move(View view, float offset) {
        if (view != null) {
            view.setTranslationX(offset);
        }
    }
}
