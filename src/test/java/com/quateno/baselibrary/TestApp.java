/*
 * The application every Robolectric test here runs under. It gives BaseApplication a navigation
 * config with a drawer menu, a home screen and the feedback screen. It also counts logouts and
 * takes its theme from the plugin default theme string.
 */
package com.quateno.baselibrary;

import com.quateno.baselibrary.abed.LogoutCallback;
import com.quateno.baselibrary.abed.NavigationConfig;
import com.quateno.baselibrary.abed.NavigationDrawerActivity;
import com.quateno.baselibrary.abed.PrefFeedbackActivity;

import org.soltetec.fuelEconomy.R;

import java.util.HashMap;
import java.util.Map;

/** The base library's application, until the app's own compiles: a home screen and feedback. */
public class TestApp extends BaseApplication {

    /**
     * Counts LogoutCallback calls. It is never reset, so tests compare it before and after an
     * action.
     */
    public static int logouts;

    @Override
    public void onCreate() {
        // each test is a new process: drop the singletons an earlier test's app left
        org.soltetec.stubs.HostedPluginApp.dropSingletons();
        // Singletons are dropped before super.onCreate so the base start-up builds new ones for
        // this test.
        super.onCreate();
    }

    @Override
    public NavigationConfig createComponent() {
        // Maps drawer item IDs to the activity each one opens.
        Map<Integer, Class<? extends NavigationDrawerActivity>> items = new HashMap<>();
        items.put(R.id.nav_fuel_economy, HomeActivity.class);
        items.put(IdResources.nav_feedback, PrefFeedbackActivity.class);
        return new NavigationConfig(R.menu.drawer, R.id.nav_fuel_economy, "", "", "", items,
                new LogoutCallback() {
                    @Override
                    public void onLogout() {
                        logouts++;
                    }
                });
    }

    @Override
    public String getThemeSetting() {
        return getString(R.string.plugin_default_theme);
    }

    /** The drawer's home screen. */
    public static class HomeActivity extends NavigationDrawerActivity {
        @Override
        public int getNavigationItemId() {
            return R.id.nav_fuel_economy;
        }

        @Override
        public int getContentLayoutId() {
            return -1;
        }

        @Override
        public String[] getTitles() {
            return new String[]{"Home", ""};
        }
    }
}
