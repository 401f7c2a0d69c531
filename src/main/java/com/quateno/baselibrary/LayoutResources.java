/*
 * Holds hard-coded integer layout resource IDs as compile-time constants, with the same class-wide
 * spell-check and lint suppressions as the ID classes. The values share no numbers with
 * IdResources: similar names such as nav_drawer here (2130903108) and navdrawer there (2131624211)
 * hold different numbers. A layout constant passed to findViewById therefore looks up an unrelated
 * ID.
 */
package com.quateno.baselibrary;

@SuppressWarnings({"SpellCheckingInspection", "ResourceType"})
public final class LayoutResources {
    // Nothing in Java ties these ints to layouts, so passing IdResources.drawer where a layout is
    // expected compiles just as well as passing a field from this class.
    public final static int abc_action_bar_title_item = 2130903040;
    public final static int abc_action_menu_item_layout = 2130903043;
    public final static int abc_select_dialog_material = 2130903064;
    public final static int abc_alert_dialog_button_bar_material =
            2130903049;
    public final static int abc_action_bar_up_container = 2130903041;
    public final static int abc_search_view = 2130903063;
    public final static int abc_screen_toolbar = 2130903061;
    public final static int abc_alert_dialog_material = 2130903050;
    public final static int abc_activity_chooser_view_list_item =
            2130903048;
    public final static int abc_list_menu_item_radio = 2130903056;
    public final static int abc_popup_menu_item_layout = 2130903057;
    public final static int abc_screen_simple = 2130903059;
    public final static int abc_activity_chooser_view = 2130903047;
    public final static int abc_screen_simple_overlay_action_mode =
            2130903060;
    public final static int abc_action_mode_bar = 2130903045;
    public final static int abc_screen_content_include = 2130903058;
    public final static int abc_expanded_menu_layout = 2130903052;
    public final static int abc_list_menu_item_checkbox = 2130903053;
    public final static int abc_action_mode_close_item_material =
            2130903046;
    public final static int abc_action_bar_view_list_nav_layout =
            2130903042;
    public final static int abc_dialog_title_material = 2130903051;
    public final static int abc_list_menu_item_icon = 2130903054;
    public final static int abc_search_dropdown_item_icons_2line =
            2130903062;
    public final static int abc_list_menu_item_layout = 2130903055;
    public final static int abc_action_menu_layout = 2130903044;
    // This extra suppression applies to this field alone and silences the unused-symbol warning on
    // top of the class-level suppressions.
    @SuppressWarnings("unused")
    public final static int support_simple_spinner_dropdown_item =
            2130903146;
    // The plain, multi-choice and single-choice variants are three separate values, so picking the
    // wrong constant refers to a different layout.
    public final static int select_dialog_item_material =
            2130903137;
    public final static int select_dialog_multichoice_material =
            2130903138;
    public final static int select_dialog_singlechoice_material =
            2130903139;
    public final static int notification_template_part_chronometer =
            2130903119;
    public final static int notification_template_part_time =
            2130903120;
    public final static int preference_dialog_edittext = 2130903126;
    public final static int custom_fullimage_dialog = 2130903082;
    // actionbar_light and actionbar_dark form a pair like the Theme_Light and Theme_Dark styles,
    // but BaseApplication.applyTheme only sets the style and never reads these layout constants.
    public static final int actionbar_light = 2130903066;
    public static final int toolbar_main = 2130903149;
    public static final int actionbar_dark = 2130903065;
    public static final int tstt = 2130903151;
    public static final int units_activity = 2130903152;
    public static final int preference = 2130903124;
    public static final int preference_category = 2130903125;
    public static final int preference_recyclerview = 2130903129;
    public static final int preference_list_fragment = 2130903128;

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
    public static final int nav_activity = 2130903106;
    public static final int nav_drawer = 2130903108;
    public static final int nav_header = 2130903109;
    public static final int navdrawer_item = 2130903110;
    public static final int navdrawer_separator = 2130903111;
    public static final int notification_media_action = 2130903113;
    public static final int notification_media_cancel_action = 2130903114;
    // The big-media layout and its narrow variant are distinct values one apart, 2130903115 and
    // 2130903116.
    public static final int notification_template_big_media = 2130903115;
    public static final int notification_template_big_media_narrow = 2130903116;
    public static final int notification_template_lines = 2130903117;
    public static final int notification_template_media = 2130903118;
    // These row layouts are separate from the view IDs cb_row, tv_row and txt_status_title, which
    // live in IdResources with their own numbers.
    public static final int pref_checkable_row = 2130903121;
    public static final int pref_clickable_row = 2130903122;
    public static final int pref_status_row = 2130903123;
    public static final int preference_information = 2130903127;
    public static final int preference_spinner = 2130903130;
    public static final int preference_widget_checkbox = 2130903131;
    public static final int preference_widget_switch_compat = 2130903132;
    public static final int prefs_activity = 2130903133;
    public static final int swipeable_item = 2130903147;

}
