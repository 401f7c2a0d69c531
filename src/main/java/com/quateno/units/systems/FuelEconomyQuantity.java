/*
 * Declares no members and types the per-hour fuel-rate units.
 */
package com.quateno.units.systems;

import javax.measure.Quantity;

public interface FuelEconomyQuantity extends Quantity<FuelEconomyQuantity> {
}
