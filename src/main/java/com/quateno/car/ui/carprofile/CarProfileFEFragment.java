/*
 * Edits a car's fuel economy method, engine type and volumetric efficiency. Both spinners are
 * filled from name maps held by CurrentCar, and a car that is not new has its stored values pushed
 * back into the widgets. validateInputs reads the widgets into fields and shows every error at
 * once. The getters only return those fields, so they hold the last validated values, or 0 before
 * any validation.
 */
package com.quateno.car.ui.carprofile;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.CurrentCar;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarProfileFEFragment  extends CarProfileBaseFragment
{
    private View rootView;
    private Spinner feMethodSpinner, engineTypeSpinner;
    private EditText veInput;

    /**
     * Written only by validateInputs; an invalid entry leaves the previous value in place.
     */
    private double volumetricEfficiency;
    private long feMethodId, engineTypeId;

    private void initViews()
    {
        //get components
        feMethodSpinner = (Spinner) rootView.findViewById(ViewIds.sp_fe_method);
        loadFeMethods();

        engineTypeSpinner = (Spinner) rootView.findViewById(ViewIds.sp_engine_type);
        loadEngineTypes();

        veInput = (EditText) rootView.findViewById(ViewIds.et_ve);
        ColorHelper.styleInput(veInput);

        //default input, if empty
        if(veInput.getText().toString().isEmpty())
            veInput.setText("85");
    }

    private void loadFeMethods()
    {
        // Entries are copied in the map's iteration order; setFeMethodId finds positions by the
        // same key order, so the two must match.
        List<Map.Entry<Long, String>> entryList = new ArrayList<>();
        for(Map.Entry<Long, String> e : CurrentCar.getInstance().getTrimNames().entrySet())
        {
            long id = e.getKey();
            String value = e.getValue();
            entryList.add(new AbstractMap.SimpleImmutableEntry<>(id, value));
        }

        SpinnerEntryAdapter adapter = new SpinnerEntryAdapter(activity, entryList);
        feMethodSpinner.setAdapter(adapter);
    }

    private void loadEngineTypes()
    {
        List<Map.Entry<Long, String>> entryList = new ArrayList<>();
        for(Map.Entry<Long, String> e : CurrentCar.getInstance().getFuelNames().entrySet())
        {
            long id = e.getKey();
            String value = e.getValue();
            entryList.add(new AbstractMap.SimpleImmutableEntry<>(id, value));
        }

        SpinnerEntryAdapter adapter = new SpinnerEntryAdapter(activity, entryList);
        engineTypeSpinner.setAdapter(adapter);
    }

    private void restoreFromCar()
    {
        // These setters write into the widgets, not into the fields; the fields change only on
        // validation.
        setFeMethodId(car.getFuelEconomyMethodID());
        setEngineTypeId(car.getEngineTurboID());
        setVolumetricEfficiency(car.getVolumetricEfficiency());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutResources.car_profile_fragment_fe, container, false); //false - don't attach to root

        initViews();
        if(!newCar) restoreFromCar();

        return rootView;
    }

    private static String getResString(@StringRes int resId)
    {
        return CarManager.getString(resId);
    }

    public void setVolumetricEfficiency(double ve)
    {
        // A stored 0 is shown as the default 85, while any other value, such as 92.5, is shown as
        // formatted by formatDouble.
        if(ve == 0)
            veInput.setText(ColorHelper.formatDouble(85.0));
        else
            veInput.setText(ColorHelper.formatDouble(ve));
    }

    public void setFeMethodId(long id)
    {
        List<Long> idList = new ArrayList<>(CurrentCar.getInstance().getTrimNames().keySet());
        // The position is the id's index among the map's keys: keys [0, 3, 7] with id 7 give
        // position 2.
        int position = idList.indexOf(id);
        feMethodSpinner.setSelection(position);
    }

    public long getFeMethodId() {return feMethodId;}

    public void setEngineTypeId(long id)
    {
        List<Long> idList = new ArrayList<>(CurrentCar.getInstance().getFuelNames().keySet());

        // Same lookup as setFeMethodId, over the keys of the fuel name map.
        int position = idList.indexOf(id);
        engineTypeSpinner.setSelection(position);
    }

    public long getEngineTypeId()
    {
        return engineTypeId;
    }

    public double getVolumetricEfficiency() {return volumetricEfficiency;}

    public boolean validateInputs()
    {
        boolean isOk = true;
        List<String> errorMessages = new ArrayList<>();

        //input - fuel economy method
        feMethodId = feMethodSpinner.getSelectedItemId();
        // An id of 0 counts as no method chosen.
        if(feMethodId == 0)
            errorMessages.add(getResString(CacheTags.car_fe_method_error));

        //input - engine type
        engineTypeId = engineTypeSpinner.getSelectedItemId();
        // As with the method, an id of 0 means no engine type was chosen.
        if(engineTypeId == 0)
            errorMessages.add(getResString(CacheTags.car_engine_type_error));

        //input - volumetric efficiency
        String veContent = veInput.getText().toString();
        // Must be numeric and 1 to 4 characters long: "85" passes, while "85.55" has five
        // characters and fails.
        if(!NetworkUtils.isNumeric(veContent) || !NetworkUtils.isLengthInRange(veContent, 1, 4))
            errorMessages.add(getResString(CacheTags.car_ve_error));
        else volumetricEfficiency = Double.parseDouble(ColorHelper.normalizeDecimal(veContent));

        // All messages gathered above are shown together, so the user sees every problem at once.
        if(errorMessages.size() != 0)
        {
            ColorHelper.showErrors(activity, errorMessages);
            isOk = false;
        }

        return isOk;
    }
}
