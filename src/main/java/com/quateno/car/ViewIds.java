/*
 * Maps view and widget names to int identifiers, kept as public static final fields of a final
 * class with no methods. Every value starts with 0x7f0e. Names are in alphabetical order but
 * values are not: action0 is 0x7f0e011f, while action_bar_activity_content, three names later, is
 * 0x7f0e0000. Forty-five fields, mostly the bt_, et_ and sp_ names and the car-related ones, are
 * blank finals assigned in the static initializer at the end; the rest are constant expressions
 * set where they are declared.
 */
package com.quateno.car;

/**
 * View/widget ID definitions.
 */
public final class ViewIds {
    public static final int account_list = 0x7f0e0114;
    public static final int action0 = 0x7f0e011f;
    public static final int action_activate = 0x7f0e0164;
    public static final int action_bar = 0x7f0e006d;
    /**
     * action_bar_activity_content holds 0x7f0e0000. It opens a low run with action_bar_spinner at
     * 0x7f0e0001, action_menu_divider at 0x7f0e0002, action_menu_presenter at 0x7f0e0003, home at
     * 0x7f0e0004 and item_touch_helper_previous_elevation at 0x7f0e0005. These fields are
     * scattered through the file by name.
     */
    public static final int action_bar_activity_content = 0x7f0e0000;
    public static final int action_bar_container = 0x7f0e006c;
    public static final int action_bar_root = 0x7f0e0068;
    public static final int action_bar_spinner = 0x7f0e0001;
    public static final int action_bar_subtitle = 0x7f0e004e;
    public static final int action_bar_title = 0x7f0e004d;
    public static final int action_context_bar = 0x7f0e006e;
    public static final int action_divider = 0x7f0e0123;
    public static final int action_menu_divider = 0x7f0e0002;
    public static final int action_menu_presenter = 0x7f0e0003;
    public static final int action_mode_bar = 0x7f0e006a;
    public static final int action_mode_bar_stub = 0x7f0e0069;
    public static final int action_mode_close_button = 0x7f0e004f;
    public static final int actionbar = 0x7f0e0099;
    public static final int activate = 0x7f0e00d3;
    public static final int activation_code = 0x7f0e00d2;
    public static final int activity_chooser_view_content = 0x7f0e0050;
    /**
     * actv_model has no initializer and gets 0x7f0e00b4 in the static block. It is therefore not a
     * constant variable: callers read it at run time, and it cannot serve as a switch case label,
     * while inline fields such as action_bar can.
     */
    public static final int actv_model;
    public static final int adjust_height = 0x7f0e003b;
    public static final int adjust_width = 0x7f0e003c;
    public static final int alertTitle = 0x7f0e005c;
    public static final int always = 0x7f0e0040;
    public static final int appBar = 0x7f0e010d;
    public static final int appbar = 0x7f0e0157;
    public static final int appbar_setup = 0x7f0e0100;
    public static final int auto = 0x7f0e0048;
    public static final int beginning = 0x7f0e0039;
    public static final int bottom = 0x7f0e0025;
    public static final int bottom_marker = 0x7f0e0096;
    public static final int bottom_separator = 0x7f0e0101;
    public static final int bottom_view = 0x7f0e0152;
    public static final int bt_del;
    /**
     * Each bt_hint_ value is one above a field with the same suffix. For example, et_ed is
     * 0x7f0e00ab and bt_hint_ed is 0x7f0e00ac, and et_vin is 0x7f0e009f and bt_hint_vin is
     * 0x7f0e00a0. bt_hint_model at 0x7f0e00b5 instead follows actv_model at 0x7f0e00b4. They are
     * still independent constants, so neither should be computed from the other.
     */
    public static final int bt_hint_ed;
    public static final int bt_hint_model;
    public static final int bt_hint_plate;
    public static final int bt_hint_prod_year;
    public static final int bt_hint_serial;
    public static final int bt_hint_tank_capacity;
    public static final int bt_hint_ve;
    public static final int bt_hint_vin;
    public static final int bt_hint_weight;
    public static final int bt_later = 0x7f0e0109;
    public static final int bt_selected;
    public static final int bt_terms = 0x7f0e015e;
    public static final int bubble_item = 0x7f0e0095;
    public static final int buttonPanel = 0x7f0e0057;
    public static final int cancel = 0x7f0e00d4;
    public static final int cancel_action = 0x7f0e0120;
    /**
     * car_id gets 0x7f0e009e in the static block, inside a run from 0x7f0e009a (layout_profile) to
     * 0x7f0e00b9 (sp_model). That run is assigned almost entirely in the static block.
     */
    public static final int car_id;
    /**
     * car_view starts a run of six consecutive static-block values: car_view at 0x7f0e008f,
     * txt_car_name at 0x7f0e0090, txt_year_plate at 0x7f0e0091, img_car_avatar at 0x7f0e0092,
     * bt_selected at 0x7f0e0093 and bt_del at 0x7f0e0094.
     */
    public static final int car_view;
    public static final int cb_row = 0x7f0e012c;
    public static final int center = 0x7f0e0026;
    public static final int center_horizontal = 0x7f0e0027;
    public static final int center_vertical = 0x7f0e0028;
    public static final int checkbox = 0x7f0e0065;
    public static final int chosen_account_content_view = 0x7f0e0118;
    public static final int chosen_account_view = 0x7f0e0116;
    public static final int chronometer = 0x7f0e0126;
    public static final int clip_horizontal = 0x7f0e0034;
    public static final int clip_vertical = 0x7f0e0035;
    public static final int collapseActionView = 0x7f0e0041;
    public static final int collapsing_toolbar = 0x7f0e013b;
    /**
     * component1 and component2 are inline constants, yet their values, 0x7f0e00b8 and 0x7f0e00a5,
     * fall inside the run that the static block assigns. Unlike their neighbours in that run, they
     * are copied into callers at compile time.
     */
    public static final int component1 = 0x7f0e00b8;
    public static final int component2 = 0x7f0e00a5;
    public static final int content = 0x7f0e015c;
    public static final int contentPanel = 0x7f0e005d;
    public static final int coordinator = 0x7f0e010b;
    public static final int currency_spinner = 0x7f0e015b;
    public static final int custom = 0x7f0e0063;
    public static final int customPanel = 0x7f0e0062;
    public static final int custom_fullimage_placename = 0x7f0e00c8;
    public static final int dark = 0x7f0e0049;
    public static final int decor_content_parent = 0x7f0e006b;
    public static final int default_activity_button = 0x7f0e0053;
    public static final int description = 0x7f0e00dc;
    public static final int design_bottom_sheet = 0x7f0e00ca;
    public static final int design_menu_item_action_area = 0x7f0e00d1;
    public static final int design_menu_item_action_area_stub = 0x7f0e00d0;
    public static final int design_menu_item_text = 0x7f0e00cf;
    public static final int design_navigation_view = 0x7f0e00ce;
    public static final int disableHome = 0x7f0e0016;
    public static final int distance_spinner = 0x7f0e0158;
    public static final int done = 0x7f0e0105;
    public static final int drawer = 0x7f0e010a;
    public static final int edit_query = 0x7f0e006f;
    /**
     * empty_state at 0x7f0e0110, img_empty at 0x7f0e0111 and rv_cars at 0x7f0e0112 are
     * consecutive, and all are set in the static block. fab at 0x7f0e010e is set there too, while
     * navigationView at 0x7f0e010f between them is inline.
     */
    public static final int empty_state;
    public static final int end = 0x7f0e0029;
    public static final int end_padder = 0x7f0e012a;
    public static final int enterAlways = 0x7f0e001d;
    public static final int enterAlwaysCollapsed = 0x7f0e001e;
    public static final int entry_header = 0x7f0e013c;
    public static final int entry_sub_title = 0x7f0e013e;
    public static final int entry_title = 0x7f0e013d;
    public static final int et_ed;
    public static final int et_plate;
    public static final int et_prod_year;
    public static final int et_serial;
    public static final int et_tank_capacity;
    /**
     * Each _input_layout field is one below the field it is named after:
     * et_tank_capacity_input_layout at 0x7f0e00ad comes just before et_tank_capacity at
     * 0x7f0e00ae, and et_weight_input_layout at 0x7f0e00b0 just before et_weight at 0x7f0e00b1.
     */
    public static final int et_tank_capacity_input_layout;
    public static final int et_ve;
    public static final int et_vin;
    public static final int et_weight;
    public static final int et_weight_input_layout;
    public static final int exitUntilCollapsed = 0x7f0e001f;
    public static final int expand_account_box_indicator = 0x7f0e011a;
    public static final int expand_activities_button = 0x7f0e0051;
    public static final int expanded_menu = 0x7f0e0064;
    public static final int fab;
    public static final int fe;
    public static final int fill = 0x7f0e0036;
    public static final int fill_horizontal = 0x7f0e0037;
    public static final int fill_vertical = 0x7f0e002a;
    public static final int fixed = 0x7f0e004b;
    public static final int fuel;
    public static final int fuel_economy_spinner = 0x7f0e015a;
    public static final int fuel_spinner = 0x7f0e0159;
    public static final int fullimage = 0x7f0e00c7;
    public static final int home = 0x7f0e0004;
    public static final int homeAsUp = 0x7f0e0017;
    public static final int hybrid = 0x7f0e003d;
    public static final int icon = 0x7f0e0055;
    public static final int icon_frame = 0x7f0e0133;
    public static final int icon_only = 0x7f0e0045;
    public static final int ifRoom = 0x7f0e0042;
    public static final int image = 0x7f0e0052;
    public static final int img_car_avatar;
    public static final int img_empty;
    public static final int img_status_icon = 0x7f0e012f;
    public static final int indicator_container = 0x7f0e0102;
    public static final int info = 0x7f0e0129;
    public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
    public static final int layout_profile;
    public static final int layout_root = 0x7f0e00c6;
    public static final int left = 0x7f0e002b;
    public static final int light = 0x7f0e004a;
    public static final int line1 = 0x7f0e0124;
    public static final int line3 = 0x7f0e0128;
    public static final int linearLayout = 0x7f0e00f8;
    public static final int list = 0x7f0e0135;
    public static final int listMode = 0x7f0e0013;
    public static final int list_container = 0x7f0e0134;
    public static final int list_item = 0x7f0e0054;
    public static final int main = 0x7f0e00db;
    public static final int main_content = 0x7f0e007c;
    /**
     * main_contentt at 0x7f0e010c and main_content at 0x7f0e007c are distinct fields with distinct
     * values, so a lookup must use the exact spelling.
     */
    public static final int main_contentt = 0x7f0e010c;
    public static final int media_actions = 0x7f0e0122;
    public static final int middle = 0x7f0e003a;
    public static final int mini = 0x7f0e0038;
    public static final int model;
    public static final int multiply = 0x7f0e002f;
    /**
     * nav_cars gets 0x7f0e0006 in the static block. That places it among the lowest values, next
     * to nav_feedback at 0x7f0e0008 and nav_sign_in at 0x7f0e000b, far from the other static-block
     * values.
     */
    public static final int nav_cars;
    public static final int nav_feedback = 0x7f0e0008;
    public static final int nav_sign_in = 0x7f0e000b;
    public static final int navdrawer = 0x7f0e0113;
    public static final int navdrawer_items_list = 0x7f0e0115;
    public static final int navigationView = 0x7f0e010f;
    public static final int navigation_header_container = 0x7f0e00cd;
    public static final int never = 0x7f0e0043;
    public static final int next = 0x7f0e0104;
    public static final int none = 0x7f0e0018;
    public static final int normal = 0x7f0e0014;
    public static final int parallax = 0x7f0e0023;
    public static final int parentPanel = 0x7f0e0059;
    public static final int pin = 0x7f0e0024;
    public static final int pref_clickable_summary = 0x7f0e012e;
    public static final int pref_clickable_title = 0x7f0e012d;
    public static final int profile_cover_image = 0x7f0e0117;
    public static final int profile_email_text = 0x7f0e011b;
    public static final int profile_image = 0x7f0e0119;
    public static final int profile_name_text = 0x7f0e011c;
    public static final int progress_circular = 0x7f0e000e;
    public static final int progress_horizontal = 0x7f0e000f;
    public static final int progressbar = 0x7f0e0106;
    public static final int radio = 0x7f0e0067;
    public static final int remove = 0x7f0e0153;
    public static final int result = 0x7f0e00d6;
    public static final int reveal_content = 0x7f0e0098;
    public static final int reveal_layout = 0x7f0e0097;
    public static final int right = 0x7f0e002c;
    public static final int rv_cars;
    public static final int satellite = 0x7f0e003e;
    /**
     * save gets 0x7f0e0163 in the static block and is adjacent to the inline action_activate at
     * 0x7f0e0164.
     */
    public static final int save;
    public static final int screen = 0x7f0e0030;
    public static final int scroll = 0x7f0e0020;
    public static final int scrollIndicatorDown = 0x7f0e0061;
    public static final int scrollIndicatorUp = 0x7f0e005e;
    public static final int scrollView = 0x7f0e005f;
    public static final int scrollable = 0x7f0e004c;
    public static final int search_badge = 0x7f0e0071;
    public static final int search_bar = 0x7f0e0070;
    public static final int search_button = 0x7f0e0072;
    public static final int search_close_btn = 0x7f0e0077;
    public static final int search_edit_frame = 0x7f0e0073;
    public static final int search_go_btn = 0x7f0e0079;
    public static final int search_mag_icon = 0x7f0e0074;
    public static final int search_plate = 0x7f0e0075;
    public static final int search_src_text = 0x7f0e0076;
    public static final int search_voice_btn = 0x7f0e007a;
    public static final int select_dialog_listview = 0x7f0e007b;
    public static final int seperator = 0x7f0e0107;
    public static final int shortcut = 0x7f0e0066;
    public static final int showCustom = 0x7f0e0019;
    public static final int showHome = 0x7f0e001a;
    public static final int showTitle = 0x7f0e001b;
    public static final int sign_in_button = 0x7f0e0108;
    public static final int skip = 0x7f0e0103;
    public static final int snackbar_action = 0x7f0e00cc;
    public static final int snackbar_text = 0x7f0e00cb;
    public static final int snap = 0x7f0e0021;
    /**
     * The five sp_ fields are interleaved with the et_ and bt_hint_ values rather than grouped:
     * sp_fe_method is 0x7f0e00a6, sp_engine_type 0x7f0e00a7, sp_fuel_type 0x7f0e00aa,
     * sp_manufacturer 0x7f0e00b3 and sp_model 0x7f0e00b9.
     */
    public static final int sp_engine_type;
    public static final int sp_fe_method;
    public static final int sp_fuel_type;
    public static final int sp_manufacturer;
    public static final int sp_model;
    public static final int spacer = 0x7f0e0058;
    public static final int spinner = 0x7f0e0136;
    public static final int split_action_bar = 0x7f0e0010;
    public static final int src_atop = 0x7f0e0031;
    public static final int src_in = 0x7f0e0032;
    public static final int src_over = 0x7f0e0033;
    public static final int standard = 0x7f0e0046;
    public static final int start = 0x7f0e002d;
    public static final int status_bar_latest_event_content = 0x7f0e0121;
    public static final int submit_area = 0x7f0e0078;
    public static final int surface_view = 0x7f0e0154;
    /**
     * swipe_refresh_layout gets 0x7f0e007f in the static block, right after view_pager at
     * 0x7f0e007e.
     */
    public static final int swipe_refresh_layout;
    public static final int switchWidget = 0x7f0e0137;
    public static final int tabMode = 0x7f0e0015;
    public static final int terrain = 0x7f0e003f;
    public static final int text = 0x7f0e00c3;
    public static final int text2 = 0x7f0e0127;
    public static final int textSpacerNoButtons = 0x7f0e0060;
    public static final int time = 0x7f0e0125;
    public static final int title = 0x7f0e0056;
    public static final int title_template = 0x7f0e005b;
    public static final int toolbar_actionbar = 0x7f0e0155;
    public static final int top = 0x7f0e002e;
    public static final int topPanel = 0x7f0e005a;
    public static final int touch_outside = 0x7f0e00c9;
    public static final int tv_row = 0x7f0e012b;
    /**
     * tv_spinner_item at 0x7f0e0140 and tv_spinner_title at 0x7f0e0141 are adjacent, and both are
     * assigned in the static block.
     */
    public static final int tv_spinner_item;
    public static final int tv_spinner_title;
    public static final int txt_car_name;
    public static final int txt_status_description = 0x7f0e0131;
    public static final int txt_status_title = 0x7f0e0130;
    public static final int txt_status_value = 0x7f0e0132;
    public static final int txt_year_plate;
    public static final int up = 0x7f0e0011;
    public static final int useLogo = 0x7f0e001c;
    public static final int view_offset_helper = 0x7f0e0012;
    public static final int view_pager = 0x7f0e007e;
    public static final int webView = 0x7f0e015d;
    public static final int website = 0x7f0e00d5;
    public static final int wide = 0x7f0e0047;
    public static final int withText = 0x7f0e0044;
    public static final int wrap_content = 0x7f0e0022;

    static {
        // The static initializer runs once, when the class is first initialized. It must assign
        // each of the forty-five blank finals exactly once, or the class does not compile. Because
        // these fields are read at run time, changing a value here reaches callers without
        // recompiling them, unlike the inline constants above.
        actv_model = 0x7f0e00b4;
        bt_del = 0x7f0e0094;
        bt_hint_ed = 0x7f0e00ac;
        bt_hint_model = 0x7f0e00b5;
        bt_hint_plate = 0x7f0e00a2;
        bt_hint_prod_year = 0x7f0e00b7;
        bt_hint_serial = 0x7f0e00a4;
        bt_hint_tank_capacity = 0x7f0e00af;
        bt_hint_ve = 0x7f0e00a9;
        bt_hint_vin = 0x7f0e00a0;
        bt_hint_weight = 0x7f0e00b2;
        bt_selected = 0x7f0e0093;
        car_id = 0x7f0e009e;
        car_view = 0x7f0e008f;
        empty_state = 0x7f0e0110;
        et_ed = 0x7f0e00ab;
        et_plate = 0x7f0e00a1;
        et_prod_year = 0x7f0e00b6;
        et_serial = 0x7f0e00a3;
        et_tank_capacity = 0x7f0e00ae;
        et_tank_capacity_input_layout = 0x7f0e00ad;
        et_ve = 0x7f0e00a8;
        et_vin = 0x7f0e009f;
        et_weight = 0x7f0e00b1;
        et_weight_input_layout = 0x7f0e00b0;
        fab = 0x7f0e010e;
        fe = 0x7f0e009c;
        fuel = 0x7f0e009d;
        img_car_avatar = 0x7f0e0092;
        img_empty = 0x7f0e0111;
        layout_profile = 0x7f0e009a;
        model = 0x7f0e009b;
        nav_cars = 0x7f0e0006;
        rv_cars = 0x7f0e0112;
        save = 0x7f0e0163;
        sp_engine_type = 0x7f0e00a7;
        sp_fe_method = 0x7f0e00a6;
        sp_fuel_type = 0x7f0e00aa;
        sp_manufacturer = 0x7f0e00b3;
        sp_model = 0x7f0e00b9;
        swipe_refresh_layout = 0x7f0e007f;
        tv_spinner_item = 0x7f0e0140;
        tv_spinner_title = 0x7f0e0141;
        txt_car_name = 0x7f0e0090;
        txt_year_plate = 0x7f0e0091;
    }
}
