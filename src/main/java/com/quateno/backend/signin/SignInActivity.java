/*
 * A navigation-drawer activity whose onCreate only creates a SignInIntroController with the
 * navigation config from BackendHolder and shows the intro.
 */
package com.quateno.backend.signin;

import android.os.Bundle;

import com.quateno.backend.BackendHolder;
import com.quateno.backend.ViewIds;
import com.quateno.baselibrary.abed.NavigationDrawerActivity;

public class SignInActivity extends NavigationDrawerActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignInIntroController signInIntroController = new SignInIntroController(this, BackendHolder.getNavigationConfig());
        signInIntroController.showIntro();
    }

    @Override
    public String[] getTitles() {
        return new String[]{"", ""};
    }

    @Override
    public int getContentLayoutId() {
        return -1;
    }

    @Override
    public int getNavigationItemId() {
        // Marks the sign-in entry as this screen's item in the drawer menu.
        return ViewIds.nav_sign_in;
    }
}
