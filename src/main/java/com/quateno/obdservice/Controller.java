/*
 * Bound Android service that brings the OBD components up when a client binds and tears them down
 * when clients unbind. onBind obtains the NotificationManager, posts the first ongoing
 * notification, writes a status preference, registers with the event bus, initializes the device
 * store, engine controller, connection, location tracker and request manager, resets the three
 * state fields and starts the engine controller before returning the binder. onUnbind runs
 * shutdown, which unregisters from the bus, stores device data, releases or stops each component
 * and cancels the notification. postNotification always uses notification id 1, so each post
 * replaces the previous one and shutdown removes it. Because shutdown and postNotification use
 * notificationManager, onBind must run before either.
 */
package com.quateno.obdservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.quateno.obdservice.connection.EngineController;
import com.quateno.obdservice.connection.ObdConnection;
import com.quateno.obdservice.connection.RequestManager;
import com.quateno.obdservice.connection.SensorLocationTracker;
import com.quateno.obdservice.devicestore.DeviceStore;
import com.quateno.obdservice.eventbus.EventBusHolder;

public class Controller extends Service {

    /**
     * Created once, so every binding client receives the same binder.
     */
    private final IBinder binder = new ControllerBinder(this);
    PendingIntent contentIntent;
    NotificationManager notificationManager;
    private final String[] spinnerFrames = new String[]{ "-", "\\", "|", "/", "-", "\\", "|", "/" };
    private int spinnerIndex = 0;
    private int notificationId = 0;
    private BluetoothState btState = BluetoothState.BS0;
    private EngineState engineState = EngineState.ES0;
    private ServiceState serviceState = ServiceState.SS0;

    private void shutdown() {
        // Unregister event listener

        EventBusHolder.getBus().unregister(this);

        // Device data is stored while the connection is still up, before the components are
        // stopped below.
        DeviceStore.getInstance().store();

        SensorLocationTracker.getInstance().release();

        RequestManager.getInstance().shutdown();

        ObdConnection.getInstance().shutdown();

        EngineController.getInstance().stop();

        // Id 1 matches the id postNotification uses.
        this.notificationManager.cancel(1);
    }

    private void postNotification(final NotificationState state, final String text) {

        // Posting to the main looper lets callers on any thread update the notification.
        Handler handler = new Handler(Looper.getMainLooper()); // возьмём Handler главного потока

        handler.post(new Runnable() {

            @Override
            public void run() {
                // Icon resource chosen by state: NS0 red, NS1 orange, NS2 green; the switch throws
                // on a null state.
                int engine_red = 0;

                switch (state) {

                case NS0: engine_red = DrawableResources.engine_red;
                    break;

                case NS1: engine_red = DrawableResources.engine_orange;
                    break;

                case NS2: engine_red = DrawableResources.engine_green;
                    break;

                default:
                    break;
                }

                // Create a launch intent - a pending intent for if you click on the notification

                contentIntent = PendingIntent.getActivity(Controller.this,
                                                          0,
                                                          createLaunchIntent(Controller.this),
                                                          0);

                // Notification builder
                NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(Controller.this).setWhen(System.currentTimeMillis())
                                                                   .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                                                                                              engine_red))
                                                                   .setSmallIcon(engine_red)
                                                                   .setContentTitle(getText(StringRes.notification_title))
                                                                   .setContentText(text)
                                                                   .setContentIntent(contentIntent)
                                                                   .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                                                                   .setOngoing(true);

                // Reusing id 1 replaces any earlier notification instead of adding another.
                Controller.this.notificationManager.notify(1, builder.build());

            }
        });

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Must be set before postNotification runs its runnable and before shutdown cancels the
        // notification.
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        postNotification(NotificationState.NS0, getString(StringRes.BT11));
        // Stores the BT11 text with a "~reject" suffix under the adapter status key; commit writes
        // synchronously.
        PreferenceManager.getDefaultSharedPreferences(EmptyConfig.getContext())
                         .edit()
                         .putString(getString(StringRes.pref_bt_adapter_status),
                                    getString(StringRes.BT11) + "~reject")
                         .commit();

        // Register event listener

        EventBusHolder.getBus().register(this);

        // Component setup

        DeviceStore.init();

        // Components are all initialized before the engine controller is started below.
        EngineController.initialize();

        ObdConnection.initialize();

        SensorLocationTracker.initialize();

        RequestManager.initialize();

        // State initialization
        this.btState = BluetoothState.BS0;
        this.engineState = EngineState.ES0;
        this.serviceState = ServiceState.SS0;

        // Start up
        EngineController.getInstance().start();

        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed while started.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Shut down on anyone unbind

        shutdown();

        // The default onUnbind returns false, so later binds arrive through onBind again and
        // repeat the full setup.
        return super.onUnbind(intent);
    }

    public Intent createLaunchIntent(Context context) {
        // Requires the package to have a launcher activity; without one this returns null and
        // setFlags fails.
        Intent launchIntent = context.getPackageManager()
                                     .getLaunchIntentForPackage(context.getPackageName());

        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity forward instead of
        // stacking a new one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                              | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return launchIntent;
    }
}
