/*
 * Turns accelerometer readings and location fixes into values for subscribers. Readings are
 * smoothed by lowPassFilter, reduced to how far the total acceleration is from one g as a fraction
 * of g, and written into each acceleration subscriber's value before it is updated and handed to
 * its dispatcher. Location fixes that isBetterLocation accepts go to each location subscriber the
 * same way. Provider on and off changes are sent through dispatch. release undoes what initialize
 * sets up.
 */
package com.quateno.obdservice.connection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.quateno.obdservice.EmptyConfig;
import com.quateno.obdservice.core.ObdValue;
import com.quateno.obdservice.eventbus.EventBusHolder;
import com.quateno.obdservice.location.LocationValue;
import com.quateno.obdservice.request.subscription.SensorSubscriber;

import java.util.HashSet;
import java.util.Set;

public class SensorLocationTracker extends EventBroadcaster
{
    @SuppressWarnings("FieldCanBeLocal")
    private final SensorEventListener sensorListener = new SensorEventListener()
    {
        @Override
        public void onAccuracyChanged(final Sensor sensor, int accuracy)
        {

        }

        @Override
        public void onSensorChanged(SensorEvent event)
        {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                // Filters a copy, because on the first event the copy itself becomes
                // filteredAcceleration.
                filteredAcceleration = lowPassFilter( event.values.clone(), filteredAcceleration);
                float xAccel = filteredAcceleration[0];
                float yAccel = filteredAcceleration[1];
                float zAccel = filteredAcceleration[2];
                // Magnitude minus one g, then taken as a fraction of g with the sign dropped: a
                // filtered magnitude of 1.5 g or 0.5 g both give 0.5, and at rest the result is
                // near 0.
                float deltaGforce = (float) Math.sqrt(xAccel * xAccel + yAccel * yAccel + zAccel * zAccel) - SensorManager.GRAVITY_EARTH;
                float tiltPercentage = Math.abs(deltaGforce) / SensorManager.GRAVITY_EARTH;

                for (SensorSubscriber modelHolder : accelerationSubscribers)
                {
                    ((ObdValue) modelHolder.getValue()).setValue(tiltPercentage);
                    // Each subscriber's dispatcher is given a time 100 ms ahead of now.
                    long updatedTime = System.currentTimeMillis() + 100L;
                    //noinspection unchecked
                    modelHolder.getValue().update();
                    //noinspection unchecked
                    modelHolder.getDispatcher().dispatchDelayed( modelHolder.getValue(), updatedTime);
                }
            }
        }
    };
    /**
     * Weight of the newest reading: each step moves the state 45% of the way to the input.
     */
    private final static float ALPHA = 0.45f;
    private static SensorLocationTracker instance = null;
    private SensorManager sensorManager;
    Set<SensorSubscriber> accelerationSubscribers = new HashSet<>();
    Set<SensorSubscriber> locationSubscribers = new HashSet<>();
    private LocationTracker locationHelper = null;
    /**
     * Last accepted fix; it is null until the first one and is the baseline for judging later
     * fixes.
     */
    Location lastLocation = null;
    private LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onStatusChanged( String provider, int status, Bundle extras)
        {

        }

        @Override
        public void onProviderEnabled(String provider)
        {
            dispatch( new SuccessCode());
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            dispatch( new FailureCode());
        }

        @Override
        public void onLocationChanged(Location location)
        {
            if (LocationTracker.isBetterLocation(location, lastLocation))
            {
                for (SensorSubscriber modelHolder : locationSubscribers)
                {
                    //noinspection unchecked
                    ((LocationValue) modelHolder.getValue()).setLocation( location);
                    long updatedTime = System.currentTimeMillis() + 100L;
                    modelHolder.getDispatcher().dispatchDelayed( modelHolder.getValue(), updatedTime);
                }
                lastLocation = location;
            }
        }
    };
    /**
     * Filter state; it is null until the first accelerometer event, then holds the copy of that
     * event's values.
     */
    float[] filteredAcceleration;

    /**
     * Uses EmptyConfig's context, so that context must be set before initialize is called. The
     * sensor and location listeners are registered here and removed by release.
     */
    private SensorLocationTracker()
    {
        EventBusHolder.getBus().register( this);
        sensorManager = (SensorManager) EmptyConfig.getContext().getSystemService( Context.SENSOR_SERVICE);
        locationHelper = new LocationTracker( EmptyConfig.getContext());
        sensorManager.registerListener( sensorListener, sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        locationHelper.requestUpdates( locationListener);
    }

    /**
     * Creates and registers the tracker only when none exists, so a call after release builds a
     * fresh one.
     */
    public static void initialize()
    {
        if (instance == null)
        {
            instance = new SensorLocationTracker();
        }
    }

    public static SensorLocationTracker getInstance()
    {
        return instance;
    }

    private void unregisterSensor()
    {
        sensorManager.unregisterListener( sensorListener);
    }

    private void stopLocationUpdates()
    {
        locationHelper.stopUpdates( locationListener);
    }

    protected float[] lowPassFilter( float[] input, float[] output )
    {
        // Changes output in place: a state of 0 and an input of 10 give 4.5, and another 10 then
        // gives 6.975. A null output returns the input, which starts the filter.
        if ( output != null )
        {
            for ( int i=0; i<input.length; i++ )
            {
                output[i] = output[i] + ALPHA * (input[i] - output[i]);
            }
            return output;
        }
        else
        {
            return input;
        }
    }

    public void release()
    {
        // Empties both subscriber sets and stops both listeners; getInstance then returns null
        // until initialize runs again.
        locationSubscribers.clear();
        stopLocationUpdates();
        accelerationSubscribers.clear();
        unregisterSensor();
        instance = null;
    }
}
