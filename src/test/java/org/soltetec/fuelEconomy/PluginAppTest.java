/*
 * Robolectric tests that start the app through PluginApp as the manifest does, with the host
 * playing the readings in READINGS, and check manager start-up, the polled channel, dashboard
 * values, trip storage, per-trip sums, host broadcasts and the drawer. Before the class, the
 * readings are written to a temporary CSV and named in a system property, which is cleared after
 * the class. The class also holds static helpers other tests use: idle advances the main looper,
 * selectCar inserts and selects a car, mainScreen opens PluginActivity with onboarding done, field
 * reads fields by reflection and texts gathers visible text.
 */
package org.soltetec.fuelEconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.signin.SignInActivity;
import com.quateno.baselibrary.abed.PrefFeedbackActivity;
import com.quateno.car.ui.carlist.CarListActivity;
import com.quateno.triplogger.ui.statistics.StatisticsActivity;
import com.quateno.triplogger.ui.trips.TripsActivity;
import com.quateno.baselibrary.fps.OnboardingPrefs;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;
import com.quateno.fueleconomy.FuelEconomyApp;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.resources.CarStore;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.database.TripLogDatabase;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.soltetec.stubs.TorqueHost;

/** The app as the manifest starts it (PluginApp), with the Torque stand-in playing readings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginAppTest {

    /** At 0 s: idle with MAP only on the fallback sensor; from 5 s: driving at 50 km/h. */
    public static final List<String> READINGS = Arrays.asList("0,recording,1", "0,0x0c,800", "0,0x0b,0",
            "0,0x36100,35", "0,0x0f,25", "0,0x04,20", "0,0x43,20", "0,0x0d,0", "0,0x10,2.1", "0,0x5e,1.5",
            "5,0x0d,50", "5,0x10,8", "5,0x0c,2000");

    /**
     * Used to send host broadcasts and to read string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void hostPlaysReadings() throws Exception {
        // Each line is "seconds,key,value"; the file is written once per class so every test
        // replays the same readings from 0 s.
        File file = File.createTempFile("readings", ".csv");
        Files.write(file.toPath(), READINGS);
        System.setProperty("fueleconomy.readings", file.getPath());
    }

    @AfterClass
    public static void noHost() {
        System.clearProperty("fueleconomy.readings");
    }

    public static void idle(long millis) {
        // idleFor runs every task due within the given span of simulated time; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A selected petrol car of 1.6 L with 80 % volumetric efficiency. */
    public static Car selectCar(long method, long fuelType) {
        // Only the method and fuel type differ between tests; the other fields are fixed, so the
        // expected fuel figures stay the same.
        Car car = new Car();
        car.setMakeID(18);
        car.setYear(2015);
        car.setEngineTurboID(1);
        car.setEngineDisplacement(1.6);
        car.setVolumetricEfficiency(80);
        car.setFuelTypeID(fuelType);
        car.setFuelEconomyMethodID(method);
        CarManager.getCarDataManager().insertNewCar(car, 10, "");
        // Setting the car on the current holder is what makes it the selected one that polling and
        // the screens react to.
        CarManager.getCurrentCarHolder().setCar(car);
        return car;
    }

    public static ActivityController<PluginActivity> mainScreen() {
        // Both steps are marked done so the gate does not forward; with a car selected the main
        // screen then stays open.
        OnboardingPrefs.setTermsAccepted(true);
        OnboardingPrefs.setIntroSeen(true);
        return Robolectric.buildActivity(PluginActivity.class).setup();
    }

    public static Object field(Object owner, String name) throws Exception {
        // Walks from the runtime class up to Object and returns the first field with the name, so
        // a subclass field hides one of the same name higher up; setAccessible lets private fields
        // be read.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /** The channel the poller serves, or -1 when nothing is polled. */
    static int polledChannel() throws Exception {
        // Reads the poller's request list and, when it is not empty, the channel of its first
        // request; other requests are not looked at.
        List<?> requests = (List<?>) field(field(PluginApp.getTripLogger(), "poller"), "requests");
        return requests.isEmpty() ? -1
                : ((org.soltetec.fuelEconomy.sensor.Channel) field(requests.get(0), "channel")).getIndex();
    }

    /**
     * Depth first: a TextView adds its text and a newline, and a ViewGroup then adds its
     * children's texts in child order.
     */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void startInitialisesTheManagersAndBindsTheHost() throws Exception {
        assertNotNull(BackendHolder.getSyncManager());
        assertNotNull(CarManager.getCarDataManager());
        assertNotNull(VehicleCache.getInstance());
        assertNotNull(CarStore.peekInstance());
        assertNotNull(TripLogger.getTripManager());
        // The 100 ms idle lets the binding to the host finish before isConnected is checked.
        idle(100);
        // bound through the proxy: the host reports that it records, but with no car nothing is polled
        assertTrue(PluginApp.getTripLogger().isConnected());
        assertEquals(-1, polledChannel());

        selectCar(3, 1);
        mainScreen();
        // Once a car with method 3 is selected and the main screen opened, one channel is polled;
        // selecting method 5 changes that index in place.
        assertEquals(53, polledChannel());
        assertTrue(PluginApp.getTripLogger().isConnected());
        // a change of car re-selects the channel, still one request
        selectCar(5, 1);
        assertEquals(55, polledChannel());
        assertFalse(PluginApp.getTripLogger().tryStart());
    }

    @Test
    public void readingsReachTheDashboardAndATrip() throws Exception {
        Car car = selectCar(2, 1);
        ActivityController<PluginActivity> screen = mainScreen();
        String shown = texts(screen.get().getWindow().getDecorView());
        // The snackbar joins its resource text and describeCar's text with one space.
        assertTrue(shown, shown.contains(app.getString(R.string.main_activity_snackbar) + " " + PluginApp.describeCar(car)));
        // Fifteen seconds of simulated time cover both phases of the readings, the idle start at 0
        // s and the driving from 5 s.
        idle(15000);

        VehicleCache cache = VehicleCache.getInstance();
        assertTrue(cache.getTripSettings().getDrivingFuel().getSampleCount() > 0);
        // 8 g/s of air at 50 km/h: 8 * 3600 / (745 * 14.7) L/h = 5.26 L/100 km
        assertEquals(5.26, cache.getTripSettings().getDrivingFuel().getTotalFps()
                / cache.getTripSettings().getDrivingSpeed().getTotalFps(), 0.02);
        TextView economy = screen.get().findViewById(com.quateno.fueleconomy.ViewIds.txt_trip_driving_fuel_economy_value);
        // The value of about 5.26 is shown rounded to one decimal.
        assertEquals("5.3", economy.getText().toString());
        try (Cursor trips = TripStore.getInstance().getTripsCursor()) {
            // The readings so far produce exactly one stored trip.
            assertEquals(1, trips.getCount());
        }

        screen.pause();
        // Pausing the screen drops the chart listener, and resuming sets it again.
        assertNull(field(PluginApp.getTripLogger(), "chartListener"));
        screen.resume();
        assertNotNull(field(PluginApp.getTripLogger(), "chartListener"));
    }

    /** The speed samples that a trip's last stored sums count. */
    private static long speedSamples(long trip) {
        // Takes the count of the newest row, the highest _id, under the speed summary key, so only
        // the trip's last stored sums are read.
        return DatabaseUtils.longForQuery(TripLogDatabase.getInstance().database,
                "SELECT count FROM sum_count_table WHERE trip = ? AND key = ? ORDER BY _id DESC LIMIT 1",
                new String[]{String.valueOf(trip), "overall_speed_tripsummary"});
    }

    @Test
    public void eachTripCountsFromItsOwnStart() throws Exception {
        selectCar(2, 1);
        mainScreen();
        // Fifteen seconds of simulated time give the first trip its driving; endTrip then closes
        // it.
        idle(15000);
        TripLogger.getTripManager().endTrip();
        // the next reading starts a second trip, shorter than the first one's ten seconds of driving
        idle(5000);
        TripLogger.getTripManager().endTrip();

        long first = DatabaseUtils.longForQuery(TripLogDatabase.getInstance().database, "SELECT MIN(_id) FROM trip_table", null);
        long second = DatabaseUtils.longForQuery(TripLogDatabase.getInstance().database, "SELECT MAX(_id) FROM trip_table", null);
        assertTrue(second > first);
        // A second trip counting from zero has fewer samples than the first but more than none,
        // which a shared running total could not give.
        assertTrue(speedSamples(first) + " then " + speedSamples(second),
                speedSamples(second) > 0 && speedSamples(second) < speedSamples(first));
        // the live screen counts from the second trip's start as well
        assertEquals(speedSamples(second), VehicleCache.getInstance().getCostSettings().getTotalSpeed().getSampleCount());
    }

    @Test
    public void hostBroadcastsStartPollingAndReleaseTheApp() throws Exception {
        OnboardingPrefs.setTermsAccepted(true);
        // With no car selected yet, the connect broadcast leaves nothing polled.
        TorqueHost.sendObdConnected(app);
        idle(100);
        assertEquals(-1, polledChannel());
        selectCar(1, 1);
        TorqueHost.sendObdConnected(app);
        idle(100);
        // After a car with method 1 is selected, the same broadcast starts polling one channel.
        assertEquals(51, polledChannel());

        mainScreen();
        // The quitting broadcast drops the chart listener after 100 ms, while the logger itself is
        // still there until the further 500 ms have passed.
        TorqueHost.sendAppQuitting(app);
        idle(100);
        assertNull(field(PluginApp.getTripLogger(), "chartListener"));
        assertNotNull(PluginApp.getTripLogger());
        idle(500);
        assertNull(PluginApp.getTripLogger());
        // The vehicle cache is released together with the logger.
        assertNull(FuelEconomyApp.getVehicleCache());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        selectCar(2, 1);
        PluginActivity main = mainScreen().get();
        // The two arrays are read in pairs: items[i] must open screens[i].
        int[] items = {R.id.nav_sign_in, R.id.nav_cars, R.id.nav_settings, R.id.nav_trips, R.id.nav_stats, R.id.nav_feedback};
        Class<?>[] screens = {SignInActivity.class, CarListActivity.class, PrefSettingsActivity.class,
                TripsActivity.class, StatisticsActivity.class, PrefFeedbackActivity.class};
        android.view.Menu menu = ((android.support.design.widget.NavigationView)
                main.findViewById(com.quateno.baselibrary.IdResources.navigationView)).getMenu();
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(menu.findItem(items[i]));
            // The 250 ms idle lets the selected item start its screen before the check, and
            // getNextStartedActivity removes that intent, so each check sees only its own screen.
            idle(250);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
