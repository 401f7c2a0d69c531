/*
 * Callback that receives each chart sample built by the trip controller.
 */
package com.quateno.fueleconomy;

import com.quateno.fueleconomy.ui.fecharts.FuelEconomySample;

public interface ChartDataListener {
	void onChartData(FuelEconomySample sample);
}
