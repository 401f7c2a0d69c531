/*
 * Positive-button handler of the import dialog: it hands the profile held in the shared one-slot
 * array to the CarProfileSaver.
 */
package com.quateno.car.profileimport;

import android.content.DialogInterface;

import com.quateno.car.ui.carprofile.CarProfileSaver;

class ImportConfirmListener implements DialogInterface.OnClickListener {

    final CarProfileSaver fragment;
    final ProfileImporter importer;
    final VehicleProfile[] selected;

    ImportConfirmListener(ProfileImporter importer,
                          VehicleProfile[] selected,
                          CarProfileSaver fragment) {
        this.importer = importer;
        this.selected = selected;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The slot is still null if the user confirms without tapping an item, because the list
        // opens with nothing checked.
        if (selected[0] != null) {
            fragment.restoreState(selected[0]);
        }
    }
}
