/*
 * Shows a single sign-in slide as the first onboarding step. Both of its buttons lead to
 * WelcomeUnits, and this activity closes. Confirming first stores the signed-in name, image URL
 * and account as the profile, while cancelling moves on without storing anything. The background
 * colour follows the slide being shown or scrolled to.
 */
package org.soltetec.fuelEconomy;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quateno.appintro.IntroActivity;
import com.quateno.appintro.IntroPageConfig;
import com.quateno.backend.signin.IntroCallback;
import com.quateno.backend.signin.SignInFragment;
import com.quateno.backend.signin.SignInPreferences;
import com.quateno.baselibrary.fps.ColorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity to display a welcome screen
 *
 */
public class WelcomeIntro extends IntroActivity {
    /**
     * One colour per slide, read by slide index in onPageSelected and onPageScrolled, so it needs
     * at least as many entries as there are slides. It currently holds one entry for the single
     * sign-in slide.
     */
    private List<Integer> backgroundColors;

    public WelcomeIntro() {
        this.backgroundColors = new ArrayList<>(Arrays.asList(
                ColorHelper.getColor(R.color.intro0)));

    }

    @Override
    public void onPageSelected(
            int currentSlide
    ) {
        // Looks up the colour by slide index, so an index at or beyond the size of
        // backgroundColors throws IndexOutOfBoundsException.
        setBottomColor(backgroundColors.get(currentSlide));
        switch ( currentSlide )
        {
            // The sign-in slide enables the progress button and hides navigation; the default
            // branch shows navigation for any later slide.
            case 0:
                setProgressButtonEnabled(true);
                hideNavigation();
                break;

            default:
                showNavigation();
                break;
        }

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
        // Blends the colour of this slide with the next one by scroll fraction; for example, an
        // offset of 0.5 gives the colour halfway between them. With a single slide, count - 1 is
        // 0, so position 0 takes the else branch and gets its plain colour.
        if ( position < viewPager.getAdapter().getCount() - 1 )
        {
            ArgbEvaluator evaluator = new ArgbEvaluator();
            int newColor = (int) evaluator.evaluate(positionOffset, backgroundColors.get(position), backgroundColors.get(position+1));
            viewPager.setBackgroundColor(newColor);
        }
        else
        {
            viewPager.setBackgroundColor(backgroundColors.get(position));
        }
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


        // Reads the theme's background colour for the slide, falling back to the light background
        // colour when the attribute is not set.
        TypedArray typedArray = PluginApp.getContext().obtainStyledAttributes(new int[]{R.attr.background_color});
        int background_color = typedArray.getColor(0, ColorHelper.getColor(R.color.light_background));
        // Recycling returns the typed array to the system; it must come after the colour has been
        // read.
        typedArray.recycle();

        String welcome_title = getString(R.string.intro_sign_in_title);
        String welcome_desc = getString(R.string.intro_sign_in_desc);

        if ( savedInstanceState == null )
        {
            // The sign-in slide's buttons drive navigation; the Done button does nothing here.
            addSlide(SignInFragment.newInstance(
                    welcome_title,
                    welcome_desc,
                    R.drawable.intro_sync,
                    background_color,
                    new IntroCallback()
                    {
                        @Override
                        public void onConfirm()
                        {
                            saveAndGoToUnits();
                        }

                        @Override
                        public void onCancel()
                        {
                            goToUnits();
                        }
                    }));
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
        // Names the view ids for title, description and image that the slide pages use.
        setPageConfig(new IntroPageConfig(R.id.title,
                R.id.description, R.id.image));

    }

    @Override
    public String[] getTitles()
    {
        return new String[]{"", ""};
    }

    /**
     * Left empty: moving on happens only through the sign-in slide's confirm or cancel buttons.
     */
    @Override
    public void onDonePressed() {
    }

    /**
     * Goes to the welcome units settings
     */
    final void goToUnits()
    {
        // Calling finish removes the intro from the back stack, so Back from the units screen does
        // not return here.
        startActivity(new Intent(this, WelcomeUnits.class));
        finish();
    }

    final void saveAndGoToUnits() {
        // Copies the name, image URL and chosen account from the sign-in preferences into the
        // profile before opening the units screen.
        PluginApp.getComponent().setProfile(SignInPreferences.getName(this), SignInPreferences.getImageUrl(this), SignInPreferences.getChosenAccount(this));
        startActivity(new Intent(this, WelcomeUnits.class));
        finish();
    }

}
