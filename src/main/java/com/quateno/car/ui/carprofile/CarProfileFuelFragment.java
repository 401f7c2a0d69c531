/*
 * Edits a car's fuel type, engine displacement, tank capacity and weight. The spinner is filled
 * from CurrentCar's body name map, the hint texts name the user's volume and weight units, and a
 * car that is not new has its stored values written into the inputs. Tank capacity and weight are
 * kept in a base unit, converted to the display unit on the way in and back on validation; engine
 * displacement is not converted. validateInputs fills the fields the getters return and shows
 * every error together.
 */
package com.quateno.car.ui.carprofile;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quateno.prefs.UnitPreference;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarProfileFuelFragment extends CarProfileBaseFragment
{
    private View rootView;
    private Spinner fuelTypeSpinner;
    private EditText engineDisplacementInput, tankCapacityInput, weightInput;

    private long fuelTypeId;
    /**
     * Tank capacity and weight hold base-unit values and start at 0; validation may leave them
     * unchanged.
     */
    private double engineDisplacement, tankCapacity = 0, weight = 0;

    private void initViews()
    {
        //get components
        fuelTypeSpinner = (Spinner) rootView.findViewById(ViewIds.sp_fuel_type);
        loadFuelTypes();

        engineDisplacementInput = (EditText) rootView.findViewById(ViewIds.et_ed);
        ColorHelper.styleInput(engineDisplacementInput);

        tankCapacityInput = (EditText) rootView.findViewById(ViewIds.et_tank_capacity);
        ColorHelper.styleInput(tankCapacityInput);

        weightInput = (EditText) rootView.findViewById(ViewIds.et_weight);
        ColorHelper.styleInput(weightInput);

        //button hints
        ImageButton helpButton;

        helpButton = (ImageButton) rootView.findViewById(ViewIds.bt_hint_ed);
        // Each hint button is optional in the layout; a missing one is skipped rather than styled.
        if(helpButton != null) ColorHelper.setHintButton(activity, accentColor, helpButton, CacheTags.car_ed_clue);

        helpButton = (ImageButton) rootView.findViewById(ViewIds.bt_hint_ve);
        if(helpButton != null) ColorHelper.setHintButton(activity, accentColor, helpButton, CacheTags.car_ve_clue);

        helpButton = (ImageButton) rootView.findViewById(ViewIds.bt_hint_tank_capacity);
        if(helpButton != null) ColorHelper.setHintButton(activity, accentColor, helpButton, CacheTags.car_tank_capacity_clue);

        //tank capacity input text hint
        TextInputLayout tilTankCapacity = (TextInputLayout) rootView.findViewById(ViewIds.et_tank_capacity_input_layout);
        // The hint ends with the unit's getValue in brackets, so it always names the display
        // unit.
        UnitPreference tankUnit = CarManager.getCarStore().getFuelVolumePreference();
        tilTankCapacity.setHint(getResString(CacheTags.car_tank_capacity_hint) + " (" + tankUnit.getValue() + ")");

        helpButton = (ImageButton) rootView.findViewById(ViewIds.bt_hint_weight);
        if(helpButton != null) ColorHelper.setHintButton(activity, accentColor, helpButton, CacheTags.car_weight_clue);

        //weight input text hint
        TextInputLayout tilWeight = (TextInputLayout) rootView.findViewById(ViewIds.et_weight_input_layout);
        UnitPreference weightUnit = CarManager.getCarStore().getWeightPreference();
        // The weight hint likewise ends with the weight unit's value in brackets.
        tilWeight.setHint(getResString(CacheTags.car_weight_hint) + " (" + weightUnit.getValue() + ")");
    }

    private void loadFuelTypes()
    {
        List<Map.Entry<Long, String>> entryList = new ArrayList<>();
        // Entries are copied in the map's iteration order; setFuelTypeId finds positions by the
        // same key order, so the two must match.
        for(Map.Entry<Long, String> e : CurrentCar.getInstance().getBodyNames().entrySet())
        {
            long id = e.getKey();
            String value = e.getValue();
            entryList.add(new AbstractMap.SimpleImmutableEntry<>(id, value));
        }

        SpinnerEntryAdapter adapter = new SpinnerEntryAdapter(activity, entryList);
        fuelTypeSpinner.setAdapter(adapter);
    }

    private void restoreFromCar()
    {
        // These setters write into the widgets only; the fields are set by validateInputs.
        setFuelTypeId(car.getFuelTypeID());
        setEngineDisplacement(car.getEngineDisplacement());
        setTankCapacity(car.getTankCapacity());
        setWeight(car.getWeight());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutResources.car_profile_fragment_fuel, container, false); //false - don't attach to root

        initViews();
        if(!newCar) restoreFromCar();

        return rootView;
    }

    private static String getResString(@StringRes int resId)
    {
        return CarManager.getString(resId);
    }

    public void setEngineDisplacement(double ed)
    {
        // A value of 0 or less leaves the input as it is, so an unset displacement shows no text.
        if(ed > 0)
            engineDisplacementInput.setText(ColorHelper.formatDouble(ed));
    }

    public void setFuelTypeId(long id)
    {
        List<Long> idList = new ArrayList<>(CurrentCar.getInstance().getBodyNames().keySet());
        int position = idList.indexOf(id);
        fuelTypeSpinner.setSelection(position);
    }

    public long getFuelTypeId()
    {
        // Reads the spinner directly rather than the field stored by validateInputs, so it
        // reflects the current selection even before validation.
        return fuelTypeSpinner.getSelectedItemId();
    }

    public void setTankCapacity(double tc)
    {
        // The stored base value is converted before it is shown; a value of 0 or less leaves the
        // input untouched.
        if(tc > 0)
        {
            UnitPreference tankUnit = CarManager.getCarStore().getFuelVolumePreference();
            tc = tankUnit.convertToDisplay(tc); //conversion base -> display unit

            tankCapacityInput.setText(ColorHelper.formatDouble(tc));
        }
    }

    public double getEngineDisplacement() {return engineDisplacement;}

    public void setWeight(double weight)
    {
        if(weight > 0)
        {
            UnitPreference weightUnit = CarManager.getCarStore().getWeightPreference();
            // The cast drops the fraction before conversion, so a stored 1234.7 is converted as
            // 1234.
            weight = weightUnit.convertToDisplay((int) weight); //conversion base -> display unit

            weightInput.setText(ColorHelper.formatDouble(weight));
        }
    }

    public double getTankCapacity() {return tankCapacity;}

    public double getWeight() {return weight;}

    public boolean validateInputs()
    {
        boolean isOk = true;
        List<String> errorMessages = new ArrayList<>();

        //input - fuel type
        fuelTypeId = fuelTypeSpinner.getSelectedItemId();
        // An id of 0 counts as no fuel type chosen.
        if(fuelTypeId == 0)
            errorMessages.add(getResString(CacheTags.car_fuel_type_error));

        //input - engine displacement
        String edContent = engineDisplacementInput.getText().toString();
        // Must be numeric and 1 to 4 characters long, then lie between 0.5 and 20: "1.6" passes,
        // "0.4" and "25" fail the range, and "1.995" fails the length.
        if(!NetworkUtils.isNumeric(edContent) || !NetworkUtils.isLengthInRange(edContent, 1, 4))
            errorMessages.add(getResString(CacheTags.car_ed_error));
        else
        {
            engineDisplacement = Double.parseDouble(ColorHelper.normalizeDecimal(edContent));
            // Text that passes the format checks still faces this range check, which adds the same
            // message.
            if(engineDisplacement < 0.5 || engineDisplacement > 20) errorMessages.add(getResString(CacheTags.car_ed_error));
        }

        //input - tank capacity
        String tankCapacityContent = tankCapacityInput.getText().toString().trim();
        // Only a non-numeric entry raises an error here.
        if(!NetworkUtils.isNumeric(tankCapacityContent))
            errorMessages.add(getResString(CacheTags.car_tank_capacity_error));
        else
        {
            //an out-of-range length leaves the value unchanged
            if((AppInfo.isSecondaryBrand() && NetworkUtils.isLengthInRange(tankCapacityContent, 2, 3)) ||
                    (!AppInfo.isSecondaryBrand() && NetworkUtils.isLengthInRange(tankCapacityContent, 2, 6)))
            {
                // The secondary brand accepts 2 to 3 characters and other brands 2 to 6: "60" is
                // stored under both, while "1200.5" is stored only under the second.
                tankCapacity = Double.parseDouble(ColorHelper.normalizeDecimal(tankCapacityContent));
                // Stored in the base unit, the same unit that setTankCapacity converts from.
                tankCapacity = CarManager.getCarStore().getFuelVolumePreference().convertToBase(tankCapacity); //conversion display unit -> base
            }
        }

        //input - weight
        String weightContent = weightInput.getText().toString().trim();
        if(!NetworkUtils.isNumeric(weightContent))
            errorMessages.add(getResString(CacheTags.car_weight_error));
        else
        {
            // Like the tank: a numeric entry of the wrong length for the brand raises no error and
            // weight keeps its previous value, 0 at first.
            if((AppInfo.isSecondaryBrand() && NetworkUtils.isLengthInRange(weightContent, 3, 4)) ||
                    (!AppInfo.isSecondaryBrand() && NetworkUtils.isLengthInRange(weightContent, 2, 6)))
            {
                // The secondary brand accepts 3 to 4 characters and other brands 2 to 6: "1350"
                // passes both, while "95" passes only the second.
                weight = Double.parseDouble(ColorHelper.normalizeDecimal(weightContent));
                weight = CarManager.getCarStore().getWeightPreference().convertToBase(weight); //conversion display unit -> base
            }
        }

        // Messages gathered from all four inputs appear together.
        if(errorMessages.size() != 0)
        {
            ColorHelper.showErrors(activity, errorMessages);
            isOk = false;
        }

        return isOk;
    }
}
