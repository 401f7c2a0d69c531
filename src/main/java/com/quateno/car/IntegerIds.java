/*
 * Holds nine int identifiers for integer values by name, and every value starts with 0x7f0b. All
 * but max_cars are constant expressions copied into callers at compile time. max_cars is assigned
 * in the static initializer, so it is read at run time.
 */
package com.quateno.car;

/**
 * Integer ID definitions.
 */
public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 0x7f0b0004;
    public static final int abc_config_activityShortDur = 0x7f0b0005;
    public static final int abc_max_action_buttons = 0x7f0b0000;
    public static final int bottom_sheet_slide_duration = 0x7f0b0006;
    public static final int cancel_button_image_alpha = 0x7f0b0007;
    public static final int design_snackbar_text_max_lines = 0x7f0b0001;
    public static final int google_play_services_version = 0x7f0b0008;
    /**
     * max_cars gets 0x7f0b0009 below, which sits between google_play_services_version at
     * 0x7f0b0008 and status_bar_notification_info_maxnum at 0x7f0b000a.
     */
    public static final int max_cars;
    public static final int status_bar_notification_info_maxnum = 0x7f0b000a;

    static {
        max_cars = 0x7f0b0009;
    }
}
