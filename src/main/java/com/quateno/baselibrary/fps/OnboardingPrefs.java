/*
 * Stores two onboarding flags, terms accepted and intro seen, as booleans in the app's default
 * preferences. Each key is a string loaded from a resource id, and each getter returns false until
 * its setter has run.
 */
package com.quateno.baselibrary.fps;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.ResourceIdConstants;

public class OnboardingPrefs {

    private static String keyFor(int resId) {
        // The preference key is the resource's string text, so changing that string orphans
        // previously stored values.
        return BaseApplication.loadString(resId);
    }

    public static void setTermsAccepted(boolean p_accepted) {
        BaseApplication.getDefaultPreferences().edit()
                .putBoolean(keyFor(ResourceIdConstants.TAG_TERMS), p_accepted).commit();
    }

    public static boolean isTermsAccepted() {
        return BaseApplication.getDefaultPreferences().getBoolean(keyFor(ResourceIdConstants.TAG_TERMS), false);
    }

    public static void setIntroSeen(boolean p_seen) {
        BaseApplication.getDefaultPreferences().edit()
                .putBoolean(keyFor(ResourceIdConstants.TAG_INTRO), p_seen).commit();
    }

    public static boolean isIntroSeen() {
        return BaseApplication.getDefaultPreferences().getBoolean(keyFor(ResourceIdConstants.TAG_INTRO), false);
    }
}
