/*
 * Shows the sign-in intro as a fragment over the activity's content area and removes it again.
 * showIntro builds the fragment with the intro strings, image and background color and an
 * IntroActionHandler, which calls dismissIntro when sign-in is confirmed or cancelled.
 */
package com.quateno.backend.signin;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.quateno.backend.ColorResources;
import com.quateno.backend.DrawableIds;
import com.quateno.backend.Keys;
import com.quateno.baselibrary.abed.NavigationConfig;
import com.quateno.baselibrary.abed.NavigationDrawerActivity;
import com.quateno.baselibrary.fps.ColorHelper;

public class SignInIntroController {

    private SignInFragment fragment;
    AppCompatActivity activity;
    NavigationConfig listener;

    public SignInIntroController(AppCompatActivity activity, NavigationConfig listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Requires showIntro to have run, since fragment is only assigned there. On a navigation
     * drawer activity, it also triggers back navigation after detaching.
     */
    final void dismissIntro() {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction trx = manager.beginTransaction();
        trx.detach(fragment).commit();
        if(activity instanceof NavigationDrawerActivity) {
            ((NavigationDrawerActivity)activity).onBackPressed();
        }
    }

    public void showIntro() {
        fragment = SignInFragment.newInstance(
            activity.getString(Keys.intro_sign_in_title),
            activity.getString(Keys.intro_sign_in_desc),
            DrawableIds.intro_sync,
            ColorHelper.getColor(ColorResources.light_background),
            new IntroActionHandler(this));
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction trx = manager.beginTransaction();
        // Adding to android.R.id.content lays the fragment over the whole content area of the
        // activity.
        trx.add(android.R.id.content, fragment).commit();
    }
}
