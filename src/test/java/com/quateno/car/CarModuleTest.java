/*
 * Checks CarManager's lifecycle, the current-car holder, the catalogue tables and the model
 * filter, on a backend started without a syncer. newCar is the shared helper the other car tests
 * use to put a complete car into the store. reset followed by init is used to show what survives a
 * restart: the selected car and the cached make tables.
 */
package com.quateno.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.widget.Filter;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.baselibrary.TestApp;
import com.quateno.car.data.CarCatalog;
import com.quateno.car.fuel.FuelEconomyMethod;
import com.quateno.car.fuel.FuelType;
import com.quateno.car.model.Car;
import com.quateno.car.ui.carprofile.AutoCompleteEntryAdapter;
import com.quateno.resources.CarStore;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CarModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        SyncManagerTestAccess.startBackend(context);
        CarManager.init(null, null);
    }

    /**
     * Fills every field the editor's validation asks for with fixed values and inserts the car.
     * Callers rely on the returned object carrying the id assigned on insert, since they compare
     * getCarID with stored copies.
     */
    static Car newCar(long make, int year, String plate) {
        Car car = new Car();
        car.setMakeID(make);
        car.setModelID(1);
        car.setYear(year);
        car.setPlateNumber(plate);
        car.setFuelTypeID(1);
        car.setFuelEconomyMethodID(2);
        car.setEngineDisplacement(1.6);
        car.setEngineTurboID(2);
        car.setVolumetricEfficiency(85);
        CarManager.getCarDataManager().insertNewCar(car, 10, "");
        return car;
    }

    @Test
    public void moduleStartsWithTheSavedCarAndEnds() {
        assertNull(CarManager.getCurrentCar());
        Car car = newCar(18, 2015, "AB-123");
        // After a selection a CarStore instance exists. reset clears it together with the profile
        // database singleton, and the next init restores the selected car from storage.
        CarManager.getCurrentCarHolder().setCar(car);
        assertNotNull(CarStore.peekInstance());

        CarManager.reset();
        assertNull(CarStore.peekInstance());
        assertNull(com.quateno.car.database.CarProfileDatabase.getInstance());
        List<Car> heard = new ArrayList<>();
        CarManager.init(null, heard::add);
        assertEquals(car.getCarID(), CarManager.getCurrentCar().getCarID());
        assertEquals("AB-123", CarManager.getCurrentCar().getPlateNumber());
        // the listener given to init hears the next selection
        CarManager.getCurrentCarHolder().setCar(car);
        assertEquals(List.of(car), heard);
    }

    @Test
    public void selectingACarTellsTheListenersAndDescribesIt() {
        List<Car> heard = new ArrayList<>();
        CarManager.addCarListener(heard::add);
        Car withPlate = newCar(18, 2015, "AB-123");
        Car withoutPlate = newCar(6, 2009, " ");
        CarManager.getCurrentCarHolder().setCar(withPlate);
        // Clearing the selection is not reported to listeners, so heard holds only the two real
        // cars.
        CarManager.getCurrentCarHolder().setCar(null);
        CarManager.getCurrentCarHolder().setCar(withoutPlate);
        assertEquals(List.of(withPlate, withoutPlate), heard);
        assertEquals(withoutPlate, CarManager.getCurrentCar());
        // describe gives the make name followed by the plate. A blank plate such as " " makes it
        // use the year instead, so make 6 from 2009 reads as the make name and the year.
        assertEquals("Toyota AB-123", CarManager.getCurrentCarHolder().describe(withPlate));
        assertEquals("Ford 2009", CarManager.getCurrentCarHolder().describe(withoutPlate));
    }

    @Test
    public void makesAndModelsComeFromTheRawDataAndAreCached() {
        Map<Long, ?> makes = CarManager.getCurrentCarHolder().getManufacturers();
        assertEquals(20, makes.size());
        assertEquals(46, CarManager.getCurrentCarHolder().getModels().size());
        assertEquals("Volvo", CarManager.getCurrentCarHolder().getManufacturers().get(20L).title);
        // the next start reads the cached tables without loading the raw data again
        CarManager.reset();
        CarManager.init(null, null);
        assertEquals(20, CarManager.getCurrentCarHolder().getManufacturers().size());

        ArrayList<Map.Entry<Long, String>> models = new ArrayList<>();
        models.add(new AbstractMap.SimpleImmutableEntry<>(1L, "Land Cruiser"));
        models.add(new AbstractMap.SimpleImmutableEntry<>(2L, "Cruze"));
        models.add(new AbstractMap.SimpleImmutableEntry<>(3L, "Scenic"));
        AutoCompleteEntryAdapter adapter = new AutoCompleteEntryAdapter(context, models);
        Filter filter = adapter.getFilter();
        // "cru" matches both "Land Cruiser" and "Cruze" regardless of case, so matching is not
        // limited to the start of the whole text, and "Scenic" is left out. Results are published
        // through the main looper, hence the idle before counting.
        filter.filter("cru");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void fixedTablesAndFuelData() {
        assertEquals(18, CarCatalog.colorIds.size());
        assertEquals(6, CarCatalog.feMethodNames.size());
        assertEquals(3, CarCatalog.engineTypeNames.size());
        assertEquals(10, CarCatalog.fuelTypeNames.size());
        assertEquals(context.getString(StringResources.car_fuel_type_0), CarCatalog.fuelTypeNames.get(0L));
        assertNull(CarCatalog.mainCategoryNames);
        assertEquals(FuelType.Diesel, FuelType.fromId(2L));
        assertEquals(FuelType.Petrol, FuelType.fromId(42L));
        assertEquals(14.5f, FuelType.Diesel.stoichiometricRatio(), 0);
        assertEquals(832f, FuelType.Diesel.density(), 0);
        assertEquals(FuelEconomyMethod.AirFlow, FuelEconomyMethod.fromId(2L));
        assertEquals(FuelEconomyMethod.Automatic, FuelEconomyMethod.fromId(9L));
    }

    @Test
    public void eachCarKeepsTheIconColourItWasGiven() {
        // Ids 7 and 8 are not stored cars. Colours are handed out from colorIds in the order the
        // ids first ask, and asking again for 7 returns the same colour rather than the next one.
        int first = ((PorterDuffColorFilter) CarManager.getCurrentCarHolder().getCarIcon(7).getColorFilter()).getColor();
        int second = ((PorterDuffColorFilter) CarManager.getCurrentCarHolder().getCarIcon(8).getColorFilter()).getColor();
        assertEquals((int) CarCatalog.colorIds.get(0), first);
        assertEquals((int) CarCatalog.colorIds.get(1), second);
        assertEquals(first, ((PorterDuffColorFilter) CarManager.getCurrentCarHolder().getCarIcon(7).getColorFilter()).getColor());
    }
}
