/*
 * Names a long list of int constants for fuel-economy units, fuel options, themes, calculation
 * methods, settings entries, unit values and titles, trip and cost counters, tags and labels;
 * there are no methods and no mutable state. Most fields are initialized inline and are
 * compile-time constants that other classes copy into their own code. A smaller set, made up of
 * the five Economy_ values, each unit preference's key and default value, and many unit values, is
 * declared blank and filled in by the static block at the end, so those are read from this class
 * at run time.
 */
package com.quateno.resources;

/**
 * Final, and since no constructor is declared Java supplies a public no-argument one; an instance
 * would carry nothing, because every field is static.
 */
public final class PreferenceKeys {

    /**
     * These five are declared without a value and assigned in the static block, so they are not
     * constant expressions: another class cannot use them as switch case labels or annotation
     * values, and the first read of one triggers initialization of PreferenceKeys.
     */
    public static final int Economy_MPG;
    public static final int Economy_MPGI;
    public static final int Economy_KML;
    public static final int Economy_L100KM;
    public static final int Economy_LMIL;

    /**
     * Inline constants: other classes get the number itself compiled in, so reading Fuel_Petrol
     * never triggers class initialization, and a changed value here reaches another class only
     * when that class is recompiled.
     */
    public static final int Fuel_Petrol = 2131165258;
    public static final int Fuel_Diesel = 2131165251;
    public static final int Fuel_E10 = 2131165252;
    public static final int Fuel_E15 = 2131165254;
    public static final int Fuel_E20 = 2131165255;
    public static final int Fuel_E85 = 2131165256;
    public static final int Fuel_E100 = 2131165253;
    public static final int Fuel_LPG = 2131165257;
    public static final int Fuel_CNG = 2131165250;

    /**
     * The EType values do not follow declaration order: NONTURBOAFTER2K holds the lowest of the
     * four and TURBOBEFORE2K the highest, so nothing should rely on their order or on the gaps
     * between them; compare against the fields themselves.
     */
    public static final int EType_TURBOBEFORE2K = 2131165245;
    public static final int EType_TURBOAFTER2K = 2131165244;
    public static final int EType_NONTURBOAFTER2K = 2131165242;
    public static final int EType_NONTURBOBEFORE2K = 2131165243;

    /**
     * Two inline constant expressions, so a switch over a stored int may name Theme_Dark and
     * Theme_Light directly as case labels.
     */
    public static final int Theme_Dark = 2131165268;
    public static final int Theme_Light = 2131165269;

    public static final int MA11 = 2131165259;
    public static final int MA12 = 2131165260;
    public static final int MA13 = 2131165261;
    public static final int MA14 = 2131165262;

    /**
     * The five Method_ values are all different, which lets them share one switch as case labels;
     * two equal case values would be a compile error, so any new Method_ constant needs a number
     * not already used here.
     */
    public static final int Method_Auto = 2131165263;
    public static final int Method_MAP = 2131165267;
    public static final int Method_MAF = 2131165266;
    public static final int Method_Fuel_Rate = 2131165265;
    public static final int Method_Engine_Load = 2131165264;

    /**
     * Each unit preference from here to pref_long_distance follows one five-field shape: key and
     * default_value are blank finals filled in by the static block, while summary, dialog_title
     * and title are inline constants. A preference added in this shape needs both its declaration
     * here and an assignment in that block, because Java rejects a blank final that is never
     * assigned or is assigned twice.
     */
    public static final int pref_temperature_key;
    public static final int pref_temperature_summary = 2131165808;
    public static final int pref_temperature_dialog_title = 2131165806;
    public static final int pref_temperature_title = 2131165809;
    public static final int pref_temperature_default_value;

    public static final int pref_speed_key;
    public static final int pref_speed_summary = 2131165803;
    public static final int pref_speed_dialog_title = 2131165801;
    public static final int pref_speed_title = 2131165804;
    public static final int pref_speed_default_value;

    public static final int pref_pressure_key;
    public static final int pref_pressure_summary = 2131165791;
    public static final int pref_pressure_dialog_title = 2131165789;
    public static final int pref_pressure_title = 2131165792;
    public static final int pref_pressure_default_value;

    public static final int pref_torque_key;
    public static final int pref_torque_summary = 2131165815;
    public static final int pref_torque_dialog_title = 2131165813;
    public static final int pref_torque_title = 2131165816;
    public static final int pref_torque_default_value;

    public static final int pref_maf_key;
    public static final int pref_maf_summary = 2131165785;
    public static final int pref_maf_dialog_title = 2131165783;
    public static final int pref_maf_title = 2131165786;
    public static final int pref_maf_default_value;

    public static final int pref_volume_key;
    public static final int pref_volume_summary = 2131165824;
    public static final int pref_volume_dialog_title = 2131165822;
    public static final int pref_volume_title = 2131165825;
    public static final int pref_volume_default_value;

    public static final int pref_weight_key;
    public static final int pref_weight_summary = 2131165830;
    public static final int pref_weight_dialog_title = 2131165828;
    public static final int pref_weight_title = 2131165831;
    public static final int pref_weight_default_value;

    /**
     * The currency group does not cluster like its neighbours: its summary, title and default
     * value sit far from its key and dialog title, so no code should reach one field of a group by
     * adding an offset to another.
     */
    public static final int pref_currency_key;
    public static final int pref_currency_summary = 2131165497;
    public static final int pref_currency_dialog_title = 2131165752;
    public static final int pref_currency_title = 2131165498;
    public static final int pref_currency_default_value;

    public static final int pref_fuel_economy_key;
    public static final int pref_fuel_economy_summary = 2131165769;
    public static final int pref_fuel_economy_dialog_title = 2131165767;
    public static final int pref_fuel_economy_title = 2131165770;
    public static final int pref_fuel_economy_default_value;

    /**
     * pref_fuel_* is its own group, separate from pref_fuel_type, pref_fuel_type_title and
     * pref_fuel_cost declared further down; pref_fuel_key and pref_fuel_type hold different
     * numbers, so the two are not interchangeable.
     */
    public static final int pref_fuel_key;
    public static final int pref_fuel_summary = 2131165773;
    public static final int pref_fuel_dialog_title = 2131165765;
    public static final int pref_fuel_title = 2131165774;
    public static final int pref_fuel_default_value;

    /**
     * distance, short_distance and long_distance each have their own key and default value; none
     * of the three shares a field with another.
     */
    public static final int pref_distance_key;
    public static final int pref_distance_summary = 2131165757;
    public static final int pref_distance_dialog_title = 2131165755;
    public static final int pref_distance_title = 2131165758;
    public static final int pref_distance_default_value;

    public static final int pref_short_distance_key;
    public static final int pref_short_distance_summary = 2131165798;
    public static final int pref_short_distance_dialog_title = 2131165796;
    public static final int pref_short_distance_title = 2131165799;
    public static final int pref_short_distance_default_value;

    public static final int pref_long_distance_key;
    public static final int pref_long_distance_summary = 2131165780;
    public static final int pref_long_distance_dialog_title = 2131165778;
    public static final int pref_long_distance_title = 2131165781;
    public static final int pref_long_distance_default_value;

    /**
     * Title fields for the five Economy_ values near the top, declared inline unlike those values.
     * The pairing exists only by name: Economy_MPG_title minus Economy_MPG is 328, while
     * Economy_KML_title minus Economy_KML is 325, so a title cannot be derived from a value by
     * arithmetic and needs an explicit mapping.
     */
    public static final int Economy_KML_title = 2131165571;
    public static final int Economy_L100KM_title = 2131165572;
    public static final int Economy_LMIL_title = 2131165574;
    public static final int Economy_MPG_title = 2131165576;
    public static final int Economy_MPGI_title = 2131165575;

    /**
     * From here, unit values, their titles and the trip and cost counters are interleaved. A unit
     * value and its title differ in kind: fahrenheit, for example, is a blank final set in the
     * static block, while fahrenheit_title is an inline constant.
     */
    public static final int mil_title = 2131165731;
    public static final int kilometers_title = 2131165710;
    public static final int liter_title = 2131165724;
    public static final int mile_title = 2131165734;
    public static final int meter_title = 2131165729;
    public static final int foot_title = 2131165689;
    /**
     * The trip_ fields make up a timer plus count and sum pairs for driving speed, driving fuel,
     * total speed, total fuel and idle fuel, and the cost_ fields further down repeat the same set
     * under the cost_ prefix. All are inline, so where they sit among the unit fields has no
     * effect on any value.
     */
    public static final int trip_timer_key = 2131165582;
    public static final int fahrenheit_title = 2131165685;
    public static final int trip_driving_speed_count_key = 2131165583;
    public static final int pound_title = 2131165746;
    public static final int psi_title = 2131165833;
    public static final int trip_driving_speed_sum_key = 2131165584;
    public static final int trip_driving_fuel_count_key = 2131165585;
    public static final int trip_driving_fuel_sum_key = 2131165586;
    public static final int trip_total_speed_count_key = 2131165587;
    public static final int trip_total_speed_sum_key = 2131165588;
    public static final int mile_per_hour_title = 2131165733;
    public static final int km_per_hour_title = 2131165712;
    public static final int trip_total_fuel_count_key = 2131165589;
    public static final int trip_total_fuel_sum_key = 2131165590;
    public static final int fahrenheit;
    public static final int celsius;
    public static final int gallon_us_title = 2131165696;
    public static final int liter_short_form = 2131165466;
    public static final int gallon_uk_title = 2131165693;
    public static final int foot_pound_title = 2131165688;
    public static final int newton_meter_title = 2131165742;
    /**
     * cost_histogram_key has no trip_ counterpart; its value lies inside the run of counter
     * values, between trip_total_fuel_sum_key and trip_idle_fuel_count_key.
     */
    public static final int cost_histogram_key = 2131165591;
    public static final int kilogram_title = 2131165709;
    public static final int pound;
    public static final int pa;

    public static final int TAGINS = 2131165605;
    /**
     * inst_bar_title and bar_title are two separate inline constants with different values; the
     * bar field itself, declared just below, is a blank final set in the static block.
     */
    public static final int inst_bar_title = 2131165446;
    public static final int bar_title = 2131165639;
    public static final int bar;
    public static final int kpa;
    public static final int trip_idle_fuel_count_key = 2131165592;
    public static final int trip_idle_fuel_sum_key = 2131165593;
    public static final int cost_timer_key = 2131165594;
    public static final int cost_driving_speed_count_key = 2131165595;
    public static final int cost_driving_speed_sum_key = 2131165596;
    /**
     * Near-identical names hold different numbers: mile_per_hour (set in the static block to
     * 2131165732) is not miles_per_hours (inline, 2131165469), and kilometers is not
     * kilometers_per_hours. Choosing the wrong spelling still compiles and quietly yields the
     * other value.
     */
    public static final int mile_per_hour;
    public static final int kilometers_per_hours = 2131165454;
    public static final int cost_driving_fuel_count_key = 2131165597;
    public static final int cost_driving_fuel_sum_key = 2131165598;
    public static final int celsius_title = 2131165677;
    public static final int cubic_foot_per_minute_title = 2131165680;
    /**
     * Both spellings occur: litre_per_hour here, and liter and liter_title elsewhere, each its own
     * field. gallon_us and gallon_uk are likewise separate from the plain gallon constant in the
     * label list further down.
     */
    public static final int gallon_us_per_hour;
    public static final int gallon_uk;
    public static final int litre_per_hour;
    public static final int kilometers;
    public static final int mile;
    public static final int liter;
    public static final int cost_total_speed_count_key = 2131165599;
    /**
     * pref_fe_unit_summary and pref_fe_unit_title are inline and distinct from pref_fe_unit, which
     * is declared with the entries below; none of the three is derived from another.
     */
    public static final int pref_fe_unit_summary = 2131165507;
    public static final int pref_fe_unit_title = 2131165508;
    public static final int kilogram;
    public static final int gallon_us;
    public static final int gallon_uk_per_hour;
    public static final int foot;
    public static final int foot_pound;
    public static final int newton_meter;
    public static final int cost_total_speed_sum_key = 2131165600;
    public static final int km_per_hour;
    public static final int cubic_foot_per_minute;
    public static final int meter;
    /**
     * grams_per_second is one of the few unit values declared directly beside its title; the value
     * is set in the static block, the title inline.
     */
    public static final int grams_per_second;
    public static final int grams_per_second_title = 2131165700;
    public static final int cost_total_fuel_count_key = 2131165601;
    public static final int cost_total_fuel_sum_key = 2131165602;
    public static final int cost_idle_fuel_count_key = 2131165603;
    public static final int cost_idle_fuel_sum_key = 2131165604;

    /**
     * Like the trip and cost counter keys above, these TAG_* fields are inline constants and are
     * fixed into callers at compile time.
     */
    public static final int TAG_AN = 2131165606;
    public static final int TAG_DEFAULT_AN = 2131165609;
    public static final int TAG_eula = 2131165621;
    public static final int TAG_MK = 2131165616;
    public static final int TAG_SG = 2131165619;
    public static final int TAG_INTRO = 2131165612;
    public static final int TAG_TERMS = 2131165620;
    public static final int TAG_version = 2131165622;

    public static final int intent_inter_app_comm = 2131165707;

    /**
     * The group holds no blank finals. pref_fe_method's value, 2131165505, is one below
     * pref_fe_method_summary's and far from the other four in this group.
     */
    public static final int pref_engine_type = 2131165761;
    public static final int pref_fuel_type = 2131165775;
    public static final int pref_fuel_cost = 2131165763;
    public static final int pref_fe_unit = 2131165762;
    public static final int pref_fe_method = 2131165505;

    /**
     * From here to the static block the fields run alphabetically by name, but their values do not
     * follow that order: status_bar_notification_info_overflow holds a lower number than
     * activation_activity_title, and time_format_1 is far above time_format_1_ui. Position in the
     * list therefore says nothing about a field's number.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    public static final int activation_activity_title = 2131165270;
    public static final int activation_button_activate = 2131165271;
    public static final int activation_button_cancel = 2131165272;
    public static final int activation_button_website = 2131165273;
    public static final int activation_result_activation_succeeded = 2131165274;
    public static final int activation_result_general_error = 2131165275;
    public static final int activation_result_not_connected = 2131165276;
    public static final int activation_result_please_wait = 2131165277;
    public static final int activation_result_retry_delayed1 = 2131165278;
    public static final int activation_result_retry_delayed2 = 2131165279;
    public static final int activation_result_wrong_code_or_max_trials_reached = 2131165280;
    public static final int activation_result_wrong_code_type = 2131165281;
    public static final int activation_textview_enter_code = 2131165282;
    public static final int alert_toast = 2131165284;
    public static final int app_name = 2131165624;
    public static final int app_name_bulldozer = 2131165625;
    public static final int app_name_carlife_en = 2131165626;
    public static final int app_name_carlife_ir = 2131165627;
    public static final int app_name_cartekki_en = 2131165628;
    public static final int app_name_cartekki_ir = 2131165629;
    public static final int app_name_dashboard_en = 2131165630;
    public static final int app_name_dashboard_ir = 2131165631;
    public static final int app_name_drop_en = 2131165632;
    public static final int app_name_drop_ir = 2131165633;
    public static final int app_name_fe_plugin = 2131165634;
    public static final int appbar_scrolling_view_behavior = 2131165635;
    public static final int are_you_sure = 2131165285;
    public static final int bar_length_1_min = 2131165286;
    public static final int bar_length_30_min = 2131165287;
    public static final int bar_length_5_min = 2131165288;
    public static final int bar_length_from = 2131165289;
    public static final int bar_length_to = 2131165290;
    public static final int bottom_sheet_behavior = 2131165640;
    public static final int character_counter_pattern = 2131165678;
    public static final int delete_trip_information = 2131165432;
    public static final int dialog_dismiss_button = 2131165433;
    public static final int dialog_select_obd_bt_device_title = 2131165434;
    public static final int dismiss = 2131165435;
    public static final int drawer_close_description = 2131165436;
    public static final int drawer_open_description = 2131165437;
    public static final int eula_fa = 2131165438;
    public static final int false_string = 2131165439;
    public static final int gallon = 2131165440;
    public static final int i_agree = 2131165441;
    public static final int i_disagree = 2131165442;
    public static final int initial_currency_symbol = 2131165443;
    public static final int initial_engine_displacement = 2131165703;
    public static final int initial_engine_type = 2131165704;
    public static final int initial_fe_unit = 2131165444;
    public static final int initial_fuel_cost = 2131165445;
    public static final int initial_fuel_type = 2131165705;
    public static final int initial_volumetric_efficiency = 2131165706;
    public static final int kilograms = 2131165451;
    public static final int kilograms_per_hours = 2131165452;
    public static final int layout_fe_chart_average_speed = 2131165455;
    public static final int layout_fe_chart_co2_produced = 2131165456;
    public static final int layout_fe_chart_driving_fe = 2131165457;
    public static final int layout_fe_chart_fuel_consumed = 2131165458;
    public static final int layout_fe_chart_fuel_consumed_price = 2131165459;
    public static final int layout_fe_chart_fuel_wasted = 2131165460;
    public static final int layout_fe_chart_fuel_wasted_price = 2131165461;
    public static final int layout_fe_chart_idle_coasting_fe = 2131165462;
    public static final int layout_fe_chart_time_elapsed = 2131165463;
    /**
     * mil and psi are the only blank finals in this alphabetical run; their numbers come from the
     * static block, unlike mil_title and psi_title declared earlier.
     */
    public static final int mil;
    public static final int miles_per_hours = 2131165469;
    public static final int nav_feedback = 2131165737;
    public static final int nav_item_car_profile = 2131165471;
    public static final int nav_item_connection = 2131165472;
    public static final int nav_item_facebook = 2131165473;
    public static final int nav_item_feedback = 2131165474;
    public static final int nav_item_rate = 2131165475;
    public static final int nav_item_settings = 2131165476;
    public static final int nav_item_stats = 2131165477;
    public static final int nav_item_trips = 2131165478;
    public static final int no = 2131165481;
    public static final int nothingstatus = 2131165483;
    public static final int pref_bt_paired_device = 2131165748;
    public static final int pref_contact_us = 2131165750;
    public static final int pref_contact_us_summary = 2131165493;
    public static final int pref_contact_us_title = 2131165494;
    public static final int pref_currency = 2131165751;
    /**
     * pref_currency, pref_currency_initial_value and pref_currency_value are further currency
     * fields beside the pref_currency_ group, each with its own number.
     * pref_currency_initial_value (2131165496) and pref_currency_default_value (2131165495) are
     * adjacent but not equal, so one cannot stand in for the other.
     */
    public static final int pref_currency_initial_value = 2131165496;
    public static final int pref_currency_value = 2131165499;
    public static final int pref_engine_displacement = 2131165760;
    public static final int pref_engine_displacement_summary = 2131165503;
    public static final int pref_engine_displacement_title = 2131165504;
    public static final int pref_fe_method_summary = 2131165506;
    public static final int pref_fine_tune_summary = 2131165509;
    public static final int pref_fine_tune_title = 2131165510;
    public static final int pref_fragment_title = 2131165511;
    public static final int pref_fuel_cost_summary = 2131165512;
    public static final int pref_fuel_cost_title = 2131165513;
    public static final int pref_fuel_or_price = 2131165772;
    public static final int pref_fuel_or_price_title = 2131165514;
    public static final int pref_fuel_type_summary = 2131165515;
    public static final int pref_fuel_type_title = 2131165516;
    public static final int pref_group_car_profile = 2131165517;
    public static final int pref_group_display_options = 2131165518;
    public static final int pref_group_general = 2131165519;
    public static final int pref_log_reset = 2131165776;
    public static final int pref_method = 2131165787;
    public static final int pref_pref_bt_adapter = 2131165520;
    public static final int pref_pref_bt_adapter_summary = 2131165521;
    public static final int pref_pref_bt_adapter_value = 2131165522;
    public static final int pref_preference_bt_device_default_value = 2131165523;
    public static final int pref_rate_us = 2131165793;
    public static final int pref_rate_us_summary = 2131165524;
    public static final int pref_rate_us_title = 2131165525;
    public static final int pref_share = 2131165794;
    public static final int pref_theme = 2131165810;
    public static final int pref_theme_summary = 2131165526;
    public static final int pref_theme_title = 2131165527;
    public static final int pref_title = 2131165811;
    public static final int pref_trip_log = 2131165817;
    public static final int pref_units_gateway = 2131165818;
    public static final int pref_units_gateway_summary = 2131165819;
    public static final int pref_units_gateway_title = 2131165820;
    public static final int pref_volumetric_efficiency = 2131165826;
    public static final int pref_volumetric_efficiency_summary = 2131165528;
    public static final int pref_volumetric_efficiency_title = 2131165529;
    public static final int psi;
    public static final int select_the_currency = 2131165530;
    public static final int status_bar_notification_info_overflow = 2131165235;
    public static final int time_format_1 = 2131165846;
    public static final int time_format_1_ui = 2131165540;
    public static final int title = 2131165541;
    public static final int true_string = 2131165852;
    public static final int unlicensed = 2131165558;
    public static final int unlicensed2 = 2131165559;
    public static final int unlicensedRetry = 2131165560;
    public static final int v7_preference_off = 2131165855;
    public static final int v7_preference_on = 2131165856;
    public static final int yes = 2131165561;
    public static final int zero_five_bar_title = 2131165562;
    public static final int zero_thirty_bar_title = 2131165563;
    public static final int zero_two_hours_bar_title = 2131165564;

    static {
        Economy_KML = 2131165246;
        Economy_L100KM = 2131165247;
        Economy_LMIL = 2131165573;
        Economy_MPG = 2131165248;
        Economy_MPGI = 2131165249;
        bar = 2131165638;
        celsius = 2131165676;
        cubic_foot_per_minute = 2131165679;
        fahrenheit = 2131165684;
        foot = 2131165686;
        foot_pound = 2131165687;
        gallon_uk = 2131165691;
        gallon_uk_per_hour = 2131165692;
        gallon_us = 2131165694;
        gallon_us_per_hour = 2131165695;
        grams_per_second = 2131165699;
        kilogram = 2131165708;
        kilometers = 2131165453;
        km_per_hour = 2131165711;
        kpa = 2131165713;
        liter = 2131165465;
        litre_per_hour = 2131165725;
        meter = 2131165728;
        mil = 2131165730;
        mile = 2131165468;
        mile_per_hour = 2131165732;
        newton_meter = 2131165741;
        pa = 2131165743;
        pound = 2131165485;
        pref_currency_default_value = 2131165495;
        pref_currency_key = 2131165753;
        pref_distance_default_value = 2131165754;
        pref_distance_key = 2131165756;
        pref_fuel_default_value = 2131165764;
        pref_fuel_economy_default_value = 2131165766;
        pref_fuel_economy_key = 2131165768;
        pref_fuel_key = 2131165771;
        pref_long_distance_default_value = 2131165777;
        pref_long_distance_key = 2131165779;
        pref_maf_default_value = 2131165782;
        pref_maf_key = 2131165784;
        pref_pressure_default_value = 2131165788;
        pref_pressure_key = 2131165790;
        pref_short_distance_default_value = 2131165795;
        pref_short_distance_key = 2131165797;
        pref_speed_default_value = 2131165800;
        pref_speed_key = 2131165802;
        pref_temperature_default_value = 2131165805;
        pref_temperature_key = 2131165807;
        pref_torque_default_value = 2131165812;
        pref_torque_key = 2131165814;
        pref_volume_default_value = 2131165821;
        pref_volume_key = 2131165823;
        pref_weight_default_value = 2131165827;
        pref_weight_key = 2131165829;
        psi = 2131165832;
    }
}
