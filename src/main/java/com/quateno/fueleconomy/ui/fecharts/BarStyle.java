/*
 * Selects BarChartView drawing: solid fill with grid, or stacked boxes.
 */
package com.quateno.fueleconomy.ui.fecharts;

public enum BarStyle {
    /** GRADIENT */
    GRADIENT, /** BOX */

    BOX
}
