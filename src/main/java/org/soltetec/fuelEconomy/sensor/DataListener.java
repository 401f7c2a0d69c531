package org.soltetec.fuelEconomy.sensor;

/**
 * Called when new data arrives.
 *
 */
public interface DataListener {

	/**
	 * 
	 * @param reading - new reading
	 */
	public void onData(Reading reading);
}
