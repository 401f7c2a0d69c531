/*
 * Lists the fuel economy calculation methods, each pairing a numeric id with a label fetched from
 * CarManager when the enum is initialised; fromId maps a stored id back to a constant.
 */
package com.quateno.car.fuel;

import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;

public enum FuelEconomyMethod
{
	Automatic(1, getString(CacheTags.car_fe_method_1)),
	AirFlow(2, getString(CacheTags.car_fe_method_2)),
	ManifoldPressure(3, getString(CacheTags.car_fe_method_3)),
	EngineLoad(4, getString(CacheTags.car_fe_method_4)),
	FuelRate(5, getString(CacheTags.car_fe_method_5));

	private final long value;
	private final String label;

	FuelEconomyMethod(long value, String label)
	{
		this.value = value;
		this.label = label;
	}

	public static FuelEconomyMethod fromId(Long id)
	{
		for (FuelEconomyMethod method : values())
		{
			if (method.value == id)
				return method;
		}
		// Ids that match no constant, such as 7, fall back to Automatic.
		return Automatic;
	}

	private static String getString(int id)
	{
		return CarManager.getString(id);
	}
}
