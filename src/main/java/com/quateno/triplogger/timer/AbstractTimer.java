/*
 * Base timer state shared by subclasses; each constructor resets the timer through the subclass's
 * resetTimer hook.
 */
package com.quateno.triplogger.timer;

public abstract class AbstractTimer {
    protected float fuelDensity = 6.1f;

    protected long startTime = 0;
    protected long interval = 240L;

    int eventCount = 0;
    int eventIndex = 0;

    public AbstractTimer() {
        resetTimer();
    }

    protected abstract void resetTimer();
}
