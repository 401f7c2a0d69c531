/*
 * Shows a preference screen inside the drawer activity: onCreate puts a PreferenceScreenFragment,
 * built from the subclass's XML id and this activity as initializer, into the main content
 * container.
 */
package com.quateno.baselibrary.abed;

import android.os.Bundle;

import com.quateno.baselibrary.IdResources;

/**
 * A drawer screen whose content is a preference screen: the subclass names the preferences XML and
 * sets up its items once they are loaded.
 */
public abstract class BasePreferenceActivity extends NavigationDrawerActivity implements PreferenceInitializer {

    public abstract int getPreferencesResId();

    @Override
    public int getContentLayoutId() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // replace removes any fragment already in the container, including one the manager
        // restored, so one preference fragment is shown.
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .replace(IdResources.main_contentt, PreferenceScreenFragment.newInstance(getPreferencesResId(), this))
                .commit();
    }
}
