/*
 * Shows driving statistics in two swipeable tabs: a per-trip tab with charts and an overall tab
 * with a summary card. Each StatisticsTabFragment reports back through StatisticsPageListener once
 * its view exists. showFragment then fills the overall tab at once from the cached trip settings,
 * or, for the trip tab, starts loader 0 when a car is selected. That loader reads the trips cursor
 * off the main thread, and onTripCursorLoaded turns its rows into two line charts. The options
 * menu offers a reset that clears the trip and rebuilds the overall card.
 */
package com.quateno.triplogger.ui.statistics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.abed.NavigationDrawerActivity;
import com.quateno.baselibrary.util.ColorUtils;
import com.quateno.baselibrary.util.CommonUtils;
import com.quateno.fueleconomy.TripFuelEconomyController;
import com.quateno.fueleconomy.stats.UnitUtils;
import com.quateno.resources.CarStore;
import com.quateno.triplogger.DrawableResources;
import com.quateno.triplogger.LayoutIds;
import com.quateno.triplogger.MenuIds;
import com.quateno.triplogger.StringIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.ViewIds;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.datatype.trip.SampleSeries;
import com.quateno.triplogger.ui.AbstractCursorLoader;
import com.quateno.triplogger.ui.widget.SlidingTabLayout;
import com.dacer.androidcharts.LineView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import weekcalendar.DateHolder;
import weekcalendar.WeekNumber;
import weekcalendar.Weeks;

public class StatisticsActivity extends NavigationDrawerActivity implements LoaderManager.LoaderCallbacks, StatisticsPageListener {
    private Handler handler = new Handler();

    private ViewPager viewPager = null;
    SlidingTabLayout slidingTabs = null;
    private StatisticsPagerAdapter pagerAdapter = null;
    /**
     * Fragments currently attached, added and removed by showPageFragment and hidePageFragment;
     * being a set, a repeated attach adds nothing.
     */
    private Set<StatisticsTabFragment> listeners = new HashSet<>();

    /**
     * Kept so the reset dialog can rebuild the overall card; null until the overall tab's view has
     * been created.
     */
    Fragment overallFragment;
    /**
     * Set when the trip tab's view is created; onTripCursorLoaded writes its cards into this
     * fragment's container.
     */
    private Fragment tripFragment;

    /**
     * Position 0 is the trip tab and 1 the overall tab; any other position gets an empty title.
     */
    String getPageTitle(int position) {
        if (position == 0) {
            return getString(StringIds.tab_title_trip);
        } else if (position == 1) {
            return getString(StringIds.tab_title_overall);
        } else return "";
    }

    /**
     * The id must name a TextView inside the given view; it gets the app typeface before its text.
     */
    private void setLabelText(View view, int textViewId, String message)
    {
        TextView text = (TextView) view.findViewById(textViewId);
        text.setTypeface(TripLogger.getTypeface());
        text.setText(message);
    }

    /**
     * Rebuilds the overall tab from scratch: it clears the container, inflates one card, fills
     * each label and value pair from TripLogger's cached trip settings and the user's unit
     * preferences, then adds the card. Because it clears first, calling it again, as the reset
     * dialog does, replaces the card instead of stacking a second one.
     */
    private void populateOverallCards(Fragment fragment) {
        View container = (ViewGroup) ((StatisticsTabFragment) fragment).getTabView();
        ViewGroup tabContainer = (ViewGroup) container.findViewById(ViewIds.tab_container);
        tabContainer.removeAllViews();

        // Inflated against the container for its layout params but not attached, so it is added
        // only after every field is filled.
        View card = getLayoutInflater().inflate(LayoutIds.stat_card_onelines_longterms, tabContainer, false);

        setLabelText(card, ViewIds.stat_card_title, getString(StringIds.long_term_stats_card_title));

        setLabelText(card, ViewIds.timeElapsedLabel, getString(StringIds.layout_fe_chart_time_elapsed));
        setLabelText(card, ViewIds.timeElapsed, TripLogger.getVehicleCache().getTripSettings().getTimer().formatElapsed(getString(StringIds.time_format_1)));

        CarStore unit = TripLogger.getUnitSettings();

        // Driving economy comes from the driving speed and driving fuel totals, computed in the
        // user's chosen economy unit.
        float drivingFe = (float) unit.getFuelEconomyPreference().computeEconomy((float) TripLogger.getVehicleCache().getTripSettings().getDrivingSpeed().getTotalFps(), (float) TripLogger.getVehicleCache().getTripSettings().getDrivingFuel().getTotalFps());

        setLabelText(card, ViewIds.drivingFELabel, getString(StringIds.layout_fe_chart_driving_fe));
        setLabelText(card, ViewIds.drivingFE, ColorUtils.format(drivingFe, 1) + " " + unit.getFuelEconomyPreference().getValue());

        // The figure shown under the idle/coasting label is computed from the total speed and
        // total fuel accumulators.
        float idleFe = (float) unit.getFuelEconomyPreference().computeEconomy((float) TripLogger.getVehicleCache().getTripSettings().getTotalSpeed().getTotalFps(), (float) TripLogger.getVehicleCache().getTripSettings().getTotalFuel().getTotalFps());

        setLabelText(card, ViewIds.totalFillUpsLabel, getString(StringIds.layout_fe_chart_idle_coasting_fe));
        setLabelText(card, ViewIds.totalFillUps, ColorUtils.format(idleFe, 1) + " " + unit.getFuelEconomyPreference().getValue());

        // Total fuel in the user's volume unit, passed on through UnitUtils.convertDistance and
        // printed with two decimals.
        float fuelUsed = (float) UnitUtils.convertDistance((float) unit.getFuelVolumePreference().convertToDisplay(TripLogger.getVehicleCache().getTripSettings().getTotalFuel().getShortTons()));
        setLabelText(card, ViewIds.fuelOrCostLabel, UnitUtils.getConsumedLabel(this));
        setLabelText(card, ViewIds.fuelOrCost, ColorUtils.format(fuelUsed, 2) + " " + UnitUtils.getDistanceUnitLabel());

        // Fuel burned while idle, converted to the volume unit and printed with two decimals.
        float wasted = (float) unit.getFuelVolumePreference().convertToDisplay(TripLogger.getVehicleCache().getTripSettings().getIdleFuel().getShortTons());
        setLabelText(card, ViewIds.fuelOrCostWastedLabel, UnitUtils.getWastedLabel(this));
        setLabelText(card, ViewIds.fuelOrCostWasted, ColorUtils.format(wasted, 2) + " " + UnitUtils.getDistanceUnitLabel());

        // Speeds are kept in km/h / 100, so the average is scaled by 100 before the speed unit
        // conversion: 0.25 becomes 25 km/h.
        float speed = (float) unit.getSpeedPreference().convertToDisplay(TripLogger.getVehicleCache().getTripSettings().getTotalSpeed().averageFps() * 100.0f);
        setLabelText(card, ViewIds.averageSpeedLabel, getString(StringIds.layout_fe_chart_average_speed));
        setLabelText(card, ViewIds.averageSpeed, ColorUtils.format(speed, 2) + " " + unit.getSpeedPreference().getValue());

        // Stays 0 when no car is selected, so the card shows 0.00. Otherwise total fuel is turned
        // into an emitted mass using the fuel type's CO2 factor, then converted to the user's
        // weight unit.
        float co2Emitted = 0.0f;
        if (TripLogger.getCar() != null) {
            co2Emitted = (float) TripLogger.getUnitSettings().getWeightPreference().convertToDisplay(UnitUtils.computeFuelUsed(TripLogger.getVehicleCache().getTripSettings().getTotalFuel().getShortTons(), TripLogger.getVehicleCache().getFuelType().co2Factor()));
        }
        setLabelText(card, ViewIds.co2Label, getString(StringIds.layout_fe_chart_co2_produced));
        setLabelText(card, ViewIds.co2, ColorUtils.format(co2Emitted, 2) + " " + unit.getWeightPreference().getValue());

        tabContainer.addView(card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPager and its adapters use support library
        // fragments, so use getSupportFragmentManager.
        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        pagerAdapter = new StatisticsPagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) findViewById(ViewIds.sliding_tabs);
        // Tabs use a custom indicator layout whose android.R.id.text1 view holds the title.
        slidingTabs.setCustomTabView(LayoutIds.tab_indicator, android.R.id.text1);

        // Both tab titles come from getPageTitle, so the tab order must match the positions it
        // expects.
        slidingTabs.setTabTitle(0, getPageTitle(0));
        slidingTabs.setTabTitle(1, getPageTitle(1));

        slidingTabs.setDistributeEvenly(true);

        slidingTabs.setViewPager(viewPager);

        if (this.slidingTabs != null)
        {
            this.slidingTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // announceForAccessibility exists only from API 16, so older devices skip the
                    // spoken tab title.
                    if (Build.VERSION.SDK_INT >= 16) {
                        slidingTabs.announceForAccessibility(getPageTitle(position));
                    }
                }
            });
        }
    }

    /**
     * Every id gets the same loader: an anonymous AbstractCursorLoader whose loadCursor asks
     * TripStore for the trips cursor, while the base class handles caching, delivery and closing.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = new AbstractCursorLoader(this) {
            // Overridden only to call loadCursor, which is also what the base class does.
            @Override
            public Object loadInBackground() {
                return this.loadCursor();
            }

            @Override
            public Cursor loadCursor()
            {
                return TripStore.getInstance().getTripsCursor();
            }
        };
        return loader;
    }

    /**
     * Inflates the statistics menu, which holds the reset action; returning true makes the menu
     * show.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(MenuIds.menu_statistics, menu);
		return true;
	}

    /**
     * The raw callback interface passes an Object, so the result is cast to the Cursor this
     * activity's loader produces.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onTripCursorLoaded(loader, (Cursor) data);
    }

    /**
     * Nothing to release here, because the loader closes its own cursor in onReset.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * The reset item opens a confirmation dialog. Only the positive button resets the trip and
     * rebuilds the overall card to show the values after the reset. Other items go to the drawer
     * base class.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
        if (item.getItemId() == ViewIds.action_stats_reset) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(StringIds.delete_trip_information))
                    .setMessage(getString(StringIds.are_you_sure))
                    .setPositiveButton(getString(StringIds.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            TripFuelEconomyController.getInstance().resetTrip();
                            populateOverallCards(overallFragment);
                        }})
                    .setNegativeButton(getString(StringIds.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Do nothing.
                        }
                    }).show();
            // Returns true to mark the item handled while the dialog is still open.
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Called once a tab's view exists; the position comes from the fragment's arguments and
     * defaults to 0 when the key is absent. The trip tab starts loader 0 only when a car is
     * selected, so without one its container keeps only what its layout provides.
     */
    @Override
	public void showFragment(Fragment fragment) {
        int position = fragment.getArguments().getInt("position", 0);
        if (position == 0) {
            if (TripLogger.getCar() != null) {
                // initLoader reuses an existing loader with id 0, so a recreated view gets the
                // cached cursor instead of a new query.
                getSupportLoaderManager().initLoader(0, null, this);
            }
            tripFragment = fragment;
        } else if (position == 1) {
            overallFragment = fragment;
            populateOverallCards(fragment);
        }
    }

    /**
     * Rebuilds the trip tab from the cursor, either as an empty-state card or as two line charts:
     * fuel used per trip and fuel economy per trip. Each row adds one label and one point to each
     * series, so the three lists stay the same length and follow cursor order.
     */
    public void onTripCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        View container = (ViewGroup) ((StatisticsTabFragment) tripFragment).getTabView();
        ViewGroup tripFragmentContainer = (ViewGroup) container.findViewById(ViewIds.tab_container);
        // Keep the first child and drop the cards of the previous load.
        int count = tripFragmentContainer.getChildCount();
        // Counting down keeps the remaining indexes valid while removing: with 3 children it
        // removes index 2, then 1, leaving index 0.
        for (int index = count-1; index >= 1; --index) {
            tripFragmentContainer.removeViewAt(index);
        }

        // With no rows, only the no-trip message card is added and no charts are built.
        if (cursor.getCount() <= 0) {
            View emptyView = getLayoutInflater().inflate(LayoutIds.no_trip_message, tripFragmentContainer, false);
            TextView textView = (TextView) emptyView.findViewById(ViewIds.message_card_text);
            textView.setTypeface(TripLogger.getTypeface());
            emptyView.setVisibility(View.VISIBLE);

            tripFragmentContainer.addView(emptyView);
        } else {
            SampleSeries sampleSeries = new SampleSeries(
                    BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_consumed),
                    BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_consumed_description),
                    DrawableResources.fuel);
            // Each series starts empty, and its description is the unit name, so the values read
            // in the user's units.
            sampleSeries.values = new ArrayList<Double>();
            sampleSeries.description = TripLogger.getUnitSettings().getFuelVolumePreference().getValue();

            SampleSeries economySeries = new SampleSeries(
                    BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_economy),
                    BaseApplication.getContext().getString(StringIds.trip_display_card_fuel_economy_description),
                    DrawableResources.fuel_economy_icon);
            economySeries.values = new ArrayList<Double>();
            economySeries.description = TripLogger.getUnitSettings().getFuelEconomyPreference().getValue();

            // Presized to the row count, since one label is added per row.
            ArrayList<String> labels = new ArrayList<String>(cursor.getCount());
            // One entity is reused for every row, and load reads the cursor's current row into it.
            AbstractTripData tripData = (AbstractTripData) TripStore.getInstance().createEntity();
            // moveToFirst returns false for an empty cursor, so the loop body runs only when a
            // first row exists.
            if (cursor.moveToFirst()) {
                do {
                    tripData.load(cursor);
                    // The secondary brand labels each trip by its week number, zero-padded to two
                    // digits plus the week suffix, so week 7 gives "07" followed by the suffix.
                    // Otherwise the label is the begin timestamp formatted as month and day.
                    if (AppInfo.isSecondaryBrand()) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(tripData.getTrip().getBeginTimestamp());

                        WeekNumber weekData = Weeks.forDate(new DateHolder(cal));

                        labels.add(String.format("%02d", weekData.getWeek()) + weekData.getSuffix());
                    } else {
                        labels.add(CommonUtils.formatDate(tripData.getTrip().getBeginTimestamp(), "MM-dd"));
                    }

                    // Fuel per trip is the trip's display value converted to the user's volume
                    // unit.
                    sampleSeries.values.add(TripLogger.getUnitSettings().getFuelVolumePreference().convertToDisplay((float) tripData.getTrip().getDisplayValue()));
                    // The stored distance is divided by 100 before the economy computation, so
                    // 12345 becomes 123.45.
                    economySeries.values.add(TripLogger.getUnitSettings().getFuelEconomyPreference().computeEconomy(
                            tripData.getTrip().getDistanceFromLocation() / 100.0, tripData.getTrip().getDisplayValue()));
                } while (cursor.moveToNext());
            }

            View chartCard = getLayoutInflater().inflate(LayoutIds.stat_card_chart, tripFragmentContainer, false);
            TextView title = (TextView) chartCard.findViewById(ViewIds.stat_card_title);
            title.setTypeface(TripLogger.getTypeface());
            title.setText(sampleSeries.label);

            LineView lineView = (LineView) chartCard.findViewById(ViewIds.line_view);
            lineView.setDrawDotLine(false);
            lineView.setShowPopup(2);
            lineView.setBottomTextList(labels);

            // LineView takes a list of series, so each chart gets a one-element list holding its
            // series as floats.
            ArrayList<ArrayList<Float>> dataList = new ArrayList<ArrayList<Float>>(1);
            dataList.add(sampleSeries.toFloatList());
            lineView.setDataList(dataList);

            tripFragmentContainer.addView(chartCard);

            // The second card repeats the same setup for the economy series and reuses the labels,
            // so both charts share one x axis.
            chartCard = getLayoutInflater().inflate(LayoutIds.stat_card_chart, tripFragmentContainer, false);
            title = (TextView) chartCard.findViewById(ViewIds.stat_card_title);
            title.setTypeface(TripLogger.getTypeface());
            title.setText(economySeries.label);

            lineView = (LineView) chartCard.findViewById(ViewIds.line_view);
            lineView.setDrawDotLine(false);
            lineView.setShowPopup(2);
            lineView.setBottomTextList(labels);

            dataList = new ArrayList<ArrayList<Float>>(1);
            dataList.add(economySeries.toFloatList());
            lineView.setDataList(dataList);

            tripFragmentContainer.addView(chartCard);
        }
    }

    @Override
    public void showPageFragment(StatisticsTabFragment fragment) {
        listeners.add(fragment);
    }

    @Override
    public String[] getTitles(){
        // The first title is the statistics navigation label and the second is left empty.
        return new String[] {getString(StringIds.nav_stats), ""};
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.activity_statistics;
    }

    @Override
    public void hidePageFragment(StatisticsTabFragment fragment) {
        listeners.remove(fragment);
    }

    @Override
    public int getNavigationItemId() {
        return ViewIds.nav_stats;
    }
}
