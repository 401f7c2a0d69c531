/*
 * Holds int constants that stand for layouts by fixed numbers, and every value shares the high
 * half 0x7f03, so entries differ only in their low 16 bits. Most fields get their value where they
 * are declared, while four blank finals are filled in by the static block at the end when the
 * class initialises. Readers only read the fields, and nothing changes them after class
 * initialisation.
 */
package com.quateno.appintro;

/**
 * Final, so it cannot be subclassed, and every field is static, so an object made through the
 * public constructor carries no data.
 */
public final class LayoutIds {

    public LayoutIds() {
    }

    /**
     * A field initialised at its declaration like this is a compile-time constant: the compiler
     * copies the number into each class that reads it, so changing a value here also needs those
     * readers recompiled, and the field may serve as a switch case label.
     */
    public static final int abc_action_bar_title_item= 0x7f030000;
    public static final int abc_action_bar_up_container= 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout= 0x7f030002;
    public static final int abc_action_menu_item_layout= 0x7f030003;
    public static final int abc_action_menu_layout= 0x7f030004;
    public static final int abc_action_mode_bar= 0x7f030005;
    public static final int abc_action_mode_close_item_material= 0x7f030006;
    public static final int abc_activity_chooser_view= 0x7f030007;
    public static final int abc_activity_chooser_view_list_item= 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material= 0x7f030009;
    public static final int abc_alert_dialog_material= 0x7f03000a;
    public static final int abc_dialog_title_material= 0x7f03000b;
    public static final int abc_expanded_menu_layout= 0x7f03000c;
    public static final int abc_list_menu_item_checkbox= 0x7f03000d;
    public static final int abc_list_menu_item_icon= 0x7f03000e;
    public static final int abc_list_menu_item_layout= 0x7f03000f;
    public static final int abc_list_menu_item_radio= 0x7f030010;
    public static final int abc_popup_menu_item_layout= 0x7f030011;
    public static final int abc_screen_content_include= 0x7f030012;
    public static final int abc_screen_simple= 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode= 0x7f030014;
    public static final int abc_screen_toolbar= 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line= 0x7f030016;
    public static final int abc_search_view= 0x7f030017;
    public static final int abc_select_dialog_material= 0x7f030018;
    /**
     * The low half jumps from 0x0018 to 0x0061 here because the values between belong to fields
     * declared further down, such as fragment_intro at 0x003a, so a new value must be checked
     * against the whole class and not only its neighbours.
     */
    public static final int select_dialog_item_material= 0x7f030061;
    public static final int select_dialog_multichoice_material= 0x7f030062;
    public static final int select_dialog_singlechoice_material= 0x7f030063;
    public static final int support_simple_spinner_dropdown_item= 0x7f03006a;

    /**
     * Blank final with no initialiser: the static block below must assign it exactly once, or the
     * class does not compile.
     */
    public static final int intro_layout;

    public static final int default_indicator;

    public static final int welcome_terms_dialog;
    public static final int welcome_terms_fragment;

    public static final int fragment_intro = 0x7f03003a;

    public static final int nav_activity = 0x7f030042;
    public static final int nav_drawer = 0x7f030044;
    public static final int nav_header = 0x7f030045;
    public static final int navdrawer_item = 0x7f030046;
    public static final int navdrawer_separator = 0x7f030047;
    public static final int tstt = 0x7f03006f;

// Preferences
    public static final int prefs_activity = 0x7f03005d;

    public static final int preference_list_fragment = 0x7f030058;
    public static final int preference_recyclerview = 0x7f030059;
    public static final int pref_clickable_row = 0x7f030052;
    public static final int preference = 0x7f030054;
    public static final int preference_category = 0x7f030055;
    public static final int pref_status_row = 0x7f030053;
    public static final int pref_checkable_row = 0x7f030051;
    public static final int preference_information = 0x7f030057;
    public static final int preference_widget_checkbox = 0x7f03005b;
    public static final int preference_widget_switch_compat = 0x7f03005c;
    public static final int preference_spinner = 0x7f03005a;
    public static final int preference_dialog_edittext = 0x7f030056;

// Units
    public static final int units_activity = 0x7f030070;

// ToolbarMain
    public static final int toolbar_main = 0x7f03006d;

// Appbar
    public static final int setup_appbar = 0x7f030064;

    /**
     * No two fields in this class share a value; the low halves run from 0x0000 to 0x0073 with
     * gaps, for example 0x0039 is absent while 0x0038 and 0x003a are taken.
     */
    public static final int diag_activation_activity = 0x7f030038;

// Progress indicator
    public static final int progress_indicator = 0x7f03005e;

    public static final int actionbar_dark = 0x7f030019;
    public static final int actionbar_light = 0x7f03001a;

     public static final int custom_fullimage_dialog = 0x7f03002a;

    public static final int design_bottom_sheet_dialog = 0x7f03002c;
    public static final int design_layout_snackbar = 0x7f03002d;
    public static final int design_layout_snackbar_include = 0x7f03002e;
    public static final int design_layout_tab_icon = 0x7f03002f;
    public static final int design_layout_tab_text = 0x7f030030;
    public static final int design_menu_item_action_area = 0x7f030031;
    public static final int design_navigation_item = 0x7f030032;
    public static final int design_navigation_item_header = 0x7f030033;
    public static final int design_navigation_item_separator = 0x7f030034;
    public static final int design_navigation_item_subheader = 0x7f030035;
    public static final int design_navigation_menu = 0x7f030036;
    public static final int design_navigation_menu_item = 0x7f030037;

// Notification templates
    public static final int notification_media_action =  0x7f030049;
    public static final int notification_media_cancel_action = 0x7f03004a;
    public static final int notification_template_big_media = 0x7f03004b;
    public static final int notification_template_big_media_narrow = 0x7f03004c;
    public static final int notification_template_lines = 0x7f03004d;
    public static final int notification_template_media = 0x7f03004e;
    public static final int notification_template_part_chronometer = 0x7f03004f;
    public static final int notification_template_part_time = 0x7f030050;

    public static final int swipeable_item = 0x7f03006b;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // Since these four are read when the code runs instead of being copied into readers, code
        // using them cannot put them in switch case labels, and a new value here reaches other
        // classes without those classes being recompiled.
        default_indicator = 0x7f03002b;
        intro_layout = 0x7f03003f;
        welcome_terms_dialog = 0x7f030072;
        welcome_terms_fragment = 0x7f030073;
    }

}// end LayoutIds
