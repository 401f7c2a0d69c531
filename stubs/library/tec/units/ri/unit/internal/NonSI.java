package tec.units.ri.unit.internal;

import javax.measure.Unit;
import javax.measure.quantity.Pressure;

import tec.units.ri.unit.Units;

/** Replacement for the non-SI units class that unit-ri 1.0.3 lacks: the bar, 100 000 pascals. */
public final class NonSI {
    public static final Unit<Pressure> BAR = Units.PASCAL.multiply(100000);

    private NonSI() {
    }
}
