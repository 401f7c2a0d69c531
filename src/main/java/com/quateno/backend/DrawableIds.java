/*
 * Gives each drawable name a fixed int value. Every field except intro_sync has a constant
 * initializer, so its number is copied into each class that reads it at compile time, and those
 * reads never touch this class at run time. intro_sync is a blank final set by the static block,
 * so callers read it from this class, and the first such read runs that block. The class has no
 * methods and no instance state.
 */
package com.quateno.backend;

/**
 * Being final stops subclassing. No constructor is declared, so Java still supplies a public
 * no-argument one. An instance would carry nothing, since every member is static.
 */
public final class DrawableIds {
    /**
     * These initializers are constant expressions, so a number changed here does not reach classes
     * compiled earlier: each caller keeps its copied value until it is recompiled. Such fields may
     * also be used as switch case labels, which intro_sync cannot.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837505;
    public static final int abc_action_bar_item_background_material = 2130837506;
    public static final int abc_btn_borderless_material = 2130837507;
    public static final int abc_btn_check_material = 2130837508;
    /**
     * The names ending _000 and _015 take consecutive values, 2130837509 and 2130837510. The
     * suffix is only part of the name; each value comes from its own literal.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
    public static final int abc_btn_colored_material = 2130837511;
    public static final int abc_btn_default_mtrl_shape = 2130837512;
    public static final int abc_btn_radio_material = 2130837513;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837515;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837516;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837517;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837518;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837519;
    public static final int abc_cab_background_internal_bg = 2130837520;
    public static final int abc_cab_background_top_material = 2130837521;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837522;
    public static final int abc_control_background_material = 2130837523;
    public static final int abc_dialog_material_background_dark = 2130837524;
    public static final int abc_dialog_material_background_light = 2130837525;
    public static final int abc_edit_text_material = 2130837526;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_clear_mtrl_alpha = 2130837528;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837529;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837531;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837532;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837534;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837535;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837536;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837537;
    public static final int abc_ic_star_black_16dp = 2130837538;
    public static final int abc_ic_star_black_36dp = 2130837539;
    public static final int abc_ic_star_half_black_16dp = 2130837540;
    public static final int abc_ic_star_half_black_36dp = 2130837541;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837542;
    public static final int abc_item_background_holo_dark = 2130837543;
    public static final int abc_item_background_holo_light = 2130837544;
    public static final int abc_list_divider_mtrl_alpha = 2130837545;
    public static final int abc_list_focused_holo = 2130837546;
    public static final int abc_list_longpressed_holo = 2130837547;
    public static final int abc_list_pressed_holo_dark = 2130837548;
    public static final int abc_list_pressed_holo_light = 2130837549;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837550;
    public static final int abc_list_selector_background_transition_holo_light = 2130837551;
    public static final int abc_list_selector_disabled_holo_dark = 2130837552;
    public static final int abc_list_selector_disabled_holo_light = 2130837553;
    public static final int abc_list_selector_holo_dark = 2130837554;
    public static final int abc_list_selector_holo_light = 2130837555;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837556;
    public static final int abc_popup_background_mtrl_mult = 2130837557;
    public static final int abc_ratingbar_full_material = 2130837558;
    public static final int abc_ratingbar_indicator_material = 2130837559;
    public static final int abc_ratingbar_small_material = 2130837560;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2130837561;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837562;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837563;
    public static final int abc_scrubber_primary_mtrl_alpha = 2130837564;
    public static final int abc_scrubber_track_mtrl_alpha = 2130837565;
    public static final int abc_seekbar_thumb_material = 2130837566;
    public static final int abc_seekbar_track_material = 2130837567;
    public static final int abc_spinner_mtrl_am_alpha = 2130837568;
    public static final int abc_spinner_textfield_background_material = 2130837569;
    public static final int abc_switch_thumb_material = 2130837570;
    public static final int abc_switch_track_mtrl_alpha = 2130837571;
    public static final int abc_tab_indicator_material = 2130837572;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837573;
    public static final int abc_text_cursor_material = 2130837574;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837575;
    public static final int abc_textfield_default_mtrl_alpha = 2130837576;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837577;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837578;
    public static final int abc_textfield_search_material = 2130837579;
    /**
     * Values climb with the alphabetical order of the names, but not always by one. accept is
     * 2130837580 and button is 2130837591, so the ten numbers in between have no name in this
     * class, and nothing here lets a caller treat the range as contiguous.
     */
    public static final int accept = 2130837580;
    public static final int button = 2130837591;
    public static final int button_bg_selector = 2130837592;
    public static final int circle_mask = 2130837595;
    /**
     * Java does not check that two constants hold different numbers. A repeated value would
     * compile without complaint, so distinctness rests only on how these literals are written.
     */
    public static final int common_full_open_on_phone = 2130837597;
    public static final int common_google_signin_btn_icon_dark = 2130837598;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837599;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837600;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837601;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837602;
    public static final int common_google_signin_btn_icon_light = 2130837603;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837604;
    public static final int common_google_signin_btn_icon_light_focused = 2130837605;
    public static final int common_google_signin_btn_icon_light_normal = 2130837606;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837607;
    public static final int common_google_signin_btn_text_dark = 2130837608;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837609;
    public static final int common_google_signin_btn_text_dark_focused = 2130837610;
    public static final int common_google_signin_btn_text_dark_normal = 2130837611;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837612;
    public static final int common_google_signin_btn_text_light = 2130837613;
    public static final int common_google_signin_btn_text_light_disabled = 2130837614;
    public static final int common_google_signin_btn_text_light_focused = 2130837615;
    public static final int common_google_signin_btn_text_light_normal = 2130837616;
    public static final int common_google_signin_btn_text_light_pressed = 2130837617;
    public static final int common_ic_googleplayservices = 2130837618;
    public static final int common_plus_signin_btn_icon_dark = 2130837619;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837620;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837621;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837622;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837623;
    public static final int common_plus_signin_btn_icon_light = 2130837624;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837625;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837626;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837627;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837628;
    public static final int common_plus_signin_btn_text_dark = 2130837629;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837630;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837631;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837632;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837633;
    public static final int common_plus_signin_btn_text_light = 2130837634;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837635;
    public static final int common_plus_signin_btn_text_light_focused = 2130837636;
    public static final int common_plus_signin_btn_text_light_normal = 2130837637;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837638;
    public static final int design_fab_background = 2130837639;
    public static final int design_snackbar_background = 2130837640;
    public static final int drawer_header = 2130837642;
    public static final int floating_round_activity_bg = 2130837647;
    public static final int floating_round_activity_bg_dark = 2130837648;
    public static final int floating_round_activity_bg_light = 2130837649;
    /**
     * The gaps widen from here. ic_add_white_24dp at 2130837653 follows
     * floating_round_activity_bg_light at 2130837649, leaving three numbers unnamed between them.
     */
    public static final int ic_add_white_24dp = 2130837653;
    public static final int ic_arrow_forward_white_24px = 2130837657;
    public static final int ic_clear_black_24dp = 2130837659;
    public static final int ic_clear_white_24dp = 2130837660;
    public static final int ic_done_white_24px = 2130837669;
    public static final int ic_navigate_next_white_24dp = 2130837673;
    public static final int indicator_dot_grey = 2130837687;
    public static final int indicator_dot_white = 2130837688;
    /**
     * As a blank final with no initializer, it must be assigned exactly once in a static
     * initializer or the class fails to compile. It is not a constant variable, so every read
     * loads the field at run time. Its number, 2130837689, keeps the ascending run between
     * indicator_dot_white (2130837688) and line_divider (2130837690).
     */
    public static final int intro_sync;
    public static final int line_divider = 2130837690;
    public static final int person_image_empty = 2130837691;
    public static final int powered_by_google_dark = 2130837695;
    public static final int powered_by_google_light = 2130837696;
    public static final int reject = 2130837697;
    public static final int round_all_edittext_bg = 2130837698;
    public static final int round_bottom_edittext_bg = 2130837699;
    public static final int round_top_edittext_bg = 2130837700;
    public static final int section_header = 2130837702;
    /**
     * This last constant, 2130837705, still rises from section_header at 2130837702. Java imposes
     * no order on field values, though, so a constant added out of sequence would compile just the
     * same.
     */
    public static final int notification_template_icon_bg = 2130837705;

    // Assigned at class init so the value is not inlined into callers.
    static {
        // This block runs once, when the class is first initialized, for example on the first read
        // of intro_sync; reads of the inlined constants above never trigger it. A number edited
        // here reaches callers without recompiling them, unlike any initializer above.
        intro_sync = 2130837689;
    }
}
