/*
 * Holds a registry of fixed length, volume and mass units derived from SI units by constant
 * factors, for other code to use as base or display units. Each public constant is built once when
 * the class loads and passed through addUnit, which adds it to the singleton's unit set and
 * returns it unchanged.
 */
package com.quateno.units.systems;

import javax.measure.Unit;
import javax.measure.quantity.Length;
import javax.measure.quantity.Mass;
import javax.measure.quantity.Volume;

import tec.units.ri.AbstractSystemOfUnits;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.SI;

public class BaseUnitSystem extends AbstractSystemOfUnits {

    /**
     * Must be declared before the constants, because static fields initialise in source order and
     * addUnit dereferences this instance.
     */
    private static BaseUnitSystem instance = new BaseUnitSystem();

    private BaseUnitSystem() {
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    private static <U extends Unit<?>> U addUnit(final U unit) {
        instance.units.add(unit);
        return unit;
    }

    public final static Unit<Length> TEN_KILOMETRES = addUnit(MetricPrefix.KILO(SI.METRE).multiply(10));

    public final static Unit<Length> EIGHT_86_CENTIMETRES = addUnit(MetricPrefix.CENTI(SI.METRE).multiply(8.86));

    public final static Unit<Length> BASE_LENGTH_MILLIMETRES = addUnit(MetricPrefix.MILLI(SI.METRE).multiply(313.85));

    /**
     * Derived constants reference BASE_LENGTH_MILLIMETRES and each other, so they must follow
     * those fields in source order. For example, DOUBLE_BASE_LENGTH is 627.7 mm and
     * QUARTER_DOUBLE_BASE_LENGTH is 156.925 mm.
     */
    public final static Unit<Length> DOUBLE_BASE_LENGTH = addUnit(BASE_LENGTH_MILLIMETRES.multiply(2));

    public final static Unit<Length> SIXTEEN_BASE_LENGTHS = addUnit(BASE_LENGTH_MILLIMETRES.multiply(16.0));

    public final static Unit<Length> QUARTER_DOUBLE_BASE_LENGTH = addUnit(DOUBLE_BASE_LENGTH.divide(4.0));

    public final static Unit<Length> TWELFTH_BASE_LENGTH = addUnit(BASE_LENGTH_MILLIMETRES.divide(12.0));

    public final static Unit<Length> TWELFTH_SQUARED_BASE_LENGTH = addUnit(TWELFTH_BASE_LENGTH.divide(12.0));

    public final static Unit<Length> TWELFTH_CUBED_BASE_LENGTH = addUnit(TWELFTH_SQUARED_BASE_LENGTH.divide(12.0));

    public final static Unit<Volume> BASE_VOLUME_966_ML = addUnit(MetricPrefix.MILLI(SI.LITRE).multiply(966));

    public final static Unit<Volume> BASE_VOLUME_X136 = addUnit(BASE_VOLUME_966_ML.multiply(136));

    public final static Unit<Volume> BASE_VOLUME_X144 = addUnit(BASE_VOLUME_966_ML.multiply(144));

    public final static Unit<Mass> BASE_MASS_499_75_GRAMS = addUnit(SI.GRAM.multiply(499.75));

}
