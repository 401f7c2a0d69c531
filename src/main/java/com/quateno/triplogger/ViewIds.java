/*
 * Gives 352 names fixed int values, declared in an order that does not follow the values, so
 * neighbouring values must be found by number and not by position. 301 fields are compile-time
 * constants with inline values; the other 51 are blank finals that the static initializer assigns
 * when the class is first initialized. Many values come in consecutive runs shared by related
 * names, such as an image, caption, value and unit group for each trip figure, and several runs
 * mix both kinds of field. The class holds only these static fields.
 */
package com.quateno.triplogger;

/**
 * Final, so no subclass can hide these names; the implicit public constructor still exists but an
 * instance has no state.
 */
public final class ViewIds {
  /**
   * Declaration order says nothing about value: this field holds 2131624212, the next 2131624223
   * and action_activate 2131624292, while action_bar_activity_content, four lines down, holds
   * 2131623936.
   */
  public static final int account_list = 2131624212;
  public static final int action0 = 2131624223;
  public static final int action_activate = 2131624292;
  public static final int action_bar = 2131624045;
  public static final int action_bar_activity_content = 2131623936;
  public static final int action_bar_container = 2131624044;
  public static final int action_bar_root = 2131624040;
  public static final int action_bar_spinner = 2131623937;
  public static final int action_bar_subtitle = 2131624014;
  public static final int action_bar_title = 2131624013;
  public static final int action_context_bar = 2131624046;
  public static final int action_divider = 2131624227;
  public static final int action_menu_divider = 2131623938;
  public static final int action_menu_presenter = 2131623939;
  public static final int action_mode_bar = 2131624042;
  public static final int action_mode_bar_stub = 2131624041;
  public static final int action_mode_close_button = 2131624015;
  public static final int action_settings = 2131624294;
  /**
   * Blank here and set to 2131624293 in the static block, one above action_activate (2131624292)
   * and one below action_settings (2131624294), so these three form a consecutive run split across
   * inline and static fields.
   */
  public static final int action_stats_reset;
  public static final int actionbar = 2131624089;
  public static final int activate = 2131624147;
  public static final int activation_code = 2131624146;
  public static final int activity_chooser_view_content = 2131624016;
  public static final int actv_model = 2131624116;
  public static final int adjust_height = 2131623995;
  public static final int adjust_width = 2131623996;
  public static final int alertTitle = 2131624028;
  public static final int always = 2131624000;
  /**
   * appBar (2131624205) and appbar (2131624279) differ only in letter case and are separate fields
   * with different values.
   */
  public static final int appBar = 2131624205;
  public static final int appbar = 2131624279;
  public static final int appbar_setup = 2131624192;
  public static final int auto = 2131624008;
  /**
   * This field and the one below get 2131624271 and 2131624270: in each name/Label pair set in the
   * static block (timeElapsed, drivingFE, totalFillUps, fuelOrCost, fuelOrCostWasted,
   * averageSpeed, co2) the Label field is one lower, and the seven pairs fill 2131624260 to
   * 2131624273 without a gap.
   */
  public static final int averageSpeed;
  public static final int averageSpeedLabel;
  public static final int bar_length = 2131624152;
  public static final int bar_time_from = 2131624153;
  public static final int bar_time_to = 2131624154;
  public static final int beginning = 2131623993;
  public static final int bottom = 2131623973;
  public static final int bottom_marker = 2131624086;
  public static final int bottom_separator = 2131624193;
  /**
   * Takes 2131624274 below, the value right after co2 (2131624273); remove, surface_view,
   * toolbar_actionbar and merge then follow at 2131624275 to 2131624278, and the inline appbar
   * resumes at 2131624279.
   */
  public static final int bottom_view;
  public static final int bt_del = 2131624084;
  public static final int bt_hint_ed = 2131624108;
  public static final int bt_hint_model = 2131624117;
  public static final int bt_hint_plate = 2131624098;
  public static final int bt_hint_prod_year = 2131624119;
  public static final int bt_hint_serial = 2131624100;
  public static final int bt_hint_tank_capacity = 2131624111;
  public static final int bt_hint_ve = 2131624105;
  public static final int bt_hint_vin = 2131624096;
  public static final int bt_hint_weight = 2131624114;
  public static final int bt_later = 2131624201;
  public static final int bt_selected = 2131624083;
  public static final int bt_terms = 2131624286;
  /**
   * Set to 2131624085 in the static block, between bt_del (2131624084) and bottom_marker
   * (2131624086).
   */
  public static final int bubble_item;
  public static final int button1 = 2131624132;
  public static final int button2 = 2131624133;
  public static final int buttonPanel = 2131624023;
  public static final int cancel = 2131624148;
  public static final int cancel_action = 2131624224;
  public static final int car_id = 2131624094;
  public static final int car_view = 2131624079;
  public static final int card_root = 2131624130;
  public static final int card_view1 = 2131624158;
  public static final int cb_row = 2131624236;
  public static final int center = 2131623974;
  public static final int center_horizontal = 2131623975;
  public static final int center_vertical = 2131623976;
  /**
   * One of seven static-block fields with values 2131624123 to 2131624129 (detail_header,
   * line_view, detail_image, detail_abstract, this field at 2131624127, detail_chart,
   * detail_chart_image), bounded by the inline detaild_card at 2131624122 and card_root at
   * 2131624130.
   */
  public static final int chart_image_layout;
  public static final int checkbox = 2131624037;
  public static final int chosen_account_content_view = 2131624216;
  public static final int chosen_account_view = 2131624214;
  public static final int chronometer = 2131624230;
  public static final int clip_horizontal = 2131623988;
  public static final int clip_vertical = 2131623989;
  public static final int co2;
  public static final int co2Label;
  public static final int collapseActionView = 2131624001;
  public static final int collapsing_toolbar = 2131624251;
  public static final int component1 = 2131624120;
  public static final int component2 = 2131624101;
  public static final int content = 2131624284;
  public static final int contentPanel = 2131624029;
  public static final int coordinator = 2131624203;
  public static final int currency_spinner = 2131624283;
  public static final int custom = 2131624035;
  public static final int customPanel = 2131624034;
  public static final int custom_fullimage_placename = 2131624136;
  public static final int dark = 2131624009;
  public static final int decor_content_parent = 2131624043;
  public static final int default_activity_button = 2131624019;
  public static final int description = 2131624156;
  public static final int design_bottom_sheet = 2131624138;
  public static final int design_menu_item_action_area = 2131624145;
  public static final int design_menu_item_action_area_stub = 2131624144;
  public static final int design_menu_item_text = 2131624143;
  public static final int design_navigation_view = 2131624142;
  public static final int detail_abstract;
  public static final int detail_chart;
  public static final int detail_chart_image;
  public static final int detail_header;
  public static final int detail_image;
  public static final int detaild_card = 2131624122;
  /**
   * Gets 2131624068 below, starting a static run through trip_details_block (2131624069),
   * trip_header (2131624070), trip_title (2131624071) and trip_subtitle (2131624072) that stops at
   * the inline sample_main_layout (2131624073).
   */
  public static final int details_container;
  public static final int disableHome = 2131623958;
  public static final int distance_spinner = 2131624280;
  public static final int done = 2131624197;
  public static final int drawer = 2131624202;
  public static final int drawer_layout = 2131624157;
  public static final int drivingFE;
  public static final int drivingFELabel;
  public static final int edit_query = 2131624047;
  public static final int empty_state = 2131624208;
  public static final int end = 2131623977;
  public static final int end_padder = 2131624234;
  public static final int enterAlways = 2131623965;
  public static final int enterAlwaysCollapsed = 2131623966;
  public static final int entry_header = 2131624252;
  public static final int entry_sub_title = 2131624254;
  public static final int entry_title = 2131624253;
  public static final int et_ed = 2131624107;
  public static final int et_plate = 2131624097;
  public static final int et_prod_year = 2131624118;
  public static final int et_serial = 2131624099;
  public static final int et_tank_capacity = 2131624110;
  public static final int et_tank_capacity_input_layout = 2131624109;
  public static final int et_ve = 2131624104;
  public static final int et_vin = 2131624095;
  public static final int et_weight = 2131624113;
  public static final int et_weight_input_layout = 2131624112;
  public static final int exitUntilCollapsed = 2131623967;
  public static final int expand_account_box_indicator = 2131624218;
  public static final int expand_activities_button = 2131624017;
  public static final int expanded_menu = 2131624036;
  public static final int fab = 2131624206;
  public static final int fe = 2131624092;
  public static final int fill = 2131623990;
  public static final int fill_horizontal = 2131623991;
  public static final int fill_vertical = 2131623978;
  public static final int fixed = 2131624011;
  public static final int fuel = 2131624093;
  /**
   * With fuelOrCostLabel this pair holds 2131624267 and 2131624266, and the Wasted pair just below
   * continues at 2131624269 and 2131624268.
   */
  public static final int fuelOrCost;
  public static final int fuelOrCostLabel;
  public static final int fuelOrCostWasted;
  public static final int fuelOrCostWastedLabel;
  public static final int fuel_chart = 2131624159;
  public static final int fuel_economy_spinner = 2131624282;
  public static final int fuel_spinner = 2131624281;
  public static final int fullimage = 2131624135;
  public static final int home = 2131623940;
  public static final int homeAsUp = 2131623959;
  public static final int hybrid = 2131623997;
  public static final int icon = 2131624021;
  public static final int icon_frame = 2131624243;
  public static final int icon_only = 2131624005;
  public static final int ifRoom = 2131624002;
  public static final int image = 2131624018;
  public static final int img_car_avatar = 2131624082;
  public static final int img_empty = 2131624209;
  public static final int img_status_icon = 2131624239;
  public static final int img_trip_avg_speed = 2131624168;
  public static final int img_trip_co2 = 2131624180;
  public static final int img_trip_driving_fuel_economy = 2131624160;
  public static final int img_trip_fuel = 2131624176;
  public static final int img_trip_fuel_waste = 2131624164;
  public static final int img_trip_overall_fuel_economy = 2131624172;
  public static final int indicator_container = 2131624194;
  public static final int info = 2131624233;
  public static final int info_layout = 2131624151;
  public static final int item_touch_helper_previous_elevation = 2131623941;
  public static final int layout_profile = 2131624090;
  public static final int layout_root = 2131624134;
  public static final int left = 2131623979;
  public static final int light = 2131624010;
  public static final int line1 = 2131624228;
  public static final int line3 = 2131624232;
  /**
   * Assigned 2131624124 below, second in the detail run, between detail_header (2131624123) and
   * detail_image (2131624125).
   */
  public static final int line_view;
  public static final int linearLayout = 2131624184;
  public static final int linearLayout2 = 2131624188;
  public static final int list = 2131624245;
  public static final int listMode = 2131623955;
  public static final int list_container = 2131624244;
  public static final int list_item = 2131624020;
  public static final int main = 2131624155;
  public static final int main_content = 2131624060;
  /**
   * main_contentt (2131624204) and main_content (2131624060) are distinct fields whose values are
   * far apart.
   */
  public static final int main_contentt = 2131624204;
  public static final int media_actions = 2131624226;
  public static final int merge;
  /**
   * This field and message_card_text take 2131624221 and 2131624222 from the static block, right
   * after the inline profile_name_text (2131624220) and before action0 (2131624223).
   */
  public static final int message_card;
  public static final int message_card_text;
  public static final int middle = 2131623994;
  public static final int mini = 2131623992;
  public static final int model = 2131624091;
  public static final int multiply = 2131623983;
  public static final int nav_cars = 2131623942;
  public static final int nav_connection_status = 2131623943;
  public static final int nav_feedback = 2131623944;
  /**
   * This field and nav_trips are assigned 2131623948 and 2131623949, which lie after nav_sign_in
   * (2131623947) though they are declared before it, and just before progress_circular
   * (2131623950).
   */
  public static final int nav_stats;
  public static final int nav_trips;
  public static final int nav_sign_in = 2131623947;
  public static final int navdrawer = 2131624211;
  public static final int navdrawer_items_list = 2131624213;
  public static final int navigationView = 2131624207;
  public static final int navigation_header_container = 2131624141;
  public static final int never = 2131624003;
  public static final int next = 2131624196;
  public static final int none = 2131623960;
  public static final int normal = 2131623956;
  public static final int parallax = 2131623971;
  public static final int parentPanel = 2131624025;
  public static final int pin = 2131623972;
  public static final int pref_clickable_summary = 2131624238;
  public static final int pref_clickable_title = 2131624237;
  public static final int profile_cover_image = 2131624215;
  public static final int profile_email_text = 2131624219;
  public static final int profile_image = 2131624217;
  public static final int profile_name_text = 2131624220;
  public static final int progress_circular = 2131623950;
  public static final int progress_horizontal = 2131623951;
  public static final int progressbar = 2131624198;
  public static final int radio = 2131624039;
  /**
   * Set to 2131624074 in the static block, one above the inline sample_main_layout (2131624073);
   * trip_info_layout, txt_location, txt_display_value and txt_start_time continue at 2131624075 to
   * 2131624078, up to the inline car_view at 2131624079.
   */
  public static final int recyclerView;
  public static final int relativeLayout2 = 2131624189;
  public static final int relativeLayout3 = 2131624185;
  public static final int relativeLayout4 = 2131624186;
  public static final int relativeLayout5 = 2131624190;
  public static final int relativeLayout6 = 2131624187;
  public static final int relativeLayout7 = 2131624191;
  public static final int remove;
  public static final int result = 2131624150;
  public static final int reveal_content = 2131624088;
  public static final int reveal_layout = 2131624087;
  public static final int right = 2131623980;
  public static final int row_image = 2131624248;
  public static final int row_text = 2131624249;
  public static final int row_value = 2131624250;
  public static final int rv_cars = 2131624210;
  public static final int sample_main_layout = 2131624073;
  public static final int satellite = 2131623998;
  public static final int save = 2131624291;
  public static final int screen = 2131623984;
  public static final int scroll = 2131623968;
  public static final int scrollIndicatorDown = 2131624033;
  public static final int scrollIndicatorUp = 2131624030;
  public static final int scrollView = 2131624031;
  public static final int scroll_view;
  public static final int scroll_view_child;
  public static final int scrollable = 2131624012;
  public static final int search_badge = 2131624049;
  public static final int search_bar = 2131624048;
  public static final int search_button = 2131624050;
  public static final int search_close_btn = 2131624055;
  public static final int search_edit_frame = 2131624051;
  public static final int search_go_btn = 2131624057;
  public static final int search_mag_icon = 2131624052;
  public static final int search_plate = 2131624053;
  public static final int search_src_text = 2131624054;
  public static final int search_voice_btn = 2131624058;
  public static final int select_dialog_listview = 2131624059;
  public static final int session_photo_container;
  public static final int seperator = 2131624199;
  public static final int shortcut = 2131624038;
  public static final int showCustom = 2131623961;
  public static final int showHome = 2131623962;
  public static final int showTitle = 2131623963;
  public static final int sign_in_button = 2131624200;
  public static final int skip = 2131624195;
  /**
   * Starts a static run at 2131624061, right after the inline main_content (2131624060):
   * view_pager, swipe_refresh_layout, scroll_view, scroll_view_child, session_photo_container and
   * trip_route_image follow at 2131624062 to 2131624067, and details_container picks up at
   * 2131624068.
   */
  public static final int sliding_tabs;
  public static final int snackbar_action = 2131624140;
  public static final int snackbar_text = 2131624139;
  public static final int snap = 2131623969;
  public static final int sp_engine_type = 2131624103;
  public static final int sp_fe_method = 2131624102;
  public static final int sp_fuel_type = 2131624106;
  public static final int sp_manufacturer = 2131624115;
  public static final int sp_model = 2131624121;
  public static final int spacer = 2131624024;
  public static final int spinner = 2131624246;
  public static final int split_action_bar = 2131623952;
  public static final int src_atop = 2131623985;
  public static final int src_in = 2131623986;
  public static final int src_over = 2131623987;
  public static final int standard = 2131624006;
  public static final int start = 2131623981;
  public static final int stat_card = 2131624258;
  /**
   * Assigned 2131624259 below, one above the inline stat_card (2131624258) and one below
   * timeElapsedLabel (2131624260), where the Label/value pairs begin.
   */
  public static final int stat_card_title;
  public static final int status_bar_latest_event_content = 2131624225;
  public static final int submit_area = 2131624056;
  public static final int surface_view;
  public static final int swipe_refresh_layout;
  public static final int switchWidget = 2131624247;
  /**
   * Takes 2131624255 from the static block, between the inline entry_sub_title (2131624254) and
   * tv_spinner_item (2131624256).
   */
  public static final int tab_container;
  public static final int terrain = 2131623999;
  public static final int text = 2131624131;
  public static final int text2 = 2131624231;
  public static final int textSpacerNoButtons = 2131624032;
  public static final int timeElapsed;
  public static final int timeElapsedLabel;
  public static final int time = 2131624229;
  public static final int title = 2131624022;
  public static final int title_template = 2131624027;
  public static final int toolbar_actionbar;
  public static final int top = 2131623982;
  public static final int topPanel = 2131624026;
  public static final int totalFillUps;
  public static final int totalFillUpsLabel;
  public static final int touch_outside = 2131624137;
  public static final int trip_details_block;
  public static final int trip_header;
  public static final int trip_info_layout;
  public static final int trip_route_image;
  public static final int trip_subtitle;
  public static final int trip_title;
  public static final int tv_row = 2131624235;
  public static final int tv_spinner_item = 2131624256;
  public static final int tv_spinner_title = 2131624257;
  public static final int txt_car_name = 2131624080;
  /**
   * Holds 2131624077 after the static assignments, between txt_location (2131624076) and
   * txt_start_time (2131624078), although it is declared before both.
   */
  public static final int txt_display_value;
  public static final int txt_location;
  public static final int txt_start_time;
  /**
   * Inline 2131624081 follows txt_car_name (2131624080) and car_view (2131624079), which comes
   * right after the static run ending at txt_start_time.
   */
  public static final int txt_year_plate = 2131624081;
  public static final int txt_status_description = 2131624241;
  public static final int txt_status_title = 2131624240;
  public static final int txt_status_value = 2131624242;
  /**
   * Each trip figure uses four consecutive values in image, caption, value, unit order: here
   * img_trip_avg_speed is 2131624168, this caption 2131624169, the value 2131624170 and the unit
   * 2131624171, even though the unit field is declared before the value field. The six groups run
   * without gaps from 2131624160 to 2131624183 in the order driving fuel economy, fuel waste,
   * average speed, overall fuel economy, fuel, co2.
   */
  public static final int txt_trip_avg_speed_caption = 2131624169;
  public static final int txt_trip_avg_speed_unit = 2131624171;
  public static final int txt_trip_avg_speed_value = 2131624170;
  public static final int txt_trip_co2_caption = 2131624181;
  public static final int txt_trip_co2_unit = 2131624183;
  public static final int txt_trip_co2_value = 2131624182;
  public static final int txt_trip_driving_fuel_economy_caption = 2131624161;
  public static final int txt_trip_driving_fuel_economy_unit = 2131624163;
  public static final int txt_trip_driving_fuel_economy_value = 2131624162;
  public static final int txt_trip_fuel_caption = 2131624177;
  public static final int txt_trip_fuel_unit = 2131624179;
  public static final int txt_trip_fuel_value = 2131624178;
  public static final int txt_trip_fuel_waste_caption = 2131624165;
  public static final int txt_trip_fuel_waste_unit = 2131624167;
  public static final int txt_trip_fuel_waste_value = 2131624166;
  public static final int txt_trip_overall_fuel_economy_caption = 2131624173;
  public static final int txt_trip_overall_fuel_economy_unit = 2131624175;
  public static final int txt_trip_overall_fuel_economy_value = 2131624174;
  public static final int up = 2131623953;
  public static final int useLogo = 2131623964;
  public static final int view_offset_helper = 2131623954;
  /**
   * Assigned 2131624062 below, the second value of the static run that sliding_tabs starts.
   */
  public static final int view_pager;
  public static final int webView = 2131624285;
  public static final int website = 2131624149;
  public static final int wide = 2131624007;
  public static final int withText = 2131624004;
  /**
   * Last inline field; its 2131623970 follows scroll (2131623968) and snap (2131623969) and
   * precedes parallax (2131623971).
   */
  public static final int wrap_content = 2131623970;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Every blank final declared above must be definitely assigned exactly once in this block, or
    // the class fails to compile, so adding or removing one of those fields means editing this
    // list too. These 51 values are read at run time, with the first read triggering this
    // initializer, and they cannot be switch case labels or annotation values, so code comparing
    // an id against them needs if/else tests; the inline fields instead are copied into other
    // classes when those are compiled.
    action_stats_reset = 2131624293;
    averageSpeed = 2131624271;
    averageSpeedLabel = 2131624270;
    bottom_view = 2131624274;
    bubble_item = 2131624085;
    chart_image_layout = 2131624127;
    co2 = 2131624273;
    co2Label = 2131624272;
    detail_abstract = 2131624126;
    detail_chart = 2131624128;
    detail_chart_image = 2131624129;
    detail_header = 2131624123;
    detail_image = 2131624125;
    details_container = 2131624068;
    drivingFE = 2131624263;
    drivingFELabel = 2131624262;
    fuelOrCost = 2131624267;
    fuelOrCostLabel = 2131624266;
    fuelOrCostWasted = 2131624269;
    fuelOrCostWastedLabel = 2131624268;
    line_view = 2131624124;
    merge = 2131624278;
    message_card = 2131624221;
    message_card_text = 2131624222;
    nav_stats = 2131623948;
    nav_trips = 2131623949;
    recyclerView = 2131624074;
    remove = 2131624275;
    scroll_view = 2131624064;
    scroll_view_child = 2131624065;
    session_photo_container = 2131624066;
    sliding_tabs = 2131624061;
    stat_card_title = 2131624259;
    surface_view = 2131624276;
    swipe_refresh_layout = 2131624063;
    tab_container = 2131624255;
    timeElapsed = 2131624261;
    timeElapsedLabel = 2131624260;
    toolbar_actionbar = 2131624277;
    totalFillUps = 2131624265;
    totalFillUpsLabel = 2131624264;
    trip_details_block = 2131624069;
    trip_header = 2131624070;
    trip_info_layout = 2131624075;
    trip_route_image = 2131624067;
    trip_subtitle = 2131624072;
    trip_title = 2131624071;
    txt_display_value = 2131624077;
    txt_location = 2131624076;
    txt_start_time = 2131624078;
    // Last assignment of the block; once the block finishes, none of the 51 fields can be assigned
    // again, so their values stay fixed for as long as the class is loaded.
    view_pager = 2131624062;
  }
}
