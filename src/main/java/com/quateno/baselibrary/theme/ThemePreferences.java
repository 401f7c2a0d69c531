/*
 * Caches the theme preference string and keeps it current by re-reading it whenever any key in the
 * given SharedPreferences changes.
 */
package com.quateno.baselibrary.theme;

import android.content.SharedPreferences;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.ResourceIdConstants;

public class ThemePreferences {

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners; without it the listener could be collected and updates would stop.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener themeListener;
    private SharedPreferences preferences;
    private String theme;

    public ThemePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        reloadTheme();
        themeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences p, String key) {
                reloadTheme();
            }
        };
        this.preferences.registerOnSharedPreferenceChangeListener(themeListener);
    }

    final void reloadTheme() {
        theme = preferences.getString(BaseApplication.loadString(ResourceIdConstants.pref_theme), "");
    }

    public String getTheme() {
        return theme;
    }
}
