/*
 * Holds one measured value with its units, status, timing and running statistics, and converts the
 * value between units on request.
 */
package com.quateno.obdservice.core;

import com.quateno.baselibrary.fps.monitor.FpsCounter;
import com.quateno.obdservice.obd.core.enums.CommandStatus;

import javax.measure.Unit;

import tec.units.ri.quantity.Quantities;

public abstract class DataPoint {
    protected float value = 0f;

    protected Unit unit = null;
    protected Unit sourceUnit = null;
    protected long elapsedTime = 0l;
    protected CommandStatus status = CommandStatus.NO_ERR;
    protected FpsCounter stats = new FpsCounter(0.0, 0L);

    public abstract String getDescription();

    /**
     * A single point counts as one command; CommandGroup overrides this with its number of
     * children.
     */
    public int getCommandCount() {
        return 1;
    }

    public float getConvertedValue() {
        // When unit is set, value is read as a quantity in sourceUnit and converted to unit, so
        // sourceUnit must be set as well.
        return unit != null ? Quantities.getQuantity(value, sourceUnit).to(unit).getValue().floatValue() : value;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }
}
