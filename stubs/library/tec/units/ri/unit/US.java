package tec.units.ri.unit;

import javax.measure.Unit;
import javax.measure.quantity.Length;
import javax.measure.quantity.Mass;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Volume;

/**
 * Replacement for the US customary units class that unit-ri 1.0.3 lacks, built on unit-ri's
 * Units with the exact definitions of each unit.
 */
public final class US {
    public static final Unit<Length> FOOT = Units.METRE.multiply(0.3048);
    public static final Unit<Length> MILE = Units.METRE.multiply(1609.344);
    public static final Unit<Mass> POUND = Units.KILOGRAM.multiply(0.45359237);
    public static final Unit<Volume> GALLON_LIQUID = Units.LITRE.multiply(3.785411784);
    public static final Unit<Volume> CUBIC_INCH = Units.LITRE.multiply(0.016387064);
    /** Kelvin times 5/9 is the Rankine degree; 0 °F is 459.67 °R. */
    public static final Unit<Temperature> FAHRENHEIT = Units.KELVIN.multiply(5.0 / 9.0).shift(459.67);

    private US() {
    }
}
