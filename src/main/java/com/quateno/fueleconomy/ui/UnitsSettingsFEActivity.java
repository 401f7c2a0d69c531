/*
 * Toolbar activity that sets its layout and then places the unit settings fragment in the main
 * content view.
 */
package com.quateno.fueleconomy.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quateno.baselibrary.abed.BaseToolbarActivity;
import com.quateno.fueleconomy.LayoutIds;
import com.quateno.fueleconomy.ViewIds;
import com.quateno.units.settings.UnitSettingsFragment;

public class UnitsSettingsFEActivity extends BaseToolbarActivity {

    UnitSettingsFragment settingsFragment;


    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.units_activity);
    }

    @Override
    protected void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one; adding it again would stack a duplicate, and settingsFragment
        // stays null in that case.
        if (bundle == null) {
            settingsFragment = UnitSettingsFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.main_content, settingsFragment);
            transaction.commit();
        }
    }

    @Override
    public String[] getTitles() {
        return new String[] { "Units", "" };
    }
}
