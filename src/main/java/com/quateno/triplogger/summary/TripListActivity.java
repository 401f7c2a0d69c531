/*
 * Turns a trip's stored samples and summary totals into chart series, map points and bounds, all
 * held in fields inherited from AbstractTripData. parseNameValues and parseSumCounts pack raw
 * recorder values into keyed NameValue and SumCount rows, and parseCursor and readTrip read those
 * same keys back from database cursors. Both readers run on an AsyncTask background thread and
 * rebuild the shared fields there. Only after that do they post a TripCallback method on the main
 * thread, so the fields are complete once onReset or setupToolbar fires. getSeries and distanceTo
 * work only from the Trip object.
 */
package com.quateno.triplogger.summary;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.fueleconomy.stats.UnitUtils;
import com.quateno.fueleconomy.stats.WeightValue;
import com.quateno.triplogger.DrawableResources;
import com.quateno.triplogger.StringIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.datatype.NameValue;
import com.quateno.triplogger.datatype.SumCount;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.datatype.trip.SampleSeries;
import com.quateno.triplogger.datatype.trip.TripCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Trip data built from location, speed and fuel samples and from trip summaries
 */
public class TripListActivity extends AbstractTripData {

    @Override
    public double distanceTo(AbstractTripData tripData) {
        // The result is the sum of both trips' Trip display values; no sample or location data
        // takes part.
        return tripData.getTrip().getDisplayValue() + getTrip().getDisplayValue();
    }

    @Override
    public List<SampleSeries> getSeries() {
        List<SampleSeries> returnVal = new ArrayList<>();
        // One series is returned only when the trip's distance from location is positive;
        // otherwise the list is empty, never null.
        if (getTrip().getDistanceFromLocation() > 0) {
            SampleSeries sampleSeries = new SampleSeries(BaseApplication.getContext().getString(StringIds.trip_display_card_distance_from_location), BaseApplication.getContext().getString(StringIds.trip_display_card_distance_from_location_description), DrawableResources.distance);
            // The series holds a single figure: minValue is the distance converted by the
            // long-distance preference, and description is that preference's unit label; values is
            // left unset.
            sampleSeries.minValue = TripLogger.getUnitSettings().getLongDistancePreference().convertToDisplay(getTrip().getDistanceFromLocation());
            sampleSeries.description = TripLogger.getUnitSettings().getLongDistancePreference().getValue();

            returnVal.add(sampleSeries);
        }

        return returnVal;
    }

    @Override
    public void parseCursor(final Cursor cursor, final TripCallback callback) {
            // The cursor is read on an AsyncTask worker thread after this method returns, so it
            // must stay open until onReset is called; the shared points, speeds, bounds and series
            // fields are rewritten while the task runs.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // New bounds and emptied lists mean a repeated parse replaces, rather than
                        // appends to, the earlier result.
                        bounds = new LatLngBounds.Builder();
                        points.clear();
                        speeds.clear();
                        speedSeries.clear();

                        SampleSeries sampleSeries = new SampleSeries(BaseApplication.getContext().getString(StringIds.trip_display_card_speed), BaseApplication.getContext().getString(StringIds.trip_display_card_speed_description), DrawableResources.speed);
                        sampleSeries.values = new ArrayList<>();
                        sampleSeries.description = TripLogger.getUnitSettings().getSpeedPreference().getValue();

                        // With an empty cursor nothing below runs, so speedSeries stays empty and
                        // maxSpeed, minLatitude and minLongitude keep their earlier values.
                        if (cursor.moveToFirst()) {
                            int count = 0;
                            // Each row is one name/value pair, and rows sharing a timestamp form
                            // one sample. The values gathered so far are committed when the
                            // timestamp changes, and the last sample in a pass past the last row.
                            NameValue nameValue = new NameValue(cursor);
                            // The first row's timestamp seeds lastTS, so reading the first row
                            // does not commit the still-empty sample.
                            long lastTS = nameValue.getTimestamp();
                            // These hold the latest value seen for each key and are not reset
                            // between samples, so a sample that lacks, for example, a speed row
                            // reuses the previous sample's speed.
                            double latitude = 0, longitude = 0, speed = 0, fuelFlow = 0;
                            float dist = 0, tdist = 0, totalSpeed = 0, samples = 0, tfuel = 0;
                            // The starting values 100 and 200 lie outside the latitude and
                            // longitude ranges, so the first committed position always differs
                            // from them and becomes the first map point.
                            double lastLatitude = 100, lastLongitude = 200;
                            // When moveToNext fails after the last row, isAfterLast is true, so
                            // the loop condition allows one more pass; that pass ends at the break
                            // below.
                            do {
                                // On the extra pass no row is read, and the pass only commits the
                                // pending sample.
                                boolean pastEnd = cursor.isAfterLast();
                                count++;
                                if (!pastEnd) {
                                    nameValue.init(cursor);
                                }
                                // A sample is committed when the timestamp changes or on the end
                                // pass. Example: rows (t1, latitude 10), (t1, longitude 20), (t1,
                                // speed 5), (t2, latitude 11) commit latitude 10, longitude 20,
                                // speed 5 when the t2 row is read, before its latitude is stored,
                                // and the t2 sample is committed on the end pass.
                                if (pastEnd || lastTS != nameValue.getTimestamp()) {
                                    dist += fuelFlow;
                                    tdist += speed;
                                    tfuel += fuelFlow;
                                    totalSpeed += speed;
                                    samples++;
                                    if (latitude != 100.0 && longitude != 200.0) {
                                        // minLatitude and minLongitude take only the first
                                        // committed position, while they still hold 100 and 200;
                                        // they are not reset here, so a later parse keeps the
                                        // values from an earlier one.
                                        if (minLatitude == 100.0) {
                                            minLatitude = latitude;
                                        }
                                        if (minLongitude == 200.0) {
                                            minLongitude = longitude;
                                        }
                                        // A point is added only when both coordinates differ from
                                        // the last added point, so a move along a single line of
                                        // latitude or longitude adds no point, and the sums keep
                                        // growing until one is added.
                                        if (latitude != lastLatitude && longitude != lastLongitude) {
                                            LatLng latLng = new LatLng(latitude, longitude);
                                            points.add(latLng);
                                            bounds.include(latLng);
                                            // Each speeds entry is the float ratio of fuel flow to
                                            // speed summed since the previous point, and both sums
                                            // then restart at zero. Example: samples with fuel 2,
                                            // speed 4 and fuel 1, speed 2 give 3 / 6 = 0.5. A zero
                                            // speed sum yields Infinity or NaN rather than an
                                            // exception.
                                            speeds.add(dist / tdist);
                                            dist = 0;
                                            tdist = 0;
                                            lastLongitude = longitude;
                                            lastLatitude = latitude;
                                        }
                                    }
                                    lastTS = nameValue.getTimestamp();
                                    // Every committed sample adds one speed value, even one with
                                    // no new point, so the series can hold more values than there
                                    // are points; the stored speed is multiplied by 100 before
                                    // unit conversion.
                                    double speedForSpeedSeries = speed * 100;
                                    sampleSeries.values.add(TripLogger.getUnitSettings().getSpeedPreference().convertToDisplay(speedForSpeedSeries));
                                }
                                if (pastEnd) {
                                    break;
                                }

                                String key = nameValue.getKey();
                                // Double.valueOf throws on a non-numeric value, which ends the
                                // whole parse through the catch below; keys other than the four
                                // written by parseNameValues are ignored.
                                double value = Double.valueOf(nameValue.getValue());
                                if (key.equals("latitude")) {
                                    latitude = value;
                                } else if (key.equals("longitude")) {
                                    longitude = value;
                                } else if (key.equals("speed")) {
                                    speed = value;
                                } else if (key.equals("fuel_flow")) {
                                    fuelFlow = value;
                                }
                            }
                            while (cursor.moveToNext() || cursor.isAfterLast());

                            // maxSpeed receives the ratio of total fuel flow to total speed over
                            // all samples, or zero when the speed total is zero, so no division by
                            // zero occurs.
                            if (totalSpeed == 0) {
                                maxSpeed = 0;
                            } else {
                                maxSpeed = tfuel / totalSpeed;
                            }
                            // The series summary is the mean stored speed times 100, in display
                            // units; samples is at least 1 here because the end pass always
                            // commits a sample.
                            sampleSeries.minValue = TripLogger.getUnitSettings().getSpeedPreference().convertToDisplay(100.0F * totalSpeed / samples);

                            speedSeries.add(sampleSeries);
                        }
                    }
                    catch(Exception ex) {

                    }
                    // Because any exception is caught, the task always returns normally, so
                    // onPostExecute still runs even when the fields were only partly rebuilt.
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // new Handler() binds to the looper of the thread running onPostExecute, which
                    // for an AsyncTask is the main thread, so onReset runs in a later pass of that
                    // loop rather than inline.
                    Handler mainHandler = new Handler();
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            callback.onReset();
                        }
                    };
                    mainHandler.post(myRunnable);
                }
            }.execute();
    }

    @Override
    public NameValue[] parseNameValues(Object[] objects) {
        // At least four values are needed and any extras are ignored. Items 0 and 1 must be Double
        // and items 2 and 3 Float, or the casts throw ClassCastException; a null item throws
        // NullPointerException on unboxing.
        if (objects.length < 4) {
            throw new IllegalArgumentException("Need 4 arguments!");
        }

        // The four keys written here are exactly those parseCursor reads back. Each row is tagged
        // with this trip's local and universal IDs, and each value is stored as a decimal string.
        NameValue[] returnValue = new NameValue[4];

        returnValue[0] = new NameValue();
        returnValue[0].setKey("latitude");
        returnValue[0].setTripID(this.getTrip().getID());
        returnValue[0].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[0].setValue(String.valueOf(((Double)objects[0]).doubleValue()));

        returnValue[1] = new NameValue();
        returnValue[1].setKey("longitude");
        returnValue[1].setTripID(this.getTrip().getID());
        returnValue[1].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[1].setValue(String.valueOf(((Double)objects[1]).doubleValue()));

        returnValue[2] = new NameValue();
        returnValue[2].setKey("speed");
        returnValue[2].setTripID(this.getTrip().getID());
        returnValue[2].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[2].setValue(String.valueOf(((Float)objects[2]).floatValue()));

        returnValue[3] = new NameValue();
        returnValue[3].setKey("fuel_flow");
        returnValue[3].setTripID(this.getTrip().getID());
        returnValue[3].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[3].setValue(String.valueOf(((Float)objects[3]).floatValue()));

        return returnValue;
    }

    @Override
    public SumCount[] parseSumCounts(double[] doubles) {
        // Six values form three sum and count pairs, for overall speed, overall fuel and idle fuel
        // in that order. The long cast truncates counts, so 7.9 becomes 7.
        if (doubles.length < 6) {
            throw new IllegalArgumentException("Need 6 arguments!");
        }

        SumCount[] returnValue = new SumCount[3];

        returnValue[0] = new SumCount();
        returnValue[0].setTripID(this.getTrip().getID());
        returnValue[0].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[0].setKey("overall_speed_tripsummary");
        returnValue[0].setSum(doubles[0]);
        returnValue[0].setCount((long)doubles[1]);

        returnValue[1] = new SumCount();
        returnValue[1].setTripID(this.getTrip().getID());
        returnValue[1].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[1].setKey("overall_fuel_tripsummary");
        returnValue[1].setSum(doubles[2]);
        returnValue[1].setCount((long)doubles[3]);

        returnValue[2] = new SumCount();
        returnValue[2].setTripID(this.getTrip().getID());
        returnValue[2].setTripUniversalID(this.getTrip().getUniversalID());
        returnValue[2].setKey("idle_fuel_tripsummary");
        returnValue[2].setSum(doubles[4]);
        returnValue[2].setCount((long)doubles[5]);

        return returnValue;
    }

    @Override
    public void readTrip(final Cursor cursor, final TripCallback callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Each total stays zero when its key is absent, and when a key occurs more
                    // than once the last row wins.
                    double consumed = 0;
                    double wasted = 0;
                    double totalSpeed = 0;
                    long count = 0;
                    // altitudeSeries is cleared before reading, so an empty cursor leaves it empty
                    // while setupToolbar still runs.
                    altitudeSeries.clear();
                    if (cursor.moveToFirst()) {
                        SumCount sumCount = new SumCount();
                        do {
                            sumCount.init(cursor);

                            String key = sumCount.getKey();
                            if (key.equals("overall_speed_tripsummary")) {
                                totalSpeed = sumCount.getSum();
                                count = sumCount.getCount();
                            } else if (key.equals("overall_fuel_tripsummary")) {
                                consumed = sumCount.getSum();
                            } else if (key.equals("idle_fuel_tripsummary")) {
                                wasted = sumCount.getSum();
                            }
                        }
                        while (cursor.moveToNext());

                        SampleSeries mGallons = new SampleSeries(BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_economy), BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_economy_description), DrawableResources.economy);
                        SampleSeries mConsumed = new SampleSeries(BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_consumed), BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_consumed_description), DrawableResources.fuel);
                        SampleSeries mWasted = new SampleSeries(BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_wasted), BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_wasted_description), DrawableResources.fuel);
                        SampleSeries mCo2 = new SampleSeries(BaseApplication.getContext().getString(StringIds.trip_display_card_co2), BaseApplication.getContext().getString(StringIds.trip_display_card_co2_description), DrawableResources.co2);

                        // Consumed and wasted fuel each go through toShortTons, then the
                        // fuel-volume display preference, then UnitUtils.convertDistance, and
                        // carry the distance unit label.
                        mConsumed.minValue = TripLogger.getUnitSettings().getFuelVolumePreference().convertToDisplay(WeightValue.toShortTons(consumed));
                        mConsumed.minValue = UnitUtils.convertDistance(mConsumed.minValue);
                        mConsumed.description = UnitUtils.getDistanceUnitLabel();
                        mWasted.minValue = TripLogger.getUnitSettings().getFuelVolumePreference().convertToDisplay(WeightValue.toShortTons(wasted));
                        mWasted.minValue = UnitUtils.convertDistance(mWasted.minValue);
                        mWasted.description = UnitUtils.getDistanceUnitLabel();

                        // Economy is computed from the raw speed and consumed sums, not from the
                        // converted values above.
                        mGallons.minValue = TripLogger.getUnitSettings().getFuelEconomyPreference().computeEconomy(totalSpeed, consumed);
                        mGallons.description = TripLogger.getUnitSettings().getFuelEconomyPreference().getValue();
                        // CO2 is derived from mConsumed.minValue after its conversions, narrowed
                        // to float, together with the vehicle fuel type's density, so these lines
                        // must stay after the ones that set mConsumed.
                        mCo2.minValue = TripLogger.getUnitSettings().getWeightPreference().convertToDisplay(UnitUtils.computeFuelUsed((float)mConsumed.minValue, TripLogger.getVehicleCache().getFuelType().density()));
                        mCo2.description = TripLogger.getUnitSettings().getWeightPreference().getValue();

                        // The list order is consumed, wasted, economy, CO2, which differs from the
                        // order in which the series were built.
                        altitudeSeries.add(mConsumed);
                        altitudeSeries.add(mWasted);
                        altitudeSeries.add(mGallons);
                        altitudeSeries.add(mCo2);
                    }
                }
                catch(Exception ex) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // As in parseCursor, setupToolbar is posted to the current looper rather than
                // called directly.
                Handler mainHandler = new Handler();
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        callback.setupToolbar();
                    }
                };
                mainHandler.post(myRunnable);
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);

            }
        }.execute();
    }
}
