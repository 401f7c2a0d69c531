/*
 * A table of named int constants with no behaviour. Most are constant expressions. A group of
 * fields is declared without a value and assigned exactly once in the static block at the end.
 */
package com.quateno.car;

public final class ColorResources {

    /**
     * Every field is static, so an object created through this public constructor holds no state
     * of its own.
     */
    public ColorResources() {
    }

    /**
     * Fields with an initializer are constant expressions. javac copies their values into any
     * class that reads them, so changing one means recompiling those readers. They can also serve
     * as switch case labels.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d009c;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d009d;
    public static final int abc_color_highlight_material = 0x7f0d009e;
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d009f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00a0;
    public static final int abc_primary_text_material_dark = 0x7f0d00a1;
    public static final int abc_primary_text_material_light = 0x7f0d00a2;
    public static final int abc_search_url_text = 0x7f0d00a3;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    public static final int abc_secondary_text_material_dark = 0x7f0d00a4;
    public static final int abc_secondary_text_material_light = 0x7f0d00a5;
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int amethyst = 0x7f0d0006;
    /**
     * A blank static final. The static block must assign it exactly once, or the class does not
     * compile. Because it is not a constant expression, readers fetch it at run time, and it
     * cannot be a switch case label.
     */
    public static final int avocado;
    public static final int background_floating_material_dark = 0x7f0d0008;
    public static final int background_floating_material_light = 0x7f0d0009;
    public static final int background_material_dark = 0x7f0d000a;
    public static final int background_material_light = 0x7f0d000b;
    public static final int banana = 0x7f0d000c;
    /**
     * Blank final, like avocado: its value comes only from the static block.
     */
    public static final int basil;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int birch;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int blueberry;
    public static final int body_text_1 = 0x7f0d0010;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0015;
    public static final int bright_foreground_disabled_material_light = 0x7f0d0016;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d0017;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0018;
    public static final int bright_foreground_material_dark = 0x7f0d0019;
    public static final int bright_foreground_material_light = 0x7f0d001a;
    public static final int button_material_dark = 0x7f0d001b;
    public static final int button_material_light = 0x7f0d001c;
    public static final int cardview_dark_background = 0x7f0d001d;
    public static final int cardview_light_background = 0x7f0d001e;
    public static final int cardview_shadow_end_color = 0x7f0d001f;
    public static final int cardview_shadow_start_color = 0x7f0d0020;
    public static final int cherry = 0x7f0d0021;
    public static final int citron = 0x7f0d0022;
    /**
     * Blank final, so it is read at run time rather than copied into callers.
     */
    public static final int cobalt;
    /**
     * Blank final, so it is read at run time rather than copied into callers.
     */
    public static final int cocoa;
    public static final int common_action_bar_splitter = 0x7f0d0025;
    public static final int common_google_signin_btn_text_dark = 0x7f0d00a6;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0d0026;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0d0027;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0d0028;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0d0029;
    public static final int common_google_signin_btn_text_light = 0x7f0d00a7;
    public static final int common_google_signin_btn_text_light_default = 0x7f0d002a;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0d002b;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0d002c;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0d002d;
    public static final int common_plus_signin_btn_text_dark = 0x7f0d00a8;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0d002e;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0d002f;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0d0030;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0d0031;
    public static final int common_plus_signin_btn_text_light = 0x7f0d00a9;
    public static final int common_plus_signin_btn_text_light_default = 0x7f0d0032;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0d0033;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0d0034;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0d0035;
    public static final int dark_background = 0x7f0d0036;
    public static final int dark_card_background = 0x7f0d0037;
    public static final int dark_color_accent = 0x7f0d0038;
    public static final int dark_color_primary = 0x7f0d0039;
    public static final int dark_color_primary_dark = 0x7f0d003a;
    public static final int dark_divider = 0x7f0d003b;
    public static final int dark_text_color_primary = 0x7f0d003c;
    public static final int dark_text_color_secondary = 0x7f0d003d;
    public static final int design_fab_shadow_end_color = 0x7f0d003e;
    public static final int design_fab_shadow_mid_color = 0x7f0d003f;
    public static final int design_fab_shadow_start_color = 0x7f0d0040;
    public static final int design_fab_stroke_end_inner_color = 0x7f0d0041;
    public static final int design_fab_stroke_end_outer_color = 0x7f0d0042;
    public static final int design_fab_stroke_top_inner_color = 0x7f0d0043;
    public static final int design_fab_stroke_top_outer_color = 0x7f0d0044;
    public static final int design_snackbar_background_color = 0x7f0d0045;
    public static final int design_textinput_error_color_dark = 0x7f0d0046;
    public static final int design_textinput_error_color_light = 0x7f0d0047;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0048;
    public static final int dim_foreground_disabled_material_light = 0x7f0d0049;
    public static final int dim_foreground_material_dark = 0x7f0d004a;
    public static final int dim_foreground_material_light = 0x7f0d004b;
    /**
     * Blank final, assigned in the static block. Unlike the neighbouring initialized fields, it
     * cannot be used as a case label.
     */
    public static final int eucalyptus;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int flamingo;
    public static final int flat_button_bg_normal_color = 0x7f0d004e;
    public static final int flat_button_bg_pressed_dark = 0x7f0d004f;
    public static final int flat_button_bg_pressed_light = 0x7f0d0050;
    public static final int foreground_material_dark = 0x7f0d0051;
    public static final int foreground_material_light = 0x7f0d0052;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int grape;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int graphite;
    public static final int highlighted_text_material_dark = 0x7f0d0055;
    public static final int highlighted_text_material_light = 0x7f0d0056;
    public static final int hint_foreground_material_dark = 0x7f0d0057;
    public static final int hint_foreground_material_light = 0x7f0d0058;
    /**
     * Blank final. The name is spelled as it is used elsewhere, so renaming it breaks its readers.
     */
    public static final int levander;
    public static final int light_background = 0x7f0d005e;
    public static final int light_card_background = 0x7f0d005f;
    public static final int light_color_accent = 0x7f0d0060;
    public static final int light_color_primary = 0x7f0d0061;
    public static final int light_color_primary_dark = 0x7f0d0062;
    public static final int light_divider = 0x7f0d0063;
    public static final int light_text_color_primary = 0x7f0d0064;
    public static final int light_text_color_secondary = 0x7f0d0065;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int mango;
    public static final int material_blue_grey_800 = 0x7f0d0067;
    public static final int material_blue_grey_900 = 0x7f0d0068;
    public static final int material_blue_grey_950 = 0x7f0d0069;
    public static final int material_deep_teal_200 = 0x7f0d006a;
    public static final int material_deep_teal_500 = 0x7f0d006b;
    public static final int material_grey_100 = 0x7f0d006c;
    public static final int material_grey_300 = 0x7f0d006d;
    public static final int material_grey_50 = 0x7f0d006e;
    public static final int material_grey_600 = 0x7f0d006f;
    public static final int material_grey_800 = 0x7f0d0070;
    public static final int material_grey_850 = 0x7f0d0071;
    public static final int material_grey_900 = 0x7f0d0072;
    public static final int peacock = 0x7f0d0075;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int pistachio;
    public static final int primary_dark_material_dark = 0x7f0d0077;
    public static final int primary_dark_material_light = 0x7f0d0078;
    public static final int primary_material_dark = 0x7f0d0079;
    public static final int primary_material_light = 0x7f0d007a;
    public static final int primary_text_default_material_dark = 0x7f0d007b;
    public static final int primary_text_default_material_light = 0x7f0d007c;
    public static final int primary_text_disabled_material_dark = 0x7f0d007d;
    public static final int primary_text_disabled_material_light = 0x7f0d007e;
    /**
     * Blank final. Its readers depend on the spelling of its name as it stands.
     */
    public static final int pumkin;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int radicchio;
    public static final int ripple_material_dark = 0x7f0d0081;
    public static final int ripple_material_light = 0x7f0d0082;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int sage;
    public static final int secondary_text_default_material_dark = 0x7f0d0084;
    public static final int secondary_text_default_material_light = 0x7f0d0085;
    public static final int secondary_text_disabled_material_dark = 0x7f0d0086;
    public static final int secondary_text_disabled_material_light = 0x7f0d0087;
    public static final int setup_appbar = 0x7f0d0088;
    public static final int setup_bottom = 0x7f0d0089;
    public static final int subtitle_text = 0x7f0d008a;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d008b;
    public static final int switch_thumb_disabled_material_light = 0x7f0d008c;
    public static final int switch_thumb_material_dark = 0x7f0d00aa;
    public static final int switch_thumb_material_light = 0x7f0d00ab;
    public static final int switch_thumb_normal_material_dark = 0x7f0d008d;
    public static final int switch_thumb_normal_material_light = 0x7f0d008e;
    public static final int tangerine = 0x7f0d0092;
    public static final int theme_primary = 0x7f0d0096;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int tomato;
    public static final int transparent = 0x7f0d009a;
    /**
     * Blank final, assigned in the static block.
     */
    public static final int wisteria;

    static {
        // Runs once, when the class is initialized, before any code can read these fields. A new
        // blank field above needs exactly one matching assignment here: the compiler rejects a
        // field assigned twice or not at all.
        avocado = 0x7f0d0007;
        basil = 0x7f0d000d;
        birch = 0x7f0d000e;
        blueberry = 0x7f0d000f;
        cobalt = 0x7f0d0023;
        cocoa = 0x7f0d0024;
        eucalyptus = 0x7f0d004c;
        flamingo = 0x7f0d004d;
        grape = 0x7f0d0053;
        graphite = 0x7f0d0054;
        levander = 0x7f0d005d;
        mango = 0x7f0d0066;
        pistachio = 0x7f0d0076;
        pumkin = 0x7f0d007f;
        radicchio = 0x7f0d0080;
        sage = 0x7f0d0083;
        tomato = 0x7f0d0097;
        wisteria = 0x7f0d009b;
    }
}
