/*
 * Keeps a table of named int values that mirror names in R.layout, inside one final class that has
 * no instance state. Most fields get a fixed literal, so they are compile-time constants and javac
 * copies the number into each class that reads them. Two fields, fe_chart_info_rect and
 * units_activity, have no initializer and get their values from R.layout in the static
 * initializer, so their values are read at run time. The literal values rise strictly down the
 * list, but some numbers in that range have no field.
 */
package com.quateno.fueleconomy;

/**
 * Every member is a public static final int, so callers read values as LayoutIds.name and never
 * need an instance; final stops any subclass from adding fields under the same class.
 */
public final class LayoutIds {
    /**
     * The literal sequence starts at 2130903040, and each later literal is larger than the one
     * above it (abc_action_bar_up_container is 2130903041). A new literal field that keeps this
     * order makes a mistyped or swapped value stand out.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    public static final int actionbar_dark = 2130903065;
    public static final int actionbar_light = 2130903066;
    /**
     * The values are not consecutive. actionbar_light is 2130903066 and car_list_item is
     * 2130903071, so no field here holds 2130903067 to 2130903070, and code must not step from one
     * field to the next by adding 1.
     */
    public static final int car_list_item = 2130903071;
    public static final int car_list_item_content = 2130903072;
    public static final int car_profile_activity_carlife = 2130903073;
    public static final int car_profile_activity_plugin = 2130903074;
    public static final int car_profile_fragment_car_id = 2130903075;
    public static final int car_profile_fragment_fe = 2130903076;
    public static final int car_profile_fragment_fuel = 2130903077;
    public static final int car_profile_fragment_model = 2130903078;
    public static final int custom_fullimage_dialog = 2130903082;
    public static final int default_indicator = 2130903083;
    public static final int design_bottom_sheet_dialog = 2130903084;
    public static final int design_layout_snackbar = 2130903085;
    public static final int design_layout_snackbar_include = 2130903086;
    public static final int design_layout_tab_icon = 2130903087;
    public static final int design_layout_tab_text = 2130903088;
    public static final int design_menu_item_action_area = 2130903089;
    public static final int design_navigation_item = 2130903090;
    public static final int design_navigation_item_header = 2130903091;
    public static final int design_navigation_item_separator = 2130903092;
    public static final int design_navigation_item_subheader = 2130903093;
    public static final int design_navigation_menu = 2130903094;
    public static final int design_navigation_menu_item = 2130903095;
    public static final int diag_activation_activity = 2130903096;
    /**
     * With no initializer this is a blank final, not a constant variable, so it cannot be a switch
     * case label or an annotation value. Every read goes through the field, and the first read
     * triggers class initialization, which copies R.layout.fe_chart_info_rect in.
     */
    public static final int fe_chart_info_rect;
    public static final int fragment_intro = 2130903098;
    public static final int fuel_economy_activity = 2130903100;
    public static final int fuel_economy_activity_old = 2130903101;
    public static final int fuel_economy_chart = 2130903102;
    public static final int intro_layout = 2130903103;
    public static final int intro_sign_in_fragment = 2130903104;
    public static final int material_list_item_baseline_marker = 2130903105;
    public static final int nav_activity = 2130903106;
    public static final int nav_car_list_activity = 2130903107;
    public static final int nav_drawer = 2130903108;
    public static final int nav_header = 2130903109;
    public static final int navdrawer_item = 2130903110;
    public static final int navdrawer_separator = 2130903111;
    public static final int notification_media_action = 2130903113;
    public static final int notification_media_cancel_action = 2130903114;
    public static final int notification_template_big_media = 2130903115;
    public static final int notification_template_big_media_narrow = 2130903116;
    public static final int notification_template_lines = 2130903117;
    public static final int notification_template_media = 2130903118;
    public static final int notification_template_part_chronometer = 2130903119;
    public static final int notification_template_part_time = 2130903120;
    public static final int pref_checkable_row = 2130903121;
    public static final int pref_clickable_row = 2130903122;
    public static final int pref_status_row = 2130903123;
    public static final int preference = 2130903124;
    public static final int preference_category = 2130903125;
    public static final int preference_dialog_edittext = 2130903126;
    public static final int preference_information = 2130903127;
    public static final int preference_list_fragment = 2130903128;
    public static final int preference_recyclerview = 2130903129;
    public static final int preference_spinner = 2130903130;
    public static final int preference_widget_checkbox = 2130903131;
    public static final int preference_widget_switch_compat = 2130903132;
    public static final int prefs_activity = 2130903133;
    public static final int progress_indicator = 2130903134;
    public static final int select_dialog_item_material = 2130903137;
    public static final int select_dialog_multichoice_material = 2130903138;
    public static final int select_dialog_singlechoice_material = 2130903139;
    public static final int setup_appbar = 2130903140;
    public static final int spinner_item = 2130903142;
    public static final int spinner_title = 2130903143;
    public static final int support_simple_spinner_dropdown_item = 2130903146;
    public static final int swipeable_item = 2130903147;
    public static final int toolbar_main = 2130903149;
    public static final int tstt = 2130903151;
    /**
     * This is the second blank final, set like fe_chart_info_rect. A class that reads it sees
     * R.layout.units_activity as it is at run time, without being recompiled.
     */
    public static final int units_activity;
    public static final int units_fragment_wizard = 2130903153;
    public static final int welcome_terms_dialog = 2130903154;
    /**
     * welcome_terms_fragment holds the largest literal, 2130903155, so a new literal field added
     * after it keeps the rising order.
     */
    public static final int welcome_terms_fragment = 2130903155;

    static {
        // The static block runs once, when LayoutIds is first initialized, after the literal
        // fields already hold their values. Java's definite-assignment rule requires each blank
        // final to be assigned exactly once here, so deleting or repeating either line stops the
        // class from compiling.
        fe_chart_info_rect = R.layout.fe_chart_info_rect;
        units_activity = R.layout.units_activity;
    }
}
