/*
 * Runs fuel-economy tracking from readings supplied by a bound remote service, and keeps one
 * instance of itself that initInstance creates and destroy clears. The constructor starts the
 * bind. Once the connection arrives and a car is selected, tryStart creates the data callback and
 * subscribes it to the poller channel that matches the configured fuel-economy method. After that,
 * each change of car moves the subscription to the channel for the method now set. Location fixes
 * are stored in lastLocation and handed to the trip logger through the tripHandler LocationSource.
 */
package org.soltetec.fuelEconomy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.quateno.baselibrary.fps.ValueRange;
import com.quateno.fueleconomy.TripFuelEconomyController;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.fueleconomy.stats.SpeedLevel;
import com.quateno.obdservice.connection.LocationTracker;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.summary.LocationSource;
import com.quateno.triplogger.timer.TripTimer;

import com.quateno.car.CarSelectionListener;
import com.quateno.car.model.Car;
import org.soltetec.fuelEconomy.sensor.Reading;
import org.soltetec.fuelEconomy.sensor.DataListener;
import org.soltetec.fuelEconomy.sensor.FuelEconomyPoller;
import org.soltetec.torque.ipc.ITorqueService;
import org.soltetec.torque.ipc.TorqueServiceStub;

public class TorqueFuelEconomy extends TripFuelEconomyController {


    /**
     * Wall-clock time in milliseconds of the latest reading, written by the data callback; it
     * stays 0 until the first reading arrives.
     */
    long lastUpdate = 0;
    /**
     * The Torque Service
     */
    ITorqueService torqueService;




    /**
     * Set when tryStart subscribes the callback and cleared on disconnect, so there is at most one
     * subscription for each connection.
     */
    private boolean started = false;
    private TripTimer tripTracker = new TripTimer();
    /**
     * Latest fix, written by both locationListener and tripHandler.onLocationChanged; it is null
     * until the first fix, so getLastLocation can return null.
     */
    protected Location lastLocation = null;
    private LocationTracker locationTracker = null;
    private LocationSource tripHandler = null;
    private ValueRange updateThrottle = new ValueRange(1000.0F);

    private DataListener dataCallback = null;

    /**
     * Registered by tripHandler's startUpdates and refreshLocation, and removed by stopUpdates;
     * only the location callback has any effect.
     */
    LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }
    };
    private FuelEconomyPoller poller = new FuelEconomyPoller();


    /**
     * Private so the single instance comes from initInstance. The bind starts at once, but nothing
     * is subscribed to the poller until the connection arrives and tryStart runs.
     */
    private TorqueFuelEconomy() {

        serviceConnection = new ServiceConnection()
        {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                torqueService = TorqueServiceStub.asInterface(service);
                bound = true;
                // As on OBD_CONNECTED, listeners need a selected car to pick their channel.
                if (PluginApp.getCurrentCar() != null) {
                    tryStart();
                }
            }


            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                // Clearing started lets the next onServiceConnected run tryStart again, and
                // clearing bound makes tryStart return false until then.
                torqueService = null;
                bound = false;
                started = false;
            }


        };
        // The flags value is 0 rather than BIND_AUTO_CREATE, so this bind does not start the
        // remote service; onServiceConnected fires only once that service is running.
        PluginApp.getContext().bindService(new Intent().setClassName("org.soltetec.torque", "org.soltetec.torque.remote.TorqueService"), serviceConnection, 0);
        tripHandler = new LocationSource()
        {
            @Override
            public Location getLastLocation()
            {
                return lastLocation;
            }

            // 100 and 200 lie outside every real latitude and longitude: "no fix yet".
            @Override
            public double getFallbackLatitude()
            {
                return 100.0;
            }

            @Override
            public double getFallbackLongitude()
            {
                return 200.0;
            }

            @Override
            public void startUpdates()
            {
                getLocationTracker().requestUpdates(locationListener);
            }

            @Override
            public void stopUpdates()
            {
                getLocationTracker().stopUpdates(locationListener);
            }

            @Override
            public void onLocationChanged(Location location)
            {
                lastLocation = location;
            }

            @Override
            public void refreshLocation()
            {
                getLocationTracker().requestUpdates(locationListener);
            }
        };
    }

    /**
     * Creates an instance only when none exists, so repeated calls keep the first one; after
     * destroy, the next call builds a new one, which binds again.
     */
    public static void initInstance()
    {
        if ( instance == null )
        {
            instance = new TorqueFuelEconomy();
        }
    }

    /**
     * Returns null before initInstance has run and after destroy.
     */
    public static TorqueFuelEconomy getInstance()
    {
        return (TorqueFuelEconomy) instance;
    }

    /**
     * Dereferences getInstance() directly, so it throws NullPointerException when no instance
     * exists.
     */
    public static LocationSource getTripHandler()
    {
         return getInstance().tripHandler;
    }



    /**
     * Each call replaces dataCallback with a new listener, so it must run before selectPids
     * subscribes it; reselectPids and detachListener remove whichever listener is current.
     */
    private void initDataCallback()
    {

        dataCallback = new DataListener(){
            @Override
            public void onData(Reading reading)
            {
                // values are {fuel flow L/h, speed km/h / 100}; each reading runs through the
                // engine, which then hands it on to the trip recorder (onUpdate).
                lastUpdate = System.currentTimeMillis();
                // Speed goes first and fuel flow second, the reverse of their order in values.
                onSample(reading.values[1], reading.values[0]);
            }
        };

    }

    @Override
    protected void release()
    {
        TripLogger.getTripManager().endTrip();
    }

    @Override
    protected void onUpdate(float kpl, float kph)
    {
        TripLogger.getTripManager().onLocationUpdate(kpl, kph);
    }

    @Override
    protected void setSpeedLevel(SpeedLevel mode)
    {
        // Only a change of level touches the timers, so repeated reports of the same level do not
        // pause or resume them again. VS1 pauses both the trip timer and the cost timer; VS2, VS3
        // and VS4 all resume them. Any other level only updates mode.
        if (this.mode != mode)
        {
            this.mode = mode;
            switch (mode)
            {
                case VS1:
                    VehicleCache.getInstance().getTripSettings().getTimer().pause();
                    VehicleCache.getInstance().getCostSettings().getTimer().pause();
                    break;
                case VS2:
                    VehicleCache.getInstance().getTripSettings().getTimer().resume();
                    VehicleCache.getInstance().getCostSettings().getTimer().resume();
                    break;
                case VS3:
                    VehicleCache.getInstance().getTripSettings().getTimer().resume();
                    VehicleCache.getInstance().getCostSettings().getTimer().resume();
                    break;
                case VS4:
                    VehicleCache.getInstance().getTripSettings().getTimer().resume();
                    VehicleCache.getInstance().getCostSettings().getTimer().resume();
                    break;
            }
        }
    }



    public void reselectPids(boolean restart)
    {
        // Removing the current subscription first keeps a single one after a car change; for
        // example, switching to a car set to AirFlow leaves the callback only on channel 52.
        poller.removeListener(dataCallback);
        // The channel to watch depends on how fuel consumption is worked out
        switch (PluginApp.getVehicleCache().getFuelEconomyMethod())
        {
            // Each method has its own channel id, from 51 to 55, and every method passes 195 as
            // the third argument; a method matching none of the cases ends up with no
            // subscription.
            case Automatic:
                poller.addListener(dataCallback, poller.createChannel(51), 195);
                break;
            case AirFlow:
                poller.addListener(dataCallback, poller.createChannel(52), 195);
                break;
            case ManifoldPressure:
                poller.addListener(dataCallback, poller.createChannel(53), 195);
                break;
            case EngineLoad:
                poller.addListener(dataCallback, poller.createChannel(54), 195);
                break;
            case FuelRate:
                poller.addListener(dataCallback, poller.createChannel(55), 195);
                break;
        }

    }

    @Override
    protected boolean isConnected()
    {
        // A RemoteException, raised when the call across the binder fails, counts as not
        // connected, and so does a service that is bound but not recording.
        try
        {
            return torqueService != null && torqueService.isRecording();
        } catch (RemoteException e)
        {
            return false;
        }
    }


    @Override
    public void destroy()
    {
        // The superclass teardown runs first; then the poller subscription and the trip logger are
        // released.
        super.destroy();

        detachListener();

        TripLogger.destroy();

        // With the static reference cleared, getInstance returns null until initInstance builds a
        // new controller.
        instance = null;

    }

    /**
     * Returns true only on the call that actually starts; it returns false while unbound or when
     * already started, so calls from both the connection callback and elsewhere cannot subscribe
     * twice.
     */
    public boolean tryStart()
    {
        if (bound && !started)
        {

            initDataCallback();
            selectPids();

            // Re-reads the fuel-economy method on each car selection and moves the callback to the
            // matching channel.
            PluginApp.addCarListener(new CarSelectionListener()
            {
                @Override
                public void onCarSelected(Car car)
                {
                    reselectPids(true);
                }
            });

            started = true;
            return true;
        }

        return false;
    }

    public ITorqueService getTorqueService()
    {
        return torqueService;
    }

    /**
     * Unlike reselectPids it removes nothing first; tryStart calls it straight after
     * initDataCallback has made a fresh listener.
     */
    public void selectPids()
    {
        // The channel to watch depends on how fuel consumption is worked out
        switch (PluginApp.getVehicleCache().getFuelEconomyMethod())
        {
            case Automatic:
                poller.addListener(dataCallback, poller.createChannel(51), 195);
                break;
            case AirFlow:
                poller.addListener(dataCallback, poller.createChannel(52), 195);
                break;
            case ManifoldPressure:
                poller.addListener(dataCallback, poller.createChannel(53), 195);
                break;
            case EngineLoad:
                poller.addListener(dataCallback, poller.createChannel(54), 195);
                break;
            case FuelRate:
                poller.addListener(dataCallback, poller.createChannel(55), 195);
                break;
        }

    }




    public void detachListener()
    {
        poller.removeListener(dataCallback);
    }

    protected LocationTracker getLocationTracker() {
        // Created lazily on first use of the location source, so no tracker exists until updates
        // are requested or stopped.
        if ( locationTracker == null )
        {
            locationTracker = new LocationTracker(PluginApp.getContext());
        }
        return locationTracker;
    }
}
