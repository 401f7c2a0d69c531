package com.quateno.triplogger;

public final class MenuIds {
    public static final int entry_activity_appbar = 2131689473;
    public static final int menu_activation = 2131689474;
    /**
     * Unlike the other three fields, this one cannot be a switch case label.
     */
    public static final int menu_statistics;
    public static final int menu_trips = 2131689476;

    // Assigned here rather than inline, so this is not a compile-time constant.
    static {
        menu_statistics = 2131689475;
    }
}
