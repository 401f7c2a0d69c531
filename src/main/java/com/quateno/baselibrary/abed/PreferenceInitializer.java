/*
 * Callback that attaches listeners after a preference fragment loads its resource.
 */
package com.quateno.baselibrary.abed;

import android.support.v7.preference.PreferenceFragmentCompat;

public interface PreferenceInitializer {
	public void setupPreferences(PreferenceFragmentCompat pref);
}
