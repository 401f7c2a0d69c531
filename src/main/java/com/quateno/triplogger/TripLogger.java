package com.quateno.triplogger;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.analytics.AnalyticsTracker;
import com.quateno.backend.sync.SyncManager;
import com.quateno.backend.sync.SyncService;
import com.quateno.baselibrary.BaseApplication;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.resources.CarStore;
import com.quateno.triplogger.datatype.trip.Trip;
import com.quateno.triplogger.event.TripEventListener;
import com.quateno.triplogger.summary.LocationSource;
import com.quateno.triplogger.summary.TripListActivity;
import com.quateno.triplogger.summary.TripRecorder;
import com.quateno.triplogger.summary.TripSummary;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the shared trip logging components: trip storage, trip recorder and the
 * HTTP client used for address lookups.
 * <p/>
 * The {@code destroy} method should be called to clean up the resources.
 */
public class TripLogger {

    // HTTP client used for reverse geocoding lookups
    private OkHttpClient httpClient;

    // Recorder of trip data
    protected TripRecorder tripManager = null;

    protected TripSummary tripSummary = null;

    // Unit settings store
    private CarStore carStore;

    private static TripLogger instance = null;


    /**
     * Create the static trip logger instance and initialize the shared components.
     *
     * @param syncService Sync service
     * @param locationSource Abstraction of the source device
     */
    private TripLogger(SyncService syncService, LocationSource locationSource) {
        // The instance is assigned before the components are built. Static accessors reached
        // during construction see this object with only the fields set so far.
        instance = this;

        httpClient = new OkHttpClient();

        // Setup Storage of Preferences
        CarStore previousStore = carStore;
        carStore = CarStore.getInstance(getContext());

        // Init Shared Components with the Library
        FuelEconomyApp.init();

        // Initialize Data Management
        TripStore.initialize(getContext());
        // TripStore.initialize must come first, since getInstance returns null before it.
        TripStore.getInstance().setEntityClass(TripListActivity.class);

        // Do the heavy lifting of trip recording and storing data
        tripManager = new TripRecorder(locationSource);

        CarStore.getInstance(getContext());

    } //TripLogger

    /**
     * Singleton class Tear Down Calls
     */
    public static void destroy() {
        if(instance != null) {

            BackendHolder.reset();
            // Runs before the instance is cleared, since getTripManager reads the recorder through
            // the instance.
            getTripManager().reset();

            // Clear Shared Plugin of Library
            FuelEconomyApp.destroy();

            // Clearing the instance lets a later initialize construct a fresh logger.
            instance = null;
        }
    } //destroy


    /**
     * Setup TripLogger for use externally
     *
     * @param returnSyncService Sync service
     * @param locationSource Abstraction of the source device
     */
    public static void initialize(SyncService returnSyncService, LocationSource locationSource) {
        // Later calls are ignored, along with their sync service and location source.
        if(instance == null) {
            instance = new TripLogger(returnSyncService, locationSource);
        }

    } // initialize


    /**
     * Do a Reverse GeoCode Lookup to get a Meaningful Message about where the vehicle drove
     *
     * @param trip Trip whose begin location is looked up
     * @param tripEventListener Listener notified with the resolved address
     */
    public static void lookupAddress(final Trip trip,
                                     final TripEventListener tripEventListener) {

        // Skip the lookup when the begin coordinates hold the placeholder values
        if (trip.getBeginLatitude()  == 100.0 || trip.getBeginLongitude() == 200.0) {
            // Either placeholder alone skips the lookup. 100 lies beyond the ±90 latitude range
            // and 200 beyond the ±180 longitude range, so neither can be a real position.
            return;
        }

        try {

            // Requires initialize to have run. Otherwise reading the client throws, and the catch
            // below only prints it.
            Request request =
                    new Request.Builder()
                            .url(System.getProperty("fueleconomy.geocoderUrl", "https://nominatim.openstreetmap.org/reverse")
                                    + "?format=json&lat="
                                    + String.valueOf(trip.getBeginLatitude())
                                    + "&lon="
                                    + String.valueOf(trip.getBeginLongitude()))
                            .build();

            // asynchronous call to load content
            instance.httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Request request, IOException throwable) {
                    // failures are ignored
                }

                @Override
                public void onResponse(Response response) throws IOException {

                    // An unsuccessful response or a failed call stores nothing and never notifies
                    // the listener.
                    if (response.isSuccessful()) {

                        String addressResponse = response.body().string();

                        String streetAddress = "";
                        try {

                            JSONObject tripResponseObject = new JSONObject(addressResponse);
                            JSONObject tripAddress = tripResponseObject.getJSONObject("address");
                            streetAddress = tripAddress.getString("road");
                            // The parts are read in turn. If "road" is missing the address stays
                            // empty, and if "country" is missing it keeps only the road. For
                            // example, road "Main St" and country "France" give "Main St, France".
                            streetAddress = streetAddress + ", " + tripAddress.getString("country");

                        } catch (JSONException e) {
                            // keep whatever part of the address was read
                        }

                        // store the address in the background, then notify on the main thread
                        final String address = streetAddress;

                        // The trip ID is read when the response arrives, not when the lookup
                        // starts, and is passed as the task's single argument. doInBackground runs
                        // on a background thread and onPostExecute on the main thread.
                        new AsyncTask<Long, Void, Boolean>(){

                            @Override
                            protected Boolean doInBackground(Long... tripIds) {

                                // An empty address is still written when neither part could be
                                // read.
                                return saveBeginLocation(tripIds);
                            }

                            protected void onPostExecute(Boolean isUpdated) {

                                onLocationSaved(isUpdated);
                            }

                            protected Boolean saveBeginLocation(Long... tripIds) {

                                boolean isUpdated = false;

                                // The store is null before initialization or after
                                // TripStore.destroy. In that case nothing is saved and the
                                // listener is not notified.
                                if (TripStore.getInstance() != null) {

                                    // Update the Trip with the User Friendly Common Name "Where you drove"
                                    isUpdated = TripStore.getInstance()
                                                .updateValue(tripIds[0].longValue(),
                                                             "begin_location_name",
                                                             address);
                                }
                                return isUpdated;
                            }

                            protected void onLocationSaved(boolean isUpdated) {

                                // The listener hears of the address only when the database reports
                                // the update succeeded.
                                if(isUpdated) {
                                    // Notify UI on Main Thread that this is complete
                                    tripEventListener.onTripStateChanged(address);
                                }
                            }

                        }.execute(trip.getID());
                    } else {
                        // An error reply's body is released unread.
                        response.body().close();
                    }
                }
            });

        } catch (Exception ex) {

            ex.printStackTrace();
        }

    } //lookupAddress


    /**
     * Return the trip recorder of the static instance
     *
     * @return Static reference to trip manager
     */
    public static TripRecorder getTripManager() {

        // Throws NullPointerException when called before initialize or after destroy.
        return instance.tripManager;
    } // getTripManager


    /**
     * Obtain a Trip Storing Class Instance for reading and writing data to the database
     *
     * @return TripStore
     */
    public static TripStore getTripStore() {

        return  TripStore.getInstance();
    }

    /**
     * Return the backend sync manager
     *
     * @return SyncManager
     */
    public static SyncManager getSyncManager() {

        return BackendHolder.getSyncManager();
    } // getSyncManager

    /**
     * Return the backend settings object
     *
     * @return AnalyticsTracker
     */
    public static AnalyticsTracker getAnalyticsTracker() {

        return BackendHolder.getAnalyticsTracker();
    } // getAnalyticsTracker

    /**
     * Return a handle to the base Application Context
     * @return Context
     */
    public static Context getContext() {

        return  BaseApplication.getContext();
    } //getContext

    /**
     * Return the Typeface used by the application
     *
     * @return Typeface
     */
    public static Typeface getTypeface() {

        // Uses the first entry of the application's typeface array.
        return BaseApplication.getTypefaces()[0];
    }

    /**
     * Obtain a Reference to the Data Unit Configuration Manager
     *
     * @return Data Unit Configuration Manager
     */
    public static CarStore getUnitSettings() {
        return CarStore.peekInstance();
    } //getUnitSettings

    /**
     * Return the fuel economy data
     *
     * @return Fuel economy data
     */
    public static VehicleCache getVehicleCache() {
        return FuelEconomyApp.getVehicleCache();
    } // getVehicleCache


    /**
     * Obtain the currently active car Data
     * @return Currently Selected Car
     */
    public static Car getCar() {
        return CarManager.getCurrentCar();
    } //getCar


} // class
