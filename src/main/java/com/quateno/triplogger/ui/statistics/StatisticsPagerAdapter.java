/*
 * Supplies the two pages of the statistics pager. Each position gets a new StatisticsTabFragment
 * that carries its index as the "position" argument, and each page title is taken from the owning
 * activity.
 */
package com.quateno.triplogger.ui.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Adapter for the page view of the statistics activity.
 */
class StatisticsPagerAdapter extends FragmentPagerAdapter {

    /** Statistics activity that provides the page titles. */
    final StatisticsActivity activity;

    public StatisticsPagerAdapter(final StatisticsActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is held yet.
        // Passing the index through arguments lets it survive when the framework recreates the
        // fragment.
        StatisticsTabFragment f = new StatisticsTabFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);

        return f;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return activity.getPageTitle(position);
    }

}
