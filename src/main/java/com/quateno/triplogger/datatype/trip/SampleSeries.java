/*
 * A labelled series of double samples with a unit and type, convertible to float form for display,
 * where null samples become NaN.
 */
package com.quateno.triplogger.datatype.trip;

import java.util.ArrayList;
import java.util.List;

public class SampleSeries
{
	public String description = "";
	public String label = "";
	public double minValue = -1.0;
	public int type = 0;
	public String unit = "";
	/**
	 * Stays null until assigned, and reset nulls it again, so both conversions throw
	 * NullPointerException then.
	 */
	public List<Double> values = null;

	public SampleSeries(String label, String unit, int type)
	{
		this.label = label;
		this.unit = unit;
		this.type = type;
	}

	public float[] toFloatArray()
	{
		float[] points = new float[this.values.size()];
		int index = 0;
		for (Double point : this.values)
		{
			points[index++] = (point != null ? point.floatValue() : Float.NaN);
		}
		return points;
	}

	public ArrayList<Float> toFloatList()
	{
		ArrayList<Float> points = new ArrayList<>(this.values.size());
		for (Double point : this.values)
		{
			// As in toFloatArray, a null sample becomes NaN, so a gap keeps its position.
			points.add(point != null ? point.floatValue() : Float.NaN);
		}
		return points;
	}

	public void reset()
	{
		label = "";
		unit = "";
		minValue = -1.0;
		type = 0;
		description = "";
		if (values != null)
		{
			// Clearing before dropping the reference empties the list for anyone else still
			// holding it.
			values.clear();
		}
		values = null;
	}
}
