/*
 * Shows one terms slide in the app's theme. Pressing Done records that the terms were accepted,
 * opens PluginActivity and closes this activity. There is no skip button, so Done is the only way
 * forward.
 */
package org.soltetec.fuelEconomy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.quateno.appintro.IntroActivity;
import com.quateno.appintro.terms.SlideFragment;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.OnboardingPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity to display a welcome screen and accept T&Cs
 *
 */
public class WelcomeTerms extends IntroActivity {
    private List<Integer> backgroundColors;

    public WelcomeTerms() {
        this.backgroundColors = new ArrayList<>(Arrays.asList(
                ColorHelper.getColor(R.color.intro2)));

    }

    /**
     * The acceptance flag is written before the next activity starts, and finish drops this screen
     * from the back stack.
     */
    private void acceptTerms() {
        OnboardingPrefs.setTermsAccepted(true);
        startActivity(new Intent(this, PluginActivity.class));
        finish();
    }

    @Override
    public void onPageSelected(
            int currentSlide
    ) {
        // Looks up the colour by slide index, so backgroundColors needs an entry for each slide;
        // it holds one.
        setBottomColor(backgroundColors.get(currentSlide));
    }

    @Override
    public boolean isPagingEnabled(
    ) {
        return true;
    }

    @Override
    public void onPageScrolled(
            int position,
            float positionOffset,
            int positionOffsetPixels
    ) {
    }

    @Override
    public void onSkipPressed(
    ) {
    }

    @Override
    public void init(
@Nullable Bundle savedInstanceState
) {

        PluginApp.applyTheme(this);

        String welcome_title = getString(R.string.welcome_terms_title);
        String welcome_desc = getString(R.string.welcome_terms_desc);

        if ( savedInstanceState == null )
        {
            // The slide background uses the first and only colour entry, so it matches the bottom
            // colour set in onPageSelected.
            Fragment welcomeTermsFragment = SlideFragment.newInstance(welcome_title,
                    welcome_desc,
                    R.drawable.icon512,
                    backgroundColors.get(0));
            addSlide(welcomeTermsFragment);
        }
        else
        {
            // Intro maintains itself
            addSlide(getSupportFragmentManager().findFragmentByTag(getFragmentTag(0)));
        }

        setSkipButtonEnabled(false);
        setIndicatorEnabled(true);
        showDoneButton(true);
        setVibrateIntensity(30);
        // Replaces the Done label with the terms-specific text.
        setDoneText(getString(R.string.terms_done));


    }

    @Override
    public String[] getTitles()
    {
        return new String[]{"", ""};
    }

    @Override
    public void onDonePressed() {
        // The Done button is the only path that records acceptance.
        acceptTerms();
    }
}
