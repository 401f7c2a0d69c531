package com.quateno.appintro;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaledScroller extends Scroller {

    /**
     * Multiplier applied to every requested scroll duration. With the default of 6.0, a 250 ms
     * request runs for 1500 ms.
     */
    private double durationScale = 6.0;

    /**
     * Constructor for the DurationScaledScroller
     * @param context   The context
     * @param interpolator  The interpolator used for scrolling
     */
    public DurationScaledScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Start scrolling. The given duration is multiplied by the duration scale
     * @param startX    StartX of the scroll
     * @param startY    StartY of the scroll
     * @param dx    Scroll distance in x direction
     * @param dy    Scroll distance in y direction
     * @param duration  Scroll animation time in milliseconds
     */
    @Override
    public void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
        // The cast truncates toward zero, so a scale of 0.5 on a 333 ms request gives 166 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }

    /**
     * Set the duration scaling by which the default scroll animation duration should be multiplied
     * @param durationScale Duration multiplier
     */
    public void setDurationScale(final double durationScale) {
        // No range check is done here. The new scale only affects scrolls started afterwards.
        this.durationScale = durationScale;
    }

}
