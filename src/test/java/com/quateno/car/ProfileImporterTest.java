/*
 * Checks that the car editor offers vehicle profiles found as .tdv files under .torque/vehicles in
 * external storage, and fills its form from the chosen one. Profiles are key=value lines. The
 * dialog opens when the screen is created. Choosing an item and then pressing the positive button
 * copies the tank, displacement, weight, efficiency and fuel type into the form.
 */
package com.quateno.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.baselibrary.TestApp;
import com.quateno.car.ui.carprofile.CarProfileActivityPlugin;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ProfileImporterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        SyncManagerTestAccess.startBackend(context);
        CarManager.init(null, null);
    }

    private static String text(CarProfileActivityPlugin screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aChosenTorqueProfileFillsTheCarForm() throws Exception {
        File vehicles = new File(Environment.getExternalStorageDirectory(), ".torque/vehicles");
        vehicles.mkdirs();
        // A profile named "Not Setup" is left out of the list, so only the second file appears.
        Files.write(new File(vehicles, "1.tdv").toPath(), String.join("\n", "name=Not Setup", "fuelType=1").getBytes());
        // The comma in displacement 2,2 is read as a decimal separator and shown as 2.2. fuelType
        // 2 selects spinner position 2.
        Files.write(new File(vehicles, "2.tdv").toPath(), String.join("\n", "name=Diesel van 100%", "fuelType=2",
                "tankCapacity=70", "displacement=2,2", "weight=1900", "volumetricEfficiency=88").getBytes());

        CarProfileActivityPlugin screen = Robolectric.setupActivity(CarProfileActivityPlugin.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("Diesel van 100%", dialog.getListView().getAdapter().getItem(0).toString());
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the form updates posted by the dialog reach the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("70", text(screen, ViewIds.et_tank_capacity));
        assertEquals("2.2", text(screen, ViewIds.et_ed));
        assertEquals("1900", text(screen, ViewIds.et_weight));
        assertEquals("88", text(screen, ViewIds.et_ve));
        assertEquals(2, ((Spinner) screen.findViewById(ViewIds.sp_fuel_type)).getSelectedItemPosition());
    }

    @Test
    public void withNoProfilesTheImportErrorShows() {
        // With no profile files, the screen shows the import error dialog as soon as it is
        // created.
        Robolectric.setupActivity(CarProfileActivityPlugin.class);
        assertEquals(context.getString(CacheTags.car_profile_import_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
