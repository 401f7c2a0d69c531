/*
 * Holds a flat table of 242 named int constants whose values together fill 2131230720 through
 * 2131230961, each value used exactly once, so a value maps back to a single name. No logic runs
 * here; other code reads the fields by name through the class. Most fields are compile-time
 * constants, so their numbers are copied into the code that reads them. Three are instead assigned
 * in the static initializer at the end, so they are read from this class at run time after it has
 * been initialized. Fields are listed in name order, not value order.
 */
package com.quateno.triplogger;

/**
 * Declared final, so no subclass can add or hide entries. No constructor is written, so Java
 * supplies a public no-argument one, but every member is static: an instance would hold nothing,
 * and all access goes through the class name.
 */
public final class DimenIds {
    /**
     * A field with an initializer like this one is a constant variable under the Java language
     * rules, so a class that reads it gets the number copied in when that class is compiled.
     * Changing a value here only reaches other classes once they are recompiled as well. Such
     * fields can also serve as switch case labels and annotation values, which the three blank
     * finals further down cannot.
     */
    public static final int abc_action_bar_content_inset_material = 2131230738;
    /**
     * Values between 2131230720 and 2131230740 follow no numeric order against their neighbours:
     * the field above holds 2131230738 and this one 2131230724. So a field's value cannot be
     * worked out from its position in the list.
     */
    public static final int abc_action_bar_default_height_material = 2131230724;
    public static final int abc_action_bar_default_padding_end_material = 2131230739;
    public static final int abc_action_bar_default_padding_start_material = 2131230740;
    /**
     * From 2131230775 upward, values rise by exactly one from field to field in file order,
     * skipping fields whose value lies below 2131230775. This field opens that run with
     * 2131230775, the next one has 2131230776, and so on to the end of the file.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230775;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230776;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230777;
    public static final int abc_action_bar_progress_bar_size = 2131230725;
    public static final int abc_action_bar_stacked_max_height = 2131230778;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230779;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230780;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230781;
    public static final int abc_action_button_min_height_material = 2131230782;
    public static final int abc_action_button_min_width_material = 2131230783;
    public static final int abc_action_button_min_width_overflow_material = 2131230784;
    public static final int abc_alert_dialog_button_bar_height = 2131230723;
    public static final int abc_button_inset_horizontal_material = 2131230785;
    public static final int abc_button_inset_vertical_material = 2131230786;
    public static final int abc_button_padding_horizontal_material = 2131230787;
    public static final int abc_button_padding_vertical_material = 2131230788;
    public static final int abc_config_prefDialogWidth = 2131230730;
    public static final int abc_control_corner_material = 2131230789;
    public static final int abc_control_inset_material = 2131230790;
    public static final int abc_control_padding_material = 2131230791;
    public static final int abc_dialog_fixed_height_major = 2131230731;
    public static final int abc_dialog_fixed_height_minor = 2131230732;
    public static final int abc_dialog_fixed_width_major = 2131230733;
    public static final int abc_dialog_fixed_width_minor = 2131230734;
    public static final int abc_dialog_list_padding_vertical_material = 2131230792;
    public static final int abc_dialog_min_width_major = 2131230735;
    public static final int abc_dialog_min_width_minor = 2131230736;
    public static final int abc_dialog_padding_material = 2131230793;
    public static final int abc_dialog_padding_top_material = 2131230794;
    public static final int abc_disabled_alpha_material_dark = 2131230795;
    public static final int abc_disabled_alpha_material_light = 2131230796;
    public static final int abc_dropdownitem_icon_width = 2131230797;
    public static final int abc_dropdownitem_text_padding_left = 2131230798;
    public static final int abc_dropdownitem_text_padding_right = 2131230799;
    public static final int abc_edit_text_inset_bottom_material = 2131230800;
    public static final int abc_edit_text_inset_horizontal_material = 2131230801;
    public static final int abc_edit_text_inset_top_material = 2131230802;
    public static final int abc_floating_window_z = 2131230803;
    public static final int abc_list_item_padding_horizontal_material = 2131230804;
    public static final int abc_panel_menu_list_width = 2131230805;
    public static final int abc_search_view_preferred_width = 2131230806;
    public static final int abc_search_view_text_min_width = 2131230737;
    public static final int abc_seekbar_track_background_height_material = 2131230807;
    public static final int abc_seekbar_track_progress_height_material = 2131230808;
    public static final int abc_select_dialog_padding_start_material = 2131230809;
    /**
     * A worked case of the skipping rule: this field holds 2131230773, below the rising run. The
     * run therefore goes straight from 2131230809 on the field above to 2131230810 on the field
     * below, without counting this one.
     */
    public static final int abc_switch_padding = 2131230773;
    public static final int abc_text_size_body_1_material = 2131230810;
    public static final int abc_text_size_body_2_material = 2131230811;
    public static final int abc_text_size_button_material = 2131230812;
    public static final int abc_text_size_caption_material = 2131230813;
    public static final int abc_text_size_display_1_material = 2131230814;
    public static final int abc_text_size_display_2_material = 2131230815;
    public static final int abc_text_size_display_3_material = 2131230816;
    public static final int abc_text_size_display_4_material = 2131230817;
    public static final int abc_text_size_headline_material = 2131230818;
    public static final int abc_text_size_large_material = 2131230819;
    public static final int abc_text_size_medium_material = 2131230820;
    public static final int abc_text_size_menu_material = 2131230821;
    public static final int abc_text_size_small_material = 2131230822;
    public static final int abc_text_size_subhead_material = 2131230823;
    /**
     * Both toolbar text sizes, this one and the one two lines down, sit below the rising run at
     * 2131230726 and 2131230727. Around them the run still climbs unbroken from 2131230823 to
     * 2131230824.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230726;
    public static final int abc_text_size_title_material = 2131230824;
    public static final int abc_text_size_title_material_toolbar = 2131230727;
    public static final int action_bar_auto_hide_min_y = 2131230825;
    public static final int action_bar_auto_hide_sensivity = 2131230826;
    /**
     * From here on, values 2131230741 through 2131230772 that lie below the rising run climb in
     * file order too. They begin with this field at 2131230741 and the next two at 2131230742 and
     * 2131230743, then continue through design_navigation_max_width at 2131230744 and the snackbar
     * and tab fields.
     */
    public static final int action_button_min_width = 2131230741;
    public static final int action_button_padding = 2131230827;
    public static final int activation_floating_height = 2131230828;
    public static final int activation_floating_width = 2131230829;
    /**
     * Holds 2131230774, the highest value below the rising run, even though it appears this early
     * in name order. The fields on either side still step from 2131230829 to 2131230830.
     */
    public static final int activity_horizontal_margin = 2131230774;
    public static final int add_to_schedule_button_height = 2131230742;
    public static final int add_to_schedule_button_height_no_padding = 2131230743;
    public static final int app_bar_height_extended = 2131230728;
    public static final int browse_sessions_anim_amount = 2131230830;
    public static final int butter_bar_height = 2131230831;
    public static final int card_corner_radius = 2131230832;
    public static final int card_elevation = 2131230833;
    public static final int cardview_compat_inset_shadow = 2131230834;
    public static final int cardview_default_elevation = 2131230835;
    public static final int cardview_default_radius = 2131230836;
    public static final int chart_height = 2131230837;
    public static final int content_padding_normal = 2131230838;
    public static final int data_item_padding = 2131230839;
    public static final int design_appbar_elevation = 2131230840;
    public static final int design_bottom_sheet_modal_elevation = 2131230841;
    public static final int design_bottom_sheet_modal_peek_height = 2131230842;
    public static final int design_fab_border_width = 2131230843;
    public static final int design_fab_elevation = 2131230844;
    public static final int design_fab_image_size = 2131230845;
    public static final int design_fab_size_mini = 2131230846;
    public static final int design_fab_size_normal = 2131230847;
    public static final int design_fab_translation_z_pressed = 2131230848;
    public static final int design_navigation_elevation = 2131230849;
    public static final int design_navigation_icon_padding = 2131230850;
    public static final int design_navigation_icon_size = 2131230851;
    /**
     * Sits in the lower range at 2131230744, between the consecutive upper-range neighbours
     * 2131230851 and 2131230852.
     */
    public static final int design_navigation_max_width = 2131230744;
    public static final int design_navigation_padding_bottom = 2131230852;
    public static final int design_navigation_separator_vertical_padding = 2131230853;
    public static final int design_snackbar_action_inline_max_width = 2131230745;
    public static final int design_snackbar_background_corner_radius = 2131230746;
    public static final int design_snackbar_elevation = 2131230854;
    public static final int design_snackbar_extra_spacing_horizontal = 2131230747;
    public static final int design_snackbar_max_width = 2131230748;
    public static final int design_snackbar_min_width = 2131230749;
    public static final int design_snackbar_padding_horizontal = 2131230855;
    public static final int design_snackbar_padding_vertical = 2131230856;
    public static final int design_snackbar_padding_vertical_2lines = 2131230750;
    public static final int design_snackbar_text_size = 2131230857;
    public static final int design_tab_max_width = 2131230858;
    public static final int design_tab_scrollable_min_width = 2131230751;
    public static final int design_tab_text_size = 2131230859;
    public static final int design_tab_text_size_2line = 2131230860;
    public static final int detail_breadcrumb_height = 2131230752;
    public static final int disabled_alpha_material_dark = 2131230861;
    public static final int disabled_alpha_material_light = 2131230862;
    public static final int element_spacing_normal = 2131230863;
    public static final int expert_icon_size = 2131230864;
    public static final int explore_dropdown_item_height = 2131230865;
    public static final int explore_dropdown_item_padding_indented = 2131230866;
    public static final int explore_dropdown_item_padding_normal = 2131230867;
    public static final int explore_dropdown_item_width = 2131230868;
    public static final int explore_grid_padding = 2131230869;
    public static final int explore_grid_padding_half = 2131230870;
    public static final int explore_hero_item_height = 2131230753;
    public static final int explore_spinner_width = 2131230871;
    public static final int fab_elevation = 2131230872;
    public static final int fab_margin_right = 2131230873;
    public static final int fab_press_translation_z = 2131230874;
    public static final int filter_spinner_width = 2131230754;
    public static final int filterbar_height = 2131230875;
    public static final int hashtag_desc_size = 2131230876;
    public static final int hashtag_height = 2131230877;
    public static final int hashtag_hero_text_size = 2131230755;
    public static final int hashtag_line_height = 2131230878;
    public static final int hashtag_text_size = 2131230756;
    public static final int headerbar_elevation = 2131230879;
    public static final int highlight_alpha_material_colored = 2131230880;
    public static final int highlight_alpha_material_dark = 2131230881;
    public static final int highlight_alpha_material_light = 2131230882;
    public static final int indeterminate_progress_size = 2131230883;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230884;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131230885;
    public static final int item_touch_helper_swipe_escape_velocity = 2131230886;
    /**
     * The keyline fields take 2131230757 through 2131230761, continuing the lower-range climb from
     * the hashtag text size at 2131230756.
     */
    public static final int keyline_1 = 2131230757;
    public static final int keyline_1_minus_8dp = 2131230758;
    public static final int keyline_2 = 2131230759;
    public static final int keyline_2_minus_16dp = 2131230760;
    public static final int keyline_2_session_detail = 2131230761;
    public static final int list_extra_button_width = 2131230887;
    public static final int list_item_action_height = 2131230888;
    public static final int list_item_action_margin = 2131230889;
    public static final int list_item_action_width = 2131230890;
    public static final int list_item_avatar_padding_horizontal = 2131230891;
    public static final int list_item_avatar_padding_vertical = 2131230892;
    public static final int list_item_dense_height = 2131230893;
    public static final int list_item_dense_padding_bottom = 2131230894;
    public static final int list_item_dense_padding_horizontal = 2131230895;
    public static final int list_item_dense_padding_top = 2131230896;
    public static final int list_item_first_line_text_size = 2131230897;
    public static final int list_item_height = 2131230898;
    public static final int list_item_icon_padding_top = 2131230899;
    public static final int list_item_padding_bottom = 2131230900;
    public static final int list_item_padding_end = 2131230901;
    public static final int list_item_padding_top = 2131230902;
    public static final int list_item_second_line_text_size = 2131230903;
    public static final int list_scroll_top_offset = 2131230904;
    /**
     * The livestream fields continue the lower-range climb with 2131230762 through 2131230768. The
     * list_item fields just above take upper-range values, so the two sequences interleave here.
     */
    public static final int livestream_dropdown_item_height = 2131230762;
    public static final int livestream_dropdown_item_width = 2131230763;
    public static final int livestream_dropdown_text_size = 2131230764;
    public static final int livestream_session_summary_text_size = 2131230765;
    public static final int livestream_session_title_text_size = 2131230766;
    public static final int livestream_spinner_text_size = 2131230767;
    public static final int livestream_spinner_width = 2131230768;
    public static final int map_content_padding = 2131230905;
    public static final int map_info_maxwidth = 2131230906;
    public static final int map_infowindow_width = 2131230907;
    public static final int map_multipane_right_padding = 2131230908;
    public static final int margin_huge = 2131230909;
    public static final int margin_large = 2131230910;
    public static final int margin_medium = 2131230911;
    public static final int margin_small = 2131230912;
    public static final int margin_tiny = 2131230913;
    public static final int multipane_half_padding = 2131230914;
    public static final int multipane_padding = 2131230915;
    public static final int my_schedule_item_height = 2131230769;
    public static final int my_schedule_item_height_break = 2131230770;
    public static final int my_schedule_item_height_past = 2131230916;
    public static final int my_schedule_time_column_width = 2131230917;
    public static final int my_schedule_title_strip_padding = 2131230918;
    public static final int navdrawer_chosen_account_height = 2131230919;
    public static final int navdrawer_profile_image_size = 2131230920;
    public static final int navdrawer_width = 2131230921;
    public static final int navview_account_list_top_padding = 2131230922;
    public static final int navview_between_text_and_account_selector = 2131230923;
    public static final int navview_chosen_account_height = 2131230924;
    public static final int navview_end_padding = 2131230925;
    public static final int navview_header_bottom_padding = 2131230926;
    public static final int navview_menu_item_top_bottom_padding = 2131230927;
    public static final int navview_profile_image_size = 2131230928;
    public static final int navview_start_padding = 2131230929;
    public static final int navview_top_padding = 2131230930;
    public static final int navview_width = 2131230931;
    public static final int notification_large_icon_height = 2131230932;
    public static final int notification_large_icon_width = 2131230933;
    public static final int notification_subtext_size = 2131230934;
    public static final int page_margin_width = 2131230935;
    public static final int partner_icon_size = 2131230936;
    public static final int sandbox_company_image_size = 2131230771;
    public static final int schedule_block_time_width = 2131230937;
    /**
     * Declared without an initializer, so Java requires exactly one assignment to it in a static
     * initializer, and the class will not compile without it. Because of that it is not a constant
     * variable: other classes read it through the field at run time rather than having the number
     * copied in. It cannot appear as a switch case label or annotation value.
     */
    public static final int session_detail_max_header_elevation;
    /**
     * Holds 2131230772, the last lower-range value that follows file order. The two remaining
     * lower values, 2131230773 and 2131230774, belong to abc_switch_padding and
     * activity_horizontal_margin near the top.
     */
    public static final int session_detail_speaker_left_offset = 2131230772;
    public static final int session_details_extra_space_bottom = 2131230939;
    /**
     * Same arrangement as session_detail_max_header_elevation. The static block gives it
     * 2131230940, one above session_details_extra_space_bottom just before it.
     */
    public static final int session_details_floating_height;
    /**
     * Also assigned in the static block, where it takes 2131230941. That keeps the rising run
     * unbroken up to social_hz_margin at 2131230942.
     */
    public static final int session_details_floating_width;
    /**
     * Out of the rising run with 2131230729, so the fields on either side step directly from
     * 2131230941 to 2131230942.
     */
    public static final int setup_app_bar_height = 2131230729;
    public static final int social_hz_margin = 2131230942;
    public static final int speaker_image_size = 2131230943;
    public static final int spinner_left_padding = 2131230944;
    public static final int swipe_refresh_progress_bar_end_margin = 2131230945;
    public static final int swipe_refresh_progress_bar_start_margin = 2131230946;
    public static final int tag_color_dot_size = 2131230947;
    public static final int text_size_diff_large_small = 2131230948;
    public static final int text_size_large = 2131230949;
    public static final int text_size_medium = 2131230950;
    public static final int text_size_small = 2131230951;
    public static final int text_size_xlarge = 2131230952;
    public static final int text_size_xsmall = 2131230953;
    public static final int track_icon_padding = 2131230954;
    public static final int track_icon_size = 2131230955;
    public static final int track_icon_source_size = 2131230956;
    /**
     * These three fields hold the lowest values in the class, 2131230720 through 2131230722,
     * although they are listed near the end by name.
     */
    public static final int trip_log_card_desc_text_size = 2131230720;
    public static final int trip_log_card_unit_text_size = 2131230721;
    public static final int trip_log_card_value_text_size = 2131230722;
    /**
     * Resumes the rising run at 2131230957 after the lower-range entries above. The widget fields
     * then finish it with 2131230961, the highest value here.
     */
    public static final int whats_on_height = 2131230957;
    public static final int widget_item_height = 2131230958;
    public static final int widget_item_height_break = 2131230959;
    public static final int widget_margin = 2131230960;
    public static final int widget_schedule_time_width = 2131230961;

    static {
        // Static initializers and field initializers run once, in textual order, when the class is
        // first initialized. Before this block runs, these three fields read as 0, which is
        // visible only to code that reaches them during that initialization. The value 2131230938
        // fills the gap between schedule_block_time_width at 2131230937 and
        // session_details_extra_space_bottom at 2131230939, keeping every value in the range used
        // once.
        session_detail_max_header_elevation = 2131230938;
        // Fills 2131230940, between 2131230939 and the next assignment's 2131230941.
        session_details_floating_height = 2131230940;
        // Takes 2131230941, after which no blank finals remain unassigned, so initialization of
        // the class completes.
        session_details_floating_width = 2131230941;
    }
}
