/*
 * Preference fragment that loads the XML resource passed to newInstance and then runs the given
 * initializer on itself.
 */
package com.quateno.baselibrary.abed;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class PreferenceScreenFragment extends PreferenceFragmentCompat {

	/**
	 * Static, so shared by every instance: the most recent newInstance call decides what any
	 * fragment loads when it later creates its preferences.
	 */
	private static int prefResId;
	private static PreferenceInitializer initializer;
	
	public static PreferenceScreenFragment newInstance(int prefResId, PreferenceInitializer initializer) {
		PreferenceScreenFragment fragment =  new PreferenceScreenFragment();
		
		PreferenceScreenFragment.initializer = initializer;
		PreferenceScreenFragment.prefResId = prefResId; 
		
		return fragment;
	}
	
    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(PreferenceScreenFragment.prefResId);
        
        initializer.setupPreferences(this);
    };
}
