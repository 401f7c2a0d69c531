/*
 * Turns the validated values of the car profile pages into a stored car. saveIfValid validates the
 * fragments and then calls saveCar. saveCar either builds and inserts a new car in the layout the
 * app variant chooses, or copies the values onto the existing car and writes it only if some
 * compared field changed. The activity result reports whether anything was saved, and the activity
 * is finished in both cases.
 */
package com.quateno.car.ui.carprofile;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.car.CarManager;
import com.quateno.car.model.Car;
import com.quateno.car.profileimport.VehicleProfile;

import java.util.HashMap;
import java.util.Map;

public class CarProfileSaver {
  private AppCompatActivity activity;

  private CarProfileModelFragment modelFragment;
  private CarProfileFEFragment feFragment;
  private CarProfileFuelFragment fuelFragment;
  private CarProfileIdFragment idFragment;

  /**
   * File name of an imported vehicle profile, set by restoreState and stored only by variant 11.
   */
  private String universalId = "";

  private CarProfileMode mode;
  private boolean isNew;
  private Car car;

  /**
   * App variant, read once at construction. It picks the Car constructor and which fields an edit
   * compares.
   */
  private int variant;

  public CarProfileSaver(AppCompatActivity activity, CarProfileModelFragment modelFragment, CarProfileFEFragment feFragment, CarProfileFuelFragment fuelFragment, CarProfileIdFragment idFragment, CarProfileMode mode) {
    this(activity, mode);
    this.modelFragment = modelFragment;
    this.feFragment = feFragment;
    this.fuelFragment = fuelFragment;
    this.idFragment = idFragment;
    // initCar reads modelFragment, so it runs only after the fragments are assigned.
    initCar();
  }

  /**
   * Builds a saver without the FE and fuel fragments. Those stay null, and saveCar falls back for
   * their values.
   */
  public CarProfileSaver(AppCompatActivity activity, CarProfileModelFragment modelFragment, CarProfileIdFragment idFragment, CarProfileMode mode) {
    this(activity, mode);
    this.modelFragment = modelFragment;
    this.idFragment = idFragment;
    initCar();
  }

  private CarProfileSaver(AppCompatActivity activity, CarProfileMode mode) {
    this.activity = activity;
    this.mode = mode;
    variant = AppInfo.getAppVariant();
  }

  private void initCar() {
    // Only CARLIST mode edits the fragment's car. SETUP always creates a new one, whatever the
    // intent held.
    if (mode == CarProfileMode.CARLIST) {
      car = modelFragment.getCar();
      isNew = modelFragment.isNewCar();
    } else {
      car = null;
      isNew = true;
    }
  }

  private void finishActivity() {
    activity.finish();
  }

  /**
   * Prefills the fuel and FE fragments from an imported profile, so it needs the constructor that
   * sets them.
   */
  public void restoreState(VehicleProfile vehicle) {
    fuelFragment.setTankCapacity(vehicle.tankCapacity);
    fuelFragment.setFuelTypeId(vehicle.fuelType);
    fuelFragment.setEngineDisplacement(vehicle.displacement);
    fuelFragment.setWeight(vehicle.weight);
    feFragment.setVolumetricEfficiency(vehicle.volumetricEfficiency);
    universalId = vehicle.fileName;
  }

  public boolean saveIfValid() {
    // The && chain stops at the first failure, so later fragments are neither checked nor show
    // their errors. A saver built without the FE and fuel fragments skips their checks.
    boolean valid =
        modelFragment.validateInput()
        && (feFragment == null || feFragment.validateInputs())
        && (fuelFragment == null || fuelFragment.validateInputs())
        && idFragment.validateInputs();

    if (valid) {
      saveCar();
    }

    return valid;
  }

  /**
   * The getters hold what the last successful validation stored. Without the FE and fuel
   * fragments their values are 0, but an edited car keeps its tank capacity.
   */
  public void saveCar() {
    long makeId = modelFragment.getManufacturerId();
    String modelName = modelFragment.getModelName();
    long modelId = modelFragment.getModelId();
    int prodYear = modelFragment.getProdYear();

    long feMethod = feFragment == null ? 0 : feFragment.getFeMethodId();
    long engineType = feFragment == null ? 0 : feFragment.getEngineTypeId();
    double engineFactor = feFragment == null ? 0 : feFragment.getVolumetricEfficiency();

    long fuelTypeId = fuelFragment == null ? 0 : fuelFragment.getFuelTypeId();
    double engineDisplacement = fuelFragment == null ? 0 : fuelFragment.getEngineDisplacement();
    double tankCapacity = fuelFragment == null ? (car == null ? 0 : car.getTankCapacity()) : fuelFragment.getTankCapacity();
    double weight = fuelFragment == null ? 0 : fuelFragment.getWeight();

    String cardSerial = idFragment.getSerialNumber();
    String vin = idFragment.getVin();
    String plateNumber = idFragment.getPlateNumber();

    if (isNew) {
      Map<String, String> extra = new HashMap<>();
      // the app variant decides which car fields are stored
      switch (variant) {
        // Variants 11, 12, 13 and 15 store the typed model name in the extras; only variant 11
        // passes universalId.
        case 11:
          extra.put(CarProfileModelFragment.extraKeyCarProfile, modelName);
          car = new Car(
              makeId, modelId, prodYear, tankCapacity, weight,
              cardSerial, vin, plateNumber, feMethod, engineType, fuelTypeId,
              engineDisplacement, engineFactor, universalId, extra, null);
          break;

        case 12:
        case 13:
          extra.put(CarProfileModelFragment.extraKeyCarProfile, modelName);
          car = new Car(
              makeId, modelId, prodYear, tankCapacity, weight,
              cardSerial, vin, plateNumber, feMethod, engineType, fuelTypeId,
              engineDisplacement, engineFactor, null, extra, null);
          break;

        case 15:
          extra.put(CarProfileModelFragment.extraKeyCarProfile, modelName);
          car = new Car(
              makeId, modelId, prodYear, tankCapacity,
              cardSerial, vin, plateNumber, extra, null);
          break;

        // Variants 21 and 22 store neither the make id nor the model name.
        case 21:
        case 22:
          car = new Car(
              modelId, prodYear, tankCapacity, weight,
              cardSerial, vin, feMethod,
              engineType, fuelTypeId, engineDisplacement,
              engineFactor, null, null);
          break;

        // Variant 25 keeps only the model, year, tank capacity, card serial and VIN.
        case 25:
         car = new Car( modelId,  prodYear,  tankCapacity,
                     cardSerial,  vin, null, null);
         break;
      }

      String userName = CarManager.getBackendManager().getUserId();
      // The creation time comes from the device clock, and the owner is the backend user id.
      CarManager.getCarDataManager().insertNewCar(car, System.currentTimeMillis(), userName);
      CarManager.getCurrentCarHolder().setCar(car);
      activity.setResult(Activity.RESULT_OK, activity.getIntent());
    } else {
      // artReset becomes true once any compared field differs and then stays true. Each setter
      // runs either way, so every field reached is overwritten. For example, if only the VIN
      // changed, the flag turns true at the VIN check and the car is written.
      boolean artReset = modelId != car.getModelID();
      car.setModelID(modelId);

      artReset |= (artReset || prodYear != car.getYear());
      car.setYear(prodYear);
      artReset |= (artReset || tankCapacity != car.getTankCapacity());
      car.setTankCapacity(tankCapacity);
      artReset |= (artReset || ! cardSerial.equals(car.getCardSerial()));
      car.setCardSerial(cardSerial);
      artReset |= (artReset || ! vin.equals(car.getVin()));
      car.setVin(vin);

      // The make, the model-name extra and the plate number are compared and written only outside
      // the secondary brand.
      if (! AppInfo.isSecondaryBrand()) {
        artReset |= (artReset || makeId != car.getMakeID());
        car.setMakeID(makeId);
        Map<String, String> extra = car.getExtra();
        String origModel = extra.get(CarProfileModelFragment.extraKeyCarProfile);
        // An empty model name leaves the stored extra unchanged.
        if (modelName.length() != 0) {
          boolean profileReset = (origModel == null || !modelName.equals(origModel));
          artReset |= (artReset || profileReset);
          if (profileReset) {
            extra.put(CarProfileModelFragment.extraKeyCarProfile, modelName);
            car.setExtra(extra);
          }
        }
        artReset |= (artReset || ! plateNumber.equals(car.getPlateNumber()));
        car.setPlateNumber(plateNumber);
      }

      // Only the variants that store them at creation update the fuel economy and engine values.
      if (variant == 11 || variant == 12 || variant == 13 || variant == 21 || variant == 22) {
        artReset |= (artReset || feMethod != car.getFuelEconomyMethodID());
        car.setFuelEconomyMethodID(feMethod);
        artReset |= (artReset || engineType != car.getEngineTurboID());
        car.setEngineTurboID(engineType);

        artReset |= (artReset || fuelTypeId != car.getFuelTypeID());
        car.setFuelTypeID(fuelTypeId);
        artReset |= (artReset || engineDisplacement != car.getEngineDisplacement());
        car.setEngineDisplacement(engineDisplacement);

        artReset |= (artReset || weight != car.getWeight());
        car.setWeight(weight);
        artReset |= (artReset || engineFactor != car.getVolumetricEfficiency());
        car.setVolumetricEfficiency(engineFactor);
      }

      if (artReset) {
        // A changed car gets status 0 and a fresh modification stamp and user from the backend
        // before it is written.
        car.setStatus(0);
        car.setLastModified(CarManager.getBackendManager().nextTimestamp());
        car.setLastModifiedBy(CarManager.getBackendManager().getUserId());
        CarManager.getCarDataManager().updateCar(car);
        // set car as current if currently used car is modified
        if ( CarManager.getCurrentCar() != null && CarManager.getCurrentCar().equals(car)) {
          CarManager.getCurrentCarHolder().setCar(car);
        }
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
      } else {
        // Nothing differed, so the caller is told the edit was cancelled.
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
      }
    }

    // Reached on both the new-car path and the edit path.
    finishActivity();
  }
}
