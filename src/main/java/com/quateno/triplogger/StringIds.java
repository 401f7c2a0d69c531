/*
 * Holds the string ids that the trip screens use, in two groups. The first ten are literal values.
 * The rest are blank finals filled from R.string in the static block. Because the block assigns
 * them, they are not compile-time constants. Every reader therefore gets the value at run time
 * rather than a copy compiled into its own class.
 */
package com.quateno.triplogger;

/**
 * The trip screens' texts. Those with a fixed id elsewhere in the app keep it (pinned in
 * public.xml); the others are the ids the resource build gives.
 */
public final class StringIds {
    /**
     * These literals are constant expressions, so javac inlines them into each class that reads
     * them. If a pinned id changes, the literal must change with it, and those readers must be
     * recompiled, or they will look up a different resource.
     */
    public static final int are_you_sure = 2131165285;
    public static final int delete_trip_information = 2131165432;
    public static final int layout_fe_chart_average_speed = 2131165455;
    public static final int layout_fe_chart_co2_produced = 2131165456;
    public static final int layout_fe_chart_driving_fe = 2131165457;
    public static final int layout_fe_chart_idle_coasting_fe = 2131165462;
    public static final int layout_fe_chart_time_elapsed = 2131165463;
    public static final int no = 2131165481;
    public static final int time_format_1 = 2131165846;
    public static final int yes = 2131165561;
    /**
     * Blank finals from here on: each must be assigned exactly once in the static block below, or
     * the class does not compile.
     */
    public static final int long_term_stats_card_title;
    public static final int measurements_not_enough;
    public static final int nav_stats;
    public static final int nav_trips;
    public static final int tab_title_overall;
    public static final int tab_title_trip;
    public static final int title_activity_trip_details;
    public static final int trip_display_card_co2;
    public static final int trip_display_card_co2_description;
    public static final int trip_display_card_distance_from_location;
    public static final int trip_display_card_distance_from_location_description;
    public static final int trip_display_card_fuel_consumed;
    public static final int trip_display_card_fuel_consumed_description;
    public static final int trip_display_card_fuel_economy;
    public static final int trip_display_card_fuel_economy_description;
    public static final int trip_display_card_fuel_wasted;
    public static final int trip_display_card_fuel_wasted_description;
    public static final int trip_display_card_speed;
    public static final int trip_display_card_speed2;
    public static final int trip_display_card_speed_description;
    public static final int trip_display_card_speed_description_synced;

    static {
        long_term_stats_card_title = R.string.long_term_stats_card_title;
        measurements_not_enough = R.string.measurements_not_enough;
        nav_stats = R.string.nav_stats;
        nav_trips = R.string.nav_trips;
        tab_title_overall = R.string.tab_title_overall;
        tab_title_trip = R.string.tab_title_trip;
        title_activity_trip_details = R.string.title_activity_trip_details;
        trip_display_card_co2 = R.string.trip_display_card_co2;
        trip_display_card_co2_description = R.string.trip_display_card_co2_description;
        trip_display_card_distance_from_location = R.string.trip_display_card_distance_from_location;
        trip_display_card_distance_from_location_description = R.string.trip_display_card_distance_from_location_description;
        trip_display_card_fuel_consumed = R.string.trip_display_card_fuel_consumed;
        trip_display_card_fuel_consumed_description = R.string.trip_display_card_fuel_consumed_description;
        trip_display_card_fuel_economy = R.string.trip_display_card_fuel_economy;
        trip_display_card_fuel_economy_description = R.string.trip_display_card_fuel_economy_description;
        trip_display_card_fuel_wasted = R.string.trip_display_card_fuel_wasted;
        trip_display_card_fuel_wasted_description = R.string.trip_display_card_fuel_wasted_description;
        trip_display_card_speed = R.string.trip_display_card_speed;
        trip_display_card_speed2 = R.string.trip_display_card_speed2;
        trip_display_card_speed_description = R.string.trip_display_card_speed_description;
        trip_display_card_speed_description_synced = R.string.trip_display_card_speed_description_synced;
    }
}
