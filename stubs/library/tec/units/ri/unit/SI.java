/*
 * Gives ten units under SI-style constant names, each field holding the same object as the
 * matching unit-ri Units constant.
 */
package tec.units.ri.unit;

import javax.measure.Unit;
import javax.measure.quantity.Force;
import javax.measure.quantity.Length;
import javax.measure.quantity.Mass;
import javax.measure.quantity.Pressure;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Time;
import javax.measure.quantity.Volume;

/**
 * Replacement for the SI constants class that unit-ri 1.0.3 lacks: the units the app reads, taken
 * from unit-ri's own Units.
 */
public final class SI {
    public static final Unit<Length> METRE = Units.METRE;
    public static final Unit<Volume> LITRE = Units.LITRE;
    public static final Unit<Mass> KILOGRAM = Units.KILOGRAM;
    public static final Unit<Mass> GRAM = Units.GRAM;
    public static final Unit<Time> SECOND = Units.SECOND;
    public static final Unit<Time> MINUTE = Units.MINUTE;
    public static final Unit<Time> HOUR = Units.HOUR;
    public static final Unit<Pressure> PASCAL = Units.PASCAL;
    public static final Unit<Force> NEWTON = Units.NEWTON;
    public static final Unit<Temperature> CELSIUS = Units.CELSIUS;

    private SI() {
    }
}
