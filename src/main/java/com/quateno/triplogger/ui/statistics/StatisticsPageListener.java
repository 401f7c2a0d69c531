package com.quateno.triplogger.ui.statistics;

import android.support.v4.app.Fragment;

/**
 * Callback through which statistics pages ask the host to show or hide themselves or another
 * fragment.
 */
public interface StatisticsPageListener {

    /**
     * Show the page fragment.
     * @param page The page fragment.
     */
    void showPageFragment(StatisticsTabFragment page);

    /**
     * Hide the page fragment.
     * @param page The page fragment.
     */
    void hidePageFragment(StatisticsTabFragment page);

    /**
     * Show a Fragment.
     * @param fragment The Fragment to show.
     */
    void showFragment(Fragment fragment);

}
