/*
 * Collects fixed int identifiers as public static final fields, one per name. Most fields are
 * initialized where they are declared, so they are compile-time constants that the compiler copies
 * into every class using them; a value changed here reaches those classes only when they are
 * recompiled. The remaining fields are blank finals set in the static block at the end, so other
 * classes read them from this class at run time, which first initializes it. Fields are listed
 * mostly by name, while their values fall into separate ascending runs.
 */
package com.quateno.baselibrary;

/**
 * Declared final so it cannot be subclassed; every member is a static field, so nothing here
 * depends on an instance.
 */
public final class ResourceIdConstants {
  /**
   * The capitalized groups EType_, Economy_, Fuel_, MA, Method_ and Theme_ take consecutive values
   * from 2131165242 to 2131165269 in listed order, so each is one above the previous; for example,
   * Economy_KML at 2131165246 follows EType_TURBOBEFORE2K at 2131165245.
   */
  public static final int EType_NONTURBOAFTER2K = 2131165242;
  public static final int EType_NONTURBOBEFORE2K = 2131165243;
  public static final int EType_TURBOAFTER2K = 2131165244;
  public static final int EType_TURBOBEFORE2K = 2131165245;
  public static final int Economy_KML = 2131165246;
  public static final int Economy_L100KM = 2131165247;
  public static final int Economy_MPG = 2131165248;
  public static final int Economy_MPGI = 2131165249;
  public static final int Fuel_CNG = 2131165250;
  public static final int Fuel_Diesel = 2131165251;
  public static final int Fuel_E10 = 2131165252;
  public static final int Fuel_E100 = 2131165253;
  public static final int Fuel_E15 = 2131165254;
  public static final int Fuel_E20 = 2131165255;
  public static final int Fuel_E85 = 2131165256;
  public static final int Fuel_LPG = 2131165257;
  public static final int Fuel_Petrol = 2131165258;
  public static final int MA11 = 2131165259;
  public static final int MA12 = 2131165260;
  public static final int MA13 = 2131165261;
  public static final int MA14 = 2131165262;
  public static final int Method_Auto = 2131165263;
  public static final int Method_Engine_Load = 2131165264;
  public static final int Method_Fuel_Rate = 2131165265;
  public static final int Method_MAF = 2131165266;
  public static final int Method_MAP = 2131165267;
  public static final int Theme_Dark = 2131165268;
  public static final int Theme_Light = 2131165269;
  /**
   * The abc_ fields hold the lowest values in the class, 2131165184 to 2131165202, yet they come
   * after Theme_Light (2131165269), because declaration order follows names, not values.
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
  /**
   * The activation buttons continue the run directly after Theme_Light, at 2131165270 to
   * 2131165273.
   */
  public static final int activation_activity_title = 2131165270;
  public static final int activation_button_activate = 2131165271;
  public static final int activation_button_cancel = 2131165272;
  public static final int activation_button_website = 2131165273;
  /**
   * These eight blank finals get 2131165274 to 2131165281 in the static block, which fills the gap
   * between activation_button_website (2131165273) and activation_textview_enter_code
   * (2131165282). Because they are not compile-time constants, they cannot serve as switch case
   * labels or annotation values.
   */
  public static final int activation_result_activation_succeeded;
  public static final int activation_result_general_error;
  public static final int activation_result_not_connected;
  public static final int activation_result_please_wait;
  public static final int activation_result_retry_delayed1;
  public static final int activation_result_retry_delayed2;
  public static final int activation_result_wrong_code_or_max_trials_reached;
  public static final int activation_result_wrong_code_type;
  public static final int activation_textview_enter_code = 2131165282;
  public static final int alert_toast = 2131165284;
  public static final int app_name = 2131165624;
  public static final int app_name_bulldozer = 2131165625;
  /**
   * The static block assigns the en/ir pairs consecutively from 2131165626, after
   * app_name_bulldozer (2131165625), and app_name_fe_plugin gets 2131165634.
   */
  public static final int app_name_carlife_en;
  public static final int app_name_carlife_ir;
  public static final int app_name_cartekki_en;
  public static final int app_name_cartekki_ir;
  public static final int app_name_dashboard_en;
  public static final int app_name_dashboard_ir;
  public static final int app_name_drop_en;
  public static final int app_name_drop_ir;
  public static final int app_name_fe_plugin;
  /**
   * appbar_scrolling_view_behavior, bottom_sheet_behavior and character_counter_pattern lie above
   * the app_name run, not beside their alphabetical neighbours.
   */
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
  /**
   * Set to 2131165433 in the static block, between delete_trip_information (2131165432) and
   * dialog_select_obd_bt_device_title (2131165434).
   */
  public static final int dialog_dismiss_button;
  public static final int dialog_select_obd_bt_device_title = 2131165434;
  public static final int dismiss = 2131165435;
  /**
   * Both drawer fields get 2131165436 and 2131165437 from the static block, between dismiss
   * (2131165435) and eula_fa (2131165438).
   */
  public static final int drawer_close_description;
  public static final int drawer_open_description;
  public static final int eula_fa = 2131165438;
  public static final int false_string = 2131165439;
  public static final int gallon = 2131165440;
  public static final int i_agree = 2131165441;
  public static final int i_disagree = 2131165442;
  public static final int initial_currency_symbol = 2131165443;
  /**
   * Here the initial_ values split into two runs: engine_displacement, engine_type, fuel_type and
   * volumetric_efficiency take 2131165703 to 2131165706, while currency_symbol, fe_unit and
   * fuel_cost take 2131165443 to 2131165445.
   */
  public static final int initial_engine_displacement = 2131165703;
  public static final int initial_engine_type = 2131165704;
  public static final int initial_fe_unit = 2131165444;
  public static final int initial_fuel_cost = 2131165445;
  public static final int initial_fuel_type = 2131165705;
  public static final int initial_volumetric_efficiency = 2131165706;
  public static final int inst_bar_title = 2131165446;
  /**
   * Assigned 2131165707 in the static block, one above initial_volumetric_efficiency.
   */
  public static final int intent_inter_app_comm;
  /**
   * From kilograms through layout_fe_chart_time_elapsed, the values run consecutively from
   * 2131165451 to 2131165463.
   */
  public static final int kilograms = 2131165451;
  public static final int kilograms_per_hours = 2131165452;
  public static final int kilometers = 2131165453;
  public static final int kilometers_per_hours = 2131165454;
  public static final int layout_fe_chart_average_speed = 2131165455;
  public static final int layout_fe_chart_co2_produced = 2131165456;
  public static final int layout_fe_chart_driving_fe = 2131165457;
  public static final int layout_fe_chart_fuel_consumed = 2131165458;
  public static final int layout_fe_chart_fuel_consumed_price = 2131165459;
  public static final int layout_fe_chart_fuel_wasted = 2131165460;
  public static final int layout_fe_chart_fuel_wasted_price = 2131165461;
  public static final int layout_fe_chart_idle_coasting_fe = 2131165462;
  public static final int layout_fe_chart_time_elapsed = 2131165463;
  public static final int liter_short_form = 2131165466;
  public static final int mile = 2131165468;
  public static final int miles_per_hours = 2131165469;
  /**
   * nav_feedback (2131165737, set in the static block) and nav_item_feedback (2131165474) are
   * separate values.
   */
  public static final int nav_feedback;
  public static final int nav_item_car_profile = 2131165471;
  public static final int nav_item_connection = 2131165472;
  public static final int nav_item_facebook = 2131165473;
  public static final int nav_item_feedback = 2131165474;
  public static final int nav_item_rate = 2131165475;
  public static final int nav_item_settings = 2131165476;
  public static final int nav_item_stats = 2131165477;
  public static final int nav_item_trips = 2131165478;
  public static final int no = 2131165481;
  /**
   * Assigned 2131165483 in the static block.
   */
  public static final int nothingstatus;
  public static final int pound = 2131165485;
  /**
   * Most bare pref_ keys sit in a band from 2131165748 upward, while their _title and _summary
   * partners lie between 2131165493 and 2131165529. For example, pref_currency is 2131165751, but
   * pref_currency_title is 2131165498. pref_fe_method (2131165505) and pref_pref_bt_adapter
   * (2131165520) are in the lower band.
   */
  public static final int pref_bt_paired_device = 2131165748;
  /**
   * Set to 2131165750 in the static block, between pref_bt_paired_device (2131165748) and
   * pref_currency (2131165751).
   */
  public static final int pref_contact_us;
  public static final int pref_contact_us_summary = 2131165493;
  public static final int pref_contact_us_title = 2131165494;
  public static final int pref_currency = 2131165751;
  public static final int pref_currency_initial_value = 2131165496;
  public static final int pref_currency_summary = 2131165497;
  public static final int pref_currency_title = 2131165498;
  public static final int pref_currency_value = 2131165499;
  public static final int pref_engine_displacement = 2131165760;
  public static final int pref_engine_displacement_summary = 2131165503;
  public static final int pref_engine_displacement_title = 2131165504;
  public static final int pref_engine_type = 2131165761;
  public static final int pref_fe_method = 2131165505;
  public static final int pref_fe_method_summary = 2131165506;
  public static final int pref_fe_unit = 2131165762;
  public static final int pref_fe_unit_summary = 2131165507;
  public static final int pref_fe_unit_title = 2131165508;
  public static final int pref_fine_tune_summary = 2131165509;
  public static final int pref_fine_tune_title = 2131165510;
  public static final int pref_fuel_cost = 2131165763;
  public static final int pref_fuel_cost_summary = 2131165512;
  public static final int pref_fuel_cost_title = 2131165513;
  public static final int pref_fuel_or_price = 2131165772;
  public static final int pref_fuel_or_price_title = 2131165514;
  public static final int pref_fuel_type = 2131165775;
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
  /**
   * Given 2131165793 in the static block, one below pref_share.
   */
  public static final int pref_rate_us;
  public static final int pref_rate_us_summary = 2131165524;
  public static final int pref_rate_us_title = 2131165525;
  public static final int pref_share = 2131165794;
  /**
   * Given 2131165810 in the static block.
   */
  public static final int pref_theme;
  public static final int pref_theme_summary = 2131165526;
  public static final int pref_theme_title = 2131165527;
  public static final int pref_trip_log = 2131165817;
  public static final int pref_volumetric_efficiency = 2131165826;
  public static final int pref_volumetric_efficiency_summary = 2131165528;
  public static final int pref_volumetric_efficiency_title = 2131165529;
  public static final int select_the_currency = 2131165530;
  public static final int status_bar_notification_info_overflow = 2131165235;
  /**
   * time_format_1 (2131165846) and time_format_1_ui (2131165540) are in different bands.
   */
  public static final int time_format_1 = 2131165846;
  public static final int time_format_1_ui = 2131165540;
  public static final int title = 2131165541;
  /**
   * The trip and cost counter keys take consecutive values from 2131165582 to 2131165604 in the
   * order listed.
   */
  public static final int trip_timer_key = 2131165582;
  /**
   * Each count key is one below its sum key; for example, driving speed uses 2131165583 and
   * 2131165584.
   */
  public static final int trip_driving_speed_count_key = 2131165583;
  public static final int trip_driving_speed_sum_key = 2131165584;
  public static final int trip_driving_fuel_count_key = 2131165585;
  public static final int trip_driving_fuel_sum_key = 2131165586;
  public static final int trip_total_speed_count_key = 2131165587;
  public static final int trip_total_speed_sum_key = 2131165588;
  public static final int trip_total_fuel_count_key = 2131165589;
  public static final int trip_total_fuel_sum_key = 2131165590;
  /**
   * cost_histogram_key takes 2131165591 inside the trip run. Because of this, trip and cost
   * counterparts differ by 12 up to the total fuel sums (trip_timer_key 2131165582, cost_timer_key
   * 2131165594), but by 11 for the idle fuel pair (trip_idle_fuel_count_key 2131165592,
   * cost_idle_fuel_count_key 2131165603).
   */
  public static final int cost_histogram_key = 2131165591;
  public static final int trip_idle_fuel_count_key = 2131165592;
  public static final int trip_idle_fuel_sum_key = 2131165593;
  public static final int cost_timer_key = 2131165594;
  public static final int cost_driving_speed_count_key = 2131165595;
  public static final int cost_driving_speed_sum_key = 2131165596;
  public static final int cost_driving_fuel_count_key = 2131165597;
  public static final int cost_driving_fuel_sum_key = 2131165598;
  public static final int cost_total_speed_count_key = 2131165599;
  public static final int cost_total_speed_sum_key = 2131165600;
  public static final int cost_total_fuel_count_key = 2131165601;
  public static final int cost_total_fuel_sum_key = 2131165602;
  public static final int cost_idle_fuel_count_key = 2131165603;
  public static final int cost_idle_fuel_sum_key = 2131165604;
  /**
   * The TAG fields continue upward from TAGINS at 2131165605, one above cost_idle_fuel_sum_key.
   * They rise in declared order up to TAG_version at 2131165622, and only TAG_MK, TAG_eula and
   * TAG_version are initialized inline.
   */
  public static final int TAGINS;
  public static final int TAG_AN;
  public static final int TAG_DEFAULT_AN;
  public static final int TAG_INTRO;
  public static final int TAG_MK = 2131165616;
  public static final int TAG_SG;
  public static final int TAG_TERMS;
  public static final int TAG_eula = 2131165621;
  public static final int TAG_version = 2131165622;
  /**
   * true_string (2131165852) and false_string (2131165439) are not adjacent.
   */
  public static final int true_string = 2131165852;
  /**
   * The three unlicensed fields are consecutive at 2131165558 to 2131165560.
   */
  public static final int unlicensed = 2131165558;
  public static final int unlicensed2 = 2131165559;
  public static final int unlicensedRetry = 2131165560;
  /**
   * The v7_preference pair holds the two highest values in the class, 2131165855 and 2131165856.
   */
  public static final int v7_preference_off = 2131165855;
  public static final int v7_preference_on = 2131165856;
  public static final int yes = 2131165561;
  /**
   * The zero_ bar titles take 2131165562 to 2131165564, directly after yes (2131165561).
   */
  public static final int zero_five_bar_title = 2131165562;
  public static final int zero_thirty_bar_title = 2131165563;
  public static final int zero_two_hours_bar_title = 2131165564;

  static {
    // Runs once when the class is initialized, before any of these fields can be read from another
    // class. The compiler requires each blank final to be assigned exactly once here, so a skipped
    // or repeated field fails to compile. No assignment reads another field, so their order here
    // does not matter.
    TAGINS = 2131165605;
    TAG_AN = 2131165606;
    TAG_DEFAULT_AN = 2131165609;
    TAG_INTRO = 2131165612;
    TAG_SG = 2131165619;
    TAG_TERMS = 2131165620;
    // The static block assigns by name, not in declaration order; each value repeats the one
    // quoted at its declaration.
    activation_result_activation_succeeded = 2131165274;
    activation_result_general_error = 2131165275;
    activation_result_not_connected = 2131165276;
    activation_result_please_wait = 2131165277;
    activation_result_retry_delayed1 = 2131165278;
    activation_result_retry_delayed2 = 2131165279;
    activation_result_wrong_code_or_max_trials_reached = 2131165280;
    activation_result_wrong_code_type = 2131165281;
    app_name_carlife_en = 2131165626;
    app_name_carlife_ir = 2131165627;
    app_name_cartekki_en = 2131165628;
    app_name_cartekki_ir = 2131165629;
    app_name_dashboard_en = 2131165630;
    app_name_dashboard_ir = 2131165631;
    app_name_drop_en = 2131165632;
    app_name_drop_ir = 2131165633;
    app_name_fe_plugin = 2131165634;
    dialog_dismiss_button = 2131165433;
    drawer_close_description = 2131165436;
    drawer_open_description = 2131165437;
    intent_inter_app_comm = 2131165707;
    nav_feedback = 2131165737;
    nothingstatus = 2131165483;
    pref_contact_us = 2131165750;
    pref_rate_us = 2131165793;
    pref_theme = 2131165810;
  }
}
