/*
 * Builds one tab view per pager page inside a horizontal strip and keeps the selected tab in step
 * with the pager. setCustomTabView, setTabTitle and setDistributeEvenly are read only while
 * setViewPager builds the tabs, so they must come first. Page changes reach select, which marks
 * the matching tab, and are then forwarded to the outer listener when one is set.
 */
package com.quateno.triplogger.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager: a tab per page, titled by setTabTitle (else the adapter's page
 * title), the page's tab marked selected; a tap on a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The one direct child the scroll view holds; tab i is child i.
     */
    private final LinearLayout strip;
    /**
     * Titles set by position; a missing entry falls back to the adapter's page title.
     */
    private final SparseArray<String> titles = new SparseArray<String>();
    private int tabLayoutId;
    private int tabTextViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to the view's width when the tabs are narrower, which the
        // even-distribution weights need.
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabLayoutId = layoutResId;
        tabTextViewId = textViewId;
    }

    public void setTabTitle(int position, String title) {
        titles.put(position, title);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are cleared, but the pager listener below is added again on every call.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Tabs are made only for the pages the adapter has at this moment.
        for (int i = 0; i < adapter.getCount(); i++) {
            // tabLayoutId and tabTextViewId come from setCustomTabView. attachToRoot is false, so
            // the tab gets its layout params when strip adds it.
            View tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, strip, false);
            TextView text = (TextView) tab.findViewById(tabTextViewId);
            CharSequence title = titles.get(i) != null ? titles.get(i) : adapter.getPageTitle(i);
            text.setText(title);
            if (distributeEvenly) {
                // Width 0 with weight 1 splits the strip equally; for example, three tabs in 900
                // px get 300 px each.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager's onPageSelected, not this click, updates which tab is selected.
                    viewPager.setCurrentItem(page);
                }
            });
            strip.addView(tab);
        }
        // select runs before the outer listener is told. pageChangeListener is read on each event,
        // so setOnPageChangeListener works before or after this call.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Marks the page already showing, for which no selection event arrives.
        select(pager.getCurrentItem());
    }

    /**
     * Exactly one tab ends up selected; a position outside the tabs leaves none selected.
     */
    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
    }
}
