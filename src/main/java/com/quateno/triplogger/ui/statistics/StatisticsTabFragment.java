/*
 * A pager tab page that inflates a plain container view and reports its lifecycle to a host that
 * implements StatisticsPageListener. Attaching registers the fragment with the host and detaching
 * unregisters it. Once the view exists, showFragment lets the activity fill it through getTabView.
 * A host that is not a listener just shows the empty container.
 */
package com.quateno.triplogger.ui.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quateno.triplogger.LayoutIds;

public class StatisticsTabFragment extends Fragment {
    /**
     * Applied to the tab view only when it is non-null.
     */
    private String contentDescription = null;
    private View tabView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof StatisticsPageListener) {
            ((StatisticsPageListener) getActivity()).showPageFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        tabView = inflater.inflate(LayoutIds.simple_tab_container, container, false);
        if (contentDescription != null) {
            tabView.setContentDescription(contentDescription);
        }
        return tabView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof StatisticsPageListener) {
            ((StatisticsPageListener) getActivity()).hidePageFragment(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reported only after onCreateView has stored tabView, so getTabView is non-null when the
        // activity fills the tab.
        if (getActivity() instanceof StatisticsPageListener) {
            ((StatisticsPageListener) getActivity()).showFragment(this);
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public View getTabView()
    {
        return tabView;
    }
}
