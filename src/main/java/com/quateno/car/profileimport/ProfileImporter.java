/*
 * Reads vehicle profiles from key=value text files in a fixed folder on external storage, making
 * one VehicleProfile per file. It clamps implausible engine values and offers the profiles in a
 * single-choice dialog. ImportSelectionListener writes the tapped profile into a one-element
 * array, and ImportConfirmListener reads it on confirm and passes it to the CarProfileSaver.
 * Unreadable files are skipped. A missing or empty folder, or a list left empty after the "Not
 * Setup" entry is dropped, shows an error message instead of the dialog.
 */
package com.quateno.car.profileimport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.ui.carprofile.CarProfileSaver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileImporter {

    private File[] listProfileFiles() {

        // The folder is a hidden .torque/vehicles directory under the external storage root.
        String profileDir = Environment.getExternalStorageDirectory().toString()
                + File.separator + ".torque"
                + File.separator + "vehicles";


        final File root = new File(profileDir);
        // listFiles returns null when the folder is missing or unreadable, which loadProfiles
        // treats as having no profiles.
        return root.listFiles();
    }

    /**
     * Any failure gives 0: "6500" parses to 6500, but "6500.0" or text that is not a valid format
     * string gives 0.
     */
    private int parseInt(String value) {
        int parsed = 0;
        try {
            parsed = Integer.valueOf(String.format(Locale.US, value));
        } catch (Exception e) {

        }
        return parsed;
    }

    private float parseFloat(String value) {
        float parsed = 0;
        try {
            // A decimal comma becomes a dot, so "1,5" parses to 1.5; unparsable text gives 0.
            parsed = Float.valueOf(String.format(Locale.US, value).replace(",", "."));
        } catch (Exception e) {
        }
        return parsed;
    }

    private String getString(int res){
       return CarManager.getString(res);
    }

    /**
     * Splits each line at its first '=', so values may themselves contain '='. For example,
     * name=My Car sets name to "My Car". Lines without '=' and unknown keys are ignored, and keys
     * that never appear keep the VehicleProfile defaults.
     */
    private VehicleProfile readProfile(File vehicleFile) throws IOException {

        InputStream file = new FileInputStream(vehicleFile);
        BufferedReader read = new BufferedReader(new InputStreamReader(
                file));
        String line = "";
        VehicleProfile vehicle = new VehicleProfile();
        vehicle.fileName = vehicleFile.getName();
        while ((line = read.readLine()) != null) {
            if(line.contains("=")) {
                int index = line.indexOf("=");
                String key = line.substring(0, index);
                String value = line.substring(index + 1, line.length());
                value = String.format(Locale.US, "%s", value);
                if (key.equals("engineType")) {
                    vehicle.engineType = value;
                } else if (key.equals("customInit")) {
                    vehicle.customInit = value;
                } else if (key.equals("adapter")) {
                    vehicle.adapter = value;
                } else if (key.equals("adapterName")) {
                    vehicle.adapterName = value;
                } else if (key.equals("name")) {
                    vehicle.name = value;
                } else if (key.equals("preferredProtocol")) {
                    vehicle.preferredProtocol = parseInt(value);
                } else if (key.equals("maxRpm")) {
                    vehicle.maxRpm = parseInt(value);
                } else if (key.equals("fuelType")) {
                    vehicle.fuelType = parseInt(value);
                } else if (key.equals("weight")) {
                    vehicle.weight = parseFloat(value);
                } else if (key.equals("tankCapacity")) {
                    vehicle.tankCapacity = parseFloat(value);
                } else if (key.equals("mpgAdjust")) {
                    vehicle.mpgAdjust = parseFloat(value);
                } else if (key.equals("boostAdjust")) {
                    vehicle.boostAdjust = parseFloat(value);
                } else if (key.equals("displacement")) {
                    vehicle.displacement = parseFloat(value);
                } else if (key.equals("volumetricEfficiency")) {
                    vehicle.volumetricEfficiency = parseFloat(value);
                }
            }
        }

        read.close();
        file.close();

        return vehicle;
    }

    private void normalizeProfile(VehicleProfile profile) {
        // Keeps volumetric efficiency only within 40 to 200, cut to a whole number: 85.7 becomes
        // 85.0, while 250 or 30 becomes 0.
        profile.volumetricEfficiency = profile.volumetricEfficiency >= 40.0f &&
                profile.volumetricEfficiency <= 200.0f ?
                (int)profile.volumetricEfficiency : 0.0f;

        // Keeps displacement only strictly between 0.1 and 30; 2.0 stays, and 0.05 or 35 becomes
        // 0.
        profile.displacement = profile.displacement > 0.1 && profile.displacement < 30.0f ?
                profile.displacement : 0.0f;
    }

    public List<VehicleProfile> loadProfiles() {
        File[] list = listProfileFiles();
        // Null means there are no files at all; an empty list is still possible when every file
        // fails to read.
        if (list == null || list.length == 0) {
            return null;
        }

        List<VehicleProfile> profiles = new ArrayList<VehicleProfile>();
        for (File f : list) {
            try {
                VehicleProfile v = readProfile(f);
                normalizeProfile(v);
                profiles.add(v);
            } catch (IOException ioE) {

            }
        }
        return profiles;
    }

    public void showImportDialog(Activity context, CarProfileSaver fragment){
        ProfileImporter importer = new ProfileImporter();
        List<VehicleProfile> profiles = importer.loadProfiles();
        if (profiles == null) {
            ColorHelper.showMessage(context, CacheTags.car_profile_import_error);
        } else {
            // Matches names without regard to case; if several entries match, only the last one
            // found is removed.
            int delete = -1;
            for (int i = 0; i < profiles.size(); i++) {
                VehicleProfile v = profiles.get(i);
                if (v.name.equalsIgnoreCase("Not Setup")) {
                    delete = i;
                }
            }

            if (delete != -1)
                profiles.remove(delete);

            // Catches the case where files existed but none loaded, or the only profile was the
            // "Not Setup" one.
            if (profiles == null || profiles.size() == 0) {
                ColorHelper.showMessage(context, CacheTags.car_profile_import_error);
                return;
            }
            String[] names = new String[profiles.size()];
            for (int i = 0; i < profiles.size(); i++) {
                names[i] = profiles.get(i).name;
            }

            // One-element array so both dialog listeners share the same changeable slot for the
            // selected profile.
            final VehicleProfile[] profileToImport = {null};
            // -1 leaves no item preselected; the negative button has no listener and just closes
            // the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(getString(CacheTags.car_profile_import_dialog_title))
                    .setSingleChoiceItems(names, -1,
                            new ImportSelectionListener(
                                    this,
                                    profileToImport,
                                    profiles))
                    .setPositiveButton(getString(CacheTags.car_profile_import_dialog_positive_button),
                            new ImportConfirmListener(
                                    this,
                                    profileToImport,
                                    fragment))
                    .setNegativeButton(getString(CacheTags.car_profile_import_dialog_negative_button), null)
                    .show();
        }
    }
}
