/*
 * Callback run by NavigationConfig.logout, which the drawer activity calls before finishing.
 */
package com.quateno.baselibrary.abed;

public interface LogoutCallback {
    void onLogout();
}
