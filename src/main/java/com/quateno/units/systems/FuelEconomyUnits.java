/*
 * Registers five fuel-economy units as ratios of volume and distance, each typed as dimensionless
 * for callers. addQuantityUnit adds every unit to the singleton's unit set and also maps the
 * Dimensionless class to it. Each later registration therefore replaces the earlier one in that
 * map, and the last one, litres per ten kilometres, is what remains.
 */
package com.quateno.units.systems;

import javax.measure.Quantity;
import javax.measure.Unit;
import javax.measure.quantity.Dimensionless;

import tec.units.ri.AbstractSystemOfUnits;
import tec.units.ri.AbstractUnit;
import tec.units.ri.unit.Imperial;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.ProductUnit;
import tec.units.ri.unit.SI;
import tec.units.ri.unit.US;

public class FuelEconomyUnits extends AbstractSystemOfUnits {
    /**
     * Declared first so that it exists before the static unit fields call addQuantityUnit.
     */
    private static FuelEconomyUnits instance = new FuelEconomyUnits();
    private FuelEconomyUnits(){}
    @Override
    public String getName() {
        // The empty pieces add nothing, so this is "com.quateno.unitmanager.customUnits.FEUnits".
        return "com.quateno.unitmanager" +
                "" +
                "" +
                ".customUnits.FEUnits";
    }

    private static <U extends AbstractUnit<?>> U addQuantityUnit(final U unit, final Class<? extends Quantity<?>> quantity) {
        instance.units.add(unit);
        instance.quantityToUnit.put(quantity, unit);
        return unit;
    }

    /**
     * Built as one hundredth of a litre per kilometre, which equals one litre per 100 km.
     */
    public final static Unit<Dimensionless> LITRES_PER_100_KM = addQuantityUnit(new ProductUnit<>(SI.LITRE.divide(100).divide(MetricPrefix.KILO(SI.METRE))), Dimensionless.class);

    public final static Unit<Dimensionless> MILES_PER_US_GALLON = addQuantityUnit(new ProductUnit<>(US.MILE.divide(US.GALLON_LIQUID)),Dimensionless.class);

    public final static Unit<Dimensionless> MILES_PER_UK_GALLON = addQuantityUnit(new ProductUnit<>(US.MILE.divide(Imperial.GALLON_UK)),Dimensionless.class);

    public final static Unit<Dimensionless> KILOMETRES_PER_LITRE = addQuantityUnit(new ProductUnit<>(MetricPrefix.KILO(SI.METRE).divide(SI.LITRE)),Dimensionless.class);

    public final static Unit<Dimensionless> LITRES_PER_TEN_KM = addQuantityUnit(new ProductUnit<>(SI.LITRE.divide(BaseUnitSystem.TEN_KILOMETRES)),Dimensionless.class);

}
