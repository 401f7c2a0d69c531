package javax.measure.quantity;

import javax.measure.Quantity;

/** Replacement for the torque quantity type that unit-api 1.0 lacks. */
public interface Torque extends Quantity<Torque> {
}
