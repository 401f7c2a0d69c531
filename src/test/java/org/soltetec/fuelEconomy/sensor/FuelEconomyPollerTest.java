/*
 * Checks FuelEconomyPoller against a host that plays the shared readings. Before the class, the
 * host starts playing. Before each test, the looper runs for 10 ms. Each test then selects a car's
 * method and fuel type through PluginAppTest and reads one channel, which gives a pair of fuel
 * flow and speed.
 */
package org.soltetec.fuelEconomy.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.soltetec.fuelEconomy.PluginAppTest;

/** Fuel flow (L/h) and speed (km/h ÷ 100) from the readings at 0 s of PluginAppTest.READINGS. */
@RunWith(RobolectricTestRunner.class)
public class FuelEconomyPollerTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh poller and
     * requests starts empty in the listener test.
     */
    private final FuelEconomyPoller poller = new FuelEconomyPoller();

    @BeforeClass
    public static void hostPlaysReadings() throws Exception {
        PluginAppTest.hostPlaysReadings();
    }

    @AfterClass
    public static void noHost() {
        PluginAppTest.noHost();
    }

    @Before
    public void bound() {
        PluginAppTest.idle(10);
    }

    /**
     * The car is selected before the read, so the poller picks its sensors from method and
     * fuelType; channel is only wrapped in a Channel.
     */
    private float[] read(long method, long fuelType, int channel) {
        PluginAppTest.selectCar(method, fuelType);
        return poller.readValues(new Channel(channel));
    }

    @Test
    public void eachMethodReadsItsSensors() {
        // MAF 2.1 g/s: 2.1 * 3600 / (745 * 14.7)
        assertArrayEquals(new float[]{0.6903f, 0}, read(2, 1, 52), 1e-4f);
        // speed density, MAP from the fallback sensor: 28.97 * 0.8 * (800 * 35 / 298.15 / 120) * 1.6 / 8.314
        assertArrayEquals(new float[]{1.1474f, 0}, read(3, 1, 53), 1e-3f);
        // load 0x43 of 20 %: 1.184 * 1.6 * 0.2 * (800 / 60) / 2
        assertArrayEquals(new float[]{0.8303f, 0}, read(4, 1, 54), 1e-3f);
        assertArrayEquals(new float[]{1.5f, 0}, read(5, 1, 55), 1e-6f);
        // diesel: scaled by the engine load 0x04 of 20 %, density 832 and ratio 14.5
        assertArrayEquals(new float[]{2.1f * 3600 * 0.2f / (832 * 14.5f), 0}, read(2, 2, 52), 1e-4f);
    }

    @Test
    public void automaticKeepsTheSourceThatWorked() {
        assertArrayEquals(new float[]{0.6903f, 0}, read(1, 1, 51), 1e-4f);
        PluginAppTest.idle(5000);
        // After 5 s of played readings the expected pair implies a MAF of 8 g/s and 50 km/h. The
        // same MAF formula then gives 8 * 3600 / (745 * 14.7) ≈ 2.6298 L/h, and the speed is 0.5.
        assertArrayEquals(new float[]{8 * 3600 / (745 * 14.7f), 0.5f}, poller.readValues(new Channel(51)), 1e-4f);
    }

    @Test
    public void removingAnUnknownListenerKeepsTheOtherOne() {
        DataListener kept = reading -> { };
        poller.addListener(kept, new Channel(52), 1000);
        // A new lambda is a different object from kept, so removing it matches nothing and the one
        // request stays.
        poller.removeListener(reading -> { });
        assertEquals(1, poller.requests.size());
        poller.removeListener(kept);
        assertEquals(0, poller.requests.size());
    }

    @Test
    public void noCarMeansNoReading() {
        // This test never calls selectCar, and readValues gives null instead of a pair.
        assertNull(poller.readValues(new Channel(52)));
    }
}
