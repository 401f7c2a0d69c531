/*
 * Holds one trip's loaded data: route points, speeds, map bounds, speed and altitude series,
 * summary arrays and a Trip record; subclasses supply distance, series building and parsing. load
 * resets, gives each list a fresh empty instance, then initialises the Trip from the cursor, so
 * the lists stay null until the first load.
 */
package com.quateno.triplogger.datatype.trip;

import android.database.Cursor;

import com.quateno.triplogger.datatype.NameValue;
import com.quateno.triplogger.datatype.SumCount;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTripData implements Serializable
{
	public long baseTime;
	public LatLngBounds.Builder bounds;
	public boolean running;
	public double minLatitude;
	public double minLongitude;
	public float maxSpeed;
	public List<Float> speeds;
	public List<LatLng> points;
	public List<SampleSeries> speedSeries;
	public List<SampleSeries> altitudeSeries;
	public SumCount[] sumCounts;
	public NameValue[] nameValues;

	private Trip trip = new Trip();

	public AbstractTripData()
	{
		maxSpeed = 0;
		// Start above any valid latitude (90) and longitude (180), so any real coordinate is
		// smaller.
		minLatitude = 100.0;
		minLongitude = 200.0;
		// Runs while the lists are still null, which is why reset null-checks each one; trip is
		// already built by its field initialiser.
		reset();
	}

	public abstract double distanceTo(AbstractTripData other);

	public abstract List<SampleSeries> getSeries();

	public void load(Cursor cursor)
	{
		reset();

		sumCounts = null;
		points = new ArrayList<>();
		speeds = new ArrayList<>();
		speedSeries = new ArrayList<>();
		altitudeSeries = new ArrayList<>();

		trip.init(cursor);
	}

	public abstract void parseCursor(Cursor cursor, TripCallback callback);

	public abstract NameValue[] parseNameValues(Object[] serverItems);

	public abstract SumCount[] parseSumCounts(double[] serverItems);

	public Trip getTrip()
	{
		return trip;
	}

	public abstract void readTrip(Cursor cursor, TripCallback callback);

	public void reset()
	{
		trip.reset();
		bounds = null;
		clearSegments();
		sumCounts = null;
		nameValues = null;
		if (points != null)
		{
			points.clear();
		}
		if (speeds != null)
		{
			speeds.clear();
		}
		if (speedSeries != null)
		{
			speedSeries.clear();
		}
		if (altitudeSeries != null)
		{
			altitudeSeries.clear();
		}
		minLatitude = 100.0;
		minLongitude = 200.0;
		maxSpeed = 0.0F;
		baseTime = 0;
	}

	public void clearSegments()
	{
		if (speedSeries != null)
		{
			for (SampleSeries series : speedSeries)
			{
				// Each series is reset before the list is cleared, so code still holding a
				// SampleSeries sees it emptied too.
				series.reset();
			}
			speedSeries.clear();
		}
		if (altitudeSeries != null)
		{
			for (SampleSeries series : altitudeSeries)
			{
				series.reset();
			}
			altitudeSeries.clear();
		}
	}

}
