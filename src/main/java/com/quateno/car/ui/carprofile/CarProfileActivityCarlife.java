/*
 * Shows a car profile screen built from a model fragment and an ID fragment, with a save action in
 * the app bar. onCreate lays out the screen, pads the profile list and hands both fragments to a
 * CarProfileSaver. Tapping save asks that saver to validate and store the profile.
 */
package com.quateno.car.ui.carprofile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.quateno.baselibrary.abed.BaseToolbarActivity;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.IdResources;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;

public class CarProfileActivityCarlife extends BaseToolbarActivity
{
    private CarProfileSaver presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.car_profile_activity_carlife);

        //bottom padding of 80dp
        int textPadding = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout ll = findViewById(ViewIds.layout_profile);
        ll.setPadding(0, 0, 0, textPadding);
        // The fragments are looked up in the layout set just above, so this must follow
        // setContentView.
        presenter = new CarProfileSaver(this, (CarProfileModelFragment) getSupportFragmentManager().findFragmentById(ViewIds.model), (CarProfileIdFragment) getSupportFragmentManager().findFragmentById(ViewIds.car_id), CarProfileMode.CARLIST);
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
