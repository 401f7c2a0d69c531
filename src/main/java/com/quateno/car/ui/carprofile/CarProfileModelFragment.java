/*
 * Collects a car's manufacturer, model and production year for the profile editor. With metric
 * set, the model is picked from a spinner listing the selected manufacturer's models; otherwise
 * any model name can be typed, with suggestions from the full model map. onCreateView binds and
 * populates the widgets and, for an existing car, fills them from it. validateInput later reads
 * the widgets into fields that CarProfileSaver reads through the getters.
 */
package com.quateno.car.ui.carprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.CurrentCar;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;
import com.quateno.car.data.bootstrap.CarModel;
import com.quateno.car.data.bootstrap.Manufacturer;
import com.quateno.car.model.Car;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class CarProfileModelFragment extends CarProfileBaseFragment {
  public static final String extraKeyCarProfile = CarManager.getString(CacheTags.EXTRA_CAR_PROFILE_1);

  private Spinner manufacturerSpinner;
  private Spinner modelSpinner;
  private AutoCompleteTextView modelInput;
  private EditText prodYearInput;

  private View rootView;

  /**
   * Lets the manufacturer listener ignore the first selection callback after the view is created.
   */
  boolean firstSelection = true;

  /**
   * Key of the suggestion last clicked in the model field; it is 0 until one is chosen.
   */
  long selectedModelId = 0;
  private long manufacturerId = 0;
  private long modelId;
  private String modelName = "";
  private int prodYear = 0;

  private static String getResString(final int id) {
    return CarManager.getString(id);
  }

  /**
   * The spinner position is the key's index in the map's key iteration order. This matches the
   * adapter order because populateManufacturers builds its entries from the same map.
   */
  private void selectManufacturer(Car car) {
    int mangIndex;
    if (metric) {
      long makeId = car.getModelID();
      // scaleId maps the car's model id to the parent make id that keys getMakeNames.
      long makeParentId = CurrentCar.getInstance().scaleId(makeId);
      Set<Long> makeNameKeys = CurrentCar.getInstance().getMakeNames().keySet();
      ArrayList<Long> makenameKeys = new ArrayList<>(makeNameKeys);

      mangIndex = makenameKeys.indexOf(makeParentId);
      manufacturerSpinner.setSelection(mangIndex);
    } else {
      Set<Long> manufacturerKeys = CurrentCar.getInstance().getManufacturers().keySet();
      ArrayList<Long> manufacturerKeysArray = new ArrayList<>(manufacturerKeys);

      mangIndex = manufacturerKeysArray.indexOf(car.getMakeID());
      manufacturerSpinner.setSelection(mangIndex);
    }
  }

  private void populateManufacturers() {
    List<Entry<Long, String>> entries;

    if (metric) {
      entries = new ArrayList<>(CurrentCar.getInstance().getMakeNames().entrySet());
    } else {
      entries = new ArrayList<>();
      for (Entry<Long, Manufacturer> entry : CurrentCar.getInstance().getManufacturers().entrySet()) {
        final Manufacturer manufacturer = entry.getValue();
        entries.add(new AbstractMap.SimpleImmutableEntry<>(manufacturer.id, manufacturer.title));
      }
    }

    SpinnerEntryAdapter manufacturerAdapter = new SpinnerEntryAdapter(activity, entries);
    manufacturerSpinner.setAdapter(manufacturerAdapter);

    // Only metric mode reacts. Every selection after the first rebuilds the model spinner for the
    // new make, and the new adapter moves the model choice back to that list's first entry.
    manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        if (metric) {
          if (firstSelection)
            firstSelection = false;
          else
            populateModels();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parentView) {

      }
    });
  }

  final void populateModels() {
    if (metric) {
      List<Entry<Long, String>> entries = new ArrayList<>();
      // SpinnerEntryAdapter returns the entry key as the item id, so this is the manufacturer's
      // make id.
      long makeId = manufacturerSpinner.getSelectedItemId();
      for (long modelId : CurrentCar.getInstance().getModelIdsByMake().get(makeId)) {
        String modelName = CurrentCar.getInstance().getModelNames().get(modelId);
        if (AppInfo.isSecondaryBrand()) {
          modelName = ColorHelper.formatText(modelName);
        }
        entries.add(new AbstractMap.SimpleEntry<>(modelId, modelName));
      }
      modelSpinner.setEnabled(true);
      SpinnerEntryAdapter modelAdapter = new SpinnerEntryAdapter(activity, entries);
      modelSpinner.setAdapter(modelAdapter);
    } else {
      // Suggestions start after the first typed character.
      modelInput.setThreshold(1);
      ArrayList<Entry<Long, String>> entries = new ArrayList<>();
      for (Entry<Long, CarModel> entry : CurrentCar.getInstance().getModels().entrySet()) {
        final CarModel model = entry.getValue();
        entries.add(new AbstractMap.SimpleImmutableEntry<>(model.id, model.title));
      }

      AutoCompleteEntryAdapter modelAutoCompleteAdapter = new AutoCompleteEntryAdapter(activity, entries);
      modelInput.setAdapter(modelAutoCompleteAdapter);
      modelInput.getFilters();
      // The id is the clicked entry's key, through AutoCompleteEntryAdapter.getItemId;
      // validateInput later checks it against the typed text.
      modelInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
          selectedModelId = id;
        }
      });
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(LayoutResources.car_profile_fragment_model, container, false);

    // Views must be bound before fillForm writes into them. A new view skips its own first
    // manufacturer callback again, so the restored model stays selected.
    firstSelection = true;
    bindViews();
    if (!newCar) {
      fillForm();
    }

    return rootView;
  }

  /**
   * Order matters here. The manufacturer spinner is populated before populateModels, which in
   * metric mode reads the selected make, and the model widget for the current mode is looked up
   * before it is filled.
   */
  public void bindViews() {
    manufacturerSpinner = (Spinner) rootView.findViewById(ViewIds.sp_manufacturer);

    populateManufacturers();
    if (metric) {
      modelSpinner = (Spinner) rootView.findViewById(ViewIds.sp_model);
    } else {
      modelInput = (AutoCompleteTextView) rootView.findViewById(ViewIds.actv_model);
      ColorHelper.configureAutoComplete(modelInput);
    }
    populateModels();
    prodYearInput = (EditText) rootView.findViewById(ViewIds.et_prod_year);
    ColorHelper.configureEditText(prodYearInput);

    ImageButton prodYearHintButton = (ImageButton) rootView.findViewById(ViewIds.bt_hint_prod_year);
    // The hint buttons are optional, and a layout without them skips the hint setup.
    if (prodYearHintButton != null) {
      ColorHelper.setHintButton(activity, accentColor, prodYearHintButton, CacheTags.car_prod_year_clue);
    }

    if (!metric) {
      ImageButton modelHintButton = (ImageButton) rootView.findViewById(ViewIds.bt_hint_model);
      if (modelHintButton != null) {
        ColorHelper.setHintButton(activity, accentColor, modelHintButton, CacheTags.car_model_clue);
      }
    }
  }

  /**
   * In metric mode the model list is rebuilt for the manufacturer already selected, then the car's
   * model is found in that make's id list. That index is the spinner position because
   * populateModels adds the models in the same list order. Otherwise the typed model name stored
   * in the car's extras is restored.
   */
  public void bindCar(Car car) {
    int modelIndex;
    if (metric) {
      populateModels();
      long modelId = car.getModelID();
      long modelParentId = CurrentCar.getInstance().scaleId(modelId);
      List<Long> modelKeys = CurrentCar.getInstance().getModelIdsByMake().get(modelParentId);
      modelIndex = modelKeys.indexOf(modelId);
      modelSpinner.setSelection(modelIndex);
    } else {
      String carModel = (String) car.getExtra().get(extraKeyCarProfile);
      if (carModel != null) {
        modelInput.setText(carModel);
      }
    }
  }

  public void setProdYear(String prodYear) {
    // A missing or empty year leaves the field as it is.
    if (prodYear == null || prodYear.equals(""))
      return;
    prodYearInput.setText(prodYear);
  }

  /**
   * selectManufacturer must run before bindCar, whose metric path rebuilds the models from the
   * selected manufacturer.
   */
  public void fillForm() {
    selectManufacturer(car);
    bindCar(car);
    setProdYear(String.valueOf(car.getYear()));
  }

  /**
   * Gathers every error on this page before showing them together, and stores the accepted values
   * for the getters. It returns true only when no error was found.
   */
  public boolean validateInput() {
    List<String> errors = new ArrayList<>();

    if (!metric) {
      manufacturerId = manufacturerSpinner.getSelectedItemId();
      // A selected id of 0 is reported as a missing manufacturer.
      if (manufacturerId == 0) {
        errors.add(getResString(CacheTags.car_activity_manufacturer_error));
      }
    }

    if (metric) {
      modelId = modelSpinner.getSelectedItemId();
      // These three ids are rejected as model choices.
      if (modelId == 100 || modelId == 200 || modelId == 300) {
        errors.add(getResString(CacheTags.car_model_error));
      }
    } else {
       modelId = selectedModelId;
       modelName = modelInput.getText().toString();
      // A clicked suggestion is kept only while the text still equals its title. For example, pick
      // "Golf" (id 7), then edit the text to "Golf GTI": modelId becomes 0 and modelName keeps the
      // typed text.
      if (modelId != 0) {
        String selectedModel = CurrentCar.getInstance().getModels().get(modelId).title;
        if (!modelName.equals(selectedModel)) {
          modelId = 0;
        }
      }
      if (modelName.length() == 0) {
        errors.add(getResString(CacheTags.car_model_error));
      }
    }

    String prodYearString = prodYearInput.getText().toString().trim();
    // The year must be all digits and exactly this long: "15" passes in metric mode, "2015"
    // otherwise.
    int prodYearLength = metric ? 2 : 4;
    if (!NetworkUtils.isNumeric(prodYearString) ||
        !NetworkUtils.isLengthInRange(prodYearString, prodYearLength, prodYearLength)) {
      errors.add(getResString(CacheTags.car_prod_year_error));
    } else {
      // prodYear keeps its previous value when the year is rejected.
      prodYear = Integer.parseInt(prodYearString);
    }

    if (errors.size() != 0) {
      ColorHelper.showErrors(activity, errors);
      return false;
    } else
      return true;
  }

  /**
   * Only validateInput sets manufacturerId, and only outside metric mode; otherwise it stays 0.
   */
  public long getManufacturerId() {
    return manufacturerId;
  }

  public String getModelName() {
    return modelName;
  }

  public long getModelId() {
    return modelId;
  }

  public int getProdYear() {
    return prodYear;
  }
}
