/*
 * Maps drawable names to fixed int identifiers, kept as public static final fields of a final
 * class with no methods or instance state, so callers read them by class name. Most fields are
 * constant expressions set where they are declared. Five of them (card_serial, card_vin, ic_car,
 * ic_directions_car_black_48dp and round_all_edittext_bg) are blank finals that get their values
 * in the static initializer at the end, which runs once when the class is initialized. Every value
 * in the class starts with 0x7f02 and differs only in its low 16 bits.
 */
package com.quateno.car;

/**
 * Drawable ID definitions.
 */
public final class DrawableIds {
    /**
     * Constants prefixed abc_ take consecutive values, one step per name in alphabetical order,
     * from 0x7f020001 here up to 0x7f02004b for abc_textfield_search_material. That makes 75 names
     * for 75 values with no gap inside the run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;
    public static final int abc_action_bar_item_background_material = 0x7f020002;
    public static final int abc_btn_borderless_material = 0x7f020003;
    public static final int abc_btn_check_material = 0x7f020004;
    /**
     * This field and its _015 partner hold adjacent values, 0x7f020005 and 0x7f020006, but they
     * are separate constants. Reference each by name rather than adding 1 to the first, because
     * the sequences further down have gaps and the same arithmetic would land on an unrelated or
     * undeclared value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;
    public static final int abc_btn_colored_material = 0x7f020007;
    public static final int abc_btn_default_mtrl_shape = 0x7f020008;
    public static final int abc_btn_radio_material = 0x7f020009;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000a;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000b;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000c;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000d;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000f;
    public static final int abc_cab_background_internal_bg = 0x7f020010;
    public static final int abc_cab_background_top_material = 0x7f020011;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f020012;
    public static final int abc_control_background_material = 0x7f020013;
    public static final int abc_dialog_material_background_dark = 0x7f020014;
    public static final int abc_dialog_material_background_light = 0x7f020015;
    public static final int abc_edit_text_material = 0x7f020016;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f02001a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020020;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f020021;
    public static final int abc_ic_star_black_16dp = 0x7f020022;
    public static final int abc_ic_star_black_36dp = 0x7f020023;
    public static final int abc_ic_star_half_black_16dp = 0x7f020024;
    public static final int abc_ic_star_half_black_36dp = 0x7f020025;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020026;
    public static final int abc_item_background_holo_dark = 0x7f020027;
    public static final int abc_item_background_holo_light = 0x7f020028;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020029;
    public static final int abc_list_focused_holo = 0x7f02002a;
    public static final int abc_list_longpressed_holo = 0x7f02002b;
    public static final int abc_list_pressed_holo_dark = 0x7f02002c;
    public static final int abc_list_pressed_holo_light = 0x7f02002d;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002e;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f02002f;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020030;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020031;
    public static final int abc_list_selector_holo_dark = 0x7f020032;
    public static final int abc_list_selector_holo_light = 0x7f020033;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020034;
    public static final int abc_popup_background_mtrl_mult = 0x7f020035;
    public static final int abc_ratingbar_full_material = 0x7f020036;
    public static final int abc_ratingbar_indicator_material = 0x7f020037;
    public static final int abc_ratingbar_small_material = 0x7f020038;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020039;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f02003a;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003b;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003c;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003d;
    public static final int abc_seekbar_thumb_material = 0x7f02003e;
    public static final int abc_seekbar_track_material = 0x7f02003f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f020040;
    public static final int abc_spinner_textfield_background_material = 0x7f020041;
    public static final int abc_switch_thumb_material = 0x7f020042;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020043;
    public static final int abc_tab_indicator_material = 0x7f020044;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020045;
    public static final int abc_text_cursor_material = 0x7f020046;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020047;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020048;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020049;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02004a;
    public static final int abc_textfield_search_material = 0x7f02004b;
    /**
     * The sequence breaks here. accept is 0x7f02004c, but the next name, button, is 0x7f020057, so
     * 0x7f02004d through 0x7f020056 are not declared in this class. No ID here can safely be
     * derived from a neighbour by offset.
     */
    public static final int accept = 0x7f02004c;
    public static final int button = 0x7f020057;
    public static final int button_bg_selector = 0x7f020058;
    /**
     * card_serial has no initializer, so it is not a constant variable in the Java sense. It gets
     * 0x7f020059 in the static block. Other classes therefore read the field at run time instead
     * of having the value copied into them at compile time, and it cannot be used as a switch case
     * label.
     */
    public static final int card_serial;
    /**
     * card_vin is also a blank final, set to 0x7f02005a in the static block. Its value falls
     * between card_serial at 0x7f020059 and circle_mask at 0x7f02005b, so the numeric order stays
     * alphabetical across inline and static-block fields.
     */
    public static final int card_vin;
    public static final int circle_mask = 0x7f02005b;
    public static final int common_full_open_on_phone = 0x7f02005d;
    /**
     * These twenty consecutive constants, 0x7f02005e to 0x7f020071, come in blocks of five. Each
     * block has a base name followed by _disabled, _focused, _normal and _pressed variants, first
     * for the icon and then for the text names in dark and light.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f02005e;
    public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02005f;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f020060;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f020061;
    public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020062;
    public static final int common_google_signin_btn_icon_light = 0x7f020063;
    public static final int common_google_signin_btn_icon_light_disabled = 0x7f020064;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f020065;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f020066;
    public static final int common_google_signin_btn_icon_light_pressed = 0x7f020067;
    public static final int common_google_signin_btn_text_dark = 0x7f020068;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f020069;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f02006a;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f02006b;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f02006c;
    public static final int common_google_signin_btn_text_light = 0x7f02006d;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f02006e;
    public static final int common_google_signin_btn_text_light_focused = 0x7f02006f;
    public static final int common_google_signin_btn_text_light_normal = 0x7f020070;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f020071;
    public static final int common_ic_googleplayservices = 0x7f020072;
    /**
     * This group of twenty repeats the five-per-block layout of the common_google_ group. It runs
     * without gaps from 0x7f020073 to 0x7f020086, directly after common_ic_googleplayservices at
     * 0x7f020072.
     */
    public static final int common_plus_signin_btn_icon_dark = 0x7f020073;
    public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020074;
    public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020075;
    public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020076;
    public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020077;
    public static final int common_plus_signin_btn_icon_light = 0x7f020078;
    public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020079;
    public static final int common_plus_signin_btn_icon_light_focused = 0x7f02007a;
    public static final int common_plus_signin_btn_icon_light_normal = 0x7f02007b;
    public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02007c;
    public static final int common_plus_signin_btn_text_dark = 0x7f02007d;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02007e;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f02007f;
    public static final int common_plus_signin_btn_text_dark_normal = 0x7f020080;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020081;
    public static final int common_plus_signin_btn_text_light = 0x7f020082;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f020083;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f020084;
    public static final int common_plus_signin_btn_text_light_normal = 0x7f020085;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f020086;
    public static final int design_fab_background = 0x7f020087;
    public static final int design_snackbar_background = 0x7f020088;
    /**
     * drawer_header is 0x7f02008a, so 0x7f020089 is skipped after design_snackbar_background at
     * 0x7f020088. The next name, floating_round_activity_bg, jumps again to 0x7f02008f.
     */
    public static final int drawer_header = 0x7f02008a;
    public static final int floating_round_activity_bg = 0x7f02008f;
    public static final int floating_round_activity_bg_dark = 0x7f020090;
    public static final int floating_round_activity_bg_light = 0x7f020091;
    public static final int ic_add_white_24dp = 0x7f020095;
    public static final int ic_arrow_forward_white_24px = 0x7f020099;
    /**
     * ic_car is a blank final set to 0x7f02009a in the static block, which fills the slot between
     * ic_arrow_forward_white_24px at 0x7f020099 and ic_clear_black_24dp at 0x7f02009b. Because it
     * is assigned at run time, it cannot appear in a switch case label, unlike its inline
     * neighbours.
     */
    public static final int ic_car;
    public static final int ic_clear_black_24dp = 0x7f02009b;
    public static final int ic_clear_white_24dp = 0x7f02009c;
    public static final int ic_delete_white_36dp = 0x7f0200a1;
    /**
     * ic_directions_car_black_48dp is assigned 0x7f0200a2 in the static block. The next inline
     * value is 0x7f0200a4, so 0x7f0200a3 is not declared here.
     */
    public static final int ic_directions_car_black_48dp;
    public static final int ic_done_white_24dp = 0x7f0200a4;
    public static final int ic_done_white_24px = 0x7f0200a5;
    public static final int ic_help_white_18dp = 0x7f0200a8;
    public static final int ic_navigate_next_white_24dp = 0x7f0200a9;
    public static final int indicator_dot_grey = 0x7f0200b7;
    public static final int indicator_dot_white = 0x7f0200b8;
    public static final int intro_sync = 0x7f0200b9;
    public static final int line_divider = 0x7f0200ba;
    /**
     * notification_template_icon_bg is out of numeric order. It sits by name between line_divider
     * at 0x7f0200ba and person_image_empty at 0x7f0200bb, yet holds 0x7f0200c9. The file is sorted
     * by name, not by value, so do not assume ascending values when scanning it.
     */
    public static final int notification_template_icon_bg = 0x7f0200c9;
    public static final int person_image_empty = 0x7f0200bb;
    public static final int powered_by_google_dark = 0x7f0200bf;
    public static final int powered_by_google_light = 0x7f0200c0;
    public static final int reject = 0x7f0200c1;
    /**
     * round_all_edittext_bg gets 0x7f0200c2 in the static block, between reject at 0x7f0200c1 and
     * round_bottom_edittext_bg at 0x7f0200c3. The three round_ fields are therefore consecutive.
     */
    public static final int round_all_edittext_bg;
    public static final int round_bottom_edittext_bg = 0x7f0200c3;
    public static final int round_top_edittext_bg = 0x7f0200c4;
    /**
     * section_header comes last by name but is not the largest value:
     * notification_template_icon_bg at 0x7f0200c9 is higher.
     */
    public static final int section_header = 0x7f0200c6;

    static {
        // The static initializer must assign each of the five blank finals exactly once, or the
        // class does not compile. Because these fields are read at run time, changing a value here
        // reaches callers without recompiling them, while a changed inline constant only reaches
        // callers that are recompiled.
        card_serial = 0x7f020059;
        card_vin = 0x7f02005a;
        ic_car = 0x7f02009a;
        ic_directions_car_black_48dp = 0x7f0200a2;
        round_all_edittext_bg = 0x7f0200c2;
    }
}
