package tec.units.ri.unit;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

/**
 * Replacement for the Imperial units class that unit-ri 1.0.3 lacks: the imperial (UK) gallon,
 * 4.54609 litres, under both names the app uses.
 */
public final class Imperial {
    public static final Unit<Volume> GALLON_UK = Units.LITRE.multiply(4.54609);
    public static final Unit<Volume> GALLON_LIQUID = GALLON_UK;

    private Imperial() {
    }
}
