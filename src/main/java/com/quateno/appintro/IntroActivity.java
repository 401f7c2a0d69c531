/*
 * Runs a paged intro screen. onCreate finds the pager, buttons and indicator row, backs the pager
 * with an adapter that reads the slides list live, wires the buttons and page events, then calls
 * the subclass's init and redraws the bar. Each setter that changes what the bar shows calls
 * updateBottomBar at once, and that method works out the buttons and dots from the slide count and
 * the current page. addSlide and most setters touch views found in onCreate, so they work from
 * init onward and throw NullPointerException if called before onCreate.
 */
package com.quateno.appintro;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateno.baselibrary.abed.BaseToolbarActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A paged intro: slides in a ViewPager with a dot per slide, a bottom bar with Skip, Next and
 * Done, and an optional header. In wizard mode pages are changed only by Next, and a page must be
 * valid (isCurrentPageValid) before Next or Done goes on. Subclasses add their slides in init.
 */
public abstract class IntroActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Protected so that subclasses can read or move the current page; updateBottomBar takes the
     * current page from it.
     */
    protected ViewPager viewPager;
    protected View doneButton;
    private View nextButton;
    private View skipButton;
    private LinearLayout indicatorContainer;
    private View bottomBar;
    /**
     * The slides in page order; the adapter and updateBottomBar both read this list directly, and
     * addSlide is the only place it grows.
     */
    private final List<Fragment> slides = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    /**
     * These four flags start true and are read only by updateBottomBar, so a change shows only
     * when that method runs, which their setters do.
     */
    private boolean skipEnabled = true;
    private boolean doneEnabled = true;
    private boolean progressButtonEnabled = true;
    private boolean indicatorEnabled = true;
    /**
     * Starts false and is read only through isPagingEnabled; its setter redraws nothing, since it
     * affects only touches.
     */
    private boolean wizardMode;
    /**
     * Zero, the default, or any negative value turns vibration off, as vibrate checks for a
     * positive value.
     */
    private int vibrateMillis;

    /** Adds the slides and sets the bar up; runs once the pager exists. */
    public abstract void init(@Nullable Bundle savedInstanceState);

    public abstract void onDonePressed();

    public void onSkipPressed() {
    }

    public void onNextPressed() {
    }

    /**
     * When this returns false the pager's touch listener consumes every event, so swipes stop, but
     * Next still moves the page through setCurrentItem.
     */
    public boolean isPagingEnabled() {
        return !wizardMode;
    }

    /**
     * Next and Done both ask this first; false keeps the page where it is, with only the vibration
     * as feedback.
     */
    public boolean isCurrentPageValid() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Called by the pager's listener after the bar is redrawn, and once more at the end of
     * onCreate for the starting page.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.intro_layout);
        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        doneButton = findViewById(ViewIds.done);
        nextButton = findViewById(ViewIds.next);
        skipButton = findViewById(ViewIds.skip);
        indicatorContainer = (LinearLayout) findViewById(ViewIds.indicator_container);
        // The bar is taken as the indicator row's parent, so the layout must nest the row directly
        // inside it; hideNavigation, showNavigation and setBottomColor act on that parent.
        bottomBar = (View) indicatorContainer.getParent();
        // getCount reads slides on every call, so addSlide only needs notifyDataSetChanged.
        // FragmentPagerAdapter keeps each fragment it creates under a tag built from the pager id
        // and position, the tag getFragmentTag rebuilds.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        viewPager.setAdapter(adapter);
        // A touch listener runs before the pager's own handling; returning true consumes the
        // event, false passes it on.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // swipes are ignored when paging is off
                return !isPagingEnabled();
            }
        });
        // Forwards the pager's events to this activity's overridable hooks; the activity itself is
        // never registered as a listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                IntroActivity.this.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Redrawn before the hook, so a subclass looking at the buttons in onPageSelected
                // sees them matching the new page.
                updateBottomBar();
                IntroActivity.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                IntroActivity.this.onPageScrollStateChanged(state);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibration comes before the check, so even a rejected tap gives feedback.
                vibrate();
                if (isCurrentPageValid()) {
                    onNextPressed();
                    // onNextPressed runs before the move, so it still sees the old current item.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate();
                if (isCurrentPageValid()) {
                    onDonePressed();
                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate();
                // Skip asks for no validity check and moves no page; its effect is whatever
                // onSkipPressed does.
                onSkipPressed();
            }
        });
        // init runs after the adapter and listeners exist, so slides it adds appear at once; the
        // next call covers an init that adds none, and the last reports the starting page to the
        // subclass hook.
        init(savedInstanceState);
        updateBottomBar();
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Example: with one slide Done shows; adding a second while on page 0 makes page 0 no longer
     * last, so Next and Skip appear and Done hides.
     */
    public void addSlide(Fragment slide) {
        slides.add(slide);
        adapter.notifyDataSetChanged();
        updateBottomBar();
    }

    /** The tag under which the pager keeps the slide at this position. */
    public String getFragmentTag(int position) {
        // Holds while getItemId returns the position, which the adapter built in onCreate keeps;
        // use it with findFragmentByTag to reach a slide already created.
        return "android:switcher:" + ViewIds.view_pager + ":" + position;
    }

    public void setSkipButtonEnabled(boolean enabled) {
        skipEnabled = enabled;
        updateBottomBar();
    }

    public void showDoneButton(boolean show) {
        doneEnabled = show;
        updateBottomBar();
    }

    public void setProgressButtonEnabled(boolean enabled) {
        progressButtonEnabled = enabled;
        updateBottomBar();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        updateBottomBar();
    }

    /**
     * Takes effect on the next touch, through isPagingEnabled; a subclass overriding that method
     * may ignore it.
     */
    public void setWizardMode(boolean wizard) {
        wizardMode = wizard;
    }

    public void setVibrateIntensity(int millis) {
        vibrateMillis = millis;
    }

    /**
     * The done view must be a Button, or the cast throws ClassCastException.
     */
    public void setDoneText(String text) {
        ((Button) doneButton).setText(text);
    }

    public void setBottomColor(int color) {
        bottomBar.setBackgroundColor(color);
    }

    /**
     * The first argument asks the pager to draw pages in reverse order; a later call replaces this
     * transformer.
     */
    public void setPageConfig(IntroPageConfig config) {
        viewPager.setPageTransformer(true, config);
    }

    /** Page changes take the given time, by scaling the pager's scroller. */
    public void setPageTransitionDuration(int millis) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            DurationScaledScroller scaled = new DurationScaledScroller(this, new DecelerateInterpolator());
            scaled.setDurationScale(millis / 250.0);
            scroller.set(viewPager, scaled);
        } catch (ReflectiveOperationException ignored) {
            // the pager keeps its own timing
        }
    }

    public void hideNavigation() {
        bottomBar.setVisibility(View.GONE);
    }

    public void showNavigation() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** Shows the header above the slides, in the given colour. */
    public void setHeader(int color, String title, String subtitle) {
        // The header stays hidden until this is first called; the two text views are looked up
        // inside it and must be TextViews.
        View header = findViewById(ViewIds.appbar_setup);
        header.setVisibility(View.VISIBLE);
        header.setBackgroundColor(color);
        ((TextView) header.findViewById(ViewIds.entry_title)).setText(title);
        ((TextView) header.findViewById(ViewIds.entry_sub_title)).setText(subtitle);
    }

    /** Next on every page but the last, Done on the last, Skip while enabled, a dot per slide. */
    public void updateBottomBar() {
        // Example with three slides: pages 0 and 1 show Next and Skip, page 2 shows Done. With no
        // slides count - 1 is -1, so page 0 counts as last and only Done can show.
        int count = slides.size();
        int current = viewPager.getCurrentItem();
        boolean last = current >= count - 1;
        nextButton.setVisibility(progressButtonEnabled && !last ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(doneEnabled && last ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps Skip's room in the layout, while Next and Done, set GONE, give theirs
        // up.
        skipButton.setVisibility(skipEnabled && !last ? View.VISIBLE : View.INVISIBLE);
        // Dots are rebuilt on every call so their number follows the slide count; they are built
        // even while the row is hidden.
        indicatorContainer.removeAllViews();
        indicatorContainer.setVisibility(indicatorEnabled ? View.VISIBLE : View.GONE);
        for (int i = 0; i < count; i++) {
            // Inflating against the container without attaching gives the dot the row's layout
            // params; the layout's root must be an ImageView.
            ImageView dot = (ImageView) LayoutInflater.from(this).inflate(LayoutIds.default_indicator, indicatorContainer, false);
            dot.setImageResource(i == current ? R.drawable.indicator_dot_white : R.drawable.indicator_dot_grey);
            indicatorContainer.addView(dot);
        }
    }

    private void vibrate() {
        // Looked up on each tap; a null service skips vibration.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrateMillis > 0 && vibrator != null) {
            vibrator.vibrate(vibrateMillis);
        }
    }
}
