/*
 * Shows a fuller car profile screen with model, fuel economy, fuel and ID fragments, all handed to
 * one CarProfileSaver that the save menu item triggers. In one app variant, when the launching
 * intent carries no selected car, an import dialog opens at once and is given that same saver.
 */
package com.quateno.car.ui.carprofile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.abed.BaseToolbarActivity;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.IdResources;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;
import com.quateno.car.model.Car;
import com.quateno.car.profileimport.ProfileImporter;

public class CarProfileActivityPlugin extends BaseToolbarActivity
{
    private CarProfileSaver presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.car_profile_activity_plugin);

        // The fragments are looked up in the layout set just above, so this must follow
        // setContentView; the saver receives them in the order model, fuel economy, fuel, ID.
        presenter = new CarProfileSaver(this, (CarProfileModelFragment) getSupportFragmentManager().findFragmentById(ViewIds.model),
                (CarProfileFEFragment) getSupportFragmentManager().findFragmentById(ViewIds.fe), (CarProfileFuelFragment) getSupportFragmentManager().findFragmentById(ViewIds.fuel),
                (CarProfileIdFragment) getSupportFragmentManager().findFragmentById(ViewIds.car_id), CarProfileMode.CARLIST);

        //app variant 11 and no car passed in the intent
        if(AppInfo.getAppVariant() == 11 && ((Car) getIntent().getSerializableExtra(CarManager.getString(CacheTags.selected_car))) == null)
           new ProfileImporter().showImportDialog(this, presenter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(IdResources.entry_activity_appbar, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the save item is handled here, and returning true marks it as consumed; any other
        // item goes to the base toolbar activity.
        if(item.getItemId() == ViewIds.save)
        {
            presenter.saveIfValid();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public String[] getTitles()
    {
        return new String[]{CarManager.getString(CacheTags.car_activity_title), ""};
    }
}
