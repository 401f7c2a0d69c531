/*
 * Shows the unit settings as a single slide styled as a setup screen, with a coloured header and a
 * SAVE button. Pressing it marks the intro as seen, opens PluginActivity and closes this activity.
 */
package org.soltetec.fuelEconomy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.quateno.appintro.IntroActivity;
import com.quateno.appintro.IntroPageConfig;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.OnboardingPrefs;
import com.quateno.car.CarManager;
import com.quateno.units.settings.UnitSettingsFragment;

/**
 * Activity to display a welcome screen
 *
 */
public class WelcomeUnits extends IntroActivity {
    /**
     * Index of the visible slide, updated before updateBottomBar() runs.
     */
    private int currentPage = 0;

    @Override
    public void onPageSelected(
            int currentSlide
    ) {
        this.currentPage = currentSlide;
        updateBottomBar();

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

        // Binds car management to this activity before the slides are added.
        CarManager.bindActivity(this);

        // On restore the fragment manager already holds the slide, so it is found by its tag.
        if ( savedInstanceState == null )
        {
            addSlide(UnitSettingsFragment.newInstance());
        }
        else
        {
            addSlide(getSupportFragmentManager().findFragmentByTag(getFragmentTag(0)));
        }

        setSkipButtonEnabled(false);
        setIndicatorEnabled(true);
        showDoneButton(true);
        setVibrateIntensity(30);
        setBottomColor(ColorHelper.getColor(R.color.setup_bottom));
        setPageConfig(new IntroPageConfig(R.id.title,
                R.id.description, R.id.image));
        // The cast assumes the intro's done button is a Button; the label is set after
        // showDoneButton has made it visible.
        Button btn = (Button) doneButton;
        btn.setText("SAVE");
        setHeader(ColorHelper.getColor(R.color.setup_appbar), "Units", "");

    }

    @Override
    public String[] getTitles()
    {
        return new String[]{"", ""};
    }



    @Override
    public void onDonePressed() {
        // Records that the intro was seen before leaving, then finish removes this screen from the
        // back stack.
        OnboardingPrefs.setIntroSeen(true);
        startActivity(new Intent(this, PluginActivity.class));
        finish();
    }
}
