package com.google.android.vending.licensing;

/**
 * Stand-in for Google Play licensing's LicenseChecker, which no registry serves. Only the member
 * the app calls is here; it checks no licence and grants none.
 */
public class LicenseChecker {

    private boolean destroyed;

    /** Releases the checker; a destroyed checker stays destroyed. */
    public synchronized void onDestroy() {
        destroyed = true;
    }
}
