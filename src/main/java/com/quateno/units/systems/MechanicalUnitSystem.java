/*
 * Registers pressure, fuel-rate, torque, flow and speed units that the preference classes pick as
 * base or display units. addUnit only adds a unit to the singleton's unit set, while
 * addQuantityUnit also maps a quantity class to that unit. For a class registered more than once,
 * such as Torque or Speed, the map keeps the last unit registered. Static fields run in source
 * order, so the instance, and any unit another constant builds on, must come first.
 */
package com.quateno.units.systems;

import javax.measure.Quantity;
import javax.measure.Unit;
import javax.measure.quantity.Pressure;
import javax.measure.quantity.Speed;
import javax.measure.quantity.Torque;
import javax.measure.quantity.Volume;

import tec.units.ri.AbstractSystemOfUnits;
import tec.units.ri.AbstractUnit;
import tec.units.ri.unit.Imperial;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.ProductUnit;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class MechanicalUnitSystem extends AbstractSystemOfUnits {

    private static MechanicalUnitSystem instance = new MechanicalUnitSystem();

    private MechanicalUnitSystem(){}

    @Override
    public String getName() {
        return "com.quateno.unitmanager.customUnits.FEUnits";
    }

    private static <U extends Unit<?>> U addUnit(final U unit) {
        instance.units.add(unit);
        return unit;
    }

    private static <U extends AbstractUnit<?>> U addQuantityUnit(final U unit, final Class<? extends Quantity<?>> quantity) {
        instance.units.add(unit);
        instance.quantityToUnit.put(quantity, unit);
        return unit;
    }

    public final static Unit<Pressure> KILOPASCAL = addUnit(MetricPrefix.KILO(SI.PASCAL));

    /**
     * The three per-hour rates share FuelEconomyQuantity, so the map ends up pointing that class
     * at UK gallons per hour.
     */
    public final static Unit<FuelEconomyQuantity> LITRES_PER_HOUR = addQuantityUnit(new ProductUnit(SI.LITRE.divide(SI.HOUR)),FuelEconomyQuantity.class);

    public final static Unit<FuelEconomyQuantity> US_GALLONS_PER_HOUR = addQuantityUnit(new ProductUnit(US.GALLON_LIQUID.divide(SI.HOUR)),FuelEconomyQuantity.class);

    public final static Unit<FuelEconomyQuantity> UK_GALLONS_PER_HOUR = addQuantityUnit(new ProductUnit(Imperial.GALLON_LIQUID.divide(SI.HOUR)),FuelEconomyQuantity.class);

    /**
     * Defined as a scaled pascal, with one psi equal to 6894.757 Pa; for example, 2 bar (200000
     * Pa) is about 29.0 psi.
     */
    public final static Unit<Pressure> PSI = addUnit(SI.PASCAL.multiply(6894.757));

    public final static Unit<Torque> NEWTON_METRES = addQuantityUnit(new ProductUnit(SI.NEWTON.multiply(SI.METRE)),Torque.class);

    /**
     * Foot times pound-force; one pound-force is 4.4482216152605 N.
     */
    public final static Unit<Torque> FOOT_POUNDS = addQuantityUnit(new ProductUnit(US.FOOT.multiply(SI.NEWTON.multiply(4.4482216152605))),Torque.class);

    public final static Unit<FlowRateQuantity> GRAMS_PER_SECOND = addQuantityUnit(new ProductUnit(SI.GRAM.divide(SI.SECOND)),FlowRateQuantity.class);

    /**
     * One cubic foot is 12 × 12 × 12 = 1728 cubic inches; asType gives the product the Volume type
     * that the field needs.
     */
    public final static Unit<Volume> CUBIC_FOOT = addUnit((US.CUBIC_INCH.multiply(1728.00)).asType(Volume.class));

    /**
     * Built on CUBIC_FOOT, so it must stay below that field.
     */
    public final static Unit<FlowRateQuantity> CUBIC_FEET_PER_MINUTE = addQuantityUnit(new ProductUnit(CUBIC_FOOT.divide(SI.MINUTE)),FlowRateQuantity.class);

    public final static Unit<Speed> KILOMETRES_PER_HOUR = addQuantityUnit(new ProductUnit<Speed>(MetricPrefix.KILO(SI.METRE).divide(SI.HOUR)), Speed.class);

    public final static Unit<Speed> MILES_PER_HOUR = addQuantityUnit(new ProductUnit<Speed>(US.MILE.divide(SI.HOUR)), Speed.class);


}
