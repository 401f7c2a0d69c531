/*
 * Eases a value toward a target: setTarget changes only the target, and each step moves the value
 * half the remaining distance and zeroes velocity, so settling depends on the distance alone.
 * Going from 0 to 10 takes ten steps (10/1024 ≈ 0.0098) to come within the 0.01 threshold that
 * isSettled checks. reset sets the value directly with no easing. The constructor derives damping
 * as 2·ratio·√stiffness, about 3.46 for (3, 1).
 */
package com.quateno.fueleconomy.ui.fecharts;

public class SpringAnimator {
    private float stiffness;
    private float damping;
    private float value;
    private float target;
    private float velocity;
    private long startTime;

    public SpringAnimator(float stiffness, float dampingRatio) {
        this.stiffness = stiffness;
        this.damping = 2.0f * dampingRatio * (float) Math.sqrt(stiffness);
    }

    public void reset(float value, long time) {
        this.value = value;
        this.startTime = time;
    }

    public void step(long time) {
        value = value + (target - value)/2;
        velocity = 0;
        startTime = time;
    }

    public boolean isSettled() {
        return Math.abs(velocity) < 0.01f && Math.abs(target - value) < 0.01f;
    }

    public float getValue() {
        return value;
    }

    public void setTarget(float target, long startTime) {
        this.target = target;
        this.startTime = startTime;
    }
}
