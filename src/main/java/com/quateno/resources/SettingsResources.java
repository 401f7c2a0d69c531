/*
 * Holds four named int constants; settings_unit_plugin_drop alone is assigned in the static block,
 * so only it is read from this class at run time.
 */
package com.quateno.resources;

public final class SettingsResources {

    public static final int feedback = 2131034114;

    public static final int settings_unit = 2131034117;

    public static final int settings_unit_fuel_economy_apps = 2131034118;

    public static final int settings_unit_plugin_drop;

    static {
        settings_unit_plugin_drop = 2131034119;
    }
}
