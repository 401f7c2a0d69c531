/*
 * Edits a car's serial number, VIN and, when metric is false, plate number. Hint buttons show a
 * card picture when metric is true and a text clue otherwise, and a car that is not new has its
 * stored strings written into the inputs. validateInputs copies the trimmed texts into fields,
 * clears any rejected input and shows all errors together. The getters return those fields, which
 * are empty strings before any validation.
 */
package com.quateno.car.ui.carprofile;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.NetworkUtils;
import com.quateno.car.CacheTags;
import com.quateno.car.CarManager;
import com.quateno.car.DrawableIds;
import com.quateno.car.LayoutResources;
import com.quateno.car.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class CarProfileIdFragment extends CarProfileBaseFragment
{
    private View rootView;
    private EditText serialInput, vinInput, plateInput;

    private String serialNumber = "", vin = "", plateNumber = "";

    private void initViews()
    {
        vinInput = (EditText) rootView.findViewById(ViewIds.et_vin);
        ColorHelper.styleInput(vinInput);

        serialInput = (EditText) rootView.findViewById(ViewIds.et_serial);
        ColorHelper.styleInput(serialInput);

        //plate input
        if(!metric) plateInput = (EditText) rootView.findViewById(ViewIds.et_plate);

        //set hint buttons
        ImageButton btHintSerial = (ImageButton) rootView.findViewById(ViewIds.bt_hint_serial);
        ImageButton btHintVin = (ImageButton) rootView.findViewById(ViewIds.bt_hint_vin);

        if(metric)
        {
            if(btHintSerial != null) ColorHelper.setHintIcon(activity, accentColor, btHintSerial, DrawableIds.card_serial, 0);
            if(btHintVin != null) ColorHelper.setHintIcon(activity, accentColor, btHintVin, DrawableIds.card_vin, 0);
        }
        else
        {
            if(btHintSerial != null) ColorHelper.setHintButton(activity, accentColor, btHintSerial, CacheTags.car_serial_clue);
            if(btHintVin != null) ColorHelper.setHintButton(activity, accentColor, btHintVin, CacheTags.car_vin_clue);

            ImageButton btHintPlate = (ImageButton) rootView.findViewById(ViewIds.bt_hint_plate);
            if(btHintPlate != null) ColorHelper.setHintButton(activity, accentColor, btHintPlate, CacheTags.car_plate_clue);
        }
    }

    private void restoreFromCar()
    {
        setSerialNumber(car.getCardSerial());
        setVin(car.getVin());

        if(!metric) setPlateNumber(car.getPlateNumber());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(LayoutResources.car_profile_fragment_car_id, container, false); //false - don't attach to root

        initViews();
        if(!newCar) restoreFromCar();

        return rootView;
    }

    private static String getResString(@StringRes int resId)
    {
        return CarManager.getString(resId);
    }

    public void setSerialNumber(String sn)
    {
        // A null or empty string leaves the input unchanged, so an unset value never clears
        // existing text.
        if(sn != null && !sn.equals(""))
            serialInput.setText(sn);
    }

    public String getSerialNumber() {return serialNumber;}

    public void setVin(String vin)
    {
        if(vin != null && !vin.equals(""))
            vinInput.setText(vin);
    }

    public String getVin() {return vin;}

    public void setPlateNumber(String pn)
    {
        // The metric check keeps this from touching plateInput when it was never looked up.
        if(!metric)
            if(pn != null && !pn.equals(""))
                plateInput.setText(pn);
    }

    public String getPlateNumber() {return plateNumber;}

    public boolean validateInputs()
    {
        boolean isOk;
        List<String> errorMessages = new ArrayList<>();

        //input - serial number
        serialNumber = serialInput.getText().toString().trim();
        // The serial is optional and checked only in metric mode, where it must be exactly 8
        // digits: "12345678" passes, while "1234567" and "1234567A" fail.
        if(metric && serialNumber.length() != 0)
            if(!NetworkUtils.isNumeric(serialNumber) || !NetworkUtils.isLengthInRange(serialNumber, 8, 8)) //error - not 8 digits
            {
                errorMessages.add(getResString(CacheTags.car_serial_error));
                // Only the input is cleared; serialNumber still holds the rejected text, and the
                // method returns false.
                serialInput.setText("");
            }

        //input - VIN
        vin = vinInput.getText().toString().trim();
        // An empty VIN is allowed; otherwise only the length of 17 is checked, not the characters.
        if(vin.length() != 0)
            if(!NetworkUtils.isLengthInRange(vin, 17, 17)) //error - not 17 characters
            {
                errorMessages.add(getResString(CacheTags.car_vin_error));
                // As with the serial, vin keeps the rejected text while the input is emptied.
                vinInput.setText("");
            }

        //input - plate number
        if(!metric) plateNumber = plateInput.getText().toString().trim();

        // The plate number has no check, so only serial and VIN errors can reach this point.
        if(errorMessages.size() != 0)
        {
            ColorHelper.showErrors(activity, errorMessages);
            isOk = false;
        } else isOk = true;

        return isOk;
    }
}
