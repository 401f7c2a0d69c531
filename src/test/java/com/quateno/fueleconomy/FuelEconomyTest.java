/*
 * Exercises the trip fuel-economy controller and what it feeds, under Robolectric. Each test
 * starts the backend, stores one car as the current car, and builds a Controller double whose
 * float, chart and refresh listeners append to this class's lists. The sample helper advances the
 * main looper, hands one speed/fuel reading to the controller and drains the looper again, so
 * posted work runs before the assertions. Results are read back from the VehicleCache singleton's
 * cost and trip counters, from the listener lists and from views. Units are switched by writing
 * the default shared preferences, which UnitUtils and the trip view read.
 */
package com.quateno.fueleconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.baselibrary.TestApp;
import com.quateno.car.CarManager;
import com.quateno.car.fuel.FuelEconomyMethod;
import com.quateno.car.fuel.FuelType;
import com.quateno.car.model.Car;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.fueleconomy.stats.SpeedLevel;
import com.quateno.fueleconomy.stats.StopWatch;
import com.quateno.fueleconomy.stats.UnitUtils;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomyChart;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomySample;
import com.quateno.resources.PreferenceKeys;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuelEconomyTest {

    /** The engine with a host that is always connected and speed levels that are only recorded. */
    static class Controller extends TripFuelEconomyController {
        final List<SpeedLevel> levels = new ArrayList<>();

        Controller() {
            // Points the inherited instance field at this double, so code that reaches the
            // controller through that field acts on the object the test samples.
            instance = this;
        }

        /**
         * The empty overrides keep the double from releasing anything or reacting to per-sample
         * updates; only the listeners and counters are observed.
         */
        @Override
        protected void release() {
        }

        @Override
        protected void onUpdate(float speed, float maf) {
        }

        @Override
        protected void setSpeedLevel(SpeedLevel newLevel) {
            // The override must store the level in mode itself, because the assertions read
            // controller.mode after each sample.
            mode = newLevel;
            levels.add(newLevel);
        }

        @Override
        protected boolean isConnected() {
            // Always reporting a connection lets every reading count as live without a host app.
            return true;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private Controller controller;
    private final List<Float> ratios = new ArrayList<>();
    private final List<FuelEconomySample> samples = new ArrayList<>();
    private int refreshes;

    @Before
    public void start() throws Exception {
        SyncManagerTestAccess.startBackend(context);
        FuelEconomyApp.init();
        // The assertions in vehicleValuesOfTheCurrentCar expect these ids to come back as Diesel
        // and ManifoldPressure, and this engine to give 92 percent efficiency.
        Car car = new Car();
        car.setMakeID(18);
        car.setYear(2000);
        car.setEngineTurboID(1);
        car.setEngineDisplacement(1.6);
        car.setVolumetricEfficiency(85);
        car.setFuelTypeID(2);
        car.setFuelEconomyMethodID(3);
        CarManager.getCarDataManager().insertNewCar(car, 10, "");
        CarManager.getCurrentCarHolder().setCar(car);
        // The controller is built after the car is current, and its listeners are attached before
        // any sample, so the first reading already reaches ratios, samples and refreshes.
        controller = new Controller();
        controller.setFloatListener(ratios::add);
        controller.setChartListener(samples::add);
        controller.setRefreshListener(() -> refreshes++);
    }

    private void sample(float speed, float fuel, long advanceMillis) {
        // Advancing the looper first lets timed work due within advanceMillis run before the
        // reading arrives; the idle afterwards runs what onSample posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMillis));
        controller.onSample(speed, fuel);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VehicleCache cache() {
        return VehicleCache.getInstance();
    }

    @Test
    public void samplesFeedTheCountersTheHistoryAndTheListeners() throws Exception {
        sample(0.5f, 5f, 0);
        assertEquals(SpeedLevel.VS3, controller.mode);
        // A reading of 5 fuel at 0.5 speed gives a ratio of 5 / 0.5 = 10, pushed to the float
        // listener at once.
        assertEquals(10f, ratios.get(ratios.size() - 1), 1e-4);
        // Wall-clock time also passes 2.1 s here, not just looper time, so clock reads taken by
        // the controller see the gap as well as posted callbacks do.
        Thread.sleep(2100);
        sample(0.5f, 5f, 2100);
        assertTrue(refreshes > 0);
        // After two readings only one driving sample is counted, and the speed and fuel totals
        // equal a single reading's 0.5 and 5.
        assertEquals(1, cache().getCostSettings().getDrivingSpeed().getSampleCount());
        assertEquals(0.5, cache().getCostSettings().getTotalSpeed().getTotalFps(), 1e-6);
        assertEquals(5.0, cache().getTripSettings().getDrivingFuel().getTotalFps(), 1e-6);
        assertEquals(1, samples.size());
        assertEquals(10f, samples.get(0).getValue(), 1e-4);

        // Zero speed with fuel flowing is expected to select VS2, and speed with no fuel VS4.
        sample(0f, 1f, 10);
        assertEquals(SpeedLevel.VS2, controller.mode);
        sample(0.3f, 0f, 10);
        assertEquals(SpeedLevel.VS4, controller.mode);
        sample(0f, 1f, 2100);
        // With no speed the reported ratio drops to 0 instead of dividing by zero, and the fuel
        // lands in the idle counter.
        assertEquals(0f, ratios.get(ratios.size() - 1), 0);
        assertEquals(1f, cache().getCostSettings().getIdleFuel().getTotalFps(), 1e-6);
    }

    @Test
    public void tripStartResetAndStop() throws Exception {
        sample(0.5f, 5f, 0);
        sample(0.5f, 5f, 2100);
        controller.startTrip();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, samples.size());

        // A trip reset clears only the trip counters; the cost counters keep their one sample.
        controller.resetTrip();
        assertEquals(0, cache().getTripSettings().getTotalSpeed().getSampleCount());
        assertEquals(1, cache().getCostSettings().getTotalSpeed().getSampleCount());

        // Stopping clears the cost counters and timer as well, and the last chart sample then
        // reads 0.
        controller.stopTrip();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cache().getCostSettings().getTotalSpeed().getSampleCount());
        assertEquals(0, cache().getCostSettings().getTimer().getElapsedMillis());
        assertEquals(0f, samples.get(samples.size() - 1).getValues()[0], 0);
    }

    @Test
    public void countersAreKeptAcrossStarts() {
        sample(0.5f, 5f, 0);
        // Three readings yield two counted samples, just as two readings yielded one in the first
        // test.
        sample(0.7f, 6f, 2100);
        sample(0.7f, 6f, 2100);
        cache().getTripSettings().getTimer().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        double speedSum = cache().getCostSettings().getTotalSpeed().getTotalFps();
        double fuelSum = cache().getTripSettings().getTotalFuel().getTotalFps();
        // Releasing and re-initialising the cache must bring back the same sums and counts, so
        // they are expected to outlive the singleton instance.
        VehicleCache.getInstance().release();
        VehicleCache.init();
        assertEquals(speedSum, cache().getCostSettings().getTotalSpeed().getTotalFps(), 1e-6);
        assertEquals(2, cache().getCostSettings().getTotalSpeed().getSampleCount());
        assertEquals(fuelSum, cache().getTripSettings().getTotalFuel().getTotalFps(), 1e-6);
    }

    @Test
    public void fuelOrPrice() {
        // With fuel-or-price off, convertDistance leaves values unchanged and the labels are the
        // fuel ones.
        assertEquals(4.0, UnitUtils.convertDistance(4.0), 0);
        assertEquals(context.getString(PreferenceKeys.layout_fe_chart_fuel_consumed), UnitUtils.getConsumedLabel(context));
        assertEquals(context.getString(PreferenceKeys.liter), UnitUtils.getDistanceUnitLabel());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(PreferenceKeys.pref_fuel_or_price), true)
                .putString(context.getString(PreferenceKeys.pref_fuel_cost), "2.5").commit();
        // With price mode on and a cost of 2.5, 4.0 becomes 4.0 × 2.5 = 10.0, and the labels
        // switch to price wording and currency.
        assertEquals(10.0, UnitUtils.convertDistance(4.0), 1e-6);
        assertEquals(context.getString(PreferenceKeys.layout_fe_chart_fuel_wasted_price), UnitUtils.getWastedLabel(context));
        assertEquals("USD", UnitUtils.getDistanceUnitLabel());
    }

    @Test
    public void vehicleValuesOfTheCurrentCar() {
        assertEquals(92, cache().getEfficiencyPercent());
        assertEquals(1.6f, cache().getEngineDisplacement(), 1e-6);
        assertEquals(FuelType.Diesel, cache().getFuelType());
        assertEquals(FuelEconomyMethod.ManifoldPressure, cache().getFuelEconomyMethod());
        // The current car is changed in place and never set again, so the cache is expected to
        // read it on each call.
        Car old = CarManager.getCurrentCar();
        old.setYear(1998);
        old.setEngineTurboID(2);
        old.setEngineDisplacement(3.5);
        // A 1998 car with a different turbo id and 3.5 displacement brings the derived percentage
        // to 72; setting volumetric efficiency to 77 is then expected to give 77.
        assertEquals(72, cache().getEfficiencyPercent());
        old.setVolumetricEfficiency(77);
        assertEquals(77, cache().getEfficiencyPercent());
    }

    @Test
    public void dashboardShowsTheNumbersInTheChosenUnits() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The trip view binds to views of this layout, so the layout must be set before bindViews.
        activity.setContentView(org.soltetec.fuelEconomy.R.layout.fuel_economy_activity);
        FuelEconomyChart chart = (FuelEconomyChart) activity.findViewById(ViewIds.fuel_chart);
        TripInfoView view = new TripInfoView(activity, chart);
        view.bindViews();
        sample(0.5f, 5f, 0);
        sample(0.5f, 5f, 2100);
        view.updateStats();
        TextView overall = (TextView) activity.findViewById(ViewIds.txt_trip_overall_fuel_economy_value);
        TextView unit = (TextView) activity.findViewById(ViewIds.txt_trip_overall_fuel_economy_unit);
        // The ratio of 10 shows as 10.0 in L/100 km, and a speed of 0.5 shows as an average of
        // 50.00 in the default speed unit.
        assertEquals("10.0", overall.getText().toString());
        assertEquals(context.getString(PreferenceKeys.Economy_L100KM), unit.getText().toString());
        assertEquals("50.00", ((TextView) activity.findViewById(ViewIds.txt_trip_avg_speed_value)).getText().toString());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(PreferenceKeys.pref_fuel_economy_key), context.getString(PreferenceKeys.Economy_KML))
                .putString(context.getString(PreferenceKeys.pref_speed_key), context.getString(PreferenceKeys.mile_per_hour))
                .commit();
        // After the switch to km/L and mph, 10 L/100 km is 100 / 10 = 10.0 km/L, and 50 / 1.609344
        // ≈ 31.07 mph.
        view.updateStats();
        assertEquals("10.0", overall.getText().toString());
        assertEquals(context.getString(PreferenceKeys.Economy_KML), unit.getText().toString());
        assertEquals("31.07", ((TextView) activity.findViewById(ViewIds.txt_trip_avg_speed_value)).getText().toString());
        view.updateChartMode();
    }

    @Test
    public void aBarMovesToItsFirstValue() {
        com.quateno.fueleconomy.ui.fecharts.BarChartView bar = new com.quateno.fueleconomy.ui.fecharts.BarChartView(
                context, com.quateno.fueleconomy.ui.fecharts.BarStyle.GRADIENT, true, 0);
        // The value is set with animation, and five seconds of looper time is expected to bring
        // the bar to 5 within 0.01.
        bar.setValue(5f, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(5f, bar.getValue(), 0.01f);
    }

    @Test
    public void elapsedTimeAsText() {
        // 90061000 ms is 1 day, 1 hour, 1 minute and 1 second; this format shows days, hours and
        // minutes, and an unknown format name gives an empty string.
        StopWatch watch = new StopWatch(90061000L);
        assertEquals("1 d 1 h 1 min", watch.formatElapsed(context.getString(PreferenceKeys.time_format_1)));
        assertEquals("", watch.formatElapsed("other"));
    }
}
