/*
 * Feedback preference screen. setupPreferences wires the contact preference to share logs
 * addressed to the variant's support email, and the rate preference to open the variant's store
 * URI. The navigation item id marks the feedback entry in the drawer.
 */
package com.quateno.baselibrary.abed;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.support.v7.preference.Preference.OnPreferenceClickListener;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.quateno.baselibrary.FeedbackResourceId;
import com.quateno.baselibrary.IdResources;
import com.quateno.baselibrary.ResourceIdConstants;
import com.quateno.baselibrary.logs.LogManager;

public class PrefFeedbackActivity extends BasePreferenceActivity {
	
	final void sendEmail() {
        // Variants without a support email pass the empty string.
        LogManager.getInstance().shareLogs(this, AppInfo.getSupportEmail());
    }
	
	final void openRateUsPage() {
	    // Any exception while opening the store page is swallowed, so a failed launch leaves the
	    // screen as it is.
	    try{
	        final Intent myIntent = new Intent(Intent.ACTION_VIEW);
	        myIntent.setData(Uri.parse(AppInfo.getStoreUrl()));
	        startActivity(myIntent);
	    }
	    catch (Exception e){
	    	
	    }
	}

	@Override
	public void setupPreferences(PreferenceFragmentCompat preferenceFragment) {
		Preference contactUs = preferenceFragment.findPreference(
				getString(ResourceIdConstants.pref_contact_us));
		Preference rateUs = preferenceFragment.findPreference(
				getString(ResourceIdConstants.pref_rate_us));
		
		// Either preference may be missing from the resource; a missing one simply gets no
		// listener.
		if (contactUs != null) {
			contactUs.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference pref) {
                    sendEmail();
                    // Returning false leaves the click unhandled, so the preference's default
                    // click handling still runs; the rate listener returns true instead.
                    return false;
                }
            });
		}
		
		if (rateUs != null) {
			rateUs.setOnPreferenceClickListener(new OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference pref) {
                	openRateUsPage();
                    return true;
                }
            });
		}
	}	

	@Override
	public int getPreferencesResId() {
		return FeedbackResourceId.feedback;
	}
	
	@Override
	public String[] getTitles() {
		// The second title is empty; BaseToolbarActivity reads only the first.
		return new String[] { getString(ResourceIdConstants.nav_feedback), ""};
	}
	
	@Override
	public int getNavigationItemId() {
		return IdResources.nav_feedback;
	}
}
