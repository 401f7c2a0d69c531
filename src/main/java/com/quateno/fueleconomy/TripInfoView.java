/*
 * Drives the trip statistics screen, which shows six stats, each with value, unit and caption text
 * views, plus a fuel economy chart. Until bindViews runs, the text view fields are null and
 * updateStats sets nothing. setSample and setSpeed forward data to the chart, and updateStats
 * recomputes every figure from the cache's cost settings and the car store's unit preferences. The
 * three synchronized methods share this object's lock, so chart writes and stat refreshes do not
 * overlap.
 */
package com.quateno.fueleconomy;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.util.ColorUtils;
import com.quateno.fueleconomy.cache.VehicleCache;
import com.quateno.fueleconomy.stats.UnitUtils;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomyChart;
import com.quateno.fueleconomy.ui.fecharts.FuelEconomySample;

public class TripInfoView  {
	private TextView overallFuelEconomyValue;
	private TextView overallFuelEconomyUnit;
	private TextView overallFuelEconomyCaption;
	private TextView drivingFuelEconomyValue;
	private TextView drivingFuelEconomyUnit;
	private TextView drivingFuelEconomyCaption;
	private TextView tripFuelValue;
	private TextView tripFuelUnit;
	private TextView tripFuelCaption;
	private TextView fuelWasteValue;
	private TextView fuelWasteUnit;
	private TextView fuelWasteCaption;
	private TextView co2Value;
	private TextView co2Unit;
	private TextView co2Caption;
	private TextView avgSpeedValue;
	private TextView avgSpeedUnit;
	private TextView avgSpeedCaption;
	/**
	 * Source of the view lookups and of the captions from UnitUtils.
	 */
	private Activity activity;
	/**
	 * Supplied by the caller and never null-checked, so setSpeed, setSample and updateChartMode
	 * need it set.
	 */
	private FuelEconomyChart chart;

	public TripInfoView(Activity activity, final FuelEconomyChart chart) {
		super();
		this.activity = activity;
		this.chart = chart;
	}

    /**
     * findViewById may have returned null for any stat view, so each write is guarded.
     */
    private void setTextIfPresent(TextView textView, String string){
        if(textView!=null)
            textView.setText(string);
    }

	public void bindViews() {
        View mainContent = activity.findViewById(ViewIds.main_content);
        // Registering even an empty listener makes the view clickable, so in mode 0 taps on the
        // main content are consumed there and do nothing.
        if(mainContent != null && ColorHelper.getMode() == 0)
            mainContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
		// A null result from any lookup is kept as is and tolerated by the guarded writes later.
		overallFuelEconomyValue = (TextView) activity.findViewById(ViewIds.txt_trip_overall_fuel_economy_value);
		overallFuelEconomyUnit = (TextView) activity.findViewById(ViewIds.txt_trip_overall_fuel_economy_unit);
		overallFuelEconomyCaption = (TextView) activity.findViewById(ViewIds.txt_trip_overall_fuel_economy_caption);

		drivingFuelEconomyValue = (TextView) activity.findViewById(ViewIds.txt_trip_driving_fuel_economy_value);
		drivingFuelEconomyUnit = (TextView) activity.findViewById(ViewIds.txt_trip_driving_fuel_economy_unit);
		drivingFuelEconomyCaption = (TextView) activity.findViewById(ViewIds.txt_trip_driving_fuel_economy_caption);

		tripFuelValue = (TextView) activity.findViewById(ViewIds.txt_trip_fuel_value);
		tripFuelUnit = (TextView) activity.findViewById(ViewIds.txt_trip_fuel_unit);
		tripFuelCaption = (TextView) activity.findViewById(ViewIds.txt_trip_fuel_caption);

		fuelWasteValue = (TextView) activity.findViewById(ViewIds.txt_trip_fuel_waste_value);
		fuelWasteUnit = (TextView) activity.findViewById(ViewIds.txt_trip_fuel_waste_unit);
		fuelWasteCaption = (TextView) activity.findViewById(ViewIds.txt_trip_fuel_waste_caption);

		co2Value = (TextView) activity.findViewById(ViewIds.txt_trip_co2_value);
		co2Unit = (TextView) activity.findViewById(ViewIds.txt_trip_co2_unit);
		co2Caption = (TextView) activity.findViewById(ViewIds.txt_trip_co2_caption);

		avgSpeedValue = (TextView) activity.findViewById(ViewIds.txt_trip_avg_speed_value);
		avgSpeedUnit = (TextView) activity.findViewById(ViewIds.txt_trip_avg_speed_unit);
		avgSpeedCaption = (TextView) activity.findViewById(ViewIds.txt_trip_avg_speed_caption);

		// Gives every view the same typeface, skipping the missing ones.
		applyTypeface(overallFuelEconomyValue);
		applyTypeface(overallFuelEconomyUnit);
		applyTypeface(overallFuelEconomyCaption);

		applyTypeface(drivingFuelEconomyValue);
		applyTypeface(drivingFuelEconomyUnit);
		applyTypeface(drivingFuelEconomyCaption);

		applyTypeface(tripFuelValue);
		applyTypeface(tripFuelUnit);
		applyTypeface(tripFuelCaption);

		applyTypeface(fuelWasteValue);
		applyTypeface(fuelWasteUnit);
		applyTypeface(fuelWasteCaption);

		applyTypeface(co2Value);
		applyTypeface(co2Unit);
		applyTypeface(co2Caption);

		applyTypeface(avgSpeedValue);
		applyTypeface(avgSpeedUnit);
		applyTypeface(avgSpeedCaption);
	}

	/**
	 * Synchronized with setSample and updateStats so chart writes never interleave.
	 */
	public synchronized void setSpeed(float sp) {
		chart.setCurrentValue(sp);
	}

	public void applyTypeface(TextView txt) {
        if(txt != null)
		    txt.setTypeface(FuelEconomyApp.getTypeface());
	}

	/**
	 * Passes the sample's value, bucket values, counts, ratio and timestamp straight to the chart,
	 * with a constant 0 as the fifth argument.
	 */
	public synchronized void setSample(FuelEconomySample sample) {
		chart.setData(sample.getValue(), sample.getValues() ,sample.getCounts(), sample.getRatio(), 0, sample.getTimestamp());
	}

    /**
     * Mode 1 selects the compact chart and any other mode the normal one; the stats are then
     * recomputed.
     */
    public void updateChartMode() {
	    if(ColorHelper.getMode() == 1)
            chart.setCompact();
        else
            chart.setNormal();
        updateStats();
    }

	/**
	 * Reads only the cost settings, which stopTrip clears. Any exception stops the update at that
	 * point, so views written before it show new values and the rest keep their old ones.
	 */
	public synchronized void updateStats() {
        try {

            double co2;
            // Total fuel's getShortTons and the fuel type's co2Factor go through computeFuelUsed,
            // then into the car store's weight unit, and are shown with two decimals.
            co2 = UnitUtils.computeFuelUsed(VehicleCache.getInstance().getCostSettings().getTotalFuel().getShortTons(),
                    FuelEconomyApp.getVehicleCache().getFuelType().co2Factor());
            co2=FuelEconomyApp.getCarStore().getWeightPreference().convertToDisplay(co2);
            setTextIfPresent(co2Value, ColorUtils.format((float) co2, 2));
            setTextIfPresent(co2Unit, FuelEconomyApp.getCarStore().getWeightPreference().getValue());

            // The total speed average is multiplied by 100 before conversion to the display speed
            // unit.
            double speed = FuelEconomyApp.getCarStore().getSpeedPreference().convertToDisplay(100.0f * VehicleCache.getInstance().getCostSettings().getTotalSpeed().averageFps());
            setTextIfPresent(avgSpeedValue, ColorUtils.format((float) speed, 2));
            setTextIfPresent(avgSpeedUnit, FuelEconomyApp.getCarStore().getSpeedPreference().getValue());

            // Total fuel is converted to the fuel volume unit and then passed through
            // convertDistance; the idle figure below uses the same chain with idle fuel.
            double dist = UnitUtils.convertDistance(FuelEconomyApp.getCarStore().getFuelVolumePreference().convertToDisplay(VehicleCache.getInstance().getCostSettings().getTotalFuel().getShortTons()));
            setTextIfPresent(tripFuelValue, ColorUtils.format((float) dist, 2));
            setTextIfPresent(tripFuelUnit, UnitUtils.getDistanceUnitLabel());
            setTextIfPresent(tripFuelCaption, UnitUtils.getConsumedLabel(activity));

            dist = UnitUtils.convertDistance(FuelEconomyApp.getCarStore().getFuelVolumePreference().convertToDisplay(VehicleCache.getInstance().getCostSettings().getIdleFuel().getShortTons()));
            setTextIfPresent(fuelWasteValue, ColorUtils.format((float) dist, 2));
            setTextIfPresent(fuelWasteUnit, UnitUtils.getDistanceUnitLabel());
            setTextIfPresent(fuelWasteCaption, UnitUtils.getWastedLabel(activity));

            double economy;
            // Overall economy pairs total speed with total fuel, and the driving figure below
            // pairs driving speed with driving fuel; both are shown with one decimal.
            economy = FuelEconomyApp.getCarStore().getFuelEconomyPreference().computeEconomy(VehicleCache.getInstance().getCostSettings().getTotalSpeed().getTotalFps(),
                    VehicleCache.getInstance().getCostSettings().getTotalFuel().getTotalFps());
            setTextIfPresent(overallFuelEconomyValue,ColorUtils.format((float) economy, 1));
            setTextIfPresent(overallFuelEconomyUnit, FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue());

            economy = FuelEconomyApp.getCarStore().getFuelEconomyPreference().computeEconomy(VehicleCache.getInstance().getCostSettings().getDrivingSpeed().getTotalFps(),
                    VehicleCache.getInstance().getCostSettings().getDrivingFuel().getTotalFps());
            setTextIfPresent(drivingFuelEconomyValue, ColorUtils.format((float) economy, 1));
            setTextIfPresent(drivingFuelEconomyUnit, FuelEconomyApp.getCarStore().getFuelEconomyPreference().getValue());

        }catch (Exception ignored){

        }

	}
}
