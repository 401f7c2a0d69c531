/*
 * Holds named int constants in a final class that has no methods, and callers read them as static
 * fields. Most of them are compile-time constants, which javac copies into each class that uses
 * them, so changing a value takes a rebuild of those callers. The last three are blank finals set
 * in the static initializer, so they are read at run time, and the first access to any of them
 * triggers class initialization. Across all declarations no two constants share a value.
 */
package com.quateno.backend;

public final class ColorResources
{
	/**
	 * This declaration holds two runs: a named palette from amethyst to wisteria, then the run
	 * that starts with abc_input_method_navigation_guard; within each run the values rise in the
	 * order written, for example amethyst 2131558406, then avocado 2131558407.
	 */
	public static final int
			amethyst                     = 2131558406,
			avocado                      = 2131558407,
			banana                       = 2131558412,
			basil                        = 2131558413,
			birch                        = 2131558414,
			blueberry                    = 2131558415,
			body_text_1                  = 2131558416,
			cherry                       = 2131558433,
			citron                       = 2131558434,
			cobalt                       = 2131558435,
			cocoa                        = 2131558436,
			dark_background              = 2131558454,
			dark_card_background         = 2131558455,
			dark_color_accent            = 2131558456,
			dark_color_primary           = 2131558457,
			dark_color_primary_dark      = 2131558458,
			dark_divider                 = 2131558459,
			dark_text_color_primary      = 2131558460,
			dark_text_color_secondary    = 2131558461,
			eucalyptus                   = 2131558476,
			flamingo                     = 2131558477,
			flat_button_bg_normal_color  = 2131558478,
			flat_button_bg_pressed_dark  = 2131558479,
			flat_button_bg_pressed_light = 2131558480,
			grape                        = 2131558483,
			graphite                     = 2131558484,
			levander                     = 2131558493,
			light_card_background        = 2131558495,
			light_color_accent           = 2131558496,
			light_color_primary          = 2131558497,
			light_color_primary_dark     = 2131558498,
			light_divider                = 2131558499,
			mango                        = 2131558502,
			material_blue_grey_800       = 2131558503,
			material_blue_grey_900       = 2131558504,
			material_blue_grey_950       = 2131558505,
			material_deep_teal_200       = 2131558506,
			material_deep_teal_500       = 2131558507,
			material_grey_100            = 2131558508,
			material_grey_300            = 2131558509,
			material_grey_50             = 2131558510,
			material_grey_600            = 2131558511,
			material_grey_800            = 2131558512,
			material_grey_850            = 2131558513,
			material_grey_900            = 2131558514,
			peacock                      = 2131558517,
			pistachio                    = 2131558518,
			pumkin                       = 2131558527,
			radicchio                    = 2131558528,
			sage                         = 2131558531,
			tangerine                    = 2131558546,
			theme_primary                = 2131558550,
			tomato                       = 2131558551,
			transparent                  = 2131558554,
			wisteria                     = 2131558555,
	// default colours
	abc_input_method_navigation_guard = 2131558400,
			abc_search_url_text_normal = 2131558401,
			abc_search_url_text_pressed = 2131558402,
			abc_search_url_text_selected = 2131558403,
			accent_material_dark = 2131558404,
			accent_material_light = 2131558405,
			background_floating_material_dark = 2131558408,
			background_floating_material_light = 2131558409,
			background_material_dark = 2131558410,
			background_material_light = 2131558411,
			bright_foreground_disabled_material_dark = 2131558421,
			bright_foreground_disabled_material_light = 2131558422,
			bright_foreground_inverse_material_dark = 2131558423,
			bright_foreground_inverse_material_light = 2131558424,
			bright_foreground_material_dark = 2131558425,
			bright_foreground_material_light = 2131558426,
			button_material_dark = 2131558427,
			button_material_light = 2131558428,
			cardview_dark_background = 2131558429,
			cardview_light_background = 2131558430,
			cardview_shadow_end_color = 2131558431,
			cardview_shadow_start_color = 2131558432,
			common_action_bar_splitter = 2131558437,
			common_google_signin_btn_text_dark_default = 2131558438,
			common_google_signin_btn_text_dark_disabled = 2131558439,
			common_google_signin_btn_text_dark_focused = 2131558440,
			common_google_signin_btn_text_dark_pressed = 2131558441,
			common_google_signin_btn_text_light_default = 2131558442,
			common_google_signin_btn_text_light_disabled = 2131558443,
			common_google_signin_btn_text_light_focused = 2131558444,
			common_google_signin_btn_text_light_pressed = 2131558445,
			common_plus_signin_btn_text_dark_default = 2131558446,
			common_plus_signin_btn_text_dark_disabled = 2131558447,
			common_plus_signin_btn_text_dark_focused = 2131558448,
			common_plus_signin_btn_text_dark_pressed = 2131558449,
			common_plus_signin_btn_text_light_default = 2131558450,
			common_plus_signin_btn_text_light_disabled = 2131558451,
			common_plus_signin_btn_text_light_focused = 2131558452,
			common_plus_signin_btn_text_light_pressed = 2131558453,
			design_fab_shadow_end_color = 2131558462,
			design_fab_shadow_mid_color = 2131558463,
			design_fab_shadow_start_color = 2131558464,
			design_fab_stroke_end_inner_color = 2131558465,
			design_fab_stroke_end_outer_color = 2131558466,
			design_fab_stroke_top_inner_color = 2131558467,
			design_fab_stroke_top_outer_color = 2131558468,
			design_snackbar_background_color = 2131558469,
			design_textinput_error_color_dark = 2131558470,
			design_textinput_error_color_light = 2131558471,
			dim_foreground_disabled_material_dark = 2131558472,
			dim_foreground_disabled_material_light = 2131558473,
			dim_foreground_material_dark = 2131558474,
			dim_foreground_material_light = 2131558475,
			foreground_material_dark = 2131558481,
			foreground_material_light = 2131558482,
			highlighted_text_material_dark = 2131558485,
			highlighted_text_material_light = 2131558486,
			hint_foreground_material_dark = 2131558487,
			hint_foreground_material_light = 2131558488,
			primary_dark_material_dark = 2131558519,
			primary_dark_material_light = 2131558520,
			primary_material_dark = 2131558521,
			primary_material_light = 2131558522,
			primary_text_default_material_dark = 2131558523,
			primary_text_default_material_light = 2131558524,
			primary_text_disabled_material_dark = 2131558525,
			primary_text_disabled_material_light = 2131558526,
			ripple_material_dark = 2131558529,
			ripple_material_light = 2131558530,
			secondary_text_default_material_dark = 2131558532,
			secondary_text_default_material_light = 2131558533,
			secondary_text_disabled_material_dark = 2131558534,
			secondary_text_disabled_material_light = 2131558535,
			switch_thumb_disabled_material_dark = 2131558539,
			switch_thumb_disabled_material_light = 2131558540;
	/**
	 * These sixteen values are consecutive, from 2131558556 through 2131558571, and they are
	 * higher than every other constant in the class.
	 */
	public static final int
			abc_background_cache_hint_selector_material_dark = 2131558556,
			abc_background_cache_hint_selector_material_light = 2131558557,
			abc_color_highlight_material = 2131558558,
			abc_primary_text_disable_only_material_dark = 2131558559,
			abc_primary_text_disable_only_material_light = 2131558560,
			abc_primary_text_material_dark = 2131558561,
			abc_primary_text_material_light = 2131558562,
			abc_search_url_text = 2131558563,
			abc_secondary_text_material_dark = 2131558564,
			abc_secondary_text_material_light = 2131558565,
			common_google_signin_btn_text_dark = 2131558566,
			common_google_signin_btn_text_light = 2131558567,
			common_plus_signin_btn_text_dark = 2131558568,
			common_plus_signin_btn_text_light = 2131558569,
			switch_thumb_material_dark = 2131558570,
			switch_thumb_material_light = 2131558571;
	/**
	 * 2131558541 and 2131558542 fall in the gap between switch_thumb_disabled_material_light at
	 * 2131558540 and tangerine at 2131558546, so placing them in a separate declaration keeps
	 * every value distinct.
	 */
	public static final int
			switch_thumb_normal_material_dark  = 2131558541,
			switch_thumb_normal_material_light = 2131558542;
	// assigned in the static block, so not inlined as compile-time constants
	public static final int
			light_background,
			light_text_color_primary,
			light_text_color_secondary;

	/**
	 * Runs once, when the class is initialised; each blank final above must be assigned exactly
	 * once on every path through this block, or compilation fails.
	 */
	static
	{
		// These values fill gaps left in the first declaration: 2131558494 sits between levander
		// (2131558493) and light_card_background (2131558495), and 2131558500 and 2131558501 sit
		// between light_divider (2131558499) and mango (2131558502).
		light_background = 2131558494;
		light_text_color_primary = 2131558500;
		light_text_color_secondary = 2131558501;
	}
}
