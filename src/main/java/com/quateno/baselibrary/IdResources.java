/*
 * Holds hard-coded integer ID constants. Each field is static final with a literal value, so it is
 * a compile-time constant: javac copies the number into every class that reads it, so changing a
 * value has no effect on those classes until they are recompiled, and the fields can serve as
 * switch case labels. The SuppressWarnings covers every field, turning off spell-checking and
 * Android lint's resource-type inspection for the class. Many names echo framework constants, but
 * the numbers are unrelated to those constants.
 */
package com.quateno.baselibrary;

@SuppressWarnings({"SpellCheckingInspection", "ResourceType"})
public final class IdResources {
    public static final int navigationView = 2131624207;
    // main_contentt (2131624204) and main_content (2131624060) are different values, so one cannot
    // stand in for the other.
    public static final int main_contentt = 2131624204;
    public static final int toolbar_actionbar = 2131624277;
    public static final int nav_feedback = 2131623944;
    // This is an ID, 2131623970, not ViewGroup.LayoutParams.WRAP_CONTENT, which is -2; used as a
    // width it would be read as a huge pixel size.
    public static final int wrap_content = 2131623970;
    public static final int pref_clickable_title = 2131624237;
    public static final int pref_clickable_summary = 2131624238;
    // activate (2131624147) and action_activate (2131624292) differ, as do cancel and
    // cancel_action.
    public static final int activate = 2131624147;
    public static final int website = 2131624149;
    public static final int result = 2131624150;
    public static final int cancel = 2131624148;
    public static final int layout_root = 2131624134;
    public static final int fullimage = 2131624135;
    public static final int profile_image = 2131624217;
    public static final int profile_cover_image = 2131624215;
    public static final int profile_email_text = 2131624219;
    public static final int profile_name_text = 2131624220;

    // navdrawer, drawer, navdrawer_items_list and navigationView each hold a different value.
    public static final int navdrawer = 2131624211;
    public static final int action_activate = 2131624292;
    public static final int activation_code = 2131624146;
    public static final int chosen_account_view = 2131624214;
    public static final int account_list = 2131624212;
    public static final int chosen_account_content_view = 2131624216;
    public static final int expand_account_box_indicator = 2131624218;
    public static final int drawer = 2131624202;
    public static final int main_content = 2131624060;
    public static final int navdrawer_items_list = 2131624213;
    public static final int coordinator = 2131624203;

    public final static int appBar = 2131624205;
    public final static int fab = 2131624206;

    public static final int linearLayout = 2131624184;
    public static final int custom_fullimage_placename = 2131624136;
    public static final int touch_outside = 2131624137;
    public static final int design_bottom_sheet = 2131624138;
    public static final int snackbar_text = 2131624139;
    public static final int snackbar_action = 2131624140;
    public static final int design_navigation_view = 2131624142;
    public static final int design_menu_item_text = 2131624143;
    public static final int design_menu_item_action_area_stub = 2131624144;
    public static final int design_menu_item_action_area = 2131624145;
    public static final int txt_status_title = 2131624240;
    public static final int txt_status_value = 2131624242;
    public static final int cb_row = 2131624236;
    public static final int tv_row = 2131624235;
    public static final int img_status_icon = 2131624239;
    public static final int txt_status_description = 2131624241;
    public static final int navigation_header_container = 2131624141;
    // action_bar (2131624045), actionbar (2131624089), action_bar_root and action_bar_container
    // are all distinct, so the underscore matters.
    public static final int action_bar = 2131624045;
    public static final int bubble_item = 2131624085;
    public static final int action_bar_root = 2131624040;
    public static final int actionbar = 2131624089;
    public static final int surface_view = 2131624276;
    public static final int remove = 2131624275;
    public static final int bottom_view = 2131624274;

    // These are IDs, not TabLayout modes: TabLayout.MODE_FIXED is 1 and MODE_SCROLLABLE is 0, so
    // they cannot replace those constants in setTabMode.
    public final static int fixed = 2131624011;
    public final static int scrollable = 2131624012;
    public final static int item_touch_helper_previous_elevation =
            2131623941;

    public final static int decor_content_parent = 2131624043;

    public final static int action_bar_container = 2131624044;
    public final static int action_bar_subtitle = 2131624014;
    public final static int action_bar_title = 2131624013;
    public final static int action_bar_activity_content = 2131623936;
    public final static int action_bar_spinner = 2131623937;

    public final static int select_dialog_listview = 2131624059;

    public final static int action_mode_bar_stub = 2131624041;
    public final static int action_mode_bar = 2131624042;
    public final static int action_mode_close_button = 2131624015;

    public final static int action_context_bar = 2131624046;

    // normal is an ID, unrelated to FloatingActionButton.SIZE_NORMAL or
    // ActionBar.NAVIGATION_MODE_STANDARD, both of which are 0.
    public final static int normal = 2131623956;
    public final static int list = 2131624245;

    // These share names with ActionBar display options but are plain IDs: DISPLAY_HOME_AS_UP is 4
    // and DISPLAY_SHOW_TITLE is 8, so OR-ing these fields into setDisplayOptions does not combine
    // those flags.
    public final static int homeAsUp = 2131623959;
    public final static int useLogo = 2131623964;
    public final static int showHome = 2131623962;
    public final static int showTitle = 2131623963;
    // Not AppBarLayout scroll flags: SCROLL_FLAG_ENTER_ALWAYS is 4 there, while enterAlways here
    // is 2131623965; scroll and snap below are IDs in the same way.
    public final static int enterAlways = 2131623965;
    public final static int exitUntilCollapsed = 2131623967;
    public final static int enterAlwaysCollapsed = 2131623966;
    public final static int showCustom = 2131623961;

    public final static int default_activity_button = 2131624019;
    public final static int expand_activities_button = 2131624017;
    public final static int image = 2131624018;
    public final static int list_item = 2131624020;

    public final static int up = 2131623953;
    public final static int split_action_bar = 2131623952;

    public final static int progress_circular = 2131623950;
    public final static int progress_horizontal = 2131623951;

    public final static int view_offset_helper = 2131623954;

    public final static int search_plate = 2131624053;
    public final static int search_button = 2131624050;
    public final static int search_edit_frame = 2131624051;
    public final static int search_mag_icon = 2131624052;
    public final static int search_src_text = 2131624054;
    public final static int search_close_btn = 2131624055;
    public final static int search_go_btn = 2131624057;
    public final static int search_voice_btn = 2131624058;
    public final static int checkbox = 2131624037;
    public final static int edit_query = 2131624047;
    public final static int search_bar = 2131624048;
    public final static int search_badge = 2131624049;

    public final static int submit_area = 2131624056;

    public final static int parentPanel = 2131624025;
    public final static int topPanel = 2131624026;
    public final static int title_template = 2131624027;
    public final static int alertTitle = 2131624028;

    public final static int scrollView = 2131624031;
    public final static int contentPanel = 2131624029;

    public final static int scrollIndicatorUp = 2131624030;
    public final static int customPanel = 2131624034;
    public final static int spacer = 2131624024;
    public final static int buttonPanel = 2131624023;
    public final static int radio = 2131624039;
    public final static int shortcut = 2131624038;
    public final static int custom = 2131624035;
    public final static int expanded_menu = 2131624036;
    public final static int scrollIndicatorDown = 2131624033;
    public final static int textSpacerNoButtons = 2131624032;

    // beginning, middle and end are IDs, not LinearLayout divider flags, where
    // SHOW_DIVIDER_BEGINNING is 1, MIDDLE 2 and END 4.
    public final static int beginning = 2131623993;
    public final static int middle = 2131623994;
    public final static int end = 2131623977;
    // center is 2131623974, not Gravity.CENTER (17); left, right, top, bottom, start, end and the
    // fill and clip names are likewise plain IDs, not Gravity bits.
    public final static int center = 2131623974;

    public final static int action0 = 2131624223;
    public final static int cancel_action = 2131624224;
    public final static int action_divider = 2131624227;
    public final static int status_bar_latest_event_content = 2131624225;
    public final static int chronometer = 2131624230;
    public final static int line3 = 2131624232;
    public final static int time = 2131624229;
    public final static int media_actions = 2131624226;
    public final static int text = 2131624131;
    public final static int info = 2131624233;
    // text, text2, line1 and line3 are separate values, and the class declares no text1 or line2
    // field.
    public final static int line1 = 2131624228;
    public final static int text2 = 2131624231;
    public final static int end_padder = 2131624234;

    public final static int list_container = 2131624244;
    public final static int icon_frame = 2131624243;
    public final static int title = 2131624022;
    public final static int switchWidget = 2131624247;
    public final static int icon = 2131624021;

    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int activity_chooser_view_content = 2131624016;
    // always, ifRoom, never, withText and collapseActionView are IDs, not MenuItem show-as-action
    // flags, which are 2, 1, 0, 4 and 8, so a bitwise OR of these fields is not a valid flag set.
    public static final int always = 2131624000;
    public static final int bottom = 2131623973;
    public static final int center_horizontal = 2131623975;
    public static final int center_vertical = 2131623976;
    public static final int clip_horizontal = 2131623988;
    public static final int clip_vertical = 2131623989;
    public static final int collapseActionView = 2131624001;
    public static final int disableHome = 2131623958;
    public static final int fill = 2131623990;
    public static final int fill_horizontal = 2131623991;
    public static final int fill_vertical = 2131623978;
    public static final int home = 2131623940;
    public static final int ifRoom = 2131624002;
    public static final int left = 2131623979;
    public static final int listMode = 2131623955;
    // mini is an ID; FloatingActionButton.SIZE_MINI is 1.
    public static final int mini = 2131623992;
    // multiply, screen and the src_ fields are ints, while PorterDuff.Mode values are enum
    // constants, so the compiler rejects them where a mode is required.
    public static final int multiply = 2131623983;
    public static final int never = 2131624003;
    public static final int none = 2131623960;
    // parallax and pin are IDs; CollapsingToolbarLayout's COLLAPSE_MODE_PIN is 1 and
    // COLLAPSE_MODE_PARALLAX is 2.
    public static final int parallax = 2131623971;
    public static final int pin = 2131623972;
    public static final int right = 2131623980;
    public static final int screen = 2131623984;
    public static final int scroll = 2131623968;
    public static final int snap = 2131623969;
    public static final int spinner = 2131624246;
    public static final int src_atop = 2131623985;
    public static final int src_in = 2131623986;
    public static final int src_over = 2131623987;
    public static final int start = 2131623981;
    // listMode and tabMode are IDs, while ActionBar.NAVIGATION_MODE_LIST is 1 and
    // NAVIGATION_MODE_TABS is 2.
    public static final int tabMode = 2131623957;
    public static final int top = 2131623982;
    public static final int withText = 2131624004;
}
