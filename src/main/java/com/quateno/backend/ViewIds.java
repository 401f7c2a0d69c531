/*
 * Gives each view name a fixed int value. The fields are listed in alphabetical order of name,
 * with bt_terms added after them, but their values are not sorted, so a field's position says
 * nothing about its number. Most fields have constant initializers that are copied into callers at
 * compile time. The eight blank finals at the end are set in the static block instead, so callers
 * read those at run time, and the first such read initializes the class. There are no methods and
 * no instance state.
 */
package com.quateno.backend;

/**
 * No constructor is declared, so Java's implicit public one exists. An instance would be empty,
 * since every field is static.
 */
public final class ViewIds {
    /**
     * Values do not rise with the names. account_list is 2131624212 and action0 is 2131624223;
     * then action_activate jumps to 2131624292 and action_bar drops to 2131624045. Nothing here
     * supports finding a view by numeric order.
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
    public static final int actionbar = 2131624089;
    public static final int activate = 2131624147;
    public static final int activation_code = 2131624146;
    public static final int activity_chooser_view_content = 2131624016;
    public static final int adjust_height = 2131623995;
    public static final int adjust_width = 2131623996;
    public static final int alertTitle = 2131624028;
    public static final int always = 2131624000;
    /**
     * Java names are case-sensitive, so appBar (2131624205) and appbar (2131624279) are distinct
     * constants with different numbers, beside actionbar (2131624089). Using one in place of
     * another compiles silently.
     */
    public static final int appBar = 2131624205;
    public static final int appbar = 2131624279;
    public static final int appbar_setup = 2131624192;
    public static final int auto = 2131624008;
    public static final int beginning = 2131623993;
    public static final int bottom = 2131623973;
    public static final int bottom_separator = 2131624193;
    public static final int bottom_view = 2131624274;
    public static final int bubble_item = 2131624085;
    public static final int buttonPanel = 2131624023;
    public static final int cancel = 2131624148;
    public static final int cancel_action = 2131624224;
    public static final int cb_row = 2131624236;
    public static final int center = 2131623974;
    public static final int center_horizontal = 2131623975;
    public static final int center_vertical = 2131623976;
    public static final int checkbox = 2131624037;
    public static final int chosen_account_content_view = 2131624216;
    public static final int chosen_account_view = 2131624214;
    public static final int chronometer = 2131624230;
    public static final int clip_horizontal = 2131623988;
    public static final int clip_vertical = 2131623989;
    public static final int collapseActionView = 2131624001;
    public static final int collapsing_toolbar = 2131624251;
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
    public static final int design_bottom_sheet = 2131624138;
    public static final int design_menu_item_action_area = 2131624145;
    public static final int design_menu_item_action_area_stub = 2131624144;
    public static final int design_menu_item_text = 2131624143;
    public static final int design_navigation_view = 2131624142;
    public static final int disableHome = 2131623958;
    public static final int distance_spinner = 2131624280;
    public static final int done = 2131624197;
    public static final int drawer = 2131624202;
    public static final int edit_query = 2131624047;
    public static final int end = 2131623977;
    public static final int end_padder = 2131624234;
    public static final int enterAlways = 2131623965;
    public static final int enterAlwaysCollapsed = 2131623966;
    public static final int entry_header = 2131624252;
    public static final int entry_sub_title = 2131624254;
    public static final int entry_title = 2131624253;
    public static final int exitUntilCollapsed = 2131623967;
    public static final int expand_account_box_indicator = 2131624218;
    public static final int expand_activities_button = 2131624017;
    public static final int expanded_menu = 2131624036;
    public static final int fab = 2131624206;
    public static final int fill = 2131623990;
    public static final int fill_horizontal = 2131623991;
    public static final int fill_vertical = 2131623978;
    public static final int fixed = 2131624011;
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
    public static final int img_status_icon = 2131624239;
    public static final int indicator_container = 2131624194;
    public static final int info = 2131624233;
    public static final int item_touch_helper_previous_elevation = 2131623941;
    public static final int layout_root = 2131624134;
    public static final int left = 2131623979;
    public static final int light = 2131624010;
    public static final int line1 = 2131624228;
    public static final int line3 = 2131624232;
    public static final int linearLayout = 2131624184;
    public static final int list = 2131624245;
    public static final int listMode = 2131623955;
    public static final int list_container = 2131624244;
    public static final int list_item = 2131624020;
    /**
     * main_content (2131624060) and main_contentt (2131624204) differ by one letter but are
     * separate constants with unrelated numbers. Picking the wrong one still compiles.
     */
    public static final int main_content = 2131624060;
    public static final int main_contentt = 2131624204;
    public static final int media_actions = 2131624226;
    public static final int middle = 2131623994;
    public static final int mini = 2131623992;
    public static final int multiply = 2131623983;
    public static final int nav_feedback = 2131623944;
    public static final int navdrawer = 2131624211;
    public static final int navdrawer_items_list = 2131624213;
    public static final int navigationView = 2131624207;
    public static final int navigation_header_container = 2131624141;
    public static final int never = 2131624003;
    /**
     * next (2131624196), skip (2131624195) and done (2131624197) are consecutive numbers that
     * alphabetical order scatters. The same run continues with progressbar (2131624198), seperator
     * (2131624199), sign_in_button (2131624200) and bt_later (2131624201).
     */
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
    public static final int radio = 2131624039;
    public static final int remove = 2131624275;
    public static final int result = 2131624150;
    public static final int right = 2131623980;
    public static final int satellite = 2131623998;
    public static final int screen = 2131623984;
    public static final int scroll = 2131623968;
    public static final int scrollIndicatorDown = 2131624033;
    public static final int scrollIndicatorUp = 2131624030;
    public static final int scrollView = 2131624031;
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
    public static final int seperator = 2131624199;
    public static final int shortcut = 2131624038;
    public static final int showCustom = 2131623961;
    public static final int showHome = 2131623962;
    public static final int showTitle = 2131623963;
    public static final int skip = 2131624195;
    public static final int snackbar_action = 2131624140;
    public static final int snackbar_text = 2131624139;
    public static final int snap = 2131623969;
    public static final int spacer = 2131624024;
    public static final int spinner = 2131624246;
    public static final int split_action_bar = 2131623952;
    public static final int src_atop = 2131623985;
    public static final int src_in = 2131623986;
    public static final int src_over = 2131623987;
    public static final int standard = 2131624006;
    public static final int start = 2131623981;
    public static final int status_bar_latest_event_content = 2131624225;
    public static final int submit_area = 2131624056;
    public static final int surface_view = 2131624276;
    public static final int switchWidget = 2131624247;
    public static final int tabMode = 2131623957;
    public static final int terrain = 2131623999;
    /**
     * text is 2131624131 and text2 is 2131624231, a hundred apart, just as line1 (2131624228) and
     * line3 (2131624232) are not three apart. A trailing digit in a name implies nothing about the
     * value.
     */
    public static final int text = 2131624131;
    public static final int text2 = 2131624231;
    public static final int textSpacerNoButtons = 2131624032;
    public static final int time = 2131624229;
    public static final int title_template = 2131624027;
    public static final int toolbar_actionbar = 2131624277;
    public static final int top = 2131623982;
    public static final int topPanel = 2131624026;
    public static final int touch_outside = 2131624137;
    public static final int tv_row = 2131624235;
    public static final int txt_status_description = 2131624241;
    public static final int txt_status_title = 2131624240;
    public static final int txt_status_value = 2131624242;
    public static final int up = 2131623953;
    public static final int useLogo = 2131623964;
    public static final int view_offset_helper = 2131623954;
    public static final int view_pager = 2131624062;
    public static final int webView = 2131624285;
    public static final int website = 2131624149;
    public static final int wide = 2131624007;
    public static final int withText = 2131624004;
    public static final int wrap_content = 2131623970;
    /**
     * bt_terms comes after wrap_content rather than at its alphabetical place. Like the constants
     * above it, its literal is inlined into callers, so where it is placed has no effect on
     * behaviour.
     */
    public static final int bt_terms = 2131624286;


    /**
     * These eight blank finals have no initializer, so each must be assigned exactly once in the
     * static block below or the class does not compile. None of them can be a switch case label,
     * because none is a constant expression.
     */
    public static final int bt_later;
    public static final int description;
    public static final int image;
    public static final int main;
    public static final int nav_sign_in;
    public static final int progressbar;
    public static final int sign_in_button;
    /**
     * title (2131624022) is separate from title_template (2131624027) and entry_title
     * (2131624253). A read of title goes through this class at run time, whereas the other two are
     * copied into callers when those callers are compiled.
     */
    public static final int title;

    // Assigned at class init so the values are not inlined into callers.
    static {
        // This block runs once, when the class is initialized, for example on the first read of
        // any of the eight fields; reads of the inlined constants above never trigger it. A new
        // number written here reaches callers without recompiling them.
        bt_later = 2131624201;
        description = 2131624156;
        image = 2131624018;
        main = 2131624155;
        // nav_sign_in, at 2131623947, is far below the other values in this block, showing that
        // values need not follow declaration or assignment order.
        nav_sign_in = 2131623947;
        progressbar = 2131624198;
        sign_in_button = 2131624200;
        // title is assigned last, but the order of assignments within the block is free as long as
        // each field is set once. A field left unassigned, or set twice, is a compile error.
        title = 2131624022;
    }

}
