/*
 * Shared base for the car profile pages. On attach it reads the selected car from the hosting
 * activity's intent and records whether a new car is being created, along with the brand flag and
 * accent color that subclasses use.
 */
package com.quateno.car.ui.carprofile;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.ColorResources;
import com.quateno.car.model.Car;

public abstract class CarProfileBaseFragment extends Fragment {
  protected boolean metric;
  protected Activity activity;
  protected Car car;
  protected int accentColor;

  protected boolean newCar;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    activity = (Activity) context;
    Car sCar = (Car) activity.getIntent().getSerializableExtra(CarManager.getString(CacheTags.selected_car));

    if (sCar != null) {
      newCar = false;
      car = sCar;
    } else {
      // car is not touched here, so it stays null unless an earlier attach set it.
      newCar = true;
    }
    metric = AppInfo.isSecondaryBrand();
    accentColor = ColorHelper.resolveColor(ColorResources.mango);
    // Keeps this fragment instance, and so these fields, across configuration changes.
    setRetainInstance(true);
  }

  public boolean isNewCar() {
    return newCar;
  }

  public Car getCar() {
    return car;
  }
}
