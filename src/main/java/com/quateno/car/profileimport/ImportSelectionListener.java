/*
 * Single-choice handler of the import dialog: it stores the tapped profile into a one-slot array
 * shared with the confirm handler.
 */
package com.quateno.car.profileimport;

import android.content.DialogInterface;

import java.util.List;

class ImportSelectionListener implements DialogInterface.OnClickListener {

    final List profiles;
    final ProfileImporter importer;
    final VehicleProfile[] selected;

    ImportSelectionListener(ProfileImporter importer,
                            VehicleProfile[] selected,
                            List profiles) {
        this.importer = importer;
        this.selected = selected;
        this.profiles = profiles;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row; the dialog's names were built in the same order as profiles, so
        // it indexes straight into the list.
        selected[0] = (VehicleProfile) profiles.get(which);
    }
}
