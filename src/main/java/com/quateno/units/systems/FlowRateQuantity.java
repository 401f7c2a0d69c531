/*
 * Declares no members and serves as the quantity type for flow-rate units.
 */
package com.quateno.units.systems;

import javax.measure.Quantity;

public interface FlowRateQuantity extends Quantity<FlowRateQuantity> {
}
