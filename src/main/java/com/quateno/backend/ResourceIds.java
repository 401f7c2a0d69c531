/*
 * Holds integer resource id constants for the app tracker, the settings units and the feedback
 * entry, as plain public static fields.
 */
package com.quateno.backend;

public final class ResourceIds {
    public static final int app_tracker = 0x7f050000;
    public static final int settings_unit = 0x7f050005;
    public static final int settings_unit_fuel_economy_apps = 0x7f050006;
    public static final int settings_unit_plugin_drop = 0x7f050007;
    public static final int feedback = 0x7f050002;
}
