/*
 * Lists the supported fuels, each with a numeric id and a label fetched from CarManager when the
 * enum is initialised, and gives each fuel constants for stoichiometric ratio, density and a CO2
 * factor; fromId resolves a stored id to a constant.
 */
package com.quateno.car.fuel;

import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;

public enum FuelType
{
	Petrol(1, getString(CacheTags.car_fuel_type_1)),
	Diesel(2, getString(CacheTags.car_fuel_type_2)),
	E85(3, getString(CacheTags.car_fuel_type_3)),
	E10(4, getString(CacheTags.car_fuel_type_4)),
	E15(5, getString(CacheTags.car_fuel_type_5)),
	CNG(6, getString(CacheTags.car_fuel_type_6)),
	LPG(7, getString(CacheTags.car_fuel_type_7)),
	E20(8, getString(CacheTags.car_fuel_type_8)),
	E100(9, getString(CacheTags.car_fuel_type_9));

	private final long value;
	private final String label;

	FuelType(long value, String label)
	{
		this.value = value;
		this.label = label;
	}

	/**
	 * Scans all constants in order; an id that matches none, such as 0 or 10, yields Petrol.
	 */
	public static FuelType fromId(Long id)
	{
		for (FuelType fuel : values())
		{
			// The Long id is unboxed for this comparison, so a null id throws NullPointerException
			// instead of reaching the Petrol fallback.
			if (fuel.value == id)
				return fuel;
		}

		return Petrol;
	}

	private static String getString(int id)
	{
		return CarManager.getString(id);
	}

	public float stoichiometricRatio()
	{
		if (this == Petrol)
			return 14.7f;
		else if (this == Diesel)
			return 14.5f;
		else if (this == E85)
			return 9.76f;
		else if (this == E10)
			return 14.08f;
		else if (this == E15)
			return 13.79f;
		else if (this == CNG)
			return 17.4f;
		else if (this == LPG)
			return 15.5f;
		else if (this == E20)
			return 13.49f;
		else if (this == E100)
			return 9.0f;
		else
			return 0;
	}

	public float density()
	{
		if (this == Petrol)
			return 745;
		else if (this == Diesel)
			return 832;
		else if (this == E85)
			return 780;
		else if (this == E10)
			return 749.4f;
		else if (this == E15)
			return 751.6f;
		else if (this == CNG)
			return 128.2f;
		else if (this == LPG)
			return 540;
		else if (this == E20)
			return 753.8f;
		else if (this == E100)
			return 789;
		else
			return 0;
	}

	/**
	 * Only Diesel gets 2614; every other fuel, including CNG and LPG, shares 2328.
	 */
	public float co2Factor()
	{
		return this == Diesel ? 2614 : 2328;
	}
}
