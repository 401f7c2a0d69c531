/*
 * Drives the car editor screen through its save menu action, checking the validation dialog, the
 * saved car and the result code. The form is filled through the type and pick helpers. save drains
 * the main looper before dispatching the menu item, so the views are laid out as they would be
 * before a real tap. One test builds CarProfileSaver directly from the screen's model and id
 * fragments. Another opens the screen with a stored car in its intent, to check that only changed
 * cars are written.
 */
package com.quateno.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.baselibrary.TestApp;
import com.quateno.car.model.Car;
import com.quateno.car.ui.carprofile.CarProfileActivityPlugin;
import com.quateno.car.ui.carprofile.CarProfileIdFragment;
import com.quateno.car.ui.carprofile.CarProfileMode;
import com.quateno.car.ui.carprofile.CarProfileModelFragment;
import com.quateno.car.ui.carprofile.CarProfileSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CarProfileActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        SyncManagerTestAccess.startBackend(context);
        CarManager.init(null, null);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Selects without animation so the choice takes effect at once.
     */
    private static void pick(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position, false);
    }

    private static void save(Activity screen) {
        // the form is laid out, as it is on screen before a tap
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.onOptionsItemSelected(new RoboMenuItem(ViewIds.save));
    }

    @Test
    public void aNewCarIsCheckedSavedAndMadeCurrent() {
        CarProfileActivityPlugin screen = Robolectric.setupActivity(CarProfileActivityPlugin.class);
        // Saving an empty form opens a single dialog listing every failed check, here the model
        // and the production year, and leaves the screen open.
        save(screen);
        String errors = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(errors, errors.contains(context.getString(CacheTags.car_model_error))
                && errors.contains(context.getString(CacheTags.car_prod_year_error)));
        assertFalse(screen.isFinishing());

        // Spinner position 17 yields make id 18 in the saved car, so manufacturer positions sit
        // one below their ids.
        pick(screen, ViewIds.sp_manufacturer, 17);
        ((AutoCompleteTextView) screen.findViewById(ViewIds.actv_model)).setText("Corolla");
        type(screen, ViewIds.et_prod_year, "2015");
        type(screen, ViewIds.et_ve, "85");
        // With the model page valid, the next save reports the missing fuel economy method and
        // engine type.
        save(screen);
        errors = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(errors, errors.contains(context.getString(CacheTags.car_fe_method_error))
                && errors.contains(context.getString(CacheTags.car_engine_type_error)));

        pick(screen, ViewIds.sp_fe_method, 2);
        pick(screen, ViewIds.sp_engine_type, 1);
        pick(screen, ViewIds.sp_fuel_type, 1);
        type(screen, ViewIds.et_ed, "1.6");
        type(screen, ViewIds.et_tank_capacity, "50");
        type(screen, ViewIds.et_weight, "1300");
        type(screen, ViewIds.et_vin, "too short");
        // The short VIN text is rejected while the plate is still empty.
        save(screen);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains(context.getString(CacheTags.car_vin_error)));

        type(screen, ViewIds.et_plate, "AB-123");
        // The VIN text is left unchanged, yet with a plate entered the save succeeds, so here a
        // plate is enough to get past the VIN check.
        save(screen);
        assertTrue(screen.isFinishing());
        // Success finishes the screen with RESULT_OK and makes the saved car current. The last
        // assertion confirms the car was written to the store under its id.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Car saved = CarManager.getCurrentCar();
        assertEquals(18, saved.getMakeID());
        assertEquals(2015, saved.getYear());
        assertEquals(2, saved.getFuelEconomyMethodID());
        assertEquals(1300, saved.getWeight(), 0);
        assertEquals(50, saved.getTankCapacity(), 0);
        assertEquals("AB-123", saved.getPlateNumber());
        assertEquals(saved.getCarID(), CarManager.getCarDataManager().findCarById(saved.getCarID()).getCarID());
    }

    @Test
    public void aSaverWithoutTheFuelPagesSavesTheModelAndIdPages() {
        CarProfileActivityPlugin screen = Robolectric.setupActivity(CarProfileActivityPlugin.class);
        pick(screen, ViewIds.sp_manufacturer, 17);
        ((AutoCompleteTextView) screen.findViewById(ViewIds.actv_model)).setText("Corolla");
        type(screen, ViewIds.et_prod_year, "2015");
        type(screen, ViewIds.et_plate, "AB-123");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The saver gets only the model and id fragments, in CARLIST mode. saveIfValid accepts the
        // car although no fuel or engine fields were filled.
        CarProfileSaver saver = new CarProfileSaver(screen,
                (CarProfileModelFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.model),
                (CarProfileIdFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.car_id), CarProfileMode.CARLIST);
        assertTrue(saver.saveIfValid());
        assertEquals("AB-123", CarManager.getCurrentCar().getPlateNumber());
        assertEquals(2015, CarManager.getCurrentCar().getYear());
    }

    @Test
    public void anEditedCarIsWrittenOnlyWhenAFieldChanged() {
        Car car = CarModuleTest.newCar(18, 2015, "AB-123");
        car.setModelID(0);
        car.setTankCapacity(50);
        car.setWeight(1300);
        car.setVin("");
        car.setCardSerial("");
        // The car is stored with model id 0 and the model name in the extras under the model
        // fragment's key. The form loads this, and the first save below still sees no change.
        car.setExtra(new java.util.HashMap<>(java.util.Map.of(
                com.quateno.car.ui.carprofile.CarProfileModelFragment.extraKeyCarProfile, "Corolla")));
        CarManager.getCarDataManager().updateCar(car);
        Intent edit = new Intent(context, CarProfileActivityPlugin.class)
                .putExtra(context.getString(CacheTags.selected_car), CarManager.getCarDataManager().findCarById(car.getCarID()));

        // Both screens open from the same intent holding the stored copy. Saving without edits
        // writes nothing and ends with RESULT_CANCELED, while changing only the weight gives
        // RESULT_OK and stores 1450.
        CarProfileActivityPlugin unchanged = Robolectric.buildActivity(CarProfileActivityPlugin.class, edit).setup().get();
        save(unchanged);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        CarProfileActivityPlugin changed = Robolectric.buildActivity(CarProfileActivityPlugin.class, edit).setup().get();
        type(changed, ViewIds.et_weight, "1450");
        save(changed);
        assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
        assertEquals(1450, CarManager.getCarDataManager().findCarById(car.getCarID()).getWeight(), 0);
    }
}
