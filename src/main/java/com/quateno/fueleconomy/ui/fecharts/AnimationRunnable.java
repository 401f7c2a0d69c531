/*
 * Steps the view's spring to the current animation time, pushes the spring's value into the bar,
 * and reposts itself every 20 ms on the view's handler until the spring settles.
 */
package com.quateno.fueleconomy.ui.fecharts;

import android.view.animation.AnimationUtils;

class AnimationRunnable implements Runnable {

    final BarChartView view;

    AnimationRunnable(BarChartView view) {
        super();

        this.view = view;
    }

    public void run() {
        // update the spring animator
        long now = AnimationUtils.currentAnimationTimeMillis();

        this.view.spring.step(now);

        // update the displayed value
        this.view.setValueAndRepaint(this.view.spring.getValue());

        boolean more = !this.view.spring.isSettled();

        if (more) {
            // Reposting only while unsettled ends the chain once the bar is at rest.
            this.view.handler.postDelayed(this, 20);
        }
    }

}
